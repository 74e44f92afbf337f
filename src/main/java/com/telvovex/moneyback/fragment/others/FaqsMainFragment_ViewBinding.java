/*
 * Binds FaqsMainFragment's title TextView and FAQ list into its fields, and routes btnBack taps
 * through a debounced listener to onBtnBackClicked. unbind clears the fields and detaches the
 * listener, and throws on a second call.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FaqsMainFragment_ViewBinding implements Unbinder {
  public FaqsMainFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment has no field for btnBack.
   */
  public View btnBackView;

  @UiThread
  public FaqsMainFragment_ViewBinding(final FaqsMainFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.list_faqs = Utils.findRequiredViewAsType(source, R.id.list_faqs, "field 'list_faqs'", ExpandableListView.class);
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
    FaqsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a later unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.list_faqs = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
