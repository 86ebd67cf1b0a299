/*
 * Edits a comic through a grid of photo slots driven by a SelectPhoto helper. The helper is shared
 * with the adapter. The activity forwards activity results to the helper and permission results to
 * PermissionsManager. The menu action builds a save dialog, and the helper is released on destroy.
 */
package com.project.education.wisdom.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CartoonBookEditorAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.utils.DialogUtils;
import com.project.education.wisdom.utils.SelectPhoto;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;

/**
 *  编辑原型漫画
 */
public class CartoonBookEditorActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView gridView;

    private CartoonBookEditorAdapter adapter;
    /**
     * Created in initView and used by onActivityResult and onDestroy, so both assume initView has
     * run.
     */
    private SelectPhoto selectPhoto;
    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.quxiao);
        rightIv.setImageResource(R.mipmap.duihao);
        rightIv.setVisibility(View.VISIBLE);
        selectPhoto=new SelectPhoto();
        adapter=new CartoonBookEditorAdapter(this,selectPhoto);
        gridView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cartoonbook_editor;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchET:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code. The helper decides which results are its own.
        selectPhoto.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the PermissionsManager singleton, without calling super.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void menu() {
        save();
    }
    private void save(){
        // Inflates the dialog layout and builds the dialog from it. The four buttons get one
        // shared listener below.
        final View view= DialogUtils.grenerateView(this, R.layout.dialog_practise_save);
        final AlertDialog alertDialog=DialogUtils.grenerateDialog(this,view);
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // Saving passes false to showUploadStatus, while saving as a draft passes
                    // true.
                    case R.id.savetv:
                        DialogUtils.showUploadStatus(CartoonBookEditorActivity.this,false);
                        break;
                    case R.id.drafttv:
                        DialogUtils.showUploadStatus(CartoonBookEditorActivity.this,true);
                        break;
                }
                // No-save and cancel have no case, so they only show the toast and close the
                // dialog.
                ToastUtils.testShow(CartoonBookEditorActivity.this);
                alertDialog.dismiss();
            }
        };
        view.findViewById(R.id.savetv).setOnClickListener(onClickListener);
        view.findViewById(R.id.drafttv).setOnClickListener(onClickListener);
        view.findViewById(R.id.nosavetv).setOnClickListener(onClickListener);
        view.findViewById(R.id.canceltv).setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the photo helper after the base teardown.
        selectPhoto.relase();
    }
}
