/*
 * ButterKnife binder for SimplifiedDranotoLandingFragment, created when the fragment calls
 * ButterKnife.bind(this, rootView). The constructor assigns every view field from the inflated
 * layout, and unbind() sets each back to null.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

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

/**
 * Binds the views of a SimplifiedDranotoLandingFragment and wires only btnBack. The add-voucher
 * listeners are set by the fragment itself.
 */
public class SimplifiedDranotoLandingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a null value marks the binding as already undone.
   */
  public SimplifiedDranotoLandingFragment target;

  /**
   * Held so unbind() can remove the back-click listener after the fragment's own field is nulled.
   */
  public View btnBackView;

  @UiThread
  public SimplifiedDranotoLandingFragment_ViewBinding(
      final SimplifiedDranotoLandingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is of another class, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    View view;
    // The description also names onBtnBackClicked, so an error for a missing view reports both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // released on the main thread, so a fast double tap calls onBtnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rivBackground = Utils.findRequiredViewAsType(source, R.id.rivBackground, "field 'rivBackground'", ImageView.class);
    target.tvDranotoTitle = Utils.findRequiredViewAsType(source, R.id.tvDranotoTitle, "field 'tvDranotoTitle'", TextView.class);
    target.tvDranotoDesc = Utils.findRequiredViewAsType(source, R.id.tvDranotoDesc, "field 'tvDranotoDesc'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.fabAddDranoto = Utils.findRequiredViewAsType(source, R.id.fabAddDranoto, "field 'fabAddDranoto'", FloatingActionButton.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvAddDranoto = Utils.findRequiredViewAsType(source, R.id.tvAddDranoto, "field 'tvAddDranoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedDranotoLandingFragment target = this.target;
    // A second unbind() on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.rivBackground = null;
    target.tvDranotoTitle = null;
    target.tvDranotoDesc = null;
    target.rvMainContent = null;
    target.fabAddDranoto = null;
    target.rlEmpty = null;
    target.ivEmpty = null;
    target.tvAddDranoto = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it holds
    // through the final target parameter.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
