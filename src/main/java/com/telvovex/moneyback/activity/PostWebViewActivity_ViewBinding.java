/*
 * Fills the view fields of a PostWebViewActivity from the inflated layout and sends btn_back
 * clicks to onViewClicked. unbind sets the same fields to null and removes that listener. btn_back
 * is the only view with a listener, so it is the only one also kept in a field of this class.
 * Every lookup is required, so a layout missing any of these ids fails at bind time with an error
 * naming the field.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralWebView;

public class PostWebViewActivity_ViewBinding implements Unbinder {
  public PostWebViewActivity target;

  /**
   * Saved so unbind can remove the listener after target.btnBack is already null.
   */
  public View btnBackView;

  @UiThread
  public PostWebViewActivity_ViewBinding(final PostWebViewActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Repeat taps that arrive before the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType looks up and casts in one step, so a view of another class throws
    // instead of being assigned.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.imgInToolBarLogo = Utils.findRequiredViewAsType(source, R.id.imgInToolBarLogo, "field 'imgInToolBarLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.insideToolbar = Utils.findRequiredViewAsType(source, R.id.inside_toolbar, "field 'insideToolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", GeneralWebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tbTop = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'tbTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtInToolBarTitle = null;
    target.imgInToolBarLogo = null;
    target.btnRight = null;
    target.insideToolbar = null;
    target.webView = null;
    target.llLoading = null;
    target.tbTop = null;

    // The saved reference is needed here, because the target's own field was nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
