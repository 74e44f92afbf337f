/*
 * Wires the views of FriendsOfViewAllActivity's layout into its fields and hooks two of them to
 * its handlers. The constructor looks up each view by id under the given root, casts it to the
 * field's type and stores it on the target. The filter icon and the back button also get click
 * listeners that call onViewClicked and back. unbind reverses all of this and can run only once
 * per binding.
 */
package com.telvovex.moneyback.activity.Frient3Party;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvovex.moneyback.view.FilterImageView;
import com.telvovex.moneyback.view.SideBar;

public class FriendsOfViewAllActivity_ViewBinding implements Unbinder {
  public FriendsOfViewAllActivity target;

  /**
   * Raw views of the two clickable controls, held here so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  public View ivFilterView;

  public View backBtnView;

  @UiThread
  public FriendsOfViewAllActivity_ViewBinding(final FriendsOfViewAllActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rlWhiteBar = Utils.findRequiredViewAsType(source, R.id.rlWhiteBar, "field 'rlWhiteBar'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAllBrand = Utils.findRequiredViewAsType(source, R.id.tvAllBrand, "field 'tvAllBrand'", TextView.class);
    // The description names both the field and the handler, so a missing view reports that the
    // click method could not be bound either.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
    ivFilterView = view;
    // DebouncingOnClickListener drops clicks that follow the first until the main thread resets
    // it, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.rvFeature = Utils.findRequiredViewAsType(source, R.id.rvFeature, "field 'rvFeature'", RecyclerView.class);
    target.rvBrandSort = Utils.findRequiredViewAsType(source, R.id.rvBrandSort, "field 'rvBrandSort'", RecyclerView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.fragmentBrand = Utils.findRequiredViewAsType(source, R.id.fragmentBrand, "field 'fragmentBrand'", FrameLayout.class);
    target.nvMain = Utils.findRequiredViewAsType(source, R.id.nvMain, "field 'nvMain'", NestedScrollView.class);
    target.fbButton = Utils.findRequiredViewAsType(source, R.id.fbButton, "field 'fbButton'", FloatingActionButton.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.topBarShadow = Utils.findRequiredViewAsType(source, R.id.topBarShadow, "field 'topBarShadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsOfViewAllActivity target = this.target;
    // A second unbind fails here, before it could dereference ivFilterView or backBtnView, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWhiteBar = null;
    target.llTop = null;
    target.tvTitle = null;
    target.tvAllBrand = null;
    target.ivFilter = null;
    target.back_btn = null;
    target.ivBackGround = null;
    target.rvFeature = null;
    target.rvBrandSort = null;
    target.rlProgress = null;
    target.fragmentBrand = null;
    target.nvMain = null;
    target.fbButton = null;
    target.sidebar = null;
    target.tvLetter = null;
    target.topBarShadow = null;

    // Both anonymous listeners capture target, so they are detached here along with the references
    // to their views.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
