/*
 * Shows the brand grid of the earn-and-redeem page and opens a brand's detail page in response to
 * bus events. onResume builds a three-column grid from the brand list cached in Hawk under
 * BRAND_LIST, and asks OfferWalletManager for the list when that cache is empty; handleBrandList
 * caches the reply, totals its unread counts and rebuilds the grid. The grid adapter is registered
 * on the application's event bus by setupGrid and unregistered in onPause. Offer and redeem detail
 * replies each record their event, and a successful reply that finds both recorded opens the page
 * held in detail.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.orhanobut.hawk.Hawk;
import app.core.BaseActivity;
import app.core.BaseFragment;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.OfferWalletManager;
import com.telvovex.moneyback.adapter.EarnAndRedeemHomeRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RedeemDetailListResponseEvent;
import com.telvovex.moneyback.updateEvent.BrandListResponseFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.CardFragmentViewOfferNEarnRedeemUpdateEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.MyMBGoToRedeemUpdateEvent;
import com.telvovex.moneyback.utils.AppPreferences;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemHome extends BaseFragment {

    @BindView(R.id.earnandredeem_topviewpager)
    AutoScrollViewPager earnAndRedeem_TopViewPager;

    @BindView(R.id.tabDots)
    TabLayout tabDots;

    @BindView(R.id.rvEarnAndRedeemHome)
    RecyclerView rvEarnAndRedeemHome;

    /**
     * Replaced by every setupGrid call, which also registers the new adapter on the event bus.
     */
    EarnAndRedeemHomeRecyclerViewAdapter adapter;

    /**
     * Brands read from the Hawk key BRAND_LIST; null while nothing is cached, and the source of
     * both the grid cells and the brand-id lookups.
     */
    public ArrayList<BrandListItem> brandList;

    /**
     * Last offer and redeem detail replies; the detail page opens only once both are non-null, so
     * whichever successful reply arrives second triggers it.
     */
    public OfferDetailListResponseEvent offerDetailEvent;
    public RedeemDetailListResponseEvent redeemDetailEvent;

    /**
     * Detail page built by the click handlers and opened later by the detail-list handlers.
     */
    public EarnAndRedeemDetail detail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so onPause calls setPageActive(false) unless the deep-link flag
        // is set while the page is showing.
        AppPreferences.setFromDeepLink(false);

        setPageActive(true);
        // Hawk returns null for an absent key, which the check below treats like an empty list.
        brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");

        // Runs before any fetch so a cached list shows at once; with no cache the grid starts
        // empty and is filled when the brand-list reply arrives.
        loadCachedData();


        if (brandList == null || brandList.size() == 0) {
            showLoading();
            OfferWalletManager.getInstance(getContext()).requestBrandList();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AppPreferences.isFromDeepLink()) {
            setPageActive(false);
        }

        if (adapter != null) {
            // Keeps the paused page's adapter off the bus; onResume reaches setupGrid again, which
            // registers a new one.
            MyApplication.getInstance().eventBus.unregister(adapter);
        }

        // A brand-list reply stored in AppPreferences goes through the same path as a direct
        // reply.
        if (AppPreferences.getBrandListResponseFromMainActivityEvent() != null) {
            handleBrandList(AppPreferences.getBrandListResponseFromMainActivityEvent().getmBrandListResponseEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadCachedData() {
        DebugLog.log("TEST", "EarnAndRedeemHome called");
        // The detail lists are removed on every grid rebuild; the offer and redeem handlers store
        // them again when their replies succeed.
        Hawk.delete("OFFER_DETAIL_LIST");
        Hawk.delete("REDEEM_DETAIL_LIST");

        // Copies the cached offer page list only when AppPreferences holds none, so a list already
        // there is never overwritten.
        if (AppPreferences.getOfferPageList() == null) {
            if (Hawk.get("OFFER_PAGE") != null) {
                AppPreferences.setOfferPageList((ArrayList) Hawk.get("OFFER_PAGE"));
            }
        }

        setupGrid();
    }

    public void setupGrid() {
        // One cell per brand in list order, with the id turned into a String; a null brandList
        // gives an empty grid.
        List<EarnAndRedeemGridViewItem> items = new ArrayList<>();
        if (brandList != null) {
            for (int i = 0; i < brandList.size(); i++) {
                items.add(new EarnAndRedeemGridViewItem(brandList.get(i).getName(), brandList.get(i).getId() + "", brandList.get(i).getUnreadCount(), brandList.get(i).getBrandImage()));
            }
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // The replaced adapter is taken off the bus first so it stops receiving events.
        if (adapter != null) {
            MyApplication.getInstance().eventBus.unregister(adapter);
        }
        adapter = new EarnAndRedeemHomeRecyclerViewAdapter(getActivity(), items);
        MyApplication.getInstance().eventBus.register(adapter);
        rvEarnAndRedeemHome.setNestedScrollingEnabled(false);
        rvEarnAndRedeemHome.setHasFixedSize(true);
        rvEarnAndRedeemHome.setLayoutManager(layoutManager);
        rvEarnAndRedeemHome.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With three columns a full-span cell takes all 3 spans and fills its row, while
                // any other cell takes 1, so three ordinary cells share a row.
                return adapter.isFullSpan(i) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final LanguageUpdateEvent e) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent e) {
        handleBrandList(e);
    }

    public void handleBrandList(BrandListResponseEvent e) {
        // A failed reply ends the loading and shows its message, leaving the current grid as it is.
        hideLoading();
        if (e.isSuccess()) {

            // The reply data is written to Hawk and then read back from there, so brandList
            // matches the cached list.
            Hawk.put("BRAND_LIST", e.getResponse().getData());

            brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");

            int tempTotal = 0;
            // Unread counts are strings: "2", "0" and "5" give a total of 7. A non-numeric count
            // throws NumberFormatException before the total is saved or the grid is rebuilt.
            for (int i = 0; i < brandList.size(); i++) {
                tempTotal += Integer.parseInt(brandList.get(i).getUnreadCount());
            }
            AppPreferences.setTotalUnreadCount(tempTotal);

            // Clears the stored main-activity reply so onPause does not apply it again.
            AppPreferences.setBrandListResponseFromMainActivityEvent((BrandListResponseFromMainActivityEvent) null);

            loadCachedData();
        } else {
            showGeneralDialog(getString(R.string.general_oops), e.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseFromMainActivityEvent e) {
        // The event's own contents are ignored; the reply stored in AppPreferences is used, and
        // nothing happens when none is stored.
        if (AppPreferences.getBrandListResponseFromMainActivityEvent() != null) {
            handleBrandList(AppPreferences.getBrandListResponseFromMainActivityEvent().getmBrandListResponseEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailListResponseEvent e) {

        // Recorded whether or not the reply succeeded; the pair checks only test for non-null
        // events.
        offerDetailEvent = e;

        if (e.isSuccess()) {
            Hawk.put("OFFER_DETAIL_LIST", e.getResponse().getData());
            DebugLog.log("test", "offer:" + e.getResponse().getData().size());

            if (offerDetailEvent != null && redeemDetailEvent != null) {
                // Without a recorded redeem reply nothing opens here, and the redeem handler opens
                // detail when its reply arrives.
                pushFragment(detail);
                hideLoading();
            }

        } else {
            // On failure OFFER_DETAIL_LIST stays unset and the reply message is shown with a retry
            // label.
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_retry_popup_msg));
            dialog.setMessage(e.getMessage());
            dialog.show(getHostFragmentManager(), "");

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemRecyclerViewAdapterOnItemClickEvent e) {

        // The tapped grid position becomes the brand index of the new detail page.
        if (adapter != null && adapter.getItems() != null) {
            detail = new EarnAndRedeemDetail();
            detail.setBrandIndex(e.getPosition());
            pushFragment(detail);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final CardFragmentViewOfferNEarnRedeemUpdateEvent e) {

        if (brandList == null) {
            return;
        }

        for (int i = 0; i < brandList.size(); i++) {
            // Matches by brand id and passes the list position as the brand index.
            if (brandList.get(i).getId() == e.getBrandId()) {
                if (adapter != null && adapter.getItems() != null) {
                    detail = new EarnAndRedeemDetail();
                    detail.returnToHomeOnBack = true;
                    detail.fromDeepLink = e.isRedeemtion();
                    detail.backToMainActivity = e.isFromViewMore();
                    detail.setBrandIndex(i);

                    // Replaces this page in its container rather than pushing the detail page on
                    // top of it.
                    replaceFragment(detail, getContainerId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyMBGoToRedeemUpdateEvent e) {

        // Reads BRAND_LIST from Hawk afresh rather than using brandList; with nothing cached the
        // event is ignored.
        ArrayList<BrandListItem> temp = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        if (temp == null) {
            return;
        }
        // Opens the detail page of the brand with id 100004
        for (int i = 0; i < temp.size(); i++) {
            if (((BrandListItem) temp.get(i)).getId() != 100004) {
                continue;
            }
            EarnAndRedeemDetail _frag = new EarnAndRedeemDetail();
            _frag.setBrandIndex(i);
            _frag.showOfferOnBack = true;
            replaceFragment(_frag, getContainerId());
            // Only the first matching brand opens a page; with no match nothing happens.
            break;
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemDetailListResponseEvent e) {

        redeemDetailEvent = e;

        // Success needs a non-null reply with a status code from 1000 to 1999 inclusive: 1000 and
        // 1999 pass, 999 and 2000 do not.
        if (e.getResponse() != null && e.getResponse().getStatus().getCode() >= 1000 && e.getResponse().getStatus().getCode() <= 1999) {
            Hawk.put("REDEEM_DETAIL_LIST", e.getResponse().getData());
            DebugLog.log("test", "redeem:" + e.getResponse().getData().size());

            // This handler places detail into the activity's lvFragmentContainer4 container,
            // whereas the offer handler pushes it from this fragment.
            if (offerDetailEvent != null && redeemDetailEvent != null) {
                ((BaseActivity) getActivity()).replaceFragment(detail, R.id.lvFragmentContainer4);
                hideLoading();
            }
        } else {
            // A null reply or a code outside the range shows the reply message with a retry label.
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
            dialog.setMessage(e.getMessage());
            dialog.show(getHostFragmentManager(), "");
        }
    }


}
