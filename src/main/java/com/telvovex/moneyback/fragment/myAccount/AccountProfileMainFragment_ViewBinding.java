/*
 * Binds an AccountProfileMainFragment to its layout by looking up each widget by resource id in
 * the source view, storing it in the fragment's field, and attaching click listeners that call the
 * fragment's no-argument handler methods. The constructor does all lookups and wiring in one pass
 * on the UI thread, and any missing id or wrong widget type aborts it with an exception. unbind
 * reverses the work: it clears every view field on the fragment, detaches the nine click listeners
 * and drops its own references. It can be called only once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount;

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
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.NonScrollableListView;
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

/**
 * Holds the bound fragment plus one reference per clicked view, so that unbind can later detach
 * exactly the listeners the constructor attached.
 */
public class AccountProfileMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind checks it to refuse a second call, so it
   * doubles as the "still bound" flag.
   */
  public AccountProfileMainFragment target;

  /**
   * Like the other eight View fields below, this keeps the clicked view itself, separate from the
   * fragment field, because three of the clicked views have no fragment field at all and unbind
   * needs a handle on every one of them.
   */
  public View btnRightView;

  public View imgProfileView;

  public View btnBeBeClubSubView;

  public View btnResetMobileView;

  public View btnResetEmailView;

  public View btnBackView;

  public View btnDoveClubSubView;

  public View btnPreferenceView;

  public View btnResetPwdView;

  /**
   * Every id looked up here must exist under source. Utils.findRequiredView throws
   * IllegalStateException when an id is absent, and Utils.castView throws when the widget is not
   * the requested class. Either way, binding stops partway with some fragment fields already set
   * and the rest still null.
   */
  @UiThread
  public AccountProfileMainFragment_ViewBinding(final AccountProfileMainFragment target,
      View source) {
    this.target = target;

    // One local is reused for each view that gets a listener. Its value is copied into the
    // matching *View field before it is overwritten by the next lookup.
    View view;
    // The description string only feeds the exception message when the lookup or cast fails, so it
    // names both the field and the handler method to point at the failing binding.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'btnRightOnClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    // Saving the view here is what lets unbind call setOnClickListener(null) on it later. If this
    // line is skipped, that call in unbind hits a null field.
    btnRightView = view;
    // DebouncingOnClickListener runs doClick only while a flag shared by all such listeners is
    // enabled. It then disables the flag and re-enables it by posting to the view, so a second tap
    // landing before that post runs is dropped, even on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored. Each handler on the fragment takes no arguments and
        // works from the fragment's own fields.
        target.btnRightOnClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for every widget
    // that only needs a field and no click handler, so nothing is kept locally.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'svRoot'", NestedScrollView.class);
    // The profile image is both stored in a field and made clickable, so it goes through the
    // two-step find-then-cast path used for clicked views.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'imgProfileOnClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", PureCircleImageView.class);
    imgProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgProfileOnClick();
      }
    });
    target.tvhEmail = Utils.findRequiredViewAsType(source, R.id.tvhEmail, "field 'tvhEmail'", TextViewWithHeader.class);
    target.tvhFirstName = Utils.findRequiredViewAsType(source, R.id.tvhFirstName, "field 'tvhFirstName'", TextViewWithHeader.class);
    target.tvhLastName = Utils.findRequiredViewAsType(source, R.id.tvhLastName, "field 'tvhLastName'", TextViewWithHeader.class);
    // The date of birth uses DatePickerWithHeader rather than TextViewWithHeader, so the layout's
    // widget at this id must be that class or castView throws.
    target.tvhDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvhDateOfBirth, "field 'tvhDateOfBirth'", DatePickerWithHeader.class);
    target.csTitle = Utils.findRequiredViewAsType(source, R.id.csTitle, "field 'csTitle'", CustomSpinner.class);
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
    // The RelativeLayout at rlWelveNia is bound separately from the switch inside it. This gives
    // the fragment both the container and the toggle as separate references.
    target.rlWelveNia = Utils.findRequiredViewAsType(source, R.id.rlWelveNia, "field 'rlWelveNia'", RelativeLayout.class);
    // Seven SwitchCompat toggles are bound in a row here. Each needs its own id, and a layout that
    // declares a plain Switch instead of SwitchCompat makes the cast fail.
    target.scWelveNia = Utils.findRequiredViewAsType(source, R.id.scWelveNia, "field 'scWelveNia'", SwitchCompat.class);
    target.scConsent = Utils.findRequiredViewAsType(source, R.id.scConsent, "field 'scConsent'", SwitchCompat.class);
    target.scWatsons = Utils.findRequiredViewAsType(source, R.id.scWatsons, "field 'scWatsons'", SwitchCompat.class);
    target.scPNS = Utils.findRequiredViewAsType(source, R.id.scPNS, "field 'scPNS'", SwitchCompat.class);
    target.scFortress = Utils.findRequiredViewAsType(source, R.id.scFortress, "field 'scFortress'", SwitchCompat.class);
    target.scAddress = Utils.findRequiredViewAsType(source, R.id.scAddress, "field 'scAddress'", SwitchCompat.class);
    target.scExternal = Utils.findRequiredViewAsType(source, R.id.scExternal, "field 'scExternal'", SwitchCompat.class);
    // This TextView is bound next to the scConsent switch but is a separate widget with its own
    // id.
    target.scConsent_false_text = Utils.findRequiredViewAsType(source, R.id.scConsent_false_text, "field 'scConsent_false_text'", TextView.class);
    target.llSubClub = Utils.findRequiredViewAsType(source, R.id.llSubClub, "field 'llSubClub'", LinearLayout.class);
    target.rlBebeClub = Utils.findRequiredViewAsType(source, R.id.rlBebeClub, "field 'rlBebeClub'", RelativeLayout.class);
    target.rliClub = Utils.findRequiredViewAsType(source, R.id.rliClub, "field 'rliClub'", RelativeLayout.class);
    target.imgDoveClubTick = Utils.findRequiredViewAsType(source, R.id.imgDoveClubTick, "field 'imgDoveClubTick'", ImageView.class);
    target.txtDoveClubSub = Utils.findRequiredViewAsType(source, R.id.txtDoveClubSub, "field 'txtDoveClubSub'", TextView.class);
    target.imgBeBeClubTick = Utils.findRequiredViewAsType(source, R.id.imgBeBeClubTick, "field 'imgBeBeClubTick'", ImageView.class);
    target.txtBeBeClubSub = Utils.findRequiredViewAsType(source, R.id.txtBeBeClubSub, "field 'txtBeBeClubSub'", TextView.class);
    target.txtiClub = Utils.findRequiredViewAsType(source, R.id.txtiClub, "field 'txtiClub'", TextView.class);
    // This clickable view is typed as LinearLayout rather than Button, so the fragment field and
    // the layout must both use LinearLayout for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.btnBeBeClubSub, "field 'btnBeBeClubSub' and method 'btnBeBeClubSubOnClick'");
    target.btnBeBeClubSub = Utils.castView(view, R.id.btnBeBeClubSub, "field 'btnBeBeClubSub'", LinearLayout.class);
    btnBeBeClubSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBeBeClubSubOnClick();
      }
    });
    // GeneralHeader widgets are bound as plain fields with no listener here. Any click behaviour
    // on them is not set up by this binding.
    target.btnOtherInformation = Utils.findRequiredViewAsType(source, R.id.btnOtherInformation, "field 'btnOtherInformation'", GeneralHeader.class);
    target.btnOtherPreferences = Utils.findRequiredViewAsType(source, R.id.btnOtherPreferences, "field 'btnOtherPreferences'", GeneralHeader.class);
    target.ghFavProductCate = Utils.findRequiredViewAsType(source, R.id.ghFavProductCate, "field 'ghFavProductCate'", GeneralHeader.class);
    target.txtFavProductCate = Utils.findRequiredViewAsType(source, R.id.txtFavProductCate, "field 'txtFavProductCate'", TextView.class);
    target.llFavProductCate = Utils.findRequiredViewAsType(source, R.id.llFavProductCate, "field 'llFavProductCate'", LinearLayout.class);
    // NonScrollableListView fields are bound like any other widget. Adapters and items are not
    // touched here.
    target.nclvFavProductCate = Utils.findRequiredViewAsType(source, R.id.nclvFavProductCate, "field 'nclvFavProductCate'", NonScrollableListView.class);
    target.ghRegularlyVisit = Utils.findRequiredViewAsType(source, R.id.ghRegularlyVisit, "field 'ghRegularlyVisit'", GeneralHeader.class);
    target.llRegularlyVisit = Utils.findRequiredViewAsType(source, R.id.llRegularlyVisit, "field 'llRegularlyVisit'", LinearLayout.class);
    target.ghFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.ghFavCuisineStyle, "field 'ghFavCuisineStyle'", GeneralHeader.class);
    target.llFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.llFavCuisineStyle, "field 'llFavCuisineStyle'", LinearLayout.class);
    target.txtFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.txtFavCuisineStyle, "field 'txtFavCuisineStyle'", TextView.class);
    target.nclvFavCuisineStyle = Utils.findRequiredViewAsType(source, R.id.nclvFavCuisineStyle, "field 'nclvFavCuisineStyle'", NonScrollableListView.class);
    // A fixed four children are supported: each of slots 1 to 4 gets a birthday picker, a gender
    // spinner and a name field. Adding a fifth slot means adding its three ids to the layout and
    // three lines here and in unbind.
    target.csNoChildren = Utils.findRequiredViewAsType(source, R.id.csNoChildren, "field 'csNoChildren'", CustomSpinner.class);
    target.ghChildren = Utils.findRequiredViewAsType(source, R.id.ghChildren, "field 'ghChildren'", GeneralHeader.class);
    target.llBirthdayKids = Utils.findRequiredViewAsType(source, R.id.llBirthdayKids, "field 'llBirthdayKids'", LinearLayout.class);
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
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // The handler method shares its name with the field, which Java allows because fields and
    // methods live in separate namespaces. The description string repeats the name for both.
    view = Utils.findRequiredView(source, R.id.btnResetMobile, "field 'btnResetMobile' and method 'btnResetMobile'");
    target.btnResetMobile = Utils.castView(view, R.id.btnResetMobile, "field 'btnResetMobile'", TextView.class);
    btnResetMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetMobile();
      }
    });
    // Same pattern as the mobile reset: a TextView used as a button, with a handler method named
    // like the field.
    view = Utils.findRequiredView(source, R.id.btnResetEmail, "field 'btnResetEmail' and method 'btnResetEmail'");
    target.btnResetEmail = Utils.castView(view, R.id.btnResetEmail, "field 'btnResetEmail'", TextView.class);
    btnResetEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetEmail();
      }
    });
    target.llPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'", LinearLayout.class);
    target.llContactAddress = Utils.findRequiredViewAsType(source, R.id.llContactAddress, "field 'llContactAddress'", LinearLayout.class);
    // The back button follows the same field-plus-handler pattern, its handler method also named
    // like its field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // No fragment field exists for this view, so no cast is done and the description mentions only
    // the method. The view is reachable only through btnDoveClubSubView.
    view = Utils.findRequiredView(source, R.id.btnDoveClubSub, "method 'btnDoveClubSubOnClick'");
    btnDoveClubSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoveClubSubOnClick();
      }
    });
    // Like the previous binding, this one is click-only. The fragment gets btnPreference() calls
    // but no reference to the view.
    view = Utils.findRequiredView(source, R.id.btnPreference, "method 'btnPreference'");
    btnPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPreference();
      }
    });
    // The last of the three click-only bindings. After this line all nine listener views are
    // stored.
    view = Utils.findRequiredView(source, R.id.btnResetPwd, "method 'btnResetPwd'");
    btnResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method keep using
    // the fragment while the binding already reports itself cleared.
    AccountProfileMainFragment target = this.target;
    // A second call finds target null and throws immediately, before touching any view field that
    // was already nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the fragment is reset to null, so the fragment keeps no
    // view references after unbind. Code in the fragment that reads these fields afterwards gets
    // null.
    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.svRoot = null;
    target.imgProfile = null;
    target.tvhEmail = null;
    target.tvhFirstName = null;
    target.tvhLastName = null;
    target.tvhDateOfBirth = null;
    target.csTitle = null;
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
    target.rlWelveNia = null;
    target.scWelveNia = null;
    target.scConsent = null;
    target.scWatsons = null;
    target.scPNS = null;
    target.scFortress = null;
    target.scAddress = null;
    target.scExternal = null;
    target.scConsent_false_text = null;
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
    target.app_bar_layout = null;
    target.btnResetMobile = null;
    target.btnResetEmail = null;
    target.llPersonalInformation = null;
    target.llContactAddress = null;
    target.btn_back = null;
    target.llLoading = null;

    // Each anonymous listener captured the final target parameter. Clearing the listener breaks
    // the view-to-fragment link that would otherwise outlive unbind, and this includes the three
    // click-only views that have no fragment field.
    btnRightView.setOnClickListener(null);
    // Nulling each stored view after detaching its listener leaves this binding holding no views.
    // A second unbind never reaches these lines because of the target check above.
    btnRightView = null;
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    btnBeBeClubSubView.setOnClickListener(null);
    btnBeBeClubSubView = null;
    btnResetMobileView.setOnClickListener(null);
    btnResetMobileView = null;
    btnResetEmailView.setOnClickListener(null);
    btnResetEmailView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDoveClubSubView.setOnClickListener(null);
    btnDoveClubSubView = null;
    btnPreferenceView.setOnClickListener(null);
    btnPreferenceView = null;
    btnResetPwdView.setOnClickListener(null);
    btnResetPwdView = null;
  }
}
