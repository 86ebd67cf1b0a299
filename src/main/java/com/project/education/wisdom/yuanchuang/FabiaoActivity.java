/*
 * Lets the signed-in user write a post of text and up to nine photos and publish it. The publish
 * button opens a loading dialog and then takes one of two paths. If photos are selected, they are
 * uploaded first, and the path list the server returns is handed to the release request. Otherwise
 * only the text is sent. The shared dialog field lets every branch and network callback dismiss
 * it. onPick and onPreview open the picker and the preview pager, and both results come back
 * through onActivityResult, which keeps selectedPhotos and the AddPicLayout in step.
 */
package com.project.education.wisdom.yuanchuang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.utils.PhotoPickerIntent;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;
import com.project.education.wisdom.utils.photopicker.widget.OnPreviewListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表页面
 */

public class FabiaoActivity extends AppCompatActivity implements OnPreviewListener {

    @BindView(R.id.fabiao_edittext)
    EditText adviceEdittext;
    @BindView(R.id.fabiao_addPicLayout)
    AddPicLayout adviceAddPicLayout;
    @BindView(R.id.fabiao_cancel)
    ImageView fanhui;
    @BindView(R.id.fabiao_fabu)
    ImageView fabiao;

    /**
     * Read from the stored "id" preference in initView and sent as userInfo.id with each release;
     * it stays empty when nothing is stored.
     */
    private String userId = "";
    /**
     * Set on every publish click; the upload success callback reads this field, so the text sent
     * is whatever was in the box at click time.
     */
    private String content = "";
    /**
     * These two request codes let onActivityResult tell a picker result (REQUEST_CODE) from a
     * preview-pager result (REQUEST_CODE_LOOK).
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_LOOK = 2;
    /**
     * Local paths of the chosen photos, uploaded by http_update and mirrored in AddPicLayout;
     * onActivityResult trims it back to nine entries.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * A new dialog is created on each publish click and dismissed by the validation branch or by a
     * network callback.
     */
    private Dialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabiao_activity);
        // Binding must happen before initView, which reads the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        initView();
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
        adviceAddPicLayout.setOnPreviewListener(this);
        //发布
        fabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出加载框
                dialog = LoadingUtils.createLoadingDialog(FabiaoActivity.this, "正在提交...");
                content = adviceEdittext.getText().toString();
                // Input is rejected only when both text and photos are empty; text alone or photos
                // alone may be posted.
                if (TextUtils.isEmpty(content) && selectedPhotos.size() == 0) {
                    ToastUtils.show(FabiaoActivity.this, "请输入文字或图片");
                    dialog.dismiss();
                    return;
                } else if(selectedPhotos.size() == 0){

                }else{
                    int photolenght=selectedPhotos.size();
                }
                //上传图片
                if (selectedPhotos.size() > 0) {
                    http_update();
                } else {
                    http_sumbit(content, "");
                }
            }
        });

        //返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FabiaoActivity.this.finish();
            }
        });
    }

    //上传图片
    private void http_update() {
        //上传图片
        new OkHttpUtil(FabiaoActivity.this).FileSend(selectedPhotos, new HashMap<>(), "http://server.example:8888/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("上传照片返回1", "=======" + response);
                // Expects a body shaped like {"result":{"path":...}}; a missing key makes
                // getJSONObject or getString throw JSONException, and http_sumbit is then not
                // reached.
                JSONObject js = new JSONObject(response);
                JSONObject jsr = js.getJSONObject("result");
                String path = jsr.getString("path");
                Log.e("上传照片返回2", "=======" + path);
                http_sumbit(content, path);

            }

            @Override
            public void onError(String error) {

                // A failed upload only closes the dialog, leaving the text and photos in place for
                // another attempt.
                dialog.dismiss();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void http_sumbit(String con, String path) {
        //提交按钮
        Map<String, Object> par = new HashMap<>();
        par.put("bookCircleContent", con);
        Log.e("上传照片返回4", "=======" + con);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // path must be JSON array text; for example ["a.jpg","b.jpg"] becomes files=a.jpg,b.jpg,
        // while an empty path makes Gson return null so the files key is left out.
        List<String> path_list = new Gson().fromJson(path, type);
        //未选择图片
        if (path_list != null) {
            par.put("files", TextUtils.join(",", path_list));
        }
        par.put("userInfo.id", userId);
        new OkHttpUtil(FabiaoActivity.this).post("http://server.example:8888/app/bookCircle/releaseBookCircle", par, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("上传照片返回5", "=======" + content);
                ToastUtils.showSuccessToasty(FabiaoActivity.this, "提交成功");
                // The screen closes only after the server accepts the post.
                FabiaoActivity.this.finish();
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPreview(int position, boolean isSelected) {
        // Opens the pager at the tapped photo; the delete button appears only for selected photos,
        // and the edited list returns under REQUEST_CODE_LOOK.
        Intent intent = new Intent(FabiaoActivity.this, PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("show_delete", isSelected);
        if (isSelected) {
            intent.putExtra("photos", selectedPhotos);
        } else {
            intent.putExtra("photos", urls);
        }
        startActivityForResult(intent, REQUEST_CODE_LOOK);
    }

    @Override
    public void onPick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(FabiaoActivity.this);
        // Nine matches the cap enforced in onActivityResult.
        intent.setPhotoCount(9);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = null;
        // Picker results are appended to the existing selection: with 7 already chosen and 4
        // picked, the list reaches 11, a toast is shown and subList(9, 11).clear() leaves 9.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
            if (selectedPhotos.size() > 9) {
                ToastUtils.showErrorToasty(FabiaoActivity.this, "最多只能传九张图片");
                selectedPhotos.subList(9, selectedPhotos.size()).clear();
            }
            adviceAddPicLayout.setPaths(selectedPhotos);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOOK) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The pager returns the full remaining list, so the selection is replaced; with no
            // data, the selection ends up empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            adviceAddPicLayout.setPaths(selectedPhotos);

        }
    }
}
