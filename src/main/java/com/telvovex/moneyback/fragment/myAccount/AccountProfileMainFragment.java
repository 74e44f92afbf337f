/*
 * Shows the signed-in member's profile as an editable form, saves it in one request, and handles
 * the verified flow for changing email or mobile. Ten lists of choices are requested through
 * ApiClient, and their answers arrive on the event bus as
 * MyAccountProfileConstantStringResponseEvent. Those ten answers and a UserProfileResponseEvent
 * all bump one shared counter, and setUpViews fills every field once the counter reaches eleven.
 * Any edit sets profileChanged and shows the save button. onPause copies unsaved edits into
 * pendingProfile, which setUpViews then prefers over the stored profile, and btnRightOnClick sends
 * every field through updateProfile. Email and mobile changes need a password or biometric check
 * that returns an action token; failed checks are counted in Hawk per member and can lock the
 * account for a time.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.event.ProfileChange.MemberActionTokenResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.ChildList;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import com.telvovex.moneyback.updateEvent.AccountProfileFavListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.EnableWelveNiaEvent;
import com.telvovex.moneyback.updateEvent.GeneralHeaderExpandEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.MonthYearPickerDialogOnSelectedDateEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.NonScrollableListView;
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.ui.adapter.FavorCuisineAdapter;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also registered as a CustomOnBackPressedListener, so a back press reaches onBackPressed here.
 * That lets the page stop and ask before unsaved edits are thrown away.
 */
public class AccountProfileMainFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {
    @BindView(R.id.app_bar_layout)
    public AppBarLayout app_bar_layout;
    @BindView(R.id.txt_in_tool_bar_title)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.btn_back)
    public Button btn_back;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    /**
     * Scroll container that the profile response handler scrolls to a computed offset when the
     * page is opened for the receipt or opt-in sections.
     */
    @BindView(R.id.svRoot)
    public NestedScrollView svRoot;
    /**
     * Tapping this starts the email change flow, bound through btnResetEmail further down.
     */
    @BindView(R.id.btn_reset_email)
    public TextView btnResetEmail;
    @BindView(R.id.btn_reset_mobile)
    public TextView btnResetMobile;

    /**
     * Club row that setUpViews shows or hides from the two club subscription flags on the profile.
     */
    @BindView(R.id.rliClub)
    public RelativeLayout rliClub;
    @BindView(R.id.txtiClub)
    public TextView txtiClub;

    @BindView(R.id.llPersonalInformation)
    public LinearLayout llPersonalInformation;
    @BindView(R.id.llContactAddress)
    public LinearLayout llContactAddress;
    @BindView(R.id.btnOtherInformation)
    public GeneralHeader btnOtherInformation;

    @BindView(R.id.btnOtherPreferences)
    public GeneralHeader btnOtherPreferences;

    @BindView(R.id.tvh_first_name)
    public TextViewWithHeader tvhFirstName;
    @BindView(R.id.tvh_last_name)
    public TextViewWithHeader tvhLastName;
    /**
     * Holds the member's own gender. Its display text is also compared against the female string
     * to pick the profile image placeholder.
     */
    @BindView(R.id.csGender)
    public CustomSpinner csGender;
    @BindView(R.id.tvh_date_of_birth)
    public DatePickerWithHeader tvhDateOfBirth;

    @BindView(R.id.tvh_address1)
    public TextViewWithHeader tvhAddress1;
    @BindView(R.id.tvh_address2)
    public TextViewWithHeader tvhAddress2;

    @BindView(R.id.csDistrict)
    public CustomSpinner csDistrict;
    @BindView(R.id.csArea)
    public CustomSpinner csArea;

    @BindView(R.id.csEducationLevel)
    public CustomSpinner csEducationLevel;

    @BindView(R.id.csTitle)
    public CustomSpinner csTitle;
    /**
     * The only switch whose changes are caught by a checked-change listener rather than a click
     * listener.
     */
    @BindView(R.id.scAddress)
    public SwitchCompat scAddress;

    /**
     * Opt-out switch tied to the four promotion switches: turning it on clears them, and turning
     * any of them on clears it.
     */
    @BindView(R.id.scConsent)
    public SwitchCompat scConsent;
    @BindView(R.id.scConsent_false_text)
    public TextView scConsent_false_text;
    @BindView(R.id.scWatsons)
    public SwitchCompat scWatsons;
    @BindView(R.id.scPNS)
    public SwitchCompat scPNS;
    @BindView(R.id.scFortress)
    public SwitchCompat scFortress;
    @BindView(R.id.scExternal)
    public SwitchCompat scExternal;
    /**
     * Shares the club area with rliClub; llSubClub is hidden only when both of these rows are
     * hidden.
     */
    @BindView(R.id.rlBebeClub)
    public RelativeLayout rlBebeClub;
    @BindView(R.id.txtBeBeClubSub)
    public TextView txtBeBeClubSub;
    @BindView(R.id.imgDoveClubTick)
    public ImageView imgDoveClubTick;
    @BindView(R.id.btnBeBeClubSub)
    public LinearLayout btnBeBeClubSub;
    @BindView(R.id.imgBeBeClubTick)
    public ImageView imgBeBeClubTick;

    /**
     * Wrapper for both club rows. setUpViews hides it only when both rows are hidden.
     */
    @BindView(R.id.llSubClub)
    public LinearLayout llSubClub;

    /**
     * Row for the receive switch scWelveNia. onResume shows or hides it from an app config value.
     */
    @BindView(R.id.rlWelveNia)
    public RelativeLayout rlWelveNia;
    @BindView(R.id.scWelveNia)
    public SwitchCompat scWelveNia;
    @BindView(R.id.txtDoveClubSub)
    public TextView txtDoveClubSub;

    /**
     * Header that expands and collapses llBirthdayKids. Its open state is kept in
     * birthdayKidsExpanded so a rebuild does not close it.
     */
    @BindView(R.id.ghChildren)
    public GeneralHeader ghChildren;

    /**
     * The four child slots below share one layout: a name field, a month and year picker, and a
     * gender spinner fed from the gender list.
     */
    @BindView(R.id.tvh_name_kids_1)
    public TextViewWithHeader tvhNameKids1;
    @BindView(R.id.tvh_birthday_kids_1)
    public DatePickerWithHeader tvhBirthdayKids1;
    @BindView(R.id.csGenderKids1)
    public CustomSpinner csGenderKids1;

    @BindView(R.id.tvh_name_kids_2)
    public TextViewWithHeader tvhNameKids2;
    @BindView(R.id.tvh_birthday_kids_2)
    public DatePickerWithHeader tvhBirthdayKids2;
    @BindView(R.id.csGenderKids2)
    public CustomSpinner csGenderKids2;

    @BindView(R.id.tvh_name_kids_3)
    public TextViewWithHeader tvhNameKids3;
    @BindView(R.id.tvh_birthday_kids_3)
    public DatePickerWithHeader tvhBirthdayKids3;
    @BindView(R.id.csGenderKids3)
    public CustomSpinner csGenderKids3;

    @BindView(R.id.tvh_name_kids_4)
    public TextViewWithHeader tvhNameKids4;
    @BindView(R.id.tvh_birthday_kids_4)
    public DatePickerWithHeader tvhBirthdayKids4;
    @BindView(R.id.csGenderKids4)
    public CustomSpinner csGenderKids4;

    @BindView(R.id.tvh_email)
    public TextViewWithHeader tvhEmail;
    /**
     * Mobile prefix spinner. setUpViews always disables it and only preselects the entry that
     * matches the stored prefix.
     */
    @BindView(R.id.csPhone)
    public CustomSpinner csPhone;
    @BindView(R.id.tvh_mobile)
    public TextViewWithHeader tvhMobile;

    /**
     * Loaded through Glide with a gendered outline drawable on error. Tapping it opens the picture
     * flow once the camera and storage permissions are granted.
     */
    @BindView(R.id.imgProfile)
    public PureCircleImageView imgProfile;

    /**
     * The two lists are backed by FavorCuisineAdapter instances, which setUpViews builds only when
     * their choice lists are non-empty.
     */
    @BindView(R.id.nclvFavProductCate)
    public NonScrollableListView nclvFavProductCate;
    @BindView(R.id.nclvFavCuisineStyle)
    public NonScrollableListView nclvFavCuisineStyle;

    @BindView(R.id.tvh_block)
    public TextViewWithHeader tvhBlock;

    @BindView(R.id.tvh_building)
    public TextViewWithHeader tvhBuilding;

    @BindView(R.id.tvh_floor)
    public TextViewWithHeader tvhFloor;

    @BindView(R.id.tvh_flat_room)
    public TextViewWithHeader tvhFlatRoom;

    @BindView(R.id.tvh_estate_name)
    public TextViewWithHeader tvhEstateName;

    @BindView(R.id.tvh_street_no)
    public TextViewWithHeader tvhStreetNo;

    @BindView(R.id.tvh_street_name)
    public TextViewWithHeader tvhStreetName;

    /**
     * Filled from the fixed two-entry languageCodes array, not from a server list.
     */
    @BindView(R.id.csLangPreferred)
    public CustomSpinner csLangPreferred;

    @BindView(R.id.csHouseholdSize)
    public CustomSpinner csHouseholdSize;
    /**
     * Four fixed entries, where the last one stands for three or more. The chosen position is sent
     * back as the count.
     */
    @BindView(R.id.csNoChildren)
    public CustomSpinner csNoChildren;
    /**
     * Body of the children section. Its visibility is restored from birthdayKidsExpanded on each
     * rebuild.
     */
    @BindView(R.id.llBirthdayKids)
    public LinearLayout llBirthdayKids;

    @BindView(R.id.llRegularlyVisit)
    public LinearLayout llRegularlyVisit;
    @BindView(R.id.llFavProductCate)
    public LinearLayout llFavProductCate;
    @BindView(R.id.llFavCuisineStyle)
    public LinearLayout llFavCuisineStyle;
    @BindView(R.id.ghRegularlyVisit)
    public GeneralHeader ghRegularlyVisit;
    @BindView(R.id.ghFavProductCate)
    public GeneralHeader ghFavProductCate;
    @BindView(R.id.ghFavCuisineStyle)
    public GeneralHeader ghFavCuisineStyle;

    @BindView(R.id.txtFavProductCate)
    public TextView txtFavProductCate;
    @BindView(R.id.txtFavCuisineStyle)
    public TextView txtFavCuisineStyle;

    @BindView(R.id.csNationality)
    public CustomSpinner csNationality;
    @BindView(R.id.csOccupation)
    public CustomSpinner csOccupation;
    @BindView(R.id.csCarOwner)
    public CustomSpinner csCarOwner;
    @BindView(R.id.csHouseholdIncome)
    public CustomSpinner csHouseholdIncome;
    @BindView(R.id.csAgeGroup)
    public CustomSpinner csAgeGroup;
    @BindView(R.id.csPetOwner)
    public CustomSpinner csPetOwner;
    @BindView(R.id.csMaritalStatus)
    public CustomSpinner csMaritalStatus;
    @BindView(R.id.csHiredDomesticHelper)
    public CustomSpinner csHiredDomesticHelper;

    public String className = this.getClass().getName();
    /**
     * The most recent successful event for each of the ten lists. Keeping them lets onResume
     * replay them and rebuild the page without a new request. A field is only written on success,
     * so a failed request leaves it null or leaves the previous value in place.
     */
    public MyAccountProfileConstantStringResponseEvent titleEvent;
    public MyAccountProfileConstantStringResponseEvent genderEvent;
    public MyAccountProfileConstantStringResponseEvent vocationEvent;
    public MyAccountProfileConstantStringResponseEvent educationEvent;
    public MyAccountProfileConstantStringResponseEvent maritalEvent;
    public MyAccountProfileConstantStringResponseEvent nationalityEvent;
    public MyAccountProfileConstantStringResponseEvent incomeEvent;
    public MyAccountProfileConstantStringResponseEvent cuisineEvent;
    public MyAccountProfileConstantStringResponseEvent storeEvent;
    public MyAccountProfileConstantStringResponseEvent topicEvent;
    /**
     * Cached successful profile response. onResume replays it as the eleventh event unless a fresh
     * profile fetch is already on its way.
     */
    public UserProfileResponseEvent userProfileEvent;

    /**
     * Region list read from Hawk under a language-specific key. Its index order is what the REGION
     * spinner positions refer to.
     */
    public RegionResponse regionResponse;
    /**
     * District list for all regions. loadDistricts and the DISTRICT selection handler each filter
     * it by region in the same order, so spinner positions line up with it.
     */
    public DistrictResponse districtResponse;

    /**
     * setUpViews reads these five from Hawk, where the constant-list handler also stores them.
     */
    public MyAccountProfileConstantStringResponse titleResponse;
    public MyAccountProfileConstantStringResponse genderResponse;
    public MyAccountProfileConstantStringResponse vocationResponse;
    public MyAccountProfileConstantStringResponse educationResponse;
    public MyAccountProfileConstantStringResponse maritalResponse;
    public MyAccountProfileConstantStringResponse nationalityResponse;

    /**
     * Unlike the five above, setUpViews takes these from the cached event fields. They stay null
     * when their request never succeeded.
     */
    public MyAccountProfileConstantStringResponse incomeResponse;
    public MyAccountProfileConstantStringResponse cuisineResponse;
    public MyAccountProfileConstantStringResponse storeResponse;
    public MyAccountProfileConstantStringResponse topicResponse;

    public View rootView;

    /**
     * The profile the form is built from. It is either AppState's profile or pendingProfile, and
     * onPause writes the form's values back into it.
     */
    public UserProfile userProfile;

    /**
     * Read from Hawk under ENTIRE_USER_PROFILE. It supplies the member id and login token that the
     * update and profile fetch requests need; saving returns early while it is null.
     */
    public EntireUserProfile entireUserProfile;
    /**
     * Null until setUpViews sees non-empty choice lists. The save and fav-click paths check for
     * null or assume a matching list was built.
     */
    public FavorCuisineAdapter favProductAdapter, favCuisineAdapter;

    /**
     * Appended to moneyBackId to form a per-member Hawk key. That key holds the time in
     * milliseconds when the change lock began, or null when there is no lock.
     */
    public final String LOCK_KEY_15 = "LOCK_AC_15";

    /**
     * True once any field, switch, spinner or picker differs from what was loaded. It controls the
     * unsaved-changes dialog, the save button and whether onPause keeps the edits.
     */
    public boolean profileChanged = false;
    /**
     * Appended to moneyBackId to form the per-member Hawk key that holds the failed verification
     * count, so the count survives leaving the page.
     */
    public final String LOCK_COUNT_KEY = "LOCK_AC_15_COUNT";
    /**
     * Spinner request codes. CustomSpinnerOnItemSelectedEvent carries them back so one handler can
     * tell the spinners apart.
     */
    public final String LANGUAGE_PREFERRED = "LANGUAGE_PREFERRED";
    public final String DISTRICT = "DISTRICT";
    public final String REGION = "REGION";
    public final String NO_OF_CHILD = "NO_OF_CHILD";

    /**
     * Each of these ten values is used three ways: as the list type sent to
     * getProfileConstantStrings, as the type that comes back on the response event, and as the
     * spinner request code. The first six are also Hawk keys.
     */
    public final String TITLE = "TITLE";
    public final String GENDER = "GENDER";
    public final String VOCATION = "VOCATION";
    public final String EDUCATION = "EDUCATION";
    public final String MARITAL = "MARITAL";
    public final String NATIONALITY = "NATIONALITY";
    public final String INCOME = "INCOME";
    public final String CUISINE = "CUISINE";
    public final String STORE = "STORE";
    public final String TOPIC = "TOPIC";
    /**
     * Request codes for the four child gender spinners. All four read their choices and keys from
     * genderResponse.
     */
    public final String kid1Gender = "GENDER_KID1";
    public final String kid2Gender = "GENDER_KID2";
    public final String kid3Gender = "GENDER_KID3";
    public final String kid4Gender = "GENDER_KID4";

    /**
     * Header request codes. GeneralHeaderExpandEvent carries them back so onMessageEvent can open
     * or close the matching section.
     */
    public final String REGULARLY_VISIT = "REGULARLY_VISIT";
    public final String FAV_PRODUCT_CATE = "FAV_PRODUCT_CATE";
    public final String FAV_CUISINE_STYLE = "FAV_CUISINE_STYLE";
    public final String KIDS_BIRTHDAY = "KIDS_BIRTHDAY";
    /**
     * Picker request codes given to attachFragment. MonthYearPickerDialogOnSelectedDateEvent
     * carries them back so the matching changed flag can be set.
     */
    public final String TVH_BIRTHDAY = "TVH_BIRTHDAY";
    public final String TVH_BIRTHDAY_KID1 = "TVH_BIRTHDAY_KID1";
    public final String TVH_BIRTHDAY_KID2 = "TVH_BIRTHDAY_KID2";
    public final String TVH_BIRTHDAY_KID3 = "TVH_BIRTHDAY_KID3";
    public final String TVH_BIRTHDAY_KID4 = "TVH_BIRTHDAY_KID4";

    /**
     * A picker that already holds a stored date is disabled unless its flag is true. The flags
     * become true when a date is picked in this session and are cleared after a successful save.
     */
    public boolean dateOfBirthChanged = false;
    public boolean kid1BirthdayChanged = false;
    public boolean kid2BirthdayChanged = false;
    public boolean kid3BirthdayChanged = false;
    public boolean kid4BirthdayChanged = false;

    /**
     * Keeps the children section open across setUpViews calls. It is updated only by the
     * KIDS_BIRTHDAY header event.
     */
    public boolean birthdayKidsExpanded = false;
    /**
     * Set when an email or mobile change screen returns RESULT_OK. While it is true, onResume does
     * not replay the old profile event and the next profile response rebuilds the views without
     * waiting for the counter. The profile handler always clears it.
     */
    public boolean resultReturned = false;
    /**
     * When true, a back press sets AppState.isWelveNiaRequested and posts EnableWelveNiaEvent, and
     * the profile response scrolls down to the receipt area.
     */
    public boolean welveNiaRequested = false;

    /**
     * Unsaved edits captured by onPause. setUpViews uses them in place of AppState's profile and
     * marks the page as changed; a successful update clears them.
     */
    public UserProfile pendingProfile;
    /**
     * Index 0 and 1 line up with the two display strings in the language spinner, so a selected
     * position maps straight to a code.
     */
    public String[] languageCodes = new String[]{"en", "zt"};
    /**
     * Counts the answers to the ten list requests plus the profile response, whether they
     * succeeded or failed. Reaching 11 resets it to 0 and builds the views.
     */
    public int eventCount = 0;
    /**
     * Ids that are sent to updateProfile. They are changed only by the region and district
     * handling, and a region change clears districtId and districtName.
     */
    public String districtId = "0", districtName = "", regionId = "";
    /**
     * Keys chosen in the spinners, sent as they are in updateProfile. The selection handler is the
     * only place that sets them, so a spinner that never reports a selection sends an empty key.
     */
    public String titleKey = "", genderKey = "", educationKey = "", vocationKey = "",
            maritalKey = "", nationalityKey = "", incomeKey = "", cuisineKey = "", storeKey = "",
            topicKey = "", languageKey = "", noOfChildKey = "", kid1GenderKey = "", kid2GenderKey =
            "", kid3GenderKey = "", kid4GenderKey = "";

    /**
     * Posts the delayed reload and the preference check in onResume onto the looper of the thread
     * that created the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Set to 1 by the email button and 2 by the mobile button before verification. The token
     * handler and onActivityResult read it to choose CHANGE_EMAIL or CHANGE_MOBILE.
     */
    public int changeType = 0;
    /**
     * Empty until a successful profile response. Until then, the lock and count keys are built
     * from the bare suffixes.
     */
    public String moneyBackId = "";
    /**
     * Failed verification count. It is loaded from Hawk on each profile response and written back
     * after every token response.
     */
    public int failedAttempts = 0;
    /**
     * Copied from the profile response and set to false locally after a successful change. While
     * false, tapping the reset button shows a dialog and does not start verification.
     */
    public boolean allowChangeMobile = false;
    public boolean allowChangeEmail = false;
    public int retryCount = 1;

    /**
     * When true, a back press also posts an event that selects page 0 of the main view pager.
     */
    public boolean returnToHome;
    /**
     * Compared without regard to case against MY_PROFILE_DIGITAL_RECEIPT and MY_PROFILE_OPT_IN_OUT
     * to pick where the page scrolls after the profile loads.
     */
    public String entryPoint = "";

    /**
     * Characters that nameFilter blocks from the first and last name fields.
     */
    public String forbiddenChars = "~`!@#$%^&*()_+÷×={[}]|:;<>.?/',£’•√π¶∆€¥¢°©®™✓\"\\";

    /**
     * Applied as the only filter on the first and last name edit texts, so setFilters replaces any
     * filters those views had.
     */
    public InputFilter nameFilter = (source, start, end, dest, dstart, dend) ->
            filterForbiddenChars(source, start, end, dest, dstart, dend);

    /**
     * Follows the InputFilter rules: returning "" drops the inserted text and returning null keeps
     * it. The test is whether the whole inserted text appears as one run inside forbiddenChars.
     * Typing a single '#' is dropped. Pasting "a#" is kept, because "a#" is not a run inside that
     * string.
     */
    private CharSequence filterForbiddenChars(CharSequence source, int start, int end,
                                                      Spanned dest,  int dstart, int dend) {
        if (source != null && forbiddenChars.contains("" + source)) {
            return "";
        }
        return null;
    }

    /**
     * Fills csDistrict with the districts of one region. The cached list for the current language
     * is filtered by region id, and the entry whose name equals the profile's district name is
     * selected. For example, with filtered names [North, South] and a stored district "South",
     * districtId becomes South's id and position becomes 1. userProfile must already be set when
     * this runs.
     */
    public void loadDistricts(String selectedRegionId) {
        if (AppState.languageCode.equals("en")) {
            districtResponse = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_EN");
        } else {
            districtResponse = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_TC");
        }

        // When the district list is missing from Hawk, the spinner is left as it was.
        if (districtResponse != null) {
            List<String> typeSelectorArr = new ArrayList<>();
            List<String> typeSelectorValArr = new ArrayList<>();
            int position = 0;
            for(int i = 0; i < districtResponse.getData().size(); i++) {
                if (districtResponse.getData().get(i).getRegionId().equals(selectedRegionId)) {
                    typeSelectorArr.add(districtResponse.getData().get(i).getName());
                    typeSelectorValArr.add(districtResponse.getData().get(i).getId());
                }
            }
            // Matching is by display name, not id, so a language change still matches when the
            // stored name is in the same language. If names repeat, the last match wins.
            for(int i = 0; i < typeSelectorArr.size(); i++) {
                if (userProfile.getDistrict() != null && userProfile.getDistrict().getName().equals(typeSelectorArr.get(i))) {
                    this.districtId = typeSelectorValArr.get(i);
                    position = i;
                }
            }

            String[] simpleArray = new String[typeSelectorArr.size()];
            simpleArray = typeSelectorArr.toArray(simpleArray);
            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + !TextUtils.isEmpty(this.districtId) + ",spDistrictKey:" + this.districtId + ", " +
                    this.districtName);

            DebugLog.logError("district", "districtsize:" + simpleArray.length + ", " + typeSelectorArr.size());

            // After a region change, districtId and districtName are both cleared. When no
            // district then matches, the spinner gets an empty default text and no selection.
            if (!TextUtils.isEmpty(this.districtId)) {
                csDistrict.setupSpinner("DISTRICT", simpleArray);
                csDistrict.setEditedSelection(position);
            } else {
                csDistrict.setDefaultText(this.districtName);
                csDistrict.setupSpinner("DISTRICT", simpleArray);
            }
        }
    }

    /**
     * FLAG_SECURE stops the window from being captured in screenshots and recent-app thumbnails
     * while this fragment is attached. onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * A leftover preference list from an earlier visit is removed here. Otherwise onResume would
     * treat it as an edit and show the save button.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.delete("PROFILE_PREFERENCE");
        DebugLog.logError("onCreate", "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Removes the preference list again so it does not leak into the next time this page is
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Hawk.delete("PROFILE_PREFERENCE");
    }

    @Override
    public void hideLoading() {
        DebugLog.logError("AccountProfileMainFragment", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        DebugLog.logError("AccountProfileMainFragment", "showLoading");
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the view tree. It binds views, adds the name filter, keeps the save button hidden
     * until there is an edit, and loads the cached profile image before the data requests finish.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/my-profile");

        rootView = inflater.inflate(R.layout.fragment_account_profile_main, container, false);
        ButterKnife.bind(this, rootView);
        tvhFirstName.getEditTextView().setFilters(new InputFilter[]{nameFilter});
        tvhLastName.getEditTextView().setFilters(new InputFilter[]{nameFilter});

        DebugLog.logError("onCreateViewonCreateView", "onCreateViewonCreateViedasdsaw");
        txtInToolBarTitle.setText(getString(R.string.account_profile_page_account_profile));
        btn_right.setText(getString(R.string.account_profile_page_save));
        btn_right.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().supportPostponeEnterTransition();
        }
        // The profile image shows as soon as a cached ENTIRE_USER_PROFILE exists. The female
        // outline is used only when the stored gender equals the localized female string; any
        // other value, including empty, gets the male outline.
        entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile != null) {
            if (entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) &&
                entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                RequestOptions placeholderOption = new RequestOptions().error(R.drawable.female_outline);
                Glide.with(getActivity())
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(placeholderOption)
                        .into(imgProfile);
            } else {
                RequestOptions placeholderOption = new RequestOptions().error(R.drawable.male_outline);
                Glide.with(getActivity())
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(placeholderOption)
                        .into(imgProfile);
            }
        }

        // Recolors the toolbar title, save button and back button as the app bar scrolls. Offset 0
        // (fully open) and any partial offset give white, and only the fully collapsed offset
        // gives dusk blue. For example, with a scroll range of 300, offset -150 ends up white and
        // -300 ends up blue.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // fully expanded
                    txtInToolBarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    btn_right.setTextColor(getResources().getColor(R.color.white));
                    btn_back.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
                } else {
                    // not fully expanded
                    txtInToolBarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dusk_blue));
                    btn_right.setTextColor(getResources().getColor(R.color.dusk_blue));
                    if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                        txtInToolBarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dusk_blue));
                        btn_right.setTextColor(getResources().getColor(R.color.dusk_blue));
                        btn_back.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.dusk_blue));
                    } else {
                        txtInToolBarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        btn_right.setTextColor(getResources().getColor(R.color.white));
                        btn_back.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Chooses between replaying cached list events and a full reload, checks for edited
     * preferences, and sets the receipt row's visibility from config. The bottom bar is hidden
     * while this page is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        setMainBottomBarVisible(false);
        if (AppState.isClubSubscribed) {
            // AppState.isClubSubscribed shows the toast and nulls titleEvent. That forces the full
            // reload branch below. setUpViews clears the flag later, so this check must run before
            // the views are built.
            Toast.makeText(getActivity(),
                    getString(R.string.my_account_main_page_account_club_subscribe_success), Toast.LENGTH_LONG).show();
            titleEvent = null;
        }
        // Replay is possible only when all ten list events and the profile event are cached.
        // Replaying the ten raises eventCount to 10, and replaying the profile makes it 11, which
        // builds the views. When resultReturned is true, the profile is not replayed; the count
        // waits at 10 until the profile fetched in onActivityResult arrives.
        if (titleEvent != null && genderEvent != null && vocationEvent != null && educationEvent != null
                && maritalEvent != null && nationalityEvent != null && incomeEvent != null
                && cuisineEvent != null && storeEvent != null && topicEvent != null && userProfileEvent != null) {
            // Forces fresh lists even though cached ones exist. The answers go through the same
            // counting as a first load.
            if (AppState.reloadProfileConstants) {
                requestProfileConstants();
                refreshActivity();
            } else {
                // Replay the cached responses to rebuild the views
                onMessageEvent(titleEvent);
                onMessageEvent(genderEvent);
                onMessageEvent(vocationEvent);
                onMessageEvent(educationEvent);
                onMessageEvent(maritalEvent);
                onMessageEvent(nationalityEvent);
                onMessageEvent(incomeEvent);
                onMessageEvent(cuisineEvent);
                onMessageEvent(storeEvent);
                onMessageEvent(topicEvent);
                if (!resultReturned) {
                    onMessageEvent(userProfileEvent);
                }
            }
        } else {
            // First visit, or after a club subscription cleared titleEvent. The one-second delay
            // comes before the ten list requests and refreshActivity.
            showLoading();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestProfileConstants();
                    DebugLog.logError("robin", "processLoginLog [special]: 15");
                    refreshActivity();
                }
            }, 1000L);
        }
        // After 100 ms, any list stored under PROFILE_PREFERENCE is taken to mean the preferences
        // were edited on the preference page, so the page counts as changed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((List) Hawk.get("PROFILE_PREFERENCE") != null) {
                    profileChanged = true;
                    btn_right.setVisibility(View.VISIBLE);
                }
            }
        }, 100L);
        // Only the exact config value "true", in any letter case, shows the receipt row. Any other
        // value hides it.
        if (Utils.getAppConfigValue("DISPLAY_DIGITAL_RECEIPT_STATEMENT_APP").equalsIgnoreCase("true")) {
            rlWelveNia.setVisibility(View.VISIBLE);
        } else {
            rlWelveNia.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when there are unsaved edits. pendingProfile and userProfile are the same object,
     * so the form's values are written straight into the profile the page was built from.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!profileChanged) {
            return;
        }
        // Keep the unsaved edits so they can be shown again when the page comes back
        pendingProfile = userProfile;
        // The picker keeps only month and year, and day 01 is filled in. For example, month "03"
        // and year "2020" become "03/01/2020". If either part is empty, the stored birthday is
        // kept.
        String birthdate = pendingProfile.getBirthday();
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthdate = tvhDateOfBirth.getMonthStr() + "/01" + "/" + tvhDateOfBirth.getYearStr();
        }

        // Map basic profile fields
        pendingProfile.setFirstName(tvhFirstName.getText());
        pendingProfile.setLastName(tvhLastName.getText());
        pendingProfile.setEmail(tvhEmail.getText().trim());
        // Stores the gender's display text, not its key. populateSpinner accepts either form when
        // the page is rebuilt.
        pendingProfile.setGender(csGender.getText());
        pendingProfile.setAddress1(tvhAddress1.getText());
        pendingProfile.setAddress2(tvhAddress2.getText());
        pendingProfile.setBirthday(birthdate);

        // Initialize district if null
        if (pendingProfile.getDistrict() == null) {
            UserProfile.District newDistrict = new UserProfile.District();
            newDistrict.setName(csDistrict.getText());
            pendingProfile.setDistrict(newDistrict);
        } else {
            // Update existing district object
            pendingProfile.getDistrict().setName(csDistrict.getText());
        }

        // Initialize region if null
        if (pendingProfile.getRegion() == null) {
            UserProfile.Region newRegion = new UserProfile.Region();
            newRegion.setName(csArea.getText());
            pendingProfile.setRegion(newRegion);
        } else {
            // Update existing region object
            pendingProfile.getRegion().setName(csArea.getText());
        }

        pendingProfile.setEducation(csEducationLevel.getText());
        pendingProfile.setTitle(csTitle.getText());
        pendingProfile.setNoOfChild(csNoChildren.getText());
        pendingProfile.setNationality(csNationality.getText());
        pendingProfile.setOccupation(csOccupation.getText());
        pendingProfile.setMaritalStatus(csMaritalStatus.getText());
        // The language is kept as its code from the selection handler rather than the spinner
        // text, so it matches the language lookup in setUpViews.
        pendingProfile.setLanguage(languageKey);
        pendingProfile.setMobilePrefix(csPhone.getText());
        pendingProfile.setMobile(tvhMobile.getText().trim());

        // Handle child list construction
        ArrayList<ChildList> childList = new ArrayList<ChildList>();

        // Process First Child
        if (!TextUtils.isEmpty(tvhNameKids1.getText()) ||
                !TextUtils.isEmpty(tvhBirthdayKids1.getDateTxt()) ||
                !TextUtils.isEmpty(csGenderKids1.getText())) {

            ChildList child1 = new ChildList();
            child1.setFirstName(tvhNameKids1.getText());

            // Parse birthday format (MM/yyyy -> MM/01/yyyy)
            String[] parts = tvhBirthdayKids1.getDateTxt().split("/");
            if (parts.length > 1) {
                child1.setBirthDay(parts[0] + "/01/" + parts[1]);
            }

            child1.setGender(getKeyByText(csGenderKids1.getText()));
            // Ids are taken by slot position in the stored list, not by count of filled slots. If
            // slot one is empty and slot two is filled, slot two still gets the id stored at index
            // 1.
            if (userProfile.getChildList() != null && userProfile.getChildList().size() >= 1)
                child1.setId(userProfile.getChildList().get(0).getId()); // Preserve ID

            childList.add(child1);
        }

        // Process Second Child
        if (!TextUtils.isEmpty(tvhNameKids2.getText()) ||
                !TextUtils.isEmpty(tvhBirthdayKids2.getDateTxt()) ||
                !TextUtils.isEmpty(csGenderKids2.getText())) {

            ChildList child2 = new ChildList();
            child2.setFirstName(tvhNameKids2.getText());

            String[] parts = tvhBirthdayKids2.getDateTxt().split("/");
            if (parts.length > 1) {
                child2.setBirthDay(parts[0] + "/01/" + parts[1]);
            }

            child2.setGender(getKeyByText(csGenderKids2.getText()));
            if (userProfile.getChildList() != null && userProfile.getChildList().size() >= 2)
                child2.setId(userProfile.getChildList().get(1).getId());

            childList.add(child2);
        }

        // Process Third Child
        if (!TextUtils.isEmpty(tvhNameKids3.getText()) ||
                !TextUtils.isEmpty(tvhBirthdayKids3.getDateTxt()) ||
                !TextUtils.isEmpty(csGenderKids3.getText())) {

            ChildList child3 = new ChildList();
            child3.setFirstName(tvhNameKids3.getText());

            String[] parts = tvhBirthdayKids3.getDateTxt().split("/");
            if (parts.length > 1) {
                child3.setBirthDay(parts[0] + "/01/" + parts[1]);
            }

            child3.setGender(getKeyByText(csGenderKids3.getText()));
            if (userProfile.getChildList() != null && userProfile.getChildList().size() >= 3)
                child3.setId(userProfile.getChildList().get(2).getId());

            childList.add(child3);
        }

        // Process Fourth Child
        if (!TextUtils.isEmpty(tvhNameKids4.getText()) ||
                !TextUtils.isEmpty(tvhBirthdayKids4.getDateTxt()) ||
                !TextUtils.isEmpty(csGenderKids4.getText())) {

            ChildList child4 = new ChildList();
            child4.setFirstName(tvhNameKids4.getText());

            String[] parts = tvhBirthdayKids4.getDateTxt().split("/");
            if (parts.length > 1) {
                child4.setBirthDay(parts[0] + "/01/" + parts[1]);
            }

            child4.setGender(getKeyByText(csGenderKids4.getText()));
            if (userProfile.getChildList() != null && userProfile.getChildList().size() >= 4)
                child4.setId(userProfile.getChildList().get(3).getId());

            childList.add(child4);
        }

        // Debug log and assignment
        DebugLog.logError("childList", "childList3ee:" + new Gson().toJson(childList));
        pendingProfile.setChildList(childList);

        // Physical store preference
        pendingProfile.setPhysicalStore(scAddress.isChecked());

        // Promotion preferences
        if (pendingProfile.getReceivePromotion() != null) {
            pendingProfile.getReceivePromotion().setFortress(scFortress.isChecked());
            pendingProfile.getReceivePromotion().setTelvovex(scPNS.isChecked());
            pendingProfile.getReceivePromotion().setWatsons(scWatsons.isChecked());
            pendingProfile.getReceivePromotion().setExternal(scExternal.isChecked());
        }

        pendingProfile.setReceiveWelveNia(scWelveNia.isChecked());
    }

    /**
     * With unsaved edits, asks for confirmation first; the yes button clears profileChanged and
     * pops without saving. Otherwise the page pops right away, and returnToHome or
     * welveNiaRequested add their extra step.
     */
    @Override
    public void onBackPressed() {
        if (profileChanged) {
            final SimpleDialogFragment d = new SimpleDialogFragment();
            d.setDialogType(2);
            d.setCancelText(getString(R.string.general_no));
            d.setConfirmTextAlt(getString(R.string.general_yes));
            d.setCancelable(false);
            d.setTitle(getString(R.string.account_profile_page_not_saved_title));
            d.setMessage(getString(R.string.account_profile_page_not_saved_msg));
            d.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            d.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profileChanged = false;
                    d.dismiss();
                    ((BaseActivity) getActivity()).popFragment();
                }
            });
            d.show(getActivity().getSupportFragmentManager(), "");
            return;
        }
        // returnToHome is checked before welveNiaRequested, so when both are true only the page-0
        // event is posted.
        if (returnToHome) {
            ((BaseActivity) getActivity()).popFragment();
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);
        } else if (welveNiaRequested) {
            AppState.isWelveNiaRequested = true;
            ((BaseActivity) getActivity()).popFragment();
            MyApplication.getInstance().eventBus.post(new EnableWelveNiaEvent());
        } else {
            ((BaseActivity) getActivity()).popFragment();
        }
    }

    /**
     * Sends ten separate list requests. Each answer, success or failure, comes back as one
     * MyAccountProfileConstantStringResponseEvent and counts toward the eleven that build the
     * views.
     */
    public void requestProfileConstants() {
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(TITLE);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(GENDER);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(VOCATION);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(EDUCATION);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(MARITAL);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(NATIONALITY);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(INCOME);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(CUISINE);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(STORE);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(TOPIC);
    }

    /**
     * The count goes up even for failures, so one failed list still lets setUpViews run on the
     * eleventh event. The failed list then shows whatever it held before, or nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event) {
        eventCount++;
        // The first five lists are also put in Hawk, because setUpViews reads them from
        // there. The other five live only in these event fields.
        if (event.isSuccess()) {
            if (event.getType().equals(TITLE)) {
                titleEvent = event;
                Hawk.put(TITLE, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(GENDER)) {
                genderEvent = event;
                Hawk.put(GENDER, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(VOCATION)) {
                vocationEvent = event;
                Hawk.put(VOCATION, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(EDUCATION)) {
                educationEvent = event;
                Hawk.put(EDUCATION, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(MARITAL)) {
                maritalEvent = event;
                Hawk.put(MARITAL, event.getMyAccountProfileConstantStringResponse());
            }
            if (event.getType().equals(NATIONALITY)) {
                nationalityEvent = event;
                Hawk.put(NATIONALITY, event.getMyAccountProfileConstantStringResponse());
            }
            if (event.getType().equals(INCOME)) {
                incomeEvent = event;
            }
            if (event.getType().equals(CUISINE)) {
                cuisineEvent = event;
            }
            if (event.getType().equals(STORE)) {
                storeEvent = event;
            }
            if (event.getType().equals(TOPIC)) {
                topicEvent = event;
            }
        } else {
            // Each failed list shows its own error dialog, so several failures stack several
            // dialogs.
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }

        // Ten constant lists plus the user profile
        if (eventCount == 11) {
            eventCount = 0;
            hideLoading();
            setUpViews();
        }
    }

    // Email and mobile changes stay locked for 15 minutes after three failed verifications
    public final boolean isAccountLocked() {
        if (Hawk.get(moneyBackId + LOCK_KEY_15) != null) {
            long lockTime = (Long) Hawk.get(moneyBackId + LOCK_KEY_15);
            long waitTime = (System.currentTimeMillis() - lockTime);

            if (waitTime < 900000L) {
                showGeneralDialogWithButton(getString(R.string.general_oops), getString(R.string.account_profile_lock_15), getString(R.string.general_ok2));
                return true;
            } else {
                failedAttempts = 0;
                Hawk.put(moneyBackId + LOCK_KEY_15, null);
                setLockAttemptCount(0);
            }
        }
        return false;
    }

    /**
     * Handles the answer to a password or biometric check. A status code from 1000 to 1999 clears
     * the failed count and opens the change screen with the action token under request code 60.
     * Any other answer adds one failure, and the third failure in a row stores the lock time.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MemberActionTokenResponseEvent event) {
        hideLoading();
        if (event.isSuccess() && (event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999)) {
            failedAttempts = 0;
            setLockAttemptCount(failedAttempts);

            Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
            intent.putExtra("actionToken", event.getResponse().getData().getActionToken());
            // When changeType is 0, a successful token opens nothing.
            if (changeType == 1) {
                intent.putExtra("fragment", "Email");
                startActivityForResult(intent, 60);
            } else if (changeType == 2) {
                intent.putExtra("fragment", "Mobile");
                startActivityForResult(intent, 60);
            }
        } else {
            // The count is loaded from Hawk on each profile response, so failures from earlier
            // visits count toward the three. For example, a stored count of 2 means one more
            // failure locks the account.
            ++failedAttempts;
            setLockAttemptCount(failedAttempts);
            if (failedAttempts >= 3) {
                Hawk.put(moneyBackId + LOCK_KEY_15, System.currentTimeMillis());
                showGeneralDialogWithButton(getString(R.string.general_oops), getString(R.string.account_profile_lock_15), getString(R.string.general_ok2));
            } else {
                showChangeErrorDialog();
            }
        }
    }

    /**
     * Stores the count under the member-specific key, so each member on the device has a separate
     * count.
     */
    public final void setLockAttemptCount(int attemptCount) {
        Hawk.put(moneyBackId + LOCK_COUNT_KEY, attemptCount);
    }

    /**
     * Defaults to 0 when no count has been stored for this member.
     */
    public final int getLockAttemptCount() {
        return Hawk.get(moneyBackId + LOCK_COUNT_KEY, 0);
    }

    /**
     * Shows the security popup, which has a password field and a biometric button. Its two
     * callbacks send the verification for whichever change changeType names. It returns early when
     * the fragment has no context, such as after it is detached.
     */
    public final void showVerificationDialog() {
        if (getContext() == null) return;
        SimpleDialogFragment changeConfirmDialog = new SimpleDialogFragment();

        Utils.showSecurityPopupWithCheckbox(getContext(), getHostFragmentManager(), changeConfirmDialog,
                v -> onChangeInputConfirmed(changeConfirmDialog, v),
                v -> onUseTouchIdClicked(changeConfirmDialog, v));
    }

    /**
     * An empty password opens the fail popup, which reopens this verification dialog when closed,
     * and no request is sent. A non-empty one is sent with the change action, and the answer comes
     * back as a MemberActionTokenResponseEvent.
     */
    private void onChangeInputConfirmed(SimpleDialogFragment changeConfirmDialog, View v) {
        changeConfirmDialog.dismiss();
        if (TextUtils.isEmpty(changeConfirmDialog.edtDialogInput.getText().toString())) {
            showFailPopup();
        } else {
            showLoading();
            if (changeType == 1)
                ApiClient.getInstance(getContext()).fetchActionTokenWithPassword("CHANGE_EMAIL", changeConfirmDialog.edtDialogInput.getText().toString(), "");
            else if (changeType == 2)
                ApiClient.getInstance(getContext()).fetchActionTokenWithPassword("CHANGE_MOBILE", changeConfirmDialog.edtDialogInput.getText().toString(), "");
        }
    }

    /**
     * When biometrics are not available, the tap does nothing and the popup stays open.
     */
    private void onUseTouchIdClicked(SimpleDialogFragment changeConfirmDialog, View v) {
        if (BiometricHelper.isBiometricAvailable(requireContext())) {
            BiometricHelper.loginWithBiometric(requireActivity(), tokenResponse -> onTouchIdVerified(changeConfirmDialog, tokenResponse));
        }
    }

    /**
     * The popup is dismissed whether or not a token came back.
     */
    private void onTouchIdVerified(SimpleDialogFragment changeConfirmDialog, DeviceIdResponse.DeviceId tokenResponse) {
        changeConfirmDialog.dismiss();
        // A null token sends nothing, and no loading is shown for it.
        if (tokenResponse != null) {
            showLoading();
            if (changeType == 1)
                ApiClient.getInstance(getContext()).fetchActionTokenWithTouchId("CHANGE_EMAIL", tokenResponse.getTouchIdToken(), "");
            else if (changeType == 2)
                ApiClient.getInstance(getContext()).fetchActionTokenWithTouchId("CHANGE_MOBILE", tokenResponse.getTouchIdToken(), "");
        }
    }

    /**
     * Not cancelable, so the only way out is its close button, which reopens the verification
     * dialog. This loops until a password is entered or the user leaves.
     */
    public final void showFailPopup() {
        SimpleDialogFragment changeFailDialog = new SimpleDialogFragment();
        changeFailDialog.setCancelable(false);
        changeFailDialog.setTitle(getString(R.string.general_fail_popup_title));
        changeFailDialog.setMessage(getString(R.string.general_fail_popup_msg));
        changeFailDialog.setDialogType(1);
        changeFailDialog.setCloseListener(v -> {
            changeFailDialog.dismiss();
            showVerificationDialog();
        });
        changeFailDialog.setConfirmText(getString(R.string.general_fail_popup_retry));
        changeFailDialog.show(getHostFragmentManager(), "");
    }

    /**
     * The message shows how many attempts are left as 3 minus failedAttempts; after one failure it
     * shows 2. Closing it reopens verification for another try.
     */
    public final void showChangeErrorDialog() {
        SimpleDialogFragment changeErrorDialog = new SimpleDialogFragment();
        changeErrorDialog.setCancelable(false);
        changeErrorDialog.setTitle(getString(R.string.general_oops));
        // Uses the inherited context field rather than getString, so that field must be set when
        // this runs.
        changeErrorDialog.setMessage(String.format(context.getString(R.string.change_email_error), 3 - failedAttempts));
        changeErrorDialog.setDialogType(1);
        changeErrorDialog.setCloseListener(v -> {
            changeErrorDialog.dismiss();
            showVerificationDialog();
        });
        changeErrorDialog.setConfirmText(getString(R.string.general_fail_retry_again));
        changeErrorDialog.show(getHostFragmentManager(), "");
        ++retryCount;
    }

    /**
     * The click on scWelveNia has already toggled it by the time the dialog shows. Confirming
     * keeps the new state and marks the page as changed, while cancelling puts the old state back
     * without marking a change.
     */
    private void onWelveNiaActivateConfirmed(SimpleDialogFragment dialog, View v) {
        scWelveNia.setChecked(true);
        dialog.dismiss();
        profileChanged = true;
        btn_right.setVisibility(View.VISIBLE);
    }

    private void onWelveNiaActivateCancelled(SimpleDialogFragment dialog, View v) {
        scWelveNia.setChecked(false);
        dialog.dismiss();
    }

    private void onWelveNiaDeactivateConfirmed(SimpleDialogFragment dialog, View v) {
        scWelveNia.setChecked(false);
        dialog.dismiss();
        profileChanged = true;
        btn_right.setVisibility(View.VISIBLE);
    }

    private void onWelveNiaDeactivateCancelled(SimpleDialogFragment dialog, View v) {
        scWelveNia.setChecked(true);
        dialog.dismiss();
    }

    /**
     * Confirming opt-out keeps the consent switch on and turns all four promotion switches off in
     * one edit.
     */
    private void onConsentOptOutConfirmed(SimpleDialogFragment dialog, View v) {
        scConsent.setChecked(true);
        scWatsons.setChecked(false);
        scPNS.setChecked(false);
        scFortress.setChecked(false);
        scExternal.setChecked(false);
        dialog.dismiss();
        profileChanged = true;
        btn_right.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling undoes the tap on the consent switch. The promotion switches were not touched, so
     * nothing else needs restoring.
     */
    private void onConsentOptOutCancelled(SimpleDialogFragment dialog, View v) {
        scConsent.setChecked(false);
        dialog.dismiss();
    }

    /**
     * Turning a promotion switch on clears the opt-out switch. Turning it off leaves the opt-out
     * switch as it is. The other three promotion click handlers below follow the same rule.
     */
    private void onPNSClicked(View v) {
        if (scPNS.isChecked()) {
            scConsent.setChecked(false);
        }
        btn_right.setVisibility(View.VISIBLE);
    }

    private void onWatsonsClicked(View v) {
        if (scWatsons.isChecked()) {
            scConsent.setChecked(false);
        }
        btn_right.setVisibility(View.VISIBLE);
    }

    private void onExternalClicked(View v) {
        if (scExternal.isChecked()) {
            scConsent.setChecked(false);
        }
        btn_right.setVisibility(View.VISIBLE);
    }

    private void onFortressClicked(View v) {
        if (scFortress.isChecked()) {
            scConsent.setChecked(false);
        }
        btn_right.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog text and handlers depend on the switch's state after the tap: on means the
     * activate message, off means the deactivate message. The dialog is not cancelable, so one of
     * its two buttons has to settle the switch.
     */
    private void onWelveNiaClicked(View v) {
        SimpleDialogFragment receiptDialog = new SimpleDialogFragment();
        receiptDialog.setDialogType(3);
        receiptDialog.setTitle(getString(R.string.account_profile_page_digital_receipt_not_received_title));
        receiptDialog.setConfirmText(getString(R.string.digital_receipt_label_confirmSwitchGotIt));
        receiptDialog.setConfirmTextAlt(getString(R.string.general_back));
        receiptDialog.setConfirmBgRes(R.drawable.button_ripple_green);
        receiptDialog.setBackButtonBackground(R.drawable.button_ripple_white_green);
        receiptDialog.setConfirmTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        receiptDialog.setBackButtonTextColor(ContextCompat.getColor(requireContext(), R.color.mgm_green));
        receiptDialog.setCancelable(false);
        if (scWelveNia.isChecked()) {
            receiptDialog.setMessage(getString(R.string.account_profile_page_digital_receipt_activate_msg));
            receiptDialog.setConfirmListener(view -> onWelveNiaActivateConfirmed(receiptDialog, view));
            receiptDialog.setCancelListener(view -> onWelveNiaActivateCancelled(receiptDialog, view));
        } else {
            receiptDialog.setMessage(getString(R.string.account_profile_page_digital_receipt_deactivate_msg));
            receiptDialog.setConfirmListener(view -> onWelveNiaDeactivateConfirmed(receiptDialog, view));
            receiptDialog.setCancelListener(view -> onWelveNiaDeactivateCancelled(receiptDialog, view));
        }
        receiptDialog.show(getHostFragmentManager(), "");
    }

    /**
     * Turning opt-out on needs confirmation in a dialog. Turning it off takes effect at once and
     * switches all four promotions back on.
     */
    private void onConsentClicked(View v) {
        if (scConsent.isChecked()) {
            SimpleDialogFragment consentDialog = new SimpleDialogFragment();
            consentDialog.setDialogType(3);
            consentDialog.setTitle(getString(R.string.account_profile_page_digital_receipt_not_received_title));
            consentDialog.setMessage(getString(R.string.account_profile_page_not_received_msg));
            consentDialog.setConfirmText(getString(R.string.general_confirm_cap));
            consentDialog.setConfirmTextAlt(getString(R.string.general_back));
            consentDialog.setCancelable(false);
            consentDialog.setConfirmListener(view -> onConsentOptOutConfirmed(consentDialog, view));
            consentDialog.setCancelListener(view -> onConsentOptOutCancelled(consentDialog, view));
            consentDialog.show(getHostFragmentManager(), "");
        } else {
            scConsent.setChecked(false);
            scWatsons.setChecked(true);
            scPNS.setChecked(true);
            scFortress.setChecked(true);
            scExternal.setChecked(true);
            profileChanged = true;
            btn_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills every field from the cached lists and the chosen profile. It is called when the eleven
     * events are complete, after a change result, and after a successful update, so it must be
     * able to run many times on the same views.
     */
    public void setUpViews() {
        // The three preference headers start collapsed on every build, unlike the children header.
        ghRegularlyVisit.configure(REGULARLY_VISIT, true, false);
        ghFavProductCate.configure(FAV_PRODUCT_CATE, true, false);
        ghFavCuisineStyle.configure(FAV_CUISINE_STYLE, true, false);

        ghChildren.configure(KIDS_BIRTHDAY, true, birthdayKidsExpanded);
        llBirthdayKids.setVisibility(birthdayKidsExpanded ? View.VISIBLE : View.GONE);

        // Reloads the image from Hawk, which the profile handler has just refreshed, so a gender
        // change saved on the server picks the matching placeholder.
        entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile != null) {
            if (entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) &&
                    entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                RequestOptions placeholderOption = new RequestOptions().error(R.drawable.female_outline);
                Glide.with(getActivity())
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(placeholderOption)
                        .into(imgProfile);
            } else {
                RequestOptions placeholderOption = new RequestOptions().error(R.drawable.male_outline);
                Glide.with(getActivity())
                        .load(entireUserProfile.getUserProfileImage())
                        .apply(placeholderOption)
                        .into(imgProfile);
            }
        }

        genderResponse = (MyAccountProfileConstantStringResponse) Hawk.get(GENDER);

        titleResponse = (MyAccountProfileConstantStringResponse) Hawk.get(TITLE);
        educationResponse = (MyAccountProfileConstantStringResponse) Hawk.get(EDUCATION);
        vocationResponse = (MyAccountProfileConstantStringResponse) Hawk.get(VOCATION);
        maritalResponse = (MyAccountProfileConstantStringResponse) Hawk.get(MARITAL);
        // These five come from the event fields, not Hawk. An event whose list request failed
        // stays null, and so does its response.
        nationalityResponse = nationalityEvent != null ? nationalityEvent.getMyAccountProfileConstantStringResponse() : null;

        incomeResponse = incomeEvent != null ? incomeEvent.getMyAccountProfileConstantStringResponse() : null;
        cuisineResponse = cuisineEvent != null ? cuisineEvent.getMyAccountProfileConstantStringResponse() : null;
        storeResponse = storeEvent != null ? storeEvent.getMyAccountProfileConstantStringResponse() : null;
        topicResponse = topicEvent != null ? topicEvent.getMyAccountProfileConstantStringResponse() : null;

        // Edits kept from onPause take priority over the stored profile, and using them counts as
        // an unsaved change.
        userProfile = AppState.getUserProfile();
        if (pendingProfile != null) {
            userProfile = pendingProfile;
            profileChanged = true;
            btn_right.setVisibility(View.VISIBLE);
        }

        // Without a profile, the rest of the form stays empty. The loading overlay has already
        // been hidden by the caller.
        if (userProfile == null) return;

        // Kept so loadDistricts can show the stored district name as default text when no id
        // matches.
        if (userProfile.getDistrict() != null) {
            districtName = userProfile.getDistrict().getName();
            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + districtName);
        }

        // The region spinner lists every region in the cached order. The region whose name equals
        // the profile's region is selected. For example, with names [A, B, C] and a stored region
        // "B", regionId becomes B's id and position becomes 1.
        if (AppState.languageCode.equals("en")) {
            regionResponse = (RegionResponse) Hawk.get("REGION_LIST_EN");
        } else {
            regionResponse = (RegionResponse) Hawk.get("REGION_LIST_TC");
        }
        int position = 0;
        if (regionResponse != null) {
            List<String> typeSelectorArr = new ArrayList<>();
            for(int i = 0; i < regionResponse.getData().size(); i++) {
                typeSelectorArr.add(regionResponse.getData().get(i).getName());
                if (userProfile.getRegion() != null) {
                    DebugLog.logError("getRegion", "getRegion:" + userProfile.getRegion().getName());
                }
                if (userProfile.getRegion() != null && userProfile.getRegion().getName().equals(regionResponse.getData().get(i).getName())) {
                    regionId = regionResponse.getData().get(i).getId();
                    position = i;
                }

            }
            // With no stored region, the first region is chosen, so the spinner always gets a
            // selection when the list is not empty.
            if (userProfile.getRegion() == null) {
                regionId = regionResponse.getData().get(0).getId();
                position = 0;
            }

            String[] simpleArray = new String[typeSelectorArr.size()];
            simpleArray = typeSelectorArr.toArray(simpleArray);

            DebugLog.logError("spRegionKey", "spRegionKey:" + !TextUtils.isEmpty(this.regionId) + ", " +
                    (userProfile.getRegion() != null));
            // csDistrict is filled only from the REGION selection handler. Its list therefore
            // depends on csArea reporting a selection event after this setup.
            if (!TextUtils.isEmpty(this.regionId)) {
                csArea.setupSpinner("REGION", simpleArray);
                csArea.setEditedSelection(position);
            } else {
                csArea.setDefaultText("");
                csArea.setupSpinner("REGION", simpleArray);

            }
        }

        // The request codes let the date event handler tell the four child pickers apart.
        tvhBirthdayKids1.attachFragment(this, TVH_BIRTHDAY_KID1);
        tvhBirthdayKids2.attachFragment(this, TVH_BIRTHDAY_KID2);
        tvhBirthdayKids3.attachFragment(this, TVH_BIRTHDAY_KID3);
        tvhBirthdayKids4.attachFragment(this, TVH_BIRTHDAY_KID4);

        // The pickers are cleared first so a slot emptied since the last build does not keep an
        // old date.
        tvhBirthdayKids1.setText("");
        tvhBirthdayKids2.setText("");
        tvhBirthdayKids3.setText("");
        tvhBirthdayKids4.setText("");

        // The language spinner is set up only when the profile has a language. A code that is
        // neither "en" nor "zt" gives an empty default with no selection.
        if (userProfile.getLanguage() != null) {
            String[] simpleArray = new String[]{
                    getString(R.string.app_language_en),
                    getString(R.string.app_language_zt)
            };

            boolean languageSet = false;
            int languagePos = 0;
            for(int i = 0; i < languageCodes.length; i++) {
                DebugLog.logError("tempMb", "tempMb:csLangPreferred123:" + userProfile.getLanguage() + ", " + languageCodes[i] + ", " + userProfile.getLanguage().equals(languageCodes[i]));
                if (userProfile.getLanguage() != null && userProfile.getLanguage().equals(languageCodes[i])) {
                    languagePos = i;
                    languageSet = true;
                }
            }

            if (languageSet) {
                csLangPreferred.setupSpinner("LANGUAGE_PREFERRED", simpleArray);
                csLangPreferred.setEditedSelection(languagePos);
            } else {
                csLangPreferred.setDefaultText("");
                csLangPreferred.setupSpinner("LANGUAGE_PREFERRED", simpleArray);
            }


        }

        // The first three labels are literal counts, and the fourth is a localized label for three
        // or more. A stored count of "0" to "3" selects the same index; for example "3" selects
        // the three-or-more entry.
        String[] simpleArray = new String[]{
                "0",
                "1",
                "2",
                getString(R.string.account_profile_page_birthday_child_three_or_above)
        };
        int typrPos = 0;

        boolean typeSet = false;
        for(int i = 0; i < 4; i++) {
            // A count that is missing or outside "0" to "3" leaves the spinner with empty default
            // text.
            if (!TextUtils.isEmpty(userProfile.getNoOfChild()) &&
                    userProfile.getNoOfChild() != null &&
                    userProfile.getNoOfChild().equals(i + "")) {
                typrPos = i;
                typeSet = true;
            }
        }

        if (typeSet) {
            csNoChildren.setupSpinner(NO_OF_CHILD, simpleArray);
            csNoChildren.setEditedSelection(typrPos);
        } else {
            csNoChildren.setDefaultText("");
            csNoChildren.setupSpinner(NO_OF_CHILD, simpleArray);
        }
        List<ChildList> childList = new ArrayList<ChildList>();

        if (userProfile.getChildList() != null) childList.addAll(userProfile.getChildList());

        // Always show four child slots
        while (childList.size() != 4)
            childList.add(new ChildList());

        DebugLog.logError("childList", "childList3eeffff:" + new Gson().toJson(childList));
        // Each slot gets its birthday through setBirthdayHeader, using its own changed flag for
        // the enabled state. Gender is stored as a key, converted to display text, and then
        // matched by populateSpinner.
        if (childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                switch (i) {
                    case 0:
                        setBirthdayHeader(childList.get(i).getBirthDay(), tvhBirthdayKids1, kid1BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids1.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids1.setText("");
                        }
                        // The gender text is cleared first so that a slot with no stored gender
                        // does not keep the previous selection.
                        csGenderKids1.setText("");
                        populateSpinner(genderResponse, kid1Gender, getTextByKey(childList.get(i).getGender()), kid1GenderKey, csGenderKids1);
                        break;
                    case 1:
                        setBirthdayHeader(childList.get(i).getBirthDay(), tvhBirthdayKids2, kid2BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids2.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids2.setText("");
                        }
                        csGenderKids2.setText("");
                        populateSpinner(genderResponse, kid2Gender, getTextByKey(childList.get(i).getGender()), kid2GenderKey, csGenderKids2);
                        break;
                    case 2:
                        setBirthdayHeader(childList.get(i).getBirthDay(), tvhBirthdayKids3, kid3BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids3.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids3.setText("");
                        }
                        csGenderKids3.setText("");
                        populateSpinner(genderResponse, kid3Gender, getTextByKey(childList.get(i).getGender()), kid3GenderKey, csGenderKids3);
                        break;
                    case 3:
                        setBirthdayHeader(childList.get(i).getBirthDay(), tvhBirthdayKids4, kid4BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids4.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids4.setText("");
                        }
                        csGenderKids4.setText("");
                        populateSpinner(genderResponse, kid4Gender, getTextByKey(childList.get(i).getGender()), kid4GenderKey, csGenderKids4);
                        break;
                }
            }
        }

        // Profile fields may hold a display text or a key; populateSpinner matches either one.
        populateSpinner(genderResponse, GENDER, userProfile.getGender(), genderKey, csGender);

        populateSpinner(titleResponse, TITLE, userProfile.getTitle(), titleKey, csTitle);

        populateSpinner(maritalResponse, MARITAL, userProfile.getMaritalStatus(), maritalKey, csMaritalStatus);

        populateSpinner(educationResponse, EDUCATION, userProfile.getEducation(), educationKey, csEducationLevel);

        populateSpinner(vocationResponse, VOCATION, userProfile.getOccupation(), vocationKey, csOccupation);

        populateSpinner(nationalityResponse, NATIONALITY, userProfile.getNationality(), nationalityKey, csNationality);

        DebugLog.logError("topicResponse", "topicResponse:" + (topicResponse == null));

        // Both adapters are rebuilt only for non-empty lists. Otherwise the adapter from an
        // earlier build, or null, stays in place.
        if (topicResponse != null && topicResponse.getData().size() > 0) {
            DebugLog.logError("topicResponse", "topicResponse:123" + topicResponse.getData().size());
            favProductAdapter = new FavorCuisineAdapter(getActivity(), topicResponse.getData(), userProfile.getFavorTopics(), FAV_PRODUCT_CATE);
            nclvFavProductCate.setAdapter(favProductAdapter);
            nclvFavProductCate.setOnItemClickListener(favProductAdapter);
            txtFavProductCate.setText(favProductAdapter.getSelectedText());
        }


        if (cuisineResponse != null && cuisineResponse.getData().size() > 0) {
            favCuisineAdapter = new FavorCuisineAdapter(getActivity(), cuisineResponse.getData(), userProfile.getFavorCuisine(), FAV_CUISINE_STYLE);
            nclvFavCuisineStyle.setAdapter(favCuisineAdapter);
            nclvFavCuisineStyle.setOnItemClickListener(favCuisineAdapter);
            txtFavCuisineStyle.setText(favCuisineAdapter.getSelectedText());
        }

        // A stored email or mobile cannot be edited here. Changing it goes through the verified
        // reset flows instead.
        if (!TextUtils.isEmpty(userProfile.getEmail())) {
            tvhEmail.setEnabled(false);
        }

        if (!TextUtils.isEmpty(userProfile.getMobile())) {
            tvhMobile.setEnabled(false);
        }

        // A stored birthday is shown as month and year and stays disabled until a date is picked
        // this session. For example, "03/15/1990" is parsed as MM/dd/yyyy and shown as "03/1990".
        // Text that does not parse is shown as empty.
        tvhDateOfBirth.attachFragment(this, TVH_BIRTHDAY);

        if (!TextUtils.isEmpty(userProfile.getBirthday())) {
            tvhDateOfBirth.setEnabled(dateOfBirthChanged);
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            Date date;
            String formattedTime = "";
            try {
                date = formatter.parse(userProfile.getBirthday());
                formatter = new SimpleDateFormat("MM/yyyy");
                formattedTime = formatter.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvhDateOfBirth.setText(formattedTime);
        } else {
            tvhDateOfBirth.setText("");
        }

        // The prefix is chosen by substring. "+86" is checked first, and "+852" does not contain
        // "+86", so "+852" selects index 1. A prefix matching none of the three leaves no
        // selection.
        csPhone.setEnabled(false);
        simpleArray = new String[]{
                "CN(+86)",
                "HK(+852)",
                "MO(+853)"
        };
        csPhone.setupSpinner("phone", simpleArray);

        if (!TextUtils.isEmpty(userProfile.getMobilePrefix())) {
            if (userProfile.getMobilePrefix().contains("+86")) {
                csPhone.setEditedSelection(0);
            } else if (userProfile.getMobilePrefix().contains("+852")) {
                csPhone.setEditedSelection(1);
            } else if (userProfile.getMobilePrefix().contains("+853")) {
                csPhone.setEditedSelection(2);
            }
        }
        DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + userProfile.getEmail() + ", " + userProfile.getFirstName());
        // A null value from the profile is shown as an empty field.
        setHeaderText(tvhEmail, userProfile.getEmail());
        setHeaderText(tvhFirstName, userProfile.getFirstName());
        setHeaderText(tvhLastName, userProfile.getLastName());
        setHeaderText(tvhMobile, userProfile.getMobile());
        setHeaderText(tvhAddress1, userProfile.getAddress1());
        setHeaderText(tvhAddress2, userProfile.getAddress2());
        setHeaderText(tvhFlatRoom, userProfile.getRoom());
        setHeaderText(tvhFloor, userProfile.getFloor());
        setHeaderText(tvhBlock, userProfile.getBlock());
        setHeaderText(tvhBuilding, userProfile.getBuilding());
        setHeaderText(tvhEstateName, userProfile.getEstate());
        setHeaderText(tvhStreetNo, userProfile.getStreetNo());
        setHeaderText(tvhStreetName, userProfile.getStreetName());


        // Every text field listed here, including the child names, marks the page as changed on
        // any edit.
        tvhEmail.addTextWatcher(textChangeWatcher);
        tvhFirstName.addTextWatcher(textChangeWatcher);
        tvhLastName.addTextWatcher(textChangeWatcher);
        tvhMobile.addTextWatcher(textChangeWatcher);
        tvhAddress1.addTextWatcher(textChangeWatcher);
        tvhAddress2.addTextWatcher(textChangeWatcher);
        tvhFlatRoom.addTextWatcher(textChangeWatcher);
        tvhFloor.addTextWatcher(textChangeWatcher);
        tvhBlock.addTextWatcher(textChangeWatcher);
        tvhBuilding.addTextWatcher(textChangeWatcher);

        tvhEstateName.addTextWatcher(textChangeWatcher);
        tvhStreetNo.addTextWatcher(textChangeWatcher);
        tvhStreetName.addTextWatcher(textChangeWatcher);

        tvhNameKids1.addTextWatcher(textChangeWatcher);
        tvhNameKids2.addTextWatcher(textChangeWatcher);
        tvhNameKids3.addTextWatcher(textChangeWatcher);
        tvhNameKids4.addTextWatcher(textChangeWatcher);

        // Click listeners fire only on user taps, so the setChecked calls in this build do not
        // open the receipt or consent dialogs.
        scWelveNia.setOnClickListener(v -> onWelveNiaClicked(v));
        scWelveNia.setChecked(userProfile.isReceiveWelveNia());

        // When scConsent is checked, the user has opted out of all promotions. It is loaded from
        // isAll on the receivePromotion object. Without that object, every switch shows off.
        scConsent.setChecked(userProfile.getReceivePromotion() != null && userProfile.getReceivePromotion().isAll());
        scConsent.setOnClickListener(v -> onConsentClicked(v));
        scFortress.setOnClickListener(v -> onFortressClicked(v));
        scPNS.setOnClickListener(v -> onPNSClicked(v));
        scWatsons.setOnClickListener(v -> onWatsonsClicked(v));
        scExternal.setOnClickListener(v -> onExternalClicked(v));

        // Without a receivePromotion object, all four promotion switches show as off.
        scWatsons.setChecked(userProfile.getReceivePromotion() != null && userProfile.getReceivePromotion().isWatsons());
        scPNS.setChecked(userProfile.getReceivePromotion() != null && userProfile.getReceivePromotion().isTelvovex());
        scFortress.setChecked(userProfile.getReceivePromotion() != null && userProfile.getReceivePromotion().isFortress());
        scExternal.setChecked(userProfile.getReceivePromotion() != null && userProfile.getReceivePromotion().isExternal());

        scAddress.setChecked(userProfile.isPhysicalStore());
        // A checked-change listener fires on any change of state after it is attached, including
        // calls to setChecked, not only taps.
        scAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                profileChanged = true;
                btn_right.setVisibility(View.VISIBLE);
            }
        });

        // The base label shows for a subscribed member without the VIP flag, and the VIP label
        // when both flags are set. When not subscribed, the row is hidden even if the VIP flag is
        // set.
        if (!userProfile.isIclubSubcribeVIP() && userProfile.isIclubSubcribe()) {
            rliClub.setVisibility(View.VISIBLE);
            txtiClub.setText(getString(R.string.account_profile_page_sub_clubs_base));
        } else if (userProfile.isIclubSubcribeVIP() && userProfile.isIclubSubcribe()) {
            rliClub.setVisibility(View.VISIBLE);
            txtiClub.setText(getString(R.string.account_profile_page_sub_clubs_VIP));
        } else {
            rliClub.setVisibility(View.GONE);
        }

        // Reads the visibility set just above, so this check must come after the club row logic.
        if (rlBebeClub.getVisibility() != View.VISIBLE && rliClub.getVisibility() != View.VISIBLE) {
            llSubClub.setVisibility(View.GONE);
        } else {
            llSubClub.setVisibility(View.VISIBLE);
        }

        // The flag is cleared before the click, so the children section opens only once per
        // club subscription.
        if (AppState.isClubSubscribed) {
            AppState.isClubSubscribed = false;
            ghChildren.performClick();
        }

        // Clearing focus after the rebuild keeps any one field from holding focus, along with the
        // keyboard that comes with it.
        getActivity().getWindow().getDecorView().clearFocus();
    }

    /**
     * One watcher is shared by every text field. Any change after a field's text is edited marks
     * the page as changed and shows the save button.
     */
    public TextWatcher textChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            profileChanged = true;
            btn_right.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Writes a null value as "" so a field does not keep text from an earlier build.
     */
    public void setHeaderText(TextViewWithHeader editText, String contect) {
        if (contect != null) {
            editText.setText(contect);
            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + editText.getText().toString() + ", " + editText.getEditTextView().getText().toString() + ", " +
                    contect);
        } else {
            editText.setText("");
        }
    }

    /**
     * The enabled state is set only when a birthday is stored, so an empty slot's picker keeps
     * whatever state it had. A stored date is parsed as MM/dd/yyyy and shown as MM/yyyy; for
     * example "12/01/2015" becomes "12/2015".
     */
    public void setBirthdayHeader(String birthday, DatePickerWithHeader datePicker, boolean isEnable) {
        if (!TextUtils.isEmpty(birthday)) {
            datePicker.setEnabled(isEnable);
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            Date date;
            String formattedTime = "";
            try {
                date = formatter.parse(birthday);
                formatter = new SimpleDateFormat("MM/yyyy");
                formattedTime = formatter.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePicker.setText(formattedTime);
        } else {
            datePicker.setText("");
        }
    }

    /**
     * Fills customSpinner with the display texts of the response and selects the entry whose text
     * or key equals text. A null text, a field the profile does not have, matches no entry.
     */
    public void populateSpinner(MyAccountProfileConstantStringResponse constantStringResponse,
                                String reqCode, String text, String constantKey, CustomSpinner customSpinner) {
        // A null text becomes "" so the equals checks below cannot throw. When several entries
        // match, the last one wins.
        if (text == null) text = "";
        int typrPos = 0;
        String constantKeyNew = constantKey;
        if (text.equals(kid1Gender)) {
            DebugLog.logError("typrffff", "typrffff:" + constantKey);
        }
        if (constantStringResponse != null ) {
            List<String> typeSelectorArr = new ArrayList<>();
            for (int i = 0; i < constantStringResponse.getData().size(); i++) {
                typeSelectorArr.add(constantStringResponse.getData().get(i).getText());
                DebugLog.logError("typr", "typr:" + reqCode + ", " + text + ", " + constantStringResponse.getData().get(i).getText()
                        + ", " + text.equals(constantStringResponse.getData().get(i).getText()));
                // The profile value may hold either the display text or the key
                if (text.equals(constantStringResponse.getData().get(i).getText())) {
                    typrPos = i;
                    constantKeyNew = constantStringResponse.getData().get(i).getKey();
                } else if (text.equals(constantStringResponse.getData().get(i).getKey())) {
                    typrPos = i;
                    constantKeyNew = constantStringResponse.getData().get(i).getKey();
                }
            }

            String[] simpleArray = new String[typeSelectorArr.size()];
            simpleArray = typeSelectorArr.toArray(simpleArray);
            DebugLog.logError("setUpSpinner", "setUpSpinner:" + reqCode + ", " +
                    (constantKeyNew == null ? "" : constantKeyNew) + ", " + typrPos);

            // The key passed in decides the fallback. If nothing matches but constantKey is
            // non-empty, the spinner still selects position 0; if it is empty, the spinner shows
            // empty default text with no selection.
            if (!TextUtils.isEmpty(constantKeyNew)) {
                customSpinner.setupSpinner(reqCode, simpleArray);
                customSpinner.setEditedSelection(typrPos);
            } else {
                customSpinner.setDefaultText("");
                customSpinner.setupSpinner(reqCode, simpleArray);

            }
        }
    }

    /**
     * This is the eleventh counted event. After a change result, it rebuilds the views on its own,
     * because the count stops at 10 when onResume does not replay the profile.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        eventCount++;
        // Success means a status code from 1000 to 1999. The profile is then saved to AppState and
        // Hawk for setUpViews and the profile image.
        if (event.isSuccess() && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            userProfileEvent = event;
            AppState.setUserProfile(event.getResponse().getEntireUserProfile().getUserProfile());
            AppState.setMoneyBackBalance(event.getResponse().getEntireUserProfile().getMoneyBackBalance());
            Hawk.put("ENTIRE_USER_PROFILE", event.getResponse().getEntireUserProfile());
            // moneyBackId is set here, so the lock and count keys name the right member from now
            // on, and the stored failure count is loaded straight after.
            moneyBackId = event.getResponse().getEntireUserProfile().getUserProfile().getMoneyBackId();

            failedAttempts = getLockAttemptCount();
            allowChangeMobile = event.getResponse().getEntireUserProfile().getUserProfile().isAllowChangeMobile();
            allowChangeEmail = event.getResponse().getEntireUserProfile().getUserProfile().isAllowChangeEMail();
            DebugLog.logError("HideLoad", "UserProfileResponseEvent:" + allowChangeMobile + allowChangeEmail);
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }

        if (eventCount == 11) {
            eventCount = 0;
            hideLoading();
            setUpViews();
        } else if (resultReturned) {
            hideLoading();
            setUpViews();
        }
        // Cleared in every case, so only the first profile response after a change result skips
        // the count.
        resultReturned = false;

        if (welveNiaRequested || entryPoint.equalsIgnoreCase("MY_PROFILE_DIGITAL_RECEIPT")) {
            // The offset is the sum of the heights of the sections above the receipt area, so it
            // is correct only once layout has measured them. The app bar is collapsed first, and
            // the scroll is posted so it runs after the current pass.
            int scrollToOffset = llPersonalInformation.getHeight() + llContactAddress.getHeight() + btnOtherInformation.getHeight() +
                    csMaritalStatus.getHeight() + csOccupation.getHeight() + csEducationLevel.getHeight() + csNationality.getHeight();
            app_bar_layout.setExpanded(false);
            svRoot.post(new Runnable() {
                @Override
                public void run() {
                    svRoot.smoothScrollTo(0, scrollToOffset);
                }
            });
        }

        if (entryPoint.equalsIgnoreCase("MY_PROFILE_OPT_IN_OUT")) {
            // Adds the receipt row height plus 15 px to land on the promotion switches below it.
            int scrollToOffset = llPersonalInformation.getHeight() + llContactAddress.getHeight() + btnOtherInformation.getHeight() +
                    csMaritalStatus.getHeight() + csOccupation.getHeight() + csEducationLevel.getHeight() + csNationality.getHeight() + rlWelveNia.getHeight() +
                    15;
            app_bar_layout.setExpanded(false);
            svRoot.post(new Runnable() {
                @Override
                public void run() {
                    svRoot.smoothScrollTo(0, scrollToOffset);
                }
            });
        }
    }

    /**
     * The changed state and save button are cleared on failure as well, so a failed save leaves
     * the edits on screen without a save button until another edit is made.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserProfileResponseEvent event) {
        hideLoading();
        profileChanged = false;
        btn_right.setVisibility(View.GONE);
        DebugLog.logError("UpdateUserProfile", "UpdateUserProfile:donedone12321321");
        if (event.isSuccess()) {
            DebugLog.logError("UpdateUserProfile", "UpdateUserProfile:donedone");
            // On success, the preference list, the pending edits and the birthday flags are
            // cleared. The views are then rebuilt from the saved profile, which disables pickers
            // that now hold a stored date.
            Hawk.delete("PROFILE_PREFERENCE");
            pendingProfile = null;
            dateOfBirthChanged = false;
            kid1BirthdayChanged = false;
            kid2BirthdayChanged = false;
            kid3BirthdayChanged = false;
            kid4BirthdayChanged = false;
            AppState.setUserProfile(event.getResponse().getEntireUserProfile().getUserProfile());
            setUpViews();
            SimpleDialogFragment updateResultDialog = new SimpleDialogFragment();
            updateResultDialog.setCancelable(false);
            updateResultDialog.setDialogType(1);
            updateResultDialog.setMessage(getString(R.string.my_account_main_page_account_detail_update_success));
            // Closing the success dialog asks the activity to go back. By then profileChanged is
            // false, so the unsaved-changes dialog does not appear.
            updateResultDialog.setCloseListener(v -> {
                updateResultDialog.dismiss();
                AppState.isGeneralDialogShowing = false;
                getActivity().onBackPressed();
            });
            updateResultDialog.show(getHostFragmentManager(), "");
            Bundle bundle = new Bundle();
            AnalyticsEvents.logEvent(getActivity(), "ProfileUpdateEvent", bundle);
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        DebugLog.logError("AccountProfileNotSaveEvent", "AccountProfileNotSaveEvent123:" +
                event.isPreviousInfo() + ", " + event.getReqCode() + ", " + event.getText());

        // A selection that only restores the previous value is not an edit, unless edits are
        // pending from onPause. Any other selection marks the page as changed.
        if (event.isPreviousInfo() && pendingProfile == null) {
            profileChanged = false;
            btn_right.setVisibility(View.GONE);
        } else {
            profileChanged = true;
            btn_right.setVisibility(View.VISIBLE);
        }

        // Each branch turns the spinner position into a key by indexing the same list the spinner
        // was filled from. The position must therefore match that list's order.
        if (event.getReqCode().equals(TITLE)) {
            if (titleResponse != null) {
                titleKey = titleResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(GENDER)) {
            if (genderResponse != null){
                genderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKey", "spGenderKey:" + genderKey);
            }

        } else if (event.getReqCode().equals(EDUCATION)) {
            if (educationResponse != null) {
                educationKey = educationResponse.getData().get(event.getPosition()).getKey();
            }
            DebugLog.logError("spEducationKey", "spEducationKey:" + educationKey);
        } else if (event.getReqCode().equals(VOCATION)) {
            if (vocationResponse != null){
                vocationKey = vocationResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(MARITAL)) {
            if (maritalResponse != null){
                maritalKey = maritalResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(DISTRICT)) {
            // Rebuilds the same region-filtered list that loadDistricts used, so the position
            // points at the same district. For example, position 1 in a region whose districts are
            // [North, South] gives South's id.
            if (districtResponse != null && !TextUtils.isEmpty(regionId)) {
                List<DistrictResponse.Data> data = new ArrayList<>();
                for(int i = 0; i < districtResponse.getData().size(); i++) {
                    if (districtResponse.getData().get(i).getRegionId().equals(regionId)) {
                        data.add(districtResponse.getData().get(i));
                    }
                }
                districtId = data.get(event.getPosition()).getId();
            }
            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + districtId);
        } else if (event.getReqCode().equals(REGION)) {
            // A new region clears the district choice and reloads the district spinner for that
            // region.
            if (regionResponse != null){
                regionId = regionResponse.getData().get(event.getPosition()).getId();
                districtId = "";
                districtName = "";
                loadDistricts(regionResponse.getData().get(event.getPosition()).getId());
                DebugLog.logError("spRegionKeyspRegionKey", "spRegionKeyspRegion:" + regionId);
            }
        } else if (event.getReqCode().equals(LANGUAGE_PREFERRED)) {
            // Position 0 gives "en" and position 1 gives "zt", matching the two language labels.
            languageKey = languageCodes[event.getPosition()];
        } else if (event.getReqCode().equals(NO_OF_CHILD)) {
            // The count is the position itself, so the three-or-more entry sends "3".
            noOfChildKey = event.getPosition() + "";
        } else if (event.getReqCode().equals(kid1Gender)) {
            if (genderResponse != null) {
                kid1GenderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid1Key", "spGenderKid1Key:" + kid1GenderKey);
            }
        } else if (event.getReqCode().equals(kid2Gender)) {
            if (genderResponse != null) {
                kid2GenderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid2Key", "spGenderKid2Key:" + kid2GenderKey);
            }
        } else if (event.getReqCode().equals(kid3Gender)) {
            if (genderResponse != null) {
                kid3GenderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid3Key", "spGenderKid3Key:" + kid3GenderKey);
            }
        } else if (event.getReqCode().equals(kid4Gender)) {
            if (genderResponse != null) {
                kid4GenderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid4Key", "spGenderKid4Key:" + kid4GenderKey);
            }
        } else if (event.getReqCode().equals(NATIONALITY)) {
            if (nationalityResponse != null){
                nationalityKey = nationalityResponse.getData().get(event.getPosition()).getKey();
            }
        }
    }

    /**
     * Animates the section that belongs to the header. Only the children section records its
     * state, which lets setUpViews restore it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GeneralHeaderExpandEvent event) {
        if (event.getReqCode().equals(REGULARLY_VISIT)) {
            if (event.isExpand()) {
                Utils.expand(llRegularlyVisit);
            } else {
                Utils.collapse(llRegularlyVisit);
            }
        } else if (event.getReqCode().equals(FAV_PRODUCT_CATE)) {
            if (event.isExpand()) {
                Utils.expand(llFavProductCate);
            } else {
                Utils.collapse(llFavProductCate);
            }
        } else if (event.getReqCode().equals(FAV_CUISINE_STYLE)) {
            if (event.isExpand()) {
                Utils.expand(llFavCuisineStyle);
            } else {
                Utils.collapse(llFavCuisineStyle);
            }
        } else if (event.getReqCode().equals(KIDS_BIRTHDAY)) {
            if (event.isExpand()) {
                Utils.expand(llBirthdayKids);
                birthdayKidsExpanded = true;
            } else {
                Utils.collapse(llBirthdayKids);
                birthdayKidsExpanded = false;
            }

        }
    }

    /**
     * Refreshes the summary text of the list that was tapped. Any tap, including one on the
     * regularly visit list, counts as an edit.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AccountProfileFavListAdapterOnClickEvent event) {
        // The fav product and cuisine branches assume their adapter exists. That holds only if
        // setUpViews built it from a non-empty list.
        if (!event.getType().equals(REGULARLY_VISIT)) {
            if (event.getType().equals(FAV_PRODUCT_CATE)) {
                txtFavProductCate.setText(favProductAdapter.getSelectedText());
            } else if (event.getType().equals(FAV_CUISINE_STYLE)) {
                txtFavCuisineStyle.setText(favCuisineAdapter.getSelectedText());
            }
        }
        profileChanged = true;
        btn_right.setVisibility(View.VISIBLE);
    }

    /**
     * Records which picker changed so setUpViews keeps that picker enabled on the next build, and
     * marks the page as changed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MonthYearPickerDialogOnSelectedDateEvent event) {
        if (event.getReqCode().equals(TVH_BIRTHDAY)) {
            dateOfBirthChanged = true;
        } else if (event.getReqCode().equals(TVH_BIRTHDAY_KID1)) {
            kid1BirthdayChanged = true;
        } else if (event.getReqCode().equals(TVH_BIRTHDAY_KID2)) {
            kid2BirthdayChanged = true;
        } else if (event.getReqCode().equals(TVH_BIRTHDAY_KID3)) {
            kid3BirthdayChanged = true;
        } else if (event.getReqCode().equals(TVH_BIRTHDAY_KID4)) {
            kid4BirthdayChanged = true;
        }
        profileChanged = true;
        btn_right.setVisibility(View.VISIBLE);
    }

    /**
     * Answers the request code 1002 sent from imgProfileOnClick. Both permissions start as granted
     * and the results then override them, so a permission that was not asked for, because it was
     * already granted, still counts. An empty result array means the request was interrupted, and
     * nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1002) {
            Map<String, Integer> perms = new HashMap<String, Integer>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openPicCameraFragment();
                } else {
                    showErrorDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    /**
     * Routes through the activity so the unsaved-changes check in onBackPressed applies.
     */
    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Request code 60 is the change screen opened from the token handler. After a successful
     * change, the same change is blocked locally and the profile is fetched again. resultReturned
     * makes that response rebuild the views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60 && resultCode == Activity.RESULT_OK) {
            resultReturned = true;
            if (changeType == 1) {
                allowChangeEmail = false;
            } else if (changeType == 2) {
                allowChangeMobile = false;
            }

            showLoading();

            // Without a cached entire profile, no fetch is sent, and the loading overlay shown
            // above stays visible.
            if (entireUserProfile != null) {
                ApiClient.getInstance(getContext()).fetchUserProfile(AppState.languageCode,
                        entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());

            }
        }
    }

    public void openPicCameraFragment() {
        AccountProfilePicCameraFragment fragment = new AccountProfilePicCameraFragment();
        replaceFragment(fragment, getContainerId());
    }

    /**
     * Sends the whole form in one updateProfile call. Spinners are sent as their saved keys, dates
     * as MM/01/yyyy, children as JSON, and preferences as comma-joined keys. The answer arrives as
     * an UpdateUserProfileResponseEvent.
     */
    @OnClick(R.id.btn_right)
    public void btnRightOnClick() {
        hideKeyboard();
        if (userProfile == null || entireUserProfile == null) return;
        DebugLog.logError("entireUserProfile", "entireUserProfile12312:" +
                (entireUserProfile == null));
        showLoading();
        DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + districtId + ", spRegionKey:" +  regionId + ", spMaritalKey:" +
                maritalKey + ", spVocationKey:" + vocationKey + ", spEducationKey:" + educationKey);
        String birthdate = userProfile.getBirthday();
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthdate = tvhDateOfBirth.getMonthStr() + "/01" + "/" + tvhDateOfBirth.getYearStr();
        }

        // A preference list in Hawk takes priority, even an empty one, which sends "". Only when
        // there is none are the profile's preferences used, and then only those whose value is
        // "true".
        List<MyAccountProfileConstantStringResponse.Data> constantStringResponse = (List<MyAccountProfileConstantStringResponse.Data>)
                Hawk.get("PROFILE_PREFERENCE");
        ArrayList<String> preferenceResp = new ArrayList<>();
        if (constantStringResponse != null) {
            if (constantStringResponse.size() > 0) {
                for (int i = 0; i < constantStringResponse.size(); i++) {
                    preferenceResp.add(constantStringResponse.get(i).getKey());
                }
            }
        } else {
            if (userProfile.getUserPreference() != null) {
                DebugLog.logError("preferenceStr", "preferenceStr:================================================");
                for (int i = 0; i < userProfile.getUserPreference().size(); i++) {
                    DebugLog.logError("preferenceStr", "preferenceStr:" + userProfile.getUserPreference().get(i).getKey() +
                            ", " + userProfile.getUserPreference().get(i).getValue());
                    if (userProfile.getUserPreference().get(i).getValue().equals("true")) {
                        preferenceResp.add(userProfile.getUserPreference().get(i).getKey());
                    }
                }
            }
        }

        String preferenceStr;
        if (preferenceResp.size() == 0) {
            preferenceStr = "";
        } else {
            // The list's toString is stripped of its brackets and comma-space separators. For
            // example, keys [A, B] give "[A, B]" and then "A,B".
            preferenceStr = preferenceResp.toString().replace("[", "").replace("]", "").replace(", ",",");
        }

        DebugLog.logError("preferenceStr", "preferenceStr:" + preferenceStr);

        String favCuisineStr;
        String favProductStr;

        if (favCuisineAdapter != null)
            favCuisineStr = favCuisineAdapter.getSelectedKeys();
        else
            favCuisineStr = "";
        if (favProductAdapter != null)
            favProductStr = favProductAdapter.getSelectedKeys();
        else
            favProductStr = "";

        // The member id is lowercased before sending, and the login token comes from the cached
        // entire profile.
        ApiClient.getInstance(getActivity()).updateProfile(entireUserProfile.getUserProfile().getMoneyBackId().toLowerCase(),
                entireUserProfile.getLoginToken().getLoginToken().toString(),
                null, tvhFirstName.getText().toString(),
                tvhLastName.getText().toString(),
                birthdate, genderKey,
                tvhAddress1.getText(), tvhAddress2.getText(),
                districtId, regionId, maritalKey, vocationKey, educationKey,
                languageKey, tvhEmail.getText().trim(), titleKey,
                scWatsons.isChecked(), scPNS.isChecked(), scFortress.isChecked(),
                scAddress.isChecked(), preferenceStr, noOfChildKey, favCuisineStr, favProductStr, getChildListJson(),
                nationalityKey, scExternal.isChecked(), scConsent.isChecked(), scWelveNia.isChecked());
    }

    /**
     * Looks up keys in the gender list only and returns the first entry whose display text
     * matches. It returns "" when the list is missing, the text is empty, or nothing matches.
     */
    public String getKeyByText(String text) {
        if (genderResponse != null){
            if (!TextUtils.isEmpty(text)) {
                for (int i = 0; i < genderResponse.getData().size(); i++) {
                    if (text.equals(genderResponse.getData().get(i).getText())) {
                        return genderResponse.getData().get(i).getKey();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reverse of getKeyByText over the same gender list, with the same "" result when nothing is
     * found.
     */
    public String getTextByKey(String key) {
        if (genderResponse != null){
            if (!TextUtils.isEmpty(key)) {
                for (int i = 0; i < genderResponse.getData().size(); i++) {
                    if (key.equals(genderResponse.getData().get(i).getKey())) {
                        return genderResponse.getData().get(i).getText();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Starts from the profile's child list padded to four slots and overwrites each slot from its
     * form fields by position. addAll copies references, so these writes also change the child
     * objects held by userProfile.
     */
    public String getChildListJson () {
        List<ChildList> childList = new ArrayList<ChildList>();
        List<ChildList> newChildList = new ArrayList<ChildList>();
        if (userProfile.getChildList() != null)
            childList.addAll(userProfile.getChildList());
        while (childList.size() != 4)
            childList.add(new ChildList());

        if (childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                switch (i) {
                    case 0:
                        childList.get(i).setId(childList.get(i).getId());
                        // The birthday is replaced only when the picker has both month and year.
                        // Otherwise the stored birthday is kept, while name and gender are always
                        // taken from the fields.
                        if (!TextUtils.isEmpty(tvhBirthdayKids1.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids1.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids1.getMonthStr() + "/01/" + tvhBirthdayKids1.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids1.getText());
                        childList.get(i).setGender(getKeyByText(csGenderKids1.getText()));
                        break;
                    case 1:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids2.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids2.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids2.getMonthStr() + "/01/" + tvhBirthdayKids2.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids2.getText());
                        childList.get(i).setGender(getKeyByText(csGenderKids2.getText()));
                        break;
                    case 2:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids3.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids3.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids3.getMonthStr() + "/01/" + tvhBirthdayKids3.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids3.getText());
                        childList.get(i).setGender(getKeyByText(csGenderKids3.getText()));
                        break;
                    case 3:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids4.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids4.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids4.getMonthStr() + "/01/" + tvhBirthdayKids4.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids4.getText());
                        childList.get(i).setGender(getKeyByText(csGenderKids4.getText()));
                        break;
                }
                // Only send children that have at least one field filled in
                if (!TextUtils.isEmpty(childList.get(i).getGender()) ||
                        !TextUtils.isEmpty(childList.get(i).getFirstName()) ||
                        !TextUtils.isEmpty(childList.get(i).getBirthDay())) {
                    // Slots left fully empty are dropped. For example, if only slots one and three
                    // are filled, the JSON holds two children, each keeping the id stored for its
                    // slot.
                    newChildList.add(childList.get(i));
                }
            }
        }
        DebugLog.logError("childList", "childListffffsize:" + newChildList.size());
        DebugLog.logError("childList", "childListffff:" + new Gson().toJson(newChildList));
        return new Gson().toJson(newChildList);
    }

    /**
     * Opens the preference page with the profile's current preferences. A list stored under
     * PROFILE_PREFERENCE is what onResume and btnRightOnClick treat as edited preferences.
     */
    @OnClick(R.id.btnPreference)
    public void btnPreference() {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/my-profile/interests");
        AccountProfilePreferenceFragment fragment = new AccountProfilePreferenceFragment();
        if (userProfile != null && userProfile.getUserPreference() != null) {
            fragment.userPreferences = userProfile.getUserPreference();
        }
        addFragment(fragment, getContainerId(), true);
    }

    @OnClick(R.id.btn_reset_email)
    public void btnResetEmail() {
        // Any tap for which ThrottleGate.isTooSoon() returns true is ignored.
        if (ThrottleGate.isTooSoon()) return;
        // Verification starts only when the change is allowed and no lock is active.
        // isAccountLocked shows its own dialog when it returns true.
        if (allowChangeEmail) {
            if (!isAccountLocked()) {
                // changeType is set before the dialog opens because the verification callbacks
                // read it to choose the change action.
                changeType = 1;
                showVerificationDialog();
            }
        } else {
            showGeneralDialogWithButton(
                    getString(R.string.general_oops),
                    getString(R.string.change_month_email),
                    getString(R.string.general_ok2)
            );
        }
    }

    @OnClick(R.id.btn_reset_mobile)
    public void btnResetMobile() {
        // Same gates as the email button, with changeType 2 so the flow asks for a CHANGE_MOBILE
        // token.
        if (ThrottleGate.isTooSoon()) return;
        if (allowChangeMobile) {
            if (!isAccountLocked()) {
                changeType = 2;
                showVerificationDialog();
            }
        } else {
            showGeneralDialogWithButton(
                    getString(R.string.general_oops),
                    getString(R.string.change_month_mobile),
                    getString(R.string.general_ok2)
            );
        }
    }

    /**
     * Password reset opens straight away in MemberBaseActivity, with no verification or lock check
     * here.
     */
    @OnClick(R.id.btn_reset_pwd)
    public void btnResetPwd() {
        if (ThrottleGate.isTooSoon()) return;
        AnalyticsEvents.logScreenView(getActivity(), "my-account/my-profile/change-password");
        Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
        intent.putExtra("fragment", "ResetPwd");
        startActivity(intent);
    }

    /**
     * Adds the subscribe page on top of this one, so going back returns to the form.
     */
    @OnClick(R.id.btnDoveClubSub)
    public void btnDoveClubSubOnClick() {
        AccountProfileSubscribeFragment accountProfileSubscribeFragment = new AccountProfileSubscribeFragment();

        addFragment(accountProfileSubscribeFragment, getContainerId(), true);
    }

    /**
     * Ends by replacing this page with the subscribe page and showBebeClub set, unlike the add
     * used by btnDoveClubSubOnClick.
     */
    public void proceedAfterSave() {
        String birthdate = userProfile.getBirthday();
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthdate = tvhDateOfBirth.getMonthStr() + "/01" + "/" + tvhDateOfBirth.getYearStr();
        }

        // The default empty list means a missing Hawk entry takes the profile-preference branch,
        // the same as an empty one.
        List<MyAccountProfileConstantStringResponse.Data> constantStringResponse = (List<MyAccountProfileConstantStringResponse.Data>)
                Hawk.get("PROFILE_PREFERENCE", new ArrayList<MyAccountProfileConstantStringResponse.Data>());
        ArrayList<String> preferenceResp = new ArrayList<>();
        if (constantStringResponse != null && constantStringResponse.size() > 0) {
            for (int i = 0; i < constantStringResponse.size(); i++) {
                preferenceResp.add(constantStringResponse.get(i).getKey());
            }
        } else {
            if (userProfile.getUserPreference() != null) {
                DebugLog.logError("preferenceStr", "preferenceStr:================================================");
                for (int i = 0; i < userProfile.getUserPreference().size(); i++) {
                    DebugLog.logError("preferenceStr", "preferenceStr:" + userProfile.getUserPreference().get(i).getKey() +
                            ", " + userProfile.getUserPreference().get(i).getValue());
                    if (userProfile.getUserPreference().get(i).getValue().equals("true")) {
                        preferenceResp.add(userProfile.getUserPreference().get(i).getKey());
                    }
                }
            }
        }

        String preferenceStr;
        if (preferenceResp.size() == 0) {
            preferenceStr = "";
        } else {
            preferenceStr = preferenceResp.toString().replace("[", "").replace("]", "").replace(", ",",");
        }

        DebugLog.logError("preferenceStr", "preferenceStr:" + preferenceStr);

        String favCuisineStyle;
        String favProductCate;

        if (favCuisineAdapter != null)
            favCuisineStyle = favCuisineAdapter.getSelectedKeys();
        else
            favCuisineStyle = "";
        if (favProductAdapter != null)
            favProductCate = favProductAdapter.getSelectedKeys();
        else
            favProductCate = "";

        AccountProfileSubscribeFragment accountProfileSubscribeFragment = new AccountProfileSubscribeFragment();
        accountProfileSubscribeFragment.showBebeClub = true;
        replaceFragment(accountProfileSubscribeFragment, getContainerId());
    }

    /**
     * With unsaved edits, asks for confirmation first; yes clears profileChanged and moves on
     * without saving, and no keeps the page open.
     */
    @OnClick(R.id.btnBeBeClubSub)
    public void btnBeBeClubSubOnClick() {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/my-profile/join-bebe-club");
        if (profileChanged) {
            final SimpleDialogFragment d = new SimpleDialogFragment();
            d.setDialogType(2);
            d.setCancelText(getString(R.string.general_no));
            d.setConfirmTextAlt(getString(R.string.general_yes));
            d.setCancelable(false);
            d.setTitle(getString(R.string.account_profile_page_not_saved_title));
            d.setMessage(getString(R.string.account_profile_page_not_saved_msg));
            d.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            d.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profileChanged = false;
                    d.dismiss();
                    proceedAfterSave();
                }
            });
            d.show(getActivity().getSupportFragmentManager(), "");
        } else {
            proceedAfterSave();
        }
    }

    /**
     * Asks only for the permissions not yet granted, using request code 1002, which
     * onRequestPermissionsResult matches. When nothing is missing, or on versions before M where
     * permissions are granted at install, the camera page opens straight away.
     */
    @OnClick(R.id.imgProfile)
    public void imgProfileOnClick() {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/my-profile/profile-picture");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<String>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                requestPermissions(params, 1002);
            } else {
                openPicCameraFragment();
            }
        } else {
            openPicCameraFragment();
        }
    }
}
