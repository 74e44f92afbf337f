/*
 * Wires the offer web-view fragment's fields to its inflated layout and routes btn_left clicks to
 * the fragment. The constructor fills each view field, failing if an id is absent or of the wrong
 * type, and unbind clears them.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WebViewFragment_offer_ViewBinding implements Unbinder {
  public WebViewFragment_offer target;

  public View btnLeftView;

  @UiThread
  public WebViewFragment_offer_ViewBinding(final WebViewFragment_offer target, View source) {
    this.target = target;

    View view;
    // Each lookup must find the id with the given type, otherwise ButterKnife throws with the
    // quoted field description.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tv_plain_text_content = Utils.findRequiredViewAsType(source, R.id.tv_plain_text_content, "field 'tv_plain_text_content'", TextView.class);
    target.sv_plain_text_content = Utils.findRequiredViewAsType(source, R.id.sv_plain_text_content, "field 'sv_plain_text_content'", ScrollView.class);
    // The button is kept only in btnLeftView, because the fragment has no field for it, just the
    // handler method.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
    btnLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling btn_left.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment_offer target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.txtInToolBarTitle = null;
    target.llLoading = null;
    target.tv_plain_text_content = null;
    target.sv_plain_text_content = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
