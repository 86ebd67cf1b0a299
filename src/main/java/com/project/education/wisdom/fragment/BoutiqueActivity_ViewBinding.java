/*
 * Binds BoutiqueActivity's annotated fields to views in a source tree and routes clicks on fanhui
 * to onViewClicked, then undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Each lookup throws when the id is absent or the view has the
 * wrong type, so the layout must contain all six views.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoutiqueActivity_ViewBinding implements Unbinder {
	private BoutiqueActivity target;

	private View fanhuiView;

	public BoutiqueActivity_ViewBinding(BoutiqueActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BoutiqueActivity_ViewBinding(final BoutiqueActivity target, View source) {
		this.target = target;

		View view;
		target.fgClasshomeListviews2 = Utils.findRequiredViewAsType(source, R.id.fg_boutique_listviews, "field 'fgClasshomeListviews2'", InnerListview.class);
		target.fgClasshomeLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_boutique_loadinglayout, "field 'fgClasshomeLoadinglayout'", LoadingLayout.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.boutique_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.fanhui, "field 'mFanhui' and method 'onViewClicked'");
		target.mFanhui = Utils.castView(view, R.id.fanhui, "field 'mFanhui'", RelativeLayout.class);
		fanhuiView = view;
		// The debouncing listener drops rapid repeated clicks before forwarding one to
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.banner = Utils.findRequiredViewAsType(source, R.id.fg_boutique_banner, "field 'banner'", Banner.class);
		target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.fg_boutique_banner_relative, "field 'relativeLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		BoutiqueActivity target = this.target;
		// Because target is set to null on the first call, a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fgClasshomeListviews2 = null;
		target.fgClasshomeLoadinglayout = null;
		target.refreshLayout = null;
		target.mFanhui = null;
		target.banner = null;
		target.relativeLayout = null;

		// The listener is removed so the view stops calling into the activity after unbinding.
		fanhuiView.setOnClickListener(null);
		fanhuiView = null;
	}
}
