/*
 * Edits one field of the user's profile. The caller passes the server field name as the "key"
 * extra and a label as the "title" extra, which becomes the input hint. When the button is
 * pressed, the typed text is posted under that key together with the stored user id. A non-empty
 * "result" in the reply broadcasts an EventBus message with the EVENT_ME code, shows a success
 * toast and closes the screen.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.edit_info_et)
    EditText editInfoEt;
    @BindView(R.id.edit_info_btn)
    Button editInfoBtn;
    private TextView tv_title;
    private String key = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);

        // Binding must come before initView, because initView sets the hint on editInfoEt.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        key = getIntent().getStringExtra("key");
        title = getIntent().getStringExtra("title");
        tv_title.setText("修改信息");
        editInfoEt.setHint(title);
    }

    @OnClick(R.id.edit_info_btn)
    public void onViewClicked() {

        String content = editInfoEt.getText().toString();
        // An empty entry is rejected here and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorToasty(this, "内容不能为空");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", DefaultShared.getStringValue(this, "id", ""));
            // The map key is whatever field name the caller supplied, so one screen serves several
            // profile fields.
            map.put(key, content);

            new OkHttpUtil(this).post("http://api.example:8888/app/user/updateUserInfo", map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String json) throws JSONException {
                    JSONObject object = new JSONObject(json);
                    String result = object.getString("result");
                    Log.e("修改", "=============" + result);
                    // An empty result string leaves the screen open with no message; only a
                    // non-empty value counts as success.
                    if (!result.equals("")) {
                        // Screens that listen for EVENT_ME can reload the profile after the
                        // change.
                        EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                        ToastUtils.showSuccessToasty(EditInfoActivity.this, "修改成功");
                        finish();
                    }
                }

                @Override
                public void onError(String e) {
                    // A failed request shows a failure toast and leaves the typed text in place,
                    // so the user can press the button again.
                    ToastUtils.showErrorToasty(EditInfoActivity.this, "修改失败");
                }
            });
        }


    }
}
