/*
 * Wires SelectStoreSearchParentFragment's views after inflation with ButterKnife. Each required
 * view is looked up by id and cast to its field type, and the six clickable views get debounced
 * click listeners that call the fragment method of the same name. unbind undoes this once,
 * clearing the fragment's view fields and detaching every listener; a second call throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class SelectStoreSearchParentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SelectStoreSearchParentFragment target;

  /**
   * Clicked views are kept here so unbind can detach their listeners.
   */
  public View btnRightView;

  public View btnFindView;

  public View settingViewRegionView;

  public View settingViewDistrictView;

  public View settingViewBrandView;

  /**
   * btn_back has a click method but no fragment field, so this reference is its only holder.
   */
  public View btnBackView;

  /**
   * Runs on the UI thread; findRequiredView fails when an id is missing from source, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public SelectStoreSearchParentFragment_ViewBinding(final SelectStoreSearchParentFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'btn_right'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btn_find' and method 'btn_find'");
    target.btn_find = Utils.castView(view, R.id.btn_find, "field 'btn_find'", TextView.class);
    btnFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_find();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_region, "field 'setting_view_region' and method 'setting_view_region'");
    target.setting_view_region = Utils.castView(view, R.id.setting_view_region, "field 'setting_view_region'", SettingItemView.class);
    settingViewRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_view_region();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_district, "field 'setting_view_district' and method 'setting_view_district'");
    target.setting_view_district = Utils.castView(view, R.id.setting_view_district, "field 'setting_view_district'", SettingItemView.class);
    settingViewDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_view_district();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_brand, "field 'setting_view_brand' and method 'setting_view_brand'");
    target.setting_view_brand = Utils.castView(view, R.id.setting_view_brand, "field 'setting_view_brand'", SettingItemView.class);
    settingViewBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_view_brand();
      }
    });
    // Only a listener is set here, since btn_back is not a field of the fragment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStoreSearchParentFragment target = this.target;
    // Clearing target before anything else makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the fragment no longer holds views once they are gone.
    target.txtInToolBarTitle = null;
    target.btn_right = null;
    target.btn_find = null;
    target.setting_view_region = null;
    target.setting_view_district = null;
    target.setting_view_brand = null;

    // Listeners are detached so the views no longer call into the fragment.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnFindView.setOnClickListener(null);
    btnFindView = null;
    settingViewRegionView.setOnClickListener(null);
    settingViewRegionView = null;
    settingViewDistrictView.setOnClickListener(null);
    settingViewDistrictView = null;
    settingViewBrandView.setOnClickListener(null);
    settingViewBrandView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
