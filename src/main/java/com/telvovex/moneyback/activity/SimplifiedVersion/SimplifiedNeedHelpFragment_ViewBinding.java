/*
 * Connects SimplifiedNeedHelpFragment to its inflated layout for ButterKnife. The constructor
 * looks up each required view by id inside source, casts it and stores it in the matching fragment
 * field. It also routes taps on btnBack to onBtnBackClicked through a debouncing listener. unbind
 * undoes all of this and may run only once per binding.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SimplifiedNeedHelpFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public SimplifiedNeedHelpFragment target;

    /**
     * Kept so unbind can remove the click listener it added.
     */
    public View btnBackView;

    @UiThread
    public SimplifiedNeedHelpFragment_ViewBinding(final SimplifiedNeedHelpFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the type does not match, and the
        // quoted description names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // The view is found and cast in two steps because the same view serves both as the btnBack
        // field and as the click source.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot pop the
        // back stack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBackClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
        target.rivBackground = Utils.findRequiredViewAsType(source, R.id.rivBackground, "field 'rivBackground'", ImageView.class);
        target.rvTutorialVideo = Utils.findRequiredViewAsType(source, R.id.rvTutorialVideo, "field 'rvTutorialVideo'", RecyclerView.class);
        target.tvHKContact = Utils.findRequiredViewAsType(source, R.id.tvHKContact, "field 'tvHKContact'", TextView.class);
        target.tvMacauContact = Utils.findRequiredViewAsType(source, R.id.tvMacauContact, "field 'tvMacauContact'", TextView.class);
        target.tvEmailContact = Utils.findRequiredViewAsType(source, R.id.tvEmailContact, "field 'tvEmailContact'", TextView.class);
        target.fullscreenContainer = Utils.findRequiredViewAsType(source, R.id.fullscreenContainer, "field 'fullscreenContainer'", ViewGroup.class);
        target.mainViewContainer = Utils.findRequiredViewAsType(source, R.id.mainViewContainer, "field 'mainViewContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimplifiedNeedHelpFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.sv_root = null;
        target.rivBackground = null;
        target.rvTutorialVideo = null;
        target.tvHKContact = null;
        target.tvMacauContact = null;
        target.tvEmailContact = null;
        target.fullscreenContainer = null;
        target.mainViewContainer = null;

        // Removing the listener keeps the view from holding a reference to the fragment after
        // unbinding.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
