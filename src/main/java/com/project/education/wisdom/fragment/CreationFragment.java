/*
 * Shows a loading screen over a list and, 1500 ms after the view is built, switches it to content
 * by attaching a CreationAdapter to the list; pull-to-refresh and load-more repeat that same
 * switch. Five image buttons, wired through ButterKnife's @OnClick, each open their own screen
 * when the inherited userId passes the StringUtil.isNull check, and otherwise open LoginActivity.
 * ButterKnife.bind in onCreateView fills the view fields, so initview and every later step depend
 * on that call having run first.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CreationAdapter;
import com.project.education.wisdom.base.BaseFragment;
import com.project.education.wisdom.ui.CartoonBookActivity;
import com.project.education.wisdom.ui.PractiseActivity;
import com.project.education.wisdom.ui.ProductionActivity;
import com.project.education.wisdom.ui.VideoSpaceActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CreationFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView; refreshInfo switches it from the loading state
     * to content.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Created once in initview with the fragment's context, then attached to listview again each
     * time refreshInfo runs.
     */
    private CreationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载自定义布局后，使用ButterKnife框架注册布局
        View view = inflater.inflate(R.layout.fragment_creation, null);
        // Must run before initview, which reads refreshLayout directly and, through the delayed
        // message, loading and listview.
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    private void initview() {
        adapter = new CreationAdapter(getContext());


        //延迟 1500 毫秒加载数据
        handler.sendEmptyMessageDelayed(1, 1500);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshInfo();
                // finishRefresh(2000) closes the header after a fixed 2000 ms delay, not when any
                // data arrives, since refreshInfo only re-attaches the adapter.
                refreshLayout.finishRefresh(2000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshInfo();
                // The footer closes after the same fixed 2000 ms; load-more re-runs refreshInfo
                // rather than adding any items here.
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    /**
     * Created with the Looper of the thread that constructs the fragment, so handleMessage runs on
     * that thread; it ignores msg.what, so the delayed message 1 from initview, like any other
     * message, leads to refreshInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };

    /**
     * Hides the loading state and attaches the adapter; each refresh and load-more calls it again
     * and sets the same adapter instance once more.
     */
    private void refreshInfo() {
        loading.showContent();
        listview.setAdapter(adapter);
    }


    /**
     * One handler serves all five buttons; in each case, when StringUtil.isNull reports the
     * inherited userId as null, the user goes to LoginActivity instead of the button's screen.
     */
    @OnClick({R.id.penIV, R.id.writerIV, R.id.spaceIV, R.id.toprankIV, R.id.productionIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //练习册
            case R.id.penIV:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), PractiseActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Every case passes the same "Where" value, "paiming", whichever button was
                    // tapped.
                    intent.putExtra("Where","paiming");
                    startActivity(intent);
                }
                break;
            //漫画生成器
            case R.id.writerIV:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), CartoonBookActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where","paiming");
                    startActivity(intent);
                }
                break;
            //我的空间
            case R.id.spaceIV:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), VideoSpaceActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where","paiming");
                    startActivity(intent);
                }
                break;
            //原创区排名
            case R.id.toprankIV:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), PaimingActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where","paiming");
                    startActivity(intent);
                }
                break;
            //课本生成器
            case R.id.productionIv:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), ProductionActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where","paiming");
                    startActivity(intent);
                }
                break;
        }
    }
}
