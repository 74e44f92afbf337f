/*
 * Binds the store locator search fragment's views from its inflated layout and sends their clicks
 * to the fragment's handler methods. The constructor looks up each required view by id and, where
 * the fragment has a field for it, assigns the typed view to that field. It keeps its own
 * reference to each view and attaches a click listener that calls the matching fragment method.
 * unbind undoes all of this and can succeed only once per binding.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class StoreLocatorSearchParentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  public StoreLocatorSearchParentFragment target;

  /**
   * Each of these six view references is held only so unbind can detach the click listener
   * installed on that view.
   */
  public View btnRightView;

  public View regionView;

  public View districtView;

  public View categoryView;

  public View findView;

  public View backView;

  /**
   * source is the root view to search; a missing id or a view of the wrong type makes the lookup
   * fail at once instead of leaving a null field.
   */
  @UiThread
  public StoreLocatorSearchParentFragment_ViewBinding(final StoreLocatorSearchParentFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    // The description string names both the field and the method so an error message shows what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'btn_right'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so one quick double tap calls btn_right only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_region, "field 'setting_view_region' and method 'setting_view_region'");
    target.setting_view_region = Utils.castView(view, R.id.setting_view_region, "field 'setting_view_region'", SettingItemView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setting_view_region();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_district, "field 'setting_view_district' and method 'setting_view_district'");
    target.setting_view_district = Utils.castView(view, R.id.setting_view_district, "field 'setting_view_district'", SettingItemView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setting_view_district();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_category, "field 'setting_view_category' and method 'setting_view_category'");
    target.setting_view_category = Utils.castView(view, R.id.setting_view_category, "field 'setting_view_category'", SettingItemView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setting_view_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btn_find' and method 'btn_find'");
    target.btn_find = Utils.castView(view, R.id.btn_find, "field 'btn_find'", Button.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_find();
      }
    });
    // btn_back has no field on the fragment, so only its click is bound: there is no cast here and
    // unbind clears no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLocatorSearchParentFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the view references that the first
    // call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.btn_right = null;
    target.setting_view_region = null;
    target.setting_view_district = null;
    target.setting_view_category = null;
    target.btn_find = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    findView.setOnClickListener(null);
    findView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
