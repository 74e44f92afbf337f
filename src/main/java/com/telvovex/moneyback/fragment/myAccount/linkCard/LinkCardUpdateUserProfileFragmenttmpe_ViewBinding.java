/*
 * Attaches the views of a link-card profile layout to the fields of a
 * LinkCardUpdateUserProfileFragmenttmpe and routes taps on five of those views to that fragment's
 * handler methods. The constructor looks up every view by id under the given root and assigns it.
 * Where a view also has a click handler, the view is kept in one of this object's own fields.
 * unbind() reverses the work: it nulls every fragment field it set, detaches the five listeners
 * and drops its own references. A second unbind() call fails instead of running twice.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class LinkCardUpdateUserProfileFragmenttmpe_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  public LinkCardUpdateUserProfileFragmenttmpe target;

  /**
   * Each of these five View fields holds a view that got a click listener, so that unbind() can
   * detach that listener later. The Dove, BeBe and reset-password buttons are reachable only
   * through these fields, because no fragment field is assigned for them.
   */
  public View btnDoveClubSubView;

  public View btnRightView;

  public View btnBeBeClubSubView;

  public View btnResetPwdView;

  public View imgProfileView;

  /**
   * Must run on the UI thread, with source as the root of the inflated layout. Every lookup is a
   * required one, so a missing id or a view of the wrong class throws IllegalStateException whose
   * message contains the quoted description. The layout therefore has to contain every id used
   * here.
   */
  @UiThread
  public LinkCardUpdateUserProfileFragmenttmpe_ViewBinding(
      final LinkCardUpdateUserProfileFragmenttmpe target, View source) {
    this.target = target;

    View view;
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    // The description names both the field and the click method, so a failed lookup says which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'btnRightOnClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // The listener calls the constructor's target parameter rather than this.target, so it keeps
    // calling the fragment until unbind() removes it. DebouncingOnClickListener forwards a tap to
    // doClick only when no earlier debounced tap is still pending, so rapid double taps do not run
    // the handler twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.btnRightOnClick();
          }
        });
    target.txtInToolBarTitle =
        Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'imgProfileOnClick'");
    target.imgProfile =
        Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", PureCircleImageView.class);
    imgProfileView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.imgProfileOnClick();
          }
        });
    // From here on, views are only stored in fragment fields. btn_back, assigned at the top,
    // likewise gets no listener in this class.
    target.tvhEmail = Utils.findRequiredViewAsType(source, R.id.tvhEmail, "field 'tvhEmail'", TextViewWithHeader.class);
    target.csTitle = Utils.findRequiredViewAsType(source, R.id.csTitle, "field 'csTitle'", CustomSpinner.class);
    target.tvhFirstName =
        Utils.findRequiredViewAsType(source, R.id.tvhFirstName, "field 'tvhFirstName'", TextViewWithHeader.class);
    target.tvhLastName =
        Utils.findRequiredViewAsType(source, R.id.tvhLastName, "field 'tvhLastName'", TextViewWithHeader.class);
    target.tvhDateOfBirth =
        Utils.findRequiredViewAsType(source, R.id.tvhDateOfBirth, "field 'tvhDateOfBirth'",
            DatePickerWithHeader.class);
    target.csGender = Utils.findRequiredViewAsType(source, R.id.csGender, "field 'csGender'", CustomSpinner.class);
    target.csPhone = Utils.findRequiredViewAsType(source, R.id.csPhone, "field 'csPhone'", CustomSpinner.class);
    target.tvhMobile =
        Utils.findRequiredViewAsType(source, R.id.tvhMobile, "field 'tvhMobile'", TextViewWithHeader.class);
    target.tvhAddress1 =
        Utils.findRequiredViewAsType(source, R.id.tvhAddress1, "field 'tvhAddress1'", TextViewWithHeader.class);
    target.tvhAddress2 =
        Utils.findRequiredViewAsType(source, R.id.tvhAddress2, "field 'tvhAddress2'", TextViewWithHeader.class);
    target.tvhFlatRoom =
        Utils.findRequiredViewAsType(source, R.id.tvhFlatRoom, "field 'tvhFlatRoom'", TextViewWithHeader.class);
    target.tvhFloor =
        Utils.findRequiredViewAsType(source, R.id.tvhFloor, "field 'tvhFloor'", TextViewWithHeader.class);
    target.tvhBlock =
        Utils.findRequiredViewAsType(source, R.id.tvhBlock, "field 'tvhBlock'", TextViewWithHeader.class);
    target.tvhBuilding =
        Utils.findRequiredViewAsType(source, R.id.tvhBuilding, "field 'tvhBuilding'", TextViewWithHeader.class);
    target.tvhEstateName =
        Utils.findRequiredViewAsType(source, R.id.tvhEstateName, "field 'tvhEstateName'", TextViewWithHeader.class);
    target.tvhStreetNo =
        Utils.findRequiredViewAsType(source, R.id.tvhStreetNo, "field 'tvhStreetNo'", TextViewWithHeader.class);
    target.tvhStreetName =
        Utils.findRequiredViewAsType(source, R.id.tvhStreetName, "field 'tvhStreetName'", TextViewWithHeader.class);
    target.csDistrict =
        Utils.findRequiredViewAsType(source, R.id.csDistrict, "field 'csDistrict'", CustomSpinner.class);
    target.csArea = Utils.findRequiredViewAsType(source, R.id.csArea, "field 'csArea'", CustomSpinner.class);
    target.csMaritalStatus =
        Utils.findRequiredViewAsType(source, R.id.csMaritalStatus, "field 'csMaritalStatus'", CustomSpinner.class);
    target.csAgeGroup =
        Utils.findRequiredViewAsType(source, R.id.csAgeGroup, "field 'csAgeGroup'", CustomSpinner.class);
    target.csOccupation =
        Utils.findRequiredViewAsType(source, R.id.csOccupation, "field 'csOccupation'", CustomSpinner.class);
    target.csEducationLevel =
        Utils.findRequiredViewAsType(source, R.id.csEducationLevel, "field 'csEducationLevel'", CustomSpinner.class);
    target.csLangPreferred =
        Utils.findRequiredViewAsType(source, R.id.csLangPreferred, "field 'csLangPreferred'", CustomSpinner.class);
    target.scWatsons = Utils.findRequiredViewAsType(source, R.id.scWatsons, "field 'scWatsons'", SwitchCompat.class);
    target.scPNS = Utils.findRequiredViewAsType(source, R.id.scPNS, "field 'scPNS'", SwitchCompat.class);
    target.scFortress = Utils.findRequiredViewAsType(source, R.id.scFortress, "field 'scFortress'", SwitchCompat.class);
    target.scAddress = Utils.findRequiredViewAsType(source, R.id.scAddress, "field 'scAddress'", SwitchCompat.class);
    target.llSubClub = Utils.findRequiredViewAsType(source, R.id.llSubClub, "field 'llSubClub'", LinearLayout.class);
    target.imgDoveClubTick =
        Utils.findRequiredViewAsType(source, R.id.imgDoveClubTick, "field 'imgDoveClubTick'", ImageView.class);
    target.txtDoveClubSub =
        Utils.findRequiredViewAsType(source, R.id.txtDoveClubSub, "field 'txtDoveClubSub'", TextView.class);
    target.imgBeBeClubTick =
        Utils.findRequiredViewAsType(source, R.id.imgBeBeClubTick, "field 'imgBeBeClubTick'", ImageView.class);
    target.txtBeBeClubSub =
        Utils.findRequiredViewAsType(source, R.id.txtBeBeClubSub, "field 'txtBeBeClubSub'", TextView.class);
    target.txtiClub = Utils.findRequiredViewAsType(source, R.id.txtiClub, "field 'txtiClub'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // This lookup names only a method, so the view goes into btnDoveClubSubView alone. The next
    // two buttons follow the same pattern.
    view = Utils.findRequiredView(source, R.id.btnDoveClubSub, "method 'btnDoveClubSubOnClick'");
    btnDoveClubSubView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.btnDoveClubSubOnClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.btnBeBeClubSub, "method 'btnBeBeClubSubOnClick'");
    btnBeBeClubSubView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.btnBeBeClubSubOnClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.btnResetPwd, "method 'btnResetPwd'");
    btnResetPwdView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.btnResetPwd();
          }
        });
  }

  /**
   * The fragment must not use any bound field after this returns, because every field assigned in
   * the constructor is set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LinkCardUpdateUserProfileFragmenttmpe target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target field is cleared before the rest of the work, so a second call hits the null
    // check and throws even if something below fails.
    this.target = null;

    target.btn_back = null;
    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.imgProfile = null;
    target.tvhEmail = null;
    target.csTitle = null;
    target.tvhFirstName = null;
    target.tvhLastName = null;
    target.tvhDateOfBirth = null;
    target.csGender = null;
    target.csPhone = null;
    target.tvhMobile = null;
    target.tvhAddress1 = null;
    target.tvhAddress2 = null;
    target.tvhFlatRoom = null;
    target.tvhFloor = null;
    target.tvhBlock = null;
    target.tvhBuilding = null;
    target.tvhEstateName = null;
    target.tvhStreetNo = null;
    target.tvhStreetName = null;
    target.csDistrict = null;
    target.csArea = null;
    target.csMaritalStatus = null;
    target.csAgeGroup = null;
    target.csOccupation = null;
    target.csEducationLevel = null;
    target.csLangPreferred = null;
    target.scWatsons = null;
    target.scPNS = null;
    target.scFortress = null;
    target.scAddress = null;
    target.llSubClub = null;
    target.imgDoveClubTick = null;
    target.txtDoveClubSub = null;
    target.imgBeBeClubTick = null;
    target.txtBeBeClubSub = null;
    target.txtiClub = null;
    target.llLoading = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // fragment, from views that may outlive it.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    btnDoveClubSubView.setOnClickListener(null);
    btnDoveClubSubView = null;
    btnBeBeClubSubView.setOnClickListener(null);
    btnBeBeClubSubView = null;
    btnResetPwdView.setOnClickListener(null);
    btnResetPwdView = null;
  }
}
