/*
 * Connects RegisterWebViewFragment's wvMain field to the WebView with id wvMain inside the given
 * root view, and clears that field again on unbind.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class RegisterWebViewFragment_ViewBinding implements Unbinder {
    public RegisterWebViewFragment target;

    @UiThread
    public RegisterWebViewFragment_ViewBinding(RegisterWebViewFragment target, View source) {
        this.target = target;

        // Throws when the view is absent or is not a WebView, naming the field in the message.
        target.wvMain = Utils.findRequiredViewAsType(source, R.id.wvMain, "field 'wvMain'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterWebViewFragment target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wvMain = null;
    }
}
