/*
 * Connects the fragment's fields to views in the inflated layout, routes clicks to its handler
 * methods, and releases both on unbind. The constructor looks up each required view by id, casts
 * it to the field's type, and sets listeners on the five clickable views. It keeps those five
 * views so unbind can detach their listeners. unbind clears the target reference first, so calling
 * it a second time throws.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class PreBiometricSetUpLoginFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is how a second unbind is detected.
     */
    public PreBiometricSetUpLoginFragment target;

    /**
     * These view references exist only so unbind can remove the listeners; the back button has a
     * view here but no field in the fragment.
     */
    public View viewUserClear;

    public View viewPwClear;

    public View viewPwSee;

    public View viewBtnLogin;

    public View viewBtnBack;

    @UiThread
    public PreBiometricSetUpLoginFragment_ViewBinding(final PreBiometricSetUpLoginFragment target, View source) {
        this.target = target;

        View view;
        target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", ViewGroup.class);
        target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
        target.edtUid = Utils.findRequiredViewAsType(source, R.id.edtUId, "field 'edtUid'", EditText.class);
        // The view is looked up once and used both as the field and as the click target, so the
        // listener and the field always refer to the same view.
        view = Utils.findRequiredView(source, R.id.user_clear, "field 'user_clear' and method 'onClickClearEmailOrPhone'");
        target.user_clear = Utils.castView(view, R.id.user_clear, "field 'user_clear'", ImageView.class);
        viewUserClear = view;
        // DebouncingOnClickListener lets one click through at a time, so a rapid double tap calls
        // the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearEmailOrPhone();
            }
        });
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pw_clear, "field 'pw_clear' and method 'onClickClearPassword'");
        target.pw_clear = Utils.castView(view, R.id.pw_clear, "field 'pw_clear'", ImageView.class);
        viewPwClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.pw_see, "field 'pw_see' and method 'onClickPassword'");
        target.pw_see = Utils.castView(view, R.id.pw_see, "field 'pw_see'", ImageView.class);
        viewPwSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });
        target.tvBtnForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvBtnForgotPassword, "field 'tvBtnForgotPassword'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        // Only the listener is bound here; no fragment field holds this view.
        view = Utils.findRequiredView(source, R.id.im_btnBack, "method 'onClickBtnBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreBiometricSetUpLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, fragment code that reads these view fields gets null.
        target.ll_cs_phone_box = null;
        target.cs_phone = null;
        target.edtUid = null;
        target.user_clear = null;
        target.edtPwd = null;
        target.pw_clear = null;
        target.pw_see = null;
        target.btnLogin = null;
        target.tvBtnForgotPassword = null;
        target.llLoading = null;

        // Removing the listeners stops these views from calling back into the fragment after
        // unbinding.
        viewUserClear.setOnClickListener(null);
        viewUserClear = null;
        viewPwClear.setOnClickListener(null);
        viewPwClear = null;
        viewPwSee.setOnClickListener(null);
        viewPwSee = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
