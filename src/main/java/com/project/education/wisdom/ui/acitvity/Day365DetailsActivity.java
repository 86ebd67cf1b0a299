/*
 * Drives the 365 challenge details screen: a month calendar of sign-in states, a two-slot reward
 * grid, a make-up sign-in button and a cash claim. initView creates the shared loading dialog, the
 * lists and the adapters. It then calls initData, which posts the user id to fetch activity info
 * and, right after issuing that request, starts giftInfo in parallel. The activity-info reply sets
 * createTime and signNum and only then calls checkPunch, which needs createTime to judge past
 * days. A successful make-up sign-in reruns initData, and a successful cash claim reruns giftInfo,
 * so each action refreshes the data it changed.
 */
package com.project.education.wisdom.ui.acitvity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.Day365DateAdapter;
import com.project.education.wisdom.adapter.Day365RewardAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.Day365Date;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.RewarInfo;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.ui.my.EWMActivity;
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
import com.project.education.wisdom.utils.DateUtil;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DialogUtils;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Day365DetailsActivity extends BaseActivity {

    @BindView(R.id.dateTimeGv)
    GridView dateTimeGv;
    @BindView(R.id.rewardGv)
    GridView rewardGv;
    @BindView(R.id.titleDataTv)
    TextView titleDataTv;
    @BindView(R.id.signIv)
    TextView signIv;
    @BindView(R.id.noSignTv)
    TextView noSignTv;
    @BindView(R.id.rulesTv)
    TextView rulesTv;
    @BindView(R.id.signInfoTv)
    TextView signInfoTv;
    private String userId;
    private Dialog dialog;
    /**
     * Partnership start as returned by the server; checkPunch compares its first ten characters, a
     * yyyy-MM-dd prefix, with each past day.
     */
    private String createTime;
    private List<Day365Date> day365Dates;
    /**
     * Make-up sign-ins left, taken from supDays; zero makes the button show a toast instead of
     * posting.
     */
    private int signNum;
    private Day365DateAdapter dateAdapter;
    private Day365RewardAdapter rewardAdapter;
    /**
     * Two reward slots: index 0 opens the goods page and index 1 the cash claim; giftInfo fills
     * them in place.
     */
    private List<RewarInfo> rewarData;
    private JavaBean commodity;
    private boolean mIsSign;

    @Override
    public int getLayoutId() {
        return R.layout.activity_365day_details;
    }

    @Override
    protected void menu() {//分享
        startActivity(new Intent(this, EWMActivity.class));
    }

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText("活动详情");
        titleDataTv.setText(DateUtil.currentMONTH());
        userId = DefaultShared.getStringValue(this, "id", "");
        dialog = LoadingUtils.createLoadingDialog(this, "");
        day365Dates = new ArrayList<>();
        rewarData = new ArrayList<>();
        // Placeholders make sure indices 0 and 1 exist before giftInfo writes into them or the
        // grid is clicked.
        for (int i = 0; i < 2; i++) {
            rewarData.add(new RewarInfo(false, ""));
        }


        dateAdapter = new Day365DateAdapter(this, day365Dates);
        rewardAdapter = new Day365RewardAdapter(this, rewarData);
        dateTimeGv.setAdapter(dateAdapter);
        rewardGv.setAdapter(rewardAdapter);
        rewardGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Slots whose partner flag is false ignore clicks; giftInfo sets the flag when
                // isPartner is 0.
                if (!rewarData.get(position).isPartner()) {//不为伙伴
                    return;
                } else {
                    JavaBean bean = rewarData.get(position).getBean();
                    switch (position) {
                        case 0://实物
                            // Passes the goods fields stored by giftInfo: javabean1 as the id, and
                            // javabean4 to javabean9 as banner, title, points, price,
                            // specification and send type.
                            Intent intent = new Intent(Day365DetailsActivity.this, ShopDetailsActivity.class);
                            intent.putExtra("id", bean.getJavabean1());
                            intent.putExtra("bannerPhoto",bean.getJavabean4());
                            intent.putExtra("title",bean.getJavabean5());
                            intent.putExtra("integral", bean.getJavabean6());
                            intent.putExtra("commodityPrice", bean.getJavabean7());
                            intent.putExtra("specification", bean.getJavabean8());
                            intent.putExtra("sendType", bean.getJavabean9());
                            startActivity(intent);
                            break;
                        case 1://现金
                            DialogUtils.show365Success(Day365DetailsActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm view carries its dialog as its tag; the claim is
                                    // posted before the dialog closes.
                                    Dialog dialog = (Dialog) v.getTag();
                                    day365Withdrawal();
                                    dialog.dismiss();
                                }
                            });
                            break;
                    }
                }
            }
        });
        initData();
    }

    @OnClick({R.id.noSignTv, R.id.rulesTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noSignTv:
                // signNum changes only when initData succeeds, so this checks the last loaded
                // count.
                if (signNum == 0){
                    ToastUtils.show(this,"补签已用完，去邀请可获得补签机会！");
                }else{
                    addNoSign();
                }
                break;
            case R.id.rulesTv:
                // The rules live on the landing screen; closing this one makes the two swap rather
                // than stack.
                startActivity(new Intent(this, Day365Activity.class));
                finish();
                break;
        }
    }

    /**
     * Fetches the user's activity summary; with no user id it only closes the dialog and loads
     * nothing else, not even the gifts.
     */
    private void initData() {
        if (TextUtils.isEmpty(userId)) {
            dialog.dismiss();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).
                post("http://backend.example:8888/app/appActivityInfo/getActivityInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // Dismissed before any parsing, so the dialog closes even if parsing
                        // throws.
                        dialog.dismiss();
                        if (Day365DetailsActivity.this != null && !TextUtils.isEmpty(data)) {
                            // A body of -1 is treated as no data and leaves the screen unchanged.
                            if ("-1".equals(data)) {
                                return;
                            }
                            JSONObject jsonObject = JSON.parseObject(data);
                            // The casts need errorCode and the result counts to be integers in the
                            // JSON.
                            int errorCode = (int) JSONPath.eval(jsonObject, "$.errorCode");
                            if (errorCode == 0) {
                                createTime = (String) JSONPath.eval(jsonObject, "$.result.createTime");
                                signNum = (int) JSONPath.eval(jsonObject, "$.result.supDays");
                                int totalCount = (int) JSONPath.eval(jsonObject, "$.result.totalCount");
                                int lackCount = (int) JSONPath.eval(jsonObject, "$.result.lackCount");
                                // Example: totalCount 12 and lackCount 3 give the text with both
                                // numbers; lackCount 0 drops the missed-days part.
                                if (lackCount != 0) {
                                    signInfoTv.setText(String.format("您已累计签%s天，未签%s天", totalCount, lackCount));
                                } else {
                                    signInfoTv.setText(String.format("您已累计签%s天", totalCount));
                                }
                                if (signNum == 0) {
                                    noSignTv.setText("补卡签到");
                                } else {
                                    // The remaining count is shown in parentheses, e.g. a signNum
                                    // of 2 shows (2).
                                    noSignTv.setText("补卡签到(" + signNum + ")");
                                }
                                // Called only here, after createTime is set, because checkPunch
                                // reads it.
                                checkPunch();
                            }
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        dialog.dismiss();
                    }
                });
        giftInfo();
    }

    /**
     * Loads the reward entries for the user and writes each one into slot 0 or 1 of rewarData,
     * then refreshes the grid.
     */
    private void giftInfo() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).
                post("http://backend.example:8888/app/appActivityInfo/getGiftInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (Day365DetailsActivity.this != null && !TextUtils.isEmpty(data)) {
                            if ("-1".equals(data)) {
                                dialog.dismiss();
                                return;
                            }
                            JSONObject jsonObject = JSON.parseObject(data);
                            int errorCode = (int) JSONPath.eval(jsonObject, "$.errorCode");
                            if (errorCode == 0) {
                                int size = JSONPath.size(jsonObject, "$.result");
                                for (int i = 0; i < size; i++) {
                                    String id = (String) JSONPath.eval(jsonObject, "$.result["+i+"].id");
                                    int partnerType = (int) JSONPath.eval(jsonObject, "$.result[" + i + "].partnerType");
                                    int isPartner = (int) JSONPath.eval(jsonObject, "$.result["+i+"].isPartner");
                                    Object commodityInfo = JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo");
                                    // partnerType 0, 28 and 100 go to slot 0 and any other value
                                    // to slot 1; e.g. 28 maps to 0 and 5 maps to 1. Two entries
                                    // for the same slot mean the later one wins.
                                    int index = partnerType == 0 ? 0 : partnerType == 28 ? 0 : partnerType == 100 ? 0 : 1;
                                    // An empty-string commodityInfo builds no bean, so any bean
                                    // set earlier in that slot stays.
                                    if (!"".equals(commodityInfo)) {//实物
                                        JavaBean bean = new JavaBean();
                                        bean.setJavabean1((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.id"));
                                        bean.setJavabean2((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.name"));
                                        bean.setJavabean3((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.photo"));
                                        bean.setJavabean4((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.bannerPhoto"));
                                        bean.setJavabean5((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.title"));
                                        bean.setJavabean6((String) JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.integral"));
                                        // String.valueOf accepts numeric JSON values here and
                                        // turns an absent one into the text null.
                                        bean.setJavabean7(String.valueOf(JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.commodityPrice")));
                                        bean.setJavabean8(String.valueOf(JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.specification")));
                                        bean.setJavabean9(String.valueOf(JSONPath.eval(jsonObject, "$.result[" + i + "].commodityInfo.sendType")));
                                        rewarData.get(index).setBean(bean);
                                    }
                                    // isPartner 0 marks the slot as partner, which enables clicks
                                    // on it.
                                    rewarData.get(index).setPartner(isPartner == 0);
                                    rewarData.get(index).setId(id);
                                }
                                rewardAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }else{
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the calendar list from the server's per-day records, entry i standing for day i+1
     * of the current month.
     */
    private void checkPunch() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).
                post("http://backend.example:8888/app/appActivityInfo/listActivityPclockInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (Day365DetailsActivity.this != null && !TextUtils.isEmpty(data) && !"-1".equals(data)) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int errorCode = (int) JSONPath.eval(jsonObject, "$.errorCode");
                            if (errorCode == 0) {
                                int size = JSONPath.size(jsonObject, "$.result");
                                // Entries at or after this value count as future days and keep
                                // state 0.
                                int day = DateUtil.currentDay();
                                // Cleared before the refill so that reloads after a make-up
                                // sign-in do not append a second month.
                                day365Dates.clear();
                                for (int i = 0; i < size; i++) {
                                    int isSign = (int) JSONPath.eval(jsonObject, "$.result[" + i + "].isSign");
                                    int currentDay = 0;
                                    int inSession = 0;
                                    // Example with day 5: i 0 to 3 are past days, i 4 is today,
                                    // and i 5 onward stay at state 0 and unmarked.
                                    if (i < day) {//历史日期
                                        if (day == i + 1) {//今天
                                            currentDay = 1;
                                            // isSign 0 gives state 1 and the signed label; any
                                            // other value gives state 2.
                                            if (isSign == 0) {
                                                inSession = 1;
                                            } else {
                                                inSession = 2;
                                            }
                                            mIsSign = isSign == 0 ? true : false;
                                            if (mIsSign) {
                                                signIv.setText("已签到");
                                            }
                                        } else {
                                            // A past day gets a state only when compare_date
                                            // returns 0 or more for its date against the
                                            // createTime date; it is then 1 if isSign is 0, else
                                            // 2.
                                            int compare_date = DateUtil.compare_date(setTime(i + 1), createTime.substring(0, 10));
                                            if (compare_date >= 0) {//判断时间是否是成为合伙人以后的时间
                                                inSession = isSign != 0 ? 2 : 1;
                                            }
                                        }
                                    }
                                    // The last argument marks only today's cell.
                                    day365Dates.add(new Day365Date(inSession, String.valueOf(i + 1), currentDay != 0));
                                }
                                dateAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }else{
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Formats the given day of the current month as yyyy-MM-dd.
     */
    public static String setTime(int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Calendar is lenient by default, so a day past the month's end rolls into the next month,
        // e.g. 31 in a 30-day month gives the first of the next.
        c.set(Calendar.DATE, day);
        return sdf.format(c.getTime());
    }

    /**
     * Claims the cash reward for the user, showing the dialog while the request runs.
     */
    private void day365Withdrawal() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).
                post("http://backend.example:8888/app/MoneyDetailInfo/addMoneyInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (Day365DetailsActivity.this != null && !TextUtils.isEmpty(data) && !"-1".equals(data)) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int errorCode = (int) JSONPath.eval(jsonObject, "$.errorCode");
                            if (errorCode == 0) {
                                ToastUtils.show(Day365DetailsActivity.this, "领取成功！");
                                // Posts EVENT_ME on the default bus so that subscribers elsewhere
                                // can refresh, then reloads the reward slots.
                                EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                                giftInfo();
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Uses one make-up sign-in; the request carries only the user id.
     */
    private void addNoSign() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).
                post("http://backend.example:8888/app/appActivityInfo/addPclockInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (Day365DetailsActivity.this != null && !TextUtils.isEmpty(data) && !"-1".equals(data)) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            int errorCode = (int) JSONPath.eval(jsonObject, "$.errorCode");
                            if (errorCode == 0) {
                                // Reloads everything, which updates signNum, the counts and the
                                // calendar.
                                initData();
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String exception) {
                        dialog.dismiss();
                    }
                });
    }
}
