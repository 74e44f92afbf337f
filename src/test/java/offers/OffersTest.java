/*
 * Robolectric tests for the app's offers and wallet screens, reached through MainActivity's tabs
 * and the screens they start. They run against the gateway at the system property gateway.url, and
 * also post to it directly. Each test drives the UI with Screens helpers and waits on the visible
 * texts until they settle. It then checks what the screens show and, through call, what the
 * gateway now holds. The static api field is set once before any test, and Screens.fresh and
 * Screens.closeScreens wrap each test. signIn or saveLoginProfile must run before a screen that
 * needs a member. The Hawk entry "TOKEN" and AppState.walletOfferIds carry the member's state
 * between helpers.
 */
package offers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.B2BRedemptionActivity;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.activity.RedeemptionActivity;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.CouponDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyFavouriteMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyWalletSharingFragment;
import com.telvovex.moneyback.fragment.ThreeHK.OfferDetails3HKRedemptionConfirmFragment;
import com.telvovex.moneyback.fragment.ThreeHK.OfferDetails3HKRedemptionSuccessFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawQuestionAndAnswerFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawThankYouFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreLocationFragment;
import com.telvovex.moneyback.activity.EarnAndRedeemOfferSearch;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;

import app.util2.AppState;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util2.Utils;
import com.telvovex.moneyback.model.EntireUserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import start.AppStart;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offers and wallet area, through MainActivity's tabs, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.offers")
public class OffersTest {

    /**
     * Base URL for call, set once by gateway(); paths are appended to it, so "wallet/idList" goes
     * to <gateway.url>/loyalty_app_api/wallet/idList. If the property is unset, string
     * concatenation yields "null/loyalty_app_api/".
     */
    static String api;

    /**
     * Runs once before any test in the class; the property is read only after Screens.gateway()
     * has returned.
     */
    @BeforeClass
    public static void gateway() {
        Screens.gateway();
        api = System.getProperty("gateway.url") + "/loyalty_app_api/";
    }

    /**
     * Each test starts from Screens.fresh(), so a test does not rely on screens or logins left by
     * another.
     */
    @Before
    public void mbMode() {
        Screens.fresh();
    }

    /**
     * JUnit runs this after each test, failed ones included, so open screens never carry into the
     * next test.
     */
    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    /**
     * A null intent becomes an empty one, and setClass points it at type in the test application.
     * The cast throws ClassCastException if Screens.open returns another class. A MainActivity is
     * recorded in Screens.main, which typeTab reads for the bottom bar.
     */
    static <A extends Activity> A open(Class<A> type, Intent intent) throws Exception {
        A screen = type.cast(Screens.open((intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), type)));
        if (screen instanceof MainActivity) {
            Screens.main = (MainActivity) screen;
        }
        return screen;
    }

    /** Signs amy in at the stand-in and keeps her profile as the app's login does. */
    static void signIn() throws Exception {
        // Logs in with an encoded form ("%40" is "@") and saves the returned data object as the
        // login profile. The local wallet id list then starts empty, whatever an earlier screen
        // left in it.
        JsonObject data = call("member/login2", null, "email=amy%40example.com&password=Passw0rd1").getAsJsonObject("data");
        Utils.saveLoginProfile(new Gson().fromJson(data, EntireUserProfile.class), true);
        AppState.walletOfferIds = new ArrayList<>();
    }

    /**
     * Uses member id 8000000001 for the first test account; the other accounts' calls pass their
     * own ids, 8000000002 and 8000000003.
     */
    static JsonObject call(String path, String token, String form) throws Exception {
        return call("8000000001", path, token, form);
    }

    /**
     * Posts form as an urlencoded body. mbid and token headers go only with a non-null token, so
     * login calls, which pass null, send neither. The response body must be a JSON object, or
     * getAsJsonObject throws.
     */
    static JsonObject call(String mbid, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("mbid", mbid);
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Codes of 400 and above are read from the error stream, so a refusal's JSON body is still
        // parsed and returned rather than getInputStream throwing.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the main looper until the screen's texts pass the test, or Screens.WAIT passes; returns them. */
    static List<String> waitFor(View root, Predicate<List<String>> test) throws InterruptedException {
        List<String> texts = null;
        // The sleep sits in the loop's update part, so a break skips it.
        for (long end = System.currentTimeMillis() + Screens.WAIT; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            texts = AppStart.visibleTexts(root);
            if (test.test(texts)) {
                break;
            }
        }
        return texts;
    }

    @Test
    public void offersTabShowsTheOffersByType() throws Exception {
        // null opens MainActivity from an empty intent; this test signs no member in.
        MainActivity activity = open(MainActivity.class, null);
        // Tab index 3 holds the offers page in lvFragmentContainer4; index 2 pairs with
        // lvFragmentContainer3, the wallet.
        Screens.tab(3);
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        // the type tabs can be laid out anew after the first offer shows: the texts are read once all show
        List<String> texts = waitFor(offersTab, t -> t.containsAll(Arrays.asList("Triple points on skincare", "Redemption", "Offer", "6 offers")));
        // Asserted again outside the wait, so a timeout reports the texts it last saw.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Redemption", "Offer", "6 offers")));

        // The third type tab, index 2, narrows the list to three offers, the coffee one among
        // them.
        texts = typeTab(offersTab, 2, "3 offers");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3 offers", "HK$20 off coffee")));
    }

    @Test
    public void offersTabLocationOpensItsPage() throws Exception {
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        // Waits until a text view with the district's name is on the page, then taps that same
        // view.
        TextView location = Screens.waitFor(() -> Screens.text(offersTab, "Central and Western"));
        Screens.tap(location);
        ExploreLocationFragment explore = Screens.waitFor(() -> Screens.find(activity, ExploreLocationFragment.class));
        assertNotNull("the location's page", explore);
    }

    @Test
    public void heartSavesOfferToWalletTab() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        waitFor(offersTab, t -> t.contains("Triple points on skincare"));
        RecyclerView list = activity.findViewById(R.id.lvFragmentContainer4).findViewById(R.id.rvOffer);
        // The first row's like count is read before the tap so the later check can expect exactly
        // one more; e.g. 12 must become "13".
        int likes = Integer.parseInt(((TextView) list.getChildAt(0).findViewById(R.id.tvLikeNum)).getText().toString());
        Screens.tap(Screens.row(list, 0).findViewById(R.id.ivLike));
        // The count is compared as text, as "" + (likes + 1) renders it.
        Screens.waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tvLikeNum)).getText().toString().equals("" + (likes + 1)));
        assertEquals("" + (likes + 1), ((TextView) list.getChildAt(0).findViewById(R.id.tvLikeNum)).getText().toString());
        // The newest offer comes first: 5, "Triple points on skincare".
        assertTrue(Screens.waitFor(() -> inWallet(5)));

        // The wallet tab reloads from the gateway, where the heart saved offer 5.
        Screens.tab(2);
        List<String> texts = waitFor(activity.findViewById(R.id.lvFragmentContainer3), t -> t.contains("Triple points on skincare"));
        assertTrue(texts.toString(), texts.contains("Triple points on skincare"));
    }

    /** Removing a ticked offer on the wallet tab takes it out of the wallet and ends select mode. */
    @Test
    public void removingATickedOfferEndsTheWalletsSelectMode() throws Exception {
        signIn();
        // The offer is added to the gateway's wallet directly, with the token kept in Hawk under
        // "TOKEN", before the wallet tab loads.
        MainActivity activity = Screens.launch();
        call("wallet/addOffer2", Hawk.get("TOKEN"), "offerId=5");
        Screens.tab(2);
        waitFor(activity.findViewById(R.id.lvFragmentContainer3), t -> t.contains("Triple points on skincare"));
        MyFavouriteMainFragment wallet = Screens.find(activity, MyFavouriteMainFragment.class);
        // The top bar's right icon starts select mode, and each row's overlay ticks that row.
        Screens.tap(wallet.iv_topBar_right_1);
        Screens.tap(Screens.row(wallet.mywallet_gridview, 0).findViewById(R.id.rl_mywallet_select_overlay));
        // The right text button asks to remove the ticked rows; the dialog's text has "###"
        // replaced by the count, here "1".
        Screens.tap(wallet.tv_topBar_right_1);
        Screens.tap(Screens.dialog(activity.getString(R.string.my_wallet_remove_confirm_mgs).replace("###", "1")).findViewById(R.id.btnDialogConfirm));
        assertTrue(Screens.waitFor(() -> !inWallet(5)));
        // Select mode has ended once the left text is hidden and the right icon shows again.
        assertTrue("select mode ends", Screens.waitFor(() -> !wallet.tv_topBar_left_1.isShown() && wallet.iv_topBar_right_1.isShown()));
    }

    @Test
    public void offerOpensItsDetailCardAndSharesItsPage() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        waitFor(offersTab, t -> t.contains("Triple points on skincare"));
        RecyclerView list = offersTab.findViewById(R.id.rvOffer);
        // The page scrolls its list, which is as tall as its rows (no strip under the page's header).
        View first = Screens.row(list, 0);
        // Compares heights after layout; a list shorter than one row would fail it.
        assertTrue(list.getHeight() + " px for a row of " + first.getHeight(), list.getHeight() >= first.getHeight());
        Screens.tap(first);
        // getNextStartedActivity takes the intent the tap started, and open starts CardAcitivty
        // with it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity card = open(CardAcitivty.class, next);
        List<String> texts = waitFor(card.getWindow().getDecorView(), t -> t.contains("Triple points on skincare"));
        assertTrue(texts.toString(), texts.contains("Triple points on skincare"));
        // shared with a chat app of the device: the text links the offer's page on the stand-in
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        shadowOf(card.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        Screens.tap(Screens.find(card, CardFragment.class).img_share);
        // The next started intent is the chooser, which carries the share intent in EXTRA_INTENT.
        Intent sent = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // Takes the first run of non-space characters that starts with "http" from the shared
        // text.
        Matcher url = Pattern.compile("http\\S+").matcher(sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), url.find());
        // Fetches that address and checks the page it returns names the offer.
        try (InputStream page = new URL(url.group()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Triple points on skincare"));
        }
    }

    /** The offers tab's list, with amy signed in, from MainActivity. */
    static MainActivity offersTab() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        waitFor(activity.findViewById(R.id.lvFragmentContainer4), t -> t.contains("Triple points on skincare"));
        return activity;
    }

    /**
     * Taps the offers tab's type tab at index until its list shows text: the strip is built anew
     * (its first tab selected) when the stand-in's tab list comes in, which can be after the tap.
     */
    static List<String> typeTab(View offersTab, int index, String shows) throws InterruptedException {
        TabLayout tabs = offersTab.findViewById(R.id.tlLayout);
        Screens.waitFor(() -> {
            // not while a list is loading (the bottom bar takes no taps then): its late answer could overtake the tab's
            if (tabs.getSelectedTabPosition() != index && tabs.getTabAt(index) != null
                    && Screens.main.findViewById(R.id.rlEarnAndRedeem).isClickable()) {
                Screens.tap(tabs.getTabAt(index).view);
            }
            return AppStart.visibleTexts(offersTab).contains(shows);
        });
        return AppStart.visibleTexts(offersTab);
    }

    /** The share page of the personal (PMP) coffee offer, from its card, with a receiver typed in. */
    static FragmentActivity shareTo(String receiver) throws Exception {
        // The third type tab's first row is the coffee offer that the card waits for.
        View offersTab = offersTab().findViewById(R.id.lvFragmentContainer4);
        typeTab(offersTab, 2, "3 offers");
        Screens.tap(Screens.row(offersTab.findViewById(R.id.rvOffer), 0));
        FragmentActivity card = open(CardAcitivty.class, Screens.nextStarted());
        waitFor(root(card), t -> t.contains("HK$20 off coffee"));
        // a personal offer (PMP) is sent to a member, not through the share chooser
        Screens.tap(Screens.find(card, CardFragment.class).img_share);
        MyWalletSharingFragment share = Screens.waitFor(() -> Screens.find(card, MyWalletSharingFragment.class));
        // MainActivity's background-location question is still open beneath the card
        SimpleDialogFragment.isShowing = false;
        // The receiver is set straight on the text view, not typed key by key.
        share.tv_receiver.setText(receiver);
        // btn_next sends the offer to the receiver; callers then wait for the dialog the answer
        // brings.
        Screens.tap(share.getView().findViewById(R.id.btn_next));
        return card;
    }

    @Test
    public void shareSendsAPersonalOfferToAFriend() throws Exception {
        FragmentActivity card = shareTo("ben@example.com");
        String sent = card.getString(R.string.point_transfer_share_success);
        // Screens.text returns null until the latest dialog shows the success text, hence the null
        // test.
        assertTrue(Screens.waitFor(() -> Screens.text(root(ShadowDialog.getLatestDialog()), sent)) != null);

        // The second account signs in at the gateway only; its token sits at
        // data.loginToken.loginToken.
        JsonObject ben = call("member/login2", null, "email=ben%40example.com&password=Passw0rd2").getAsJsonObject("data");
        String token = ben.getAsJsonObject("loginToken").get("loginToken").getAsString();
        // Offer 3 must now be in the second account's wallet.
        assertTrue(call("8000000002", "wallet/idList", token, "").getAsJsonArray("data").contains(new JsonPrimitive(3)));
        // Takes offer 3 back out of that wallet after the check.
        call("8000000002", "wallet/removeOffer", token, "offerIds=3");
    }

    @Test
    public void shareToSomeoneNotAMemberOffersAnInvitation() throws Exception {
        FragmentActivity card = shareTo("nobody@example.com");
        // the stand-in refuses with 4025, outside 1000-1999
        String invite = card.getString(R.string.point_transfer_invalid_membership_dialog_title);
        // Waits for the latest dialog to show the invitation's title.
        assertTrue(Screens.waitFor(() -> Screens.text(root(ShadowDialog.getLatestDialog()), invite)) != null);
    }

    @Test
    public void partnerOfferRedeemsOnThePartnerPage() throws Exception {
        View offersTab = offersTab().findViewById(R.id.lvFragmentContainer4);
        // The second type tab, index 1, also holds three offers.
        typeTab(offersTab, 1, "3 offers");
        // the second offer, a business-partner (B2B) one in amy's wallet: Double points on vitamins
        RecyclerView list = offersTab.findViewById(R.id.rvOffer);
        Screens.tap(Screens.row(list, 1));
        FragmentActivity card = open(CardAcitivty.class, Screens.nextStarted());
        waitFor(root(card), t -> t.contains("Double points on vitamins"));
        // Waits a second so the app takes the next tap as a new one.
        aMomentLater();
        Screens.tap(Screens.find(card, CardFragment.class).ll_right_bottom_btn);
        // btn_1 on the coupon dialog carries on to the redemption screen.
        Screens.tap(Screens.waitFor(() -> Screens.find(card, CouponDialogFragment.class)).btn_1);
        Activity redemption = open(RedeemptionActivity.class, Screens.waitFor(() -> shadowOf(card).getNextStartedActivity()));
        // The redemption screen starts the partner page itself, and the next assertion checks it
        // is finishing.
        Activity partner = open(B2BRedemptionActivity.class, Screens.waitFor(() -> shadowOf(redemption).getNextStartedActivity()));
        assertTrue(redemption.isFinishing());
        List<String> texts = waitFor(root(partner), t -> t.contains("Health Store"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Health Store", "Double points on vitamins")));
        // The partner page has drawn a QR code into iv_qrcode.
        assertTrue(((ImageView) partner.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void campaignBannerLeadsThroughLoginToTheLuckyDraw() throws Exception {
        MainActivity main = Screens.launch();
        // the home's fourth banner, the lucky draw's campaign
        Screens.tapBanner(3);
        Activity login = Screens.open(Screens.nextStarted());
        Screens.tap(login.findViewById(R.id.tvLoginBtn));
        ((TextView) login.findViewById(R.id.edtUId)).setText("ben@example.com");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd2");
        // Signs in as the second account through the login screen's own fields and button.
        Screens.tap(login.findViewById(R.id.login_btn));
        LuckyDrawDetailsAndRulesFragment rules = Screens.waitFor(() -> Screens.find(login, LuckyDrawDetailsAndRulesFragment.class));
        // The button is enabled only while this member has not played yet.
        assertTrue("not yet played", Screens.waitFor(() -> rules.iv_btn_ok.isEnabled()));
        // share first (the device's share apps, none here), then the question
        Screens.tap(rules.iv_btn_ok);
        // Lets the share step finish before the second tap on the same button.
        Screens.idle();
        Screens.tap(rules.iv_btn_ok);
        LuckyDrawQuestionAndAnswerFragment question = Screens.waitFor(() -> Screens.find(login, LuckyDrawQuestionAndAnswerFragment.class));
        // Ticks the second answer and writes a message before submitting.
        Screens.tap(question.cbxAnswer2);
        question.edtMsg.setText("Good luck to all");
        Screens.tap(question.btnSubmit);
        assertNotNull("thank you", Screens.waitFor(() -> Screens.find(login, LuckyDrawThankYouFragment.class)));
    }

    @Test
    public void partnerPointsOfferJoinsWithPoints() throws Exception {
        MainActivity main = offersTab();
        View offersTab = main.findViewById(R.id.lvFragmentContainer4);
        typeTab(offersTab, 2, "3 offers");
        Screens.tap(Screens.row(offersTab.findViewById(R.id.rvOffer), 0));
        FragmentActivity card = open(CardAcitivty.class, Screens.nextStarted());
        waitFor(root(card), t -> t.contains("HK$20 off coffee"));
        // Reads the balance before joining, for the expected figures below.
        int points = AppState.getMoneyBackBalance().getPointBalance();
        // the coffee offer costs 600 points while its enrolment is open
        aMomentLater();
        Screens.tap(Screens.find(card, CardFragment.class).btn3HKBottomBar);
        OfferDetails3HKRedemptionConfirmFragment confirm = Screens.waitFor(() -> Screens.find(card, OfferDetails3HKRedemptionConfirmFragment.class));
        // The confirm page shows the cost with a leading "- ".
        assertEquals("- 600", confirm.tvRedeemPoint.getText().toString());
        aMomentLater();
        Screens.tap(confirm.getView().findViewById(R.id.btnConfirm));
        OfferDetails3HKRedemptionSuccessFragment joined = Screens.waitFor(() -> Screens.find(card, OfferDetails3HKRedemptionSuccessFragment.class));
        assertNotNull("joined", joined);
        assertTrue(shadowOf(joined.wv3HKRedemptionSuccess).getLastLoadDataWithBaseURL().data.contains("You have joined HK$20 off coffee."));
        // My MoneyBack shows the balance less the offer's points
        String left = NumberFormat.getNumberInstance(Locale.US).format(points - 600);
        Screens.tap(main.findViewById(R.id.rlMyMoneyBack));
        assertTrue(Screens.waitFor(() -> {
            MyAccountMainFragment account = Screens.find(main, MyAccountMainFragment.class);
            return account != null && account.tv_point.getText().toString().equals(left);
        }));
        // balance() logs the first account in again and puts its token in Hawk, so the gateway's
        // figure must also be 600 lower.
        assertEquals(points - 600, balance());
    }

    /** A points offer that ben has in his wallet already is redeemed from it, not saved to it once more. */
    @Test
    public void partnerPointsOfferInTheWalletIsRedeemedFromIt() throws Exception {
        // Signs the second account in and saves its profile, then adds offer 3 to its gateway
        // wallet.
        JsonObject ben = call("member/login2", null, "email=ben%40example.com&password=Passw0rd2").getAsJsonObject("data");
        Utils.saveLoginProfile(new Gson().fromJson(ben, EntireUserProfile.class), true);
        call("8000000002", "wallet/addOffer2", ben.getAsJsonObject("loginToken").get("loginToken").getAsString(), "offerId=3");
        // The local wallet id list is set to match the gateway before the card opens.
        AppState.walletOfferIds = new ArrayList<>(Arrays.asList(3));
        FragmentActivity card = coffeeCard();
        Screens.tap(Screens.find(card, CardFragment.class).btn3HKBottomBar);
        OfferDetails3HKRedemptionConfirmFragment confirm = Screens.waitFor(() -> Screens.find(card, OfferDetails3HKRedemptionConfirmFragment.class));
        aMomentLater();
        Screens.tap(confirm.getView().findViewById(R.id.btnConfirm));
        assertNotNull("joined", Screens.waitFor(() -> Screens.find(card, OfferDetails3HKRedemptionSuccessFragment.class)));
        // After joining, offer 3 appears exactly once in the local list: neither added again nor
        // removed.
        assertEquals(AppState.walletOfferIds.toString(), 1, Collections.frequency(AppState.walletOfferIds, 3));
    }

    /**
     * chloe's points go elsewhere while the offer's confirm page is open: the stand-in refuses the
     * offer, and its card takes taps again under the message.
     */
    @Test
    public void partnerPointsOfferRefusedByTheGatewayLeavesTheCardUsable() throws Exception {
        // The first account sends 500 points to the third account by email (type E) before the
        // third signs in.
        JsonObject amy = call("member/login2", null, "email=amy%40example.com&password=Passw0rd1").getAsJsonObject("data");
        call("pointTransfer/transferVerify", amy.getAsJsonObject("loginToken").get("loginToken").getAsString(),
                "type=E&email=chloe%40example.com&point=500&password=Passw0rd1");
        JsonObject chloe = call("member/login2", null, "email=chloe%40example.com&password=Passw0rd3").getAsJsonObject("data");
        Utils.saveLoginProfile(new Gson().fromJson(chloe, EntireUserProfile.class), true);
        AppState.walletOfferIds = new ArrayList<>();
        // The card opens while the third account still has the points it was sent.
        FragmentActivity card = coffeeCard();
        Screens.tap(Screens.find(card, CardFragment.class).btn3HKBottomBar);
        OfferDetails3HKRedemptionConfirmFragment confirm = Screens.waitFor(() -> Screens.find(card, OfferDetails3HKRedemptionConfirmFragment.class));
        // With the confirm page open, the third account sends the 500 points back, so the
        // gateway's balance no longer matches what the page showed.
        call("8000000003", "pointTransfer/transferVerify", chloe.getAsJsonObject("loginToken").get("loginToken").getAsString(),
                "type=E&email=amy%40example.com&point=500&password=Passw0rd3");
        aMomentLater();
        Screens.tap(confirm.getView().findViewById(R.id.btnConfirm));
        // The null test keeps root from being called before any dialog exists.
        assertNotNull(Screens.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : Screens.text(root(ShadowDialog.getLatestDialog()), "You do not have enough points.")));
        // The loading overlay must be gone, so the card takes taps again.
        assertEquals(View.GONE, card.findViewById(R.id.llLoading).getVisibility());
    }

    /** The coffee offer's card, from the offers tab of the member signed in (the location question done). */
    static FragmentActivity coffeeCard() throws Exception {
        // Marks the location question as asked before MainActivity opens. Unlike offersTab, this
        // signs no one in, so callers save a profile first.
        Hawk.put("LOCATION_PERMISSION_ASKED", true);
        MainActivity main = open(MainActivity.class, null);
        Screens.tab(3);
        View offersTab = main.findViewById(R.id.lvFragmentContainer4);
        waitFor(offersTab, t -> t.contains("Triple points on skincare"));
        typeTab(offersTab, 2, "3 offers");
        Screens.tap(Screens.row(offersTab.findViewById(R.id.rvOffer), 0));
        FragmentActivity card = open(CardAcitivty.class, Screens.nextStarted());
        waitFor(root(card), t -> t.contains("HK$20 off coffee"));
        // Waits a second so the caller's first tap on the card counts as new.
        aMomentLater();
        return card;
    }

    /** Native graphics measure and wrap texts as a device does (a 0 px wide title grows one letter a line). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardHeartSavesTheOfferToTheWallet() throws Exception {
        View offersTab = offersTab().findViewById(R.id.lvFragmentContainer4);
        typeTab(offersTab, 2, "3 offers");
        // The second row of the third type tab is the tote bag offer.
        Screens.tap(Screens.row(offersTab.findViewById(R.id.rvOffer), 1));
        FragmentActivity card = open(CardAcitivty.class, Screens.nextStarted());
        List<String> texts = waitFor(root(card), t -> t.contains("Free tote bag with a HK$50 receipt at Grocery Store."));
        assertTrue(texts.toString(), texts.contains("Free tote bag with a HK$50 receipt at Grocery Store."));
        CardFragment cardFragment = Screens.find(card, CardFragment.class);
        // the top bar's title shows beside its buttons, on one or two lines
        TextView title = cardFragment.getView().findViewById(R.id.txtInToolBarTitle);
        // With native text layout, the title must wrap to at most two lines beside the buttons.
        assertTrue(title.getLineCount() + " lines", title.getLineCount() <= 2);
        Screens.tap(cardFragment.btn_like);
        assertTrue(Screens.waitFor(() -> inWallet(2)));
        // Takes offer 2 back out of the wallet after the check.
        call("wallet/removeOffer", Hawk.get("TOKEN"), "offerIds=2");
    }

    /** A second after the last tap, which the app takes as a new tap. */
    static void aMomentLater() throws InterruptedException {
        // Waits until the clock reads strictly more than now plus 1000 ms; e.g. from 5000 it waits
        // for 6001 or more.
        long later = SystemClock.elapsedRealtime() + 1000;
        Screens.waitFor(() -> SystemClock.elapsedRealtime() > later);
    }

    /** Whether the offer is in amy's wallet on the stand-in. */
    static boolean inWallet(int offer) {
        // Checked exceptions become AssertionError so the check fits in lambdas passed to
        // Screens.waitFor. The lookup uses the token in Hawk and the default member id.
        try {
            return call("wallet/idList", Hawk.get("TOKEN"), "").getAsJsonArray("data").contains(new JsonPrimitive(offer));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the first account in again, stores its fresh token under "TOKEN" and returns
     * data.moneyBackBalance.pointBalance.
     */
    static int balance() throws Exception {
        JsonObject amy = call("member/login2", null, "email=amy%40example.com&password=Passw0rd1").getAsJsonObject("data");
        Hawk.put("TOKEN", amy.getAsJsonObject("loginToken").get("loginToken").getAsString());
        return amy.getAsJsonObject("moneyBackBalance").get("pointBalance").getAsInt();
    }

    /**
     * Texts are read from the window's decor view, which holds every view of the screen.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Same for a dialog, whose views sit in their own window.
     */
    static View root(android.app.Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void filterShowsTheOffersOfTheCategoriesPicked() throws Exception {
        MainActivity activity = offersTab();
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        // the filter is built from the categories' answer, which can come after the offers'
        Screens.answered();
        // The filter icon opens BrandFilterFragment over the offers page.
        Screens.tap(offersTab.findViewById(R.id.ivFilter));
        BrandFilterFragment filter = Screens.waitFor(() -> Screens.find(activity, BrandFilterFragment.class));
        // Waits for the "Popular" entry to show before tapping it.
        Screens.tap(Screens.waitFor(() -> Screens.text(filter.getView(), "Popular")));
        // the offers of either category: Beauty's two and Gadgets' one
        Screens.tap(Screens.text(filter.getView(), "Beauty"));
        Screens.tap(Screens.text(filter.getView(), "Gadgets"));
        Screens.tap(filter.btnApply);
        // The filter has closed once "Apply" is no longer among the texts.
        List<String> texts = waitFor(offersTab, t -> t.contains("3 offers") && !t.contains("Apply"));
        // The coffee offer belongs to neither picked category, so it must be gone.
        assertTrue(texts.toString(), texts.contains("3 offers") && !texts.contains("HK$20 off coffee") && !texts.contains("Apply"));
    }

    @Test
    public void ecouponListOpensTheCouponDetail() throws Exception {
        signIn();
        // The e-coupon landing screen opens on its own, without MainActivity.
        Activity landing = open(EcouponLandingActivity.class, null);
        View screen = landing.getWindow().getDecorView();
        waitFor(screen, t -> t.contains("HK$20 off coffee"));
        RecyclerView list = landing.findViewById(R.id.rvEcoupon);
        // Taps the item view of the first coupon row, which opens its detail.
        Screens.tap(Screens.row(list, 0).findViewById(R.id.llItem));
        List<String> texts = waitFor(screen, t -> t.contains("HK$20 off a purchase of HK$100 or more."));
        assertTrue(texts.toString(), texts.contains("HK$20 off a purchase of HK$100 or more."));
    }

    /** The offers tab's search, with word submitted. */
    static View searchFor(String word) throws Exception {
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        waitFor(activity.findViewById(R.id.lvFragmentContainer4), t -> t.contains("Triple points on skincare"));
        Screens.tap(activity.findViewById(R.id.lvFragmentContainer4).findViewById(R.id.ivSearch));
        Activity search = open(EarnAndRedeemOfferSearch.class, shadowOf(activity).getNextStartedActivity());
        View screen = search.getWindow().getDecorView();
        // the hot searches show once the screen has loaded
        waitFor(screen, t -> t.contains("e-voucher"));
        SearchView box = search.findViewById(R.id.svSearch);
        // Focuses the query field before setQuery, whose second argument true submits the word.
        box.findViewById(R.id.search_src_text).requestFocus();
        box.setQuery(word, true);
        return screen;
    }

    @Test
    public void searchShowsTheMatchingOffers() throws Exception {
        View screen = searchFor("coffee");
        List<String> texts = waitFor(screen, t -> t.contains("HK$20 off coffee"));
        assertTrue(texts.toString(), texts.contains("HK$20 off coffee") && !texts.contains("Triple points on skincare"));
    }

    @Test
    public void searchForAnUnknownWordShowsNoOffers() throws Exception {
        View screen = searchFor("umbrella");
        List<String> texts = waitFor(screen, t -> t.contains("0 offers"));
        assertTrue(texts.toString(), texts.contains("0 offers") && !texts.contains("Triple points on skincare"));
    }

    @Test
    public void searchScreenIsRebuiltWithTheWordAfterASearch() throws Exception {
        searchFor("coffee");
        // turning the phone rebuilds the screen, which takes up the word searched for again
        Activity search = MyApplication.getInstance().currentActivity;
        search.recreate();
        // Runs the looper so recreate finishes before the new activity is read.
        Screens.idle();
        Activity rebuilt = MyApplication.getInstance().currentActivity;
        List<String> texts = waitFor(root(rebuilt), t -> t.contains("coffee"));
        // A different activity object must show the word.
        assertTrue(texts.toString(), rebuilt != search && texts.contains("coffee"));
    }

    @Test
    public void redeemNowSavesTheOfferAndShowsItsCode() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, null);
        Screens.tab(3);
        View offersTab = activity.findViewById(R.id.lvFragmentContainer4);
        waitFor(offersTab, t -> t.contains("Triple points on skincare"));
        Screens.tap(Screens.row(offersTab.findViewById(R.id.rvOffer), 0));
        // The first row here is the skincare offer, offer 5.
        FragmentActivity card = open(CardAcitivty.class, shadowOf(activity).getNextStartedActivity());
        waitFor(card.getWindow().getDecorView(), t -> t.contains("Triple points on skincare"));
        // Assumes the card fragment is the first fragment of the card.
        CardFragment cardFragment = (CardFragment) card.getSupportFragmentManager().getFragments().get(0);
        Screens.tap(cardFragment.ll_right_bottom_btn);
        // Either the dialog shows, or the card starts the redemption screen at once.
        Screens.waitFor(() -> Screens.find(card, CouponDialogFragment.class) != null || shadowOf(card).peekNextStartedActivity() != null);
        // An offer not yet in the wallet asks first: redeem now, which saves it, or later.
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponDialogFragment) {
                Screens.tap(((CouponDialogFragment) f).btn_1);
                // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
                // can still take it below.
                Screens.waitFor(() -> shadowOf(card).peekNextStartedActivity());
            }
        }
        // Redeeming saves offer 5 to the gateway's wallet.
        assertTrue(Screens.waitFor(() -> inWallet(5)));

        Activity redemption = open(RedeemptionActivity.class, shadowOf(card).getNextStartedActivity());
        List<String> texts = waitFor(redemption.getWindow().getDecorView(), t -> t.contains("Triple points on skincare"));
        assertTrue(texts.toString(), texts.contains("Health Store"));
        // The redemption screen names the shop and has drawn a QR code into iv_qrcode.
        assertTrue(((ImageView) redemption.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }
}
