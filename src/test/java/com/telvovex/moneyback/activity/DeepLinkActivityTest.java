package com.telvovex.moneyback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;

import app.util2.DeepLinkHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a screen from a push message or a moneyback:// link goes through DeepLinkActivity to
 * MainActivity, which reads the push's action type.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.deeplink")
public class DeepLinkActivityTest {

    /**
     * The same per-class gateway setup as the other test classes, on the port that
     * Gateway.start(0) returns.
     */
    @BeforeClass
    public static void gateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    /**
     * JUnit creates a new instance for each test, so clearPendingLink unregisters only the screens
     * of this test.
     */
    public final List<Activity> opened = new ArrayList<>();

    /** As a new process would: no parked link, no screen left on the app's bus. */
    @After
    public void clearPendingLink() {
        // The parked link is static, so without this the key parked by the logged-out test would
        // carry over into later tests.
        DeepLinkHandler.clearDeepLink();
        for (Activity activity : opened) {
            MyApplication.getInstance().unregister(activity);
        }
        SimpleDialogFragment.isShowing = false;
    }

    @Test
    public void aPushWithAUrlActionOpensThatPageFromMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, DeepLinkActivity.class)
                .putExtra("isPush", true)
                .putExtra("actionType", "URL")
                .putExtra("action", "https://gateway.loyalty.example/news");
        // The push extras must reach MainActivity unchanged; only the actionType extra is checked
        // on the next intent.
        opened.add(Robolectric.buildActivity(DeepLinkActivity.class, push).setup().get());

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("URL", main.getStringExtra("actionType"));
        opened.add(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        // Idling lets MainActivity act on actionType URL after its setup, and it is then expected
        // to start WebViewActivity with the action as its URL extra.
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://gateway.loyalty.example/news", page.getStringExtra("URL"));
    }

    @Test
    public void aShowQrCodeLinkWhileLoggedOutAsksForTheLoginAndParksTheCard() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("moneyback://showQRCode"));
        link.setClass(app, DeepLinkActivity.class);
        opened.add(Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get());

        Set<String> started = new HashSet<>();
        // The two started activities go into a set, because the test does not fix the order in
        // which DeepLinkActivity starts them.
        started.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        started.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), SimplifiedLoginActivity.class.getName())), started);
        assertTrue(DeepLinkHandler.hasDeepLink());
        // The parked key is showQRcode while the link's host is showQRCode, so the key is not a
        // plain copy of the host, and the comparison is case-sensitive.
        assertEquals("showQRcode", DeepLinkHandler.getPendingKey());
    }
}
