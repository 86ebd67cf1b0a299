/*
 * Fills the library home list, first from a locally saved copy of the last server reply if one
 * exists, then from a fresh server request. initView creates the adapter over libraryList and
 * attaches it before any data arrives, so each parse only has to refill that list and notify the
 * adapter. A successful request stores the raw reply under the "TSGFragment" name and parses it
 * through the same parseTSGFragmentJson path the saved copy uses. After a parse that succeeds, the
 * list holds exactly two rows.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

/**
 * 图书馆首页
 */
public class TSGFragment extends Fragment implements View.OnClickListener {
    private List<JavaBean> libraryList;//数据
    private InnerListview mTsgListView;
    private AbsAdapter<JavaBean> adapter;
    Intent intent;
    private RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_class_tushuguan3, container, false);
        // The list view must be found before initView, because initView attaches the adapter to
        // it.
        mTsgListView = (InnerListview) inflate.findViewById(R.id.fg_tsg_listviews);
        initView();
        return inflate;
    }


    private void initView() {
        libraryList = new ArrayList<>();
        adapter = new TSGInfoAdapter(getContext(), libraryList);
        mTsgListView.setAdapter(adapter);

        //判断有无本地存在的json
        if (JsonSaveUtils.fileIsExists(getContext(), "TSGFragment")) {
            // The saved copy is parsed first so rows show before the network answers; initData
            // runs in both branches, so the saved rows are replaced when the request succeeds.
            String fileJson = JsonSaveUtils.readTextFile(getContext(), "TSGFragment");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseTSGFragmentJson(fileJson);
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        new OkHttpUtil(getContext()).get("http://app-server.example:8888/app/libraryInfo/findAllLibraryColumnInfo?pageIndex=1&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // The raw reply is written before it is parsed, so the saved copy is updated even
                // if parsing below fails.
                JsonSaveUtils.saveToSDCard(getContext(), "TSGFragment", json);
                parseTSGFragmentJson(json);
            }

            // On failure nothing changes, so whatever the saved copy produced stays on screen.
            @Override
            public void onError(String isNetConnect) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void parseTSGFragmentJson(String json) {
        try {
            // Reading "result" throws JSONException if it is missing, which happens before the
            // list is cleared, so the previous rows are kept.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray result = jsonObject.getJSONArray("result");
            JavaBean javaBean11 = new JavaBean();
            List<JavaBean> list_lbt = new ArrayList<>();
            JavaBean javaBean2 = new JavaBean();
            for (int j = 0; j < result.length(); j++) {
                JSONObject jsonObject1 = result.getJSONObject(j);
                JavaBean javaBean1 = libJsonToJavaBean(jsonObject1);
                // Items of type 1 are gathered into one list; every other item replaces javaBean2,
                // so the last non-type-1 item wins. Example: types [1, 1, 2, 3] give a two-item
                // list and the type-3 item; with no non-type-1 item, row two is an empty bean.
                if (javaBean1.getJavabean21() == 1) {
                    list_lbt.add(javaBean1);
                } else {
                    javaBean2 = javaBean1;
                }

            }
            // Row one is a bean that carries only the type-1 list, row two is a single item bean.
            javaBean11.setList1(list_lbt);
            libraryList.clear();
            libraryList.add(javaBean11);
            libraryList.add(javaBean2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is notified even after a JSONException, when the old rows are still in the
        // list.
        adapter.notifyDataSetChanged();
    }

    private JavaBean libJsonToJavaBean(JSONObject jsonObject1) throws JSONException {
        JavaBean javaBean = new JavaBean();
        javaBean.setJavabean1(jsonObject1.getString("id"));
        javaBean.setJavabean2(jsonObject1.getString("name"));
        javaBean.setJavabean3(jsonObject1.getString("photo"));
        // optInt yields 0 for a missing or non-numeric type, so such items go the non-type-1 path.
        javaBean.setJavabean21(jsonObject1.optInt("type"));
        return javaBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }
}
