package profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.myAccount.LanguageFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.storage.prefs.PreferenceStore;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.ThrottleGate;
import app.util2.Utils;
import start.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile area (issue 10) through the app's own screens, against the gateway stand-in: the
 * app starts from its launcher, a seeded member logs in, and settings, language, profile and the
 * simplified mode are reached the way the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.profile")
public class ProfileAreaTest {

    @BeforeClass
    public static void gateway() {
        if (System.getProperty("gateway.url") == null) {
            System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        }
    }

    @Before
    public void fresh() {
        Utils.logout();
        AppState.setAppCode("MB");
        ThrottleGate.lastCallTime = 0;
        LocaleHelper.setLanguageQuietly(RuntimeEnvironment.getApplication(), "en");
    }

    static MainActivity started;

    /** Screens left open stop listening to the bus, as they would once closed. */
    @After
    public void closeScreens() {
        if (started != null) {
            unregister(started.getSupportFragmentManager());
            MyApplication.getInstance().eventBus.unregister(started);
            started = null;
        }
    }

    static void unregister(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (MyApplication.getInstance().eventBus.isRegistered(f)) {
                MyApplication.getInstance().eventBus.unregister(f);
            }
            if (f.isAdded()) {
                unregister(f.getChildFragmentManager());
            }
        }
    }

    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        T value = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        return value;
    }

    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static <F extends Fragment> F shown(Class<F> type) throws InterruptedException {
        F f = waitFor(() -> find(started.getSupportFragmentManager(), type));
        assertNotNull(type.getSimpleName() + " shows", f);
        return f;
    }

    static TextView text(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** The app from its launcher for a returning user; amy logs in through "join now". */
    static MainActivity loggedIn() throws Exception {
        PreferenceStore.put("IS_FINISH_TUTORIAL", true);
        PreferenceStore.put("LOCATION_PERMISSION_ASKED", true);
        Activity top = AppStart.startFromLauncher(20_000);
        assertTrue("the app reaches MainActivity, not " + top, top instanceof MainActivity);
        started = (MainActivity) top;
        tap(started.rlMyMoneyBack);
        Intent login = nextStarted();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup();
        Activity a = screen.get();
        a.findViewById(R.id.tvLoginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(R.id.edtUId)).setText("amy@example.com");
        ((TextView) a.findViewById(R.id.edtPwd)).setText("Passw0rd1");
        a.findViewById(R.id.login_btn).performClick();
        assertTrue("logged in", waitFor(a::isFinishing));
        screen.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return started;
    }

    /** A member who left the app in the other home mode: the settings icon of its top bar. */
    static SettingMainFragment settings() throws Exception {
        AppState.setAppCode("CKC");
        MainActivity main = loggedIn();
        shown(WhatsHotMainVersionTwoFragment.class);
        tap(waitFor(() -> main.findViewById(R.id.img_topbar_setting)));
        return shown(SettingMainFragment.class);
    }

    @Test
    public void logoutFromSettings() throws Exception {
        SettingMainFragment settings = settings();
        tap(settings.setting_view_logout);
        tap(waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm)));
        Intent login = nextStarted();
        assertEquals(SimplifiedLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue("logged out", !AppState.isLoggedIn());
    }

    @Test
    public void languageSwitchesToTraditionalChinese() throws Exception {
        SettingMainFragment settings = settings();
        tap(settings.setting_view_language);
        LanguageFragment language = shown(LanguageFragment.class);
        tap(language.language_tc);
        assertEquals("zt", AppState.languageCode);
        assertTrue("the spinner ends once the push token is registered again",
                waitFor(() -> started.llLoading.getVisibility() != View.VISIBLE));
        assertEquals(started.getString(R.string.setting_title_language), language.tvTitle.getText().toString());
    }
}
