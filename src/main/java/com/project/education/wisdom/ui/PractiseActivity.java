/*
 * Lists practice items and leads to the editor screen. initView connects a PractiseAdapter to a
 * list that it shares with this activity. refreshInfo fills that list from JSON held in the
 * pract_test string resource: once 1.5 s after start through the handler, and again on each
 * pull-to-refresh or load-more. A row tap, the createPractise button and the header's menu action
 * each open PractiseEditorActivity.
 */
package com.project.education.wisdom.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.PractiseAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.Practise;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PractiseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The adapter reads this same instance, so refreshInfo changes it in place and never replaces
     * it.
     */
    private List<Practise> practises;

    private PractiseAdapter adapter;

    @BindView(R.id.searchET)
    EditText searchET;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.listview)
    ListView listview;


    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        practises = new ArrayList<>();
        adapter = new PractiseAdapter(this, practises);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // handleMessage does not check the message code 1. Any delivered message triggers a
        // reload, here 1500 ms after initView.
        handler.sendEmptyMessageDelayed(1, 1500);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshInfo();
                // The reload is synchronous, so by this point the items are already in place. The
                // header just closes 2000 ms later.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshInfo();
                // Load-more reloads the whole list rather than appending, so the footer closes
                // after 2000 ms with the same items as before.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };

    private void refreshInfo() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Practise>, so Gson
        // builds Practise objects rather than maps.
        Type listType = new TypeToken<ArrayList<Practise>>() {
        }.getType();
        Gson gson = new Gson();
        List<Practise> list = (ArrayList) gson.fromJson(getResources().getString(R.string.pract_test), listType);
        // Clearing and refilling keeps the list's identity. For example, three parsed items leave
        // exactly three rows, whatever was shown before.
        practises.clear();
        practises.addAll(list);
        // The right-hand create icon appears once at least one item is loaded and is never hidden
        // again here.
        if (practises != null && practises.size() > 0) {
            rightIv.setImageResource(R.mipmap.yuanchuang_chuangzuo);
            rightIv.setVisibility(View.VISIBLE);
        }
        // Swaps the loading indicator for the content before telling the adapter that its rows
        // changed.
        loading.showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startEditor();
    }

    @OnClick(R.id.createPractise)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchET:
                ToastUtils.testShow(this);
                break;
            case R.id.createPractise:
                startEditor();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practise;
    }

    @Override
    protected void menu() {
        startEditor();
    }

    private void startEditor() {
        Intent intent = new Intent(PractiseActivity.this, PractiseEditorActivity.class);
        startActivity(intent);
    }
}
