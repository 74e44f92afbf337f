/*
 * Binds the pedometer loading fragment's views and click handlers. The constructor looks up each
 * required view under the given root and stores it in the fragment's fields. It also wires the
 * left, setting and share buttons to leftClick, setting_event and shareClick through debouncing
 * listeners. It keeps its own references to those three clickable views so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_Pedometer_Loading_Page_Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also treats it as the bound flag: null here means the bindings were
   * already cleared.
   */
  public MB_Pedometer_Loading_Page_Fragment target;

  /**
   * Kept apart from target.btn_left so the listener can still be removed after unbind has nulled
   * the fragment field.
   */
  public View btnLeftView;

  public View btnSettingView;

  public View btnShareView;

  @UiThread
  public MB_Pedometer_Loading_Page_Fragment_ViewBinding(
      final MB_Pedometer_Loading_Page_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout
    // lacks the id, so a missing view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'leftClick'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable step runs
    // on the main thread, so a fast double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'setting_event'");
    target.btn_setting = Utils.castView(view, R.id.btn_setting, "field 'btn_setting'", Button.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_event();
      }
    });
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.wv_step_counter = Utils.findRequiredViewAsType(source, R.id.wv_step_counter, "field 'wv_step_counter'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'shareClick'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    target.srl_refresh_wv = Utils.findRequiredViewAsType(source, R.id.srl_refresh_wv, "field 'srl_refresh_wv'", SwipeRefreshLayout.class);
    target.tbTop = Utils.findRequiredViewAsType(source, R.id.tbTop, "field 'tbTop'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_Pedometer_Loading_Page_Fragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.btn_setting = null;
    target.tv_ToolBarTitle = null;
    target.wv_step_counter = null;
    target.btn_share = null;
    target.srl_refresh_wv = null;
    target.tbTop = null;

    // Listeners are cleared through the stored views, not the fragment fields, because those
    // fields were nulled just above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
