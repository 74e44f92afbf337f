/*
 * Offers touch-ID or biometric login setup after registration, or lets the user skip it. onCreate
 * reads intent extras, binds views, tries an auto-login from the query string of webViewUrl,
 * chooses the wording and icon, and wires the two buttons. Setup requests a touch-ID token, and
 * the answer arrives as a DeviceIdEvent. Error code 4061 first removes the stored token, and a
 * successful RemoveTouchTokenEvent then requests the token again. Success, or skipping, shows the
 * registration web view fragment, while the loading flag blocks taps during any pending request.
 */
package com.telvovex.moneyback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.RegisterWebViewFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.event.RemoveTouchTokenEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.request.AutoLoginRequest;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;

import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterAuthenticationActivity extends BaseActivity {
    @BindView(R.id.tvAlmostDone) public TextView tvAlmostDone;
    @BindView(R.id.tvDescription) public TextView tvDescription;
    @BindView(R.id.ivIcon) public ImageView ivIcon;
    @BindView(R.id.tvBtnSetup) public TextView tvBtnSetup;
    @BindView(R.id.tvBtnSkip) public TextView tvBtnSkip;
    @BindView(R.id.llLoading) public LinearLayout llLoading;

    /**
     * Chooses between biometric and touch-ID wording; it stays false when the intent has no
     * extras.
     */
    public boolean hasFacialRecognition;
    /**
     * Stays null without extras; new URL then throws inside autoLoginFromUrl's try, so no tracking
     * or auto-login happens.
     */
    public String webViewUrl;
    
    public boolean loading = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_authentication);
        
        // Extras are read before autoLoginFromUrl and updateBiometricView run, because both depend
        // on them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            hasFacialRecognition = extras.getBoolean("hasFacialRecognition", false);
            webViewUrl = extras.getString("webViewUrl");
        }
        
        // Binding must come before updateBiometricView and setupClickListeners, which dereference
        // the bound views.
        ButterKnife.bind(this);
        
        // Auto-login when coming from auto login link
        autoLoginFromUrl();

        updateBiometricView();
        
        setupClickListeners();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
    
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRemoveTokenResponseEvent(RemoveTouchTokenEvent event){
        hideLoading2();

        if (event.isSuccess()) {
            // If remove success, request for touch id token again
            showLoading2();
            // Falls back to "" when no device id is stored under "deviceid".
            String deviceId = Hawk.get("deviceid", "");
            ApiClient.getInstance(this).fetchTouchIdToken(deviceId);
        } else {
            // On failure the overlay stays hidden and no retry or message follows.
            event.getResponse();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTouchIdTokenReceived(DeviceIdEvent event) {
        hideLoading2();

        if (!event.isSuccess()) {
            BaseStatus response = event.getDeviceIdResponse();
            if (response == null) {
                // A failure without a response body returns silently; the overlay was already
                // hidden above.
                return;
            }
            if (response.getStatus().getCode() == 4061) {
                String deviceId = Hawk.get("deviceid", "");
                showLoading2();
                // The overlay is shown again because the remove call starts another request. Its
                // RemoveTouchTokenEvent reply then fetches a new token.
                ApiClient.getInstance(this).removeTouchIdToken(deviceId);
            }

            // Other error codes: build a message dialog
            else {
                // Any exception while building or showing the dialog is swallowed, so the user
                // sees nothing in that case.
                try {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setTitle(response.getStatus().getMessageTitle());
                    dialog.setCancelable(false);
                    dialog.setDialogType(1);
                    dialog.setExtraButtonLabel(getString(R.string.general_ok));
                    dialog.setMessage((response.getStatus().getMessage()));
                    dialog.setExtraListener(view -> dialog.dismiss());
                    dialog.show(getSupportFragmentManager(), "SimpleDialogFragment");
                } catch (Exception e) {
                }
            }
        } else {
            // update shared prefrence value for touch id identifier
            Hawk.put("touchid", event.getDeviceIdResponse().getData());
            // Both values are stored before showRegisterWebView runs, so the enabled flag is
            // already saved when the web view appears.
            Hawk.put(AppState.enableTouchIdKey, Boolean.TRUE);
            showRegisterWebView();
        }
    }

    private void onSetupClicked(View view) {
        // While a request is pending, taps are ignored, so repeated taps cannot send several
        // fetchTouchIdToken calls.
        if (loading) return;

        showLoading2();
        // Sends the stored device id to fetch a token; the reply comes back through
        // onTouchIdTokenReceived.
        ApiClient.getInstance(this).fetchTouchIdToken((String) Hawk.get("deviceid"));
    }
    
    private void onSkipClicked(View view) {
        if (loading) return;

        // Skipping goes straight to the web view, leaving the touch-ID values in Hawk unchanged.
        showRegisterWebView();
    }

    public void trackRegistrationSuccess(String registrationType, String memberId, String referrerId){
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "CustomerRegistrationSuccessEvent");
        // The registration type is sent twice, as the event label and as "registration_type";
        // empty strings are sent for parameters the URL lacks.
        bundle.putString("eventLabel", registrationType);
        bundle.putString("registration_type", registrationType);
        bundle.putString("member_id", memberId);
        bundle.putString("referrer_id", referrerId);
        AnalyticsEvents.logEvent(this, "CustomerRegistrationSuccessEvent", bundle);
    }
    
    public void autoLoginFromUrl() {
        String mbid = "";
        String loginToken = "";
        String autoLoginToken = "";
        String deviceUuid = "";
        String registrationType = "";
        String referrerId = "";

        try {
            URL url = new URL(webViewUrl);
            // Only the six keys in the switch are picked up, and other query keys are ignored.
            // Tracking runs whenever the URL parses, even if none of these keys are present.
            Map<String, String> mapParams = Utils.parseQueryParams(url);
            for (Map.Entry<String, String> entry : mapParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                switch (key) {
                    case "mbid":
                        mbid = value;
                        break;
                    case "token":
                        loginToken = value;
                        break;
                    case "autoLoginToken":
                        autoLoginToken = value;
                        break;
                    case "deviceUuid":
                        deviceUuid = value;
                        break;
                    case "registration_type":
                        registrationType = value;
                        break;
                    case "referrer_id":
                        referrerId = value;
                        break;
                }
            }
            trackRegistrationSuccess(registrationType, mbid, referrerId);
        } catch (Exception e) {
        }

        // Auto-login needs mbid, autoLoginToken and deviceUuid all non-empty. For example,
        // "?mbid=123&autoLoginToken=abc&deviceUuid=d1" sends a request with those three values,
        // and dropping any one of them sends nothing.
        if (!TextUtils.isEmpty(mbid) && !TextUtils.isEmpty(autoLoginToken) && !TextUtils.isEmpty(deviceUuid)) {
            AutoLoginRequest autoLoginRequest = new AutoLoginRequest(mbid, autoLoginToken, deviceUuid);
            ApiClient.getInstance(this).autoLogin(autoLoginRequest, 0);
        }
    }

    public final void updateBiometricView() {
        // Without facial recognition, the touch-ID text, icon and button label are used and the
        // method returns early. Otherwise the biometric set below is applied.
        if (!hasFacialRecognition) {
            tvDescription.setText(getString(R.string.new_login_page_setup_touch_id));
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.touch_id_3x));
            tvBtnSetup.setText(getString(R.string.new_login_page_enable_touch_id_btn));
            return;
        }

        tvDescription.setText(getString(R.string.new_login_page_setup_biometric));
        ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.biometric_3x));
        tvBtnSetup.setText(getString(R.string.new_login_page_enable_biometric_btn));
    }

    public final void setupClickListeners() {
        // The lambdas route taps to the private handlers, which check the loading flag first.
        tvBtnSetup.setOnClickListener(view -> onSetupClicked(view));
        tvBtnSkip.setOnClickListener(view -> onSkipClicked(view));
    }

    public void showRegisterWebView() {
        // Requires an EntireUserProfile stored under "ENTIRE_USER_PROFILE"; without one, the
        // getUserProfile call fails.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        String mbid = entireUserProfile.getUserProfile().getMoneyBackId();
        String token = entireUserProfile.getLoginToken().getLoginToken();
        String autoLoginToken = entireUserProfile.getDevice().getAutoLoginToken();
        String deviceUuid = entireUserProfile.getDevice().getDeviceUuid();
        // The fragment is added with a back-stack entry into flContainer.
        replaceFragmentWithBackStack(RegisterWebViewFragment.newInstance(2), R.id.flContainer);
    }

    public void showLoading2() {
        // Raises the flag that makes both button handlers ignore taps until hideLoading2 runs.
        loading = true;
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading2() {
        // Every response handler calls this first, so the buttons work again once any reply
        // arrives.
        loading = false;
        llLoading.setVisibility(View.GONE);
    }
}
