/*
 * Exercises the brand list, the brand filter, brand pages, the store locator's map, list and
 * search, and a few links from the home screen. Each test starts from a launched MainActivity, and
 * a gateway is set up once for the class. Navigation goes through shared helpers: main launches
 * the app, allBrands taps view-all on the brands row of the home screen, storeMap opens the
 * locator from the home icon, and pick picks one value in a search filter. Each test begins with
 * Screens.fresh and ends with Screens.closeScreens.
 */
package brands;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.BrandListItem;

import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.DeepLinkActivity;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterResultFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandMerchantDetailsFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreLocationFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_AboutFragment;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorListFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorMapFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorSearchChildFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorSearchParentFragment;
import com.telvovex.moneyback.activity.StoreLoatorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.store.state.ItemRef;
import app.store.state.ResultHolder;
import app.util2.AppState;
import app.util2.GlobalDataStore;
import app.util2.ThrottleGate;
import testing.Screens;

import static home.HomeAreaTest.home;
import static home.HomeAreaTest.homeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.find;
import static testing.Screens.nextStarted;
import static testing.Screens.row;
import static testing.Screens.tap;
import static testing.Screens.text;
import static testing.Screens.waitFor;

/**
 * Brands and the store locator through the app's own screens, against the gateway
 * stand-in (stubs/gateway/data: brands.json, stores.json, districts.json). Its own sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "isolated.brands")
public class BrandsAreaTest {

    @BeforeClass
    public static void gateway() {
        // Runs once before any test, so every test in the class uses the same gateway setup.
        Screens.gateway();
    }

    @Before
    public void mbMode() {
        Screens.fresh();
        // the store search keeps its filters in these, as a fresh start has them: none
        AppState.setStoreSearchRegion(null);
        AppState.setStoreSearchDistrict(null);
        AppState.setStoreSearchBrand(null);
        AppState.setStoreSearchKeyword(null);
    }

    @After
    public void closeScreens() {
        Screens.closeScreens();
    }

    static MainActivity main() throws Exception {
        return Screens.launch();
    }

    /**
     * Takes the intent of the last activity started, checks that it names the expected class, then
     * starts it and casts the result. It fails with a message if nothing was started.
     */
    static <A extends Activity> A open(Class<A> type) throws Exception {
        Intent intent = nextStarted();
        assertNotNull("a screen opens", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(Screens.open(intent));
    }
    static FriendsOfViewAllActivity allBrands() throws Exception {
        HomeFragment home = home(main());
        String brands = home.getString(R.string.earn_and_redeem_title_1);
        // Finds the home row whose ItemRef key, trimmed and compared without case, equals the
        // localized brands title, then taps that row's view-all link.
        tap(homeRow(home, item -> item instanceof ItemRef && brands.equalsIgnoreCase(((ItemRef) item).getKey().trim()))
                .findViewById(R.id.ll_viewall));
        FriendsOfViewAllActivity all = open(FriendsOfViewAllActivity.class);
        // Waits until the featured adapter holds exactly four items, so callers can tap featured
        // rows as soon as this returns.
        assertTrue("the featured brands", waitFor(() -> all.featureAdapter.getItemCount() == 4));
        return all;
    }

    @Test
    public void allBrandsShowFeaturedAndAToZ() throws Exception {
        FriendsOfViewAllActivity all = allBrands();
        assertTrue("the A to Z sections", waitFor(() -> all.sortAdapter.getItemCount() > 0));
        // the on-top brand first, then A to Z
        StringBuilder names = new StringBuilder();
        // The order is read from GlobalDataStore instead of from the views, with each name
        // followed by a semicolon.
        for (BrandListItem brand : GlobalDataStore.getAtoZBrands()) {
            names.append(brand.getName()).append(';');
        }
        // Health Store comes first even though H would sort later; the other three follow in
        // alphabetical order.
        assertEquals("Health Store;Coffee Corner;Electronics Store;Grocery Store;", names.toString());
    }

    @Test
    public void brandListPushShowsTheBrands() throws Exception {
        MainActivity main = main();
        // isPush together with actionType BRAND_LIST marks this as a push that leads to the brand
        // list.
        Intent push = new Intent(main, DeepLinkActivity.class).putExtra("isPush", true).putExtra("actionType", "BRAND_LIST");
        Screens.open(push);
        // MainActivity is single-task: the running one takes the push
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause, new intent, resume: the calls a reused activity receives. nextStarted here is the
        // intent that the deep-link screen started toward MainActivity.
        system.callActivityOnPause(main);
        system.callActivityOnNewIntent(main, nextStarted());
        system.callActivityOnResume(main);
        FriendsOfViewAllActivity all = open(FriendsOfViewAllActivity.class);
        assertTrue("the featured brands", waitFor(() -> all.featureAdapter.getItemCount() == 4));
        assertTrue("the A to Z sections", waitFor(() -> all.sortAdapter.getItemCount() > 0));
    }

    @Test
    public void filterShowsTheBrandsOfACategory() throws Exception {
        FriendsOfViewAllActivity all = allBrands();
        tap(all.ivFilter);
        BrandFilterFragment filter = waitFor(() -> find(all, BrandFilterFragment.class));
        // the filter's answers lay its categories out anew: a category is taken once they are in
        Screens.answered();
        // a category and no sort: the first sort, A to Z, applies
        tap(waitFor(() -> text(filter.getView(), "Food")));
        tap(filter.btnApply);
        BrandFilterResultFragment result = waitFor(() -> find(all, BrandFilterResultFragment.class));
        assertNotNull("the filtered brands", result);
        // The Food category holds two brands, and with the A to Z order applied, Coffee Corner
        // comes first.
        assertEquals("2 brands", result.tvTopBrandNum.getText().toString());
        assertEquals("Coffee Corner", result.gridItems.get(0).getName());
    }

    /** Taps a brand's tile: in the featured row, or under its letter, where each brand shows by its logo alone. */
    static BrandItemDetailFragment brandPage(FriendsOfViewAllActivity all, View tile) throws Exception {
        tap(tile);
        BrandItemDetailFragment detail = waitFor(() -> find(all.getSupportFragmentManager(), BrandItemDetailFragment.class));
        assertNotNull("the brand's page", detail);
        return detail;
    }

    @Test
    public void brandTapShowsItsOffers() throws Exception {
        FriendsOfViewAllActivity all = allBrands();
        // the first letter that holds a brand: C
        RecyclerView letterC = row(all.rvBrandSort, 2).findViewById(R.id.rvBrand);
        // Taps the first tile inside that letter's nested brand list.
        BrandItemDetailFragment detail = brandPage(all, row(letterC, 0).findViewById(R.id.rl_root_earnandredeem));
        assertEquals("Coffee Corner", detail.brandItem.getName());
        assertTrue("its offers", waitFor(() -> detail.offerList != null && detail.offerList.size() > 0));
        // Two offers at most, which bounds the list to one brand's offers rather than every offer.
        assertTrue("only that brand's offers", detail.offerList.size() <= 2);
    }

    @Test
    public void brandInfoShowsContactsAndOpensItsStores() throws Exception {
        FriendsOfViewAllActivity all = allBrands();
        // Row 0 of the featured list is the on-top brand, Health Store, as the assertion below
        // confirms.
        BrandItemDetailFragment detail = brandPage(all, row(all.rvFeature, 0).findViewById(R.id.cv_view));
        assertEquals("Health Store", detail.brandItem.getName());
        tap(detail.rlMore);
        BrandMerchantDetailsFragment info = waitFor(() -> find(all.getSupportFragmentManager(), BrandMerchantDetailsFragment.class));
        assertNotNull("the brand's information", info);
        assertNotNull(text(info.getView(), "Health Store stores across Hong Kong."));
        assertNotNull(text(info.getView(), "care@healthstore.example"));
        // Zeroed before the locator tap, so no time recorded by earlier taps in this test holds it
        // back.
        ThrottleGate.lastCallTime = 0;
        tap(info.getView().findViewById(R.id.siv_Locator));
        StoreLoatorActivity locator = open(StoreLoatorActivity.class);
        StoreLocatorMapFragment map = waitFor(() -> find(locator.getSupportFragmentManager(), StoreLocatorMapFragment.class));
        assertNotNull(map);
        // the map asks for that brand's stores (its unfiltered language call may answer after it)
        assertEquals("HEALTHSTORE", map.filterBrand);
    }

    /**
     * Opens the locator from the home screen's icon and returns its map fragment. Callers wait for
     * its stores to load themselves.
     */
    static StoreLocatorMapFragment storeMap() throws Exception {
        HomeFragment home = home(main());
        tap(home.ivstoreloc);
        StoreLoatorActivity locator = open(StoreLoatorActivity.class);
        StoreLocatorMapFragment map = waitFor(() -> find(locator.getSupportFragmentManager(), StoreLocatorMapFragment.class));
        assertNotNull("the store map", map);
        return map;
    }

    @Test
    public void storeMapShowsAPinForEachStore() throws Exception {
        StoreLocatorMapFragment map = storeMap();
        // Seven visible stores and seven entries in markerToIndex: one marker for each store.
        assertTrue("all the stand-in's stores", waitFor(() -> map.visibleStores.size() == 7));
        assertEquals("a pin each", 7, map.markerToIndex.size());
    }

    @Test
    public void storeListShowsTheMapsStores() throws Exception {
        StoreLocatorMapFragment map = storeMap();
        assertTrue(waitFor(() -> map.visibleStores.size() == 7));
        // The switch to the list happens only after all seven stores are on the map.
        tap(map.btn_list);
        StoreLocatorListFragment list = waitFor(() -> find(map.getActivity().getSupportFragmentManager(), StoreLocatorListFragment.class));
        assertNotNull("the store list", list);
        View root = list.getView();
        assertTrue(waitFor(() -> text(root, "Health Store Central") != null));
    }

    @Test
    public void shopTileOpensTheShopSite() throws Exception {
        HomeFragment home = home(main());
        // The tile row is the home row whose item is a ResultHolder; its second extra button opens
        // the shop site.
        tap(homeRow(home, item -> item instanceof ResultHolder).findViewById(R.id.ll_extra_button2));
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The site address carries the app's utm_medium and utm_source query parameters.
        assertEquals("http://www.shop-two.example?utm_medium=app&utm_source=mb", site.getDataString());
    }

    @Test
    public void storeSearchWithNoFilterAsksForOne() throws Exception {
        StoreLocatorMapFragment map = storeMap();
        assertTrue(waitFor(() -> map.visibleStores.size() == 7));
        // the map asks twice for every store: a late answer would reach the search page as its result
        Screens.answered();
        tap(map.btn_search);
        StoreLocatorSearchParentFragment search = waitFor(() -> find(map.getActivity().getSupportFragmentManager(), StoreLocatorSearchParentFragment.class));
        // Find is tapped with no region, district, brand or keyword set, since all of them were
        // cleared before the test.
        tap(search.getView().findViewById(R.id.btn_find));
        String ask = map.getString(R.string.store_locator_no_filter);
        assertNotNull("asks for a filter", waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ask)));
        StoreLocatorListFragment list = find(map.getActivity().getSupportFragmentManager(), StoreLocatorListFragment.class);
        // The check passes if the list never opened, or if it opened but is not a search result.
        assertTrue("and searches nothing", list == null || !list.isSearchResult);
    }

    @Test
    public void storeSearchByDistrictListsItsStores() throws Exception {
        StoreLocatorMapFragment map = storeMap();
        assertTrue(waitFor(() -> map.visibleStores.size() == 7));
        Screens.answered();
        tap(map.btn_search);
        StoreLocatorSearchParentFragment search = waitFor(() -> find(map.getActivity().getSupportFragmentManager(), StoreLocatorSearchParentFragment.class));
        assertNotNull("the store search", search);
        tap(search.getView().findViewById(R.id.setting_view_district));
        // Returns null until the picker fragment exists and shows Wan Chai, so waitFor keeps
        // polling until it can tap that text.
        View district = waitFor(() -> {
            StoreLocatorSearchChildFragment picker = find(map.getActivity().getSupportFragmentManager(), StoreLocatorSearchChildFragment.class);
            return picker == null ? null : text(picker.getView(), "Wan Chai");
        });
        assertNotNull("the district picker", district);
        tap(district);
        // the picker closes on the choice, back to the search page
        waitFor(() -> find(map.getActivity().getSupportFragmentManager(), StoreLocatorSearchChildFragment.class) == null && search.isResumed());
        tap(search.getView().findViewById(R.id.btn_find));
        // Scans the fragments for a list flagged isSearchResult, passing over any plain list that
        // may already be there.
        StoreLocatorListFragment list = waitFor(() -> {
            for (androidx.fragment.app.Fragment f : map.getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof StoreLocatorListFragment && ((StoreLocatorListFragment) f).isSearchResult) {
                    return (StoreLocatorListFragment) f;
                }
            }
            return null;
        });
        assertNotNull("the search result", list);
        // Wan Chai holds exactly one store in the data, Grocery Store Wan Chai.
        assertEquals(1, list.shopList.size());
        assertEquals("Grocery Store Wan Chai", list.shopList.get(0).getName());
    }

    /** Opens the search's filter of that row and takes the named choice, back to the search page. */
    static void pick(StoreLocatorSearchParentFragment search, int row, String choice) throws Exception {
        tap(search.getView().findViewById(row));
        // Returns null until the picker shows the choice; the text view is then tapped.
        tap(waitFor(() -> {
            StoreLocatorSearchChildFragment picker = find(search.getActivity().getSupportFragmentManager(), StoreLocatorSearchChildFragment.class);
            return picker == null ? null : text(picker.getView(), choice);
        }));
        // Waits for the picker to close and the search page to resume, so the next pick or find
        // acts on the search page.
        waitFor(() -> find(search.getActivity().getSupportFragmentManager(), StoreLocatorSearchChildFragment.class) == null && search.isResumed());
    }

    @Test
    public void storeSearchWithNoMatchShowsAnEmptyList() throws Exception {
        // store locator opened from a promotion card: the result is logged under its first store's brand
        AppState.isStoreLocatorFromPromo = true;
        // The flag is static and shared by every test in the sandbox, so the finally block resets
        // it whatever happens in between.
        try {
            StoreLocatorMapFragment map = storeMap();
            assertTrue(waitFor(() -> map.visibleStores.size() == 7));
            Screens.answered();
            tap(map.btn_search);
            StoreLocatorSearchParentFragment search = waitFor(() -> find(map.getActivity().getSupportFragmentManager(), StoreLocatorSearchParentFragment.class));
            // no Health Store (HS) stands in Wan Chai
            pick(search, R.id.setting_view_district, "Wan Chai");
            pick(search, R.id.setting_view_category, "HS");
            tap(search.getView().findViewById(R.id.btn_find));
            // Compared by identity, not equality: the list shown must hold the very storeList
            // object the search built, which rules out an older list.
            assertTrue("the empty search result", waitFor(() -> map.getActivity().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof StoreLocatorListFragment && ((StoreLocatorListFragment) f).shopList == search.storeList)));
            // A district and category with no store in common give an empty list rather than no
            // list.
            assertEquals(0, search.storeList.size());
        } finally {
            AppState.isStoreLocatorFromPromo = false;
        }
    }

    @Test
    public void partnerShopsInfoFromTheOtherModesLocator() throws Exception {
        MainActivity main = main();
        // The floating button on the home screen switches the app to its other mode.
        tap(home(main).fab);
        WhatsHotMainVersionTwoFragment ckc = waitFor(() -> find(main.getSupportFragmentManager(), WhatsHotMainVersionTwoFragment.class));
        assertNotNull("the other mode's home", ckc);
        // its locator icon opens the partner shops' information in the More tab
        tap(ckc.getView().findViewById(R.id.img_topbar_locator));
        CKC_AboutFragment about = waitFor(() -> find(main.getSupportFragmentManager(), CKC_AboutFragment.class));
        assertNotNull("the partner shops' information", about);
        // Waits on the address because it fills in after the page appears; the phone number is
        // then checked directly.
        assertTrue(waitFor(() -> "1 Example Road".equals(about.tv_address2.getText().toString())));
        assertEquals("27654321", about.tv_tel.getText().toString());
    }

    @Test
    public void popularLocationShowsItsBrands() throws Exception {
        MainActivity main = main();
        home(main);
        View root = main.getWindow().getDecorView();
        // The location is found as text anywhere in the window rather than inside a known
        // fragment.
        TextView location = waitFor(() -> text(root, "Central and Western"));
        tap(location);
        ExploreLocationFragment explore = waitFor(() -> find(main.getSupportFragmentManager(), ExploreLocationFragment.class));
        assertNotNull("the location's page", explore);
        // Waits for both the adapter to exist and its count to reach two, since the adapter may
        // still be null early on.
        assertTrue("the brands with stores there", waitFor(() -> explore.brandAdapter != null && explore.brandAdapter.getItemCount() == 2));
    }
}
