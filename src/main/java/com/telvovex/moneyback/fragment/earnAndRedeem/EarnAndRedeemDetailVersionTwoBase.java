/*
 * Shows one screen of offers in one of three modes: a linked-card offer list, a hot-deal list, or
 * a single brand's offers. Each mode builds an EarnAndRedeemListBase child inside
 * rl_container_detail and hands it a page type and cached data. The child and the rest of the app
 * talk to this fragment through EventBus handlers. Finished loads build the sort and brand filter
 * lists. Filter clicks are sent back out as SortEarnAndRedeemListBaseEvent, and item clicks open
 * CardAcitivty. AppState statics and Hawk keys hold the state it shares with other screens, and
 * app bar scrolling switches the top bar between two styles.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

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
import android.widget.Toast;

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
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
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

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.WalletFilterAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemDetailVersionTwoBase extends BaseFragment implements CustomOnBackPressedListener {
    /**
     * ButterKnife fills every bound view when onCreateView calls ButterKnife.bind, so these fields
     * are null before that call.
     */
    @BindView(R.id.img_earn_and_reedem_title)
    public ImageView img_earn_and_reedem_title;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.root_layout)
    public RelativeLayout root_layout;
    @BindView(R.id.iv_background_pattern)
    public ImageView iv_background_pattern;
    @BindView(R.id.v_line)
    public View v_line;
    @BindView(R.id.tv_offers_count)
    public TextView tv_offers_count;
    @BindView(R.id.rv_sort_filter)
    public RecyclerView rv_sort_filter;
    @BindView(R.id.rv_brand_filter)
    public RecyclerView rv_brand_filter;
    @BindView(R.id.tv_other)
    public TextView tv_other;
    @BindView(R.id.tv_topbar_title)
    public TextView tv_topbar_title;
    @BindView(R.id.tv_topbar_items)
    public TextView tv_topbar_items;
    @BindView(R.id.tv_topbar_filter_quick)
    public TextView tv_topbar_filter_quick;
    @BindView(R.id.iv_topbar_about)
    public ImageView iv_topbar_about;
    @BindView(R.id.iv_topbar_filter)
    public ImageView iv_topbar_filter;
    @BindView(R.id.tv_filter_number)
    public TextView tv_filter_number;
    @BindView(R.id.rl_brand_title_area)
    public RelativeLayout rl_brand_title_area;
    @BindView(R.id.iv_filter_triangle)
    public ImageView iv_filter_triangle;
    @BindView(R.id.rl_offer_overlay)
    public RelativeLayout rl_offer_overlay;
    @BindView(R.id.main_content)
    public CoordinatorLayout main_content;
    @BindView(R.id.ll_offer_filter_main)
    public LinearLayout ll_offer_filter_main;
    @BindView(R.id.rl_detail_topbar)
    public RelativeLayout rl_detail_topbar;
    @BindView(R.id.rl_topspace)
    public RelativeLayout rl_topspace;
    @BindView(R.id.rl_container_detail)
    public RelativeLayout rl_container_detail;
    @BindView(R.id.back_btn)
    public ImageView back_btn;

    /**
     * Captured in onCreateView; onResume uses it for the pixel conversions of the filter triangle
     * margin.
     */
    public Context context;

    /**
     * In hot-deal mode it is passed straight to the child list as cachedList. In linked-card mode
     * it is passed only when non-empty; otherwise the app-wide offer response is tried first. It
     * may be null.
     */
    public ArrayList<OfferDetailItem> offerList;
    /**
     * A non-null brand selects brand mode in onResume. StoreBrandLatestResponseEvent can replace
     * it with the entry whose id matches brandIdText.
     */
    public BrandListItem brand;


    /**
     * Set from ClickToAddToWalletEvent. It picks which Hawk list updateWalletState edits: 3 for
     * wallet, 1 for offer, 2 for redeem, anything else for category.
     */
    public int pageType;
    /**
     * Index into the Hawk list chosen by pageType; it must be in range when a wallet response
     * arrives.
     */
    public int clickedItemNumber;
    /**
     * Compared as text with each brand id from the latest-brands response; for example "42"
     * matches a brand whose id is 42.
     */
    public String brandIdText;
    /**
     * The last item click. openCardActivity reads it, so it must be set before that method runs.
     */
    public EarnAndRedeemListBaseOnItemClickEvent clickedOfferEvent;
    /**
     * This and the next two flags are read only in onBackPressed, after the back navigation, to
     * choose which main pager page to select.
     */
    public boolean returnToHome;
    public boolean returnToOffers;
    public boolean quitFromDetail;
    /**
     * onResume overwrites this from AppState.isCardLinked every time, so any value set earlier is
     * lost.
     */
    public boolean isCkcOfferList;
    /**
     * When the app code is "CKC" and this is non-empty, setupFilters clears the brand filter and
     * pre-selects this brand id.
     */
    public String initialBrandId;
    public boolean isHotDeal;
    /**
     * Updated from the child's count events. A value of zero hides the offer count labels in both
     * top bar styles.
     */
    public int offerCount;
    /**
     * When true, updateTopbarStyle hides the filter icon and quick-filter text no matter which
     * style it applies.
     */
    public boolean isEmptyList;
    public View rootView;

    /**
     * Both adapters are created only in setupFilters, which runs after the first non-empty load.
     * The quick filter, txtClear and the store-click handler dereference them, so a load must
     * finish before those run.
     */
    public WalletFilterAdapter sortAdapter;
    public WalletFilterAdapter brandAdapter;
    /**
     * The filter ids sent with every sort event. Both txtClear and an all-or-none brand selection
     * fill it with every brand row's filter id.
     */
    public ArrayList<Integer> selectedBrandIds;
    public int sortIndex = 0;
    /**
     * Index into brandList chosen by openCardActivity for the brand extra.
     */
    public int brandIndex = 0;
    public List<WalletFilterAdapter.WalletFilterItem> sortItems = new ArrayList<>();
    public List<WalletFilterAdapter.WalletFilterItem> brandItems = new ArrayList<>();
    /**
     * Holds one of three sort keys, mapped from sort rows 0, 1 and 2 in the filter-click handler.
     */
    public String sortType = "SORT_TYPE_LATEST";
    /**
     * Loaded from Hawk "BRAND_LIST" or from brand responses. openCardActivity indexes into it, so
     * it must be non-null and non-empty there.
     */
    public ArrayList<BrandListItem> brandList;

    @OnClick(R.id.back_btn)
    public void back_btn() {
        // The on-screen back arrow runs the same path as the system back press.
        onBackPressed();
    }

    @OnClick(R.id.iv_topbar_about)
    public void iv_topbar_about() {
        // With a brand, the about screen opens. Inside MainActivity it goes into
        // lvFragmentContainer4; elsewhere it goes into this fragment's own container id. Without a
        // brand, only the "CKC" app code opens an about screen, in lvFragmentContainer; every
        // other tap does nothing.
        if (brand != null)

        {
            int lvFragmentID;
            if (getActivity() instanceof MainActivity) {
                lvFragmentID = R.id.lvFragmentContainer4;
            } else {
                lvFragmentID = getId();
            }
            // The "CKC" about fragment gets no brand. The other about fragment receives the brand
            // and is marked standalone.
            if (AppState.getAppCode().equals("CKC")) {
                CKC_AboutFragment cardAboutFragment = new CKC_AboutFragment();
                openFragment(cardAboutFragment, lvFragmentID);
            } else {
                CardAboutRedesignFragment cardAboutRedesignFragment = new CardAboutRedesignFragment();
                cardAboutRedesignFragment.brand = brand;
                cardAboutRedesignFragment.standalone = true;
                openFragment(cardAboutRedesignFragment, lvFragmentID);
            }
        } else {
            if (AppState.getAppCode().equals("CKC")) {
                CKC_AboutFragment fragment = new CKC_AboutFragment();
                openFragment(fragment, R.id.lvFragmentContainer);
            }
        }
    }

    @OnClick(R.id.iv_topbar_filter)
    public void iv_topbar_filter() {
        // The app bar is asked to collapse first. The overlay is then shown 100 ms later on a
        // fresh Handler, not in the same frame.
        appbar.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rl_offer_overlay.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * The scroll listener passes true only when the app bar is fully collapsed, so true gives the
     * pinned-bar look: white background, title, offer count and blue icons. False gives the look
     * over the banner: transparent background, the short item count and the quick-filter text. The
     * icons are black for "CKC" and white for the rest.
     */
    public void updateTopbarStyle(boolean isExpanded) {

        // Returns before any resource lookup once the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        if (isExpanded) {
            rl_detail_topbar.setBackgroundColor(getResources().getColor(R.color.white));
            tv_topbar_title.setVisibility(View.VISIBLE);
            tv_offers_count.setVisibility(offerCount == 0 ? View.GONE : View.VISIBLE);
            v_line.setVisibility(offerCount == 0 ? View.GONE : View.VISIBLE);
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
            rl_detail_topbar.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_topbar_title.setVisibility(View.GONE);
            tv_offers_count.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_topbar_items.setVisibility(offerCount == 0 ? View.GONE : View.VISIBLE);
            if (AppState.getAppCode().equals("CKC")) {
                iv_topbar_about.setImageDrawable(getResources().getDrawable(R.drawable.info_black));
                iv_topbar_filter.setImageDrawable(getResources().getDrawable(R.drawable.filter_black));
            } else {
                iv_topbar_about.setImageDrawable(getResources().getDrawable(R.drawable.info_white));
                iv_topbar_filter.setImageDrawable(getResources().getDrawable(R.drawable.filter_white));
            }
            back_btn.setImageDrawable(getResources().getDrawable(R.drawable.back_white));
            tv_topbar_filter_quick.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so it overrides the false branch, which has just made the
        // quick-filter text visible.
        if (isEmptyList) {
            tv_topbar_filter_quick.setVisibility(View.GONE);
            iv_topbar_filter.setVisibility(View.GONE);
        }

    }

    /**
     * Serialises three JSON extras for CardAcitivty: the matched brand, a CardDataObject built
     * from the clicked offer, and the whole click event. Example: brandList ids [5, 9, 12] with
     * the offer's first brand id 9 gives brandIndex 1. An offer whose first brand is 7 falls back
     * to index 0, which is brand 5. After starting the activity it clears the brand filter through
     * txtClear, which also posts a sort event, and zeroes filterCount.
     */
    public final void openCardActivity() {
        Intent intent = new Intent(getContext(), CardAcitivty.class);

        Gson gson = new Gson();
        // brandIndex points at the offer's first brand in brandList, or stays 0 when none matches.
        brandIndex = 0;
        // Only the offer's first brand is matched. An offer with no brands keeps brandIndex at 0.
        ArrayList<BrandListItem> offerBrands = clickedOfferEvent.getmOfferDetailItem().getBrand();
        if (offerBrands != null && offerBrands.size() > 0) {
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getId() == offerBrands.get(0).getId()) {
                    brandIndex = i;
                    break;
                }
            }
        }
        String brandText = gson.toJson(brandList.get(brandIndex));
        String cardDataObjectText = gson.toJson(new CardDataObject(R.mipmap.ic_launcher, clickedOfferEvent.getmOfferDetailItem()));
        String eventText = gson.toJson(clickedOfferEvent);
        intent.putExtra("brand", brandText);
        intent.putExtra("cardDataObject", cardDataObjectText);
        intent.putExtra("event", eventText);
        getActivity().startActivity(intent);
        resetContainerMargin(4);
        txtClear();
        filterCount = 0;
    }

    /**
     * Checks run in a fixed order, and each one can end the press. First an open filter overlay is
     * closed. Next a pending rating prompt restarts the app. A linked-card list then just
     * navigates back. Any other case navigates back and may post a pager page.
     * AppState.isCardLinked is cleared before any check, even when the press only closes the
     * overlay, so the next onResume leaves linked-card mode.
     */
    @Override
    public void onBackPressed() {
        AppState.isCardLinked = false;
        DebugLog.logError("Morgan", "ER2 b 1");
        if (rl_offer_overlay.getVisibility() == View.VISIBLE) {
            rl_offer_overlay.setVisibility(View.GONE);
            return;
        }
        DebugLog.logError("Morgan", "ER2 b 2");
        if (AppState.isRatingPrompted) {
            AppState.isRatingPrompted = false;
            Utils.restartApp(getActivity());
            return;
        }
        DebugLog.logError("Morgan", "ER2 b 3");
        // In linked-card mode no pager page is posted, so the three return flags are ignored.
        if (this.isCkcOfferList) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onBackPressed();
            } else {
                getFragmentManager().popBackStack();
            }
            return;
        }
        DebugLog.logError("Morgan", "ER2 b 4");
        // Inside MainActivity the activity's own back handling runs. Elsewhere the fragment
        // manager's back stack is popped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
        DebugLog.logError("Morgan", "ER2 b 5");
        // quitFromDetail is tested before returnToHome, so it wins when both are set. It selects
        // page 1 and is then cleared, so it acts once.
        if (this.quitFromDetail) {
            DebugLog.logError("Morgan", "quit from detail");
            BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            pageEvent.setPosition(1);
            MyApplication.getInstance().eventBus.post(pageEvent);
            this.quitFromDetail = false;
            return;
        }
        DebugLog.logError("Morgan", "ER2 b 6");
        // Selects pager page 0. Unlike quitFromDetail, this flag is not reset.
        if (this.returnToHome) {
            BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            pageEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(pageEvent);
            return;
        }
        DebugLog.logError("Morgan", "ER2 b 7");
        // Selects page 1 as the last option. With no flag set, nothing is posted after navigating
        // back.
        if (this.returnToOffers) {
            BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            pageEvent.setPosition(1);
            MyApplication.getInstance().eventBus.post(pageEvent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's inflater. The root is kept in rootView because the show
        // methods and response handlers are passed it later.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_detail_version_two, container, false);
        context = getContext();

        // Binding must happen before onResume touches any view.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroy() {
        // The refresh flag is cleared both here and in onPause.
        AppState.setRefreshRequired(false);
        super.onDestroy();

    }


    @Override
    public void onPause() {
        AppState.setRefreshRequired(false);
        super.onPause();

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemAnimationEvent event) {
        // The cast requires the host to be MainActivity; the event's page type is copied onto it.
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent: EarnAndRedeemAnimationEvent");

        ((MainActivity) getActivity()).pageType = event.getPageType();

    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();

        isCkcOfferList = AppState.isCardLinked;
        DebugLog.logError("Morgan", "EarnAndRedeemDetailVersionTwo isCKCOfferList:" + isCkcOfferList + ",isHotDeal:" + isHotDeal);
        if (isCkcOfferList) {
            back_btn.setVisibility(View.GONE);
        } else {
            back_btn.setVisibility(View.VISIBLE);
        }

        // Marks the current brand read on every resume, not just the first.
        if (brand != null) {
            Utils.markBrandRead(brand.getId());
        }

        LinearLayout.LayoutParams linparam = (LinearLayout.LayoutParams) iv_filter_triangle.getLayoutParams();
        // Outside hot-deal mode the brand filter section is hidden and the triangle gets a 43-unit
        // right margin. In hot-deal mode the margin is 16 units and the about icon is made
        // invisible and 1 px wide, so it keeps its layout slot while taking almost no room.
        if (!isHotDeal) {
            linparam.setMargins(0, 0, Utils.toPixelsByXdpi(43, context), 0);
            rl_brand_title_area.setVisibility(View.GONE);
            rv_brand_filter.setVisibility(View.GONE);
        } else {
            linparam.setMargins(0, 0, Utils.toPixelsByXdpi(16, context), 0);
            iv_topbar_about.setVisibility(View.INVISIBLE);
            iv_topbar_about.getLayoutParams().width = 1;
            iv_topbar_about.requestLayout();
        }
        iv_filter_triangle.setLayoutParams(linparam);

        // The filter icon stays unclickable until a non-empty FinishCallingAPIEvent turns it back
        // on.
        iv_topbar_filter.setClickable(false);
        updateTopbarStyle(false);

        appbar.setElevation(0f);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, and minus the total scroll range means
                // fully collapsed. Example with a range of 300: an offset of -300 gives the
                // collapsed style, while -150 or 0 give the expanded one.
                if (verticalOffset == 0) {
                    updateTopbarStyle(false);
                } else if (verticalOffset == 0 - appBarLayout.getTotalScrollRange()) {
                    updateTopbarStyle(true);
                } else {
                    updateTopbarStyle(false);
                }
            }
        });

        if (isCkcOfferList) {
            showOfferList(rootView);
        } else if (isHotDeal) {
            showHotDealList(rootView);
        } else if (brand != null) {
            showBrandDetail(rootView);
        } else {
            // The count labels stay hidden while the latest brands load, because no brand or count
            // is known yet.
            showLoading();
            tv_offers_count.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_topbar_items.setVisibility(View.GONE);
            // The StoreBrandLatestResponseEvent handler receives the result of this fetch.
            ApiClient.getInstance(context).fetchStoreBrandLatest(4, false);
        }
        // The filter-count badge is hidden on each resume until brand rows are ticked again.
        tv_filter_number.setVisibility(View.GONE);
        // Runs after the mode method so it picks up the page color that method stored.
        updateBackgroundColor();
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 200);
    }

    public void showOfferList(View view) {
        // Clears four cached list keys before the child list is created; showHotDealList and
        // showBrandDetail clear the same keys.
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");

        hideLoading();

        AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.white), 0.5f));
        AppState.setPageBackgroundColor(getResources().getColor(R.color.white));
        DebugLog.logError("EarnAndRedeemDetailBug", "color 4");
        iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.offers_landing_image));

        EarnAndRedeemListBase fragment = new EarnAndRedeemListBase();
        // The child uses page type 10 for the linked-card list, 4 for hot deals and 1 for a brand.
        fragment.pageType = 10;
        // The data source is this fragment's own offerList when it is non-empty. Otherwise the
        // app-wide offer response data is used when present and non-empty. Failing both, the empty
        // or null offerList is passed through.
        if (offerList == null || offerList.size() == 0) {
            if (AppState.getOfferDetailResponse() != null && AppState.getOfferDetailResponse().getData() != null && AppState.getOfferDetailResponse().getData().size() != 0) {
                fragment.cachedList = AppState.getOfferDetailResponse().getData();
            } else {
                fragment.cachedList = offerList;
            }
        } else {
            fragment.cachedList = offerList;
        }
        addFragment(fragment, R.id.rl_container_detail);
    }

    public void showHotDealList(View view) {

        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");

        hideLoading();

        // The background image depends on the language: one image for "en" and another for every
        // other language code.
        if (AppState.languageCode.equals("en")) {
            DebugLog.logError("EarnAndRedeemDetailBug", "color 1");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_other));
        } else {
            DebugLog.logError("EarnAndRedeemDetailBug", "color 2");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_other_chi));
        }
        // "CKC" replaces that image and uses white. Other app codes hide the banner image, show a
        // text title in both places, and store the landing color as the page color.
        if (AppState.getAppCode().equals("CKC")) {
            DebugLog.logError("EarnAndRedeemDetailBug", "color 3");
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.offers_landing_image));
            AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.white), 0.5f));
            AppState.setPageBackgroundColor(getResources().getColor(R.color.white));

        } else {
            img_earn_and_reedem_title.setVisibility(View.GONE);
            tv_other.setVisibility(View.VISIBLE);
            tv_other.setText(getString(R.string.earn_and_redeem_title_2));
            tv_topbar_title.setText(getString(R.string.earn_and_redeem_title_2));
            AppState.setPageBackgroundColor(Utils.lightenColor(getResources().getColor(R.color.landing_bg_pns), 0.5f));
            AppState.setPageBackgroundColor(getResources().getColor(R.color.landing_bg_pns));
        }


        EarnAndRedeemListBase fragment = new EarnAndRedeemListBase();
        fragment.pageType = 4;
        fragment.cachedList = offerList;
        addFragment(fragment, R.id.rl_container_detail);

    }

    /**
     * Brand mode needs the cached brand list. When Hawk has none, it requests the filtered brand
     * list, and BrandListResponseEvent stores it and calls back here. Until then nothing is shown
     * except the "MB" background. The child is added only when brandList is non-empty and brand is
     * set.
     */
    public void showBrandDetail(View view) {
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("VIP_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        if (brandList == null) {
            ApiClient.getInstance(getContext()).fetchBrandListFiltered(null, null, false);
        }
        hideLoading();
        DebugLog.logError("EarnAndRedeemDetailBug", "color 11");
        if (AppState.getAppCode().equals("MB")) {
            iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
        }

        if (brandList != null && brandList.size() != 0 && brand != null) {
            tv_other.setVisibility(View.GONE);
            DebugLog.logError("EarnAndRedeemDetailBug", "1");
            // applyBrandColor must run before the page color is read for the app bar and root
            // layout, because it stores that color (except in hot-deal mode).
            applyBrandColor();
            Glide.with(getContext())
                    .load(brand.getBannerImage())
                    .into(img_earn_and_reedem_title);

            appbar.setBackgroundColor(AppState.getPageBackgroundColor());
            root_layout.setBackgroundColor(AppState.getPageBackgroundColor());
            tv_topbar_title.setText(brand.getName());

            EarnAndRedeemListBase fragment = new EarnAndRedeemListBase();
            fragment.pageType = 1;
            // The child receives the brand id as text; for example id 42 becomes "42".
            fragment.searchKeyword = "" + brand.getId();
            addFragment(fragment, R.id.rl_container_detail);

        } else {
            DebugLog.logError("EarnAndRedeemDetailBug", "2");
        }

    }

    @OnClick(R.id.rl_offer_overlay)
    public void rl_offer_overlay() {
        rl_offer_overlay.setVisibility(View.GONE);
    }


    /**
     * Flips the in-wallet flag on one item of the Hawk list chosen by pageType, then writes the
     * list back. Example: pageType 1 with clickedItemNumber 2 edits item 2 of "OFFER_DETAIL_LIST".
     * The chosen list must exist in Hawk and hold that index.
     */
    public void updateWalletState(boolean isInWallet) {
        DebugLog.logError("TEST", "detail_list[" + Hawk.get("WALLET_DETAIL_LIST") + "]");
        DebugLog.logError("TEST", "detail_list[" + Hawk.get("OFFER_DETAIL_LIST") + "]");
        DebugLog.logError("TEST", "detail_list[" + Hawk.get("REDEEM_DETAIL_LIST") + "]");
        if (pageType == 3) {
            ArrayList<OfferDetailItem> detail_list = (ArrayList<OfferDetailItem>) Hawk.get("WALLET_DETAIL_LIST");
            detail_list.get(clickedItemNumber).setInWallet(isInWallet);
            Hawk.put("WALLET_DETAIL_LIST", detail_list);
        } else if (pageType == 1) {
            ArrayList<OfferDetailItem> detail_list = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
            detail_list.get(clickedItemNumber).setInWallet(isInWallet);
            Hawk.put("OFFER_DETAIL_LIST", detail_list);
        } else if (pageType == 2) {
            ArrayList<OfferDetailItem> detail_list = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
            detail_list.get(clickedItemNumber).setInWallet(isInWallet);
            Hawk.put("REDEEM_DETAIL_LIST", detail_list);
        } else {
            Hawk.put("CATEGORY_DETAIL_LIST", (ArrayList) Hawk.get("CATEGORY_DETAIL_LIST"));
        }
    }

    public void updateBackgroundColor() {
        // "CKC" uses a plain white theme with black quick-filter text and hides both title forms.
        // The others use the stored page color with white text.
        if (AppState.getAppCode().equals("CKC")) {
            tv_other.setVisibility(View.GONE);
            img_earn_and_reedem_title.setVisibility(View.GONE);
            appbar.setBackgroundColor(Color.WHITE);
            root_layout.setBackgroundColor(Color.WHITE);
            tv_topbar_filter_quick.setTextColor(Color.BLACK);
        } else {
            appbar.setBackgroundColor(AppState.getPageBackgroundColor());
            root_layout.setBackgroundColor(AppState.getPageBackgroundColor());
            tv_topbar_filter_quick.setTextColor(Color.WHITE);
        }
    }

    @OnClick(R.id.tv_topbar_filter_quick)
    public void tv_topbar_filter_quick() {
        DebugLog.logError("Morgan", "tv_topbar_filter_quick");
        // Selects sort row 2, which the filter-click handler maps to "SORT_TYPE_POPULARITY".
        sortAdapter.selectItem(2, false);
    }

    /**
     * Also bound to the clear button. It unticks every brand row, then sends every brand row's
     * filter id with the current sort type. Example: three brand rows become [false, false,
     * false], and all three ids are posted. It needs brandAdapter to exist.
     */
    @OnClick(R.id.txtClear)
    public void txtClear() {
        int size = brandAdapter.getSelectedStates().size();
        ArrayList<Boolean> newValues = new ArrayList<>();

        for (int k = 0; k < size; k++) {
            newValues.add(false);
        }
        brandAdapter.setSelectedStates(newValues);

        brandAdapter.notifyDataSetChanged();

        selectedBrandIds = new ArrayList<>();

        for (int i = 0; i < brandItems.size(); i++) {
            selectedBrandIds.add(brandItems.get(i).getFilterId());
        }
        SortEarnAndRedeemListBaseEvent event = new SortEarnAndRedeemListBaseEvent();
        event.setType(sortType);
        event.setBrandIDList(selectedBrandIds);
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Rebuilds both filter lists on every non-empty load. The sort rows get ids 0 to 2. Brand rows
     * come from the distinct brand ids across all offers, in first-seen order, each labelled with
     * its name and count. Example: offer A with brands [5] and offer B with [5, 9] give rows
     * "name5 (2)" and "name9 (1)". Every offer's brand list must be non-null.
     */
    public void setupFilters(ArrayList<OfferDetailItem> detailList) {
        sortItems.clear();
        brandItems.clear();

        rv_sort_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_brand_filter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(0, getString(R.string.card_about_sort_1), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(1, getString(R.string.card_about_sort_2), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(2, getString(R.string.card_about_sort_3), false));



        ArrayList<BrandListItem> uniqueBrandList = new ArrayList<>();
        if (detailList != null) {
            for (int i = 0; i < detailList.size(); i++) {
                // Duplicates are detected by id only. The first item seen with a given id supplies
                // the name and logo.
                for (int j = 0; j < detailList.get(i).getBrand().size(); j++) {
                    boolean isExist = false;
                    for (BrandListItem item : uniqueBrandList) {
                        if (item.getId() == detailList.get(i).getBrand().get(j).getId()) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        uniqueBrandList.add(detailList.get(i).getBrand().get(j));
                    }
                }
            }
        }


        for (int i = 0; i < uniqueBrandList.size(); i++) {
            int count = 0;
            if (detailList != null) {
                // Counts every brand entry across all offers, so an offer that lists the same
                // brand twice adds two.
                for (int j = 0; j < detailList.size(); j++) {
                    for (int k = 0; k < detailList.get(j).getBrand().size(); k++) {
                        if (uniqueBrandList.get(i).getId() == detailList.get(j).getBrand().get(k).getId()) {
                            count++;
                        }
                    }
                }
            }
            brandItems.add(new WalletFilterAdapter.WalletFilterItem(uniqueBrandList.get(i).getId(),
                    uniqueBrandList.get(i).getName() + " (" + count + ")", true, uniqueBrandList.get(i).getLogoImage()));
        }

        // Limit the brand list height to seven rows
        if (brandItems.size() > 7) {
            ViewGroup.LayoutParams lp = rv_brand_filter.getLayoutParams();
            // The height is seven rows of 30 units each. For example, if 30 units convert to 60
            // px, the height is 420 px, and extra rows scroll.
            lp.height = Utils.toPixelsByXdpi(30, getContext()) * 7;
            rv_brand_filter.setLayoutParams(lp);
        }


        sortAdapter = new WalletFilterAdapter(getContext(), sortItems);
        brandAdapter = new WalletFilterAdapter(getContext(), brandItems);

        // The same saved checked-state list is applied to both the sort and the brand adapter.
        if (AppState.getCheckedStates() != null) {
            sortAdapter.setSelectedStates(AppState.getCheckedStates());
        }

        if (AppState.getCheckedStates() != null) {
            brandAdapter.setSelectedStates(AppState.getCheckedStates());
        }

        // The sort list allows one choice, and selecting the first row makes latest the starting
        // sort.
        sortAdapter.sortingEnabled = true;
        sortAdapter.singleSelect = true;
        sortAdapter.selectFirst();

        rv_sort_filter.setAdapter(sortAdapter);
        rv_brand_filter.setAdapter(brandAdapter);


        // The brand filter section is shown only for "CKC" and only when at least one brand row
        // exists.
        if (AppState.getAppCode().equals("CKC")) {

            if (brandItems != null && brandItems.size() > 0) {
                rl_brand_title_area.setVisibility(View.VISIBLE);
                rv_brand_filter.setVisibility(View.VISIBLE);
                // Clearing first posts a sort event for all brands. The initial brand is then
                // selected on top of that.
                if (!TextUtils.isEmpty(initialBrandId)) {
                    txtClear();
                    brandAdapter.selectById(initialBrandId);
                }
            }
        }

    }

    /**
     * The local named offerCount holds a color and shadows the field, so the offer count field is
     * not touched. A null store-list brand, or one that matches no case, gets the default landing
     * color and image. The value is uppercased first, so matching ignores case. Outside hot-deal
     * mode the color becomes the stored page background.
     */
    public void applyBrandColor() {
        int offerCount;
        if (brand.getStoreListBrand() == null) {
            offerCount = getResources().getColor(R.color.landing_bg_pns);
            if (AppState.getAppCode().equals("MB")) {
                DebugLog.logError("EarnAndRedeemDetailBug", "color 5");
                iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
            }
        } else

            switch (brand.getStoreListBrand().toUpperCase()) {
                case "FORTRESS":
                    offerCount = getResources().getColor(R.color.landing_bg_fortress);
                    DebugLog.logError("EarnAndRedeemDetailBug", "color 8");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_fortress));
                    break;
                case "WATSONSWATER":
                    offerCount = getResources().getColor(R.color.landing_bg_water);
                    DebugLog.logError("EarnAndRedeemDetailBug", "color 19");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons_water));
                    break;
                case "WATSONS":
                    offerCount = getResources().getColor(R.color.landing_bg_watson);
                    DebugLog.logError("EarnAndRedeemDetailBug", "color 7");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons));
                    break;
                case "TELVOVEX":
                    offerCount = getResources().getColor(R.color.landing_bg_pns);
                    DebugLog.logError("EarnAndRedeemDetailBug", "color 6");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
                    break;
                default:
                    offerCount = getResources().getColor(R.color.landing_bg_pns);
                    DebugLog.logError("EarnAndRedeemDetailBug", "color 10");
                    iv_background_pattern.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
                    break;
            }
        if (!isHotDeal) {
            AppState.setPageBackgroundColor(Utils.lightenColor(offerCount, 0.5f));
            AppState.setPageBackgroundColor(offerCount);
        }
    }


    //====================== EventBus Handlers {Start}

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
        // Logs the banner click before anything else, so it is recorded even if opening the card
        // waits for a fetch.
        AnalyticsEvents.logClickBanner(getActivity(), event.getmOfferDetailItem().getTitle(), event.getmOfferDetailItem().getHtmlPath(), Utils.join(event.getmOfferDetailItem().getBrand()), event.getOfferOrRedeem(), event.getmOfferDetailItem().getId()
        );

        clickedOfferEvent = event;

        // Without a brand list the click is held in clickedOfferEvent, and
        // StoreBrandCKCResponseEvent opens the card once brands arrive.
        if (brandList == null) {
            ApiClient.getInstance(getContext()).fetchStoreBrands();
        } else {
            openCardActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ClickToAddToWalletEvent event) {
        // These are stored so updateWalletState can find the item when the add response arrives
        // later.
        pageType = event.getPageType();
        clickedItemNumber = event.getClickedItemNumber();

        DebugLog.logError("TEST", "detail_list A[" + Hawk.get("WALLET_DETAIL_LIST") + "]");
        DebugLog.logError("TEST", "detail_list A[" + Hawk.get("OFFER_DETAIL_LIST") + "]");
        DebugLog.logError("TEST", "detail_list A[" + Hawk.get("REDEEM_DETAIL_LIST") + "]");

        boolean isAdded = Utils.isInFavouriteList(event.getItem().getId());

        // Only adds; an offer already in the favourites list is ignored here. The local wallet ids
        // and favourite count update before the server replies. AddtoWalletFromListEvent then
        // carries the result.
        if (!isAdded) {
            showLoading();
            AppState.walletOfferIds.add(Integer.valueOf(event.getItem().getId()));
            Utils.updateFavouriteCount(Integer.valueOf(event.getItem().getId()), true);
            ApiClient.getInstance(getContext()).addOffer(event.getItem().getId(), event.getItem().getTitle());

            Bundle params = new Bundle();
            params.putString(AnalyticsEvents.nameKey, event.getItem().getTitle());
            // The category and brand parameters are added only when a brand is set, so hot-deal
            // and linked-card adds log only a name and id.
            if (brand != null) {
                params.putString(AnalyticsEvents.categoryKey, "offers/" + brand.getName() + "/redemption");
            }
            params.putString(AnalyticsEvents.idKey, event.getItem().getId());
            if (brand != null) {
                params.putString(AnalyticsEvents.brandKey, brand.getName());
            }

            AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", params);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();
        // Status codes 1000 to 1999 count as success and mark the item as in the wallet. Code 4064
        // shows a dismissable dialog. A null response or any other code shows a toast.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(true);
            AppState.setSessionActive(true);
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment newFragment = new SimpleDialogFragment();
            newFragment.setDialogType(1);
            newFragment.setTitle(getString(R.string.general_oops));
            newFragment.setMessage(getString(R.string.card_error_4064));
            newFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            newFragment.show(getFragmentManager(), "");
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        hideLoading();
        // Same success range as adding; any failure, including a null response, shows the removal
        // toast.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(false);
            AppState.setSessionActive(true);
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreOfCKCOnItemClickUpdateEvent event) {
        // A store tap clears all brand ticks first, so the tapped brand ends up as the only one
        // selected.
        txtClear();
        brandAdapter.selectById(event.getBandId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FirebaseEarnAndRedeemCalendarEvent event) {
        // Needs brand to be set; the tag is the event's offer-or-redeem value followed by
        // "/calender".
        AnalyticsEvents.logClickBanner(getActivity(), brand.getName(), brand.getWebsiteLink(), brand.getName(), event.getOfferOrRedeem() + "/calender", "" + brand.getId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        // Runs whether or not the call succeeded, so the spinner from onResume always goes away.
        hideLoading();

        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null) {

            ArrayList<BrandListItem> brandList = event.getResponse().getData();
            // Every brand is scanned and the last id match wins. With no match, brand keeps its
            // earlier value, and showBrandDetail still runs.
            for (int i = 0; i < brandList.size(); i++) {
                if (Integer.toString(brandList.get(i).getId()).equals(brandIdText)) {
                    brand = brandList.get(i);
                }
            }

            showBrandDetail(rootView);
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseUpdateEvent event) {
        // Both labels get the same text, and updateTopbarStyle picks which one is visible.
        offerCount = event.getOfferCount();
        tv_topbar_items.setText(offerCount + " " + getResources().getString(R.string.offers_count));
        tv_offers_count.setText(offerCount + " " + getResources().getString(R.string.offers_count));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseFinishCallingAPIEvent event) {

        // An empty result hides and disables the filter and skips setupFilters, so the adapters
        // keep their earlier state or stay null. A non-empty result rebuilds the filters from the
        // loaded list.
        if (event.isEmpty()) {
            isEmptyList = true;
            offerCount = 0;
            iv_topbar_filter.setVisibility(View.GONE);
            iv_topbar_filter.setClickable(false);
            tv_topbar_filter_quick.setVisibility(View.GONE);
            updateTopbarStyle(false);

        } else {
            isEmptyList = false;
            offerCount = event.getOffercount();
            iv_topbar_filter.setClickable(true);
            setupFilters(event.getDetailList());
        }
        tv_topbar_items.setText(offerCount + " " + getResources().getString(R.string.offers_count));

        tv_offers_count.setText(offerCount + " " + getResources().getString(R.string.offers_count));
        updateTopbarStyle(false);
        // Each finished load ends by applying the quick popularity sort once the filters exist.
        if (sortAdapter != null) {
            tv_topbar_filter_quick();
        }
    }

    /**
     * The number of ticked brand rows shown on the badge. It changes only on brand-list clicks and
     * is zeroed in openCardActivity; sort clicks reuse the last value.
     */
    public int filterCount = 0;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletFilterListAdapterOnClickEvent event) {
        // For sort clicks the last ticked index wins, and an index outside 0 to 2 leaves sortType
        // unchanged. The brand ids are filled with every brand only when they were never set.
        if (event.isSortingAdapter()) {
            int selectedIndex = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    selectedIndex = i;
                }
            }
            switch (selectedIndex) {
                case 0:
                    sortType = "SORT_TYPE_LATEST";
                    break;
                case 1:
                    sortType = "SORT_TYPE_EXPIRE";
                    break;
                case 2:
                    sortType = "SORT_TYPE_POPULARITY";
                    break;
                default:
                    break;
            }
            if (selectedBrandIds == null) {
                selectedBrandIds = new ArrayList<>();
                for (int i = 0; i < brandItems.size(); i++) {
                    selectedBrandIds.add(brandItems.get(i).getFilterId());
                }
            }
        } else {
            selectedBrandIds = new ArrayList<>();

            // Ticking no brands or every brand sends every id. Otherwise only the ticked positions
            // are sent. Example: four rows ticked [true, false, true, false] send the ids of rows
            // 0 and 2 and set the badge to 2. The tick list must be as long as brandItems.
            if (Utils.allEqual(false, event.getIsSelected()) || Utils.allEqual(true, event.getIsSelected())) {
                for (int i = 0; i < brandItems.size(); i++) {
                    selectedBrandIds.add(brandItems.get(i).getFilterId());
                }
            } else {
                for (int i = 0; i < brandItems.size(); i++) {
                    if (event.getIsSelected().get(i)) {
                        selectedBrandIds.add(brandItems.get(i).getFilterId());
                    }
                }
            }
        }

        if (!event.isSortingAdapter()) {
            filterCount = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    filterCount++;
                }
            }
        }

        if (filterCount != 0) {
            tv_filter_number.setVisibility(View.VISIBLE);
            tv_filter_number.setText("" + filterCount);
        } else {
            tv_filter_number.setVisibility(View.GONE);
        }

        // Each click, sort or brand, posts the current sort type together with the full selected
        // id list.
        SortEarnAndRedeemListBaseEvent sortEvent = new SortEarnAndRedeemListBaseEvent();
        sortEvent.setType(sortType);
        sortEvent.setBrandIDList(selectedBrandIds);
        MyApplication.getInstance().eventBus.post(sortEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Page1SelectedEvent event) {
        ((MainActivity) getActivity()).defaultFragmentManager.popBackStackImmediate();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerTypeUrlOnItemClickEvent event) {
        // Acts only when the host tab index is 0, so fragments on other tabs ignore the same
        // banner event.
        if (getHostTabIndex() != 0) {
            return;
        }

        WebViewFragment fragment = new WebViewFragment();
        fragment.title = event.getTitle();
        fragment.url = event.getUrl();

        if (event.isExt()) {
            fragment.isExternal = true;
        }

        openFragment(fragment, R.id.lvFragmentContainer);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandCKCResponseEvent event) {
        // On success with a non-empty list it caches the brands and opens the card held from the
        // earlier click. An empty list does nothing, and a failure shows a dialog.
        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                brandList = event.getResponse().getData();
                openCardActivity();
            }
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {
        // On success with a non-empty list it stores the list in Hawk and in the field, then
        // reruns showBrandDetail, which now finds it. An empty list does nothing.
        if (event.isSuccess()) {
            if (0 < event.getResponse().getData().size()) {
                Hawk.put("BRAND_LIST", event.getResponse().getData());
                brandList = event.getResponse().getData();
                showBrandDetail(rootView);
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
