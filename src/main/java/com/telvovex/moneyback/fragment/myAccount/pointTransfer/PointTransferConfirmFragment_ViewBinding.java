/*
 * Connects PointTransferConfirmFragment to its layout. The constructor finds seven views, stores
 * them in the fragment's fields, and routes back and confirm clicks to btn_back and btn_confirm.
 * unbind clears those fields and both click listeners, and may run only once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointTransferConfirmFragment_ViewBinding implements Unbinder {
    public PointTransferConfirmFragment target;

    public View btnBackView;

    public View btnConfirmView;

    @UiThread
    public PointTransferConfirmFragment_ViewBinding(final PointTransferConfirmFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field. updateSummary needs every one of these fields filled.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
        target.tv_transfer_pts = Utils.findRequiredViewAsType(source, R.id.tv_transfer_pts, "field 'tv_transfer_pts'", TextView.class);
        target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
        target.tv_final_balance = Utils.findRequiredViewAsType(source, R.id.tv_final_balance, "field 'tv_final_balance'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        // The view is kept in btnBackView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        btnConfirmView = view;
        // Debouncing drops a confirm click that follows another before the next frame, so an
        // instant double tap starts a single trust check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointTransferConfirmFragment target = this.target;
        // target is cleared first, so any second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.tv_receiver = null;
        target.tv_transfer_pts = null;
        target.tv_current_balance = null;
        target.tv_final_balance = null;
        target.tv_email = null;

        // Removing the listeners drops the fragment reference that each anonymous listener holds
        // through target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
