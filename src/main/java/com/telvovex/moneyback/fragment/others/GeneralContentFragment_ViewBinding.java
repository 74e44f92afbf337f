/*
 * Binds a GeneralContentFragment's title TextView and content WebView into its fields, and wires
 * btnBack through a debounced listener to onBtnBackClicked. unbind clears the fields and the
 * listener once; a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class GeneralContentFragment_ViewBinding implements Unbinder {
  public GeneralContentFragment target;

  /**
   * Back button reference, kept here rather than on the fragment, so unbind can detach its
   * listener.
   */
  public View btnBackView;

  @UiThread
  public GeneralContentFragment_ViewBinding(final GeneralContentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds a different view type there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wv_content = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
