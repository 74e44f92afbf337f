/*
 * Looks up the seven views of EarnAndRedeemListBase in an inflated layout, writes them into its
 * fields and clears them on unbind; ButterKnife.bind in the fragment's onCreateView constructs it
 * by class name.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class EarnAndRedeemListBase_ViewBinding implements Unbinder {
    public EarnAndRedeemListBase target;

    @UiThread
    public EarnAndRedeemListBase_ViewBinding(EarnAndRedeemListBase target, View source) {
        this.target = target;

        target.rv_offer = Utils.findRequiredViewAsType(source, R.id.rv_offer, "field 'rv_offer'", RecyclerView.class);
        target.earnandredeem_loading = Utils.findRequiredViewAsType(source, R.id.earnandredeem_loading, "field 'earnandredeem_loading'", LinearLayout.class);
        target.tv_searching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tv_searching'", TextView.class);
        target.ll_earn_and_redeem_base_bg = Utils.findRequiredViewAsType(source, R.id.ll_earn_and_redeem_base_bg, "field 'll_earn_and_redeem_base_bg'", RelativeLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnAndRedeemListBase target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any fragment code that still touches these views meets null
        // references.
        target.rv_offer = null;
        target.earnandredeem_loading = null;
        target.tv_searching = null;
        target.ll_earn_and_redeem_base_bg = null;
        target.rlEmpty = null;
        target.tvEmpty = null;
        target.srRefresh = null;
    }
}
