package account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.TransactionHistoryMainFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.fragment.others.AboutUsMainFragment;
import com.telvovex.moneyback.fragment.others.FaqsMainFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.activity.Rating.RatingActivity;
import app.linkcard.LinkCardsFragment;
import app.linkcard.OctopusLinkFragment;
import com.telvovex.moneyback.model.OctopusCheckDigit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util2.ThrottleGate;
import start.AppStart;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.find;
import static testing.Screens.idle;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.root;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The account area's jobs (issue 11) through the app's own screens, against the gateway stand-in:
 * the app starts from its launcher, amy logs in on its login screen, and each job is reached from
 * the My Account or More tab as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.account")
public class AccountAreaTest {

    @BeforeClass
    public static void gateway() {
        Screens.gateway();
    }

    @Before
    public void mbMode() {
        Screens.fresh();
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /** The app from its launcher, with amy logged in on the login screen, on the given tab. */
    static MainActivity loggedIn(int tab) throws Exception {
        MainActivity main = Screens.launch();
        Activity login = open(new Intent(main, SimplifiedLoginActivity.class).putExtra("fragment", "Login"));
        tap(login.findViewById(R.id.tvLoginBtn));
        ((TextView) login.findViewById(R.id.edtUId)).setText("amy@example.com");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd1");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("logged in", waitFor(login::isFinishing));
        MainActivity.viewPager.setCurrentItem(tab);
        idle();
        return main;
    }

    static String tree(FragmentManager fm, String in) {
        String out = "";
        for (Fragment f : fm.getFragments()) {
            out += in + f.getClass().getSimpleName() + " " + f.getLifecycle().getCurrentState() + "\n" + (f.isAdded() ? tree(f.getChildFragmentManager(), in + "  ") : "");
        }
        return out;
    }

    /** Taps the My Account quick link of that title. */
    static void quickLink(MainActivity main, String title) throws Exception {
        MyAccountMainFragment account = waitFor(() -> find(main.getSupportFragmentManager(), MyAccountMainFragment.class));
        assertNotNull("tab 1 shows My Account", account);
        View link = waitFor(() -> text(root(main), title));
        assertNotNull("quick link " + title + " in " + AppStart.visibleTexts(root(main)), link);
        ThrottleGate.lastCallTime = 0;
        tap(link);
        idle();
    }

    @Test
    public void notificationsOfTheMoreTabOpenTheInbox() throws Exception {
        MainActivity main = loggedIn(4);
        OthersMainFragment more = waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class));
        assertNotNull(more);
        more.setting_view_notification();
        assertNotNull("the inbox shows", waitFor(() -> find(main.getSupportFragmentManager(), InboxMainFragment.class)));
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue("a broadcast message", waitFor(() -> text(root(main), "Welcome") != null));
    }

    static MyAccountMainFragment account(MainActivity main) throws InterruptedException {
        MyAccountMainFragment account = waitFor(() -> find(main.getSupportFragmentManager(), MyAccountMainFragment.class));
        assertNotNull("tab 1 shows My Account", account);
        assertTrue("the profile shows", waitFor(() -> text(root(main), "5,200") != null));
        ThrottleGate.lastCallTime = 0;
        return account;
    }

    @Test
    public void transactionHistoryListsTheTransactions() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).openTransactionHistory();
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), TransactionHistoryMainFragment.class)));
        assertTrue(waitFor(() -> text(root(main), "Health Store") != null));
    }

    @Test
    public void pointBlockOpensTheExpiryBatches() throws Exception {
        MainActivity main = loggedIn(1);
        tap(account(main).rlPoint);
        Intent expiry = nextStarted();
        assertNotNull("the expiry screen opens", expiry);
        Activity a = open(expiry);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(waitFor(() -> text(root(a), "" + year) != null && text(root(a), "" + (year + 1)) != null));
    }

    @Test
    public void linkCardsOpensTheLinkedCardsHub() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).btnLinkCardOnClick();
        Intent hub = nextStarted();
        assertNotNull(hub);
        Activity a = open(hub);
        assertNotNull(waitFor(() -> find(a, LinkCardsFragment.class)));
    }

    @Test
    public void contactUsListsTheHotlines() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).goToContactUs();
        Intent contact = nextStarted();
        assertNotNull(contact);
        Activity a = open(contact);
        assertTrue(waitFor(() -> text(root(a), "Health Store") != null));
    }

    /** The Octopus tile of the linked-cards hub, opened from My Account. */
    static Activity octopus() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).btnLinkCardOnClick();
        Activity hub = open(nextStarted());
        assertNotNull(waitFor(() -> find(hub, LinkCardsFragment.class)));
        tap(hub.findViewById(R.id.cvOctopusCard));
        assertNotNull(waitFor(() -> find(hub, OctopusLinkFragment.class)));
        return hub;
    }

    static void enterOctopus(Activity hub, String number, String digit) {
        ((TextView) hub.findViewById(R.id.etOctopusNumber)).setText(number);
        ((TextView) hub.findViewById(R.id.etOctopusCheckDigit)).setText(digit);
        idle();
        tap(hub.findViewById(R.id.tvLinkNow));
    }

    @Test
    public void linkAnOctopusCard() throws Exception {
        Activity hub = octopus();
        enterOctopus(hub, "12345678", checkDigit("12345678", true));
        View remove = hub.findViewById(R.id.tvRemoveCard);
        assertTrue("linked", waitFor(remove::isShown));
        assertTrue(((TextView) hub.findViewById(R.id.tvOctopusCardNo)).getText().toString().contains("5678"));
    }

    @Test
    public void aWrongOctopusCheckDigitIsRefusedBeforeAnyCall() throws Exception {
        Activity hub = octopus();
        enterOctopus(hub, "12345678", checkDigit("12345678", false));
        assertEquals(hub.getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number),
                ((TextView) hub.findViewById(R.id.tvErrorMsg)).getText().toString());
        for (int i = 0; i < 10; i++, Thread.sleep(50)) {
            idle();
        }
        assertTrue("still unlinked", hub.findViewById(R.id.llLinkCard).isShown() && !hub.findViewById(R.id.tvRemoveCard).isShown());
    }

    /** A check digit that the app's own rule accepts (or refuses) for that number. */
    static String checkDigit(String number, boolean valid) {
        for (int d = 0; ; d++) {
            if (new OctopusCheckDigit().verifyCheckDigit(number, "" + d) == valid) {
                return "" + d;
            }
        }
    }

    @Test
    public void aboutUsOpensOnTheMoreTab() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).goToAboutUs();
        assertNotNull(tree(main.getSupportFragmentManager(), ""), waitFor(() -> find(main.getSupportFragmentManager(), AboutUsMainFragment.class)));
        assertEquals(4, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void settingsFaqListsTheQuestions() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).goToSettings();
        SettingMainFragment settings = waitFor(() -> find(main.getSupportFragmentManager(), SettingMainFragment.class));
        assertNotNull(settings);
        settings.setting_view_faq();
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), FaqsMainFragment.class)));
        assertTrue(waitFor(() -> text(root(main), "Account") != null));
    }

    @Test
    public void settingsRateOpensTheFeedbackForm() throws Exception {
        MainActivity main = loggedIn(1);
        account(main).goToSettings();
        SettingMainFragment settings = waitFor(() -> find(main.getSupportFragmentManager(), SettingMainFragment.class));
        assertNotNull(settings);
        settings.setting_view_rating();
        Intent rating = nextStarted();
        assertNotNull(rating);
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        open(rating);
    }
}
