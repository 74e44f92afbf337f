/*
 * Attaches the store map screen's MapView, bottom info panel, phone list, opening-hours rows and
 * toolbar buttons to the fragment's fields. It also sends taps on nine views to eight fragment
 * click methods: the shop icon and the shop area text both call btn_shop. Each clickable view is
 * kept in a field here, so unbind can remove listeners after it nulls the 29 fragment fields.
 * Lookups throw IllegalStateException if the layout lacks an ID or a view has the wrong type, and
 * a second unbind throws too.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.gms.maps.MapView;

public class StoreLocatorMapFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  public StoreLocatorMapFragment target;

  /**
   * Both shopIconView and shopAreaView lead to btn_shop, but each has its own listener and must be
   * detached on its own.
   */
  public View shopIconView;

  public View shopAreaView;

  public View copyButtonView;

  public View arrowView;

  public View searchView;

  public View listView;

  /**
   * backView, currentView and mapButtonView have no matching fragment field, so these are the only
   * references to them.
   */
  public View backView;

  public View currentView;

  public View mapButtonView;

  @UiThread
  public StoreLocatorMapFragment_ViewBinding(final StoreLocatorMapFragment fragment, View source) {
    this.target = fragment;

    // The field is mapView while the ID is mapview; on failure the error message names the field,
    // not the ID.
    fragment.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    fragment.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    fragment.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.llBottomInfo, "field 'llBottomInfo'", RelativeLayout.class);
    View view;
    // The icon is found once and then cast, so the iv_shop field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'iv_shop' and method 'btn_shop'");
    fragment.iv_shop = Utils.castView(view, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    shopIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_shop();
      }
    });
    fragment.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // The shop area text is a second tap target for btn_shop, bound the same way as the icon.
    view = Utils.findRequiredView(source, R.id.tv_shop_area, "field 'tv_shop_area' and method 'btn_shop'");
    fragment.tv_shop_area = Utils.castView(view, R.id.tv_shop_area, "field 'tv_shop_area'", TextView.class);
    shopAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_shop();
      }
    });
    fragment.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'btn_copy'");
    fragment.btn_copy = Utils.castView(view, R.id.btn_copy, "field 'btn_copy'", ImageView.class);
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_copy();
      }
    });
    fragment.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    fragment.rv_phone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rv_phone'", RecyclerView.class);
    fragment.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    fragment.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Stored as a plain View with no type check, like line_p, line_c and line_n below.
    fragment.view_opening_hr_line = Utils.findRequiredView(source, R.id.view_opening_hr_line, "field 'view_opening_hr_line'");
    fragment.rl_opening = Utils.findRequiredViewAsType(source, R.id.rl_opening, "field 'rl_opening'", RelativeLayout.class);
    fragment.llExpandDataInfo = Utils.findRequiredViewAsType(source, R.id.llExpandDataInfo, "field 'llExpandDataInfo'", LinearLayout.class);
    fragment.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    // Only the arrow image takes taps; the rl_arrow layout around it gets a field but no listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'btn_arrow'");
    fragment.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_arrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'btn_search'");
    fragment.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'btn_list' and method 'btn_list'");
    fragment.btn_list = Utils.castView(view, R.id.btn_list, "field 'btn_list'", Button.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_list();
      }
    });
    fragment.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    // Each of the p, c and n rows is bound as a layout box, a time TextView and a divider View.
    fragment.ll_box_p = Utils.findRequiredViewAsType(source, R.id.ll_box_p, "field 'll_box_p'", LinearLayout.class);
    fragment.tv_time_p = Utils.findRequiredViewAsType(source, R.id.tv_time_p, "field 'tv_time_p'", TextView.class);
    fragment.line_p = Utils.findRequiredView(source, R.id.line_p, "field 'line_p'");
    fragment.ll_box_c = Utils.findRequiredViewAsType(source, R.id.ll_box_c, "field 'll_box_c'", LinearLayout.class);
    fragment.tv_time_c = Utils.findRequiredViewAsType(source, R.id.tv_time_c, "field 'tv_time_c'", TextView.class);
    fragment.line_c = Utils.findRequiredView(source, R.id.line_c, "field 'line_c'");
    fragment.ll_box_n = Utils.findRequiredViewAsType(source, R.id.ll_box_n, "field 'll_box_n'", LinearLayout.class);
    fragment.tv_time_n = Utils.findRequiredViewAsType(source, R.id.tv_time_n, "field 'tv_time_n'", TextView.class);
    fragment.line_n = Utils.findRequiredView(source, R.id.line_n, "field 'line_n'");
    // Back, current and map are bound only for their clicks, with no fragment fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_current, "method 'btn_current'");
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_current();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "method 'btn_map'");
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_map();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLocatorMapFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above instead of running
    // again.
    this.target = null;

    // All 29 fields are nulled in the order they were bound, so the fragment keeps no view
    // references once its view is gone.
    fragment.mapView = null;
    fragment.ll_button = null;
    fragment.llBottomInfo = null;
    fragment.iv_shop = null;
    fragment.tv_distance = null;
    fragment.tv_shop_area = null;
    fragment.tv_shop_addr = null;
    fragment.btn_copy = null;
    fragment.llPhone = null;
    fragment.rv_phone = null;
    fragment.tv_week = null;
    fragment.tv_time = null;
    fragment.view_opening_hr_line = null;
    fragment.rl_opening = null;
    fragment.llExpandDataInfo = null;
    fragment.rl_arrow = null;
    fragment.iv_arrow = null;
    fragment.btn_search = null;
    fragment.btn_list = null;
    fragment.txtInToolBarTitle = null;
    fragment.ll_box_p = null;
    fragment.tv_time_p = null;
    fragment.line_p = null;
    fragment.ll_box_c = null;
    fragment.tv_time_c = null;
    fragment.line_c = null;
    fragment.ll_box_n = null;
    fragment.tv_time_n = null;
    fragment.line_n = null;

    // Listeners are removed through the nine kept references, since the fragment fields are
    // already null and three of these views never had one.
    shopIconView.setOnClickListener(null);
    shopIconView = null;
    shopAreaView.setOnClickListener(null);
    shopAreaView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    listView.setOnClickListener(null);
    listView = null;
    backView.setOnClickListener(null);
    backView = null;
    currentView.setOnClickListener(null);
    currentView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
  }
}
