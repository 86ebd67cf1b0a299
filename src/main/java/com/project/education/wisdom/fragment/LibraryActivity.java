/*
 * Shows library columns in one list. The list is filled first from a locally saved copy of the
 * last reply, then from a fresh network request. parseTSGFragmentJson turns a reply into two
 * adapter rows: a header bean whose list holds every type-1 column, and a footer bean for a column
 * of any other type. Each network reply is saved under the "TSGFragment" key before it is parsed,
 * so the next start can show it before the request finishes.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.TSGInfoAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryActivity extends AppCompatActivity{
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backs the adapter. After a successful parse it holds two entries, header first and footer
     * second.
     */
    private List<JavaBean> libraryList;
    private RelativeLayout relativeLayout;
    @BindView(R.id.fg_tsg_listviews2)
    InnerListview mTsgListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_tushuguan4);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        relativeLayout= (RelativeLayout) findViewById(R.id.library_back);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        libraryList=new ArrayList<>();
        adapter=new TSGInfoAdapter(this,libraryList);
        mTsgListView.setAdapter((ListAdapter) adapter);
        if(JsonSaveUtils.fileIsExists(LibraryActivity.this,"TSGFragment")){
            // Cached rows are shown first. The list is cleared once a reply parses, so the network
            // reply replaces them instead of being appended after them.
            String fileJson= JsonSaveUtils.readTextFile(LibraryActivity.this,"TSGFragment");
            Log.e("本地读取的json =======", "fileJson的值"+fileJson);
            parseTSGFragmentJson(fileJson);
            initData();
        }else{
            initData();
        }


    }

    /**
     *  请求网络接口
     */
    private void initData() {
        new OkHttpUtil(this).get("http://edu-server.example:8888/app/libraryInfo/findAllLibraryColumnInfo?pageIndex=1&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String string) throws JSONException {
                // Saving happens before parsing, so a reply that fails to parse is still cached
                // and read on the next start.
                JsonSaveUtils.saveToSDCard(LibraryActivity.this,"TSGFragment",string);
                parseTSGFragmentJson(string);
            }

            // A failed request leaves whatever the cached copy displayed.
            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * 解析TSGFragment——JSON
     */
    private void parseTSGFragmentJson(String string) {
        try {
            JSONObject object = new JSONObject(string);
            JSONArray array = object.getJSONArray("result");
            JavaBean javaBeanTop= new JavaBean();
            JavaBean javaBeanfoot=new JavaBean();
            List<JavaBean>  bodyList=new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JavaBean bean = libJsonToJavaBean(array.getJSONObject(i));
                // Type-1 columns are collected for the header. For types [1, 1, 3], the header
                // holds the first two and the third becomes the footer. When several items are not
                // type 1 the last one wins, and when none is, the footer stays an empty JavaBean.
                if(bean.getJavabean21()==1){
                    bodyList.add(bean);
                }else{
                    javaBeanfoot=bean;
                }
            }
            javaBeanTop.setList1(bodyList);
            // The list is cleared only after the whole array has parsed, so a JSONException keeps
            // the previous rows. The adapter is notified either way.
            libraryList.clear();
            libraryList.add(javaBeanTop);
            libraryList.add(javaBeanfoot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();

    }
    /**
     * 信息类json解析实体类
     */
    private JavaBean libJsonToJavaBean(JSONObject object) throws JSONException {
        JavaBean javaBean = new JavaBean();
        javaBean.setJavabean1(object.getString("id"));//信息id
        javaBean.setJavabean2(object.getString("name"));//信息类名称
        javaBean.setJavabean3(object.getString("photo"));//图片
        // optInt gives 0 when "type" is missing, so such an item goes to the footer. A missing id,
        // name or photo throws and aborts the whole parse.
        javaBean.setJavabean21(object.optInt("type"));//类型

        return javaBean;
    }
}
