/*
 * Drives the card-linking flow through the app's own screens against a local gateway started once
 * for the class. The class setup saves any existing gateway.url system property and points it at
 * the started gateway, and the class teardown restores the saved value or clears the property.
 * Each test starts with Screens.fresh and ends with Screens.closeScreens. The helper hub logs a
 * member in and opens the linked-cards hub from My Account, and matchedCards walks from that hub
 * through the introduction to the found cards, which both tests reach before tapping a card's link
 * button.
 */
package account;

import android.app.Activity;
import android.view.View;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardFoundMatchedCardFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardIntroductionFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardMainFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardUpdateUserProfileFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardVerificationFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.linkcard.LinkCardsFragment;
import testing.Screens;

import static account.AccountAreaTest.dialogOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.find;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.tap;
import static testing.Screens.waitFor;

/**
 * Linking a physical member card moves its points to the member's account for good, so this runs
 * on a stand-in of its own and in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.accountcardlink")
public class AccountCardLinkTest {

    /**
     * Holds gateway.url as it was before this class changed it, so sharedGateway can put it back;
     * null means the property was unset.
     */
    static String shared;

    @BeforeClass
    public static void gateway() {
        shared = System.getProperty("gateway.url");
        // The value Gateway.start returns is used as the port, and the property is set before any
        // test, so the app's calls during the tests go to this gateway.
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @AfterClass
    public static void sharedGateway() {
        // The property is cleared instead of being set to null, because System.setProperty throws
        // on a null value.
        if (shared == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", shared);
        }
    }

    @Before
    public void loggedOut() {
        Screens.fresh();
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    @Test
    public void linkAHouseholdCardWithItsCode() throws Exception {
        // The wrong code 654321 goes in first, so the error dialog and its dismissal are checked
        // before the accepted code 123456 leads to the profile step.
        Activity hub = hub("amy@example.com", "Passw0rd1");
        LinkCardFoundMatchedCardFragment matched = matchedCards(hub);
        View link = Screens.row(matched.rvCards, 0).findViewById(R.id.btnLink);
        tap(link);
        LinkCardVerificationFragment verify = waitFor(() -> find(hub, LinkCardVerificationFragment.class));
        assertNotNull("a code is sent to the card's phone", verify);
        verify.tvhVerifyCode.setText("654321");
        tap(verify.getView().findViewById(R.id.btn_submit));
        View wrongCode = dialogOf(hub, "The verification code is not correct.");
        assertNull("the dialog shows only the button it was given", Screens.text(wrongCode, "Dialog"));
        assertFalse("and no input", wrongCode.findViewById(R.id.edtDialogInput).isShown());
        // Closing the error dialog through its extra button returns to the same verification
        // fragment, whose field is then refilled.
        tap(wrongCode.findViewById(R.id.btnDialogExtra));
        verify.tvhVerifyCode.setText("123456");
        tap(verify.getView().findViewById(R.id.btn_submit));
        LinkCardUpdateUserProfileFragment profile = waitFor(() -> find(hub, LinkCardUpdateUserProfileFragment.class));
        assertNotNull("the profile to complete", profile);
        // The save button is tapped only once userProfile is set, so the form has the loaded
        // profile when it is saved.
        assertTrue("the profile form fills", waitFor(() -> profile.userProfile != null));
        tap(profile.btnConNSave);
        View linked = dialogOf(hub, hub.getString(R.string.link_card_successfully));
        assertNotNull("linked", linked);
        tap(linked.findViewById(R.id.btnDialogConfirm));
        // After the success dialog is confirmed, the flow lands on LinkCardMainFragment in the
        // same hub activity.
        assertNotNull("another card to link, in the hub", waitFor(() -> find(hub, LinkCardMainFragment.class)));
    }

    /** The member logged in, My Account's Link Cards quick link tapped: the linked cards hub. */
    static Activity hub(String email, String password) throws Exception {
        Screens.loggedIn(email, password);
        Screens.tab(1);
        Screens.shown(MyAccountMainFragment.class);
        Screens.quickLink("LINK_CARDS");
        // The quick link starts a new activity. nextStarted takes its intent and open starts it,
        // returning the activity that the helpers and tests search for fragments.
        return open(nextStarted());
    }

    /** The hub's member card, then the introduction's next: the cards found for the member. */
    static LinkCardFoundMatchedCardFragment matchedCards(Activity hub) throws Exception {
        assertNotNull(waitFor(() -> find(hub, LinkCardsFragment.class)));
        // Each tap comes only after the fragment it starts from has been found: the hub before the
        // member card, and the introduction before next.
        tap(hub.findViewById(R.id.cvMemberCard));
        assertNotNull(waitFor(() -> find(hub, LinkCardIntroductionFragment.class)));
        tap(hub.findViewById(R.id.btn_next));
        LinkCardFoundMatchedCardFragment matched = waitFor(() -> find(hub, LinkCardFoundMatchedCardFragment.class));
        assertNotNull("the member's cards are found", matched);
        // the page's answers lay its cards out anew: a card is taken once they are in
        Screens.answered();
        return matched;
    }

    @Test
    public void aMembersOneFoundCardIsARowToLink() throws Exception {
        Activity hub = hub("ben@example.com", "Passw0rd2");
        LinkCardFoundMatchedCardFragment matched = matchedCards(hub);
        // This member's list is searched for the text 0201. The bare findViewById that follows
        // gets the first btnLink in the list, which is this card's row.
        assertNotNull("ben's card, masked", waitFor(() -> Screens.text(matched.rvCards, "0201")));
        tap(matched.rvCards.findViewById(R.id.btnLink));
        assertNotNull("a code is sent to the card's phone", waitFor(() -> find(hub, LinkCardVerificationFragment.class)));
    }
}
