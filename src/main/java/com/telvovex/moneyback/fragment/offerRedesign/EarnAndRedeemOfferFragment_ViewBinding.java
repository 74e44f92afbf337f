/*
 * Connects EarnAndRedeemOfferFragment's view fields to the views of an inflated layout and wires
 * two click handlers, on top of what the parent binding class binds. The constructor lets the
 * superclass bind first, then looks up each required id under source, casts it and stores it on
 * the fragment. ivSearch and ivFilter also get debounced listeners that call back into the
 * fragment. unbind reverses this: it clears the target, nulls the fields it set, detaches both
 * listeners and finally hands over to the superclass, and it can run only once per instance.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvovex.moneyback.view.CustomTextView;

public class EarnAndRedeemOfferFragment_ViewBinding extends EarnAndRedeemOfferAbstractFragment_ViewBinding {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public EarnAndRedeemOfferFragment target;

    /**
     * Kept so unbind can still detach the search listener after the fragment's own ivSearch field
     * has been nulled.
     */
    public View ivSearchView;
    /**
     * The filter view gets no fragment field here, only a click method, so this reference is
     * unbind's only handle on it.
     */
    public View ivFilterView;

    @UiThread
    public EarnAndRedeemOfferFragment_ViewBinding(final EarnAndRedeemOfferFragment fragment, View source) {
        super(fragment, source);

        this.target = fragment;

        // Find required view by id
        fragment.rl_topbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rl_topbar'", RelativeLayout.class);
        fragment.rvFeature = Utils.findRequiredViewAsType(source, R.id.rvFeature, "field 'rvFeature'", RecyclerView.class);
        fragment.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctvTitle, "field 'ctvTitle'", CustomTextView.class);
        fragment.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
        // findRequiredView throws if the id is missing under source, and the description string
        // names the field and method in that error. The view is looked up once and serves both as
        // the ivSearch field and as the click target.
        View view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'search'");
        fragment.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // DebouncingOnClickListener swallows clicks that arrive in quick succession, so a rapid
        // double tap calls search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.search();
            }
        });
        fragment.userToolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'userToolbar'", Toolbar.class);
        fragment.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        fragment.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        fragment.tvNumOfOffers = Utils.findRequiredViewAsType(source, R.id.tvNumOfOffers, "field 'tvNumOfOffers'", TextView.class);
        fragment.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        fragment.rlPopularLocationRoot = Utils.findRequiredViewAsType(source, R.id.rlPopularLocationRoot, "field 'rlPopularLocationRoot'", RelativeLayout.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        fragment.llViewAll = Utils.findRequiredViewAsType(source, R.id.llViewAll, "field 'llViewAll'", LinearLayout.class);
        fragment.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
        fragment.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
        fragment.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        fragment.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
        fragment.scLocationGps = Utils.findRequiredViewAsType(source, R.id.scLocationGps, "field 'scLocationGps'", SwitchCompat.class);
        fragment.cvMoreLocation = Utils.findRequiredViewAsType(source, R.id.cvMoreLocation, "field 'cvMoreLocation'", CardView.class);
        // Looked up only for its click; a missing ivFilter still makes binding fail.
        View view2 = Utils.findRequiredView(source, R.id.ivFilter, "method 'onViewClicked'");
        this.ivFilterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EarnAndRedeemOfferFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_topbar = null;
        target.rvFeature = null;
        target.ctvTitle = null;
        target.tvLeftTitle = null;
        target.ivSearch = null;
        target.userToolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBar = null;
        target.tvNumOfOffers = null;
        target.ivBackground = null;
        target.rlPopularLocationRoot = null;
        target.tvTitle = null;
        target.llViewAll = null;
        target.tvViewAll = null;
        target.rvMainContent = null;
        target.tvLocation = null;
        target.ivNext = null;
        target.scLocationGps = null;
        target.cvMoreLocation = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        ivFilterView.setOnClickListener(null);
        ivFilterView = null;

        // Called last, so the superclass clears its own bindings after this class has released its
        // views.
        super.unbind();
    }
}
