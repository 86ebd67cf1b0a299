/*
 * Lists the stored user's system messages in a vertical list and opens a detail screen for the
 * tapped message. onCreate calls initView and then initData. initView reads the user id and
 * creates datas and the adapter. initData posts that id and appends each entry of "result" to
 * datas. A "-1" response or a failed request shows the error state, and retry clears the list and
 * requests again. Nothing changes the page field, so it stays 1 and an empty result shows the
 * empty state.
 */
package com.project.education.wisdom.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.my.MessageDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

    private TextView tv_title;
    @BindView(R.id.message_recycleview)
    RecyclerView messageRecycleview;
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Read from DefaultShared in initView. It stays empty if no "id" is stored and is posted as it
     * is.
     */
    private String userId = "";
    @BindView(R.id.message_loadinglayout)
    LoadingLayout messageLoadinglayout;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // initView must run first: it sets userId and creates datas and the adapter, which the
        // initData callback fills.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://server.example:8888/app/user/findSysMessageListByUserInfo", map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                // "-1" is checked before parsing because it is not a JSON object.
                if (response.equals("-1")) {
                    messageLoadinglayout.showError();
                } else {
                    // A missing "result" or field throws JSONException out of onSuccess, which
                    // declares it.
                    JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            // Javabean1 to Javabean4 hold id, title, push time and text. The click
                            // handler passes on the first three.
                            javaBean.setJavabean1(o.getString("id"));
                            javaBean.setJavabean2(o.getString("title"));
                            javaBean.setJavabean3(o.getString("pushTime"));
                            javaBean.setJavabean4(o.getString("text"));
                            datas.add(javaBean);
                        }
                        if (array.length() == 0) {
                            if (page == 1)
                                messageLoadinglayout.showEmpty();
                        } else {
                            messageLoadinglayout.showContent();
                        }
                        adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                    messageLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("消息");
        userId = DefaultShared.getStringValue(this, "id", "");
        messageRecycleview.setLayoutManager(new LinearLayoutManager(this));
        messageRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(messageRecycleview, datas, R.layout.message_item) {
            @Override
            public void showData(AbsReAdapter.ViewHolder holder, JavaBean item, int positon, final boolean isScoll) {
                TextView tv_title = (TextView) holder.getView(R.id.message_item_tv_title);
                TextView tv_time = (TextView) holder.getView(R.id.message_item_tv_time);
                TextView tv_content = (TextView) holder.getView(R.id.message_item_tv_content);
                tv_title.setText(item.getJavabean2());
                tv_time.setText(item.getJavabean3());
                tv_content.setText(item.getJavabean4());
            }
        };
        messageRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                // The detail screen receives id, title and time but not the text.
                intent.putExtra("id", datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                intent.putExtra("time", datas.get(position).getJavabean3());
                startActivity(intent);
            }
        });
        messageLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears first so the repeated request does not append after the old entries.
                datas.clear();
                initData();
                messageLoadinglayout.showLoading();
            }
        });
    }
}
