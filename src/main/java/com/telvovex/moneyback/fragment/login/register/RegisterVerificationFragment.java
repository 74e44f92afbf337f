/*
 * Drives the one-time-code step of registration. It shows where the code was sent with the contact
 * partly masked, allows a limited number of resends spaced by a configurable countdown, and
 * submits the entered code. The global AppState.isRetrying flag picks between two modes that share
 * these methods: a normal registration reads registerResponse, and a retried quick registration
 * reads quickRegisterSendResponse and loginResponse. Server results arrive as EventBus events
 * handled at the bottom. A successful registration logs in automatically and opens the success
 * screen; a successful quick-registration check opens the preference screen.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.event.QuickRegister.QuickRegisterVerificationCheckEvent;
import com.telvovex.moneyback.rest.event.RegisterResponseEvent;
import com.telvovex.moneyback.rest.event.ResendOTPResponseEvent;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.request.RegisterRequest;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;
import com.telvovex.moneyback.rest.model.response.RegisterResponse;
import com.telvovex.moneyback.updateEvent.OTPTimesUpUpdateEvent;
import com.telvovex.moneyback.view.GeneralHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AppConfig;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.FacebookEvents;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the stepper base class for the toolbar, stepper, loading indicator, dialogs and
 * navigation helpers used throughout.
 */
public class RegisterVerificationFragment extends ToolbarStepperFragment {

    @BindView(R.id.gh_verification)
    public GeneralHeader gh_verification;
    @BindView(R.id.tv_sent_to)
    public TextView tv_sent_to;
    @BindView(R.id.tv_verification)
    public TextView tv_verification;
    @BindView(R.id.tv_input)
    public TextViewWithHeader tv_input;
    @BindView(R.id.rlSendAgain)
    public RelativeLayout rlSendAgain;
    @BindView(R.id.btnSendAgain)
    public TextView btnSendAgain;
    @BindView(R.id.tv_otpPrefix)
    public TextView tv_otpPrefix;

    /**
     * Passed to the preference screen as its password in goToPreference; nothing in this class
     * assigns it.
     */
    public String sourcePath = "";
    /**
     * 1 is SMS, 2 is e-mail and 3 is the link-card check, matching the case comments below; it
     * stays 2 when no arguments are supplied.
     */
    public int verificationType = 2;
    public String targetContact = "";
    public RegisterResponse registerResponse;
    /**
     * Seconds to wait before a resend is allowed; onCreateView sets it, falling back to 60.
     */
    public int otpInterval;
    public LoginResponse loginResponse;
    public RegisterRequest registerRequest;
    public QuickRegisterSendResponse quickRegisterSendResponse;

    public Handler handler = new Handler();
    /**
     * Resends still allowed. It is decremented once at view creation for the code already sent and
     * once per resend, and goes negative when the configured total is 0.
     */
    public int otpRetriesLeft = 0;
    /**
     * True from the moment a countdown is scheduled until it fires; while it is true, a resend tap
     * only shows a reminder.
     */
    public boolean otpCounterStarted;

    /**
     * The values travel as fragment arguments and are read back in onCreate, so they survive
     * recreation by the framework.
     */
    public static RegisterVerificationFragment newInstance(int type, String targetString) {
        RegisterVerificationFragment frag = new RegisterVerificationFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("targetString", targetString);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Spends one resend if any remain and reports whether it did. For example, 1 becomes 0 and
     * returns true, while 0 or a negative count is left unchanged and returns false.
     */
    public boolean consumeRetry() {
        DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:" + otpCounterStarted + ", " + otpRetriesLeft);
        if (otpRetriesLeft > 0) {
            otpRetriesLeft--;
            return true;
        } else {
            return false;
        }
    }

    // Masks part of the phone number or e-mail address shown to the user
    public final String buildSendToText(int callerType, String targetString) {

        String secureTgtStr = "";

        // When retrying, the SMS/e-mail split is skipped and the first four characters of the
        // passed string are masked instead.
        if (!AppState.isRetrying) {
            switch (callerType) {
                // SMS
                case 1: {
                    // Expects the dialing prefix and the number separated by a space, so "+852
                    // 12345678" gives "+852 ****5678".
                    String[] tmpStrs = targetString.split(" ");
                    String phonePart = tmpStrs[1];
                    phonePart = phonePart.replace(phonePart.substring(0, 4), "****");

                    secureTgtStr = tmpStrs[0] + " " + phonePart;
                    break;
                }

                // Email
                case 2: {
                    String[] tmpStrs = targetString.split("@");

                    int fromInd = 2;

                    if (tmpStrs[0].length() < 3) {
                        fromInd = 1;
                    }

                    String emailPart = tmpStrs[0];

                    emailPart = emailPart.replace(emailPart.substring(fromInd, emailPart.length()), "***");

                    secureTgtStr = emailPart + "@" + tmpStrs[1];
                    break;
                }
            }
        } else {
            // Needs at least four characters; "98765432" gives "****5432".
            String phoneNo = "****" + targetString.substring(4);
            secureTgtStr = phoneNo;
        }

        // The masked value is substituted into the localized sent-to template.
        String sent2Text = getString(R.string.link_card_verify_send_to);

        sent2Text = String.format(sent2Text, secureTgtStr);

        return sent2Text;
    }

    public void goToPreference() {
        hideLoading();

        // Clears the check-only flag before the request moves on to the preference step.
        registerRequest.setCheckOnly(false);

        RegisterPreferenceFragment registerPreferenceFragment = new RegisterPreferenceFragment();
        // The preference screen shares this fragment's request and login objects by reference.
        registerPreferenceFragment.registerRequest = registerRequest;
        registerPreferenceFragment.loginResponse = loginResponse;
        registerPreferenceFragment.password = sourcePath;
        DebugLog.logError("registerRequest", "registerRequest: prepared");
        navigateToFragmentAnimated(registerPreferenceFragment, getContainerId(), true);
    }

    public final void updateVerificationUi() {
        // In both modes the toolbar gets a back button and no right-hand action.
        setLeftButtonBack();
        setRightButtonListener(null);

        if (!AppState.isRetrying) {
            // The prefix label appears only when the registration response carries a non-empty
            // prefix; " - " is appended so it reads as a lead-in to the code.
            if (registerResponse != null && registerResponse.getData() != null && !TextUtils.isEmpty(registerResponse.getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(registerResponse.getData().getOtpPrefix() + " - ");
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }

            switch (verificationType) {
                // SMS
                case 1: {
                    AnalyticsEvents.logScreenView(getActivity(), "join-now/register/sms-verification");

                    setToolbarTitle(getString(R.string.register_main_title));
                    updateStepper(3);

                    gh_verification.setTitle(getString(R.string.register_sms_verification));
                    tv_verification.setText(getString(R.string.register_verification_text));

                    String sentToText = buildSendToText(1, targetContact);

                    tv_sent_to.setText(sentToText);

                    rlSendAgain.setVisibility(View.VISIBLE);

                    break;
                }
                // Email
                case 2: {
                    AnalyticsEvents.logScreenView(getActivity(), "join-now/register/email-verification");

                    setToolbarTitle(getString(R.string.register_main_title));
                    updateStepper(3);

                    gh_verification.setTitle(getString(R.string.register_email_verification));
                    tv_verification.setText(getString(R.string.register_verification_text));

                    String sentToText = buildSendToText(2, targetContact);

                    tv_sent_to.setText(sentToText);

                    rlSendAgain.setVisibility(View.VISIBLE);

                    break;
                }
                // For Link Card authentication
                case 3: {
                    // Link-card mode hides the header and the stepper and shows the contact
                    // without masking.
                    setToolbarTitle(getString(R.string.register_bind_card_email_verification));
                    hideStepper();

                    gh_verification.setVisibility(View.GONE);
                    tv_verification.setText(getString(R.string.link_card_verify_text));
                    tv_sent_to.setText(String.format(getString(R.string.register_verification_send_to), targetContact));
                    rlSendAgain.setVisibility(View.VISIBLE);

                    break;
                }
            }
        } else {

            // Retry mode reads quickRegisterSendResponse without a null check, so it must be set
            // before the view is created. The sent-to text and the resend row are filled only when
            // a prefix is present.
            updateStepper(3);

            if (!TextUtils.isEmpty(quickRegisterSendResponse.getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(quickRegisterSendResponse.getData().getOtpPrefix() + " - ");
                // Passes type 1, but since isRetrying is set, buildSendToText applies its generic
                // four-character mask.
                String sentToText = buildSendToText(1, quickRegisterSendResponse.getData().getPhone());

                tv_sent_to.setText(sentToText);
                rlSendAgain.setVisibility(View.VISIBLE);
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }
        }
    }

    public void startOtpCountdown() {
        // Grey marks the resend control as waiting; the OTPTimesUpUpdateEvent handler restores the
        // primary colour.
        btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));

        // The no-argument Handler runs this callback on the thread that created the fragment. The
        // delay is seconds times 1000, so 60 gives 60000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bus event lets the subscriber below recolour the button, and clearing the
                // flag lets the next tap spend a retry.
                MyApplication.getInstance().eventBus.post(new OTPTimesUpUpdateEvent());

                otpCounterStarted = false;
                DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:" + otpCounterStarted);
            }
        }, otpInterval * 1000);
    }

    public void showMessageDialog(String title, String msg, String command) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // Title and extra-button label are set only when non-empty; null or "" leaves them unset.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setDialogType(1);
        dialog.setMessage(msg);
        if (!TextUtils.isEmpty(command)) {
            dialog.setExtraButtonLabel(command);
        }
        dialog.show(getHostFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without arguments the field defaults remain: e-mail type and an empty contact.
        if (getArguments() != null) {
            verificationType = getArguments().getInt("type");
            targetContact = getArguments().getString("targetString");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verify, container, false);
        // Binding must come before updateVerificationUi, which writes to the bound views.
        ButterKnife.bind(this, view);

        updateVerificationUi();

        AppConfig cfg = new AppConfig();

        // A missing or non-numeric OTP_INTERVAL falls back to 60 seconds.
        if (cfg.getConfigValue("OTP_INTERVAL") != null) {
            try {
                otpInterval = Integer.parseInt(cfg.getConfigValue("OTP_INTERVAL"));
            } catch (NumberFormatException e) {
                otpInterval = 60;
            }
        } else otpInterval = 60;


        // A null or empty OTP_TOTAL_TIME means three sends in total.
        if (cfg.getConfigValue("OTP_TOTAL_TIME") == null || cfg.getConfigValue("OTP_TOTAL_TIME").equals(""))
            otpRetriesLeft = 3;
        else
            otpRetriesLeft = Integer.parseInt(cfg.getConfigValue("OTP_TOTAL_TIME"));

        // The code sent before this screen counts as the first send, so the default 3 leaves 2
        // resends and a configured 0 leaves -1.
        otpRetriesLeft--;
        otpCounterStarted = true;
        startOtpCountdown();


        return view;
    }

    @OnClick
    public void btnSendAgainOnClick() {
        DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted123:" + otpCounterStarted);
        // During a running countdown with resends left, only a reminder is shown. Once retries
        // reach 0 this check fails even mid-countdown, so the tap falls through to the limit
        // dialogs below.
        if (otpCounterStarted && otpRetriesLeft > 0) {
            String msg = getString(R.string.general_popup_otp_sent_msg);
            String cmd = getString(R.string.general_dismiss_cap);
            this.showGeneralDialogWithButton("", msg, cmd);
        } else if (consumeRetry()) {
            // Clearing the flag lets a successful resend response start a fresh countdown.
            otpCounterStarted = false;
            showLoading();

            if (!AppState.isRetrying) {
                // SMS sends the phone and prefix with no e-mail. Every other type, including
                // link-card, sends the e-mail with no phone.
                if (verificationType == 1) {
                    ApiClient.getInstance(getActivity()).requestOtp(registerResponse.getData().getOtpChannel(),
                            null,
                            registerResponse.getData().getPhone(),
                            registerResponse.getData().getPhonePrefix(),
                            registerResponse.getData().getId(),
                            registerResponse.getData().getOtpAction(),
                            registerResponse.getData().getOtpPrefix());

                } else {
                    ApiClient.getInstance(getActivity()).requestOtp(registerResponse.getData().getOtpChannel(),
                            registerResponse.getData().getEmail(),
                            null,
                            null,
                            registerResponse.getData().getId(),
                            registerResponse.getData().getOtpAction(),
                            registerResponse.getData().getOtpPrefix());
                }
            } else {
                // The quick-registration path sends every contact field and turns the numeric app
                // user id into a string.
                ApiClient.getInstance(getActivity()).requestOtp(quickRegisterSendResponse.getData().getOtpChannel(),
                        quickRegisterSendResponse.getData().getEmail(),
                        quickRegisterSendResponse.getData().getPhone(),
                        quickRegisterSendResponse.getData().getPhonePrefix(),
                        "" + quickRegisterSendResponse.getData().getAppUserId(),
                        quickRegisterSendResponse.getData().getOtpAction(),
                        quickRegisterSendResponse.getData().getOtpPrefix());

            }
        } else {
            // Reached only when no retry could be spent, so otpRetriesLeft is 0 or negative.
            btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));
            // Exactly 0 means resends used up the allowance, and a non-cancelable dialog offers
            // customer service or dismissal. A negative count, reachable only when the configured
            // total was 0, shows the plain limit message instead.
            if (otpRetriesLeft == 0) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setCancelable(false);
                dialog.setDialogType(3);
                dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_msg));
                dialog.setConfirmText(getString(R.string.general_popup_otp_sent_third_time_contact_cs));
                dialog.setCancelText(getString(R.string.general_dismiss));
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens the contact screen with its transition animation suppressed.
                        startActivity(new Intent(getActivity(), ContactUsActivity.class));
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
                dialog.setCancelText(getString(R.string.general_dismiss));
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getHostFragmentManager(), "");
            } else {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                dialog.setTitle(getString(R.string.general_popup_otp_sent_third_time_after_title));
                dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_after_msg));
                dialog.show(getHostFragmentManager(), "");
            }
        }
    }

    @OnClick
    public void btn_submit() {
        /** For link card authentication **/
        if (verificationType == 3) {
            // Link-card mode stops here without reading the input or calling the server; OK
            // dismisses the dialog and navigates back.
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.register_bind_card_success));
            dialog.setMessage("");
            dialog.setDialogType(1);

            View.OnClickListener completeBtnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
            };

            dialog.setExtraListener(completeBtnClickListener);
            dialog.setExtraButtonLabel(getString(R.string.general_ok));
            dialog.show(getHostFragmentManager(), "");
            return;
        }


        // The code must be exactly six characters; empty input or any other length shows the retry
        // dialog and sends nothing.
        if (TextUtils.isEmpty(tv_input.getText()) || tv_input.getText().length() != 6) {
            showMessageDialog(getString(R.string.register_verify_code_empty_title), getString(R.string.register_verify_code_empty), getString(R.string.general_fail_popup_retry));
            return;
        }

        showLoading();

        // The code is stored on the AppState request in a normal registration and on this
        // fragment's request when retrying.
        if (!AppState.isRetrying) {
            AppState.getRegisterRequest().setOtp(tv_input.getText().toString());
        } else {
            registerRequest.setOtp(tv_input.getText().toString());
        }

        // Retrying checks the code using the id and login token from loginResponse, which must
        // already be set; a normal registration submits registerRequest.
        if (AppState.isRetrying) {
            ApiClient.getInstance(getActivity()).checkQuickRegisterOtp(loginResponse.getData().getUserProfile().getMoneyBackId(), loginResponse.getData().getLoginToken().getLoginToken(), tv_input.getText().toString());
        } else {
            ApiClient.getInstance(getActivity()).verifyRegistration(registerRequest);
        }
        DebugLog.logError("registerRequest", "registerRequest2: submitted");
    }

    /**
     * POSTING runs the handler on the posting thread, which here is the countdown Handler's
     * thread. When no retries remain, the button stays grey after the countdown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OTPTimesUpUpdateEvent event) {
        if (otpRetriesLeft > 0)
            btnSendAgain.setTextColor(getResources().getColor(R.color.color_primary));
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickRegisterVerificationCheckEvent event) {
        // The loading indicator is cleared whatever the outcome.
        hideLoading();

        if (event.isSuccess()) {
            goToPreference();

        } else {
            showMessageDialog(getString(R.string.general_oops), getString(R.string.forget_pwd_verify_code_incorrect), getString(R.string.general_ok));
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RegisterResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {
            // Automatic login runs only when registerRequest is set; otherwise nothing follows the
            // hidden loading indicator.
            if (registerRequest != null) {
                AnalyticsEvents.logScreenView(getActivity(), "join-now/register/success");

                Bundle params = new Bundle();
                params.putString(AnalyticsEvents.registrationTypeKey, "direct");
                // A missing member id is logged as an empty string.
                if (event.getResponse() != null && event.getResponse().getData() != null && event.getResponse().getData().getId() != null)
                    params.putString(AnalyticsEvents.memberIdKey, event.getResponse().getData().getId());
                else params.putString(AnalyticsEvents.memberIdKey, "");
                params.putString(AnalyticsEvents.referrerIdKey, "");
                AnalyticsEvents.logEvent(getActivity(), "CustomerRegistrationSuccessEvent", params);

                // Loading is shown again for the login request that follows.
                showLoading();
                if (verificationType == 1) {
                    getResources().getStringArray(R.array.phone_prefix_code_array);
                    String deviceid = Hawk.get("deviceid", "");
                    // SMS registrations log in with "M", phone, prefix and the stored device id.
                    // Others log in with "E" and the e-mail. Both reuse the password just
                    // registered.
                    LoginRequest loginRequest = new LoginRequest("M", registerRequest.getPhone(), registerRequest.getPassword(), registerRequest.getPhonePrefix(), deviceid);

                    ApiClient.getInstance(getActivity()).loginWithPhone(loginRequest);
                } else {
                    LoginRequest loginRequest = new LoginRequest("E", registerRequest.getEmail(), registerRequest.getPassword());
                    ApiClient.getInstance(getActivity()).loginWithEmail(loginRequest);
                }
            }
        } else {

            Bundle params = new Bundle();
            // The failure message is both logged to analytics and shown to the user.
            params.putString(AnalyticsEvents.errorMsgKey, event.getMessage());
            AnalyticsEvents.logEvent(getActivity(), "CustomerRegistrationFailEvent", params);

            showMessageDialog("", event.getMessage(), getString(R.string.general_dismiss));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResendOTPResponseEvent event) {
        hideLoading();

        DebugLog.logError("ResendOTP", "ResendOTP:" + event.getMessage());

        if (event.isSuccess()) {

            // Restarts the countdown only if none is pending; the resend tap cleared the flag, so
            // a success normally starts a new one.
            if (!otpCounterStarted) {
                otpCounterStarted = true;
                startOtpCountdown();
            }
            if (verificationType == 1) {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            } else {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            }
            // The new prefix is written back to whichever response the current mode reads, so a
            // later updateVerificationUi shows it.
            if (!AppState.isRetrying)
                registerResponse.getData().setOtpPrefix(event.getResponse().getData().getOtpPrefix());
            else
                quickRegisterSendResponse.getData().setOtpPrefix(event.getResponse().getData().getOtpPrefix());

            // Label visibility follows this response's prefix and is hidden when the prefix is
            // empty.
            if (!TextUtils.isEmpty(event.getResponse().getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(event.getResponse().getData().getOtpPrefix() + " - ");
            } else tv_otpPrefix.setVisibility(View.GONE);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginResponseEvent response) {
        hideLoading();
        // Only status codes 1000 to 1999 count as success, so 1000 proceeds while 999 or 2000
        // fail, as does a missing response. A failure also stores IS_LOGIN as false.
        if (response.getLoginResponse() == null || response.getLoginResponse().getStatus().getCode() < 1000 || response.getLoginResponse().getStatus().getCode() > 1999) {
            Hawk.put("IS_LOGIN", false);
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(this.getString(R.string.general_fail_popup_retry));
            dialog.setMessage(response.getMessage());
            dialog.show(this.getHostFragmentManager(), "");

        } else {
            // Registration is reported with the user id, plus the invite code when the request is
            // known.
            if (response.getLoginResponse().getData() != null) {
                if (registerRequest != null)
                    FacebookEvents.getInstance().logRegistration("", "" + response.getLoginResponse().getData().getUid(), registerRequest.getInviteCode());
                else
                    FacebookEvents.getInstance().logRegistration("", "" + response.getLoginResponse().getData().getUid(), "");
            }
            Utils.saveUserProfile(response.getLoginResponse().getData(), false);

            // The push token is fetched asynchronously and sent to the server when ready. A failed
            // fetch is ignored, and the navigation below waits for neither.
            if (FirebaseInstanceId.getInstance() != null) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                if (!task.isSuccessful()) {
                                    String tag = RegisterVerificationFragment.this.tag;
                                    task.getException();
                                    return;
                                }

                                // Get new Instance ID token
                                String token = task.getResult().getToken();

                                ApiClient.getInstance(getContext()).updatePushToken(token);

                            }
                        });
            }

            DebugLog.logError("dev_user", "processLoginLog 25,vip:" + AppState.isVip);
            RegisterSuccessFragment registerSuccessFragment = new RegisterSuccessFragment();
            navigateToFragmentAnimated(registerSuccessFragment, getContainerId(), true);
        }
    }
}
