package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.AutoLoginResponseEvent;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.updateEvent.AppVersionCalledSuccessFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.OneCardFeatureConfigEvent;
import com.telvovex.moneyback.updateEvent.OneCardLocationEvent;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.dialog.QrCodeDialog;
import app.rest.callback.AppVersionResponseHandler;
import app.rest.callback.DeviceIdCallback;
import app.rest.callback.OneCardFeatureConfigCallback;
import app.rest.callback.OneCardLocationCallback;
import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.util2.Utils;

import java.util.HashMap;

import retrofit2.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher screen. It checks the app version (BaseActivity shows the update dialogs and posts
 * AppVersionCalledSuccessFromMainActivityEvent when the app may go on), gets a device id once,
 * loads the one-card settings and the app config, logs in again with a kept login, and then
 * opens SimplifiedActivity, MainActivity or, until the tutorial is finished, FirstTimeActivity.
 * Without a network it shows a retry button; a stored member shows the QR card while waiting.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.ivBackground)
    public ImageView ivBackground;
    @BindView(R.id.ll_qr)
    public LinearLayout ll_qr;
    @BindView(R.id.rl_main)
    public RotateLayout rl_main;
    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;
    @BindView(R.id.tv_retry_1)
    public ImageButton tv_retry_1;
    @BindView(R.id.tv_open_qr)
    public TextView tv_open_qr;

    /**
     * Set once the version request has gone out, so a resume does not start the checks again.
     */
    public boolean checksStarted = false;
    public int pendingStartupAnswers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        tv_retry_1.setOnClickListener(view -> startChecks());
        tv_open_qr.setOnClickListener(view -> new QrCodeDialog(this, true).show(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        showMemberQr();
        if (!checksStarted) {
            startChecks();
        }
    }

    public void showMemberQr() {
        EntireUserProfile profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (profile != null && profile.getUserProfile() != null) {
            ll_qr.setVisibility(View.VISIBLE);
            imgQRCode.setImageBitmap(Utils.createQrCode(profile.getUserProfile().getFullCardNumber(), this));
        } else {
            ll_qr.setVisibility(View.GONE);
        }
    }

    public void startChecks() {
        if (!Utils.isNetworkConnected(this)) {
            llLoading.setVisibility(View.GONE);
            tv_retry_1.setVisibility(View.VISIBLE);
            return;
        }
        checksStarted = true;
        tv_retry_1.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.send(apiClient.getMainApi().getAppVersion(apiClient.lang(), apiClient.version(), apiClient.mode()),
                new AppVersionResponseHandler());
    }

    /**
     * No update is due, or the user chose to update later. A device id is asked for while none is
     * stored; the start-up data follows its answer.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppVersionCalledSuccessFromMainActivityEvent event) {
        if (Hawk.get("deviceid") == null) {
            ApiClient apiClient = ApiClient.getInstance(this);
            // A failed request goes on without an id too; the next start asks again.
            apiClient.send(apiClient.getMainApi().getDeviceId(new HashMap<>(), apiClient.mode()), new DeviceIdCallback() {
                @Override
                public void onFailure(Call<DeviceIdResponse> call, Throwable t) {
                    MyApplication.getInstance().eventBus.post(deviceIdEvent);
                }
            });
        } else {
            requestStartupData();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DeviceIdEvent event) {
        if (event.isSuccess() && event.getDeviceIdResponse().getData() != null) {
            Hawk.put("deviceid", event.getDeviceIdResponse().getData().getDeviceId());
        }
        requestStartupData();
    }

    /**
     * The one-card settings and regions for the location notifications, the splash banners, and
     * the app config. Once the settings, the regions and the config have answered (each posts its
     * event on failure too), the app goes on.
     */
    public void requestStartupData() {
        pendingStartupAnswers = 3;
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.send(apiClient.getMainApi().getOneCardFeatureConfig(apiClient.mode()), new OneCardFeatureConfigCallback());
        apiClient.send(apiClient.getMainApi().getOneCardRegionList(apiClient.mode()), new OneCardLocationCallback());
        apiClient.fetchHomeBannerList("SPLASH");
        apiClient.getAppConfig();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OneCardFeatureConfigEvent event) {
        if (event.isSuccess()) {
            AppState.oneCardFeatureConfig = event.getOneCardFeatureConfigResponse();
        }
        goOnWhenAnswered();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OneCardLocationEvent event) {
        if (event.isSuccess() && event.getOneCardLocationResponse().getData() != null) {
            Hawk.put("ONE_CARD_LOCATION_LIST", event.getOneCardLocationResponse().getData().getRegionVOList());
        }
        goOnWhenAnswered();
    }

    /**
     * MainActivity reads the stored event in onStart. A failed config still lets the app start.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppConfigResponseEvent event) {
        Hawk.put("APP_CONFIG_EVENT", event);
        goOnWhenAnswered();
    }

    /**
     * Goes on once, after the last awaited answer; with a kept login the app logs in again first.
     */
    public void goOnWhenAnswered() {
        if (pendingStartupAnswers <= 0 || --pendingStartupAnswers > 0) {
            return;
        }
        if (Hawk.get("KEEP_LOGIN") != null && (Boolean) Hawk.get("KEEP_LOGIN") && Hawk.get("ENTIRE_USER_PROFILE") != null) {
            autoLogin();
        } else {
            openNextScreen();
        }
    }

    /**
     * Replaces BaseActivity's handler, which would recreate this screen: the login is saved or
     * cleared and the app goes on either way.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AutoLoginResponseEvent event) {
        AppState.autoLoginInProgress = false;
        if (event.isSuccess()) {
            if (!event.getResponse().isMaintenance()) {
                Utils.saveLoginProfile(event.getResponse().getData(), true);
            }
        } else {
            Utils.clearUserData(this);
        }
        openNextScreen();
    }

    public void openNextScreen() {
        Intent intent;
        if (AppState.isSimplifiedMode()) {
            intent = new Intent(this, SimplifiedActivity.class);
        } else if (Hawk.get("IS_FINISH_TUTORIAL") != null) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, FirstTimeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
