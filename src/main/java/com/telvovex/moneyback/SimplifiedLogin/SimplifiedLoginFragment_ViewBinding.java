/*
 * Wires the views of a login layout into a SimplifiedLoginFragment, sends their clicks to the
 * fragment's handler methods, and undoes all of it on unbind. The constructor looks up each view
 * by id under source and stores a typed reference in a fragment field. For each clickable view it
 * also keeps the view in a field of its own and installs a debouncing listener that calls one
 * fragment method. unbind reverses this: it clears the fragment's references, then detaches and
 * forgets every listener. The constructor must run on the UI thread before unbind, and unbind
 * works only once.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class SimplifiedLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public SimplifiedLoginFragment target;

  /**
   * Clickable views are kept here, apart from the fragment fields, so unbind can still reach them
   * to remove their listeners after it has cleared the fragment's references.
   */
  public View imBtnBackView;

  public View userClearView;

  public View pwClearView;

  public View loginBtnView;

  public View btnBioLoginView;

  public View pwSeeView;

  public View forgetPwBtnView;

  public View registerView;

  @UiThread
  public SimplifiedLoginFragment_ViewBinding(final SimplifiedLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.im_btnBack, "field 'im_btnBack' and method 'onClickbtnBack'");
    target.im_btnBack = Utils.castView(view, R.id.im_btnBack, "field 'im_btnBack'", ImageView.class);
    imBtnBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a fast double tap runs onClickbtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnBack();
      }
    });
    // findRequiredViewAsType both finds and casts, so a view with this id but of the wrong class
    // fails here rather than at first use.
    target.edtUId = Utils.findRequiredViewAsType(source, R.id.edtUId, "field 'edtUId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_clear, "field 'user_clear' and method 'onClickClearEmailOrPhone'");
    target.user_clear = Utils.castView(view, R.id.user_clear, "field 'user_clear'", ImageView.class);
    userClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearEmailOrPhone();
      }
    });
    // line_user_name is bound as a plain View with no cast, so any view class under that id is
    // accepted.
    target.line_user_name = Utils.findRequiredView(source, R.id.line_user_name, "field 'line_user_name'");
    target.tvInvalidEmail = Utils.findRequiredViewAsType(source, R.id.tvInvalidEmail, "field 'tvInvalidEmail'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pw_clear, "field 'pw_clear' and method 'onClickClearPassword'");
    target.pw_clear = Utils.castView(view, R.id.pw_clear, "field 'pw_clear'", ImageView.class);
    pwClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPassword();
      }
    });
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'handleLogin'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBioLogin, "field 'btnBioLogin' and method 'handleBioLogin'");
    target.btnBioLogin = Utils.castView(view, R.id.btnBioLogin, "field 'btnBioLogin'", LinearLayout.class);
    btnBioLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBioLogin();
      }
    });
    target.tvBiometricLogin = Utils.findRequiredViewAsType(source, R.id.tvBiometricLogin, "field 'tvBiometricLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pw_see, "field 'pw_see' and method 'onClickPassword'");
    target.pw_see = Utils.castView(view, R.id.pw_see, "field 'pw_see'", ImageView.class);
    pwSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPassword();
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // The forgot-password and register views are bound only for their clicks. The fragment gets no
    // field for them, so only forgetPwBtnView and registerView hold them.
    view = Utils.findRequiredView(source, R.id.tv_forgetpw_btn, "method 'onforgetpw_btn'");
    forgetPwBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onforgetpw_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onregister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onregister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields below still be nulled through
    // it.
    SimplifiedLoginFragment target = this.target;
    // A second call finds target null and stops here with a clear message, before it could reach
    // the listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object lives on.
    target.im_btnBack = null;
    target.edtUId = null;
    target.user_clear = null;
    target.line_user_name = null;
    target.tvInvalidEmail = null;
    target.edtPwd = null;
    target.pw_clear = null;
    target.cs_phone = null;
    target.ll_cs_phone_box = null;
    target.login_btn = null;
    target.btnBioLogin = null;
    target.tvBiometricLogin = null;
    target.pw_see = null;
    target.ivGif = null;
    target.llLoading = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment before the view field is dropped.
    imBtnBackView.setOnClickListener(null);
    imBtnBackView = null;
    userClearView.setOnClickListener(null);
    userClearView = null;
    pwClearView.setOnClickListener(null);
    pwClearView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    btnBioLoginView.setOnClickListener(null);
    btnBioLoginView = null;
    pwSeeView.setOnClickListener(null);
    pwSeeView = null;
    forgetPwBtnView.setOnClickListener(null);
    forgetPwBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
