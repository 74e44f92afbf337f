/*
 * Assigns GeneralButton's root, btn, ll_bg and im_icon from the inflated layout and clears them in
 * unbind. Each lookup throws if its id is missing or the view has a different type, and the
 * message carries the quoted field name.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class GeneralButton_ViewBinding implements Unbinder {
    public GeneralButton target;

    @UiThread
    public GeneralButton_ViewBinding(GeneralButton target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", RelativeLayout.class);
        target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralButton target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.btn = null;
        target.ll_bg = null;
        target.im_icon = null;

    }
}
