/*
 * Binds HomeFragment's widget fields to views looked up by resource id inside a source view, and
 * routes clicks on the title search view and the fg_class_home_title_sao view to the fragment's
 * onViewClicked. The constructor does all lookups and listener setup at once, failing if any
 * required id is absent or has the wrong type. unbind reverses this: it nulls every bound field,
 * detaches both click listeners and may be called only once per instance.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect and reject a
   * second call.
   */
  private HomeFragment target;

  private View viewTitleSearch;

  /**
   * Kept only so unbind can detach its listener, because the fragment has no field for this view.
   */
  private View viewTitleSao;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.fg_class_home_title_search, "field 'fgClasshomeTitleSearch' and method 'onViewClicked'");
    target.fgClasshomeTitleSearch = Utils.castView(view, R.id.fg_class_home_title_search, "field 'fgClasshomeTitleSearch'", TextView.class);
    viewTitleSearch = view;
    // ButterKnife's debouncing listener drops a click that arrives before its previous click has
    // been handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup here both finds the view and casts it, failing on a missing id or a mismatched
    // class.
    target.fgClasshomeBanner = Utils.findRequiredViewAsType(source, R.id.fg_class_home_banner, "field 'fgClasshomeBanner'", Banner.class);
    target.fgClasshomeListviews = Utils.findRequiredViewAsType(source, R.id.fg_class_home_listviews, "field 'fgClasshomeListviews'", InnerListview.class);
    target.fgClasshomeLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_home_loadinglayout, "field 'fgClasshomeLoadinglayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homefragment_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mDongManTv = Utils.findRequiredViewAsType(source, R.id.home_dongman_tv, "field 'mDongManTv'", LinearLayout.class);
    target.mHuiBenTv = Utils.findRequiredViewAsType(source, R.id.home_huiben_tv, "field 'mHuiBenTv'", LinearLayout.class);
    target.mYinyueTv = Utils.findRequiredViewAsType(source, R.id.home_yinyue_tv, "field 'mYinyueTv'", LinearLayout.class);
    target.mJiaoCaiTv = Utils.findRequiredViewAsType(source, R.id.home_jiaocai_tv, "field 'mJiaoCaiTv'", LinearLayout.class);
    target.mDangshiTv = Utils.findRequiredViewAsType(source, R.id.home_dangshi_tv, "field 'mDangshiTv'", LinearLayout.class);
    target.mMingzhuTv = Utils.findRequiredViewAsType(source, R.id.home_mingzhu_tv, "field 'mMingzhuTv'", LinearLayout.class);
    target.mAudioTv = Utils.findRequiredViewAsType(source, R.id.home_audio_tv, "field 'mAudioTv'", LinearLayout.class);
    target.mShipinTv = Utils.findRequiredViewAsType(source, R.id.home_shipin_tv, "field 'mShipinTv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fg_class_home_title_sao, "method 'onViewClicked'");
    viewTitleSao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once when the fragment's views are torn down, after which the fragment's bound fields are
   * null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind on this instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClasshomeTitleSearch = null;
    target.fgClasshomeBanner = null;
    target.fgClasshomeListviews = null;
    target.fgClasshomeLoadinglayout = null;
    target.refreshLayout = null;
    target.mDongManTv = null;
    target.mHuiBenTv = null;
    target.mYinyueTv = null;
    target.mJiaoCaiTv = null;
    target.mDangshiTv = null;
    target.mMingzhuTv = null;
    target.mAudioTv = null;
    target.mShipinTv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    viewTitleSearch.setOnClickListener(null);
    viewTitleSearch = null;
    viewTitleSao.setOnClickListener(null);
    viewTitleSao = null;
  }
}
