/*
 * Feeds a vertical pager with one VideoFragment per entry of a shared list of JavaBean items, and
 * loads further pages of entries from the server as the user nears the end. Page creation and
 * removal are batched into one fragment transaction, which finishUpdate commits. setPrimaryItem
 * moves the user-visible hint so that only the current page's fragment is marked visible.
 * onPageSelected reaches this adapter through the listener the constructor registers and triggers
 * the next page request. The parsed results are appended to the same list, and then the pager is
 * told to refresh.
 */
package com.project.education.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.shake.VideoFragment;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;
import com.project.education.wisdom.utils.ActivityUtils;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerticalViewPagerAdapter extends PagerAdapter implements ShakePlayActivity.RecyclerViewStatusScrollListener, ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;
    /**
     * Open transaction that collects adds and removals between pager updates. It is null when
     * nothing is pending, is created lazily by instantiateItem or destroyItem, and is cleared
     * after the commit in finishUpdate.
     */
    private FragmentTransaction mCurTransaction;
    private ViewPager mViewPager;
    private Context mContext;
    /**
     * Fragment that currently holds the visible hints; setPrimaryItem compares it by reference.
     */
    private Fragment mCurrentPrimaryItem = null;
    private int currtPosition;//当前viewpager位置
    /**
     * Copied from the constructor position and appended to every fragment tag, so tags differ
     * between adapters built with different positions.
     */
    private int pId;
    //判断位置是否改变，用来设置Fragment的UserVisibleHint属性
    private boolean isPositionChange;
    //判断是否切换页面，用来设置Fragment的UserVisibleHint属性
    private boolean isScrollSelect;

    public void setUrlList(List<JavaBean> urlList) {
        this.urlList = urlList;
    }

    private List<JavaBean> urlList;

    private int pageSize = 20;//每页显示条数
    /**
     * pageIndex starts at 1 and is raised before each request, so it is also the page number sent
     * to the server.
     */
    private int pageIndex = 1;//当前加载的页数
    private int totalPages = 1;

    /**
     * The context must be a FragmentActivity, because its support fragment manager is taken by a
     * cast. From here on, the pager's page changes are routed to this adapter.
     */
    public VerticalViewPagerAdapter(ViewPager viewPager, Context context, int position) {
        this.mContext = context;
        this.mViewPager = viewPager;
        this.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        this.currtPosition = position;
        this.pId = position;
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public int getCount() {
        // The pager has zero pages until setUrlList has supplied a list.
        if (urlList == null) {
            return 0;
        }
        return urlList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // A new fragment is built on every call, and the bean for this position travels in its
        // arguments; when the list is empty the fragment gets no arguments.
        VideoFragment videoFragment = new VideoFragment();

        if (urlList != null&&urlList.size()>0) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("bean",urlList.get(position));
            videoFragment.setArguments(arguments);
        }
        // The fragment is only queued here and is added when finishUpdate commits. Its hint is
        // cleared so it starts as not visible until setPrimaryItem picks it.
        mCurTransaction.add(container.getId(), videoFragment, makeFragmentName(container.getId(), position));
        videoFragment.setUserVisibleHint(false);
        return videoFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // Detach and remove are queued on the shared transaction, so the fragment leaves the
        // manager in the same commit as any pages added in this update.
        mCurTransaction.detach((Fragment) object);
        mCurTransaction.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private String makeFragmentName(int viewId, int index) {
        // The parts are joined as text with no separator; for example, container id 5, index 12
        // and pId 3 give "android:switcher:5123".
        return "android:switcher:" + viewId + index + pId;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The hints move when the primary fragment changes or scrollPosition has flagged a new
        // position. The old fragment loses its menu and visible hint before the new one gains
        // them.
        if (fragment != mCurrentPrimaryItem || isPositionChange) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
            isPositionChange = false;
        } else {
            // When the fragment is the same as before and a page selection has happened, the
            // visible hint is sent once more, then the flag is cleared so later calls do nothing.
            if (isScrollSelect) {
                fragment.setUserVisibleHint(true);
                isScrollSelect = false;
            }

        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the queued adds and removals immediately, even after the activity state has
            // been saved, then clears the field so the next update starts a fresh transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public void scrollPosition(int position) {
        // Only a different position sets the flag; currtPosition itself is not changed here.
        if (currtPosition != position) {
            isPositionChange = true;
        } else {
            return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // First flags a selection for setPrimaryItem, then checks for the last item of the newest
        // loaded page. With pageSize 20 and pageIndex 1, position 19 gives 19 % 20 == 19 and 19 /
        // 20 == 0, so pageIndex becomes 2 and page 2 is requested. Position 39 later requests page
        // 3. Positions below 18 return early.
        isScrollSelect = true;
        if (position < pageSize - 2) {
            return;
        }
        // The page check stops a repeat request: once pageIndex is 2, selecting position 19 again
        // gives 19 / 20 == 0, not 1.
        if (position % pageSize == pageSize - 1 && position / pageSize == pageIndex - 1) {
            pageIndex++;
            getVideoListInfo();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
     * 通过网络请求获取下一页视频信息
     */
    private void getVideoListInfo() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext);
        // The type id is read from the first list entry, so the list must be non-empty. The
        // already raised pageIndex selects the next page.
        okHttpUtil.get("http://edu-video.example:8888/app/shakingVideoInfo/queryPageListByTypeId?shakingTypeInfo.id=" + urlList.get(0).getJavabean6() + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("showloading", "======showloading");
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // A result that arrives after the activity has finished, or a "-1" reply, is
                // dropped without touching the list.
                if (ActivityUtils.isFinish((Activity) mContext)) {
                    return;
                }
                if ("-1".equals(result)) {
                    return;
                }
                Log.e("视频列表信息", "===========" + result);
                JSONObject dataObj = new JSONObject(result);
                JSONObject JavaBeanObj = dataObj.getJSONObject("result");
                JSONArray javaBeanArray = JavaBeanObj.getJSONArray("datas");

                // totalPages is stored even when the page turns out to be empty.
                totalPages = JavaBeanObj.getInt("totalPages");//更新总页数
                int length = javaBeanArray.length();
                if (length == 0) {
                    return;//如果集合没数据，循环不进行
                }

                List<JavaBean> JavaBeans = new ArrayList<>();
                // Each entry's fields are copied into the numbered bean slots. A missing key
                // throws JSONException out of onSuccess, and none of the beans parsed before it
                // are added.
                for (int i = 0; i < length; i++) {
                    JSONObject javaBeanObject = javaBeanArray.getJSONObject(i);

                    JavaBean javaBean = new JavaBean();

                    javaBean.setJavabean1(javaBeanObject.getString("id"));
                    javaBean.setJavabean3(javaBeanObject.getString("videoPhoto"));
                    javaBean.setJavabean4(javaBeanObject.getString("videoUrl"));
                    javaBean.setJavabean5(javaBeanObject.getString("browseNumber"));
                    JSONObject shakingTypeInfo = javaBeanObject.getJSONObject("shakingTypeInfo");
                    javaBean.setJavabean6(shakingTypeInfo.getString("id"));
                    javaBean.setJavabean7(shakingTypeInfo.getString("name"));
                    javaBean.setJavabean8(shakingTypeInfo.getString("photo"));
                    javaBean.setJavabean9(shakingTypeInfo.getString("type"));
                    JavaBeans.add(javaBean);
                }

                urlList.addAll(JavaBeans);//使用的是同一个引用
                // Refreshes the pager so that getCount reports the longer list.
                notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // The page was not loaded, so selecting the last item again requests it once more.
                pageIndex--;
            }
        });
    }
}
