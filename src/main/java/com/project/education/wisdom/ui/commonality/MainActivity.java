/*
 * Hosts the app's five-tab bottom navigation. On creation it reads the saved user id and the
 * consent flag, then either reports the device to the server or shows a consent dialog, and
 * finally selects the starting tab from the intent and adds that tab's fragment. The arrays mTabs
 * and fragments use the same index order, 0 to 4, and the fields index and currentTabIndex point
 * into both. onViewClicked switches tabs by hiding the old fragment and showing the new one,
 * adding it the first time it is used. The shelf and "me" tabs require a logged-in user and open
 * LoginActivity instead when there is none.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.HomeFragment;
import com.project.education.wisdom.fragment.MeFragment;
import com.project.education.wisdom.fragment.RedFragment;
import com.project.education.wisdom.fragment.ShakeClassFragment;
import com.project.education.wisdom.fragment.TSGFragment;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.UpdateManager;
import com.project.education.wisdom.utils.book.utils.SharedPreUtils;
import com.project.education.wisdom.utils.permissions.PermissionsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
    /**
     * Starts at 2 but is overwritten in initView with the intent's tab, so it always names the tab
     * whose fragment is currently shown.
     */
    private int currentTabIndex = 2;// 当前fragment的index
    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
     * always prompt instead of exit.
     */
    private long exitTime = 0;
    @BindView(R.id.main_tab_class_tv_read)
    TextView mainTabClassTvRead;
    @BindView(R.id.main_tab_class_tv_read_image)
    ImageView mainTabClassTvReadImage; // 书架
    @BindView(R.id.main_tab_class_tv_in)
    TextView mainTabClassTvIn;
    @BindView(R.id.main_tab_class_tv_in_image)
    ImageView mainTabClassTvInImage;// 图书馆
    @BindView(R.id.main_tab_class_tv_home)
    TextView mainTabClassTvHome;
    @BindView(R.id.main_tab_class_tv_home_image)
    ImageView mainTabClassTvHomeImage; // 首页
    @BindView(R.id.main_tab_class_tv_politics)
    TextView mainTabClassTvPolitics;
    @BindView(R.id.main_tab_class_tv_politics_image)
    ImageView mainTabClassTvPoliticsImage; // 原创
    @BindView(R.id.main_tab_class_tv_me)
    TextView mainTabClassTvMe;
    @BindView(R.id.main_tab_class_tv_me_image)
    ImageView mainTabClassTvMeImage;// 我的

    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private TSGFragment tsgFragment;
    private ShakeClassFragment politicsFragment;
    private MeFragment meFragment;
    private RedFragment redFragment;
    private LinearLayout[] mTabs;
    /**
     * The tab the user asked for. onViewClicked compares it with currentTabIndex and swaps
     * fragments only when the two differ.
     */
    private int index;
    private int fragmentIndex;
    /**
     * An empty string means no logged-in user. This value decides both the startup path and
     * whether the login-gated tabs open.
     */
    private String userId = "";
    /**
     * Persisted consent flag. The dialog is shown only while this is false and no user id is
     * stored.
     */
    private Boolean isYsxy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // The user id and consent flag are read before choosing a path: a logged-in user gets the
        // device update and never sees the dialog.
        userId = DefaultShared.getStringValue(this, "id", "");
        isYsxy = DefaultShared.getBooleanValue(this, "isYsxy",false);
        if(!StringUtil.isNull(userId)){
            initDevice();
        } else {
            if (!isYsxy){
                initYsxyDialog();
            }
        }
        // The extra must be between 0 and 4. mTabs and the switch in initTab cover only those
        // values, and any other number fails at mTabs[index].
        fragmentIndex = getIntent().getIntExtra("fragmentIndex",2);
        index = fragmentIndex;
        // initView must run first: it builds mTabs and sets currentTabIndex. initTab then creates
        // the fragments array that onViewClicked indexes with the same numbers.
        initView();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so that a login completed in LoginActivity unlocks the gated tabs
        // without recreating this activity.
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    /**
     * Builds a modal dialog with a WebView page and two buttons. Because it cannot be cancelled by
     * back or an outside touch, the user must press one of the two buttons to leave it.
     */
    private  void initYsxyDialog(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_main_yszc, null);
        WebView webView = (WebView) inflate.findViewById(R.id.dialog_main_webview);
        Button btn = (Button) inflate.findViewById(R.id.dialog_main_yszc_btn);
        Button nbtn = (Button) inflate.findViewById(R.id.dialog_main_yszc_nbtn);
        // Wide viewport plus overview mode scales the page to fit the dialog width, and
        // single-column layout stops horizontal scrolling.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        //加载需要显示的网页
        webView.loadUrl("http://docs.appserver.example:8118/yszc.html");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores the flag, so the dialog is not shown again, and only then
                // starts the update check with this app's version name.
                DefaultShared.putBooleanValue(MainActivity.this,"isYsxy",true);
                UpdateManager updateManager = new UpdateManager(MainActivity.this);
                updateManager.checkUpdate(getVersionName(MainActivity.this));
                dialog.dismiss();
            }
        });
        nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores false, so on the next creation without a user id the dialog
                // appears again.
                DefaultShared.putBooleanValue(MainActivity.this,"isYsxy",false);
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        // Registers this activity with the application, presumably for shared activity handling
        // elsewhere in the app.
        WisdomApplication.addActivity(this);
        // Slot order must match the fragments array built in initTab: read, library, home,
        // politics, me.
        mTabs = new LinearLayout[5];
        mTabs[0] = (LinearLayout) findViewById(R.id.main_tab_class_read);
        mTabs[1] = (LinearLayout) findViewById(R.id.main_tab_class_in);
        mTabs[2] = (LinearLayout) findViewById(R.id.main_tab_class_home);
        mTabs[3] = (LinearLayout) findViewById(R.id.main_tab_class_politics);
        mTabs[4] = (LinearLayout) findViewById(R.id.main_tab_class_me);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fragmentSelect");
        // The receiver is registered on the application context, so it outlives this activity
        // unless onDestroy unregisters it. The two calls must stay paired.
        getApplicationContext().registerReceiver(broadcastReceiver,intentFilter);
    }

    private void initTab() {
        // Clears any fragments the FragmentManager restored into the container after recreation,
        // so the newly created instances do not stack on top of the old ones.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container) {
                restored.remove(f);
            }
        }
        restored.commit();
        politicsFragment = new ShakeClassFragment();
        redFragment = new RedFragment();
        homeFragment = new HomeFragment();
        meFragment = new MeFragment();
        tsgFragment = new TSGFragment();
        // Array order equals the mTabs order, so one index selects both the tab view and its
        // fragment.
        fragments = new Fragment[]{redFragment, tsgFragment, homeFragment, politicsFragment, meFragment};
        // Only the fragment for the starting tab is added here. The other fragments are added
        // lazily by onViewClicked the first time their tab is chosen.
        switch (index) {
            case 0:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, redFragment).show(redFragment).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tsgFragment).show(tsgFragment).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homeFragment).show(homeFragment).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(meFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, politicsFragment).show(politicsFragment).commit();
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().remove(tsgFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(homeFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(politicsFragment).commit();
                getSupportFragmentManager().beginTransaction().remove(redFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, meFragment).show(meFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * 更新当前设备
     */
    private void initDevice(){
        // Sends the stored device token, or an empty string if none is stored, together with the
        // fixed device type "1" and the current user id. It is only called from onCreate when
        // userId is non-empty.
        String deviceToken = DefaultShared.getStringValue(MainActivity.this,"deviceToken","");
        Map<String, Object> map = new HashMap<>();
        map.put("deviceToken", deviceToken);
        map.put("deviceType", "1");
        map.put("id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(MainActivity.this);
        // The callback takes no action on start, success or error, so the screen does not depend
        // on this request's outcome.
        okHttpUtil.post("http://appserver.example:8888/app/user/updateDevice", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 监控/拦截/屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 with exitTime 0 gives a gap of 10000, which is more than
            // 2000, so the toast shows and exitTime becomes 10000. A press at t=11500 gives a gap
            // of 1500, so the activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.showSuccessToasty(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();// 更新exitTime
            } else {
                Log.e("再按一次退出", "===========再按一次退出");
                // The "starInt" preference is removed before finishing, so it does not carry over
                // to the next launch.
                SharedPreUtils.getInstance().sharedPreRemove("starInt");
                finish(); // 否则退出程序

            }
            // Returning true consumes the back press in both branches, so the default back
            // behaviour never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event); // 继续执行父类其他点击事件
    }



    @Override
    protected void onDestroy() {
        // Must match the registration in initView. Leaving it out keeps the application context
        // holding this receiver after the activity is gone.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Receives the "fragmentSelect" broadcast registered in initView, matched by its
            // action string.
            if ("fragmentSelect".equals(action)){

            }
        }
    };

    /**
     * 权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to the shared PermissionsManager instance, which holds the
        // pending requests.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick({R.id.main_tab_class_read, R.id.main_tab_class_in, R.id.main_tab_class_home, R.id.main_tab_class_politics, R.id.main_tab_class_me})
    public void onViewClicked(View view) {
        // Each case sets index and recolours all five icons and labels, so exactly one tab shows
        // the selected style.
        switch (view.getId()) {
            case R.id.main_tab_class_read:
                // Without a user id, index keeps its previous value, which equals currentTabIndex.
                // The fragment swap below is then skipped and only LoginActivity is opened.
                if(!StringUtil.isNull(userId)){
                    index = 0;
                    mainTabClassTvReadImage.setImageResource(R.mipmap.icon_selectrd_shujia);
                    mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                    mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                    mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                    mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                    mainTabClassTvRead.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                    mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                }else {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                break;
            case R.id.main_tab_class_in:
                index = 1;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_selected_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_home:
                index = 2;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.shouye_liang);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_politics:
                index = 3;
                mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_selected_dushou);
                mainTabClassTvMeImage.setImageResource(R.mipmap.icon_default_wode);
                mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                mainTabClassTvMe.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.main_tab_class_me:
                if(!StringUtil.isNull(userId)) {
                    index = 4;
                    mainTabClassTvReadImage.setImageResource(R.mipmap.icon_shujia);
                    mainTabClassTvInImage.setImageResource(R.mipmap.icon_default_tushuguan);
                    mainTabClassTvHomeImage.setImageResource(R.mipmap.icon_defaul_shouye);
                    mainTabClassTvPoliticsImage.setImageResource(R.mipmap.icon_default_yuanchuang);
                    mainTabClassTvMeImage.setImageResource(R.mipmap.icon_selected_wode);
                    mainTabClassTvRead.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvIn.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvHome.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvPolitics.setTextColor(getResources().getColor(R.color.colorText));
                    mainTabClassTvMe.setTextColor(getResources().getColor(R.color.read_start_btn_normal));
                }else {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                break;
        }
        // Hiding instead of removing keeps each fragment's state after its first add. isAdded
        // stops the same instance from being added to the container twice.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }

            trx.show(fragments[index]).commit();
        }
        // The selection flags are updated even when the tab did not change. Deselecting and then
        // reselecting the same view leaves it selected.
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    //获取当前版本号
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        try {
            // Flag 0 asks for the basic package info. The versionName is what
            // UpdateManager.checkUpdate receives when the consent dialog is accepted.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package cannot be found, so callers receive null instead of a
            // version string.
            return null;
        }
    }
}
