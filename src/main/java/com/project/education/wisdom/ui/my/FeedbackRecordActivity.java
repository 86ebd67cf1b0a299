/*
 * Lists the user's past feedback entries along with replies. initView sets the title, reads the
 * stored user id and starts the request, then builds the adapter over datas and attaches it with a
 * click handler. getListByUser parses each entry into a JavaBean holding nickname, avatar path,
 * time, content, reply and an optional photo list. It then replaces datas, switches the loading
 * layout between empty and content, and refreshes the list. Tapping a row opens
 * AdviceBrowseActivity for that entry, and a result code of 10 from it closes this screen too.
 */
package com.project.education.wisdom.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.ActivityUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRecordActivity extends BaseActivity {


    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.listviews)
    InnerListview listviews;
    /**
     * Shared by the adapter and the request callback; the callback clears and refills it in place,
     * so the adapter keeps the same list object.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private Dialog dialog;

    private String content = "";
    private TextView tv_title;
    private TextView tv_right;
    private String userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_record);
        ButterKnife.bind(this);
        dialog = null;
        initView();
    }

    private void initView() {

        tv_title = (TextView) findViewById(R.id.title_context);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title.setText("意见反馈记录");
        userId = DefaultShared.getStringValue(this, "id", "");
        getListByUser();

        datas = new ArrayList<>();
        // Each row uses item_comment; javabean1 to javabean4 hold nickname, avatar path, creation
        // time and content, as filled in by getListByUser.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position) {
                CircleImageView civ = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView item_comment_tv_name = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView item_comment_tv_time = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView item_comment_tv_content = (TextView) holder.getView(R.id.item_comment_tv_content);

                // The avatar path from the server is appended to the media host and drawn clipped
                // to a circle.
                GlidLoad.CircleImage(FeedbackRecordActivity.this, "http://media.example/" + item.getJavabean2(), civ);
                item_comment_tv_name.setText(item.getJavabean1());
                item_comment_tv_time.setText(item.getJavabean3());
                item_comment_tv_content.setText(item.getJavabean4());

            }

        };
        listviews.setAdapter(adapter);

        listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FeedbackRecordActivity.this,AdviceBrowseActivity.class);
                // The whole bean, including the reply and photo list, is passed on, so JavaBean
                // must be Serializable for this cast to succeed.
                intent.putExtra("bean", (Serializable) datas.get(position));
                // Request code 10 is not checked in onActivityResult; only the result code is.
                startActivityForResult(intent,10);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning activity whose result code is 10 closes this list as well.
        if (resultCode==10){
            finish();
        }
    }

    private void getListByUser() {

        new OkHttpUtil(this).get("http://api.example:8888/app/userAdviceInfo/listByUserId" + "?userInfo.id="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // Skips UI work when the screen is already finishing, since the reply can arrive
                // after the user has left.
                if (ActivityUtils.isFinish(FeedbackRecordActivity.this)) {
                    return;
                }
                Log.e("上传照片返回", "=======" + json);
                JSONObject object = new JSONObject(json);
                JSONArray array = object.getJSONArray("result");

                List<JavaBean> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json1 = array.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();

                    // getString throws JSONException when a field is missing, which ends parsing
                    // of the whole reply.
                    String content = json1.getString("content");
                    String contentBack = json1.getString("contentBack");
                    String createTime = json1.getString("createTime");
                    // The author's nickname and avatar come from the nested userInfo object,
                    // separate from the photos attached to the entry.
                    JSONObject jsonObject1 = json1.getJSONObject("userInfo");
                    String nickName = jsonObject1.getString("nickName");
                    String photo = jsonObject1.getString("photo");

                    // The entry's own photo field holds a JSON array written as a string. For
                    // example, ["a.jpg","b.jpg"] becomes a two-item list, while an empty string
                    // leaves the bean's list unset.
                    String photos = json1.getString("photo");
                    if (!TextUtils.isEmpty(photos)) {
                        JSONArray js = new JSONArray(photos);
                        ArrayList<String> photList = new ArrayList<>();
                        for (int j = 0; j < js.length(); j++) {
                            photList.add(js.getString(j));
                        }
                        javaBean.setList(photList);
                    }

                    javaBean.setJavabean1(nickName);
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(createTime);
                    javaBean.setJavabean4(content);
                    // javabean5 carries the reply, which the row does not show but the detail
                    // screen receives.
                    javaBean.setJavabean5(contentBack);

                    list.add(javaBean);
                }

                datas.clear();
                datas.addAll(list);

                // Zero entries shows the empty state; anything else shows the list.
                if (datas.size() == 0) {
                    loadinglayout.showEmpty();
                } else {
                    loadinglayout.showContent();
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String e) {
                if (ActivityUtils.isFinish(FeedbackRecordActivity.this)) {
                    return;
                }
                Toast.makeText(FeedbackRecordActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
