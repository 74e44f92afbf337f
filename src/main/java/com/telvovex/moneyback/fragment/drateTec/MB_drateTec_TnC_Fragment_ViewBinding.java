/*
 * Binds MB_drateTec_TnC_Fragment to its inflated layout. The constructor looks up the cancel icon,
 * toolbar title and content views in source, stores them in the fragment's fields and routes
 * cancel-icon clicks to btn_back. unbind reverses this, nulling the fields and detaching the click
 * listener.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_drateTec_TnC_Fragment_ViewBinding implements Unbinder {
  public MB_drateTec_TnC_Fragment target;

  /**
   * Kept so that unbind can remove the click listener from the cancel icon.
   */
  public View viewIvCancel;

  @UiThread
  public MB_drateTec_TnC_Fragment_ViewBinding(final MB_drateTec_TnC_Fragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails with the given description if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'btn_back'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing listener drops a click that arrives right after another, so back is not
    // triggered twice by a double tap.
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
    MB_drateTec_TnC_Fragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;
    target.tv_ToolBarTitle = null;
    target.tv_content = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
