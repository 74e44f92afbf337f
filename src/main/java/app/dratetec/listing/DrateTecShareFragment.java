/*
 * Drives the screen for sharing an e-stamp, whose id arrives in the fragment arguments, with
 * another member. Typed or scanned input is sorted into membership id, phone or email, and
 * ShareSubmitListener checks it locally before submitNewRequest asks the server to validate it. A
 * good DratetecTransactionValidationEvent opens the password dialog, then ShareConfirmListener
 * builds the password-bearing request and submitShareRequest sends it. The
 * DratetecTransactionEvent reply opens the success fragment, an error dialog or another password
 * try, or, after repeated 4019 codes, a logout whose LogoutResponseEvent forces the user out.
 * fromBarcode, phoneBox visibility, the dialog field and the AppState flags carry state between
 * these steps.
 */
package app.dratetec.listing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_Share_Activity;
import com.telvovex.moneyback.fragment.dranoTo.Common.MB_dranoTo_TnC_Fragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionValidationEvent;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDEmailRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDEmailValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDMbidRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDMbidValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDPhoneRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareFDPhoneValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareSuperRequest;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LinkSpan;
import app.util2.StatusCodeChecks;
import app.util2.TermsContent;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares an e-stamp to a recipient given as a scanned membership id, a phone number or an email.
 * The first submit sends a request without a password through validateDrateTecTransfer. A successful reply
 * opens the password dialog, and confirming it sends the full request through sendDrateTec.
 */
public class DrateTecShareFragment extends BaseFragment implements CustomOnBackPressedListener{

    public Button backButton;

    public GeneralButton shareButton;

    /**
     * Its selected index picks an entry in phone_prefix_code_array, which is used both for the
     * phone check in ShareSubmitListener and for the prefix sent in phone requests.
     */
    public CustomSpinner phonePrefixSpinner;

    public TextViewWithHeader idInput;

    /**
     * Row holding the prefix spinner; InputTextWatcher sets its visibility, and
     * ShareConfirmListener reads it to choose a phone request over an email request.
     */
    public LinearLayout phoneBox;

    public ImageView phoneCloseIcon;

    public ImageView scanIcon;

    public String drateTecId;
    public View rootView;
    /**
     * True once a scan result arrives; both submit and confirm listeners then build membership-id
     * requests, and afterTextChanged clears it on any later edit.
     */
    public boolean fromBarcode;
    public TermsContent tncLoader;
    public TextView tncText;
    /**
     * Mode codes passed as the first argument of each request, one for each recipient kind.
     */
    public final String mbidMode = "B";
    public final String phoneMode = "M";
    public final String emailMode = "E";
    /**
     * Most recent dialog shown through this field; ShareConfirmListener reads the password from
     * it, so it must hold the password dialog when confirm is clicked.
     */
    public SimpleDialogFragment dialog;
    /**
     * failCount counts 4019 responses to the password step. Example: failures 1 and 2 reopen the
     * password dialog with counts 1 and 2; the third reaches 3 and calls logout instead.
     */
    public final int maxAttempts = 3;
    /**
     * Only incremented in this fragment, so it keeps counting for as long as the fragment instance
     * lives.
     */
    public int failCount = 0;
    public boolean shareInProgress = false;

    // Start: EventBus
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecTransactionEvent event){
        // Handles the sendDrateTec reply. A successful event with a 1000 to 1999 status opens the
        // success fragment; otherwise the status code chooses the dialog, and an event with no
        // body gets the generic failure text.
        hideLoading();
        shareInProgress = false;
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent()))
        {
            openSuccessScreen();
            try {
                AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + ((MB_drateTec_Share_Activity)getActivity()).bu + "/" + ((MB_drateTec_Share_Activity)getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity)getActivity()).title + "/collection-detail/transfer/typename/password/success");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        else if(event.getEvent() != null){
            // 4025 or 5002 at the password step is reported as an invalid recipient, the same as
            // in the validation reply.
            if (StatusCodeChecks.isCode4025Or5002(event.getEvent())){
                dialogHelper.showInvalidMembershipDialog("");
            }
            else if(StatusCodeChecks.isCode4019(event.getEvent())){
                // A 4019 reply counts as a wrong password, and the new count is passed to
                // showPasswordDialog, which hands it to Utils.showRetryPopup as its code.
                failCount++;
                if(failCount < maxAttempts){
                    showPasswordDialog(failCount);
                    try {
                        AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + ((MB_drateTec_Share_Activity)getActivity()).bu + "/" + ((MB_drateTec_Share_Activity)getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity)getActivity()).title + "/collection-detail/transfer/typename/password/fail");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    // Logout uses the member id and login token from the profile stored in Hawk
                    // under ENTIRE_USER_PROFILE, and its reply arrives as LogoutResponseEvent.
                    EntireUserProfile profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                    ApiClient.getInstance(getActivity()).logout(profile.getUserProfile().getMoneyBackId().toString(), profile.getLoginToken().getLoginToken().toString());
                }
            }
            else if (StatusCodeChecks.isCode4096(event.getEvent()) || StatusCodeChecks.isCode4095(event.getEvent())){
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_4096));
            }
            else if (StatusCodeChecks.isCode4099(event.getEvent())){
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_4099), getString(R.string.point_transfer_please_reenter));
            }
            else if (StatusCodeChecks.isCode4033(event.getEvent())) {
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_1_2));
            }
            else{
                // Any other code shows the server's own status message.
                dialogHelper.showGeneralResponseDialog(event.getEvent().getStatus().getMessage());
            }
        }
        else{
            // With no event body, only the generic failure text can be shown.
            dialogHelper.showGeneralResponseDialog(getString(R.string.general_fail_popup_msg));
        }
    }

    /**
     * Reply to getTandCContent from loadUserProfile. On success the response is cached in
     * AppState.tandCContentCached, which stops onResume from asking again. A failure shows the
     * event message and leaves the cache null, so the next resume asks again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event){
        hideLoading();
        if (event.isSuccess()) {
            AppState.tandCContentCached = event.getResponse();
        }
        else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Reply to validateDrateTecTransfer. The in-progress flag is cleared before anything else,
     * whatever the outcome, and a 1000 to 1999 status opens the first password dialog with count
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecTransactionValidationEvent event){
        AppState.isShareRequestInProgress = false;
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())){
            showPasswordDialog(0);
        }
        else if (event.getEvent() == null) {
            dialogHelper.showGeneralResponseDialog(getString(R.string.general_fail_popup_msg));
        }
        else {
            logClassName(event.getEvent().toString());
            // Maps codes to dialogs as the transfer reply does, except that 4025 or 5002 here also
            // logs the share analytics screen, and 4019 has no case of its own, so it falls
            // through to the server message.
            if (StatusCodeChecks.isCode4025Or5002(event.getEvent()))
            {
                dialogHelper.showInvalidMembershipDialog("");
                try {
                    AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + ((MB_drateTec_Share_Activity)getActivity()).bu + "/" + ((MB_drateTec_Share_Activity)getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity)getActivity()).title + "/collection-detail/transfer/typename/share");
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            else if (StatusCodeChecks.isCode4099(event.getEvent())){
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_4099), getString(R.string.point_transfer_please_reenter));
            }
            else if (StatusCodeChecks.isCode4096(event.getEvent()) || StatusCodeChecks.isCode4095(event.getEvent())){
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_4096));
            }
            else if (StatusCodeChecks.isCode4033(event.getEvent())) {
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_1_2));
            }
            else{
                dialogHelper.showGeneralResponseDialog(event.getEvent().getStatus().getMessage());
            }
        }

    }

    /**
     * Reply to the logout that follows too many wrong passwords. On success a force-logout dialog
     * appears, and its button clears stored user data, sets AppState.isChatOpen and finishes the
     * host activity. A failed logout shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event){
        hideLoading();
        if (event.isSuccess()) {
            View.OnClickListener logoutClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogHelper.getCurrentDialog() != null) {
                        dialogHelper.getCurrentDialog().dismiss();
                    }
                    Utils.clearUserData(getContext());
                    AppState.isChatOpen = true;

                    getActivity().finish();
                }
            };
            dialogHelper.showForceLogoutDialog(logoutClickListener);
        }

    }
    // End: EventBus

    // Start: TextWatcher
    public class InputTextWatcher implements TextWatcher
    {
        /**
         * Sorts the text on each change: beforeTextChanged does nothing, onTextChanged decides
         * whether the prefix row shows, and afterTextChanged enables the share button for any
         * non-empty text.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Worked cases: empty or non-digit text such as an email hides the row; 991 followed
            // by 12 more digits is a membership id and also hides it; any other digit string of 6
            // to 11 characters, such as 98765432, shows it; and digit strings shorter than 6, of
            // 12 to 14, or of 15 without the 991 start hide it.
            if(s.length()==0){
                phoneBox.setVisibility(View.GONE);
            }
            else if(!Utils.isAllDigits(s))
            {
                phoneBox.setVisibility(View.GONE);
            }
            // A 15-digit number starting with 991 is treated as a membership id
            else if(s.toString().startsWith("991") && s.length() == 15)
            {
                fromBarcode = true;
                phoneBox.setVisibility(View.GONE);
            }
            else if(s.length() >= 6 && s.length() <= 11){
                phoneBox.setVisibility(View.VISIBLE);
            }
            else{
                phoneBox.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged runs after onTextChanged for the same edit, so it clears the flag
            // set above when the text is typed. A scanned value keeps the flag only because
            // onActivityResult sets fromBarcode after setText.
            if(fromBarcode){
                fromBarcode = false;
            }
            // Only emptiness is checked here, and the format checks wait for ShareSubmitListener.
            if(s.length() > 0){
                setShareEnabled(true);
            }
            else{
                setShareEnabled(false);
            }


        }
    }
    // End: TextWatcher

    // Start: ClickActions
    public class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            if(!AppState.isShareRequestInProgress){
                onBackPressed();
            }
        }
    }

    public class CodeScanClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            if(!AppState.isShareRequestInProgress){
                openScanner();
            }

        }
    }

    public class HidePhoneBoxListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(!AppState.isShareRequestInProgress){
                phoneBox.setVisibility(View.GONE);
            }

        }
    }

    public class ShareSubmitListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // First submit step. A scanned id goes straight to a membership-id validation request.
            // Otherwise all-digit input must be a valid number for the selected prefix code, and
            // any other input must be a valid email. A failed check shows its dialog and leaves
            // result null, so nothing is sent.
            MB_drateTecShareSuperRequest result = null;
            if(fromBarcode){
                result = buildEmptyMbidRequest();
                submitNewRequest(result);
            }
            else
            {
                String inputString = idInput.getText().trim();
                if(Utils.isAllDigits(inputString)){
                    // The prefix code is taken from phone_prefix_code_array at the spinner index,
                    // and the spinner shows phone_prefix_string_array, so the two arrays must stay
                    // in the same order.
                    if(!Utils.isValidPhoneNumber(inputString, getResources().getStringArray(R.array.phone_prefix_code_array)[phonePrefixSpinner.getSelectedItemNumber()])){
                        showInvalidPhoneDialog();
                    }
                    else{
                        result = buildEmptyPhoneRequest();
                    }
                }
                else{
                    if(!Utils.isValidEmail(inputString)){
                        showInvalidEmailDialog();
                    }
                    else{
                        result = buildEmptyEmailRequest();
                    }
                }
                if(result != null){
                    submitNewRequest(result);
                }
            }
        }
    }

    public class ShareConfirmListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Second step, run from the password dialog. The share button loses its listener
            // first, and gets it back from showFailDialog's retry button or from the next text
            // edit through afterTextChanged.
            hideKeyboard();
            shareButton.setOnClickListener(null);
            // An empty password never reaches the server: the dialog closes and the retry dialog
            // appears in its place.
            if (TextUtils.isEmpty(dialog.edtDialogInput.getText().toString())){
                dialog.dismiss();
                showFailDialog();
            }
            else{
                MB_drateTecShareSuperRequest result = null;
                String inputPassword = dialog.edtDialogInput.getText().toString();
                // The request kind is chosen again from fromBarcode and the current phoneBox
                // visibility, not taken from the request validated earlier.
                if(fromBarcode){
                    result = buildMbidRequest(inputPassword);
                }
                else{
                    if(phoneBox.getVisibility() == View.VISIBLE){
                        result = buildPhoneRequest(inputPassword);
                    }
                    else{
                        result = buildEmailRequest(inputPassword);
                    }
                }

                logClassName(result.toString());
                dialog.dismiss();
                submitShareRequest(result);
            }
        }
    }
    // End: ClickActions

    public class TncLoadCallback implements LinkSpan.ClickAction {
        @Override
        public void perform() {
            // Content is looked up under the key DRATETEC_TRANSFER_TNC and opened in place of this
            // fragment.
            tncLoader = new TermsContent();
            openTncScreen(getString(R.string.e_stamp_tc_click_string),
                    tncLoader.getContentByKey("DRATETEC_TRANSFER_TNC"));
        }
    }

    public final void bindViews()
    {
        // Must run after rootView is inflated. Listeners are attached first and
        // setShareEnabled(false) then removes the share listener, so the button does nothing until
        // text is entered.
        backButton = rootView.findViewById(R.id.btn_left);
        shareButton = rootView.findViewById(R.id.btn_share_dratetec);
        phonePrefixSpinner = rootView.findViewById(R.id.cs_phone);
        idInput = rootView.findViewById(R.id.edtUId);
        phoneBox = rootView.findViewById(R.id.ll_cs_phone_box);
        phoneCloseIcon = rootView.findViewById(R.id.iv_cs_phone_close);
        scanIcon = rootView.findViewById(R.id.iv_codeScanner);
        idInput.setHintColor(getResources().getColor(R.color.txt_grey));
        tncText = rootView.findViewById(R.id.tv_tnc);
        setListeners();
        setShareEnabled(false);
        phonePrefixSpinner.setupSpinner("phone",getResources().getStringArray(R.array.phone_prefix_string_array));
        phoneBox.setVisibility(View.GONE);
        // Makes the e_stamp_tc_click_string text a link that runs TncLoadCallback.
        Utils.setLinkText(tncText, getString(R.string.e_stamp_tc_click_string), new TncLoadCallback());
    }

    public void openSuccessScreen(){
        // drateTecId is assigned before replaceFragment because the success fragment formats it
        // into its message when its view is built. getId() puts it in this fragment's container.
        DrateTecShareSuccessFragment fragment = new DrateTecShareSuccessFragment();
        fragment.drateTecId = drateTecId;
        replaceFragment(fragment,getId());
    }

    public void openTncScreen(String title, String tncContent){
        // Title and HTML are set as fields before the terms fragment replaces this one in the same
        // container.
        MB_dranoTo_TnC_Fragment fragment = new MB_dranoTo_TnC_Fragment();
        fragment.title = title;
        fragment.html = tncContent;
        replaceFragment(fragment,getId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.mb_e_stamp_share_detail_fragment, container, false);
        Bundle args = getArguments();
        if(args != null)
        {
            // drateTecId is later shown on the success screen and sent in every request. It stays
            // null without arguments.
            drateTecId = args.getString("drateTec");
        }
        // The cast fails if the host is not MB_drateTec_Share_Activity. The exception is swallowed
        // so that the screen still builds and only the analytics call is skipped.
        try
        {
            AnalyticsEvents.logScreenView(getActivity(),"my-account/dratetec/" + ((MB_drateTec_Share_Activity)getActivity()).bu + "/" + ((MB_drateTec_Share_Activity)getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity)getActivity()).title + "/collection-detail/transfer/typename");
        } catch(Exception e){
            e.printStackTrace();
        }
        // Runs after inflation and argument reading, since bindViews works on rootView.
        bindViews();
        return rootView;
    }

    public final void openScanner(){
        // On API 23 and later the camera permission is checked at run time. If it is missing, it
        // is requested with code 1002 and the scanner does not start; onRequestPermissionsResult
        // calls this method again once it is granted. Otherwise, and on every lower API level, the
        // scanner starts with request code 1001, which onActivityResult reads.
        Intent intent=new Intent(getActivity(),MoneyBackCardScanActivity.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            List<String> permissionList = new ArrayList<>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (!permissionList.isEmpty()) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 1002);
            }
            else
            {
                startActivityForResult(intent, 1001);
            }

        }
        else
        {
            startActivityForResult(intent,1001);
        }
    }

    public final void setListeners()
    {
        // The share listener set here is replaced or cleared by setShareEnabled, which bindViews
        // calls straight after.
        backButton.setOnClickListener(new BackClickListener());
        shareButton.setOnClickListener(new ShareSubmitListener());
        phoneCloseIcon.setOnClickListener(new HidePhoneBoxListener());
        idInput.addTextWatcher(new InputTextWatcher());
        scanIcon.setOnClickListener(new CodeScanClickListener());
    }

    public final void setShareEnabled(boolean isEnable){
        // Enabling attaches a new ShareSubmitListener each time, and disabling removes the
        // listener as well as calling setEnable(false).
        if(isEnable){
            shareButton.setEnable(true);
            shareButton.setOnClickListener(new ShareSubmitListener());
        }
        else{

            shareButton.setEnable(false);
            shareButton.setOnClickListener(null);
        }

    }


    public final void showInvalidEmailDialog(){
        // Both invalid-input dialogs are stored in the dialog field and replace any earlier
        // reference there.
        dialog = new SimpleDialogFragment();
        dialog.setTitle(getString(R.string.login_page_invaild_email_title));
        dialog.setMessage(getString(R.string.login_page_invaild_email));
        dialog.show(getHostFragmentManager(), "");
    }

    public final void showInvalidPhoneDialog(){
        dialog = new SimpleDialogFragment();
        dialog.setTitle(getString(R.string.login_page_invaild_phone_title));
        dialog.setMessage(getString(R.string.login_page_invaild_phone));
        dialog.show(getHostFragmentManager(), "");
    }

    public final void showPasswordDialog(int code){
        // The code is 0 for the first prompt after validation and failCount for later ones. The
        // new dialog goes into the field so ShareConfirmListener can read its password input.
        dialog = new SimpleDialogFragment();
        Utils.showRetryPopup(getContext(), getHostFragmentManager(),dialog,code,new ShareConfirmListener());
        try {
            AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + ((MB_drateTec_Share_Activity)getActivity()).bu + "/" + ((MB_drateTec_Share_Activity)getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity)getActivity()).title + "/collection-detail/transfer/typename/password");
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public final void showFailDialog(){
        // Uses a local dialog, not the field, so the password dialog reference stays in place. The
        // dialog cannot be cancelled, and its retry button re-enables the share button that
        // ShareConfirmListener cleared, then closes the dialog.
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.general_fail_popup_title));
        dialog.setMessage(getString(R.string.general_fail_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        dialog.show(getHostFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * These empty-password builders produce the validation variants that ShareSubmitListener
     * sends.
     */
    public MB_drateTecShareSuperRequest buildEmptyMbidRequest(){
        return buildMbidRequest("");
    }

    public MB_drateTecShareSuperRequest buildEmptyEmailRequest(){
        return buildEmailRequest("");
    }

    public MB_drateTecShareSuperRequest buildEmptyPhoneRequest(){
        return buildPhoneRequest("");
    }



    /**
     * An empty PIN builds the validation variant without a password. A non-empty one builds the
     * full request tagged "PASSWORD". The share activity's dratetecId and this fragment's drateTecId
     * are both sent.
     */
    public MB_drateTecShareSuperRequest buildMbidRequest(String inputPin){

        if(!TextUtils.isEmpty(inputPin)){
            // Unlike the analytics calls, this cast is not inside a try block, so every builder
            // needs MB_drateTec_Share_Activity as its host.
            return new MB_drateTecShareFDMbidRequest(mbidMode,idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId,
                    inputPin, "PASSWORD");
        }
        else{
            return new MB_drateTecShareFDMbidValidationRequest(mbidMode, idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId);
        }

    }

    public MB_drateTecShareSuperRequest buildEmailRequest(String inputPin){
        // Splits into the password and validation variants the same way buildMbidRequest does,
        // using the email mode code and the trimmed input.
        if(!TextUtils.isEmpty(inputPin)){
            return new MB_drateTecShareFDEmailRequest(emailMode,idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId,
                    inputPin, "PASSWORD");
        }
        else{
            return new MB_drateTecShareFDEmailValidationRequest(emailMode, idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId);
        }

    }

    public MB_drateTecShareSuperRequest buildPhoneRequest(String inputPin){
        // The prefix is read from the spinner when the request is built, so each step sends
        // whatever prefix is selected at that moment.
        String inputPrefix = getResources().getStringArray(R.array.phone_prefix_code_array)[phonePrefixSpinner.getSelectedItemNumber()];
        if(!TextUtils.isEmpty(inputPin)){
            return new MB_drateTecShareFDPhoneRequest(phoneMode,inputPrefix,idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId,
                    inputPin, "PASSWORD");
        }
        else{
            return new MB_drateTecShareFDPhoneValidationRequest(phoneMode,inputPrefix, idInput.getText().trim(),
                    ((MB_drateTec_Share_Activity) getActivity()).dratetecId, drateTecId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1001 when data is present, without checking resultCode.
        // setText runs the text watcher, whose afterTextChanged clears fromBarcode, so the flag is
        // set after it. A missing BARCODE extra sets empty text.
        if (requestCode == 1001 && data != null)
        {
            Bundle bundle = data.getExtras();
            String barcode = bundle.getString("BARCODE", "");
            idInput.setText(barcode);
            fromBarcode = true;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which fits the single camera permission requested; a
        // denial does nothing.
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        }
    }

    public void submitNewRequest(MB_drateTecShareSuperRequest request){
        // While this flag is true, back, scan and close-phone clicks are ignored, until
        // DratetecTransactionValidationEvent clears it.
        AppState.isShareRequestInProgress = true;
        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getContext()).validateDrateTecTransfer(request);
    }

    public void submitShareRequest(MB_drateTecShareSuperRequest request){
        // Cleared again in the DratetecTransactionEvent handler, whatever the outcome.
        shareInProgress = true;
        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getContext()).sendDrateTec(request);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests terms content while no cached copy exists, and the TandCContentResponseEvent
        // handler fills the cache.
        if (AppState.tandCContentCached == null) {
            loadUserProfile();
        }
    }

    /**
     * Fetches terms content for AppState.languageCode. For en the request is skipped when
     * AppState.tandCContent is set, and for other languages when AppState.tandCContentBackup is
     * set. The loader is hidden in the TandCContentResponseEvent handler.
     */
    public void loadUserProfile() {
        showLoading();
        hideKeyboard();
        if (AppState.languageCode.equals("en")){
            if (AppState.tandCContent == null) {
                ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
            }
        }
        else {
            if (AppState.tandCContentBackup == null) {
                ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
            }
        }

    }


}
