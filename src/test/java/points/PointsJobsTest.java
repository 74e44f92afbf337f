/*
 * Drives the app's point jobs end to end under Robolectric, against a local HTTP gateway whose
 * address this class puts in the gateway.url system property for its own run. Each test starts
 * from Screens.fresh() with no member recorded, logs a member in through account(), then opens a
 * job from a quick link, a partner tile or the inbox, and checks the dialog that ends it. Balances
 * are read straight from the gateway through call(), which posts form bodies under
 * /loyalty_app_api/ and parses the JSON answer. The static member field links account() and
 * balance(): once a member is logged in, balance() reuses the app's own token for that member.
 * Partner web flows are finished by fetching and posting the pages with HttpURLConnection and
 * handing the resulting links back to the shadowed WebView's client.
 */
package points;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.CitiBankActivity;
import com.telvovex.moneyback.activity.GenericWebActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.login.ChangeVerificationFragment;
import com.telvovex.moneyback.fragment.myAccount.InviationMgmFragment;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxDetailPointRequestFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesConvertConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesConvertFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesWebFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoConvertConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoConvertFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationAmountFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationCommChestFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferConfirmFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferMainFragment;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.fragment.whatshot.OfferPointRequestFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.screens.mgm.MgmPage2Fragment;
import app.ui.pointconversion.PointConversionAdapter;
import app.util2.ThrottleGate;
import app.util2.Utils;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.dialog;
import static testing.Screens.find;
import static testing.Screens.main;
import static testing.Screens.nextStarted;
import static testing.Screens.quickLink;
import static testing.Screens.root;
import static testing.Screens.row;
import static testing.Screens.shown;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The points area through the app's own screens, against the gateway stand-in: the app
 * starts from its launcher, a member logs in from the My Account tab, and the account quick links
 * (and the inbox, for a request) open the point jobs, whose results show on screen and in the
 * stand-in's balances. The partners' web pages are fetched from the stand-in as the web view would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.points")
public class PointsJobsTest {

    /**
     * The gateway.url value from before this class started, or null if none was set;
     * otherGateway() puts it back.
     */
    static String before;

    /** A stand-in of its own, so that the balances and trusted devices are this class's alone. */
    @BeforeClass
    public static void gateway() {
        before = System.getProperty("gateway.url");
        // Every request in this class, from the app and from call(), is built from this property,
        // so it has to be set before any test runs; start(0) returns the port that the URL uses.
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @AfterClass
    public static void otherGateway() {
        // With no earlier value the property is cleared rather than left pointing at this class's
        // gateway, which later classes would otherwise reach.
        if (before == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", before);
        }
    }

    /**
     * Email of the member the app is logged in as, set by account() and cleared before each test;
     * balance() compares against it to choose between the app's token and a fresh login.
     */
    static String member;

    @Before
    public void loggedOut() {
        // The null reset matters: a name left over from the previous test would make balance()
        // send a token that belongs to a session which no longer exists.
        Screens.fresh();
        member = null;
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /** The app from its launcher, then the member logs in from the My Account tab and sees it. */
    static MyAccountMainFragment account(String email, String password) throws Exception {
        member = email;
        Screens.loggedIn(email, password);
        Screens.tab(1);
        // shown() hands back the account fragment once it is on screen; the quick links that later
        // helpers tap live on this page.
        MyAccountMainFragment account = shown(MyAccountMainFragment.class);
        // a job starts once the account's own calls are answered: a late profile answer lays the
        // account out anew, and the point pages take profile answers too
        Screens.answered();
        return account;
    }

    /** The transfer page from the account quick link, filled with receiver and the second suggested amount (500), sent. */
    static void share(String receiver) throws Exception {
        // Precondition: account() has run, so the quick links exist and the transfer page opens
        // for a logged-in member.
        quickLink("SHARE_POINTS");
        PointTransferMainFragment transfer = shown(PointTransferMainFragment.class);
        // The suggested amounts arrive asynchronously; tapping the second button before its label
        // holds 500 would send whatever amount it showed first, and every balance check downstream
        // expects exactly 500.
        assertTrue("suggested amounts", waitFor(() -> transfer.btn_point_2.getText().toString().contains("500")));
        transfer.tv_receiver.setText(receiver);
        tap(transfer.btn_point_2);
        tap(transfer.getView().findViewById(R.id.btn_next));
    }

    /** The confirm step: this device is new to the member, so it is verified by SMS first; then the password. */
    static void confirm(String password) throws Exception {
        PointTransferConfirmFragment confirm = shown(PointTransferConfirmFragment.class);
        // a screen that an earlier test left open may have taken the one-dialog guard meanwhile
        SimpleDialogFragment.isShowing = false;
        tap(confirm.getView().findViewById(R.id.btn_confirm));
        // The extra button of the device-verification dialog leads to the SMS code page rather
        // than closing the dialog.
        tap(dialog("verify this device").findViewById(R.id.btnDialogExtra));
        ChangeVerificationFragment otp = shown(ChangeVerificationFragment.class);
        // The six-digit code typed here is the value this test setup submits on the verification
        // page.
        otp.tv_input.setText("123456");
        tap(otp.getView().findViewById(R.id.btn_submit));
        // back on the confirm step, the password prompt opens
        View pin = dialog(main.getString(R.string.general_security_popup_msg));
        ((EditText) pin.findViewById(R.id.edtDialogInput)).setText(password);
        tap(pin.findViewById(R.id.btnDialogExtra));
    }

    @Test
    public void sharePointsMovesThemToTheReceiver() throws Exception {
        // Both balances are read before account(), while member is still null, so each one uses
        // its own fresh login; after account() the sender's balance is read with the app's token
        // instead.
        int amy = balance("amy@example.com", "Passw0rd1"), ben = balance("ben@example.com", "Passw0rd2");
        account("amy@example.com", "Passw0rd1");
        share("ben@example.com");
        confirm("Passw0rd1");
        assertNotNull("success", dialog(main.getString(R.string.point_transfer_success_popup_msg)));
        // Worked example: a sender starting at 1,000 must end at 500 and the receiver at its start
        // plus 500, so the move is checked on both sides and not only from the success dialog.
        assertEquals(amy - 500, balance("amy@example.com", "Passw0rd1"));
        assertEquals(ben + 500, balance("ben@example.com", "Passw0rd2"));
    }

    @Test
    public void aWrongPasswordMovesNothingAndOffersARetry() throws Exception {
        // Read before login, so this is a fresh login; the read after the failed attempt goes
        // through the app's token because member is then this same account.
        int ben = balance("ben@example.com", "Passw0rd2");
        account("ben@example.com", "Passw0rd2");
        share("amy@example.com");
        confirm("wrong");
        assertNotNull(dialog(main.getString(R.string.general_retry_popup_title)));
        // An equal balance shows the wrong password stopped the transfer before any points moved,
        // not merely that a retry dialog appeared.
        assertEquals(ben, balance("ben@example.com", "Passw0rd2"));
    }

    @Test
    public void moreThanTheBalanceIsStoppedBeforeTheConfirmStep() throws Exception {
        account("chloe@example.com", "Passw0rd3");
        share("amy@example.com");
        // The 500-point suggestion is over this member's balance, so the app refuses at the first
        // step.
        assertNotNull("chloe has 150 points", dialog(main.getString(R.string.point_transfer_fail_3_msg)));
        // find() returning null proves the flow never reached the confirm step, so no password was
        // ever requested.
        assertNull(find(main.getSupportFragmentManager(), PointTransferConfirmFragment.class));
    }

    @Test
    public void anUnknownReceiverIsToldByTheStandIn() throws Exception {
        account("amy@example.com", "Passw0rd1");
        share("nobody@example.com");
        // The error text comes from the gateway's answer and is matched verbatim, so a change in
        // that wording breaks this check.
        assertNotNull(dialog("The receiver is not a MoneyBack member yet."));
        assertNull(find(main.getSupportFragmentManager(), PointTransferConfirmFragment.class));
    }

    @Test
    public void convertPointsToEssoSmiles() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        quickLink("CONVERT_POINTS");
        tap(shown(PointConversionMainFragment.class).getView().findViewById(R.id.btn_smiles));
        tap(shown(PointConversionEssoMainFragment.class).getView().findViewById(R.id.btnConvert));
        PointConversionEssoConvertFragment convert = shown(PointConversionEssoConvertFragment.class);
        // The receiver field takes the partner card number; the job stays on this page until a
        // points amount is also chosen.
        convert.tv_receiver.setText("7050000000000000001");
        // picks 5,000 points, then changes to 2,500
        waitFor(() -> convert.csSelectPts.isShown());
        // Each setSelection is followed by an idle, so the selection listener runs and updates
        // selectedPoints before the next step; checking after the second change shows the field
        // follows the latest choice and not the first.
        convert.csSelectPts.setSelection(1);
        Screens.idle();
        convert.csSelectPts.setSelection(0);
        Screens.idle();
        // Position 0 of the list is 2,500 and position 1 is 5,000, so the final value has to be
        // 2,500.
        assertEquals(2500, convert.selectedPoints);
        tap(convert.getView().findViewById(R.id.btn_next));
        tap(shown(PointConversionEssoConvertConfirmFragment.class).getView().findViewById(R.id.btn_confirm));
        View pin = dialog(main.getString(R.string.general_security_popup_msg));
        ((EditText) pin.findViewById(R.id.edtDialogInput)).setText("Passw0rd1");
        tap(pin.findViewById(R.id.btnDialogExtra));
        assertNotNull(dialog(main.getString(R.string.point_conversion_esso_convert_page_success_popup_msg)));
        // Read after account(), so both reads of this balance use the app's own token.
        assertEquals(amy - 2500, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void requestPointsReachesTheOtherMembersInbox() throws Exception {
        account("amy@example.com", "Passw0rd1");
        quickLink("REQUEST_POINTS");
        OfferPointRequestFragment request = shown(OfferPointRequestFragment.class);
        // the page's suggested amounts (and with them its minimum and unit) have come from the stand-in
        assertTrue("suggested amounts", waitFor(() -> request.btn_point_4.getText().toString().matches("[\\d,]+")));
        request.tv_receiver.setText("ben@example.com");
        // the second of the request's preset amounts
        assertTrue(waitFor(() -> request.btn_point_2.getText().toString().equals("300")));
        tap(request.btn_point_2);
        tap(request.getView().findViewById(R.id.btn_next));
        assertNotNull(dialog(main.getString(R.string.point_request_sent_popup_msg)));
        // The inbox is read with a separate login for the receiving member, because the app stays
        // logged in as the requester and its token could not list another member's inbox.
        String inbox = call("inbox/list", "8000000002", login("ben@example.com", "Passw0rd2")
                .getAsJsonObject("loginToken").get("loginToken").getAsString(), "").toString();
        assertTrue(inbox, inbox.contains("Amy asks you for 300 points"));
    }

    /** amy asks a member for 300 points on the stand-in; the member opens the request from the inbox (the home's inbox icon). */
    static InboxDetailPointRequestFragment request(String email, String password) throws Exception {
        String amy = login("amy@example.com", "Passw0rd1").getAsJsonObject("loginToken").get("loginToken").getAsString();
        // The request is created straight on the gateway with the sender's own token; type=E
        // addresses the receiver by email, and only the @ of that email is percent-encoded in the
        // form.
        call("pointTransfer/request", "8000000001", amy, "type=E&email=" + email.replace("@", "%40") + "&point=300");
        account(email, password);
        // Tab 0 is the home screen, whose inbox icon opens the inbox where the request from the
        // line above now waits.
        Screens.tab(0);
        tap(shown(HomeFragment.class).ivInbox);
        shown(InboxMainFragment.class);
        // the inbox's answers lay its list out anew: the message is taken once they are in
        Screens.answered();
        tap(waitFor(() -> text(root(main), "Amy asks you for 300 points")));
        InboxDetailPointRequestFragment detail = shown(InboxDetailPointRequestFragment.class);
        // Both the requested amount and the fourth suggested amount must be shown, so the detail
        // page has its request data and the member's amount options before a test taps accept or
        // reject.
        assertTrue("the request and the suggested amounts", waitFor(() -> detail.tv_point.getText().equals("300")
                && detail.btn_point_4.getText().toString().contains("2,000")));
        return detail;
    }

    @Test
    public void acceptingARequestFromTheInboxPaysTheRequester() throws Exception {
        int amy = balance("amy@example.com", "Passw0rd1"), ben = balance("ben@example.com", "Passw0rd2");
        // Balances are taken before request() logs the second account in, so both come from fresh
        // logins; afterwards the payer's balance goes through the app's token.
        tap(request("ben@example.com", "Passw0rd2").btnAccept);
        password("Passw0rd2");
        assertNotNull(dialog(main.getString(R.string.point_transfer_success_popup_msg)));
        assertEquals(amy + 300, balance("amy@example.com", "Passw0rd1"));
        assertEquals(ben - 300, balance("ben@example.com", "Passw0rd2"));
    }

    @Test
    public void aRejectedRequestMovesNothing() throws Exception {
        int amy = balance("amy@example.com", "Passw0rd1"), ben = balance("ben@example.com", "Passw0rd2");
        InboxDetailPointRequestFragment detail = request("ben@example.com", "Passw0rd2");
        tap(detail.btnReject);
        tap(dialog(main.getString(R.string.point_request_reject_msg)).findViewById(R.id.btnDialogConfirm));
        // Waiting until the detail fragment is no longer added shows the reject finished and the
        // app moved back, before the inbox is read.
        assertTrue("back in the inbox", waitFor(() -> !detail.isAdded()));
        String inbox = call("inbox/list", Utils.getMbid(), Utils.getToken(), "").toString();
        // The [^}]* part keeps the match inside one JSON object: "rejected" only counts if no
        // closing brace separates it from the request's text, so it cannot belong to another
        // message.
        assertTrue(inbox, inbox.matches(".*Amy asks you for 300 points[^}]*\"status\":\"rejected\".*"));
        assertEquals(amy, balance("amy@example.com", "Passw0rd1"));
        assertEquals(ben, balance("ben@example.com", "Passw0rd2"));
    }

    /** The password prompt of a point job, answered. */
    static void password(String password) throws Exception {
        View pin = dialog(main.getString(R.string.general_security_popup_msg));
        // the member types once the device check that came with the prompt has answered: its own
        // dialog is held back by this prompt, where a later one would hold back the job's result
        Screens.answered();
        ((EditText) pin.findViewById(R.id.edtDialogInput)).setText(password);
        tap(pin.findViewById(R.id.btnDialogExtra));
    }

    /** The donation list from the account quick link, then the Community Chest tile. */
    static PointDonationCommChestFragment charity() throws Exception {
        quickLink("SHARE_AND_DO_GOOD");
        PointDonationMainFragment list = shown(PointDonationMainFragment.class);
        // The adapter is created only after the donation list's data arrives; reading getItems()
        // before that would fail on a null adapter.
        assertNotNull(waitFor(() -> list.adapter));
        int chest = 0;
        // The loop has no bound: if no item carries that name, get() runs past the list and throws
        // IndexOutOfBoundsException, which fails the test.
        while (!list.adapter.getItems().get(chest).getName().equals("Community Chest")) {
            chest++;
        }
        // The rows sit one position after their items in getItems(), so an item at index 2 is
        // tapped at row 3; a separate variable also gives row() a value that is not changed after
        // it is set.
        int position = chest + 1;
        tap(row(list.rvPointDonate, position).findViewById(R.id.picture));
        return shown(PointDonationCommChestFragment.class);
    }

    @Test
    public void donatePointsToACharity() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        PointDonationCommChestFragment charity = charity();
        assertNotNull(waitFor(() -> text(charity.getView(), "Support families in need.")));
        tap(charity.getView().findViewById(R.id.btn_next));
        PointDonationAmountFragment amount = shown(PointDonationAmountFragment.class);
        // 200 is within the account's balance, so the amount page lets the job go on to the
        // confirm step.
        amount.tv_point.setText("200");
        tap(amount.getView().findViewById(R.id.btn_next));
        tap(shown(PointDonationConfirmFragment.class).getView().findViewById(R.id.btn_confirm));
        password("Passw0rd1");
        assertNotNull(dialog(main.getString(R.string.point_donation_success_popup_title)));
        assertEquals(amy - 200, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void aDonationNeedsAnAmountWithinTheBalance() throws Exception {
        account("chloe@example.com", "Passw0rd3");
        tap(charity().getView().findViewById(R.id.btn_next));
        PointDonationAmountFragment amount = shown(PointDonationAmountFragment.class);
        // Tapping next with the amount still empty brings up the first error dialog; its extra
        // button closes it so a new amount can be typed.
        tap(amount.getView().findViewById(R.id.btn_next));
        tap(dialog(main.getString(R.string.my_account_main_page_point_donation_error1)).findViewById(R.id.btnDialogExtra));
        // 151 is one point over this member's 150, the smallest amount that should trip the second
        // error.
        amount.tv_point.setText("151");
        tap(amount.getView().findViewById(R.id.btn_next));
        assertNotNull("chloe has at most 150 points", dialog(main.getString(R.string.my_account_main_page_point_donation_error2)));
        // No confirm fragment exists, so the over-balance amount was stopped on the amount page
        // itself.
        assertNull(find(main.getSupportFragmentManager(), PointDonationConfirmFragment.class));
    }

    @Test
    public void aWrongDonationPasswordGivesNothingAndOffersARetry() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        tap(charity().getView().findViewById(R.id.btn_next));
        PointDonationAmountFragment amount = shown(PointDonationAmountFragment.class);
        amount.tv_point.setText("200");
        tap(amount.getView().findViewById(R.id.btn_next));
        tap(shown(PointDonationConfirmFragment.class).getView().findViewById(R.id.btn_confirm));
        password("wrong");
        assertNotNull(dialog(main.getString(R.string.general_retry_popup_title)));
        assertEquals(amy, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void aRequestForMoreThanTheBalanceIsStoppedBeforeTheTransfer() throws Exception {
        int amy = balance("amy@example.com", "Passw0rd1");
        tap(request("chloe@example.com", "Passw0rd3").btnAccept);
        assertNotNull("chloe has at most 150 points", dialog(main.getString(R.string.point_transfer_fail_3_msg)));
        assertEquals(amy, balance("amy@example.com", "Passw0rd1"));
    }

    /** A page as the web view gets it. */
    static String page(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The headers the web view sent are copied onto the request, so the gateway answers this
        // fetch as it answered the app's own load.
        headers.forEach(c::setRequestProperty);
        // Without setDoOutput this is a plain GET; an HTTP error status makes getInputStream
        // throw, which fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A page's form sent as the web view sends it; the link of the page that answers. */
    static String send(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput(true) turns the connection into a POST, which carries the form in its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The leading .* is greedy, so the last href in the answer is returned; for example an
        // answer holding href="/a" then href="/b" yields /b, and an answer with no href at all
        // comes back whole.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
    }

    /** The session of the conversion form that the web view's page holds. */
    static String session(WebView web) throws Exception {
        ShadowWebView browser = shadowOf(web);
        // The page is fetched again from the web view's last URL and headers, and the greedy match
        // keeps the value of its last session field for the form posted next.
        return page(browser.getLastLoadedUrl(), browser.getLastAdditionalHttpHeaders())
                .replaceAll("(?s).*name=\"session\" value=\"([^\"]*)\".*", "$1");
    }

    @Test
    public void convertPointsToAsiaMiles() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        quickLink("CONVERT_POINTS");
        tap(shown(PointConversionMainFragment.class).getView().findViewById(R.id.btn_asiamiles));
        PointConversionAsiaMilesMainFragment landing = shown(PointConversionAsiaMilesMainFragment.class);
        assertNotNull("the Asia Miles page", waitFor(() -> landing.asiaMilesInitResponse));
        tap(landing.getView().findViewById(R.id.btnConvert));
        WebView web = shown(PointConversionAsiaMilesWebFragment.class).wv_content;
        // the link page goes on through the partner's sign-in to the result page, whose text the app reads
        ShadowWebView browser = shadowOf(web);
        // The URL loaded into the web view is the link page; the partner's sign-in that follows is
        // taken from that page's last href.
        String link = browser.getLastLoadedUrl();
        // The link must contain generateURL: everything before it is the base, and the href from
        // the page is appended to it to make the result page's address.
        String result = link.substring(0, link.indexOf("generateURL"))
                + page(link, browser.getLastAdditionalHttpHeaders()).replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
        // Calling onPageFinished with the result URL makes the app act as if the web view had
        // reached that page, which prompts it to run script and read the page's text.
        browser.getWebViewClient().onPageFinished(web, result);
        // Script results come back to a WebView callback as JSON values, so the tag-stripped text
        // is encoded with Gson as a JSON string before being handed to the callback.
        browser.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(page(result, Map.of()).replaceAll("<[^>]*>", "")));
        PointConversionAsiaMilesConvertFragment convert = shown(PointConversionAsiaMilesConvertFragment.class);
        assertNotNull("the amounts within the daily limit", waitFor(() -> convert.dialogBuilder));
        // The view named test opens the alert list of amounts; dialogBuilder being set first means
        // the amounts are known.
        tap(convert.test);
        // 250 points a step: the second choice is 500
        tap(row(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1));
        tap(convert.getView().findViewById(R.id.btn_next));
        PointConversionAsiaMilesConvertConfirmFragment confirm = shown(PointConversionAsiaMilesConvertConfirmFragment.class);
        // The assertion expects a 500-point conversion to show as +20 on the confirm page, so the
        // shown figure comes from the chosen amount.
        assertEquals("+20 " + main.getString(R.string.point_conversion_esso_confirm_page_point), confirm.tv_sp_pts.getText().toString());
        tap(confirm.getView().findViewById(R.id.btn_confirm));
        password("Passw0rd1");
        assertNotNull(dialog(main.getString(R.string.point_conversion_esso_convert_page_success_popup_msg)));
        assertEquals(amy - 500, balance("amy@example.com", "Passw0rd1"));
    }

    /** The conversion page's partner tile of that action type, tapped. */
    static void tile(String actionType) throws Exception {
        PointConversionMainFragment partners = shown(PointConversionMainFragment.class);
        // The partner tiles come from a network answer; the adapter is null until then, so it is
        // awaited before its items are read.
        assertNotNull(waitFor(() -> partners.menuAdapter));
        int item = 0;
        // The bound on the loop stops at the end of the list, so a missing action type ends at
        // items.size() and fails the assertion that follows, not with an exception.
        while (item < partners.menuAdapter.items.size() && !partners.menuAdapter.items.get(item).getActionType().equals(actionType)) {
            item++;
        }
        assertTrue("a " + actionType + " tile", item < partners.menuAdapter.items.size());
        // A copy that is not changed after it is set, which the lambda below needs, since item is
        // changed inside the loop.
        int position = item;
        // the page's answers lay its tiles out anew: the tile is taken once they are in
        Screens.answered();
        // findViewHolderForAdapterPosition returns null while the row is not laid out, so the
        // lookup goes through waitFor before the brand image is tapped.
        tap(waitFor(() -> (PointConversionAdapter.ItemViewHolder) partners.rvMenu.findViewHolderForAdapterPosition(position)).brandImage);
    }

    @Test
    public void convertCitibankPoints() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        quickLink("CONVERT_POINTS");
        tile("CITIBANK_POINT_CONVERSION");
        // The tile starts a new activity rather than a fragment; Screens.open turns the recorded
        // intent into a running activity.
        Activity bank = Screens.open(nextStarted());
        assertTrue(bank instanceof CitiBankActivity);
        WebView web = bank.findViewById(R.id.wv_citibank);
        String home = shadowOf(web).getLastLoadedUrl();
        // The redeem form goes to the home URL with home replaced by web/redeem, together with the
        // session read from the page; the answer's last href is the result path.
        String done = send(home.replace("home", "web/redeem"), "session=" + session(web) + "&cardNo=4000123412341234&points=3000");
        // The gateway root is everything before /loyalty_app_api in the home URL; the result path
        // is appended to it, so home has to hold that segment.
        String success = home.substring(0, home.indexOf("/loyalty_app_api")) + done;
        // Both client callbacks are called because the web view under Robolectric loads nothing
        // itself: the app sees the navigation and then the finished page as the web view would
        // report them.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, success);
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        assertTrue("the conversion page closes", waitFor(bank::isFinishing));
        // The result page is fetched again on its own to check its message; the assertion expects
        // 3,000 bank points to credit 300.
        assertTrue(page(success, Map.of()).contains("You received 300 points."));
        assertEquals(amy + 300, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void convertPointsWithAnotherPartnerOnItsPage() throws Exception {
        account("amy@example.com", "Passw0rd1");
        int amy = balance("amy@example.com", "Passw0rd1");
        quickLink("CONVERT_POINTS");
        tile("GENERIC_POINT_CONVERSION");
        GenericWebActivity site = (GenericWebActivity) Screens.open(nextStarted());
        String home = shadowOf(site.wvGeneric).getLastLoadedUrl();
        // Here the form posts to the home URL unchanged, and the answer's last href replaces home
        // in that URL to form the link the app is given.
        String done = send(home, "session=" + session(site.wvGeneric) + "&cardNo=55501234&points=400");
        shadowOf(site.wvGeneric).getWebViewClient().shouldOverrideUrlLoading(site.wvGeneric, home.replace("home", done));
        // isFinishing is checked at once, without waiting: the URL callback itself has to close
        // the activity.
        assertTrue("back on the partner list", site.isFinishing());
        // Unlike the bank tile, this partner takes points away, so the balance drops by the 400
        // sent in the form.
        assertEquals(amy - 400, balance("amy@example.com", "Passw0rd1"));
    }

    @Test
    public void shareWithAScannedMemberCard() throws Exception {
        account("amy@example.com", "Passw0rd1");
        quickLink("SHARE_POINTS");
        PointTransferMainFragment transfer = shown(PointTransferMainFragment.class);
        // Camera permission is granted before the tap so the scanner opens directly, with no
        // permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(transfer.getView().findViewById(R.id.iv_barcode));
        // The scanner is started for a result; its intent is kept so the same request can be
        // answered on main below.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity scanner = Screens.open(scan);
        // the camera reads ben's member card
        waitFor(() -> find(scanner, MoneyBackCardScanFragment.class))
                .handleScanResult(new Result("50000000002", null, null, BarcodeFormat.QR_CODE), null, 1f);
        assertTrue(scanner.isFinishing());
        // Robolectric does not deliver activity results by itself; receiveResult passes the
        // scanner's result code and intent back to main, which fills in the receiver.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The card number alone, without typing, has to bring the suggested amounts, so the 500
        // suggestion is awaited before the tap.
        assertTrue(waitFor(() -> transfer.btn_point_2.getText().toString().contains("500")));
        tap(transfer.btn_point_2);
        tap(transfer.getView().findViewById(R.id.btn_next));
        assertEquals("the stand-in knows the card", "50000000002", shown(PointTransferConfirmFragment.class).tv_receiver.getText().toString());
    }

    @Test
    public void inviteFriendsSharesTheMembersCode() throws Exception {
        account("amy@example.com", "Passw0rd1");
        quickLink("REFER_FRIENDS");
        Activity invitation = Screens.open(nextStarted());
        InviationMgmFragment page = waitFor(() -> find(invitation, InviationMgmFragment.class));
        // The current code shown is read from the logged-in account's data, so it is fixed for
        // this account.
        assertEquals("AMY001", page.txt_current_code.getText().toString());
        tap(page.btn_next);
        tap(waitFor(() -> find(invitation, MgmPage2Fragment.class)).copyLayout);
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap must put the whole invitation message, with the code inside it, on the
        // clipboard as the first item of the primary clip.
        assertEquals("Join MoneyBack with my code AMY001 and get 200 points.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A member's balance as the stand-in keeps it (its login and profile calls). */
    static int balance(String email, String password) throws Exception {
        // member is set only by account(), so before login, or for any other email, the branch
        // below logs in on its own.
        if (email.equals(member)) {
            // the member the app has logged in: with the app's own login, which a new one would end
            return call("member/userProfile", Utils.getMbid(), Utils.getToken(), "").getAsJsonObject("data")
                    .getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
        }
        // A fresh login gives the member id and token that the profile call needs as headers.
        JsonObject login = login(email, password);
        String mbid = login.getAsJsonObject("userProfile").get("moneyBackId").getAsString();
        String token = login.getAsJsonObject("loginToken").get("loginToken").getAsString();
        return call("member/userProfile", mbid, token, "").getAsJsonObject("data")
                .getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
    }

    static JsonObject login(String email, String password) throws Exception {
        // Only the @ is percent-encoded; the passwords used in this class hold nothing else that
        // needs escaping in a form body.
        return call("member/login2", null, null, "email=" + email.replace("@", "%40") + "&password=" + password)
                .getAsJsonObject("data");
    }

    static JsonObject call(String path, String mbid, String token, String form) throws Exception {
        // Every gateway call is a form POST under /loyalty_app_api/, built from the property set
        // in gateway().
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url") + "/loyalty_app_api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // With no member id, as for login, the call goes out without the mbid and token headers.
        if (mbid != null) {
            c.setRequestProperty("mbid", mbid);
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The answer must be one JSON object; an HTTP error status makes getInputStream throw, and
        // a body that is not an object fails in getAsJsonObject.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
