/*
 * Drives the account screens end to end under Robolectric on a 360 by 640 dp xhdpi screen. The
 * gateway is set up once per class, state is made fresh before each test, and screens are closed
 * after each. Every test logs in through loggedIn, directly or through octopus(). loggedIn
 * launches the main screen, submits the login screen and waits for it to finish before choosing a
 * tab. Each test then reaches its screen by taps and uses waitFor to wait for fragments, texts,
 * dialogs or started intents. The static helpers are shared by the tests: they find the view on
 * top at a point, an inbox row's unread dot, the latest dialog, a quick-link tile and a check
 * digit.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.VideoView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telvovex.moneyback.fragment.linkCards.LinkVisaSmsVerificationFragment;
import com.telvovex.moneyback.fragment.linkCards.LinkYourVisaFragment;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxDetailFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardMainFragment;
import com.telvovex.moneyback.fragment.others.ContactUsEnquiryFragment;
import com.telvovex.moneyback.fragment.others.GeneralContentFragment;
import com.telvovex.moneyback.fragment.others.VideoTutorialMainFragment;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.orhanobut.hawk.Hawk;
import app.util2.FavourRating;
import app.util2.ThrottleGate;
import start.AppStart;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.dialog;
import static testing.Screens.find;
import static testing.Screens.idle;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.root;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The account area's jobs through the app's own screens, against the gateway stand-in:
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
        // The default account; removingTheTickedMessagesEmptiesTheInbox passes a second account,
        // whose inbox holds two messages.
        return loggedIn(tab, "amy@example.com", "Passw0rd1");
    }

    static MainActivity loggedIn(int tab, String email, String password) throws Exception {
        MainActivity main = Screens.launch();
        // The login screen is opened straight from an intent whose "fragment" extra is "Login".
        // Robolectric only records started activities, so open is needed to bring it up.
        Activity login = open(new Intent(main, SimplifiedLoginActivity.class).putExtra("fragment", "Login"));
        tap(login.findViewById(R.id.tvLoginBtn));
        ((TextView) login.findViewById(R.id.edtUId)).setText(email);
        ((TextView) login.findViewById(R.id.edtPwd)).setText(password);
        tap(login.findViewById(R.id.login_btn));
        // The test fails here unless the login activity reaches finishing.
        assertTrue("logged in", waitFor(login::isFinishing));
        // Tab indexes as these tests use them: 0 shows the home fragment, 1 My Account and 4 the
        // More fragment.
        Screens.tab(tab);
        idle();
        return main;
    }

    /**
     * Renders the fragment tree as text, one line per fragment with its class name and lifecycle
     * state. Each level is indented two more spaces, and the method only descends into fragments
     * that are added, whose child managers can be read. The About Us test uses it as its failure
     * message.
     */
    static String tree(FragmentManager fm, String in) {
        String out = "";
        for (Fragment f : fm.getFragments()) {
            out += in + f.getClass().getSimpleName() + " " + f.getLifecycle().getCurrentState() + "\n" + (f.isAdded() ? tree(f.getChildFragmentManager(), in + "  ") : "");
        }
        return out;
    }

    /** Taps the tile of the My Account quick link of that title. */
    static void quickLink(MainActivity main, String title) throws Exception {
        // a late answer (the profile) lays the tiles out anew: the tile is taken once they are in
        Screens.answered();
        // The tile is found by its title text; the view tapped is img_image inside the title's
        // parent, the tile's image.
        View link = waitFor(() -> text(root(main), title));
        assertNotNull("quick link " + title + " in " + AppStart.visibleTexts(root(main)), link);
        ThrottleGate.lastCallTime = 0;
        tap(((View) link.getParent()).findViewById(R.id.img_image));
    }

    /** The unread dot of the inbox row that shows that subject. */
    static View unreadDot(MainActivity main, String subject) throws InterruptedException {
        View row = waitFor(() -> text(root(main), subject));
        assertNotNull(subject, row);
        // Climbs from the subject's text view up through its parents until one holds an imgUnread,
        // which is the inbox row; the dot is then taken from that row.
        while (row.findViewById(R.id.imgUnread) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.imgUnread);
    }

    /** The dialog that the activity shows last, once it shows text. */
    static View dialogOf(Activity a, String text) throws InterruptedException {
        // Polls until the latest dialog's window shows the text, then returns that window's decor
        // view so callers can find its buttons. Only the latest dialog is searched.
        return waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) == null ? null
                : ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void notificationsOfTheMoreTabOpenTheInbox() throws Exception {
        MainActivity main = loggedIn(4);
        OthersMainFragment more = waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class));
        assertNotNull(more);
        tap(more.getView().findViewById(R.id.setting_view_notification));
        assertNotNull("the inbox shows", waitFor(() -> find(main.getSupportFragmentManager(), InboxMainFragment.class)));
        // Opening the inbox from the More tab moves the main pager to page 1, the My Account page.
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue("a broadcast message", waitFor(() -> text(root(main), "Welcome") != null));
        String age = text(root(main), " ago").getText().toString();
        // The age must be digits, a space, a lower-case unit that may hold parentheses, then "
        // ago", as in "3 day(s) ago".
        assertTrue(age, age.matches("\\d+ [a-z()]+ ago"));
    }

    @Test
    public void theHomeInboxIconMarksUnreadMessages() throws Exception {
        loggedIn(0);
        HomeFragment home = Screens.shown(HomeFragment.class);
        // Only the home screen is checked: its unread mark on the inbox icon must come to be
        // shown.
        assertTrue("amy has unread messages", waitFor(home.ivInboxUnred::isShown));
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        MainActivity main = loggedIn(4);
        OthersMainFragment more = waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class));
        tap(more.getView().findViewById(R.id.setting_view_notification));
        // the inbox's answers lay its list out anew: its row is taken once they are in
        Screens.answered();
        // The message starts unread, so the later INVISIBLE dot shows a change made by opening it.
        assertEquals(View.VISIBLE, unreadDot(main, "Welcome").getVisibility());
        tap(text(root(main), "Welcome"));
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), InboxDetailFragment.class)));
        assertNotNull("the message", waitFor(() -> text(root(main), "Show your member card")));
        // Two back presses, each settled by idle, step out of the detail and then the inbox before
        // the More tab is chosen again.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        Screens.tab(4);
        tap(more.getView().findViewById(R.id.setting_view_notification));
        View dot = unreadDot(main, "Welcome");
        // A read message's dot turns INVISIBLE rather than GONE, so the test waits for that exact
        // value.
        assertTrue("read when the inbox opens again", waitFor(() -> dot.getVisibility() == View.INVISIBLE));
    }

    /** The view that shows on top at the middle of v on its screen (the one a finger there would touch). */
    static View onTop(View screen, View v) {
        // The probe point is the centre of v in window coordinates: a 100 by 40 view at (20, 300)
        // gives (70, 320).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return onTop(screen, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    static View onTop(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view that is not VISIBLE, or whose window bounds don't hold the point, can't be on
        // top. The right and bottom edges fall outside.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // Children are tried from last to first because, in the default drawing order, later
        // children draw over earlier ones. For a plain view the index starts at -1 and the loop is
        // skipped.
        for (int i = v instanceof android.view.ViewGroup ? ((android.view.ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View top = onTop(((android.view.ViewGroup) v).getChildAt(i), x, y);
            if (top != null) {
                return top;
            }
        }
        // No child covers the point, so the view itself is the one on top.
        return v;
    }

    @Test
    public void removingTheTickedMessagesEmptiesTheInbox() throws Exception {
        MainActivity main = loggedIn(4, "ben@example.com", "Passw0rd2");
        OthersMainFragment more = waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class));
        // Opens the inbox by calling the More fragment's handler directly instead of tapping its
        // row.
        more.setting_view_notification();
        InboxMainFragment inbox = waitFor(() -> find(main.getSupportFragmentManager(), InboxMainFragment.class));
        // the inbox's answers lay its list out anew: its rows are taken once they are in
        Screens.answered();
        View welcome = waitFor(() -> text(inbox.rvInbox, "Welcome"));
        assertTrue("ben's two messages", waitFor(() -> text(inbox.rvInbox, "Double points on vitamins") != null));
        tap(inbox.btnRight);
        // After btnRight, the ticks of the first two laid-out rows are tapped, one for each of the
        // account's two messages.
        for (int i = 0; i < 2; i++) {
            tap(inbox.rvInbox.getChildAt(i).findViewById(R.id.inbox_tick));
        }
        tap(inbox.tvRemove);
        // The confirm dialog is picked out by the delete prompt string and confirmed through
        // btnDialogConfirm.
        tap(dialogOf(main, main.getString(R.string.inbox_page_confirm_to_del_msg)).findViewById(R.id.btnDialogConfirm));
        assertTrue("the empty inbox shows", waitFor(() -> inbox.rlInboxEmptyOverlay.isShown() && !inbox.btnRight.isShown()));
        // The welcome row, taken before removal, serves as a probe: the centre of the spot where
        // it sat must now hit the empty overlay, so the overlay is drawn over the old list.
        assertEquals("the empty inbox covers the removed messages", inbox.rlInboxEmptyOverlay, onTop(inbox.getView(), welcome));
    }

    static MyAccountMainFragment account(MainActivity main) throws InterruptedException {
        MyAccountMainFragment account = waitFor(() -> find(main.getSupportFragmentManager(), MyAccountMainFragment.class));
        assertNotNull("tab 1 shows My Account", account);
        // The profile counts as loaded once the points text 5,200 shows, before any tile is
        // tapped.
        assertTrue("the profile shows", waitFor(() -> text(root(main), "5,200") != null));
        ThrottleGate.lastCallTime = 0;
        return account;
    }

    @Test
    public void theHistoryQuickLinkListsTheTransactions() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        quickLink(main, "Transaction History");
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), TransactionHistoryMainFragment.class)));
        // the history's answers lay its list out anew: a record is taken once they are in
        Screens.answered();
        View title = waitFor(() -> text(root(main), "Vitamin C 1000mg"));
        // The points are looked for only in the record's own row, the title's parent, so another
        // record's points can't satisfy the check.
        assertTrue("an EARN record's points", text((View) title.getParent(), "+128 pts") != null);
        assertNull("its detail stays folded", text(root(main), "Health Store - Health Store Central"));
        // The detail shows only after imgArrow in the same row is tapped; the assertion before it
        // proves the detail starts folded.
        tap(((View) title.getParent()).findViewById(R.id.imgArrow));
        assertNotNull("its brand and store", waitFor(() -> text(root(main), "Health Store - Health Store Central")));
    }

    @Test
    public void pointBlockOpensTheExpiryBatches() throws Exception {
        MainActivity main = loggedIn(1);
        tap(account(main).rlPoint);
        // The tap only records an intent under Robolectric; nextStarted takes that intent, and
        // open brings the expiry screen up.
        Intent expiry = nextStarted();
        assertNotNull("the expiry screen opens", expiry);
        Activity a = open(expiry);
        // Batches for this year and next must both show, so the year comes from the clock at run
        // time: a run in year Y expects Y and Y+1.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(waitFor(() -> text(root(a), "" + year) != null && text(root(a), "" + (year + 1)) != null));
        String line = text(root(a), a.getString(R.string.expirt_date)).getText().toString();
        // The expiry line must be two digits, two digits and four digits separated by slashes.
        assertTrue(line, line.matches("Expiry date: \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void linkCardsOpensTheLinkedCardsHub() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        // Here the tile is chosen through Screens by its key rather than by the title text that
        // quickLink(main, title) taps.
        Screens.quickLink("LINK_CARDS");
        Intent hub = nextStarted();
        assertNotNull(hub);
        Activity a = open(hub);
        assertNotNull(waitFor(() -> find(a, LinkCardsFragment.class)));
    }

    @Test
    public void contactUsListsTheHotlinesAndSendsAnEnquiry() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("CONTACT_US");
        Intent contact = nextStarted();
        assertNotNull(contact);
        Activity a = open(contact);
        // The hotline list counts as shown once that text appears, before the enquiry button is
        // tapped.
        assertTrue(waitFor(() -> text(root(a), "Health Store") != null));
        tap(a.findViewById(R.id.btn_enquiry));
        ContactUsEnquiryFragment enquiry = waitFor(() -> find(a, ContactUsEnquiryFragment.class));
        assertNotNull(enquiry);
        enquiry.tv_msg.setText("My points from last week are missing.");
        assertTrue("amy's e-mail and phone fill the form", waitFor(() -> enquiry.btn_submit.getEnable()));
        tap(enquiry.btn_submit);
        assertNotNull("sent", dialogOf(a, a.getString(R.string.contact_us_enquiry_submit_popup_msg)));
    }

    /** The Octopus tile of the linked-cards hub, opened from My Account. */
    static Activity octopus() throws Exception {
        // Shared by the three card-number tests: returns the hub activity with the number form's
        // fragment shown.
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("LINK_CARDS");
        Activity hub = open(nextStarted());
        assertNotNull(waitFor(() -> find(hub, LinkCardsFragment.class)));
        tap(hub.findViewById(R.id.cvOctopusCard));
        assertNotNull(waitFor(() -> find(hub, OctopusLinkFragment.class)));
        return hub;
    }

    static void enterOctopus(Activity hub, String number, String digit) {
        ((TextView) hub.findViewById(R.id.etOctopusNumber)).setText(number);
        ((TextView) hub.findViewById(R.id.etOctopusCheckDigit)).setText(digit);
        // idle lets the entered number and digit be handled before the link button is tapped.
        idle();
        tap(hub.findViewById(R.id.tvLinkNow));
    }

    /** Confirms the removal that the remove button of a linked card asks about. */
    static void removeCard(Activity hub, View remove) throws InterruptedException {
        tap(remove);
        tap(dialogOf(hub, "").findViewById(R.id.btnDialogConfirm));
    }

    @Test
    public void linkAndUnlinkAnOctopusCard() throws Exception {
        Activity hub = octopus();
        enterOctopus(hub, "12345678", "2"); // the Luhn check digit of 12345678
        View remove = hub.findViewById(R.id.tvRemoveCard);
        // The remove button appearing is the sign that the card was linked.
        assertTrue("linked", waitFor(remove::isShown));
        // The card label must hold the last four digits entered.
        assertTrue(((TextView) hub.findViewById(R.id.tvOctopusCardNo)).getText().toString().contains("5678"));
        removeCard(hub, remove);
        LinkCardsFragment cards = waitFor(() -> find(hub, LinkCardsFragment.class));
        assertNotNull("back on the hub", cards);
        // After removal the hub must again show its add icon for this card type.
        assertTrue("the hub offers to link an Octopus card again", waitFor(cards.octopusAddIcon::isShown));
    }

    @Test
    public void anOctopusNumberTheServiceRefusesStaysUnlinked() throws Exception {
        Activity hub = octopus();
        // The digit comes from the app's own check and is one it accepts, so the refusal dialog
        // must come from the service's answer, not the local check.
        enterOctopus(hub, "1234567890", checkDigit("1234567890", true));
        assertNotNull(dialogOf(hub, "Please check the Octopus number"));
        assertTrue("still unlinked", hub.findViewById(R.id.llLinkCard).isShown() && !hub.findViewById(R.id.tvRemoveCard).isShown());
    }

    @Test
    public void linkAndUnlinkAVisaCard() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("LINK_CARDS");
        Activity hub = open(nextStarted());
        assertNotNull(waitFor(() -> find(hub, LinkCardsFragment.class)));
        tap(hub.findViewById(R.id.cvVisaCard));
        LinkYourVisaFragment visa = waitFor(() -> find(hub, LinkYourVisaFragment.class));
        WebView bank = visa.wvEnterCardNumber;
        // The test waits until the web view has been asked to load a page before acting for that
        // page.
        assertTrue("the bank's enrolment page loads", waitFor(() -> shadowOf(bank).getLastLoadedUrl() != null));
        // the bank's page, which cannot run here, ends by sending the app to its success address
        Uri enrolled = Uri.parse("https://bank.example/enrollment/success?CID=4321&UID=U1");
        // Calling the client's override hook by hand with a main-frame redirect to that address
        // drives the app's own handling of it.
        shadowOf(bank).getWebViewClient().shouldOverrideUrlLoading(bank, new WebResourceRequest() {
            public Uri getUrl() { return enrolled; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        LinkVisaSmsVerificationFragment sms = waitFor(() -> find(hub, LinkVisaSmsVerificationFragment.class));
        // A non-null otpToken shows that the code request has been answered.
        assertTrue("the code is sent", waitFor(() -> sms.otpToken != null));
        // The six one-digit boxes get 1 to 6 in order, one character of "123456" each.
        int[] slots = {R.id.etNo1, R.id.etNo2, R.id.etNo3, R.id.etNo4, R.id.etNo5, R.id.etNo6};
        for (int i = 0; i < 6; i++) {
            ((TextView) hub.findViewById(slots[i])).setText("" + "123456".charAt(i));
        }
        tap(hub.findViewById(R.id.tvSubmitBtn));
        // The masked number ends in the CID of the success address: CID=4321 shows as "**** ****
        // **** 4321".
        assertNotNull("linked", waitFor(() -> text(root(hub), "**** **** **** 4321")));
        removeCard(hub, waitFor(() -> find(hub, LinkYourVisaFragment.class)).tvRemoveCard);
        LinkCardsFragment cards = waitFor(() -> find(hub, LinkCardsFragment.class));
        assertNotNull("back on the hub", cards);
        assertTrue("the hub offers to link a Visa card again", waitFor(cards.visaCardAddIcon::isShown));
    }

    @Test
    public void anEmptyCardNumberIsRefusedBeforeAnyCall() throws Exception {
        MainActivity main = loggedIn(1);
        Hawk.put("firstTimeLinkCard", false);
        account(main);
        Screens.quickLink("LINK_CARDS");
        Activity hub = open(nextStarted());
        tap(waitFor(() -> hub.findViewById(R.id.cvMemberCard)));
        tap(waitFor(() -> hub.findViewById(R.id.btn_next)));
        LinkCardMainFragment link = waitFor(() -> find(hub, LinkCardMainFragment.class));
        // The card list has to be read first, so that tapping btn_link meets the empty-number
        // refusal and not a screen still loading.
        assertTrue("the member's cards are read", waitFor(() -> link.listResponse != null));
        tap(link.getView().findViewById(R.id.btn_link));
        assertNotNull(dialogOf(hub, hub.getString(R.string.link_card_empty_error_msg)));
    }

    @Test
    public void aWrongOctopusCheckDigitIsRefusedBeforeAnyCall() throws Exception {
        Activity hub = octopus();
        enterOctopus(hub, "12345678", checkDigit("12345678", false));
        // The refusal shows in the page's tvErrorMsg, not in a dialog.
        assertEquals(hub.getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number),
                ((TextView) hub.findViewById(R.id.tvErrorMsg)).getText().toString());
        // Ten rounds of idle, 50 ms apart (about half a second), give any call that was started
        // time to finish and change the screen before it is checked.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) {
            idle();
        }
        assertTrue("still unlinked", hub.findViewById(R.id.llLinkCard).isShown() && !hub.findViewById(R.id.tvRemoveCard).isShown());
    }

    /** A check digit that the app's own rule accepts (or refuses) for that number. */
    static String checkDigit(String number, boolean valid) {
        // Counts digits up from 0 and returns the first whose verification result equals valid:
        // true gives the lowest accepted digit and false the lowest refused one.
        for (int d = 0; ; d++) {
            if (new OctopusCheckDigit().verifyCheckDigit(number, "" + d) == valid) {
                return "" + d;
            }
        }
    }

    @Test
    public void aboutUsOpensOnTheMoreTabWithItsPages() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("ABOUT_US");
        assertNotNull(tree(main.getSupportFragmentManager(), ""), waitFor(() -> find(main.getSupportFragmentManager(), AboutUsMainFragment.class)));
        // About Us opens on page 4, the More page, even though the tile was tapped on My Account.
        assertEquals(4, MainActivity.viewPager.getCurrentItem());
        tap(waitFor(() -> text(root(main), main.getString(R.string.about_us_benefit))));
        GeneralContentFragment page = waitFor(() -> find(main.getSupportFragmentManager(), GeneralContentFragment.class));
        assertNotNull("the benefits page", page);
        // The benefits page gets its content through loadDataWithBaseURL, so the check reads the
        // data that was passed rather than a URL.
        assertTrue(shadowOf(page.wv_content).getLastLoadDataWithBaseURL().data.contains("Earn and redeem points."));
    }

    @Test
    public void aHelpVideoPlays() throws Exception {
        MainActivity main = loggedIn(4);
        tap(waitFor(() -> find(main.getSupportFragmentManager(), OthersMainFragment.class)).setting_view_video);
        VideoTutorialMainFragment videos = waitFor(() -> find(main.getSupportFragmentManager(), VideoTutorialMainFragment.class));
        assertNotNull(videos);
        tap(videos.getView().findViewById(R.id.btn_playvideo1));
        Activity player = open(nextStarted());
        VideoView video = player.findViewById(R.id.videoView);
        // openInputStream throws if the URI cannot be opened, so reaching the assertion proves the
        // player's video resolves to content inside the app.
        assertNotNull("the video the player plays is in the app",
                player.getContentResolver().openInputStream(Uri.parse(shadowOf(video).getVideoURIString())));
    }

    @Test
    public void settingsFaqListsTheQuestions() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("SETTINGS");
        SettingMainFragment settings = waitFor(() -> find(main.getSupportFragmentManager(), SettingMainFragment.class));
        assertNotNull(settings);
        tap(settings.getView().findViewById(R.id.setting_view_faq));
        assertNotNull(waitFor(() -> settingsFaq(main)));
        // The FAQ counts as shown once the Account category appears.
        assertTrue(waitFor(() -> text(root(main), "Account") != null));
        // the FAQ's answers lay its list out anew: a question is taken once they are in
        Screens.answered();
        tap(text(root(main), "My account is locked"));
        assertNotNull("the answer", waitFor(() -> text(root(main), "Wait 15 minutes or reset your password.")));
    }

    static FaqsMainFragment settingsFaq(MainActivity main) {
        return find(main.getSupportFragmentManager(), FaqsMainFragment.class);
    }

    @Test
    public void theAppAsksWhetherYouLikeItOnceItsDateComes() throws Exception {
        // A favour date of yesterday makes the question due as soon as the user logs in.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, -1);
        FavourRating.setFavourDate(due.getTime());
        MainActivity main = loggedIn(1);
        View asked = dialog(main.getString(R.string.rating_do_you_like_title));
        assertNotNull("do you like the app?", asked);
        // Clearing the recorded starts makes nextStarted return the activity that the cancel tap
        // starts, not one left over from launch or login.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        tap(asked.findViewById(R.id.btnDialogCancel));
        assertEquals("no: the feedback form", RatingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Answering no moves the date into the future, so the question waits until later.
        assertTrue("asked again later", FavourRating.getFavourDate().after(new Date()));
    }

    @Test
    public void feedbackWithAPhotoIsSentFromSettings() throws Exception {
        MainActivity main = loggedIn(1);
        account(main);
        Screens.quickLink("SETTINGS");
        SettingMainFragment settings = waitFor(() -> find(main.getSupportFragmentManager(), SettingMainFragment.class));
        assertNotNull(settings);
        settings.setting_view_rating();
        Intent form = nextStarted();
        assertEquals(RatingActivity.class.getName(), form.getComponent().getClassName());
        Activity rating = open(form);
        ((TextView) rating.findViewById(R.id.tietFeedback)).setText("The new card page is easy to read.");
        RecyclerView photos = rating.findViewById(R.id.rvImagePicker);
        // The picker list starts with one cell; tapping its image asks for a photo and records the
        // picker intent.
        tap(waitFor(() -> photos.getChildCount() > 0 ? photos.getChildAt(0).findViewById(R.id.ivImage) : null));
        Intent picker = nextStarted();
        File photo = new File(rating.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40 by 30 PNG into the cache, the file the picker's answer will point to.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result to the rating screen as if the picker had returned that
        // file's URI.
        shadowOf(rating).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The starting cell plus the new photo make two items.
        assertTrue("the photo joins the form", waitFor(() -> photos.getAdapter().getItemCount() == 2));
        tap(rating.findViewById(R.id.btn));
        assertNotNull("sent", dialogOf(rating, rating.getString(R.string.rating_success_title)));
    }
}
