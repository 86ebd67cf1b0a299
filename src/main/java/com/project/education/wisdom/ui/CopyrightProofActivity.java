/*
 * Lets the user collect up to a limited number of local image, video or other files, upload them,
 * register them as rights works on the server, and open the pay page with the result. Adding
 * starts in onViewClicked, passes through addFile and a storage permission request to SelectFile,
 * and ends in callback, which fills beans and filePaths and calls refreshInfo. Submitting runs
 * startUpload, then uploadFile, then authenticFile, then startPager; each step starts the next
 * from its success callback, and the loading dialog in dialog stays open across the chain.
 * EventBus messages can clear the list or close the screen.
 */
package com.project.education.wisdom.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.google.gson.Gson;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CopyrightProofAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.CopyrightFile;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.SelectFile;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;
import com.project.education.wisdom.utils.permissions.PermissionsResultAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 简介：版权认证
 */
public class CopyrightProofActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    private static final String TAG = "CopyrightProofActivity";

    @BindView(R.id.proofIv)
    ImageView proofIv;
    @BindView(R.id.proofTv)
    TextView proofTv;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.protocolCb)
    CheckBox protocolCb;
    @BindView(R.id.protocolCb2)
    CheckBox protocolCb2;

    /**
     * Created fresh in startUpload for each submit; every network callback reaches it through this
     * field.
     */
    private Dialog dialog;
    /**
     * Same list instance the adapter draws from, so changing it and then calling refreshInfo is
     * enough to update the rows.
     */
    private List<CopyrightProofAdapter.Bean> beans;
    private CopyrightProofAdapter adapter;
    private SelectFile selectFile;
    /**
     * Local paths of the listed files, used only for duplicate checks; callback and removeItem
     * keep it in step with beans.
     */
    private List<String> filePaths;

    /**
     * Read once in initView from the stored "id" value; if it is empty, authenticFile stops before
     * posting.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_proof;
    }

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.authen_pro_title);

        userId = DefaultShared.getStringValue(this, "id", "");

        beans = new ArrayList<>();
        filePaths = new ArrayList<>();
        adapter = new CopyrightProofAdapter(this, beans);
        listview.setAdapter(adapter);

        listview.setOnItemLongClickListener(this);

        selectFile = new SelectFile(this);

        // Paired with the unregister call in onDestroy, so onEvent receives messages only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to SelectFile, which turns a picker result into the paths passed
        // to callback.
        selectFile.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.addImageTv, R.id.addVideoTv, R.id.addFileTv,
            R.id.goProofTv, R.id.checkProtocolTv, R.id.checkProtocol2Tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImageTv:
                // The three add buttons do nothing, with no message, unless both agreement boxes
                // are checked; each button passes its own type code through to
                // SelectFile.startFile.
                if (protocolCb.isChecked() && protocolCb2.isChecked()) {
                    addFile(10);
                }
                break;
            case R.id.addVideoTv:
                if (protocolCb.isChecked() && protocolCb2.isChecked()) {
                    addFile(11);
                }
                break;
            case R.id.addFileTv:
                if (protocolCb.isChecked() && protocolCb2.isChecked()) {
                    addFile(12);
                }
                break;
            case R.id.goProofTv:
                // The first box is checked first, so when both are unchecked only the first toast
                // appears.
                if (!protocolCb.isChecked()) {
                    ToastUtils.show(this, "请选取承诺书协议");
                } else if (!protocolCb2.isChecked()) {
                    ToastUtils.show(this, "请选取版权确权协议");
                } else {
                    startUpload();
                }
                break;
            case R.id.checkProtocolTv:
                startActivity(ProtocolActivity.rightProtocol(this));
                break;
            case R.id.checkProtocol2Tv: {
                // The title and body are passed as string resource ids (ints) under "title" and
                // "data", not as text.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", R.string.protocol_2_right_title);
                intent.putExtra("data", R.string.protocol_2_right_content1);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Checks the file limit before the stored "isYsxy" flag. A full list shows a toast, while a
     * false or missing flag returns silently.
     */
    private void addFile(int type) {
        if (beans.size() >= AppConstant.MAX_FILE_NUMBER) {
            Toast.makeText(this, "文件总数最多10个", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isYsxy = DefaultShared.getBooleanValue(this, "isYsxy", false);
        if (!isYsxy) {
            return;
        }
        initPermission(type);
    }

    private void initPermission(final int type) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Asks the picker only for the free slots. With a limit of 10 and 3 files
                        // listed, number is 7.
                        int number = AppConstant.MAX_FILE_NUMBER - beans.size();
                        selectFile.startFile(type, number, callback);
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(CopyrightProofActivity.this, "访问SD卡权限失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Skips any path already in filePaths, exact string match, and shows a toast with that file's
     * name. filePaths grows inside the loop, so a path repeated within one batch is also caught.
     */
    SelectFile.Callback callback = new SelectFile.Callback() {
        @Override
        public void chooseFileResult(List<String> paths) {
            for (String path : paths) {
                if (filePaths.contains(path)) {
                    Toast.makeText(CopyrightProofActivity.this,
                            String.format("%s文件已经存在", new File(path).getName()), Toast.LENGTH_SHORT).show();
                    continue;
                }
                filePaths.add(path);
                beans.add(new CopyrightProofAdapter.Bean(path));
            }
            refreshInfo();
        }
    };

    /**
     * Shows the empty hint when there are no files and the list otherwise, then always redraws the
     * adapter. The visibility checks only skip setting a value the view already has.
     */
    private void refreshInfo() {
        if (beans.size() == 0) {
            if (proofTv.getVisibility() != View.VISIBLE) {
                proofTv.setVisibility(View.VISIBLE);
            }
            if (listview.getVisibility() != View.GONE) {
                listview.setVisibility(View.GONE);
            }
        } else {
            if (proofTv.getVisibility() != View.GONE) {
                proofTv.setVisibility(View.GONE);
            }
            if (listview.getVisibility() != View.VISIBLE) {
                listview.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CopyrightProofAdapter.Bean bean = beans.get(position);
        // Puts only this row into edit mode; what edit mode shows is decided by the adapter.
        // Returning false reports the long press as not consumed.
        bean.isEdit = true;
        refreshInfo();
        return false;
    }

    /**
     * The path must be read from beans.get(position) before that row is removed; position must be
     * a valid index into beans.
     */
    public void removeItem(int position) {
        filePaths.remove(beans.get(position).filePath);
        beans.remove(position);
        refreshInfo();
    }

    private void startUpload() {
        if (beans.size() == 0) {
            Toast.makeText(CopyrightProofActivity.this, "请添加文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed in an onError callback, when a request stops early, or once the
        // rights response arrives.
        dialog = LoadingUtils.createLoadingDialog(CopyrightProofActivity.this, "");
        // Paths are collected in list order, and that order is how the server's returned paths are
        // matched back to rows.
        List<String> paths = new ArrayList<>();
        for (CopyrightProofAdapter.Bean bean : beans) {
            paths.add(bean.filePath);
        }
        uploadFile(paths);
    }

    private void uploadFile(List<String> paths) {
        String url = "http://app-server.example:8888/app/fileUpload";
        new OkHttpUtil(this).uploadFile(paths, url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                if (CopyrightProofActivity.this == null) {
                    return;
                }
                // An empty response closes the dialog and ends the chain without a message.
                if (TextUtils.isEmpty(data)) {
                    dialog.dismiss();
                    return;
                }
                Log.e(TAG, "上传认证文件__" + data);
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                // Entry i of result.path (a JSON array of the paths) is stored on beans[i]. The
                // server must return at most beans.size() entries, in upload order.
                com.alibaba.fastjson.JSONArray paths = JSON.parseArray((String) JSONPath.eval(json, "$.result.path"));
                int length = paths.size();
                for (int i = 0; i < length; i++) {
                    String fileServerPath = paths.getString(i);
                    beans.get(i).fileServerPath = fileServerPath;
                }

                // On success the dialog stays open; authenticFile or its callbacks close it.
                authenticFile();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends one record per listed file, each with the user id, the file name, the server path
     * stored by uploadFile and the same fixed values. Gson turns the list into a JSON array.
     */
    private void authenticFile() {
        if (TextUtils.isEmpty(userId)) {
            dialog.dismiss();
            return;
        }
        List<CopyrightFile> files = new ArrayList<>();
        for (CopyrightProofAdapter.Bean bean : beans) {
            CopyrightFile copyrightFile = new CopyrightFile(userId, bean.name, bean.fileServerPath, "1", "199", "");
            files.add(copyrightFile);
        }

        Gson gson = new Gson();
        String json = gson.toJson(files);

        String url = "http://app-server.example:8888/core/rightWorks/adds";
        new OkHttpUtil(this).postJson(url, json, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                if (CopyrightProofActivity.this == null) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    dialog.dismiss();
                    return;
                }
                Log.e(TAG, "确权__" + data);
                // The dialog closes before the body is checked; a body of exactly "-1" then ends
                // the flow without opening the pay page.
                dialog.dismiss();
                if ("-1".equals(data)) {
                    return;
                }
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                // Reads each entry's id in order. With two entries in result, ids becomes [id0,
                // id1].
                int length = JSONPath.size(json, "$.result");
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    String id = (String) JSONPath.eval(json, "$.result[" + i + "].id");
                    ids.add(id);
                }

                startPager(ids);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
            }
        });
    }

    /**
     * "data" carries the number of listed files, not ids.size(); "data1" carries the returned
     * record ids.
     */
    private void startPager(ArrayList<String> ids) {
        Intent intent = new Intent(this, CopyrightPayActivity.class);
        intent.putExtra("data", beans.size());
        intent.putStringArrayListExtra("data1", ids);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(EventMessage messge) {
        // EVENT_PROOF empties both lists and redraws, so the screen can be used again;
        // EVENT_PROOF_FINISH closes it. Any other message is ignored.
        switch (messge.what) {
            case AppConstant.EVENT_PROOF:
                beans.clear();
                filePaths.clear();
                refreshInfo();
                break;
            case AppConstant.EVENT_PROOF_FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the picker helper after unregistering, since no picker result or event should
        // arrive after this point.
        selectFile.relase();
    }
}
