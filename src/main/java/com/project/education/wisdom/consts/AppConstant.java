package com.project.education.wisdom.consts;

public class AppConstant {

    public static final String DIR_ROOT = "wisdom/";
    /**
     * Built from DIR_ROOT when the class is initialized, so it equals "wisdom/photo/"; changing
     * DIR_ROOT moves both directories.
     */
    public static final String DIR_PHOTO = DIR_ROOT + "photo/";

    //公共传值标志
    public static final int RESULT_CODE = 501;
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_DATA = "data";
    public static final String INTENT_DATA1 = "data1";

    //上传参数
    public static final int MAX_FILE_NUMBER = 10;     //相册最大图片数量
    public static final String PAY_ALI_TYPE = "1";    //付款类型 支付宝
    public static final String PAY_WECHAT_TYPE = "2";  //付款类型 微信
    public static final String PAY_INTEGRAL_TYPE = "3";
    public static final int PAY_COPYRIGHT_UNIT = 5;   //版权支付费用每TAG
    public static final int PAY_INTEGRAL_UNIT = 100;
    public static final int COPYRIGHT_TIME = 20;       //申请版权时间

    public static final String COPYRIGHT_AUDIT_FINISH = "审核完成";
    public static final String COPYRIGHT_AUDIT_ING = "审核中";

    //eventbus 标记位
    public static final int EVENT_ME = 200;
    public static final int EVENT_PROOF = 201;             //申请版权
    public static final int EVENT_PROOF_FINISH = 202;      //版权申请完成 刷新作品列表
    //其他
    public static final int FILE_NAME_MAX_LENGTH = 30; //图片名称最大长度
}
