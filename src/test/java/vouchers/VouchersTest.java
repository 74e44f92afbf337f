package vouchers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovex.moneyback.Service.MB_PedometerService;
import com.telvovex.moneyback.activity.DeepLinkActivity;
import com.telvovex.moneyback.fragment.dranoTo.Common.MB_dranoTo_TnC_Fragment;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.dranoTo.Page1.MB_dranoTo_Page_1_Fragment;
import com.telvovex.moneyback.fragment.dranoTo.Page2.MB_dranoTo_Page_2_Fragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.others.MB_WebViewFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationMainFragment;
import com.telvovex.moneyback.fragment.pedometer.MB_DonatePointFragment;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Intro_Page_Fragment;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Loading_Page_Fragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.ApiEndpoints;
import app.dranoto.DranoToItemFragment;
import app.dranoto.addvoucher.AddVoucherDialog;
import app.dranoto.addvoucher.DranoToShareFragment;
import app.dranoto.fragment.ExpiredVoucherFragment;
import app.dranoto.fragment.ShareHistoryFragment;
import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import dranoto.list.adapter.DranoToListAdapter;
import app.util2.ThrottleGate;
import app.util2.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.*;

/**
 * The e-voucher and pedometer jobs through the app's own screens, against the gateway
 * stand-in: a member logs in from the My Account tab and opens the e-vouchers from its quick link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.vouchers")
public class VouchersTest {

    static String before;

    /**
     * Each test a stand-in of its own, as they add, use and move the seeded members' vouchers and
     * steps: started before the test's application is, which builds its ApiClient on it.
     */
    static void newGateway() {
        System.setProperty("gateway.url", "http://127.0.0.1:" + gateway.Gateway.start(0));
    }

    @BeforeClass
    public static void firstGateway() {
        before = System.getProperty("gateway.url");
        newGateway();
    }

    @AfterClass
    public static void otherGateway() {
        if (before == null) {
            System.clearProperty("gateway.url");
        } else {
            System.setProperty("gateway.url", before);
        }
    }

    @Before
    public void start() {
        fresh();
    }

    static ActivityController<MB_dranoTo_Activity> screen;

    /** The voucher screen closes as the system would close it, so its pages stop listening for broadcasts. */
    static void closeVouchers() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
        closeScreens();
    }

    @After
    public void end() {
        closeVouchers();
        newGateway();
    }

    /** Taps the My Account quick link with key, from the My Account tab. */
    static void quickLink(String key) throws Exception {
        tab(1);
        testing.Screens.quickLink(key);
    }

    /** The e-voucher screen from the My Account quick link, once it lists the member's stores. */
    static MB_dranoTo_Page_1_Fragment vouchers(String email, String password) throws Exception {
        loggedIn(email, password);
        quickLink("DRANOTO");
        Intent opened = nextStarted();
        assertEquals(MB_dranoTo_Activity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(MB_dranoTo_Activity.class, opened).setup();
        MB_dranoTo_Page_1_Fragment page = waitFor(() -> find(screen.get(), MB_dranoTo_Page_1_Fragment.class));
        assertNotNull(page);
        assertNotNull("the list answered", waitFor(() -> page.eventData));
        // the page's answers lay its stores out anew: a store is taken once they are in
        answered();
        return page;
    }

    @Test
    public void myVouchersByStore() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        assertEquals(2, page.adapter.getItemCount());
        View root = page.getView();
        assertNotNull(text(root, page.getString(R.string.e_voucher_page_1_total_voucher, "3")));
        assertNotNull(text(root, "Health Store"));
    }

    @Test
    public void useAVoucherShowsItsCodeAndCountdown() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        Activity screen = page.getActivity();
        MB_dranoTo_Page_2_Fragment store = firstStore(page);
        tap(waitFor(() -> store.rv_dranoto.findViewHolderForAdapterPosition(0)).itemView);
        DranoToItemFragment card = waitFor(() -> find(screen, DranoToItemFragment.class));
        assertNotNull(card);
        assertNotNull(waitFor(() -> card.qrImage.getDrawable()));
        String countdown = card.getString(R.string.e_voucher_page_3_item_qr_text_part_2);
        assertNotNull(waitFor(() -> text(card.getView(), countdown)));
        // the card turns over to its terms
        tap(card.infoIcon);
        assertTrue(waitFor(card.tncText::isShown));
        assertEquals("Use at any Health Store.", card.tncText.getText().toString().trim());
    }

    @Test
    public void addAVoucherByItsCode() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        Activity screen = page.getActivity();
        tap(page.fab_add);
        AddVoucherDialog add = waitFor(() -> find(screen, AddVoucherDialog.class));
        add.activationTokenField.setText("EV-GIFT-2X50");
        add.verificationCodeField.setText("2050");
        tap(add.bindButton);
        assertNotNull(waitFor(() -> text(add.getView(), add.getString(R.string.e_voucher_add_voucher_header, "2"))));
        tap(add.doneButton);
        assertNotNull(waitFor(() -> text(page.getView(), page.getString(R.string.e_voucher_page_1_total_voucher, "5"))));
    }

    /** The first store's page, from the e-voucher screen. */
    static MB_dranoTo_Page_2_Fragment firstStore(MB_dranoTo_Page_1_Fragment page) throws Exception {
        tap(waitFor(() -> page.rv_dranoto.findViewHolderForAdapterPosition(0)).itemView);
        MB_dranoTo_Page_2_Fragment store = waitFor(() -> find(page.getActivity(), MB_dranoTo_Page_2_Fragment.class));
        assertNotNull(store);
        // the page shows the vouchers it was handed, then the ones it asks the stand-in for, with the day's transfer limit
        assertTrue(waitFor(() -> ((DranoToListAdapter) store.adapter).totalAmount > 0));
        // its answers lay its vouchers out anew: a voucher is taken once they are in
        answered();
        return store;
    }

    /** Picks the store's first voucher in selection mode and sends it to receiver with password. */
    static DranoToShareFragment transfer(MB_dranoTo_Page_2_Fragment store, String receiver, String password) throws Exception {
        tap(store.btn_right_1);
        RecyclerView.ViewHolder voucher = waitFor(() -> store.rv_dranoto.findViewHolderForAdapterPosition(0) != null
                && store.rv_dranoto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_tick).isShown()
                ? store.rv_dranoto.findViewHolderForAdapterPosition(0) : null);
        tap(voucher.itemView);
        assertTrue("a voucher is picked", waitFor(store.rl_transfer_friend::hasOnClickListeners));
        tap(store.rl_transfer_friend);
        DranoToShareFragment share = waitFor(() -> find(store.getActivity(), DranoToShareFragment.class));
        assertNotNull(share);
        share.emailOrPhoneInput.setText(receiver);
        tap(share.shareButton);
        assertTrue("the password prompt", waitFor(() -> share.inputDialog != null && share.inputDialog.getDialog() != null
                && share.inputDialog.getDialog().isShowing()));
        share.inputDialog.edtDialogInput.setText(password);
        tap(share.inputDialog.getDialog().findViewById(R.id.btnDialogExtra));
        return share;
    }

    @Test
    public void transferAVoucherToAFriend() throws Exception {
        DranoToShareFragment share = transfer(firstStore(vouchers("amy@example.com", "Passw0rd1")), "ben@example.com", "Passw0rd1");
        assertNotNull(waitFor(() -> text(share.getView(), share.getString(R.string.e_voucher_share_success_share))));
        assertNotNull(text(share.shareItemLayout, "x 1"));
    }

    /** The voucher history from the e-voucher screen, on its received (0) or sent (1) tab, once it lists something. */
    static RecyclerView history(MB_dranoTo_Page_1_Fragment page, int tab) throws Exception {
        tap(page.btn_right_1);
        ShareHistoryFragment history = waitFor(() -> find(page.getActivity(), ShareHistoryFragment.class));
        assertNotNull(history);
        tap(history.tabs.getTabAt(tab).view);
        RecyclerView list = tab == 0 ? history.inHistoryList : history.outHistoryList;
        // the history's answers lay its lists out anew: a record is taken once they are in
        answered();
        assertNotNull(waitFor(() -> list.isShown() ? list.findViewHolderForAdapterPosition(0) : null));
        return list;
    }

    @Test
    public void aTransferShowsInBothHistories() throws Exception {
        MB_dranoTo_Page_1_Fragment amy = vouchers("amy@example.com", "Passw0rd1");
        String sentType = amy.getString(R.string.e_voucher_transaction_type_share);
        String receivedType = amy.getString(R.string.e_voucher_transaction_type_received);
        MB_dranoTo_Page_2_Fragment store = firstStore(amy);
        DranoToShareFragment share = transfer(store, "ben@example.com", "Passw0rd1");
        assertNotNull(waitFor(() -> text(share.getView(), share.getString(R.string.e_voucher_share_success_share))));
        tap(share.shareButton);
        // back on the store's page, still selecting: the first back ends the selection, the second leaves
        tap(store.btn_left);
        tap(store.btn_left);
        View sent = history(waitFor(() -> find(amy.getActivity(), MB_dranoTo_Page_1_Fragment.class)), 1)
                .findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(text(sent, sentType));
        assertNotNull(text(sent, "8000000002"));
        closeVouchers();
        fresh();
        View received = history(vouchers("ben@example.com", "Passw0rd2"), 0).findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(text(received, receivedType));
        assertNotNull(text(received, "8000000001"));
    }

    @Test
    public void expiredVouchersFromTheEmptyList() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("chloe@example.com", "Passw0rd3");
        assertEquals(0, page.adapter.getItemCount());
        tap(page.ll_null_expired_dranoto);
        ExpiredVoucherFragment expired = waitFor(() -> find(page.getActivity(), ExpiredVoucherFragment.class));
        assertNotNull(expired);
        // the page's answers lay its list out anew: a voucher is taken once they are in
        answered();
        assertNotNull(text(expired.getView(), page.getString(R.string.e_voucher_page_1_total_voucher, "1")));
        View row = waitFor(() -> expired.recyclerView.findViewHolderForAdapterPosition(0)).itemView;
        assertNotNull(text(row, page.getString(R.string.e_voucher_expired_voucher_item_status)));
        assertNotNull(text(row, "100"));
    }

    /** The step challenge from the account's Share and Do Good page: its step tile. */
    static void stepTile() throws Exception {
        quickLink("SHARE_AND_DO_GOOD");
        PointDonationMainFragment donation = shown(PointDonationMainFragment.class);
        // the page's answers lay its tiles out anew: a tile is taken once they are in
        answered();
        RecyclerView.ViewHolder tile = waitFor(() -> AppState.isPollingActive && donation.adapter != null
                ? donation.rvPointDonate.findViewHolderForAdapterPosition(1) : null);
        assertNotNull("the step tile", tile);
        tap(tile.itemView.findViewById(R.id.piv_pic));
    }

    @Test
    public void joinTheStepChallengeWithACharity() throws Exception {
        loggedIn("amy@example.com", "Passw0rd1");
        stepTile();
        MB_Pedometer_Intro_Page_Fragment intro = shown(MB_Pedometer_Intro_Page_Fragment.class);
        assertNotNull(waitFor(() -> text(intro.getView(), "Walk 8,000 steps a day")));
        tap(intro.tv_tnc);
        MB_WebViewFragment terms = shown(MB_WebViewFragment.class);
        assertNotNull(text(terms.getView(), "One entry per member."));
        main.onBackPressed();
        tap(shown(MB_Pedometer_Intro_Page_Fragment.class).btn_accept);
        MB_DonatePointFragment charities = shown(MB_DonatePointFragment.class);
        // the page's answers lay its charities out anew: a charity is taken once they are in
        answered();
        RecyclerView.ViewHolder charity = waitFor(() -> charities.rv_brand.findViewHolderForAdapterPosition(1));
        assertNotNull(charity);
        tap(charity.itemView.findViewById(R.id.siv_picture));
        tap(charities.tv_donate);
        shown(MB_Pedometer_Loading_Page_Fragment.class);
        assertEquals("Walk for Trees", pedometer("getUserConfig").get("donationName").getAsString());
    }

    /** The phone's step counter (counting since boot), which the fitness stand-in records from. */
    static Sensor stepCounter() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        return counter;
    }

    /** The member walks: the step counter reads each count in turn. */
    static void walk(Sensor counter, int... counts) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int count : counts) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {count}).build());
        }
    }

    @Test
    public void trackMyStepsShareThemAndEndTheChallenge() throws Exception {
        Sensor counter = stepCounter();
        loggedIn("ben@example.com", "Passw0rd2");
        stepTile();
        MB_Pedometer_Loading_Page_Fragment steps = shown(MB_Pedometer_Loading_Page_Fragment.class);
        waitFor(() -> Hawk.get("campaign_start_date") != null);
        walk(counter, 5000, 6200, 7345);
        // pulls the page down to refresh it
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(steps.srl_refresh_wv)).onRefresh();
        // the pull sends the steps to the stand-in: the share asks for them once that is answered
        answered();
        Intent app = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(app, messenger);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(steps.btn_share);
        Intent chooser = nextStarted();
        assertNotNull(chooser);
        String text = String.valueOf(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.contains("2345 steps") && text.contains("mbid=8000000002"));
        // the campaign page's end button leads to its end-challenge address
        String end = steps.wv_step_counter.getUrl() + "?endChallenge=true";
        steps.wv_step_counter.loadUrl(end);
        shadowOf(steps.wv_step_counter).getWebViewClient().onPageFinished(steps.wv_step_counter, end);
        assertTrue(waitFor(() -> Hawk.get("pedometer_tnc") == null));
        assertTrue(pedometer("getUserConfig").get("joinAt").isJsonNull());
    }

    /** A pedometer push, tapped: DeepLinkActivity hands it to MainActivity, which syncs the steps. */
    static void pedometerPush() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)
                .putExtra("isPush", true).putExtra("actionType", "PEDOMETER");
        open(push);
        open(nextStarted());
    }

    /** What the stand-in keeps of the member's challenge: the data of that pedometer call, made with the app's login. */
    static JsonObject pedometer(String call) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("gateway.url")
                + "/loyalty_app_api/campaign/pedometer/" + call + "?campaignKey=pedometer").openConnection();
        c.setRequestProperty("mbid", Utils.getMbid());
        c.setRequestProperty("token", Utils.getToken());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("data");
    }

    /** The member's steps today as the stand-in recorded them (its activity list), or null. */
    static String stepsToday() throws Exception {
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (JsonElement day : pedometer("getActivityList").getAsJsonArray("performance")) {
            if (day.getAsJsonObject().get("date").getAsString().equals(today)) {
                return day.getAsJsonObject().get("steps").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aPedometerPushSyncsTheStepsInTheBackground() throws Exception {
        Sensor counter = stepCounter();
        loggedIn("ben@example.com", "Passw0rd2");
        // ben has looked at his challenge on this phone, then left it
        stepTile();
        tap(shown(MB_Pedometer_Loading_Page_Fragment.class).btn_left);
        Intent service = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(MB_PedometerService.class.getName(), service.getComponent().getClassName());
        walk(counter, 800, 1500);
        pedometerPush();
        assertEquals("700", waitFor(() -> {
            try {
                return stepsToday();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** The dialog on top of that screen that shows text, once it does. */
    static View dialogOn(Activity screen, String text) throws Exception {
        return waitFor(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                        && text(((DialogFragment) f).getDialog().getWindow().getDecorView(), text) != null) {
                    return ((DialogFragment) f).getDialog().getWindow().getDecorView();
                }
            }
            return null;
        });
    }

    @Test
    public void wrongPasswordsMoveNoVoucherAndTheThirdLogsOut() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        DranoToShareFragment share = transfer(firstStore(page), "ben@example.com", "wrong");
        for (String left : new String[] {"2", "1"}) {
            View prompt = dialogOn(page.getActivity(), share.getString(R.string.general_retry_popup_msg, left));
            assertNotNull(prompt);
            ((TextView) prompt.findViewById(R.id.edtDialogInput)).setText("wrong");
            tap(prompt.findViewById(R.id.btnDialogExtra));
        }
        assertNotNull(dialogOn(page.getActivity(), share.getString(R.string.point_transfer_force_logout_dialog_msg)));
        assertNull(text(share.getView(), share.getString(R.string.e_voucher_share_success_share)));
    }

    @Test
    public void aWrongVerificationCodeAddsNothing() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        tap(page.fab_add);
        AddVoucherDialog add = waitFor(() -> find(page.getActivity(), AddVoucherDialog.class));
        add.activationTokenField.setText("EV-GIFT-100");
        add.verificationCodeField.setText("9999");
        tap(add.bindButton);
        assertNotNull(dialogOn(page.getActivity(), "This activation code is not valid."));
        assertEquals(0, add.contentSwitcher.getDisplayedChild());
    }

    @Test
    public void theChallengeNeedsACharity() throws Exception {
        loggedIn("amy@example.com", "Passw0rd1");
        stepTile();
        tap(shown(MB_Pedometer_Intro_Page_Fragment.class).btn_accept);
        MB_DonatePointFragment charities = shown(MB_DonatePointFragment.class);
        tap(charities.tv_donate);
        assertNotNull(dialog(charities.getString(R.string.pedometer_charity_popup)));
        assertNull(find(main.getSupportFragmentManager(), MB_Pedometer_Loading_Page_Fragment.class));
    }

    @Test
    public void theVoucherTermsFromTheAddPage() throws Exception {
        MB_dranoTo_Page_1_Fragment page = vouchers("amy@example.com", "Passw0rd1");
        tap(page.fab_add);
        AddVoucherDialog add = waitFor(() -> find(page.getActivity(), AddVoucherDialog.class));
        // taps the words "terms and conditions" in the sentence above the bind button
        waitFor(() -> AppState.tandCContent);
        tapWords(add.tncTextView, add.getString(R.string.e_voucher_add_tnc_click));
        MB_dranoTo_TnC_Fragment terms = waitFor(() -> find(page.getActivity(), MB_dranoTo_TnC_Fragment.class));
        assertNotNull(terms);
        assertNotNull(text(terms.getView(), "Each e-voucher code can be added once"));
    }

    @Test
    public void changeTheCharityFromTheChallengePage() throws Exception {
        loggedIn("ben@example.com", "Passw0rd2");
        stepTile();
        MB_Pedometer_Loading_Page_Fragment steps = shown(MB_Pedometer_Loading_Page_Fragment.class);
        // the campaign page's "change charity" leads to its change-charity address
        String change = steps.wv_step_counter.getUrl() + "?changeCharity=true";
        steps.wv_step_counter.loadUrl(change);
        shadowOf(steps.wv_step_counter).getWebViewClient().onPageFinished(steps.wv_step_counter, change);
        MB_DonatePointFragment charities = shown(MB_DonatePointFragment.class);
        // the page's answers lay its charities out anew: a charity is taken once they are in
        answered();
        RecyclerView.ViewHolder trees = waitFor(() -> charities.rv_brand.findViewHolderForAdapterPosition(1));
        tap(trees.itemView.findViewById(R.id.siv_picture));
        tap(charities.tv_donate);
        assertTrue(waitFor(steps::isResumed));
        assertEquals("Walk for Trees", pedometer("getUserConfig").get("donationName").getAsString());
    }

    @Test
    public void backWalksTheChallengePagesInTheOrderVisited() throws Exception {
        loggedIn("ben@example.com", "Passw0rd2");
        stepTile();
        MB_Pedometer_Loading_Page_Fragment steps = shown(MB_Pedometer_Loading_Page_Fragment.class);
        String[] pages = {"rank", "tips", "faq", "badges", "friends"};
        for (String page : pages) {
            steps.wv_step_counter.loadUrl(ApiEndpoints.mapiPedometerCampaignUrl + page);
            shadowOf(steps.wv_step_counter).getWebViewClient().onPageFinished(steps.wv_step_counter, ApiEndpoints.mapiPedometerCampaignUrl + page);
        }
        for (int i = pages.length - 2; i >= 0; i--) {
            tap(steps.btn_left);
            String url = steps.wv_step_counter.getUrl();
            assertTrue(url, url.startsWith(ApiEndpoints.mapiPedometerCampaignUrl + pages[i]));
            shadowOf(steps.wv_step_counter).getWebViewClient().onPageFinished(steps.wv_step_counter, url);
        }
    }
}
