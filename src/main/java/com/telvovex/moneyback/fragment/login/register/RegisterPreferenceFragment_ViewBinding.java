/*
 * Connects RegisterPreferenceFragment to its layout. The constructor stores the preference
 * RecyclerView in rvPreference and routes debounced clicks on btn_next to the fragment's btn_next.
 * unbind nulls the field, detaches the listener and throws IllegalStateException if called twice.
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

public class RegisterPreferenceFragment_ViewBinding implements Unbinder {
  public RegisterPreferenceFragment target;

  /**
   * Held only so unbind can remove the listener it set.
   */
  public View btnNextView;

  @UiThread
  public RegisterPreferenceFragment_ViewBinding(final RegisterPreferenceFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at bind time with an IllegalStateException
    // naming rvPreference.
    target.rvPreference = Utils.findRequiredViewAsType(source, R.id.rvPreference, "field 'rvPreference'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPreference = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
