/*
 * Connects the registration success fragment to its layout. Three views are looked up and stored
 * on the fragment, and the yes and no buttons get debounced listeners that call btn_yes and
 * btn_no. unbind undoes all of this and throws if called a second time, because it nulls target
 * first.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class RegisterSuccessFragment_ViewBinding implements Unbinder {
    public RegisterSuccessFragment target;

    /**
     * The fragment has no fields for these two buttons, so these references exist only so unbind
     * can detach their listeners.
     */
    public View btnYesView;
    public View btnNoView;

    @UiThread
    public RegisterSuccessFragment_ViewBinding(final RegisterSuccessFragment target, View source) {
        this.target = target;

        // A required lookup raises an error that names the quoted member when the id is missing or
        // the view has another type.
        target.tv_thanks = Utils.findRequiredViewAsType(source, R.id.tv_thanks, "field 'tv_thanks'", TextView.class);
        target.tv_thanks2 = Utils.findRequiredViewAsType(source, R.id.tv_thanks2, "field 'tv_thanks2'", TextView.class);
        target.btnquickregemail = Utils.findRequiredViewAsType(source, R.id.btnquickregemail, "field 'btnquickregemail'", GeneralButton.class);
        View view = Utils.findRequiredView(source, R.id.btn_yes, "method 'btn_yes'");
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_yes();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'btn_no'");
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_no();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind fails at the null check above.
        this.target = null;

        target.tv_thanks = null;
        target.tv_thanks2 = null;
        target.btnquickregemail = null;

        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
