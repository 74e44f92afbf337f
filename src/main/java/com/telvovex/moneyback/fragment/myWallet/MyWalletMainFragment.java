/*
 * Shows the user's wallet offers in a two-column grid and lets them filter the list by offer type
 * and brand, or select offers and remove them. Wallet data comes from OfferWalletManager requests
 * whose results arrive on the event bus. Each successful result replaces offerDetails, is cached
 * in Hawk and rebuilds the screen through setupWalletContent. Filter checks persist in
 * AppPreferences, so they survive reloads and are reapplied after each rebuild. The header button
 * listeners and both filter adapters are created in setupWalletContent, so the filter, select,
 * remove and cancel actions depend on it having run at least once.
 */
package com.telvovex.moneyback.fragment.myWallet;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import app.core.BaseFragment;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.OfferWalletManager;
import com.telvovex.moneyback.adapter.FilterAdapter;
import com.telvovex.moneyback.adapter.MyWalletMainRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.CardSetFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemDetailRefreshEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.utils.AppPreferences;
import com.telvovex.moneyback.utils.CommonUtils;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletMainFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated views below against it.
     */
    View rootView;
    Bundle savedState;

    @BindView(R.id.mywallet_gridview)
    RecyclerView mywallet_gridview;

    @BindView(R.id.rlMyWalletOverlay)
    RelativeLayout rlMyWalletOverlay;

    @BindView(R.id.rlMyWalletEmptyOverlay)
    RelativeLayout rlMyWalletEmptyOverlay;

    @BindView(R.id.rv_MyWallet_filter_offer)
    RecyclerView rv_MyWallet_filter_offer;

    @BindView(R.id.rv_MyWallet_filter_brand)
    RecyclerView rv_MyWallet_filter_brand;

    @BindView(R.id.txtOfferType)
    TextView txtOfferType;

    @BindView(R.id.txtBrand)
    TextView txtBrand;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    MyWalletMainRecyclerViewAdapter gridAdapter;

    /**
     * Full, unfiltered wallet list from the last successful response or the Hawk cache; every
     * filter pass starts from it, and it is null until one of those arrives.
     */
    ArrayList<OfferDetailItem> offerDetails;
    /**
     * Offer type filter rows; setupWalletContent clears it and refills it with exactly two fixed
     * items, ids 1 and 2.
     */
    List<FilterAdapter.FilterItem> offerTypeItems = new ArrayList<>();
    /**
     * Brand filter rows, one per distinct brand id found across offerDetails, rebuilt on every
     * setupWalletContent.
     */
    List<FilterAdapter.FilterItem> brandItems = new ArrayList<>();

    ArrayList<Boolean> tempTypeSelected = new ArrayList<>();
    ArrayList<Boolean> tempBrandSelected = new ArrayList<>();

    FilterAdapter offerTypeFilterAdapter;
    FilterAdapter brandFilterAdapter;

    /**
     * Header button listeners, all assigned in setupWalletContent and null before it first runs;
     * they reference each other to switch the header between normal and selection mode.
     */
    View.OnClickListener filterToggleListener;
    View.OnClickListener removeListener;
    View.OnClickListener selectListener;
    View.OnClickListener cancelListener;

    /**
     * Closes the filter overlay without applying it; the checks are not saved here, so the next
     * open restores the saved states from AppPreferences instead.
     */
    @OnClick
    public void rlMyWalletOverlay() {
        DebugLog.log("rlMyWalletOverlay", "tempTypeIsSelectedList:" + new Gson().toJson(tempTypeSelected));
        DebugLog.log("rlMyWalletOverlay", "tempBrandIsSelectedList:" + new Gson().toJson(tempBrandSelected));

        hideFilterOverlay();
        setRightTextButton(getString(R.string.my_wallet_select), selectListener);
    }

    @OnClick
    public void btn_MyWallet_filter_apply() {
        // Filters offerDetails in two stages, type first and then brand, saves the checks and the
        // result in AppPreferences, and shows the result in the grid.
        hideFilterOverlay();

        if (offerDetails != null) {
            ArrayList<Object> filterOfferData = new ArrayList<>();

            ArrayList<Object> filterData = new ArrayList<>();


            // Dereferences offerTypeFilterAdapter and brandFilterAdapter, so this relies on
            // setupWalletContent having created them.
            if(offerTypeItems != null && offerTypeFilterAdapter.hasSelection()) {
                ArrayList<Boolean> tmpList = new ArrayList<>();
                tmpList.addAll(offerTypeFilterAdapter.getSelectedStates());
                // A copy of the checks is saved so that reopening the overlay and the next
                // setupWalletContent can restore them.
                AppPreferences.setTypeSelectedList(tmpList);

                // Keeps each offer whose type id equals the id of a checked type item; for
                // example, checks [true, false] keep only offers of type 1. Each offer has one
                // type, so it is added at most once.
                for(int i = 0; i < offerDetails.size(); i++){
                    for(int j = 0; j < offerTypeFilterAdapter.getSelectedStates().size(); j++){
                        if(offerTypeFilterAdapter.getSelectedStates().get(j)){
                            DebugLog.log("filterData", "filterData123fffff:" + offerDetails.get(i).getOfferType().getId() + ", " + offerTypeFilterAdapter.getItems().get(j).id );
                            if(offerDetails.get(i).getOfferType().getId() == offerTypeFilterAdapter.getItems().get(j).id){
                                filterData.add(offerDetails.get(i));
                            }
                        }
                    }
                }

                filterOfferData.addAll(filterData);

            }else{
                // With no type checked, the brand stage starts from every offer, and the saved
                // type checks are cleared.
                filterOfferData.addAll(offerDetails);
                AppPreferences.setTypeSelectedList( null);
            }

            if(brandItems != null && brandFilterAdapter.hasSelection()) {
                // The brand stage refills filterData from scratch, taking its input from the type
                // stage result in filterOfferData.
                filterData = new ArrayList<>();

                ArrayList<Boolean> tmpList = new ArrayList<>();
                tmpList.addAll( brandFilterAdapter.getSelectedStates());

                AppPreferences.setBrandSelectedList(tmpList);

                // Keeps each offer that has at least one brand whose id is checked; for example,
                // with brands 10 and 20 checked, an offer carrying both matches twice but is added
                // only once, by the offer id check below.
                for(int i = 0; i < filterOfferData.size(); i++){
                    for(int j = 0; j < brandFilterAdapter.getSelectedStates().size(); j++){
                        DebugLog.log("filterTEST", "["+String.valueOf(brandFilterAdapter.getSelectedStates().get(j))+"]");

                        if(brandFilterAdapter.getSelectedStates().get(j)){
                            for(int k = 0; k < ((OfferDetailItem)filterOfferData.get(i)).getBrand().size(); k++) {
                                if (((OfferDetailItem)filterOfferData.get(i)).getBrand().get(k).getId() == brandFilterAdapter.getItems().get(j).id) {

                                    boolean incFilterData = false;

                                    // Scans the offers already kept for one with the same offer
                                    // id, so a second matching brand does not add a duplicate.
                                    for(int h = 0; h < filterData.size(); h++){
                                        for(int z = 0; z < ((OfferDetailItem)filterData.get(h)).getBrand().size(); z++){
                                            if(((OfferDetailItem)filterData.get(h)).getId() == ((OfferDetailItem)filterOfferData.get(i)).getId()){
                                                incFilterData = true;
                                            }
                                        }
                                    }

                                    if(!incFilterData){
                                        filterData.add(filterOfferData.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // Without brand checks, filterData still holds the type stage result, or stays
                // empty when no type is checked either.
                AppPreferences.setBrandSelectedList(null);
            }

            // With nothing checked in either list, filterData is still empty here, so it becomes
            // the full list and the saved filtered list is cleared.
            if(!offerTypeFilterAdapter.hasSelection() && !brandFilterAdapter.hasSelection()){
                filterData.addAll(offerDetails);
                AppPreferences.setFilteredWalletList(null);
            } else {
                AppPreferences.setFilteredWalletList(filterData);
            }

            ArrayList<MyWalletMainGridViewItem> gridItems = new ArrayList<>();
            for (int i = 0; i < filterData.size(); i++)
                gridItems.add(new MyWalletMainGridViewItem((OfferDetailItem) filterData.get(i)));

            // Counts the selected grid items and puts the count in the title in place of "###";
            // for example, three selected gives "3".
            MyWalletMainRecyclerViewAdapter.SelectionListener selectionListener = new MyWalletMainRecyclerViewAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged() {
                    int selected = 0;
                    for (int i = 0; i < gridItems.size(); i++) {
                        if (gridItems.get(i).isSelected)
                            selected++;
                    }
                    setTitle(getString(R.string.my_wallet_offer_selected).replace("###", String.valueOf(selected)), false);
                }
            };

            // Reuses the existing grid adapter when there is one; otherwise it sets up the grid
            // the same way setupWalletContent does.
            if (gridAdapter != null) {
                gridAdapter.setData(gridItems, getActivity());
                gridAdapter.setListener(selectionListener);
            } else {
                final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

                gridAdapter = new MyWalletMainRecyclerViewAdapter(getActivity(), gridItems, selectionListener);

                mywallet_gridview.setNestedScrollingEnabled(false);
                mywallet_gridview.setHasFixedSize(true);
                mywallet_gridview.setLayoutManager(manager);
                mywallet_gridview.setAdapter(gridAdapter);

                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header positions span the full row, which is two columns; every other
                        // cell takes one column.
                        return gridAdapter.isHeaderPosition(position) ? manager.getSpanCount() : 1;
                    }
                });
            }

            setRightTextButton(getString(R.string.my_wallet_select), selectListener);

            // Reattaches the filter adapters so their rows show the current checks.
            refreshFilterAdapters();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_wallet_main, container, false);
        ButterKnife.bind(this, rootView);
        // Keeps the saved state bundle.
        savedState = savedInstanceState;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh spinner is stopped in the WalletListResponseEvent handler
                // when the list request answers.
                swipeRefreshLayout.setRefreshing(true);
                Handler handler = new Handler();
                // A zero delay still defers the request to a later pass of this thread's message
                // queue, after the refresh callback returns.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.log("TEST", "pull refresh");
                        showLoading();
                        OfferWalletManager.getInstance(getContext()).requestWalletList();
                    }
                }, 0);
            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the title, tab bar and background each time the fragment resumes, because these are
        // shared settings of the hosting screen.
        setTitle(getString(R.string.my_wallet_title), false);

        setTabBarVisible(true);

        setBackgroundImage(R.drawable.my_wallet_bg);

        setBackgroundOverlay("#FFFFFF", 0.2);

        // Reloads from the server only when a refresh is flagged and the user is logged in. The
        // flag is cleared first, so the next resume does not request again.
        if(AppPreferences.isWalletNeedsRefresh() && AppPreferences.isLoggedIn()) {
            AppPreferences.setWalletNeedsRefresh(false);
            swipeRefreshLayout.setRefreshing(true);
            OfferWalletManager.getInstance(getContext()).requestWalletList();

        } else if(com.orhanobut.hawk.Hawk.get("WALLET_DETAIL_LIST") != null){
            offerDetails = (ArrayList<OfferDetailItem>) com.orhanobut.hawk.Hawk.get("WALLET_DETAIL_LIST");
            setupWalletContent();
        }


        // A remove result stored in AppPreferences is handled here through the normal handler,
        // then cleared so it is processed only once.
        if(AppPreferences.getPendingRemoveWalletEvent() != null){
            onMessageEvent(AppPreferences.getPendingRemoveWalletEvent());
            AppPreferences.setPendingRemoveWalletEvent(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        //mark the wallet for reloading and refresh it
        AppPreferences.setWalletNeedsRefresh(true);
        // Calling onResume sets the title and background again and, when logged in, starts the
        // reload itself.
        onResume();
        refreshWalletIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RefreshLayoutEvent event) {
        refreshWalletIfNeeded();
    }

    /**
     * Starts a wallet reload with the spinner showing, but only while the refresh flag in
     * AppPreferences is set.
     */
    public void refreshWalletIfNeeded() {
        if(AppPreferences.isWalletNeedsRefresh()) {
            swipeRefreshLayout.setRefreshing(true);
            OfferWalletManager.getInstance(getContext()).requestWalletList();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();

        // A response whose status code is from 1000 to 1999, inclusive, triggers a reload of the
        // wallet list; any other result only hides the loading indicator.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            showLoading();
            swipeRefreshLayout.setRefreshing(true);
            OfferWalletManager.getInstance(getContext()).requestWalletList();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletListResponseEvent event) {
        // The loading indicator is hidden only when the spinner was running, which covers every
        // path in this class that starts a list request.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoading();
        }

        // On failure the previous list and grid stay as they are.
        if (event.isSuccess()) {
            offerDetails = event.getResponse().getData();

            // Caches the list so onResume can rebuild the screen without a request.
            com.orhanobut.hawk.Hawk.put("WALLET_DETAIL_LIST",offerDetails);

            //send event to refresh the earn and redeem details
            MyApplication.getInstance().eventBus.post(new EarnAndRedeemDetailRefreshEvent());

            // Rebuilding also reapplies any saved filters, through the call at the end of
            // setupWalletContent.
            setupWalletContent();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        // When another page is selected, leaves selection mode the same way cancelListener does,
        // dropping any selected offers.
        if (gridAdapter != null && gridAdapter.getSelectionMode()) {
            setTitle(getString(R.string.my_wallet_title), false);
            setLeftIconButton(R.drawable.my_wallet_icn_filter, filterToggleListener);
            hideLeftTextButton();
            setRightTextButton(getString(R.string.my_wallet_select), selectListener);
            gridAdapter.clearSelection();
            gridAdapter.setSelectionMode(false);
            gridAdapter.notifyDataSetChanged();
        }

        // Also closes an open filter overlay without applying it.
        if (rlMyWalletOverlay.getVisibility() == View.VISIBLE) {
            rlMyWalletOverlay.setVisibility(View.GONE);
            setLeftIcon(R.drawable.my_wallet_icn_filter);
            setRightTextButton(getString(R.string.my_wallet_select), selectListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletRecyclerViewAdapterOnItemClickEvent event) {
        // Opens the detail view for the tapped grid position, reading the offer from the adapter's
        // current, possibly filtered, items.
        CardSetFragment cardSetFragment = new CardSetFragment();

        // Any exception while configuring the fragment is caught, and the fragment is added either
        // way.
        try {
            cardSetFragment.setOfferId(gridAdapter.getItems().get(event.getPosition()).getmWalletItem().getId());
            cardSetFragment.setPosition(event.getPosition());
            cardSetFragment.containerId = getContainerId();
            cardSetFragment.fromWallet = true;
            cardSetFragment.setDisplayMode(3);
            cardSetFragment.setInWallet(true);
        } catch (Exception e){

        }

        addFragment(cardSetFragment, getContainerId());
        setTabBarVisible(false);
        setNavigationMode(3);
    }

    /**
     * Rebuilds the whole screen from offerDetails: a new grid adapter, the header listeners, both
     * filter lists and the empty state. offerDetails is dereferenced before its null check below,
     * so callers set it first.
     */
    public void setupWalletContent() {

        txtOfferType.setText(getString(R.string.my_wallet_filter_offer_title));
        txtBrand.setText(getString(R.string.my_wallet_filter_brands_title));

        // Builds a fresh grid with no filter applied; saved filters are reapplied at the end of
        // this method.
        final ArrayList<MyWalletMainGridViewItem> gridItems = new ArrayList<>();

        for (int i = 0; i < offerDetails.size(); i++)
            gridItems.add(new MyWalletMainGridViewItem(offerDetails.get(i)));

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        gridAdapter = new MyWalletMainRecyclerViewAdapter(getActivity(), gridItems, new MyWalletMainRecyclerViewAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                int selected = 0;
                for (int i = 0; i < gridItems.size(); i++) {
                    if (gridItems.get(i).isSelected)
                        selected++;
                }
                setTitle(getString(R.string.my_wallet_offer_selected).replace("###", String.valueOf(selected)), false);
            }
        });

        mywallet_gridview.setNestedScrollingEnabled(false);
        mywallet_gridview.setHasFixedSize(true);
        mywallet_gridview.setLayoutManager(manager);
        mywallet_gridview.setAdapter(gridAdapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridAdapter.isHeaderPosition(position) ? manager.getSpanCount() : 1;
            }
        });

        filterToggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the overlay restores the checks saved in AppPreferences, or all
                // unchecked when nothing is saved; closing it acts like a tap on the overlay.
                if (rlMyWalletOverlay.getVisibility() == View.GONE) {
                    rlMyWalletOverlay.setVisibility(View.VISIBLE);
                    setLeftIcon(R.drawable.my_wallet_icn_filter);

                    ArrayList<Boolean> tmpList = new ArrayList<>();
                    if(AppPreferences.getTypeSelectedList() != null){
                        tmpList.addAll( AppPreferences.getTypeSelectedList());
                    } else {
                        // With no saved states, one false is added per item, so the states list
                        // matches the items list in size.
                        for(int i = 0; i < offerTypeFilterAdapter.getItems().size(); i++){
                            tmpList.add(false);
                        }
                    }

                    offerTypeFilterAdapter.setSelectedStates(tmpList);
                    offerTypeFilterAdapter.notifyDataSetChanged();

                    ArrayList<Boolean> tmpListBrand = new ArrayList<>();
                    if(AppPreferences.getBrandSelectedList() != null){
                        tmpListBrand.addAll( AppPreferences.getBrandSelectedList());
                    } else {
                        for(int i = 0; i < brandFilterAdapter.getItems().size(); i++){
                            tmpListBrand.add(false);
                        }
                    }

                    brandFilterAdapter.setSelectedStates(tmpListBrand);
                    brandFilterAdapter.notifyDataSetChanged();

                    DebugLog.log("rlMyWalletOverlay", "tempTypeIsSelectedList Start:" + new Gson().toJson(AppPreferences.getTypeSelectedList()));
                    DebugLog.log("rlMyWalletOverlay", "tempBrandIsSelectedList Start:" + new Gson().toJson(AppPreferences.getBrandSelectedList()));

                } else {
                    rlMyWalletOverlay();
                }
            }
        };

        // Enters selection mode: Remove on the left, Cancel on the right, and the filter overlay
        // closed.
        selectListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLeftTextButton(getString(R.string.my_wallet_remove), removeListener);
                hideLeftIconButton();
                setRightTextButton(getString(R.string.general_cancel), cancelListener);
                gridAdapter.setSelectionMode(true);
                gridAdapter.notifyDataSetChanged();
                rlMyWalletOverlay.setVisibility(View.GONE);
            }
        };

        // Leaves selection mode, clears the selection and restores the default title and header
        // buttons.
        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTitle(getString(R.string.my_wallet_title), false);
                setLeftIconButton(R.drawable.my_wallet_icn_filter, filterToggleListener);
                hideLeftTextButton();
                setRightTextButton(getString(R.string.my_wallet_select), selectListener);
                gridAdapter.clearSelection();
                gridAdapter.setSelectionMode(false);
                gridAdapter.notifyDataSetChanged();
            }
        };

        // Joins the selected offer ids with commas, for example "12,15,40" with a count of 3, and
        // asks for confirmation. With nothing selected it only shows a toast.
        removeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String offerListString = "";
                int _itemCount = 0;

                for (int i = 0; i < gridAdapter.getItems().size(); i++) {
                    if (gridAdapter.getItems().get(i).isSelected) {
                        _itemCount += 1;

                        if (offerListString.length() == 0)
                            offerListString += gridAdapter.getItems().get(i).getmWalletItem().getId();
                        else
                            offerListString += "," + gridAdapter.getItems().get(i).getmWalletItem().getId();
                    }
                }

                if (!TextUtils.isEmpty(offerListString))
                    showRemoveConfirmDialog(offerListString, _itemCount);
                else
                    Toast.makeText(getContext(), getString(R.string.my_wallet_nothing_removed), Toast.LENGTH_SHORT).show();
            }
        };

        // Copied before the list is cleared, because the saved brand checks line up by index with
        // this old list and are remapped against it below.
        List<FilterAdapter.FilterItem> oldBrandItems = new ArrayList<>(brandItems);
        offerTypeItems.clear();
        brandItems.clear();

        rv_MyWallet_filter_offer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_MyWallet_filter_brand.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        offerTypeItems.add(new FilterAdapter.FilterItem(1, getString(R.string.my_wallet_filter_item1), false));
        offerTypeItems.add(new FilterAdapter.FilterItem(2, getString(R.string.my_wallet_filter_item2), false));


        // Collects each brand once, by id, across all offers; a brand shared by several offers
        // appears a single time.
        ArrayList<BrandListItem> brandLists = new ArrayList<>();

        if(offerDetails != null) {

            for (int i = 0; i < offerDetails.size(); i++) {
                for (int j = 0; j < offerDetails.get(i).getBrand().size(); j++) {
                    boolean addToList = false;
                    for (BrandListItem item : brandLists) {
                        if (item.getId() == offerDetails.get(i).getBrand().get(j).getId()) {
                            addToList = true;
                        }
                    }

                    if (!addToList) {
                        brandLists.add(offerDetails.get(i).getBrand().get(j));
                    }
                }
            }
        }

        for(int i = 0; i < brandLists.size(); i++){
            brandItems.add(new FilterAdapter.FilterItem(brandLists.get(i).getId(), brandLists.get(i).getName(), false));
        }

        // limit the brand list to the height of 7 rows
        if (brandItems.size() > 7) {
            ViewGroup.LayoutParams layoutParams = rv_MyWallet_filter_brand.getLayoutParams();
            layoutParams.height = CommonUtils.dpToPx(30.0F, getContext()) * 7;
            rv_MyWallet_filter_brand.setLayoutParams(layoutParams);
        }

        offerTypeFilterAdapter = new FilterAdapter(getContext(), offerTypeItems);
        brandFilterAdapter = new FilterAdapter(getContext(), brandItems);

        // Saved type states are applied by index. Saved brand states are matched to the new brand
        // items by brand id, so a check stays on its brand when the brand list changes.
        if(AppPreferences.getTypeSelectedList() != null){
            offerTypeFilterAdapter.setSelectedStates(AppPreferences.getTypeSelectedList());
        }

        if(AppPreferences.getBrandSelectedList() != null){
            ArrayList<Boolean> brandStates = remapBrandStates(oldBrandItems, AppPreferences.getBrandSelectedList());
            // Writes the remapped states back so the saved checks line up with the new brand order
            // on the next filter pass or overlay open.
            AppPreferences.setBrandSelectedList(brandStates);
            brandFilterAdapter.setSelectedStates(brandStates);
        }

        rv_MyWallet_filter_offer.setAdapter(offerTypeFilterAdapter);
        rv_MyWallet_filter_brand.setAdapter(brandFilterAdapter);

        setLeftIconButton(R.drawable.my_wallet_icn_filter, filterToggleListener);
        setRightTextButton(getString(R.string.my_wallet_select), selectListener);

        rlMyWalletEmptyOverlay.setVisibility(View.GONE);

        // With no offers, the header buttons are hidden and the empty overlay is shown.
        if (offerDetails == null || offerDetails.size() == 0) {
            DebugLog.log("Empty", "E1");
            hideRightButton();
            hideLeftTextButton();
            hideLeftIconButton();
            rlMyWalletEmptyOverlay.setVisibility(View.VISIBLE);
        }

        // Saved checks exist, so the filters are reapplied to the freshly built grid.
        if(AppPreferences.getTypeSelectedList() != null || AppPreferences.getBrandSelectedList() != null) {
            btn_MyWallet_filter_apply();
        }
    }

    /**
     * Builds a confirmation dialog that names the number of offers to remove. Confirming sends the
     * removal request and leaves selection mode right away; the result arrives as a
     * RemoveWalletFromListEvent.
     */
    public void showRemoveConfirmDialog(final String offerId, int _itemCount) {

        final SimpleDialogFragment dialog = new SimpleDialogFragment();

        dialog.setDialogType(2);
        dialog.setCancelText(getString(R.string.general_cancel_large));
        dialog.setConfirmText(getString(R.string.general_remove));
        dialog.setCancelable(false);

        // The selected count replaces "###" in the message; for example, 3 selected offers put "3"
        // there.
        dialog.setMessage(getString(R.string.my_wallet_remove_confirm_mgs).replace("###", String.valueOf(_itemCount)));

        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                showLoading();

                // offerId is the comma-separated id string built by removeListener.
                OfferWalletManager.getInstance(getContext()).removeFromWallet(offerId);

                setLeftIconButton(R.drawable.my_wallet_icn_filter, filterToggleListener);
                hideLeftTextButton();
                setRightTextButton(getString(R.string.my_wallet_select), selectListener);

                gridAdapter.clearSelection();
                gridAdapter.setSelectionMode(false);
                gridAdapter.notifyDataSetChanged();
            }
        });

        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * A status code from 1000 to 1999, inclusive, counts as a successful removal: the wallet and
     * offer lists are reloaded and a success toast is shown. Any other result, or no response,
     * shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {

        hideLoading();

        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            showLoading();

            setTitle(getString(R.string.my_wallet_title), false);
            swipeRefreshLayout.setRefreshing(true);
            OfferWalletManager.getInstance(getContext()).requestWalletList();
            OfferWalletManager.getInstance(getActivity()).refreshOffers();
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
        }
    }


    public void hideFilterOverlay(){
        rlMyWalletOverlay.setVisibility(View.GONE);
    }

    /**
     * Rebuilds brand checks for the current brandItems by id: a brand is checked if any old item
     * with the same id had a true saved state. For example, old ids [10, 20] with saved [false,
     * true] and new ids [20, 30, 10] give [true, false, false]. When there is no old list,
     * brandItems itself is used, so saved states apply by index.
     */
    private ArrayList<Boolean> remapBrandStates(List<FilterAdapter.FilterItem> oldItems, List<Boolean> saved) {
        if (oldItems.isEmpty()) oldItems = brandItems;
        ArrayList<Boolean> states = new ArrayList<>();
        for (FilterAdapter.FilterItem item : brandItems) {
            boolean checked = false;
            // Stops at the shorter of the old list and the saved states, so states saved for a
            // different number of brands cannot index past either list.
            for (int i = 0; i < oldItems.size() && i < saved.size(); i++) {
                if (oldItems.get(i).id == item.id && Boolean.TRUE.equals(saved.get(i))) checked = true;
            }
            states.add(checked);
        }
        return states;
    }

    /**
     * Notifies the adapters attached to both filter lists, then attaches the adapters held in the
     * fields; setting an adapter rebinds every row, so the rows show the current checks.
     */
    public void refreshFilterAdapters(){

        FilterAdapter tmpOfferTypeFilterAdapter;
        tmpOfferTypeFilterAdapter = (FilterAdapter) rv_MyWallet_filter_offer.getAdapter();
        FilterAdapter tmpBrandFilterAdapteradapter;
        tmpBrandFilterAdapteradapter = (FilterAdapter) rv_MyWallet_filter_brand.getAdapter();

        tmpOfferTypeFilterAdapter.notifyDataSetChanged();
        tmpBrandFilterAdapteradapter.notifyDataSetChanged();

        rv_MyWallet_filter_offer.setAdapter(offerTypeFilterAdapter);
        rv_MyWallet_filter_brand.setAdapter(brandFilterAdapter);

    }


}
