/*
 * Connects an OthersMainFragment to its layout by filling the rv_others, setting_view_video and
 * ll_othermain fields and sending clicks on six menu rows to the fragment's handler of the same
 * name, then reverses this in unbind. Views are looked up by id in source, and a missing view or
 * one of the wrong class makes construction throw. The video row is both a field and a click
 * target, so it is found once as a plain View and then cast to SettingItemView. Each clickable
 * view is kept here only so unbind can remove its listener, and a second unbind throws.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class OthersMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and its null state is what makes a repeated unbind
     * throw.
     */
    public OthersMainFragment target;
    public View viewAboutUs;
    public View viewNotification;
    public View viewInvite;
    public View viewLocator;
    public View viewSettings;
    public View viewVideo;

    @UiThread
    public OthersMainFragment_ViewBinding(final OthersMainFragment fragment, View source) {
        this.target = fragment;
        fragment.rv_others = Utils.findRequiredViewAsType(source, R.id.rv_others, "field 'rv_others'", RecyclerView.class);
        View viewVideo = Utils.findRequiredView(source, R.id.setting_view_video, "field 'setting_view_video' and method 'setting_view_video'");
        // The cast throws if the view under this id is not a SettingItemView.
        fragment.setting_view_video = Utils.castView(viewVideo, R.id.setting_view_video, "field 'setting_view_video'", SettingItemView.class);
        this.viewVideo = viewVideo;
        // Debounced clicks are ignored until a reset posted to the main thread runs, so a quick
        // double tap on any of these rows runs one handler.
        viewVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_video();
            }
        });
        fragment.ll_othermain = Utils.findRequiredViewAsType(source, R.id.ll_othermain, "field 'll_othermain'", NestedScrollView.class);
        View viewLocator = Utils.findRequiredView(source, R.id.setting_view_locator, "method 'setting_view_locator'");
        this.viewLocator = viewLocator;
        viewLocator.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_locator();
            }
        });
        View viewAboutUs = Utils.findRequiredView(source, R.id.setting_view_about_us, "method 'setting_view_about_us'");
        this.viewAboutUs = viewAboutUs;
        viewAboutUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_about_us();
            }
        });
        View viewSettings = Utils.findRequiredView(source, R.id.setting_view_settings, "method 'setting_view_settings'");
        this.viewSettings = viewSettings;
        viewSettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_settings();
            }
        });
        View viewNotification = Utils.findRequiredView(source, R.id.setting_view_notification, "method 'setting_view_notification'");
        this.viewNotification = viewNotification;
        viewNotification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_notification();
            }
        });
        View viewInvite = Utils.findRequiredView(source, R.id.setting_view_invite, "method 'setting_view_invite'");
        this.viewInvite = viewInvite;
        viewInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.setting_view_invite();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OthersMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first so a repeat call fails at the check above. Only the three bound
        // fields are nulled on the fragment, and the six click views lose their listeners here.
        this.target = null;
        target.rv_others = null;
        target.setting_view_video = null;
        target.ll_othermain = null;
        this.viewVideo.setOnClickListener(null);
        this.viewVideo = null;
        this.viewLocator.setOnClickListener(null);
        this.viewLocator = null;
        this.viewAboutUs.setOnClickListener(null);
        this.viewAboutUs = null;
        this.viewSettings.setOnClickListener(null);
        this.viewSettings = null;
        this.viewNotification.setOnClickListener(null);
        this.viewNotification = null;
        this.viewInvite.setOnClickListener(null);
        this.viewInvite = null;
    }
}
