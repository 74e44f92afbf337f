/*
 * Drives MainActivity under Robolectric against a local HTTP gateway that is started once per
 * class and reached through the gateway.url system property. Tests that need a member first POST a
 * login to that gateway with post, store the decoded LoginResponse through Utils.saveLoginProfile,
 * and only then build the activity, so the screen starts with a saved member. Each test keeps the
 * screen it built in main, so that logOut can clear the saved user data, reset the static
 * SimpleDialogFragment.isShowing flag and take that screen off the application's bus. Flags kept
 * in Hawk, such as LOCATION_PERMISSION_ASKED, are put before the activity is built.
 */
package com.telvovex.moneyback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.asw.moneyback.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.telvovex.moneyback.FCM.MyFirebaseMessagingService;
import com.telvovex.moneyback.activity.OfflineModeActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.updateEvent.NoNetworkEvent;

import app.core.ApiClient;
import app.util2.AppState;
import com.orhanobut.hawk.Hawk;
import app.util2.Utils;
import testing.Screens;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * MainActivity's member card (the centre button, once logged in), its way to the offline card
 * when requests cannot go out, and the location promotions that its location services start.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.main")
public class MainActivityTest {

    /**
     * Runs once, before any test of the class; post reads gateway.url on every call, so the
     * property has to hold the port that Gateway.start(0) returned before the first test.
     */
    @BeforeClass
    public static void gateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    /**
     * Public and reassigned by each test, so that logOut unregisters the same instance the test
     * built.
     */
    public MainActivity main;

    /** As a new process would: logged out, no message box open, the screen off the app's bus. */
    @After
    public void logOut() {
        // Without this, saved login data would let the next test's MainActivity start with a
        // member.
        Utils.clearUserData(RuntimeEnvironment.getApplication());
        // The flag is static, so it outlives the activity and has to be reset between tests as
        // well.
        SimpleDialogFragment.isShowing = false;
        MyApplication.getInstance().unregister(main);
    }

    @Test
    public void theCentreButtonShowsTheLoggedInMembersCard() throws Exception {
        // What the login screen keeps after a login to the gateway.
        LoginResponse login = new Gson().fromJson(
                post("member/login2", "email=amy%40example.com&password=Passw0rd1"), LoginResponse.class);
        // The profile is saved before the activity is built, so the screen is created with a
        // member already saved.
        Utils.saveLoginProfile(login.getData(), true);

        // setup() runs create, start and resume, so the menu button is laid out and can be tapped
        // on the next line.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        testing.Screens.tap(main.rlMenu);

        // The helper's dialog field is read right after the tap; the expected ID comes from the
        // same login response, so no number is written into the test.
        Dialog card = main.qrCodeHelper.dialog;
        assertEquals("\uFF03" + login.getData().getUserProfile().getMoneyBackId(),
                ((TextView) card.findViewById(R.id.txtMoneybackID)).getText().toString());
    }

    @Test
    public void withoutAConnectionTheNoNetworkMessageLeadsToTheOfflineCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi network is CONNECTING and not CONNECTED, so an active network exists but a
        // connectivity check finds no usable connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A new process: the client asks this application's connectivity, not an earlier test's,
        // and no message box of an earlier test is open.
        ApiClient.instance = null;
        SimpleDialogFragment.isShowing = false;
        // A returning member, who has answered the location question already, logged in.
        Hawk.put("LOCATION_PERMISSION_ASKED", true);
        LoginResponse login = new Gson().fromJson(
                post("member/login2", "email=amy%40example.com&password=Passw0rd1"), LoginResponse.class);
        Utils.saveLoginProfile(login.getData(), true);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper, which includes the no-network message, before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDialogFragment message = null;
        // Of possibly several SimpleDialogFragments, only the one whose message is the g_e_connect
        // text is kept, and the last match wins; with no match message stays null and the next
        // assertion throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimpleDialogFragment
                    && main.getString(R.string.g_e_connect).equals(((SimpleDialogFragment) fragment).message)) {
                message = (SimpleDialogFragment) fragment;
            }
        }
        assertEquals(main.getString(R.string.g_e_connect),
                ((TextView) message.getDialog().findViewById(R.id.txtDialogText)).getText().toString());
        // The message's extra button is the one that is expected to start the offline card.
        testing.Screens.tap(message.getDialog().findViewById(R.id.btnDialogExtra));

        // Robolectric records the started intent rather than launching it, so the offline screen
        // is opened by hand below.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineModeActivity.class.getName(), next.getComponent().getClassName());
        // The offline card: the kept member's number.
        OfflineModeActivity offline = (OfflineModeActivity) Screens.open(next);
        assertEquals("\uFF03" + login.getData().getUserProfile().getMoneyBackId(), offline.txtMoneybackID.getText().toString());
        // Closes the screens opened through Screens, so the offline card does not outlive this
        // test.
        Screens.closeScreens();
    }

    @Test
    public void aMemberAtAStoreWithACampaignGetsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The process starts its initializers (WorkManager among them), as the system does.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The campaign for store S001 comes by silent push.
        Bundle data = new Bundle();
        // The whole campaign travels as one JSON string under the adobePush key; storeCode is a
        // list, so one campaign can name several stores.
        data.putString("adobePush", "{\"campaignId\":\"C1\",\"storeCode\":[\"S001\"],\"message\":[{\"langCode\":\"en\","
                + "\"message\":\"Double points at Central today\"}],\"startDate\":\"202001010000\",\"endDate\":\"209912312359\","
                + "\"landingType\":\"OFFER\",\"landingValue\":\"1\",\"frequency\":\"EVERY_TIME\"}");
        // setupService creates the service, and onMessageReceived is then called on it directly,
        // without a real message delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // The phone's last fix is at that store, and a returning member allowed location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.2830);
        here.setLongitude(114.1560);
        // The fix is set for the GPS provider only, and the permissions and the asked flag are all
        // in place before the activity is built.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Hawk.put("LOCATION_PERMISSION_ASKED", true);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The geofence worker that MainActivity schedules finds the member inside the store's geofence.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification comes from scheduled work, so the check is repeated by waitFor rather
        // than made once; String.valueOf turns a missing text into "null", which never matches.
        assertEquals(true, Screens.waitFor(() -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                if ("Double points at Central today".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void theShownMainScreenCountsTheAppAsInTheForeground() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup() has resumed the activity, the static isPaused state of MyApplication must
        // read false.
        assertFalse(MyApplication.isPaused());
    }

    @Test
    public void leavingTheMainScreenStopsItsLocationUpdates() {
        // Location allowed already; the app's first start asks its location question.
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before setup, so that the activity can register for updates
        // while it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The activity itself is the listener, hence the check for main among the registered
        // listeners.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(main));
        // Pause and then stop, the order in which a screen is left; after stop the listener must
        // be gone.
        screen.pause().stop();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(main));
    }

    @Test
    public void aNoNetworkMessageSkippedOnceShowsTheNextTime() throws Exception {
        Hawk.put("LOCATION_PERMISSION_ASKED", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.answered();

        // The static flag asks for one message to be skipped: of the two events posted next, the
        // first is expected to be swallowed and the second to show g_e_connect.
        AppState.skipNoNetworkDialogOnce = true;
        MyApplication.getInstance().eventBus.post(new NoNetworkEvent());
        MyApplication.getInstance().eventBus.post(new NoNetworkEvent());

        // waitFor gives the matching fragment, or null once it times out, so assertNotNull fails
        // if the second event showed nothing.
        assertNotNull(Screens.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SimpleDialogFragment
                        && main.getString(R.string.g_e_connect).equals(((SimpleDialogFragment) fragment).message)) {
                    return fragment;
                }
            }
            return null;
        }));
    }

    /**
     * Sends form, which the caller has already URL-encoded, as a POST body to the gateway's
     * loyalty_app_api path and returns the whole response body. The \A delimiter makes
     * Scanner.next read everything to the end of the input as one token. An HTTP error status
     * makes getInputStream throw an IOException, and the test passes it on.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url") + "/loyalty_app_api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The output stream is closed before the response is read, and try-with-resources keeps
        // that order.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
