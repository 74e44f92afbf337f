package com.telvovex.moneyback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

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

/**
 * The splash without a network: it offers a retry instead of its start-up checks, and once the
 * network is back the retry runs them and the app goes on (first launch: to the terms).
 * The start through the terms to MainActivity is start/AppStartTest.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.splash")
public class SplashActivityTest {

    /** One gateway for the whole test run: the app's addresses are fixed when its classes load. */
    @BeforeClass
    public static void gateway() {
        if (System.getProperty("gateway.url") == null) {
            System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        }
    }

    /** Screens left open leave the app's bus, as they would with the process. */
    public final List<SplashActivity> opened = new ArrayList<>();

    @After
    public void leaveTheBus() {
        for (SplashActivity activity : opened) {
            MyApplication.getInstance().unregister(activity);
        }
        SimpleDialogFragment.isShowing = false;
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
        splash.get().tv_retry_1.performClick();
        assertEquals(View.GONE, splash.get().tv_retry_1.getVisibility());
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(FirstTimeActivity.class.getName(), next.getComponent().getClassName());
    }
}
