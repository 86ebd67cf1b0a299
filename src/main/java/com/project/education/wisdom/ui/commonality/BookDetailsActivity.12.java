package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情页
 */
public class BookDetailsActivity extends AppCompatActivity {

    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;

    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;

    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;

    private Activity activity;
    private String bookId = "", bookRack = "", bookName = "", userId = "",
            isVip = "", feedId = "", collectionId = "", shoucang = "", catelogType = "",
            section_defautId = "", firstPhoto = "", id = "", price = "", entityPrice = "", paymentStatus = "", recordsType = "",
            discount = "", entityDiscount = "", mBookId = "";

    private int page = 1;
    private int mJiFenCostInt;

    private String columnId;
    private String integral;
    private String haveVideo;
    private String bookNumber;
    private String bookWithVideoUrl;//整本书的视频链接地址
    private String videoId;
    private String whereComeFrom;

    private Intent intent;


    @OnClick({R.id.book_title_left, R.id.comment_layout_img_bookrack, R.id.book_details_readbook_tv, R.id.book_entity_details_simple_cost_tv, R.id.book_details_tv_more, R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share, R.id.book_details_simple_cost_tv, R.id.book_details_simple_buyvip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_details_simple_buyvip_tv://开通会员
                intent = new Intent(BookDetailsActivity.this, MemberActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.book_title_left:
                finish();
                break;
            case R.id.comment_layout_img_bookrack://加入书架页
                if (!StringUtil.isNull(userId)) {
                    http_addbookrack();
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }

                break;
            case R.id.book_details_readbook_tv://开始阅读
                //添加浏览记录
                if (!StringUtil.isNull(userId)) {
                    addUserRecordsInfo(mBookId);
                }
                startToRead();
                break;
            case R.id.book_entity_details_simple_cost_tv:
                recordsType = "3";
                intent = new Intent(BookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, 2);
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection://收藏
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(bookId)) {
                    http_collection();
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_praise:
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(bookId)) {
                    intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                    intent.putExtra("commentId", bookId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_share://分享
                if (StringUtil.isNull(bookId)) {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                break;
            case R.id.book_details_simple_cost_tv://电子书付费
                if (!StringUtil.isNull(userId)) {
                    View jifenView = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.dialog_integral_cost, null);//设置dialog布局
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    //获取控件
                    TextView sureIntegralTv = (TextView) jifenView.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    TextView myIntegralTv = (TextView) jifenView.findViewById(R.id.dialog_integral_cost_myintegral);
                    AmountView selectAmountView = (AmountView) jifenView.findViewById(R.id.dialog_integral_cost_amount);
                    TextView dialogIntegralCostPayTv = (TextView) jifenView.findViewById(R.id.dialog_integral_cost_pay);
                    //显示dialog
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(jifenView);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    myIntegralTv.setText("我的积分:" + integral);
                    int intOutBookCost = (int) Float.parseFloat(price);
                    sureIntegralTv.setText("¥" + intOutBookCost + "元");

                    //借助Math.floor函数向下取整，100积分为1元，不满一百补为零
                    double trans = Math.floor(Float.parseFloat(integral) / 100);
                    String s = Double.toString(trans);
                    Log.e("我的积分等于的钱int", "==========" + (int) Float.parseFloat(s));

                    //设置最大的输入
                    if (Float.parseFloat(s) < Float.parseFloat(price)) {

                        selectAmountView.setGoods_storage((int) Float.parseFloat(s));
                    } else {

                        selectAmountView.setGoods_storage((int) Float.parseFloat(price));
                    }

                    //设置默认开始初始值
                    mJiFenCostInt = (int) Float.parseFloat(price);
                    Log.e("最大输入", "==========" + selectAmountView);
                    Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);
                    //设置监听事件
                    selectAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {
                            mJiFenCostInt = (int) (Float.parseFloat(price) - amount);
                            Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);

                            if (mJiFenCostInt <= 0) {
                                sureIntegralTv.setText("¥" + 0);
                            }
                            sureIntegralTv.setText("¥" + mJiFenCostInt + "元");
                        }
                    });
                    //设置确定监听事件
                    dialogIntegralCostPayTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordsType = "1";//设置积分抵扣买书标识
                            if (mJiFenCostInt <= 0) {//如果剩余金额为0，执行积分兑换
                                http_jifen_order();
                                alertDialog.dismiss();
                                initData();
                            } else {
                                alertDialog.dismiss();
                                final PayManager pay = new PayManager(BookDetailsActivity.this);
                                PayTypeSheetDialog dialog = new PayTypeSheetDialog(BookDetailsActivity.this);
                                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                    @Override
                                    public void onSelectWechat() {
                                        pay.payBuyBook("2", String.valueOf(mJiFenCostInt), discount,mBookId, bookName, userId, recordsType, new BuyBookCallback());
                                    }

                                    @Override
                                    public void onSelectAlipay() {
                                        pay.payBuyBook("1", String.valueOf(mJiFenCostInt), discount,mBookId, bookName, userId, recordsType, new BuyBookCallback());

                                    }
                                });

                            }


                        }

                    });
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }

                break;

            default:
                break;

        }
    }

    /**
     * 积分兑换接口
     */
    private void http_jifen_order() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        params.put("bookInfo.price", 0);
        params.put("bookInfo.discount", discount);
        params.put("userInfo.id", userId);
        params.put("buyRecordsName", bookName);
        params.put("buyRecordsType", recordsType);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/order/allIntegralExchange", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (!result.equals("-1")) {
                    JSONObject obj = new JSONObject(result);
                    String msg = obj.getString("result");
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, msg);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 开始阅读电子书
     */
    private void startToRead() {


        if ("1".equals(catelogType)) {
            Intent intent = new Intent(BookDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("onlyReadType", "1");

            //来源
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("columnId", columnId);
            intent.putExtra("integral", integral);

            startActivity(intent);
        } else {
            Intent intent = new Intent(BookDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("bookNumber", bookNumber);
            intent.putExtra("isVideo", haveVideo);//传递有无视频
            intent.putExtra("bookWithVideoUrl", bookWithVideoUrl);//传递书籍整本视频地址
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("videoId", videoId);
            intent.putExtra("onlyReadType", "2");
            //来源
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("columnId", columnId);
            intent.putExtra("integral", integral);

            startActivity(intent);
        }


    }

    @Override
    protected void onRestart() {
        Log.e("书籍详情onRestart", "===========onRestart");
        super.onRestart();
        initData();
    }


    /**
     * 获取课外阅读的目录
     */
    private void initSection(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "5");
        new OkHttpUtil(this).post("http://app-server.example:8888/app/readClass/listBookCatalogInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("课外阅读章节返回", "========" + json);
                JSONObject obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject readJSon = array.getJSONObject(i);
                    if (page == 1) {
                        if (i == 0) {
                            section_defautId = readJSon.getString("id");
                            Log.e("section_defautId", "===========" + section_defautId);
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 发送评论
     */
    private void http_send(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", mBookId);
        params.put("content", content);
        params.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("评论返回", "======" + json);
                ToastUtils.showSuccessToasty(BookDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                initComment();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 新增书架
     */
    private void http_addbookrack() {
        Map<String, Object> params = new HashMap<>();
        params.put("classType", "1");
        params.put("collectionId", bookId);
        params.put("addType", bookRack);
        params.put("ids", bookId);
        params.put("userInfo.id", DefaultShared.getStringValue(BookDetailsActivity.this, "id", ""));
        new OkHttpUtil(this).post("http://app-server.example:8888/app/userBookCollectionInfo/addUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {


            @Override
            public void onSuccess(String json) throws JSONException {

                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "删除书架");
                }
                page = 1;
                initBookDetails();

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 　收藏
     */
    private void http_collection() {
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("classType", 3);

        params.put("collectionId", bookId);
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        params.put("ids", collectionId);

        new OkHttpUtil(this).post("http://app-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "取消收藏");
                }
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    private void addUserRecordsInfo(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("recordId", id);
        params.put("userInfo.id", userId);
        params.put("recordType", "1");
        new OkHttpUtil(BookDetailsActivity.this).post("http://app-server.example:8888/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1://开通会员后返回
                initData();
                break;
            case 2://点击纸质书 购买纸质书后刷新
                initData();
                break;
            default:
                break;
        }
    }

    private void updateBuyStatusUi() {
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {

            buyVipTv.setVisibility(View.VISIBLE);
        }
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
            bookDetailsReadbookTv.setText("开始阅读");
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
            bookDetailsReadbookTv.setText("免费试读");
        }

    }


    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
