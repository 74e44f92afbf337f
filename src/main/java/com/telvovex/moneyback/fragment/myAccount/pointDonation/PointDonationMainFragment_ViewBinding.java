/*
 * Connects PointDonationMainFragment to its inflated layout. The constructor finds the grid and
 * the back button, stores the grid in the fragment's field and routes back-button clicks to
 * btn_back. unbind reverses both steps.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointDonationMainFragment_ViewBinding implements Unbinder {
    public PointDonationMainFragment target;

    public View btnBackView;

    @UiThread
    public PointDonationMainFragment_ViewBinding(final PointDonationMainFragment target, View source) {
        this.target = target;

        View view;
        target.rvPointDonate = Utils.findRequiredViewAsType(source, R.id.rvPointDonate, "field 'rvPointDonate'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        // The debouncing listener drops a click that follows another before the next frame, then
        // calls btn_back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointDonationMainFragment target = this.target;
        // A second unbind throws. Because target is cleared first, every later call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPointDonate = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
