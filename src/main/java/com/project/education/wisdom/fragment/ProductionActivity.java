/*
 * Lets the user name a work, choose its category and optionally pick a file, then submits it to
 * the server. On confirm, the name is checked first. If a file path was picked, http_update
 * uploads the file and passes the returned path string to http_sumbit; otherwise http_sumbit runs
 * directly with the filePath field. The category tiles set the type code sent with the submission
 * and swap the tile images to mark the choice. File picking goes through a storage permission
 * request, and the picker's result fills path and selectedPhotos.
 */
package com.project.education.wisdom.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ProductionActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView fgFanhui;
    private ImageView fgWenjian;
    private ImageView fgGongshi;
    private LinearLayout fgGongshiTitle;
    private RelativeLayout relativeLayout;
    private ImageView fgShenying;
    private ImageView fgSheji;
    private ImageView fgHuihua;
    private ImageView fgQita;
    private ImageView fgQueding;
    private EditText fgBeizhu;
    private EditText fgName;
    private ImageView fgShanchu;
    /**
     * Created afresh on each confirm click and dismissed when validation fails, when the
     * submission gets a response, or when either request reports an error.
     */
    private Dialog dialog = null;
    private TextView file_Name;
    /**
     * Local path of the picked file. A non-empty value sends confirm through the upload route.
     */
    private String path = "";
    private String content = "";
    /**
     * Category code sent as "type". The default matches the photography tile, which also sets
     * "103".
     */
    private String type = "103";
    private String userId="";
    /**
     * Holds only the latest picked file, which is what is sent in the upload.
     */
    private ArrayList<String> selectedPhotos =new ArrayList<>();
    /**
     * JSON text returned by the upload, which http_sumbit parses as a list of strings. It stays
     * null until an upload succeeds.
     */
    private String filePath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.production_activity);
        // The stored user id is sent as "userInfo.id" with the submission.
        userId= DefaultShared.getStringValue(this,"id","");
        initView();
    }


    private void initView() {
        fgFanhui = (ImageView) findViewById(R.id.production_left);
        fgWenjian = (ImageView) findViewById(R.id.production_file);
        fgGongshi = (ImageView) findViewById(R.id.production_gongshi);
        fgGongshiTitle = (LinearLayout) findViewById(R.id.production_title);
        fgShenying = (ImageView) findViewById(R.id.production_sheying);
        fgSheji = (ImageView) findViewById(R.id.production_shejii);
        fgHuihua = (ImageView) findViewById(R.id.production_huihua);
        fgQita = (ImageView) findViewById(R.id.production_qita);
        fgQueding = (ImageView) findViewById(R.id.production_confirm);
        fgBeizhu = (EditText) findViewById(R.id.production_beizhu);
        fgName = (EditText) findViewById(R.id.production_name);
        fgShanchu = (ImageView) findViewById(R.id.production_shanchu);
        file_Name=findViewById(R.id.production_file_name);
        relativeLayout = (RelativeLayout) findViewById(R.id.production_gongshi_title);
        fgFanhui.setOnClickListener(this);
        fgWenjian.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        fgGongshiTitle.setOnClickListener(this);
        fgShenying.setOnClickListener(this);
        fgSheji.setOnClickListener(this);
        fgHuihua.setOnClickListener(this);
        fgQita.setOnClickListener(this);
        fgQueding.setOnClickListener(this);
        fgBeizhu.setOnClickListener(this);
        fgName.setOnClickListener(this);
        fgShanchu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.production_beizhu:
                // Every tap on the note field clears its text.
                fgBeizhu.setText("");
                break;
            case R.id.production_confirm:
                // The dialog is created before validation, so the empty-name branch must dismiss
                // it before returning.
                dialog = LoadingUtils.createLoadingDialog(this, "正在提交...");
                if (TextUtils.isEmpty(fgName.getText().toString())) {
                    ToastUtils.showErrorToasty(ProductionActivity.this, "作品名称不能为空");
                    dialog.dismiss();
                    return;
                }
                // With a picked file, the upload runs first and triggers the submission from its
                // callback. Without one, the submission is sent straight away.
                if (!TextUtils.isEmpty(path)) {
                    http_update();
                    return;
                }
                http_sumbit(filePath);
                break;
            case R.id.production_file:
                // Picking a file only continues when the stored "isYsxy" flag is true. Otherwise
                // the click does nothing.
                Boolean mBoole = DefaultShared.getBooleanValue(this, "isYsxy", false);
                if (mBoole) {
                    initPermission();
                }
                break;
            case R.id.production_gongshi_title:
                // Toggles the collapsible panel and swaps the header icon to match its new state.
                if (fgGongshiTitle.getVisibility() == View.GONE) {
                    fgGongshi.setImageResource(R.mipmap.chuangjian_xuanzhong_yuan);
                    fgGongshiTitle.setVisibility(View.VISIBLE);
                    return;
                }
                fgGongshi.setImageResource(R.mipmap.chuangjianquequan_yuan);
                fgGongshiTitle.setVisibility(View.GONE);
                break;
            case R.id.production_huihua:
                // This tile and the next both send "199". Each category case resets all four tile
                // images so that only the chosen tile shows its highlighted image.
                type = "199";
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_lvse_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
            case R.id.production_left:
                finish();
                break;
            case R.id.production_qita:
                type = "199";
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_lvse_qita);
                break;
            case R.id.production_shanchu:
                fgName.setText("");
                break;
            case R.id.production_shejii:
                type = "104";
                fgShenying.setImageResource(R.mipmap.chuangjian_lbaise_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_lvse_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
            case R.id.production_sheying:
                type = "103";
                fgShenying.setImageResource(R.mipmap.chuangjian_sheying);
                fgSheji.setImageResource(R.mipmap.chuangjian_sheji);
                fgHuihua.setImageResource(R.mipmap.chuangjian_huihua);
                fgQita.setImageResource(R.mipmap.chuangjian_qita);
                break;
        }
    }

    /**
     * 动态申请存储读写权限
     */
    private void initPermission() {
        // Asks for both storage permissions. Once they are granted, it opens a picker for any
        // openable content type with request code 1.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDenied(String permission) {
                // Denial only shows a toast. path stays unchanged, so confirm then takes the
                // no-upload route.
                Toast.makeText(ProductionActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying an Intent is handled, whatever its request and result codes.
        if (data==null){
            return;
        }
        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // With no cursor from the resolver, the URI's own path is used as the file path.
        if (cursor == null) {
            String path1 = uri.getPath();
            path=path1;
            selectedPhotos.clear();
            selectedPhotos.add(path1);
            file_Name.setText(path);
            return;
        }
        // getColumnIndex returns -1 when the column is absent, and the check below then skips the
        // update.
        int dataIndex = cursor.getColumnIndex("_data");
        if (dataIndex >= 0 && cursor.moveToFirst()) {
            // Reads the path from the "_data" column of the first row. If there is no row or no
            // such column, path keeps its previous value.
            path = cursor.getString(dataIndex);
            selectedPhotos.clear();
            selectedPhotos.add(path);
            file_Name.setText(path);
        }
        // Closed only on the cursor branch. The null-cursor branch has already returned.
        cursor.close();
    }

    /**
     * Uploads selectedPhotos with no extra form fields. On success it chains into the submission,
     * and on error it only dismisses the dialog.
     */
    private void http_update() {
        Log.e("做品确权30",  "=======" + selectedPhotos.size());
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.FileSend(
                selectedPhotos,
                new HashMap<String, Object>(),
                "http://service.example:8888/auth/app/fileUpload",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) throws JSONException {
                        Log.e("做品确权20", "=======" + response);
                        JSONObject object = new JSONObject(response);
                        JSONObject object1=object.getJSONObject("result");
                        // Stores the "path" value as raw text, which http_sumbit later decodes as
                        // a JSON string list.
                        filePath=object1.getString("path");
                        Log.e("做品确权10", "=======" + filePath);
                        http_sumbit(filePath);
                    }

                    @Override
                    public void onError(String error) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name. Calls from confirm pass the field, and
     * calls from the upload callback pass the fresh server value.
     */
    private void http_sumbit(String filePath) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", fgName.getText().toString());
        map.put("type", type);
        // fileType is always sent as 1. Only name and type come from the user's input.
        map.put("fileType", 1);
        map.put("userInfo.id",userId);
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // Decodes the JSON list. For example, the text ["a.jpg","b.jpg"] yields a two-item list,
        // and its first item, "a.jpg", is what gets sent. Gson returns null for null input.
        List<String> mlist = new Gson().fromJson(filePath, listType);
        // filePath is null when no file was uploaded
        if (filePath != null && filePath.length() > 0) {
            // Only the first uploaded path is sent.
            map.put("filePath", mlist.get(0));
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://service.example:8888/auth/app/rightCopyWorksInfo/addRightCopyWordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("做品确权100", "=======" + response);
                JSONObject object = new JSONObject(response);
                // The reply's "result" text decides the outcome. An empty string shows a failure
                // toast, the success message closes the screen, and any other text only dismisses
                // the dialog.
                String msg = object.getString("result");
                dialog.dismiss();
                if (msg.equals("")) {
                    ToastUtils.showErrorToasty(ProductionActivity.this, "上传失败");
                } else if (msg.equals("操作成功")) {
                    ToastUtils.show(ProductionActivity.this, "提交成功");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                // Errors only dismiss the dialog, so the form stays filled in and can be submitted
                // again.
                dialog.dismiss();
            }
        });
    }
}
