/*
 * Links the donation amount screen's layout to its fragment. Five view fields are filled, and the
 * back and next buttons call btn_back and btn_next through debouncing click listeners. unbind
 * releases the fields and the listeners and throws if it is called a second time.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class PointDonationAmountFragment_ViewBinding implements Unbinder {
    public PointDonationAmountFragment target;

    /**
     * The two buttons are kept here only so unbind can detach their listeners; the fragment has no
     * fields for them.
     */
    public View btnBackView;
    public View btnNextView;

    @UiThread
    public PointDonationAmountFragment_ViewBinding(final PointDonationAmountFragment fragment, View source) {
        this.target = fragment;
        fragment.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        fragment.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        fragment.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextViewWithHeader.class);
        fragment.cb_all_pts = Utils.findRequiredViewAsType(source, R.id.cb_all_pts, "field 'cb_all_pts'", CheckBox.class);
        fragment.tv_current_pts = Utils.findRequiredViewAsType(source, R.id.tv_current_pts, "field 'tv_current_pts'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        // DebouncingOnClickListener ignores clicks that follow the first one too quickly, so a
        // fast double tap does not run btn_next twice.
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
        PointDonationAmountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.tv_point = null;
        target.cb_all_pts = null;
        target.tv_current_pts = null;
        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into a fragment whose view fields are now null.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
