/*
 * Connects GenericWebActivity's annotated fields to views in the given source view. The
 * constructor looks up each required view by id and assigns it to the activity. It routes clicks
 * on the back button, title and right button to the activity's onClick through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class GenericWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public GenericWebActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  public View btnBackView;

  public View txtInToolBarTitleView;

  public View btnRightView;

  @UiThread
  public GenericWebActivity_ViewBinding(GenericWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, so a layout change that drops one of these
    // views fails here at creation.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle' and method 'onClick'");
    target.txtInToolBarTitle = Utils.castView(view, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    txtInToolBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgInToolBarLogo = Utils.findRequiredViewAsType(source, R.id.imgInToolBarLogo, "field 'imgInToolBarLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wvGeneric = Utils.findRequiredViewAsType(source, R.id.wvGeneric, "field 'wvGeneric'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericWebActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtInToolBarTitle = null;
    target.imgInToolBarLogo = null;
    target.btnRight = null;
    target.wvGeneric = null;

    // Removing the listeners stops the views from holding references to the activity through their
    // click handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtInToolBarTitleView.setOnClickListener(null);
    txtInToolBarTitleView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
