/*
 * Binds the wallet fragment's inflated layout to the target's fields and click methods through
 * Butter Knife's Utils lookups, which throw when a required id is absent from source. The
 * constructor must run on the UI thread after inflation, and each field is filled once, in the
 * order shown; unbind afterwards only drops the target reference.
 */
package com.telvovex.moneyback.fragment.myWallet;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MyWalletMainFragment_ViewBinding<T extends MyWalletMainFragment> implements Unbinder {
    protected T target;
    /**
     * References to the two views that received click listeners; each listener calls back into the
     * target captured when the binding was built.
     */
    private View rlMyWalletOverlayView;
    private View btnMyWalletFilterApplyView;

    @UiThread
    public MyWalletMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rv_MyWallet_filter_offer = Utils.findRequiredViewAsType(source, R.id.rv_MyWallet_filter_offer, "field 'rv_MyWallet_filter_offer'", RecyclerView.class);
        target.rv_MyWallet_filter_brand = Utils.findRequiredViewAsType(source, R.id.rv_MyWallet_filter_brand, "field 'rv_MyWallet_filter_brand'", RecyclerView.class);
        target.mywallet_gridview = Utils.findRequiredViewAsType(source, R.id.my_wallet_gridview, "field 'mywallet_gridview'", RecyclerView.class);
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.rlMyWalletOverlay, "field 'rlMyWalletOverlay' and method 'rlMyWalletOverlay'");
        target.rlMyWalletOverlay = Utils.castView(view, R.id.rlMyWalletOverlay, "field 'rlMyWalletOverlay'", RelativeLayout.class);
        rlMyWalletOverlayView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
        // one's re-enable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyWalletOverlay();
            }
        });
        target.rlMyWalletEmptyOverlay = Utils.findRequiredViewAsType(source, R.id.rlMyWalletEmptyOverlay, "field 'rlMyWalletEmptyOverlay'", RelativeLayout.class);
        target.txtOfferType = Utils.findRequiredViewAsType(source, R.id.txtOfferType, "field 'txtOfferType'", TextView.class);
        target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
        // The apply button is bound to a method only, so the view is used uncast and never
        // assigned to a field on the target.
        view = Utils.findRequiredView(source, R.id.btn_MyWallet_filter_apply, "method 'btn_MyWallet_filter_apply'");
        btnMyWalletFilterApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_MyWallet_filter_apply();
            }
        });
    }

  @Override
  public void unbind() {
    this.target = null;
  }
}
