/*
 * Editor screen for a practice entry. initView shows the first item of the pract_test JSON in
 * read-only text views beside the title and content inputs. The header's check-mark menu action
 * calls save, which builds a dialog with save, draft, don't-save and cancel choices. Save and
 * draft show an upload status through DialogUtils, with the draft flag true only for draft. Every
 * choice then shows a test toast and dismisses the dialog.
 */
package com.project.education.wisdom.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.Practise;
import com.project.education.wisdom.utils.DialogUtils;
import com.project.education.wisdom.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PractiseEditorActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.contentTv)
    TextView contentTv;

    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.contentEt)
    EditText contentEt;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.quxiao);
        rightIv.setImageResource(R.mipmap.duihao);
        rightIv.setVisibility(View.VISIBLE);

        Type listType = new TypeToken<ArrayList<Practise>>() {
        }.getType();
        Gson gson = new Gson();
        // The JSON is parsed afresh on each start, and nothing is shared with PractiseActivity's
        // list.
        List<Practise> list = (ArrayList) gson.fromJson(getResources().getString(R.string.pract_test), listType);

        // Needs at least one element, because an empty JSON array makes get(0) throw.
        titleTv.setText(list.get(0).getTitle());
        timeTv.setText(list.get(0).getTime());
        contentTv.setText(list.get(0).getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practise_editor;
    }

    @Override
    protected void menu() {
        save();
    }

    @OnClick(R.id.titleTv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    private void save() {
        View linView = DialogUtils.grenerateView(PractiseEditorActivity.this, R.layout.dialog_practise_save);
        // Declared final so the click listener below can reach it and dismiss it.
        final AlertDialog alertDialog = DialogUtils.grenerateDialog(this, linView);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nosavetv and canceltv match no case, so they only reach the toast and the
                // dismiss below.
                switch (v.getId()) {
                    case R.id.savetv:
                        //保存
                        DialogUtils.showUploadStatus(PractiseEditorActivity.this, false);
                        break;
                    case R.id.drafttv:
                        //草稿
                        DialogUtils.showUploadStatus(PractiseEditorActivity.this, true);
                        break;
                }
                ToastUtils.testShow(PractiseEditorActivity.this);
                alertDialog.dismiss();
            }
        };
        // One shared listener tells all four buttons apart by view id.
        linView.findViewById(R.id.savetv).setOnClickListener(onClickListener);
        linView.findViewById(R.id.drafttv).setOnClickListener(onClickListener);
        linView.findViewById(R.id.nosavetv).setOnClickListener(onClickListener);
        linView.findViewById(R.id.canceltv).setOnClickListener(onClickListener);
    }
}
