/*
 * Wires the annotated fields of BrandItemDetailFragment to views in the inflated layout, and
 * routes clicks on the back, share and more containers to its onViewClicked. The constructor looks
 * up each view and casts it to the field's type. It keeps the three clickable views, so that
 * unbind can later detach their listeners, null every bound field and refuse a second call.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvovex.moneyback.view.CustomRoundedImageView;

public class BrandItemDetailFragment_ViewBinding implements Unbinder {
  public BrandItemDetailFragment target;

  /**
   * These three views are kept only so unbind can clear the click listeners set on them.
   */
  public View moreView;

  public View shareView;

  public View backView;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here with an error naming
   * the field through the description string.
   */
  @UiThread
  public BrandItemDetailFragment_ViewBinding(final BrandItemDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.llBackGround = Utils.findRequiredViewAsType(source, R.id.llBackGround, "field 'llBackGround'", CustomRoundedImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.ivSmllIcon = Utils.findRequiredViewAsType(source, R.id.ivSmllIcon, "field 'ivSmllIcon'", ImageView.class);
    target.ivBigIcon = Utils.findRequiredViewAsType(source, R.id.ivBigIcon, "field 'ivBigIcon'", ImageView.class);
    target.cvTopIcon = Utils.findRequiredViewAsType(source, R.id.cv_top_icon, "field 'cvTopIcon'", CardView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rvBrandNormal = Utils.findRequiredViewAsType(source, R.id.rvBrandNormal, "field 'rvBrandNormal'", RecyclerView.class);
    // Clickable containers use findRequiredView and then castView, so the plain View can be kept
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks and hands the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMore, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fl_detail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'fl_detail'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandItemDetailFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackGround = null;
    target.backBtn = null;
    target.ivSmllIcon = null;
    target.ivBigIcon = null;
    target.cvTopIcon = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.rvBrandNormal = null;
    target.rlBack = null;
    target.rlShare = null;
    target.rlMore = null;
    target.fl_detail = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds the fragment as
    // target.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
