/*
 * Fills the card and logo fields of a ParticipatingMerchantsRecyclerViewAdapter.ViewHolder from
 * the row view, failing at once if either id is missing or has the wrong type. unbind() clears the
 * target and both fields, and it may run only once: a second call finds target null and throws.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ParticipatingMerchantsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ParticipatingMerchantsRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public ParticipatingMerchantsRecyclerViewAdapter$ViewHolder_ViewBinding( ParticipatingMerchantsRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;


        target.cvParticipatingMerchant = Utils.findRequiredViewAsType(source, R.id.cvParticipatingMerchant, "field 'cvParticipatingMerchant'", CardView.class);
        target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.ivMerchant, "field 'ivMerchant'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ParticipatingMerchantsRecyclerViewAdapter.ViewHolder target = this.target;
        // Checking target first makes a repeated unbind() fail loudly instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping both references lets the views be freed; the holder's fields are null
        // afterwards.
        target.cvParticipatingMerchant = null;
        target.ivMerchant = null;

    }
}
