/*
 * Stores the required wvDesc WebView from the layout in WelveNiaWebActivity and clears it again in
 * unbind, which throws if called twice.
 */
package com.telvovex.moneyback.activity.WelveNia;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WelveNiaWebActivity_ViewBinding implements Unbinder {
    public WelveNiaWebActivity target;

    @UiThread
    public WelveNiaWebActivity_ViewBinding(WelveNiaWebActivity target, View source) {
        this.target = target;

        target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelveNiaWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvDesc = null;
    }
}
