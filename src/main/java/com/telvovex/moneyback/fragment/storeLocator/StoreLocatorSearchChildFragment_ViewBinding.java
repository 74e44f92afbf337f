/*
 * Connects StoreLocatorSearchChildFragment's title and list fields and its two click handlers to
 * views in the inflated layout, and undoes that on unbind.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class StoreLocatorSearchChildFragment_ViewBinding implements Unbinder {
  public StoreLocatorSearchChildFragment target;

  public View viewBtnBack;

  public View viewBtnRight;

  /**
   * Looks up each view by id and throws if a required one is missing. Clicks go through
   * DebouncingOnClickListener, which drops rapid repeat clicks, before reaching btn_back or
   * btn_right. The button views are kept so that unbind can detach their listeners.
   */
  @UiThread
  public StoreLocatorSearchChildFragment_ViewBinding(
      final StoreLocatorSearchChildFragment target, View source) {
    this.target = target;

    View view;
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLocatorSearchChildFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.rv_search = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
