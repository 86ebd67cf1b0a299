/*
 * Shows a grid of comic columns fetched from a paged web API and opens a list screen for the one
 * tapped. On create, the views are bound, the grid adapter is set over the shared datas list, and
 * page 1 is requested. The response is saved to storage, parsed and appended to datas, and the
 * loading layout then switches to its content, empty or error view. Each item's name is split at
 * its first '-' into a title and a description. Retry clears datas and requests page 1 again.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.MyTextView;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：动漫专栏
 */
public class AnimateCustomActivity extends AppCompatActivity{
    @BindView(R.id.animate_custom_loadinglayout)
    LoadingLayout animLoadinglayout;
    @BindView(R.id.animate_custom_titlelayout)
    RelativeLayout animCustomTitleLayout;
    private GridView animateGrid;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Read by the first request and by the empty check in parsing; nothing here changes it, so it
     * stays 1.
     */
    private int page=1;//请求第一页

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate_custom2);
        ButterKnife.bind(this);
        initView();
    }
    /**初始化组件*/
    private void initView() {
        // Replaces the bound title layout with the back icon view, so the click listener below
        // goes on the back icon and finishes the activity.
        animCustomTitleLayout=(RelativeLayout) findViewById(R.id.animate_custom_back_iv);
        animateGrid=(GridView) findViewById(R.id.animate_custom_gridview);
        animCustomTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimateCustomActivity.this.finish();
            }
        });

        datas = new ArrayList<>();
        // The adapter holds datas itself, so the grid is refreshed by changing datas and then
        // calling notifyDataSetChanged.
        adapter = new AbsAdapter<JavaBean>(AnimateCustomActivity.this,datas,R.layout.activity_animate_custom) {
            @Override
            public void showData(AbsAdapter.ViewHolder viewHolder, JavaBean javaBean, int i) {
                ImageView imgPortrait=(ImageView) viewHolder.getView(R.id.fg_class_out_item_img);
                TextView textView=(TextView) viewHolder.getView(R.id.fg_class_out_item_tv_name);
                MyTextView  desTextView=(MyTextView) viewHolder.getView(R.id.expandable_text);
                String textContent=javaBean.getJavabean2();
                // The name is split at its first '-': for "Alpha-Beta-Gamma" the title is "Alpha"
                // and the description "Beta-Gamma".
                textView.setText(textContent.substring(0,textContent.indexOf("-")));
                desTextView.setText(textContent.substring(textContent.indexOf("-")+1,textContent.length()));
                String imgAsset=javaBean.getJavabean3();
                GlidLoad.loadPortraitCircleCover(context,"http://media.example/"+imgAsset,imgPortrait,3.0f,80);
            }
        };
        animateGrid.setAdapter(adapter);
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(AnimateCustomActivity.this,AnimateListActivity.class);
                // Passes the column id and the title part of its name, the text before the first
                // '-', to the list screen.
                intent.putExtra("animBtnId",datas.get(position).getJavabean1());
                String titleString=datas.get(position).getJavabean2();
                intent.putExtra("title",titleString.substring(0,titleString.indexOf("-")));
                startActivity(intent);
            }
        });
        initData(page);
        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animLoadinglayout.showLoading();
                // Cleared first because parsing appends to datas; without this a retry would show
                // the earlier items twice.
                datas.clear();
                initData(1);
            }
        });
    }

    /**加载数据*/
    private void initData(int page) {
        // Asks for 12 columns per page. On success the raw text is saved under the key
        // AnimateCustomActivity before parsing; an error only switches the layout to its error
        // view.
        new OkHttpUtil(AnimateCustomActivity.this).get("http://api.example:8888/app/consulateInfo/findAllComicColumnInfo?&pageIndex="+page+"&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JsonSaveUtils.saveToSDCard(AnimateCustomActivity.this,"AnimateCustomActivity",data);//网络数据保存至本地
                parseAnimateCustomActivityJson(data);
            }

            @Override
            public void onError(String error) {
                animLoadinglayout.showError();
            }

            @Override
            public void onStart() {
            }
        });
    }
    /**解析动漫列表数据*/
    private void parseAnimateCustomActivityJson(String data) {
        JSONObject jsonObject;
        // Starts empty so that when the JSON fails to parse, the length check below still runs and
        // treats the result as empty.
        JSONArray jsonArray=new JSONArray();
        try {
            jsonObject=new JSONObject(data);
            jsonArray=jsonObject.getJSONArray("result");
            for (int i = 0; i <jsonArray.length() ; i++) {//遍历
                JSONObject item=jsonArray.getJSONObject(i);
                JavaBean javaBean=new JavaBean();
                javaBean.setJavabean1(item.getString("id"));//专栏id
                javaBean.setJavabean2(item.getString("name"));//专栏名字
                javaBean.setJavabean3(item.getString("photo"));//专栏图片
                datas.add(javaBean);
            }
        }catch (Exception e){
            // Items added before the failure stay in datas; the exception is only printed.
            e.printStackTrace();
        }
        // An empty result shows the empty view only when page is 1; any items switch the layout to
        // its content view.
        if(jsonArray.length() == 0){
            if(page == 1){
                animLoadinglayout.showEmpty();
            }
        }else{
            animLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

}
