/*
 * The constructor must be given a source view that already contains all seven ids. Each lookup
 * names the field in its description string, which ends up in the error if that view is missing or
 * of the wrong type. unbind may run only once.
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

/**
 * Binds the views of SimplifiedDratetecLandingFragment and wires the back button. unbind() reverses
 * every assignment made here.
 */
public class SimplifiedDratetecLandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  public SimplifiedDratetecLandingFragment target;

  /**
   * Holds the back button so that unbind can detach its click listener.
   */
  public View btnBackView;

  @UiThread
  public SimplifiedDratetecLandingFragment_ViewBinding(
      final SimplifiedDratetecLandingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not pop the back
    // stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rivBackground = Utils.findRequiredViewAsType(source, R.id.rivBackground, "field 'rivBackground'", ImageView.class);
    target.tvDratetecTitle = Utils.findRequiredViewAsType(source, R.id.tvDratetecTitle, "field 'tvDratetecTitle'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedDratetecLandingFragment target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.rivBackground = null;
    target.tvDratetecTitle = null;
    target.rvMainContent = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
