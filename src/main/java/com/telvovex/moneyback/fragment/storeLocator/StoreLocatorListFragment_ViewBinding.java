/*
 * Attaches the store list screen's toolbar title, RecyclerView, search and list buttons and
 * no-result layout to the fragment's fields. Through debouncing listeners it sends taps on search,
 * list and back to the fragment's matching methods. Each clickable view is also kept here, so
 * unbind can remove its listener after clearing the fragment's fields. unbind throws if called a
 * second time.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class StoreLocatorListFragment_ViewBinding implements Unbinder {
  public StoreLocatorListFragment target;

  /**
   * The three kept views exist only so that unbind can detach their listeners.
   */
  public View btnSearchView;

  public View btnListView;

  public View btnBackView;

  @UiThread
  public StoreLocatorListFragment_ViewBinding(final StoreLocatorListFragment fragment, View source) {
    this.target = fragment;

    fragment.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    fragment.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'btn_search'");
    fragment.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'btn_list' and method 'btn_list'");
    fragment.btn_list = Utils.castView(view, R.id.btn_list, "field 'btn_list'", Button.class);
    btnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_list();
      }
    });
    fragment.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    // Back is bound only for its click, with no fragment field, so btnBackView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLocatorListFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    fragment.txtInToolBarTitle = null;
    fragment.rv_shop = null;
    fragment.btn_search = null;
    fragment.btn_list = null;
    fragment.ll_no_result = null;

    // Done after the fields are nulled, through the kept references, so the buttons no longer
    // point back to the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnListView.setOnClickListener(null);
    btnListView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
