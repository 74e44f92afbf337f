/*
 * Connects the preference layout to AccountProfilePreferenceFragment. It fills the toolbar title
 * and RecyclerView fields and attaches debounced click listeners that call btn_back and btn_next;
 * a missing required view throws with the description string. unbind clears the fields and
 * listeners and can run once.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class AccountProfilePreferenceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call then throws IllegalStateException.
   */
  public AccountProfilePreferenceFragment target;

  public View viewBtnBack;

  public View viewBtnNext;

  @UiThread
  public AccountProfilePreferenceFragment_ViewBinding(
      final AccountProfilePreferenceFragment target, View source) {
    this.target = target;

    View view;
    // Each find-and-cast fails at bind time if the view is missing or has the wrong type.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.rvPreference = Utils.findRequiredViewAsType(source, R.id.rvPreference, "field 'rvPreference'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountProfilePreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.rvPreference = null;

    // Removing the listeners stops later clicks from reaching the unbound fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
