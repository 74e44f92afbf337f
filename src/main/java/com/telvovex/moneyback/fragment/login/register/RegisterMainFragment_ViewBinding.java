/*
 * Connects RegisterMainFragment's registration form to its layout in the ButterKnife binding
 * pattern. The constructor looks up each view id inside source and stores the view in the matching
 * fragment field: header text fields, custom spinners, a date picker, SwitchCompat toggles,
 * containers and a divider view. Only btn_next gets a click handler. unbind nulls the same fields,
 * detaches that listener and may run only once per binding.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class RegisterMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to detect a repeated call.
   */
  public RegisterMainFragment target;

  /**
   * The next button is not stored on the fragment; this reference exists only so unbind can remove
   * its listener.
   */
  public View btnNextView;

  @UiThread
  public RegisterMainFragment_ViewBinding(final RegisterMainFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the IllegalStateException that the ButterKnife
    // utility throws when the id is missing from source or the view has another type. A layout
    // that lacks any of these ids therefore fails here at bind time rather than at first use.
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.tv_last_name = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tv_last_name'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.tv_new_pwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tv_new_pwd'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.tv_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pwd, "field 'tv_confirm_pwd'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    // cs_phone and tv_phone are separate views, a CustomSpinner and a header text field, bound
    // from two ids.
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", com.telvovex.moneyback.view.CustomSpinner.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", com.telvovex.moneyback.view.TextViewWithHeader.class);
    target.rlWelveNia = Utils.findRequiredViewAsType(source, R.id.rlWelveNia, "field 'rlWelveNia'", RelativeLayout.class);
    // Six SwitchCompat fields are bound here and below, from scWelveNia to scExternal; each is
    // only cast, and this binding attaches no listener to them.
    target.scWelveNia = Utils.findRequiredViewAsType(source, R.id.scWelveNia, "field 'scWelveNia'", SwitchCompat.class);
    target.sc_promotion = Utils.findRequiredViewAsType(source, R.id.sc_promotion, "field 'sc_promotion'", SwitchCompat.class);
    target.scFortress = Utils.findRequiredViewAsType(source, R.id.scFortress, "field 'scFortress'", SwitchCompat.class);
    target.scPNS = Utils.findRequiredViewAsType(source, R.id.scPNS, "field 'scPNS'", SwitchCompat.class);
    target.scWatsons = Utils.findRequiredViewAsType(source, R.id.scWatsons, "field 'scWatsons'", SwitchCompat.class);
    target.scExternal = Utils.findRequiredViewAsType(source, R.id.scExternal, "field 'scExternal'", SwitchCompat.class);
    target.ll_sub_promotion = Utils.findRequiredViewAsType(source, R.id.ll_sub_promotion, "field 'll_sub_promotion'", LinearLayout.class);
    target.llLangPreferred = Utils.findRequiredViewAsType(source, R.id.llLangPreferred, "field 'llLangPreferred'", LinearLayout.class);
    target.csLangPreferred = Utils.findRequiredViewAsType(source, R.id.csLangPreferred, "field 'csLangPreferred'", CustomSpinner.class);
    target.tvLangPreferred = Utils.findRequiredViewAsType(source, R.id.tvLangPreferred, "field 'tvLangPreferred'", TextView.class);
    target.tvhDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvhDateOfBirth, "field 'tvhDateOfBirth'", DatePickerWithHeader.class);
    target.tv_invitation_header = Utils.findRequiredViewAsType(source, R.id.tv_invitation_header, "field 'tv_invitation_header'", TextView.class);
    target.tv_tnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    target.tv_one_time = Utils.findRequiredViewAsType(source, R.id.tv_one_time, "field 'tv_one_time'", TextView.class);
    target.csGender = Utils.findRequiredViewAsType(source, R.id.csGender, "field 'csGender'", com.telvovex.moneyback.view.CustomSpinner.class);
    target.rl_opt = Utils.findRequiredViewAsType(source, R.id.rl_opt, "field 'rl_opt'", RelativeLayout.class);
    // v_line is looked up without a type, so any View subclass at that id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on next calls btn_next once.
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
    RegisterMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any second call to unbind hits the check above.
    this.target = null;

    // After this every bound field reads null, so fragment code that touches these views once
    // unbound throws NullPointerException.
    target.tv_email = null;
    target.tv_first_name = null;
    target.tv_last_name = null;
    target.tv_new_pwd = null;
    target.tv_confirm_pwd = null;
    target.tv_invitation_code = null;
    target.cs_phone = null;
    target.tv_phone = null;
    target.rlWelveNia = null;
    target.scWelveNia = null;
    target.sc_promotion = null;
    target.scFortress = null;
    target.scPNS = null;
    target.scWatsons = null;
    target.scExternal = null;
    target.ll_sub_promotion = null;
    target.llLangPreferred = null;
    target.csLangPreferred = null;
    target.tvLangPreferred = null;
    target.tvhDateOfBirth = null;
    target.tv_invitation_header = null;
    target.tv_tnc = null;
    target.tv_one_time = null;
    target.csGender = null;
    target.rl_opt = null;
    target.v_line = null;

    // Removing the listener drops the button's hold on the anonymous listener, which captures
    // target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
