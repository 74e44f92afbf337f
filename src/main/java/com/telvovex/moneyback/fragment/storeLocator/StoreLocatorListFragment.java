/*
 * Shows the stores in shopList as rows in a RecyclerView, each with brand logo, name, address,
 * district and a distance in metres or kilometres. The public fields shopList, isSearchResult,
 * hideSearchButton, showListOnly and searchKeyword are read when the view is built or a button is
 * tapped, so they must be set before onCreateView runs to affect the title, the button visibility
 * and the rows. A StoreLocatorShopListAdapterItemOnClickEvent carries a row position that picks
 * the store to open in a StoreLocatorMapFragment. Toolbar buttons open the search screen, open or
 * return to the map, or go back by popping the back stack or finishing the host activity.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import com.telvovex.moneyback.updateEvent.StoreLocatorShopListAdapterItemOnClickEvent;

import app.core.OthersTabContainerFragment;
import app.ui.adapter.StoreLocatorShopAdapter;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreLocatorListFragment extends OthersTabContainerFragment implements CustomOnBackPressedListener {

    /**
     * Used as the tag for the distance debug log in setupViews.
     */
    public final String logTag = getClass().getSimpleName();

    public String screenTitle = "";

    /**
     * Row order must match this list, because onMessageEvent uses the event's position as an index
     * into it.
     */
    public ArrayList<StoreListResponse.Data> shopList = new ArrayList<>();
    public String searchKeyword;
    public boolean isSearchResult;

    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;

    @BindView(R.id.rv_shop) public RecyclerView rv_shop;
    @BindView(R.id.btn_search) public Button btn_search;
    @BindView(R.id.btn_list) public Button btn_list;

    @BindView(R.id.ll_no_result) public LinearLayout ll_no_result;

    public StoreLocatorShopAdapter shopAdapter;

    /**
     * Only when this is true and the host is a StoreLoatorActivity does back finish the activity
     * instead of popping the back stack.
     */
    public boolean launchedFromActivity = false;
    public boolean hideSearchButton;
    /**
     * When true, the list button pops back instead of opening a new map fragment, and setupViews
     * forces that button visible.
     */
    public boolean showListOnly = false;


    @OnClick(R.id.btn_back)
    public void btn_back() {
        if (getActivity() instanceof StoreLoatorActivity && launchedFromActivity){
            getActivity().finish();
        }
        else {
            // A search-result list pops two back stack entries rather than one.
            if (isSearchResult) getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
        }

    }

    @OnClick(R.id.btn_list)
    public void btn_list() {
        if (showListOnly) {
            getFragmentManager().popBackStack();
        }
        else {
            StoreLocatorMapFragment storeLocatorFragment = new StoreLocatorMapFragment();
            ArrayList<StoreListResponse.Data> storeList = new ArrayList<>();
            // Only the first shop is passed to the map; an empty shopList gives it an empty
            // savedStores list.
            if (shopList.size() > 0) storeList.add(shopList.get(0));
            storeLocatorFragment.savedStores = storeList;
            storeLocatorFragment.filterBrand = "all";
            storeLocatorFragment.showingSavedList = true;
            showFragment(storeLocatorFragment, getId());
        }

    }

    @OnClick(R.id.btn_search)
    public void btn_search() {
        StoreLocatorSearchParentFragment storeLocatorSearchParentFragment = new StoreLocatorSearchParentFragment();
        // A null or empty keyword leaves selectedDistrict at the search fragment's own default.
        if (searchKeyword != null && !searchKeyword.isEmpty()) storeLocatorSearchParentFragment.selectedDistrict = searchKeyword;
        showFragment(storeLocatorSearchParentFragment, getId());

    }

    @Override
    public void onBackPressed() {
        // With more than two fragments in the manager, back removes one entry. Otherwise it falls
        // through to btn_back, which either finishes the activity or pops one or two entries.
        if (getFragmentManager().getFragments().size() > 2){
            getFragmentManager().popBackStack();
        }else {
            btn_back();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreLocatorShopListAdapterItemOnClickEvent event) {
        // ThreadMode.POSTING runs this on the thread that posted the event. getPosition must be a
        // valid index into shopList, or get throws IndexOutOfBoundsException. It lines up when the
        // rows were built from the current shopList in setupViews.
        StoreLocatorMapFragment storeLocatorFragment = new StoreLocatorMapFragment();
        ArrayList<StoreListResponse.Data> storeList = new ArrayList<>();
        storeList.add(shopList.get(event.getPosition()));
        storeLocatorFragment.savedStores = storeList;
        storeLocatorFragment.filterBrand = "all";
        storeLocatorFragment.showingSavedList = true;
        showFragment(storeLocatorFragment, getId());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null if there is no "title" key, so screenTitle can become
            // null here.
            screenTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(),"store-locator/list");
        View root = inflater.inflate(R.layout.fragment_store_locator_list, container, false);
        // Binding must come before setupViews, because setupViews uses the @BindView fields, which
        // are null until bound.
        ButterKnife.bind(this, root);
        setupViews(root);
        return root;
    }

    public final void setupViews(View root) {

        txtInToolBarTitle.setText(getString(R.string.others_store_locator));
        // Replaces the default title set just above, and hides both buttons for a result list.
        if (isSearchResult){
            txtInToolBarTitle.setText(getString(R.string.store_locator_result));
            btn_list.setVisibility(View.GONE);
            btn_search.setVisibility(View.GONE);
        }

        if (hideSearchButton) btn_search.setVisibility(View.GONE);
        // This check runs last, so it shows btn_list even when isSearchResult hid it, and hides
        // search whatever hideSearchButton says.
        if (showListOnly){
            btn_list.setVisibility(View.VISIBLE);
            btn_search.setVisibility(View.GONE);
        }

        rv_shop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_shop.getContext(),
                DividerItemDecoration.VERTICAL);
        rv_shop.addItemDecoration(dividerItemDecoration);

        // A new adapter is built on each call, so any rows from an earlier view are dropped.
        shopAdapter = new StoreLocatorShopAdapter(getContext());

        rv_shop.setAdapter(shopAdapter);
        rv_shop.setVisibility(View.VISIBLE);
        ll_no_result.setVisibility(View.GONE);

        // Exactly one row is added per shop, in list order, so a row index equals the shopList
        // index that onMessageEvent reads.
        List<StoreLocatorShopAdapter.ShopItem> item = new ArrayList<>();
        for(int i = 0; i < shopList.size(); i++){
            String tempDistance;
            // Distances over 1000 m are shown in km with one decimal; unknown distances as "-"
            if (shopList.get(i).getCalculatedDistance() > 1000){
                // Example: 1534 becomes 1.534, which formats as "1.5" followed by the km string.
                // Exactly 1000 is not above 1000, so it takes the metre branch as "1000".
                // String.format uses the default locale, so the decimal separator may be a comma.
                tempDistance =String.format("%.1f", ((double)shopList.get(i).getCalculatedDistance()/1000)) + " " + getString(R.string.store_locator_distance_km);
            }else if (shopList.get(i).getCalculatedDistance() <= 0){
                tempDistance = "-" + " " + getString(R.string.store_locator_distance_m);
            }else {
                tempDistance = shopList.get(i).getCalculatedDistance() + " " + getString(R.string.store_locator_distance_m);
            }
            DebugLog.logError(logTag, "tempDistance: " + tempDistance + " " + shopList.get(i).getCalculatedDistance());
            String shopName;
            // With a non-null getBu the row reads "Brand - Name"; otherwise only the brand name is
            // shown.
            if(shopList.get(i).getBu() != null) {
                shopName = shopList.get(i).getBrandName() + " - " + shopList.get(i).getName();
            }else{
                shopName = shopList.get(i).getBrandName();
            }

            item.add(new StoreLocatorShopAdapter.ShopItem(shopList.get(i).getBrandLogo(), shopName,
                    shopList.get(i).getAddress(), tempDistance,shopList.get(i).getDistrict()));

        }
        // Rows reach the adapter only after the loop has built all of them.
        shopAdapter.setItems(item);

    }

}
