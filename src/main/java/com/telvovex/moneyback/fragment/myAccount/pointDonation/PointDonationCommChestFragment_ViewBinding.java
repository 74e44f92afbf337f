/*
 * Links the charity detail screen's layout to its fragment. Six view fields are filled, and the
 * back and next buttons call btn_back and btn_next through debouncing click listeners. unbind
 * clears the fields and listeners; a second call throws IllegalStateException because the target
 * is already null.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;

public class PointDonationCommChestFragment_ViewBinding implements Unbinder {
    public PointDonationCommChestFragment target;

    public View btnBackView;
    public View btnNextView;

    @UiThread
    public PointDonationCommChestFragment_ViewBinding(final PointDonationCommChestFragment fragment, View source) {
        this.target = fragment;
        // Each lookup throws if the id is absent from the source view or the found view is not of
        // the given class, so a layout mismatch fails when the screen is bound.
        fragment.imgToolbar = Utils.findRequiredViewAsType(source, R.id.imgToolbar, "field 'imgToolbar'", ImageView.class);
        fragment.imgToolbarSmall = Utils.findRequiredViewAsType(source, R.id.imgToolbarSmall, "field 'imgToolbarSmall'", ImageView.class);
        fragment.vp_video = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vp_video'", ViewPager.class);
        fragment.txtDetails = Utils.findRequiredViewAsType(source, R.id.txtDetails, "field 'txtDetails'", TextView.class);
        fragment.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
        fragment.rl_vp_content = Utils.findRequiredViewAsType(source, R.id.rl_vp_content, "field 'rl_vp_content'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        // The debouncing listener drops rapid repeat taps, so one fast double tap on back or next
        // runs the fragment method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointDonationCommChestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgToolbar = null;
        target.imgToolbarSmall = null;
        target.vp_video = null;
        target.txtDetails = null;
        target.tabDots = null;
        target.rl_vp_content = null;
        // Detaching the listeners before dropping the references stops the buttons from calling
        // into a fragment whose fields were just cleared.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
