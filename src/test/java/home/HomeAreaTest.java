/*
 * Drives the app's home area through its real screens under Robolectric, against the gateway set
 * up once per class. Each test launches the main activity, waits for the home fragment on tab 0
 * and lets its answers arrive through Screens.answered before reading anything. It then taps views
 * and checks which activity was started, which fragment appears or which text shows. Several tests
 * switch to the other mode through the fab, log in through the login screen, or change static
 * AppState, ThrottleGate and DeepLinkHandler values, restoring them where later tests would see
 * them.
 */
package home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.MGM.MB_MGM_activity;
import com.telvovex.moneyback.activity.OfferDetailActivity;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.earnAndRedeem.EarnAndRedeemDetailVersionTwo;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.banner.BannerClickHandler;
import app.store.state.ProductState;
import app.util2.AppState;
import app.util2.DeepLinkHandler;
import app.util2.ThrottleGate;
import testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.find;
import static testing.Screens.nextStarted;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * The home area through the app's own screens, against the gateway stand-in: the app
 * starts from its launcher as in AppStart for a returning user, and tab 0 shows the home feed
 * that the stand-in serves (stubs/gateway/data: banners, quick links, greeting). Its own sandbox
 * (a configuration no other test class shares), so screens other test classes leave open take
 * none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.home")
public class HomeAreaTest {

    @BeforeClass
    public static void gateway() {
        // Runs once for the class, before any test, so every test talks to the same gateway.
        Screens.gateway();
    }

    @Before
    public void fresh() {
        // Runs before each test, and closeScreens after it, so each test starts from its own
        // launch.
        Screens.fresh();
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    public static MainActivity main() throws Exception {
        return Screens.launch();
    }

    public static HomeFragment home(MainActivity main) throws InterruptedException {
        // waitFor keeps polling until the fragment manager holds a HomeFragment, and a null result
        // fails the assertion that follows.
        HomeFragment home = waitFor(() -> find(main.getSupportFragmentManager(), HomeFragment.class));
        assertNotNull("tab 0 shows the home feed", home);
        // the home's answers lay its feed out anew: what it shows is taken once they are in
        Screens.answered();
        return home;
    }

    /** The home feed's row of the first item that which accepts, as the feed lays it out. */
    public static View homeRow(HomeFragment home, java.util.function.Predicate<Object> which) throws InterruptedException {
        // Both modes' feeds go through feedRow; only the RecyclerView and its item list differ.
        return feedRow(home.rvMain, home.items, which);
    }

    /** The row of a home feed (either mode's) of the first item that which accepts, as the feed lays it out. */
    public static View feedRow(RecyclerView feed, java.util.List<?> items, java.util.function.Predicate<Object> which) throws InterruptedException {
        // the home's answers lay its feed out anew: the row is found once they are in
        Screens.answered();
        // Polls until some item passes which and returns its index in items, or null while none
        // does yet. That index is then used as the row's position in the feed.
        Integer at = waitFor(() -> {
            for (int i = 0; i < items.size(); i++) {
                if (which.test(items.get(i))) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("a row of the home feed", at);
        return Screens.row(feed, at);
    }

    @Test
    public void homeFeedShowsGreetingQuickLinksAndSections() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        View root = main.getWindow().getDecorView();
        // the stand-in's greeting windows: morning until 12:00, afternoon until 18:00, then evening
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // The clock is read on the test's side, so for example hour 14 expects "Good afternoon,",
        // 12 already counts as afternoon and 18 as evening.
        String greeting = hour < 12 ? "Good morning," : hour < 18 ? "Good afternoon," : "Good evening,";
        assertTrue("greeting", waitFor(() -> home.tvWelecomeTitle.getText().toString().equals(greeting)));
        assertTrue("quick links", waitFor(() -> text(root, "Earn Points") != null && text(root, "Dratetec") != null));
        // Checked only after the wait above has seen the other links laid out, so the missing
        // fifth link is not just a row that hasn't been drawn yet.
        assertNull("only the first four quick links show", text(root, "Dranoto"));
        assertTrue("popular locations", waitFor(() -> text(root, "Central and Western") != null));
    }

    @Test
    public void bannerTapOpensTheOfferItNames() throws Exception {
        MainActivity main = main();
        home(main);
        // Banner 0 must lead to the offer detail screen and banner 1 to the Dratetec screen, so
        // the order in which the gateway serves the banners matters.
        Screens.tapBanner(0);
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(OfferDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eStampBannerOpensTheEStamps() throws Exception {
        MainActivity main = main();
        home(main);
        Screens.tapBanner(1);
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(MB_drateTec_activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void earnPointsQuickLinkOpensTheOffersTab() throws Exception {
        MainActivity main = main();
        home(main);
        View root = main.getWindow().getDecorView();
        TextView earn = waitFor(() -> text(root, "Earn Points"));
        tap(earn);
        // The quick link does not start an activity; it moves MainActivity's static pager to page
        // 3.
        assertTrue(waitFor(() -> MainActivity.viewPager.getCurrentItem() == 3));
    }

    @Test
    public void dranotoQuickLinkOpensTheMembersVouchers() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        // the other mode's home lists every quick link, Dranoto beside Dratetec; its profile bar logs amy in
        tap(home.fab);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        tap(ckc.llProfile);
        Activity login = Screens.open(nextStarted());
        // The login screen may first show a button that reveals the form; it is tapped only when
        // it is present and shown.
        if (login.findViewById(R.id.tvLoginBtn) != null && login.findViewById(R.id.tvLoginBtn).isShown()) {
            tap(login.findViewById(R.id.tvLoginBtn));
        }
        ((TextView) login.findViewById(R.id.edtUId)).setText("amy@example.com");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd1");
        tap(login.findViewById(R.id.login_btn));
        assertTrue("logged in", waitFor(login::isFinishing));
        // Drops the intents started during the login, so nextStarted below returns only what the
        // tile tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tab(0);
        // the login's late answers lay the home's tiles out anew: the tile is taken once they are in
        Screens.answered();
        TextView dranoto = waitFor(() -> {
            // Scrolling to position 1 on each poll brings the quick-link row into view, and the
            // Dranoto label is taken only once Dratetec is in the same list.
            ckc.rvMain.scrollToPosition(1);
            return text(ckc.rvMain, "Dratetec") != null ? text(ckc.rvMain, "Dranoto") : null;
        });
        assertNotNull("the Dranoto quick link shows", dranoto);
        // Zeroes the gate's last-call time so the tap that follows is not measured against the
        // taps made during the login.
        ThrottleGate.lastCallTime = 0;
        // The tap goes to the tile's image, a sibling of the label inside the same parent view.
        tap(((View) dranoto.getParent()).findViewById(R.id.img_image));
        Intent vouchers = nextStarted();
        assertNotNull("the Dranoto quick link opens the e-vouchers", vouchers);
        assertEquals(MB_dranoTo_Activity.class.getName(), vouchers.getComponent().getClassName());
    }

    @Test
    public void floatButtonShowsAndRunsItsBanner() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        // join now: the login screen, where amy logs in
        tap(home.tvJohnNow);
        Intent login = nextStarted();
        assertNotNull("join now opens the login", login);
        Activity a = Screens.open(login);
        tap(a.findViewById(R.id.tvLoginBtn));
        ((TextView) a.findViewById(R.id.edtUId)).setText("amy@example.com");
        ((TextView) a.findViewById(R.id.edtPwd)).setText("Passw0rd1");
        tap(a.findViewById(R.id.login_btn));
        assertTrue("logged in", waitFor(a::isFinishing));
        // The float button only becomes visible after the login, and its banner must be the
        // invite-friends one, whose tap then has to start MB_MGM_activity.
        assertTrue(waitFor(() -> home.ib_Lite_Mode_Float_Btn.getVisibility() == View.VISIBLE));
        assertEquals("MGM", home.floatBanner.getActionType());
        ThrottleGate.lastCallTime = 0;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(home.ib_Lite_Mode_Float_Btn);
        Intent invite = nextStarted();
        assertNotNull("the invite-friends banner opens its page", invite);
        assertEquals(MB_MGM_activity.class.getName(), invite.getComponent().getClassName());
    }

    @Test
    public void fullScreenAdShowsTheSplashBanner() throws Exception {
        MainActivity main = main();
        home(main);
        // A dialog counts only if it is showing and holds the full-screen image, so any other
        // dialog shown at launch is passed over.
        Dialog ad = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.img_fullscreen) != null ? d : null;
        });
        assertNotNull("the SPLASH banner shows full screen", ad);
        tap(ad.findViewById(R.id.rl_fullscreen_close));
        assertTrue(waitFor(() -> !ad.isShowing()));
    }

    @Test
    public void modeSwitchShowsTheOtherModesHomeWithRecommendedProducts() throws Exception {
        MainActivity main = main();
        HomeFragment home = home(main);
        tap(home.fab);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        assertNotNull("tab 0 shows the CKC home", ckc);
        // The fab switches the app code as well as the fragment, and this test expects it to be
        // CKC.
        assertEquals("CKC", AppState.getAppCode());
        View root = main.getWindow().getDecorView();
        assertTrue("its quick links", waitFor(() -> {
            ckc.rvMain.scrollToPosition(1);
            return text(root, "Earn Points") != null;
        }));
        assertTrue("the recommended partner products", waitFor(() -> {
            // Scrolls to the last item on each poll, since the recommended products come last in
            // the feed.
            ckc.rvMain.scrollToPosition(ckc.items.size() - 1);
            return text(root, "Vitamin C 1000mg") != null;
        }));
    }

    @Test
    public void theOtherModesHomeKeepsTheConfigsTextValues() throws Exception {
        MainActivity main = main();
        tap(home(main).fab);
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class)));
        // the CKC home applies the app config as it loads: its text entries are taken as they are
        Screens.answered();
        assertEquals("Walk for charity", AppState.pedometerEmailSubjectEn);
    }

    @Test
    public void aBannerForTheCurrentModeKeepsThatMode() throws Exception {
        MainActivity main = main();
        home(main);
        // The home is still in MB mode here, so this banner asks for the mode the app is already
        // in. It is handled directly rather than tapped.
        Banner banner = new Gson().fromJson("{\"actionType\": \"APPMODE\", \"appModeCode\": \"MB\"}", Banner.class);
        ThrottleGate.lastCallTime = 0;
        BannerClickHandler.handleBannerClick(main, banner);
        assertEquals("MB", AppState.getAppCode());
    }

    @Test
    public void theOtherModesOffersTabListsItsOffers() throws Exception {
        MainActivity main = main();
        tap(home(main).fab);
        assertNotNull(waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class)));
        ThrottleGate.lastCallTime = 0;
        // The offers tab is reached through the other mode's bottom bar, so the throttle is reset
        // first so that this tap counts.
        tap(main.findViewById(R.id.rlEarnAndRedeem));
        EarnAndRedeemDetailVersionTwo offers = waitFor(() -> find(main.getSupportFragmentManager(), EarnAndRedeemDetailVersionTwo.class));
        assertNotNull("the offers tab opens the offer list", offers);
        assertTrue("the partner shops' offers", waitFor(() -> text(offers.getView(), "Double points on vitamins") != null));
    }

    @Test
    public void moreThanTwelveRecommendedProductsShowTheTopTwelve() throws Exception {
        MainActivity main = main();
        tap(home(main).fab);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        View root = main.getWindow().getDecorView();
        assertTrue("the recommended partner products", waitFor(() -> {
            ckc.rvMain.scrollToPosition(ckc.items.size() - 1);
            return text(root, "Vitamin C 1000mg") != null;
        }));
        // the partner shops' products, taken over and over: 15 products
        java.util.ArrayList<MbProduct> reserve = AppState.getReserveProductList();
        java.util.ArrayList<MbProduct> shops = AppState.getProductList();
        java.util.ArrayList<MbProduct> food = AppState.getFoodProductList();
        java.util.ArrayList<MbProduct> shown = new java.util.ArrayList<>();
        // Lists that are null are skipped. The rest are joined in the order reserve, shops, food.
        for (java.util.ArrayList<MbProduct> list : java.util.Arrays.asList(reserve, shops, food)) {
            if (list != null) {
                shown.addAll(list);
            }
        }
        java.util.ArrayList<MbProduct> merged = new java.util.ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // Cycles through the shown products to fill 15 entries, so with 4 products the list
            // runs p0, p1, p2, p3, p0 and onward. shown must not be empty here, since i % 0 would
            // throw ArithmeticException.
            merged.add(shown.get(i % shown.size()));
        }
        try {
            AppState.setReserveProductList(null);
            AppState.setFoodProductList(null);
            // With the reserve and food lists cleared, the 15 merged products are the only source
            // left when the section is rebuilt.
            AppState.setProductList(merged);
            ckc.updateRecommendedProducts();
            ProductState section = null;
            for (Object item : ckc.items) {
                // The loop keeps overwriting section, so the last ProductState in the feed is the
                // one checked.
                if (item instanceof ProductState) {
                    section = (ProductState) item;
                }
            }
            assertNotNull("the recommended products row", section);
            assertEquals("the top twelve", 12, section.products.size());
        } finally {
            // The lists are static AppState, so they are put back even when an assertion fails,
            // and later tests in the class see the gateway's products.
            AppState.setReserveProductList(reserve);
            AppState.setFoodProductList(food);
            AppState.setProductList(shops);
        }
    }

    @Test
    public void failedBannerAnswersKeepAPendingDeepLink() throws Exception {
        MainActivity main = main();
        tap(home(main).fab);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        tap(ckc.llProfile);
        Activity login = Screens.open(nextStarted());
        if (login.findViewById(R.id.tvLoginBtn) != null && login.findViewById(R.id.tvLoginBtn).isShown()) {
            tap(login.findViewById(R.id.tvLoginBtn));
        }
        ((TextView) login.findViewById(R.id.edtUId)).setText("amy@example.com");
        ((TextView) login.findViewById(R.id.edtPwd)).setText("Passw0rd1");
        tap(login.findViewById(R.id.login_btn));
        assertTrue("logged in", waitFor(login::isFinishing));
        Screens.answered();
        // a banner link that waits for the home's banners, whose requests then fail
        Banner linked = new Banner();
        linked.setId("B100");
        // The pending link names banner B100 and waits for the home's banners to arrive before it
        // can run.
        DeepLinkHandler.setDeepLink(new Pair<String, Object>("Banner", linked));
        try {
            HomeBannerResponseEvent homeBanners = new HomeBannerResponseEvent();
            homeBanners.setMessage("Service Unavailable");
            ckc.onMessageEvent(homeBanners);
            StaticBannerResponseEvent staticBanners = new StaticBannerResponseEvent();
            // The static-banner event carries type "M" along with the same failure message as the
            // home-banner event.
            staticBanners.setType("M");
            staticBanners.setMessage("Service Unavailable");
            ckc.onMessageEvent(staticBanners);
            assertTrue("the link still waits for its banner", DeepLinkHandler.hasDeepLink());
        } finally {
            // The deep link is static state, so it is cleared even when the check fails, and no
            // later test sees a pending link.
            DeepLinkHandler.clearDeepLink();
        }
    }
}
