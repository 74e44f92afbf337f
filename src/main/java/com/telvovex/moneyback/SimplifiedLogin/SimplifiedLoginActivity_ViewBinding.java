/*
 * Links SimplifiedLoginActivity's llLoading field to the LinearLayout with id llLoading in the
 * given root view, and clears it on unbind.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SimplifiedLoginActivity_ViewBinding implements Unbinder {
    public SimplifiedLoginActivity target;

    @UiThread
    public SimplifiedLoginActivity_ViewBinding(SimplifiedLoginActivity target, View source) {
        this.target = target;

        // Throws when the view is absent or is not a LinearLayout.
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimplifiedLoginActivity target = this.target;
        // Because target is cleared below, unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llLoading = null;
    }
}
