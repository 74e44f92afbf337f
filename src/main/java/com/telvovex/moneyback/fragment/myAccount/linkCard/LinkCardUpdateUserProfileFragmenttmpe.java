/*
 * Shows and edits the member's profile after a card has been linked. Text fields and spinners are
 * filled from the cached user profile and from five constant-string lists: title, gender,
 * vocation, education and marital. Those lists are requested through ApiClient and come back as
 * EventBus events. The constant-string handler stores each list in Hawk and, once five replies
 * have arrived, hides the loading overlay and calls populateForm. Spinner picks return as events
 * that turn a position into a key held in fields such as genderKey or districtKey, and a region
 * pick rebuilds the district spinner. Edits post AccountProfileNotSaveEvent, and a
 * UserProfileResponseEvent closes the flow with a dialog that leads back to the account screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfilePicCameraFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfileSubscribeFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import com.telvovex.moneyback.updateEvent.AccountProfileNotSaveEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.PureCircleImageView;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs inside the account tab container and takes back presses through
 * CustomOnBackPressedListener. Its state lives in public fields that the event handlers, onResume
 * and populateForm read and write in turn.
 */
public class LinkCardUpdateUserProfileFragmenttmpe extends AccountTabContainerFragment implements CustomOnBackPressedListener {
    @BindView(R.id.csGender)
    public CustomSpinner csGender;
    @BindView(R.id.tvhDateOfBirth)
    public DatePickerWithHeader tvhDateOfBirth;
    @BindView(R.id.csTitle)
    public CustomSpinner csTitle;
    @BindView(R.id.csMaritalStatus)
    public CustomSpinner csMaritalStatus;
    @BindView(R.id.csEducationLevel)
    public CustomSpinner csEducationLevel;
    @BindView(R.id.csOccupation)
    public CustomSpinner csOccupation;
    @BindView(R.id.csLangPreferred)
    public CustomSpinner csLangPreferred;
    @BindView(R.id.tvhEmail)
    public TextViewWithHeader tvhEmail;
    @BindView(R.id.tvhFirstName)
    public TextViewWithHeader tvhFirstName;
    @BindView(R.id.tvhLastName)
    public TextViewWithHeader tvhLastName;
    @BindView(R.id.tvhMobile)
    public TextViewWithHeader tvhMobile;
    @BindView(R.id.tvhFlatRoom)
    public TextViewWithHeader tvhFlatRoom;
    @BindView(R.id.tvhFloor)
    public TextViewWithHeader tvhFloor;
    @BindView(R.id.tvhBlock)
    public TextViewWithHeader tvhBlock;
    @BindView(R.id.tvhBuilding)
    public TextViewWithHeader tvhBuilding;
    @BindView(R.id.tvhEstateName)
    public TextViewWithHeader tvhEstateName;
    @BindView(R.id.tvhStreetNo)
    public TextViewWithHeader tvhStreetNo;
    @BindView(R.id.tvhStreetName)
    public TextViewWithHeader tvhStreetName;
    @BindView(R.id.tvhAddress1)
    public TextViewWithHeader tvhAddress1;
    @BindView(R.id.tvhAddress2)
    public TextViewWithHeader tvhAddress2;
    @BindView(R.id.csArea)
    public CustomSpinner csArea;
    @BindView(R.id.csDistrict)
    public CustomSpinner csDistrict;
    @BindView(R.id.csAgeGroup)
    public CustomSpinner csAgeGroup;
    @BindView(R.id.csPhone)
    public CustomSpinner csPhone;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btn_back)
    public Button btn_back;
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.imgProfile)
    public PureCircleImageView imgProfile;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.scWatsons)
    public SwitchCompat scWatsons;
    @BindView(R.id.scPNS)
    public SwitchCompat scPNS;
    @BindView(R.id.scFortress)
    public SwitchCompat scFortress;
    @BindView(R.id.scAddress)
    public SwitchCompat scAddress;
    @BindView(R.id.llSubClub)
    public LinearLayout llSubClub;
    @BindView(R.id.txtiClub)
    public TextView txtiClub;
    @BindView(R.id.imgBeBeClubTick)
    public ImageView imgBeBeClubTick;
    @BindView(R.id.imgDoveClubTick)
    public ImageView imgDoveClubTick;
    @BindView(R.id.txtBeBeClubSub)
    public TextView txtBeBeClubSub;
    @BindView(R.id.txtDoveClubSub)
    public TextView txtDoveClubSub;

    public View rootView;
    /**
     * The title, gender, vocation, education and marital strings serve three purposes. They are
     * the Hawk keys for the cached lists, the type argument passed to ApiClient, and the request
     * codes given to CustomSpinner.setupSpinner and matched in the selection handler. The
     * language, district and region strings are used only as request codes.
     */
    public final String keyLanguagePreferred = "LANGUAGE_PREFERRED";
    public final String keyDistrict = "DISTRICT";
    public final String keyRegion = "REGION";
    public final String keyTitle = "TITLE";
    public final String keyGender = "GENDER";
    public final String keyVocation = "VOCATION";
    public final String keyEducation = "EDUCATION";
    public final String keyMarital = "MARITAL";
    public boolean isLoading = false;
    public RegionResponse regionList;
    public DistrictResponse districtList;
    /**
     * The order must match the three app_language labels built in populateForm, because a spinner
     * position indexes this array both ways. A stored "zt" selects position 1, and picking
     * position 1 sets languageKey back to "zt".
     */
    public String[] languageCodes = {"en", "zt", "zh"};
    /**
     * Counts constant-string replies, whether they succeed or fail. The form is filled when the
     * count reaches 5, one reply per requested type, and the count is then reset to 0.
     */
    public int messageCount = 0;
    /**
     * Keeps the last successful reply of each type, so onResume can replay all five without
     * sending new requests.
     */
    public MyAccountProfileConstantStringResponseEvent titleEvent;
    public MyAccountProfileConstantStringResponseEvent genderEvent;
    public MyAccountProfileConstantStringResponseEvent vocationEvent;
    public MyAccountProfileConstantStringResponseEvent educationEvent;
    public MyAccountProfileConstantStringResponseEvent maritalEvent;
    /**
     * Filled from Hawk in populateForm. The selection handler indexes their data by spinner
     * position, which works because setUpSpinner builds its labels in the same order.
     */
    public MyAccountProfileConstantStringResponse titleResponse;
    public MyAccountProfileConstantStringResponse genderResponse;
    public MyAccountProfileConstantStringResponse vocationResponse;
    public MyAccountProfileConstantStringResponse educationResponse;
    public MyAccountProfileConstantStringResponse maritalResponse;
    /**
     * Keys of the current choices. districtKey and regionKey start as "0", which TextUtils.isEmpty
     * counts as set, while the other keys start empty.
     */
    public String districtKey = "0";
    public String districtDefaultText = "";
    public String regionKey = "0";
    public String titleKey = "";
    public String genderKey = "";
    public String educationKey = "";
    public String vocationKey = "";
    public String maritalKey = "";
    public String languageKey = "";
    public String linkCardId;
    public EntireUserProfile entireUserProfile;
    public UserProfile userProfile;
    public File profilePicFile;
    /**
     * Holds the ids of the districts now shown in csDistrict, in the same order as its entries, so
     * a selected position maps straight to an id.
     */
    public List<String> districtIds = new ArrayList<>();
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment. onResume uses it for the delayed refetch.
     */
    public Handler handler = new Handler();

    public LinkCardUpdateUserProfileFragmenttmpe() {
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * The filter below compares the whole inserted chunk against this string as one substring, not
     * character by character.
     */
    public String invalidChars = "~`!@#$%^&*()_+÷×={[}]|:;<>.?/',£’•√π¶∆€¥¢°©®™✓\"\\";

    /**
     * Returning "" drops the inserted text and returning null keeps it. Typing "@" alone is a
     * substring of invalidChars, so it is dropped, and pasting "!@" is dropped as well because
     * those two characters are adjacent here. Pasting "ab@" is not a substring, so it is accepted
     * unchanged.
     */
    public InputFilter inputFilter = (src, start, end, dest, dstart, dend) -> {
        if (src != null && invalidChars.contains("" + src)) {
            return "";
        }
        return null;
    };

    /**
     * A null value becomes empty text, so a field never keeps a value from an earlier fill.
     */
    public void setHeaderText(TextViewWithHeader textViewWithHeader, String text) {
        if (text != null) {
            textViewWithHeader.setText(text);
        } else {
            textViewWithHeader.setText("");
        }
    }

    /**
     * Builds the spinner labels from the response texts and looks for the one equal to keyText.
     * With texts "Mr", "Ms", "Mrs" and keyText "Ms", the index becomes 1, selectedKey becomes the
     * key of "Ms", and entry 1 is selected. A null response leaves the spinner untouched. keyText
     * must not be null when the response has entries, since equals is called on it.
     */
    public void setUpSpinner(MyAccountProfileConstantStringResponse myAccountProfileConstantStringResponse, String reqCode, String keyText, String selectedKey, CustomSpinner customSpinner) {
        if (myAccountProfileConstantStringResponse != null) {
            int index = 0;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < myAccountProfileConstantStringResponse.getData().size(); i++) {
                list.add(myAccountProfileConstantStringResponse.getData().get(i).getText());
                DebugLog.logError("typr", "typr:" + keyText + ", " + myAccountProfileConstantStringResponse.getData().get(i).getText());
                // The match is made on display text, not on the key. If two entries share a text,
                // the later one wins.
                if (keyText.equals(myAccountProfileConstantStringResponse.getData().get(i).getText())) {
                    selectedKey = myAccountProfileConstantStringResponse.getData().get(i).getKey();
                    index = i;
                }
            }
            String[] profileDetails = list.toArray(new String[list.size()]);
            DebugLog.logError("setUpSpinner", "setUpSpinner:" + reqCode + ", " + index);
            // With a key, the spinner is set up first and then given the selection. Without a key,
            // the default text is cleared before setup, and no entry is selected.
            if (!TextUtils.isEmpty(selectedKey)) {
                customSpinner.setupSpinner(reqCode, profileDetails);
                customSpinner.setEditedSelection(index);
            } else {
                customSpinner.setDefaultText("");
                customSpinner.setupSpinner(reqCode, profileDetails);
            }
        }
    }

    /**
     * Opens MemberBaseActivity and names the screen to show with the "fragment" extra set to
     * "ResetPwd".
     */
    @OnClick
    public void btnResetPwd() {
        Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
        intent.putExtra("fragment", "ResetPwd");
        startActivity(intent);
    }

    /**
     * Both subscription buttons open the same AccountProfileSubscribeFragment in this tab's
     * container.
     */
    @OnClick(R.id.btnBeBeClubSub)
    public void btnBeBeClubSubOnClick() {
        AccountProfileSubscribeFragment fragment = new AccountProfileSubscribeFragment();
        navigateToFragmentAnimated(fragment, getContainerId(), true);
    }

    @OnClick(R.id.btnDoveClubSub)
    public void btnDoveClubSubOnClick() {
        AccountProfileSubscribeFragment fragment = new AccountProfileSubscribeFragment();
        navigateToFragmentAnimated(fragment, getContainerId(), true);
    }

    /**
     * The keyboard is hidden first. Everything else happens only while userProfile is set.
     */
    @OnClick(R.id.btn_right)
    public void btnRightOnClick() {
        hideKeyboard();
        String regionKeyData, districtKeyData;
        if (userProfile != null) {
            if (userProfile.getRegion() != null) {
                regionKeyData = "" + userProfile.getRegion().getId();
            }
            if (userProfile.getDistrict() != null) {
                districtKeyData = "" + userProfile.getDistrict().getId();
            }
            // Returns before the loading overlay is shown, so a missing profile leaves the screen
            // usable.
            if (entireUserProfile == null) {
                return;
            }
            DebugLog.logError("entireUserProfile", "entireUserProfile12312:" + (entireUserProfile == null));
            // Once shown, the overlay stays until a response handler calls hideLoading7.
            showLoading8();

            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + districtKey + ", spRegionKey:" + regionKey + ", spMaritalKey:" + maritalKey + ", spVocationKey:" + vocationKey + ", spEducationKey:" + educationKey + ", linkCardId:" + linkCardId);

        }
    }

    //Pick from profile photo
    @OnClick(R.id.imgProfile)
    public void imgProfileOnClick() {
        // Runtime permissions exist from API 23 (M). Older releases grant them at install, so the
        // camera screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA);
            List<String> permissionList = new ArrayList<>();
            if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (readStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permissionList.isEmpty()) {// Ask for non-granted permission(s)
                // Must equal the case handled in onRequestPermissionsResult. Only the permissions
                // still missing are requested.
                final int REQUEST_CODE_ASK_PERMISSIONS = 1002;
                requestPermissions(permissionList.toArray(
                        new String[permissionList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                openProfilePicCamera();
            }
        } else {
            openProfilePicCamera();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_profile_main, container, false);
        ButterKnife.bind(this, rootView);

        // setFilters replaces the whole filter array, so only inputFilter applies to the two name
        // fields.
        tvhFirstName.getEditTextView().setFilters(new InputFilter[]{inputFilter});
        tvhLastName.getEditTextView().setFilters(new InputFilter[]{inputFilter});
        txtInToolBarTitle.setText(getString(R.string.account_profile_page_account_profile));
        btn_back.setVisibility(View.INVISIBLE);
        btn_right.setText(getString(R.string.account_profile_page_save));
        return rootView;
    }

    /**
     * fromProfile is set before the fragment is shown, so the camera screen starts with it set.
     */
    public void openProfilePicCamera() {
        AccountProfilePicCameraFragment fragment = new AccountProfilePicCameraFragment();
        fragment.fromProfile = true;
        showFragment(fragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event) {
        messageCount++;
        if (event.isSuccess()) {
            if (event.getType().equals(keyTitle)) {
                titleEvent = event;
                Hawk.put(keyTitle, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(keyGender)) {
                genderEvent = event;
                Hawk.put(keyGender, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(keyVocation)) {
                vocationEvent = event;
                Hawk.put(keyVocation, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(keyEducation)) {
                educationEvent = event;
                Hawk.put(keyEducation, event.getMyAccountProfileConstantStringResponse());
            } else if (event.getType().equals(keyMarital)) {
                maritalEvent = event;
                Hawk.put(keyMarital, event.getMyAccountProfileConstantStringResponse());
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
        // The count includes failures. Four successes plus one failure still reach 5 and fill the
        // form, so any list that failed comes from an earlier Hawk copy, if there is one.
        // populateForm needs entireUserProfile to be set by this point, because it reads from it
        // straight away.
        if (messageCount == 5) {
            messageCount = 0;
            hideLoading7();
            populateForm();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Make sure it's our original permission request
        switch (requestCode) {
            case 1002:
                // Both permissions start as granted, so one that was already granted, and
                // therefore not part of this request, does not fail the check. If only CAMERA was
                // asked for and denied, CAMERA is denied and READ_EXTERNAL_STORAGE stays granted,
                // so the error dialog appears.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the Map with both permissions

                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result array means the request was interrupted. In that case neither
                // the camera nor the dialog is shown.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openProfilePicCamera();
                    } else {
                        showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                    }
                }
                break;
        }
    }

    /**
     * Reads the district list cached for the current language and keeps only the districts whose
     * region id equals the regionKey argument. userProfile must be non-null here.
     */
    public void setUpDistrictSpinner(String regionKey) {
        if (AppState.languageCode.equals("en")) {
            districtList = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_EN");
        } else {
            districtList = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_TC");
        }

        if (districtList != null) {
            List<String> list = new ArrayList<>();
            List<String> listIds = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < districtList.getData().size(); i++) {
                // Take districts A in r1, B in r2 and C in r1, with the argument r1. The list
                // becomes A, C and the ids become idA, idC.
                if (districtList.getData().get(i).getRegionId().equals(regionKey)) {
                    list.add(districtList.getData().get(i).getName());
                    listIds.add(districtList.getData().get(i).getId());
                }
            }

            // Continuing that case with the user's district C: the index becomes 1 and districtKey
            // becomes idC. If the user's district is not in this region, districtKey keeps
            // whatever value it had before.
            for (int i = 0; i < list.size(); i++) {
                if (userProfile.getDistrict() != null && userProfile.getDistrict().getName().equals(list.get(i))) {
                    districtKey = listIds.get(i);
                    index = i;
                }
            }
            // Replaced before the spinner is set up, so a selection event maps its position
            // against this region's ids.
            districtIds = listIds;
            String[] array = list.toArray(new String[list.size()]);
            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + !TextUtils.isEmpty(districtKey) + ",spDistrictKey:" + districtKey + ", " + districtDefaultText);
            DebugLog.logError("district", "districtsize:" + array.length + ", " + list.size());
            // After a region pick, the caller has already cleared districtKey. So unless the
            // user's district belongs to the new region, this takes the default-text branch, with
            // empty text.
            if (!TextUtils.isEmpty(districtKey)) {
                csDistrict.setupSpinner(keyDistrict, array);
                csDistrict.setEditedSelection(index);
            } else {
                csDistrict.setDefaultText(districtDefaultText);
                csDistrict.setupSpinner(keyDistrict, array);
            }
        }
    }

    /**
     * isLoading and the overlay visibility are always changed together here and in hideLoading7.
     */
    public void showLoading8() {
        isLoading = true;
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every field from entireUserProfile. The constant-string lists are read from Hawk, so a
     * Hawk value written by an earlier session can fill a spinner after a failed reply.
     */
    public void populateForm() {
        userProfile = entireUserProfile.getUserProfile();

        // Stops before any view is touched, leaving every field as it was.
        if (userProfile == null) {
            return;
        }

        // Used as csDistrict's default text when setUpDistrictSpinner finds no district key.
        if (userProfile.getDistrict() != null) {
            districtDefaultText = userProfile.getDistrict().getName();
            DebugLog.logError("spDistrictDefaultText", "spDistrictDefaultText:" + districtDefaultText);
        }

        // AppState.languageCode "en" chooses the English region list, and any other code chooses
        // the other cached list.
        if (AppState.languageCode.equals("en")) {
            regionList = (RegionResponse) Hawk.get("REGION_LIST_EN");
        } else {
            regionList = (RegionResponse) Hawk.get("REGION_LIST_TC");
        }

        if (regionList != null) {
            List<String> list = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < regionList.getData().size(); i++) {
                list.add(regionList.getData().get(i).getName());
                // Region matching is done on the display name, and the last match wins.
                if (userProfile.getRegion() != null && userProfile.getRegion().getName().equals(regionList.getData().get(i).getName())) {
                    regionKey = regionList.getData().get(i).getId();
                    index = i;
                }
            }
            String[] array = list.toArray(new String[list.size()]);
            // When no region matches, regionKey keeps its previous value. With the starting "0"
            // that value is non-empty, so entry 0 gets selected.
            if (!TextUtils.isEmpty(regionKey)) {
                csArea.setupSpinner(keyRegion, array);
                csArea.setEditedSelection(index);
            } else {
                csArea.setDefaultText("");
                csArea.setupSpinner(keyRegion, array);
            }

        }

        // The language spinner is set up only when the profile has a language. A code outside
        // languageCodes leaves isTicked false, so no entry is selected.
        if (userProfile.getLanguage() != null) {
            String[] languageList = new String[]{getString(R.string.app_language_en), getString(R.string.app_language_zt), getString(R.string.app_language_zh)};

            int index = 0;
            boolean isTicked = false;
            for (int i = 0; i < languageCodes.length; i++) {
                if (userProfile.getLanguage() != null && userProfile.getLanguage().equals(languageCodes[i])) {
                    index = i;
                    isTicked = true;
                }
            }
            if (isTicked) {
                csLangPreferred.setupSpinner(keyLanguagePreferred, languageList);
                csLangPreferred.setEditedSelection(index);
            } else {
                csLangPreferred.setDefaultText("");
                csLangPreferred.setupSpinner(keyLanguagePreferred, languageList);
            }
        }
        // Uses whatever titleResponse held before this call. setUpSpinner ignores null, and the
        // title spinner is set up again after the cached lists are read below.
        setUpSpinner(titleResponse, keyTitle, userProfile.getTitle(), titleKey, csTitle);
        // The responses are read back under the same type keys passed to Hawk.put in the event
        // handler.
        genderResponse = (MyAccountProfileConstantStringResponse) Hawk.get(keyGender);
        titleResponse = (MyAccountProfileConstantStringResponse) Hawk.get(keyTitle);
        educationResponse = (MyAccountProfileConstantStringResponse) Hawk.get(keyEducation);
        vocationResponse = (MyAccountProfileConstantStringResponse) Hawk.get(keyVocation);
        maritalResponse = (MyAccountProfileConstantStringResponse) Hawk.get(keyMarital);
        // Each call matches the profile's stored text against the list for its type, then selects
        // that entry or clears the default text.
        setUpSpinner(genderResponse, keyGender, userProfile.getGender(), genderKey, csGender);
        setUpSpinner(titleResponse, keyTitle, userProfile.getTitle(), titleKey, csTitle);
        setUpSpinner(maritalResponse, keyMarital, userProfile.getMaritalStatus(), maritalKey, csMaritalStatus);
        setUpSpinner(educationResponse, keyEducation, userProfile.getEducation(), educationKey, csEducationLevel);
        setUpSpinner(vocationResponse, keyVocation, userProfile.getOccupation(), vocationKey, csOccupation);

        // An email or mobile number that is already stored can't be edited here. An empty value
        // leaves the field enabled.
        if (!TextUtils.isEmpty(userProfile.getEmail())) {
            tvhEmail.setEnabled(false);
        }

        if (!TextUtils.isEmpty(userProfile.getMobile())) {
            tvhMobile.setEnabled(false);
        }

        // The birthday is written as stored, with no reformatting. A missing birthday clears the
        // picker.
        if (!TextUtils.isEmpty(userProfile.getBirthday())) {
            tvhDateOfBirth.setText(userProfile.getBirthday());
        } else {
            tvhDateOfBirth.setText("");
        }

        // The prefix spinner is always disabled and offers three fixed entries. The checks run in
        // entry order: a prefix containing "+853" fails the first two tests and selects entry 2.
        // An unknown prefix leaves no selection.
        csPhone.setEnabled(false);
        csPhone.setupSpinner("phone", new String[]{"CN(+86)", "HK(+852)", "MO(+853)"});
        if (!TextUtils.isEmpty(userProfile.getMobilePrefix())) {
            if (userProfile.getMobilePrefix().contains("+86")) {
                csPhone.setEditedSelection(0);
            } else if (userProfile.getMobilePrefix().contains("+852")) {
                csPhone.setEditedSelection(1);
            } else if (userProfile.getMobilePrefix().contains("+853")) {
                csPhone.setEditedSelection(2);
            }
        }

        // setHeaderText turns null values into empty text before the watchers below are attached.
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
        // The watchers are added after the fields are filled, so the values written above are set
        // before any watcher is registered.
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


        // getReceivePromotion() must not return null, since each switch reads a flag from it
        // directly.
        scWatsons.setChecked(userProfile.getReceivePromotion().isWatsons());
        scPNS.setChecked(userProfile.getReceivePromotion().isTelvovex());
        scFortress.setChecked(userProfile.getReceivePromotion().isFortress());
        scAddress.setChecked(userProfile.isPhysicalStore());

        // The club row is shown only for subscribers, and it is labelled "VIP" or "Base" from the
        // VIP flag.
        if (userProfile.isIclubSubcribe()) {
            llSubClub.setVisibility(View.VISIBLE);
            if (userProfile.isIclubSubcribeVIP()) {
                txtiClub.setText("VIP");
            } else {
                txtiClub.setText("Base");
            }
        } else {
            llSubClub.setVisibility(View.GONE);
        }
    }

    /**
     * Only afterTextChanged acts. Any change to a watched field posts
     * AccountProfileNotSaveEvent(true) on the application's event bus.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            MyApplication.getInstance().eventBus.post(new AccountProfileNotSaveEvent(true));
        }
    };

    /**
     * First chooses the profile picture to show, then decides whether the form can be filled from
     * the replies it already holds or must wait for new ones.
     */
    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError("linkCardProPicTempImg", "linkCardProPicTempImg:" + AppState.profilePicTempFile);
        // A picture left in AppState.profilePicTempFile is shown once. The field is then reset to null so
        // later resumes load the stored profile image. If decoding fails, the image view is given
        // a null bitmap.
        if (AppState.profilePicTempFile != null) {
            profilePicFile = AppState.profilePicTempFile;
            Bitmap myBitmap = BitmapFactory.decodeFile(AppState.profilePicTempFile.getAbsolutePath());
            imgProfile.setImageBitmap(myBitmap);
            AppState.profilePicTempFile = null;
        } else if (entireUserProfile != null) {
            // The profile gender is compared with the localized female label. A match uses the
            // female outline as the placeholder, and anything else, including no gender, uses the
            // male outline.
            if (entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) && entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.female_outline);
            } else {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), imgProfile, R.drawable.male_outline);
            }
        }

        // When all five earlier events are held, they are replayed through onMessageEvent. This
        // raises the count to 5 and fills the form again without waiting for new replies. While
        // AppState.staticConfigChanged is set, the cached entries are removed instead.
        if (titleEvent != null && genderEvent != null && vocationEvent != null && educationEvent != null && maritalEvent != null) {
            if (AppState.staticConfigChanged) {
                // Sends a fresh request for all five types instead of replaying the replies
                // already held.
                clearCachedConstants();
            } else {
                onMessageEvent(titleEvent);
                onMessageEvent(genderEvent);
                onMessageEvent(vocationEvent);
                onMessageEvent(educationEvent);
                onMessageEvent(maritalEvent);
            }
        } else {
            // Shows the overlay, then sends the five requests one second later through the
            // handler. The overlay is hidden when the fifth reply comes in.
            showLoading8();
            handler.postDelayed(new Runnable() {
                @Override
                public void run(){
                    clearCachedConstants();
                }
            }, 1000);
        }
    }

    /**
     * Calls getProfileConstantStrings once for each of the five types, using the same strings the
     * reply handler compares against event.getType().
     */
    public void clearCachedConstants() {
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(keyTitle);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(keyGender);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(keyVocation);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(keyEducation);
        ApiClient.getInstance(getActivity()).getProfileConstantStrings(keyMarital);
    }

    /**
     * Clears isLoading together with hiding the overlay, the reverse of showLoading8.
     */
    public void hideLoading7() {
        isLoading = false;
        llLoading.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserProfileResponseEvent event) {
        MyApplication.getInstance().eventBus.post(new AccountProfileNotSaveEvent(false));
        if (event.isSuccess()) {
            DebugLog.logError("UpdateUserProfile", "UpdateUserProfile:donedone");
            DebugLog.logError("jordan", "processLoginLog [special]: 8");
            // On success the overlay is left visible and the activity is refreshed. On failure the
            // overlay is hidden and a general error dialog is shown.
            refreshActivity();
        } else {
            hideLoading7();
            showGeneralDialog(getString(R.string.general_oops), getString(R.string.siebel_common_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading7();
        if (event.isSuccess()) {
            Utils.saveLoginProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("jordan", "processLoginLog 17,vip:" + AppState.isVip);

        }

        // The dialog is built and shown after either outcome. It can't be cancelled and offers two
        // buttons.
        SimpleDialogFragment d = new SimpleDialogFragment();
        d.setCancelable(false);
        d.setDialogType(3);
        d.setMessage(getString(R.string.link_card_successfully));
        d.setExtraButtonCaption(getString(R.string.link_card_link_another_card));
        d.setConfirmText(getString(R.string.general_done));
        // This button sets AppState.currentFragment to LinkCardMainFragment before the tab is
        // reset to MyAccountMainFragment.
        d.setExtraListenerAlt(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                AppState.currentFragment = new LinkCardMainFragment();
                resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
            }
        });
        // The confirm button only dismisses the dialog and resets the tab to
        // MyAccountMainFragment.
        d.setConfirmListenerAlt(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
            }
        });
        // Shown through the host fragment manager with an empty tag.
        d.show(getHostFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        DebugLog.logError("AccountProfileNotSaveEvent", "AccountProfileNotSaveEvent123:" + event.isPreviousInfo() + ", " + event.getReqCode() + ", " + event.getText());
        if (!event.isPreviousInfo()) {
            MyApplication.getInstance().eventBus.post(new AccountProfileNotSaveEvent(true));
        } else {
            MyApplication.getInstance().eventBus.post(new AccountProfileNotSaveEvent(false));
        }


        // Each position indexes the response data that setUpSpinner used to build the labels, so
        // spinner entry 2 gives getData().get(2).getKey(). A null response leaves the key
        // unchanged.
        if (event.getReqCode().equals(keyTitle)) {
            if (titleResponse != null) {
                titleKey = titleResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(keyGender)) {
            if (genderResponse != null) {
                genderKey = genderResponse.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKey", "spGenderKey:" + genderKey);
            }
        } else if (event.getReqCode().equals(keyEducation)) {
            if (educationResponse != null) {
                educationKey = educationResponse.getData().get(event.getPosition()).getKey();
            }
            DebugLog.logError("spEducationKey", "spEducationKey:" + educationKey);
        } else if (event.getReqCode().equals(keyVocation)) {
            if (vocationResponse != null) {
                vocationKey = vocationResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(keyMarital)) {
            if (maritalResponse != null) {
                maritalKey = maritalResponse.getData().get(event.getPosition()).getKey();
            }
        } else if (event.getReqCode().equals(keyDistrict)) {
            if (districtList != null) {
                // Looked up in districtIds, the list of ids filtered for the current region, not
                // in the full district list.
                districtKey = districtIds.get(event.getPosition());
            }
            DebugLog.logError("spDistrictKey", "spDistrictKey12312:" + districtKey);
        } else if (event.getReqCode().equals(keyRegion)) {

            // Region ids come from regionList in spinner order. The district key and default text
            // are cleared before the district spinner is rebuilt for the new region.
            if (regionList != null) {
                regionKey = regionList.getData().get(event.getPosition()).getId();
                districtKey = "";
                districtDefaultText = "";
                setUpDistrictSpinner(regionList.getData().get(event.getPosition()).getId());

                DebugLog.logError("spRegionKeyspRegionKey", "spRegionKeyspRegion:" + regionKey);
            }
        } else if (event.getReqCode().equals(keyLanguagePreferred)) {
            // The position indexes languageCodes directly, so position 2 sets languageKey to "zh".
            languageKey = languageCodes[event.getPosition()];
        }
    }
}
