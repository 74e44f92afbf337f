/*
 * Connects the fragment's view fields and click handlers to its inflated layout, and later
 * disconnects them. The constructor finds each required view by id, casts it and stores it in the
 * fragment's field. For the six clickable views it also keeps its own reference and attaches a
 * debouncing listener: the close icon calls the no-argument onViewClicked and the five rows call
 * onViewClicked(View). unbind clears the fragment's fields and every listener. It works once only;
 * a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class BrandMerchantDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then uses that null to detect a repeated unbind.
   */
  public BrandMerchantDetailsFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been set to null.
   */
  public View viewIvClose;

  public View viewSivWebsite;

  public View viewSivLocator;

  public View viewSivDownload;

  public View viewSivEmail;

  public View viewSivPhone;

  /**
   * Runs on the UI thread, and ButterKnife throws if any of these ids is missing from the source
   * view. The description strings are used only in that error message.
   */
  @UiThread
  public BrandMerchantDetailsFragment_ViewBinding(final BrandMerchantDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, in addition to the fragment's own ThrottleGate check on the rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in this class.
    target.ivBigIcon = Utils.findRequiredViewAsType(source, R.id.ivBigIcon, "field 'ivBigIcon'", ImageView.class);
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cvCard, "field 'cvCard'", CardView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvAboutDesc = Utils.findRequiredViewAsType(source, R.id.tv_about_bottom_text, "field 'tvAboutDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siv_Website, "field 'sivWebsite' and method 'onViewClicked'");
    target.sivWebsite = Utils.castView(view, R.id.siv_Website, "field 'sivWebsite'", SettingItemView.class);
    viewSivWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_Locator, "field 'sivLocator' and method 'onViewClicked'");
    target.sivLocator = Utils.castView(view, R.id.siv_Locator, "field 'sivLocator'", SettingItemView.class);
    viewSivLocator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_Download, "field 'sivDownload' and method 'onViewClicked'");
    target.sivDownload = Utils.castView(view, R.id.siv_Download, "field 'sivDownload'", SettingItemView.class);
    viewSivDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_Email, "field 'sivEmail' and method 'onViewClicked'");
    target.sivEmail = Utils.castView(view, R.id.siv_Email, "field 'sivEmail'", SettingItemView.class);
    viewSivEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_Phone, "field 'sivPhone' and method 'onViewClicked'");
    target.sivPhone = Utils.castView(view, R.id.siv_Phone, "field 'sivPhone'", SettingItemView.class);
    viewSivPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can be cleared while the fragment stays reachable for
    // nulling its view fields.
    BrandMerchantDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it holding views from a layout that is being
    // destroyed.
    target.ivClose = null;
    target.ivBigIcon = null;
    target.cvCard = null;
    target.llItem = null;
    target.tvAboutDesc = null;
    target.sivWebsite = null;
    target.sivLocator = null;
    target.sivDownload = null;
    target.sivEmail = null;
    target.sivPhone = null;

    // Removing each listener breaks the link from the view back to the fragment, and each stored
    // reference is then dropped.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewSivWebsite.setOnClickListener(null);
    viewSivWebsite = null;
    viewSivLocator.setOnClickListener(null);
    viewSivLocator = null;
    viewSivDownload.setOnClickListener(null);
    viewSivDownload = null;
    viewSivEmail.setOnClickListener(null);
    viewSivEmail = null;
    viewSivPhone.setOnClickListener(null);
    viewSivPhone = null;
  }
}
