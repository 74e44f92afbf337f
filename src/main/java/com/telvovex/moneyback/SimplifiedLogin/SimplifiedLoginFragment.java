/*
 * Drives a login screen where a member signs in with a phone number or email plus a password, or
 * with a stored biometric credential. Text watchers keep the typed lengths and the login button
 * state in step, and they show the country-code spinner only for digit-only input of phone length.
 * Tapping login or pressing Done validates the input, shows the loading overlay and sends a phone
 * or email request through ApiClient. The result comes back as EventBus events: a login response
 * either reports the failure or, after saving the profile, fetches the wallet id list, and the
 * wallet response then finishes the flow. Subscription starts in onResume and ends in onDestroy,
 * so events still arrive while the fragment is paused.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.WalletIDListResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.request.BiometricLoginRequest;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.view.CustomSpinner;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.biometric.BiometricHelper;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.FacebookEvents;
import app.util2.Utils;
import app.dialog.AlertView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedLoginFragment extends ToolbarStepperFragment {

    @BindView(R.id.edtUId)
    public EditText edtUId;
    @BindView(R.id.edtPwd)
    public EditText edtPwd;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.im_btnBack)
    public ImageView im_btnBack;
    @BindView(R.id.line_user_name)
    public View line_user_name;
    @BindView(R.id.tvInvalidEmail)
    public TextView tvInvalidEmail;
    @BindView(R.id.login_btn)
    public TextView login_btn;
    @BindView(R.id.user_clear)
    public ImageView user_clear;
    @BindView(R.id.pw_see)
    public ImageView pw_see;
    @BindView(R.id.pw_clear)
    public ImageView pw_clear;
    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    @BindView(R.id.ll_cs_phone_box)
    public LinearLayout ll_cs_phone_box;
    @BindView(R.id.ivGif)
    public ImageView ivGif;
    @BindView(R.id.tvBiometricLogin)
    public TextView tvBiometricLogin;
    @BindView(R.id.btnBioLogin)
    public LinearLayout btnBioLogin;

    public View rootView;
    /**
     * Tab index applied after a successful wallet fetch; -1 means leave the selected tab alone.
     * This class only reads it.
     */
    public int walletIdIndex = -1;
    /**
     * Set to "mobile" or "email" by handleLogin and reused in the success and failure analytics; a
     * biometric login does not set it, so it stays "" unless a password login was tried first.
     */
    public String loginType = "";
    /**
     * Only read here: when true, the wallet response marks the store loaded and requests the terms
     * check.
     */
    public boolean shouldEnableWallet = false;
    public boolean passwordVisible = false;
    public boolean loginEnabled = false;
    /**
     * Only read, once, in initViews, so it has to be set before the view is created to choose the
     * fingerprint label.
     */
    public boolean fingerprintAvailable = false;
    /**
     * Raw lengths from onTextChanged, spaces included, so "   " enables the button;
     * validateLoginInputs trims and rejects it.
     */
    public int userIdLength = 0;
    public int passwordLength = 0;
    /**
     * Blocks a second submission while a request is in flight; set by showLoading4 and cleared by
     * hideLoading4.
     */
    public boolean loading = false;
    public TextWatcher userIdWatcher;
    public TextWatcher passwordWatcher;

    /**
     * Only sends the biometric login request built from the stored moneyback id, token and device
     * id; nothing is returned to the caller.
     */
    private void loginWithBiometricId(DeviceIdResponse.DeviceId deviceId) {
        BiometricLoginRequest request = new BiometricLoginRequest(
                deviceId.getMoneybackId(),
                deviceId.getTouchIdToken(),
                deviceId.getDeviceId());
        ApiClient
                .getInstance(getContext())
                .biometricLogin(request);
    }

    /**
     * Shows the error only when focus leaves the field. Non-digit text that fails the email format
     * is marked invalid, digit-only text leaves the current state as it is, and empty text clears
     * the error.
     */
    private void onUserIdFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String input = edtUId.getText().toString();
        if (input.length() > 0) {
            if (!Utils.isAllDigits(input.trim())) {
                if (!Utils.isValidEmailFormat(input)) {
                    setUserIdValid(false);
                } else {
                    tvInvalidEmail.setVisibility(View.INVISIBLE);
                    setUserIdValid(true);
                }
            }
        } else {
            tvInvalidEmail.setVisibility(View.INVISIBLE);
            setUserIdValid(true);
        }
    }

    public void hideLoading4() {
        loading = false;
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Needs ButterKnife binding to have run, because every step here touches a bound view.
     */
    public final void initViews() {

        // Draws the disabled button first, since both lengths start at 0 and no watcher has fired
        // yet.
        updateLoginButton();

        Glide.with(getContext())
                .load(R.drawable.mb_login_animation)
                .into(ivGif);

        ll_cs_phone_box.setVisibility(View.GONE);
        // The spinner lists phone_prefix_string_array, and its selected index is later used to
        // read the matching entry of phone_prefix_code_array, so the two arrays must stay in the
        // same order.
        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        userIdWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Can only clear the error, never set it, so a wrong email is flagged on focus loss
            // and the flag goes away as soon as the text becomes a valid email or is emptied.
            @Override
            public void afterTextChanged(Editable s) {
                String input = edtUId.getText().toString();
                if (input.length() > 0) {
                    if (!Utils.isAllDigits(input.trim()) && Utils.isValidEmailFormat(input)) {
                        setUserIdValid(true);
                    }
                } else {
                    setUserIdValid(true);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userIdLength = s.length();
                updateLoginButton();

                // The spinner's visibility is what handleLogin uses to choose a phone or email
                // login, so this check decides the request type.
                if (s.length() == 0) {
                    user_clear.setVisibility(View.INVISIBLE);
                    ll_cs_phone_box.setVisibility(View.GONE);

                } else {
                    user_clear.setVisibility(View.VISIBLE);

                    if (!Utils.isAllDigits(s.toString().trim())) {
                        ll_cs_phone_box.setVisibility(View.GONE);

                    } else {
                        // Trimmed digit strings of 6 to 11 characters count as phone numbers:
                        // "12345" (5) hides the spinner, "91234567" (8) shows it, "123456789012"
                        // (12) hides it again.
                        if (s.toString().trim().length() < 6 || s.toString().trim().length() > 11) {
                            ll_cs_phone_box.setVisibility(View.GONE);

                        } else {

                            ll_cs_phone_box.setVisibility(View.VISIBLE);

                        }

                    }

                }
            }

        };
        edtUId.addTextChangedListener(userIdWatcher);

        edtUId.setOnFocusChangeListener((view, hasFocus) -> {
            onUserIdFocusChanged(view, hasFocus);
        });

        passwordWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordLength = s.length();
                updateLoginButton();

                if (s.length() == 0) {
                    pw_clear.setVisibility(View.INVISIBLE);

                } else {
                    pw_clear.setVisibility(View.VISIBLE);

                }

            }

        };
        edtPwd.addTextChangedListener(passwordWatcher);

        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits through handleLogin, so the same enabled, loading and validation
                // guards apply as for the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    handleLogin();

                }
                // Returns true for every action, so the keyboard's default handling never runs for
                // this field.
                return true;
            }
        });

        // The fingerprint label wins when the flag is set; otherwise the button shows only if the
        // device reports biometrics, and it is hidden in all other cases.
        if (fingerprintAvailable) {
            btnBioLogin.setVisibility(View.VISIBLE);
            tvBiometricLogin.setText(getString(R.string.simplified_login_use_fingerprint));
        } else if (BiometricHelper.isBiometricAvailable(requireContext())) {
            tvBiometricLogin.setText(getString(R.string.simplified_login_use_biometric));
            btnBioLogin.setVisibility(View.VISIBLE);
        } else {
            btnBioLogin.setVisibility(View.GONE);
        }

    }

    @OnClick
    public void handleBioLogin() {
        // Also called from the login response handler, so it returns quietly when the fragment is
        // detached instead of letting requireActivity throw.
        if (getContext() == null) return;

        if (BiometricHelper.hasStoredLogin(getContext())) {
            BiometricHelper.loginWithBiometric(requireActivity(), this::loginWithBiometricId);
        } else {
            // With no stored credential the user is sent to the setup screen first.
            replaceFragmentWithBackStack(new PreBiometricSetUpLoginFragment(), getId());
        }
    }

    @OnClick
    public void handleLogin() {
        // Both guards are needed: the button look alone does not stop a tap or a Done press while
        // the fields are empty or a request is pending.
        if (!loginEnabled || loading) return;

        if (validateLoginInputs()) {

            // Loading is set before the request is sent, so a second tap is ignored until a
            // response handler calls hideLoading4.
            showLoading4();

            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "CustomerLoginEvent");

            // The type is chosen from the spinner's visibility, not by testing the text again, so
            // it follows the digit and length rule in onTextChanged.
            if (ll_cs_phone_box.getVisibility() == View.VISIBLE) {

                // Request by phone number
                bundle.putString("eventLabel", "mobile");
                bundle.putString(AnalyticsEvents.loginTypeKey, "mobile");
                loginType = "mobile";
                // The code entry is taken at the spinner's selected index, the same index
                // validateLoginInputs uses.
                String[] phoneCodeArray = getResources().getStringArray(R.array.phone_prefix_code_array);

                // The id is trimmed but the password is sent exactly as typed; the device id falls
                // back to "" when none is stored.
                LoginRequest request = new LoginRequest(
                        "M",
                        edtUId.getText().toString().trim(),
                        edtPwd.getText().toString(),
                        phoneCodeArray[cs_phone.getSelectedItemNumber()],
                        Hawk.get("deviceid", ""));

                ApiClient.getInstance(getActivity()).loginWithPhone(request);


            } else {

                bundle.putString("eventLabel", "email");
                bundle.putString(AnalyticsEvents.loginTypeKey, "email");
                loginType = "email";

                // Request by email
                LoginRequest request = new LoginRequest(
                        "E",
                        edtUId.getText().toString().trim(),
                        edtPwd.getText().toString());
                ApiClient.getInstance(getActivity()).loginWithEmail(request);
            }


            // Logged after the request is sent and only when validation passed, so a rejected form
            // records no attempt.
            AnalyticsEvents.logEvent(getActivity(), "CustomerLoginEvent", bundle);

        }
    }

    /**
     * Runs the checks in a fixed order: empty id, phone or email format, empty password, then
     * password strength. The first failure shows its dialog and returns false, so at most one
     * dialog appears per tap.
     */
    public boolean validateLoginInputs() {
        //check input feilds;
        SimpleDialogFragment msgAlert = new SimpleDialogFragment();
        msgAlert.setDialogType(1);
        msgAlert.setExtraButtonLabel(this.getString(R.string.general_fail_popup_retry));

        String emailOrPhoneNumberInputed = edtUId.getText().toString().trim();
        if (TextUtils.isEmpty(emailOrPhoneNumberInputed)) {
            msgAlert.setTitle(getString(R.string.login_page_phone_or_email_empty_title));
            msgAlert.setMessage(getString(R.string.login_page_phone_or_email_empty));
            msgAlert.show(getHostFragmentManager(), "");
            return false;
        }

        // Digit-only input is checked as a phone number against the selected country code;
        // everything else must match the email pattern.
        if (Utils.isAllDigits(emailOrPhoneNumberInputed)) {
            //validate phone number

            // check if phone number match one of the country code
            String[] phoneCodeArray = getResources().getStringArray(R.array.phone_prefix_code_array);
            if (!Utils.isValidPhoneNumber(emailOrPhoneNumberInputed, phoneCodeArray[cs_phone.getSelectedItemNumber()])) {
                msgAlert.setTitle(getString(R.string.login_page_invaild_phone_title));
                msgAlert.setMessage(getString(R.string.login_page_invaild_phone));
                msgAlert.show(getHostFragmentManager(), "");
                return false;
            }
        } else {
            //validate email
            if (!Utils.matchesEmailPattern(emailOrPhoneNumberInputed)) {
                msgAlert.setTitle(getString(R.string.login_page_invaild_email_title));
                msgAlert.setMessage(getString(R.string.login_page_invaild_email));
                msgAlert.show(getHostFragmentManager(), "");
                return false;
            }
        }

        // The password is not trimmed, so spaces count as input here and in the strength check.
        String passwordInputed = edtPwd.getText().toString();
        if (TextUtils.isEmpty(passwordInputed)) {
            msgAlert.setTitle(getString(R.string.login_page_password_empty_title));
            msgAlert.setMessage(getString(R.string.login_page_password_empty));
            msgAlert.show(getHostFragmentManager(), "");
            return false;
        }

        // The strength failure reuses the empty-password title with the registration password
        // message.
        if (!Utils.isStrongPassword(passwordInputed)) {
            msgAlert.setTitle(getString(R.string.login_page_password_empty_title));
            msgAlert.setMessage(getString(R.string.register_error_invalid_pwd_string));
            msgAlert.show(getHostFragmentManager(), "");
            return false;
        }

        return true;
    }

    /**
     * Converts a seconds string to whole minutes, rounding up: "90" gives 1.5 and then "2", "120"
     * gives "2", "0" gives "0". Text that is not a number makes Double.parseDouble throw.
     */
    public String secondsToMinutes(String time) {
        return String.valueOf((int) Math.ceil(Double.parseDouble(time) / 60));
    }

    @OnClick
    public void onClickClearEmailOrPhone() {
        edtUId.setText("");
    }

    @OnClick
    public void onClickClearPassword() {
        edtPwd.setText("");
    }

    @OnClick
    public void onClickPassword() {
        // Tracks visibility in its own flag; HideReturnsTransformationMethod shows the text in
        // plain form while PasswordTransformationMethod masks it.
        if (passwordVisible) {
            passwordVisible = false;
            pw_see.setImageResource(R.drawable.iconloginpasswordclose);
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            pw_see.setImageResource(R.drawable.iconloginpasswordread);
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick
    public void onClickbtnBack() {
        // Pops the activity's back stack instead of closing the activity.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void showLoading4() {
        loading = true;
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Red underline with a visible message marks the id invalid; gray and an invisible message
     * restore it, and the space the message takes stays reserved.
     */
    public final void setUserIdValid(boolean input) {
        if (!input) {
            tvInvalidEmail.setVisibility(View.VISIBLE);
            line_user_name.setBackgroundColor(Color.RED);
        } else {
            tvInvalidEmail.setVisibility(View.INVISIBLE);
            line_user_name.setBackgroundColor(Color.GRAY);
        }
    }

    // The login button is enabled only when both fields have input
    public final void updateLoginButton() {
        if (userIdLength > 0 && passwordLength > 0) {
            loginEnabled = true;
            login_btn.setBackgroundResource(R.drawable.button_login_green);
        } else {
            loginEnabled = false;
            login_btn.setBackgroundResource(R.drawable.bg_button_login_blue_disabled);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_simplified_login, container, false);
        ButterKnife.bind(this, rootView);

        // Binding has to come before initViews, which reads the bound views.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscription lasts until destroy, so responses that arrive while the fragment is paused
        // or stopped are still handled here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on whatever thread posted the event, and the handler updates views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginResponseEvent loginResponseEvent) {

        if (loginResponseEvent.isSuccess()) {

            hideLoading();

            // When the account is already payment-linked no profile is saved and no wallet fetch
            // is made, so the wallet handler that closes the screen is not triggered by this path.
            if (!AppState.isPaymentLinked) {
                // update the UserProfile when login, overwrite user information.
                Utils.saveUserProfile(loginResponseEvent.getLoginResponse().getData(), true);
                ApiClient.getInstance(requireContext()).fetchWalletIdList();
            }

            FacebookEvents.getInstance().logLogin(loginType, Utils.getMbid(), AppState.isVip);

            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "CustomerLoginEvent");
            bundle.putString("eventLabel", loginType);
            bundle.putString("login_type", loginType);
            bundle.putString(AnalyticsEvents.memberIdKey, Utils.getMbid());
            bundle.putString(AnalyticsEvents.memberTierKey, AppState.isVip ? "vip" : "basic");
            AnalyticsEvents.logEvent(getActivity(), "CustomerLoginSuccessEvent", bundle);

        } else {
            // If login fail handle here
            hideLoading4();

            LoginResponse loginResponse = loginResponseEvent.getLoginResponse();
            // Without a response body only the event's message is available; an empty message
            // falls back to the generic error text.
            if (loginResponse == null) {

                String message = loginResponseEvent.getMessage();
                SimpleDialogFragment msgAlert = new SimpleDialogFragment();
                msgAlert.setDialogType(1);
                msgAlert.setMessage(TextUtils.isEmpty(message) ? this.getString(R.string.siebel_common_error) : message);
                msgAlert.setExtraButtonLabel(this.getString(R.string.general_fail_popup_retry));
                msgAlert.show(getHostFragmentManager(), "");
            } else {
                BaseStatus.Status status = loginResponse.getStatus();
                // For code 2100 the whole response is serialized with Gson and passed to
                // MemberBaseActivity along with the AccountUpdate extra, and the payment-linked
                // flag is set before the launch.
                if (status.getCode() == 2100) {
                    AppState.isPaymentLinked = true;
                    Intent intent = new Intent(getContext(), MemberBaseActivity.class);
                    Gson gson = new Gson();
                    String loginResponseString = gson.toJson(loginResponse);
                    intent.putExtra("loginResponse", loginResponseString);
                    intent.putExtra("fragment", "AccountUpdate");
                    startActivity(intent);
                } else if (status.getCode() == 2101) {
                    // Code 2101 only sets the retry flag and shows nothing.
                    AppState.isRetrying = true;
                } else {

                    // Every code other than 2100 and 2101 records a failure event before its own
                    // dialog.
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsEvents.loginTypeKey, loginType);
                    bundle.putString(AnalyticsEvents.errorMsgKey, loginResponseEvent.getMessage());
                    AnalyticsEvents.logEvent(getActivity(), "CustomerLoginFailEvent", bundle);

                    if (status.getCode() == 4069) {

                        // The count is read from the response data and replaces "%s" in the
                        // message, so 3 remaining attempts shows 3; at 0 a different message
                        // appears with an extra line whose click listener does nothing.
                        int availableAttempt = loginResponseEvent.getLoginResponse().getData().getAvailableAttempt();
                        AlertView aler = new AlertView(context);
                        aler.setHeaderText(getString(R.string.general_oops));
                        if (availableAttempt != 0) {
                            aler.setContentText(getString(R.string.login_page_incorrect_info));
                            aler.setSpecialContentText(getString(R.string.login_popup_message_attempt_time).replace("%s", availableAttempt + ""));
                            aler.setPrimaryButtonText(getString(R.string.general_ok));
                        } else {
                            aler.setContentText(getString(R.string.login_popup_message_attempt_time_zero));
                            aler.setPrimaryButtonText(getString(R.string.general_ok));
                            aler.setSpecialMessage(getString(R.string.login_popup_message_button_message), new AlertView.ClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        aler.show();

                    } else if (status.getCode() == 4068) {

                        // With no release time nothing is shown; otherwise the seconds are rounded
                        // up to minutes by secondsToMinutes, so "61" is shown as 2.
                        if (loginResponse.getData().getToReleaseTime() != null) {
                            String accountReleaseTime = secondsToMinutes(loginResponseEvent.getLoginResponse().getData().getToReleaseTime());
                            AlertView aler = new AlertView(context);
                            aler.setHeaderText(getString(R.string.general_oops));
                            aler.setContentText(getString(R.string.login_popup_message_account_lockout).replace("%s", accountReleaseTime));
                            aler.setPrimaryButtonText(getString(R.string.general_ok));
                            aler.setSpecialMessage(getString(R.string.login_popup_message_button_message), new AlertView.ClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
                            aler.show();
                        }

                    } else if (status.getCode() == 4062){
                        // Clears the saved biometric credential and then runs handleBioLogin
                        // again, which takes the stored-login check once more.
                        BiometricHelper.clearStoredLogin();
                        handleBioLogin();
                    } else if (status.getCode() == 4005) {
                        SimpleDialogFragment msgAlert = new SimpleDialogFragment();
                        msgAlert.setTitle(getString(R.string.login_page_incorrect_info_title));
                        msgAlert.setDialogType(1);
                        msgAlert.setMessage(this.getString(R.string.login_page_incorrect_info));
                        msgAlert.setExtraButtonLabel(this.getString(R.string.general_fail_popup_retry));
                        msgAlert.show(getHostFragmentManager(), "");
                    } else {
                        SimpleDialogFragment msgAlert = new SimpleDialogFragment();
                        msgAlert.setDialogType(1);
                        msgAlert.setMessage(this.getString(R.string.siebel_common_error));
                        msgAlert.setExtraButtonLabel(this.getString(R.string.general_fail_popup_retry));
                        msgAlert.show(getHostFragmentManager(), "");
                    }
                }
                // Runs for every failure that has a response body, including 2100 and 2101, but
                // not when the response is null.
                Hawk.put("IS_LOGIN", false);
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are reset each time the screen resumes, so a value left over from an earlier
        // attempt does not carry into a new login.
        AppState.isPaymentLinked = false;
        AppState.isRetrying = false;
        // The check is needed because EventBus throws when an already-registered subscriber
        // registers again, and onResume runs many times while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick
    public void onforgetpw_btn() {
        // The forgot-password path opens RegisterWebViewFragment with 1, and registration opens it
        // with 0.
        RegisterWebViewFragment registerWebViewFragment = RegisterWebViewFragment.newInstance(1);
        replaceFragmentWithBackStack(registerWebViewFragment, getId());
    }

    @OnClick
    public void onregister() {
        RegisterWebViewFragment registerWebViewFragment = RegisterWebViewFragment.newInstance(0);
        replaceFragmentWithBackStack(registerWebViewFragment, getId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletIDListResponseEvent walletIDListResponseEvent) {

        // This response ends the login flow, so loading is cleared whether the wallet call
        // succeeded or not.
        hideLoading4();

        if (walletIDListResponseEvent.isSuccess()) {

            AppState.walletOfferIds = walletIDListResponseEvent.getResponse().getData();

        } else {

            // A failed wallet call leaves an empty list rather than null, so readers of
            // walletOfferIds can iterate without a null check.
            AppState.walletOfferIds = new ArrayList<>();
        }

        // Sent after walletOfferIds is assigned, so listeners see the updated list.
        MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());

        ApiClient.getInstance(requireContext()).fetchBrandListFiltered(null, null, false);

        // When a PIN is required the lucky-draw fragment is added and the activity stays open;
        // otherwise the payment-linked flag is refreshed from the stored profile and the activity
        // finishes.
        if (AppState.isPinRequired()) {
            DebugLog.logError("isFromLuckyDrawADV", "true");

            LuckyDrawDetailsAndRulesFragment luckyDrawDetailsAndRulesFragment = new LuckyDrawDetailsAndRulesFragment();
            addFragment(luckyDrawDetailsAndRulesFragment, R.id.lvFragmentContainer6);

        } else {
            DebugLog.logError("isFromLuckyDrawADV", "False");

            AppState.isPaymentLinked = ((EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE")).fullProfile;

            // finish only schedules the close, so the tab, verification, store and analytics steps
            // below still run in both branches.
            getActivity().finish();

            if (MyApplication.tracker != null) {
                MyApplication.tracker.run();
            }

        }

        DebugLog.logError("addToWalletID", "addToWalletID:" + walletIdIndex);

        // -1 is the sentinel for keeping the current tab.
        if (walletIdIndex != -1) {
            AppState.setSelectedTab(walletIdIndex);
        }

        AppState.setMemberVerified(true);

        // With the flag set the store is marked loaded and the terms check is requested; otherwise
        // the store flag is cleared.
        if (shouldEnableWallet) {
            AppState.isStoreLoaded = true;
            ApiClient.getInstance(getContext()).fetchIsGoToTnc();
        } else {
            AppState.isStoreLoaded = false;
        }

        // This success event comes after the one logged in the login handler, with the same type,
        // member id and tier.
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.loginTypeKey, loginType);
        bundle.putString(AnalyticsEvents.memberIdKey, Utils.getMbid());
        bundle.putString(AnalyticsEvents.memberTierKey, AppState.isVip ? "vip" : "basic");
        AnalyticsEvents.logEvent(getActivity(), "CustomerLoginSuccessEvent", bundle);
    }
}
