/*
 * Binds a LinkCardUpdateUserProfileFragment to its inflated layout. The constructor looks up each
 * required view by resource id under the given root, casts it to the declared widget type and
 * stores it in the fragment's field. It also attaches click listeners that call the fragment's
 * no-argument handler methods. Eight clickable views are also kept in fields of this object,
 * because unbind nulls the fragment's fields first and still needs these views to detach their
 * listeners. A missing id or a wrong widget type makes the constructor throw, and calling unbind a
 * second time throws too.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.NonScrollableListView;
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

/**
 * Links one fragment instance to one view tree: build it with the root of the inflated layout and
 * call unbind when that view tree goes away.
 */
public class LinkCardUpdateUserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  public LinkCardUpdateUserProfileFragment target;

  /**
   * Kept so unbind can remove the save button's listener; the same view also sits in the
   * fragment's btnConNSave field, but unbind nulls that field before it clears listeners.
   */
  public View btnConNSaveView;

  /**
   * Like btnConNSaveView, each of these View fields holds a clickable view only so unbind can
   * detach its listener; the Dove club, preference and reset-password views are not stored in any
   * fragment field here, so these are the binding's only references to them.
   */
  public View btnBackView;

  public View btnRightView;

  public View imgProfileView;

  public View btnBeBeClubSubView;

  public View btnDoveClubSubView;

  public View btnPreferenceView;

  public View btnResetPwdView;

  /**
   * Every lookup goes through source, so it must be the root that contains all ids used below; if
   * one is absent or has another widget type, Utils throws and the fields after it stay unset.
   */
  @UiThread
  public LinkCardUpdateUserProfileFragment_ViewBinding(LinkCardUpdateUserProfileFragment target,
      View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is fetched untyped first, so one reference can
    // be cast into the fragment field, saved for unbind and given a listener.
    View view;
    target.txtUpdateDesc = Utils.findRequiredViewAsType(source, R.id.txtUpdateDesc, "field 'txtUpdateDesc'", TextView.class);
    // The quoted description only feeds the exception message when the id is missing, which is why
    // it names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.btnConNSave, "field 'btnConNSave' and method 'btnRightOnClick'");
    target.btnConNSave = Utils.castView(view, R.id.btnConNSave, "field 'btnConNSave'", GeneralButton.class);
    btnConNSaveView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable it posts after the first click, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter target, not the field, so it keeps
        // calling the fragment after this.target is cleared; only removing the listener in unbind
        // cuts that link.
        target.btnRightOnClick();
      }
    });
    // The back handler is a method named btn_back, the same name as the field, and takes no
    // arguments.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    // btn_right routes to the same btnRightOnClick handler as btnConNSave, so both views trigger
    // identical behaviour and any change to that handler affects both.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'btnRightOnClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    // Plain lookups like this get no listener, so unbind only has to null their fragment fields.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'svRoot'", NestedScrollView.class);
    // The profile image is stored as a PureCircleImageView and also made clickable through
    // imgProfileOnClick.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'imgProfileOnClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", PureCircleImageView.class);
    imgProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgProfileOnClick();
      }
    });
    // Up to llLoading, btnBeBeClubSub is the only view that gets a listener; the rest are field
    // assignments that unbind later nulls.
    target.tvhEmail = Utils.findRequiredViewAsType(source, R.id.tvhEmail, "field 'tvhEmail'", TextViewWithHeader.class);
    target.csTitle = Utils.findRequiredViewAsType(source, R.id.csTitle, "field 'csTitle'", CustomSpinner.class);
    target.tvhFirstName = Utils.findRequiredViewAsType(source, R.id.tvhFirstName, "field 'tvhFirstName'", TextViewWithHeader.class);
    target.tvhLastName = Utils.findRequiredViewAsType(source, R.id.tvhLastName, "field 'tvhLastName'", TextViewWithHeader.class);
    target.tvhDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvhDateOfBirth, "field 'tvhDateOfBirth'", DatePickerWithHeader.class);
    target.csGender = Utils.findRequiredViewAsType(source, R.id.csGender, "field 'csGender'", CustomSpinner.class);
    target.csPhone = Utils.findRequiredViewAsType(source, R.id.csPhone, "field 'csPhone'", CustomSpinner.class);
    target.tvhMobile = Utils.findRequiredViewAsType(source, R.id.tvhMobile, "field 'tvhMobile'", TextViewWithHeader.class);
    target.tvhAddress1 = Utils.findRequiredViewAsType(source, R.id.tvhAddress1, "field 'tvhAddress1'", TextViewWithHeader.class);
    target.tvhAddress2 = Utils.findRequiredViewAsType(source, R.id.tvhAddress2, "field 'tvhAddress2'", TextViewWithHeader.class);
    target.tvhFlatRoom = Utils.findRequiredViewAsType(source, R.id.tvhFlatRoom, "field 'tvhFlatRoom'", TextViewWithHeader.class);
    target.tvhFloor = Utils.findRequiredViewAsType(source, R.id.tvhFloor, "field 'tvhFloor'", TextViewWithHeader.class);
    target.tvhBlock = Utils.findRequiredViewAsType(source, R.id.tvhBlock, "field 'tvhBlock'", TextViewWithHeader.class);
    target.tvhBuilding = Utils.findRequiredViewAsType(source, R.id.tvhBuilding, "field 'tvhBuilding'", TextViewWithHeader.class);
    target.tvhEstateName = Utils.findRequiredViewAsType(source, R.id.tvhEstateName, "field 'tvhEstateName'", TextViewWithHeader.class);
    target.tvhStreetNo = Utils.findRequiredViewAsType(source, R.id.tvhStreetNo, "field 'tvhStreetNo'", TextViewWithHeader.class);
    target.tvhStreetName = Utils.findRequiredViewAsType(source, R.id.tvhStreetName, "field 'tvhStreetName'", TextViewWithHeader.class);
    target.csDistrict = Utils.findRequiredViewAsType(source, R.id.csDistrict, "field 'csDistrict'", CustomSpinner.class);
    target.csArea = Utils.findRequiredViewAsType(source, R.id.csArea, "field 'csArea'", CustomSpinner.class);
    target.csMaritalStatus = Utils.findRequiredViewAsType(source, R.id.csMaritalStatus, "field 'csMaritalStatus'", CustomSpinner.class);
    target.csAgeGroup = Utils.findRequiredViewAsType(source, R.id.csAgeGroup, "field 'csAgeGroup'", CustomSpinner.class);
    target.csOccupation = Utils.findRequiredViewAsType(source, R.id.csOccupation, "field 'csOccupation'", CustomSpinner.class);
    target.csEducationLevel = Utils.findRequiredViewAsType(source, R.id.csEducationLevel, "field 'csEducationLevel'", CustomSpinner.class);
    target.csLangPreferred = Utils.findRequiredViewAsType(source, R.id.csLangPreferred, "field 'csLangPreferred'", CustomSpinner.class);
    // The six SwitchCompat fields are bound without any change listener; this binding does nothing
    // when they are toggled.
    target.scConsent = Utils.findRequiredViewAsType(source, R.id.scConsent, "field 'scConsent'", SwitchCompat.class);
    target.scWatsons = Utils.findRequiredViewAsType(source, R.id.scWatsons, "field 'scWatsons'", SwitchCompat.class);
    target.scPNS = Utils.findRequiredViewAsType(source, R.id.scPNS, "field 'scPNS'", SwitchCompat.class);
    target.scFortress = Utils.findRequiredViewAsType(source, R.id.scFortress, "field 'scFortress'", SwitchCompat.class);
    target.scAddress = Utils.findRequiredViewAsType(source, R.id.scAddress, "field 'scAddress'", SwitchCompat.class);
    target.scExternal = Utils.findRequiredViewAsType(source, R.id.scExternal, "field 'scExternal'", SwitchCompat.class);
    target.llSubClub = Utils.findRequiredViewAsType(source, R.id.llSubClub, "field 'llSubClub'", LinearLayout.class);
    target.rlBebeClub = Utils.findRequiredViewAsType(source, R.id.rlBebeClub, "field 'rlBebeClub'", RelativeLayout.class);
    target.rliClub = Utils.findRequiredViewAsType(source, R.id.rliClub, "field 'rliClub'", RelativeLayout.class);
    target.imgDoveClubTick = Utils.findRequiredViewAsType(source, R.id.imgDoveClubTick, "field 'imgDoveClubTick'", ImageView.class);
    target.txtDoveClubSub = Utils.findRequiredViewAsType(source, R.id.txtDoveClubSub, "field 'txtDoveClubSub'", TextView.class);
    target.imgBeBeClubTick = Utils.findRequiredViewAsType(source, R.id.imgBeBeClubTick, "field 'imgBeBeClubTick'", ImageView.class);
    target.txtBeBeClubSub = Utils.findRequiredViewAsType(source, R.id.txtBeBeClubSub, "field 'txtBeBeClubSub'", TextView.class);
    target.txtiClub = Utils.findRequiredViewAsType(source, R.id.txtiClub, "field 'txtiClub'", TextView.class);
    // Despite the button-style name, btnBeBeClubSub is cast to LinearLayout, so the layout must
    // declare that id as a LinearLayout or a subclass; a click anywhere in it calls
    // btnBeBeClubSubOnClick.
    view = Utils.findRequiredView(source, R.id.btnBeBeClubSub, "field 'btnBeBeClubSub' and method 'btnBeBeClubSubOnClick'");
    target.btnBeBeClubSub = Utils.castView(view, R.id.btnBeBeClubSub, "field 'btnBeBeClubSub'", LinearLayout.class);
    btnBeBeClubSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBeBeClubSubOnClick();
      }
    });
    // btnOtherInformation and btnOtherPreferences are typed GeneralHeader and get no listener
    // here, unlike the clickable btn-prefixed views above.
    target.btnOtherInformation = Utils.findRequiredViewAsType(source, R.id.btnOtherInformation, "field 'btnOtherInformation'", GeneralHeader.class);
    target.btnOtherPreferences = Utils.findRequiredViewAsType(source, R.id.btnOtherPreferences, "field 'btnOtherPreferences'", GeneralHeader.class);
    target.ghFavProductCate = Utils.findRequiredViewAsType(source, R.id.ghFavProductCate, "field 'ghFavProductCate'", GeneralHeader.class);
    target.txtFavProductCate = Utils.findRequiredViewAsType(source, R.id.txtFavProductCate, "field 'txtFavProductCate'", TextView.class);
    target.llFavProductCate = Utils.findRequiredViewAsType(source, R.id.llFavProductCate, "field 'llFavProductCate'", LinearLayout.class);
    target.nclvFavProductCate = Utils.findRequiredViewAsType(source, R.id.nclvFavProductCate, "field 'nclvFavProductCate'", NonScrollableListView.class);
    target.ghRegularlyVisit = Utils.findRequiredViewAsType(source, R.id.ghRegularlyVisit, "field 'ghRegularlyVisit'", GeneralHeader.class);
    target.llRegularlyVisit = Utils.findRequiredViewAsType(source, R.id.llRegularlyVisit, "field 'llRegularlyVisit'", LinearLayout.class);
    target.ghFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.ghFavCuisineStyle, "field 'ghFavCuisineStyle'", GeneralHeader.class);
    target.llFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.llFavCuisineStyle, "field 'llFavCuisineStyle'", LinearLayout.class);
    target.txtFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.txtFavCuisineStyle, "field 'txtFavCuisineStyle'", TextView.class);
    target.nclvFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.nclvFavCuisineStyle, "field 'nclvFavCuisineStyle'", NonScrollableListView.class);
    target.csNoChildren = Utils.findRequiredViewAsType(source, R.id.csNoChildren, "field 'csNoChildren'", CustomSpinner.class);
    target.ghChildren = Utils.findRequiredViewAsType(source, R.id.ghChildren, "field 'ghChildren'", GeneralHeader.class);
    target.llBirthdayKids = Utils.findRequiredViewAsType(source, R.id.llBirthdayKids, "field 'llBirthdayKids'", LinearLayout.class);
    // Each of the suffixes 1 to 4 gets three views: a DatePickerWithHeader birthday, a
    // CustomSpinner gender and a TextViewWithHeader name. All twelve are required, so the layout
    // must carry all four sets even when fewer are shown.
    target.tvhBirthdayKids1 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids1, "field 'tvhBirthdayKids1'", DatePickerWithHeader.class);
    target.tvhBirthdayKids2 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids2, "field 'tvhBirthdayKids2'", DatePickerWithHeader.class);
    target.tvhBirthdayKids3 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids3, "field 'tvhBirthdayKids3'", DatePickerWithHeader.class);
    target.tvhBirthdayKids4 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids4, "field 'tvhBirthdayKids4'", DatePickerWithHeader.class);
    target.csGenderKids1 = Utils.findRequiredViewAsType(source, R.id.csGenderKids1, "field 'csGenderKids1'", CustomSpinner.class);
    target.tvhNameKids1 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids1, "field 'tvhNameKids1'", TextViewWithHeader.class);
    target.csGenderKids2 = Utils.findRequiredViewAsType(source, R.id.csGenderKids2, "field 'csGenderKids2'", CustomSpinner.class);
    target.tvhNameKids2 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids2, "field 'tvhNameKids2'", TextViewWithHeader.class);
    target.csGenderKids3 = Utils.findRequiredViewAsType(source, R.id.csGenderKids3, "field 'csGenderKids3'", CustomSpinner.class);
    target.tvhNameKids3 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids3, "field 'tvhNameKids3'", TextViewWithHeader.class);
    target.csGenderKids4 = Utils.findRequiredViewAsType(source, R.id.csGenderKids4, "field 'csGenderKids4'", CustomSpinner.class);
    target.tvhNameKids4 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids4, "field 'tvhNameKids4'", TextViewWithHeader.class);
    target.csNationality = Utils.findRequiredViewAsType(source, R.id.csNationality, "field 'csNationality'", CustomSpinner.class);
    target.csHouseholdIncome = Utils.findRequiredViewAsType(source, R.id.csHouseholdIncome, "field 'csHouseholdIncome'", CustomSpinner.class);
    target.csHouseholdSize = Utils.findRequiredViewAsType(source, R.id.csHouseholdSize, "field 'csHouseholdSize'", CustomSpinner.class);
    target.csCarOwner = Utils.findRequiredViewAsType(source, R.id.csCarOwner, "field 'csCarOwner'", CustomSpinner.class);
    target.csPetOwner = Utils.findRequiredViewAsType(source, R.id.csPetOwner, "field 'csPetOwner'", CustomSpinner.class);
    target.csHiredDomesticHelper = Utils.findRequiredViewAsType(source, R.id.csHiredDomesticHelper, "field 'csHiredDomesticHelper'", CustomSpinner.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // The remaining views are bound for their click handlers only.
    view = Utils.findRequiredView(source, R.id.btnDoveClubSub, "method 'btnDoveClubSubOnClick'");
    // No fragment field receives this view, so this reference is the only one the binding keeps
    // for removing its listener.
    btnDoveClubSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDoveClubSubOnClick();
      }
    });
    // The fragment must declare no-argument methods named btnPreference and btnResetPwd, matching
    // the ids they are bound to.
    view = Utils.findRequiredView(source, R.id.btnPreference, "method 'btnPreference'");
    btnPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPreference();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetPwd, "method 'btnResetPwd'");
    btnResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnResetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, because the nulling steps below still need
    // the fragment.
    LinkCardUpdateUserProfileFragment target = this.target;
    // For example, with two unbind calls the first sets this.target to null, so the second reaches
    // this check and throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, a retry reports the bindings as
    // already cleared rather than repeating the work.
    this.target = null;

    // Only the fields assigned in the constructor are nulled; the three click-only views have no
    // fragment field to clear.
    target.txtUpdateDesc = null;
    target.btnConNSave = null;
    target.btn_back = null;
    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.svRoot = null;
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
    target.scConsent = null;
    target.scWatsons = null;
    target.scPNS = null;
    target.scFortress = null;
    target.scAddress = null;
    target.scExternal = null;
    target.llSubClub = null;
    target.rlBebeClub = null;
    target.rliClub = null;
    target.imgDoveClubTick = null;
    target.txtDoveClubSub = null;
    target.imgBeBeClubTick = null;
    target.txtBeBeClubSub = null;
    target.txtiClub = null;
    target.btnBeBeClubSub = null;
    target.btnOtherInformation = null;
    target.btnOtherPreferences = null;
    target.ghFavProductCate = null;
    target.txtFavProductCate = null;
    target.llFavProductCate = null;
    target.nclvFavProductCate = null;
    target.ghRegularlyVisit = null;
    target.llRegularlyVisit = null;
    target.ghFavCuisineStyle = null;
    target.llFavCuisineStyle = null;
    target.txtFavCuisineStyle = null;
    target.nclvFavCuisineStyle = null;
    target.csNoChildren = null;
    target.ghChildren = null;
    target.llBirthdayKids = null;
    target.tvhBirthdayKids1 = null;
    target.tvhBirthdayKids2 = null;
    target.tvhBirthdayKids3 = null;
    target.tvhBirthdayKids4 = null;
    target.csGenderKids1 = null;
    target.tvhNameKids1 = null;
    target.csGenderKids2 = null;
    target.tvhNameKids2 = null;
    target.csGenderKids3 = null;
    target.tvhNameKids3 = null;
    target.csGenderKids4 = null;
    target.tvhNameKids4 = null;
    target.csNationality = null;
    target.csHouseholdIncome = null;
    target.csHouseholdSize = null;
    target.csCarOwner = null;
    target.csPetOwner = null;
    target.csHiredDomesticHelper = null;
    target.llLoading = null;

    // Listeners are removed through the saved View fields, because the fragment's own fields for
    // these views were nulled above; removing them drops each listener's captured reference to the
    // fragment.
    btnConNSaveView.setOnClickListener(null);
    btnConNSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    btnBeBeClubSubView.setOnClickListener(null);
    btnBeBeClubSubView = null;
    btnDoveClubSubView.setOnClickListener(null);
    btnDoveClubSubView = null;
    btnPreferenceView.setOnClickListener(null);
    btnPreferenceView = null;
    // After this line every field of the binding is null, so the object holds neither views nor
    // the fragment.
    btnResetPwdView.setOnClickListener(null);
    btnResetPwdView = null;
  }
}
