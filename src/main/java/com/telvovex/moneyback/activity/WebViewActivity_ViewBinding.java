/*
 * Connects the WebViewActivity layout to the activity: the constructor looks up each view by id,
 * stores it in the activity's fields and attaches debounced click listeners that call llLoading,
 * btn_share and btn_left. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;
    public View viewLlLoading;
    public View viewImgShare;
    public View viewBtnLeft;

    /**
     * Each findRequired lookup throws when the id is missing from source or has the wrong type,
     * naming the field or method in the message. btn_left is looked up only for its click listener
     * and is kept in viewBtnLeft so that unbind can detach it.
     */
    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading' and method 'llLoading'");
        target.llLoading = Utils.castView(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        viewLlLoading = view;
        // The debouncing listener ignores clicks that follow one another in quick succession, so a
        // rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llLoading();
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.img_share, "field 'btn_share' and method 'btn_share'");
        target.btn_share = Utils.castView(view, R.id.img_share, "field 'btn_share'", ImageView.class);
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_share();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_left();
            }
        });
    }

    /**
     * A second call throws because target is already null; the activity reference is dropped
     * first, then its fields, then the listeners, so the binding no longer holds the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInToolBarTitle = null;
        target.wv_content = null;
        target.llLoading = null;
        target.appbar = null;
        target.btn_share = null;

        viewLlLoading.setOnClickListener(null);
        viewLlLoading = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
