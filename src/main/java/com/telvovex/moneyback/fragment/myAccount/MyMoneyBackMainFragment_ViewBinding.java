/*
 * Connects MyMoneyBackMainFragment to its inflated layout. The constructor looks up each required
 * view under source by id, stores it in the fragment's field with a type check, and attaches
 * debounced click listeners that call the fragment's handler methods. Each view that gets a
 * listener is also kept in one of this class's own fields, so unbind can later detach that
 * listener. unbind is meant to run once after construction: it clears the fragment's view fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.IconWithNumber;
import com.telvovex.moneyback.view.MyAccountItemView;
import com.telvovex.moneyback.view.PureCircleImageView;

public class MyMoneyBackMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it; unbind treats null
   * here as a sign that it has already run.
   */
  public MyMoneyBackMainFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's imgProPic field holds the
   * same view, cast to PureCircleImageView.
   */
  public View imgProPicView;

  public View imgQRView;

  public View llInboxView;

  public View btnSettingsView;

  public View btnAccountProfileView;

  public View btnTransHistoryView;

  public View btnPointTransferView;

  public View btneStampView;

  public View btnLinkCardView;

  public View btnPointConversionView;

  public View btnPointDonationView;

  /**
   * The fragment has no field for btnI, so this is the only reference to that view, and unbind has
   * no fragment field to clear for it.
   */
  public View btnIView;

  /**
   * Must run on the UI thread. A missing id makes Utils.findRequiredView throw, and a view of the
   * wrong class makes castView throw. The quoted description names the field or method in the
   * message, so a layout that drops or retypes one of these views fails here at bind time rather
   * than later as a null.
   */
  @UiThread
  public MyMoneyBackMainFragment_ViewBinding(final MyMoneyBackMainFragment target, View source) {
    this.target = target;

    View view;
    target.txtMoneybackID = Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    target.txtProPicMsg = Utils.findRequiredViewAsType(source, R.id.txtProPicMsg, "field 'txtProPicMsg'", TextView.class);
    target.txtTotalPointTitle = Utils.findRequiredViewAsType(source, R.id.txtTotalPointTitle, "field 'txtTotalPointTitle'", TextView.class);
    // Views with click handlers are first looked up as plain View and then cast for the fragment
    // field, so the same reference can be stored here for listener removal.
    view = Utils.findRequiredView(source, R.id.imgProPic, "field 'imgProPic'");
    target.imgProPic = Utils.castView(view, R.id.imgProPic, "field 'imgProPic'", PureCircleImageView.class);
    imgProPicView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The profile picture shares the account-profile handler, so tapping it does the same as
        // tapping btnAccountProfile.
        target.btnAccountProfileOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQR, "field 'imgQR'");
    target.imgQR = Utils.castView(view, R.id.imgQR, "field 'imgQR'", ImageView.class);
    imgQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInbox, "field 'llInbox'");
    target.llInbox = Utils.castView(view, R.id.llInbox, "field 'llInbox'", IconWithNumber.class);
    llInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llInboxOnClick();
      }
    });
    // Display-only views get no listener, so they need no View field in this class.
    target.tvMyMBMainPoint = Utils.findRequiredViewAsType(source, R.id.tvMyMBMainPoint, "field 'tvMyMBMainPoint'", TextView.class);
    target.tvMyMBMainDate = Utils.findRequiredViewAsType(source, R.id.tvMyMBMainDate, "field 'tvMyMBMainDate'", TextView.class);
    target.tvMyMBMainExpPoint = Utils.findRequiredViewAsType(source, R.id.tvMyMBMainExpPoint, "field 'tvMyMBMainExpPoint'", TextView.class);
    target.tvMyMBMainExpDate = Utils.findRequiredViewAsType(source, R.id.tvMyMBMainExpDate, "field 'tvMyMBMainExpDate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_bg_pattern = Utils.findRequiredViewAsType(source, R.id.img_bg_pattern, "field 'img_bg_pattern'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", ImageView.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSettingsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountProfile, "field 'btnAccountProfile'");
    target.btnAccountProfile = Utils.castView(view, R.id.btnAccountProfile, "field 'btnAccountProfile'", MyAccountItemView.class);
    btnAccountProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAccountProfileOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransHistory, "field 'btnTransHistory'");
    target.btnTransHistory = Utils.castView(view, R.id.btnTransHistory, "field 'btnTransHistory'", MyAccountItemView.class);
    btnTransHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTransHistoryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPointTransfer, "field 'btnPointTransfer'");
    target.btnPointTransfer = Utils.castView(view, R.id.btnPointTransfer, "field 'btnPointTransfer'", MyAccountItemView.class);
    btnPointTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPointTransferOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btneStamp, "field 'btneStamp'");
    target.btneStamp = Utils.castView(view, R.id.btneStamp, "field 'btneStamp'", MyAccountItemView.class);
    btneStampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btneStampOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLinkCard, "field 'btnLinkCard'");
    target.btnLinkCard = Utils.castView(view, R.id.btnLinkCard, "field 'btnLinkCard'", MyAccountItemView.class);
    btnLinkCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLinkCardOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPointConversion, "field 'btnPointConversion'");
    target.btnPointConversion = Utils.castView(view, R.id.btnPointConversion, "field 'btnPointConversion'", MyAccountItemView.class);
    btnPointConversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPointConversionOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPointDonation, "field 'btnPointDonation'");
    target.btnPointDonation = Utils.castView(view, R.id.btnPointDonation, "field 'btnPointDonation'", MyAccountItemView.class);
    btnPointDonationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPointDonationOnClick();
      }
    });
    target.cv_linkcard = Utils.findRequiredViewAsType(source, R.id.cv_linkcard, "field 'cv_linkcard'", CardView.class);
    // Bound as a click target only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btnI, "method 'btnI'");
    btnIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnI();
      }
    });
  }

  /**
   * this.target is cleared before anything else, so a second call fails fast instead of working on
   * fields that were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyMoneyBackMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the layout's views;
    // fragment code that reads them after unbinding sees null.
    target.txtMoneybackID = null;
    target.txtProPicMsg = null;
    target.txtTotalPointTitle = null;
    target.imgProPic = null;
    target.imgQR = null;
    target.llInbox = null;
    target.tvMyMBMainPoint = null;
    target.tvMyMBMainDate = null;
    target.tvMyMBMainExpPoint = null;
    target.tvMyMBMainExpDate = null;
    target.txtName = null;
    target.img_bg = null;
    target.img_bg_pattern = null;
    target.btnSettings = null;
    target.btnAccountProfile = null;
    target.btnTransHistory = null;
    target.btnPointTransfer = null;
    target.btneStamp = null;
    target.btnLinkCard = null;
    target.btnPointConversion = null;
    target.btnPointDonation = null;
    target.cv_linkcard = null;

    // Each stored view loses its listener before the reference is dropped. The anonymous listener
    // captures target, and while set it would keep the fragment reachable from the view.
    imgProPicView.setOnClickListener(null);
    imgProPicView = null;
    imgQRView.setOnClickListener(null);
    imgQRView = null;
    llInboxView.setOnClickListener(null);
    llInboxView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnAccountProfileView.setOnClickListener(null);
    btnAccountProfileView = null;
    btnTransHistoryView.setOnClickListener(null);
    btnTransHistoryView = null;
    btnPointTransferView.setOnClickListener(null);
    btnPointTransferView = null;
    btneStampView.setOnClickListener(null);
    btneStampView = null;
    btnLinkCardView.setOnClickListener(null);
    btnLinkCardView = null;
    btnPointConversionView.setOnClickListener(null);
    btnPointConversionView = null;
    btnPointDonationView.setOnClickListener(null);
    btnPointDonationView = null;
    btnIView.setOnClickListener(null);
    btnIView = null;
  }
}
