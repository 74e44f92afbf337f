/*
 * Assigns the row's icon, title, arrow and button views from the inflated layout to
 * EarnAndRedeemAboutItemView's public fields, and clears them again in unbind. Each lookup throws
 * if its id is absent or the view has the wrong type, and the message names the field.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class EarnAndRedeemAboutItemView_ViewBinding implements Unbinder {
    public EarnAndRedeemAboutItemView target;

    @UiThread
    public EarnAndRedeemAboutItemView_ViewBinding(EarnAndRedeemAboutItemView target, View source) {
        this.target = target;

        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_arrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'item_arrow'", ImageView.class);
        target.item_btn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'item_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnAndRedeemAboutItemView target = this.target;
        // Only one unbind is allowed; target is nulled here, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_icon = null;
        target.item_title = null;
        target.item_arrow = null;
        target.item_btn = null;

    }
}
