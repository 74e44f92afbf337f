/*
 * Binds ScanAndGoWebViewFragment's four view fields and its btn_left click handler to the inflated
 * layout, and releases them in unbind. The fragment has no field for the left button. This class
 * keeps that view only to attach, and later remove, a debouncing listener that calls
 * target.btn_left.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import com.asw.moneyback.R;

public class ScanAndGoWebViewFragment_ViewBinding implements Unbinder {
  public ScanAndGoWebViewFragment target;

  public View btnLeft;

  @UiThread
  public ScanAndGoWebViewFragment_ViewBinding(final ScanAndGoWebViewFragment target,
      View source) {
    this.target = target;

    target.wv_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    target.txtInToolBarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.llLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tv_plain_text_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_plain_text_content, "field 'tv_plain_text_content'", TextView.class);
    View view;
    // The description names only the method because no field is bound to this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
    btnLeft = view;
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
    ScanAndGoWebViewFragment target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.txtInToolBarTitle = null;
    target.llLoading = null;
    target.tv_plain_text_content = null;

    // Detaching the listener removes the button's reference to the fragment.
    btnLeft.setOnClickListener(null);
    btnLeft = null;
  }
}
