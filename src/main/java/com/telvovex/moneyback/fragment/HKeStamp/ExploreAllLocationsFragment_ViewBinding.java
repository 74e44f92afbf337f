/*
 * Connects ExploreAllLocationsFragment to its inflated layout. The constructor stores the two
 * RecyclerViews and the ScrollView in the fragment's fields and makes btn_right_1 call
 * onClickClose. unbind nulls those fields and removes the click listener.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ExploreAllLocationsFragment_ViewBinding implements Unbinder {
    public ExploreAllLocationsFragment target;

    public View viewBtnRight1;

    @UiThread
    public ExploreAllLocationsFragment_ViewBinding(final ExploreAllLocationsFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws IllegalStateException naming the field when the id is
        // missing or the view has the wrong type.
        target.rvRegions = Utils.findRequiredViewAsType(source, R.id.rvRegions, "field 'rvRegions'", RecyclerView.class);
        target.rvPopularLocation = Utils.findRequiredViewAsType(source, R.id.rvPopularLocation, "field 'rvPopularLocation'", RecyclerView.class);
        target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_right_1, "method 'onClickClose'");
        viewBtnRight1 = view;
        // The debounced listener drops a rapid second tap, so a double tap does not run
        // onClickClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreAllLocationsFragment target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvRegions = null;
        target.rvPopularLocation = null;
        target.sv_main = null;

        viewBtnRight1.setOnClickListener(null);
        viewBtnRight1 = null;
    }
}
