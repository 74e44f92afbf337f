/*
 * Shows brands in a four-column grid under three tabs: latest, popular and A to Z. Each resume
 * calls setupView, which sets the banner for the current language, adds a tab listener, builds a
 * new adapter, selects the tab held in tabIndex and starts all three store-brand fetches. The
 * responses arrive on the event bus, and each handler caches its list in GlobalDataStore. A
 * handler draws its list only when tabIndex matches its tab, so tabIndex and that cache are the
 * state that joins tab clicks to responses. A grid click opens a brand detail fragment, and back
 * pops the stack and posts a page change for the main pager.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.EarnAndRedeemBrandRecyclerViewAdapter;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.rest.event.StoreBrandAtoZResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.Page1SelectedEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToBrandListUpdateEvent;

import app.core.ApiClient;
import app.util2.GlobalDataStore;
import app.util2.AppState;
import app.core.EarnRedeemTabContainerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemBrandFragment extends EarnRedeemTabContainerFragment implements CustomOnBackPressedListener {
    public View rootView;
    public Context context;
    public EarnAndRedeemBrandRecyclerViewAdapter adapter;

    /**
     * setupView replaces this list on each resume and hands it to the adapter, and showBrands
     * clears and refills that same list in place.
     */
    public List<EarnAndRedeemGridViewItem> gridItems;
    public ArrayList<BrandListItem> atoZBrands = new ArrayList<>();
    public ArrayList<BrandListItem> popularBrands = new ArrayList<>();
    public ArrayList<BrandListItem> latestBrands = new ArrayList<>();

    public int selectedTab = 0;
    /**
     * Picks the pager page that onBackPressed requests: page 0 when true, page 3 when false, which
     * is the default.
     */
    public boolean returnToHome;


    @BindView(R.id.img_top_banner)
    public ImageView img_top_banner;
    @BindView(R.id.back_btn)
    public ImageView back_btn;
    @BindView(R.id.pager_header)
    public TabLayout tabLayout;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.rv_brand)
    public RecyclerView rv_brand;

    /**
     * The cast means the host activity must be a MainActivity, or a ClassCastException is thrown.
     */
    @OnClick(R.id.back_btn)
    public void back_btn(){
        ((MainActivity) getActivity()).onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The fragment is popped first, and then the event is posted so the main pager switches to
        // page 0 or page 3.
        getFragmentManager().popBackStack();
        BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
        if(returnToHome){
            event.setPosition(0);
        }else{
            event.setPosition(3);
        }
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Position of the tab to show: 0 is latest, 1 is popular, 2 is A to Z. It survives resumes
     * because setupView selects it again, and it is set by tab selection or by
     * WhatsHotGoToBrandListUpdateEvent.
     */
    public int tabIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_brand, container, false);
        context = getContext();

        // This fills the @BindView fields, which setupView in onResume needs to be non-null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandAtoZResponseEvent event) {
        // Only this handler hides the loading indicator that setupView shows; the popular and
        // latest handlers leave it alone. On failure, the message appears in a dialog with an
        // empty title, and the cache is not updated.
        hideLoading();
        if (event.isSuccess()) {
            GlobalDataStore.setAtoZBrands( event.getResponse().getData() );
            if (tabIndex == 2)
                showBrands( event.getResponse().getData() );
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The main bottom bar is hidden first, and restoreMainBottomBar runs 200 ms later.
        showMainBottomBar(false);
        AppState.isMerchantView = false;
        setupView(rootView);
        // The Handler is tied to the main looper because onResume runs there. restoreMainBottomBar
        // therefore runs on the main thread 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreMainBottomBar();
            }
        }, 200);
    }

    public void setupView(View view){
        applyThemeColors();

        // Only the code "en" picks the English banner; any other language code picks the other
        // drawable.
        if (AppState.languageCode.equals("en")) {
            img_top_banner.setImageDrawable(context.getDrawable(R.drawable.friend_mb_894_eng));
        } else {
            img_top_banner.setImageDrawable(context.getDrawable(R.drawable.friend_mb_894_chi));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A cached non-null list is shown at once. A null list starts a fetch, and the
                // matching response handler shows the result only if tabIndex equals this
                // position. Selecting a tab sets tabIndex to its position.
                tabIndex = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // Latest
                        if (GlobalDataStore.getLatestBrands() != null)
                            showBrands( GlobalDataStore.getLatestBrands() );
                        else
                            ApiClient.getInstance(context).fetchStoreBrandLatest(4, false);
                        break;
                    case 1:
                        // Popular
                        if (GlobalDataStore.getPopularBrands() != null)
                            showBrands( GlobalDataStore.getPopularBrands() );
                        else
                            ApiClient.getInstance(context).fetchPopularStoreBrands(4, false);
                        break;
                    case 2:
                        // A to Z
                        if (GlobalDataStore.getAtoZBrands() != null)
                            showBrands( GlobalDataStore.getAtoZBrands() );
                        else
                            ApiClient.getInstance(context).fetchStoreBrandAz(0, false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        gridItems = new ArrayList<>();
        // The grid has four columns. The new list and adapter drop the earlier content until
        // showBrands runs again.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        adapter = new EarnAndRedeemBrandRecyclerViewAdapter(getActivity(), gridItems);
        rv_brand.setNestedScrollingEnabled(true);
        rv_brand.setHasFixedSize(true);
        rv_brand.setLayoutManager(gridLayoutManager);
        rv_brand.setAdapter(adapter);

        // select() on a tab that is not yet selected calls onTabSelected, which shows the cached
        // list or starts a fetch. If that tab is already selected, TabLayout calls the empty
        // onTabReselected instead, so the grid stays empty until the matching response arrives. A
        // tabIndex outside 0 to 2 selects nothing.
        if (tabIndex == 0) {
            tabLayout.getTabAt(0).select();
        } else if (tabIndex == 1) {
            tabLayout.getTabAt(1).select();
        } else if (tabIndex == 2) {
            tabLayout.getTabAt(2).select();
        }

        // All three lists are fetched whatever the cache holds. For example, with tabIndex 1, the
        // popular response is drawn, while the latest and A to Z responses are only cached.
        showLoading();
        ApiClient.getInstance(context).fetchStoreBrandLatest(4, false);
        ApiClient.getInstance(context).fetchPopularStoreBrands(4, false);
        ApiClient.getInstance(context).fetchStoreBrandAz(0, false);
    }

    /**
     * brands must not be null, or the enhanced for loop throws. Each id becomes a string by
     * concatenation, so id 42 becomes "42".
     */
    public void showBrands(ArrayList<BrandListItem> brands) {
        gridItems.clear();
        for(BrandListItem brandListItem: brands){
            gridItems.add(new EarnAndRedeemGridViewItem(brandListItem.getName(), "" + brandListItem.getId(), brandListItem.getUnreadCount(), brandListItem.getBrandImage()));
        }
        adapter.setBrands(brands);
        adapter.notifyDataSetChanged();
    }

    public void applyThemeColors() {
        appbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        rv_brand.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.dusk_blue));
        // The first color is for unselected tab text and the second is for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.brownishGrey),
                ContextCompat.getColor(context, R.color.dusk_blue));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        // Works like the A to Z handler for tab 1, but leaves the loading indicator as it is.
        if (event.isSuccess()) {
            GlobalDataStore.setPopularBrands(event.getResponse().getData());
            if (tabIndex == 1)
                showBrands( event.getResponse().getData() );
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        // Works like the A to Z handler for tab 0, but leaves the loading indicator as it is.
        if (event.isSuccess()) {
            GlobalDataStore.setLatestBrands(event.getResponse().getData());
            if (tabIndex == 0)
                showBrands( event.getResponse().getData() );
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemRecyclerViewAdapterOnItemClickEvent event){
        showLoading();
        EarnAndRedeemDetailVersionTwo earnAndRedeemDetailVersionTwo = new EarnAndRedeemDetailVersionTwo();
        // The brand is set before showFragment, so the detail fragment has it when it is shown.
        earnAndRedeemDetailVersionTwo.brand = event.getmBrandListItem();
        showFragment(earnAndRedeemDetailVersionTwo);
    }

    /**
     * popBackStackImmediate pops MainActivity's defaultFragmentManager synchronously, not at some
     * later time.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Page1SelectedEvent event) {
        ((MainActivity) getActivity()).defaultFragmentManager.popBackStackImmediate();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotGoToBrandListUpdateEvent event) {
        // tabLayout is null until ButterKnife.bind runs in onCreateView, so an event that arrives
        // earlier is ignored.
        if (event == null || tabLayout == null) {
            // Do Nothing
        } else {
            // Selecting the tab runs onTabSelected, which sets tabIndex again and either shows the
            // cached list or fetches it. A page type outside 0 to 2 stays in tabIndex and selects
            // no tab, so no response handler draws anything.
            tabIndex = event.getPage_type();
            if (tabIndex == 0) {
                tabLayout.getTabAt(0).select();
            } else if (tabIndex == 1) {
                tabLayout.getTabAt(1).select();
            } else if (tabIndex == 2) {
                tabLayout.getTabAt(2).select();
            }
        }
    }
}
