/*
 * Lists every audio entry of one audio detail inside a lazily created fragment. newInstance stores
 * the detail and column ids as arguments. onCreateViewLazy binds the views, reads the stored user
 * id and attaches the adapter, and each onResumeLazy re-reads the arguments and refetches the
 * whole catalog. A successful response replaces datas, reports the count through the listener and
 * shows the "more" text at four or more entries. Tapping an entry opens the details screen with
 * the full list and the tapped index. setListener has to be called before the first response,
 * because onSuccess calls mListener without a null check.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AudioCatalogChooseAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioCatalogFragment extends LazyFragment {

    @BindView(R.id.audio_catalog_listview)
    InnerListview audioCatalogListView;
    @BindView(R.id.audio_catalog_findmore_tv)
    TextView catalogMoreTv;
    @BindView(R.id.audio_catalog_findmore_ll)
    LinearLayout catalogMoreLinear;
    @BindView(R.id.audio_catalog_scrollview_child)
    ScrollView childScrollview;
    private AudioCatalogChooseAdapter adapter;
    /**
     * Shared with the adapter and handed whole to the details screen, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<JavaBean> datas;
    /**
     * Tracks which arrow icon the "more" row shows; each tap flips it.
     */
    private boolean showMore = false;
    private String mDetailId = "";

    //记录回调
    private CatalogFragmentDatasListener mListener;
    //判断播放还是暂停
    private boolean isPlay = false;

    private int onPlay = 0;

    /**
     * Stored user id, sent with the catalog request.
     */
    private String userId = "";

    /**
     * Ids go into the arguments Bundle rather than fields, so they are still available when the
     * fragment is recreated.
     */
    public static AudioCatalogFragment newInstance(String mDetailId, String columnId) {
        Log.e("id", "=============" + mDetailId);
        AudioCatalogFragment audioCatalogFragment = new AudioCatalogFragment();
        Bundle args = new Bundle();
        args.putString("detailId", mDetailId);
        args.putString("columnId", columnId);
        audioCatalogFragment.setArguments(args);
        return audioCatalogFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.audio_catalog_recycleview);
        ButterKnife.bind(this, getRootView());

        // Read before initView; the first request is sent later, from onResumeLazy.
        userId = DefaultShared.getStringValue(context, "id", "");

        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Arguments are re-read on every resume, and initData refetches each time.
        mDetailId = getArguments().getString("detailId");
        columnId = getArguments().getString("columnId");
        initData();

    }

    private void initData() {
        Log.e("mDetailId", "=============" + mDetailId);
        initAudioCatalog(mDetailId);
    }

    /**
     * Only forwarded to the details screen, never sent to the server here.
     */
    private String columnId = "";

    private void initView() {

        // Both branches refetch the same list; they differ only in the arrow icon and the flag
        // they set.
        catalogMoreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未展开
                if (!showMore) {
                    initData();
                    Drawable drawable_more = getResources().getDrawable(R.mipmap.audio_xialajiantou);
                    drawable_more.setBounds(0, 0,
                            drawable_more.getMinimumWidth(),
                            drawable_more.getMinimumHeight()); //这一步必须要做,否则不会显示.
                    catalogMoreTv.setCompoundDrawables(null, null, drawable_more, null);
                    showMore = true;
                } else {
                    initData();
                    Drawable drawable_more = getResources().getDrawable(R.mipmap.audio_shanglajiantou);
                    drawable_more.setBounds(0, 0,
                            drawable_more.getMinimumWidth(),
                            drawable_more.getMinimumHeight()); //这一步必须要做,否则不会显示.
                    catalogMoreTv.setCompoundDrawables(null, null, drawable_more, null);
                    showMore = false;
                }
            }
        });

        datas = new ArrayList<JavaBean>();
        adapter = new AudioCatalogChooseAdapter(datas, context);
        audioCatalogListView.setAdapter(adapter);
        audioCatalogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, AudioCatalogDetailsActivity.class);
                intent.putExtra("position", i);
                // Passes the whole list plus the tapped index instead of a single entry.
                intent.putExtra("audios", (Serializable) datas);
                intent.putExtra("mDetailId", mDetailId);
                intent.putExtra("columnId", columnId);
                startActivity(intent);
            }
        });
    }

    private void initAudioCatalog(String id) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        // pageSize 9999 with pageIndex 1 loads the catalog in one request; ids are concatenated
        // without encoding.
        okHttpUtil.get("http://api.example:8888/app/consulateInfo/listAudioInfo?audioDetailInfo.id=" + id + "&pageIndex=1&pageSize=9999&" + "userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("result");
                // Clearing first keeps repeated resumes and taps on the "more" row from
                // duplicating entries.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean mJavaBean = new JavaBean();
                    JSONObject mObject = jsonArray.getJSONObject(i);
                    mJavaBean.setJavabean1(mObject.getString("id"));
                    mJavaBean.setJavabean2(mObject.getString("name"));
                    mJavaBean.setJavabean3(mObject.getString("audioURL"));
                    mJavaBean.setJavabean4(mObject.getString("audioLrc"));
                    mJavaBean.setJavabean5(mObject.getString("audioCatalogNumber"));
                    mJavaBean.setJavabean6(mObject.getString("photo"));
                    mJavaBean.setJavabean7(mObject.getString("isCollection"));
                    mJavaBean.setJavabean8(mObject.getString("collectionId"));
                    datas.add(mJavaBean);
                }
                if (datas != null) {
                    mListener.haveDatas(datas.size());
                }
                // With 3 entries the "more" text is hidden; with 4 or more it is shown.
                if (datas.size() >= 4) {
                    catalogMoreTv.setVisibility(View.VISIBLE);
                } else {
                    catalogMoreTv.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String eString) {
                Log.e("onError", "=============onError");
            }
        });
    }


    @Override
    protected void onStopLazy() {
        super.onStopLazy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the number of catalog entries after each successful load.
     */
    public interface CatalogFragmentDatasListener {
        void haveDatas(int datas);
    }

    public void setListener(CatalogFragmentDatasListener listener) {
        this.mListener = listener;
    }
}
