/*
 * Wires the VIP detail fragment to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's field, and gives the back button a debounced listener
 * that calls back_btn(). unbind reverses this and can run only once.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

public class EarnAndRedeemVIPDetail_ViewBinding implements Unbinder {
	public EarnAndRedeemVIPDetail target;

	public View viewBackBtn;

	@UiThread
	public EarnAndRedeemVIPDetail_ViewBinding(EarnAndRedeemVIPDetail target, View source) {
		this.target = target;

		View view;
		// The description string names both the field and the method so a missing view reports
		// which binding failed.
		view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back_btn'");
		target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
		viewBackBtn = view;
		// DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap triggers
		// back_btn() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.back_btn();
			}
		});
		target.rl_container_vip = Utils.findRequiredViewAsType(source, R.id.rl_container_vip, "field 'rl_container_vip'", RelativeLayout.class);
		target.rl_vip_desc = Utils.findRequiredViewAsType(source, R.id.rl_vip_desc, "field 'rl_vip_desc'", RelativeLayout.class);
		target.txt_vip_desc = Utils.findRequiredViewAsType(source, R.id.txt_vip_desc, "field 'txt_vip_desc'", TextView.class);
		target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
		target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EarnAndRedeemVIPDetail target = this.target;
		// Clearing target marks the binding as released, and a second unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.back_btn = null;
		target.rl_container_vip = null;
		target.rl_vip_desc = null;
		target.txt_vip_desc = null;
		target.root_layout = null;
		target.appbar = null;

		// The listener is detached so the retained view no longer calls into the fragment.
		viewBackBtn.setOnClickListener(null);
		viewBackBtn = null;
	}
}
