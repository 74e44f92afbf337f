/*
 * Binds the specification fragment's back button, toolbar title and list to its fields and routes
 * back-button clicks to back_event. unbind undoes these bindings and may run only once.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CKC_ProductDeatil_Specification_fragment_ViewBinding implements Unbinder {
  public CKC_ProductDeatil_Specification_fragment target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  public View viewBtnLeft;

  @UiThread
  public CKC_ProductDeatil_Specification_fragment_ViewBinding(
      final CKC_ProductDeatil_Specification_fragment target, View source) {
    this.target = target;

    View view;
    // btn_left is both a field and a click source, so it is found once and then type-checked by
    // castView.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'back_event'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    viewBtnLeft = view;
    // The debouncing listener ignores repeated clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_event();
      }
    });
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.rv_specification = Utils.findRequiredViewAsType(source, R.id.rv_specification, "field 'rv_specification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKC_ProductDeatil_Specification_fragment target = this.target;
    // Throws on a second call, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.tv_ToolBarTitle = null;
    target.rv_specification = null;

    // The listener captures target, so removing it stops the button from keeping the fragment
    // reachable.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
