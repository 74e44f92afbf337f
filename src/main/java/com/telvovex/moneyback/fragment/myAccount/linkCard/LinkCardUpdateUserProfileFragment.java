/*
 * Shows a member's profile as an editable form after a card is linked, and sends the edited
 * profile to the server. The form needs ten option lists (title, gender, vocation, education,
 * marital, nationality, income, cuisine, store, topic). onResume either replays the lists it
 * already holds or, after a one-second delay, requests them all again. The constant-event handler
 * counts replies and calls populateFields when the tenth arrives. Spinner and picker events post
 * selections back as option keys and flags. onPause copies the form into editedProfile, which
 * populateFields uses next time. Saving calls ApiClient.updateUserProfile; the update and profile
 * response handlers then show the dialog to link another card or leave.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfilePicCameraFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfilePreferenceFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfileSubscribeFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.ChildList;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import com.telvovex.moneyback.updateEvent.AccountProfileFavListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.AccountProfileNotSaveEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.GeneralHeaderExpandEvent;
import com.telvovex.moneyback.updateEvent.MonthYearPickerDialogOnSelectedDateEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.NonScrollableListView;
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

import common.app.AppContextHolder;
import com.orhanobut.hawk.Hawk;
import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.ui.adapter.FavorCuisineAdapter;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on AccountTabContainerFragment for navigation, containers, dialogs, keyboard hiding and
 * refreshActivity. Every subscriber uses ThreadMode.POSTING, so each handler runs on whatever
 * thread posted its event, and that thread touches the views directly.
 */
public class LinkCardUpdateUserProfileFragment extends AccountTabContainerFragment {



    /**
     * Shows only the mobile prefix: populateFields disables it and selects CN, HK or MO from the
     * stored prefix. onPause writes its text back as the prefix.
     */
    @BindView(R.id.spinner_account_tel)
    public CustomSpinner csPhone;

    @BindView(R.id.tvh_first_name)
    public TextViewWithHeader tvhFirstName;

    @BindView(R.id.tvh_last_name)
    public TextViewWithHeader tvhLastName;

    @BindView(R.id.tvh_account_info_email)
    public TextViewWithHeader tvhEmail;

    @BindView(R.id.tvh_my_profile_mobile_no)
    public TextViewWithHeader tvhMobile;

    @BindView(R.id.tvh_address1)
    public TextViewWithHeader tvhAddress1;

    @BindView(R.id.tvh_address2)
    public TextViewWithHeader tvhAddress2;

    @BindView(R.id.tvh_address_flat)
    public TextViewWithHeader tvhFlatRoom;

    @BindView(R.id.tvh_address_floor)
    public TextViewWithHeader tvhFloor;

    @BindView(R.id.tvh_address_block)
    public TextViewWithHeader tvhBlock;

    @BindView(R.id.tvh_building)
    public TextViewWithHeader tvhBuilding;

    @BindView(R.id.tvh_estate_name)
    public TextViewWithHeader tvhEstateName;

    @BindView(R.id.tvh_street_no)
    public TextViewWithHeader tvhStreetNo;

    @BindView(R.id.tvh_street_name)
    public TextViewWithHeader tvhStreetName;


    @BindView(R.id.spinner_region)
    public CustomSpinner csArea;

    @BindView(R.id.spinner_account_gender)
    public CustomSpinner csGender;

    @BindView(R.id.spinner_district)
    public CustomSpinner csDistrict;

    /**
     * Bound to the layout's spinner_account_district view, but populateFields fills it from the
     * education list and its selections arrive under educationKey.
     */
    @BindView(R.id.spinner_account_district)
    public CustomSpinner csEducationLevel;

    @BindView(R.id.spinner_title)
    public CustomSpinner csTitle;

    @BindView(R.id.spinner_no_Of_child)
    public CustomSpinner csNoChildren;

    /**
     * Month/year picker for the member's birthday. Its month and year strings become an MM/01/yyyy
     * date when saving and in onPause.
     */
    @BindView(R.id.tvh_account_info_age)
    public DatePickerWithHeader tvhDateOfBirth;

    @BindView(R.id.spinner_language_preferred)
    public CustomSpinner csLangPreferred;


    @BindView(R.id.img_profile)
    public PureCircleImageView imgProfile;

    /**
     * Four fixed child slots. Slot n matches index n-1 of the child list in populateFields,
     * buildChildListJson and onPause.
     */
    @BindView(R.id.spinner_gender_kids_1)
    public CustomSpinner csGenderKids1;

    @BindView(R.id.spinner_gender_kids_2)
    public CustomSpinner csGenderKids2;

    @BindView(R.id.spinner_gender_kids_3)
    public CustomSpinner csGenderKids3;

    @BindView(R.id.spinner_gender_kids_4)
    public CustomSpinner csGenderKids4;

    
    @BindView(R.id.tvh_name_kids_1)
    public TextViewWithHeader tvhNameKids1;

    @BindView(R.id.tvh_name_kids_2)
    public TextViewWithHeader tvhNameKids2;

    @BindView(R.id.tvh_name_kids_3)
    public TextViewWithHeader tvhNameKids3;

    @BindView(R.id.tvh_name_kids_4)
    public TextViewWithHeader tvhNameKids4;

    @BindView(R.id.tvh_account_info_age_kids_1)
    public DatePickerWithHeader tvhBirthdayKids1;

    @BindView(R.id.tvh_account_info_age_kids_2)
    public DatePickerWithHeader tvhBirthdayKids2;

    @BindView(R.id.tvh_account_info_age_kids_3)
    public DatePickerWithHeader tvhBirthdayKids3;

    @BindView(R.id.tvh_account_info_age_kids_4)
    public DatePickerWithHeader tvhBirthdayKids4;


    @BindView(R.id.spinner_marital_status)
    public CustomSpinner csMaritalStatus;

    @BindView(R.id.spinner_carowner)
    public CustomSpinner csCarOwner;

    @BindView(R.id.spinner_it_pet_owner)
    public CustomSpinner csPetOwner;

    @BindView(R.id.spinner_it_hire_domestic_helper)
    public CustomSpinner csHiredDomesticHelper;

    @BindView(R.id.spinner_it_occupation)
    public CustomSpinner csOccupation;

    @BindView(R.id.spinner_nationality)
    public CustomSpinner csNationality;

    @BindView(R.id.spinner_household_income)
    public CustomSpinner csHouseholdIncome;

    @BindView(R.id.spinner_household_size)
    public CustomSpinner csHouseholdSize;

    @BindView(R.id.spinner_age_group)
    public CustomSpinner csAgeGroup;


    /**
     * Made visible by showLoadingLayout and hidden by hideLoadingLayout; the loading field mirrors
     * its state.
     */
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;

    @BindView(R.id.ll_be_be_club_sub)
    public LinearLayout btnBeBeClubSub;

    @BindView(R.id.btn_con_n_save)
    public GeneralButton btnConNSave;

    @BindView(R.id.btn_other_preferences)
    public GeneralHeader btnOtherPreferences;

    @BindView(R.id.btn_other_Information)
    public GeneralHeader btnOtherInformation;

    @BindView(R.id.sc_watsons)
    public SwitchCompat scWatsons;

    @BindView(R.id.sc_pns)
    public SwitchCompat scPNS;

    @BindView(R.id.sc_fortress)
    public SwitchCompat scFortress;

    @BindView(R.id.sc_external)
    public SwitchCompat scExternal;

    /**
     * Tied to the four promotion switches by the listeners set up in populateFields: consent and
     * any promotion cannot both stay on through the switches.
     */
    @BindView(R.id.sc_consent)
    public SwitchCompat scConsent;

    @BindView(R.id.sv_root)
    public NestedScrollView svRoot;

    @BindView(R.id.spinner_dove_club_sub)
    public TextView txtDoveClubSub;

    @BindView(R.id.spinner_be_be_club_sub)
    public TextView txtBeBeClubSub;

    @BindView(R.id.txt_iclub_club_sub)
    public TextView txtiClub;

    @BindView(R.id.rl_iclub_name_full)
    public RelativeLayout rliClub;

    @BindView(R.id.rl_bebe_club_name_full)
    public RelativeLayout rlBebeClub;

    @BindView(R.id.img_dove_club_sub_name)
    public ImageView imgDoveClubTick;

    @BindView(R.id.ll_sub_club)
    public LinearLayout llSubClub;

    /**
     * Bound to sc_count_link_card, but read and written only as the profile's physical-store flag.
     */
    @BindView(R.id.sc_count_link_card)
    public SwitchCompat scAddress;

    @BindView(R.id.img_bebe_club_sub_name)
    public ImageView imgBeBeClubTick;

    @BindView(R.id.btn_right)
    public Button btn_right;

    @BindView(R.id.btn_back)
    public Button btn_back;

    @BindView(R.id.txt_update_desc)
    public TextView txtUpdateDesc;

    @BindView(R.id.tv_in_tool_bar_title)
    public TextView txtInToolBarTitle;

    /**
     * These three sections and the kids' birthday section open and close through
     * GeneralHeaderExpandEvent, matched by the header keys below.
     */
    @BindView(R.id.ll_monthly_visit)
    public LinearLayout llRegularlyVisit;

    @BindView(R.id.ll_box)
    public LinearLayout llFavProductCate;

    @BindView(R.id.ll_list_view)
    public LinearLayout llFavCuisineStyle;

    @BindView(R.id.nclv_favor_products)
    public NonScrollableListView nclvFavProductCate;

    @BindView(R.id.nclv_cuisine_style)
    public NonScrollableListView nclvFavCuisineStyle;

    @BindView(R.id.gh_have_a_children)
    public GeneralHeader ghRegularlyVisit;

    @BindView(R.id.gh_known_your_children)
    public GeneralHeader ghFavProductCate;

    @BindView(R.id.gh_hip_brands)
    public GeneralHeader ghFavCuisineStyle;

    @BindView(R.id.gh_birthday_0_2)
    public GeneralHeader ghChildren;

    @BindView(R.id.ll_monthly_visit_kids)
    public LinearLayout llBirthdayKids;

    @BindView(R.id.txt_hk_favor_menu)
    public TextView txtFavProductCate;

    @BindView(R.id.txt_hk_store_reviews)
    public TextView txtFavCuisineStyle;

    public View rootView;

    /**
     * Read from Hawk in loadDistricts under a language-specific key. The district spinner handler
     * filters it again by selectedRegionId, so both must use the same list.
     */
    public DistrictResponse districtResponse;
    /**
     * Read from Hawk by language in populateFields. Its order gives the region spinner positions
     * that the region handler indexes.
     */
    public RegionResponse regionResponse;

    /**
     * Latest successful reply for each constant type. onResume replays all ten only when every one
     * is non-null; otherwise it requests them again.
     */
    public MyAccountProfileConstantStringResponseEvent titleEvent;
    public MyAccountProfileConstantStringResponseEvent genderEvent;
    public MyAccountProfileConstantStringResponseEvent vocationEvent;
    public MyAccountProfileConstantStringResponseEvent educationEvent;
    public MyAccountProfileConstantStringResponseEvent maritalEvent;

    /**
     * Option lists that populateFields and the spinner handler index by position. Each is null
     * until its data arrives, and a null list leaves its spinner unset.
     */
    public MyAccountProfileConstantStringResponse titleOptions;
    public MyAccountProfileConstantStringResponse genderOptions;
    public MyAccountProfileConstantStringResponse educationOptions;
    public MyAccountProfileConstantStringResponse vocationOptions;
    public MyAccountProfileConstantStringResponse maritalOptions;
    public MyAccountProfileConstantStringResponse nationalityOptions;
    public MyAccountProfileConstantStringResponse incomeOptions;
    public MyAccountProfileConstantStringResponse cuisineOptions;
    public MyAccountProfileConstantStringResponse storeOptions;
    public MyAccountProfileConstantStringResponse topicOptions;


    public MyAccountProfileConstantStringResponseEvent nationalityEvent;
    public MyAccountProfileConstantStringResponseEvent incomeEvent;
    public MyAccountProfileConstantStringResponseEvent cuisineEvent;
    public MyAccountProfileConstantStringResponseEvent storeEvent;
    public MyAccountProfileConstantStringResponseEvent topicEvent;


    public UserProfile userProfile;
    public EntireUserProfile entireUserProfile;

    /**
     * Each key serves as the request code of a spinner or header. The ten constant keys also serve
     * as the type names requested in clearCachedConstants. The first five are also the Hawk keys
     * read in populateFields, and they must equal the literal types tested in the constant
     * handler.
     */
    public final String languagePreferredKey = "LANGUAGE_PREFERRED";
    public final String districtKey = "DISTRICT";
    public final String regionKey = "REGION";

    public final String noOfChildKey = "NO_OF_CHILD";

    public final String titleKey = "TITLE";
    public final String genderKey = "GENDER";
    public final String vocationKey = "VOCATION";
    public final String educationKey = "EDUCATION";
    public final String maritalKey = "MARITAL";
    public final String nationalityKey = "NATIONALITY";
    public final String incomeKey = "INCOME";
    public final String cuisineKey = "CUISINE";
    public final String storeKey = "STORE";
    public final String topicKey = "TOPIC";
    /**
     * Request codes for the four child gender spinners.
     */
    public final String genderKid1Key = "GENDER_KID1";
    public final String genderKid2Key = "GENDER_KID2";
    public final String genderKid3Key = "GENDER_KID3";
    public final String genderKid4Key = "GENDER_KID4";

    /**
     * Request codes that the section headers send back in GeneralHeaderExpandEvent and the list
     * adapters send back in AccountProfileFavListAdapterOnClickEvent.
     */
    public final String regularlyVisitKey = "REGULARLY_VISIT";
    public final String favProductCateKey = "FAV_PRODUCT_CATE";
    public final String favCuisineStyleKey = "FAV_CUISINE_STYLE";
    public final String kidsBirthdayKey = "KIDS_BIRTHDAY";
    /**
     * Request codes that the month/year pickers send back in
     * MonthYearPickerDialogOnSelectedDateEvent.
     */
    public final String tvhBirthdayKey = "TVH_BIRTHDAY";
    public final String tvhBirthdayKid1Key = "TVH_BIRTHDAY_KID1";
    public final String tvhBirthdayKid2Key = "TVH_BIRTHDAY_KID2";
    public final String tvhBirthdayKid3Key = "TVH_BIRTHDAY_KID3";
    public final String tvhBirthdayKid4Key = "TVH_BIRTHDAY_KID4";

    /**
     * Set when a picker reports a chosen date. When populateFields fills a picker with a stored
     * birthday, the picker stays enabled only if its flag is set. A successful update clears all
     * five.
     */
    public boolean dateOfBirthChanged = false;
    public boolean kid1BirthdayChanged = false;
    public boolean kid2BirthdayChanged = false;
    public boolean kid3BirthdayChanged = false;
    public boolean kid4BirthdayChanged = false;
    /**
     * Remembers whether the kids' birthday section is open, so populateFields reopens it after the
     * form is rebuilt.
     */
    public boolean kidsBirthdayExpanded = false;

    /**
     * Position i of the language spinner maps to languageCodes[i]. The options built in
     * populateFields must keep this same en, zt, zh order.
     */
    public String[] languageCodes = {"en", "zt", "zh"};

    /**
     * True while the loading overlay is shown.
     */
    public boolean loading = false;
    /**
     * Counts constant replies, failed ones included. When it reaches exactly 10 the form is
     * populated and the count resets to 0.
     */
    public int eventCount = 0;

    /**
     * Starts at "0". A region change clears it to "". loadDistricts or a district selection then
     * sets it to a district id, which is sent with the update.
     */
    public String selectedDistrictId = "0";
    public String districtName = "";
    public String selectedRegionId = "";

    /**
     * API keys, not display text, for the current spinner choices. They are set from spinner
     * positions in the spinner handler and sent by btnRightOnClick.
     */
    public String selectedTitleKey = "";
    public String selectedGenderKey = "";
    public String selectedEducationKey = "";
    public String selectedVocationKey = "";
    public String selectedMaritalKey = "";
    public String selectedNationalityKey = "";
    public String selectedIncomeKey = "";
    public String selectedStoreKey = "";
    public String selectedCuisineKey = "";
    public String selectedTopicKey = "";

    /**
     * languageCode is one of languageCodes, or "" until chosen. noOfChildValue is the chosen
     * position as text, for example position 3 gives "3".
     */
    public String languageCode = "";
    public String noOfChildValue = "";

    /**
     * Keys from the kid gender spinner events. The saved and sent child lists instead map each
     * spinner's text through getGenderKeyForText.
     */
    public String selectedGenderKid1Key = "";
    public String selectedGenderKid2Key = "";
    public String selectedGenderKid3Key = "";
    public String selectedGenderKid4Key = "";

    /**
     * Created in populateFields only when the matching list has entries. A null adapter makes
     * btnRightOnClick send "" for that field.
     */
    public FavorCuisineAdapter cuisineAdapter;
    public FavorCuisineAdapter topicAdapter;

    /**
     * Form state captured in onPause and restored by populateFields. A successful update sets it
     * back to null.
     */
    public UserProfile editedProfile;

    /**
     * Passed unchanged as the update-source argument of updateUserProfile.
     */
    public String updateSource;

    /**
     * Picture taken in the camera flow, taken over in onResume. It is sent with the update and is
     * null when no picture was taken.
     */
    public File profileImageFile;

    /**
     * Opens the subscribe screen with its Bebe club flag set, in this screen's container.
     */
    @OnClick
    public void btnBeBeClubSubOnClick() {
        AccountProfileSubscribeFragment fragment = new AccountProfileSubscribeFragment();
        fragment.showBebeClub = true;
        openFragment(fragment, getContainerId());
    }

    /**
     * Opens the subscribe screen without setting the Bebe club flag, with animation.
     */
    @OnClick
    public void btnDoveClubSubOnClick() {
        navigateToFragmentAnimated(new AccountProfileSubscribeFragment(), getContainerId(), true);
    }

    /**
     * Hands the profile's current preferences to the preference screen, when there are any, before
     * opening it.
     */
    @OnClick
    public void btnPreference() {
        AccountProfilePreferenceFragment fragment = new AccountProfilePreferenceFragment();
        if (userProfile != null && userProfile.getUserPreference() != null) {
            fragment.userPreferences = userProfile.getUserPreference();
        }
        navigateToFragmentAnimated(fragment, getContainerId(), true);
    }

    /**
     * Leaves this screen for MemberBaseActivity, which gets the "ResetPwd" extra under the key
     * "fragment".
     */
    @OnClick
    public void btnResetPwd() {
        Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
        intent.putExtra("fragment", "ResetPwd");
        startActivity(intent);
    }

    // Handler for the delayed constant requests
    public Handler handler = new Handler();

    /**
     * Save action. It collects form values, selected keys, the preference list and the child list
     * JSON into one updateUserProfile call. The result arrives in the
     * UpdateUserProfileResponseEvent handler.
     */
    @OnClick
    public void btnRightOnClick() {
        hideKeyboard();
        // Without both profile objects there is no id or token to send. The method returns before
        // the loading overlay appears, so the form stays usable.
        if (userProfile == null || entireUserProfile == null) {
            return;
        }

        DebugLog.logError("entireUserProfile","entireUserProfile12312:" + (entireUserProfile == null));

        // The overlay stays up after this call. Only the update failure path or the profile
        // response handler hides it.
        showLoadingLayout();

        DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + selectedDistrictId + ", spRegionKey:" + selectedRegionId + ", spMaritalKey:" + selectedMaritalKey + ", spVocationKey:" + selectedVocationKey + ", spEducationKey:" + selectedEducationKey);

        // If the picker has no month or year, the stored birthday is sent unchanged.
        String birthday = userProfile.getBirthday();


        // Picker month "07" and year "1990" give "07/01/1990". The day is always 01, matching the
        // MM/dd/yyyy format that populateFields parses.
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthday = tvhDateOfBirth.getMonthStr() + "/01/" + tvhDateOfBirth.getYearStr();
        }

        // Preference choices left in Hawk under PROFILE_PREFERENCE take priority. onCreate,
        // onDestroy and a successful update delete that entry, so it only holds choices made
        // during this screen's life.
        List<MyAccountProfileConstantStringResponse.Data> preferenceList = (List<MyAccountProfileConstantStringResponse.Data>) Hawk.get("PROFILE_PREFERENCE", new ArrayList<MyAccountProfileConstantStringResponse.Data>());

        List<String> preferenceArray = new ArrayList<String>();
        // If the cached list has any entries, all of its keys are sent. Otherwise the profile's
        // own preferences are used, but only those whose value is the string "true".
        if(preferenceList != null && preferenceList.size() > 0) {
            for (int i = 0; i < preferenceList.size(); i++) {
                preferenceArray.add(preferenceList.get(i).getKey());

            }
        } else if(userProfile.getUserPreference() != null) {
            DebugLog.logError("preferenceStr","preferenceStr:================================================");
            for (int i = 0; i < userProfile.getUserPreference().size(); i++) {
                DebugLog.logError("preferenceStr","preferenceStr:" + userProfile.getUserPreference().get(i).getKey() + ", " + userProfile.getUserPreference().get(i).getValue());
                if(userProfile.getUserPreference().get(i).getValue().equals("true")) {
                    preferenceArray.add(userProfile.getUserPreference().get(i).getKey());
                }

            }
        }

        String preferenceStr = "";


        // The server gets a comma-joined key list with no brackets or spaces. No preferences gives
        // an empty string.
        if (preferenceArray.size() == 0) {
            preferenceStr = "";
        } else {

            // For example, keys A and B print as "[A, B]" and become "A,B" after the three
            // replacements.
            preferenceStr = preferenceArray.toString();
            preferenceStr = preferenceStr.replace("[", "");
            preferenceStr = preferenceStr.replace("]", "");
            preferenceStr = preferenceStr.replace(", ", ",");

        }

        DebugLog.logError("preferenceStr","preferenceStr:" + preferenceStr);

        // Each adapter returns its selected keys in its own format. A list that never loaded is
        // sent as "".
        String cuisineStr = "";
        if(cuisineAdapter != null) {
            cuisineStr = cuisineAdapter.getSelectedKeys();
        }

        String topicStr = "";
        if(topicAdapter != null) {
            topicStr = topicAdapter.getSelectedKeys();
        }

        // The MoneyBack id is lower-cased before sending. Address, email and kid fields are sent
        // as the text shown, while title, gender, district, region, marital status, vocation,
        // education and nationality are sent as the selected keys.
        ApiClient.getInstance(getActivity()).updateUserProfile(entireUserProfile.getUserProfile().getMoneyBackId().toLowerCase(), entireUserProfile.getLoginToken().getLoginToken().toString(), profileImageFile, tvhFirstName.getText().toString(), tvhLastName.getText().toString(), birthday, selectedGenderKey, tvhAddress1.getText(), tvhAddress2.getText(), selectedDistrictId, selectedRegionId, selectedMaritalKey, selectedVocationKey, selectedEducationKey, languageCode, tvhEmail.getText(), selectedTitleKey, scWatsons.isChecked(), scPNS.isChecked(), scFortress.isChecked(), scAddress.isChecked(), preferenceStr, noOfChildValue, cuisineStr, topicStr, buildChildListJson(), selectedNationalityKey, updateSource, scExternal.isChecked());

    }



    /**
     * Returns a JSON array of up to four children. It merges the stored child entries with the
     * four child slots on screen, and slot rows left fully blank are omitted.
     */
    public String buildChildListJson() {
        List<ChildList> childList = new ArrayList<>();
        List<ChildList> finalChildList = new ArrayList<>();
        if (userProfile.getChildList() != null) {
            childList.addAll(userProfile.getChildList());
        }

        // Pads the list with empty entries so each of the four slots has an entry. A member with
        // one stored child gets three blank ChildList objects.
        while (childList.size() != 4) {
            childList.add(new ChildList());
        }

        if (childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {

                switch (i) {
                    case 0:
                        // The stored id is kept on the entry, so an existing child stays linked to
                        // its server record when its fields change.
                        childList.get(i).setId(childList.get(i).getId());
                        // A birthday is replaced only when both picker parts are set; otherwise
                        // the stored birthday stays.
                        if (!TextUtils.isEmpty(tvhBirthdayKids1.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids1.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids1.getMonthStr() + "/01/" + tvhBirthdayKids1.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids1.getText());
                        // The spinner shows gender text, and getGenderKeyForText turns it back
                        // into the API key, or "" if nothing matches.
                        childList.get(i).setGender(getGenderKeyForText(csGenderKids1.getText()));
                        break;
                    case 1:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids2.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids2.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids2.getMonthStr() + "/01/" + tvhBirthdayKids2.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids2.getText());
                        childList.get(i).setGender(getGenderKeyForText(csGenderKids2.getText()));
                        break;
                    case 2:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids3.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids3.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids3.getMonthStr() + "/01/" + tvhBirthdayKids3.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids3.getText());
                        childList.get(i).setGender(getGenderKeyForText(csGenderKids3.getText()));
                        break;
                    case 3:
                        childList.get(i).setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids4.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids4.getYearStr())) {
                            childList.get(i).setBirthDay(tvhBirthdayKids4.getMonthStr() + "/01/" + tvhBirthdayKids4.getYearStr());
                        }
                        childList.get(i).setFirstName(tvhNameKids4.getText());
                        childList.get(i).setGender(getGenderKeyForText(csGenderKids4.getText()));
                        break;
                }

                // An entry is kept if it has any of gender, name or birthday. A padded slot the
                // user left empty is dropped, and its position is not kept.
                if (!TextUtils.isEmpty(childList.get(i).getGender()) || !TextUtils.isEmpty(childList.get(i).getFirstName()) || !TextUtils.isEmpty(childList.get(i).getBirthDay())) {
                    finalChildList.add(childList.get(i));
                }
            }
        }

        DebugLog.logError("childList", "childListffffsize:" + finalChildList.size());
        DebugLog.logError("childList", "childListffff:" + new Gson().toJson(finalChildList));
        // Gson writes an empty list as "[]", so a member with no children sends an empty array
        // rather than an empty string.
        return new Gson().toJson(finalChildList);
    }

    @OnClick
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * On API 23 and later, camera and storage permission are checked at run time. Missing ones are
     * requested in one dialog, and the result comes back to onRequestPermissionsResult under code
     * 1002. Older versions open the camera screen directly.
     */
    @OnClick
    public void imgProfileOnClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasReadCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

            List<String> permissions = new ArrayList<String>();

            if (hasReadCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1002);
            } else {
                openProfilePicCamera();
            }

        } else {
            openProfilePicCamera();
        }
    }

    /**
     * Shows the camera screen that takes the profile picture. Its result is taken over in onResume
     * from AppState.profilePicTempFile.
     */
    public void openProfilePicCamera() {
        showFragment(new AccountProfilePicCameraFragment());
    }


    /**
     * FLAG_SECURE keeps the host window's content out of screenshots and the recent-apps preview
     * while this screen is attached. onDetach clears it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Drops any preference choices cached earlier, so a new instance starts from the profile's own
     * preferences until the user changes them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.delete("PROFILE_PREFERENCE");

        DebugLog.logError("onCreate", "onCreate");
    }

    /**
     * Inflates the shared profile layout and adjusts it for this screen. It hides the toolbar save
     * button and shows txtUpdateDesc and btnConNSave. Field values are filled later, in
     * populateFields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_profile_main, container, false);
        // Binding must come before any use of the bound fields below. Those fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, rootView);

        // Set invalid character filter on text headers
        tvhFirstName.getEditTextView().setFilters(new InputFilter[] { invalidCharFilter });
        tvhLastName.getEditTextView().setFilters(new InputFilter[] { invalidCharFilter });

        DebugLog.logError("onCreateViewonCreateView", "onCreateViewonCreateViedasdsaw");

        txtInToolBarTitle.setText(getString(R.string.account_profile_page_account_profile));
        btn_right.setText(getString(R.string.account_profile_page_save));
        btn_right.setTextColor(getResources().getColor(R.color.color_primary));
        // Only the toolbar title shows in the toolbar.
        btn_right.setVisibility(View.GONE);

        txtUpdateDesc.setVisibility(View.VISIBLE);
        btnConNSave.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * Characters that invalidCharFilter rejects in the first and last name fields.
     */
    public String invalidCharacters = "~`!@#$%^&*()_+\u00f7\u00d7={[}]|:;<>.?/',\u00a3\u2019\u2022\u221a\u03c0\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713\"\\";

    // Filter out invalid characters on key input
    public InputFilter invalidCharFilter = (source, start, end, dest, dstart, dend) -> {

        // Returning null tells Android to accept the input as typed. Returning "" drops it.
        if (source == null) {
            return null;
        }

        // The whole inserted text must appear in invalidCharacters as one run. Typing "@" gives
        // source "@", which is found and dropped, while a letter is kept.
        if (invalidCharacters.contains("" + source)) {
            return "";
        } else {
            return null;
        }
    };

    // Hide loading screen
    public void hideLoadingLayout() {
        // Hides the loading overlay; its pair, showLoadingLayout, sets the same flag to true.
        loading = false;

        llLoading.setVisibility(View.GONE);
    }

    // Show loading screen
    public void showLoadingLayout() {
        loading = true;

        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every form field from the held option lists and the profile. It prefers editedProfile
     * over the server profile, so edits survive pauses. The constant handler calls it once all ten
     * replies are counted, and this order matters: option lists first, then spinners, then text
     * fields, then switches.
     */
    public void populateFields() {
        // Each header's request code is its key, and GeneralHeaderExpandEvent uses that code to
        // find the section to open. Only the kids' section starts in its remembered state.
        ghRegularlyVisit.configure(regularlyVisitKey, true, false);
        ghFavProductCate.configure(favProductCateKey, true, false);
        ghFavCuisineStyle.configure(favCuisineStyleKey, true, false);
        ghChildren.configure(kidsBirthdayKey, true, kidsBirthdayExpanded);

        llBirthdayKids.setVisibility(kidsBirthdayExpanded ? View.VISIBLE : View.GONE);


        // The placeholder image is the female outline only when the stored gender equals the
        // female label string; any other or empty gender uses the male outline.
        if (entireUserProfile != null) {
            if(entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) && entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.female_outline);
            } else {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.male_outline);

            }
            userProfile = entireUserProfile.getUserProfile();
        }

        // These five lists come from Hawk, which the constant handler fills for these
        // types on every successful event.
        genderOptions = Hawk.get(genderKey);
        titleOptions = Hawk.get(titleKey);
        educationOptions = Hawk.get(educationKey);
        vocationOptions = Hawk.get(vocationKey);
        maritalOptions = Hawk.get(maritalKey);
        // These five lists are read from the held events, not from Hawk. A list whose
        // event has not been received stays null.
        nationalityOptions = nationalityEvent != null ? nationalityEvent.getMyAccountProfileConstantStringResponse() : null;

        incomeOptions = incomeEvent != null ? incomeEvent.getMyAccountProfileConstantStringResponse() : null;
        cuisineOptions = cuisineEvent != null ? cuisineEvent.getMyAccountProfileConstantStringResponse() : null;
        storeOptions = storeEvent != null ? storeEvent.getMyAccountProfileConstantStringResponse() : null;
        topicOptions = topicEvent != null ? topicEvent.getMyAccountProfileConstantStringResponse() : null;


        // After a pause, editedProfile holds the form as the user left it. Using it here restores
        // those edits in place of the server values.
        if (editedProfile != null) {
            userProfile = editedProfile;
        }

        // With no profile at all, the option lists are loaded but no field is filled.
        if (userProfile == null) {
            return;
        }

        // The district name is used as the district spinner's default text in loadDistricts when
        // no district id is set.
        if (userProfile.getDistrict() != null) {
            districtName = userProfile.getDistrict().getName();
            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + districtName);
        }

        // Region
    
        if(AppState.languageCode.equals("en")) {
            // Region names come from a per-language Hawk entry, so they match the names the
            // profile stores. Any language other than "en" reads the TC list.
            regionResponse = Hawk.get("REGION_LIST_EN");
        } else {
            regionResponse = Hawk.get("REGION_LIST_TC");
        }

        if (regionResponse != null) {
            List<String> opts = new ArrayList<String>();

            int selectedIndex = 0;

            // A region is found by comparing names. When it matches, selectedRegionId and the
            // spinner index are both set; a profile region not in the list leaves the index at 0
            // and selectedRegionId unchanged.
            for (int i = 0; i < regionResponse.getData().size(); i++) {
                opts.add(regionResponse.getData().get(i).getName());

                // Pre-selection

                if (userProfile.getRegion() != null) {
                    if (userProfile.getRegion().getName().equals(regionResponse.getData().get(i).getName())) {


                        DebugLog.logError("spRegionKey", "spRegionKey:" + userProfile.getRegion());

                        selectedRegionId = regionResponse.getData().get(i).getId();

                        selectedIndex = i;

                    }
                }
            }

            String[] options = opts.toArray(new String[opts.size()]);

            DebugLog.logError("spRegionKey", "spRegionKey:" + !TextUtils.isEmpty(selectedRegionId) + ", " + (userProfile.getRegion() != null));

            // On edit
            if (!TextUtils.isEmpty(selectedRegionId)) {
                // With a region id known, the matching row is preselected; otherwise the spinner
                // shows empty default text.
                csArea.setupSpinner(regionKey, options);
                csArea.setEditedSelection(selectedIndex);
            } else {
                csArea.setDefaultText("");
                csArea.setupSpinner(regionKey, options);
            }
        }

        // Each child picker reports its dates under its own key, which sets the matching
        // kidNBirthdayChanged flag.
        tvhBirthdayKids1.attachFragment(this, tvhBirthdayKid1Key);
        tvhBirthdayKids2.attachFragment(this, tvhBirthdayKid2Key);
        tvhBirthdayKids3.attachFragment(this, tvhBirthdayKid3Key);
        tvhBirthdayKids4.attachFragment(this, tvhBirthdayKid4Key);

        // Clears the pickers first, so a slot with no stored child shows nothing left over from an
        // earlier fill.
        tvhBirthdayKids1.setText("");
        tvhBirthdayKids2.setText("");
        tvhBirthdayKids3.setText("");
        tvhBirthdayKids4.setText("");

        // Language
        if (userProfile.getLanguage() != null) {
            // The language section is set up only when the profile has a language. The option
            // order here must match languageCodes, since positions map straight to codes.
            String[] languageOptions = {
                    getString(R.string.app_language_en),
                    getString(R.string.app_language_zt),
                    getString(R.string.app_language_zh)
            };

            boolean isLangSelected = false;
            int selectedLangIndex = 0;

            // For example, a stored "zt" matches index 1, so the second option is preselected.
            for (int i = 0; i < languageCodes.length; i++) {
                if (userProfile.getLanguage() != null) {
                    if (userProfile.getLanguage().equals(languageCodes[i])) {
                        selectedLangIndex = i;
                        isLangSelected = true;
                    }
                }
            }

            if (isLangSelected) {
                csLangPreferred.setupSpinner(languagePreferredKey, languageOptions);
                csLangPreferred.setEditedSelection(selectedLangIndex);
            } else {
                csLangPreferred.setDefaultText("");
                csLangPreferred.setupSpinner(languagePreferredKey, languageOptions);
            }
        }

        // Number of Children

        String[] noOfChildOptions = {
                "0",
                "1",
                "2",
                getString(R.string.account_profile_page_birthday_child_three_or_above)
        };

        // Stored counts are compared with the text of the index. "0" to "3" select a row, so a
        // stored "3" selects the "three or above" option, and any other value leaves the spinner
        // at its empty default.
        boolean isNoOfChildSelected = false;
        int selectedNoOfChildIndex = 0;

        for (int i = 0; i < noOfChildOptions.length; i++) {
            if (!TextUtils.isEmpty(userProfile.getNoOfChild()) && userProfile.getNoOfChild() != null) {
                if (userProfile.getNoOfChild().equals(i + "")) {
                    selectedNoOfChildIndex = i;
                    isNoOfChildSelected = true;
                }
            }
        }

        if (isNoOfChildSelected) {
            csNoChildren.setupSpinner(noOfChildKey, noOfChildOptions);
            csNoChildren.setEditedSelection(selectedNoOfChildIndex);
        } else {
            csNoChildren.setDefaultText("");
            csNoChildren.setupSpinner(noOfChildKey, noOfChildOptions);
        }
        // Same four-slot padding as buildChildListJson, so slot n always shows stored child n-1 or
        // blanks.
        List<ChildList> childList = new ArrayList<>();

        if(userProfile.getChildList() != null) {
            childList.addAll(userProfile.getChildList());
        }

        while (childList.size() != 4) {
            childList.add(new ChildList());
        }

        if(childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {

                switch (i) {
                    case 0:
                        // A stored birthday locks that slot's picker unless the slot's changed
                        // flag is set.
                        setBirthdayField(childList.get(i).getBirthDay(), tvhBirthdayKids1, kid1BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids1.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids1.setText("");
                        }
                        // Clears the spinner text first. setUpSpinner leaves the text alone when
                        // the gender lists have not loaded, and this stops an old value from
                        // staying.
                        csGenderKids1.setText("");
                        // The stored gender key is shown as text, then matched by text in
                        // setUpSpinner. An unknown key gives "", which leaves the spinner empty.
                        setUpSpinner(genderOptions, genderKid1Key, getGenderTextForKey(childList.get(i).getGender()), selectedGenderKid1Key, csGenderKids1);
                        break;
                    case 1:
                        setBirthdayField(childList.get(i).getBirthDay(), tvhBirthdayKids2, kid2BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids2.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids2.setText("");
                        }
                        csGenderKids2.setText("");
                        setUpSpinner(genderOptions, genderKid2Key, getGenderTextForKey(childList.get(i).getGender()), selectedGenderKid2Key, csGenderKids2);
                        break;
                    case 2:
                        setBirthdayField(childList.get(i).getBirthDay(), tvhBirthdayKids3, kid3BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids3.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids3.setText("");
                        }
                        csGenderKids3.setText("");
                        setUpSpinner(genderOptions, genderKid3Key, getGenderTextForKey(childList.get(i).getGender()), selectedGenderKid3Key, csGenderKids3);
                        break;
                    case 3:
                        setBirthdayField(childList.get(i).getBirthDay(), tvhBirthdayKids4, kid4BirthdayChanged);
                        if (!TextUtils.isEmpty(childList.get(i).getFirstName())) {
                            tvhNameKids4.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids4.setText("");
                        }
                        csGenderKids4.setText("");
                        setUpSpinner(genderOptions, genderKid4Key, getGenderTextForKey(childList.get(i).getGender()), selectedGenderKid4Key, csGenderKids4);
                        break;
                }
            }
        }

        // Each call selects the stored value by matching text or key. The selectedXKey field is
        // only the starting titleText, and setUpSpinner never changes the field itself.
        setUpSpinner(titleOptions, titleKey, userProfile.getTitle(), selectedTitleKey, csTitle);
        setUpSpinner(genderOptions, genderKey, userProfile.getGender(), selectedGenderKey, csGender);

        setUpSpinner(titleOptions, titleKey, userProfile.getTitle(), selectedTitleKey, csTitle);

        setUpSpinner(maritalOptions, maritalKey, userProfile.getMaritalStatus(), selectedMaritalKey, csMaritalStatus);

        setUpSpinner(educationOptions, educationKey, userProfile.getEducation(), selectedEducationKey, csEducationLevel);

        setUpSpinner(vocationOptions, vocationKey, userProfile.getOccupation(), selectedVocationKey, csOccupation);

        setUpSpinner(nationalityOptions, nationalityKey, userProfile.getNationality(), selectedNationalityKey,csNationality);

        DebugLog.logError("topicResponse", "topicResponse:" + (topicOptions == null));

        // The topic section is shown only when topic options exist. Its summary text starts from
        // the adapter's current selection, built from the profile's favourite topics.
        if (topicOptions != null && topicOptions.getData().size() > 0) {
            llFavProductCate.setVisibility(View.VISIBLE);
            DebugLog.logError("topicResponse", "topicResponse:123" + topicOptions.getData().size());

            topicAdapter = new FavorCuisineAdapter(getActivity(), topicOptions.getData(), userProfile.getFavorTopics(), favCuisineStyleKey);
            nclvFavProductCate.setAdapter(topicAdapter);
            nclvFavProductCate.setOnItemClickListener(topicAdapter);

            String topicDefaultText = topicAdapter.getSelectedText();
            txtFavProductCate.setText(topicDefaultText);


        }

        // Same pattern for cuisines. The adapter holds the selection that btnRightOnClick reads
        // with getSelectedKeys.
        if (cuisineOptions != null && cuisineOptions.getData().size() > 0) {
            cuisineAdapter = new FavorCuisineAdapter(getActivity(), cuisineOptions.getData(), userProfile.getFavorCuisine(), favCuisineStyleKey);
            nclvFavCuisineStyle.setAdapter(cuisineAdapter);
            nclvFavCuisineStyle.setOnItemClickListener(cuisineAdapter);

            String cuisineDefaultText = cuisineAdapter.getSelectedText();
            txtFavCuisineStyle.setText(cuisineDefaultText);
        }


        // Returns the scroll view to the top after fields and lists have changed height.
        svRoot.fullScroll(View.FOCUS_UP);

        // An email or mobile already on the profile cannot be edited here; empty ones stay
        // editable.
        if (!TextUtils.isEmpty(userProfile.getEmail())) {
            tvhEmail.setEnabled(false);
        }

        if (!TextUtils.isEmpty(userProfile.getMobile())) {
            tvhMobile.setEnabled(false);
        }

        tvhDateOfBirth.attachFragment(this, tvhBirthdayKey);

        // A stored birthday disables the picker unless dateOfBirthChanged is set. For example,
        // after a pick, a pause and a resume, the picker stays usable.
        if (!TextUtils.isEmpty(userProfile.getBirthday())) {
            tvhDateOfBirth.setEnabled(dateOfBirthChanged);
            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("MM/yyyy");

            String birthdayText = "";

            try {
                // For example, "07/01/1990" is shown as "07/1990". A value in another format
                // throws ParseException, is printed, and the field shows "".
                birthdayText = output.format(input.parse(userProfile.getBirthday()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvhDateOfBirth.setText(birthdayText);
        } else {
            tvhDateOfBirth.setText("");
        }

        // The prefix is display-only. The spinner is disabled and preselected from the stored
        // prefix by substring.
        csPhone.setEnabled(false);

        // On edit
        csPhone.setupSpinner("phone", new String[]{
                "CN(+86)",
                "HK(+852)",
                "MO(+853)"
        });

        // "+86" is checked first and does not occur inside "+852" or "+853", so the three tests
        // cannot both match. A prefix matching none of them leaves no edited selection.
        if(!TextUtils.isEmpty(userProfile.getMobilePrefix())) {
            if (userProfile.getMobilePrefix().contains("+86")) {
                csPhone.setEditedSelection(0);
            } else if (userProfile.getMobilePrefix().contains("+852")) {
                csPhone.setEditedSelection(1);
            } else if (userProfile.getMobilePrefix().contains("+853")) {
                csPhone.setEditedSelection(2);
            }
        }

        DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + userProfile.getEmail() + ", " + userProfile.getFirstName());

        // A null value clears the field. That matters when editedProfile or the server profile
        // lacks a field that an earlier fill set.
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


        tvhEmail.addTextWatcher(textWatcher);
        tvhFirstName.addTextWatcher(textWatcher);
        tvhLastName.addTextWatcher(textWatcher);
        tvhMobile.addTextWatcher(textWatcher);
        tvhFlatRoom.addTextWatcher(textWatcher);
        tvhFloor.addTextWatcher(textWatcher);
        tvhBlock.addTextWatcher(textWatcher);
        tvhBuilding.addTextWatcher(textWatcher);
        tvhEstateName.addTextWatcher(textWatcher);
        tvhStreetNo.addTextWatcher(textWatcher);
        tvhStreetName.addTextWatcher(textWatcher);

        tvhNameKids1.addTextWatcher(textWatcher);
        tvhNameKids2.addTextWatcher(textWatcher);
        tvhNameKids3.addTextWatcher(textWatcher);
        tvhNameKids4.addTextWatcher(textWatcher);


        // Turning consent on while any promotion switch is on turns all four off. Turning it off
        // turns all four on. Turning it on with all four already off changes nothing.
        CompoundButton.OnCheckedChangeListener consentListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked && (scWatsons.isChecked() ||scPNS.isChecked()||scFortress.isChecked()|| scExternal.isChecked())) {
                    scWatsons.setChecked(false);
                    scPNS.setChecked(false);
                    scFortress.setChecked(false);
                    scExternal.setChecked(false);
                } else if (!isChecked) {
                    scWatsons.setChecked(true);
                    scPNS.setChecked(true);
                    scFortress.setChecked(true);
                    scExternal.setChecked(true);
                }
            }
        };

        // Turning on any promotion while consent is on turns consent off. Turning a promotion off
        // has no effect on consent.
        CompoundButton.OnCheckedChangeListener promotionListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && scConsent.isChecked()) {
                    // The consent listener is removed during this change. Otherwise, unchecking
                    // consent would run its off branch and turn all four promotions back on,
                    // undoing the user's single choice.
                    scConsent.setOnCheckedChangeListener(null);
                    scConsent.setChecked(!isChecked);
                    scConsent.setOnCheckedChangeListener(consentListener);
                }
            }
        };

        // Listeners are set before the stored values below. A stored promotion that is on
        // therefore turns consent off through promotionListener while the form loads.
        scConsent.setOnCheckedChangeListener(consentListener);
        scWatsons.setOnCheckedChangeListener(promotionListener);
        scPNS.setOnCheckedChangeListener(promotionListener);
        scFortress.setOnCheckedChangeListener(promotionListener);
        scExternal.setOnCheckedChangeListener(promotionListener);

        // Each promotion switch starts from the profile's receive-promotion flags.
        scWatsons.setChecked((userProfile.getReceivePromotion().isWatsons()));
        scPNS.setChecked((userProfile.getReceivePromotion().isTelvovex()));
        scFortress.setChecked((userProfile.getReceivePromotion().isFortress()));
        scExternal.setChecked((userProfile.getReceivePromotion().isExternal()));
        scAddress.setChecked((userProfile.isPhysicalStore()));


        // The iClub row shows only for subscribers, with the VIP label when the VIP flag is also
        // set. Non-subscribers have the row hidden.
        if (userProfile.isIclubSubcribeVIP() == false && userProfile.isIclubSubcribe() == true) {
            rliClub.setVisibility(View.VISIBLE);
            txtiClub.setText(getString(R.string.account_profile_page_sub_clubs_base));
        } else if (userProfile.isIclubSubcribeVIP() == true && userProfile.isIclubSubcribe() == true) {
            rliClub.setVisibility(View.VISIBLE);
            txtiClub.setText(getString(R.string.account_profile_page_sub_clubs_VIP));
        } else {
            rliClub.setVisibility(View.GONE);
        }

        // When already subscribed, the Bebe button is faded and made unclickable, so
        // btnBeBeClubSubOnClick is only reachable for non-subscribers.
        if (userProfile.isBebeClubSubscribe()) {
            imgBeBeClubTick.setVisibility(View.VISIBLE);
            txtBeBeClubSub.setText(getString(R.string.account_profile_page_sub_clubs_subscribed));
            btnBeBeClubSub.setClickable(false);
            btnBeBeClubSub.setAlpha(0.4f);
        } else
            {
            imgBeBeClubTick.setVisibility(View.GONE);
            txtBeBeClubSub.setText(getString(R.string.account_profile_page_sub_clubs_subscribe));
            btnBeBeClubSub.setClickable(true);
            btnBeBeClubSub.setAlpha(1);
        }

        // The club block is hidden when neither the Bebe row nor the iClub row is visible.
        if (rlBebeClub.getVisibility() != View.VISIBLE && rliClub.getVisibility() != View.VISIBLE) {
            llSubClub.setVisibility(View.GONE);
        } else {
            llSubClub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a spinner with an option list's display texts and preselects the row whose text or key
     * equals value. titleText works as a local marker: a match sets it to that row's key, and any
     * non-empty marker selects the row. Nothing happens when options is null.
     */
    public void setUpSpinner(MyAccountProfileConstantStringResponse options, String key, String value, String titleText, CustomSpinner spinner) {
        if(value.equals("GENDER_KID1")) {
            DebugLog.logError("typrffff", "typrffff:" + titleText);
        }

        if(options != null) {
            List<String> opts = new ArrayList<String>();

            int selectedIndex = 0;
            for (int i = 0; i < options.getData().size(); i++) {
                opts.add(options.getData().get(i).getText());
                DebugLog.logError("typr", "typr:" + key + ", " + value + ", " + options.getData().get(i).getText() + ", " + value.equals(options.getData().get(i).getText()));
                // Both texts and keys are accepted. onPause stores spinner text, while server
                // profiles may hold keys, so either form finds its row. When several rows match,
                // the last one wins.
                if (value.equals(options.getData().get(i).getText())) {
                    titleText = options.getData().get(i).getKey();
                    selectedIndex = i;
                } else if(value.equals(options.getData().get(i).getKey())) {
                    titleText = options.getData().get(i).getKey();
                    selectedIndex = i;
                }


            }

            String[] optionsData = opts.toArray(new String[opts.size()]);
            DebugLog.logError("setUpSpinner", "setUpSpinner:" + key + ", " + (titleText == null ? "" : titleText) + ", " + selectedIndex);
            // On edit
            if (!TextUtils.isEmpty(titleText)) {
                // This branch is also taken when titleText came in non-empty with no match, and
                // then row 0 is selected. An empty marker instead gives the empty default text.
                spinner.setupSpinner(key, optionsData);
                spinner.setEditedSelection(selectedIndex);
            } else {
                spinner.setDefaultText("");
                spinner.setupSpinner(key, optionsData);
            }
        }
    }

    /**
     * Turns a spinner position into state. Each request code picks the list to index, and the key
     * stored at that position is what btnRightOnClick sends. A list that has not loaded leaves the
     * key unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        DebugLog.logError("AccountProfileNotSaveEvent", "AccountProfileNotSaveEvent123:" + event.isPreviousInfo() + ", " + event.getReqCode() + ", " + event.getText());


        event.isPreviousInfo();

        if (event.getReqCode().equals(titleKey)) {
            if (titleOptions != null) {
                selectedTitleKey = titleOptions.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(genderKey)) {
            if (genderOptions != null) {
                selectedGenderKey = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKey", "spGenderKey:" + selectedGenderKey);
            }
        }else if (event.getReqCode().equals(educationKey)) {
            if (educationOptions != null) {
                selectedEducationKey = educationOptions.getData().get(event.getPosition()).getKey();
            }
            DebugLog.logError("spEducationKey", "spEducationKey:" + selectedEducationKey);
        } else if (event.getReqCode().equals(vocationKey)) {
            if (vocationOptions != null) {
                selectedVocationKey = vocationOptions.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(maritalKey)) {
            if (maritalOptions != null) {
                selectedMaritalKey = maritalOptions.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(districtKey)) {
            // Districts are filtered by selectedRegionId in the same order as in loadDistricts.
            // That makes the event position index the same rows the spinner shows; without the
            // filter, position 0 would pick the first district overall.
            if(districtResponse != null && !TextUtils.isEmpty(selectedRegionId)) {
                List<DistrictResponse.Data> districts = new ArrayList<>();


                for (int i = 0; i < districtResponse.getData().size(); i++) {
                    if (districtResponse.getData().get(i).getRegionId().equals(selectedRegionId)) {
                        districts.add(districtResponse.getData().get(i));
                    }
                }

                selectedDistrictId = districts.get(event.getPosition()).getId();

            }
            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + selectedDistrictId);
        } else if (event.getReqCode().equals(regionKey)) {
            // A new region clears the district id and name, then reloads the district spinner for
            // that region. A district from the old region cannot be sent with the new one.
            if (regionResponse != null) {
                selectedRegionId = regionResponse.getData().get(event.getPosition()).getId();

                selectedDistrictId = "";
                districtName = "";

                loadDistricts(regionResponse.getData().get(event.getPosition()).getId());
                DebugLog.logError("spRegionKeyspRegionKey", "spRegionKeyspRegion:" + selectedRegionId);
            }
        } else if (event.getReqCode().equals(languagePreferredKey)) {
            // Positions 0, 1, 2 give "en", "zt", "zh".
            languageCode = languageCodes[event.getPosition()];
        } else if (event.getReqCode().equals(noOfChildKey)) {
            // Stores the position as text, so the fourth row, "three or above", is sent as "3".
            noOfChildValue = event.getPosition() + "";
        } else if (event.getReqCode().equals(genderKid1Key)) {

            if (genderOptions != null) {
                selectedGenderKid1Key = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid1Key", "spGenderKid1Key:" + selectedGenderKid1Key);
            }
        } else if (event.getReqCode().equals(genderKid2Key)) {

            if (genderOptions != null) {
                selectedGenderKid2Key = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid2Key", "spGenderKid2Key:" + selectedGenderKid2Key);
            }
        } else if (event.getReqCode().equals(genderKid3Key)) {

            if (genderOptions != null) {
                selectedGenderKid3Key = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid3Key", "spGenderKid3Key:" + selectedGenderKid3Key);
            }
        } else if (event.getReqCode().equals(genderKid4Key)) {

            if (genderOptions != null) {
                selectedGenderKid4Key = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid4Key", "spGenderKid4Key:" + selectedGenderKid4Key);
            }
        } else if (event.getReqCode().equals(nationalityKey)) {

            if (nationalityOptions != null) {
                selectedNationalityKey = nationalityOptions.getData().get(event.getPosition()).getKey();
            }
        }
    }

    /**
     * Builds the district spinner for region id. It reloads the per-language district list from
     * Hawk, keeps only that region's rows with their ids in parallel lists, and preselects the
     * profile's district by name when it is in the region.
     */
    public void loadDistricts(String id) {
        if(AppState.languageCode.equals("en")) {
            districtResponse = Hawk.get("DISTRICT_LIST_NEW_EN");
        } else {
            districtResponse = Hawk.get("DISTRICT_LIST_NEW_TC");

        }

        if (districtResponse != null) {
            List<String> opts = new ArrayList<String>();
            List<String> districtIds = new ArrayList<String>();

            int selectedIndex = 0;

            for (int i = 0; i < districtResponse.getData().size(); i++) {
                // opts and districtIds are filled together, so index i refers to the same district
                // in both.
                if (districtResponse.getData().get(i).getRegionId().equals(id)){
                    opts.add(districtResponse.getData().get(i).getName());
                    districtIds.add(districtResponse.getData().get(i).getId());
                }
            }

            // If the stored district name is in this region, its id becomes selectedDistrictId.
            // Otherwise the id stays "" after a region change.
            for (int i = 0; i < opts.size(); i++) {
                if (userProfile.getDistrict() != null && userProfile.getDistrict().getName().equals(opts.get(i))) {
                    selectedDistrictId = districtIds.get(i);
                    selectedIndex = i;
                }
            }

            String[] options = opts.toArray(new String[opts.size()]);

            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + !TextUtils.isEmpty(selectedDistrictId) + ",spDistrictKey:" + selectedDistrictId + ", " + districtName);
            DebugLog.logError("district", "districtsize:" + options.length + ", " + opts.size());

            // On edit
            if (!TextUtils.isEmpty(selectedDistrictId)) {
                csDistrict.setupSpinner(districtKey, options);
                csDistrict.setEditedSelection(selectedIndex);
            } else {
                // With no id, the spinner shows districtName as default text. A region change has
                // just cleared that name to "".
                csDistrict.setDefaultText(districtName);
                csDistrict.setupSpinner(districtKey, options);
            }
        }
    }

    /**
     * Shows an MM/dd/yyyy birthday as MM/yyyy, for example "03/01/2015" as "03/2015". A non-empty
     * date disables the picker unless changed is true, and an empty date clears it. An unparsable
     * date is printed and shown as "".
     */
    public void setBirthdayField(String birthdayStr, DatePickerWithHeader birthdayTvh, boolean changed) {
        if (!TextUtils.isEmpty(birthdayStr)) {
            birthdayTvh.setEnabled(changed);

            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("MM/yyyy");

            String birthdayText = "";

            try {
                birthdayText = output.format(input.parse(birthdayStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            birthdayTvh.setText(birthdayText);
        } else {
            birthdayTvh.setText("");
        }
    }

    /**
     * Sets a header field's text, using "" for null. The TextViewWithHeader is given an empty
     * value in place of a null.
     */
    public void setHeaderText(TextViewWithHeader tvh, String value) {
        if (value != null) {
            tvh.setText(value);
            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + tvh.getText().toString() + ", " + tvh.getEditTextView().getText().toString() + ", " + value);
        } else {
            tvh.setText("");
        }
    }

    // Keep the received constant lists and fill the form once all ten have arrived
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event) {
        // Every reply counts, failed ones too, so the form still fills after errors. Lists whose
        // reply failed keep their old event, or stay null.
        eventCount++;
        if (event.isSuccess()) {
            if (event.getType().equals("TITLE")) {
                titleEvent = event;
                // Only title, gender, vocation, education and marital lists are written to
                // Hawk. The other five are kept in the event fields alone.
                Hawk.put("TITLE", event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals("GENDER")) {
                genderEvent = event;
                Hawk.put("GENDER", event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals("VOCATION")) {
                vocationEvent = event;
                Hawk.put("VOCATION", event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals("EDUCATION")) {
                educationEvent = event;
                Hawk.put("EDUCATION", event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals("MARITAL")) {
                maritalEvent = event;
                Hawk.put("MARITAL", event.getMyAccountProfileConstantStringResponse());
            }

            // These five types are kept only in their event fields. populateFields reads them from
            // the events, not from Hawk.
            if (event.getType().equals("NATIONALITY")) {
                nationalityEvent = event;
            }

            if (event.getType().equals("INCOME")) {
                incomeEvent = event;
            }

            if (event.getType().equals("CUISINE")) {
                cuisineEvent = event;
            }

            if (event.getType().equals("STORE")) {
                storeEvent = event;
            }


            if (event.getType().equals("TOPIC")) {
                topicEvent = event;
            }

        } else {

            // A failed reply shows the server message. It does not stop counting toward ten.
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }

        // Runs populateFields once per set of ten replies, whether those come from the network or
        // from onResume's replay.
        if (eventCount == 10) {
            eventCount = 0;
            hideLoadingLayout();
            populateFields();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError("linkCardProPicTempImg", "linkCardProPicTempImg:" + AppState.profilePicTempFile);

        // Show a newly captured profile picture and consume it
        if (AppState.profilePicTempFile != null) {
            // The captured file is both shown and kept for the next save. AppState's copy is
            // cleared, so later resumes do not decode the same file again.
            profileImageFile = AppState.profilePicTempFile;
            Bitmap profileImg = BitmapFactory.decodeFile(profileImageFile.getAbsolutePath());
            imgProfile.setImageBitmap(profileImg);
            AppState.profilePicTempFile = null;
        }

        // Load the thumbnail image
        else if (entireUserProfile != null) {
            // Without a new capture, the stored profile image is loaded with the gender
            // placeholder, using the same rule as populateFields.
            if(entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) &&entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.female_outline);
            } else {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.male_outline);

            }
        }


        // If any type is still missing, the form cannot fill. The overlay goes up, and all ten
        // lists are requested after one second; their replies count toward the next fill.
        if (titleEvent == null || genderEvent == null || vocationEvent == null || educationEvent == null || maritalEvent == null || nationalityEvent == null || incomeEvent == null || cuisineEvent == null || storeEvent == null || topicEvent == null) {
            showLoadingLayout();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearCachedConstants();
                }
            }, 1000);
            return;
        } else if(AppState.staticConfigChanged) {
            // All ten events are held, but while staticConfigChanged is set the cached constants are
            // cleared instead of being replayed into the form.
            clearCachedConstants();
        }
        else {
            // Replaying all ten held events drives eventCount to 10 through the normal handler.
            // The form is therefore filled through the same path as network replies, and the Hawk
            // copies are rewritten.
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
        }
    }

    /**
     * Asks ApiClient to clear each of the ten constant types by the same keys used for
     * Hawk.
     */
    public void clearCachedConstants() {
        // Requests each of the ten constant types by its type key. The count of ten in the
        // constant-event handler matches these ten calls.
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(titleKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(genderKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(vocationKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(educationKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(maritalKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(nationalityKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(incomeKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(cuisineKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(storeKey);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(topicKey);
    }

    /**
     * Reverse lookup from gender display text to API key. It returns "" when the gender list is
     * missing, the text is empty, or nothing matches, and takes the first matching row.
     */
    public String getGenderKeyForText(String genderText) {
        if(genderOptions != null && !TextUtils.isEmpty(genderText)) {
            for (int i = 0; i < genderOptions.getData().size(); i++) {
                if (genderText.equals(genderOptions.getData().get(i).getText())) {
                    return genderOptions.getData().get(i).getKey();
                }
            }
        }

        return "";
    }

    /**
     * Forward lookup from API key to display text, with the same "" fallbacks as
     * getGenderKeyForText. populateFields uses it so that the kid spinners match by text.
     */
    public String getGenderTextForKey(String genderKey) {
        if(genderOptions != null && !TextUtils.isEmpty(genderKey)) {
            for (int i = 0; i < genderOptions.getData().size(); i++) {
                if (genderKey.equals(genderOptions.getData().get(i).getKey())) {
                    return genderOptions.getData().get(i).getText();
                }
            }
        }

        return "";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        // Ends the loading started by the save, whatever the outcome.
        hideLoadingLayout();
        if (event.isSuccess()) {
            // Only a successful response replaces the stored profile. The completion dialog below
            // is built and shown in either case.
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("tamsin", "processLoginLog 18,vip:" + AppState.isPremiumMember);
        }

        // The dialog cannot be cancelled by touching outside it, so one of its two buttons must be
        // pressed.
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(3);
        dialog.setTitle(getString(R.string.link_card_successfully));
        dialog.setConfirmText(getString(R.string.link_card_link_another_card));
        dialog.setCancelText(getString(R.string.general_done));
        // Link another card: start over on the link-card main screen, either through the account
        // tab or in this screen's own container.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // In MainActivity the link-card screen is left in AppState before switching to the
                // account main screen; the hub and the simplified shell have no account tab, so the
                // link-card screen opens in this screen's own container.
                if (getActivity() instanceof MainActivity) {
                    AppState.pendingFragment = new LinkCardMainFragment();
                    resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
                } else {
                    resetAndReplaceFragment(new LinkCardMainFragment(), getId());
                }
            }
        });
        // Done: leave through the full app with the account page requested, or through the
        // simplified shell. FLAG_ACTIVITY_CLEAR_TOP removes any screens above the target activity.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The mode check picks the host activity; only the full app gets the
                // goToAccountPage extra.
                if (!AppState.isSimplifiedMode()) {
                    Intent intent = new Intent(AppContextHolder.getAppContext(), MainActivity.class);
                    intent.putExtra("goToAccountPage", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AppContextHolder.getAppContext(), SimplifiedActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        dialog.show(getHostFragmentManager(), "");
    }

    // Store form inputs to prevent from losing state
    @Override
    public void onPause() {
        // Copies the form into the profile, so populateFields can restore it after this screen
        // returns. Without a profile there is nothing to write into.
        super.onPause();

        // Save profile edits
        if (userProfile == null) {
            return;
        }
        // editedProfile and userProfile now point to the same object, so every setter below also
        // changes userProfile.
        editedProfile = userProfile;

        String originalBirthday = editedProfile.getBirthday();

        String birthday = originalBirthday;

        // Same MM/01/yyyy rule as the save, with the stored birthday kept when the picker is
        // incomplete.
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthday = tvhDateOfBirth.getMonthStr() + "/01/" + tvhDateOfBirth.getYearStr();
        }

        editedProfile.setFirstName(tvhFirstName.getText());
        editedProfile.setLastName(tvhLastName.getText());
        editedProfile.setEmail(tvhEmail.getText());
        // Spinners are stored as their shown text, not keys. setUpSpinner accepts either text or
        // key, so the form restores correctly.
        editedProfile.setGender(csGender.getText());
        editedProfile.setAddress1(tvhAddress1.getText());
        editedProfile.setAddress2(tvhAddress2.getText());
        editedProfile.setBirthday(birthday);
        // Region and district objects are created when missing, so populateFields and
        // loadDistricts can match by name later.
        if (editedProfile.getDistrict() == null) {
            UserProfile.District district = new UserProfile.District();
            district.setName(csDistrict.getText());
            editedProfile.setDistrict(district);
        } else {
            editedProfile.getDistrict().setName(csDistrict.getText());
        }
        if (editedProfile.getRegion() == null) {
            UserProfile.Region region = new UserProfile.Region();
            region.setName(csArea.getText());
            editedProfile.setRegion(region);
        } else {
            editedProfile.getRegion().setName(csArea.getText());
        }

        // These fields also store shown text, except language, which stores the chosen code from
        // languageCodes.
        editedProfile.setEducation(csEducationLevel.getText());
        editedProfile.setTitle(csTitle.getText());
        editedProfile.setNoOfChild(csNoChildren.getText());
        editedProfile.setNationality(csNationality.getText());
        editedProfile.setOccupation(csOccupation.getText());
        editedProfile.setMaritalStatus(csMaritalStatus.getText());
        editedProfile.setLanguage(languageCode);
        editedProfile.setMobilePrefix(csPhone.getText());
        editedProfile.setMobile(tvhMobile.getText());

        ArrayList<ChildList> childList = new ArrayList<>();
        ChildList c = null;

        // A slot is kept if any of its three inputs has a value. For example, a picker text of
        // "07/2015" splits into "07" and "2015" and becomes "07/01/2015".
        if (!TextUtils.isEmpty(tvhNameKids1.getText()) || !TextUtils.isEmpty(tvhBirthdayKids1.getDateTxt()) || !TextUtils.isEmpty(csGenderKids1.getText())) {
            c = new ChildList();
            c.setFirstName(tvhNameKids1.getText());
            // A date text without a "/" gives one part, so no birthday is set for that child.
            String[] splitted = tvhBirthdayKids1.getDateTxt().split("/");
            if (splitted.length > 1) {
                c.setBirthDay(splitted[0] + "/01/" + splitted[1]);
            }
            c.setGender(getGenderKeyForText(csGenderKids1.getText()));

            // The id comes from the stored child at the same slot index. Blank slots are not
            // added, so a filled slot 2 after an empty slot 1 becomes the first list entry on
            // restore, while keeping the id of stored index 1.
            if(userProfile.getChildList() != null && userProfile.getChildList().size() >= 1) {
                c.setId(userProfile.getChildList().get(0).getId());
            }
        }
        if (c != null) childList.add(c);

        c = null;
        if (!TextUtils.isEmpty(tvhNameKids2.getText()) || !TextUtils.isEmpty(tvhBirthdayKids2.getDateTxt()) || !TextUtils.isEmpty(csGenderKids2.getText())) {
            c = new ChildList();
            c.setFirstName(tvhNameKids2.getText());
            String[] splittedKid2 = tvhBirthdayKids2.getDateTxt().split("/");

            if (splittedKid2.length > 1) {

                c.setBirthDay(splittedKid2[0] + "/01/" + splittedKid2[1]);
            }
            c.setGender(getGenderKeyForText(csGenderKids2.getText()));

            if(userProfile.getChildList() != null && userProfile.getChildList().size() >= 2) {
                c.setId(userProfile.getChildList().get(1).getId());
            }
        }
        if (c != null) childList.add(c);

        c = null;
        if (!TextUtils.isEmpty(tvhNameKids3.getText()) || !TextUtils.isEmpty(tvhBirthdayKids3.getDateTxt()) || !TextUtils.isEmpty(csGenderKids3.getText())) {
            c = new ChildList();
            c.setFirstName(tvhNameKids3.getText());
            String[] splittedTvhBirthdayKids3 = tvhBirthdayKids3.getDateTxt().split("/");


            if (splittedTvhBirthdayKids3.length > 1) {

                c.setBirthDay(splittedTvhBirthdayKids3[0] + "/01/" + splittedTvhBirthdayKids3[1]);
            }
            c.setGender(getGenderKeyForText(csGenderKids3.getText()));

            if(userProfile.getChildList() != null && userProfile.getChildList().size() >= 3) {
                c.setId(userProfile.getChildList().get(2).getId());
            }
        }
        if (c != null) childList.add(c);

        c = null;
        if (!TextUtils.isEmpty(tvhNameKids4.getText()) || !TextUtils.isEmpty(tvhBirthdayKids4.getDateTxt()) || !TextUtils.isEmpty(csGenderKids4.getText())) {
            c = new ChildList();
            c.setFirstName(tvhNameKids4.getText());
            String[] splittedTvhBirthdayKids4 = tvhBirthdayKids4.getDateTxt().split("/");


            if (splittedTvhBirthdayKids4.length > 1) {

                c.setBirthDay(splittedTvhBirthdayKids4[0] + "/01/" + splittedTvhBirthdayKids4[1]);
            }
            c.setGender(getGenderKeyForText(csGenderKids4.getText()));

            if(userProfile.getChildList() != null && userProfile.getChildList().size() >= 4) {
                c.setId(userProfile.getChildList().get(3).getId());
            }
        }
        if (c != null) childList.add(c);

        DebugLog.logError("childList", "childList3ee:" + new Gson().toJson(childList));

        // Replaces the profile's child list with only the non-empty slots, in slot order.
        editedProfile.setChildList(childList);

        editedProfile.setPhysicalStore(scAddress.isChecked());

        // Promotion flags are copied only when the profile already has a receive-promotion object;
        // none is created here.
        if (editedProfile.getReceivePromotion() != null) {
            editedProfile.getReceivePromotion().setFortress(scFortress.isChecked());
            editedProfile.getReceivePromotion().setTelvovex(scPNS.isChecked());
            editedProfile.getReceivePromotion().setWatsons(scWatsons.isChecked());
            editedProfile.getReceivePromotion().setExternal(scExternal.isChecked());
        }
    }

    // Track which birthday pickers were changed
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MonthYearPickerDialogOnSelectedDateEvent event) {
        // Marks which picker the user has used. The next populateFields keeps that picker enabled,
        // even when it holds a stored birthday.
        if (event.getReqCode().equals(tvhBirthdayKey)) {
            dateOfBirthChanged = true;
        } else if (event.getReqCode().equals(tvhBirthdayKid1Key)) {
            kid1BirthdayChanged = true;
        } else if (event.getReqCode().equals(tvhBirthdayKid2Key)) {
            kid2BirthdayChanged = true;
        } else if (event.getReqCode().equals(tvhBirthdayKid3Key)) {
            kid3BirthdayChanged = true;
        } else if (event.getReqCode().equals(tvhBirthdayKid4Key)) {
            kid4BirthdayChanged = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GeneralHeaderExpandEvent event) {
        // Opens or closes the section whose header key matches. Only the kids' section records its
        // state, because populateFields rebuilds that header from kidsBirthdayExpanded.
        if (event.getReqCode().equals(regularlyVisitKey)) {
            if (event.isExpand()) {
                Utils.expand(llRegularlyVisit);
            } else {
                Utils.collapse(llRegularlyVisit);
            }
        } else if (event.getReqCode().equals(favProductCateKey)) {
            if (event.isExpand()) {
                Utils.expand(llFavProductCate);
            } else {
                Utils.collapse(llFavProductCate);
            }
        } else if (event.getReqCode().equals(favCuisineStyleKey)) {
            if (event.isExpand()) {
                Utils.expand(llFavCuisineStyle);
            } else {
                Utils.collapse(llFavCuisineStyle);
            }
        } else if (event.getReqCode().equals(kidsBirthdayKey)) {
            if (event.isExpand()) {
                Utils.expand(llBirthdayKids);
                kidsBirthdayExpanded = true;
            } else {
                Utils.collapse(llBirthdayKids);
                kidsBirthdayExpanded = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AccountProfileFavListAdapterOnClickEvent event) {
        // After a selection in a favourites list, the matching summary line is refreshed from its
        // adapter. Events for the regularly-visited section are ignored.
        if (!event.getType().equals(regularlyVisitKey)) {
            if (event.getType().equals(favProductCateKey)) {
                txtFavProductCate.setText(topicAdapter.getSelectedText());
            } else if (event.getType().equals(favCuisineStyleKey)) {
                txtFavCuisineStyle.setText(cuisineAdapter.getSelectedText());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserProfileResponseEvent event) {

        // Posts AccountProfileNotSaveEvent(false) before checking the result, so it is sent on
        // failure too.
        MyApplication.getInstance().eventBus.post(new AccountProfileNotSaveEvent(false));

        if(event.isSuccess()) {
            DebugLog.logError("UpdateUserProfile", "UpdateUserProfile:donedone");

            DebugLog.logError("tamsin","processLoginLog [special]: 9");

            // On success the overlay stays up and the profile is refreshed. The cached preference
            // choices are dropped, since they have now been sent.
            refreshActivity();
            Hawk.delete("PROFILE_PREFERENCE");




            // Clearing editedProfile and the change flags makes the next populateFields use the
            // new server profile, with stored birthdays locked again.
            editedProfile = null;

            dateOfBirthChanged = false;
            kid1BirthdayChanged = false;
            kid2BirthdayChanged = false;
            kid3BirthdayChanged = false;
            kid4BirthdayChanged = false;
        } else {
            // On failure the form keeps its current values and is made usable again so the user
            // can retry.
            hideLoadingLayout();
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the request sent with code 1002 from imgProfileOnClick.
        if (requestCode == 1002) {
            Map<String, Integer> permResults = new HashMap<String, Integer>();
            // Both permissions start as granted, because a permission already held was not part of
            // the request and has no entry in the results. Results from the request then overwrite
            // these defaults.
            permResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            permResults.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);


            // An empty result array does nothing: neither the camera nor an error is shown.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    permResults.put(permissions[i], grantResults[i]);
                }

                // The camera opens only when both are granted. A refusal of either shows the
                // permission error.
                if (permResults.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && permResults.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openProfilePicCamera();
                } else {
                    showErrorDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the preference choices cached in Hawk, so they do not carry over to the next
        // instance.
        super.onDestroy();

        // Clear the cached preference selection
        Hawk.delete("PROFILE_PREFERENCE");
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
