/*
 * Builds the participating-merchants screen for a promotion: it fires four brand requests, then
 * groups the brand list into A–Z and "#" sections shown in a RecyclerView inside a scroll view.
 * The shared counter pendingRequests joins the four event handlers, and whichever response drops
 * it to zero hides the loader and builds the list from brandList. Scrolling past the banner
 * switches the top bar into toolbar mode and shows the letter sidebar. A sidebar touch scrolls to
 * section positions recorded from the laid-out rows. The filter icon opens a shared
 * BrandFilterFragment whose callback opens a result screen.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterResultFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.BrandSortAToZObject;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandAtoZResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.view.SideBar;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.adapter.BrandSectionAdapter;
import app.util2.Utils;
import app.util2.GlobalDataStore;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseFragment;
import app.offers.list.tabs.display.OfferDisplayFormatter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.ThreadMode;

public class DratetecPromotionMerchantsLandingFragment extends BaseFragment {

    /**
     * Captured in onCreateView and used for adapters, colours and drawables, so it is null until
     * the view is created.
     */
    public Context ctx;

    public View rootView;

    /**
     * Log tag taken from the runtime class's simple name.
     */
    public final String tag = getClass().getSimpleName();

    // Number of API responses still awaited before the list is built
    public int pendingRequests = 0;

    /**
     * True while the scroll position is below the banner; it makes the toolbar switch run only on
     * a crossing, not on every scroll tick.
     */
    public boolean isBannerScrolledOff;

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivFilter)
    public ImageView ivFilter;
    @BindView(R.id.rlBack)
    public RelativeLayout rlBack;
    @BindView(R.id.rlWhiteBar)
    public RelativeLayout rlWhiteBar;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    @BindView(R.id.rivBackground)
    public RatioImageView rivBackground;
    @BindView(R.id.tvParticipatingMerchantsTitle)
    public TextView tvParticipatingMerchantsTitle;
    @BindView(R.id.rvMerchantSort)
    public RecyclerView rvMerchantSort;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    //UI element for provide scroll to top
    @BindView(R.id.fbButton)
    public FloatingActionButton fbButton;


    @BindView(R.id.sidebar)
    public SideBar sidebar;
    @BindView(R.id.tvLetter)
    public TextView tvLetter;


    /**
     * Backing list handed to the adapter; populateMerchantList clears and refills it in place.
     */
    public ArrayList<BrandSortAToZObject> sortedBrands = new ArrayList<>();

    /**
     * Full brand list from the brand-list response, used both to build sections and to find the
     * item behind a clicked grid cell by id.
     */
    public ArrayList<BrandListItem> brandList = new ArrayList<>();

    public BrandSectionAdapter merchantAdapter;
    public int titleWidth;
    /**
     * Extra vertical offset added when jumping to a section, set in populateMerchantList to the
     * banner height plus 26.
     */
    public int scrollOffset;

    /**
     * On-screen X/Y of each laid-out section row, indexed by section position; filled lazily on
     * the first sidebar selection.
     */
    public ArrayList<BrandSectionAdapter.SizeInfo> itemPositions = new ArrayList<>();

    /**
     * Height of the floating letter bubble, used to centre it on the touched sidebar slot.
     */
    public int letterHeight = 0;

    /**
     * Main-thread handler (created with the fragment) that posts and cancels the delayed hide of
     * the letter bubble.
     */
    public Handler handler = new Handler();
    /**
     * Posted 200 ms after the finger leaves the sidebar and removed if touching resumes, so the
     * bubble stays visible while the finger is still on the sidebar.
     */
    public Runnable hideLetterRunnable = new Runnable() {
        @Override
        public void run() {
            tvLetter.setVisibility(View.GONE);
        }
    };

    public BrandFilterFragment brandFilterFragment;

    public DratetecPromotionMerchantsLandingFragment(){

    }


    public ArrayList<SortModel> selectedSortModels = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated and bound before initViews, because initViews and
        // loadMerchantData use the bound view fields.
        rootView = inflater.inflate(R.layout.fragment_dratetec_promotion_merchants_landing, container, false);
        ctx = getContext();
        ButterKnife.bind(this, rootView);

        AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/merchant_list");
        // Set before any request is sent.
        GlobalDataStore.cacheReady = true;
        initViews();
        loadMerchantData();

        return rootView;
    }

    /**
     * Only this handler assigns brandList. The other handlers build from whatever brandList holds
     * when they run, so whichever response brings the counter to zero triggers the build. A failed
     * response still decrements the counter and caches nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {
        DebugLog.logError(tag, "BrandListResponseEvent");
        // The counter is decremented before the success check, so a failed call still counts
        // toward completion.
        pendingRequests--;
        if (event.isSuccess()) {
            // Store cache
            Hawk.put("BRAND_LIST", event.getResponse().getData());
            {
                if (event.getResponse().getData().size() > 0) {
                    brandList = event.getResponse().getData();
                }
            }
        }
        if (pendingRequests <= 0) {
            hideLoading();

            populateMerchantList(
                    buildAlphabetSections(brandList));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen always starts from the top, with the sidebar and letter bubble
        // hidden until the user scrolls past the banner again.
        sv_root.scrollTo(0, 0);
        sidebar.setVisibility(View.GONE);
        tvLetter.setVisibility(View.GONE);
    }


    @butterknife.OnClick({R.id.rlBack, R.id.ivFilter,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Pops immediately rather than scheduling the transaction, so the previous screen
                // is back before this handler returns.
                getFragmentManager().popBackStackImmediate();

                break;
            case R.id.ivFilter:
                // Sort models are rebuilt from the host only while selectedSortModels is empty.
                // The cast requires the host activity to be DratetecPromotionActivity.
                if (selectedSortModels.size()==0)
                    brandFilterFragment.sortModels = ((DratetecPromotionActivity)getActivity()).buildSortModels();
                replaceFragment(brandFilterFragment, getId());
                break;
        }
    }

    public void loadMerchantData()
    {

        // The counter is set to 1 for the first call and incremented before each later call,
        // giving 4 awaited responses; each handler subtracts one and the one that reaches 0 builds
        // the list.
        showLoading();
        pendingRequests = 1;
        ApiClient.getInstance(ctx).fetchBrandListFiltered(null, null, true);
        pendingRequests++;
        ApiClient.getInstance(ctx).fetchStoreBrandAz(0, true);
        pendingRequests++;
        ApiClient.getInstance(ctx).fetchStoreBrandLatest(4, true);
        pendingRequests++;
        ApiClient.getInstance(ctx).fetchPopularStoreBrands(4, true);

        DebugLog.logError(tag,"APICount:"+pendingRequests);
    }

    /**
     * Rebuilds the adapter from scratch on each call, then reads view sizes as they are at that
     * moment; a view not yet laid out reports 0 here, which would leave scrollOffset at 26 and
     * letterHeight at 0.
     */
    public void populateMerchantList(ArrayList<BrandSortAToZObject> dataList) {
        sortedBrands.clear();
        sortedBrands.addAll(dataList);

        merchantAdapter = new BrandSectionAdapter(ctx, sortedBrands);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        rvMerchantSort.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the outer NestedScrollView does all scrolling, which is why
        // section jumps scroll sv_root rather than the RecyclerView.
        rvMerchantSort.setNestedScrollingEnabled(false);
        rvMerchantSort.setHasFixedSize(false);
        rvMerchantSort.setAdapter(merchantAdapter);


        merchantAdapter.setListener(BrandItem -> {
            onMerchantClicked(BrandItem);
        });

        titleWidth = tvParticipatingMerchantsTitle.getWidth();
        // Example: a 400-pixel-high banner gives scrollOffset 426, added to a row's Y when jumping
        // to it.
        scrollOffset = rivBackground.getHeight() + 26;
        letterHeight = tvLetter.getHeight();
        setupSideBar();

    }

    /**
     * Matches the clicked cell to a brand by comparing its string brand id with each brand's
     * numeric id as text; for each match it logs an analytics event and opens the brand detail
     * screen with both the cell and the full brand item.
     */
    private void onMerchantClicked(EarnAndRedeemGridViewItem earnAndRedeemGridViewItem) {
        DebugLog.logError("====3 :", "you click Item :" + earnAndRedeemGridViewItem.getBrandId());
        if (brandList != null && brandList.size() > 0) {
            for (int i = 0; i < brandList.size(); i++) {
                if (earnAndRedeemGridViewItem.getBrandId().equals(String.valueOf(brandList.get(i).getId()))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "ClickMerchantIconEvent");
                    bundle.putString("eventLabel", earnAndRedeemGridViewItem.getName());
                    bundle.putString("merchant", earnAndRedeemGridViewItem.getName());
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo");
                    AnalyticsEvents.logEvent(getActivity(), "ClickMerchantIconEvent", bundle);

                    BrandItemDetailFragment fragment = new BrandItemDetailFragment();
                    fragment.gridItem = earnAndRedeemGridViewItem;
                    fragment.brandItem = brandList.get(i);

                    replaceFragment(fragment, this.getId());
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandAtoZResponseEvent event) {
        // Like the other auxiliary handlers, this stores its data globally and never touches
        // brandList; if it is the last response, the list is built from whatever brandList already
        // holds.
        pendingRequests--;
        if (event.isSuccess()) {
            // The debug string dereferences the response data before it is stored.
            String forDebug = "" + event.getResponse().getData().size();
            GlobalDataStore.setAtoZBrands(event.getResponse().getData());
        }

        if (pendingRequests <= 0) {
            hideLoading();

            populateMerchantList(
                    buildAlphabetSections(brandList));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        // The Latest request asked for 4 items; the result is kept only in GlobalDataStore.
        pendingRequests--;
        if (event.isSuccess()) {
            GlobalDataStore.setLatestBrands(event.getResponse().getData());
        }
        if (pendingRequests <= 0) {
            hideLoading();

            populateMerchantList(
                    buildAlphabetSections(brandList));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        // The Popular request asked for 4 items; the result is kept only in GlobalDataStore.
        pendingRequests--;
        if (event.isSuccess()) {
            GlobalDataStore.setPopularBrands(event.getResponse().getData());
        }
        if (pendingRequests <= 0) {
            hideLoading();

            populateMerchantList(
                    buildAlphabetSections(brandList));

        }
    }



    /**
     * Returns 27 sections: one per letter A to Z, each added even when empty, then "#". A brand
     * goes under a letter when its upper-cased English name starts with it, e.g. "apple" becomes
     * "APPLE" and lands in A. Brands never matched stay in the copy brandListTemp and end up in
     * "#".
     */
    public static ArrayList<BrandSortAToZObject> buildAlphabetSections(ArrayList<BrandListItem> brandList) {
        ArrayList<BrandSortAToZObject> sortToZObjectArrayList = new ArrayList<>();
        char sHeader = 'A';
        char eHeader = 'Z';
        ArrayList<BrandListItem> brandListTemp = new ArrayList<>();
        brandListTemp.addAll(brandList);
        for (char i = sHeader; i <= eHeader; i++) {
            BrandSortAToZObject sortAToZObject = new BrandSortAToZObject();
            ArrayList<EarnAndRedeemGridViewItem> itemArrayList = new ArrayList<>();
            sortAToZObject.setLetter("" + i);
            for (BrandListItem b : brandList) {
                // Upper-casing makes the letter test case-insensitive; getNameEN must be non-null
                // for every brand.
                String nameEn = b.getNameEN().toUpperCase();
                if (nameEn.startsWith(String.valueOf(i))) {
                    // Letter sections use the English name and the horizontal logo; the "#"
                    // section below uses getName and getLogoImage instead.
                    EarnAndRedeemGridViewItem brandItem = new EarnAndRedeemGridViewItem(b.getNameEN(), "" + b.getId(), "", b.getHorizontalLogoImage());
                    itemArrayList.add(brandItem);
                    brandListTemp.remove(b);
                }


            }

            sortAToZObject.setGridViewItem(itemArrayList);
            // Index equals the section's position in the result, 0 for A through 25 for Z; the "#"
            // section gets no index here.
            sortAToZObject.setIndex(sortToZObjectArrayList.size());
            sortToZObjectArrayList.add(sortAToZObject);

        }

        // Brands whose English name does not start with A-Z go under "#"
        BrandSortAToZObject sortAToZObject = new BrandSortAToZObject();
        sortAToZObject.setLetter("#");
        ArrayList<EarnAndRedeemGridViewItem> itemArrayList = new ArrayList<>();
        for (BrandListItem b : brandListTemp) {

            EarnAndRedeemGridViewItem item = new EarnAndRedeemGridViewItem(b.getName(), "" + b.getId(), "", b.getLogoImage());
            itemArrayList.add(item);
        }
        sortAToZObject.setGridViewItem(itemArrayList);


        sortToZObjectArrayList.add(sortAToZObject);

        return sortToZObjectArrayList;
    }


    /**
     * Records a position only for indices below the layout manager's child count, so only rows
     * that currently exist as views are captured, in order from 0.
     */
    public final void recordItemPositions(ArrayList<BrandSortAToZObject> sortedBrands) {
        for (int i = 0; i < sortedBrands.size(); i++) {
            if (i < rvMerchantSort.getLayoutManager().getChildCount()) {
                // SizeInfo's width and height slots carry the child's X and Y, which is why the
                // scroll code reads getWidth/getHeight as coordinates.
                itemPositions.add(
                        new BrandSectionAdapter.SizeInfo(
                                rvMerchantSort.getLayoutManager().getChildAt(i).getX(),
                                rvMerchantSort.getLayoutManager().getChildAt(i).getY(),
                                i
                        )
                );
            }
        }
        DebugLog.logError(tag, new Gson().toJson(itemPositions));
    }

    /**
     * Feeds the sidebar its letters and handles touch-state, letter-label and position events; the
     * position event both places the bubble and schedules the jump.
     */
    public final void setupSideBar() {
        ArrayList<String> letters = OfferDisplayFormatter.getLetters();
        sidebar.setLetters(letters);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingChanged(boolean isTouching) {
                if (isTouching) {
                    handler.removeCallbacks(hideLetterRunnable);
                    tvLetter.setVisibility(View.VISIBLE);
                } else {
                    handler.postDelayed(hideLetterRunnable, 200);
                }
            }

            @Override
            public void onLetterSelected(String letter, float htValue) {
                tvLetter.setText(letter);
            }

            @Override
            public void onPositionSelected(int position) {
                // Integer slot height, e.g. a 540-pixel sidebar with 27 letters gives 20 pixels
                // per slot.
                int htValue = sidebar.getHeight() / letters.size();
                moveLetterIndicator(htValue, position);

                // If no positions exist yet, a one-shot global-layout listener captures them on
                // the next layout pass; it removes itself first so it runs once.
                if (itemPositions.size() == 0) {
                    rvMerchantSort.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    rvMerchantSort.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    if (itemPositions.size() == 0) {
                                        recordItemPositions(sortedBrands);
                                    }
                                }
                            }
                    );
                }

                // The jump waits 200 ms so that a pending layout pass can fill itemPositions
                // first; if it is still empty the runnable does nothing.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (itemPositions != null && itemPositions.size() > 0) {


                            // The last sidebar entry scrolls to the very bottom
                            if (position == 27) {
                                sv_root.fullScroll(View.FOCUS_DOWN);
                            } else {
                                // Scrolls to the row's recorded X, and to its Y plus scrollOffset,
                                // because the row's Y is relative to the RecyclerView, which sits
                                // below the banner in sv_root.
                                sv_root.scrollTo(
                                        (int) itemPositions.get(position).getWidth(),
                                        (int) itemPositions.get(position).getHeight() + scrollOffset);
                            }


                        }
                    }
                };

                handler.postDelayed(runnable, 200);


            }
        });

    }  //Sidebar

    /**
     * Places the bubble's centre at the bottom edge of the touched slot, e.g. sidebar Y 100, slot
     * 20, position 2, letterHeight 40 gives 100 + 60 - 20 = 140.
     */
    public void moveLetterIndicator(float htValue, int position) {
        tvLetter.setVisibility(View.VISIBLE);
        float y = sidebar.getY() + htValue * (position + 1) - letterHeight / 2;
        tvLetter.setY(y);
    }

    public void initViews() {
        // VIP users get the gold banner background.
        if (AppState.isVip)
            rivBackground.setImageResource(R.drawable.simplified_background_gold);
        else
            rivBackground.setImageResource(R.drawable.simplified_background);

        // The cast picks NestedScrollView's listener type for the lambda.
        sv_root.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onBannerScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        );


        fbButton.setOnClickListener(view -> scrollToTop(view));

        // One filter fragment is created per view creation and reused each time the filter icon is
        // tapped, so its sortModels persist between openings.
        brandFilterFragment = new BrandFilterFragment();
        brandFilterFragment.setCallback(new BrandFilterFragment.FilterCallback(){

            @Override
            public void onApply(String gridName, ArrayList<String> brandNumbers) {

            }

            @Override
            public void updateSorts(ArrayList<SortModel> sortModels) {
                // A null sortModels list leaves the screen as is; otherwise the title takes the
                // theme colour and a filtered result screen replaces this one in the same
                // container.
                if (sortModels != null) {
                    tvTitle.setTextColor(Utils.getThemeColor(ctx));
                    BrandFilterResultFragment fragment = new BrandFilterResultFragment();
                    fragment.sortModels = sortModels;
                    fragment.filterEnabled = true;
                    replaceFragment(fragment, getId());

                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onReset() {
                // Reset rebuilds the sort models from the host activity (which must be
                // DratetecPromotionActivity) and redraws the filter list in place.
                brandFilterFragment.sortModels = ((DratetecPromotionActivity)getActivity()).buildSortModels();

                brandFilterFragment.refreshAdapter();
            }



        });

    }  //public void initViews()

    private void scrollToTop(View view) {

        sv_root.scrollTo(0, 0);
    }

    private void onBannerScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The threshold is the banner's measured height: e.g. with a 500-pixel banner, scrollY 300
        // is banner mode and 600 is toolbar mode.
        if (scrollY <= rivBackground.getMeasuredHeight()) {
            if (isBannerScrolledOff) {

                isBannerScrolledOff = false;
                // Banner mode: fade the white bar, clear the title, hide the filter, sidebar,
                // bubble and scroll-to-top button, and put the back button on a grey chip with a
                // white icon.
                Utils.animateBackgroundFade(ctx, rlWhiteBar);
                tvTitle.setText("");
                ivFilter.setVisibility(View.GONE);
                rlBack.setBackground(
                        ctx.getDrawable(R.drawable.grey_background));
                ivBack.setColorFilter(ContextCompat.getColor(ctx, R.color.white));
                sidebar.setVisibility(View.GONE);
                tvLetter.setVisibility(View.GONE);
                fbButton.setVisibility(View.GONE); //Floatingbutton

            }
        } else {
            if (!isBannerScrolledOff) {


                isBannerScrolledOff = true;
                // Toolbar mode: show the white bar with the title, filter icon, sidebar and
                // scroll-to-top button, with a transparent back button and a dark icon.
                Utils.animateBackgroundIn(ctx, rlWhiteBar, false);
                tvTitle.setText(getString(R.string.dratetecPromotion_label_participatingMerchants));
                ivFilter.setVisibility(View.VISIBLE);
                rlBack.setBackground(
                        ctx.getDrawable(R.color.transparent));
                ivBack.setColorFilter(ContextCompat.getColor(ctx, R.color.dusk_blue));
                sidebar.setVisibility(View.VISIBLE);
                fbButton.setVisibility(View.VISIBLE);

            }
        }
    }


}
