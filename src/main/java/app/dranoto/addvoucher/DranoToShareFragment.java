/*
 * Shares the selected vouchers with another member, identified by a typed or scanned ID, a phone
 * number with a chosen prefix, or an email address. A text watcher on the input decides which of
 * the three request kinds applies, and the share button first sends a request with no password.
 * When that reply carries a 1000–1999 status, a password prompt opens, and its confirm button (or
 * a fingerprint match, which uses the stored device ID as the password) sends the full request.
 * The @Subscribe handlers process each reply: on success the screen switches to a summary; on
 * failure they show a dialog, re-prompt, or log out after repeated 4019 replies.
 * MB_dranoTo_Activity.shareRequest is the shared state that carries a phone request to the summary
 * view and the WhatsApp button.
 */
package app.dranoto.addvoucher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MoneyBackCardScanWithAlbumActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleConfirmDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.MB_DranotoShareFDEvent;
import com.telvovex.moneyback.rest.event.MB_dranoToShareFDValidationEvent;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDEmailRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDEmailValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDMbidRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDMbidValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDPhoneRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDPhoneValidationRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareSuperRequest;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dranoto.adapter.DranoToShareAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DialogHelper;
import app.util2.FingerprintCallback;
import app.util2.StatusCodeChecks;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the back-press target for its host through CustomOnBackPressedListener, so the hardware
 * back key and the left button both pop this fragment.
 */
public class DranoToShareFragment extends BaseFragment implements CustomOnBackPressedListener {

    public Button leftButton;
    public RecyclerView shareList;
    public GeneralButton shareButton;
    public TextView shareTotalText;
    public CustomSpinner phonePrefixSpinner;
    public TextViewWithHeader emailOrPhoneInput;

    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView.Adapter adapter;

    /**
     * Vouchers picked for sharing. The phone and email builders read reference numbers from this
     * list, and the adapter and the total label are built from it in onCreateView, so it has to be
     * assigned before the view is created.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> evouchers;

    public ViewSwitcher resultSwitcher;

    public TextView successHeaderText;

    public ImageView qrImage;

    public ImageView whatsappButton;

    public LinearLayout phoneBox;

    /**
     * True when the input holds an ID, either returned by the scanner or typed as 15 digits that
     * match the watcher's prefix test. It routes both share paths to the ID builders ahead of
     * phone and email, and every text change recomputes it.
     */
    public boolean isScanned;

    public LinearLayout shareItemLayout;

    public LinearLayout phonePartLayout;

    public View rootView;

    /**
     * WhatsApp text taken from the first item of a successful share reply; the WhatsApp button
     * URL-encodes it before passing it on.
     */
    public String shareMessage;

    /**
     * Password prompt shared by showFingerprintConfirm, ConfirmShareListener, ClearInputListener
     * and the fingerprint callback. Each of them reads or dismisses whichever instance was created
     * last.
     */
    public SimpleDialogFragment inputDialog;
    public SimpleConfirmDialogFragment confirmDialog;
    public FingerprintCallback fingerprintCallback;


    /**
     * Type codes passed as the first request field: mbidType by the ID builders, phoneType by the
     * phone builders and emailType by the email builders.
     */
    public final String mbidType = "B";
    public final String phoneType = "M";
    public final String emailType = "E";


    /**
     * On a "no_item" broadcast the total drops to 0 and the share button is disabled, removing its
     * click listener.
     */
    public BroadcastReceiver noItemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateSelectedCount(0);
            setShareEnabled(false);
        }
    };

    /**
     * On a "share_number" broadcast the total is reset to the full size of evouchers, not to a
     * count carried by the intent.
     */
    public BroadcastReceiver shareNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateSelectedCount(evouchers.size());
        }
    };

    /**
     * failCount counts 4019 replies seen by this fragment instance and is not reset anywhere in
     * this class. With maxFailAttempts of 3, the first two 4019 replies re-prompt with counts 1
     * and 2. The third calls logout instead.
     */
    public final int maxFailAttempts = 3;
    public int failCount = 0;




    /**
     * These static helpers only forward to instance methods, letting inner classes and callbacks
     * reach them with an explicit fragment reference.
     */
    public static void openFailPopup(DranoToShareFragment fragment){
        fragment.showGeneralFailDialog();
    }

    public static void setShareEnabledStatic(DranoToShareFragment fragment, boolean operation){
        fragment.setShareEnabled(operation);
    }

    public static DialogHelper dialogHolderOf(DranoToShareFragment fragment){
        return fragment.dialogHelper;
    }
    public static DialogHelper dialogHolderFor(DranoToShareFragment fragment){
        return fragment.dialogHelper;
    }

    public static void openScannerStatic(DranoToShareFragment fragment){
        fragment.openBarcodeScanner();
    }


    public static void showInvalidPhoneStatic(DranoToShareFragment fragment){
        fragment.showInvalidPhoneDialog();
    }

    public static void showInvalidEmailStatic(DranoToShareFragment fragment){
        fragment.showInvalidEmailDialog();
    }


    /**
     * An empty password makes buildMbidShareRequest return the validation variant, which is the
     * first step of the two-step share.
     */
    public MB_dranoToShareSuperRequest buildMbidShareRequestDefault(){
        return buildMbidShareRequest("");
    }

    /**
     * Reference numbers come from the adapter's own list rather than the evouchers field. A
     * non-empty password gives the full ID request; an empty one gives the validation request,
     * which carries no password.
     */
    public MB_dranoToShareSuperRequest buildMbidShareRequest(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: ((DranoToShareAdapter) adapter).getEvouchers()) {
            referenceNoList.add(dranoto.referenceNo);
        }
        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDMbidRequest(mbidType, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDMbidValidationRequest(mbidType, emailOrPhoneInput.getText().toString(), referenceNoList);
    }

    public MB_dranoToShareSuperRequest buildPhoneShareRequestDefault(){
        return buildPhoneShareRequest("");
    }

    /**
     * Phone version of the two-step builder. Unlike the ID and email validation requests, the
     * phone validation request is also given the password argument, which is empty on this path.
     */
    public MB_dranoToShareSuperRequest buildPhoneShareRequest(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: evouchers) {
            referenceNoList.add(dranoto.referenceNo);
        }
        // The spinner is filled from phone_prefix_string_array, but the code sent is read from
        // phone_prefix_code_array at the same index, so the two arrays must stay the same length
        // and in the same order.
        String phonePrefix = (getResources().getStringArray(R.array.phone_prefix_code_array))[phonePrefixSpinner.getSelectedItemNumber()];

        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDPhoneRequest(phoneType, phonePrefix, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDPhoneValidationRequest(phoneType, phonePrefix , emailOrPhoneInput.getText().toString(), password, referenceNoList);
    }

    /**
     * Same as buildPhoneShareRequest, except that the full request is built with an extra leading
     * true. The fingerprint path uses this builder, passing the device ID as the password.
     */
    public MB_dranoToShareSuperRequest buildPhoneShareRequestFlagged(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: evouchers) {
            referenceNoList.add(dranoto.referenceNo);
        }
        String phonePrefix = (getResources().getStringArray(R.array.phone_prefix_code_array))[phonePrefixSpinner.getSelectedItemNumber()];

        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDPhoneRequest(true, phoneType, phonePrefix, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDPhoneValidationRequest(phoneType, phonePrefix , emailOrPhoneInput.getText().toString(), password, referenceNoList);
    }

    /**
     * Fingerprint-path counterpart of buildMbidShareRequest: a non-empty password gives the full
     * request built with the leading true flag.
     */
    public MB_dranoToShareSuperRequest buildMbidShareRequestFlagged(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: ((DranoToShareAdapter) adapter).getEvouchers()) {
            referenceNoList.add(dranoto.referenceNo);
        }
        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDMbidRequest(true, mbidType, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDMbidValidationRequest(mbidType, emailOrPhoneInput.getText().toString(), referenceNoList);
    }

    public MB_dranoToShareSuperRequest buildEmailShareRequestDefault(){
        return buildEmailShareRequest("");
    }

    /**
     * An empty password gives the email validation request; otherwise the full email request, with
     * reference numbers taken from evouchers.
     */
    public MB_dranoToShareSuperRequest buildEmailShareRequest(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: evouchers) {
            referenceNoList.add(dranoto.referenceNo);
        }
        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDEmailRequest(emailType, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDEmailValidationRequest(emailType, emailOrPhoneInput.getText().toString(), referenceNoList);
    }

    /**
     * Email builder used by the fingerprint path; it differs from buildEmailShareRequest only by
     * the leading true on the full request.
     */
    public MB_dranoToShareSuperRequest buildEmailShareRequestFlagged(String password){
        List<String> referenceNoList = new ArrayList<>();

        for (MB_dranoTo_list_response.Dranoto dranoto: evouchers) {
            referenceNoList.add(dranoto.referenceNo);
        }
        if (!TextUtils.isEmpty(password)){
            return new MB_dranoToShareFDEmailRequest(true, emailType, emailOrPhoneInput.getText().toString(), password, referenceNoList);
        }
        return new MB_dranoToShareFDEmailValidationRequest(emailType, emailOrPhoneInput.getText().toString(), referenceNoList);
    }

    /**
     * Must run after bindViews, because shareList is only bound there. The adapter keeps the
     * evouchers list it is given.
     */
    public void setupRecyclerView(){
        adapter = new DranoToShareAdapter(getContext(), evouchers);
        layoutManager = new LinearLayoutManager(getContext());
        shareList.setLayoutManager(layoutManager);
        shareList.setAdapter(adapter);
    }

    @Override
    public void hideKeyboard(){
        this.emailOrPhoneInput.setFocusableInTouchMode(false);
        this.emailOrPhoneInput.setFocusable(false);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if(view == null){
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Binds every view and then wires the listeners. Calling setShareEnabled(false) after
     * bindListeners removes the share listener that bindListeners just set, so the button stays
     * inert until the watcher sees text.
     */
    public void bindViews(){
        leftButton = (Button) rootView.findViewById(R.id.btn_left);
        shareList = (RecyclerView) rootView.findViewById(R.id.rv_share);
        shareButton = (GeneralButton) rootView.findViewById(R.id.btn_share);
        phonePrefixSpinner = (CustomSpinner)rootView.findViewById(R.id.cs_phone);

        emailOrPhoneInput = (TextViewWithHeader)rootView.findViewById(R.id.edtUId);
        phoneBox = (LinearLayout)rootView.findViewById(R.id.ll_cs_phone_box);
        resultSwitcher = (ViewSwitcher)rootView.findViewById(R.id.vs_success);
        qrImage = (ImageView)rootView.findViewById(R.id.iv_qr);
        shareTotalText = (TextView) rootView.findViewById(R.id.tv_share_total);
        successHeaderText = (TextView)rootView.findViewById(R.id.tv_success_header);
        whatsappButton = (ImageView)rootView.findViewById(R.id.ivWhatsapp_share);
        shareItemLayout = (LinearLayout)rootView.findViewById(R.id.llShareItem);
        phonePartLayout = (LinearLayout)rootView.findViewById(R.id.llPhonePart);


        // Child 0 is the input form; the success handler switches to child 1 for the summary.
        resultSwitcher.setDisplayedChild(0);

        // The prefix box starts hidden; PhoneInputWatcher shows it only for 6 to 11 digits.
        phonePrefixSpinner.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        phoneBox.setVisibility(View.GONE);
        bindListeners();

        setShareEnabled(false);

        // Example: with three vouchers the label is formatted with "3"; a null or empty list gives
        // "0".
        if (evouchers != null && evouchers.size() > 0){
            String total =  String.format(getString(R.string.e_voucher_share_select_voucher), evouchers.size() + "");
            shareTotalText.setText(total);
        } else {
            setShareEnabled(false);
            String total = String.format(getString(R.string.e_voucher_share_select_voucher), "0");
            shareTotalText.setText(total);
        }

        AppState.isTutorialSeen = false;


    }

    /**
     * Called from onResume and balanced by unregisterReceivers in onPause. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, so the two calls must stay
     * paired.
     */
    public void registerReceivers() {
        getContext().registerReceiver(noItemReceiver, new IntentFilter("no_item"));
        getContext().registerReceiver(shareNumberReceiver, new IntentFilter("share_number"));
    }

    /**
     * Besides toggling the visual state, enabling installs a fresh ShareClickListener and
     * disabling removes the listener, so a tap on a disabled button does nothing.
     */
    public final void setShareEnabled(boolean operation){
        if (operation){
            shareButton.setEnable(true);
            shareButton.setOnClickListener(new ShareClickListener());
        } else {
            shareButton.setEnable(false);
            shareButton.setOnClickListener(null);
        }
    }

    /**
     * The count is formatted into the same string resource that bindViews uses, for example 0 from
     * noItemReceiver or the list size from shareNumberReceiver.
     */
    public void updateSelectedCount(int selectedCount){
        String total =  String.format(getString(R.string.e_voucher_share_select_voucher), selectedCount + "");
        shareTotalText.setText(total);
    }

    /**
     * The share listener set here is removed straight after by bindViews; the other listeners stay
     * for the fragment's life.
     */
    public final void bindListeners(){
        leftButton.setOnClickListener(new BackClickListener());
        emailOrPhoneInput.addTextWatcher(new PhoneInputWatcher());
        shareButton.setOnClickListener(new ShareClickListener());
        qrImage.setOnClickListener(new ScanClickListener());
        whatsappButton.setOnClickListener(new WhatsappShareClickListener());
    }

    /**
     * Not cancelable, so the retry-labelled extra button, which only dismisses the dialog, is the
     * way out. Shown for empty password input and for replies with no event body.
     */
    public final void showGeneralFailDialog(){
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.general_fail_popup_title));
        dialog.setMessage(getString(R.string.general_fail_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Replaces inputDialog with a plain message dialog, so a later confirm or clear action acts on
     * whichever dialog was created last.
     */
    public final void showInvalidEmailDialog(){
        inputDialog = new SimpleDialogFragment();
        inputDialog.setTitle(getString(R.string.login_page_invaild_email_title));
        inputDialog.setMessage(getString(R.string.login_page_invaild_email));
        inputDialog.show(getHostFragmentManager(), "");
    }

    public final void showInvalidPhoneDialog(){
        inputDialog = new SimpleDialogFragment();
        inputDialog.setTitle(getString(R.string.login_page_invaild_phone_title));
        inputDialog.setMessage(getString(R.string.login_page_invaild_phone));
        inputDialog.show(getHostFragmentManager(), "");
    }

    /**
     * Builds a new password prompt and a fingerprint callback, then lets
     * Utils.showRetryPopupWithListeners show the prompt with the given failCount: 0 after
     * validation, and 1 or 2 after 4019 replies.
     */
    public final void showFingerprintConfirm(int failCount){
        inputDialog = new SimpleDialogFragment();
        fingerprintCallback = new FingerprintCallback(getActivity()) {

            @Override
            public void onFingerprintError(int errMsgId, CharSequence errString) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onFingerprintFailed() {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onFingerprintSucceeded(final FingerprintManager.AuthenticationResult result) {

                if(confirmDialog!=null) confirmDialog.dismiss();
                hideKeyboard();
                // Reads the device ID that Hawk keeps under "touchid", which is sent as the
                // password value.
                DeviceIdResponse.DeviceId deviceId = Hawk.get("touchid", null);

                // Removing the share listener stops a second tap from starting another share while
                // this one is in flight.
                shareButton.setOnClickListener(null);

                // The prompt's typed text must still be non-empty even though it is not sent here;
                // if it is empty, the prompt closes and the general fail dialog opens.
                if (TextUtils.isEmpty(inputDialog.edtDialogInput.getText().toString())) {
                    inputDialog.dismiss();
                    openFailPopup(DranoToShareFragment.this);
                } else {
                    MB_dranoToShareSuperRequest request;
                    String deviceIdValue = deviceId.getDeviceId();

                    // Branch order matters: a scanned or matched ID wins over phone, and phone is
                    // chosen only while the prefix box is visible. Only a phone request is kept in
                    // MB_dranoTo_Activity.shareRequest. The success handler uses it to
                    // decide whether the phone part stays visible, and the WhatsApp button reads
                    // its prefix and number.
                    if (isScanned){
                        request = buildMbidShareRequestFlagged(deviceIdValue);
                        MB_dranoTo_Activity.shareRequest = null;
                    } else if (phoneBox.getVisibility() == View.VISIBLE){
                        request = buildPhoneShareRequestFlagged(deviceIdValue);
                        MB_dranoTo_Activity.shareRequest = request;
                    } else {
                        request = buildEmailShareRequestFlagged(deviceIdValue);
                        MB_dranoTo_Activity.shareRequest = null;
                    }

                    logClassName(request.toString());

                    emailOrPhoneInput.getEditTextView().setFocusableInTouchMode(false);
                    emailOrPhoneInput.getEditTextView().setFocusable(false);

                    inputDialog.dismiss();

                    // Sends through ApiClient directly rather than through sendShare, so no
                    // loading indicator is shown on this path.
                    ApiClient.getInstance(getContext()).shareDranoTo(request);
                }
            }
        };


        // ConfirmShareListener handles the confirm button and ClearInputListener handles the
        // dismissing button; both read inputDialog, which was assigned above.
        Utils.showRetryPopupWithListeners(getContext(), getHostFragmentManager(), inputDialog, failCount, new ConfirmShareListener(), new ClearInputListener());
    }

    /**
     * Confirm action of the password prompt. Builds the full request from the typed password,
     * records phone requests in MB_dranoTo_Activity.shareRequest for the summary and WhatsApp
     * button, then calls sendShare. An empty password opens the general fail dialog instead.
     */
    public class ConfirmShareListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            // The share button stays inert until the reply handler restores a ShareClickListener,
            // which happens on failure only.
            shareButton.setOnClickListener(null);

            if (TextUtils.isEmpty(inputDialog.edtDialogInput.getText().toString())) {
                inputDialog.dismiss();
                openFailPopup(DranoToShareFragment.this);
            } else {
                String password = inputDialog.edtDialogInput.getText().toString();

                MB_dranoToShareSuperRequest request;
                if (isScanned){
                    request = buildMbidShareRequest(password);
                    MB_dranoTo_Activity.shareRequest = null;
                } else if (phoneBox.getVisibility() == View.VISIBLE){
                    request = buildPhoneShareRequest(password);
                    MB_dranoTo_Activity.shareRequest = request;
                } else {
                    request = buildEmailShareRequest(password);
                    MB_dranoTo_Activity.shareRequest = null;
                }

                logClassName(request.toString());

                emailOrPhoneInput.getEditTextView().setFocusableInTouchMode(false);
                emailOrPhoneInput.getEditTextView().setFocusable(false);

                inputDialog.dismiss();

                sendShare(request);
            }
        }
    }

    /**
     * Undoes the lock placed by the share step: the share listener is restored and the input
     * becomes editable again before the prompt closes.
     */
    public class ClearInputListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            shareButton.setOnClickListener(new ShareClickListener());
            emailOrPhoneInput.getEditTextView().setFocusableInTouchMode(true);
            emailOrPhoneInput.getEditTextView().setFocusable(true);
            inputDialog.dismiss();
        }
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class ScanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openScannerStatic(DranoToShareFragment.this);
        }
    }

    /**
     * Relies on MB_dranoTo_Activity.shareRequest holding a phone request. The success handler
     * hides phonePartLayout when it is null, so this button is reachable only after a phone share.
     */
    public class WhatsappShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            MB_dranoToShareFDPhoneValidationRequest request = (MB_dranoToShareFDPhoneValidationRequest)MB_dranoTo_Activity.shareRequest;
            Utils.shareToWhatsapp(getContext(),request.getPhonePrefix(), request.getPhone(), URLEncoder.encode(shareMessage));
        }
    }

    /**
     * First step of a share. It builds a validation request, which carries an empty password, and
     * sends it. Routing: a scanned or matched ID goes straight to sending; all-digit text must
     * pass the phone check for the selected prefix; any other text must pass the email format
     * check. A failed check shows a dialog and sends nothing.
     */
    public class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MB_dranoToShareSuperRequest request = null;
            if (isScanned){
                request = buildMbidShareRequestDefault();
                sendShareAndResetInput(request);
            } else {
                String text = emailOrPhoneInput.getText().toString();
                // Digits alone decide the phone branch here, independent of whether the watcher
                // showed the prefix box. For example, 12 digits fall outside the watcher's 6 to 11
                // range but are still checked as a phone number.
                if (Utils.isAllDigits(text)) {
                    AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/share-voucher/enter-phone-number");
                    if (!Utils.isValidPhoneNumber(text, getResources().getStringArray(R.array.phone_prefix_code_array)[phonePrefixSpinner.getSelectedItemNumber()])) {
                        showInvalidPhoneStatic(DranoToShareFragment.this);
                    } else {
                        request = buildPhoneShareRequestDefault();
                    }
                } else if (!Utils.isValidEmailFormat(text)) {
                    showInvalidEmailStatic(DranoToShareFragment.this);
                } else {
                    request = buildEmailShareRequestDefault();
                }
                if (request != null) {
                    sendShareAndResetInput(request);
                }
            }
        }
    }

    /**
     * Used after the password step. It leaves the input's focus alone, because the caller has
     * already made the input non-focusable.
     */
    public void sendShare(MB_dranoToShareSuperRequest request){
        showLoading();
        hideKeyboard();

        ApiClient.getInstance(getContext()).shareDranoTo(request);
    }

    /**
     * Used for the validation step. The input is locked so the value being validated cannot
     * change; the validation handler unlocks it only on failure.
     */
    public void sendShareAndResetInput(MB_dranoToShareSuperRequest request){
        showLoading();
        hideKeyboard();

        emailOrPhoneInput.getEditTextView().setFocusableInTouchMode(false);
        emailOrPhoneInput.getEditTextView().setFocusable(false);

        ApiClient.getInstance(getContext()).shareDranoTo(request);
    }



    public class PhoneInputWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Runs on each edit and sets both isScanned and the prefix box. Examples: "abc@x" is not
         * all digits, so the box is hidden; "12345678" is 8 digits, so the box is shown; a
         * 15-digit string starting "259" sets isScanned and hides the box.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared first so that any edit drops a previous scan unless the new text matches the
            // ID test again.
            isScanned = false;
            if (s.length() == 0){
                phoneBox.setVisibility(View.GONE);
            } else if (!Utils.isAllDigits(s)){
                phoneBox.setVisibility(View.GONE);
            // 15 digits with one of these prefixes is shared by MoneyBack ID, 6 to 11 digits by phone
            } else if (!((s.toString().startsWith("991") || s.toString().startsWith("9917") || s.toString().startsWith("9911")
                    || s.toString().startsWith("259") || s.toString().startsWith("99153") || s.toString().startsWith("99157")
                    || s.toString().startsWith("99155") || s.toString().startsWith("99156")) && s.length() == 15)){

                // Digit strings that fail the ID test but fall outside 6 to 11 characters, such as
                // 5 or 12 digits, keep the box hidden. The share button then sends them to the
                // email request builder, after they pass the phone check.
                if (s.length() >= 6 && s.length() <= 11){
                    phoneBox.setVisibility(View.VISIBLE);
                } else {
                    phoneBox.setVisibility(View.GONE);
                }
            } else {
                // In effect any 15-digit text beginning "991" or "259" lands here, since each
                // longer listed prefix also begins with "991".
                isScanned = true;
                phoneBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The share button's enabled state follows only whether the text is empty; format
            // checks wait until it is tapped.
            if (s.length() > 0) {
                setShareEnabledStatic(DranoToShareFragment.this, true);
            } else {
                setShareEnabledStatic(DranoToShareFragment.this, false);
            }
        }
    }

    public void unregisterReceivers() {
        getContext().unregisterReceiver(noItemReceiver);
        getContext().unregisterReceiver(shareNumberReceiver);
    }

    /**
     * Below API 23, or when the camera is already granted, the scanner starts with request code
     * 1001. Otherwise permission is requested with code 1002, and onRequestPermissionsResult calls
     * this method again once it is granted.
     */
    public final void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), MoneyBackCardScanWithAlbumActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<>();
            if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1002);
            } else {
                startActivityForResult(intent, 1001);
            }
        } else {
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            Bundle extras = data.getExtras();
            String barcode = extras.getString("BARCODE", "");
            emailOrPhoneInput.setText(barcode);
            // Set after setText, so the text is treated as a scanned ID even if the watcher, which
            // recomputes isScanned on each change, runs on this text and does not match it.
            isScanned = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openBarcodeScanner();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the back stack; the back button and the Done button after success both come here.
        getFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_voucher_share_fragment, container, false);

        bindViews();
        setupRecyclerView();

        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/share-voucher");

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_DranotoShareFDEvent event){
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())){

            ((MB_dranoTo_Activity)getActivity()).isLoading = true;
            AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/share-voucher/success");
            Bundle bundle = new Bundle();
            AnalyticsEvents.logEvent(getActivity(), "ShareVoucherEvent", bundle);

            resultSwitcher.setDisplayedChild(1);
            successHeaderText.setText(getString(R.string.e_voucher_share_success_share));

            // Seeds every face value in the reply with a count of 0 so the next loop can increment
            // it.
            Map<Integer, Integer> eVouhchers = new HashMap<>();

            for (MB_dranoToShareFDResponse.Data data: event.getEvent().getData()) {
                eVouhchers.put(data.faceValue, 0);
            }

            // Count shared vouchers per face value
            for (Integer faceValue: eVouhchers.keySet()) {
                for (MB_dranoToShareFDResponse.Data data: event.getEvent().getData()) {
                    if (faceValue.intValue() == data.faceValue){
                        eVouhchers.put(faceValue, eVouhchers.get(faceValue)+1);
                    }
                }
            }

            // One row per face value, each labelled with the store name and currency of item 0.
            // Example: face values 50, 100, 50 give rows "…50 … x 2" and "…100 … x 1"; HashMap
            // does not fix the row order.
            for (Integer faceValue: eVouhchers.keySet()) {

                TextView text = new TextView(getContext());
                text.setText(Html.fromHtml(
                        event.getEvent().getData().get(0).storeName + " " + event.getEvent().getData().get(0).currencyCode + faceValue + " " + getString(R.string.e_voucher_title) + " <font color='#00A1A1'>x "+eVouhchers.get(faceValue)+"</font>"
                ));
                shareItemLayout.addView(text, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                );
            }

            // The WhatsApp part stays visible only when the share went to a phone number, since
            // the WhatsApp button needs that request's prefix and number.
            if (MB_dranoTo_Activity.shareRequest == null){
                phonePartLayout.setVisibility(View.GONE);
            }

            shareMessage = event.getEvent().getData().get(0).shareMessageWhatsapp;


            ((DranoToShareAdapter)adapter).setShowArrow(false);
            adapter.notifyDataSetChanged();

            // After success the same button closes the screen. The left button is hidden so Done
            // is the way back.
            shareButton.setOnClickListener(null);
            shareButton.setText(getString(R.string.general_done));
            shareButton.setOnClickListener(new BackClickListener());
            leftButton.setVisibility(View.GONE);

        } else {
            // Restored first so the user can retry after any failure dialog.
            shareButton.setOnClickListener(new ShareClickListener());
            if (event.getEvent() != null) {
                if (StatusCodeChecks.isCode4025Or5002(event.getEvent())){
                    dialogHelper.showInvalidMembershipDialog("");
                } else if (StatusCodeChecks.isCode4019(event.getEvent())){
                    // Counts 4019 replies from the full share request; the validation handler does
                    // not check 4019.
                    failCount++;
                    if(failCount<maxFailAttempts){
                        showFingerprintConfirm(failCount);
                    }else{
                        // After the last allowed 4019, the profile stored under
                        // "ENTIRE_USER_PROFILE" supplies the ID and login token for logout.
                        EntireUserProfile profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                        ApiClient.getInstance(getActivity()).logout(profile.getUserProfile().getMoneyBackId().toString(), profile.getLoginToken().getLoginToken().toString());
                    }
                } else if (StatusCodeChecks.isCode4096(event.getEvent()) || StatusCodeChecks.isCode4095(event.getEvent())) {
                    // The message text is formatted with AppState.selectedDranotoId, not a code taken
                    // from this event.
                    dialogHelper.showTitledResponseDialog(
                            getString(R.string.general_oops),
                            String.format(
                                    getString(R.string.e_voucher_share_4096),
                                    AppState.selectedDranotoId
                            )
                    );
                } else if (StatusCodeChecks.isCode4099(event.getEvent())) {
                    dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops),
                            getString(R.string.e_voucher_share_4099),
                            getString(R.string.point_transfer_please_reenter));
                } else {
                    dialogHelper.showGeneralResponseDialog(event.getEvent().getStatus().getMessage());
                }
            } else {
                showGeneralFailDialog();
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        unregisterReceivers();
    }


    @Override
    public void onResume() {
        super.onResume();
        logClassName("MB_dranoto share onresume");
        registerReceivers();
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event){
        hideLoading();
        if (event.isSuccess()){
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogHolderOf(DranoToShareFragment.this).getCurrentDialog() != null){
                        dialogHolderFor(DranoToShareFragment.this).getCurrentDialog().dismiss();
                    }
                    Utils.clearUserData(getContext());
                    AppState.isChatOpen = true;
                    getActivity().finish();
                }
            };
            dialogHelper.showForceLogoutDialog(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToShareFDValidationEvent event){
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())){
            showFingerprintConfirm(0);
        } else {
            emailOrPhoneInput.getEditTextView().setFocusableInTouchMode(true);
            emailOrPhoneInput.getEditTextView().setFocusable(true);
            // A null event is checked before any status, and 4099 is tested before 4096/4095 here,
            // the reverse of the order used by the share handler.
            if (event.getEvent() == null) {
                showGeneralFailDialog();
            } else if (StatusCodeChecks.isCode4025Or5002(event.getEvent())){
                dialogHelper.showInvalidMembershipDialog("");
            } else if (StatusCodeChecks.isCode4099(event.getEvent())) {
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops),
                        getString(R.string.e_voucher_share_4099),
                        getString(R.string.point_transfer_please_reenter));
            } else if (StatusCodeChecks.isCode4096(event.getEvent()) || StatusCodeChecks.isCode4095(event.getEvent())) {
                dialogHelper.showTitledResponseDialog(
                        getString(R.string.general_oops),
                        String.format(
                                getString(R.string.e_voucher_share_4096),
                                AppState.selectedDranotoId
                        )
                );

            } else {
                dialogHelper.showGeneralResponseDialog(event.getEvent().getStatus().getMessage());
            }
        }
    }
}
