/*
 * Shows the signed-in user's saved wallet offers in a one- or two-column list. It offers a filter
 * overlay for sort order and brand, a multi-select remove mode and pull-to-refresh. loadData
 * rebuilds the views and adapters through setupViews, then asks ApiClient for the wallet list. The
 * answer comes back as a WalletListResponseEvent, which fills the shared offers and walletItems
 * lists. A filter click is turned into a SortEarnAndRedeemListBaseEvent, which this same fragment
 * handles by filtering and re-sorting offers into walletAdapter. setupViews has to run before the
 * handlers that use walletAdapter or brandFilterAdapter without a null check.
 */
package com.telvovex.moneyback.fragment.myWallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.MyFavouriteAdapter;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.DoAfterAllAPICalledEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseUpdateEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.MyWalletFilterListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.NoNetworkEvent;
import com.telvovex.moneyback.updateEvent.SortEarnAndRedeemListBaseEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.WalletTabContainerFragment;
import app.ui.adapter.WalletFilterAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Calls such as getHostTabIndex, hideTab, showLoading, hideLoading, showMainBottomBar,
 * replaceFragment, getContainerId, resetContainerMargin and the context field are not declared
 * here, so they come from the superclass chain. The public onMessageEvent overloads are EventBus
 * subscribers, each chosen by its event type.
 */
public class MyFavouriteMainFragment extends WalletTabContainerFragment {

    @BindView(R.id.img_bg)
    public ImageView img_bg;
    @BindView(R.id.img_bg_pattern)
    public ImageView img_bg_pattern;
    @BindView(R.id.iv_changeViewBtn)
    public ImageView iv_changeViewBtn;
    @BindView(R.id.iv_topBar_right_1)
    public ImageView iv_topBar_right_1;
    @BindView(R.id.iv_topBar_right_2)
    public ImageView iv_topBar_right_2;
    @BindView(R.id.iv_empty_logo)
    public ImageView iv_empty_logo;
    @BindView(R.id.tv_offers_count)
    public TextView tv_offers_count;
    @BindView(R.id.tv_filter_number)
    public TextView tv_filter_number;
    @BindView(R.id.mywallet_gridview)
    public RecyclerView mywallet_gridview;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_MyWallet_filter_offer)
    public RecyclerView rv_MyWallet_filter_offer;
    @BindView(R.id.rv_MyWallet_filter_brand)
    public RecyclerView rv_MyWallet_filter_brand;
    @BindView(R.id.rl_topBar)
    public RelativeLayout rl_topBar;
    @BindView(R.id.rl_filter)
    public RelativeLayout rl_filter;
    @BindView(R.id.rlMyWalletOverlay)
    public RelativeLayout rlMyWalletOverlay;
    @BindView(R.id.rlMyWalletEmptyOverlay)
    public RelativeLayout rlMyWalletEmptyOverlay;
    @BindView(R.id.txtOfferType)
    public TextView txtOfferType;
    @BindView(R.id.txtBrand)
    public TextView txtBrand;
    @BindView(R.id.txtClear)
    public TextView txtClear;
    @BindView(R.id.tv_empty_title)
    public TextView tv_empty_title;
    @BindView(R.id.tv_empty_string_1)
    public TextView tv_empty_string_1;
    @BindView(R.id.tv_empty_string_2)
    public TextView tv_empty_string_2;
    @BindView(R.id.tv_topBar_left_1)
    public TextView tv_topBar_left_1;
    @BindView(R.id.tv_topBar_right_1)
    public TextView tv_topBar_right_1;
    @BindView(R.id.tv_topbar_title)
    public TextView tv_topbar_title;

    /**
     * Log tag taken from the runtime class name, used by the wallet response handler.
     */
    public final String tag = getClass().getName();

    /**
     * Replaced with a new instance on every setupViews call, so anything that holds the old
     * adapter stops being shown.
     */
    public MyFavouriteAdapter walletAdapter;
    public WalletFilterAdapter offerFilterAdapter, brandFilterAdapter;
    /**
     * offers is the last list from the server and the source for both the brand filter rows and
     * every re-filter. filteredOffers is the result of the latest brand filter and sort.
     */
    public ArrayList<OfferDetailItem> offers, filteredOffers;
    /**
     * The grid rows currently handed to walletAdapter. They are rebuilt from offers or
     * filteredOffers and never edited in place.
     */
    public ArrayList<MyWalletMainGridViewItem> walletItems;
    /**
     * Appended to moneyBackId to form the Hawk key that stores the view mode per user. For
     * example, an id of M1 gives the key "M1favor_key".
     */
    public final String favorKeySuffix = "favor_key";
    public String moneyBackId = "";
    public List<WalletFilterAdapter.WalletFilterItem> sortItems = new ArrayList<>();
    public List<WalletFilterAdapter.WalletFilterItem> brandItems = new ArrayList<>();
    /**
     * Mapped from the selected sort row (0, 1, 2) in the filter click handler, and sent with every
     * SortEarnAndRedeemListBaseEvent this fragment posts.
     */
    public String sortType = "SORT_TYPE_LATEST";
    /**
     * Stays null until the first brand filter click or a Clear. After that it holds the brand ids
     * to show; it holds every brand id when none or all rows are checked.
     */
    public ArrayList<Integer> selectedBrandIds;
    public View.OnClickListener changeViewListener;
    public View.OnClickListener removeModeListener;
    public View.OnClickListener filterListener;
    public View.OnClickListener removeSelectedListener;
    public View.OnClickListener cancelRemoveListener;
    /**
     * Number of checked brand rows. It is recomputed only on brand-list clicks and reset to zero
     * by Clear.
     */
    public int selectedFilterCount = 0;
    public View rootView;
    /**
     * 0 means not yet read from storage, 1 means a single wide column, and 2 means a two-column
     * grid. Once it is non-zero, setupViews no longer reloads it from Hawk.
     */
    public int viewMode = 0;
    public Bundle savedState;

    /**
     * A tap anywhere on the filter overlay background closes it.
     */
    @OnClick(R.id.rlMyWalletOverlay)
    public void rlMyWalletOverlay() {
        hideOverlay();
    }

    /**
     * Only changes visibility when the overlay is fully gone, so a second tap on the filter bar
     * leaves an open overlay as it is.
     */
    private void showOverlay(View view) {
        if (rlMyWalletOverlay.getVisibility() == View.GONE)
            rlMyWalletOverlay.setVisibility(View.VISIBLE);
    }

    private void onChangeViewClick(View view) {
        toggleGridView();
    }

    /**
     * Puts the adapter into selection mode and swaps the icon buttons for the text buttons "remove
     * from wallet" and "cancel". setupViews wires those text buttons to removeSelected and
     * exitRemoveMode.
     */
    private void enterRemoveMode(View view) {
        walletAdapter.setSelectMode(true);
        walletAdapter.notifyDataSetChanged();
        iv_topBar_right_1.setVisibility(View.GONE);
        iv_topBar_right_2.setVisibility(View.GONE);
        rl_filter.setVisibility(View.GONE);
        tv_topBar_right_1.setVisibility(View.VISIBLE);
        tv_topBar_right_1.setText(getString(R.string.my_wallet_remove_from_wallet));
        tv_topBar_left_1.setVisibility(View.VISIBLE);
        tv_topBar_left_1.setText(R.string.general_cancel);
    }

    /**
     * Undoes enterRemoveMode. Several places reach this method through
     * tv_topBar_left_1.performClick(). The selection is cleared before selection mode is turned
     * off, so re-entering remove mode starts with nothing ticked.
     */
    private void exitRemoveMode(View view) {
        tv_topbar_title.setText(getString(R.string.my_wallet_title));
        iv_topBar_right_1.setVisibility(View.VISIBLE);
        iv_topBar_right_2.setVisibility(View.VISIBLE);
        rl_filter.setVisibility(View.VISIBLE);
        tv_topBar_right_1.setVisibility(View.GONE);
        tv_topBar_left_1.setVisibility(View.GONE);
        walletAdapter.clearSelection();
        walletAdapter.setSelectMode(false);
        walletAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a comma-separated id string from the selected rows. For example, selected offers with
     * ids 12 and 40 give "12,40" and a count of 2. With nothing selected the string stays empty
     * and a toast is shown instead of the dialog.
     */
    private void removeSelected(View view) {
        int selectCount = 0;
        String selectList = "";
        for (int i = 0; i < walletAdapter.getItems().size(); i++) {
            if (walletAdapter.getItems().get(i).isSelected) {
                selectCount++;
                if (selectList.length() == 0) {
                    selectList = selectList + walletAdapter.getItems().get(i).getmWalletItem().getId();
                } else {
                    selectList = selectList + "," + walletAdapter.getItems().get(i).getmWalletItem().getId();
                }
            }
        }

        if (!TextUtils.isEmpty(selectList)) {
            showRemoveConfirmDialog(selectList, selectCount);
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_nothing_removed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only starts the request. The spinner is stopped later by the WalletListResponseEvent or
     * NoNetworkEvent handler.
     */
    private void onPullRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        DebugLog.logError("TEST", "pull refresh");
        ApiClient.getInstance(getContext()).fetchWalletList();
    }

    /**
     * Passed to MyFavouriteAdapter as its selection callback, so the title is recounted after each
     * tick. With three rows selected, "###" in the string resource becomes "3".
     */
    private void updateSelectedTitle() {
        int count = 0;
        for (int i = 0; i < walletAdapter.getItems().size(); i++) {
            if (walletAdapter.getItems().get(i).isSelected) {
                count++;
            }
        }
        String msg = getString(R.string.my_wallet_offer_selected);
        msg = msg.replace("###", String.valueOf(count));
        tv_topbar_title.setText(msg);
    }

    /**
     * Only inflates and binds the views. Data loading waits until onResume sees this tab selected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my_wallet");
        rootView = inflater.inflate(R.layout.fragment_my_favourite_main, container, false);
        ButterKnife.bind(this, rootView);
        savedState = savedInstanceState;
        return rootView;
    }

    /**
     * Handles the server's wallet list. The loading indicator is cleared first on every outcome,
     * including maintenance and failure.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletListResponseEvent event) {
        DebugLog.logError(tag, "WalletListResponseEvent");

        hideActivityLoading();
        AppState.isPedometerEnabled = true;
        // The null check covers the case where the views are not bound. The spinner is stopped
        // only if one is showing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            hideActivityLoading();
        }
        if (event.isSuccess()) {
            // On maintenance the method returns here, so the brand filter, the count label and the
            // filter badge keep their previous state.
            if (event.getResponse().isMaintenance()) {
                return;
            }
            offers = event.getResponse().getData();
            // The full list is cached in Hawk under "WALLET_DETAIL_LIST", besides being kept in
            // offers.
            Hawk.put("WALLET_DETAIL_LIST", offers);
            ArrayList<MyWalletMainGridViewItem> items = new ArrayList<>();
            for (int i = 0; i < event.getResponse().getData().size(); i++) {
                items.add(new MyWalletMainGridViewItem(event.getResponse().getData().get(i)));
            }
            items = Utils.sortWalletItems(items);
            walletItems = new ArrayList<>(items);
            // The adapter is null until setupViews has run, in which case only the lists are
            // stored.
            if (walletAdapter != null) {
                walletAdapter.setItems(walletItems, getContext());
            }
            // The empty-wallet overlay follows the size of the new list. setupViews hides it again
            // on every reload.
            if (walletItems.size() > 0) {
                rlMyWalletEmptyOverlay.setVisibility(View.GONE);
            } else {
                rlMyWalletEmptyOverlay.setVisibility(View.VISIBLE);
            }
        }

        // Runs even when the request failed, so the brand rows are rebuilt from whatever offers
        // already held.
        refreshBrandFilter();

        if(event.getResponse() != null && event.getResponse().getData() != null){
            // The label uses the raw response size, not a filtered count. The filter badge is
            // cleared next because the fresh list is unfiltered.
            tv_offers_count.setText(event.getResponse().getData().size()+" "+getResources().getString(R.string.offers_count));
        }

        tv_filter_number.setText("");
        tv_filter_number.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the host tab index is 2. Other events reuse this method as "reload if
     * the wallet tab is showing".
     */
    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError("getCurrentPage:", "getCurrentPage312321312:" + getHostTabIndex());

        if (getHostTabIndex() != 2) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);

        hideTab();

        // loadData shows the main bottom bar, and the call right after it hides the bar again. The
        // bar therefore ends up hidden, and this order has to be kept.
        loadData();
        showMainBottomBar(false);

        applyTheme();
        tv_filter_number.setVisibility(View.GONE);
    }

    /**
     * AppState.isVip picks the gold or blue icon set, and setupViews uses it to pick
     * the filter heading colors.
     */
    public void applyTheme() {
        tv_topbar_title.setTextColor(Utils.getThemeColor(context));
        iv_topBar_right_2.setImageResource(AppState.isVip ? R.drawable.filter_gold : R.drawable.filter_blue);
        iv_topBar_right_1.setImageResource(AppState.isVip? R.drawable.remove_gold :R.drawable.remove_blue);
        img_bg.setVisibility(View.GONE);
        tv_empty_string_1.setTextColor(getResources().getColor(R.color.brownishGrey));
        tv_empty_string_2.setTextColor(getResources().getColor(R.color.brownishGrey));
        tv_empty_title.setTextColor(getResources().getColor(R.color.brownishGrey));
        iv_empty_logo.setColorFilter(null);
    }

    /**
     * Flips between one and two columns and stores the new mode under the per-user key, so
     * setupViews restores it next time. From mode 2 it switches to a single wide column, shows the
     * grid icon and stores 1. Any other mode goes to two columns and stores 2.
     */
    public void toggleGridView() {
        GridLayoutManager gridLayoutManager;
        if (viewMode == 2) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            iv_changeViewBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_gridview));
            viewMode = 1;
            Hawk.put(moneyBackId + favorKeySuffix, 1);
            walletAdapter.wideLayout = true;
            mywallet_gridview.setLayoutManager(gridLayoutManager);
            walletAdapter.notifyDataSetChanged();
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            iv_changeViewBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_detailview));
            viewMode = 2;
            Hawk.put(moneyBackId + favorKeySuffix, 2);
            walletAdapter.wideLayout = false;
            mywallet_gridview.setLayoutManager(gridLayoutManager);
            walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the whole screen through setupViews, then fetches the list only for a logged-in
     * user. The loading indicator is shown even when no request is made.
     */
    public void loadData() {
        hideTab();
        tv_topbar_title.setText(getString(R.string.my_wallet_title));
        showMainBottomBar(true);

        setupViews();
        showLoading();
        if (AppState.isLoggedIn) {
            ApiClient.getInstance(getContext()).fetchWalletList();
        }

        swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);

    }

    /**
     * Only acts when this fragment is hosted by MainActivity.
     */
    public final void hideActivityLoading() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoadingIfIdle();
        }
    }

    /**
     * Unchecks every brand row, but fills selectedBrandIds with every brand id, so the posted sort
     * event shows all offers under the current sort. For example, three brand rows give a list of
     * three ids. This requires brandFilterAdapter to have been built by setupViews.
     */
    @OnClick(R.id.txtClear)
    public void txtClear() {
        selectedFilterCount = 0;
        int size = brandFilterAdapter.getItems().size();
        ArrayList<Boolean> status = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            status.add(false);
        }
        brandFilterAdapter.setSelectedStates(status);
        brandFilterAdapter.notifyDataSetChanged();

        selectedBrandIds = new ArrayList<>();
        for (int i = 0; i < brandItems.size(); i++) {
            selectedBrandIds.add(brandItems.get(i).getFilterId());
        }

        SortEarnAndRedeemListBaseEvent sortEarnAndRedeemListBaseEvent = new SortEarnAndRedeemListBaseEvent();
        sortEarnAndRedeemListBaseEvent.setType(sortType);
        sortEarnAndRedeemListBaseEvent.setBrandIDList(selectedBrandIds);
        MyApplication.getInstance().eventBus.post(sortEarnAndRedeemListBaseEvent);
        tv_filter_number.setVisibility(View.GONE);
    }

    public void hideOverlay() {
        rlMyWalletOverlay.setVisibility(View.GONE);
    }

    /**
     * Starts the spinner and, when logged in, a new fetch. The response handler stops the spinner.
     */
    public void refreshWallet() {
        swipeRefreshLayout.setRefreshing(true);
        if (AppState.isLoggedIn) {
            ApiClient.getInstance(getContext()).fetchWalletList();
        }
    }

    /**
     * Resets the top bar to normal mode and drops any selection. It then builds a fresh adapter on
     * an empty list and rebuilds both filter lists from the current offers.
     */
    public void setupViews() {

        txtOfferType.setText(getString(R.string.my_wallet_filter_offer_title));
        txtOfferType.setTextColor(AppState.isVip? getResources().getColor(R.color.vip_qr_color) : getResources().getColor(R.color.myaccount_item_3));
        txtBrand.setTextColor(AppState.isVip? getResources().getColor(R.color.vip_qr_color) : getResources().getColor(R.color.myaccount_item_3));
        txtBrand.setText(getString(R.string.my_wallet_filter_brands_title));
        txtClear.setText(getString(R.string.card_about_clear));

        iv_topBar_right_1.setVisibility(View.VISIBLE);
        iv_topBar_right_2.setVisibility(View.VISIBLE);
        rl_filter.setVisibility(View.VISIBLE);
        tv_topBar_right_1.setVisibility(View.GONE);
        tv_topBar_left_1.setVisibility(View.GONE);

        // Null on the first call. Later calls clear the old adapter's selection before it is
        // replaced.
        if(walletAdapter != null) {
            walletAdapter.clearSelection();
            walletAdapter.setSelectMode(false);
            walletAdapter.notifyDataSetChanged();
        }

        walletItems = new ArrayList<>();
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if (entireUserProfile != null) {
            // A NullPointerException from a profile without a user profile is swallowed, and
            // moneyBackId keeps its earlier value.
            try {
                moneyBackId = entireUserProfile.getUserProfile().getMoneyBackId();
            } catch (NullPointerException ignored) {
            }
        }
        // The stored mode is read only once, on the first setup. It defaults to 2 (grid) when
        // nothing is stored.
        if(viewMode == 0)
            viewMode = Hawk.get(moneyBackId + favorKeySuffix, 2).intValue();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), viewMode);
        // The adapter has to exist before setupLayoutManager, which sets its wideLayout flag and
        // notifies it.
        walletAdapter = new MyFavouriteAdapter(getActivity(), walletItems, this::updateSelectedTitle);
        mywallet_gridview.setNestedScrollingEnabled(false);
        mywallet_gridview.setHasFixedSize(true);
        setupLayoutManager();
        mywallet_gridview.setAdapter(walletAdapter);
        // Each listener is kept in a field and attached to its top-bar view, so the rest of the
        // code can trigger it through performClick on that view.
        filterListener = view -> showOverlay(view);
        changeViewListener = view -> onChangeViewClick(view);
        removeModeListener = view -> enterRemoveMode(view);
        cancelRemoveListener = view -> exitRemoveMode(view);
        removeSelectedListener = view -> removeSelected(view);
        tv_topBar_left_1.setOnClickListener(cancelRemoveListener);
        tv_topBar_right_1.setOnClickListener(removeSelectedListener);
        iv_topBar_right_1.setOnClickListener(removeModeListener);
        rl_filter.setOnClickListener(filterListener);
        iv_changeViewBtn.setOnClickListener(changeViewListener);
        sortItems.clear();
        brandItems.clear();


        rv_MyWallet_filter_offer.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_MyWallet_filter_brand.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The ids 0, 1 and 2 match the positions that the filter click handler maps to latest,
        // expire and popularity sorting.
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(0, getString(R.string.card_about_sort_1), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(1, getString(R.string.card_about_sort_2), false));
        sortItems.add(new WalletFilterAdapter.WalletFilterItem(2, getString(R.string.card_about_sort_3), false));


        ArrayList<BrandListItem> filteredList = new ArrayList<>();

        // Collects distinct brands across all offers by comparing ids; the first occurrence of
        // each brand is kept. On the first load offers is still null, so the brand list starts
        // empty until refreshBrandFilter runs.
        if (offers != null) {
            for (int i = 0; i < offers.size(); i++) {
                for (int j = 0; j < offers.get(i).getBrand().size(); j++) {
                    boolean skip = false;
                    for (BrandListItem item : filteredList) {
                        if (item.getId() == offers.get(i).getBrand().get(j).getId()) {
                            skip = true;
                        }
                    }
                    if (!skip) {
                        filteredList.add(offers.get(i).getBrand().get(j));
                    }
                }
            }
        }


        // Counts, for each distinct brand, the offers that carry it. For example, offer A with
        // brands 1 and 2 plus offer B with brand 1 gives "Brand1 (2)" and "Brand2 (1)".
        for (int i = 0; i < filteredList.size(); i++) {
            int count = 0;
            if (offers != null) {
                for (int j = 0; j < offers.size(); j++) {
                    for (int k = 0; k < offers.get(j).getBrand().size(); k++) {
                        if (filteredList.get(i).getId() == offers.get(j).getBrand().get(k).getId()) {
                            count++;
                        }
                    }
                }
            }

            brandItems.add(new WalletFilterAdapter.WalletFilterItem(filteredList.get(i).getId(), filteredList.get(i).getName() + " (" + count + ")", true,filteredList.get(i).getLogoImage()));
        }
        // With more than seven brands, the list height is fixed at seven rows of 30 units each,
        // converted by Utils.toPixelsByXdpi, so the overlay does not grow without limit.
        if(brandItems.size() > 7) {
            ViewGroup.LayoutParams params = rv_MyWallet_filter_brand.getLayoutParams();
            params.height = (Utils.toPixelsByXdpi(30, getContext())) * 7;
            rv_MyWallet_filter_brand.setLayoutParams(params);
        }

        offerFilterAdapter = new WalletFilterAdapter(getContext(), sortItems);
        brandFilterAdapter = new WalletFilterAdapter(getContext(), brandItems);

        // Both filter adapters get the same checked-state list from AppState.
        if (AppState.getCheckedStates() != null) {
            this.offerFilterAdapter.setSelectedStates(AppState.getCheckedStates());
        }
        if (AppState.getCheckedStates() != null) {
            this.brandFilterAdapter.setSelectedStates(AppState.getCheckedStates());
        }

        // The sort list is single-select, so the click handler will find at most one selected row.
        this.offerFilterAdapter.sortingEnabled = true;
        this.offerFilterAdapter.singleSelect = true;
        rv_MyWallet_filter_offer.setAdapter(offerFilterAdapter);
        rv_MyWallet_filter_brand.setAdapter(brandFilterAdapter);

        // Hidden unconditionally here. The wallet response handler shows it again if the fetched
        // list is empty.
        rlMyWalletEmptyOverlay.setVisibility(View.GONE);
        if (offers == null || offers.size() == 0) {
            DebugLog.logError("Empty", "E1");
        }
    }

    /**
     * Ignores events whose response is under maintenance. Otherwise it refetches and rebuilds the
     * brand rows from the current offers; the fetch result then rebuilds them again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RefreshLayoutEvent event) {
        if (event != null && event.getResponse() != null && event.getResponse().isMaintenance()) {
            return;
        }
        refreshWallet();
        refreshBrandFilter();
    }

    /**
     * Result of the remove call made from the confirm dialog. Status codes 1000 to 1999 count as
     * success.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        hideActivityLoading();

        if (event.getResponse() != null && event.getResponse().isMaintenance()) {
            return;
        }
        // On success the list is refetched (only when logged in) and remove mode is left by
        // clicking the cancel button. Any other code only shows a failure toast.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            if (AppState.isLoggedIn) {
                showLoading();
                ApiClient.getInstance(getContext()).fetchWalletList();
            }
            tv_topbar_title.setText(getString(R.string.my_wallet_title));
            swipeRefreshLayout.setRefreshing(true);
            tv_topBar_left_1.performClick();
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
        }
        refreshBrandFilter();

    }

    /**
     * Result of adding an offer from a list. Codes 1000 to 1999 trigger a refetch, and code 4064
     * shows a one-button error dialog. Other codes only refresh the brand rows.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent eventObject) {
        hideActivityLoading();
        if (eventObject.getResponse() != null && eventObject.getResponse().isMaintenance()) {
            return;
        }
        if (eventObject.getResponse() != null && eventObject.getResponse().getStatus().getCode() >= 1000
                && eventObject.getResponse().getStatus().getCode() <= 1999) {
            showLoading();
            swipeRefreshLayout.setRefreshing(true);
            ApiClient.getInstance(getContext()).fetchWalletList();
        } else if (eventObject.getResponse() != null && eventObject.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setDialogType(1);
            dialogFragment.setTitle(getString(R.string.general_oops));
            dialogFragment.setMessage(getString(R.string.card_error_4064));
            dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialogFragment.show(getFragmentManager(), "");
        }
        refreshBrandFilter();
    }

    /**
     * Same brand grouping as in setupViews, but it clears brandItems in place and pushes the
     * result to the existing brand adapter instead of building a new one.
     */
    public void refreshBrandFilter() {
        brandItems.clear();

        // distinct brands over all offers, each labelled with its number of offers
        ArrayList<BrandListItem> filteredList = new ArrayList<>();

        if (offers != null) {
            for (int i = 0; i < offers.size(); i++) {
                for (int j = 0; j < offers.get(i).getBrand().size(); j++) {
                    boolean skip = false;
                    for (BrandListItem item : filteredList) {
                        if (item.getId() == offers.get(i).getBrand().get(j).getId()) {
                            skip = true;
                        }
                    }
                    if (!skip) {
                        filteredList.add(offers.get(i).getBrand().get(j));
                    }
                }
            }
        }
        for (int i = 0; i < filteredList.size(); i++) {
            int count = 0;
            if (offers != null) {
                for (int j = 0; j < offers.size(); j++) {
                    for (int k = 0; k < offers.get(j).getBrand().size(); k++) {
                        if (filteredList.get(i).getId() == offers.get(j).getBrand().get(k).getId()) {
                            count++;
                        }
                    }
                }
            }
            brandItems.add(new WalletFilterAdapter.WalletFilterItem(filteredList.get(i).getId(), filteredList.get(i).getName() + " (" + count + ")", true,filteredList.get(i).getLogoImage()));
        }
        // Applies the same seven-row height limit as setupViews.
        if(brandItems.size() > 7) {
            ViewGroup.LayoutParams params = rv_MyWallet_filter_brand.getLayoutParams();
            params.height = (Utils.toPixelsByXdpi(30, getContext())) * 7;
            rv_MyWallet_filter_brand.setLayoutParams(params);
        }

        if (brandFilterAdapter != null) {
            brandFilterAdapter.setItems(brandItems);
            brandFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the detail card for a tapped wallet row. The analytics path is
     * "my_wallet/redemption/details/<id>" when the offer type title is "redemption" (case
     * ignored), and "my_wallet/promo/details/<id>" otherwise.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletRecyclerViewAdapterOnItemClickEvent event) {
        // The offer for analytics is looked up in offers by the event's position, while the card
        // itself is built from event.getItem().
        if (offers.get(event.getPosition()).getOfferType().getTitle().equalsIgnoreCase("redemption")) {
            AnalyticsEvents.logScreenView(getActivity(), "my_wallet" + "/" + "redemption" + "/" + "details" + "/" + offers.get(event.getPosition()).getId());
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "my_wallet" + "/" + "promo" + "/" + "details" + "/" + offers.get(event.getPosition()).getId());
        }
        CardFragment cardFragment = new CardFragment();
        cardFragment.isFromMyWallet = true;
        cardFragment.showToolbar = true;
        // The card opens in mode 3 with its toolbar shown. The main bottom bar is hidden and the
        // container margin is set for mode 3.
        cardFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, event.getItem()), 3);
        replaceFragment(cardFragment, getContainerId());
        showMainBottomBar(false);
        resetContainerMargin(3);
    }

    /**
     * Reruns onResume so the titles and filter labels are redrawn in the new language (only when
     * tab 2 is active). It then resets the empty-state texts and the count label and fetches
     * again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        AppState.setSessionActive(true);
        onResume();
        tv_empty_title.setText(getString(R.string.empty_wallet_title));
        tv_empty_string_1.setText(getString(R.string.empty_wallet_string1));
        tv_empty_string_2.setText(getString(R.string.empty_wallet_string2));
        if(walletAdapter != null)
            tv_offers_count.setText(walletAdapter.getItemCount()+" "+getResources().getString(R.string.offers_count));

        refreshWallet();
    }


    /**
     * Runs on every pager page change. It leaves remove mode and closes the filter overlay, then
     * reloads when the newly selected page is position 2.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        if (walletAdapter != null && walletAdapter.isSelectMode()) {
            // Clicking cancel routes through exitRemoveMode, which restores the normal top bar.
            tv_topBar_left_1.performClick();
        }
        if (rlMyWalletOverlay.getVisibility() == View.VISIBLE) {
            rlMyWalletOverlay.setVisibility(View.GONE);
            tv_topBar_left_1.performLongClick();
        }
        if (event.getPosition() == 2) {
            onResume();
        }
    }

    /**
     * Stops both the loading indicator and the pull spinner, because no response event will
     * follow.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoNetworkEvent event) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Unlike onResume, this reloads without checking which host tab is active.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DoAfterAllAPICalledEvent doAfterAllAPICalledEvent) {
        loadData();
    }

    /**
     * Only the icon set and the title colour are refreshed. The filter heading colours follow the
     * VIP flag only when setupViews runs again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OnVIPChangeEvent event) {
        applyTheme();
    }

    /**
     * Asks for confirmation before removing. The dialog cannot be cancelled by the system back or
     * outside taps, and "###" in the message becomes the selected count.
     */
    public void showRemoveConfirmDialog(String selectList, int selectCount) {
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setDialogType(2);
        dialogFragment.setCancelText(getString(R.string.general_cancel_large));
        dialogFragment.setConfirmTextAlt(getString(R.string.general_remove));
        dialogFragment.setCancelable(false);
        String message = getString(R.string.my_wallet_remove_confirm_mgs);
        message = message.replace("###", String.valueOf(selectCount));
        dialogFragment.setMessage(message);

        dialogFragment.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are first dropped from AppState.walletOfferIds and from the favourite
                // counts, then the server call is made. Each part of selectList is parsed as an
                // integer.
                dialogFragment.dismiss();
                showLoading();
                for (String item : selectList.split(",")) {
                    AppState.walletOfferIds.remove(Integer.valueOf(item));
                    Utils.updateFavouriteCount(Integer.valueOf(item), false);
                }
                ApiClient.getInstance(getContext()).removeWalletOffer(selectList);
                // Remove mode is left at once. The server's answer arrives later as a
                // RemoveWalletFromListEvent.
                tv_topBar_left_1.performClick();
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Applies viewMode without storing it. Any value other than 1 is treated as the two-column
     * grid and viewMode is set to 2. walletAdapter must already exist.
     */
    public void setupLayoutManager() {
        GridLayoutManager gridLayoutManager;
        if (viewMode == 1) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            iv_changeViewBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_gridview));
            viewMode = 1;
            walletAdapter.wideLayout = true;
            mywallet_gridview.setLayoutManager(gridLayoutManager);
            walletAdapter.notifyDataSetChanged();
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            mywallet_gridview.setLayoutManager(gridLayoutManager);
            iv_changeViewBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_detailview));
            viewMode = 2;
            walletAdapter.wideLayout = false;
            mywallet_gridview.setLayoutManager(gridLayoutManager);
            walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a tap in either filter list, but only while tab 2 is active. The result is posted as
     * a SortEarnAndRedeemListBaseEvent, which is handled below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletFilterListAdapterOnClickEvent event) {

        if (getHostTabIndex() != 2) {
            return;
        }

        // For the sort list, the last selected index wins. If no row is selected, the index stays
        // 0 and latest sorting is used.
        if (event.isSortingAdapter()) {
            int sort = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    sort = i;
                }
            }
            switch (sort) {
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

            // The first sort click before any brand choice treats every brand as selected, so the
            // sort does not hide any offers.
            if (selectedBrandIds == null) {
                selectedBrandIds = new ArrayList<>();
                for (int i = 0; i < brandItems.size(); i++) {
                    selectedBrandIds.add(brandItems.get(i).getFilterId());
                }
            }
        } else {
            // Both "none checked" and "all checked" mean every brand. For example, four rows
            // checked [true, false, true, false] select the ids of rows 0 and 2.
            selectedBrandIds = new ArrayList<>();
            boolean isFalse = Utils.allEqual(false, event.getIsSelected());
            boolean isTrue = Utils.allEqual(true, event.getIsSelected());

            if (!isFalse && !isTrue) {
                for (int i = 0; i < brandItems.size(); i++) {
                    if (event.getIsSelected().get(i)) {
                        selectedBrandIds.add(brandItems.get(i).getFilterId());
                    }
                }
            } else {
                int size = brandItems.size();
                for (int i = 0; i < size; i++) {
                    selectedBrandIds.add(brandItems.get(i).getFilterId());
                }
            }

        }

        // The badge count comes only from brand-list clicks. Sort clicks leave it unchanged.
        if (!event.isSortingAdapter()) {
            selectedFilterCount = 0;
            for (int i = 0; i < event.getIsSelected().size(); i++) {
                if (event.getIsSelected().get(i)) {
                    selectedFilterCount++;
                }
            }
        }


        SortEarnAndRedeemListBaseEvent sortEarnAndRedeemListBaseEvent = new SortEarnAndRedeemListBaseEvent();
        sortEarnAndRedeemListBaseEvent.setType(sortType);
        sortEarnAndRedeemListBaseEvent.setBrandIDList(selectedBrandIds);
        MyApplication.getInstance().eventBus.post(sortEarnAndRedeemListBaseEvent);
    }

    /**
     * Rebuilds the visible rows from offers using the brand id list and the sort type. It does
     * nothing off tab 2 or before the first successful fetch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SortEarnAndRedeemListBaseEvent event) {

        if (getHostTabIndex() != 2) {
            return;
        }

        if (offers == null) {
            return;
        }

        String sort = event.getType();
        ArrayList<Integer> brandIDList = event.getBrandIDList();

        filteredOffers = new ArrayList<>();

        // An offer is added once, as soon as any of its brands is in the list. The two breaks stop
        // it from being added again when several of its brands match: an offer with brands 1 and 3
        // and a list of 3 is added once.
        for (int i = 0; i < offers.size(); i++) {
            for (int j = 0; j < offers.get(i).getBrand().size(); j++) {
                boolean skip = false;
                for (int k = 0; k < brandIDList.size(); k++) {
                    if (offers.get(i).getBrand().get(j).getId() == brandIDList.get(k)) {
                        skip = true;
                        filteredOffers.add(offers.get(i));
                        break;
                    }
                }
                if (skip) {
                    break;
                }
            }
        }

        // The offers are sorted by the chosen type, and the wrapped rows then go through
        // Utils.sortWalletItems as well.
        filteredOffers = Utils.sortOffersByType(filteredOffers, sort);


        ArrayList<MyWalletMainGridViewItem> _items = new ArrayList<>();
        for (int i = 0; i < filteredOffers.size(); i++) {
            _items.add(new MyWalletMainGridViewItem(filteredOffers.get(i)));
        }

        ArrayList<MyWalletMainGridViewItem> resultList = Utils.sortWalletItems(_items);

        walletItems = new ArrayList<>(resultList);
        walletAdapter.setItems(walletItems, getContext());
        walletAdapter.notifyDataSetChanged();
        // The filtered count is broadcast to other listeners, and the same count is shown in this
        // fragment's label.
        EarnAndRedeemListBaseUpdateEvent earnAndRedeemListBaseUpdateEvent = new EarnAndRedeemListBaseUpdateEvent();
        earnAndRedeemListBaseUpdateEvent.setOfferCount(filteredOffers.size());
        MyApplication.getInstance().eventBus.post(earnAndRedeemListBaseUpdateEvent);
        tv_offers_count.setText(resultList.size()+" "+getResources().getString(R.string.offers_count));
    }

    /**
     * Opens the brand detail screen for a brand tap from an offers list, ignoring taps that
     * ThrottleGate reports as too soon.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event) {

        if (ThrottleGate.isTooSoon()) {
            return;
        }

        if (event.isBrand()) {
            BrandItemDetailFragment brandItemDetailFragment = new BrandItemDetailFragment();
            // The first brand of the offer is matched by id against the cached "BRAND_LIST". If no
            // entry matches, the detail fragment is still opened with no brandItem set. If the
            // cache is missing, nothing opens.
            ArrayList<BrandListItem> list = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
            if (list != null) {
                for (BrandListItem item : list) {
                    if (event.getmOfferDetailItem().getBrand().get(0).getId() == item.getId()) {
                        brandItemDetailFragment.brandItem = item;
                        break;
                    }
                }
                // The new fragment replaces whatever sits in the container with this fragment's
                // own id, not the container id used for the card screen.
                replaceFragment(brandItemDetailFragment, getId());
            }
        }
    }

}
