/*
 * Connects the terms fragment's fields to views in its inflated layout. It finds the cancel icon,
 * the toolbar title and the content view by id, stores them in the fragment, and forwards cancel
 * taps to btn_back through a debouncing listener. unbind undoes all of this once: it clears the
 * fields and the listener, and a second call throws.
 */
package com.telvovex.moneyback.fragment.dranoTo.Common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_dranoTo_TnC_Fragment_ViewBinding implements Unbinder {
  public MB_dranoTo_TnC_Fragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been
   * cleared.
   */
  public View cancelView;

  @UiThread
  public MB_dranoTo_TnC_Fragment_ViewBinding(final MB_dranoTo_TnC_Fragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no iv_cancel view, so a broken layout fails early
    // instead of later at a null field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'btn_back'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });

    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_dranoTo_TnC_Fragment target = this.target;
    // Guards against unbinding twice. target is nulled first, so any later call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;
    target.tv_ToolBarTitle = null;
    target.tv_content = null;

    // Removing the listener stops the anonymous class from holding the fragment alive through the
    // view.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
