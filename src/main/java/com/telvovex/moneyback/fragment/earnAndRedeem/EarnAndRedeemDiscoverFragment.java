/*
 * Builds the Discover tab of the earn-and-redeem section: an auto-advancing carousel of banners, a
 * two-column grid of offer tags and a VIP banner image. onCreateView inflates the layout once,
 * sets up the static parts and starts two ApiClient requests. The views are then filled in by
 * EventBus subscribers as response events arrive, and those results are also stored in AppState.
 * Banner taps arrive as events too, and the click handlers act only when the host tab index is 3,
 * opening login, web, card or category screens in this tab's container. Several steps read and
 * reset global AppState flags, so the order of those writes matters.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.DiscoverBannerResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.updateEvent.BannerClickChangeAppModeUpdateEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerTypeUrlOnItemClickEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.EarnRedeemTabContainerFragment;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.DiscoverTagAdapter;
import app.ui.home.listener.BannerListener;
import app.banner.BannerClickHandler;
import app.banner.UserProfileUtils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemDiscoverFragment extends EarnRedeemTabContainerFragment implements CustomOnBackPressedListener {
    public final String logTag = "EarnAndRedeemDiscoverFragment";
    @BindView(R.id.rv_discover)
    public RecyclerView rv_discover;
    @BindView(R.id.tabDots)
    public TabLayout tabDots;
    /**
     * Kept across view recreation, so onCreateView inflates, binds and fetches only on the first
     * call and returns the same view afterwards.
     */
    public View rootView = null;
    @BindView(R.id.vp_topbanner)
    public AutoScrollViewPager vp_topbanner;
    public DiscoverTagAdapter tagAdapter;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;
    public ArrayList<TagList> tagList;
    public BannerPagerAdapter bannerAdapter;
    public Context context;

    /**
     * placeholderBanners is the banner adapter's starting list. responseBanners holds the server
     * list whose indices the click events refer to.
     */
    public ArrayList<Banner> placeholderBanners;
    public ArrayList<Banner> responseBanners;
    /**
     * When true, backing out of this screen also switches the main pager to page 0.
     */
    public boolean fromHome;

    @OnClick(R.id.back_btn)
    public void back_btn() {
        // Casts the host to MainActivity, so the fragment must be hosted there or this throws
        // ClassCastException.
        MainActivity m = (MainActivity) getActivity();
        m.onBackPressed();
    }

    @OnClick(R.id.iv_vip)
    public void iv_vip() {
        showFragment(new EarnAndRedeemVIPDetail());
    }

    @Override
    public void onBackPressed() {
        // The activity handles the back press first. The page-select event with position 0 is
        // posted afterwards, and only when fromHome is true.
        MainActivity m = (MainActivity) getActivity();
        m.onBackPressed();
        if (fromHome) {
            MainActivityViewPagerAdapterSetSelectedPageEvent toEar = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            toEar.setPosition(0);
            MyApplication.getInstance().eventBus.post(toEar);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates. Later calls reuse rootView, so bindings, placeholder setup
        // and the two fetches are not repeated.
        if (rootView == null) {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_discover, container, false);
            // Binding must come before setupVipBanner and adjustBannerHeight, which touch iv_vip
            // and vp_topbanner.
            ButterKnife.bind(this, rootView);
            context = this.getContext();
            hideTab();
            setupVipBanner();
            adjustBannerHeight();
            // Nothing is drawn from these requests here; the banner carousel and tag grid are
            // filled only by the event handlers further down.
            ApiClient.getInstance(context).fetchDiscoverBannerByMbid();
            ApiClient.getInstance(context).fetchOfferCategories();
        }
        return rootView;
    }

    //EarnAndRedeemVersionTwoTagListAdapterOnClickEvent, onclick tag list item, show related category
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoTagListAdapterOnClickEvent event) {
        DebugLog.logInfo("EarnAndRedeemVIPDetail", "vi2");

        // The stored CATEGORY_DETAIL_LIST entry is removed before the detail screen for the tapped
        // id opens, and that id is also kept globally in AppState.
        Hawk.delete("CATEGORY_DETAIL_LIST");
        AppState.selectedTagId = event.getId();
        EarnAndRedeemCategoryDetail ear = new EarnAndRedeemCategoryDetail();
        ear.categoryId = event.getId();
        ear.vipDescShown = event.isFromWhatshot();
        showFragment(ear);
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logInfo("Morgan", "resume EarnAndRedeemDiscoverFragment" + " forceSetBottomBarVisible");
        // isBannerClicked is a one-shot flag. It opens the VIP detail on this resume and is then
        // cleared, so later resumes do not open it again.
        if (AppState.isBannerClicked) {
            iv_vip();//openVIPview;
            AppState.isBannerClicked = false;
        }
    }

    //Default placeholder banners and language-specific VIP banner image
    public void setupVipBanner() {
        // All four placeholders are the same Banner instance marked as default. They are only the
        // adapter's starting list, and setupTopBanner replaces them through setBanners.
        placeholderBanners = new ArrayList<>();
        Banner b = new Banner();
        b.setDefault(true);
        placeholderBanners.add(b);
        placeholderBanners.add(b);
        placeholderBanners.add(b);
        placeholderBanners.add(b);
        // Any language code other than "en" gets the Chinese image.
        if (AppState.languageCode.equals("en")) {
            iv_vip.setImageDrawable(getResources().getDrawable(R.drawable.vip_banner_eng));
        } else {
            iv_vip.setImageDrawable(getResources().getDrawable(R.drawable.vip_banner_chi));
        }
    }

    public boolean requireLogin() {
        // Returns true when logged in. Otherwise it starts the login screen and returns false, so
        // callers must skip their action on false.
        if (!AppState.isLoggedIn) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
            return false;
        }
        return true;
    }

    //Reload tag list, and refresh display
    public void setupTagGrid() {
        // With no stored tag list, the grid is built empty.
        if (AppState.getTagList() != null) {
            tagList = AppState.getTagList().getData();
        } else {
            tagList = new ArrayList<>();
        }

        // The VIP flag controls two things together: the first tag is dropped here,
        // and iv_vip is shown below.
        if (AppState.isVip) {
            tagList.remove(0);
        }

        // Each call makes a new adapter and layout manager, so a fresh tag response fully replaces
        // the grid contents.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        tagAdapter = new DiscoverTagAdapter(getActivity());
        tagAdapter.setTags(tagList);
        rv_discover.setHasFixedSize(true);
        rv_discover.setLayoutManager(gridLayoutManager);
        rv_discover.setAdapter(tagAdapter);

        //display or hide iv_vip img by the variable

        if (AppState.isVip) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
    }

    //Show banner image
    public void setupTopBanner() {
        // The adapter is created only once. Its click listener hands each tapped banner to
        // BannerClickHandler with the fragment's current context.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(context, placeholderBanners, new BannerListener() {
                @Override
                public void onBannerClick(Banner banner) {
                    BannerClickHandler.handleBannerClick(getContext(), banner);
                }
            });
        }
        vp_topbanner.startAutoScroll(5000);
        vp_topbanner.setInterval(5000);
        // Passing autoRefresh true lets the TabLayout follow the adapter set on the pager a few
        // lines later, so it shows one dot per banner.
        tabDots.setupWithViewPager(vp_topbanner, true);

        // Reads the event stored by the banner response handler, so this method depends on
        // AppState.setDiscoverBannerEvent having run first.
        responseBanners = AppState.getDiscoverBannerEvent().getResponse().getData();
        bannerAdapter.setBanners(responseBanners);
        bannerAdapter.notifyDataSetChanged();
        vp_topbanner.setAdapter(bannerAdapter);
    }

    public void adjustBannerHeight() {
        vp_topbanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //removing the listener after being called
                vp_topbanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The width is only known after layout, which is why this waits for a global
                // layout pass. Example: 750 px wide gives 750 * 290 / 375 = 580 px, and integer
                // division drops any fraction.
                int width = vp_topbanner.getWidth(); // Get the measured width.
                int height = width * 290 / 375;
                vp_topbanner.getLayoutParams().height = height; // Set the height to maintain a ratio of 375:290.
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DiscoverBannerResponseEvent event) {
        if (event.isSuccess()) {
            // On success, the event is stored before setupTopBanner, which reads it back from
            // AppState.
            AppState.setDiscoverBannerEvent(event);
            setupTopBanner();

            // If several banners are URLENCRYPT, the last one in the list sets the encrypted mbid and
            // url.
            for (Banner b : event.getResponse().getData()) {
                // The action type is upper-cased here, so any letter case of urlencrypt matches.
                if (b.getActionType().toUpperCase().equals("URLENCRYPT")) {
                    AppState.discoverEncryptMbid = b.getEncryptMbid();
                    AppState.discoverEncryptUrl = b.getUrl();
                }
            }

            /**
             * Deeplink Handler
             */
            if (UserProfileUtils.isLoggedIn()) {
                // Deep-link handling runs only for a logged-in user with a pending deep link.
                if (DeepLinkHandler.hasDeepLink()) {
                    if (!AppState.isMgmEligible) {
                        for (Banner b : event.getResponse().getData()) {
                            // Opens the post web view for the URLENCRYPT banner whose id equals
                            // the pending banner's id, then clears the deep link. If no banner
                            // matches, the deep link stays pending.
                            if (b.getActionType().equals("URLENCRYPT") && b.getId().equals(DeepLinkHandler.getPendingBanner().getId())) {
                                ((BaseActivity) getActivity()).openPostWebView(b.getEncryptMbid(), b.getUrl());
                                DeepLinkHandler.clearDeepLink();
                            }
                        }
                    } else {
                        // For an MGM-eligible user the banner list is not searched. Instead the
                        // wallet-sync flag is set and the SPLASH home banner list is requested.
                        // Both the deep link and the eligibility flag are then cleared, so this
                        // runs once.
                        AppState.isWalletSyncing = true;
                        DebugLog.logInfo("EarnAndRedeemDiscoverFragment", "call getBanner");
                        ApiClient.getInstance(this.getContext()).fetchHomeBannerList("SPLASH");
                        DeepLinkHandler.clearDeepLink();
                        AppState.isMgmEligible = false;
                    }
                }
            }
        } else {
            // A failure shows the response message and leaves the stored banner event and the
            // carousel unchanged.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagListResponseEvent event) {
        // The response is stored and the grid rebuilt without any success check.
        AppState.setTagList(event.getResponse());
        setupTagGrid();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerOnItemClickEvent event) {
        // check current tab, return if not self tab
        DebugLog.logInfo("Morgan", "WhatsHotBannerOnItemClickEvent, getCurrentPage:" + this.getHostTabIndex());
        if (this.getHostTabIndex() != 3)
            return;

        DebugLog.logInfo("Morgan", "3 bannalist log event click:" + event.getPosition());
        // The branches are tried in order and the first match wins. A camp banner goes to login
        // with a PIN required and tab 0 after login, even when its action type is URL.
        if (event.isCamp()) {
            AppState.setPinRequired(true);
            AppState.setPostLoginTab(0);
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
        } else if (responseBanners.get(event.getPosition()).getActionType().equals("URL") || responseBanners.get(event.getPosition()).getActionType().equals("URLEXT")) {
            WebViewFragment wv = new WebViewFragment();
            wv.title = responseBanners.get(event.getPosition()).getTitle();
            wv.url = responseBanners.get(event.getPosition()).getUrl();

            if (responseBanners.get(event.getPosition()).getActionType().equals("URLEXT"))
                wv.isExternal = true;

            registerChildFragmentManager(wv, getContainerId());
        } else if (event.isChangeMode()) {
            String targetMode = event.getTargetMode();
            // Nothing happens when the target mode already equals the current app code. Otherwise
            // the main pager goes to page 0 and a mode-change event follows.
            if (!targetMode.equals(AppState.getAppCode())) {
                //back home
                MainActivityViewPagerAdapterSetSelectedPageEvent backHome = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                backHome.setPosition(0);
                MyApplication.getInstance().eventBus.post(backHome);

                //back home change mode
                BannerClickChangeAppModeUpdateEvent changeAppMode = new BannerClickChangeAppModeUpdateEvent();
                MyApplication.getInstance().eventBus.post(changeAppMode);
            }
        } else if (event.isCitibank()) {
            // The maintenance list is fetched only for a logged-in user; otherwise requireLogin
            // opens the login screen.
            if (requireLogin()) {
                ApiClient.getInstance(getContext()).fetchMaintenanceList();
            }
        } else if (event.isDratetec()) {
            ((BaseActivity) getActivity()).openDrateTec();
        } else if (!event.isEncryptUrl() && !event.isNone()) {
            // Any remaining banner that is neither an encrypted URL nor none opens a CardFragment
            // for its offer in this tab's container. Encrypted-URL and none banners do nothing in
            // this handler.
            CardFragment newFragment = new CardFragment();
            newFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, responseBanners.get(event.getPosition()).getOffer()), 4);
            newFragment.banner = responseBanners.get(event.getPosition());
            newFragment.homeBannerPosition = event.getPosition();
            newFragment.showToolbar = true;
            newFragment.shareEnabled = true;
            newFragment.returnToHome = false;
            newFragment.fragmentContainerId = this.getContainerId();

            registerChildFragmentManager(newFragment, this.getContainerId());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerTypeUrlOnItemClickEvent event) {
        // check current tab, return if not self tab
        DebugLog.logInfo("Morgan", "WhatsHotBannerTypeUrlOnItemClickEvent, getCurrentPage:" + this.getHostTabIndex());
        // Uses the same tab-3 check as the handler above, but takes the title and URL from the
        // event itself rather than from responseBanners.
        if (this.getHostTabIndex() != 3)
            return;

        WebViewFragment wv = new WebViewFragment();
        wv.title = event.getTitle();
        wv.url = event.getUrl();

        if (event.isExt())
            wv.isExternal = true;

        registerChildFragmentManager(wv, getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        // Only caches the popular-brand response in AppState; nothing on this screen changes.
        AppState.setPopularBrandResponse(event.getResponse());
    }
}
