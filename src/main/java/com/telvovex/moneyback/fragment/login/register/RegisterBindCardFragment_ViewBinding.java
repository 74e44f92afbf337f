/*
 * Connects RegisterBindCardFragment to its layout. The constructor finds the RecyclerView and the
 * confirm button inside the inflated source view, stores the RecyclerView in the fragment and
 * sends debounced clicks to btn_confirm. unbind reverses both and can run only once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class RegisterBindCardFragment_ViewBinding implements Unbinder {
  public RegisterBindCardFragment target;

  /**
   * Kept only so unbind can detach the click listener from the confirm button.
   */
  public View btnConfirmView;

  @UiThread
  public RegisterBindCardFragment_ViewBinding(final RegisterBindCardFragment target, View source) {
    this.target = target;

    View view;
    target.rv_bind_card = Utils.findRequiredViewAsType(source, R.id.rv_bind_card, "field 'rv_bind_card'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBindCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bind_card = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
