/*
 * Shows one offers detail screen in one of three modes, each adding an EarnAndRedeemListBase child
 * to rl_container_detail: a CKC offer list (child pageType 10), a hot-deal list (pageType 4) or
 * one brand's offers (pageType 1). onResume picks the mode, and if no brand is known it first
 * fetches the latest brands. The class talks to the child and the network only through EventBus
 * events. A finish event from the list builds the sort and brand filters. Each filter change posts
 * a SortEarnAndRedeemListBaseEvent back. An item click is held in pendingClickEvent until
 * brandList is present, and then CardAcitivty is opened. State is shared through AppState static
 * fields and Hawk keys such as BRAND_LIST and the four detail-list caches.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;
import app.dratetec.listing.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.fragment.CardAboutRedesignFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_AboutFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.ClickToAddToWalletEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.StoreBrandCKCResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemAnimationEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseFinishCallingAPIEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseUpdateEvent;
import com.telvovex.moneyback.updateEvent.FirebaseEarnAndRedeemCalendarEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.MyWalletFilterListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.Page1SelectedEvent;
import com.telvovex.moneyback.updateEvent.SortEarnAndRedeemListBaseEvent;
import com.telvovex.moneyback.updateEvent.StoreOfCKCOnItemClickUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerTypeUrlOnItemClickEvent;

import app.core.ApiClient;
import app.core.EarnRedeemTabContainerFragment;
import app.ui.adapter.WalletFilterAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment hosted as a tab container that also handles back presses itself. Most of its fields are
 * set by the caller before it is shown, or by incoming events.
 */
public class EarnAndRedeemDetailVersionTwo extends EarnRedeemTabContainerFragment implements CustomOnBackPressedListener {
    /**
     * Inflated in onCreateView and passed to the show*Page methods, including those called later
     * from response events.
     */
    public View rootView;

    /**
     * Back press on the plain path asks the main pager to go to position 0, unless fromDetailPage
     * is also set.
     */
    public boolean backToFirstPage;

    @BindView(R.id.back_btn)
    public ImageView back_btn;

    @BindView(R.id.iv_topbar_filter)
    public ImageView iv_topbar_filter;
    @BindView(R.id.tv_topbar_filter_quick)
    public TextView tv_topbar_filter_quick;

    @BindView(R.id.ll_offer_filter_main)
    public LinearLayout ll_offer_filter_main;

    /**
     * Overwritten on every onResume from AppState.isCardLinked. It chooses the offer-detail mode,
     * hides the back button and keeps the main bottom bar shown.
     */
    public boolean isCkcOfferList;
    @BindView(R.id.img_earn_and_reedem_title)
    public ImageView img_earn_and_reedem_title;
    /**
     * Given to the child list as its cachedList in offer-detail and hot-deal modes.
     */
    public ArrayList<OfferDetailItem> offerDetailList;

    /**
     * Full brand list, read from Hawk "BRAND_LIST" or filled by brand response events.
     * openCardDetail looks the clicked offer's brand up here, so it must be non-null before that
     * runs.
     */
    public ArrayList<BrandListItem> brandList;

    /**
     * Copied from ClickToAddToWalletEvent. updateWalletState uses it to choose which cached Hawk
     * list to patch: 3 is the wallet list, 1 the offer list, 2 the redeem list.
     */
    public int pageType;

    /**
     * Row index, within that cached list, of the offer whose wallet state is being changed.
     */
    public int clickedItemNumber;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    @BindView(R.id.main_content)
    public CoordinatorLayout main_content;

    @BindView(R.id.iv_topbar_about)
    public ImageView iv_topbar_about;

    @BindView(R.id.iv_background_pattern)
    public ImageView iv_background_pattern;

    /**
     * Offer total from list events. Zero hides the count label and its divider line in both
     * top-bar styles.
     */
    public int offerCount;

    /**
     * Compared as a decimal string with each brand id in StoreBrandLatestResponseEvent. For
     * example "42" matches a brand with id 42.
     */
    public String brandIdArg;

    /**
     * In CKC builds, buildFilters clears the brand filter and then checks this brand once the
     * filter rows exist.
     */
    public String preselectedBrandId;

    /**
     * Hot-deal mode: onResume shows the list page, hides the about icon, and applyStoreTheme
     * leaves the page colour alone.
     */
    public boolean isHotDeal;

    public boolean nonOffer;

    /**
     * Set by the finish event. While true, updateTopBarStyle hides both filter controls whatever
     * the collapse state.
     */
    public boolean isEmptyList;

    @BindView(R.id.tv_offers_count)
    public TextView tv_offers_count;

    @BindView(R.id.tv_other)
    public TextView tv_other;

    @BindView(R.id.rl_container_detail)
    public RelativeLayout rl_container_detail;

    public Context context;

    /**
     * Filter panel overlay. While it is visible, a back press only closes it.
     */
    @BindView(R.id.rl_offer_overlay)
    public RelativeLayout rl_offer_overlay;

    @BindView(R.id.rl_topspace)
    public RelativeLayout rl_topspace;

    @BindView(R.id.rl_detail_topbar)
    public RelativeLayout rl_detail_topbar;

    @BindView(R.id.tv_topbar_title)
    public TextView tv_topbar_title;

    @BindView(R.id.iv_filter_triangle)
    public ImageView iv_filter_triangle;

    @BindView(R.id.tv_filter_number)
    public TextView tv_filter_number;

    @BindView(R.id.v_line)
    public View v_line;

    @BindView(R.id.root_layout)
    public RelativeLayout root_layout;

    @BindView(R.id.tv_topbar_items)
    public TextView tv_topbar_items;

    @BindView(R.id.rl_brand_title_area)
    public RelativeLayout rl_brand_title_area;
    @OnClick(R.id.back_btn)
    public void back_btn() {
        onBackPressed();
    }

    /**
     * With a brand, non-CKC builds open a standalone CardAboutRedesignFragment for that brand and
     * CKC builds open CKC_AboutFragment. Embedded screens swap it into fl_offer_detail, others
     * call showFragment. Without a brand, only CKC builds react to the tap.
     */
    @OnClick(R.id.iv_topbar_about)
    public void iv_topbar_about() {
        if (brand != null) {
            if (!AppState.getAppCode().equals("CKC")) {
                CardAboutRedesignFragment fragment = new CardAboutRedesignFragment();
                fragment.brand = brand;
                fragment.standalone = true;
                if (this.isEmbedded) {
                    replaceFragment(fragment, R.id.fl_offer_detail);
                } else {
                    showFragment(fragment);
                }
            } else {
                CKC_AboutFragment fragment = new CKC_AboutFragment();
                if (this.isEmbedded) {
                    replaceFragment(fragment, R.id.fl_offer_detail);
                } else {
                    showFragment(fragment);
                }
            }
        } else if (AppState.getAppCode().equals("CKC")) {
            CKC_AboutFragment fragment = new CKC_AboutFragment();
            showFragment(fragment);
        }
    }
    @OnClick(R.id.iv_topbar_filter)
    public void iv_topbar_filter() {
        // The app bar collapse is requested first, and the overlay only becomes visible 100 ms
        // later on a main-thread Handler.
        appbar.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_offer_overlay.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Brand ids sent with every sort event. It stays null until txtClear or a filter click fills
     * it, by default with every brand row's id.
     */
    public ArrayList<Integer> brandIdList;

    public int pageIndex = 0;
    /**
     * Position in brandList of the brand sent to CardAcitivty, recomputed on each openCardDetail.
     */
    public int brandIndex = 0;
    public BrandListItem brand;
    @BindView(R.id.rv_sort_filter)
    public RecyclerView rv_sort_filter;
    @BindView(R.id.rv_brand_filter)
    public RecyclerView rv_brand_filter;
    /**
     * Created by buildFilters, so it is null until a non-empty list has finished loading.
     * tv_topbar_filter_quick checks for that.
     */
    public WalletFilterAdapter sortAdapter;
    /**
     * Also created by buildFilters. txtClear and the StoreOfCKCOnItemClickUpdateEvent handler call
     * it directly, so they expect buildFilters to have run.
     */
    public WalletFilterAdapter brandAdapter;
    /**
     * Back press on the plain path asks the pager for position 1 when neither fromDetailPage nor
     * backToFirstPage is set.
     */
    public boolean fromPage1;
    public boolean isVipList;
    /**
     * When true, back finishes the host activity and the about screens go into fl_offer_detail.
     */
    public boolean isEmbedded = false;

    //for filter
    public List<WalletFilterAdapter.WalletFilterItem> sortItems = new ArrayList<>();
    public List<WalletFilterAdapter.WalletFilterItem> brandItems = new ArrayList<>();

    /**
     * Holds one of SORT_TYPE_LATEST, SORT_TYPE_EXPIRE or SORT_TYPE_POPULARITY. It is sent with
     * each sort event.
     */
    public String sortType = "SORT_TYPE_LATEST";
    /**
     * Last sortAdapter.selectedPosition seen by the filter-click handler. It can be -1 when no
     * sort row is selected.
     */
    public int sortIndex = 2;
    /**
     * Number of checked brand rows, shown in tv_filter_number when it is non-zero.
     */
    public int selectedFilterCount = 0;

    /**
     * One-shot flag: back press posts pager position 1 and then clears it.
     */
    public boolean fromDetailPage;

    /**
     * Brand check states captured after each finish event. buildFilters applies them last, so they
     * win over AppState's checked states.
     */
    public ArrayList<Boolean> brandSelection = null;

    @Override
    public void onBackPressed() {
        // Cleared first so the next onResume no longer treats this screen as the CKC offer list.
        AppState.isCardLinked = false;
        if(isEmbedded){
            this.getActivity().finish();
            return;
        }

        if (rl_offer_overlay.getVisibility() == View.VISIBLE) {
            rl_offer_overlay.setVisibility(View.GONE);
        }else if (AppState.isRatingPrompted) {
            // Reset before the restart so the restart happens only once per prompt.
            AppState.isRatingPrompted = false;
            Utils.restartApp(getActivity());
        }else if (isCkcOfferList) {
            ((MainActivity) getActivity()).onBackPressed();
        } else {
            ((MainActivity) getActivity()).onBackPressed();
            // fromDetailPage wins over backToFirstPage, which wins over fromPage1. Only
            // fromDetailPage is cleared after use.
            if (fromDetailPage) {
                DebugLog.logError("Jordan", "quit from detail");
                MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(1);
                MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
                fromDetailPage = false;
            } else if (backToFirstPage) {
                MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(0);
                MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
            } else if (fromPage1) {
                MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(1);
                MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the fields only after inflation, so no @BindView field may be used
        // before onCreateView returns.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_detail_version_two, container, false);
        context = getContext();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The refresh flag is cleared on both pause and destroy.
        AppState.setRefreshRequired(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemAnimationEvent event) {
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent: EarnAndRedeemAnimationEvent");
        MainActivity mainActivity = (MainActivity) getActivity();
        // Only copies the animation page type onto MainActivity.
        mainActivity.pageType = event.getPageType();
    }

    @Override
    public void onPause() {
        AppState.setRefreshRequired(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
        // Recomputed on each resume, so a back press that cleared AppState.isCardLinked switches
        // the mode on the next resume.
        this.isCkcOfferList = AppState.isCardLinked;
        DebugLog.logError("Jordan", "EarnAndRedeemDetailVersionTwo isCKCOfferList:" + isCkcOfferList+",isHotDeal:"+isHotDeal);
        if(this.isCkcOfferList){
            back_btn.setVisibility(View.GONE);
            showMainBottomBar(true);
        } else {
            back_btn.setVisibility(View.VISIBLE);
            hideMainBottomBar();
        }
        if (brand != null) {
            Utils.markBrandRead(brand.getId());
        }

        // The filter triangle's right margin is 43 xdpi-scaled units outside hot-deal mode and 16
        // inside it. In hot-deal mode the about icon is made invisible with a 1 px width so it
        // takes almost no space.
        LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) iv_filter_triangle.getLayoutParams();
        if (!isHotDeal) {
            lllp.setMargins(0, 0, Utils.toPixelsByXdpi(43, context), 0);
            // The brand filter section is hidden here. buildFilters shows it again only in CKC
            // builds with at least one brand.
            rl_brand_title_area.setVisibility(View.GONE);
            rv_brand_filter.setVisibility(View.GONE);
        } else {
            lllp.setMargins(0, 0, Utils.toPixelsByXdpi(16, context), 0);
            iv_topbar_about.setVisibility(View.INVISIBLE);
            iv_topbar_about.getLayoutParams().width = 1;
            iv_topbar_about.requestLayout();
        }

        iv_filter_triangle.setLayoutParams(lllp);
        // Stays unclickable until a finish event reports a non-empty list.
        iv_topbar_filter.setClickable(false);
        updateTopBarStyle(false);

        appbar.setElevation(0.0f);

        // verticalOffset is 0 when fully expanded and minus the total scroll range when fully
        // collapsed. With a range of 300, an offset of -300 gives the white collapsed bar, while
        // -150 keeps the expanded style.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {//onExpanded
                    updateTopBarStyle(false);
                } else if (verticalOffset == 0 - appBarLayout.getTotalScrollRange()) {//onCollapsed
                    updateTopBarStyle(true);
                } else {//onIdle

                    updateTopBarStyle(false);
                }
            }
        });
        // Mode choice in priority order: CKC offer list, hot deals, a known brand, and otherwise
        // fetch the latest brands. In that last case the count labels are hidden until
        // StoreBrandLatestResponseEvent picks the brand and calls showBrandPage.
        if (isCkcOfferList) {
            showOfferDetailPage(rootView);
        } else if (isHotDeal) {
            showListPage(rootView);
        } else if (brand != null) {
            showBrandPage(rootView);
        } else {
            showLoading();
            tv_offers_count.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_topbar_items.setVisibility(View.GONE);
            ApiClient.getInstance(context).fetchStoreBrandLatest(4, false);
        }
        // The badge stays hidden until a brand filter click sets a non-zero selectedFilterCount.
        tv_filter_number.setVisibility(View.GONE);
        // restoreMainBottomBar runs now and again 200 ms later. Exceptions from the delayed run are
        // dropped so it cannot crash after the screen has changed.
        if (isCkcOfferList) {
            restoreMainBottomBar();
        }
        // Runs after the show*Page call, so it reads the page colour that call stored in AppState.
        applyTopBarColors();
        //start delayed
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isCkcOfferList) {
                        restoreMainBottomBar();
                    }
                } catch (Exception ignore) {

                }
            }
        }, 200);//200ms for delay
        //end delayed
    }

    public void updateTopBarStyle(boolean isCollapsed) {
        // Collapsed style: white bar, visible title, blue icons, and a black back arrow in CKC or
        // a blue one otherwise. The count and divider appear in the bar only when offerCount is
        // non-zero, and the quick-filter label is hidden.
        if (isCollapsed) {
            rl_detail_topbar.setBackgroundColor(getResources().getColor(R.color.white));
            tv_topbar_title.setVisibility(View.VISIBLE);
            tv_offers_count.setVisibility(offerCount != 0 ? View.VISIBLE : View.GONE);
            v_line.setVisibility(offerCount != 0 ? View.VISIBLE : View.GONE);
            tv_topbar_items.setVisibility(View.GONE);
            iv_topbar_about.setImageDrawable(getResources().getDrawable(R.drawable.info_blue));
            iv_topbar_filter.setImageDrawable(getResources().getDrawable(R.drawable.filter_blue));
            if (AppState.getAppCode().equals("CKC")) {
                back_btn.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
            } else {
                back_btn.setImageDrawable(getResources().getDrawable(R.drawable.back_blue));
            }
            tv_topbar_filter_quick.setVisibility(View.GONE);
        } else {
            // Expanded style: transparent bar, count shown in tv_topbar_items instead of the bar,
            // and black icons in CKC or white ones otherwise.
            rl_detail_topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_topbar_title.setVisibility(View.GONE);
            tv_offers_count.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_topbar_items.setVisibility(offerCount != 0 ? View.VISIBLE : View.GONE);

            if (AppState.getAppCode().equals("CKC")) {
                iv_topbar_about.setImageDrawable(getResources().getDrawable(R.drawable.info_black));
                iv_topbar_filter.setImageDrawable(getResources().getDrawable(R.drawable.filter_black));
            } else {
                iv_topbar_about.setImageDrawable(getResources().getDrawable(R.drawable.info_white));
                iv_topbar_filter.setImageDrawable(getResources().getDrawable(R.drawable.filter_white));
            }
            if (AppState.getAppCode().equals("CKC")) {
                back_btn.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
            } else {
                back_btn.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
            }
            tv_topbar_filter_quick.setVisibility(View.VISIBLE);
        }
        // Applied after either style, so an empty list never shows filter controls.
        if (isEmptyList) {
            tv_topbar_filter_quick.setVisibility(View.GONE);
            iv_topbar_filter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_offer_overlay)
    public void rl_offer_overlay() {
        rl_offer_overlay.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless a click with an offer is pending. It serialises the matched brand, a
     * CardDataObject and the click event to JSON extras "brand", "cardDataObject" and "event".
     * After the launch it clears the brand filter and resets selectedFilterCount.
     */
    public final void openCardDetail() {
        if (pendingClickEvent != null && pendingClickEvent.getmOfferDetailItem() != null) {
            Intent intent = new Intent(getContext(), CardAcitivty.class);
            Gson gson = new Gson();
            // brandIndex points at the offer's first brand in brandList. When none matches it stays
            // 0, and this sends the first brand.
            brandIndex = 0;
            if (pendingClickEvent.getmOfferDetailItem().getBrand() != null
                    && pendingClickEvent.getmOfferDetailItem().getBrand().size() > 0) {
                // Only the offer's first brand is matched. With brandList ids [5, 9, 12] and first
                // brand id 9, brandIndex becomes 1.
                int offerBrandId = pendingClickEvent.getmOfferDetailItem().getBrand().get(0).getId();
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).getId() == offerBrandId) {
                        brandIndex = i;
                        break;
                    }
                }
            }
            String store = gson.toJson(brandList.get(brandIndex));
            String type = gson.toJson(new CardDataObject(R.mipmap.ic_launcher, pendingClickEvent.getmOfferDetailItem()));

            String event = gson.toJson(pendingClickEvent);

            intent.putExtra("brand", store);
            intent.putExtra("cardDataObject", type);
            intent.putExtra("event", event);

            getActivity().startActivity(intent);
            // Container margin is reset before the filter state is cleared.
            resetContainerMargin(4);

            txtClear();
            selectedFilterCount = 0;
        }
    }

    /**
     * The last clicked offer, kept so the click can complete after brandList arrives.
     */
    public EarnAndRedeemListBaseOnItemClickEvent pendingClickEvent;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
        // Logs the banner click with the offer title, HTML path, joined brand names, earn/redeem
        // type and id. It then opens the card at once if brands are loaded, or fetches them and
        // waits for the brand response.
        AnalyticsEvents.logClickBanner(getActivity(), event.getmOfferDetailItem().getTitle(),
                event.getmOfferDetailItem().getHtmlPath(),
                Utils.join(event.getmOfferDetailItem().getBrand()), event.getOfferOrRedeem(),
                event.getmOfferDetailItem().getId());
        this.pendingClickEvent = event;
        if(brandList == null) {
            ApiClient.getInstance(getContext()).fetchStoreBrands();
        }else {
            openCardDetail();
        }
    }

    public void showOfferDetailPage(View rootView) {
        // The four cached detail lists are removed before a new list child is added.
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        hideLoading();
        AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.white), .5f));
        AppState.setPageBackgroundColor(getResources().getColor(R.color.white));

        DebugLog.logError("EarnAndRedeemDetailBug","color 4");
        iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.offers_landing_image));
        EarnAndRedeemListBase earnAndRedeemListBase = new EarnAndRedeemListBase();
        earnAndRedeemListBase.pageType = 10;
        OfferDetailListResponse cachedOfferDetailResponse = AppState.getOfferDetailResponse();

        // cachedList comes from this fragment's own non-empty offerDetailList, else from
        // AppState's cached response when its data is non-empty, else from offerDetailList as it
        // is (null or empty).
        if(this.offerDetailList != null && this.offerDetailList.size() != 0)
            earnAndRedeemListBase.cachedList = this.offerDetailList;
        else if(cachedOfferDetailResponse != null
                && cachedOfferDetailResponse.getData() != null
                && cachedOfferDetailResponse.getData().size() != 0 )
            earnAndRedeemListBase.cachedList = cachedOfferDetailResponse.getData();
        else
            earnAndRedeemListBase.cachedList = this.offerDetailList;

        // The child is added into rl_container_detail with pageType 10.
        addFragment(earnAndRedeemListBase, R.id.rl_container_detail);
        if (isCkcOfferList) {
            restoreMainBottomBar();
        }
    }

    @OnClick(R.id.tv_topbar_filter_quick)
    public void tv_topbar_filter_quick() {
        // Selects sort row 2, which the filter-click handler maps to SORT_TYPE_POPULARITY. It is
        // also called at the end of each finish event.
        if (sortAdapter != null) {
            sortAdapter.selectItem(2, true);
        }
    }

    @OnClick(R.id.txtClear)
    public void txtClear() {
        int size = brandAdapter.getSelectedStates().size();
        ArrayList<Boolean> allSelected = new ArrayList<>();
        for (int i = 0; i < size; i++)
            allSelected.add(false);
        brandAdapter.setSelectedStates(allSelected);
        brandAdapter.notifyDataSetChanged();

        this.brandIdList = new ArrayList<>();
        for (int i = 0; i < brandItems.size(); i++)
            this.brandIdList.add(brandItems.get(i).getFilterId());

        SortEarnAndRedeemListBaseEvent sortEarnAndRedeemListBaseEvent = new SortEarnAndRedeemListBaseEvent();
        sortEarnAndRedeemListBaseEvent.setType(this.sortType);
        sortEarnAndRedeemListBaseEvent.setBrandIDList(this.brandIdList);
        MyApplication.getInstance().eventBus.post(sortEarnAndRedeemListBaseEvent);
    }

    public void showListPage(View rootView) {
        // Hot-deal mode: clears the same Hawk caches and adds a pageType 4 child that gets
        // offerDetailList.
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        hideLoading();
        // "en" picks the English artwork, and any other language code picks the Chinese artwork.
        if (AppState.languageCode.equals("en")) {
            DebugLog.logError("EarnAndRedeemDetailBug","color 1");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_other));
        } else {
            DebugLog.logError("EarnAndRedeemDetailBug","color 2");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_other_chi));
        }
        // CKC replaces that artwork with the offers image on white. Other builds show a text title
        // instead of the banner image, on the landing_bg_pns colour.
        if (AppState.getAppCode().equals("CKC")) {
            DebugLog.logError("EarnAndRedeemDetailBug","color 3");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.offers_landing_image));
            AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.white), .5f));
            AppState.setPageBackgroundColor(getResources().getColor(R.color.white));
        } else {
            img_earn_and_reedem_title.setVisibility(View.GONE);
            tv_other.setVisibility(View.VISIBLE);
            tv_other.setText(getString(R.string.earn_and_redeem_title_2));
            tv_topbar_title.setText(getString(R.string.earn_and_redeem_title_2));
            AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.landing_bg_pns), .5f));
            AppState.setPageBackgroundColor(getResources().getColor(R.color.landing_bg_pns));
        }

        EarnAndRedeemListBase earnAndRedeemListBase = new EarnAndRedeemListBase();
        earnAndRedeemListBase.pageType = 4;
        earnAndRedeemListBase.cachedList = offerDetailList;
        addFragment(earnAndRedeemListBase, R.id.rl_container_detail);
        if (isCkcOfferList) {
            restoreMainBottomBar();
        }
    }

    public void showBrandPage(View rootView) {
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        // A null cache triggers a filtered brand fetch. Its BrandListResponseEvent stores
        // BRAND_LIST and calls this method again.
        brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        if (brandList == null) {
            ApiClient.getInstance(getContext()).fetchBrandListFiltered(null, null, false);
        }
        hideLoading();
        DebugLog.logError("EarnAndRedeemDetailBug","color 11");
        if (AppState.getAppCode().equals("MB")) {
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
        }
        // The child is added only when brands are cached and a brand is chosen. Otherwise the page
        // waits for a response event to call this again.
        if (brandList != null && brandList.size() != 0 && brand != null) {
            tv_other.setVisibility(View.GONE);
            DebugLog.logError("EarnAndRedeemDetailBug","1");
            // applyStoreTheme runs before the backgrounds are set because it stores the page
            // colour they read.
            applyStoreTheme();
            Glide.with(getContext()).load(brand.getBannerImage()).into(img_earn_and_reedem_title);
            appbar.setBackgroundColor(AppState.getPageBackgroundColor());
            root_layout.setBackgroundColor(AppState.getPageBackgroundColor());
            tv_topbar_title.setText(brand.getName());

            EarnAndRedeemListBase earnAndRedeemListBase = new EarnAndRedeemListBase();
            earnAndRedeemListBase.pageType = 1;
            // The child filters by this brand's id passed as a string.
            earnAndRedeemListBase.searchKeyword = brand.getId() + "";
            addFragment(earnAndRedeemListBase, R.id.rl_container_detail);
        }else{
            DebugLog.logError("EarnAndRedeemDetailBug","2");
        }
        if (isCkcOfferList) {
            restoreMainBottomBar();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ClickToAddToWalletEvent event) {
        // pageType and clickedItemNumber are kept for updateWalletState when the add response
        // arrives. An offer already in the favourite list is ignored.
        pageType = event.getPageType();
        clickedItemNumber = event.getClickedItemNumber();
        if (!Utils.isInFavouriteList(event.getItem().getId())) {
            showLoading();
            // The wallet id list and favourite count are updated before the server call, not after
            // its response.
            AppState.walletOfferIds.add(Integer.valueOf(event.getItem().getId()));
            Utils.updateFavouriteCount(Integer.valueOf(event.getItem().getId()), true);
            ApiClient.getInstance(getContext()).addOffer(event.getItem().getId(), event.getItem().getTitle());

            // The analytics event is logged only when a brand is known, because its slot path and
            // business unit use the brand name.
            if (brand != null) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsEvents.contentTypeKey, event.getItem().getTitle());
                bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + brand.getName() + "/redemption");
                bundle.putString(AnalyticsEvents.campaignIdKey, event.getItem().getId());
                bundle.putString(AnalyticsEvents.buKey, brand.getName());
                AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", bundle);
            }
        }
    }

    /**
     * Reads the cached list chosen by pageType, sets the wallet flag of row clickedItemNumber, and
     * writes it back. The list must be in Hawk and the index in range.
     */
    public void updateWalletState(boolean inWallet) {
        if (pageType == 3) {
            ArrayList<OfferDetailItem> tempWalletList = (ArrayList<OfferDetailItem>) Hawk.get("WALLET_DETAIL_LIST");
            tempWalletList.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("WALLET_DETAIL_LIST", tempWalletList);
        } else if (pageType == 1) {
            ArrayList<OfferDetailItem> tempOfferList = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
            tempOfferList.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("OFFER_DETAIL_LIST", tempOfferList);
        } else if (pageType == 2) {
            ArrayList<OfferDetailItem> tempRedeemList = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
            tempRedeemList.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("REDEEM_DETAIL_LIST", tempRedeemList);
        } else {
            ArrayList<OfferDetailItem> tempVipList = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");
            Hawk.put("CATEGORY_DETAIL_LIST", tempVipList);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();
        // Status codes 1000 to 1999 mean success; for example, 1003 updates the cached row. 4064
        // shows a dedicated dialog, and anything else, including a null response, shows the event
        // message as a toast.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(true);
            AppState.setSessionActive(true);
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();

            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setMessage(getString(R.string.card_error_4064));
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));

            dialog.show(getFragmentManager(), "");
        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        hideLoading();
        // Uses the same 1000 to 1999 success range, but has no special case for 4064.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(false);
            AppState.setSessionActive(true);
        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreOfCKCOnItemClickUpdateEvent event) {
        // Clears all brand checks first so that only the clicked brand ends up selected.
        txtClear();
        this.brandAdapter.selectById(event.getBandId());
    }

    public void applyTopBarColors(){
        // CKC uses a fixed white bar with black quick-filter text. Other builds use the stored
        // page colour with white text.
        if (AppState.getAppCode().equals("CKC")) {
            tv_other.setVisibility(View.GONE);
            img_earn_and_reedem_title.setVisibility(View.GONE);
            appbar.setBackgroundColor(Color.WHITE);
            root_layout.setBackgroundColor(Color.WHITE);
            tv_topbar_filter_quick.setTextColor(Color.BLACK);
        }else {
            appbar.setBackgroundColor(AppState.getPageBackgroundColor());
            root_layout.setBackgroundColor(AppState.getPageBackgroundColor());
            tv_topbar_filter_quick.setTextColor(Color.WHITE);
        }
    }

    public void buildFilters(ArrayList<OfferDetailItem> offerDetailList) {
        // Rebuilds both filter lists from scratch on each call. The sort rows have ids 0, 1 and 2,
        // and the filter-click handler maps them to latest, expiry and popularity.
        sortItems.clear();
        brandItems.clear();
        rv_sort_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_brand_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        sortItems.add(new WalletFilterAdapter.WalletFilterItem(0, getString(R.string.card_about_sort_1), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(1, getString(R.string.card_about_sort_2), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(2, getString(R.string.card_about_sort_3), false));

        // distinct brands over all offers
        ArrayList<BrandListItem> offerBrands = new ArrayList<>();
        // Brands are de-duplicated by id in first-seen order. Offers [5] and [5, 9] give brands 5
        // then 9.
        if (offerDetailList != null) {
            for (int i = 0; i < offerDetailList.size(); i++) {
                for (int j = 0; j < offerDetailList.get(i).getBrand().size(); j++) {
                    BrandListItem offerBrand = offerDetailList.get(i).getBrand().get(j);
                    boolean exists = false;
                    for (BrandListItem item : offerBrands) {
                        if (item.getId() == offerBrand.getId()) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        offerBrands.add(offerBrand);
                    }
                }
            }
        }

        // one filter entry per brand, labelled with its offer count
        for (int i = 0; i < offerBrands.size(); i++) {
            // Counts how many brand entries across all offers carry this id. With the offers
            // above, the labels read "name5 (2)" and "name9 (1)".
            int brandOfferCount = 0;
            if (offerDetailList != null) {
                for (int j = 0; j < offerDetailList.size(); j++) {
                    for (int k = 0; k < offerDetailList.get(j).getBrand().size(); k++) {
                        if (offerBrands.get(i).getId()
                                == offerDetailList.get(j).getBrand().get(k).getId()) {
                            brandOfferCount++;
                        }
                    }
                }
            }
            brandItems.add(new WalletFilterAdapter.WalletFilterItem(offerBrands.get(i).getId(),
                    offerBrands.get(i).getName() + " (" + brandOfferCount + ")", true,
                    offerBrands.get(i).getLogoImage()));
        }

        // show at most 7 rows of brands
        if (brandItems.size() > 7) {
            // More than seven brand rows fixes the list height at seven 30-unit rows, so 10 brands
            // show 7 rows and the rest scroll. Seven or fewer keep the layout's own height.
            ViewGroup.LayoutParams layoutParams = rv_brand_filter.getLayoutParams();
            layoutParams.height = Utils.toPixelsByXdpi(30.0F, getContext()) * 7;
            rv_brand_filter.setLayoutParams(layoutParams);
        }

        sortAdapter = new WalletFilterAdapter(getContext(), sortItems);
        brandAdapter = new WalletFilterAdapter(getContext(), brandItems);
        // Sort rows take AppState's expanded states. Brand rows take AppState's checked states,
        // which brandSelection then overrides when set.
        if (AppState.getExpandedStates() != null) {
            sortAdapter.setSelectedStates(AppState.getExpandedStates());
        }
        if (AppState.getCheckedStates() != null) {
            brandAdapter.setSelectedStates(AppState.getCheckedStates());
        }
        if (brandSelection != null) {
            brandAdapter.setSelectedStates(brandSelection);
        }
        // Sort rows allow only one selection at a time.
        sortAdapter.singleSelect = true;
        sortAdapter.sortingEnabled = true;
        sortAdapter.notifyDataSetChanged();
        rv_sort_filter.setAdapter(sortAdapter);
        rv_brand_filter.setAdapter(brandAdapter);

        // The brand section appears only in CKC builds with at least one brand. The preselection
        // is applied after the adapter exists.
        if (AppState.getAppCode().equals("CKC")) {
            if (brandItems != null && brandItems.size() > 0) {
                rl_brand_title_area.setVisibility(View.VISIBLE);
                rv_brand_filter.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(preselectedBrandId)) {
                    txtClear();
                    brandAdapter.selectById(preselectedBrandId);
                }
            }
        }
    }

    public void applyStoreTheme() {
        // A null store key gives the landing_bg_pns colour, changing the pattern only in MB
        // builds. Otherwise the key is upper-cased, so "watsons" matches WATSONS, and an unknown
        // key falls back to landing_bg_pns. brand must be non-null.
        int storeColor;
        if (this.brand.getStoreListBrand() == null) {
            storeColor = getResources().getColor(R.color.landing_bg_pns);
            if (AppState.getAppCode().equals("MB")) {
                DebugLog.logError("EarnAndRedeemDetailBug","color 5");
                iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
            }
        } else {
            String cKey = brand.getStoreListBrand().toUpperCase();
            switch (cKey) {
                case "TELVOVEX":
                    storeColor = getResources().getColor(R.color.landing_bg_pns);
                    DebugLog.logError("EarnAndRedeemDetailBug","color 6");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
                    break;
                case "FORTRESS":
                    storeColor = getResources().getColor(R.color.landing_bg_fortress);
                    DebugLog.logError("EarnAndRedeemDetailBug","color 8");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_fortress));
                    break;
                case "WATSONS":
                    storeColor = getResources().getColor(R.color.landing_bg_watson);
                    DebugLog.logError("EarnAndRedeemDetailBug","color 7");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons));
                    break;
                case "WATSONSWATER":
                    storeColor = getResources().getColor(R.color.landing_bg_water);
                    DebugLog.logError("EarnAndRedeemDetailBug","color 19");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons_water));
                    break;
                default:
                    storeColor = getResources().getColor(R.color.landing_bg_pns);
                    DebugLog.logError("EarnAndRedeemDetailBug","color 10");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
            }
        }
        // Hot-deal pages keep their existing page colour.
        if(!isHotDeal) {
            AppState.setPageBackgroundColor(Utils.lightenColor(storeColor, .5f));
            AppState.setPageBackgroundColor(storeColor);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FirebaseEarnAndRedeemCalendarEvent event) {
        // Logs a calendar click with the current brand's name, link and id, so brand must be set.
        AnalyticsEvents.logClickBanner(getActivity(), brand.getName(),
                brand.getWebsiteLink(),
                brand.getName(), event.getOfferOrRedeem() + "/calender", brand.getId() + "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // The last brand whose id matches brandIdArg wins. showBrandPage runs even when none
            // matches, and in that case it adds no list.
            if (event.getResponse() != null && event.getResponse().getData() != null) {
                ArrayList<BrandListItem> latestBrands = event.getResponse().getData();
                for (int i = 0; i < latestBrands.size(); i++) {
                    if (Integer.toString(latestBrands.get(i).getId()).equals(brandIdArg)) {
                        brand = latestBrands.get(i);
                    }
                }
                showBrandPage(rootView);
            }
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseUpdateEvent event) {
        // Both count labels read "N" followed by the localised offers word, for example "12
        // offers".
        offerCount = event.getOfferCount();
        tv_topbar_items.setText(offerCount + " " + getResources().getString(R.string.offers_count));
        tv_offers_count.setText(offerCount + " " + getResources().getString(R.string.offers_count));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseFinishCallingAPIEvent event) {
        // An empty result hides and disables the filter and keeps the old adapters. A non-empty
        // one enables the filter and rebuilds both filter lists from the returned offers.
        if (event.isEmpty()) {
            isEmptyList = true;
            offerCount = 0;
            iv_topbar_filter.setVisibility(View.GONE);
            iv_topbar_filter.setClickable(false);
            tv_topbar_filter_quick.setVisibility(View.GONE);
            updateTopBarStyle(false);
        } else {
            isEmptyList = false;
            offerCount = event.getOffercount();
            iv_topbar_filter.setVisibility(View.VISIBLE);
            iv_topbar_filter.setClickable(true);
            tv_topbar_filter_quick.setVisibility(View.VISIBLE);
            buildFilters(event.getDetailList());
        }
        // The brand checks are captured so the next buildFilters keeps them.
        if(this.brandAdapter != null){
            this.brandSelection = brandAdapter.getSelectedStates();
        }
        tv_topbar_items.setText(offerCount + " " + getResources().getString(R.string.offers_count));
        tv_offers_count.setText(offerCount + " " + getResources().getString(R.string.offers_count));
        updateTopBarStyle(false);
        // Reselects the popularity sort row after every load.
        tv_topbar_filter_quick();
        DebugLog.logError("asdfg33", "sortType:" + sortType);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletFilterListAdapterOnClickEvent event) {
        // For a sort click, the last selected row wins: [false, true, false] gives 1,
        // SORT_TYPE_EXPIRE, and all false gives 0. brandIdList defaults to every brand if it is
        // still null.
        if (event.isSortingAdapter()) {
            int newCurrent = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    newCurrent = i;
                }
            }
            switch (newCurrent) {
                case 0:
                    sortType = "SORT_TYPE_LATEST";
                    break;
                case 1:
                    sortType = "SORT_TYPE_EXPIRE";
                    break;
                case 2:
                    sortType = "SORT_TYPE_POPULARITY";
                    break;
            }
            DebugLog.logError("MyWalletFilterListAdapterOnClickEvent1", newCurrent + " " + sortType);
            if(brandIdList == null ) {
                brandIdList = new ArrayList<>();
                for (int i = 0; i < brandItems.size(); i++)
                    brandIdList.add(brandItems.get(i).getFilterId());
            }
        }else {
            this.brandIdList = new ArrayList<>();
            // No brand checked and every brand checked both mean all brands. Otherwise only
            // checked rows count: with [true, false, true] over ids [5, 9, 12] the list is [5,
            // 12]. The event's list must be as long as brandItems.
            if (Utils.allEqual(false, event.getIsSelected()) || Utils.allEqual(true, event.getIsSelected())) {
                for (int i = 0; i < brandItems.size(); i++)
                    brandIdList.add(brandItems.get(i).getFilterId());
            } else {
                for (int i = 0; i < brandItems.size(); i++) {
                    if (event.getIsSelected().get(i)) {
                        brandIdList.add(brandItems.get(i).getFilterId());
                    }
                }
            }
        }
        // The badge count changes only on brand clicks, so a sort click keeps the previous number.
        if(!event.isSortingAdapter()) {
            selectedFilterCount = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    selectedFilterCount++;
                }
            }
        }

        if (selectedFilterCount != 0) {
            tv_filter_number.setVisibility(View.VISIBLE);
            tv_filter_number.setText(selectedFilterCount + "");
        } else {
            tv_filter_number.setVisibility(View.GONE);
        }

        SortEarnAndRedeemListBaseEvent sortEarnAndRedeemListBaseEvent = new SortEarnAndRedeemListBaseEvent();
        // The adapter's current position overrides the sortType chosen above unless it is -1.
        // sortIndex stores it as is, including -1.
        int selectedSortIndex = sortAdapter.selectedPosition;
        if (selectedSortIndex != -1)
            switch (selectedSortIndex) {
                case 0:
                    sortType = "SORT_TYPE_LATEST";
                    break;
                case 1:
                    sortType = "SORT_TYPE_EXPIRE";
                    break;
                case 2:
                    sortType = "SORT_TYPE_POPULARITY";
                    break;
            }
        this.sortIndex = selectedSortIndex;
        sortEarnAndRedeemListBaseEvent.setType(sortType);
        sortEarnAndRedeemListBaseEvent.setBrandIDList(brandIdList);
        MyApplication.getInstance().eventBus.post(sortEarnAndRedeemListBaseEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Page1SelectedEvent event) {
        // Pops MainActivity's default fragment back stack at once.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.defaultFragmentManager.popBackStackImmediate();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerTypeUrlOnItemClickEvent event) {
        // Only the screen hosted in tab 0 opens the link, which it shows in its own container.
        // isExt is only ever turned on here.
        if (getHostTabIndex() != 0) {
            return;
        }
        WebViewFragment fragment = new WebViewFragment();
        fragment.title = event.getTitle();
        fragment.url = event.getUrl();
        if(event.isExt())
            fragment.isExt = true;

        replaceFragment(fragment, getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandCKCResponseEvent event) {
        // Non-empty brand data replaces brandList and completes any pending card click. Empty data
        // does nothing.
        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                brandList = event.getResponse().getData();
                openCardDetail();
            }
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {
        if (event.isSuccess()) {
            // Non-empty data is cached under BRAND_LIST before the brand page is rebuilt from it.
            if (event.getResponse().getData().size() > 0) {
                Hawk.put("BRAND_LIST", event.getResponse().getData());
                brandList = event.getResponse().getData();
                showBrandPage(rootView);
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
