/*
 * Attaches ExploreLocationFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's matching field, and sends taps on tvBigIcon, rlBack,
 * rlLocation and ivFilter to the fragment's onViewClicked handlers. unbind may run only once, and
 * it clears every bound field and detaches every listener it set.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.CustomRoundedImageView;
import com.telvovex.moneyback.view.FilterImageView;

public class ExploreLocationFragment_ViewBinding implements Unbinder {
    public ExploreLocationFragment target;

    /**
     * Clicked views are kept here as plain View references so unbind can detach their listeners
     * after the typed fields on the target have been nulled.
     */
    public View viewTvBigIcon;

    public View viewRlBack;

    public View viewRlLocation;

    public View viewIvFilter;

    @UiThread
    public ExploreLocationFragment_ViewBinding(final ExploreLocationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is absent;
        // findRequiredViewAsType also checks the view's class.
        target.llBackGround = Utils.findRequiredViewAsType(source, R.id.llBackGround, "field 'llBackGround'", CustomRoundedImageView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.tvSmallIcon = Utils.findRequiredViewAsType(source, R.id.tvSmallIcon, "field 'tvSmallIcon'", TextView.class);
        // Views that are both a field and a click target are fetched once as a View and then cast,
        // so the same instance fills both roles; castView throws if the type does not match.
        view = Utils.findRequiredView(source, R.id.tvBigIcon, "field 'tvBigIcon' and method 'onViewClicked'");
        target.tvBigIcon = Utils.castView(view, R.id.tvBigIcon, "field 'tvBigIcon'", TextView.class);
        viewTvBigIcon = view;
        // The debounced listener ignores a rapid second tap, so one tap produces one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // tvBigIcon, rlBack and rlLocation all pass the tapped view to the same handler.
                target.onViewClicked(p0);
            }
        });
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.rvBrandNormal = Utils.findRequiredViewAsType(source, R.id.rvBrandNormal, "field 'rvBrandNormal'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onViewClicked'");
        target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
        viewRlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fl_detail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'fl_detail'", FrameLayout.class);
        target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tlLayout, "field 'tlLayout'", TabLayout.class);
        target.nvMain = Utils.findRequiredViewAsType(source, R.id.nvMain, "field 'nvMain'", NestedScrollView.class);
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
        viewIvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other three, ivFilter calls the no-argument overload of
                // onViewClicked.
                target.onViewClicked();
            }
        });
        target.innerFilter = Utils.findRequiredViewAsType(source, R.id.innerFilter, "field 'innerFilter'", ImageView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreLocationFragment target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBackGround = null;
        target.backBtn = null;
        target.tvSmallIcon = null;
        target.tvBigIcon = null;
        target.ivLocation = null;
        target.collapsingToolbarLayout = null;
        target.appBar = null;
        target.rvBrandNormal = null;
        target.rlBack = null;
        target.rlLocation = null;
        target.fl_detail = null;
        target.tlLayout = null;
        target.nvMain = null;
        target.rlFilter = null;
        target.ivFilter = null;
        target.innerFilter = null;
        target.ivArrowDown = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the fragment after unbinding.
        viewTvBigIcon.setOnClickListener(null);
        viewTvBigIcon = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewRlLocation.setOnClickListener(null);
        viewRlLocation = null;
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
    }
}
