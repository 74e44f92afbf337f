/*
 * Shows a two-column grid of offers whose data source depends on pageType: 1 and 2 use lists
 * cached in Hawk, 9 a tag list fetched by categoryId, 6 a VIP list, 10 a list held in AppState,
 * and 4 the cachedList field. onCreateView binds the views and builds the adapter, then
 * initBackgroundAndLoad runs refreshListByPageType either at once or after a delay. That method
 * syncs or shows what is already held, then calls resumeLoadingByPageType, which either requests
 * data through ApiClient or shows the cached list. Responses arrive as EventBus events whose
 * handlers store the data, call displayCurrentList and decrement the static pendingApiCalls
 * counter that showLoading5 increments; at zero the AppState loading flag is cleared and swipe
 * refresh is enabled. Sort events rebuild the adapter's list from currentDetailList by brand and
 * sort order.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.adapter.EarnAndRedeemOfferListAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.CKCDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RedeemDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.StoreBrandCKCResponseEvent;
import com.telvovex.moneyback.rest.event.TagDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.VIPDetailListResponseEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemBaseItemBtnLikeOnClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemDetailOnBackPressedEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemDetailRefreshEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseFinishCallingAPIEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseUpdateEvent;
import com.telvovex.moneyback.updateEvent.SortEarnAndRedeemListBaseEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemListBase extends BaseFragment {
    /**
     * getClass() returns the runtime class, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getName();


    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView, so they are null before
     * that call and again after unbind.
     */
    @BindView(R.id.rv_offer)
    public RecyclerView rv_offer;
    @BindView(R.id.earnandredeem_loading)
    public LinearLayout earnandredeem_loading;
    @BindView(R.id.tv_searching)
    public TextView tv_searching;


    @BindView(R.id.ll_earn_and_redeem_base_bg)
    public RelativeLayout ll_earn_and_redeem_base_bg;


    @BindView(R.id.rlEmpty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.srRefresh)
    public SwipeRefreshLayout srRefresh;

    /**
     * Created in setupRecyclerView; the refresh and display paths check it for null before use.
     */
    public EarnAndRedeemOfferListAdapter adapter;
    /**
     * The list most recently loaded for this page; displayCurrentList shows it and the sort
     * handler filters it.
     */
    public ArrayList<OfferDetailItem> currentDetailList;
    /**
     * Page type 4 shows this list as is; this class only reads it.
     */
    public ArrayList<OfferDetailItem> cachedList;
    /**
     * Rebuilt from scratch on each SortEarnAndRedeemListBaseEvent.
     */
    public ArrayList<OfferDetailItem> brandFilteredList;
    /**
     * Month and year format chosen by language in onCreateView.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Passed to fetchOfferListByBrand when page type 1 or 2 has no cached list.
     */
    public String searchKeyword;

    /**
     * Selects the data source; the code acts on 1, 2, 4, 6, 9 and 10. It must be set before
     * onCreateView, which reads it for pageTag and the background.
     */
    public int pageType = 1;


    public final int offerPageType = 1;
    public final int redeemPageType = 2;
    /**
     * Stays empty for any page type other than 1, 2 and 6.
     */
    public String pageTag = "";
    // Number of API requests still waiting for a response
    public static int pendingApiCalls = 0;

    /**
     * Sent to fetchOffersByTag when page type 9 has no cached list.
     */
    public String categoryId;
    /**
     * Set when case 10 sends a background fetchOfferList and cleared by the
     * CKCDetailListResponseEvent handler, so at most one such request is outstanding.
     */
    public boolean ckcRequested = false;


    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public EarnAndRedeemListBase() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Views must be bound first, because setupRecyclerView, the swipe setup and
     * initBackgroundAndLoad all touch them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // For example pageType 9 or 10 leaves pageTag as "".
        if (pageType == 1) {
            pageTag = "promo";
        } else if (pageType == 2) {
            pageTag = "redemption";
        } else if (pageType == 6){
            pageTag = "vip";
        }

        DebugLog.logError(TAG, "ON create View:" + pageType);

        View v = inflater.inflate(com.asw.moneyback.R.layout.fragment_earn_and_redeem_list_offer, container, false);
        ButterKnife.bind(this, v);


        setupRecyclerView();

        // Any language code other than "en" gets year, then the localized year suffix from
        // resources, then month, in the Taiwan locale.
        if (AppState.languageCode.equals("en"))
            dateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        else
            dateFormat = new SimpleDateFormat("yyyy" + getString(R.string.earnandredeem_calendar_year) + " MMM", Locale.TAIWAN);

        // Swipe stays off until a response handler or case 10 turns it on, so a swipe cannot start
        // before the first load ends.
        srRefresh.setEnabled(false);
        srRefresh.setOnRefreshListener(() -> onSwipeRefresh());


        initBackgroundAndLoad();


        return v;
    }

    /**
     * Assumes the host activity is a MainActivity; any other host makes the cast throw.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemDetailOnBackPressedEvent event) {
        ((MainActivity) getActivity()).onBackPressed();
    }

    /**
     * A new adapter is made on each call and the grid has two columns.
     */
    public void setupRecyclerView() {
        adapter = new EarnAndRedeemOfferListAdapter(getContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_offer.setNestedScrollingEnabled(true);
        rv_offer.setHasFixedSize(true);
        rv_offer.setLayoutManager(mLayoutManager);
        rv_offer.setAdapter(adapter);
    }

    /**
     * Page types 6 and 9 override the AppState background with transparent. When
     * AppState.isRefreshRequired is set, loading is shown and the refresh waits 1500 ms on a
     * Handler bound to the calling thread's looper.
     */
    public void initBackgroundAndLoad() {
        ll_earn_and_redeem_base_bg.setBackgroundColor(AppState.getPageBackgroundColor());
        if (pageType == 6 || pageType == 9) {
            ll_earn_and_redeem_base_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (!AppState.isRefreshRequired) {

            refreshListByPageType();
        } else {
            showLoading();
            new Handler().postDelayed(() -> {
                reloadAfterDelay();
            }, 1500);
        }
    }

    /**
     * hideLoading runs right after the refresh is started, so it only removes the overlay shown
     * before the delay, not one raised by later requests.
     */
    private void reloadAfterDelay() {
        refreshListByPageType();
        hideLoading();
    }


    /**
     * Page type 10 fetches the offer list directly; every other type deletes the Hawk lists and
     * reloads. The finish event with empty set is posted at once, before any response, so
     * listeners see an empty state until displayCurrentList posts the real result.
     */
    private void onSwipeRefresh() {


        if (pageType == 10) {
            ApiClient.getInstance(getContext()).fetchOfferList();
        } else {
            clearCachedLists();
        }

        EarnAndRedeemListBaseFinishCallingAPIEvent earnAndRedeemListBaseFinishCallingAPIEvent = new EarnAndRedeemListBaseFinishCallingAPIEvent();
        earnAndRedeemListBaseFinishCallingAPIEvent.setEmpty(true);
        MyApplication.getInstance().eventBus.post(earnAndRedeemListBaseFinishCallingAPIEvent);
    }


    /**
     * The loading overlay appears only when the swipe spinner is not already showing, so only one
     * indicator is visible. isFragmentLoading stays true until the pending count returns to zero.
     */
    public void showLoading5() {
        if (!srRefresh.isRefreshing()) {
            earnandredeem_loading.setVisibility(View.VISIBLE);
        }
        // Each call adds one and each response handler subtracts one, for example two requests
        // give 2, the first response leaves 1 with loading still set, and the second reaches 0 and
        // clears it.
        pendingApiCalls = pendingApiCalls + 1;
        AppState.isFragmentLoading = true;

    }

    /**
     * Page type 6 always fetches the VIP list; 1, 2 and 9 fetch only when their Hawk key is
     * missing. Types 1 and 2 both use fetchOfferListByBrand, and the offer and redeem handlers
     * each act only for their own pageType.
     */
    public void resumeLoadingByPageType() {
        if (pageType == 6) {
            DebugLog.logError("tobin", "resumeFunction 9");
            DebugLog.logError("tobin", "TTT 9");
            showLoading5();
            ApiClient.getInstance(getContext()).fetchVipOfferList();
        }else if (pageType == 1 && Hawk.get("OFFER_DETAIL_LIST")==null) {
            DebugLog.logError("tobin", "resumeFunction 3");
            DebugLog.logError("tobin", "TTT 1");
            showLoading5();
            ApiClient.getInstance(getContext()).fetchOfferListByBrand(""+searchKeyword);
        } else if (pageType == 2 && Hawk.get("REDEEM_DETAIL_LIST")==null) {
            DebugLog.logError("tobin", "resumeFunction 4");
            DebugLog.logError("tobin", "TTT 2");
            showLoading5();
            ApiClient.getInstance(getContext()).fetchOfferListByBrand(""+searchKeyword);
        } else if (pageType == 9 && Hawk.get("CATEGORY_DETAIL_LIST")==null) {
            DebugLog.logError("tobin", "resumeFunction5");
            DebugLog.logError("tobin", "TTT 11");
            showLoading5();
            ApiClient.getInstance(getContext()).fetchOffersByTag(categoryId);
        } else {
            if (pageType != 6){
                if (pageType == 1) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
                } else if (pageType == 2) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
                } else if (pageType == 9) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");
                }
            }
            displayCurrentList();
        }
    }

    /**
     * With all three keys gone, resumeLoadingByPageType finds nothing cached for 1, 2 or 9 and
     * sends a fresh request.
     */
    public void clearCachedLists() {

        DebugLog.logError("tobin", "RefreshCAlled");
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        resumeLoadingByPageType();
    }


    /**
     * Returns a new list of the offers that are not expired and leaves the input untouched; an
     * empty input gives an empty list, and the input must not be null.
     */
    public ArrayList<OfferDetailItem> filterExpired(ArrayList<OfferDetailItem> list) {
        ArrayList<OfferDetailItem> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isExpired()) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }


    /**
     * The switch either updates the offers already in the adapter or loads a list for types 4 and
     * 10. The resumeLoadingByPageType call after it then fetches or shows data, so for cached
     * types 1, 2 and 9 the adapter list is replaced by the Hawk list in the end.
     */
    public void refreshListByPageType() {
        DebugLog.logError(TAG, "pageType: " + pageType);
        switch (pageType) {
            case 1:


                if (Hawk.get("OFFER_DETAIL_LIST") != null && adapter != null) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
                    ArrayList<OfferDetailItem> adapterOffers = adapter.getOfferList();
                    if (adapterOffers != null) {
                        // Matches cached offers to adapter offers by id with equals; for example a
                        // cached and an adapter offer both with id 5 give the adapter offer the
                        // wallet state from the favourite list and the cached rating.
                        for (int i = 0; i < currentDetailList.size(); i++) {
                            for (int j = 0; j < adapterOffers.size(); j++) {
                                if (currentDetailList.get(i).getId().equals(adapterOffers.get(j).getId())) {
                                    adapterOffers.get(j).setInWallet(Utils.isInFavouriteList(currentDetailList.get(i).getId()));
                                    adapterOffers.get(j).setOfferRating(currentDetailList.get(i).getOfferRating());

                                }
                            }
                        }
                        adapter.setOfferList(adapterOffers);
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case 2:


                if (Hawk.get("REDEEM_DETAIL_LIST") != null && adapter != null) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");

                    ArrayList<OfferDetailItem> adapterOffers = adapter.getOfferList();

                    // Here adapter.getOfferList() must return a non-null list.
                    for (int i = 0; i < currentDetailList.size(); i++) {
                        for (int j = 0; j < adapterOffers.size(); j++) {
                            if (currentDetailList.get(i).getId().equals(adapterOffers.get(j).getId())) {
                                adapterOffers.get(j).setInWallet(Utils.isInFavouriteList(currentDetailList.get(i).getId()));
                                adapterOffers.get(j).setOfferRating(currentDetailList.get(i).getOfferRating());

                            }
                        }
                    }


                    adapter.setOfferList(adapterOffers);
                    adapter.notifyDataSetChanged();

                }

                break;
            case 4:
                // Shows cachedList as is, null included, which displayCurrentList treats as empty.
                currentDetailList = cachedList;
                displayCurrentList();
                break;

            // Nothing here; resumeLoadingByPageType after the switch fetches the VIP list.
            case 6:
                break;


            case 9:

                if (Hawk.get("CATEGORY_DETAIL_LIST") != null && adapter != null) {
                    currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");


                    ArrayList<OfferDetailItem> adapterOffers = adapter.getOfferList();
                    // Expired offers are dropped from the adapter's list before the sync, so they
                    // stay hidden after notifyDataSetChanged.
                    adapterOffers = filterExpired(adapterOffers);


                    for (int i = 0; i < currentDetailList.size(); i++) {
                        for (int j = 0; j < adapterOffers.size(); j++) {
                            if (currentDetailList.get(i).getId().equals(adapterOffers.get(j).getId())) {
                                adapterOffers.get(j).setInWallet(Utils.isInFavouriteList(currentDetailList.get(i).getId()));
                                adapterOffers.get(j).setOfferRating(currentDetailList.get(i).getOfferRating());

                            }
                        }
                    }


                    adapter.setOfferList(adapterOffers);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 10:
                // The counter is reset first, so this load counts from zero. With no list yet, the
                // offer list is fetched at once if store-brand data is already in AppState;
                // otherwise store brands are fetched, and their handler then requests the offer
                // list. With a list, swipe is enabled and one background refresh is sent.
                pendingApiCalls = 0;
                currentDetailList = AppState.getOfferDetailList();
                if (currentDetailList == null || currentDetailList.size() == 0) {
                    showLoading5();
                    if (AppState.getStoreBrandCkcEvent() != null && AppState.getStoreBrandCkcEvent().getResponse() != null && AppState.getStoreBrandCkcEvent().getResponse().getData() != null) {
                        ApiClient.getInstance(getContext()).fetchOfferList();
                    } else {
                        ApiClient.getInstance(getContext()).fetchStoreBrands();
                    }
                } else {
                    srRefresh.setEnabled(true);

                    if (!ckcRequested) {
                        ckcRequested = true;
                        ApiClient.getInstance(getContext()).fetchOfferList();
                    }
                }
                // Runs even when the list is empty, which shows the empty view until a response
                // arrives.
                displayCurrentList();
                break;

        }
        resumeLoadingByPageType();


    }

    /**
     * Must be called before onCreateView so pageTag becomes "vip" and the transparent background
     * applies.
     */
    public void setVipPageType() {
        pageType = 6;
    }

    /**
     * For a null or empty list it shows the empty view and posts a finish event with empty set,
     * leaving the adapter's items as they were. Otherwise it sorts by latest, replaces the adapter
     * list, and posts the count and list.
     */
    public final void displayCurrentList() {
        tv_searching.setVisibility(View.GONE);
        rv_offer.setVisibility(View.VISIBLE);
        if (currentDetailList == null || currentDetailList.size() == 0) {
            DebugLog.logError(TAG, "currentDetailList is null");
            rlEmpty.setVisibility(View.VISIBLE);
            EarnAndRedeemListBaseFinishCallingAPIEvent earnAndRedeemListBaseFinishCallingAPIEvent = new EarnAndRedeemListBaseFinishCallingAPIEvent();
            earnAndRedeemListBaseFinishCallingAPIEvent.setEmpty(true);
            MyApplication.getInstance().eventBus.post(earnAndRedeemListBaseFinishCallingAPIEvent);
        } else {
            DebugLog.logError(TAG, "currentDetailList size:" + currentDetailList.size());
            rlEmpty.setVisibility(View.GONE);
            // currentDetailList is replaced by the sorted result, so later brand filtering starts
            // from the latest-first order.
            currentDetailList = Utils.sortOffersByType(currentDetailList, "SORT_TYPE_LATEST");
            if (adapter != null) {
                adapter.setOfferList(currentDetailList);
                adapter.setPageType(pageType);
                adapter.notifyDataSetChanged();
            }
            EarnAndRedeemListBaseFinishCallingAPIEvent earnAndRedeemListBaseFinishCallingAPIEvent = new EarnAndRedeemListBaseFinishCallingAPIEvent();
            earnAndRedeemListBaseFinishCallingAPIEvent.setOffercount(currentDetailList.size());
            earnAndRedeemListBaseFinishCallingAPIEvent.setDetailList(currentDetailList);
            MyApplication.getInstance().eventBus.post(earnAndRedeemListBaseFinishCallingAPIEvent);

        }

    }

    /**
     * Only deletes the caches; the next refresh or resume then fetches fresh data for types 1, 2
     * and 9.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RefreshLayoutEvent event) {

        DebugLog.logError("tobin", "RefreshCAlled");
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");

    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VIPDetailListResponseEvent event) {
        // The decrement comes before the pageType check, so it runs whatever this page shows.
        pendingApiCalls--;
        if (pageType ==6) {


            // Codes 1000 to 1999 inclusive count as success; for example 1000 is shown and 2000
            // goes to the error branch.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {

                // The VIP list is kept only in currentDetailList and never written to
                // Hawk.
                currentDetailList = event.getResponse().getData();
                displayCurrentList();
                hideLoading();
                earnandredeem_loading.setVisibility(View.GONE);

            } else {
                // A null response always shows the dialog; code 4006 shows none, but the counter
                // has still gone down.
                if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraButtonLabel("RETRY");
                    dialog.show(getHostFragmentManager(), "");
                }
            }
        }
        DebugLog.logError("apicall", "apicall32:" + pendingApiCalls);
        // Clamps below zero; for example a response arriving at 0 drops to -1, is reset to 0 and
        // clears the loading state.
        if (pendingApiCalls <= 0) {
            pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
            srRefresh.setEnabled(true);
            srRefresh.setRefreshing(false);
        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailListResponseEvent event) {
        // Same counting and success range as the VIP handler; the result is stored in Hawk so
        // later loads of page type 1 skip the request.
        pendingApiCalls--;
        if (pageType == 1) {


            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {


                // The list shown is the one read back from Hawk after storing, not the
                // response object itself.
                Hawk.put("OFFER_DETAIL_LIST", event.getResponse().getData());
                currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
                displayCurrentList();
                hideLoading();
                earnandredeem_loading.setVisibility(View.GONE);

            } else {
                if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraButtonLabel("RETRY");
                    dialog.show(getHostFragmentManager(), "");
                }
            }
        }
        DebugLog.logError("apicall", "apicall323:" + pendingApiCalls);
        if (pendingApiCalls <= 0) {
            pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
            srRefresh.setEnabled(true);
            srRefresh.setRefreshing(false);

        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemDetailListResponseEvent event) {
        // On success only the overlay is hidden here; hideLoading is not called, unlike the offer
        // handler.
        pendingApiCalls--;
        if (pageType == 2) {


            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {

                Hawk.put("REDEEM_DETAIL_LIST", event.getResponse().getData());
                currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");

                displayCurrentList();
                earnandredeem_loading.setVisibility(View.GONE);

            } else {
                if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraButtonLabel("RETRY");
                    dialog.show(getHostFragmentManager(), "");
                }
            }
        }
        DebugLog.logError("apicall", "apicall1:" + pendingApiCalls);
        if (pendingApiCalls <= 0) {
            pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
            srRefresh.setEnabled(true);
            srRefresh.setRefreshing(false);

        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagDetailListResponseEvent event) {
        // Handles page type 9 and stores the list under CATEGORY_DETAIL_LIST for later loads.
        pendingApiCalls--;
        if (pageType == 9) {


            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {

                Hawk.put("CATEGORY_DETAIL_LIST", event.getResponse().getData());
                currentDetailList = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");
                displayCurrentList();
                earnandredeem_loading.setVisibility(View.GONE);

            } else {
                if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraButtonLabel("RETRY");
                    dialog.show(getHostFragmentManager(), "");
                }
            }
        }
        DebugLog.logError("apicall", "apicall1:" + pendingApiCalls);
        if (pendingApiCalls <= 0) {
            pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
            srRefresh.setEnabled(true);
            srRefresh.setRefreshing(false);

        }


    }


    /**
     * Deleting the caches before refreshListByPageType makes resumeLoadingByPageType send new
     * requests for types 1, 2 and 9.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemDetailRefreshEvent event) {
        DebugLog.logError("tobin", "EarnAndRedeemDetailRefreshEvent");
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");
        Hawk.delete("CATEGORY_DETAIL_LIST");
        refreshListByPageType();
    }

    /**
     * Keeps offers having at least one brand id in the filter list, then sorts by the event's
     * type. For example brands 3 and 7 with filter 7 keep the offer once, and brand 3 alone drops
     * it. An empty filter gives an empty list, and a null currentDetailList does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SortEarnAndRedeemListBaseEvent event) {
        final String sortType = event.getType();
        ArrayList<Integer> filter = event.getBrandIDList();


        DebugLog.logError("asdfg", "sortType:" + sortType);
        brandFilteredList = new ArrayList<>();
        boolean tag;
        if (currentDetailList != null) {
                ArrayList<BrandListItem> brandList;
                // Keep each offer once if any of its brands is in the selected brand IDs
                for (int i = 0; i < currentDetailList.size(); i++) {
                    brandList = currentDetailList.get(i).getBrand();
                    for (int k = 0; k < brandList.size(); k++) {
                        tag = false;
                        for (int j = 0; j < filter.size(); j++) {

                            if (brandList.get(k).getId() == filter.get(j).intValue()) {
                                brandFilteredList.add(currentDetailList.get(i));
                                tag = true;
                                break;
                            }

                        }
                        if (tag) {
                            break;
                        }
                    }


                }

            brandFilteredList = Utils.sortOffersByType(brandFilteredList, sortType);


            adapter.setOfferList(brandFilteredList);
            adapter.notifyDataSetChanged();
            // Posts an update event with the filtered count rather than a finish event.
            EarnAndRedeemListBaseUpdateEvent earnAndRedeemListBaseUpdateEvent = new EarnAndRedeemListBaseUpdateEvent();
            earnAndRedeemListBaseUpdateEvent.setOfferCount(brandFilteredList.size());
            MyApplication.getInstance().eventBus.post(earnAndRedeemListBaseUpdateEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemBaseItemBtnLikeOnClickEvent event) {
        // Loading is shown before the login check, so it also appears when the login screen is
        // opened.
        showLoading();
        if (AppState.isLoggedIn()) {
            // AppState.walletOfferIds changes locally before the add or remove request is sent.
            if (event.isAdd()) {
                AppState.walletOfferIds.add(Integer.valueOf(event.getOfferID()));
                ApiClient.getInstance(getContext()).addOffer(event.getOfferID(), event.getOfferName());
            } else {
                // The Integer selects remove(Object), so the offer id is removed by value
                // rather than used as a list index.
                AppState.walletOfferIds.remove(Integer.valueOf(event.getOfferID()));


                ApiClient.getInstance(getContext()).removeWalletOffer(event.getOfferID());
            }
        } else {

            // Without a login the offer is not changed; the member screen opens with its
            // "fragment" extra set to "Login".
            Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
            intent.putExtra("fragment", "Login");
            startActivity(intent);

        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CKCDetailListResponseEvent event) {
        DebugLog.logError("Tobin", "CKCDetailListResponseEvent");
        // Runs for any pageType; it answers fetchOfferList from case 10, the swipe path and the
        // store-brand handler.
        pendingApiCalls--;
        ckcRequested = false;
        DebugLog.logError("resumeFunction", "resumeFunction444"+ckcRequested);
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            // Storing the list in AppState lets case 10 find it non-empty next time and skip the
            // blocking load.
            AppState.setOfferDetailList(event.getResponse().getData());
            currentDetailList = AppState.getOfferDetailList();
            displayCurrentList();
            hideLoading();
            earnandredeem_loading.setVisibility(View.GONE);

        } else {
            if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setMessage(event.getMessage());
                dialog.setExtraButtonLabel("RETRY");
                dialog.show(getHostFragmentManager(), "");
            }
        }
        if (pendingApiCalls <= 0) {
            pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
            srRefresh.setEnabled(true);
            srRefresh.setRefreshing(false);

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandCKCResponseEvent event) {
        // Does not touch pendingApiCalls; the CKCDetailListResponseEvent from the fetchOfferList
        // below does the decrement for this load.
        if (event.isSuccess()) {
            // The event is kept in AppState so that case 10 of refreshListByPageType can later go
            // straight to fetchOfferList.
            AppState.setStoreBrandCkcEvent(event);
            ApiClient.getInstance(getContext()).fetchOfferList();
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }


}
