/*
 * Lets the user name a work, pick one file with the system picker and submit it in two network
 * steps. Picking a file fills path and selectedPhotos. On commit, if a path is set, the file is
 * uploaded first, the stored location is read from the upload reply, and it is passed to the
 * record submission; with no path set, the upload is skipped and the record is submitted directly.
 * The loading dialog created on commit is shared by both callbacks and dismissed on each error or
 * result branch. The submission sends the name, the fixed file type 2 and the user id read from
 * shared preferences at creation.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LargeFileActivity extends AppCompatActivity implements  View.OnClickListener{

    private ImageView fgFanhui;
    private ImageView fgWenjian;
    private ImageView fgQueding;
    private EditText fgBeizhu;
    private EditText fgName;
    private ImageView fgShanchu;
    private TextView fgTextFile;
    /**
     * Set only from the upload reply. It holds the raw "path" string that http_sumbit parses as a
     * JSON list, and it stays null until an upload succeeds.
     */
    private String filePath ;
    private Dialog dialog=null;
    /**
     * Local path of the picked file. An empty value at commit time means nothing was picked, so
     * the upload step is skipped.
     */
    private String path="";
    private TextView file_Name;
    private String content="";
    private String name;
    private String type="";
    private String userId="";
    private String photo="";

    /**
     * Files handed to the multipart upload. onActivityResult keeps it at one entry at most.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.large_file_activity);
        // The stored "id" preference becomes the userInfo.id field of the submission, and it stays
        // empty when nothing is stored.
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    private void initView() {
        fgFanhui = (ImageView) findViewById(R.id.large_File_img_left);
        fgWenjian = (ImageView) findViewById(R.id.large_file_text_file);
        fgQueding = (ImageView) findViewById(R.id.large_file_commit);
        fgBeizhu = (EditText) findViewById(R.id.large_file_edit_beizhu);
        fgName = (EditText) findViewById(R.id.large_file_edit_name);
        fgShanchu = (ImageView) findViewById(R.id.large_file_edit_delete);
        fgTextFile = (TextView) findViewById(R.id.large_file_text_name);


        fgFanhui.setOnClickListener(this);
        fgWenjian.setOnClickListener(this);
        fgQueding.setOnClickListener(this);
        fgBeizhu.setOnClickListener(this);
        fgName.setOnClickListener(this);
        fgShanchu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.large_File_img_left:
                finish();
                break;
            case R.id.large_file_commit:
                // Created before the name check so every branch below can dismiss it; the
                // empty-name branch dismisses it at once.
                dialog= LoadingUtils.createLoadingDialog(LargeFileActivity.this, "正在提交...");
                if (!TextUtils.isEmpty(fgName.getText().toString())) {
                    if (!TextUtils.isEmpty(path)) {
                        http_update();
                    } else {
                        http_sumbit(filePath);
                    }
                }else{
                    ToastUtils.showErrorToasty(this, "作品名称不能为空");
                    dialog.dismiss();
                }
                break;
            case R.id.large_file_edit_delete:
                fgName.setText("");
                break;
            case R.id.large_file_text_file:
                // The picker opens only when the stored "isYsxy" flag is true; otherwise the tap
                // does nothing.
                Boolean ysxy= (Boolean) DefaultShared.getBooleanValue(LargeFileActivity.this,"isYsxy",false);
                if (ysxy) {
                    initPermission();
                }
                break;
            default:
                break;
        }
    }

    private void initPermission() {
        // Storage read and write are requested together, and the picker intent is launched only
        // from onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(LargeFileActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted, and CATEGORY_OPENABLE limits the choices to items
                // that can be opened as a stream.
                intent.setType("*/*");
                // Request code 1 is not checked in onActivityResult, which reacts to any result
                // that carries data.
                startActivityForResult(intent, 1);
            }
            @Override
            public void onDenied(String permission) {
                Toast.makeText(LargeFileActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick usually returns no Intent, so the earlier selection is kept.
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        ContentResolver resolver = getContentResolver();
        // The row behind the returned URI is queried so the file-system path can be read from its
        // DATA column.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
            // Each pick replaces the earlier one in the list sent by the upload.
            selectedPhotos.clear();
            selectedPhotos.add(path);
            fgTextFile.setText(path);
            return;
        }
        // An empty cursor leaves path and the selection unchanged.
        if(cursor.moveToFirst()){
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Providers without a DATA column give index -1, so the URI's own path is used
            // instead.
            path = index >= 0 ? cursor.getString(index) : uri.getPath();
            selectedPhotos.clear();
            selectedPhotos.add(path);
            fgTextFile.setText(path);
        }
        cursor.close();
    }

    /**
     *  请求网络接口
     */
    private void http_update(){

        // Uploads the files in selectedPhotos with no extra form fields. The reply must hold a
        // "result" object whose "path" is stored into filePath before the record is submitted.
        new OkHttpUtil(this).FileSend(selectedPhotos, new HashMap<String,Object>(), "http://edu-server.example:8888/auth/app/fileUpload", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String string) throws JSONException {
                Log.e("上传照片返回", "======="+string);

                // A reply without "result" or "path" throws JSONException from this callback, so
                // http_sumbit is not reached.
                JSONObject jsonObject = new JSONObject(string).getJSONObject("result");
                filePath=jsonObject.getString("path");
                Log.e("做品确权10", "======="+filePath);
                http_sumbit(filePath);
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Builds the form map and posts the work record. The parameter hides the field of the same
     * name, so only the argument passed in is read.
     */
    private void http_sumbit(String filePath){

        Map map=new HashMap();
        map.put("name", fgName.getText().toString());
        Type listType = new TypeToken<List<String>>(){}.getType();
        Gson gson=new Gson();
        // filePath is expected to be a JSON array of strings. For ["docs/a.pdf"] the list has one
        // entry and "docs/a.pdf" is sent. A null argument makes Gson return null.
        List<String> list = gson.fromJson(filePath, listType);
        // With no uploaded path the request carries no "filePath" field.
        if(list != null && !list.isEmpty()) {
            map.put("filePath",list.get(0));
        }
        // Every submission from this screen sends 2 as its file type.
        map.put("fileType", 2);
        map.put("userInfo.id",userId);

        new OkHttpUtil(LargeFileActivity.this).post("http://edu-server.example:8888/auth/app/rightCopyWorksInfo/addRightCopyWordsInfo", map
                , new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess( String string) throws JSONException {
                        Log.e("做品确权100", "=======" + string);
                        JSONObject jsonObject=new JSONObject(string);
                        // "操作成功" closes the screen; any other value shows a failure toast.
                        String s=jsonObject.getString("result");
                        if(s.equals("操作成功")){
                            ToastUtils.show(LargeFileActivity.this,"提交成功");
                            finish();
                            dialog.dismiss();
                        }else{
                            ToastUtils.showErrorToasty(LargeFileActivity.this,"上传失败");
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onStart() {

                    }
                });
    }


}
