/*
 * Drives the member profile area end to end under Robolectric. Each test boots the app from its
 * launcher against a local gateway, logs a seeded member in, and walks the real screens and
 * dialogs: settings, language, tutorial, simplified mode, profile form, photo capture and login
 * changes. The static helpers build on one another: loggedIn feeds settings and profile; profile
 * feeds photoTaken, changePassword and changeLogin; simplifiedHome feeds simplifiedSettings. Each
 * helper returns the screen the next step needs. State shared across steps lives in the static
 * AppState, in Hawk storage and in the gateway.url system property, which the class saves before
 * all tests and restores after them. Steps wait through Screens.waitFor, shown and answered, so
 * assertions read views only once the app's pending responses have arrived.
 */
package profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.firstTimeEnterApp.TutorialFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterMainFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterPreferenceFragment;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedDratetecLandingFragment;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedIntroFragment;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedLandingFragment;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedModeChangeFragment;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedSettingFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfileBeBeClubFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfileMainFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfilePicCameraFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfilePreferenceFragment;
import com.telvovex.moneyback.fragment.myAccount.AccountProfileSubscribeFragment;
import com.telvovex.moneyback.fragment.myAccount.LanguageFragment;
import com.telvovex.moneyback.fragment.myAccount.MemberAccountProfilePicEditFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.fragment.others.FaqsMainFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.banner.BannerClickHandler;
import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.ThrottleGate;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.find;
import static testing.Screens.main;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.shown;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The profile area through the app's own screens, against the gateway stand-in: the
 * app starts from its launcher, a seeded member logs in, and settings, language, profile and the
 * simplified mode are reached the way the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.profile")
public class ProfileAreaTest {

    /**
     * Holds the value gateway.url had before the class ran, or null if it was unset. Every fresh()
     * overwrites the property, so this saved value is what gatewayBack puts back.
     */
    static String before;

    /**
     * Runs once, ahead of every fresh(), so the recorded value is the caller's and not a port
     * started by this class.
     */
    @BeforeClass
    public static void otherGateway() {
        before = System.getProperty("gateway.url");
    }

    @AfterClass
    public static void gatewayBack() {
        // Null means the property did not exist before. System.setProperty rejects a null value,
        // so the property is cleared instead.
        if (before == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", before);
        }
    }

    /** Each test a stand-in of its own (each test's app makes its ApiClient anew): a changed password, number or e-mail stays in it. */
    @Before
    public void fresh() {
        // The returned number is used as the port, so passing 0 leaves the choice of port to the
        // gateway. The URL is set before Screens.fresh, so the app built afterwards reads this
        // test's gateway.
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
        Screens.fresh();
        // Pins the language to English so that getString lookups and literal texts such as
        // "Settings" or "Back to\nNormal Mode" match. languageSwitchesToTraditionalChinese changes
        // it partway through a test.
        LocaleHelper.setLanguageQuietly(RuntimeEnvironment.getApplication(), "en");
    }

    @After
    public void closeScreens() {
        // Runs after each test whether it passed or failed, so screens opened by one test are
        // closed before the next fresh().
        Screens.closeScreens();
    }

    /** The app from its launcher for a returning user; amy logs in through the My Account tab. */
    static MainActivity loggedIn() throws Exception {
        // The later helpers all start from this logged-in MainActivity.
        MainActivity main = Screens.loggedIn("amy@example.com", "Passw0rd1");
        // the bottom bar and the member card's button take taps again once the offers that the
        // login reloads are in
        Screens.answered();
        return main;
    }

    /** A member who left the app in the other home mode: the settings icon of its top bar. */
    static SettingMainFragment settings() throws Exception {
        // The app code is set before loggedIn, so the launch and the login already see it.
        // WhatsHotMainVersionTwoFragment being shown on tab 0 confirms which home it selects.
        AppState.setAppCode("CKC");
        MainActivity main = loggedIn();
        Screens.tab(0);
        shown(WhatsHotMainVersionTwoFragment.class);
        // waitFor polls the lambda until it yields the view, so the tap only happens once the top
        // bar's icon exists.
        tap(waitFor(() -> main.findViewById(R.id.img_topbar_setting)));
        // Returns the settings fragment itself, so callers reach its row fields such as
        // setting_view_logout directly.
        return shown(SettingMainFragment.class);
    }

    /** Native graphics measure texts as a device does: the home's rows grow, so a row's list that takes the focus scrolls the home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logoutFromSettings() throws Exception {
        SettingMainFragment settings = settings();
        tap(settings.setting_view_logout);
        // The confirm button is looked up inside the latest dialog. The null check keeps the
        // lambda from throwing while no dialog has been shown yet, so waitFor simply polls again.
        tap(waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm)));
        // nextStarted yields the intent the logout fired. Only its target class is checked; the
        // login activity is never opened.
        Intent login = nextStarted();
        assertEquals(SimplifiedLoginActivity.class.getName(), login.getComponent().getClassName());
        // Checks the stored login state too, so a logout that only switched screens would still
        // fail.
        assertTrue("logged out", !AppState.isLoggedIn());
    }

    @Test
    public void languageSwitchesToTraditionalChinese() throws Exception {
        SettingMainFragment settings = settings();
        tap(settings.setting_view_language);
        LanguageFragment language = shown(LanguageFragment.class);
        tap(language.language_tc);
        // The language code is read straight after the tap, before the loading spinner has ended.
        assertEquals("zt", AppState.languageCode);
        // main here is the statically imported Screens.main, the activity Screens tracks, not a
        // local variable.
        assertTrue("the spinner ends once the push token is registered again",
                waitFor(() -> main.llLoading.getVisibility() != View.VISIBLE));
        // The expected title comes from getString on the same activity, so it holds for whichever
        // language resources that activity now resolves, rather than for a fixed text.
        assertEquals(main.getString(R.string.setting_title_language), language.tvTitle.getText().toString());
        // and back to English: the settings' rows still open their pages
        tap(language.language_en);
        assertTrue(waitFor(() -> main.llLoading.getVisibility() != View.VISIBLE));
        // the settings opened from the home's top bar take the back along with the language page to the home
        tap(language.getView().findViewById(R.id.btnBack));
        tap(waitFor(() -> main.findViewById(R.id.img_topbar_setting)));
        // The settings fragment is fetched again with shown rather than reused, because after
        // going home and back the earlier instance is not assumed to be the one on screen.
        tap(shown(SettingMainFragment.class).getView().findViewById(R.id.setting_view_faq));
        shown(FaqsMainFragment.class);
    }

    @Test
    public void tutorialFromSettingsToItsEnd() throws Exception {
        tap(settings().getView().findViewById(R.id.setting_view_tutorial));
        TutorialFragment tutorial = shown(TutorialFragment.class);
        // its pages are swiped through; the button shows on the last one
        while (tutorial.viewPager.getCurrentItem() < tutorial.viewPager.getAdapter().getCount() - 1) {
            tutorial.viewPager.setCurrentItem(tutorial.viewPager.getCurrentItem() + 1);
            // Lets the pager settle after each page change before the loop condition reads
            // getCurrentItem again.
            Screens.idle();
        }
        // text(view, s) returns the matching TextView or null, so assertNotNull checks that the
        // button now carries the start label.
        assertNotNull("the last page offers to start", text(tutorial.txt_tutorial_next, main.getString(R.string.tutorial_start)));
        tap(tutorial.txt_tutorial_next);
        // isAdded turning false shows the fragment was removed. The check is polled because the
        // removal may be posted rather than immediate.
        assertTrue("the tutorial closes back to settings", waitFor(() -> !tutorial.isAdded()));
    }

    @Test
    public void simplifiedModeOnAndBack() throws Exception {
        tap(settings().setting_view_simplified_version);
        SimplifiedIntroFragment intro = shown(SimplifiedIntroFragment.class);
        // Waits until the description has text, a sign that the intro's content has loaded, before
        // anything is tapped.
        waitFor(() -> intro.tvDesc.getText().length() > 0);
        // the home's quick links clear the simplified mode as they come in: they are in before it is set
        Screens.answered();
        tap(intro.btnApply);
        // open turns the started intent into a running activity. The cast fails the test if Apply
        // started anything other than SimplifiedActivity.
        SimplifiedActivity home = (SimplifiedActivity) open(nextStarted());
        SimplifiedLandingFragment landing = waitFor(() -> find(home, SimplifiedLandingFragment.class));
        // the landing's quick links set the simplified mode as they come in: it is read once they are in
        Screens.answered();
        // The total is shown with a thousands separator, so 5200 points appears as "5,200".
        assertEquals("5,200", landing.tvTotalPoints.getText().toString());
        assertEquals("\uFF038000000001", landing.txtMoneybackID.getText().toString());
        assertTrue(AppState.isSimplifiedMode());
        // Screens.row takes the item at adapter index 7, the eighth tile. The title check catches
        // a changed tile order before the tap.
        View tile = Screens.row(landing.rvMainContent, 7);
        assertEquals("Back to\nNormal Mode", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        tap(tile);
        SimplifiedModeChangeFragment change = waitFor(() -> find(home, SimplifiedModeChangeFragment.class));
        // Matching a phrase of the page's text confirms the mode-change page is actually
        // displaying its content, not merely attached.
        assertNotNull(waitFor(() -> text(change.getView(), "switch back to the simplified mode")));
        // ThrottleGate.lastCallTime is static and shared across screens. Zeroing it just before
        // Apply keeps earlier taps in this test from counting against this one.
        ThrottleGate.lastCallTime = 0;
        tap(change.btnApply);
        // Apply ends by starting MainActivity. The mode flag checked next is the stored one, so
        // both the screen switch and the saved state must change.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("back in normal mode", !AppState.isSimplifiedMode());
    }

    @Test
    public void simplifiedModeFromTheMemberCard() throws Exception {
        MainActivity main = loggedIn();
        // The member card's menu takes taps only after the login's reloads are in, so the method
        // reference is polled until it reports clickable.
        waitFor(main.rlMenu::isClickable);
        tap(main.rlMenu);
        // The member card opens a dialog held by qrCodeHelper. Its switch-mode button is polled
        // for because the dialog's views exist only once it is shown.
        tap(waitFor(() -> main.qrCodeHelper.dialog.findViewById(R.id.btn_switchMode)));
        // The switch first starts another activity, which hosts the intro. That activity is opened
        // so its fragment can be found.
        Activity splash = open(nextStarted());
        SimplifiedIntroFragment intro = waitFor(() -> find(splash, SimplifiedIntroFragment.class));
        // the home's quick links clear the simplified mode as they come in: they are in before it is set
        Screens.answered();
        tap(intro.btnApply);
        // Unlike the settings path, the resulting SimplifiedActivity is not opened; only the
        // intent and the stored mode are checked.
        assertEquals(SimplifiedActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AppState.isSimplifiedMode());
    }

    @Test
    public void simplifiedMemberLogsInToTheSimplifiedHomeAndOutFromItsSettings() throws Exception {
        SimplifiedActivity home = simplifiedSettings();
        SimplifiedSettingFragment settings = find(home, SimplifiedSettingFragment.class);
        // The logout row is found by its visible title, so the lookup does not depend on the view
        // ids the simplified settings list uses.
        tap(waitFor(() -> text(settings.getView(), home.getString(R.string.setting_title_logout))));
        // Here the confirmation comes from a DialogFragment in the activity's fragment manager.
        // The fragments are scanned for one whose dialog exists, and its confirm button is taken;
        // returning null keeps waitFor polling.
        tap(waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    return ((DialogFragment) f).getDialog().findViewById(R.id.btnDialogConfirm);
                }
            }
            return null;
        }));
        // Logging out from the simplified home leads to MainActivity, whereas the normal settings'
        // logout leads to SimplifiedLoginActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("logged out", !AppState.isLoggedIn());
    }

    @Test
    public void theSimplifiedSettingsFaqAnswersAQuestion() throws Exception {
        SimplifiedActivity home = simplifiedSettings();
        SimplifiedSettingFragment settings = find(home, SimplifiedSettingFragment.class);
        tap(waitFor(() -> text(settings.getView(), home.getString(R.string.setting_title_faq))));
        FaqsMainFragment faq = waitFor(() -> find(home, FaqsMainFragment.class));
        assertNotNull(faq);
        // the FAQ's answers lay its list out anew: a question is taken once they are in
        Screens.answered();
        // Tapping the question's text expands it, and the answer is then searched for across the
        // whole FAQ view.
        tap(waitFor(() -> text(faq.getView(), "My account is locked")));
        assertNotNull("the answer", waitFor(() -> text(faq.getView(), "Wait 15 minutes or reset your password.")));
        // its title and back arrow stand above its list; the arrow goes back to the settings
        int[] title = new int[2], list = new int[2];
        faq.tvTitle.getLocationOnScreen(title);
        faq.list_faqs.getLocationOnScreen(list);
        assertTrue("the title above the list", title[1] < list[1]);
        tap(faq.getView().findViewById(R.id.btnBack));
        assertTrue("back to the settings", waitFor(() -> !faq.isAdded()));
    }

    /** chloe logs in from the My Account tab; her profile has the simplified version on: the login switches the app to its home. */
    static SimplifiedActivity simplifiedHome() throws Exception {
        Screens.launch();
        // Clears the intents fired during launch, so nextStarted below yields the login activity
        // opened by the tab rather than an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tab 1 is the My Account tab. While no one is logged in it starts a login activity, which
        // is then opened.
        Screens.tab(1);
        Activity login = open(nextStarted());
        tap(login.findViewById(R.id.tvLoginBtn));
        ((TextView) login.findViewById(R.id.edtUId)).setText("chloe@example.com");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd3");
        tap(login.findViewById(R.id.login_btn));
        // The login itself starts SimplifiedActivity for this member. The cast fails if it starts
        // anything else.
        SimplifiedActivity home = (SimplifiedActivity) open(nextStarted());
        // Cleared again, so later nextStarted calls see only intents fired from the simplified
        // home.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    @Test
    public void simplifiedMembersEStampBannerOpensTheSimplifiedEStamps() throws Exception {
        SimplifiedActivity home = simplifiedHome();
        SimplifiedLandingFragment landing = waitFor(() -> find(home, SimplifiedLandingFragment.class));
        assertNotNull(landing);
        // the home has loaded its tiles (which tell the app it is in the simplified mode) before the banner is tapped
        assertTrue(waitFor(() -> landing.adapter.getItemCount() > 0));
        // the e-stamp banner as the shell's full-screen ad hands it on when tapped
        Banner banner = new Gson().fromJson("{\"actionType\": \"DRATETEC_LANDING\", \"dratetecId\": \"1\"}", Banner.class);
        ThrottleGate.lastCallTime = 0;
        // Calls the click handler directly with the home as context, bypassing the ad view itself.
        BannerClickHandler.handleBannerClick(home, banner);
        assertNotNull("the simplified e-stamps", waitFor(() -> find(home, SimplifiedDratetecLandingFragment.class)));
    }

    /** chloe (her profile has the simplified version on) logged in from the app's start, on her home's settings. */
    static SimplifiedActivity simplifiedSettings() throws Exception {
        SimplifiedActivity home = simplifiedHome();
        SimplifiedLandingFragment landing = waitFor(() -> find(home, SimplifiedLandingFragment.class));
        // A total of 150 confirms the simplified member is the one logged in before any tile is
        // read.
        assertEquals("150", landing.tvTotalPoints.getText().toString());
        // Index 6 here is the tile just before the one used at index 7 in simplifiedModeOnAndBack;
        // the title check guards this position.
        View tile = Screens.row(landing.rvMainContent, 6);
        assertEquals("Settings", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        tap(tile);
        assertNotNull(waitFor(() -> find(home, SimplifiedSettingFragment.class)));
        return home;
    }

    /**
     * Opens the profile page from the My Account tab as the first seeded member. It returns only
     * once userProfile is loaded, so callers type into a filled form.
     */
    static AccountProfileMainFragment profile() throws Exception {
        MainActivity main = loggedIn();
        Screens.tab(1);
        tap(shown(MyAccountMainFragment.class).rl_profile);
        AccountProfileMainFragment profile = shown(AccountProfileMainFragment.class);
        waitFor(() -> profile.userProfile != null);
        return profile;
    }

    /**
     * Types into a field by id. A TextViewWithHeader wraps an EditText, so the inner one is taken;
     * any other view must itself be an EditText, or the cast fails.
     */
    static void type(View screen, int id, String text) {
        View v = screen.findViewById(id);
        ((EditText) (v instanceof TextViewWithHeader ? ((TextViewWithHeader) v).getEditTextView() : v)).setText(text);
    }

    /** The latest dialog's text view that shows text, once there is one. */
    static TextView dialogText(String text) throws InterruptedException {
        // Searches the latest dialog's whole window decor rather than one content view, so titles
        // and messages anywhere in it match. A null result before any dialog exists keeps waitFor
        // polling.
        return waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void leavingAnEditedProfileAsksFirst() throws Exception {
        AccountProfileMainFragment profile = profile();
        type(profile.getView(), R.id.tvhFirstName, "Amelia");
        tap(profile.btn_back);
        assertNotNull("not saved yet", dialogText(main.getString(R.string.account_profile_page_not_saved_title)));
        // isResumed staying true shows that the back press was held by the dialog rather than
        // popping the page.
        assertTrue("still on the profile", profile.isResumed());
    }

    @Test
    public void interestsSavedWithTheProfile() throws Exception {
        AccountProfileMainFragment profile = profile();
        tap(profile.getView().findViewById(R.id.btnPreference));
        AccountProfilePreferenceFragment interests = shown(AccountProfilePreferenceFragment.class);
        // the page's answers lay its interests out anew: an interest is taken once they are in
        Screens.answered();
        // Adapter position 2 is the row whose stored preference, at index 2, is later checked as
        // TRAVEL. The holder is polled because the list binds only after the answers arrive.
        RecyclerView.ViewHolder travel = waitFor(() -> interests.rvPreference.findViewHolderForAdapterPosition(2));
        tap(travel.itemView.findViewById(R.id.rlRoot));
        tap(interests.getView().findViewById(R.id.btn_next));
        // The save button is polled with isShown before the tap, since it is not assumed to be
        // visible the moment the interests page closes.
        tap(waitFor(() -> profile.btn_right.isShown() ? profile.btn_right : null));
        assertNotNull("saved", dialogText(main.getString(R.string.my_account_main_page_account_detail_update_success)));
        // the kept profile is read once the save's answers are in
        Screens.answered();
        // Reads AppState's profile rather than the screen, confirming the save was stored. Index 2
        // lines up with the tapped row.
        assertEquals("TRAVEL", AppState.getUserProfile().getUserPreference().get(2).getKey());
        assertEquals("true", AppState.getUserProfile().getUserPreference().get(2).getValue());
    }

    @Test
    public void interestsKeptWhenTheProfileIsSavedAgainWithoutThem() throws Exception {
        AccountProfileMainFragment profile = profile();
        tap(profile.getView().findViewById(R.id.btnPreference));
        AccountProfilePreferenceFragment interests = shown(AccountProfilePreferenceFragment.class);
        Screens.answered();
        tap(waitFor(() -> interests.rvPreference.findViewHolderForAdapterPosition(2)).itemView.findViewById(R.id.rlRoot));
        tap(interests.getView().findViewById(R.id.btn_next));
        tap(waitFor(() -> profile.btn_right.isShown() ? profile.btn_right : null));
        // getRootView climbs from the success message to the dialog's root, whose extra button
        // closes it before the second edit.
        View ok = dialogText(main.getString(R.string.my_account_main_page_account_detail_update_success)).getRootView();
        tap(ok.findViewById(R.id.btnDialogExtra));
        Screens.answered();
        // then amy changes her first name only and saves again
        type(profile.getView(), R.id.tvhFirstName, "Amelia");
        tap(waitFor(() -> profile.btn_right.isShown() ? profile.btn_right : null));
        assertNotNull("saved", dialogText(main.getString(R.string.my_account_main_page_account_detail_update_success)));
        Screens.answered();
        assertEquals("Amelia", AppState.getUserProfile().getFirstName());
        // The second save changes only the first name, yet the preference at index 2 must still be
        // TRAVEL set to "true" afterwards.
        assertEquals("TRAVEL", AppState.getUserProfile().getUserPreference().get(2).getKey());
        assertEquals("the interest picked before stays", "true", AppState.getUserProfile().getUserPreference().get(2).getValue());
    }

    @Test
    public void aQuickRegisteredMemberOpensTheProfile() throws Exception {
        // Passes once the quick-register path completes and the profile shows the typed first
        // name; the helper holds all the checks.
        quickRegisteredProfile();
    }

    @Test
    public void aQuickRegisteredMembersProfileIsBuiltInFull() throws Exception {
        // dan's profile has no promotion choices yet, and he is in no club
        AccountProfileMainFragment profile = quickRegisteredProfile();
        // With no club membership the profile still builds the rest of its form but leaves out the
        // club row.
        assertFalse("no iClub row", profile.rliClub.isShown());
    }

    /** dan, quick registered by his number, completes his account and opens his profile. */
    static AccountProfileMainFragment quickRegisteredProfile() throws Exception {
        Screens.launch();
        // Launch intents are cleared so the tab's login activity is the next one started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tab(1);
        Activity login = open(nextStarted());
        tap(login.findViewById(R.id.tvLoginBtn));
        ((TextView) login.findViewById(R.id.edtUId)).setText("93456789");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd4");
        // The member logs in by phone number and is not yet complete, so login_btn starts an
        // account-completion activity rather than a home.
        tap(login.findViewById(R.id.login_btn));
        // dan completes his account with a name, an e-mail and a password; his profile has no title, occupation or nationality
        Activity update = open(nextStarted());
        // find is called twice so that a missing fragment yields null and waitFor polls again,
        // instead of a NullPointerException.
        View form = waitFor(() -> find(update, RegisterMainFragment.class) == null ? null : find(update, RegisterMainFragment.class).getView());
        type(form, R.id.tv_email, "dan@example.com");
        type(form, R.id.tv_first_name, "Dan");
        type(form, R.id.tv_last_name, "Lee");
        type(form, R.id.tv_new_pwd, "Passw0rd6");
        type(form, R.id.tv_confirm_pwd, "Passw0rd6");
        ((CustomSpinner) form.findViewById(R.id.csLangPreferred)).setSelection(1);
        // Runs the main-looper work posted by the spinner selection before Next reads the form.
        Screens.idle();
        tap(form.findViewById(R.id.btn_next));
        // The preference page's Next is tapped without choosing any interest.
        tap(waitFor(() -> find(update, RegisterPreferenceFragment.class) == null ? null
                : find(update, RegisterPreferenceFragment.class).getView().findViewById(R.id.btn_next)));
        // The login only counts once the completion has been sent; the AppState check is polled.
        assertTrue("logged in", waitFor(AppState::isLoggedIn));
        // Tab 1 again: now that the member is logged in, it shows MyAccountMainFragment instead of
        // starting the login.
        Screens.tab(1);
        tap(shown(MyAccountMainFragment.class).rl_profile);
        AccountProfileMainFragment profile = shown(AccountProfileMainFragment.class);
        // The first name is polled because the profile fills in after the fragment appears.
        assertTrue("his profile shows", waitFor(() -> "Dan".equals(profile.tvhFirstName.getText())));
        return profile;
    }

    @Test
    public void aChildsNameTypedBeforeTheInterestsPageStays() throws Exception {
        // amy's profile has no children yet
        AccountProfileMainFragment profile = profile();
        // Opening the children section makes the child name field available to type into.
        tap(profile.ghChildren);
        type(profile.getView(), R.id.tvhNameKids1, "Mia");
        tap(profile.getView().findViewById(R.id.btnPreference));
        // Leaving the interests page by its back button returns to the profile, where the typed
        // child name must survive.
        tap(shown(AccountProfilePreferenceFragment.class).getView().findViewById(R.id.btn_back));
        assertTrue("the name is back", waitFor(() -> "Mia".equals(profile.tvhNameKids1.getText())));
    }

    @Test
    public void profileBuiltAgainWhenItsListsAreReloaded() throws Exception {
        AccountProfileMainFragment profile = profile();
        // The static flag is raised only for this test and lowered in finally, so a failing
        // assertion cannot leave later tests reloading their lists.
        AppState.reloadProfileConstants = true;
        try {
            tap(profile.getView().findViewById(R.id.btnPreference));
            tap(shown(AccountProfilePreferenceFragment.class).getView().findViewById(R.id.btn_back));
            // Polls until the profile's loading overlay is gone, which shows the rebuild finished.
            assertTrue("no loading left", waitFor(() -> !profile.llLoading.isShown()));
        } finally {
            AppState.reloadProfileConstants = false;
        }
    }

    @Test
    public void profileBuiltOnReturnFromInterestsAfterAnEmailChange() throws Exception {
        AccountProfileMainFragment profile = profile();
        ThrottleGate.lastCallTime = 0;
        // The e-mail change first asks for the account password in a dialog.
        tap(profile.getView().findViewById(R.id.btnResetEmail));
        Dialog confirm = waitFor(ShadowDialog::getLatestDialog);
        ((EditText) confirm.findViewById(R.id.edtDialogInput)).setText("Passw0rd1");
        tap(text(confirm.getWindow().getDecorView(), main.getString(R.string.general_security_popup_comfirm)));
        Intent change = nextStarted();
        // the change screen covers the profile and comes back with the change saved
        FragmentManager fm = profile.getParentFragmentManager();
        // Capping the profile at STARTED pauses it as a covering activity would. The result
        // arrives while it is paused, and raising the cap to RESUMED then runs its resume with the
        // change already in.
        fm.beginTransaction().setMaxLifecycle(profile, Lifecycle.State.STARTED).commitNow();
        // receiveResult hands MainActivity the change intent's result, as if the started activity
        // had finished with RESULT_OK and no data.
        shadowOf(main).receiveResult(change, Activity.RESULT_OK, null);
        fm.beginTransaction().setMaxLifecycle(profile, Lifecycle.State.RESUMED).commitNow();
        Screens.answered();
        tap(profile.getView().findViewById(R.id.btnPreference));
        tap(shown(AccountProfilePreferenceFragment.class).getView().findViewById(R.id.btn_back));
        assertTrue("no loading left", waitFor(() -> !profile.llLoading.isShown()));
    }

    @Test
    public void joinBebeClubFromProfile() throws Exception {
        AccountProfileMainFragment profile = profile();
        tap(profile.btnBeBeClubSub);
        tap(shown(AccountProfileSubscribeFragment.class).getView().findViewById(R.id.btnAccept));
        tap(shown(AccountProfileBeBeClubFragment.class).getView().findViewById(R.id.btnAccept));
        // The subscription success is a toast, read from ShadowToast once one appears.
        assertEquals(main.getString(R.string.my_account_main_page_account_club_subscribe_success),
                waitFor(ShadowToast::getTextOfLatestToast));
    }

    /** A shot from amy's profile photo camera, on the crop screen. */
    static MemberAccountProfilePicEditFragment photoTaken() throws Exception {
        AccountProfileMainFragment profile = profile();
        // Grants camera and storage permissions up front, so tapping the photo opens the camera
        // page rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers camera id 0 with a default CameraInfo, so the fragment has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        tap(profile.getView().findViewById(R.id.imgProfile));
        AccountProfilePicCameraFragment camera = shown(AccountProfilePicCameraFragment.class);
        // Capture is tapped only once the fragment reports it is previewing.
        tap(waitFor(() -> camera.previewing ? camera.getView().findViewById(R.id.capture_image_button) : null));
        // the shadow camera takes no picture itself: the shot reaches the screen as the device hands it over
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 640x480 bitmap compressed to JPEG at quality 90 gives real JPEG bytes for the
        // crop screen to decode.
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Called directly with the fragment's own camera, in the way the picture callback would be
        // invoked.
        camera.onPictureTaken(jpeg.toByteArray(), camera.camera);
        return shown(MemberAccountProfilePicEditFragment.class);
    }

    @Test
    public void profilePhotoFromTheCamera() throws Exception {
        tap(photoTaken().getView().findViewById(R.id.txtUsePhoto));
        assertEquals(main.getString(R.string.my_account_main_page_account_profile_pic_updated_success),
                waitFor(ShadowToast::getTextOfLatestToast));
        // The profile kept in Hawk must point at the image path for the same member number shown
        // on the landing, built on this test's gateway.url.
        assertEquals(System.getProperty("gateway.url") + "/img/profile/8000000001.jpg",
                ((EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE")).getUserProfileImage());
    }

    @Test
    public void backRightAfterUsePhoto() throws Exception {
        tap(photoTaken().getView().findViewById(R.id.txtUsePhoto));
        // Back is pressed straight after Use Photo, while the upload may still be under way.
        main.onBackPressed();
        // Advances the main looper by 1.5 s, so posted work and timed tasks run before the camera
        // page and the loading overlay are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull("back on the camera", shown(AccountProfilePicCameraFragment.class));
        assertFalse("no loading left over the camera", main.llLoading.isShown());
    }

    /** Amy's password form from her profile, sent with the current password given and a new one. */
    static Activity changePassword(String current) throws Exception {
        AccountProfileMainFragment profile = profile();
        ThrottleGate.lastCallTime = 0;
        tap(profile.getView().findViewById(R.id.btnResetPwd));
        Activity a = open(nextStarted());
        // Fails fast if the reset button started anything other than a MemberBaseActivity.
        assertTrue(a instanceof MemberBaseActivity);
        View form = waitFor(() -> a.findViewById(R.id.tv_new_pwd));
        // Fields are reached through the form's root view; tv_new_pwd appearing is the sign that
        // the form is ready.
        type(form.getRootView(), R.id.tv_current_pwd, current);
        type(form.getRootView(), R.id.tv_new_pwd, "Passw0rd9");
        tap(a.findViewById(R.id.btn_submit));
        // Returns the activity so callers can read its dialog texts using its own resources.
        return a;
    }

    @Test
    public void changePasswordFromProfile() throws Exception {
        Activity a = changePassword("Passw0rd1");
        assertNotNull("changes saved", dialogText(a.getString(R.string.reset_pwd_popup_success_title)));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        changePassword("Wrong0pass");
        // The refusal text comes from the gateway's reply, so it is matched literally rather than
        // through a string resource.
        assertNotNull("the stand-in's refusal shows", dialogText("The current password is not correct."));
    }

    /** From the profile, amy confirms with her password, gives the new login name and the OTP sent to it. */
    static void changeLogin(int button, int field, String value, int saved) throws Exception {
        AccountProfileMainFragment profile = profile();
        ThrottleGate.lastCallTime = 0;
        // button picks which login is changed, field is the input for the new value, and saved is
        // the string resource of the success message.
        tap(profile.getView().findViewById(button));
        Dialog confirm = waitFor(ShadowDialog::getLatestDialog);
        ((EditText) confirm.findViewById(R.id.edtDialogInput)).setText("Passw0rd1");
        tap(text(confirm.getWindow().getDecorView(), main.getString(R.string.general_security_popup_comfirm)));
        Activity a = open(nextStarted());
        View form = waitFor(() -> a.findViewById(field));
        type(form.getRootView(), field, value);
        tap(a.findViewById(R.id.btn_submit));
        View otp = waitFor(() -> a.findViewById(R.id.tv_input));
        type(otp.getRootView(), R.id.tv_input, "123456");
        // The OTP screen has its own btn_submit, so it is looked up from the OTP field's root
        // rather than from the activity.
        tap(otp.getRootView().findViewById(R.id.btn_submit));
        assertNotNull("changes saved", dialogText(a.getString(saved)));
    }

    @Test
    public void threeWrongPasswordsLockLoginChanges() throws Exception {
        AccountProfileMainFragment profile = profile();
        // Keeps the part of the message resource before its first '%', the fixed text in front of
        // the remaining-tries number.
        String triesLeft = main.getString(R.string.change_email_error).split("%")[0];
        // After tries 1 and 2 the message ends with 3 - tries, giving 2 and then 1, and its extra
        // button closes it. The third try leads to the lock dialog.
        for (int tries = 1; tries <= 3; tries++) {
            ThrottleGate.lastCallTime = 0;
            tap(profile.getView().findViewById(R.id.btnResetMobile));
            // Waits for a showing dialog that has the password input, so the previous try's
            // message dialog is not mistaken for the password prompt.
            Dialog confirm = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.edtDialogInput) != null ? ShadowDialog.getLatestDialog() : null);
            ((EditText) confirm.findViewById(R.id.edtDialogInput)).setText("Wrong0pass");
            tap(text(confirm.getWindow().getDecorView(), main.getString(R.string.general_security_popup_comfirm)));
            if (tries < 3) {
                assertNotNull("tries left", dialogText(triesLeft + (3 - tries)));
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogExtra));
            }
        }
        assertNotNull("locked for 15 minutes", dialogText(main.getString(R.string.account_profile_lock_15)));
        // Checks the fragment's own lock state, not just the dialog text.
        assertTrue(profile.isAccountLocked());
    }

    @Test
    public void changeMobileFromProfile() throws Exception {
        changeLogin(R.id.btnResetMobile, R.id.tv_phone, "61230000", R.string.changes_saved_mobile);
    }

    @Test
    public void changeEmailFromProfile() throws Exception {
        // The same flow as the mobile change, using the e-mail button, field and success message.
        changeLogin(R.id.btnResetEmail, R.id.tv_email, "amy.chan@example.com", R.string.changes_saved_email);
    }
}
