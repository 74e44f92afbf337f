package com.telvovex.moneyback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.asw.moneyback.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

import app.core.ApiClient;
import app.util2.AppIconManager;
import testing.Screens;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash without a network: it offers a retry instead of its start-up checks, and once the
 * network is back the retry runs them and the app goes on (first launch: to the terms). The
 * splash's version check (a forced or a suggested update), the maintenance notice, and the
 * seasonal launcher icon, each with a gateway whose data says so.
 * The start through the terms to MainActivity is start/AppStartTest.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.splash")
public class SplashActivityTest {

    /** A stand-in of its own, as a fresh install meets it: no other class has changed its members. */
    @BeforeClass
    public static void gateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    /** Screens left open leave the app's bus, as they would with the process. */
    public final List<SplashActivity> opened = new ArrayList<>();
    /** The shared gateway, while a test points the app at one of its own. */
    public String sharedGateway;

    @After
    public void leaveTheBus() {
        for (SplashActivity activity : opened) {
            MyApplication.getInstance().unregister(activity);
        }
        Screens.closeScreens();
        SimpleDialogFragment.isShowing = false;
        if (sharedGateway != null) {
            System.setProperty("gateway.url", sharedGateway);
            ApiClient.instance = null;
        }
    }

    /**
     * Points the app at a gateway of this test's own, on a copy of the stand-in's data whose
     * config.json entry under key is the given JSON.
     */
    public void ownGateway(String key, String json) throws Exception {
        Path data = Files.createTempDirectory("gateway");
        for (File file : new File("stubs/gateway/data").listFiles()) {
            Files.copy(file.toPath(), data.resolve(file.getName()));
        }
        JsonObject config = JsonParser.parseString(Files.readString(data.resolve("config.json"))).getAsJsonObject();
        config.add(key, JsonParser.parseString(json));
        Files.writeString(data.resolve("config.json"), config.toString());
        System.setProperty("gateway.data", data.toString());
        sharedGateway = System.getProperty("gateway.url");
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        System.clearProperty("gateway.data");
        ApiClient.instance = null;
    }

    /** The splash, started as the launcher does, once its message shows. */
    public SimpleDialogFragment splashMessage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        opened.add(splash);
        return Screens.waitFor(() -> {
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SimpleDialogFragment && ((SimpleDialogFragment) fragment).getDialog() != null) {
                    return (SimpleDialogFragment) fragment;
                }
            }
            return null;
        });
    }

    @Test
    public void withoutANetworkTheSplashOffersRetryAndGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        opened.add(splash.get());
        assertEquals(View.VISIBLE, splash.get().tv_retry_1.getVisibility());
        assertEquals(View.GONE, splash.get().llLoading.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        testing.Screens.tap(splash.get().tv_retry_1);
        assertEquals(View.GONE, splash.get().tv_retry_1.getVisibility());
        long end = System.currentTimeMillis() + Screens.WAIT;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(FirstTimeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRequiredVersionAboveTheAppsAsksForTheUpdateAndOpensTheStore() throws Exception {
        ownGateway("appVersion", "{\"softVersion\":\"9.0.0\",\"hardVersion\":\"9.0.0\","
                + "\"softMessage\":\"A new version is available.\",\"hardMessage\":\"Please update the app to continue.\"}");

        Dialog dialog = splashMessage().getDialog();
        assertEquals("Please update the app to continue.", ((TextView) dialog.findViewById(R.id.txtDialogText)).getText().toString());
        testing.Screens.tap(dialog.findViewById(R.id.btnDialogExtra));
        assertEquals("market://details?id=com.asw.moneyback", Screens.nextStarted().getDataString());
    }

    @Test
    public void aSuggestedUpdateCanBeLeftForLaterAndTheStartGoesOn() throws Exception {
        ownGateway("appVersion", "{\"softVersion\":\"9.0.0\",\"hardVersion\":\"1.0.0\","
                + "\"softMessage\":\"A new version is available.\",\"hardMessage\":\"Please update the app to continue.\"}");

        Dialog dialog = splashMessage().getDialog();
        assertEquals("A new version is available.", ((TextView) dialog.findViewById(R.id.txtDialogText)).getText().toString());
        testing.Screens.tap(dialog.findViewById(R.id.btnDialogCancel));
        assertEquals(FirstTimeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void duringMaintenanceTheSplashShowsTheMaintenanceNotice() throws Exception {
        ownGateway("maintenanceWindow", "{\"start\":\"2000-01-01 00:00:00\",\"end\":\"2999-12-31 23:59:59\",\"message\":\"Down\"}");

        opened.add(Robolectric.buildActivity(SplashActivity.class).setup().get());

        Dialog notice = Screens.waitFor(ShadowDialog::getLatestDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.maintenance_header),
                ((TextView) notice.findViewById(R.id.tvMaintenanceHeader)).getText().toString());
    }

    @Test
    public void theSeasonalIconThatTheGatewayNamesIsTheLauncherEntryOnceTheAppIsLeft() throws Exception {
        ownGateway("appIcon", "{\"iconKey\":\"APP_ICON_XMAS\"}");
        MainActivity main = Screens.launch();
        Screens.waitFor(() -> AppIconManager.iconVariant);

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName() + ".APP_ICON_XMAS",
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }
}
