package com.telvovex.moneyback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.activity.OfflineModeActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.model.response.LoginResponse;

import app.core.ApiClient;
import app.storage.prefs.PreferenceStore;
import app.util2.Utils;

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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * MainActivity's member card (the centre button, once logged in) and its way to the offline card
 * when requests cannot go out.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.main")
public class MainActivityTest {

    @BeforeClass
    public static void gateway() {
        if (System.getProperty("gateway.url") == null) {
            System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        }
    }

    public MainActivity main;

    /** As a new process would: logged out, no message box open, the screen off the app's bus. */
    @After
    public void logOut() {
        Utils.clearUserData(RuntimeEnvironment.getApplication());
        SimpleDialogFragment.isShowing = false;
        MyApplication.getInstance().unregister(main);
    }

    @Test
    public void theCentreButtonShowsTheLoggedInMembersCard() throws Exception {
        // What the login screen keeps after a login to the gateway.
        LoginResponse login = new Gson().fromJson(
                post("member/login2", "email=amy%40example.com&password=Passw0rd1"), LoginResponse.class);
        Utils.saveLoginProfile(login.getData(), true);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rlMenu.performClick();

        Dialog card = main.qrCodeHelper.dialog;
        assertEquals("\uFF03" + login.getData().getUserProfile().getMoneyBackId(),
                ((TextView) card.findViewById(R.id.txtMoneybackID)).getText().toString());
    }

    @Test
    public void withoutAConnectionTheNoNetworkMessageLeadsToTheOfflineCard() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A new process: the client asks this application's connectivity, not an earlier test's,
        // and no message box of an earlier test is open.
        ApiClient.instance = null;
        SimpleDialogFragment.isShowing = false;
        // A returning member, who has answered the location question already.
        PreferenceStore.put("LOCATION_PERMISSION_ASKED", true);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDialogFragment message = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SimpleDialogFragment
                    && main.getString(R.string.g_e_connect).equals(((SimpleDialogFragment) fragment).message)) {
                message = (SimpleDialogFragment) fragment;
            }
        }
        assertEquals(main.getString(R.string.g_e_connect),
                ((TextView) message.getDialog().findViewById(R.id.txtDialogText)).getText().toString());
        message.getDialog().findViewById(R.id.btnDialogExtra).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineModeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url") + "/loyalty_app_api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
