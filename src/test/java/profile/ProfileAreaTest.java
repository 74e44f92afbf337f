package profile;

import android.content.Intent;
import android.view.View;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.myAccount.LanguageFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util2.AppState;
import app.util2.LocaleHelper;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Screens.main;
import static testing.Screens.nextStarted;
import static testing.Screens.shown;
import static testing.Screens.tap;
import static testing.Screens.waitFor;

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
        Screens.gateway();
    }

    @Before
    public void fresh() {
        Screens.fresh();
        LocaleHelper.setLanguageQuietly(RuntimeEnvironment.getApplication(), "en");
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /** The app from its launcher for a returning user; amy logs in through the My Account tab. */
    static MainActivity loggedIn() throws Exception {
        return Screens.loggedIn("amy@example.com", "Passw0rd1");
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
                waitFor(() -> main.llLoading.getVisibility() != View.VISIBLE));
        assertEquals(main.getString(R.string.setting_title_language), language.tvTitle.getText().toString());
    }
}
