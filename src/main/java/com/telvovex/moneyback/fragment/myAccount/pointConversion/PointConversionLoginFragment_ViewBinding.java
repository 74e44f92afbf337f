/*
 * Binds PointConversionLoginFragment's title text and web view fields to the inflated layout. It
 * hooks the back, right, login and join buttons to their same-named methods on the fragment
 * through debounced listeners. Each of the four clickable views is remembered so that unbind can
 * remove its listener. unbind also nulls the fragment fields and may run only once.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  public PointConversionLoginFragment target;

  /**
   * The four view fields hold each clickable view only for cleanup in unbind. The fragment has no
   * matching fields for them.
   */
  public View viewBtnBack;

  public View viewBtnRight;

  public View viewBtnLogin;

  public View viewBtnJoin;

  @UiThread
  public PointConversionLoginFragment_ViewBinding(PointConversionLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // Both fields are required views: a missing id or a non-WebView at R.id.webView throws during
    // construction, not later on use.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'btn_login'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    // The join button is wired like the others, so a click always reaches target.btn_join,
    // whatever that method does.
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'btn_join'");
    viewBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_join();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionLoginFragment target = this.target;
    // Guards against double release. The target is nulled first, so a later call fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.webView = null;

    // Each listener is detached before its view field is cleared, so the views keep no reference
    // to the fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
  }
}
