/*
 * Connects SettingMainFragment to its layout. The constructor finds each required view by id,
 * stores typed references in the fragment's fields, and attaches debounced click listeners that
 * call the matching setting_view_* method. Views that get a listener are also kept here so unbind
 * can detach them. unbind clears the fragment's fields and the listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class SettingMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to reject a repeat call.
   */
  public SettingMainFragment target;

  public View logoutView;

  public View languageView;

  public View ratingView;

  public View simplifiedVersionView;

  /**
   * about, faq and tutorial are click targets only. The fragment has no field for them, so these
   * fields are the only references to those views.
   */
  public View aboutView;

  public View faqView;

  public View tutorialView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong class throws here, and the
   * quoted description names the field and method in the message.
   */
  @UiThread
  public SettingMainFragment_ViewBinding(final SettingMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_view_logout, "field 'setting_view_logout' and method 'setting_view_logout'");
    target.setting_view_logout = Utils.castView(view, R.id.setting_view_logout, "field 'setting_view_logout'", SettingItemView.class);
    logoutView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_language, "field 'setting_view_language' and method 'setting_view_language'");
    target.setting_view_language = Utils.castView(view, R.id.setting_view_language, "field 'setting_view_language'", SettingItemView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_language();
      }
    });
    // touchid and version are bound without click listeners; the fragment attaches the touchid
    // listener itself in onResume.
    target.setting_view_touchid = Utils.findRequiredViewAsType(source, R.id.setting_view_touchid, "field 'setting_view_touchid'", SettingItemView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_view_rating, "field 'setting_view_rating' and method 'setting_view_rating'");
    target.setting_view_rating = Utils.castView(view, R.id.setting_view_rating, "field 'setting_view_rating'", SettingItemView.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_rating();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_simplified_version, "field 'setting_view_simplified_version' and method 'setting_view_simplified_version'");
    target.setting_view_simplified_version = Utils.castView(view, R.id.setting_view_simplified_version, "field 'setting_view_simplified_version'", SettingItemView.class);
    simplifiedVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_simplified_version();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_about, "method 'setting_view_about'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_faq, "method 'setting_view_faq'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_faq();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_tutorial, "method 'setting_view_tutorial'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting_view_tutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails fast.
    this.target = null;

    target.setting_view_logout = null;
    target.setting_view_language = null;
    target.setting_view_touchid = null;
    target.tv_version = null;
    target.setting_view_rating = null;
    target.setting_view_simplified_version = null;

    // Listeners are removed because each one captures target and would keep the fragment reachable
    // from the view.
    logoutView.setOnClickListener(null);
    logoutView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    simplifiedVersionView.setOnClickListener(null);
    simplifiedVersionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
  }
}
