/*
 * Builds the points-shop screen: it shows the user's points balance and a tab strip with a pager
 * holding one ConvertFragment per commodity category. In onCreate the views are bound, the saved
 * user id is read and the activity subscribes to EventBus, so later EventMessage posts overwrite
 * the balance. initView posts for the category list and builds the tabs and pages from the reply,
 * while initData fetches the balance for the saved id. The tab and pager listeners keep the
 * selected tab and the visible page on the same index, and onViewClicked routes the header buttons
 * to other screens.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.fragment.ConvertFragment;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:积分商城
 */
public class ShopActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.shop_tv_shouye)
    TextView shopTvShouye;
    @BindView(R.id.shop_jifen_number)
    TextView shopTvNumber;
    @BindView(R.id.shop_ll_jifen_mingxi)
    ImageView shopLlJifen;
    @BindView(R.id.shop_ll_jifen_jilu)
    ImageView shopLlDingdan;
    @BindView(R.id.shop_jifen_guize)
    LinearLayout shopGUize;
    @BindView(R.id.shop_tablayout)
    TabLayout shopTablayout;
    @BindView(R.id.shop_viewPage)
    ViewPager shopViewPage;
    private ViewPageAdapter adapter;
    private List<String> urls;
    /**
     * Read once in onCreate from DefaultShared under "id"; an empty value means no saved login. It
     * is not re-read, so a login finished from here only counts once this activity is created
     * again.
     */
    private String userId = "";
    /**
     * Index-aligned with the tabs: fragment i belongs to tab i. Stays null until the category
     * reply arrives.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks up views in the inflated
        // layout. userId must be set before initData, because it goes into the balance URL.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        userId = DefaultShared.getStringValue(this, "id", "");
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    //接收到分发到事件
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        shopTvNumber.setText(eventMessage.getMessage());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister runs only while this activity is still
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gets the user's record by id and shows result.integral as the balance. A missing field makes
     * getString throw JSONException out of onSuccess. onError does nothing, so on failure the
     * balance text stays as it was.
     */
    private void initData() {
        new OkHttpUtil(this).get("http://shop-server.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String info) throws JSONException {
                JSONObject response = new JSONObject(info);
                String integral = response.getJSONObject("result").getString("integral");
                shopTvNumber.setText(integral);
            }

            @Override
            public void onError(String exception) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    private void initView() {
        // Asks for page 1 with up to 99 categories, so any categories past the 99th never get a
        // tab.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        new OkHttpUtil(this).post("http://shop-server.example:8888/app/commodity/listCommodityClass", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String info) throws JSONException {
                JSONObject response = new JSONObject(info);
                JSONArray jsonArray = response.getJSONArray("result");
                fragments = new ArrayList<>();
                // Each array entry adds its fragment and its tab in the same pass, which keeps
                // their indexes equal. For example, entries A and B make tab 0 and page 0 for A,
                // then tab 1 and page 1 for B.
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    final String id = object.getString("id");
                    final String className = object.getString("className");
                    fragments.add(ConvertFragment.newInstance(id));
                    shopTablayout.addTab(shopTablayout.newTab().setText(className));
                }
                adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                shopViewPage.setAdapter(adapter);
                // A limit equal to the category count keeps every page alive. With 4 categories
                // the limit is 4, so switching tabs never recreates a ConvertFragment.
                shopViewPage.setOffscreenPageLimit(fragments.size());//设置缓存界面
            }

            @Override
            public void onError(String exception) {
                Toast.makeText(ShopActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });

        // These listeners are attached right after the request is issued and do not depend on
        // whether the category load succeeds.
        shopViewPage.addOnPageChangeListener(this);
        shopTablayout.setOnTabSelectedListener(this);

    }


    @OnClick({R.id.shop_tv_shouye, R.id.shop_ll_jifen_mingxi, R.id.shop_ll_jifen_jilu, R.id.shop_jifen_guize, R.id.shop_back_iv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.shop_tv_shouye:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;
            case R.id.shop_ll_jifen_mingxi:
                // With no saved user id, it opens LoginActivity with "Where" set to
                // "JiFenExchange" instead of the detail screen.
                if (!StringUtil.isNull(userId))
                    startActivity(new Intent(this, JiFenDetailsActivity.class));
                else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "JiFenExchange");
                    startActivity(intent);
                }
                break;
            case R.id.shop_ll_jifen_jilu:
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case R.id.shop_jifen_guize:
                intent = new Intent(this, JiFenExchangeActivity.class);
                intent.putExtra("Where", "exchange");
                startActivity(intent);
                break;
            case R.id.shop_back_iv:
                this.finish();
                break;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        shopViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        shopTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
