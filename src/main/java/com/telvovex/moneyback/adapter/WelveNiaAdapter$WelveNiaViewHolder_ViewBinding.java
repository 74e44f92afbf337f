/*
 * Connects the five views of a receipt row to WelveNiaAdapter.WelveNiaViewHolder: the root
 * container and the date-time, name, location and amount labels. The constructor finds each view
 * by id with a required, typed lookup that throws if the id is absent or the view has another
 * class. unbind sets the same five fields back to null.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WelveNiaAdapter$WelveNiaViewHolder_ViewBinding implements Unbinder {
    public WelveNiaAdapter.WelveNiaViewHolder target;

    @UiThread
    public WelveNiaAdapter$WelveNiaViewHolder_ViewBinding(WelveNiaAdapter.WelveNiaViewHolder target,
                                                                      View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelveNiaAdapter.WelveNiaViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw instead of silently
        // running twice.
        this.target = null;

        target.rlRoot = null;
        target.tvDateTime = null;
        target.tv_name = null;
        target.tv_loc = null;
        target.tvAmount = null;
    }
}
