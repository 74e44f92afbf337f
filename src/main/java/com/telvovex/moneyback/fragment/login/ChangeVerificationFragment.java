/*
 * Runs a six-character OTP check to change a mobile number or email, or to verify a trusted device
 * when fromProfile is set. onCreate reads the type, the contact to show and an action token from
 * the arguments. onCreateView masks the contact, loads the resend interval and the resend
 * allowance from AppConfig, and starts a countdown. Resend and submit clicks call ApiClient, and
 * the replies arrive as events that restart the countdown, refresh the OTP prefix or finish the
 * flow. The click handlers, the delayed runnable and the event handlers all share
 * otpCounterStarted and remainingSends.
 */
package com.telvovex.moneyback.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameVerifyEvent;
import com.telvovex.moneyback.rest.event.ResendOTPResponseEvent;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;
import com.telvovex.moneyback.updateEvent.OTPTimesUpUpdateEvent;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AppConfig;
import app.util2.DebugLog;
import app.core.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ChangeVerificationFragment extends BaseFragment {

    /**
     * ButterKnife binds these in onCreateView and the binding's unbind sets them to null, so code
     * that touches them must run while the view exists.
     */
    @BindView(R.id.tv_sent_to)          public TextView tv_sent_to;
    @BindView(R.id.tv_input)            public TextViewWithHeader tv_input;
    @BindView(R.id.btnSendAgain)        public TextView btnSendAgain;
    @BindView(R.id.tv_otpPrefix)        public TextView tv_otpPrefix;
    @BindView(R.id.tbTop1)              public Toolbar tbTop1;

    public int verificationType = 1;   //1: mobile, 2: email
    public String target = "";
    public View rootView;
    /**
     * Seconds before resend is offered again. It comes from the OTP_INTERVAL config and is 60 when
     * that value is missing, empty or not numeric.
     */
    public int otpInterval;
    public Handler handler = new Handler();
    /**
     * True from a send until the countdown fires. While it is true and sends remain, a resend
     * press only shows the already-sent notice.
     */
    public boolean otpCounterStarted;
    /**
     * Resends still allowed. It starts at OTP_TOTAL_TIME minus one for the code sent when the page
     * opens, so a config of 0 leaves it at -1.
     */
    public int remainingSends = 0;
    /**
     * Passed unchanged to every verify call.
     */
    public String actionToken = "";
    /**
     * The stored profile's uid as text, sent with every requestOtp call.
     */
    public String userId = "";
    /**
     * When true, the trusted-device endpoints are used and setupViews leaves tbTop1 visible and
     * the toolbar title unchanged. It is false by default.
     */
    public boolean fromProfile = false;

    /**
     * Puts the type (1 mobile, 2 email), the contact to display and the action token into the
     * fragment arguments so they survive recreation. onCreate reads them back.
     */
    public static ChangeVerificationFragment newInstance(int type, String target, String actionToken) {
        ChangeVerificationFragment changeVerificationFragment = new ChangeVerificationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("target", target);
        args.putString("actionToken",actionToken);
        changeVerificationFragment.setArguments(args);
        return changeVerificationFragment;
    }

    /**
     * Chooses between a notice, a new send and a limit dialog. Trace with OTP_TOTAL_TIME 3:
     * loading leaves remainingSends at 2. After a countdown, a press consumes one to 1 and sends;
     * after the next countdown, another press consumes to 0 and sends. A later press finds 0 and
     * shows the contact-support dialog.
     */
    @OnClick(R.id.btnSendAgain)
    public void btnSendAgainOnClick(){
        DebugLog.logError("isOTPCounterStarted","isOTPCounterStarted123:" + otpCounterStarted );
        // While the countdown runs and sends remain, no request is made and no send is used up.
        if(otpCounterStarted && ((remainingSends)>0)){
            showGeneralDialogWithButton(
                    ""
                    , getString(R.string.general_popup_otp_sent_msg)
                    , getString(R.string.general_dismiss_cap));
            return;
        }
        if(tryConsumeResend()){
            // Clearing the flag before the request lets the success event start a fresh countdown.
            // For the non-profile paths, response must already hold the channel, action and
            // prefix.
            otpCounterStarted = false;
            showLoading();
            if(verificationType == 1) {
                // send mobile otp
                if(fromProfile) {
                    ApiClient.getInstance(context).sendTrustDeviceOtp();
                }
                else{
                    ApiClient.getInstance(getActivity()).requestOtp(response.getData().getOtpChannel(), null, response.getData().getPhone(), response.getData().getPhonePrefix(),
                            userId, response.getData().getOtpAction(), response.getData().getOtpPrefix());
                }
            } else {
                // send email otp
                ApiClient.getInstance(getActivity()).requestOtp(response.getData().getOtpChannel(), response.getData().getEmail(), null, null, userId, response.getData().getOtpAction(),response.getData().getOtpPrefix());
            }
            return;
        }
        // Reached only when no send is left, so the button stays grey.
        btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));

        // A count of exactly zero offers a contact-support button. A negative count, which comes
        // from an OTP_TOTAL_TIME of 0, shows the plain limit dialog instead.
        if(remainingSends == 0){
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(3);
            dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_msg));
            dialog.setExtraButtonCaption(getString(R.string.general_popup_otp_sent_third_time_contact_cs));
            dialog.setConfirmText(getString(R.string.general_dismiss));
            // The extra button closes the dialog and opens ContactUsActivity with no transition
            // animation.
            dialog.setExtraListenerAlt(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(), ContactUsActivity.class));
                    getActivity().overridePendingTransition(0, 0);
                }
            });
            dialog.setConfirmText(getString(R.string.general_dismiss));
            dialog.setConfirmListenerAlt(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(getHostFragmentManager(), "");

        }else {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialog.setTitle(getString(R.string.general_popup_otp_sent_third_time_after_title));
            dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_after_msg));
            dialog.show(getHostFragmentManager(), "");
        }
    }

    /**
     * Sends the code only when it is exactly six characters long. Any other length, including
     * empty, shows the empty-code dialog. Trusted-device verification always sends the phone
     * fields, whatever verificationType is. The result comes back as UpdateUsernameVerifyEvent.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        if(!TextUtils.isEmpty(tv_input.getText()) && tv_input.getText().length() == 6) {
            showLoading();
            Utils.toggleKeyboard(tv_input, getContext());
            if (fromProfile) {
                ApiClient.getInstance(getContext()).verifyTrustedDevice(response.getData().getPhonePrefix(), response.getData().getPhone(), tv_input.getText(), actionToken);
            } else {
                switch (verificationType) {
                    case 1://mobile
                        ApiClient.getInstance(getContext()).verifyUsernameUpdate(response.getData().getPhonePrefix(), response.getData().getPhone(), tv_input.getText(), actionToken);
                        break;
                    case 2://email
                        ApiClient.getInstance(getContext()).verifyUsernameUpdate(response.getData().getEmail(), tv_input.getText(), actionToken);
                        break;
                }
            }

        } else {
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.forget_pwd_verify_code_empty_title));
            dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
            dialog.setMessage(getString(R.string.forget_pwd_verify_code_empty));
            dialog.show(getHostFragmentManager(), "");
        }
    }

    /**
     * Uses up one resend if any remain and returns whether it did. At zero or below it changes
     * nothing and returns false.
     */
    public boolean tryConsumeResend(){
        DebugLog.logError("isOTPCounterStarted",
                 "isOTPCounterStarted:"+ otpCounterStarted +", " + remainingSends);
        if(remainingSends > 0){
            remainingSends--;
            return true;
        } else {
            return false;
        }
    }

    public final String maskContact(int type, String input){
        String ret = "";
        switch(type){
            case 1://mobile
                String[] phoneParts = input.split(" ");
                String hiddenDigits = phoneParts[1].substring(0, 4);
                phoneParts[1] = phoneParts[1].replace(hiddenDigits, "****");
                ret = phoneParts[0] + " " + phoneParts[1];
                break;

            case 2://email
                String[] emailParts = input.split("@");
                int start = 2;
                if(emailParts[0].length() < 3)
                    start--;
                String hiddenChars = emailParts[0].substring(start, emailParts[0].length());
                emailParts[0] = emailParts[0].replace(hiddenChars, "***");
                ret = emailParts[0] + "@" + emailParts[1];
                break;
        }
        return String.format(getString(R.string.link_card_verify_send_to), ret);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the field defaults stay in place.
        if (getArguments() != null) {
            verificationType = getArguments().getInt("type");
            target = getArguments().getString("target");
            actionToken = getArguments().getString("actionToken");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before setupViews writes to them.
        rootView = inflater.inflate(R.layout.fragment_change_verification, container, false);
        ButterKnife.bind(this, rootView);

        setupViews();

        // A profile must already be stored in Hawk under ENTIRE_USER_PROFILE before this view is
        // created.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        userId = entireUserProfile.getUid() + "";

        AppConfig appConfig = new AppConfig();
        // For example, "45" gives 45 seconds, while "abc" or an empty value gives 60.
        if(appConfig.getConfigValue("OTP_INTERVAL") != null
                && !appConfig.getConfigValue("OTP_INTERVAL").equals("")) {
            try {
                otpInterval = Integer.parseInt(appConfig.getConfigValue("OTP_INTERVAL"));
            }catch (NumberFormatException e) {
                otpInterval = 60;
            }
        } else {
            otpInterval = 60;
        }

         // A missing, blank or non-numeric OTP_TOTAL_TIME falls back to 3. Any other value is parsed as it is.
         if(appConfig.getConfigValue("OTP_TOTAL_TIME") != null){
            try {
                remainingSends = Integer.parseInt(appConfig.getConfigValue("OTP_TOTAL_TIME"));
            }catch (NumberFormatException e) {
                remainingSends = 3;
            }
        }else{
            remainingSends = 3;
        }

         //first time of the page load
        remainingSends-- ;
        // The countdown starts at once, so resend stays blocked for otpInterval seconds after the
        // page opens.
        otpCounterStarted = true;
        startOtpCountdown();


        return rootView;
    }


    /**
     * Only a success event whose status code is between 1000 and 1999 inclusive counts as
     * verified. In that case an empty "onTrustDeviceSuccess" result goes to the parent fragment
     * manager. Then the fragment either goes back (trusted device) or shows a non-cancelable
     * confirmation whose button ends the activity with RESULT_OK. Any other outcome shows the
     * response's status message, or the event message when there is no response.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUsernameVerifyEvent updateUsernameVerifyEvent) {
        hideLoading();
        if(updateUsernameVerifyEvent.isSuccess()) {
            if(updateUsernameVerifyEvent.getResponse() != null && updateUsernameVerifyEvent.getResponse().getStatus().getCode() >= 1000 && updateUsernameVerifyEvent.getResponse().getStatus().getCode() <= 1999 ) {
                getParentFragmentManager().setFragmentResult("onTrustDeviceSuccess", new Bundle());

                if(fromProfile) {
                    getActivity().onBackPressed();
                } else {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setTitle(getString(R.string.change_successful));
                    if (verificationType == 1) {
                        dialog.setMessage(getString(R.string.changes_saved_mobile));
                    } else {
                        dialog.setMessage(getString(R.string.changes_saved_email));
                    }
                    dialog.setExtraButtonLabel(getString(R.string.general_ok2));
                    dialog.setExtraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(getHostFragmentManager(), "");
                }
            } else if (updateUsernameVerifyEvent.getResponse() == null) {
                    dialogHelper.showTitledResponseDialog( getString(R.string.general_oops), updateUsernameVerifyEvent.getMessage());
            } else {
                    dialogHelper.showTitledResponseDialog( getString(R.string.general_oops), updateUsernameVerifyEvent.getResponse().getStatus().getMessage());
            }
        } else {
            dialogHelper.showTitledResponseDialog( getString(R.string.general_oops),  updateUsernameVerifyEvent.getMessage());
        }
    }

    /**
     * The inflated layout must contain btn_right.
     */
    public void hideRightButton() {
        Button btn_right = rootView.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }

    /**
     * Verification data from an earlier step: phone, email, OTP channel, action and prefix.
     * setupViews handles null, but it must be set before any send, submit or resend event.
     */
    public UpdateUsernameResponse response;
    /**
     * Must run after binding, and after onCreate has set target and verificationType. When
     * response has an OTP prefix it is shown as "PREFIX - ".
     */
    public void setupViews() {
        if(!fromProfile) {
            tbTop1.setVisibility(View.GONE);
            setLeftButtonIcon(R.drawable.back_white_small);
        }

        setupLeftButton();
        hideRightButton();

        DebugLog.logError("target","targetargettargettargett:" +target);

        String contactUri = "";

        switch (verificationType) {
            case 1://mobile
                if(!fromProfile) {
                    setToolbarTitle(getString(R.string.change_mobile_title));
                }
                contactUri = maskContact(1, target);
                break;
            case 2://email
                if(!fromProfile) {
                    setToolbarTitle(getString(R.string.change_email_title));
                }
                contactUri = maskContact(2, target);
                break;
        }

        tv_sent_to.setText(contactUri);
        if(response != null) {
            if (!TextUtils.isEmpty(response.getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(response.getData().getOtpPrefix() + " - ");
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Greys the resend button. After otpInterval seconds (60 gives 60000 ms), it posts
     * OTPTimesUpUpdateEvent on the application bus and clears otpCounterStarted. When this
     * fragment receives that event, its handler recolors the button if sends remain. Each call
     * posts a new runnable.
     */
    public void startOtpCountdown(){
        btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().eventBus.post(new OTPTimesUpUpdateEvent());
                otpCounterStarted = false;
                DebugLog.logError("isOTPCounterStarted","isOTPCounterStarted:" + otpCounterStarted );
            }
        }, otpInterval * 1000);
    }

    /**
     * Shows btn_left and sends its clicks to the activity's back handling.
     */
    public void setupLeftButton() {
        Button btn_left = rootView.findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Does nothing when the button is missing or the fragment has no context.
     */
    public void setLeftButtonIcon(int resId) {
        Button btn_left = rootView.findViewById(R.id.btn_left);
        if(btn_left != null && getContext() != null) {
            btn_left.setBackground(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    public void setToolbarTitle(String title) {
        TextView header = rootView.findViewById(R.id.txtInToolBarTitle);
        header.setText(title);
    }

    /**
     * Handles the requestOtp result. On success it restarts the countdown if it is not running and
     * copies the new OTP prefix into response, so later submits and resends use it. It also
     * updates the prefix label. A failure shows the event message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResendOTPResponseEvent resendOTPResponseEvent){
        hideLoading();
        DebugLog.logError("ResendOTP","ResendOTP:"+resendOTPResponseEvent.getMessage());
        if(resendOTPResponseEvent.isSuccess()) {
            if(!otpCounterStarted){
                otpCounterStarted = true;
                startOtpCountdown();
            }

            response.getData().setOtpPrefix(resendOTPResponseEvent.getResponse().getData().getOtpPrefix());

            if (!TextUtils.isEmpty(resendOTPResponseEvent.getResponse().getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(resendOTPResponseEvent.getResponse().getData().getOtpPrefix() + " - ");
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }

            if(verificationType == 1) {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            } else {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            }
        } else {
            String ret = resendOTPResponseEvent.getMessage();
            showGeneralDialog(getString(R.string.general_oops), ret);
        }
    }

    /**
     * Handles sendTrustDeviceOtp results the same way the requestOtp handler above does.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TrustDeviceSendotpEvent trustDeviceSendotpEvent){
        hideLoading();
        DebugLog.logError("ResendOTP","ResendOTP:"+trustDeviceSendotpEvent.getMessage());
        if(trustDeviceSendotpEvent.isSuccess()) {
            if(!otpCounterStarted){
                otpCounterStarted = true;
                startOtpCountdown();
            }

            response.getData().setOtpPrefix(trustDeviceSendotpEvent.getResponse().getData().getOtpPrefix());

            if (!TextUtils.isEmpty(trustDeviceSendotpEvent.getResponse().getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(trustDeviceSendotpEvent.getResponse().getData().getOtpPrefix() + " - ");
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }

            if(verificationType == 1) {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            } else {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            }
        } else {
            String ret = trustDeviceSendotpEvent.getMessage();
            showGeneralDialog(getString(R.string.general_oops), ret);
        }
    }

    /**
     * Recolors resend only while sends remain. At zero or below the button stays grey, and the
     * next press shows the limit dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OTPTimesUpUpdateEvent otpTimesUpUpdateEvent){
        if(remainingSends > 0) {
            btnSendAgain.setTextColor(getResources().getColor(R.color.color_primary));
        }
    }
}
