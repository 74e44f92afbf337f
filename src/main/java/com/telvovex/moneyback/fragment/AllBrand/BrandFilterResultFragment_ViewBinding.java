/*
 * Connects `BrandFilterResultFragment` to its layout: it looks up each required view by id, stores
 * it in the fragment's fields, and routes the back and filter taps to `onViewClicked` and
 * `onFilter`. `unbind` clears those fields, detaches both click listeners, and can run only once
 * per binding.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.view.FilterImageView;

public class BrandFilterResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`; a null value marks the binding as already cleared.
     */
    public BrandFilterResultFragment target;

    /**
     * Kept so that `unbind` can remove this view's click listener.
     */
    public View backBtnView;

    public View ivFilterView;

    @UiThread
    public BrandFilterResultFragment_ViewBinding(final BrandFilterResultFragment fragment, View source) {
        this.target = fragment;

        View view;
        // A view that is missing or of the wrong type makes ButterKnife throw, with the given
        // description naming the field.
        fragment.nvMain = Utils.findRequiredViewAsType(source, R.id.nvMain, "field 'nvMain'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        fragment.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the current
        // one finishes, so one tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });
        fragment.tvTopBrandNum = Utils.findRequiredViewAsType(source, R.id.tvTopBrandNum, "field 'tvTopBrandNum'", TextView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onFilter'");
        fragment.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onFilter();
            }
        });
        fragment.rvFeature = Utils.findRequiredViewAsType(source, R.id.rvFeature, "field 'rvFeature'", RecyclerView.class);
        fragment.fbButton2 = Utils.findRequiredViewAsType(source, R.id.fbButton2, "field 'fbButton2'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandFilterResultFragment fragment = this.target;
        // A second call to `unbind` fails here instead of clearing the fields again.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.nvMain = null;
        fragment.backBtn = null;
        fragment.tvTopBrandNum = null;
        fragment.tvTitle = null;
        fragment.ivFilter = null;
        fragment.rvFeature = null;
        fragment.fbButton2 = null;

        // Detaching the listeners keeps the views from calling back into the fragment after
        // unbinding.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.ivFilterView.setOnClickListener(null);
        this.ivFilterView = null;
    }
}
