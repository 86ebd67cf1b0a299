/*
 * Lists practice items parsed from a bundled JSON string resource, with no network request. A
 * handler fills the list 1.5 s after start, and pull-to-refresh or load-more parse the same
 * resource again. Each pass replaces the list contents and notifies the adapter. Item taps, the
 * create button and the menu all open the editor.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CartoonBookAdapter;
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

public class CartoonBookActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<Practise> practises;
    private CartoonBookAdapter adapter;
    /**
     * Any message refreshes; the what value is not read.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };
    @Override
    protected void initView() {
        leftIv.setImageResource( R.mipmap.yuanchuang_fanhui);
        practises =new ArrayList<Practise>();
        adapter=new CartoonBookAdapter(this, practises);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Delays the first fill by 1500 ms. Until then the loading layout stays in place of the
        // content.
        handler.sendEmptyMessageDelayed(1,1500);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshInfo();
                // refreshInfo runs synchronously, so the refresh indicator simply closes after a
                // fixed 2000 ms.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshInfo();
                // Load-more reloads the same data instead of adding a page.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    private void refreshInfo() {
        Type type = new TypeToken<ArrayList<Practise>>(){}.getType();
        Gson gson=new Gson();
        // The resource must hold a JSON array of Practise objects. addAll below needs a non-null
        // list.
        ArrayList<Practise> tempitemInfos = gson.fromJson(getResources().getString(R.string.pract_test),type);
        // Clearing before addAll makes every refresh replace the list, so repeated refreshes never
        // duplicate items.
        practises.clear();
        practises.addAll(tempitemInfos);
        // The list is never null here. The right icon appears once there are items and is not
        // hidden again.
        if(practises!=null && practises.size()>0){
            rightIv.setImageResource(R.mipmap.yuanchuang_chuangzuo);
            rightIv.setVisibility(View.VISIBLE);
        }
        loading.showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startEditor();
    }

    @OnClick({R.id.createBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchET:
                ToastUtils.testShow(this);
                break;
            case R.id.createBt:
                startEditor();
                break;
        }
    }

    /**
     * Opens the editor, the same as tapping an item or the create button.
     */
    @Override
    protected void menu() {
        startEditor();
    }

    private void startEditor(){
        Intent intent=new Intent(this, CartoonBookEditorActivity.class);
        startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_cartoonbook;
    }


}
