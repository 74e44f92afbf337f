/*
 * Shows a form for a member's children and submits it together with the rest of the profile. The
 * form has a child count, chosen with four buttons or a spinner, and four slots with a month/year
 * birthday, a first name and a gender. onResume calls populateForm, which reads the profile from
 * AppState and the full profile and option lists from Hawk, turns display texts into option keys
 * and fills the views. The accept button sends updateProfile with those keys, noOfChild and the
 * JSON from buildChildListJson. The UpdateUserProfileResponseEvent handler then stores the
 * returned profile and calls subscribeBb, and the SendBBSubscribeResponseEvent handler refreshes
 * the activity on success. userProfile, noOfChild and the selected keys are shared between these
 * steps, so populateForm must run before the accept button is used.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.SendBBSubscribeResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.ChildList;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountProfileBeBeClubFragment extends AccountTabContainerFragment {

    public View rootView;
    /**
     * The four point buttons work as a single-choice group for the child count: 0, 1, 2 and the
     * "three or above" label. Each click handler maps its button to a noOfChild value from "0" to
     * "3".
     */
    @BindView(R.id.btn_point_1)
    public Button btn_point_1;
    @BindView(R.id.btn_point_2)
    public Button btn_point_2;
    @BindView(R.id.btn_point_3)
    public Button btn_point_3;
    @BindView(R.id.btn_point_4)
    public Button btn_point_4;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    /**
     * Slot n of the child form is a birthday picker, a name field and a gender spinner with the
     * same suffix 1 to 4. populateForm and buildChildListJson address them by list position 0 to
     * 3.
     */
    @BindView(R.id.tvhBirthdayKids1)
    public DatePickerWithHeader tvhBirthdayKids1;

    @BindView(R.id.tvhNameKids1)
    public TextViewWithHeader tvhNameKids1;

    @BindView(R.id.csGenderKids1)
    public CustomSpinner csGenderKids1;

    @BindView(R.id.tvhBirthdayKids2)
    public DatePickerWithHeader tvhBirthdayKids2;

    @BindView(R.id.tvhNameKids2)
    public TextViewWithHeader tvhNameKids2;

    @BindView(R.id.csGenderKids2)
    public CustomSpinner csGenderKids2;

    @BindView(R.id.tvhBirthdayKids3)
    public DatePickerWithHeader tvhBirthdayKids3;

    @BindView(R.id.tvhNameKids3)
    public TextViewWithHeader tvhNameKids3;

    @BindView(R.id.csGenderKids3)
    public CustomSpinner csGenderKids3;

    @BindView(R.id.tvhBirthdayKids4)
    public DatePickerWithHeader tvhBirthdayKids4;

    @BindView(R.id.tvhNameKids4)
    public TextViewWithHeader tvhNameKids4;

    @BindView(R.id.csGenderKids4)
    public CustomSpinner csGenderKids4;

    /**
     * A second control for the child count. Its selected position reaches noOfChild through the
     * CustomSpinnerOnItemSelectedEvent handler, so the spinner and the point buttons write the
     * same field and the last one touched wins.
     */
    @BindView(R.id.csNoChildren)
    public CustomSpinner csNoChildren;

    /**
     * Read from AppState in populateForm. btnAcceptOnClick and buildChildListJson read it
     * directly, so populateForm must have run first, which onResume ensures.
     */
    public UserProfile userProfile;

    /**
     * Loaded from Hawk in populateForm. It supplies the MoneyBack id and the login token that
     * authenticate the update call.
     */
    public EntireUserProfile entireUserProfile;

    /**
     * Request codes handed to the pickers and spinners. The spinner codes come back through
     * CustomSpinnerOnItemSelectedEvent.getReqCode() and are compared with equals to decide which
     * field a selection updates.
     */
    public final String birthdayKidKey1 = "TVH_BIRTHDAY_KID1";
    public final String birthdayKidKey2 = "TVH_BIRTHDAY_KID2";
    public final String birthdayKidKey3 = "TVH_BIRTHDAY_KID3";
    public final String birthdayKidKey4 = "TVH_BIRTHDAY_KID4";
    public final String noOfChildKey = "NO_OF_CHILD";
    public final String genderKid1Key = "GENDER_KID1";
    public final String genderKid2Key = "GENDER_KID2";
    public final String genderKid3Key = "GENDER_KID3";
    public final String genderKid4Key = "GENDER_KID4";

    /**
     * Hawk storage keys for the cached option lists. matchProfileKeys reads all six.
     */
    public final String titleKey = "TITLE";
    public final String genderKey = "GENDER";
    public final String vocationKey = "VOCATION";
    public final String educationKey = "EDUCATION";
    public final String maritalKey = "MARITAL";
    public final String nationalityKey = "NATIONALITY";

    /**
     * noOfChild holds the count as a string from "0" to "3" and is empty until a button or the
     * spinner sets it; it is sent unchanged in the update. Each genderKid field holds the option
     * key chosen in that child's gender spinner.
     */
    public String noOfChild = "";
    public String genderKid1 = "";
    public String genderKid2 = "";
    public String genderKid3 = "";
    public String genderKid4 = "";

    /**
     * Option lists loaded from Hawk, where each entry pairs a display text with a key.
     * genderOptions also backs the four child gender spinners and both text/key lookups.
     */
    public MyAccountProfileConstantStringResponse genderOptions;
    public MyAccountProfileConstantStringResponse titleOptions;
    public MyAccountProfileConstantStringResponse maritalOptions;
    public MyAccountProfileConstantStringResponse educationOptions;
    public MyAccountProfileConstantStringResponse vocationOptions;
    public MyAccountProfileConstantStringResponse nationalityOptions;

    /**
     * Option keys that matchProfileKeys derives from the profile's display texts. btnAcceptOnClick
     * sends these keys instead of the texts, and a key stays empty when no option matches.
     */
    public String selectedTitle = "";
    public String selectedGender = "";
    public String selectedEducation = "";
    public String selectedVocation = "";
    public String selectedMarital = "";
    public String selectedNationality = "";

    /**
     * Rebuilds the whole form from the stored profile: clears the birthdays, loads the option
     * lists, restores the child count and fills all four child slots. Because onResume calls it
     * each time, it overwrites any edits that were not submitted.
     */
    public void populateForm() {
        // attachFragment ties each picker to this fragment under its own key. The text is cleared
        // here so that a slot with no stored birthday shows blank.
        tvhBirthdayKids1.attachFragment(this, birthdayKidKey1);
        tvhBirthdayKids2.attachFragment(this, birthdayKidKey2);
        tvhBirthdayKids3.attachFragment(this, birthdayKidKey3);
        tvhBirthdayKids4.attachFragment(this, birthdayKidKey4);
        tvhBirthdayKids1.setText("");
        tvhBirthdayKids2.setText("");
        tvhBirthdayKids3.setText("");
        tvhBirthdayKids4.setText("");
        userProfile = AppState.getUserProfile();

        entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        // Must run after userProfile is set, because it compares against the profile's fields. It
        // must also run before the child slots are filled, because they need genderOptions.
        matchProfileKeys();
        // Position i in this array stands for a count of i. The last label covers three or more,
        // so position 3 maps to "3".
        String[] newChildList = new String[]{"0", "1", "2",getString(R.string.account_profile_page_birthday_child_three_or_above)};
        boolean didApplyFilters = false;
        int index = 0;
        // Finds which of "0" to "3" the stored count equals; for example, "2" gives index 2. Any
        // other value, including empty or null, leaves didApplyFilters false and nothing selected.
        for (int i = 0; i < 4; i++) {
            if (!TextUtils.isEmpty(userProfile.getNoOfChild()) && userProfile.getNoOfChild() != null && userProfile.getNoOfChild().equals("" + i)) {
                didApplyFilters = true;
                index = i;
            }
        }
        // With a match, the spinner opens on that position. Without one, it is set up with empty
        // default text so that no count appears chosen.
        if(didApplyFilters){
            csNoChildren.setupSpinner(noOfChildKey, newChildList);
            csNoChildren.setEditedSelection(index);
        } else {
            csNoChildren.setDefaultText("");
            csNoChildren.setupSpinner(noOfChildKey, newChildList);
        }
        btn_point_1.setText("0");
        btn_point_2.setText("1");
        btn_point_3.setText("2");
        btn_point_4.setText(getString(R.string.account_profile_page_birthday_child_three_or_above));
        // performClick runs the matching @OnClick handler, which highlights that button and sets
        // noOfChild. Without a match, all four buttons are drawn unselected and noOfChild keeps
        // whatever value it already had.
        if (didApplyFilters) {
            if (index == 0) {
                btn_point_1.performClick();
            } else if(index == 1){
                btn_point_2.performClick();
            } else if(index == 2){
                btn_point_3.performClick();
            } else if(index == 3){
                btn_point_4.performClick();
            }
        }else{
            setPointButtonSelected(btn_point_1, false);
            setPointButtonSelected(btn_point_2, false);
            setPointButtonSelected(btn_point_3, false);
            setPointButtonSelected(btn_point_4, false);
        }

        // Always work with four child slots
        ArrayList<ChildList> childList = new ArrayList<>();
        if(userProfile.getChildList()!= null){
            childList.addAll(userProfile.getChildList());
        }

        // Pads the list with blank ChildList entries up to four, so every slot below is reset. For
        // example, a profile with two children gains two blank entries, which clear slots 3 and 4.
        while (childList.size() !=4){
            childList.add(new ChildList());
        }

        // After padding this test always passes. Each case fills one slot from the entry at the
        // same position.
        if(childList.size() > 0){
            for(int i = 0 ; i < childList.size(); i++){
                switch (i){
                    case 0:
                        // A stored birthday is shown as month/year, and an empty name falls back
                        // to blank text. The stored gender key is turned into its display text
                        // before setUpConstantSpinner, which accepts either the text or the key.
                        setBirthdayDisplay(childList.get(i).getBirthDay(), tvhBirthdayKids1, true);
                        if(!TextUtils.isEmpty(childList.get(i).getFirstName())){
                            tvhNameKids1.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids1.setText("");
                        }
                        csGenderKids1.setText("");
                        setUpConstantSpinner(genderOptions, genderKid1Key, getTextForKey(childList.get(i).getGender()), genderKid1, csGenderKids1 );
                    break;
                    case 1:
                        setBirthdayDisplay(childList.get(i).getBirthDay(), tvhBirthdayKids2, true);
                        if(!TextUtils.isEmpty(childList.get(i).getFirstName())){
                            tvhNameKids2.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids2.setText("");
                        }
                        csGenderKids2.setText("");
                        setUpConstantSpinner(genderOptions, genderKid2Key, getTextForKey(childList.get(i).getGender()), genderKid2, csGenderKids2 );
                    break;
                    case 2:
                        setBirthdayDisplay(childList.get(i).getBirthDay(), tvhBirthdayKids3, true);
                        if(!TextUtils.isEmpty(childList.get(i).getFirstName())){
                            tvhNameKids3.setText(childList.get(i).getFirstName());
                        } else {
                            tvhNameKids3.setText("");
                        }
                        csGenderKids3.setText("");
                        setUpConstantSpinner(genderOptions, genderKid3Key, getTextForKey(childList.get(i).getGender()), genderKid3, csGenderKids3 );
                    break;
                    case 3:
                        setBirthdayDisplay(childList.get(i).getBirthDay(), tvhBirthdayKids4, true);
                        if(!TextUtils.isEmpty(childList.get(i).getFirstName())){
                            tvhNameKids4.setText(childList.get(i).getFirstName());
                        }else {
                            tvhNameKids4.setText("");
                        }
                        csGenderKids4.setText("");
                        setUpConstantSpinner(genderOptions, genderKid4Key, getTextForKey(childList.get(i).getGender()), genderKid4, csGenderKids4 );
                    break;
                }

            }
        }
    }

    /**
     * Sets both the selected state and the look of one count button and leaves the other buttons
     * untouched. Callers therefore set all four buttons to keep exactly one highlighted.
     */
    public void setPointButtonSelected(Button btnPoint, boolean isActive){
        btnPoint.setSelected(isActive);
        if (isActive) {
            btnPoint.setBackgroundResource(R.drawable.btn_circle_light_blue);
            btnPoint.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnPoint.setBackgroundResource(R.drawable.btn_point_transfer_circle);
            btnPoint.setTextColor(getResources().getColor(R.color.txt_grey));
        }
    }

    /**
     * Shows a stored MM/dd/yyyy birthday in MM/yyyy form; for example, "03/15/2012" becomes
     * "03/2012". If parsing fails, formattedBirthday stays empty and the picker shows blank.
     * isEnable is applied only when a birthday is present.
     */
    public void setBirthdayDisplay(String birthday, DatePickerWithHeader tvhBirthday, boolean isEnable){
        if (!TextUtils.isEmpty(birthday)) {
            tvhBirthday.setEnabled(isEnable);
            SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat output = new SimpleDateFormat("MM/yyyy");
            String formattedBirthday = "";
            try {
                Date date = input.parse(birthday);
                formattedBirthday = output.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvhBirthday.setText(formattedBirthday);
        } else {
            tvhBirthday.setText("");
        }
    }

    /**
     * Fills a spinner with the display texts of spinnerItems and restores the entry whose text or
     * key equals originalValue; if several entries match, the last one wins. When spinnerItems is
     * null, nothing happens. originalValue must not be null because equals is called on it, and
     * getTextForKey returns "" rather than null.
     */
    public void setUpConstantSpinner(MyAccountProfileConstantStringResponse spinnerItems, String key, String originalValue, String spinnerKey, CustomSpinner customSpinner){
        if(spinnerItems != null){

            ArrayList<String> spinnerList = new ArrayList<>();

            int index = 0;
            for(int i = 0 ; i < spinnerItems.getData().size(); i ++){
                spinnerList.add(spinnerItems.getData().get(i).getText());
                DebugLog.logError("typr", "typr:" + key+", "+ originalValue + ", "+spinnerItems.getData().get(i).getText()+", "+ originalValue.equals(spinnerItems.getData().get(i).getText()));
                // The original value may be either the display text or the key
                if(originalValue.equals(spinnerItems.getData().get(i).getText())){
                    spinnerKey = spinnerItems.getData().get(i).getKey();
                    index = i;
                }else if(originalValue.equals(spinnerItems.getData().get(i).getKey())){
                    spinnerKey = spinnerItems.getData().get(i).getKey();
                    index = i;
                }
            }
            // Example: with option texts A and B, and originalValue equal to B's key, spinnerKey
            // becomes B's key and index becomes 1, so the spinner opens on B.
            String[] newData = spinnerList.toArray(new String[spinnerList.size()]);

            DebugLog.logError("setUpSpinner", "setUpSpinner:" + key+", "+ (spinnerKey != null ? spinnerKey: "")+", "+ index);

            // spinnerKey is non-empty either after a match or when the caller passed a non-empty
            // value. In that case position index is selected, which is 0 if nothing matched.
            // Otherwise the spinner starts with empty default text.
            if(!TextUtils.isEmpty(spinnerKey)){
                customSpinner.setupSpinner(key, newData);
                customSpinner.setEditedSelection(index);
            }else{
                customSpinner.setDefaultText("");
                customSpinner.setupSpinner(key, newData);
            }
        }
    }

    /**
     * Turns the profile's display texts back into option keys, because the update call takes keys.
     * The first match wins. With no match, the previous selected value stays, which starts as "".
     * All six option lists must already be in Hawk.
     */
    public void matchProfileKeys() {

        genderOptions = (MyAccountProfileConstantStringResponse) Hawk.get(genderKey);
        titleOptions = (MyAccountProfileConstantStringResponse) Hawk.get(titleKey);
        maritalOptions = (MyAccountProfileConstantStringResponse) Hawk.get(maritalKey);
        educationOptions = (MyAccountProfileConstantStringResponse) Hawk.get(educationKey);
        vocationOptions = (MyAccountProfileConstantStringResponse) Hawk.get(vocationKey);
        nationalityOptions = (MyAccountProfileConstantStringResponse) Hawk.get(nationalityKey);

        for(int i= 0; i < genderOptions.getData().size(); i++){
            if(genderOptions.getData().get(i).getText().equals(userProfile.getGender())){
                selectedGender = genderOptions.getData().get(i).getKey();
                break;
            }
        }

        for(int i= 0; i < titleOptions.getData().size(); i++){
            if(titleOptions.getData().get(i).getText().equals(userProfile.getTitle())){
                selectedTitle = titleOptions.getData().get(i).getKey();
                break;
            }
        }

        for(int i= 0; i < maritalOptions.getData().size(); i++){
            if(maritalOptions.getData().get(i).getText().equals(userProfile.getMaritalStatus())){
                selectedMarital = maritalOptions.getData().get(i).getKey();
                break;
            }
        }
        for(int i= 0; i < educationOptions.getData().size(); i++){
            if(educationOptions.getData().get(i).getText().equals(userProfile.getEducation())){
                selectedEducation = educationOptions.getData().get(i).getKey();
                break;
            }
        }
        for(int i= 0; i < vocationOptions.getData().size(); i++){
            // Vocation options are matched against the profile's occupation field.
            if(vocationOptions.getData().get(i).getText().equals(userProfile.getOccupation())){
                selectedVocation = vocationOptions.getData().get(i).getKey();
                break;
            }
        }
        for(int i= 0; i < nationalityOptions.getData().size(); i++){
            if(nationalityOptions.getData().get(i).getText().equals(userProfile.getNationality())){
                selectedNationality = nationalityOptions.getData().get(i).getKey();
                break;
            }
        }
    }

    /**
     * Sends the whole profile back with the child data from this form. Fields not edited here are
     * copied from userProfile, with null turned into "" or false, and the option fields use the
     * keys from matchProfileKeys. The loading shown here is hidden in the
     * UpdateUserProfileResponseEvent handler.
     */
    @OnClick(R.id.btnAcceptTNC)
    public void btnAcceptOnClick() {
        showLoading();
        // Preference keys come from the list stored in Hawk when it has entries. Otherwise they
        // come from the profile preferences whose value is the string "true".
        List<MyAccountProfileConstantStringResponse.Data> result = Hawk.get("PROFILE_PREFERENCE", new ArrayList<>());
        ArrayList<String> apiStringList = new ArrayList<>();
        String response = "";
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                apiStringList.add(result.get(i).getKey());
            }
        }else{
            if(userProfile.getUserPreference() != null){
                for (int b = 0; b < userProfile.getUserPreference().size(); b++) {
                    if(userProfile.getUserPreference().get(b).getValue().equals("true")){
                        apiStringList.add(userProfile.getUserPreference().get(b).getKey());
                    }
                }
            }
        }

        if (apiStringList.size() == 0) {
            response = "";
        } else {
            // Joins the keys into a comma list without spaces; for example, [a, b] becomes "a,b".
            // This relies on no key containing "[", "]" or ", ".
            response = apiStringList.toString().replace("[", "").replace("]", "").replace(", ", ",");
        }
        // updateProfile takes its arguments by position, so the null third argument and the order
        // of the promotion flags must line up with its parameter list. The MoneyBack id is
        // lowercased before sending.
        ApiClient.getInstance(getActivity())
                .updateProfile(entireUserProfile.getUserProfile().getMoneyBackId().toLowerCase(),
                        entireUserProfile.getLoginToken().getLoginToken().toString(),
                        null,
                        userProfile.getFirstName() != null ? userProfile.getFirstName() : "",
                        userProfile.getLastName() != null ? userProfile.getLastName() : "",
                        userProfile.getBirthday() != null ? userProfile.getBirthday() : "",
                        selectedGender,
                        userProfile.getAddress1() != null ? userProfile.getAddress1() : "",
                        userProfile.getAddress2() != null ? userProfile.getAddress2() : "",
                        userProfile.getDistrict() != null ? "" + userProfile.getDistrict().getId() : "",
                        userProfile.getRegion() != null ? "" + userProfile.getRegion().getId() : "",
                        selectedMarital,
                        selectedVocation,
                        selectedEducation,
                        userProfile.getLanguage() != null ? userProfile.getLanguage() : "",
                        userProfile.getEmail() != null ? userProfile.getEmail() : "",
                        selectedTitle,
                        userProfile.getReceivePromotion() != null ? userProfile.getReceivePromotion().isWatsons() : false,
                        userProfile.getReceivePromotion() != null ? userProfile.getReceivePromotion().isTelvovex() : false,
                        userProfile.getReceivePromotion() != null ? userProfile.getReceivePromotion().isFortress() : false,
                        userProfile.isPhysicalStore(),
                        response,
                        noOfChild,
                        userProfile.getFavorCuisineString() != null ? userProfile.getFavorCuisineString() : "",
                        userProfile.getFavorTopicsString() != null ? userProfile.getFavorTopicsString() : "",
                        buildChildListJson(),
                        selectedNationality,
                        userProfile.getReceivePromotion() != null ? userProfile.getReceivePromotion().isExternal() : false,
                        userProfile.getReceivePromotion() != null ? userProfile.getReceivePromotion().isAll() : false,
                        userProfile.isReceiveWelveNia());
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Each count button hides the keyboard, highlights itself, clears the other three and sets
     * noOfChild to its count. btn_point_4 sets "3", meaning three or above.
     */
    @OnClick(R.id.btn_point_1)
    public void btn_point_1() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, true);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);
        noOfChild = "0";
    }

    @OnClick(R.id.btn_point_2)
    public void btn_point_2() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, true);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);
        noOfChild = "1";
    }

    @OnClick(R.id.btn_point_3)
    public void btn_point_3() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, true);
        setPointButtonSelected(btn_point_4, false);
        noOfChild = "2";
    }

    @OnClick(R.id.btn_point_4)
    public void btn_point_4() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, true);
        noOfChild = "3";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here but are only filled in onResume.
        rootView = inflater.inflate(R.layout.fragment_account_member_profile_bebe_club_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Last step of the submit chain, after subscribeBb. On success it shows a toast and refreshes
     * the activity without hiding the loading; on failure it hides the loading and shows the
     * server message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SendBBSubscribeResponseEvent event) {
        if (event.isSuccess()) {
            Toast.makeText(getActivity(), getString(R.string.my_account_main_page_account_club_subscribe_success), Toast.LENGTH_LONG).show();
            DebugLog.logError("robin", "processLoginLog [special]: 10");
            refreshActivity();
        } else {
            hideLoading();
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Routes a spinner selection by its request code. The gender spinners were built from
     * genderOptions, so position i maps to the key of option i. For the count spinner, position 3
     * means three or more.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        if (event.getReqCode().equals(noOfChildKey)) {
            noOfChild = "" + event.getPosition();
        }else if (event.getReqCode().equals(genderKid1Key)) {
            if(genderOptions != null){
                genderKid1 = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid1Key", "spGenderKid1Key:" + genderKid1 );
            }
        }else if (event.getReqCode().equals(genderKid2Key)) {
            if(genderOptions != null){
                genderKid2 = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid2Key", "spGenderKid2Key:" + genderKid2 );
            }
        }else if (event.getReqCode().equals(genderKid3Key)) {
            if(genderOptions != null){
                genderKid3 = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid3Key", "spGenderKid3Key:" + genderKid3 );
            }
        }else if (event.getReqCode().equals(genderKid4Key)) {
            if(genderOptions != null){
                genderKid4 = genderOptions.getData().get(event.getPosition()).getKey();
                DebugLog.logError("spGenderKid4Key", "spGenderKid4Key:" + genderKid4 );
            }
        }
    }

    /**
     * Because the title and form are set on every resume, coming back from another screen reloads
     * the stored profile into the form.
     */
    @Override
    public void onResume() {
        super.onResume();
        txtInToolBarTitle.setText(getString(R.string.account_profile_page_sub_clubs_bebe_club));
        populateForm();
    }

    /**
     * The reverse of getTextForKey, limited to gender. It returns "" for null or empty text, a
     * missing option list or no match, and the first match wins.
     */
    public String getKeyForText(String text) {
        if (genderOptions != null) {
            if (!TextUtils.isEmpty(text)) {
                for (int i = 0; i < genderOptions.getData().size(); i++) {
                    if (text.equals(genderOptions.getData().get(i).getText())) {
                        return genderOptions.getData().get(i).getKey();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Turns a child's stored gender key into the display text used by setUpConstantSpinner. It
     * falls back to "" in the same cases as getKeyForText.
     */
    public String getTextForKey(String key){
        if (genderOptions != null) {
            if (!TextUtils.isEmpty(key)) {
                for (int i = 0; i < genderOptions.getData().size(); i++) {
                    if (key.equals(genderOptions.getData().get(i).getKey())) {
                        return genderOptions.getData().get(i).getText();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the JSON array of children for the update from the four form slots. It starts from
     * the stored ChildList objects, so existing ids carry over, while name and gender come from
     * the form.
     */
    public String buildChildListJson(){

        ArrayList<ChildList> childList = new ArrayList<>();
        ArrayList<ChildList> newChildList = new ArrayList<>();

        if(userProfile.getChildList()!= null){
            childList.addAll(userProfile.getChildList());
        }

        while (childList.size() !=4){
            childList.add(new ChildList());
        }

        if(childList.size() > 0){
            for(int i = 0 ; i < childList.size(); i++){
                ChildList childModel = childList.get(i);
                switch (i){
                    case 0:
                        childModel.setId(childList.get(i).getId());
                        // The birthday is rebuilt as month/01/year; for example, month "03" and
                        // year "2012" give "03/01/2012". If either part is empty, the stored
                        // birthday is kept.
                        if (!TextUtils.isEmpty(tvhBirthdayKids1.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids1.getYearStr())) {
                            childModel.setBirthDay(tvhBirthdayKids1.getMonthStr() + "/01/" + tvhBirthdayKids1.getYearStr());
                        }
                        childModel.setFirstName(tvhNameKids1.getText());
                        // Gender is read from the spinner's displayed text and mapped back to its
                        // key. A text that matches no option becomes "".
                        childModel.setGender(getKeyForText(csGenderKids1.getText()));
                        break;
                    case 1:
                        childModel.setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids2.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids2.getYearStr())) {
                            childModel.setBirthDay(tvhBirthdayKids2.getMonthStr() + "/01/" + tvhBirthdayKids2.getYearStr());
                        }
                        childModel.setFirstName(tvhNameKids2.getText());
                        childModel.setGender(getKeyForText(csGenderKids2.getText()));
                        break;
                    case 2:
                        childModel.setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids3.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids3.getYearStr())) {
                            childModel.setBirthDay(tvhBirthdayKids3.getMonthStr() + "/01/" + tvhBirthdayKids3.getYearStr());
                        }
                        childModel.setFirstName(tvhNameKids3.getText());
                        childModel.setGender(getKeyForText(csGenderKids3.getText()));
                        break;
                    case 3:
                        childModel.setId(childList.get(i).getId());
                        if (!TextUtils.isEmpty(tvhBirthdayKids4.getMonthStr()) && !TextUtils.isEmpty(tvhBirthdayKids4.getYearStr())) {
                            childModel.setBirthDay(tvhBirthdayKids4.getMonthStr() + "/01/" + tvhBirthdayKids4.getYearStr());
                        }
                        childModel.setFirstName(tvhNameKids4.getText());
                        childModel.setGender(getKeyForText(csGenderKids4.getText()));
                        break;
                }

                // Only send children that have at least one field filled in
                if(!TextUtils.isEmpty(childModel.getGender()) || !TextUtils.isEmpty(childModel.getFirstName()) || !TextUtils.isEmpty(childModel.getBirthDay()) ) {
                    newChildList.add(childModel);
                }
            }
        }

        DebugLog.logError("childList", "childListffffsize:" + newChildList.size());
        DebugLog.logError("childList", "childListffff:" + new Gson().toJson(newChildList));

        // Slots with every field empty are left out, so a form with no filled slot produces "[]".
        return new Gson().toJson(newChildList);
    }

    /**
     * Status codes from 1000 to 1999 count as success; a null response or any other code shows the
     * error message. On success the fresh profile is saved, isClubSubscribed is set and the screen
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();

        if (event.getResponse() == null || event.getResponse().getStatus().getCode() < 1000 || event.getResponse().getStatus().getCode() > 1999) {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        } else {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("robin", "processLoginLog 20,vip:" + AppState.isVip);
            AppState.isClubSubscribed = true;
            getActivity().onBackPressed();
        }
    }

    /**
     * First reply in the submit chain. On success the returned profile replaces AppState's copy,
     * loading is shown again and subscribeBb starts the next request. On failure the chain stops
     * with an error dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserProfileResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            AppState.setUserProfile(event.getResponse().getEntireUserProfile().getUserProfile());

            showLoading();
            ApiClient.getInstance(getActivity()).subscribeBb();

        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
