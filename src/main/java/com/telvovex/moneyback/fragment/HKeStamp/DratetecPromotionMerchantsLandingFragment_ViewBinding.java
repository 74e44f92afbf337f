/*
 * Connects the fragment's annotated fields and click method to its inflated layout in the
 * ButterKnife style. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the fragment, and it wires the back and filter views to onViewClicked through
 * debouncing listeners. It keeps the target and the two clickable views so that unbind can clear
 * every field and detach both listeners. The binding must be created after inflation and unbound
 * only once.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.telvovex.moneyback.view.SideBar;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class DratetecPromotionMerchantsLandingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the binding as cleared.
   */
  public DratetecPromotionMerchantsLandingFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View rlBackView;

  public View ivFilterView;

  @UiThread
  public DratetecPromotionMerchantsLandingFragment_ViewBinding(
      final DratetecPromotionMerchantsLandingFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing from the layout, so a layout
    // without any of these views fails at bind time rather than later.
    target.rlWhiteBar = Utils.findRequiredViewAsType(source, R.id.rlWhiteBar, "field 'rlWhiteBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Fetched as a plain view first because the same reference is needed both for the cast field
    // and for the listener kept in rlBackView.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // re-enable has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Same pattern as rlBack: the filter view is cast into its field, kept for unbind and routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rivBackground = Utils.findRequiredViewAsType(source, R.id.rivBackground, "field 'rivBackground'", RatioImageView.class);
    target.tvParticipatingMerchantsTitle = Utils.findRequiredViewAsType(source, R.id.tvParticipatingMerchantsTitle, "field 'tvParticipatingMerchantsTitle'", TextView.class);
    target.rvMerchantSort = Utils.findRequiredViewAsType(source, R.id.rvMerchantSort, "field 'rvMerchantSort'", RecyclerView.class);
    target.fbButton = Utils.findRequiredViewAsType(source, R.id.fbButton, "field 'fbButton'", FloatingActionButton.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DratetecPromotionMerchantsLandingFragment target = this.target;
    // A second unbind call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWhiteBar = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.ivBack = null;
    target.ivFilter = null;
    target.sv_root = null;
    target.rivBackground = null;
    target.tvParticipatingMerchantsTitle = null;
    target.rvMerchantSort = null;
    target.fbButton = null;
    target.sidebar = null;
    target.tvLetter = null;

    // Listeners are removed so the views no longer call into the released fragment.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
