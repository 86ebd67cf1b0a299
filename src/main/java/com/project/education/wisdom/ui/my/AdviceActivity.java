/*
 * Feedback screen where the user types a suggestion, optionally attaches up to nine local photos
 * and submits. Taps on AddPicLayout arrive through onPick and onPreview, which open the picker or
 * the photo pager after a permission request. Their results come back in onActivityResult and
 * rewrite selectedPhotos, the list shared by the layout, the pager and the upload. On submit, any
 * photos are uploaded first and the returned path is then posted with the text and the stored user
 * id; with no photos the text is posted directly. The "记录" title action opens
 * FeedbackRecordActivity.
 */
package com.project.education.wisdom.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity implements OnPreviewListener {

    @BindView(R.id.advice_edittext)
    EditText adviceEdittext;
    @BindView(R.id.advice_addPicLayout)
    AddPicLayout adviceAddPicLayout;
    @BindView(R.id.advice_btn)
    Button adviceBtn;

    private TextView tv_title, tv_right;

    /**
     * Request code for the multi-photo picker; onActivityResult appends its result to
     * selectedPhotos and then caps the list.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request code for the photo pager; its result replaces selectedPhotos entirely.
     */
    public static final int REQUEST_CODE_LOOK = 2;
    /**
     * Local paths of attached photos, shown by adviceAddPicLayout, handed to the pager and sent in
     * a single upload call; trimmed back to nine after each pick.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Path read from the upload reply and forwarded to http_sumbit.
     */
    private String photo;
    /**
     * Read from the shared-preferences key "id" in initView; stays "" when absent and is still
     * posted as "userInfo.id".
     */
    private String userId = "";
    private String content = "";
    /**
     * Loading dialog created on each submit tap and dismissed from the request callbacks.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("记录");
        tv_title.setText("意见反馈");
        tv_right.setVisibility(View.VISIBLE);
        userId = DefaultShared.getStringValue(this, "id", "");
        adviceAddPicLayout.setOnPreviewListener(this);
    }


    @OnClick({R.id.advice_btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice_btn:
                // The dialog is created before validation, so the empty-text branch has to dismiss
                // it again before returning.
                dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
                content = adviceEdittext.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showErrorToasty(this, "意见建议不能为空");
                    dialog.dismiss();
                    return;
                }
                //判断是否有照片,有的话上传图片,没有的话提交用户数据
                if (selectedPhotos.size() > 0) {
                    http_update();
                } else {
                    http_sumbit(content, "");
                }
                break;

            case R.id.tv_right:
                startActivity(new Intent(this, FeedbackRecordActivity.class));
                break;
        }
    }

    /**
     * Uploads every selected photo in one call with no extra form fields, reads result.path from
     * the JSON reply and chains straight into http_sumbit with it. A reply lacking the "result"
     * object or its "path" key makes the org.json getters throw JSONException out of onSuccess,
     * and no submit happens.
     */
    private void http_update() {
        Map<String, String> map = new HashMap<>();
        new OkHttpUtil(this).FileSend(selectedPhotos, map, "http://api.example:8888/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("上传照片返回", "=======" + result);
                JSONObject jbResult = new JSONObject(result);
                JSONObject jbData = jbResult.getJSONObject("result");
                photo = jbData.getString("path");
                http_sumbit(content, photo);
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form: content always, photo only when StringUtil.isNull(photo) is false,
     * and userInfo.id from the stored user id.
     */
    private void http_sumbit(String content, String photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        if (!StringUtil.isNull(photo)) {
            map.put("photo", photo);
        }
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userAdviceInfo/addUserAdviceInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // On success a toast is shown and the screen closes, returning the user to
                // whatever opened it.
                ToastUtils.showSuccessToasty(AdviceActivity.this, "提交成功");
                finish();
                dialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPreview(int pos, boolean true2delete) {
        // Photo actions run only when the stored flag "isYsxy" is true; otherwise the tap is
        // ignored. Storage and camera permissions are then requested, and the pager is started
        // from onGranted.
        if ((Boolean) DefaultShared.getBooleanValue(this, "isYsxy", false)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(AdviceActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", pos);
                    intent.putExtra("show_delete", true2delete);
                    // true2delete picks the editable local list together with a delete option;
                    // otherwise the urls list is passed to the pager.
                    if (true2delete) {
                        intent.putExtra("photos", selectedPhotos);
                    } else {
                        intent.putExtra("photos", urls);
                    }
                    startActivityForResult(intent, REQUEST_CODE_LOOK);
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtils.show(AdviceActivity.this, "请在设置里面打开相机与存储权限");
                }
            });
        }
    }

    @Override
    public void onPick() {
        if ((Boolean) DefaultShared.getBooleanValue(this, "isYsxy", false)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, new PermissionsResultAction() {
                @Override
                public void onGranted() {

                    PhotoPickerIntent intent = new PhotoPickerIntent(AdviceActivity.this);
                    // A single pick may return up to nine photos, but onActivityResult adds them
                    // to those already chosen, so the nine-photo cap is applied again there.
                    intent.setPhotoCount(9);
                    intent.setShowCamera(false);
                    intent.setShowGif(false);
                    startActivityForResult(intent, REQUEST_CODE);
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtils.show(AdviceActivity.this, "请在设置里面打开相机与存储权限");
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  当resultCode == Activity.RESULT_OK才知道是选择了照片或者是删除了照片
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                // A new pick is appended, not replaced. With 6 already chosen and 5 more picked
                // the list holds 11, the toast below fires, and only the first 9 are kept.
                selectedPhotos.addAll(photos);
            }
            // The layout is refreshed here and again after trimming; the second call is the one
            // that shows the capped list.
            adviceAddPicLayout.setPaths(selectedPhotos);
            // 超过最大张数时提示
            if (selectedPhotos.size() > 9) {
                ToastUtils.showErrorToasty(this, "最多只能传九张图片");
                // Clearing the subList view removes those entries from selectedPhotos itself, so
                // the first nine stay in pick order.
                selectedPhotos.subList(9, selectedPhotos.size()).clear();
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOOK) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The pager returns the list that survives any deletions; it replaces the current one,
            // and a missing extra leaves no photos attached.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        }

    }
}
