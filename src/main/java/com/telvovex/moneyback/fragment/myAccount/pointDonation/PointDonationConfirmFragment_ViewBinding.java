/*
 * Connects the confirm fragment's fields and click handlers to views in its inflated layout, as
 * ButterKnife.bind does for @BindView and @OnClick. The constructor looks up each view by id and
 * assigns it to the fragment, and unbind reverses this and may run only once.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointDonationConfirmFragment_ViewBinding implements Unbinder {
    public PointDonationConfirmFragment target;

    public View viewBtnBack;

    public View viewBtnConfirm;

    @UiThread
    public PointDonationConfirmFragment_ViewBinding(final PointDonationConfirmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.tv_mb_no = Utils.findRequiredViewAsType(source, R.id.tv_mb_no, "field 'tv_mb_no'", TextView.class);
        target.tv_charity = Utils.findRequiredViewAsType(source, R.id.tv_charity, "field 'tv_charity'", TextView.class);
        target.tv_donation_pts = Utils.findRequiredViewAsType(source, R.id.tv_donation_pts, "field 'tv_donation_pts'", TextView.class);
        target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
        target.tv_final_balance = Utils.findRequiredViewAsType(source, R.id.tv_final_balance, "field 'tv_final_balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        viewBtnBack = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        // Kept so that unbind can detach the listener.
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointDonationConfirmFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.tv_mb_no = null;
        target.tv_charity = null;
        target.tv_donation_pts = null;
        target.tv_current_balance = null;
        target.tv_final_balance = null;

        // Removing the listeners stops the views from holding references to the fragment.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
