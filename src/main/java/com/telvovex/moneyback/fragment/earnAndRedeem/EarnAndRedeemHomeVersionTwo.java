/*
 * Shows a tab page of four horizontal lists (popular brands, hot-deal offers, wallet offers and
 * categories) and a rotating bottom banner, all fed from responses cached in AppState.
 * Page4SelectedEvent drives loading: it attaches placeholder adapters, starts one ApiClient fetch
 * per response missing from AppState and counts them in apiCount. The response subscribers store
 * their data in AppState, decrement the count and call checkAllApiCalled, which fills the lists
 * once the count reaches zero and sets earnAndRedeemAllDataSet. A later resume with that flag set
 * redraws from the cache without fetching. Adapter clicks arrive over the event bus and open
 * detail fragments or activities, and a wallet add or remove keeps its offer id until the response
 * marks the matching item.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.ASWDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.PromotionDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.updateEvent.AddtoWalletFromOfferListAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.InboxDetailToEarnAndRedeemDetailEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.OpenVIPListEvent;
import com.telvovex.moneyback.updateEvent.Page4SelectedEvent;
import com.telvovex.moneyback.updateEvent.PushOpenOfferRedemptionListEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;
import com.telvovex.moneyback.updateEvent.RemoveFromWalletFromOfferListAdapterEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerTypeUrlOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToBrandListUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToDiscoverListUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToEarnAndRedeemUpdateEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.adapter.BrandListAdapter;
import app.ui.adapter.OfferListAdapter2;
import app.ui.adapter.DiscoverTagAdapter2;
import app.ui.adapter.BannerPagerAdapter2;
import app.ui.home.listener.BannerListener;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.banner.BannerClickHandler;
import app.util2.DebugLog;
import app.core.BaseActivity;
import app.core.EarnRedeemTabContainerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its onMessageEvent overloads are event-bus subscribers; many of them return at once unless
 * getHostTabIndex() is 3, so those events are ignored while this page is hosted elsewhere.
 */
public class EarnAndRedeemHomeVersionTwo extends EarnRedeemTabContainerFragment {
    @BindView(R.id.rv_category)
    public RecyclerView rv_brand, rv_offers, rv_asw, rv_category;

    @BindView(R.id.iv_earnandredeem_bg)
    public ImageView iv_arrow_brand_viewmore, iv_arrow_hotdeal_viewmore, iv_arrow_discover_viewmore, img_eandr_bottom_banner, img_eandr_top_banner, iv_earnandredeem_bg;

    @BindView(R.id.tabDots_static)
    public TabLayout tabDots_static;

    @BindView(R.id.vp_static_banner)
    public AutoScrollViewPager vp_static_banner;

    @BindView(R.id.rl_static)
    public RelativeLayout rl_background, rl_category_title, rl_asw_title, rl_brand_title, rl_offers_title, rl_static;

    @BindView(R.id.ll_discover_viewall)
    public LinearLayout ll_brand_viewall, ll_discover_viewall;

    @BindView(R.id.txt_viewmore_discover)
    public TextView txt_title1, txt_title2, txt_title3, txt_title4, txt_view_more, txt_hotdeal_viewmore, txt_viewmore_discover;

    /**
     * Set in onCreateView from getContext(). The adapters and ApiClient calls use it, so they
     * depend on onCreateView having run first.
     */
    public Context context;
    /**
     * These adapter instances are replaced by initPlaceholderAdapters. setupAdapters attaches
     * whichever instances are current, so a rebuild shows on screen only after setupAdapters runs
     * again.
     */
    public BrandListAdapter brandAdapter;
    public OfferListAdapter2 offersAdapter;
    public OfferListAdapter2 aswAdapter;
    public DiscoverTagAdapter2 categoryAdapter;
    public ArrayList<BrandListItem> brandList;
    /**
     * Taken from the cached AppState responses by the refresh methods. markOfferInWallet and
     * markOfferOutOfWallet change the inWallet flag on these same items before refreshing.
     */
    public ArrayList<OfferDetailItem> hotDealList;
    public ArrayList<OfferDetailItem> aswList;
    public ArrayList<TagList> tagList;
    /**
     * Set true only by the WhatsHotGoToEarnAndRedeemUpdateEvent handler and passed to the VIP
     * detail opened by OpenVIPListEvent. It is not reset in this class.
     */
    public boolean fromWhatshot;
    /**
     * Number of fetches still awaited. Page4SelectedEvent adds one per request started, each
     * response handler subtracts one, and checkAllApiCalled fills the lists once it is zero or
     * below. onPause resets it to zero.
     */
    public int apiCount = 0;

    /**
     * Offer id whose wallet-add request is in flight. markOfferInWallet matches it against the
     * lists, and the add response resets it to empty.
     */
    public String addingOfferId = "";

    /**
     * Id of the offer being removed from the wallet, kept so the remove response can find it.
     */
    private String removingOfferId = "";

    /**
     * Reloads every section title and view-more label from string resources so the texts follow
     * the current locale. It is called from onResume and Page4SelectedEvent, so a language switch
     * shows on the next visit or reload.
     */
    public void updateTitleText() {
        DebugLog.logError("Kennett", "setLanguageField Lang:" + AppState.languageCode);

        txt_title1.setText(getString(R.string.earn_and_redeem_title_1));
        txt_title2.setText(getString(R.string.earn_and_redeem_title_2));
        txt_title3.setText(getString(R.string.earn_and_redeem_title_3));
        txt_title4.setText(getString(R.string.earn_and_redeem_title_4));

        txt_view_more.setText(getString(R.string.earn_and_redeem_title_viewmore));
        txt_hotdeal_viewmore.setText(getString(R.string.earn_and_redeem_title_viewmore));
        txt_viewmore_discover.setText(getString(R.string.earn_and_redeem_title_viewmore));
    }

    /**
     * Puts the cached promotion response into hotDealList and the hot-deal adapter. With no cached
     * response it returns and leaves whatever the adapter holds, such as placeholders. A null or
     * empty list hides the section title and list, and no code in this class makes them visible
     * again.
     */
    public void refreshOffers() {
        if (AppState.getOfferDetailResponse() == null) {
            return;
        }

        hotDealList = AppState.getOfferDetailResponse().getData();
        if (hotDealList == null || hotDealList.size() == 0) {
            rl_offers_title.setVisibility(View.GONE);
            rv_offers.setVisibility(View.GONE);
            return;
        }

        offersAdapter.setOffers(hotDealList);
        offersAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the cached tag list in the category adapter and hides the section when the list is
     * null or empty. The tags are copied into a new list first, so the VIP entry added below
     * changes only what the adapter shows, not the list held by the cached response.
     */
    public void refreshCategories() {
        if (AppState.getTagList() == null) {
            return;
        }

        tagList = AppState.getTagList().getData();
        if (tagList == null || tagList.size() == 0) {
            rl_category_title.setVisibility(View.GONE);
            rv_category.setVisibility(View.GONE);
            return;
        }

        ArrayList<TagList> tmpList = new ArrayList<>();
        for (int i=0; i<tagList.size(); i++) {
            tmpList.add(tagList.get(i));
        }

        // Premium members get a VIP tag at the front, e.g. tags [a, b] become [vip, a, b]. The id
        // check prevents a second VIP entry when the first tag already has id vip. The tag click
        // handler routes this id to the VIP detail.
        if (AppState.isPremiumMember) {
            if (!tmpList.get(0).getId().equals("vip")) {
                TagList vipTag = new TagList();
                vipTag.setId("vip");
                tmpList.add(0, vipTag);
            }
        }

        categoryAdapter.setTags(tmpList);
        categoryAdapter.notifyDataSetChanged();
    }

    @OnClick
    public void ll_brand_viewall() {
        // Opens the brand view-all screen as a separate activity rather than as a fragment inside
        // this tab.
        startActivity(new Intent(context, FriendsOfViewAllActivity.class));
        return;
    }

    @OnClick
    public void ll_discover_viewall() {
        // Posts an event that this class also subscribes to, so the discover fragment is opened by
        // the handler further down.
        MyApplication.getInstance().eventBus.post(new WhatsHotGoToDiscoverListUpdateEvent());
    }

    /**
     * Reuses the brand click event with the hot-deal flag set, so the brand click subscriber opens
     * the detail page in hot-deal mode with the promotion list. When no promotion response is
     * cached, an empty list is sent instead of calling getData on null.
     */
    @OnClick
    public void ll_hotdeal_viewall() {
        EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent mEvent = new EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent();
        mEvent.setHotDeal(true);
        if (AppState.getOfferDetailResponse() != null) {
            mEvent.setListData(AppState.getOfferDetailResponse().getData());
        } else {
            mEvent.setListData(new ArrayList<OfferDetailItem>());
        }

        MyApplication.getInstance().eventBus.post(mEvent);
        return;
    }

    @Override
    public @androidx.annotation.Nullable View onCreateView(LayoutInflater inflater,@androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "offers");
        // Inflates with the activity's inflater. ButterKnife must bind the views before any method
        // touches them, and context is stored after binding.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_home_version2, container, false);
        ButterKnife.bind(this, view);
        context = getContext();

        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing the shared flag sends the next instance of this page down the fetch path. That
        // path still requests only the responses that are missing from AppState.
        AppState.earnAndRedeemAllDataSet = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoTagListAdapterOnClickEvent event){
        DebugLog.logError("EarnAndRedeemVIPDetail", "EarnAndRedeemVIPDetail " + event.getId());

        if (event.getId().equals("vip")) {
            DebugLog.logError("EarnAndRedeemVIPDetail", "EarnAndRedeemVIPDetail22");
            EarnAndRedeemVIPDetail mF = new EarnAndRedeemVIPDetail();
            mF.fromWhatshot = event.isFromWhatshot();
            mF.detailData = AppState.currentDetailData;
            mF.fromInbox = event.isFromInbox();
            showFragment(mF);
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "CATEGORY_DETAIL_LIST");
            AppState.selectedCategoryId = event.getId();
            EarnAndRedeemCategoryDetail mEarnAndRedeemCategoryDetailFragment = new EarnAndRedeemCategoryDetail();
            mEarnAndRedeemCategoryDetailFragment.categoryId = event.getId();
            mEarnAndRedeemCategoryDetailFragment.fromWhatshot = event.isFromWhatshot();
            mEarnAndRedeemCategoryDetailFragment.detailData = AppState.currentDetailData;
            showFragment(mEarnAndRedeemCategoryDetailFragment);
        }
    }

    public void applyColorTheme() {
        // Picks the English top banner drawable only when languageCode is exactly "en", and the
        // other drawable for any other code. It then hides the background image and colours every
        // title, view-more label and arrow black. It runs again after VIP and language changes.
        if(AppState.languageCode.equals("en")){
            img_eandr_top_banner.setImageDrawable(context.getDrawable(R.drawable.offer_top_banner_mobile_eng));

        }
        else{
            img_eandr_top_banner.setImageDrawable(context.getDrawable(R.drawable.offer_top_banner_mobile_chi));
        }

        iv_earnandredeem_bg.setVisibility(View.GONE);

        txt_title1.setTextColor(getResources().getColor(R.color.black));
        txt_view_more.setTextColor(getResources().getColor(R.color.black));
        iv_arrow_brand_viewmore.setColorFilter(ContextCompat.getColor(context, R.color.black));

        txt_title2.setTextColor(getResources().getColor(R.color.black));
        txt_hotdeal_viewmore.setTextColor(getResources().getColor(R.color.black));
        iv_arrow_hotdeal_viewmore.setColorFilter(ContextCompat.getColor(context, R.color.black));

        txt_title3.setTextColor(getResources().getColor(R.color.black));
        txt_title4.setTextColor(getResources().getColor(R.color.black));
        txt_viewmore_discover.setTextColor(getResources().getColor(R.color.black));
        iv_arrow_discover_viewmore.setColorFilter(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public void onPause(){
        // Pausing drops any loading indicator and the outstanding request count. The bottom bar is
        // hidden unless AppState asks to keep it.
        super.onPause();
        hideLoading();
        apiCount = 0;

        if (!AppState.isKeepBottomBar()) {
            DebugLog.logError("Kennett", "setBottomBarVisible [4]");
            showMainBottomBar(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing unless the host tab index is 3, so the page keeps its current views when
        // shown from elsewhere.
        if (getHostTabIndex() != 3) return;

        // Fresh placeholder adapters are built on every resume. They reach the lists through
        // setupAdapters, either in the cached branch below or inside the Page4SelectedEvent
        // handler.
        initPlaceholderAdapters();

        updateTitleText();

        DebugLog.logError("Kennett", "setBottomBarVisible [2]");
        showMainBottomBar(true);

        // a pending event is delivered first, otherwise the page content is restored or reloaded
        if (AppState.pendingEvent != null) {
            MyApplication.getInstance().eventBus.post(AppState.pendingEvent);
            AppState.pendingEvent = null;
        } else {
            if (AppState.isGuestMode) {
                showBottomBar();
            }

            if (AppState.earnAndRedeemAllDataSet) {
                // setupAdapters runs before the refresh calls, so the refreshed adapters are the
                // ones attached to the lists and their notifyDataSetChanged calls reach the
                // screen.
                setupAdapters();
                refreshBrands();
                refreshOffers();
                refreshAswList();
                refreshCategories();
            } else {
                MyApplication.getInstance().eventBus.post(new Page4SelectedEvent());
            }

            applyColorTheme();
        }
    }

    /**
     * True only when all four cached responses exist. The bottom banner is not part of this check.
     */
    public boolean isAllDataLoaded() {
        return (AppState.getPopularBrandResponse() != null
                && AppState.getOfferDetailResponse() != null
                && AppState.getWalletOfferResponse() != null
                && AppState.getTagList() != null
                );
    }

    /**
     * Returns true while the page still needs loading. That is the case when any visible list
     * starts with a placeholder item, or when any adapter is missing or empty. E.g. brands filled
     * but categories still showing placeholders gives true, and four lists whose first items are
     * real gives false. A hidden list with placeholders does not count on its own.
     */
    public boolean hasPlaceholderItems() {
        boolean ans=false;

        if (brandAdapter != null
                && brandAdapter.getBrandItems() != null && brandAdapter.getBrandItems().size() != 0) {
            BrandListItem item = brandAdapter.getBrandItems().get(0);
            if (item.isTemp() && rv_brand.getVisibility() == View.VISIBLE) {
                ans = ans || true;
            }
        }

        if (aswAdapter != null
                && aswAdapter.getOffers() != null && aswAdapter.getOffers().size() != 0) {
            OfferDetailItem item = aswAdapter.getOffers().get(0);
            if (item.isTemp() && rv_asw.getVisibility() == View.VISIBLE) {
                ans = ans || true;
            }
        }

        if (offersAdapter != null
                && offersAdapter.getOffers() != null && offersAdapter.getOffers().size() != 0) {
            OfferDetailItem item = offersAdapter.getOffers().get(0);
            if (item.isTemp() && rv_offers.getVisibility() == View.VISIBLE) {
                ans = ans || true;
            }
        }

        if (categoryAdapter != null
                && categoryAdapter.getTags() != null && categoryAdapter.getTags().size() != 0) {
            TagList item = categoryAdapter.getTags().get(0);
            if (item.isTemp() && rv_category.getVisibility() == View.VISIBLE) {
                ans = ans || true;
            }
        }

        //empty state
        if (brandAdapter == null || brandAdapter.getBrandItems() == null || brandAdapter.getBrandItems().size() == 0) {
            ans = ans || true;
        }

        if (aswAdapter == null || aswAdapter.getOffers() == null || aswAdapter.getOffers().size() == 0) {
            ans = ans || true;
        }

        if (offersAdapter == null || offersAdapter.getOffers() == null || offersAdapter.getOffers().size() == 0) {
            ans = ans || true;
        }

        if (categoryAdapter == null || categoryAdapter.getTags() == null || categoryAdapter.getTags().size() == 0) {
            ans = ans || true;
        }

        return ans;
    }

    public void showBottomBar() {
        // Leaves guest mode and shows the main bottom bar. onResume calls it only when guest mode
        // is on.
        AppState.setGuestMode(false);
        DebugLog.logError("Kennett", "setBottomBarVisible [3]");
        showMainBottomBar(true);
    }

    public void checkAllApiCalled() {
        // Called by each response handler after its decrement. E.g. three fetches started: the
        // first two responses leave 2 and then 1, and the third reaches 0, so all four lists are
        // filled from AppState. A failed response also counts down; its section keeps its
        // placeholders because its refresh method returns when the cached response is null.
        DebugLog.logError("APICount", "APICount: " + apiCount );
        if (apiCount <= 0) {
            refreshBrands();
            refreshOffers();
            refreshAswList();
            refreshCategories();

            hideLoading();
            AppState.earnAndRedeemAllDataSet = true;
        }
    }

    /**
     * Builds loading skeletons of six brand, three offer and five tag items. Each list repeats a
     * single placeholder instance. The temp flag on the first entry is what hasPlaceholderItems
     * checks.
     */
    public void initPlaceholderAdapters() {
        //Loading placeholder brand
        brandAdapter = new BrandListAdapter(context, false);
        ArrayList<BrandListItem> brandPlaceholders = new ArrayList<>();
        BrandListItem brandPlaceholder = new BrandListItem();
        brandPlaceholder.setTemp(true);
        brandPlaceholders.add(brandPlaceholder);
        brandPlaceholders.add(brandPlaceholder);
        brandPlaceholders.add(brandPlaceholder);
        brandPlaceholders.add(brandPlaceholder);
        brandPlaceholders.add(brandPlaceholder);
        brandPlaceholders.add(brandPlaceholder);
        brandAdapter.setBrandItems(brandPlaceholders);

        //Loading placeholder hot deal
        offersAdapter = new OfferListAdapter2(context);
        ArrayList<OfferDetailItem> offerPlaceholders = new ArrayList<>();
        OfferDetailItem offerPlaceholder = new OfferDetailItem();
        offerPlaceholder.setTemp(true);
        offerPlaceholders.add(offerPlaceholder);
        offerPlaceholders.add(offerPlaceholder);
        offerPlaceholders.add(offerPlaceholder);
        offersAdapter.setOffers(offerPlaceholders);

        //Loading placeholder asw, sharing the hot deal placeholder list
        aswAdapter = new OfferListAdapter2(context);
        aswAdapter.setOffers(offerPlaceholders);

        //Loading placeholder category
        categoryAdapter = new DiscoverTagAdapter2(context);
        ArrayList<TagList> tagPlaceholders = new ArrayList<>();
        TagList tagPlaceholder = new TagList();
        tagPlaceholder.setTemp(true);
        tagPlaceholders.add(tagPlaceholder);
        tagPlaceholders.add(tagPlaceholder);
        tagPlaceholders.add(tagPlaceholder);
        tagPlaceholders.add(tagPlaceholder);
        tagPlaceholders.add(tagPlaceholder);
        categoryAdapter.setTags(tagPlaceholders);
    }

    /**
     * Attaches horizontal layout managers and the current adapters to the four lists. The
     * promotion flag is true for the hot-deal adapter and false for the wallet one. It then builds
     * the bottom banner pager from AppState.bottomBannerEvent, or hides the banner area when none
     * is cached.
     */
    public void setupAdapters() {
        rv_brand.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_brand.setAdapter(brandAdapter);
        offersAdapter.promotion = true;
        rv_offers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_offers.setAdapter(offersAdapter);

        aswAdapter.promotion=false;
        rv_asw.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_asw.setAdapter(aswAdapter);
        rv_category.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_category.setAdapter(categoryAdapter);

        if (AppState.bottomBannerEvent == null) {
            img_eandr_bottom_banner.setVisibility(View.GONE);
            rl_static.setVisibility(View.GONE);
        } else {
            img_eandr_bottom_banner.setVisibility(View.GONE);
            if (AppState.bottomBannerEvent == null || AppState.bottomBannerEvent.getResponse().getData().size() == 0) {
                rl_static.setVisibility(View.GONE);
            } else {
                rl_static.setVisibility(View.VISIBLE);
                tabDots_static.setVisibility(View.VISIBLE);

                BannerListener bannerListener = new BannerListener() {
                    @Override
                    public void onBannerClick(Banner banner) {
                        // Banner clicks are handed to BannerClickHandler with this fragment's
                        // context.
                        BannerClickHandler.handleBannerClick(getContext(), banner);
                    }
                };

                BannerPagerAdapter2 tmpAdapter = new BannerPagerAdapter2(getContext(), AppState.bottomBannerEvent.getResponse().getData(), bannerListener);
                vp_static_banner.setAdapter(tmpAdapter);
                tabDots_static.setupWithViewPager(vp_static_banner);

                //start autoscroll
                if (!TextUtils.isEmpty(AppState.bannerScrollSeconds)) {
                    // bannerScrollSeconds is read as whole seconds, e.g. "8" gives 8000 ms for
                    // both the first scroll and the interval. Integer.valueOf throws
                    // NumberFormatException for non-numeric text. Null or empty text falls back to
                    // 5000 ms.
                    int time = Integer.valueOf(AppState.bannerScrollSeconds);
                    vp_static_banner.startAutoScroll(time * 1000);
                    vp_static_banner.setInterval(time * 1000);
                } else {
                    vp_static_banner.startAutoScroll(5000);
                    vp_static_banner.setInterval(5000);
                }

                // With a single banner there is only one page, so the indicator dots are hidden.
                if (AppState.bottomBannerEvent.getResponse().getData().size() == 1) {
                    tabDots_static.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends a logged-out user to the simplified login screen and returns false so the caller skips
     * its logged-in work. Otherwise it returns true.
     */
    public boolean ensureLoggedIn() {
        if (!AppState.isLoggedIn) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Fills the brand list from the cached popular-brand response. A null or empty list hides the
     * section.
     */
    public void refreshBrands() {
        if (AppState.getPopularBrandResponse() == null) {
            return;
        }

        brandList = AppState.getPopularBrandResponse().getData();
        if (brandList == null || brandList.size() == 0) {
            rl_brand_title.setVisibility(View.GONE);
            rv_brand.setVisibility(View.GONE);
            return;
        }

        // show at most 12 brands
        ArrayList<BrandListItem> tmpList = new ArrayList<>();
        // The loop stops at whichever limit comes first, e.g. 20 brands give the first 12 and 5
        // brands give all 5.
        for (int i=0; i<12 && i<brandList.size(); i++) {
            tmpList.add(brandList.get(i));
        }

        brandAdapter.setBrandItems(tmpList);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the cached wallet-offer list as-is, with no copy or cap. A null or empty list hides
     * the section.
     */
    public void refreshAswList() {
        if (AppState.getWalletOfferResponse() == null) {
            return;
        }

        aswList = AppState.getWalletOfferResponse().getData();
        if (aswList == null || aswList.size() == 0) {
            rl_asw_title.setVisibility(View.GONE);
            rv_asw.setVisibility(View.GONE);
            return;
        }

        aswAdapter.setOffers(aswList);
        aswAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a successful add. It marks the first item with addingOfferId as in the wallet,
     * searching the hot-deal list first. A match there returns before the wallet list is searched,
     * so an offer present in both lists is marked only in the hot-deal list. With no match in
     * either list nothing changes.
     */
    public void markOfferInWallet() {
        hideLoading();

        boolean is_found = false;
        if (hotDealList != null && hotDealList.size() != 0) {
            for (int i=0; i<hotDealList.size(); i++) {
                if (hotDealList.get(i).getId().equals(addingOfferId)) {
                    hotDealList.get(i).setInWallet(true);
                    refreshOffers();
                    is_found = true;
                    break;
                }
            }
        }

        if (is_found) {
            return;
        }

        if (aswList != null && aswList.size() != 0) {
            for (int i=0; i<aswList.size(); i++) {
                if (aswList.get(i).getId().equals(addingOfferId)) {
                    aswList.get(i).setInWallet(true);
                    refreshAswList();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent event) {
        DebugLog.logError("kennett", "loading a");
        showLoading();
        EarnAndRedeemDetailVersionTwo detail = new EarnAndRedeemDetailVersionTwo();

        if (event.isHotDeal()) {
            detail.backToFirstPage = event.isFromWhatshot();
            detail.isHotDeal = event.isHotDeal();
            detail.offerDetailList = event.getListData();
        } else {
            detail.backToFirstPage = event.isFromWhatshot();
            detail.brand = event.getmBrandListItem();
            if (AppState.getAppCode().equals("CKC")) {
                detail.preselectedBrandId = event.getCkc_brandId();
            }
            detail.brandIdArg = String.valueOf(event.getId());
        }

        showFragment(detail);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event) {
        DebugLog.logError("kennett", "outside adapter click");
        final int tmpPageType;
        final ArrayList<OfferDetailItem> ListData;
        final Intent intent;
        final Gson gson;
        final String jsonBrand;
        final String jsonCard;
        final String jsonEvent;
        final int resetAnim = 4;

        DebugLog.logError("kennett", "loading b");
        if (getHostTabIndex() != 3) return;
        showLoading();
        // Sets the page background colour before leaving this page for the card activity.
        AppState.setPageBackgroundColor(getResources().getColor(R.color.earn_and_redeem_background));

        CardFragment f = new CardFragment();
        // The brand is the clicked offer's first brand; the event position indexes the chosen
        // offer list.
        f.selectedBrand = event.getmOfferDetailItem().getBrand().get(0);


        if (event.isPromotion()) {
            tmpPageType = 7;
            ListData = AppState.getOfferDetailResponse().getData();
        } else {
            tmpPageType = 8;
            ListData = AppState.getWalletOfferResponse().getData();
        }

        intent = new Intent(getContext(), CardAcitivty.class);
        gson = new Gson();
        jsonBrand = gson.toJson(event.getmOfferDetailItem().getBrand().get(0));
        jsonCard = gson.toJson(new CardDataObject(R.mipmap.ic_launcher, ListData.get(event.getPosition())));
        jsonEvent = gson.toJson(event);

        intent.putExtra("brand",jsonBrand);
        intent.putExtra("cardDataObject",jsonCard);
        intent.putExtra("isMainPageClick",true);
        intent.putExtra("event",jsonEvent);
        intent.putExtra("pageType",tmpPageType);

        getActivity().startActivity(intent);
        // Resets the container margin with mode 4 once the card activity has been started.
        resetContainerMargin(resetAnim);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OpenVIPListEvent event) {
        hideLoading();
        EarnAndRedeemVIPDetail mF = new EarnAndRedeemVIPDetail();
        mF.fromWhatshot = fromWhatshot;
        mF.detailData = AppState.currentDetailData;
        showFragment(mF);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotGoToEarnAndRedeemUpdateEvent event) {
        // Sets the what's-hot flag first and then calls the OpenVIPListEvent handler directly, not
        // through the bus, so the VIP detail sees the flag as true.
        fromWhatshot = true;
        onMessageEvent(new OpenVIPListEvent());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Page4SelectedEvent event) {
        if (getHostTabIndex() != 3) return;

        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "offers/ckc/promo");
            EarnAndRedeemDetailVersionTwo detail = new EarnAndRedeemDetailVersionTwo();
            detail.backToFirstPage = true;
            showFragment(detail);
        }

        else {

            apiCount = 0;
            updateTitleText();

            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 0:" + AppState.earnAndRedeemAllDataSet);
            // Skeletons or empty adapters mean the page has not been filled yet, so placeholders
            // are rebuilt and the flag is cleared.
            if (hasPlaceholderItems()) {
                initPlaceholderAdapters();
                AppState.earnAndRedeemAllDataSet = false;
            }

            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 1:" + AppState.earnAndRedeemAllDataSet);
            // A complete cache overrides the result above, e.g. when all responses arrived while
            // the views still showed skeletons, and the lists are then filled from the cache
            // below.
            if (isAllDataLoaded()) {
                AppState.earnAndRedeemAllDataSet = true;
            }


            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 2:" + AppState.earnAndRedeemAllDataSet);



            // When a fetch time is recorded and the elapsed value computed from it reaches 30,
            // placeholders are rebuilt and the flag is cleared, so the code below takes the fetch
            // branch.
            if (AppState.lastFetchTime != null) {
                Date now = Calendar.getInstance().getTime();
                long diff = (now.getTime() - AppState.lastFetchTime.getTime()) / (1000 * 60) % 60;

                if (diff >= 30) {
                    initPlaceholderAdapters();
                    AppState.earnAndRedeemAllDataSet = false;
                }
            }

            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 3:" + AppState.earnAndRedeemAllDataSet);
            applyColorTheme();
            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 4:" + AppState.earnAndRedeemAllDataSet);

            // forceRefresh is a one-shot request: it is consumed here and clears the flag.
            if (AppState.forceRefresh) {
                AppState.earnAndRedeemAllDataSet = false;
                AppState.forceRefresh = false;
            }

            DebugLog.logError("kennett", "isEarnAndRedeemAllDataSet 5:" + AppState.earnAndRedeemAllDataSet);
            // Fetch branch. It attaches the adapters, which show placeholders until responses
            // arrive, records the fetch time and requests only the responses missing from
            // AppState, counting each request. Brands are not requested while
            // brandListFromWhatsHot is set.
            if (AppState.earnAndRedeemAllDataSet == false) {
                setupAdapters();
                DebugLog.logError("kennett", "loading c");
                showLoading();
                AppState.lastFetchTime = Calendar.getInstance().getTime();

                if (AppState.getPopularBrandResponse() == null && !AppState.brandListFromWhatsHot) {
                    ApiClient.getInstance(context).fetchPopularStoreBrands(3, false);
                    apiCount ++;
                }

                if (AppState.getTagList() == null) {
                    ApiClient.getInstance(context).fetchOfferCategories();
                    apiCount ++;
                }

                if (AppState.getOfferDetailResponse() == null) {
                    ApiClient.getInstance(context).fetchPromotionList();
                    apiCount ++;
                }

                if (AppState.getWalletOfferResponse() == null) {
                    ApiClient.getInstance(context).fetchAswOfferList();
                    apiCount ++;
                }

                // When nothing was requested, no response will arrive to hide the loading
                // indicator, so it is hidden here.
                if (apiCount == 0) {
                    hideLoading();
                }
                DebugLog.logError("Kennett", "apicount:" + apiCount);

            } else {
                // Cached branch: the adapters are attached and filled straight from AppState with
                // no requests.
                setupAdapters();
                refreshBrands();
                refreshOffers();
                refreshAswList();
                refreshCategories();
            }

        // Rebuilds the bottom banner pager from the cached banner event, hiding the area when
        // there is none or its list is empty. The scroll timing and single-banner rules match
        // setupAdapters.
        if (AppState.bottomBannerEvent == null || AppState.bottomBannerEvent.getResponse().getData().size() == 0) {
            rl_static.setVisibility(View.GONE);
        } else {
            rl_static.setVisibility(View.VISIBLE);
            tabDots_static.setVisibility(View.VISIBLE);

            BannerListener bannerListener = new BannerListener() {
                @Override
                public void onBannerClick(Banner banner) {
                    BannerClickHandler.handleBannerClick(getContext(), banner);
                }
            };

            BannerPagerAdapter2 tmpAdapter = new BannerPagerAdapter2(getContext(), AppState.bottomBannerEvent.getResponse().getData(), bannerListener);
            vp_static_banner.setAdapter(tmpAdapter);
            tabDots_static.setupWithViewPager(vp_static_banner);

            //start autoscroll
            if (!TextUtils.isEmpty(AppState.bannerScrollSeconds)) {
                // Same whole-seconds parsing as in setupAdapters, with 5000 ms when the setting is
                // empty.
                int time = Integer.valueOf(AppState.bannerScrollSeconds);
                vp_static_banner.startAutoScroll(time * 1000);
                vp_static_banner.setInterval(time * 1000);
            } else {
                vp_static_banner.startAutoScroll(5000);
                vp_static_banner.setInterval(5000);
            }

            if (AppState.bottomBannerEvent.getResponse().getData().size() == 1) {
                tabDots_static.setVisibility(View.GONE);
            }
        }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        if (getHostTabIndex() != 3) return;

        if (event.isSuccess()) {
            AppState.setPopularBrandResponse(event.getResponse());
        } else {
            showGeneralDialog("", event.getMessage());
        }

        apiCount --;
        DebugLog.logError("Kennett", "doIfAllAPICalled 1:" + apiCount);
        checkAllApiCalled();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagListResponseEvent event) {
        if (event.getResponse().isMaintenance()) {
            return;
        }

        if (getHostTabIndex() != 3) return;

        TagListResponse rsp = event.getResponse();
        rsp.data = event.getResponse().getData();
        AppState.setTagList(rsp);

        apiCount --;
        DebugLog.logError("Kennett", "doIfAllAPICalled 2:" + apiCount);
        checkAllApiCalled();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PromotionDetailListResponseEvent event) {
        if (event.getResponse().isMaintenance()) {
            return;
        }

        if (getHostTabIndex() != 3) return;

        if (event.isSuccess()) {

            AppState.setOfferDetailResponse(event.getResponse());
        } else {
            showGeneralDialog("", event.getMessage());
        }

        apiCount --;
        DebugLog.logError("Kennett", "doIfAllAPICalled 3:" + apiCount);
        checkAllApiCalled();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ASWDetailListResponseEvent event) {
        if (event.getResponse().isMaintenance()) {
            return;
        }

        if (getHostTabIndex() != 3) return;

        if (event.isSuccess()) {
            AppState.setWalletOfferResponse(event.getResponse());
        } else {
            showGeneralDialog("", event.getMessage());
        }

        apiCount --;
        DebugLog.logError("Kennett", "doIfAllAPICalled 4:" + apiCount);
        checkAllApiCalled();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxDetailToEarnAndRedeemDetailEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OnVIPChangeEvent event) {
        applyColorTheme();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PushOpenOfferRedemptionListEvent event) {
        if (getHostTabIndex() != 3) return;

        DebugLog.logError("Kennett", "PushOpenOfferRedemptionListEvent");
        DebugLog.logError("kennett", "loading d");
        showLoading();
        EarnAndRedeemDetailVersionTwo mF = new EarnAndRedeemDetailVersionTwo();
        mF.brandIdArg = event.getBrandID();
        mF.nonOffer = !event.isOffer();
        showFragment(mF);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        initPlaceholderAdapters();
        AppState.earnAndRedeemAllDataSet = false;
        MyApplication.getInstance().eventBus.post(new Page4SelectedEvent());
        applyColorTheme();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveFromWalletFromOfferListAdapterEvent event) {
        if (getHostTabIndex() != 3) return;

        if (!AppState.isLoggedIn()) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
            return;
        }

        DebugLog.logError("kennett", "loading e");
        showLoading();
        // Boxing the id means it is removed as a value, not used as a position.
        AppState.walletOfferIds.remove(Integer.valueOf(event.getId()));
        ApiClient.getInstance(context).removeWalletOffer(event.getId());
        removingOfferId = String.valueOf(event.getId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromOfferListAdapterEvent event) {
        if (getHostTabIndex() != 3) return;

        if (!AppState.isLoggedIn()) {
            Intent i = new Intent(context, MemberBaseActivity.class);
            i.putExtra("fragment", "Login");
            context.startActivity(i);
            return;
        }

        DebugLog.logError("kennett", "loading e");
        showLoading();
        AppState.walletOfferIds.add(Integer.valueOf(event.getId()));
        ApiClient.getInstance(context).addOffer(event.getId(), event.getOfferName());
        addingOfferId = event.getId();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        if (getHostTabIndex() != 3) return;

        hideLoading();

        if (event.getResponse().isMaintenance()) {
            return;
        }

        if (event.getResponse() != null
                && event.getResponse().getStatus().getCode() >= 1000
                && event.getResponse().getStatus().getCode() <= 1999) {
            if (!event.isUpdated_num()) {
                markOfferInWallet();
                AppState.setSessionActive(true);
            }
        } else if (event.getResponse() != null
                && event.getResponse().getStatus().getCode()==4064) {
            SimpleDialogFragment d = new SimpleDialogFragment();
            d.setDialogType(1);
            d.setTitle(getString(R.string.general_oops));
            d.setMessage(getString(R.string.card_error_4064));
            d.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            d.show(getFragmentManager(), "");
        } else {
            Toast.makeText(
                    getContext(),
                    getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT)
                    .show();
        }

        addingOfferId = "";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        if (getHostTabIndex() != 3) return;

        hideLoading();

        if (event.getResponse().isMaintenance()) {
            return;
        }

        // Success here marks the removed offer as out of the wallet. Other codes show the event
        // message under a general title.
        if (event.getResponse() != null
                && event.getResponse().getStatus().getCode() >= 1000
                && event.getResponse().getStatus().getCode() <= 1999) {
            if (!event.isUpdated_num()) {
                markOfferOutOfWallet();
                AppState.setSessionActive(true);
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Unlike markOfferInWallet, this clears the flag on every matching item in both lists. It then
     * refreshes both sections and resets the id.
     */
    private void markOfferOutOfWallet() {
        if (hotDealList != null) {
            for (OfferDetailItem item : hotDealList) {
                if (item.getId().equals(removingOfferId)) item.setInWallet(false);
            }
        }
        if (aswList != null) {
            for (OfferDetailItem item : aswList) {
                if (item.getId().equals(removingOfferId)) item.setInWallet(false);
            }
        }
        refreshOffers();
        refreshAswList();
        removingOfferId = "";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecallAPIAfterChangeLanguageEvent event) {
        AppState.setStoreBrandResponseG(null);
        AppState.setStoreBrandResponseE(null);
        AppState.setStoreBrandResponseF(null);
        AppState.setPopularBrandResponse(null);
        AppState.setQuickLinkMyAccount(null);
        AppState.setQuickLinkWhatsHot(null);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotGoToBrandListUpdateEvent event) {
        // The flag makes later load paths skip the popular-brand request. The brand fragment opens
        // at the event's page type and is told to return to home.
        AppState.brandListFromWhatsHot = true;
        EarnAndRedeemBrandFragment fragment = new EarnAndRedeemBrandFragment();
        fragment.tabIndex = event.getPage_type();
        fragment.returnToHome = true;
        showFragment(fragment);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotGoToDiscoverListUpdateEvent event) {
        // Opens the discover list, telling it whether the request came from the what's-hot page.
        EarnAndRedeemDiscoverFragment fragment = new EarnAndRedeemDiscoverFragment();
        fragment.fromHome = event.isFromWhatshot();
        showFragment(fragment);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerTypeUrlOnItemClickEvent event) {
        // URL banners open in a web view fragment placed in this page's container. The external
        // flag is set only when the event asks for it.
        WebViewFragment f = new WebViewFragment();
        f.title = event.getTitle();
        f.url = event.getUrl();
        if (event.isExt()) {
            f.external = true;
        }
        showFragment(f, getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerOnItemClickEvent event) {
        // Banner click dispatch. A campaign banner asks for login with a PIN and post-login tab 0.
        // A mode change acts only when the target differs from the current app code, switching
        // through MainActivity and reposting the same event for other subscribers. A none-type,
        // non-pedometer banner either checks Citibank access or opens DrateTec, followed by a
        // maintenance-list fetch for logged-in users.
        DebugLog.logError("Kennett", "bannalist log event click:" + event.toString());

        if (event.isCamp()) {
            AppState.setPinRequired(true);
            AppState.setPostLoginTab(0);
            Intent i = new Intent(getActivity(), MemberBaseActivity.class);
            i.putExtra("fragment", "Login");
            startActivity(i);
        } else if (event.isChangeMode()) {
            if (!event.getTargetMode().equals(AppState.getAppCode())) {
                ((MainActivity)getActivity()).rlWhatsHotOnClick();
                MyApplication.getInstance().eventBus.post(event);
            }
        } else if (event.isNone() && !event.isPedometer()) {
            if (event.isCitibank()) {
                ((BaseActivity)getActivity()).checkCitibankAccess();
            } else if (event.isDratetec()) {
                ((BaseActivity)getActivity()).openDrateTec();
                if (ensureLoggedIn()) {
                    showLoading();
                    ApiClient.getInstance(getContext()).fetchMaintenanceList();
                }
            } else {
                event.isEncryptUrl();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StaticBannerResponseEvent event) {

        DebugLog.logError("kennett", "**mStaticBannerMResponseEvent:" + event.getType() + ",event:" + new Gson().toJson(event));

        if (event.isSuccess()
                && event.getResponse() != null
                && event.getResponse().getData() != null
                && event.getResponse().getData().size() != 0) {

            if (event.getType().equals("M")) {
                AppState.mainBannerEvent = event;
            } else {
                AppState.bottomBannerEvent = event;
            }

            // Any banner with action type URLENCRYPT, in any letter case, stores its mbid and URL,
            // so a later matching banner overwrites an earlier one.
            for (Banner banner : event.getResponse().getData()) {
                if (banner.getActionType().toUpperCase().equals("URLENCRYPT")) {
                    AppState.encryptMbid = banner.getEncryptMbid();
                    AppState.encryptUrl = banner.getUrl();
                }
            }
        } else {
            // On failure or empty data only the slot for type "M" or "B" is cleared. Other types
            // leave both cached banners as they were.
            if(event.getType().equals("M")){AppState.mainBannerEvent = null;}
            if(event.getType().equals("B")){ AppState.bottomBannerEvent = null;}
        }
    }
}
