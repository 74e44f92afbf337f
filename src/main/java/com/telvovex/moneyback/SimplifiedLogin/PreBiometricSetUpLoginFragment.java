/*
 * Signs a member in with a phone number or email and a password, then registers this device for
 * biometric login before the login flow ends. As the user types, the length fields, the login
 * button style and the phone-prefix box are kept up to date. A click validates the input and sends
 * a phone or email login request. Responses arrive as event-bus events, each starting the next
 * call: a successful login fetches a touch token for the stored device id, a saved token leads to
 * the wallet id list, and that list decides the next screen. The loading flag is raised before the
 * login and token requests and cleared first thing in each response handler, so login clicks are
 * ignored in between.
 */
package com.telvovex.moneyback.SimplifiedLogin;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.RemoveTouchTokenEvent;
import com.telvovex.moneyback.rest.event.WalletIDListResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.view.CustomSpinner;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.biometric.BiometricHelper;
import app.dialog.AlertView;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreBiometricSetUpLoginFragment extends BaseFragment {

    @BindView(R.id.ll_cs_phone_box)
    public ViewGroup ll_cs_phone_box;
    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    @BindView(R.id.edtUId)
    public EditText edtUid;
    @BindView(R.id.user_clear)
    public ImageView user_clear;
    @BindView(R.id.edtPwd)
    public EditText edtPwd;
    @BindView(R.id.pw_clear)
    public ImageView pw_clear;
    @BindView(R.id.pw_see)
    public ImageView pw_see;
    @BindView(R.id.btnLogin)
    public TextView btnLogin;
    @BindView(R.id.tvBtnForgotPassword)
    public TextView tvBtnForgotPassword;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    //fields
    public boolean loading = false;
    /**
     * True while the password shows as plain text; only onClickPassword flips it, together with
     * the eye icon and the transformation method.
     */
    public boolean passwordVisible = false;
    /**
     * Set only by updateLoginButton, true exactly when both lengths are above zero; onLoginClick
     * returns early while it is false.
     */
    public boolean loginEnabled = false;
    /**
     * Filled from a successful login response; proceedToBiometricSetup skips saving the profile
     * and fetching wallet ids while it is still null.
     */
    public EntireUserProfile entireUserProfile = null;
    /**
     * Raw lengths, spaces included, so an id of three spaces enables the button; validateInputs
     * trims the id and then rejects it as empty.
     */
    public int uidLength = 0;
    public int pwdLength = 0;

    /**
     * Hands back navigation to the host activity; the back arrow's click handler routes here.
     */
    public final void onBackPressed() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.im_btnBack)
    public void onClickBtnBack() { onBackPressed(); }

    @OnClick(R.id.user_clear)
    public void onClickClearEmailOrPhone() {
        edtUid.setText("");
    }

    @OnClick(R.id.pw_clear)
    public void onClickClearPassword() {
        edtPwd.setText("");
    }

    @OnClick(R.id.pw_see)
    public void onClickPassword() {
        // Plain text uses HideReturnsTransformationMethod and the "read" icon, hidden text uses
        // PasswordTransformationMethod and the "close" icon, so field and icon always change
        // together.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_pre_biometric_set_up_login, container, false);
        // Binding has to happen before onViewCreated runs, because that method reads the bound
        // views straight away.
        ButterKnife.bind(this, root);
        return root;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetTokenResponseEvent(DeviceIdEvent event) {
        hideLoading3();
        if (event.isSuccess()) {
            BiometricHelper.saveBiometricLogin(requireActivity(), event.getDeviceIdResponse().getData(), () -> {
                    proceedToBiometricSetup();
            });
        } else {
            BaseStatus status = event.getDeviceIdResponse();
            if (status != null) {
                if (status.getStatus().getCode() == 4061) {
                    String deviceId = Hawk.get("deviceid", "");
                    showLoading3();
                    // Loading is raised again first, so login clicks stay blocked until the
                    // removal response arrives.
                    ApiClient.getInstance(requireContext()).removeTouchIdToken(deviceId);
                }
            }
        }
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        // The keyboard's Done action also calls this method, so these guards stop a second request
        // while one is in flight.
        if (getActivity() == null || loading) {
            return;
        }
        if (!loginEnabled) {
            return;
        }
        if (!validateInputs()) {
            return;
        }
        LoginRequest loginRequest;
        showLoading3();
        // The request type follows the phone box's visibility, and the watchers make the box
        // visible only for all-digit ids of 6 to 11 characters.
        if (ll_cs_phone_box.getVisibility() == View.VISIBLE) {
            String[] phone_prefix_code_list = getResources().getStringArray(R.array.phone_prefix_code_array);
            String deviceId = Hawk.get("deviceid", "");

            // "M" requests carry the prefix code at the spinner's selected index and the device id
            // stored in Hawk; "E" requests carry neither. The id is trimmed, the password is sent
            // as typed.
            loginRequest = new LoginRequest("M", edtUid.getText().toString().trim(),
                    edtPwd.getText().toString(), phone_prefix_code_list[cs_phone.getSelectedItemNumber()], deviceId);
            ApiClient.getInstance(getActivity()).loginWithPhone(loginRequest);
        } else {

            loginRequest = new LoginRequest("E", edtUid.getText().toString().trim(),
                    edtPwd.getText().toString());
            ApiClient.getInstance(getActivity()).loginWithEmail(loginRequest);
        }
    }

    // login response
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginResponseEvent(LoginResponseEvent event) {
        hideLoading3();
        if (event.isSuccess()) {
            entireUserProfile = event.getLoginResponse().getData();
            Hawk.put("ENTIRE_USER_PROFILE", entireUserProfile);
            showLoading3();
            String deviceId = Hawk.get("deviceid", "");
            ApiClient.getInstance(requireContext()).fetchTouchIdToken(deviceId);
        } else {
            LoginResponse loginResponse = event.getLoginResponse();
            if (loginResponse == null) {
                String message = event.getMessage();
            } else {
                BaseStatus.Status status = loginResponse.getStatus();
                // Codes 2100 and 2101 only set AppState flags and show no dialog.
                if (status.getCode() == 2100) {
                    AppState.isPaymentLinked = true;
                } else if (status.getCode() == 2101) {
                    AppState.isRetrying = true;
                } else if (status.getCode() == 4069) {
                    int _availableAttempt = event.getLoginResponse().getData().getAvailableAttempt();
                    AlertView alertView = new AlertView(this.context);
                    alertView.setHeaderText(getString(R.string.general_oops));
                    // A nonzero count is put into the attempt text by replacing "%s", so 2
                    // attempts gives the text with "2"; zero gets the zero-attempts message and
                    // the extra button line.
                    if (_availableAttempt != 0) {
                        alertView.setContentText(getString(R.string.login_page_incorrect_info));
                        String attemptTimes = getString(R.string.login_popup_message_attempt_time).replace("%s", _availableAttempt + "");
                        alertView.setSpecialContentText(attemptTimes);
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                    } else {
                        alertView.setContentText(getString(R.string.login_popup_message_attempt_time_zero));
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                        alertView.setSpecialMessage(getString(R.string.login_popup_message_button_message), new AlertView.ClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    alertView.show();
                }  else if (status.getCode() == 4068) {
                    if (loginResponse.getData().getToReleaseTime() != null) {
                        // The value is divided by 60 and rounded up, then turned into a string
                        // from a double: "90" gives 1.5, rounded up to 2.0, so "%s" becomes "2.0".
                        // A null release time shows no dialog.
                        String minutes = String.valueOf(Math.ceil(Double.parseDouble(event.getLoginResponse().getData().getToReleaseTime()) / 60));
                        AlertView alertView = new AlertView(this.context);
                        alertView.setHeaderText(getString(R.string.general_oops));
                        String timeLft = getString(R.string.login_popup_message_account_lockout).replace("%s", minutes);
                        alertView.setContentText(timeLft);
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                        alertView.setSpecialMessage(getString(R.string.login_popup_message_button_message), new AlertView.ClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertView.show();
                    }
                } else if (status.getCode() == 4005) {
                    // Code 4005 gets a dialog with a title; any other code gets the generic error
                    // without one.
                    SimpleDialogFragment f = new SimpleDialogFragment();
                    f.setTitle(getString(R.string.login_page_incorrect_info_title));
                    f.setDialogType(1);
                    f.setMessage(getString(R.string.login_page_incorrect_info));
                    f.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    f.show(getHostFragmentManager(), "");
                } else {
                    SimpleDialogFragment f = new SimpleDialogFragment();
                    f.setDialogType(1);
                    f.setMessage(getString(R.string.siebel_common_error));
                    f.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    f.show(getHostFragmentManager(), "");
                }
                // Runs after whichever branch was taken, so every failed response with a body
                // stores IS_LOGIN as false.
                Hawk.put("IS_LOGIN", false);
            }
        }
    }

    /**
     * A failed wallet list still continues the flow, with an empty list, so walletOfferIds is
     * never null after this. The handler then signals a VIP change and prefetches offers. After
     * that it either opens the lucky draw screen in lvFragmentContainer6 or closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletIDListResponseEvent event) {
        hideLoading3();
        if (event.isSuccess()) {
            AppState.walletOfferIds = event.getResponse().getData();
        } else {
            AppState.walletOfferIds = new ArrayList<>();
        }

        MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());
        // This request is sent without showLoading3, so the loading flag stays cleared.
        ApiClient.getInstance(requireContext()).fetchBrandListFiltered(null, null, false);
        if (AppState.isPinRequired()) {
            DebugLog.logError("isFromLuckyDrawADV", "true");
            addFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);

        } else {
            DebugLog.logError("isFromLuckyDrawADV", "False");
            // Reads back the profile stored in onLoginResponseEvent and copies its fullProfile
            // into isPaymentLinked before the activity closes.
            AppState.isPaymentLinked = ((EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE")).fullProfile;
            getActivity().finish();
        }
        // finish() does not return from this method, so the verified flag and the analytics event
        // are recorded in both branches.
        AppState.setMemberVerified(true);
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.memberIdKey, Utils.getMbid());
        // The tier label follows AppState.isVip: "vip" when it is true, "basic"
        // otherwise.
        bundle.putString(AnalyticsEvents.memberTierKey, AppState.isVip ? "vip" : "basic");
        AnalyticsEvents.logEvent(getActivity(), "CustomerLoginSuccessEvent", bundle);
    }

    //remove token
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRemoveTokenResponseEvent(RemoveTouchTokenEvent event) {
        hideLoading3();
        if (event.isSuccess()) {
            String deviceId = Hawk.get("deviceid", "");
            showLoading3();
            ApiClient.getInstance(requireContext()).fetchTouchIdToken(deviceId);
        } else {
            BaseStatus status = event.getResponse();
            if (status == null) {
                String message = event.getMessage();
            } else {
                String message = status.getStatus().getMessage();
            }
        }
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lengths start at 0, so this shows the disabled style until both fields have text.
        updateLoginButton();
        ll_cs_phone_box.setVisibility(View.GONE);
        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        edtUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length and clear-icon state are updated here; whether the phone box shows is
                // decided in afterTextChanged.
                uidLength = s.length();
                updateLoginButton();
                if (s.length() == 0) {
                    user_clear.setVisibility(View.INVISIBLE);
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else {
                    user_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                    return;
                }
                if (!Utils.isAllDigits(s.toString().trim())) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                    return;
                }
                // Example: "98765432" (8 digits) shows the box; "12345" (5) or a 12-digit id hides
                // it.
                if (s.toString().trim().length() >= 6 && s.toString().trim().length() <= 11) {
                    ll_cs_phone_box.setVisibility(View.VISIBLE);
                } else {
                    ll_cs_phone_box.setVisibility(View.GONE);
                }
            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps pwdLength in step so updateLoginButton sees both lengths.
                pwdLength = s.length();
                updateLoginButton();

                // Emptying the password leaves the phone box as the uid watcher's rule sets it, so
                // a retyped password still goes out with the phone prefix.
                if (s.length() == 0) {
                    pw_clear.setVisibility(View.INVISIBLE);
                    String uid = edtUid.getText().toString().trim();
                    ll_cs_phone_box.setVisibility(Utils.isAllDigits(uid) && uid.length() >= 6 && uid.length() <= 11 ? View.VISIBLE : View.GONE);
                } else {
                    pw_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done on the password keyboard submits through the same path as the login button.
        edtPwd.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        tvBtnForgotPassword.setOnClickListener(v -> onForgotPasswordClick(v));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            onLoginClick();
        }
        // Returns true for every action, so actions other than Done are consumed as well.
        return true;
    }

    private void onForgotPasswordClick(View v) {
        // Replaces this fragment, in the container whose id it holds, with the web view page
        // opened with argument 1.
        replaceFragment(RegisterWebViewFragment.newInstance(1), getId());
    }

    /**
     * Only the two raw lengths decide the result; the input's format is checked later, in
     * validateInputs.
     */
    public final void updateLoginButton() {
        if (uidLength > 0 && pwdLength > 0) {
            loginEnabled = true;
            btnLogin.setBackgroundResource(R.drawable.button_login_green);
        } else {
            loginEnabled = false;
            btnLogin.setBackgroundResource(R.drawable.bg_button_login_blue_disabled);
        }
    }



    /**
     * The loading flag set here is what onLoginClick checks to ignore repeat submissions.
     */
    public void showLoading3() {
        loading = true;
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading3() {
        loading = false;
        llLoading.setVisibility(View.GONE);
    }

    /**
     * A single dialog is set up first and shown only for the first failed check, in this order:
     * empty id, phone or email format, empty password, password strength. An all-digit id is
     * checked as a phone number with the selected prefix even when the phone box is hidden, for
     * example "12345".
     */
    public final boolean validateInputs() {
        SimpleDialogFragment f = new SimpleDialogFragment();
        f.setDialogType(1);
        f.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));

        String uid = edtUid.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            f.setTitle(getString(R.string.login_page_phone_or_email_empty_title));
            f.setMessage(getString(R.string.login_page_phone_or_email_empty));
            f.show(getHostFragmentManager(), "");
            return false;
        }
        if (Utils.isAllDigits(uid)) {
            String[] phone_prefix_code_list = getResources().getStringArray(R.array.phone_prefix_code_array);
            if (!Utils.isValidPhoneNumber(uid, phone_prefix_code_list[cs_phone.getSelectedItemNumber()])) {
                f.setTitle(getString(R.string.login_page_invaild_phone_title));
                f.setMessage(getString(R.string.login_page_invaild_phone));
                f.show(getHostFragmentManager(), "");
                return false;
            }
        } else {
            if (!Utils.matchesEmailPattern(uid)) {
                f.setTitle(getString(R.string.login_page_invaild_email_title));
                f.setMessage(getString(R.string.login_page_invaild_email));
                f.show(getHostFragmentManager(), "");
                return false;
            }
        }

        // Not trimmed, so spaces count toward the password.
        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            f.setTitle(getString(R.string.login_page_password_empty_title));
            f.setMessage(getString(R.string.login_page_password_empty));
            f.show(getHostFragmentManager(), "");
            return false;
        }

        if (!Utils.isStrongPassword(pwd)) {
            // A weak password reuses the empty-password title, with its own message.
            f.setTitle(getString(R.string.login_page_password_empty_title));
            f.setMessage(getString(R.string.register_error_invalid_pwd_string));
            f.show(getHostFragmentManager(), "");
            return false;
        }

        return true;
    }

    // processFlow
    private void proceedToBiometricSetup() {
        // The touch-id flag is stored before the profile check, so it is set even when the wallet
        // fetch is skipped.
        Hawk.put(AppState.enableTouchIdKey, true);
        hideLoading();
        // With no stored profile, or with isPaymentLinked set, the chain stops here and the
        // wallet-list handler never runs.
        if (entireUserProfile != null && !AppState.isPaymentLinked) {
            Utils.saveUserProfile(entireUserProfile, true);
            showLoading3();
            ApiClient.getInstance(requireContext()).fetchWalletIdList();
        }
    }

}
