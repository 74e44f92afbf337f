/*
 * Binds the views of a login layout to the matching fields of a LoginFragment and sends clicks on
 * seven of those views to fragment methods. The constructor does all lookups at once, and each
 * click view is also kept in this object so that unbind can detach its listener later. The order
 * of calls is fixed: construct once with the inflated view, then call unbind once; a second unbind
 * throws.
 */
package com.telvovex.moneyback.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

/**
 * Holds the fragment being bound until unbind sets it to null, which is also how a repeated unbind
 * is detected.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  /**
   * Each view* field keeps a clicked view so unbind can clear its listener; for login_btn and
   * txtForgetPwd this is the only reference held, because they have no fragment field.
   */
  public View viewTvJoin;

  public View viewImgLoginClosing;

  public View viewImgLoginSetting;

  public View viewIvCsPhoneClose;

  public View viewLlMoreDetails;

  public View viewLoginBtn;

  public View viewTxtForgetPwd;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    // The description names both the field and the method so that a missing view reports every use
    // of that id.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'tv_join'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", GeneralButton.class);
    viewTvJoin = view;
    // DebouncingOnClickListener ignores further clicks arriving in the same frame, so a quick
    // double tap starts tv_join only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_join();
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.edtUId = Utils.findRequiredViewAsType(source, R.id.edtUId, "field 'edtUId'", TextViewWithHeader.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.cb_keepLogin = Utils.findRequiredViewAsType(source, R.id.cb_keepLogin, "field 'cb_keepLogin'", CheckBox.class);
    target.cb_touchid = Utils.findRequiredViewAsType(source, R.id.cb_touchid, "field 'cb_touchid'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imgLoginClosing, "field 'imgLoginClosing' and method 'imgLoginClosing'");
    target.imgLoginClosing = Utils.castView(view, R.id.imgLoginClosing, "field 'imgLoginClosing'", ImageView.class);
    viewImgLoginClosing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgLoginClosing();
      }
    });
    // The settings icon is wired to onViewClicked, not to a method named after the view, so a
    // change to that handler must be made there.
    view = Utils.findRequiredView(source, R.id.imgLoginSetting, "field 'imgLoginSetting' and method 'onViewClicked'");
    target.imgLoginSetting = Utils.castView(view, R.id.imgLoginSetting, "field 'imgLoginSetting'", ImageView.class);
    viewImgLoginSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cs_phone_close, "field 'iv_cs_phone_close' and method 'iv_cs_phone_close'");
    target.iv_cs_phone_close = Utils.castView(view, R.id.iv_cs_phone_close, "field 'iv_cs_phone_close'", ImageView.class);
    viewIvCsPhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_cs_phone_close();
      }
    });
    target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_details, "field 'll_more_details' and method 'll_more_details'");
    target.ll_more_details = Utils.castView(view, R.id.ll_more_details, "field 'll_more_details'", LinearLayout.class);
    viewLlMoreDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_more_details();
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl_touchid = Utils.findRequiredViewAsType(source, R.id.rl_touchid, "field 'rl_touchid'", RelativeLayout.class);
    // Only the listener is bound here; the fragment gets no field for the login button, so the
    // button is reachable only through viewLoginBtn.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login_btn'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgetPwd, "method 'txtForgetPwd'");
    viewTxtForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtForgetPwd();
      }
    });
  }

  /**
   * Clears every fragment field first and then detaches each listener, so no reference between the
   * fragment and its views remains through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // The local copy is checked before the field is cleared, so a second call fails here before
    // touching any view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.tv_subtitle = null;
    target.tv_join = null;
    target.llHeader = null;
    target.edtUId = null;
    target.edtPwd = null;
    target.cs_phone = null;
    target.cb_keepLogin = null;
    target.cb_touchid = null;
    target.imgLoginClosing = null;
    target.imgLoginSetting = null;
    target.iv_cs_phone_close = null;
    target.ll_cs_phone_box = null;
    target.ll_more_details = null;
    target.rl_root = null;
    target.rl_touchid = null;

    // Setting the listener to null drops the anonymous listener, which still refers to the
    // fragment through the captured target.
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewImgLoginClosing.setOnClickListener(null);
    viewImgLoginClosing = null;
    viewImgLoginSetting.setOnClickListener(null);
    viewImgLoginSetting = null;
    viewIvCsPhoneClose.setOnClickListener(null);
    viewIvCsPhoneClose = null;
    viewLlMoreDetails.setOnClickListener(null);
    viewLlMoreDetails = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewTxtForgetPwd.setOnClickListener(null);
    viewTxtForgetPwd = null;
  }
}
