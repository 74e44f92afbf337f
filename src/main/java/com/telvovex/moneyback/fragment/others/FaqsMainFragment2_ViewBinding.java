/*
 * Binds the list_faqs ExpandableListView of a FaqsMainFragment2 from the inflated layout and
 * attaches no click listeners. unbind clears that field and throws if the binding was already
 * cleared.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FaqsMainFragment2_ViewBinding implements Unbinder {
  public FaqsMainFragment2 target;

  @UiThread
  public FaqsMainFragment2_ViewBinding(FaqsMainFragment2 target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks list_faqs or holds a different view type
    // there.
    target.list_faqs = Utils.findRequiredViewAsType(source, R.id.list_faqs, "field 'list_faqs'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqsMainFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_faqs = null;
  }
}
