package com.telvovex.moneyback.fragment.offerRedesign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.FilterImageView;

/**
 * Binds the views and click handlers of {@link EarnAndRedeemOfferAbstractFragment}
 * ({@code ivFilter}, {@code tlLayout}, {@code nvMain}, {@code rvOffer},
 * {@code tvNumOfOffers} and {@code fbButton}) and clears them again on unbind.
 */
public class EarnAndRedeemOfferAbstractFragment_ViewBinding implements Unbinder {
    public EarnAndRedeemOfferAbstractFragment target;

    public View ivFilterView;
    public View fbButtonView;

    /**
     * Looks up the required views, assigns them to the fragment's fields and
     * sets the click listeners of {@code ivFilter} and {@code fbButton}.
     *
     * @param target fragment being bound.
     * @param source root view holding the bound views.
     */
    @UiThread
    public EarnAndRedeemOfferAbstractFragment_ViewBinding(EarnAndRedeemOfferAbstractFragment target, View source) {
        this.target = target;

        View view;
        // A missing view throws at bind time, with this description in the message.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
        ivFilterView = view;
        // The debouncing listener drops clicks that follow too quickly after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // This calls the constructor parameter, which the listener captured. Nulling the
                // target field does not release the fragment; clearing the listener does.
                target.onViewClicked();
            }
        });
        target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tlLayout, "field 'tlLayout'", TabLayout.class);
        target.nvMain = Utils.findRequiredViewAsType(source, R.id.nvMain, "field 'nvMain'", NestedScrollView.class);
        target.rvOffer = Utils.findRequiredViewAsType(source, R.id.rvOffer, "field 'rvOffer'", RecyclerView.class);
        target.tvNumOfOffers = Utils.findRequiredViewAsType(source, R.id.tvNumOfOffers, "field 'tvNumOfOffers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fbButton, "field 'fbButton' and method 'fbButton'");
        target.fbButton = Utils.castView(view, R.id.fbButton, "field 'fbButton'", FloatingActionButton.class);
        fbButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fbButton();
            }
        });
    }

    /**
     * Clears the bound views and click listeners.
     *
     * @throws IllegalStateException if the bindings were already cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        EarnAndRedeemOfferAbstractFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so even an unbind that fails part-way can't be repeated.
        this.target = null;

        target.ivFilter = null;
        target.tlLayout = null;
        target.nvMain = null;
        target.rvOffer = null;
        target.tvNumOfOffers = null;
        target.fbButton = null;

        // Removing the listeners drops their references to the fragment.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        fbButtonView.setOnClickListener(null);
        fbButtonView = null;
    }
}
