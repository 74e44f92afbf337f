/*
 * Drives a login screen: it checks a phone-or-email identifier and a password, sends a login
 * request through ApiClient, and reacts to the results that come back as EventBus events. A
 * successful LoginResponseEvent saves the profile and asks for the wallet id list. The
 * WalletIDListResponseEvent handler then stores the ids, refreshes brands, and either leaves the
 * screen or opens the lucky draw fragment, depending on AppState.isPinRequired(). Failure codes
 * lead to registration, to lockout popups that open the FAQ, or to error dialogs. State is shared
 * through static AppState fields and Hawk keys, and the fragment is subscribed to the default
 * EventBus from onResume until onDestroy.
 */
package com.telvovex.moneyback.fragment.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterMainFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.fragment.others.FaqActivity;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.CallVIPFromUtilEvent;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.event.VIPResponseEvent;
import com.telvovex.moneyback.rest.event.WalletIDListResponseEvent;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSettingUpdateEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.dialog.AlertView;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.FacebookEvents;
import app.util2.FingerprintHelper;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.banner.ActionCallback;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields that a caller sets before the view is created (savedUsername, savedPassword,
 * pendingRegisterData, pendingWalletId) steer what onCreateView and the success handlers do.
 */
public class LoginFragment extends ToolbarStepperFragment {

    /**
     * Runtime class name, used as the DebugLog tag in the wallet list handler.
     */
    public final String logTag = this.getClass().getName();
    /**
     * ButterKnife fills these view fields in onCreateView, so they are null until then and must
     * not be touched earlier.
     */
    @BindView(R.id.imgLoginClosing)
    public ImageView imgLoginClosing;
    @BindView(R.id.imgLoginSetting)
    public ImageView imgLoginSetting;
    @BindView(R.id.tv_subtitle)
    public TextView tv_subtitle;
    @BindView(R.id.tv_join)
    public GeneralButton tv_join;
    /**
     * Custom field whose inner EditText carries the phone watcher; its getText() is trimmed before
     * validation and before it goes into a request.
     */
    @BindView(R.id.edtUId)
    public TextViewWithHeader edtUId;
    @BindView(R.id.edtPwd)
    public EditText edtPwd;
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;
    @BindView(R.id.tv_header)
    public TextView tv_header;
    @BindView(R.id.ll_header)
    public LinearLayout llHeader;
    @BindView(R.id.cb_keepLogin)
    public CheckBox cb_keepLogin;
    @BindView(R.id.cb_touchid)
    public CheckBox cb_touchid;
    @BindView(R.id.rl_touchid)
    public RelativeLayout rl_touchid;
    /**
     * The phone prefix box is shown only while the identifier looks like a phone number, and
     * login_btn reads its visibility to choose between phone and email login.
     */
    @BindView(R.id.iv_cs_phone_close)
    public ImageView iv_cs_phone_close;
    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    @BindView(R.id.ll_cs_phone_box)
    public LinearLayout ll_cs_phone_box;
    @BindView(R.id.ll_more_details)
    public LinearLayout ll_more_details;
    public View rootView;
    /**
     * When both credentials are non-null at view creation, onCreateView fills the fields and
     * starts a login at once.
     */
    public String savedUsername;
    public String savedPassword;
    /**
     * Invite code for registration, cleared before RegisterMainFragment opens so a recreated view
     * does not open it a second time.
     */
    public String pendingRegisterData;
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    /**
     * Records the last detected keyboard state, so collapse and expand run only when the state
     * changes, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    public TextWatcher phoneTextWatcher;
    /**
     * -1 means no wallet tab is chosen after login; any other value is passed to
     * AppState.setSelectedTab by the success handlers.
     */
    public int pendingWalletId = -1;
    /**
     * Detects the soft keyboard by comparing the root view height with the bottom of the visible
     * frame. Example: a root height of 2000 and a visible bottom of 1100 give a diff of 900, which
     * is above 300, so the keyboard counts as shown and the header collapses.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // heightDiff is the part of the window that lies below the visible display frame.
            int heightDiff = rootView.getRootView().getHeight() - r.bottom;
            if (heightDiff > rootView.getRootView().getHeight() * 0.15) { // if more than 15% of the screen
                if (!keyboardVisible) { // check current state and avoid repeat
                    keyboardVisible = true;
                    Utils.collapse(llHeader);
                    tv_header.startAnimation(slideUpAnimation);
                }
            } else {
                if (keyboardVisible) { // check current state and avoid repeat
                    keyboardVisible = false;
                    Utils.expand(llHeader);
                    tv_header.startAnimation(slideDownAnimation);
                }
            }
        }
    };
    /**
     * Device id saved under the Hawk key "touchid" by onDeviceidEvent; null when none has been
     * stored.
     */
    public DeviceIdResponse.DeviceId touchIdDeviceId;
    /**
     * Set to "mobile" or "email" by login_btn and sent with the login, failure and success
     * analytics; empty until a login is tried.
     */
    public String loginType = "";
    /**
     * When true, the success handlers mark the store as loaded and call fetchIsGoToTnc; when false
     * they set isStoreLoaded to false.
     */
    public boolean rememberLogin = false;
    /**
     * Kept from a successful LoginResponseEvent so onDeviceidEvent can read fullProfile from it.
     */
    public LoginResponse loginResponse = null;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "log-in");

        // The view is not attached to the container here; the caller returns it and the host adds
        // it.
        rootView = inflater.inflate(R.layout.fragment_login, container,
                false);
        ButterKnife.bind(this, rootView);
        // Clears any focus left in the window's view tree before this screen's fields are set up.
        getActivity().getWindow().getDecorView().clearFocus();

        // Read before initViews because initViews checks it to decide whether to call
        // onLoginComplete.
        touchIdDeviceId = Hawk.get("touchid", null);
        initViews();

        // An invite code sends the user straight to registration in place of this screen.
        if (pendingRegisterData != null) {
            RegisterMainFragment fragment = new RegisterMainFragment();
            fragment.pendingInviteCode = pendingRegisterData;
            pendingRegisterData = null;
            resetAndReplaceFragment(fragment, getContainerId());
        }

        // Log in straight away when credentials were handed over
        if (savedUsername != null && savedPassword != null) {
            edtUId.setText(savedUsername);
            edtPwd.setText(savedPassword);
            // login_btn validates first, so saved values that fail a check show a dialog and no
            // request is sent.
            login_btn();
        }
        ll_more_details.setVisibility(View.GONE);

        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);
        // Added only after both animations are loaded, because the listener starts them on its
        // first keyboard change.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // The fingerprint row is shown only when the helper reports fingerprint support; otherwise
        // it keeps its layout visibility.
        if (FingerprintHelper.getInstance(getActivity()).isFingerprintAvailable()) {
            rl_touchid.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    public final void initViews() {
        setLeftButtonClose();
        hideStepper();

        // The spinner shows labels from one array, while validation and login index
        // phone_prefix_code_array with the same selected position, so the two arrays must stay in
        // the same order and length.
        cs_phone.setupSpinner("phone", getResources()
                .getStringArray(
                        R.array.phone_prefix_string_array));

        ll_cs_phone_box.setVisibility(View.GONE);
        phoneTextWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else {
                    if (Utils.isAllDigits(s.toString().trim())) {
                        if (s.toString().trim().length() >= 6 && s.toString().trim().length() <= 11) {
                            ll_cs_phone_box.setVisibility(View.VISIBLE);
                        } else {
                            ll_cs_phone_box.setVisibility(View.GONE);
                        }
                    } else {
                        ll_cs_phone_box.setVisibility(View.GONE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };

        // Attached to the inner EditText of the custom field, since TextViewWithHeader itself is
        // not an EditText here.
        edtUId.getEditTextView().addTextChangedListener(phoneTextWatcher);

        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a login, yet returning true consumes every editor
                // action from the password field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    login_btn();
                }
                return true;
            }
        });

        // Needs both a stored device id and the enable flag (default false) before onLoginComplete
        // is called.
        if (touchIdDeviceId != null && Hawk.get(AppState.enableTouchIdKey, false)) {
            onLoginComplete();
        }
    }

    /**
     * Called from initViews when a stored fingerprint device id is present and enabled.
     */
    public void onLoginComplete() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are reset on each resume, so a flag set by an earlier 2100 or 2101 failure
        // does not make the next success skip saving the profile.
        AppState.isPaymentLinked = false;
        AppState.isRetrying = false;
        // onResume runs many times but unregister happens only in onDestroy, so the check stops a
        // second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginResponseEvent e) {
        DebugLog.logError("kkLoginResponseEvent", e.isSuccess() + e.toString());
        if (e.isSuccess()) {
            loginResponse = e.getLoginResponse();
            // registerPush is inherited; this handler, onDeviceidEvent and the VIP handler all
            // call it.
            registerPush();
            // Resets the splash ad index, stored as the string "0".
            Hawk.put(AppState.splashAdsIndexKey, "0");

            // When isPaymentLinked is true the profile is not saved and no wallet list is fetched,
            // so the wallet handler that closes the screen is not triggered from here.
            if (!AppState.isPaymentLinked) {
                // The keep-login checkbox decides how the saved profile is kept.
                Utils.saveUserProfile(e.getLoginResponse().getData(), cb_keepLogin.isChecked());
                ApiClient.getInstance(requireContext()).fetchWalletIdList();
            }
            FacebookEvents.getInstance().logLogin(loginType, Utils.getMbid(), AppState.isVip);
            // The member id is passed to Crashlytics and Analytics only when it is non-empty and
            // at most 256 characters; longer ids are skipped.
            if (!TextUtils.isEmpty(Utils.getMbid()) && Utils.getMbid().length() <= 256) {
                FirebaseCrashlytics.getInstance().setUserId(Utils.getMbid());
                FirebaseAnalytics.getInstance(getActivity()).setUserId(Utils.getMbid());
            }
        } else {
            // The loading state is hidden first, so every failure branch below shows its dialog or
            // screen without a spinner.
            hideLoading();

            // Code 2100 marks the account as payment linked and continues in registration with
            // this response; code 2101 sets isRetrying and does the same.
            if (e.getLoginResponse() != null && e.getLoginResponse().getStatus() != null && e.getLoginResponse().getStatus().getCode() == 2100) {
                AppState.isPaymentLinked = true;
                goToRegister(e.getLoginResponse());
            } else if (e.getLoginResponse() != null && e.getLoginResponse().getStatus() != null && e.getLoginResponse().getStatus().getCode() == 2101) {
                AppState.isRetrying = true;
                goToRegister(e.getLoginResponse());
            } else {
                // Any other failure is logged as CustomerLoginFailEvent, with the server message
                // under the programme key.
                Bundle params = new Bundle();
                params.putString(AnalyticsEvents.loginTypeKey, loginType);
                params.putString(AnalyticsEvents.programmeKey, e.getMessage());
                AnalyticsEvents.logEvent(getActivity(), "CustomerLoginFailEvent", params);

                // Code 4069 reports remaining attempts. Example: attempt 2 with a message
                // containing "%@" shows the 2 in its place; attempt 0 shows the message as is,
                // plus a link that opens the FAQ.
                if (e.getLoginResponse() != null && e.getLoginResponse().getStatus() != null && e.getLoginResponse().getStatus().getCode() == 4069) {
                    int attempt = e.getLoginResponse().getData().getAvailableAttempt();
                    // context is inherited from the base fragment.
                    AlertView alertView = new AlertView(context);
                    if (e.getLoginResponse().getStatus().messageTitle != null)
                        alertView.setHeaderText(e.getLoginResponse().getStatus().messageTitle);
                    if (attempt != 0) {
                        alertView.setSpecialContentText(e.getLoginResponse().getStatus().message.replace("%@", attempt + ""));
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                    } else {
                        alertView.setContentText(e.getLoginResponse().getStatus().message);
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                        alertView.setSpecialMessage(getString(R.string.login_popup_message_button_message), this::onFirstPopupRetry);
                    }
                    alertView.show();

                } else if (e.getLoginResponse() != null && e.getLoginResponse().getStatus() != null && e.getLoginResponse().getStatus().getCode() == 4068) {

                    // Code 4068 shows a popup only when a release time is present; its seconds are
                    // turned into whole minutes and put in place of "%@".
                    if (e.getLoginResponse().getData().getToReleaseTime() != null) {
                        String time = secondsToMinutes(e.getLoginResponse().getData().getToReleaseTime());
                        AlertView alertView = new AlertView(context);
                        alertView.setContentText(e.getLoginResponse().getStatus().message.replace("%@", time + ""));
                        alertView.setPrimaryButtonText(getString(R.string.general_ok));
                        alertView.setSpecialMessage(getString(R.string.login_popup_message_button_message), this::onSecondPopupRetry);
                        alertView.show();
                    }

                } else if (e.getLoginResponse() != null && e.getLoginResponse().getStatus() != null && e.getLoginResponse().getStatus().getCode() == 4005) {
                    // Code 4005 shows the incorrect-details dialog with a retry label; every other
                    // code gets the generic error dialog.
                    SimpleDialogFragment fragment = new SimpleDialogFragment();
                    fragment.setTitle(getString(R.string.login_page_incorrect_info_title));
                    fragment.setDialogType(1);
                    fragment.setMessage(getString(R.string.login_page_incorrect_info));
                    fragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    fragment.show(getHostFragmentManager(), "");
                } else {
                    SimpleDialogFragment fragment = new SimpleDialogFragment();
                    fragment.setDialogType(1);
                    fragment.setMessage(getString(R.string.siebel_common_error));
                    fragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    fragment.show(getHostFragmentManager(), "");
                }
            }
            // Every failure path stores IS_LOGIN as false, including the 2100 and 2101
            // registration paths.
            Hawk.put("IS_LOGIN", false);
        }
    }

    /**
     * Rounds up to whole minutes. Example: "90" gives 1.5, ceil gives 2, and the result is "2";
     * "60" gives "1"; text that is not a number makes parseDouble throw NumberFormatException.
     */
    public String secondsToMinutes(String second) {
        return String.valueOf((int) Math.ceil(Double.parseDouble(second) / 60));
    }

    /**
     * Both lockout popups lead to the same FAQ screen; the clicked view is not used.
     */
    private void onFirstPopupRetry(View view) {

        openFaqActivity();
    }

    private void onSecondPopupRetry(View view) {
        openFaqActivity();
    }

    /**
     * openLockoutFaq is set before the FAQ starts. The hosting activity is finished, so leaving the
     * FAQ does not return to this screen.
     */
    public void openFaqActivity(){
        AppState.openLockoutFaq = true;
        Intent intent = new Intent(getContext(), FaqActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDeviceidEvent(DeviceIdEvent e) {
        if (e.getDeviceIdResponse() != null && e.getDeviceIdResponse().getData() != null) {
            Hawk.put("touchid", e.getDeviceIdResponse().getData());
            Hawk.put(AppState.enableTouchIdKey, true);
        }

        MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());
        registerPush();
        // Without a required PIN the screen is left and the tracker callback runs; otherwise the
        // lucky draw fragment is added to its own container.
        if (!AppState.isPinRequired()) {
            DebugLog.logError("isFromLuckyDrawADV", "False");
            // loginResponse is the one kept from this screen's successful login.
            AppState.isPaymentLinked = loginResponse.getData().fullProfile;
            getActivity().onBackPressed();
            // Static callback on MyApplication, run only when non-null and only after leaving this
            // screen.
            ActionCallback cb = MyApplication.tracker;
            if (cb != null) {
                cb.run();
            }
        } else {
            DebugLog.logError("isFromLuckyDrawADV", "true");
            addFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);
        }
        DebugLog.logError("addToWalletID", "addToWalletID:" + pendingWalletId);
        // Selects the wallet tab a caller asked for before login; -1 leaves the tab as it is.
        if (pendingWalletId != -1) {
            AppState.setSelectedTab(pendingWalletId);
        }
        AppState.setMemberVerified(true);
        // Same remember-login handling as the wallet list handler.
        if (rememberLogin) {
            AppState.isStoreLoaded = true;
            ApiClient.getInstance(this.getContext()).fetchIsGoToTnc();
        } else {
            AppState.isStoreLoaded = false;
        }
    }

    /**
     * Hands the server response and the typed password (as pendingText) to registration, then
     * replaces this fragment in the same container.
     */
    public void goToRegister(LoginResponse response) {

        RegisterMainFragment fragment = new RegisterMainFragment();

        fragment.loginResponse = response;
        fragment.pendingText = edtPwd.getText().toString();
        resetAndReplaceFragment(fragment, getContainerId());

    }

    /**
     * One dialog is built up front and filled by the first failing check. The identifier is
     * checked before the password, so only the first problem is shown and false is returned.
     */
    public boolean validateLoginInput() {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.setDialogType(1);
        fragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));

        String uid = edtUId.getText().trim();
        if (TextUtils.isEmpty(uid)) {
            fragment.setTitle(getString(R.string.login_page_phone_or_email_empty_title));
            fragment.setMessage(getString(R.string.login_page_phone_or_email_empty));
            fragment.show(getHostFragmentManager(), "");
            return false;
        } else if (Utils.isAllDigits(uid)) {
            if (!Utils.isValidPhoneNumber(uid, getResources()
                    .getStringArray(
                            R.array.phone_prefix_code_array)[cs_phone.getSelectedItemNumber()])) {
                fragment.setTitle(getString(R.string.login_page_invaild_phone_title));
                fragment.setMessage(getString(R.string.login_page_invaild_phone));

                fragment.show(getHostFragmentManager(), "");
                return false;
            }
        } else if (!Utils.matchesEmailPattern(uid)) {
            fragment.setTitle(getString(R.string.login_page_invaild_email_title));
            fragment.setMessage(getString(R.string.login_page_invaild_email));
            fragment.show(getHostFragmentManager(), "");
            return false;
        }

        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            fragment.setTitle(getString(R.string.login_page_password_empty_title));
            fragment.setMessage(getString(R.string.login_page_password_empty));
            fragment.show(getHostFragmentManager(), "");
            return false;
        } else if (!Utils.isStrongPassword(pwd)) {
            fragment.setTitle(getString(R.string.login_page_password_empty_title));
            fragment.setMessage(getString(R.string.register_error_invalid_pwd_string));
            fragment.show(getHostFragmentManager(), "");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so events keep arriving from the first resume
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_more_details)
    public void ll_more_details() {

        // Opens VideoPlayActivity with isHor set to true and an android.resource URI built from
        // the package name and a fixed resource id.
        Intent i = new Intent(getActivity(),
                VideoPlayActivity.class);
        i.putExtra("isHor", true);

        i.putExtra(AppState.videoPathKey,
                "android.resource://" + getActivity().getPackageName() + "/2131755011");
        getActivity().startActivity(i);
    }

    @OnClick(R.id.iv_cs_phone_close)
    public void iv_cs_phone_close() {
        ll_cs_phone_box.setVisibility(View.GONE);
    }

    @OnClick(R.id.login_btn)
    public void login_btn() {


        if (validateLoginInput()) {
            showLoading();
            Bundle params = new Bundle();
            // The box visibility, not the text, chooses the request type, so an all-digit
            // identifier sent after the box was closed with iv_cs_phone_close goes through the
            // email request.
            if (ll_cs_phone_box.getVisibility() == View.VISIBLE) {
                params.putString(AnalyticsEvents.loginTypeKey, "mobile");
                loginType = "mobile";
                String[] strPhonePrefixArr = getResources()
                        .getStringArray(
                                R.array.phone_prefix_code_array);
                // The device id comes from Hawk and is "" when none is stored.
                String deviceid = Hawk.get("deviceid", "");
                // Phone login uses type "M" with the prefix code at the spinner position and the
                // device id; email login uses type "E" with neither.
                LoginRequest request = new LoginRequest("M", edtUId
                        .getText().trim(), edtPwd.getText().toString(),
                        strPhonePrefixArr[cs_phone.getSelectedItemNumber()], deviceid);

                ApiClient.getInstance(getActivity()).loginWithPhone(request);
            } else {
                params.putString(AnalyticsEvents.loginTypeKey, "email");
                loginType = "email";
                LoginRequest request = new LoginRequest("E",
                        edtUId.getText().trim(), edtPwd.getText().toString());

                ApiClient.getInstance(getActivity()).loginWithEmail(request);
            }
            // Logged right after the request is sent; the result arrives later as a
            // LoginResponseEvent.
            AnalyticsEvents.logEvent(getActivity(), "CustomerLoginEvent", params);
        }
    }

    @OnClick(R.id.imgLoginClosing)
    public void imgLoginClosing() {
        // Resets the post-login tab to 0 before leaving the screen.
        AppState.setPostLoginTab(0);
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_join)
    public void tv_join() {
        resetAndReplaceFragment(new RegisterMainFragment(), getContainerId());
    }

    @OnClick(R.id.layHeader)
    public void onViewClicked() {

        // ThrottleGate drops taps that come too close together. The screen is left at once, and
        // the two events are posted one second later.
        if (!ThrottleGate.isTooSoon()) {
            showLoading();
            // The Handler uses the looper of the click thread, the main thread, so both events are
            // posted from there after the delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    WhatsHotGoToSettingUpdateEvent event = new WhatsHotGoToSettingUpdateEvent();
                    MyApplication.getInstance().eventBus.post(event);

                    MainActivityViewPagerAdapterSetSelectedPageEvent updateEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    // Page position 4 is sent together with the settings event.
                    updateEvent.setPosition(4);
                    MyApplication.getInstance().eventBus.post(updateEvent);

                }
            }, 1000);

            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.txtForgetPwd)
    public void txtForgetPwd() {
        resetAndReplaceFragment(new ForgetPwdFragment(), getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletIDListResponseEvent e) {
        DebugLog.logError(logTag, "WalletIDListResponseEvent");
        hideLoading();

        // A failed response gives an empty list, so walletOfferIds is never set to null here.
        ArrayList walletIDListData;
        if (e.isSuccess()) {
            walletIDListData = e.getResponse().getData();
        } else {
            walletIDListData = new ArrayList<>();
        }

        DebugLog.logError(logTag, "walletIDListData size:" + walletIDListData.size());

        AppState.walletOfferIds = walletIDListData;
        DebugLog.logError("jordan", "processLoginLog 5,vip:" + AppState.isVip);
        MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());
        // Refreshes the brand list with no filters once the wallet ids are stored.
        ApiClient.getInstance(requireContext()).fetchBrandListFiltered(null, null, false);

        if (!AppState.isPinRequired()) {
            DebugLog.logError("isFromLuckyDrawADV", "False");
            // Reads fullProfile from the Hawk entry ENTIRE_USER_PROFILE; the cast expects an
            // EntireUserProfile to be stored there.
            AppState.isPaymentLinked = ((EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE")).fullProfile;
            getActivity().onBackPressed();
            ActionCallback cb = MyApplication.tracker;
            if (cb != null) {
                cb.run();
            }
        } else {
            DebugLog.logError("isFromLuckyDrawADV", "true");
            addFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);
        }
        DebugLog.logError("addToWalletID", "addToWalletID:" + pendingWalletId);
        if (pendingWalletId != -1) {
            AppState.setSelectedTab(pendingWalletId);
        }
        AppState.setMemberVerified(true);
        if (rememberLogin) {
            AppState.isStoreLoaded = true;
            ApiClient.getInstance(this.getContext()).fetchIsGoToTnc();
        } else {
            AppState.isStoreLoaded = false;
        }

        // Logs the success event with login type, member id and tier.
        Bundle params = new Bundle();
        params.putString(AnalyticsEvents.loginTypeKey, loginType);
        params.putString(AnalyticsEvents.memberIdKey, Utils.getMbid());
        // The tier label comes from isVip: true gives "vip" and false gives "basic".
        params.putString(AnalyticsEvents.memberTierKey, AppState.isVip ? "vip" : "basic");
        AnalyticsEvents.logEvent(getActivity(), "CustomerLoginSuccessEvent", params);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StaticBannerResponseEvent e) {
        // The whole event is serialised with Gson only for the log line.
        DebugLog.logError("jordan", "mStaticBannerMResponseEvent:" + e.getType() + ",event:" + new Gson().toJson(e));
        if (e.isSuccess() && e.getResponse() != null && e.getResponse().getData() != null && e.getResponse().getData().size() != 0) {
            if (e.getType().equals("M")) {
                AppState.staticBannerEvent = e;
            } else {
                AppState.staticBannerEventFallback = e;
            }
        } else {
            if (e.getType().equals("M")) {
                AppState.staticBannerEvent = null;
            }
            if (e.getType().equals("B")) {
                AppState.staticBannerEventFallback = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VIPResponseEvent event) {
        hideLoading();
        // IS_VIP is cleared first, so a failed or non-VIP response leaves it false.
        // isVip is then read back from the stored flag so the two always agree.
        Hawk.put("IS_VIP", false);

        DebugLog.logError("DEBUG", "TTTT:" + event.getResponse().getData().isVip());

        if (event.isSuccess() && event.getResponse().getData().isVip()) {
            AppState.isVip = true;
            Hawk.put("IS_VIP", true);
        }
        AppState.isVip = Hawk.get("IS_VIP", false);

        MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());
        ApiClient.getInstance(getContext()).fetchBrandListFiltered(null, null, false);
        registerPush();
        Toast.makeText(getActivity(),
                getString(R.string.login_page_login_success), Toast.LENGTH_SHORT)
                .show();
        // Unlike the wallet and device id handlers, this path neither sets isPaymentLinked nor
        // runs the tracker callback.
        if (!AppState.isPinRequired()) {
            DebugLog.logError("isFromLuckyDrawADV", "False");
            getActivity().onBackPressed();
        } else {
            DebugLog.logError("isFromLuckyDrawADV", "true");
            addFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);
        }
        DebugLog.logError("addToWalletID", "addToWalletID:" + pendingWalletId);
        if (pendingWalletId != -1) {
            AppState.setSelectedTab(pendingWalletId);
        }
        AppState.setMemberVerified(true);

        // This success event has no member tier entry, unlike the one sent from the wallet list
        // handler.
        Bundle params = new Bundle();
        params.putString(AnalyticsEvents.loginTypeKey, loginType);
        params.putString(AnalyticsEvents.memberIdKey, Utils.getMbid());
        AnalyticsEvents.logEvent(getActivity(), "CustomerLoginSuccessEvent", params);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CallVIPFromUtilEvent e) {
    }

}
