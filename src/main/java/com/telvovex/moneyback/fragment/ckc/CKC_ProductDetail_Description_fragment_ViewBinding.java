/*
 * Binds the description fragment's back button, title and WebView from the inflated layout, and
 * wires the back button to back_event through a debouncing listener. unbind clears those fields
 * and the listener, and throws IllegalStateException if it is called a second time.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CKC_ProductDetail_Description_fragment_ViewBinding implements Unbinder {
  public CKC_ProductDetail_Description_fragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View backButtonView;

  @UiThread
  public CKC_ProductDetail_Description_fragment_ViewBinding(
      final CKC_ProductDetail_Description_fragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no btn_left or it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'back_event'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_event();
      }
    });
    // The title and WebView have no click handlers, so each is looked up and cast in one call.
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKC_ProductDetail_Description_fragment target = this.target;
    // target is nulled right after this check, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.tv_ToolBarTitle = null;
    target.wv_content = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
