/*
 * Connects the product reserve fragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the matching fragment field, and attaches debounced click
 * listeners that call back_event, search_event, show_about and cancel_textEvent. unbind reverses
 * this by clearing the fragment's view fields and detaching the four listeners. The target
 * reference also records whether the binding is still live.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CKC_ProductReserveFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and uses that to reject a second call.
   */
  public CKC_ProductReserveFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  public View btnLeftView;

  public View btnSearchView;

  public View btnShowAboutView;

  public View cancelTxtView;

  /**
   * Each required lookup fails with an error naming the field or method when the id is absent from
   * source, so the layout must contain every one of these ids. Debouncing stops a burst of rapid
   * taps from firing the handler repeatedly.
   */
  @UiThread
  public CKC_ProductReserveFragment_ViewBinding(final CKC_ProductReserveFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'back_event'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.back_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'search_event'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.search_event();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_about, "field 'btn_show_about' and method 'show_about'");
    target.btn_show_about = Utils.castView(view, R.id.btn_show_about, "field 'btn_show_about'", Button.class);
    btnShowAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.show_about();
      }
    });
    // These views have no click handler, so no separate reference is kept for unbind.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.wv_product_reserve = Utils.findRequiredViewAsType(source, R.id.wv_product_reserve, "field 'wv_product_reserve'", WebView.class);
    target.rr_search_bar = Utils.findRequiredViewAsType(source, R.id.rr_search_bar, "field 'rr_search_bar'", RelativeLayout.class);
    target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_cancel_txt, "field 'ib_cancel_txt' and method 'cancel_textEvent'");
    target.ib_cancel_txt = Utils.castView(view, R.id.ib_cancel_txt, "field 'ib_cancel_txt'", ImageButton.class);
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.cancel_textEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CKC_ProductReserveFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.btn_search = null;
    target.btn_show_about = null;
    target.btn_send = null;
    target.tv_ToolBarTitle = null;
    target.wv_product_reserve = null;
    target.rr_search_bar = null;
    target.et_search_txt = null;
    target.ib_cancel_txt = null;

    // Listeners are detached so the views no longer call into the fragment.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnShowAboutView.setOnClickListener(null);
    btnShowAboutView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
