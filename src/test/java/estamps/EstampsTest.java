/*
 * Exercises the e-stamp features end to end: the app's screens run under Robolectric and are
 * driven through the testing.Screens helpers, against a gateway started for this class alone whose
 * stored data the tests change, such as stamp counts. Each test starts logged out through
 * Screens.fresh and ends with Screens.closeScreens. Helpers such as cards, card, scan, share and
 * promotion walk the screens step by step, and either leave the screen they reach in the static
 * stamps field or return it. Expected numbers are read back from the gateway over plain HTTP with
 * call and callAs, so assertions compare the screen with the server's current state rather than
 * with fixed values. Pushes go through DeepLinkActivity and are then handed to the MainActivity
 * that is already running.
 */
package estamps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.asw.moneyback.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.DeepLinkActivity;
import com.telvovex.moneyback.activity.DratetecScanActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionMerchantsLandingFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreConfirmationFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreThankYouFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_Share_Activity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.BrandSortAToZObject;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.core.scanner.camera.CameraManager;
import app.dratetec.listing.DrateTecListingFragment;
import app.dratetec.listing.DrateTecQrFragment;
import app.dratetec.listing.DrateTecShareFragment;
import app.dratetec.listing.DrateTecShareFragment2;
import app.dratetec.listing.DrateTecShareSuccessFragment;
import app.dratetec.listing.DratetecDetailFragment;
import app.dratetec.listing.DratetecFragment;
import app.util2.AppState;
import app.util2.ThrottleGate;
import app.util2.Utils;
import moneyback.dratetec.history.DrateTecHistoryFragment;
import start.AppStart;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.find;
import static testing.Screens.main;
import static testing.Screens.nextStarted;
import static testing.Screens.open;
import static testing.Screens.root;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The e-stamps area through the app's own screens, against a gateway stand-in of its
 * own (the tests move the seeded members' stamps): amy logs in, the home's e-stamp quick link opens
 * her cards, and from there a card, a programme, the scanner, the transfer and the history; the
 * e-coupon's counter code; the bag promotion from its push, with its participating merchants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.estamps")
public class EstampsTest {

    /**
     * Keeps any gateway.url that another class set, so that otherGateway can put it back after
     * this class.
     */
    static String before;

    @BeforeClass
    public static void gateway() {
        before = System.getProperty("gateway.url");
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @AfterClass
    public static void otherGateway() {
        // A null earlier value means no property was set, and System.setProperty rejects a null
        // value, so the property is cleared instead.
        if (before == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", before);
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

    /** The system's side of the activities' lifecycle. */
    static Instrumentation system() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /**
     * Static so that the helpers and the tests share the e-stamp screen reached last; each test
     * sets it again through cards or push before using it.
     */
    static MB_drateTec_activity stamps;

    /** amy's e-stamp cards, from the home's e-stamp quick link. */
    static MB_drateTec_activity cards() throws Exception {
        // Logs in through the app's own screens and moves to the home tab before the quick link is
        // looked for.
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        homeTab();
        // Reset to 0 before the tile tap, so that a call time kept from an earlier test has no
        // bearing on it.
        ThrottleGate.lastCallTime = 0;
        // the home's answers lay its tiles out anew: the tile is taken once they are in
        Screens.answered();
        // waitFor retries until a view showing that text exists, and tap then gets the view it
        // returns.
        tap(waitFor(() -> text(root(main), "Dratetec")));
        // The tile starts its screen with an intent that is only recorded, so the intent is opened
        // by hand and cast.
        stamps = (MB_drateTec_activity) open(nextStarted());
        assertNotNull(waitFor(() -> text(root(stamps), "Health Store e-stamps")));
        // the stamp counts come in an answer of their own: it re-lays the cards out, and a card's share needs them
        Screens.answered();
        return stamps;
    }

    static void homeTab() throws InterruptedException {
        Screens.tab(0);
        Screens.idle();
    }

    static DratetecFragment list() {
        return find(stamps, DratetecFragment.class);
    }

    /** The card of the first programme (Health Store), from its tile on the cards page. */
    static DratetecDetailFragment card() throws Exception {
        // Tapping cv_click on the first tile opens the card; waiting for its title as well makes
        // sure the card has bound its data, not only been attached.
        tap(list().detailRecyclerView.getChildAt(0).findViewById(R.id.cv_click));
        DratetecDetailFragment card = waitFor(() -> find(stamps, DratetecDetailFragment.class));
        assertNotNull(card);
        assertTrue(waitFor(() -> card.titleText.getText().toString().equals("Health Store e-stamps")));
        return card;
    }

    /** What the stand-in keeps for a member: the logged-in one (amy) with the app's own login. */
    static JsonObject callAs(String email, String password, String path, String form) throws Exception {
        // Only for the member the app is logged in as, the stored ID and token are reused and the
        // password is ignored, which is why callers pass an empty string; any other member is
        // logged in on the gateway first, with @ encoded as %40.
        String mbid = Utils.getMbid(), token = Utils.getToken();
        if (!email.equals("amy@example.com")) {
            JsonObject login = call("member/login2", null, null, "email=" + email.replace("@", "%40") + "&password=" + password)
                    .getAsJsonObject("data");
            mbid = login.getAsJsonObject("userProfile").get("moneyBackId").getAsString();
            token = login.getAsJsonObject("loginToken").get("loginToken").getAsString();
        }
        return call(path, mbid, token, form);
    }

    /**
     * POSTs an already encoded form to the loyalty_app_api path and adds the mbid and token
     * headers only when mbid is given, so the login call sends neither; the body is parsed as one
     * JSON object.
     */
    static JsonObject call(String path, String mbid, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url") + "/loyalty_app_api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (mbid != null) {
            c.setRequestProperty("mbid", mbid);
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A member's stamps of a programme (0: Health Store, 1: the Coffee Corner bag) on the stand-in. */
    static int stampsOf(String email, String password, int programme) throws Exception {
        // programme indexes the data array of dratetec/list2 in the order the gateway returns it,
        // and an index past its end throws.
        JsonElement p = callAs(email, password, "dratetec/list2", "").getAsJsonArray("data").get(programme);
        return p.getAsJsonObject().get("stampsOfUser").getAsInt();
    }

    @Test
    public void myEstampCardsFromTheHomeQuickLink() throws Exception {
        cards();
        assertEquals("" + stampsOf("amy@example.com", "", 0), ((android.widget.TextView) list().detailRecyclerView.getChildAt(0)
                .findViewById(R.id.tvNo)).getText().toString());
    }

    @Test
    public void oneCardShowsItsStamps() throws Exception {
        cards();
        DratetecDetailFragment card = card();
        assertEquals("" + stampsOf("amy@example.com", "", 0), card.totalCount.getText().toString());
    }

    /** The camera frame (NV21: its luminance first) of a picture of a QR code holding text, in the middle. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The code is drawn as a 200 by 200 block centred in the frame, so both width and height
        // must be at least 200.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds a full-size luminance plane followed by chroma at a quarter of the size,
        // hence width * height * 3 / 2 bytes; for example, 640x480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 0xff is white in luminance; only the first width * height bytes are written below, so
        // the chroma part keeps this fill.
        Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // The pixel is at row height / 2 - 100 + y and column width / 2 - 100 + x, so in a
                // 640x480 frame the code's top-left module lands at row 140, column 220; dark
                // modules are 0 and light ones 0xff.
                frame[(height / 2 - 100 + y) * width + width / 2 - 100 + x] = qr.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        return frame;
    }

    /**
     * Kept so that a test can hand the scanner's result back to the cards page with the same
     * request intent.
     */
    static Intent scanIntent;

    /** The cards page's scan button opens the scanner, whose camera shows a picture of a QR holding text. */
    static DratetecScanActivity scan(String text) throws Exception {
        // Camera permission is granted first, and earlier recorded intents are cleared, so
        // nextStarted returns the scanner's intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(list().rightButton2);
        scanIntent = nextStarted();
        DratetecScanActivity scan = (DratetecScanActivity) open(scanIntent);
        MoneyBackCardScanFragment scanner = waitFor(() -> find(scan, MoneyBackCardScanFragment.class));
        SurfaceView surface = scanner.contentView.findViewById(R.id.preview_view);
        // Robolectric's surface is never created on its own, so each registered callback is told
        // about it by hand.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // the device's camera, as the scanner opened it
        Field f = CameraManager.class.getDeclaredField("camera");
        // The camera field is private, hence the reflection; the frame is then built at the
        // preview size the camera is set to.
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Hands the frame to the preview callback as if the camera had captured it.
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        return scan;
    }

    @Test
    public void scanningAnEstampQrAddsItsStamps() throws Exception {
        cards();
        // The expected count is read before the scan: this code is expected to add 2 stamps to the
        // first programme.
        String after = "" + (stampsOf("amy@example.com", "", 0) + 2);
        DratetecScanActivity scan = scan("https://www.moneyback.example/estamp?P=ESTAMP-AMY-1");
        // The scanner finishing is taken as the sign that the code was accepted; its result is
        // then passed back to the cards page by hand.
        assertTrue("the stamps are added", waitFor(scan::isFinishing));
        // back on the cards page, which opens the card the stamps went to
        shadowOf(stamps).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        DratetecDetailFragment card = waitFor(() -> find(stamps, DratetecDetailFragment.class));
        assertNotNull(card);
        assertTrue(waitFor(() -> card.titleText.getText().toString().equals("Health Store e-stamps")));
        // the card counts the stamps of the list it was opened with: a pull refreshes them
        card.new RefreshListener().onRefresh();
        assertTrue(waitFor(() -> card.totalCount.getText().toString().equals(after)));
    }

    @Test
    public void aProgrammeShowsItsRewards() throws Exception {
        cards();
        // rl_main on the first tile opens the programme's rewards, while cv_click opens the card.
        tap(list().detailRecyclerView.getChildAt(0).findViewById(R.id.rl_main));
        assertNotNull(waitFor(() -> find(stamps, DrateTecListingFragment.class)));
        assertNotNull(waitFor(() -> text(root(stamps), "Free vitamin C")));
        assertNotNull(text(root(stamps), "HK$50 voucher"));
    }

    @Test
    public void aBagRewardIsRedeemedAtAChosenStore() throws Exception {
        DratetecPromotionActivity promo = promotion();
        // The second programme's count on the gateway, which the 3-stamp reward is checked against
        // at the end.
        int held = stampsOf("amy@example.com", "", 1);
        assertTrue(waitFor(() -> promo.tvASWeStampCount.getText().toString().equals("" + held)));
        tap(promo.findViewById(R.id.rlEarnedDratetecLayout));
        assertNotNull(waitFor(() -> find(promo, DrateTecListingFragment.class)));
        assertNotNull(waitFor(() -> text(root(promo), "Free latte")));
        // the page's answers lay its rewards out anew: a reward is taken once they are in
        Screens.answered();
        // The first reward's redeem button, taken only once the rewards have been laid out again.
        tap(((RecyclerView) promo.findViewById(R.id.rvWatsbagRedemptionProducts)).getChildAt(0).findViewById(R.id.btnRedeem));
        assertNotNull(waitFor(() -> find(promo, ProductRedemptionSelectStoreFragment.class)));
        // the page's answers lay its stores out anew: a store is taken once they are in
        Screens.answered();
        tap(waitFor(() -> text(root(promo), "Health Store Central")));
        ProductRedemptionSelectStoreConfirmationFragment confirm = waitFor(() -> find(promo, ProductRedemptionSelectStoreConfirmationFragment.class));
        assertEquals("Free latte", confirm.tvProduct.getText().toString());
        tap(confirm.getView().findViewById(R.id.btnConfirm));
        assertNotNull(waitFor(() -> find(promo, ProductRedemptionSelectStoreThankYouFragment.class)));
        // Read from the gateway and not from the screen: the redemption must have lowered the
        // stored count by exactly 3.
        assertEquals("the latte's 3 stamps are used", held - 3, stampsOf("amy@example.com", "", 1));
    }

    /** With location on but no fix yet, the stores show no distance (none from 0,0) and keep the stand-in's order. */
    @Test
    public void storesBeforeTheFirstLocationFixShowNoDistance() throws Exception {
        DratetecPromotionActivity promo = promotion();
        int held = stampsOf("amy@example.com", "", 1);
        assertTrue(waitFor(() -> promo.tvASWeStampCount.getText().toString().equals("" + held)));
        // location is turned on once the page is in: no fix has come yet when the stores do
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS is enabled only now that the page is in, no fix is set, and
        // AppState.backgroundLocation is cleared, so no earlier location is known either.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppState.backgroundLocation = null;
        tap(promo.findViewById(R.id.rlEarnedDratetecLayout));
        assertNotNull(waitFor(() -> text(root(promo), "Free latte")));
        Screens.answered();
        tap(((RecyclerView) promo.findViewById(R.id.rvWatsbagRedemptionProducts)).getChildAt(0).findViewById(R.id.btnRedeem));
        ProductRedemptionSelectStoreFragment select = waitFor(() -> find(promo, ProductRedemptionSelectStoreFragment.class));
        assertNotNull(select);
        Screens.answered();
        assertNotNull(waitFor(() -> text(root(promo), "Health Store Central")));
        // Each entry is the distance text, a space and the store name, in the same form as the
        // expected strings built below.
        List<String> firstTwo = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = select.rvContent.getChildAt(i);
            firstTwo.add(((android.widget.TextView) row.findViewById(R.id.tvDistance)).getText() + " "
                    + ((android.widget.TextView) row.findViewById(R.id.tvStoreName)).getText());
        }
        // A dash before the metre unit string is how an unknown distance is expected to show.
        String none = "- " + promo.getString(R.string.store_locator_distance_m);
        assertEquals(Arrays.asList(none + " Health Store Central", none + " Health Store Tsim Sha Tsui"), firstTwo);
    }

    @Test
    public void anEcouponShowsItsCodeAtTheCounter() throws Exception {
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        // MyAccountMainFragment is waited for on tab 1 before its ECOUPON quick link is used.
        Screens.tab(1);
        Screens.shown(MyAccountMainFragment.class);
        Screens.quickLink("ECOUPON");
        FragmentActivity coupons = (FragmentActivity) open(nextStarted());
        waitFor(() -> text(root(coupons), "HK$20 off coffee"));
        // the page's answers lay its coupons out anew: a coupon is taken once they are in
        Screens.answered();
        tap(((RecyclerView) coupons.findViewById(R.id.rvEcoupon)).getChildAt(0).findViewById(R.id.llItem));
        assertNotNull("the coupon", waitFor(() -> text(root(coupons), "HK$20 off a purchase of HK$100 or more.")));
        tap(coupons.findViewById(R.id.btnReddem));
        DrateTecQrFragment qr = waitFor(() -> find(coupons, DrateTecQrFragment.class));
        assertNotNull(qr);
        assertEquals("C20OFF", qr.tvCode.getText().toString());
        // The member number is compared as a fixed string after a number sign, not read back from
        // the gateway.
        assertEquals("#8000000001", qr.txtMoneybackID.getText().toString());
    }

    /** The dialog of screen a that shows text. */
    static View dialogOf(FragmentActivity a, String text) throws InterruptedException {
        // Looks only at DialogFragments of a whose dialog is showing and returns the decor view of
        // the first one containing text, or null, so that waitFor tries again.
        return waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing() && text(d.getWindow().getDecorView(), text) != null) {
                    return d.getWindow().getDecorView();
                }
            }
            return null;
        });
    }

    /** From amy's Health Store card: share, a preset amount (the button's number: 1 to 4), the receiver, the password. */
    static MB_drateTec_Share_Activity share(int preset, String receiver, String password) throws Exception {
        cards();
        DratetecDetailFragment card = card();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(card.r1Btn);
        MB_drateTec_Share_Activity share = (MB_drateTec_Share_Activity) open(nextStarted());
        DrateTecShareFragment2 amount = waitFor(() -> find(share, DrateTecShareFragment2.class));
        // preset picks one of the four buttons through index preset - 1; any value outside 1 to 4
        // throws ArrayIndexOutOfBoundsException.
        tap(new View[] {amount.btnPoint1, amount.btnPoint2, amount.btnPoint3, amount.btnPoint4}[preset - 1]);
        tap(amount.btnShareDratetec);
        // With receiver null the flow stops after the amount step, for tests in which the amount
        // is refused.
        DrateTecShareFragment to = receiver == null ? null : waitFor(() -> find(share, DrateTecShareFragment.class));
        if (to != null) {
            to.idInput.setText(receiver);
            tap(to.shareButton);
            // Waits for the security prompt, types the password and confirms it with the prompt's
            // extra button.
            View pin = dialogOf(share, share.getString(R.string.general_security_popup_msg));
            ((EditText) pin.findViewById(R.id.edtDialogInput)).setText(password);
            tap(pin.findViewById(R.id.btnDialogExtra));
        }
        return share;
    }

    @Test
    public void sharingStampsMovesThemToTheFriend() throws Exception {
        // The receiver's count is read before the share, so the check afterwards is relative to
        // it.
        int ben = stampsOf("ben@example.com", "Passw0rd2", 0);
        // Preset 2 is expected to move 2 stamps, and the password given is the sender's own.
        MB_drateTec_Share_Activity share = share(2, "ben@example.com", "Passw0rd1");
        assertNotNull(waitFor(() -> find(share, DrateTecShareSuccessFragment.class)));
        assertEquals(ben + 2, stampsOf("ben@example.com", "Passw0rd2", 0));
        // both histories show it
        assertTrue(callAs("amy@example.com", "", "dratetec/transactionHistory", "drateTecId=1").getAsJsonObject("data")
                .get("out").toString().contains("8000000002"));
        // The receiver's history is read with the receiver's own login through callAs, and it must
        // name the sender's number under in.
        assertTrue(callAs("ben@example.com", "Passw0rd2", "dratetec/transactionHistory", "drateTecId=1").getAsJsonObject("data")
                .get("in").toString().contains("8000000001"));
    }

    /** Native graphics measure and wrap texts as a device does (the card number beside its label is 0 px wide). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHistoryShowsStampsReceived() throws Exception {
        // The other member sends one stamp over the gateway before the app loads, so the history
        // has a received entry to show.
        callAs("ben@example.com", "Passw0rd2", "dratetec/transfer", "type=E&email=amy%40example.com&dratetecId=1&amount=1&password=Passw0rd2");
        cards();
        // rightButton1 opens the history, while rightButton2 opens the scanner in scan.
        tap(list().rightButton1);
        assertNotNull(waitFor(() -> find(stamps, DrateTecHistoryFragment.class)));
        assertNotNull("from ben", waitFor(() -> text(root(stamps), "8000000002")));
        assertNotNull(text(root(stamps), stamps.getString(R.string.e_stamp_transaction_history_transfer)));
    }

    @Test
    public void theHistoryFilterNamesEachProgrammeOnceAfterARefresh() throws Exception {
        cards();
        // a pull to refresh loads the cards anew
        list().new RefreshListener().onRefresh();
        // The reloaded cards are waited for, and the filter must then list each of the two
        // programmes once, not once per load.
        Screens.answered();
        tap(list().rightButton1);
        DrateTecHistoryFragment history = waitFor(() -> find(stamps, DrateTecHistoryFragment.class));
        assertNotNull(history);
        tap(history.filterButton);
        RecyclerView programmes = history.filterContent;
        // Waits until the filter list has rows before they are counted.
        assertNotNull(waitFor(() -> programmes.getChildCount() > 0 ? programmes : null));
        assertEquals("Health Store and Coffee Corner", 2, programmes.getChildCount());
    }

    /** A push of actionType and action, as the running app takes it: the screen that it starts. */
    static Activity push(String actionType, String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // DeepLinkActivity is opened with the push extras, and the intent it starts is handed on
        // to the running MainActivity below.
        open(new Intent(app, DeepLinkActivity.class).putExtra("isPush", true).putExtra("actionType", actionType).putExtra("action", action));
        Intent again = nextStarted();
        // MainActivity is single-task: the running one takes the push
        system().callActivityOnPause(main);
        // Pause, then the new intent, then resume, the order in which a running activity receives
        // an intent; the screen MainActivity then starts is opened and returned.
        system().callActivityOnNewIntent(main, again);
        system().callActivityOnResume(main);
        return open(nextStarted());
    }

    static DratetecPromotionActivity promotion() throws Exception {
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        // WATSBAG_DRATETEC with a null action is the push that opens the promotion page.
        return (DratetecPromotionActivity) push("WATSBAG_DRATETEC", null);
    }

    @Test
    public void thePromotionPageShowsTheBagProgramme() throws Exception {
        DratetecPromotionActivity promo = promotion();
        String earned = "" + stampsOf("amy@example.com", "", 1);
        // isShown is checked as well, so a count set on a hidden view does not pass.
        assertTrue(waitFor(() -> promo.tvASWeStampCount.isShown() && promo.tvASWeStampCount.getText().toString().equals(earned)));
        // the featured offer comes in its own answer, which can come after the stamps'
        assertNotNull("its featured offer", waitFor(() -> text(root(promo), "HK$20 off coffee")));
    }

    @Test
    public void thePromotionsMerchantsAreTheBagBrands() throws Exception {
        DratetecPromotionActivity promo = promotion();
        tap(waitFor(() -> promo.findViewById(R.id.llViewAllParticipatingMerchants)));
        DratetecPromotionMerchantsLandingFragment merchants = waitFor(() -> find(promo, DratetecPromotionMerchantsLandingFragment.class));
        assertNotNull(merchants);
        // the brands by letter, each a logo tile: the bag programme's two, not the others
        assertTrue(waitFor(() -> AppStart.visibleTexts(merchants.getView()).equals(Arrays.asList("C", "H"))));
        List<String> brands = new ArrayList<>();
        // sortedBrands groups the brands by letter; flattened in that order they must be exactly
        // the bag programme's two.
        for (BrandSortAToZObject letter : merchants.sortedBrands) {
            for (EarnAndRedeemGridViewItem brand : letter.getGridViewItem()) {
                brands.add(brand.getName());
            }
        }
        assertEquals(Arrays.asList("Coffee Corner", "Health Store"), brands);
    }

    @Test
    public void theMerchantsLetterTipShowsWhileTheSideBarIsHeld() throws Exception {
        DratetecPromotionActivity promo = promotion();
        tap(waitFor(() -> promo.findViewById(R.id.llViewAllParticipatingMerchants)));
        DratetecPromotionMerchantsLandingFragment merchants = waitFor(() -> find(promo, DratetecPromotionMerchantsLandingFragment.class));
        waitFor(() -> merchants.sortedBrands != null && !merchants.sortedBrands.isEmpty());
        // A down event at (1,1) with no up yet: the letter tip must be visible while it is held.
        merchants.sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.idle();
        assertEquals("held", View.VISIBLE, merchants.tvLetter.getVisibility());
        merchants.sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // After the up event the main looper is moved on 300 ms, so a delayed hide has time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("let go", View.GONE, merchants.tvLetter.getVisibility());
    }

    @Test
    public void aProgrammePushOpensThatProgramme() throws Exception {
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        // DRATETEC_PROGRAM with action 1 must open the rewards listing directly, without going
        // through the cards page.
        stamps = (MB_drateTec_activity) push("DRATETEC_PROGRAM", "1");
        assertNotNull(waitFor(() -> find(stamps, DrateTecListingFragment.class)));
    }

    @Test
    public void aTransferPushOpensThatCard() throws Exception {
        Screens.loggedIn("amy@example.com", "Passw0rd1");
        stamps = (MB_drateTec_activity) push("DRATETEC_TRANSFER", "1");
        DratetecDetailFragment card = waitFor(() -> find(stamps, DratetecDetailFragment.class));
        assertNotNull(card);
        assertTrue(waitFor(() -> card.titleText.getText().toString().equals("Health Store e-stamps")));
    }

    /** The alert (GeneralAlert) on top that shows text. */
    static Dialog alert(String text) throws InterruptedException {
        return waitFor(() -> {
            // Only the latest dialog is checked, so an older dialog that still shows the text does
            // not count.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && text(d.getWindow().getDecorView(), text) != null ? d : null;
        });
    }

    @Test
    public void aQrWithoutAnEstampCodeIsRefusedByTheScanner() throws Exception {
        cards();
        // The URL carries no P parameter, so the app must refuse it, and the gateway count must
        // stay the same.
        int before = stampsOf("amy@example.com", "", 0);
        DratetecScanActivity scan = scan("https://www.moneyback.example/estamp");
        assertNotNull(alert(scan.getString(R.string.dratetec_alert_invalid_dratetec_code)));
        assertEquals(before, stampsOf("amy@example.com", "", 0));
    }

    @Test
    public void aCodeThatIsNotValidIsRefusedByTheStandIn() throws Exception {
        cards();
        DratetecScanActivity scan = scan("https://www.moneyback.example/estamp?P=NO-SUCH-CODE");
        assertNotNull(alert("This e-stamp code is not valid."));
        // After the gateway refuses the code the scanner stays open, unlike after an accepted
        // scan.
        assertFalse("no card opens", scan.isFinishing());
    }

    @Test
    public void aWrongPasswordMovesNoStampsAndOffersARetry() throws Exception {
        int ben = stampsOf("ben@example.com", "Passw0rd2", 0);
        MB_drateTec_Share_Activity share = share(2, "ben@example.com", "wrong");
        // A wrong password must bring up the retry prompt and leave the receiver's count on the
        // gateway unchanged.
        assertNotNull(dialogOf(share, share.getString(R.string.general_retry_popup_title)));
        assertEquals(ben, stampsOf("ben@example.com", "Passw0rd2", 0));
    }

    @Test
    public void moreStampsThanHeldAreStoppedBeforeTheReceiverStep() throws Exception {
        // the largest preset, 10, is more than amy holds
        MB_drateTec_Share_Activity share = share(4, null, null);
        // Preset 4 must be refused at the amount step, so the receiver step never appears.
        assertNotNull(dialogOf(share, share.getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_1)));
        assertNull(find(share, DrateTecShareFragment.class));
    }
}
