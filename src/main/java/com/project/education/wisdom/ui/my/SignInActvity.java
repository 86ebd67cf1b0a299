/*
 * Shows the daily sign-in screen: a year and month label, a SignView calendar of this month's
 * sign-in states, today's sign-in status and the user's points. onCreate reads the stored user id
 * once and appends it to each GET URL. Three independent requests fill the calendar, the points
 * and today's status, and each callback writes to its own view on success. Tapping the day label
 * sends the sign-in request, and only a response body other than "-1" posts an EventBus message
 * and re-runs all three loaders. Failures of the loaders are ignored; only a failed sign-in shows
 * a toast.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.SignAdapter;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.bean.SignEntity;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ResolutionUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.SignView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//每日签到
public class SignInActvity extends AppCompatActivity {
    @BindView(R.id.sign_img_back)
    ImageView signImgBack;
    @BindView(R.id.sign_tv_month)
    TextView signTvMonth;
    @BindView(R.id.sign_signview)
    SignView signSignview;
    @BindView(R.id.sign_tv_day)
    TextView signTvDay;
    @BindView(R.id.sign_tv_details)
    TextView signTvDetails;
    @BindView(R.id.jifen)
    TextView jifen;
    private SignAdapter signAdapter;
    /**
     * Holds one SignEntity per element of the month response, in response order. initData replaces
     * the list on each call, so reloading after a sign-in does not append a second month.
     */
    private List<SignEntity> datas;//用户签到日期
    /**
     * Stays empty if nothing is stored under "id", since "" is the default passed in onCreate.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);//状态栏设置
        // Must run before the three loaders below, because each one builds its URL from userId
        // when it is called.
        userId = DefaultShared.getStringValue(SignInActvity.this, "id", "");
        initView();//初始化控件
        initData();//获取本月签到
        initData2();//当前积分
        initDaySign();//今日是否签到 给签到当天按钮用
    }

    /**
     * 今日是否签到 给签到当天按钮用
     */
    private void initDaySign() {
        // Asks for today's record and sets the day label. It shows "未签到" when createTime is empty
        // and the month sign-in count otherwise. It is called from onCreate and again after a
        // successful sign-in.
        OkHttpUtil okHttpUtil = new OkHttpUtil(SignInActvity.this);
        final String url = "http://api.example:8888/app/order/findUserSignInfoByDay" + "?" + "userInfo.id=" + userId;
        okHttpUtil.get(url,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("当天是否签到","=========="+json);
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("result");
                /**
                 * 假如返回的createTime为空则用户没有签到
                 */
                String createTime = data.getString("createTime");
                if (StringUtil.isNull(createTime)) {//未签到

                    signTvDay.setText("未签到");

                } else {//已签到
                    // getString throws JSONException if the key is absent, which ends this
                    // callback before the label changes.
                    String signNumberMonth = data.getString("signNumberMonth");
                    signTvDay.setText(signNumberMonth);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initData() {
        // A new list is made on every call, and the adapter built in the callback receives this
        // list.
        datas = new ArrayList<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(SignInActvity.this);
        final String url = "http://api.example:8888/app/order/findUserSignInfoByMonth" + "?" + "userInfo.id=" + userId;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("签到日期返回", "=============" + json);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray result = jsonObject.getJSONArray("result");
                // Each entity keeps only the isSign value as its day type, so the day it stands
                // for comes only from its position in the array.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject data = result.getJSONObject(i);
                    SignEntity signEntity = new SignEntity();
                    signEntity.setDayType(data.getInt("isSign"));
                    datas.add(signEntity);
                }
                //适配器
                signAdapter = new SignAdapter(datas);
                // A new SignAdapter is built and set on every successful load instead of notifying
                // the previous one.
                signSignview.setAdapter(signAdapter);
            }
            @Override
            public void onError(String error) {

            }
        });
    }

    private void initData2() {
        // Loads the user's current points from the user-info endpoint and shows the integral value
        // in jifen.
        OkHttpUtil okHttpUtil = new OkHttpUtil(SignInActvity.this);
        final String url = "http://api.example:8888/app/user/refreshUserInfo" + "?" + "id=" + userId;
        okHttpUtil.get(url,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("result");
                String integral = data.getString("integral");
                if (SignInActvity.this == null) {
                    return;
                }
                jifen.setText(integral);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initView() {
        // The today-click listener is attached only when the SignView was bound.
        if (signSignview != null) {
            signSignview.setOnTodayClickListener(onTodayClickListener);
        }

        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance();
        LinearLayout.LayoutParams rtparams_home =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // These params replace the wrap-content ones just above: the width fills the parent and
        // the height comes from ResolutionUtil.formatVertical(818).
        rtparams_home = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        resolutionUtil.formatVertical
                                (818));
        signSignview.setLayoutParams(rtparams_home);

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it indexes month_array directly: March gives 2 and
        // selects the array's third entry.
        int month = c.get(Calendar.MONTH);
        String curMonth = getResources().getStringArray(R.array.month_array)[month];
        signTvMonth.setText(String.valueOf(c.get(Calendar.YEAR)) + "." + curMonth);
    }

    /**
     * When SignView reports a click on today, the day label is disabled, so it stops sending taps
     * to onViewClicked.
     */
    private SignView.OnTodayClickListener onTodayClickListener = new SignView.OnTodayClickListener() {
        @Override
        public void onTodayClick() {
            signTvDay.setEnabled(false);
        }
    };

    @OnClick({R.id.sign_img_back, R.id.sign_tv_day, R.id.sign_tv_details})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.sign_img_back://返回
                finish();
                break;
            // Each tap sends a new sign-in request until onTodayClickListener disables this label.
            case R.id.sign_tv_day://当天签到

                http_addSign();//签到请求
                break;
            case R.id.sign_tv_details://签到详情
                SignInActvity.this.startActivity(new Intent(SignInActvity.this,
                        SignInDetailsActivity.class));
                break;
        }
    }

    /*
签到请求
* */
    private void http_addSign() {
        // Reads the stored id again instead of using the userId field, but both come from the same
        // "id" key.
        String id = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        String url = "http://api.example:8888/app/order/addUserSignInfo" + "?" + "userInfo.id=" + id;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // Only a body exactly equal to "-1" is treated as no success, and in that case
                // nothing happens and no message is shown.
                if (!"-1".equals(json)) {
                    // The message is posted before the reloads, so subscribers hear of the sign-in
                    // without waiting for them.
                    EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                    //刷新今日签到状态
                    initDaySign();
                    initData();//刷新本月签到
                    initData2();//刷新当前积分
                }
            }

            @Override
            public void onError(String error) {
                // Only errors reported through onError reach this toast.
                Toast.makeText(SignInActvity.this, "签到失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
