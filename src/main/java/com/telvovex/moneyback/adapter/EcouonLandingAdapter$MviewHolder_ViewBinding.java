/*
 * Connects the coupon-row holder's view fields to the views in its inflated layout, and clears
 * them exactly once in unbind. Each lookup fails with an IllegalStateException naming the field if
 * the id is missing or has the wrong type.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class EcouonLandingAdapter$MviewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the guard against clearing the bindings twice.
     */
    public EcouonLandingAdapter.MviewHolder target;

    @UiThread
    public EcouonLandingAdapter$MviewHolder_ViewBinding(EcouonLandingAdapter.MviewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tvDayLeft, "field 'tvDayLeft'", TextView.class);
        target.tvVaild = Utils.findRequiredViewAsType(source, R.id.tvVaild, "field 'tvVaild'", TextView.class);
        target.ivRedeem = Utils.findRequiredViewAsType(source, R.id.ivRedeem, "field 'ivRedeem'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.ivbrand = Utils.findRequiredViewAsType(source, R.id.ivbrand, "field 'ivbrand'", ImageView.class);
        target.tvbrand = Utils.findRequiredViewAsType(source, R.id.tvbrand, "field 'tvbrand'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    }

    /**
     * Overrides must call this. Calling it a second time throws, because target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        EcouonLandingAdapter.MviewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled, so any repeat call fails at the guard above.
        this.target = null;

        target.tvTitle = null;
        target.tvDayLeft = null;
        target.tvVaild = null;
        target.ivRedeem = null;
        target.ivIcon = null;
        target.ivbrand = null;
        target.tvbrand = null;
        target.llItem = null;
    }
}
