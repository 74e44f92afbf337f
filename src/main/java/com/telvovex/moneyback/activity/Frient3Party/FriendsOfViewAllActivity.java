/*
 * Shows a brand directory screen with a horizontal featured-brand list, an A-to-Z sectioned brand
 * list with a letter sidebar for jumping, and a filter that opens result fragments. onStart builds
 * the views and adapters, then asks ApiClient for data. Responses arrive as EventBus events whose
 * handlers cache the data in GlobalDataStore and fill the lists. Cached lists are reused unless
 * GlobalDataStore.cacheReady forces a refetch. The NestedScrollView's scroll position drives the
 * top bar, sidebar and back-to-top button. Brand taps and filters replace the fragmentBrand
 * container with a detail or result fragment.
 */
package com.telvovex.moneyback.activity.Frient3Party;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionMerchantsLandingFragment;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.telvovex.moneyback.adapter.FeatureBrandRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterResultFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.BrandSortAToZObject;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.StoreBrandAtoZResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandFeatureResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.FilterResultEvent;
import com.telvovex.moneyback.view.FilterImageView;
import com.telvovex.moneyback.view.SideBar;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.ui.adapter.BrandSectionAdapter;
import app.earn.offer.listener.BrandActionListener;
import app.core.main.ui.brand.listener.BrandClickListener;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.BrandFilter;
import app.util2.GlobalDataStore;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsOfViewAllActivity extends BaseActivity {
    /**
     * Pixel offset subtracted from backgroundHeight to decide whether the scroll has passed the
     * header; set in onCreate from 12 xdpi units.
     */
    public int sideMargin = 0;


    public FeatureBrandRecyclerViewAdapter featureAdapter;
    public BrandSectionAdapter sortAdapter;
    public Context activityContext;


    /**
     * Remembers the current top-bar state so the scroll listener animates only when the scroll
     * moves between the top and scrolled states.
     */
    public boolean topBarVisible = false;
    /**
     * Offsets of the A-to-Z list children, recorded lazily on the first sidebar jump; an empty
     * list means nothing has been recorded yet.
     */
    public ArrayList<BrandSectionAdapter.SizeInfo> itemPositions;
    /**
     * Back-button background whose transition starts when the top bar appears and is reset at the
     * top.
     */
    public TransitionDrawable backButtonTransition;
    /**
     * Header image height in pixels, read in onWindowFocusChanged and zero until then.
     */
    public int backgroundHeight;
    public boolean measured;
    /**
     * Height of the letter tip, used to centre it on the selected sidebar letter.
     */
    public int letterHeight = 0;
    public BrandFilterFragment filterFragment;
    @BindView(R.id.rv_feature)
    public RecyclerView rvFeature;
    @BindView(R.id.rl_progress)
    public RelativeLayout rlProgress;

    @BindView(R.id.rv_brand_sort)
    public RecyclerView rvBrandSort;
    @BindView(R.id.sidebar)
    public SideBar sidebar;
    @BindView(R.id.tv_letter)
    public TextView tvLetter;

    @BindView(R.id.tv_all_brand)
    public TextView tvAllBrand;
    @BindView(R.id.iv_background)
    public ImageView ivBackGround;
    @BindView(R.id.back_btn)
    public ImageView back_btn;
    @BindView(R.id.iv_filter)
    public FilterImageView ivFilter;
    @BindView(R.id.tv_top_bar_title)
    public TextView tvTitle;
    @BindView(R.id.rl_top_bar)
    public RelativeLayout rlWhiteBar;
    @BindView(R.id.top_bar_shadow)
    public ImageView topBarShadow;
    @BindView(R.id.nsv_main)
    public NestedScrollView nvMain;
    @BindView(R.id.fbButton)
    public FloatingActionButton fbButton;
    @BindView(R.id.fragmentBrand)
    public FrameLayout fragmentBrand;

    public ArrayList<BrandSortAToZObject> sortItems;
    public List<EarnAndRedeemGridViewItem> brandItems;

    public ArrayList<SortModel> sortModels = new ArrayList<SortModel>();

    /**
     * Only mode 0 lets showControls reveal the sidebar and lets hideControls show the A-to-Z list;
     * any other value leaves the sidebar unrevealed and hides the list.
     */
    public int sortMode = 0;
    public ArrayList<BrandListItem> featureBrands;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_barand);
        ButterKnife.bind(this);
        activityContext = this;
        sideMargin = Utils.toPixelsByXdpi(12.0F, this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandFeatureResponseEvent event) {
        // The progress overlay is shared by all brand requests, so whichever response arrives
        // first hides it.
        hideProgress();
        if (event.isSuccess()) {
            // Cached in GlobalDataStore and also pushed into the featured adapter created in
            // setupFeatureList.
            GlobalDataStore.setAllBrands(event.getResponse().getData());
            updateFeatureBrands(event.getResponse().getData());
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandAtoZResponseEvent event) {
        hideProgress();
        if (event.isSuccess()) {
            GlobalDataStore.setAtoZBrands(event.getResponse().getData());
            // The raw list is cached, then grouped into alphabet sections and appended to the
            // A-to-Z list.
            showSortList(DratetecPromotionMerchantsLandingFragment.buildAlphabetSections(event.getResponse().getData()));
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        hideProgress();
        if (event.isSuccess()) {
            // Only cached here; on a later start loadBrandLists builds brandItems from this cache
            // unless a refresh is requested.
            GlobalDataStore.setLatestBrands(event.getResponse().getData());
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        hideProgress();
        if (event.isSuccess()) {
            GlobalDataStore.setPopularBrands(event.getResponse().getData());
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FilterResultEvent event) {
        // A null event or an empty sort list is ignored; otherwise a result fragment with
        // filtering enabled replaces the brand container through replaceFragmentWithBackStack.
        if (event != null && event.getSortList().size() > 0) {
            BrandFilterResultFragment resultFrag = new BrandFilterResultFragment();
            resultFrag.sortModels = event.getSortList();
            resultFrag.filterEnabled = true;
            replaceFragmentWithBackStack(resultFrag, getContainerId());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent event) {
    }


    @OnClick(R.id.back_btn)
    public void back() {

        onBackPressed();
    }

    public void measureBackground() {
        backgroundHeight = ivBackGround.getHeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: setupViews creates itemPositions and filterFragment, setupFeatureList
        // creates featureAdapter, and setupSortList creates sortItems, all before loadBrandLists
        // or a response handler can use them.
        showLoading();
        setupViews();
        setupFeatureList();
        setupSortList();
        setupSidebar();
        requestBrandData();
        loadBrandLists();
    }

    @Override
    public void showLoading() {
        DebugLog.logError(FriendsOfViewAllActivity.class.getSimpleName(), "showLoading");
        rlProgress.setVisibility(View.VISIBLE);
    }

    public final void requestBrandData() {
        ApiClient.getInstance(this).fetchStoreBrandSorted(5);
    }

    public final void loadBrandLists() {
        // Each of the three lists is fetched when it is missing from GlobalDataStore or when
        // cacheReady requests a refresh; otherwise the cached copy is used at once.
        if (GlobalDataStore.getAtoZBrands() == null || GlobalDataStore.cacheReady) {
            showLoading();
            ApiClient.getInstance(this).fetchStoreBrandAz(0, false);
        } else {
            showSortList(DratetecPromotionMerchantsLandingFragment.buildAlphabetSections(GlobalDataStore.getAtoZBrands()));
        }

        if (GlobalDataStore.getLatestBrands() == null || GlobalDataStore.cacheReady) {
            showLoading();
            ApiClient.getInstance(this).fetchStoreBrandLatest(4, false);
        } else {
            buildBrandGrid(GlobalDataStore.getLatestBrands());
        }

        if (GlobalDataStore.getPopularBrands() == null || GlobalDataStore.cacheReady) {
            showLoading();
            ApiClient.getInstance(this).fetchPopularStoreBrands(4, false);
        } else {
            buildBrandGrid(GlobalDataStore.getPopularBrands());
        }

        // Cleared only after all three checks, so one refresh request refetches every list and the
        // next start reuses the cache.
        GlobalDataStore.cacheReady = false;
    }

    public final void setupViews() {
        // VIP status picks gold or default drawables for the header, the back button and the
        // back-to-top arrow.
        ivBackGround.setBackground(AppState.isVip ? activityContext.getDrawable(R.drawable.brand_gold) : activityContext.getDrawable(R.drawable.background_2));

        tvAllBrand.setTextColor(Utils.getThemeColor(activityContext));
        back_btn.setBackground(AppState.isVip ? activityContext.getDrawable(R.drawable.back_tran_vip) : activityContext.getDrawable(R.drawable.back_tran));

        fbButton.setImageDrawable(AppState.isVip ? activityContext.getDrawable(R.drawable.arrow_up_gold) : activityContext.getDrawable(R.drawable.arrow_up_blue));

        itemPositions = new ArrayList<>();
        // The back-button drawables set above must be TransitionDrawables, otherwise this cast
        // throws ClassCastException.
        backButtonTransition = (TransitionDrawable) back_btn.getBackground();
        nvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Anything within 10 px of the top counts as the top; the topBarVisible checks
                // make each branch animate once per crossing instead of on every scroll event.
                if (scrollY <= 10) { // top of scroll
                    if (topBarVisible) {
                        topBarVisible = false;
                        Utils.animateBackgroundFade(activityContext, rlWhiteBar);
                        topBarShadow.setVisibility(View.GONE);
                        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.transparent));
                        ivFilter.setVisibility(View.GONE);
                        backButtonTransition.resetTransition();
                        fbButton.setVisibility(View.GONE);
                    }
                } else {
                    if (!topBarVisible) {
                        topBarVisible = true;
                        Utils.animateBackgroundIn(activityContext, rlWhiteBar, false);
                        topBarShadow.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(Utils.getThemeColor(activityContext));
                        ivFilter.setVisibility(View.VISIBLE);
                        backButtonTransition.startTransition(300);
                        fbButton.setVisibility(View.VISIBLE);
                    }
                    // Example: backgroundHeight 600 and sideMargin 36 give a threshold of 564;
                    // scrollY 565 shows the controls, 563 hides the sidebar, and exactly 564
                    // changes neither.
                    if (scrollY > backgroundHeight - sideMargin) {
                        showControls();
                    } else if (scrollY < backgroundHeight - sideMargin) {
                        hideSidebar();
                    }
                }
            }
        });

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hideControls resets the sidebar, letter tip, button and back-button tint,
                // because the listener's top branch does not hide the sidebar.
                nvMain.scrollTo(0, 0);
                hideControls();
            }
        });


        filterFragment = new BrandFilterFragment();
        // Close and reset both rebuild the sort models from the current tag list and refresh the
        // filter adapter. onApply does nothing here, and updateSorts opens a result fragment only
        // for a non-null list.
        filterFragment.setCallback(new BrandFilterFragment.FilterCallback() {
            @Override
            public void onClose() {
                filterFragment.sortModels = buildSortModels();
                filterFragment.refreshAdapter();
            }

            @Override
            public void onReset() {
                filterFragment.sortModels = buildSortModels();
                filterFragment.refreshAdapter();
            }

            @Override
            public void onApply(String query, ArrayList<String> categories) {

            }

            @Override
            public void updateSorts(ArrayList<SortModel> sorts) {
                if (sorts != null) {
                    tvTitle.setTextColor(Utils.getThemeColor(activityContext));
                    BrandFilterResultFragment resultFrag = new BrandFilterResultFragment();
                    resultFrag.sortModels = sorts;
                    resultFrag.filterEnabled = true;
                    replaceFragmentWithBackStack(resultFrag, getContainerId());
                }
            }
        });
    }

    @OnClick(R.id.iv_filter)
    public void onViewClicked() {
        if (!ThrottleGate.isTooSoon()) {
            tvLetter.setVisibility(View.GONE);
            sidebar.setVisibility(View.GONE);
            // The filter's models are rebuilt from AppState's tag list only while this activity's
            // own sortModels list is empty.
            if (sortModels.size() == 0) {
                filterFragment.sortModels = buildSortModels();
            }
            replaceFragmentWithBackStack(filterFragment, fragmentBrand.getId());
        }
    }

    public final void setupSidebar() {

        ArrayList<String> sideLetters;
        sideLetters = OfferDisplayFormatter.getLetters();
        sidebar.setLetters(sideLetters);

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingChanged(boolean touching) {
                // On release the letter tip is hidden 200 ms later. While touching any pending hide
                // is cancelled and the tip stays shown.
                if (!touching) {
                    getHandler(FriendsOfViewAllActivity.this).postDelayed(getHideLetterTask(FriendsOfViewAllActivity.this), 200L);
                } else {
                    getHandler(FriendsOfViewAllActivity.this).removeCallbacks(getHideLetterTask(FriendsOfViewAllActivity.this));
                    tvLetter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLetterSelected(String letter, float y) {
                tvLetter.setText(letter);
            }

            @Override
            public void onPositionSelected(int position) {

                // Height of one letter row. For example, a 540 px sidebar with 27 letters gives h
                // = 20, and integer division drops any remainder.
                int h = sidebar.getHeight() / sideLetters.size();
                positionLetterTip(h, position);

                // Offsets are recorded once, after the list's next layout pass; the listener
                // removes itself first so it runs only a single time.
                if (getItemPositions(FriendsOfViewAllActivity.this).size() == 0) {
                    rvBrandSort.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rvBrandSort.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            recordItemPositionsFor(FriendsOfViewAllActivity.this, sortItems);
                        }
                    });
                }

                // Scrolling waits 200 ms so the layout pass and recording above can complete; if
                // no offsets have been recorded by then, this tap does not scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getItemPositions(FriendsOfViewAllActivity.this) != null && getItemPositions(FriendsOfViewAllActivity.this).size() > 0) {
                            // position 27 jumps straight to the bottom of the list
                            if (position == 27) {
                                nvMain.fullScroll(NestedScrollView.FOCUS_DOWN);
                            } else {
                                // Uses the recorded entry's width and height values as the x and y
                                // targets, shifted down by backgroundHeight - sideMargin to clear
                                // the header. The position must be within the recorded entries.
                                nvMain.scrollTo((int) getItemPositions(FriendsOfViewAllActivity.this).get(position).getWidth(), (int) getItemPositions(FriendsOfViewAllActivity.this).get(position).getHeight() + backgroundHeight - sideMargin);
                            }
                        }
                    }
                }, 200);
            }
        });
    }


    public final void updateFeatureBrands(ArrayList<BrandListItem> response) {
        featureAdapter.replaceBrands(response);
    }

    public void showControls() {
        if (sortMode == 0) {
            sidebar.setVisibility(View.VISIBLE);
        }
        fbButton.setVisibility(View.VISIBLE);
        back_btn.setColorFilter(ContextCompat.getColor(this, R.color.color_primary));
    }

    public void hideControls() {
        sidebar.setVisibility(View.GONE);
        tvLetter.setVisibility(View.GONE);
        fbButton.setVisibility(View.GONE);
        back_btn.setColorFilter(ContextCompat.getColor(activityContext, R.color.white));
        if (sortMode == 0) {
            rvBrandSort.setVisibility(View.VISIBLE);
        } else {
            rvBrandSort.setVisibility(View.GONE);
        }
    }

    public void hideSidebar() {
        sidebar.setVisibility(View.GONE);
        tvLetter.setVisibility(View.GONE);
    }

    /**
     * Appends to the existing sortItems rather than replacing it, then builds a fresh adapter over
     * the combined list.
     */
    public void showSortList(ArrayList<BrandSortAToZObject> inputSortList) {
        sortItems.addAll(inputSortList);
        sortAdapter = new BrandSectionAdapter(FriendsOfViewAllActivity.this, sortItems);
        rvBrandSort.setAdapter(sortAdapter);
        sortAdapter.setListener(new BrandActionListener() {
            @Override
            public void onBrandClick(EarnAndRedeemGridViewItem gridItem) {
                DebugLog.logError("====3 :", "you click Item :" + gridItem.getBrandId());
                // Matches the tapped row to its cached brand by comparing the row's string id with
                // each cached numeric id, so "42" matches id 42; every match opens the detail
                // fragment.
                if (GlobalDataStore.getAtoZBrands() != null && GlobalDataStore.getAtoZBrands().size() > 0) {
                    ArrayList<BrandListItem> contents = GlobalDataStore.getAtoZBrands();
                    for (int i = 0; i < contents.size(); i++) {
                        if (gridItem.getBrandId().equals(String.valueOf(contents.get(i).getId()))) {
                            openBrandDetail(FriendsOfViewAllActivity.this, gridItem, contents.get(i));
                        }
                    }
                }
            }
        });
    }

    public void buildBrandGrid(ArrayList<BrandListItem> inputBrandList) {
        // Clearing the existing list instead of replacing it keeps any holder of brandItems
        // pointing at the new content.
        if (brandItems != null) {
            brandItems.clear();
        } else {
            brandItems = new ArrayList<EarnAndRedeemGridViewItem>();
        }

        for (BrandListItem item : inputBrandList) {
            // The numeric id becomes a string by concatenation, the same form the click handler in
            // showSortList compares against.
            EarnAndRedeemGridViewItem gridItem = new EarnAndRedeemGridViewItem(item.getName(), item.getId() + "", item.getUnreadCount(), item.getHorizontalLogoImage());
            brandItems.add(gridItem);
        }
    }

    public void positionLetterTip(float itemHeight, int position) {
        tvLetter.setVisibility(View.VISIBLE);
        // Centres the tip on the selected letter: with sidebar y 100, itemHeight 20, position 2
        // and letterHeight 40, tipY = 100 + 60 - 20 = 140; letterHeight / 2 is integer division.
        float tipY = sidebar.getY() + itemHeight * (position + 1) - (letterHeight / 2);
        tvLetter.setY(tipY);
    }

    public Handler handler = new Handler();
    /**
     * One Runnable instance is both posted and removed by the sidebar listener, which is what lets
     * removeCallbacks find and cancel a pending hide.
     */
    public Runnable hideLetterTask = new Runnable() {
        @Override
        public void run() {
            tvLetter.setVisibility(View.GONE);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // View heights are zero before layout, so both are read once the window has focus, and
        // only while measured is false.
        if (!measured) {
            measureBackground();
            letterHeight = tvLetter.getHeight();
        }
    }

    public int getContainerId() {
        return R.id.fragmentBrand;

    }

    public ArrayList<SortModel> buildSortModels() {
        TagListResponse responseTags = AppState.getTagList();
        // Without a tag list, or with an empty one, an empty list is returned.
        if (responseTags != null && responseTags.getData() != null && responseTags.getData().size() > 0) {
            ArrayList<String> tags = new ArrayList<>();
            for (TagList tagItem : responseTags.getData()) {
                tags.add(tagItem.getTitle());
            }

            // Combines the sortList string array with the tag titles into sort models, copied into
            // a new ArrayList for the caller.
            return new ArrayList<>(Utils.createSortModels(activityContext, activityContext.getResources().getStringArray(R.array.sortList), false, BrandFilter.toStringArray(tags), true));
        }
        return new ArrayList<>();
    }

    public final void setupFeatureList() {
        featureBrands = new ArrayList<>();

        LinearLayoutManager featureLayoutManager
                = new LinearLayoutManager(FriendsOfViewAllActivity.this);
        featureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFeature.setLayoutManager(featureLayoutManager);
        featureAdapter = new FeatureBrandRecyclerViewAdapter(FriendsOfViewAllActivity.this, featureBrands);
        featureAdapter.setItemClickListener(new BrandClickListener() {
            @Override
            public void onBrandClick(BrandListItem brand) {
                AnalyticsEvents.logClickFeaturedBrands(FriendsOfViewAllActivity.this, brand.getName());
                openBrandDetail(FriendsOfViewAllActivity.this, null, brand);

            }
        });
        rvFeature.setAdapter(featureAdapter);
    }

    public final void setupSortList() {
        sortItems = new ArrayList<>();
        // sortItems starts empty and is shared with the adapter; showSortList later appends to it.
        sortAdapter = new BrandSectionAdapter(FriendsOfViewAllActivity.this, sortItems);
        LinearLayoutManager sortLayoutManager
                = new LinearLayoutManager(FriendsOfViewAllActivity.this);
        sortLayoutManager.setAutoMeasureEnabled(true);
        rvBrandSort.setLayoutManager(sortLayoutManager);
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling whose listener
        // drives the top bar and sidebar.
        rvBrandSort.setNestedScrollingEnabled(false);
        rvBrandSort.setHasFixedSize(false);
        rvBrandSort.setAdapter(sortAdapter);
    }

    public final void recordItemPositions(ArrayList<BrandSortAToZObject> bankAtoZList) {
        for (int i = 0; i < bankAtoZList.size(); i++) {
            // Pairs list index i with the i-th child view of the layout manager and stores that
            // child's x, y and index; the JSON dump is only debug logging.
            itemPositions.add(new BrandSectionAdapter.SizeInfo((rvBrandSort.getLayoutManager().getChildAt(i)).getX(), (rvBrandSort.getLayoutManager().getChildAt(i)).getY(), i));
        }
        Gson gson = new Gson();
        String json = gson.toJson(itemPositions);
        DebugLog.logError("==== 3 ", json);
    }


    public final void showBrandDetail(EarnAndRedeemGridViewItem gridItem, BrandListItem item) {
        // gridItem is null when the detail is opened from the featured list and set when opened
        // from the A-to-Z list.
        BrandItemDetailFragment fragment = new BrandItemDetailFragment();
        fragment.gridItem = gridItem;
        fragment.brandItem = item;
        replaceFragmentWithBackStack(fragment, R.id.fragmentBrand);
    }


    public void hideProgress() {
        rlProgress.setVisibility(View.GONE);
    }

    /**
     * These static accessors let the anonymous listeners reach the activity's fields and methods
     * through an explicit instance.
     */
    public static ArrayList<BrandSectionAdapter.SizeInfo> getItemPositions(FriendsOfViewAllActivity friendsOfViewAllActivity) {
        return friendsOfViewAllActivity.itemPositions;
    }

    public static void recordItemPositionsFor(FriendsOfViewAllActivity friendsOfViewAllActivity, ArrayList bankAtoZList) {
        friendsOfViewAllActivity.recordItemPositions(bankAtoZList);
    }

    public static Runnable getHideLetterTask(FriendsOfViewAllActivity friendsOfViewAllActivity) {
        return friendsOfViewAllActivity.hideLetterTask;
    }

    public static Handler getHandler(FriendsOfViewAllActivity friendsOfViewAllActivity) {
        return friendsOfViewAllActivity.handler;
    }

    public static void openBrandDetail(FriendsOfViewAllActivity friendsOfViewAllActivity, EarnAndRedeemGridViewItem gridItem, BrandListItem item) {
        friendsOfViewAllActivity.showBrandDetail(gridItem, item);
    }

    public static BrandFilterFragment getFilterFragment(FriendsOfViewAllActivity friendsOfViewAllActivity) {
        return friendsOfViewAllActivity.filterFragment;
    }
}
