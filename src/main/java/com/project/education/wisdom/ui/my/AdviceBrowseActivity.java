/*
 * Read-only view of one earlier feedback entry, passed in as a serialized JavaBean under the
 * "bean" extra. initView fills the shared advice layout with the entry's text, its photos as full
 * URLs under the media base and any reply. It then disables editing and hides the submit button.
 * Tapping a photo opens the pager over those URLs without deletion, and the title action "回复"
 * closes the screen with result code 10. The submit, upload and picker-result code follows
 * AdviceActivity and shares selectedPhotos and dialog in the same way.
 */
package com.project.education.wisdom.ui.my;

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
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览意见反馈
 */

public class AdviceBrowseActivity extends BaseActivity implements OnPreviewListener {

    @BindView(R.id.advice_edittext)
    EditText adviceEdittext;
    @BindView(R.id.advice_addPicLayout)
    AddPicLayout adviceAddPicLayout;
    @BindView(R.id.advice_btn)
    Button adviceBtn;
    @BindView(R.id.backTv)
    TextView backTv;
    private JavaBean rootBean;
    private TextView tv_title, tv_right;

    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_LOOK = 2;
    /**
     * On this screen the list holds full photo URLs built from rootBean's list, not local file
     * paths.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    private String photo;
    private String userId = "";
    private String content = "";
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // getSerializableExtra yields null when no "bean" extra was sent, and the rootBean calls
        // below then throw NullPointerException, so callers must supply it.
        rootBean = (JavaBean) getIntent().getSerializableExtra("bean");
        tv_title = findViewById(R.id.title_context);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("回复");
        tv_title.setText("浏览意见反馈");
        tv_right.setVisibility(View.VISIBLE);
        // Hiding submit and disabling the text field below turn the shared layout into a read-only
        // view.
        adviceBtn.setVisibility(View.GONE);
        userId = DefaultShared.getStringValue(this, "id", "");
        adviceAddPicLayout.setOnPreviewListener(this);


        // The value from getJavabean4 is shown as the feedback text.
        adviceEdittext.setText(rootBean.getJavabean4());
        adviceEdittext.setEnabled(false);
        // Photos are added only when the entry has any. Each stored path gets the media base URL
        // prepended, so "a.jpg" becomes that base followed by "a.jpg". The add tile is hidden only
        // in this branch.
        if (rootBean.getList() != null && rootBean.getList().size() > 0) {
            for (String path : rootBean.getList()) {
                selectedPhotos.add("http://media.example/" + path);
            }
            adviceAddPicLayout.clear();
            adviceAddPicLayout.setShowAdd(false);
            adviceAddPicLayout.setPaths(selectedPhotos);
        }
        // The reply line stays hidden unless getJavabean5 is non-empty; when shown it reads "回复："
        // followed by that value.
        if (!TextUtils.isEmpty(rootBean.getJavabean5())) {
            backTv.setText("回复：" + rootBean.getJavabean5());
            backTv.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.advice_btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice_btn:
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
                // Result code 10 is handed back to the caller with no data before the screen
                // closes.
                setResult(10);
                finish();
                break;
        }
    }

    /**
     * Same chain as the editable screen: one upload of all selectedPhotos, then http_sumbit with
     * the returned result.path.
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
     * Posts content, an optional photo and userInfo.id to the feedback endpoint; on success it
     * shows a toast and finishes.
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
                ToastUtils.showSuccessToasty(AdviceBrowseActivity.this, "提交成功");
                finish();
                dialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Picking new photos takes no action on this screen.
     */
    @Override
    public void onPick() {
    }

    @Override
    public void onPreview(int pos, boolean true2delete) {
        Intent intent = new Intent(AdviceBrowseActivity.this, PhotoPagerActivity.class);
        intent.putExtra("current_item", pos);
        intent.putExtra("show_delete", false);
        intent.putExtra("photos", selectedPhotos);
        startActivityForResult(intent, REQUEST_CODE_LOOK);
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
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
            // 超过最大张数时提示
            if (selectedPhotos.size() > 9) {
                ToastUtils.showErrorToasty(this, "最多只能传九张图片");
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOOK) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // A pager result replaces the list wholesale, and a missing extra empties it.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        }

    }
}
