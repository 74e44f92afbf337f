/*
 * Runs the one-time-code step of password recovery. It shows where the code was sent, counts down
 * before a resend is allowed, and submits the typed code. onCreate reads verificationType and
 * target from the arguments, and onCreateView reads the resend interval and the attempt limit from
 * AppConfig before starting the first countdown. Resend clicks spend otpAttemptsLeft and call
 * requestOtp, and submit calls verifyOtpForReset. Their results come back as event-bus messages
 * handled by the onMessageEvent overloads. The click handler, the delayed countdown task and the
 * resend handler all share isOTPCounterStarted.
 */
package com.telvovex.moneyback.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.ForgetPasswordVerifyResponseEvent;
import com.telvovex.moneyback.rest.event.ResendOTPResponseEvent;
import com.telvovex.moneyback.rest.model.request.ForgetPasswordRequest;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import com.telvovex.moneyback.updateEvent.OTPTimesUpUpdateEvent;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdVerificationFragment extends ToolbarStepperFragment {

    @BindView(R.id.tv_sent_to)
    public TextView tv_sent_to;

    @BindView(R.id.tv_input)
    public TextViewWithHeader tv_input;

    @BindView(R.id.tv_otpPrefix)
    public TextView tv_send_again, btnSendAgain, tv_otpPrefix;

    /**
     * True while a countdown runs. The delayed task in startOtpCountdown clears it, and a
     * successful resend sets it again.
     */
    public boolean isOTPCounterStarted;
    /**
     * Supplies the channel, contact, id, action and prefix for resend requests. Its data also
     * keeps the latest code prefix.
     */
    public ForgetPasswordResponse response;
    public ForgetPasswordRequest request;
    public int verificationType = 1; //1 : SMS ; 2 : Email
    public String target = "";
    public String resetTarget;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * countdown task runs there.
     */
    public Handler handler = new Handler();
    /**
     * Resends still allowed. It is set in onCreateView and lowered only by consumeOtpAttempt.
     */
    public int otpAttemptsLeft = 0;
    public int otpIntervalSeconds;

    /**
     * Type and target go into the arguments bundle, so onCreate can read them back when the
     * fragment is re-created.
     */
    public static ForgetPwdVerificationFragment newInstance(int type, String target) {
        ForgetPwdVerificationFragment fragment = new ForgetPwdVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("target", target);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            verificationType = getArguments().getInt("type");
            target = getArguments().getString("target");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_verification, container, false);
        ButterKnife.bind(this, view);

        // refreshDescription uses verificationType and target from onCreate and the views just
        // bound, so it must come after ButterKnife.bind.
        refreshDescription();
        AppConfig appConfig = new AppConfig();
        // A missing, empty or non-numeric OTP_INTERVAL falls back to 60 seconds.
        if(appConfig.getConfigValue("OTP_INTERVAL")==null || appConfig.getConfigValue("OTP_INTERVAL").equals("")) {
            otpIntervalSeconds=60;
        } else {
            try{
                otpIntervalSeconds=Integer.parseInt(appConfig.getConfigValue("OTP_INTERVAL"));
            }catch(NumberFormatException e){
                otpIntervalSeconds = 60;
            }
        }
        // A missing or unparsable OTP_TOTAL_TIME, an empty string included, falls back to 3.
        if(appConfig.getConfigValue("OTP_TOTAL_TIME") != null){
            try{
                otpAttemptsLeft = Integer.parseInt(appConfig.getConfigValue("OTP_TOTAL_TIME"));
            }catch(NumberFormatException e){
                otpAttemptsLeft = 3;
            }
        }else{
            otpAttemptsLeft = 3;
        }
        // The code sent before this screen counts as one attempt, so a total of 3 leaves 2
        // resends.
        --otpAttemptsLeft;
        isOTPCounterStarted = true;
        startOtpCountdown();

        return view;
    }
    @OnClick
    public void btnSendAgainOnClick() {
        DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted123:"+isOTPCounterStarted);
        // While the countdown runs and resends remain, a click only reminds the user that a code
        // was sent. After the timer, consumeOtpAttempt decides. For example, with 2 left a click
        // spends one, leaving 1, and sends a request. With 0 left it falls through to the dialogs
        // below.
        if (isOTPCounterStarted && otpAttemptsLeft > 0) {
            showGeneralDialogWithButton("", getString(R.string.general_popup_otp_sent_msg), getString(R.string.general_dismiss_cap));
        } else if (consumeOtpAttempt()) {

            // The flag is cleared so that a successful ResendOTPResponseEvent restarts the
            // countdown.
            isOTPCounterStarted = false;
            showLoading();
            // An SMS resend passes the phone number and phone prefix with a null email. An email
            // resend passes the email with null phone fields.
            if (verificationType == 1) {
                ApiClient.getInstance(getActivity()).requestOtp(response.getData().getOtpChannel(), null, response.getData().getPhone(), response.getData().getPhonePrefix(), response.getData().getId(), response.getData().getOtpAction(), response.getData().getOtpPrefix());
            } else {
                ApiClient.getInstance(getActivity()).requestOtp(response.getData().getOtpChannel(), response.getData().getEmail(), null, null, response.getData().getId(), response.getData().getOtpAction(), response.getData().getOtpPrefix());
            }
        } else {
            // Reached only when no attempt could be spent, so the button stays grey.
            btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));
			// At exactly 0 the dialog offers a way to contact support. A negative count shows the
			// plain notice instead; that happens when the configured total is 0 or less, because
			// of the decrement in onCreateView.
			if (otpAttemptsLeft == 0) {
				final SimpleDialogFragment d = new SimpleDialogFragment();
				d.setCancelable(false);
				d.setDialogType(3);
				d.setMessage(getString(R.string.general_popup_otp_sent_third_time_msg));
				d.setExtraButtonCaption(getString(R.string.general_popup_otp_sent_third_time_contact_cs));
				d.setConfirmText(getString(R.string.general_dismiss));
				d.setExtraListenerAlt(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The dialog is dismissed before ContactUsActivity opens, and
						// overridePendingTransition(0, 0) turns off the transition animation.
						d.dismiss();
						startActivity(new Intent(getActivity(), ContactUsActivity.class));
						getActivity().overridePendingTransition(0, 0);
					}
				});
				d.setConfirmText(getString(R.string.general_dismiss));
				d.setConfirmListenerAlt(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						d.dismiss();
					}
				});
				d.show(getHostFragmentManager(), "");
			} else {
				SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
				simpleDialogFragment.setDialogType(1);
				simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
				simpleDialogFragment.setTitle(getString(R.string.general_popup_otp_sent_third_time_after_title));
				simpleDialogFragment.setMessage(getString(R.string.general_popup_otp_sent_third_time_after_msg));
				simpleDialogFragment.show(getHostFragmentManager(), "");
			}
        }
    }
    /**
     * Spends one resend and returns true only when at least one remains. A count of 0 or below is
     * left unchanged.
     */
    public boolean consumeOtpAttempt() {
        DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:"+isOTPCounterStarted + ", " +otpAttemptsLeft);
        if (otpAttemptsLeft > 0) {
            --otpAttemptsLeft;
            return true;
        } else {
            return false;
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ForgetPasswordVerifyResponseEvent event) {
        hideLoading();
        // On success, the request carrying the typed code is stored back in AppState, then
        // ResetPwdFragment replaces this screen with resetTarget as its account id. On failure,
        // the event's message is shown.
        if (event.isSuccess()) {
            AppState.setForgetPasswordRequest(request);
            Utils.toggleKeyboard(tv_input, getContext());
            ResetPwdFragment fragment = new ResetPwdFragment();
            fragment.title = getString(R.string.forget_pwd_reset_title);
            fragment.accountId = resetTarget;
            replaceFragment(fragment, getContainerId());
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ResendOTPResponseEvent event) {
        hideLoading();
        DebugLog.logError("ResendOTP", "ResendOTP:"+event.getMessage());
        if (event.isSuccess()) {
            // The countdown restarts only when none is running, so two delayed tasks never overlap
            // from this path.
            if (!isOTPCounterStarted){
                isOTPCounterStarted = true;
                startOtpCountdown();
            }
            if (verificationType == 1) {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            } else {
                showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg), getString(R.string.general_dismiss_cap));
            }
            // The new prefix replaces the stored one, so later resends send it. The label shows it
            // with a " - " suffix, for example "AB - ", or is hidden when the prefix is empty.
            response.getData().setOtpPrefix(event.getResponse().getData().getOtpPrefix());
            if (!TextUtils.isEmpty(event.getResponse().getData().getOtpPrefix())) {
                tv_otpPrefix.setVisibility(View.VISIBLE);
                tv_otpPrefix.setText(event.getResponse().getData().getOtpPrefix() + " - ");
            } else {
                tv_otpPrefix.setVisibility(View.GONE);
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OTPTimesUpUpdateEvent event) {
        // The button turns back to the primary colour only when resends remain. Otherwise it keeps
        // the grey set by startOtpCountdown.
        if (otpAttemptsLeft > 0) {
            btnSendAgain.setTextColor(getResources().getColor(R.color.color_primary));
        }
    }

    @OnClick
    public void btn_submit() {
        // A code is sent only when the field has text. The request object comes from AppState,
        // takes the typed code, and its result arrives as ForgetPasswordVerifyResponseEvent.
        if (!TextUtils.isEmpty(tv_input.getText())) {
            showLoading();
            Utils.toggleKeyboard(tv_input, getContext());
            request = AppState.getForgetPasswordRequest();
            request.setOtp(tv_input.getText());
            ApiClient.getInstance(getActivity()).verifyOtpForReset(request);
        } else {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setTitle(getString(R.string.forget_pwd_verify_code_empty_title));
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
            simpleDialogFragment.setMessage(getString(R.string.forget_pwd_verify_code_empty));
            simpleDialogFragment.show(getHostFragmentManager(), "");
        }
    }

    // Hides part of the phone number (type 1) or e-mail address (type 2) before showing it
    public final String maskContact(int type, String contact) {
        // Types other than 1 and 2 leave this empty, so only the template text is shown.
        String masked = "";
        switch (type) {
            case 1:
                // Expects a space between the prefix and the number, with at least four characters
                // after the space. Those first four are starred, so "+852 91234567" becomes "+852
                // ****4567".
                String[] phoneParts = contact.split(" ");
                phoneParts[1] = phoneParts[1].replace(phoneParts[1].substring(0, 4), "****");
                contact = phoneParts[0] + " " + phoneParts[1];
                masked = contact;
                break;
            case 2:
                String[] emailParts = contact.split("@");
                int shownChars = emailParts[0].length() < 3 ? 1 : 2;
                emailParts[0] = emailParts[0].replace(emailParts[0].substring(shownChars, emailParts[0].length()), "***");
                masked = emailParts[0] + "@" + emailParts[1];
                break;
        }

        // The masked contact fills the placeholder in the link_card_verify_send_to string.
        return String.format(getString(R.string.link_card_verify_send_to), masked);
    }
    public void refreshDescription() {
        hideStepper();
        hideLeftButton();
        hideRightButton();

        String currentDescription = "";
        DebugLog.logError("target", "targetargettargettargett:"+target);
        // Each type logs its own analytics screen name and toolbar title, then masks target the
        // matching way.
        switch (verificationType) {
            case 1:
                AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/sms-verification");
                setToolbarTitle(getString(R.string.forget_pwd_sms_verification));
                currentDescription = maskContact(1, target);

                break;
            case 2:
                AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/email-verification");
                setToolbarTitle(getString(R.string.forget_pwd_email_verification));
                currentDescription = maskContact(2, target);
                break;
        }
        tv_sent_to.setText(currentDescription);

        String url = "Send again";

        SpannableString ss = new SpannableString("Didn't receive confirmation code? " + url);

        // The span covers only the link words. indexA is 34, the length of the question plus its
        // trailing space, and indexB is 44, the end of the text.
        int indexA = ss.toString().indexOf(url);
        int indexB = ss.length();

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(getContext(), "API not ready now", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, indexA, indexB, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_send_again.setText(ss);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_send_again.setMovementMethod(LinkMovementMethod.getInstance());

        // The prefix label is shown only when the stored response carries a non-empty prefix.
        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getOtpPrefix())) {
            tv_otpPrefix.setVisibility(View.VISIBLE);
            tv_otpPrefix.setText(response.getData().getOtpPrefix() + " - ");
        } else {
            tv_otpPrefix.setVisibility(View.GONE);
        }
    }

    public void startOtpCountdown() {
        // Greys the button, then waits otpIntervalSeconds times 1000 ms (60000 ms by default). The
        // posted task then sends OTPTimesUpUpdateEvent on the application bus and clears
        // isOTPCounterStarted, and the matching handler recolours the button if resends remain.
        btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().eventBus.post(new OTPTimesUpUpdateEvent());
                isOTPCounterStarted = false;
                DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:"+isOTPCounterStarted);


            }
        }, otpIntervalSeconds * 1000);

    }

    }
