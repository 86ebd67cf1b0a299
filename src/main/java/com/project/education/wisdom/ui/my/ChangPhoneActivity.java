/*
 * Lets the user change the account's phone number. The form is prefilled with the phone passed in
 * the Intent. The code button sends an SMS code to the entered number and starts a countdown on
 * that button. The submit button sends the user id, phone and code to the update endpoint. Both
 * actions read the fields again on each click and refuse empty input with a toast before any
 * request; a successful update closes the screen.
 */
package com.project.education.wisdom.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChangPhoneActivity extends BaseActivity {

    @BindView(R.id.chang_phone_et_phone)
    EditText changPhoneEtPhone;
    @BindView(R.id.chang_phone_et_code)
    EditText changPhoneEtCode;
    @BindView(R.id.chang_phone_tv_code)
    TextView changPhoneTvCode;
    @BindView(R.id.chang_phone_btn)
    Button changPhoneBtn;
    private TextView tv_title;
    private String phone = "";
    private String code = "";
    private String userID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_changphone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("修改手机号");

        // If the extra is missing, phone is null and the field simply shows empty text.
        phone = getIntent().getStringExtra("phone");
        changPhoneEtPhone.setText(phone);

        // User id from shared preferences under "id", sent as id in the update request.
        userID = DefaultShared.getStringValue(this, "id", "");
    }

    @OnClick({R.id.chang_phone_tv_code, R.id.chang_phone_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chang_phone_tv_code:
                // The field is read again because the user may have edited the prefilled number.
                phone = changPhoneEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }
                http_code();
                break;
            case R.id.chang_phone_btn:
                // Phone is checked before code, so with both fields empty only the phone message
                // appears.
                phone = changPhoneEtPhone.getText().toString();
                code = changPhoneEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showErrorToasty(this, "验证码不能为空");
                    return;
                }
                http_sumbit();
                break;
        }
    }

    /**
     * Posts id, phone and codeRandom; any successful response shows a success toast and closes the
     * screen without inspecting the returned json.
     */
    private void http_sumbit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userID);
        map.put("phone", phone);
        map.put("codeRandom", code);

        new OkHttpUtil(this).post("http://edu-platform.example:8888/app/user/updateUserInfoByPhone", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) throws JSONException {

                        ToastUtils.showSuccessToasty(ChangPhoneActivity.this, "修改成功");
                        finish();

                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(ChangPhoneActivity.this, "修改失败");
                    }


                });
    }

    private void http_code() {
        // Uri.encode escapes the number for the query string, so "+86 1" is sent as "%2B86%201".
        new OkHttpUtil(this).get("http://edu-platform.example:8888/app/user/sendMsg?phone=" + Uri.encode(phone),
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) throws JSONException {
                        ToastUtils.showSuccessToasty(ChangPhoneActivity.this, "获取成功");
                        // The countdown starts only after the server accepts the request, with
                        // 60000 and 1000 passed along with the code button; a failed request
                        // leaves the button untouched.
                        new DaoJiShiUtils(60000, 1000, changPhoneTvCode).start();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(ChangPhoneActivity.this, "获取失败");
                    }
                });
    }
}
