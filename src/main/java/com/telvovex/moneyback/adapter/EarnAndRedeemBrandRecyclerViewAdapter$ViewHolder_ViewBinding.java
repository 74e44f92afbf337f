/*
 * Connects the four views of an earn-and-redeem grid cell to
 * EarnAndRedeemBrandRecyclerViewAdapter.ViewHolder. These are the name label, the picture, the
 * clickable root layout and the "new" badge. The constructor looks up each one by id with a
 * required, typed lookup that throws on a missing id or a wrong class. unbind nulls the same four
 * fields.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.asw.moneyback.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EarnAndRedeemBrandRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EarnAndRedeemBrandRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public EarnAndRedeemBrandRecyclerViewAdapter$ViewHolder_ViewBinding(EarnAndRedeemBrandRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        // The fully qualified R here is the same class as the imported R, so these ids match the
        // ones in the ViewHolder annotations.
        target.picture = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.picture, "field 'picture'", ImageView.class);
        target.rl_root_earnandredeem = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.rl_root_earnandredeem, "field 'rl_root_earnandredeem'", RelativeLayout.class);
        target.tv_new = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.tv_new, "field 'tv_new'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnAndRedeemBrandRecyclerViewAdapter.ViewHolder target = this.target;
        // Nulling target first makes unbind usable only once; a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.picture = null;
        target.rl_root_earnandredeem = null;
        target.tv_new = null;
    }
}
