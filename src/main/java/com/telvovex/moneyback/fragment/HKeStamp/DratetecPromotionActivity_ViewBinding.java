/*
 * Wires a DratetecPromotionActivity's layout into its fields and click handling. The constructor
 * looks up each required view in source by resource id, casts it to the declared widget type and
 * stores it on the target. For six of the views it also attaches a debouncing listener that
 * forwards the clicked view to target.onViewClicked. unbind reverses all of this and may succeed
 * only once per binding. Any missing or wrongly typed view makes the constructor throw, so every
 * referenced id must exist in source before binding.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

/**
 * Binds the views of an DratetecPromotionActivity from a source view and releases them again in
 * unbind. Every field set on the target in the constructor is nulled in unbind, so a new binding
 * has to be added in both places.
 */
public class DratetecPromotionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value here marks the binding as already released.
   */
  public DratetecPromotionActivity target;

  /**
   * The six View fields hold the views that received click listeners, so unbind can detach them
   * later. Two of them, llViewAllParticipatingMerchantsView and rlEarnedDratetecLayoutView, have
   * no matching field on the target.
   */
  public View rlBackView;

  public View btnExploreMoreView;

  public View rlShareView;

  public View ivNeedHelpView;

  public View rlEarnedDratetecLayoutView;

  public View llViewAllParticipatingMerchantsView;

  /**
   * Each required lookup throws IllegalStateException quoting the description string when the id
   * is absent. Binding therefore stops at the first missing view, and no binding object is
   * returned.
   */
  @UiThread
  public DratetecPromotionActivity_ViewBinding(final DratetecPromotionActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so it only ever holds the
    // latest such lookup.
    View view;
    target.rlWhiteBar = Utils.findRequiredViewAsType(source, R.id.rlWhiteBar, "field 'rlWhiteBar'", RelativeLayout.class);
    target.topBarShadow = Utils.findRequiredViewAsType(source, R.id.topBarShadow, "field 'topBarShadow'", ImageView.class);
    // The view is found as a plain View first so the same object can be cast into the typed field
    // and also kept untyped for removing its listener. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each listener passes the clicked view to the same handler, and that view is the only thing
    // that tells the six sources apart. DebouncingOnClickListener ignores further clicks until its
    // reset runs on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.nvMain = Utils.findRequiredViewAsType(source, R.id.nvMain, "field 'nvMain'", NestedScrollView.class);
    target.ivTopBanner = Utils.findRequiredViewAsType(source, R.id.ivTopBanner, "field 'ivTopBanner'", ImageView.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    target.tvEarnedDratetecTitle = Utils.findRequiredViewAsType(source, R.id.tvEarnedDratetecTitle, "field 'tvEarnedDratetecTitle'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.rlEstampsLayout = Utils.findRequiredViewAsType(source, R.id.rlEstampsLayout, "field 'rlEstampsLayout'", RelativeLayout.class);
    target.ivASWDratetec = Utils.findRequiredViewAsType(source, R.id.ivASWDratetec, "field 'ivASWDratetec'", ImageView.class);
    target.tvASWeStampCount = Utils.findRequiredViewAsType(source, R.id.tvASWeStampCount, "field 'tvASWeStampCount'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.tvBackgroundProgress = Utils.findRequiredViewAsType(source, R.id.tvBackgroundProgress, "field 'tvBackgroundProgress'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.pbDaysLeft = Utils.findRequiredViewAsType(source, R.id.pbDaysLeft, "field 'pbDaysLeft'", ProgressBar.class);
    target.tvDaysLeft = Utils.findRequiredViewAsType(source, R.id.tvDaysLeft, "field 'tvDaysLeft'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvStatusDesc, "field 'tvStatusDesc'", TextView.class);
    target.tvParticipatingMerchants = Utils.findRequiredViewAsType(source, R.id.tvParticipatingMerchants, "field 'tvParticipatingMerchants'", TextView.class);
    target.tvViewAllParticipatingMerchants = Utils.findRequiredViewAsType(source, R.id.tvViewAllParticipatingMerchants, "field 'tvViewAllParticipatingMerchants'", TextView.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rvMerchant, "field 'rvMerchant'", RecyclerView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llViewAll = Utils.findRequiredViewAsType(source, R.id.llViewAll, "field 'llViewAll'", LinearLayout.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    target.tvAllBrand = Utils.findRequiredViewAsType(source, R.id.tvAllBrand, "field 'tvAllBrand'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.cvMoreLocation = Utils.findRequiredViewAsType(source, R.id.cvMoreLocation, "field 'cvMoreLocation'", CardView.class);
    // Only the switch is bound here; no listener is attached to it in this binding.
    target.scLocationGps = Utils.findRequiredViewAsType(source, R.id.scLocationGps, "field 'scLocationGps'", SwitchCompat.class);
    target.rvOffer = Utils.findRequiredViewAsType(source, R.id.rvOffer, "field 'rvOffer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivNeedHelp, "field 'ivNeedHelp' and method 'onViewClicked'");
    target.ivNeedHelp = Utils.castView(view, R.id.ivNeedHelp, "field 'ivNeedHelp'", ImageView.class);
    ivNeedHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExploreMore, "field 'btnExploreMore' and method 'onViewClicked'");
    target.btnExploreMore = Utils.castView(view, R.id.btnExploreMore, "field 'btnExploreMore'", Button.class);
    btnExploreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // This view is bound only for its click. The target gets no field for it, so the view is
    // reachable only through llViewAllParticipatingMerchantsView.
    view = Utils.findRequiredView(source, R.id.llViewAllParticipatingMerchants, "method 'onViewClicked'");
    llViewAllParticipatingMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, this one is click-only and has no target field.
    view = Utils.findRequiredView(source, R.id.rlEarnedDratetecLayout, "method 'onViewClicked'");
    rlEarnedDratetecLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DratetecPromotionActivity target = this.target;
    // A second call fails here, before it can reach the listener fields below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first marks the binding as released. The local copy keeps the target
    // usable for the rest of this method.
    this.target = null;

    // Dropping each view reference lets the target stop holding its old views. This list must
    // match the assignments in the constructor one for one.
    target.rlWhiteBar = null;
    target.topBarShadow = null;
    target.rlBack = null;
    target.backBtn = null;
    target.rlShare = null;
    target.ivShare = null;
    target.nvMain = null;
    target.ivTopBanner = null;
    target.wvDesc = null;
    target.tvEarnedDratetecTitle = null;
    target.rlLogin = null;
    target.tvLogin = null;
    target.rlEstampsLayout = null;
    target.ivASWDratetec = null;
    target.tvASWeStampCount = null;
    target.rlProgress = null;
    target.tvBackgroundProgress = null;
    target.ivGif = null;
    target.pbDaysLeft = null;
    target.tvDaysLeft = null;
    target.rlStatus = null;
    target.ivStatus = null;
    target.tvStatusDesc = null;
    target.tvParticipatingMerchants = null;
    target.tvViewAllParticipatingMerchants = null;
    target.rvMerchant = null;
    target.rlLocation = null;
    target.tvTitle = null;
    target.llViewAll = null;
    target.tvViewAll = null;
    target.tvAllBrand = null;
    target.rvMainContent = null;
    target.tvLocation = null;
    target.ivNext = null;
    target.cvMoreLocation = null;
    target.scLocationGps = null;
    target.rvOffer = null;
    target.ivNeedHelp = null;
    target.btnExploreMore = null;
    target.llLoading = null;

    // Removing a listener breaks the link from the view to the anonymous listener, which captures
    // target. The removal must come before the field is nulled, since only the field still reaches
    // the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    ivNeedHelpView.setOnClickListener(null);
    ivNeedHelpView = null;
    btnExploreMoreView.setOnClickListener(null);
    btnExploreMoreView = null;
    llViewAllParticipatingMerchantsView.setOnClickListener(null);
    llViewAllParticipatingMerchantsView = null;
    rlEarnedDratetecLayoutView.setOnClickListener(null);
    rlEarnedDratetecLayoutView = null;
  }
}
