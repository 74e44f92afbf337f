/*
 * Binds ProductRedemptionSelectStoreConfirmationFragment to its inflated layout. The constructor
 * fills the fragment's twelve view fields by id and connects btnBack to onBackPressed and
 * btnConfirm to onBtnConfirmClicked through debounced listeners. unbind clears those fields and
 * listeners, and it can be called only once.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.RoundedImageView;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class ProductRedemptionSelectStoreConfirmationFragment_ViewBinding implements Unbinder {
    public ProductRedemptionSelectStoreConfirmationFragment target;

    /**
     * The two buttons have no fields on the fragment, so they are kept here only to detach their
     * listeners in unbind.
     */
    public View viewBtnBack;

    public View viewBtnConfirm;

    @UiThread
    public ProductRedemptionSelectStoreConfirmationFragment_ViewBinding(final ProductRedemptionSelectStoreConfirmationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // the layout or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
        target.tvProductQty = Utils.findRequiredViewAsType(source, R.id.tvProductQty, "field 'tvProductQty'", TextView.class);
        // The fragment sets its own click listener on this card in bindViews, so unbind here only
        // nulls the field.
        target.rcvSelectedStore = Utils.findRequiredViewAsType(source, R.id.rcvSelectedStore, "field 'rcvSelectedStore'", RatioCardView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", RoundedImageView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.llSelectedPickUpStoreTitle = Utils.findRequiredViewAsType(source, R.id.llSelectedPickUpStoreTitle, "field 'llSelectedPickUpStoreTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
        viewBtnBack = view;
        // Debounced, so a rapid second tap on back is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onBtnConfirmClicked'");
        viewBtnConfirm = view;
        // Debounced, so a double tap on confirm leads to one onBtnConfirmClicked call and one
        // redeem request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductRedemptionSelectStoreConfirmationFragment target = this.target;
        // target is nulled on the first unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.ivProduct = null;
        target.tvDesc = null;
        target.tvProduct = null;
        target.tvProductQty = null;
        target.rcvSelectedStore = null;
        target.ivIcon = null;
        target.tvDistrict = null;
        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.rootView = null;
        target.llSelectedPickUpStoreTitle = null;

        // The listeners capture target, so they are removed to stop the buttons from holding the
        // fragment after unbinding.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
