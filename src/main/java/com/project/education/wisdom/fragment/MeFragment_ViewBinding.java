/*
 * Connects MeFragment's @BindView fields and its onViewClicked handler to the views of the
 * fragment's layout. The constructor looks up each id in the source view, casts the view to the
 * field's type and assigns it to the target. For the twelve clickable ids it also installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked, and keeps each
 * such view in a field of its own. unbind must follow construction and may run only once: it
 * clears the target's fields, detaches every listener and drops the kept views.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks this binding as already released.
   */
  private MeFragment target;

  /**
   * These fields let unbind call setOnClickListener(null) on exactly the views that received
   * listeners. This includes fg_me_rl_dati and fg_me_btn_shangcheng, which have no field in
   * MeFragment.
   */
  private View imgXiaoxiView;
  private View yonghuxieyiView;
  private View yhysView;
  private View qiaodaoView;
  private View llInfoView;
  private View huiyuanView;
  private View xinxiView;
  private View yijianView;
  private View fanxianView;
  private View shezhiView;
  private View datiView;
  private View shangchengView;

  /**
   * Called through ButterKnife.bind(this, getRootView()) in MeFragment.onCreateViewLazy, so source
   * is the fragment's root view.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and castView throw IllegalStateException when an id is missing from
    // the layout or its view has another type. A layout change that drops or retypes one of these
    // ids therefore fails at bind time.
    target.fgMeCvPhoto = Utils.findRequiredViewAsType(source, R.id.fg_me_cv_photo, "field 'fgMeCvPhoto'", CircleImageView.class);
    // The description string is used only in the exception message, where it names both the field
    // and the method that need this view.
    view = Utils.findRequiredView(source, R.id.fg_me_img_xiaoxi, "field 'fgMeImgXiaoxi' and method 'onViewClicked'");
    target.fgMeImgXiaoxi = Utils.castView(view, R.id.fg_me_img_xiaoxi, "field 'fgMeImgXiaoxi'", ImageView.class);
    imgXiaoxiView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current click, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four texts, like fgMeCvPhoto, get no click handling, so only the field is assigned.
    target.fgMeTvName = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_name, "field 'fgMeTvName'", TextView.class);
    target.fgMeTvPhone = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_phone, "field 'fgMeTvPhone'", TextView.class);
    target.fgMeTvJifen = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_jifen, "field 'fgMeTvJifen'", TextView.class);
    target.fgMeTvZhibi = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_zhibi, "field 'fgMeTvZhibi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yonghuxieyi, "field 'fgMeTvYonghuxieyi' and method 'onViewClicked'");
    target.fgMeTvYonghuxieyi = Utils.castView(view, R.id.fg_me_rl_yonghuxieyi, "field 'fgMeTvYonghuxieyi'", TextView.class);
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yonghuyinsi, "field 'fgMeTvYhys' and method 'onViewClicked'");
    target.fgMeTvYhys = Utils.castView(view, R.id.fg_me_rl_yonghuyinsi, "field 'fgMeTvYhys'", TextView.class);
    yhysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_btn_qiaodao, "field 'fgMeBtnQiaodao' and method 'onViewClicked'");
    target.fgMeBtnQiaodao = Utils.castView(view, R.id.fg_me_btn_qiaodao, "field 'fgMeBtnQiaodao'", LinearLayout.class);
    qiaodaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_ll_info, "field 'fgMeLlInfo' and method 'onViewClicked'");
    target.fgMeLlInfo = Utils.castView(view, R.id.fg_me_ll_info, "field 'fgMeLlInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_huiyuan, "field 'fgMeRlHuiyuan' and method 'onViewClicked'");
    target.fgMeRlHuiyuan = Utils.castView(view, R.id.fg_me_rl_huiyuan, "field 'fgMeRlHuiyuan'", LinearLayout.class);
    huiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_xinxi, "field 'fgMeRlXinxi' and method 'onViewClicked'");
    target.fgMeRlXinxi = Utils.castView(view, R.id.fg_me_rl_xinxi, "field 'fgMeRlXinxi'", LinearLayout.class);
    xinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yijian, "field 'fgMeRlYijian' and method 'onViewClicked'");
    target.fgMeRlYijian = Utils.castView(view, R.id.fg_me_rl_yijian, "field 'fgMeRlYijian'", RelativeLayout.class);
    yijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_fanxian, "field 'fgMeRlFanXian' and method 'onViewClicked'");
    target.fgMeRlFanXian = Utils.castView(view, R.id.fg_me_rl_fanxian, "field 'fgMeRlFanXian'", LinearLayout.class);
    fanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_shezhi, "field 'fgMeRlShezhi' and method 'onViewClicked'");
    target.fgMeRlShezhi = Utils.castView(view, R.id.fg_me_rl_shezhi, "field 'fgMeRlShezhi'", LinearLayout.class);
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fg_me_rl_dati and fg_me_btn_shangcheng are looked up only to receive the click listener;
    // MeFragment declares no field for them.
    view = Utils.findRequiredView(source, R.id.fg_me_rl_dati, "method 'onViewClicked'");
    datiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_btn_shangcheng, "method 'onViewClicked'");
    shangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws because target is already null. target is cleared before any view is
    // touched, so the binding counts as released from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references; any MeFragment code that
    // reads them after unbind gets null.
    target.fgMeCvPhoto = null;
    target.fgMeImgXiaoxi = null;
    target.fgMeTvName = null;
    target.fgMeTvPhone = null;
    target.fgMeTvJifen = null;
    target.fgMeTvZhibi = null;
    target.fgMeTvYonghuxieyi = null;
    target.fgMeTvYhys = null;
    target.fgMeBtnQiaodao = null;
    target.fgMeLlInfo = null;
    target.fgMeRlHuiyuan = null;
    target.fgMeRlXinxi = null;
    target.fgMeRlYijian = null;
    target.fgMeRlFanXian = null;
    target.fgMeRlShezhi = null;

    // Every listener captures target to call onViewClicked, so removing the listeners also removes
    // the views' hold on the fragment.
    imgXiaoxiView.setOnClickListener(null);
    imgXiaoxiView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yhysView.setOnClickListener(null);
    yhysView = null;
    qiaodaoView.setOnClickListener(null);
    qiaodaoView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    huiyuanView.setOnClickListener(null);
    huiyuanView = null;
    xinxiView.setOnClickListener(null);
    xinxiView = null;
    yijianView.setOnClickListener(null);
    yijianView = null;
    fanxianView.setOnClickListener(null);
    fanxianView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;
    datiView.setOnClickListener(null);
    datiView = null;
    shangchengView.setOnClickListener(null);
    shangchengView = null;
  }
}
