/*
 * Binds the verification fragment's views and its two click targets from the inflated layout, and
 * undoes this in unbind. Each required lookup fails at once when the id is missing, quoting its
 * description in the error. The resend control is both a field and a click target, so it is found
 * once and cast. The submit button is only a click target and is kept here solely for unbind.
 * unbind clears the fragment's fields and detaches both listeners, and it throws on a second call
 * because target is nulled first.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class RegisterVerificationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    public RegisterVerificationFragment target;

    public View btnSendAgainView;
    public View btnSubmitView;

    @UiThread
    public RegisterVerificationFragment_ViewBinding(final RegisterVerificationFragment target, View source) {
        this.target = target;

        target.gh_verification = Utils.findRequiredViewAsType(source, R.id.gh_verification, "field 'gh_verification'", GeneralHeader.class);
        target.tv_sent_to = Utils.findRequiredViewAsType(source, R.id.tv_sent_to, "field 'tv_sent_to'", TextView.class);
        target.tv_verification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tv_verification'", TextView.class);
        target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextViewWithHeader.class);
        target.rlSendAgain = Utils.findRequiredViewAsType(source, R.id.rlSendAgain, "field 'rlSendAgain'", RelativeLayout.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView.
        View view = Utils.findRequiredView(source, R.id.btnSendAgain, "field 'btnSendAgain' and method 'btnSendAgainOnClick'");
        target.btnSendAgain = Utils.castView(view, R.id.btnSendAgain, "field 'btnSendAgain'", TextView.class);
        btnSendAgainView = view;
        // The debouncing listener drops a rapid repeat click instead of running the resend logic
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSendAgainOnClick();
            }
        });
        target.tv_otpPrefix = Utils.findRequiredViewAsType(source, R.id.tv_otpPrefix, "field 'tv_otpPrefix'", TextView.class);
        // The fragment has no field for the submit button, so the view is kept only in
        // btnSubmitView.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterVerificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind fails at the null check above.
        this.target = null;

        target.gh_verification = null;
        target.tv_sent_to = null;
        target.tv_verification = null;
        target.tv_input = null;
        target.rlSendAgain = null;
        target.btnSendAgain = null;
        target.tv_otpPrefix = null;

        // Listeners are removed through the stored views, since the submit button is reachable
        // from nowhere else.
        btnSendAgainView.setOnClickListener(null);
        btnSendAgainView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
