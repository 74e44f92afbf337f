/*
 * Binds the six views of RegisterAuthenticationActivity into its fields by id from a source view,
 * and clears them again on unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, so a layout change that drops one of these ids fails at bind time. unbind clears
 * the target reference before nulling the view fields, so the activity no longer holds stale view
 * references afterwards, and a second unbind call throws.
 */
package com.telvovex.moneyback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class RegisterAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the bindings as cleared.
     */
    public RegisterAuthenticationActivity target;

    @UiThread
    public RegisterAuthenticationActivity_ViewBinding(RegisterAuthenticationActivity target, View source) {
        this.target = target;

        target.tvAlmostDone = Utils.findRequiredViewAsType(source, R.id.tvAlmostDone, "field 'tvAlmostDone'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvBtnSetup = Utils.findRequiredViewAsType(source, R.id.tvBtnSetup, "field 'tvBtnSetup'", TextView.class);
        target.tvBtnSkip = Utils.findRequiredViewAsType(source, R.id.tvBtnSkip, "field 'tvBtnSkip'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAuthenticationActivity target = this.target;
        if (target != null) {
            // Cleared before the fields so that any later unbind call reaches the exception below.
            this.target = null;
            target.tvAlmostDone = null;
            target.tvDescription = null;
            target.ivIcon = null;
            target.tvBtnSetup = null;
            target.tvBtnSkip = null;
            target.llLoading = null;
            return;
        }
        // Reached only when unbind is called again after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
