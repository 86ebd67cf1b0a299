/*
 * Shows the signed-in user's profile and sends each row to a way of changing it. onCreate fills
 * the rows from values saved in DefaultShared, and onResume then fetches the profile from the
 * server, writes six of its fields back to DefaultShared and overwrites every row, so edits made
 * on other screens appear on return. Sex and photo are changed on this screen: a sex choice, or
 * the server path of an uploaded photo, goes through update, which posts that one field, notifies
 * EventBus listeners and fetches again. Photo picking is handed to SelectPhoto, which gets
 * activity results forwarded to it and is released on destroy.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.SelectPhoto;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：显示用户资料，点击各行修改（文字项交给EditInfoActivity，年级、手机号各有页面，性别和头像在本页修改）
 */
public class MyInfoActivity extends BaseActivity implements SelectPhoto.CallBack {
    /**
     * Base of every request path built below; refresh, update and upload each append their own
     * endpoint.
     */
    private static final String URL = "http://edu-server.example:8888/app/";

    @BindView(R.id.my_info_cv_photo)
    CircleImageView myInfoCvPhoto;
    @BindView(R.id.my_info_rl_photo)
    RelativeLayout myInfoRlPhoto;
    @BindView(R.id.my_info_tv_nickname)
    TextView myInfoTvNickname;
    @BindView(R.id.my_info_rl_nickname)
    RelativeLayout myInfoRlNickname;
    @BindView(R.id.my_info_tv_grade)
    TextView myInfoTvGrade;
    @BindView(R.id.my_info_grade)
    RelativeLayout myInfoGrade;
    @BindView(R.id.my_info_tv_sex)
    TextView myInfoTvSex;
    @BindView(R.id.my_info_rl_sex)
    RelativeLayout myInfoRlSex;
    @BindView(R.id.my_info_tv_age)
    TextView myInfoTvAge;
    @BindView(R.id.my_info_rl_age)
    RelativeLayout myInfoRlAge;
    @BindView(R.id.my_info_tv_phone)
    TextView myInfoTvPhone;
    @BindView(R.id.my_info_rl_phone)
    RelativeLayout myInfoRlPhone;
    @BindView(R.id.my_info_tv_address)
    TextView myInfoTvAddress;
    @BindView(R.id.my_info_rl_address)
    RelativeLayout myInfoRlAddress;
    @BindView(R.id.my_info_tv_address_details)
    TextView myInfoTvAddressDetails;
    @BindView(R.id.my_info_rl_address_details)
    RelativeLayout myInfoRlAddressDetails;
    @BindView(R.id.my_info_tv_school)
    TextView myInfoTvSchool;
    @BindView(R.id.my_info_rl_school)
    RelativeLayout myInfoRlSchool;
    @BindView(R.id.my_info_tv_hobby)
    TextView myInfoTvHobby;
    @BindView(R.id.my_info_rl_hobby)
    RelativeLayout myInfoRlHobby;

    /**
     * Read in onCreate from DefaultShared and used as the user id in the refresh query and in
     * every update. If nothing was saved it stays empty and is still sent.
     */
    private String userId = "";
    /**
     * Kept for the whole activity life because it receives forwarded results and must be released
     * in onDestroy.
     */
    private SelectPhoto selectPhoto = new SelectPhoto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Must run before any bound field below is touched, since they are null until bound.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_context)).setText("个人信息");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here, before onResume calls refreshUserInfo, so the first fetch already carries the
        // id. Grade, age, school and hobby are not cached, so their rows stay empty until that
        // fetch returns.
        userId = DefaultShared.getStringValue(this, "id", "");
        // 先显示本地保存的资料，刷新接口返回后再覆盖
        myInfoTvNickname.setText(DefaultShared.getStringValue(this, "nickName", ""));
        myInfoTvSex.setText(sexName(DefaultShared.getStringValue(this, "sex", "")));
        myInfoTvPhone.setText(DefaultShared.getStringValue(this, "phone", ""));
        myInfoTvAddress.setText(DefaultShared.getStringValue(this, "province", ""));
        myInfoTvAddressDetails.setText(DefaultShared.getStringValue(this, "address", ""));
        showPhoto(DefaultShared.getStringValue(this, "photo", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从修改页返回时重新读取
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // The id is appended unencoded to the query string, and each call creates its own
        // OkHttpUtil.
        new OkHttpUtil(this).get(URL + "user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A missing result object throws JSONException, so nothing below runs. optString
                // gives an empty string for any absent field, so missing fields blank their rows
                // instead of failing.
                JSONObject result = new JSONObject(data).getJSONObject("result");
                // Only these six fields are cached, the same ones onCreate reads back; grade, age,
                // school and hobby are shown but not stored.
                String[] keys = {"nickName", "phone", "photo", "sex", "province", "address"};
                for (String key : keys) {
                    DefaultShared.putStringValue(MyInfoActivity.this, key, result.optString(key));
                }
                myInfoTvNickname.setText(result.optString("nickName"));
                myInfoTvGrade.setText(result.optString("grade"));
                myInfoTvSex.setText(sexName(result.optString("sex")));
                myInfoTvAge.setText(result.optString("age"));
                myInfoTvPhone.setText(result.optString("phone"));
                myInfoTvAddress.setText(result.optString("province"));
                myInfoTvAddressDetails.setText(result.optString("address"));
                myInfoTvSchool.setText(result.optString("school"));
                myInfoTvHobby.setText(result.optString("hobby"));
                showPhoto(result.optString("photo"));
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * An empty path means no photo is set and shows the bundled default image. Otherwise the path
     * is taken as relative to the file host and loaded as a circle.
     */
    private void showPhoto(String photo) {
        if (photo.isEmpty()) {
            myInfoCvPhoto.setImageResource(R.mipmap.default_photo);
        } else {
            GlidLoad.CircleImage(this, "http://files.example/" + photo, myInfoCvPhoto);
        }
    }

    private static String sexName(String sex) {
        // "1" gives the male label and "2" the female label. Any other value, including empty,
        // gives an empty string.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    @OnClick({R.id.my_info_rl_photo, R.id.my_info_rl_nickname, R.id.my_info_grade, R.id.my_info_rl_sex,
            R.id.my_info_rl_age, R.id.my_info_rl_phone, R.id.my_info_rl_address, R.id.my_info_rl_address_details,
            R.id.my_info_rl_school, R.id.my_info_rl_hobby, R.id.my_info_cv_image, R.id.my_info_identity})
    public void onViewClicked(View view) {
        // The photo row and the photo image both open the picker, text fields go to
        // EditInfoActivity through edit, and grade and phone have their own screens. Changes made
        // on those screens show up through the refresh in onResume.
        switch (view.getId()) {
            case R.id.my_info_rl_photo:
            case R.id.my_info_cv_image:
                // SelectPhoto gets the absolute path of head.jpg in the cache directory; the
                // chosen picture comes back later through refreshUI, the CallBack method.
                selectPhoto.show(this, this, new File(getCacheDir(), "head.jpg").getAbsolutePath());
                break;
            case R.id.my_info_rl_nickname:
                edit("nickName", "请输入昵称");
                break;
            case R.id.my_info_grade:
                startActivity(new Intent(this, GradeSelectActivity.class));
                break;
            case R.id.my_info_rl_sex:
                new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0 for the first item and 1 for the second, so which + 1 matches
                        // the codes sexName reads: picking the second item sends "2".
                        update("sex", String.valueOf(which + 1));
                    }
                }).show();
                break;
            case R.id.my_info_rl_age:
                edit("age", "请输入年龄");
                break;
            case R.id.my_info_rl_phone:
                Intent intent = new Intent(this, ChangPhoneActivity.class);
                // Passes the number as currently shown, which is either the cached value or the
                // latest refresh.
                intent.putExtra("phone", myInfoTvPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.my_info_rl_address:
                edit("province", "请输入所在地区");
                break;
            case R.id.my_info_rl_address_details:
                edit("address", "请输入详细地址");
                break;
            case R.id.my_info_rl_school:
                edit("school", "请输入学校");
                break;
            case R.id.my_info_rl_hobby:
                edit("hobby", "请输入兴趣爱好");
                break;
            case R.id.my_info_identity:
                // The identity row edits the realName field, which refreshUserInfo does not
                // display.
                edit("realName", "请输入真实姓名");
                break;
        }
    }

    /**
     * key names the profile field and title the prompt, both passed as extras. No result is read
     * back; the new value appears through the refresh in onResume.
     */
    private void edit(String key, String title) {
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 修改一项资料，成功后刷新本页并通知我的页面
     */
    private void update(String key, String value) {
        // The body carries only the user id and the one changed field.
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put(key, value);
        new OkHttpUtil(this).post(URL + "user/updateUserInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.showSuccessToasty(MyInfoActivity.this, "修改成功");
                // Tells other screens the profile changed; only subscribers registered on the
                // default EventBus receive it.
                EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                // Fetches again instead of setting the row locally, so the cache and every row
                // show what the server stored.
                refreshUserInfo();
            }

            @Override
            public void onError(String error) {
                // A failure only shows a toast, and the rows keep their old values.
                ToastUtils.showErrorToasty(MyInfoActivity.this, "修改失败");
            }
        });
    }

    /**
     * 选好的头像先上传，再把返回的路径存为用户头像
     */
    @Override
    public void refreshUI(String path) {
        // Sends one file with no extra form fields. The photo field can only be updated after the
        // server returns the uploaded file's path, so update runs inside this callback.
        new OkHttpUtil(this).FileSend(Collections.singletonList(path), new HashMap<String, Object>(), URL + "fileUpload",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // path是JSON字符串数组，只传了一张
                        String paths = new JSONObject(data).getJSONObject("result").getString("path");
                        // Example: a path value of ["a.jpg"] parses as an array and index 0 gives
                        // a.jpg. If parsing fails it throws and update is not called.
                        update("photo", new JSONArray(paths).getString(0));
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(MyInfoActivity.this, "头像上传失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, SelectPhoto never receives results from the activities it
        // starts.
        selectPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what SelectPhoto holds; it must not be used after this.
        selectPhoto.relase();
    }
}
