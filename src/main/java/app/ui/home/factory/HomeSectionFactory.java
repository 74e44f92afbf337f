/*
 * Builds the ordered section lists behind the home and main pages, and builds each section's state
 * object from loaded data or from blank placeholders. createHomeSections and createMainSections
 * choose sections by location permission and GPS, app mode and login state. They add header and
 * view-more references that carry an adapter item type value and the click listener. Several
 * placeholder methods return a state cached in GlobalDataStore when one exists; otherwise they
 * fill a state with placeholderCount blank items. The section methods copy incoming data into a
 * fresh list, filter banners by type and attach the listener the state should hold.
 */
package app.ui.home.factory;

import android.content.Context;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.HomeMainAdapter;
import com.telvovex.moneyback.fragment.whatshot.adapter.MainAdapter;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import app.ui.home.listener.MerchantListener;
import app.store.state.TagListState;
import app.store.state.StoreMerchantState;
import app.store.state.OfferDetailState;
import app.store.state.StorePopularLocationState;
import app.store.state.QuickLinkState;
import app.store.state.OfferDetailListState;
import app.store.state.OfferDetailArrayState;
import app.store.state.ProductState;
import app.store.state.ResultHolder;
import app.store.state.BannerListState;
import app.store.state.ItemRef;
import app.store.state.MutableItemRef;
import app.util2.GlobalDataStore;
import app.util2.LocationPermissions;
import app.banner.AppModeSwitcher;
import app.banner.UserProfileUtils;
import app.model.placeholder.EmptyItem;
import app.ui.home.listener.BannerListener;
import app.ui.home.listener.OfferListener;
import app.ui.home.listener.PopularLocationListener;
import app.ui.home.listener.QuickLinkListener;
import app.ui.home.listener.NoOpListener;
import app.ui.home.listener.TextListener;
import app.ui.home.listener.IndexListener;
import app.store.state.BrandListState;
import app.store.state.BannerState;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the section lists and section models for the home pages.
 */

public class HomeSectionFactory {

    /**
     * Returns a raw ArrayList that mixes section types in display order. placeholderCount sets how
     * many blank items a placeholder section starts with when nothing is cached. For example, with
     * location permission and GPS on and MB mode off, the list has five entries: banner list,
     * EmptyItem, static banner, quick links and merchants.
     */
    public static ArrayList createHomeSections(Context context, int placeholderCount, IndexListener itemClickListener, QuickLinkListener quickLinkListener, TextListener resultTextListener) {
        ArrayList sections = new ArrayList();
        // The top banner carousel comes first, and it may be the cached offers state rather than
        // blanks.
        sections.add(createBannerPlaceholder(placeholderCount));

        // EmptyItem only holds the slot after the banner carousel and carries no data.
        sections.add(new EmptyItem());

        sections.add(createStaticBannerPlaceholder(placeholderCount));

        // The quick link section starts with no links but already holds quickLinkListener.
        sections.add(createQuickLinkPlaceholder(context, placeholderCount, quickLinkListener));

        // without location permission and GPS, show brands and popular locations instead of nearby merchants
        if (!LocationPermissions.hasLocationPermission(context)
                || !LocationPermissions.isGpsEnabled(context)) {
            // The header is tagged with HomeMainAdapter's ITEM_BRAND type value and shares
            // itemClickListener with the other headers.
            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_1), HomeMainAdapter.ItemType.ITEM_BRAND.getValue(), itemClickListener));
            sections.add(createBrandPlaceholder(placeholderCount));
            sections.add(createPopularLocationPlaceholder(placeholderCount));
        } else {
            // With permission and GPS both available, the merchant section starts empty and
            // without a listener; createMerchantSection builds the filled version.
            sections.add(createMerchantPlaceholder(placeholderCount));
        }


        // The offer, view-more and shopping sections are appended only in MB mode, after the
        // location-dependent sections.
        if (AppModeSwitcher.isMbMode()) {
            sections.add(createHeaderItem(context.getString(R.string.home_redesign_offers_title), HomeMainAdapter.ItemType.ITEM_OFFER.getValue(), itemClickListener));
            // The highlight offer section comes out selected and expanded, whether it is taken
            // from the cache or built from blanks.
            sections.add(createHighlightOfferPlaceholder(placeholderCount));
            // The view-more row is a MutableItemRef rather than the plain ItemRef used for
            // headers, and it is tagged ITEM_CENTER_VIEW_ALL.
            sections.add(createViewMoreItem(context.getString(R.string.home_redesign_view_more), HomeMainAdapter.ItemType.ITEM_CENTER_VIEW_ALL.getValue(), itemClickListener));
            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_shopnow), HomeMainAdapter.ItemType.ITEM_SHOPPING.getValue(), itemClickListener));
            // ResultHolder is the last section and holds resultTextListener.
            sections.add(new ResultHolder(resultTextListener));
        }

    return sections;
    }

    /**
     * Builds the main page section list in display order, tagging headers with MainAdapter item
     * types. itemClickListener is also cast to QuickLinkListener for the quick link section, so it
     * must implement both interfaces or the cast throws ClassCastException. For example, in MB
     * mode without login and with CKC mode off, the list has 13 entries, ending with the shopping
     * header and the ResultHolder.
     */
    public static ArrayList createMainSections(Context context, int placeholderCount, IndexListener itemClickListener, TextListener resultTextListener){
        ArrayList sections = new ArrayList();
        sections.add(createBannerPlaceholder(placeholderCount));

        sections.add(createQuickLinkPlaceholder(context, placeholderCount, (QuickLinkListener) itemClickListener));

            // Unlike the home list, the static banner section comes after the quick links here.
            sections.add(createStaticBannerPlaceholder(placeholderCount));

        sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_2), MainAdapter.ItemType.ITEM_OFFER.getValue(), itemClickListener));
        // Offers come from createOfferPlaceholder, which leaves the selected flag off.
        sections.add(createOfferPlaceholder(placeholderCount));

        // In CKC mode, a recommended product header and product placeholders follow the offers.
        if (AppModeSwitcher.isCkcMode()) {
            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_recommended_product), MainAdapter.ItemType.ITEM_RECOMMEND_PRODUCT.getValue(), itemClickListener));
            sections.add(createProductPlaceholder(placeholderCount));
        }

        // MB mode adds, in order, discover tags, recent views for a logged-in user, brands,
        // recommended products and the shopping result section.
        if (AppModeSwitcher.isMbMode()) {
            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_4), MainAdapter.ItemType.ITEM_DISCOVER.getValue(), itemClickListener));
            sections.add(createTagPlaceholder(placeholderCount));
           // Recent views appear only for a logged-in user and use the offer highlight
           // placeholder, which never reads the cache.
           if (UserProfileUtils.isLoggedIn()) {
                sections.add(HomeSectionFactory.createHeaderItem(context.getString(R.string.earn_and_redeem_title_recentview), MainAdapter.ItemType.ITEM_RECENT_VIEW.getValue(), itemClickListener));

                sections.add(createOfferHighlightPlaceholder(placeholderCount));
            }
            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_1), MainAdapter.ItemType.ITEM_BRAND.getValue(), itemClickListener));
            sections.add(createBrandPlaceholder(placeholderCount));

            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_recommended_product), MainAdapter.ItemType.ITEM_RECOMMEND_PRODUCT.getValue(), itemClickListener));
            sections.add(createProductPlaceholder(placeholderCount));

            sections.add(createHeaderItem(context.getString(R.string.earn_and_redeem_title_shopnow), MainAdapter.ItemType.ITEM_SHOPPING.getValue(), itemClickListener));
            sections.add(new ResultHolder(resultTextListener));
        }
        return sections;


    }

    /**
     * Returns a brand state whose list is a new list holding the same items as parent, so later
     * changes to the caller's list do not reach the state. parent must not be null, and no
     * listener is attached.
     */
    public static BrandListState createBrandSection(List<BrandListItem> parent) {
        final List<BrandListItem> latestBrandsNew = new ArrayList<>();
        for (BrandListItem bli
                : parent
                ) {
            latestBrandsNew.add(bli);
        }
        BrandListState brandListState = new BrandListState();
        brandListState.brands = latestBrandsNew;
        return brandListState;

    }

    /**
     * Makes the same kind of copy as createBrandSection, but for tags.
     */
    public static TagListState createTagSection(List<TagList> parent) {

        final List<TagList> tagListsNew = new ArrayList<>();
        for (TagList tn
                : parent
                ) {
            tagListsNew.add(tn);
        }

        TagListState tagListState = new TagListState();
        tagListState.tags = tagListsNew;
        return tagListState;


    }

    /**
     * Copies the merchants into a new list and stores parentNear as the state's MerchantListener.
     */
    public static StoreMerchantState createMerchantSection(ArrayList<StoreMerchantsNearYou> parent, MerchantListener parentNear) {
        final ArrayList<StoreMerchantsNearYou> merchantsNearYouNew = new ArrayList<>();
        for (StoreMerchantsNearYou smny
                : parent
                ) {
            merchantsNearYouNew.add(smny);
        }
        StoreMerchantState storeMerchantState = new StoreMerchantState();
        storeMerchantState.merchants = merchantsNearYouNew;
        storeMerchantState.parent = parentNear;
        return storeMerchantState;

    }

    /**
     * Returns a merchant state with an empty list and no listener, without looking at the cache.
     */
    public static StoreMerchantState createMerchantPlaceholder(int placeholderCount){
        ArrayList<StoreMerchantsNearYou> merchantsNearYouNew = new ArrayList<>();

        StoreMerchantState storeMerchantState = new StoreMerchantState();
        storeMerchantState.merchants = merchantsNearYouNew;
        return storeMerchantState;
    }

    /**
     * Keeps only banners whose type equals STATIC_BANNER_M, ignoring case, in their original
     * order. For example, of types HOME, static_banner_m and STATIC_BANNER_M, the last two are
     * kept.
     */
    public static BannerState createStaticBannerSection(List<Banner> parent, BannerListener parentNear) {
        final ArrayList<Banner> featureBannersNew = new ArrayList<>();
        for (Banner b
                : parent
                ) {
            if (b.getType().equalsIgnoreCase("STATIC_BANNER_M")) {
                featureBannersNew.add(b);
            }
        }

        BannerState bannerState = new BannerState();
        bannerState.banners = featureBannersNew;
        bannerState.parent = parentNear;
        return bannerState;


    }

    /**
     * When a featured state is cached, the cached object itself is returned, so the same object
     * can back more than one list. Otherwise the state holds placeholderCount blank banners
     * flagged as middle.
     */
    public static BannerState createStaticBannerPlaceholder(int placeholderCount){
        if (GlobalDataStore.getFeatured() != null) {
            return GlobalDataStore.getFeatured();
        }

        ArrayList<Banner> banners = new ArrayList<>();
        for (int i = 0; i <
                placeholderCount; i++) {
            Banner b = new Banner();
            b.setMiddle(true);
            banners.add(b);
        }
        BannerState bannerState = new BannerState();
        bannerState.banners = banners;

        return bannerState;
    }

    /**
     * Copies the offers into a new ArrayList for the array-style offer state, with offerListener
     * attached.
     */
    public static OfferDetailArrayState createOfferDetailSection(ArrayList<OfferDetailItem> parent, OfferListener offerListener) {
        final ArrayList<OfferDetailItem> specialOffersNew = new ArrayList<>();
        for (OfferDetailItem oli
                : parent
                ) {
            specialOffersNew.add(oli);
        }
        OfferDetailArrayState offerDetailState = new OfferDetailArrayState();
        offerDetailState.offers = specialOffersNew;
        offerDetailState.parent = offerListener;
        return offerDetailState;

    }

    /**
     * Works like createOfferDetailSection but builds an OfferDetailState, where the listener goes
     * into the source field.
     */
    public static OfferDetailState createOfferSection(List<OfferDetailItem> parent, OfferListener offerListener) {
        final List<OfferDetailItem> popularOffersNew = new ArrayList<>();
        for (OfferDetailItem oli
                : parent
                ) {
            popularOffersNew.add(oli);
        }
        OfferDetailState offerDetailState = new OfferDetailState();
        offerDetailState.offers = popularOffersNew;
        offerDetailState.source = offerListener;
        return offerDetailState;

    }

    /**
     * Copies the popular locations into a new list and stores permissionListener as the state's
     * PopularLocationListener.
     */
    public static StorePopularLocationState createPopularLocationSection(ArrayList<StorePopularLocation> parent, PopularLocationListener permissionListener){

        final ArrayList<StorePopularLocation> storePopularLocationsNew = new ArrayList<>();
        for (StorePopularLocation spl
                : parent
                ) {
            storePopularLocationsNew.add(spl);
        }
        StorePopularLocationState storePopularLocationState = new StorePopularLocationState();
        storePopularLocationState.locations = storePopularLocationsNew;
        storePopularLocationState.parent = permissionListener;
        return storePopularLocationState;

    }

    /**
     * Returns an empty location list with no listener and without looking at the cache; the home
     * list uses it when location permission or GPS is missing.
     */
    public static StorePopularLocationState createPopularLocationPlaceholder(int placeholderCount){
        final ArrayList<StorePopularLocation> storePopularLocationsNew = new ArrayList<>();
        StorePopularLocationState storePopularLocationState = new StorePopularLocationState();
        storePopularLocationState.locations = storePopularLocationsNew;
        return storePopularLocationState;

    }

    /**
     * Adds every element of parent to a new QuickLinkItem list and attaches quickLinkListener.
     */
    public static QuickLinkState createQuickLinkSection(List<QuickLinkAtWhatsHotResponse.Data> parent, QuickLinkListener quickLinkListener){
        final ArrayList<QuickLinkItem> quickLinkNew = new ArrayList<>();
        for (QuickLinkItem qli
                : parent
                ) {
            quickLinkNew.add(qli);
        }
        QuickLinkState quickLinkState = new QuickLinkState();
        quickLinkState.links = quickLinkNew;
        quickLinkState.parent = quickLinkListener;
        return quickLinkState;

    }

    /**
     * Returns a state with an empty link list that already holds quickLinkListener, so the section
     * has its listener before any data arrives.
     */
    public static QuickLinkState createQuickLinkPlaceholder(Context context ,int placeholderCount, QuickLinkListener quickLinkListener) {
        ArrayList<QuickLinkItem> quickLinkNew = new ArrayList<>();

            QuickLinkState quickLinkState = new QuickLinkState();
            quickLinkState.links = quickLinkNew;
            quickLinkState.parent = quickLinkListener;
            return quickLinkState;
    }

    /**
     * Copies the highlight offers into the list-style offer state, with offerListener attached.
     */
    public static OfferDetailListState createOfferHighlightSection(List<OfferDetailItem> parent, OfferListener offerListener){
        final List<OfferDetailItem> highlightOffersNew = new ArrayList<>();

        for (OfferDetailItem oditem
                : parent
                ) {
            highlightOffersNew.add(oditem);
        }
        OfferDetailListState offerDetailListState = new OfferDetailListState();
        offerDetailListState.offers = highlightOffersNew;
        offerDetailListState.parent = offerListener;
        return offerDetailListState;
    }

    /**
     * Always builds placeholderCount temp-flagged offers and never reads the cache; a count of 0
     * gives an empty list.
     */
    public static OfferDetailListState createOfferHighlightPlaceholder(int placeholderCount){
        List<OfferDetailItem> offerHLDetailItemsNew = new ArrayList<>();

        for (int i = 0;
             i < placeholderCount; i++) {
            OfferDetailItem item = new OfferDetailItem();
            item.setTemp(true);
            offerHLDetailItemsNew.add(item);
        }
        OfferDetailListState offerDetailListState = new OfferDetailListState();
        offerDetailListState.offers = offerHLDetailItemsNew;
        return offerDetailListState;
    }




    public static ProductState createProductSection(List<MbProduct> parent, NoOpListener noOpListener) {
        final List<MbProduct> productsNew = new ArrayList<>();
        for (MbProduct mp
                : parent
                ) {
            productsNew.add(mp);
        }
        ProductState productState = new ProductState();
        productState.products = productsNew;
        productState.parent = noOpListener;
        return productState;

    }

    /**
     * Products are left unflagged, unlike the temp-flagged brand, tag and offer placeholders, and
     * no cache is read.
     */
    public static ProductState createProductPlaceholder(int placeholdCount) {
        List<MbProduct> productsNew = new ArrayList<>();
        for (int i = 0; i < placeholdCount; i++) {
            productsNew.add(new MbProduct());
        }
        ProductState productState = new ProductState();
        productState.products = productsNew;
        return productState;
    }


    /**
     * Keeps only banners typed HOME, compared ignoring case, in their original order, and attaches
     * parentBanner.
     */
    public static BannerListState createHomeBannerSection(List<Banner> parent, BannerListener parentBanner) {
        final ArrayList<Banner> HomebannersNew = new ArrayList<>();
        for (Banner b
                : parent
                ) {
            if (b.getType().equalsIgnoreCase("HOME")) {
                HomebannersNew.add(b);
            }
        }
        BannerListState bannerListState = new BannerListState();
        bannerListState.banners = HomebannersNew;
        bannerListState.parent = parentBanner;
        return bannerListState;

    }

    /**
     * When an offers banner state is cached, the cached object itself is returned. Otherwise the
     * state holds placeholderCount blank banners with middle set to false, which sets them apart
     * from the static banner placeholders.
     */
    public static BannerListState createBannerPlaceholder(int placeholderCount) {
        if(GlobalDataStore.getOffers()!=null){
            return GlobalDataStore.getOffers();
        }
        ArrayList<Banner> banners = new ArrayList<>();
        for (int i = 0;
             i < placeholderCount; i++) {
            Banner b = new Banner();
            b.setMiddle(false);
            banners.add(b);
        }
        BannerListState bannerListState = new BannerListState();
        bannerListState.banners = banners;
        return bannerListState;
    }

    /**
     * name is the title, and position carries the adapter item type value passed in by the list
     * builders.
     */
    public static ItemRef createHeaderItem(String name,int position, IndexListener indexListener){
        return new ItemRef(name,position,indexListener);
    }
    /**
     * Takes the same arguments as a header but builds a MutableItemRef, which the home list uses
     * for its view-more row.
     */
    public static MutableItemRef createViewMoreItem(String name,int position, IndexListener indexListener){
        return new MutableItemRef(name,position,indexListener);
    }

    /**
     * Returns the cached brand list when one is set; otherwise it builds placeholderCount
     * temp-flagged blank brands.
     */
    public static BrandListState createBrandPlaceholder(int placeholderCount) {
        if(GlobalDataStore.getBrandList()!=null){
            return GlobalDataStore.getBrandList();
        }

        final List<BrandListItem> latestBrandsNew = new ArrayList<>();
        for (int i = 0;
             i < placeholderCount; i++) {
            BrandListItem bi = new BrandListItem();
            bi.setTemp(true);
            latestBrandsNew.add(bi);
        }

        BrandListState brandListState = new BrandListState();
        brandListState.brands = latestBrandsNew;
        return brandListState;
    }



    /**
     * Returns the cached tag list when one is set; otherwise it builds placeholderCount
     * temp-flagged blank tags.
     */
    public static TagListState createTagPlaceholder(int placeholderCount) {

        if(GlobalDataStore.getTagList()!=null){
            return GlobalDataStore.getTagList();
        }

        final List<TagList> tagListsNew = new ArrayList<>();
        for (int i = 0;
             i < placeholderCount; i++) {
            TagList tl = new TagList();
            tl.setTemp(true);
            tagListsNew.add(tl);
        }

        TagListState tagListState = new TagListState();
        tagListState.tags = tagListsNew;
        return tagListState;

    }


    /**
     * Uses the clone() result of the cached categories state and clears the selected flag on that
     * clone, so the cached object itself is never handed out here.
     */
    public static OfferDetailState createOfferPlaceholder(int placeholderCount) {

        // reuse a copy of the cached offers when available
        if(GlobalDataStore.getCategories()!=null){
            OfferDetailState offerDetailItem = GlobalDataStore.getCategories().clone();
            offerDetailItem.setSelected(false);

            return  offerDetailItem;
        }
        // Without a cache, builds placeholderCount temp-flagged offers, also left unselected.
        final List<OfferDetailItem> popularOffersNew = new ArrayList<>();
        for (int i = 0;
             i < placeholderCount; i++) {
            OfferDetailItem item = new OfferDetailItem();
            item.setTemp(true);
            popularOffersNew.add(item);
        }
        OfferDetailState offerDetailState = new OfferDetailState();
        offerDetailState.offers = popularOffersNew;
        offerDetailState.setSelected(false);


        return offerDetailState;

    }

    /**
     * Draws on the same sources as createOfferPlaceholder, but the cloned or blank state is marked
     * selected and expanded for the home page highlight section.
     */
    public static OfferDetailState createHighlightOfferPlaceholder(int placeholderCount) {
        if(GlobalDataStore.getCategories()!=null) {
            OfferDetailState offerDetailItem = GlobalDataStore.getCategories().clone();
            offerDetailItem.setSelected(true);
            offerDetailItem.setExpanded(true);
            return offerDetailItem;
        }
        final List<OfferDetailItem> popularOffersNew = new ArrayList<>();
        for (int i = 0;
             i < placeholderCount; i++) {
            OfferDetailItem item = new OfferDetailItem();
            item.setTemp(true);
            popularOffersNew.add(item);
        }
        OfferDetailState offerDetailState = new OfferDetailState();
        offerDetailState.offers = popularOffersNew;
        offerDetailState.setSelected(true);
        offerDetailState.setExpanded(true);
        return offerDetailState;

    }
}
