/*
 * Connects CardAboutRedesignFragment to its inflated layout. The constructor finds each required
 * view by id, casts it, stores it in the fragment's public fields, and wires the back button to
 * back_btn through a debouncing listener. unbind clears those fields and the listener and may run
 * only once.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class CardAboutRedesignFragment_ViewBinding implements Unbinder {
  public CardAboutRedesignFragment target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  public View backBtnView;

  @UiThread
  public CardAboutRedesignFragment_ViewBinding(final CardAboutRedesignFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name only goes into that error message.
    target.tv_about_bottom_text = Utils.findRequiredViewAsType(source, R.id.tv_about_bottom_text, "field 'tv_about_bottom_text'", TextView.class);
    target.siv_Locator = Utils.findRequiredViewAsType(source, R.id.siv_Locator, "field 'siv_Locator'", SettingItemView.class);
    target.siv_App = Utils.findRequiredViewAsType(source, R.id.siv_App, "field 'siv_App'", SettingItemView.class);
    target.siv_eShop = Utils.findRequiredViewAsType(source, R.id.siv_eShop, "field 'siv_eShop'", SettingItemView.class);
    target.siv_Offers = Utils.findRequiredViewAsType(source, R.id.siv_Offers, "field 'siv_Offers'", SettingItemView.class);
    target.siv_Mail = Utils.findRequiredViewAsType(source, R.id.siv_Mail, "field 'siv_Mail'", SettingItemView.class);
    target.siv_Phone = Utils.findRequiredViewAsType(source, R.id.siv_Phone, "field 'siv_Phone'", SettingItemView.class);
    target.siv_Phone2 = Utils.findRequiredViewAsType(source, R.id.siv_Phone2, "field 'siv_Phone2'", SettingItemView.class);
    target.siv_Fax = Utils.findRequiredViewAsType(source, R.id.siv_Fax, "field 'siv_Fax'", SettingItemView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back_btn'");
    backBtnView = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so back_btn is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAboutRedesignFragment target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_bottom_text = null;
    target.siv_Locator = null;
    target.siv_App = null;
    target.siv_eShop = null;
    target.siv_Offers = null;
    target.siv_Mail = null;
    target.siv_Phone = null;
    target.siv_Phone2 = null;
    target.siv_Fax = null;

    // The listener is removed so the button no longer holds the fragment after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
