/*
 * Binds MyInfoActivity's profile screen. For each of ten rows, the constructor assigns a display
 * view and its clickable RelativeLayout to the target's fields. Two more views get a click
 * listener but no field. All twelve listeners pass the clicked view to the single
 * onViewClicked(View), so one method receives every click along with its source. unbind clears the
 * twenty fields and the twelve listeners and works only once.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a repeated call.
   */
  private MyInfoActivity target;

  /**
   * Each of these twelve fields holds one view that was given a click listener, so unbind can
   * remove it; they are filled in the constructor in the order the rows are bound below.
   */
  private View view2131297373;

  private View view2131297369;

  private View view2131297358;

  private View view2131297376;

  private View view2131297365;

  private View view2131297371;

  private View view2131297361;

  private View view2131297363;

  private View view2131297374;

  private View view2131297367;

  private View view2131297355;

  private View view2131297360;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * window.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The photo image is only displayed; clicks are taken by its row container, bound next.
    target.myInfoCvPhoto = Utils.findRequiredViewAsType(source, R.id.my_info_cv_photo, "field 'myInfoCvPhoto'", CircleImageView.class);
    // Clickable rows are fetched untyped with findRequiredView and then cast, because the same
    // view feeds the field, the listener and the saved reference; the description is quoted in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.my_info_rl_photo, "field 'myInfoRlPhoto' and method 'onViewClicked'");
    target.myInfoRlPhoto = Utils.castView(view, R.id.my_info_rl_photo, "field 'myInfoRlPhoto'", RelativeLayout.class);
    // Saved so unbind can reach this view again to remove its listener.
    view2131297373 = view;
    // Each listener is a DebouncingOnClickListener, so a rapid repeat tap before the next frame
    // does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, lets the one handler serve every row.
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvNickname = Utils.findRequiredViewAsType(source, R.id.my_info_tv_nickname, "field 'myInfoTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_nickname, "field 'myInfoRlNickname' and method 'onViewClicked'");
    target.myInfoRlNickname = Utils.castView(view, R.id.my_info_rl_nickname, "field 'myInfoRlNickname'", RelativeLayout.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grade row's container field is myInfoGrade with id my_info_grade, without the rl part
    // the other rows use.
    target.myInfoTvGrade = Utils.findRequiredViewAsType(source, R.id.my_info_tv_grade, "field 'myInfoTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_grade, "field 'myInfoGrade' and method 'onViewClicked'");
    target.myInfoGrade = Utils.castView(view, R.id.my_info_grade, "field 'myInfoGrade'", RelativeLayout.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvSex = Utils.findRequiredViewAsType(source, R.id.my_info_tv_sex, "field 'myInfoTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_sex, "field 'myInfoRlSex' and method 'onViewClicked'");
    target.myInfoRlSex = Utils.castView(view, R.id.my_info_rl_sex, "field 'myInfoRlSex'", RelativeLayout.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvAge = Utils.findRequiredViewAsType(source, R.id.my_info_tv_age, "field 'myInfoTvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_age, "field 'myInfoRlAge' and method 'onViewClicked'");
    target.myInfoRlAge = Utils.castView(view, R.id.my_info_rl_age, "field 'myInfoRlAge'", RelativeLayout.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvPhone = Utils.findRequiredViewAsType(source, R.id.my_info_tv_phone, "field 'myInfoTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_phone, "field 'myInfoRlPhone' and method 'onViewClicked'");
    target.myInfoRlPhone = Utils.castView(view, R.id.my_info_rl_phone, "field 'myInfoRlPhone'", RelativeLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address and address details are bound as two separate pairs with separate listeners.
    target.myInfoTvAddress = Utils.findRequiredViewAsType(source, R.id.my_info_tv_address, "field 'myInfoTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_address, "field 'myInfoRlAddress' and method 'onViewClicked'");
    target.myInfoRlAddress = Utils.castView(view, R.id.my_info_rl_address, "field 'myInfoRlAddress'", RelativeLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.my_info_tv_address_details, "field 'myInfoTvAddressDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_address_details, "field 'myInfoRlAddressDetails' and method 'onViewClicked'");
    target.myInfoRlAddressDetails = Utils.castView(view, R.id.my_info_rl_address_details, "field 'myInfoRlAddressDetails'", RelativeLayout.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvSchool = Utils.findRequiredViewAsType(source, R.id.my_info_tv_school, "field 'myInfoTvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_school, "field 'myInfoRlSchool' and method 'onViewClicked'");
    target.myInfoRlSchool = Utils.castView(view, R.id.my_info_rl_school, "field 'myInfoRlSchool'", RelativeLayout.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvHobby = Utils.findRequiredViewAsType(source, R.id.my_info_tv_hobby, "field 'myInfoTvHobby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_hobby, "field 'myInfoRlHobby' and method 'onViewClicked'");
    target.myInfoRlHobby = Utils.castView(view, R.id.my_info_rl_hobby, "field 'myInfoRlHobby'", RelativeLayout.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives this view; it exists only as a click source, so the saved reference is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.my_info_cv_image, "method 'onViewClicked'");
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound the same way, as a click source with no field.
    view = Utils.findRequiredView(source, R.id.my_info_identity, "method 'onViewClicked'");
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears field references first, then listeners; afterwards the activity's bound view fields are
   * null and must not be used.
   */
  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twenty fields are nulled: one display view and one row container for each of the ten rows.
    target.myInfoCvPhoto = null;
    target.myInfoRlPhoto = null;
    target.myInfoTvNickname = null;
    target.myInfoRlNickname = null;
    target.myInfoTvGrade = null;
    target.myInfoGrade = null;
    target.myInfoTvSex = null;
    target.myInfoRlSex = null;
    target.myInfoTvAge = null;
    target.myInfoRlAge = null;
    target.myInfoTvPhone = null;
    target.myInfoRlPhone = null;
    target.myInfoTvAddress = null;
    target.myInfoRlAddress = null;
    target.myInfoTvAddressDetails = null;
    target.myInfoRlAddressDetails = null;
    target.myInfoTvSchool = null;
    target.myInfoRlSchool = null;
    target.myInfoTvHobby = null;
    target.myInfoRlHobby = null;

    // Removing each listener drops the reference it holds to the activity.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    // The two views that have no field are cleared here, through their saved references alone.
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
