/*
 * Presents a fixed list of eleven grade labels and saves the one the user taps as the grade in the
 * user's profile. onCreate binds the injected RecyclerView before initView fills and wires it. A
 * tap posts the label text with the stored user id. A successful reply shows a toast and closes
 * the screen, while a failure shows a toast and leaves the list open for another choice.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 选择年级
 */
public class GradeSelectActivity extends BaseActivity {


    /**
     * Injected by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private TextView tv_title;
    private List<String> datas;
    private AbsReAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        // Must follow bind, because initView uses the injected recycleview.
        initView();
    }

    private void initView() {
        tv_title=(TextView) findViewById(R.id.title_context);
        tv_title.setText("选择年级");
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setHasFixedSize(true);
        // The order of this list fixes each row's position, and the click listener turns that
        // position back into a label through this same list.
        datas=new ArrayList<>();
        datas.add("一年级");
        datas.add("二年级");
        datas.add("三年级");
        datas.add("四年级");
        datas.add("五年级");
        datas.add("六年级");
        datas.add("七年级");
        datas.add("八年级");
        datas.add("九年级");
        datas.add("高中");
        datas.add("职高");
        adapter = new AbsReAdapter<String>(recycleview,datas,R.layout.item_textview) {
            @Override
            public void showData(ViewHolder holder, String item, int position, boolean isScrolling) {
                TextView  item_textview = (TextView) holder.getView(R.id.item_textview);
                item_textview.setText(item);
            }
        };
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The label text itself is sent as the grade, not its index; tapping the tenth row
                // sends 高中.
                http_grade(datas.get(position));
            }
        });
    }

    private void http_grade(String grade) {
        Map<String,Object> params = new HashMap<>();
        // The id falls back to an empty string when none is stored, and that empty id is then sent
        // as it is.
        params.put("id",DefaultShared.getStringValue(this,"id",""));
        params.put("grade",grade);
        new OkHttpUtil(this).post("http://api.edu-app.example:8888/app/user/updateUserInfo",params,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(GradeSelectActivity.this,"修改成功");
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(GradeSelectActivity.this, "修改失败");
            }

            @Override
            public void onStart() {

            }
        });
    }
}
