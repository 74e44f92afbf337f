/*
 * Lets the user pick a store where a redeemable product can be collected, then opens a
 * confirmation screen for the picked store. Creating the view binds the layout, reads the user's
 * location, builds an empty list, and requests the store list and the store sorting list; the
 * replies come back through EventBus handlers. The store list handler turns each response row into
 * a StoreInfo, ranks it by distance when a user location is known, and collects distinct brands
 * into AppState.filterEntries for the filter screen. The filter screen reports its choices through
 * a filter event, which narrows the shown list without changing the full one.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.RedeemStoreListEvent;
import com.telvovex.moneyback.rest.event.SelectstorefilterEvent;
import com.telvovex.moneyback.rest.event.StoreSortingListResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import com.telvovex.moneyback.view.FilterImageView;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.StoreListAdapter;
import app.ui.adapter.StoreSearchAdapter;
import app.screens.data.PromoInfo;
import app.screens.data.StoreInfo;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.util2.LocationPermissions;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the adapter's click callback makes a tapped row call onStoreClick.
 */
public class ProductRedemptionSelectStoreFragment extends BaseFragment implements StoreListAdapter.StoreClickListener {

    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.rvContent) public RecyclerView rvContent;
    @BindView(R.id.rootView) public RelativeLayout rootView;
    @BindView(R.id.ivFilter) public FilterImageView ivFilter;

    public final String logTag = this.getClass().getSimpleName();
    @Nullable
    public View fragmentView = null;
    /**
     * Set from getContext() in onCreateView, so it is null before the view is created.
     */
    public Context context;
    /**
     * This stays null when permission or GPS is missing, and until a cached or network fix
     * arrives; null turns off ranking and sorting.
     */
    public Location userLocation = null;
    /**
     * Full list from the last successful, non-empty store list reply; the filter handler reads it
     * but never changes it.
     */
    public ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
    public StoreListAdapter adapter;
    /**
     * Must be set before the view is created, because setLanguage reads its id and onStoreClick
     * passes it on.
     */
    public PromoInfo product;
    /**
     * Subset of stores that matched the last filter event, rebuilt from scratch on each event.
     */
    public ArrayList<StoreInfo> filteredStores = new ArrayList<StoreInfo>();

    /**
     * Filled from the last filter event; region and district are handed back to the filter screen
     * so it opens with them preselected.
     */
    public String regionFilter;
    public String districtFilter;
    public String brandFilter;

    @OnClick(R.id.ivFilter)
    public void btn_search() {
        // The brand comes from AppState rather than from this fragment's own brand field.
        SelectStoreSearchParentFragment selectStoreSearchParentFragment = new SelectStoreSearchParentFragment();
        selectStoreSearchParentFragment.selectedRegion = regionFilter;
        selectStoreSearchParentFragment.selectedDistrict = districtFilter;
        selectStoreSearchParentFragment.selectedBrand = AppState.storeSearchBrand;
        showFragmentIfNotAdded(selectStoreSearchParentFragment, getId());
    }

    public void setLanguage() {
        // Requests the stores for this product's id, answered by a RedeemStoreListEvent; the
        // sorting list is requested with "en" for English and "zt" for any other language code,
        // answered by a StoreSortingListResponseEvent.
        ApiClient.getInstance(requireContext()).fetchRedeemStoreList(String.valueOf(product.getId()));
        if (AppState.languageCode.equalsIgnoreCase("en")) {
            ApiClient.getInstance(getActivity()).fetchStoreSorting("en");
        } else {
            ApiClient.getInstance(getActivity()).fetchStoreSorting("zt");
        }
    }

    public void setupRecyclerView() {
        // The adapter starts empty and is filled later by setStores from the event handlers;
        // passing this routes row taps to onStoreClick.
        this.adapter = new StoreListAdapter(this.context, new ArrayList<StoreInfo>(), this);
        final LinearLayoutManager llManager = new LinearLayoutManager(this.context);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvContent.setLayoutManager(llManager);
        this.rvContent.setAdapter(this.adapter);
    }

    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        // The immediate pop means the previous fragment is back before this method returns.
        this.getFragmentManager().popBackStackImmediate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The locale is refreshed before inflating so the layout's strings use the chosen
        // language.
        LocaleHelper.refreshLocale(requireContext());
        this.fragmentView = inflater.inflate(R.layout.fragment_product_redemption_select_store, container, false);
        this.context = this.getContext();
        // Binding must come before requestUserLocation, which uses rootView and tvTitle, and
        // before setupRecyclerView, which uses rvContent.
        ButterKnife.bind(this, this.fragmentView);

        AnalyticsEvents.logScreenView(getActivity(), "dratetec/hk_promo/collection-detail/enough_points/select_store");

        // Location is looked up before setLanguage starts the fetches, so a cached fix is in place
        // for ranking; a fix that arrives after the store list handler has run does not rerank
        // those stores.
        this.requestUserLocation();
        this.setupRecyclerView();
        this.setLanguage();

        return this.fragmentView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final RedeemStoreListEvent event) {
        // Loading is hidden on every reply; on failure or an empty list the previous stores and
        // the shown list stay as they were.
        this.hideLoading();
        if (event.isSuccess() && (event.getResponse().getData() != null && event.getResponse().getData().size() > 0)) {
            // Clearing first means each successful reply replaces the whole list rather than
            // adding to it.
            this.stores.clear();

            List<StoreSearchAdapter.FilterItem> brands = new ArrayList<>();
            for (StoreListResponse.Data data : event.getResponse().getData()) {
                StoreInfo store = new StoreInfo();
                store.setAddress(data.getAddress());

                // A store with a missing or empty coordinate gets an empty Location and no rank is
                // set; a non-numeric coordinate makes Double.parseDouble throw
                // NumberFormatException.
                if (data.getLatitude() == null || TextUtils.isEmpty(data.getLatitude()) ||
                        data.getLongitude() == null || TextUtils.isEmpty(data.getLongitude())) {
                    store.setLocation(new Location(""));
                } else {
                    final Location location = new Location("");
                    location.setLatitude(Double.parseDouble(data.getLatitude()));
                    location.setLongitude(Double.parseDouble(data.getLongitude()));
                    store.setLocation(location);

                    if (this.userLocation != null) {
                        // The distance is cast to int, so 1234.7 becomes rank 1234; -1 marks a
                        // store that has coordinates while the user location is unknown.
                        store.setRank((int) Utils.calculateDistance(
                                this.userLocation.getLatitude(), this.userLocation.getLongitude(),
                                location.getLatitude(), location.getLongitude()
                        ));
                    } else {
                        store.setRank(-1);
                    }
                }

                // Fields are reused: name holds the region, phone the store name, label the brand
                // name, code the district and hours the brand logo; the filter handler and the
                // thank-you screen read them this way.
                store.setName(data.getRegion());
                store.setPhone(data.getName());
                store.setLabel(data.getBrandName());
                store.setCode(data.getDistrict());
                store.setHours(data.getBrandLogo());
                store.setId(data.getId());
                this.stores.add(store);

                if (this.userLocation != null) {
                    // Sorting runs after every add, so the list is ordered by StoreInfo's own
                    // comparison at each step.
                    Collections.sort(this.stores, StoreInfo::compareTo);
                }


                boolean contain = false;

                // A linear scan keeps brands in first-seen order; rows with brands A, B, A give
                // the filter list A, B.
                for (StoreSearchAdapter.FilterItem filterItem : brands) {
                    if (filterItem.name.equals(data.getBrandName())) {
                        contain = true;
                        break;
                    }
                }

                // Collect each brand once for the filter list
                if (!contain) {
                    brands.add(new StoreSearchAdapter.FilterItem(data.getBrandName(), data.getBrandName()));
                }
            }
            // Only replaced on a successful non-empty reply, so otherwise the filter screen keeps
            // the previous brands.
            AppState.filterEntries = brands;
            if (this.adapter != null) {
                this.adapter.setStores(this.stores);
            }
        }
    }

    public void requestUserLocation() {
        // Clears any region, district and brand left in AppState by an earlier search, so the
        // screen starts unfiltered.
        AppState.setStoreSearchRegion(null);
        AppState.setStoreSearchDistrict(null);
        AppState.setStoreSearchBrand(null);

        this.rootView.requestFocus();
        this.tvTitle.setText(getString(R.string.dratetecPromotion_title_selectStore));

        // Without location permission or with GPS off, no location is requested at all.
        if (!LocationPermissions.hasLocationPermission(this.context) || !LocationPermissions.isGpsEnabled(this.context)) {
            this.userLocation = null;
        } else {
            // A fix already held in AppState is reused without asking the system again.
            if (AppState.backgroundLocation != null) {
                this.userLocation = AppState.backgroundLocation;
            } else {
                // Updates are requested at most every 5000 ms and 10 m.
                final LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                // A single network fix is enough; the listener removes itself afterwards
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 5000, 10,
                        new LocationListener() {
                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }

                            @Override
                            public void onProviderEnabled(String provider) {

                            }

                            @Override
                            public void onProviderDisabled(String provider) {

                            }

                            @Override
                            public void onLocationChanged(Location location) {
                                // Storing the fix in AppState lets later screens reuse it without
                                // a new request.
                                AppState.backgroundLocation = location;
                                userLocation = location;
                                locationManager.removeUpdates(this);
                            }
                        }
                );
            }
        }
    }

    @Override
    public void onStoreClick(final StoreInfo store) {
        // The confirmation screen receives the tapped store and this screen's product.
        ProductRedemptionSelectStoreConfirmationFragment nf = new ProductRedemptionSelectStoreConfirmationFragment();
        nf.selectedStore = store;
        nf.product = this.product;
        replaceFragment(nf, getId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final SelectstorefilterEvent event) {
        // Each event replaces all three filters; a null value means no filter on that field.
        this.regionFilter = event.getRegion();
        this.districtFilter = event.getDistrict();
        this.brandFilter = event.getBrand();

        // The bubble starts off and turns on as soon as any store is excluded, so a filter that
        // excludes nothing leaves it off.
        ivFilter.setFilterBubble(false);

        this.filteredStores.clear();

        // A store is kept only if it matches every non-null filter, with region checked against
        // getName, district against getCode and brand against getLabel; region "Kowloon" over
        // three stores, one of them in Kowloon, leaves one store in filteredStores and turns the
        // bubble on.
        for (StoreInfo store : this.stores) {
            if (event.getRegion() != null && !store.getName().equals(event.getRegion())) {
                ivFilter.setFilterBubble(true);
            } else if (event.getDistrict() != null && !store.getCode().equals(event.getDistrict())) {
                ivFilter.setFilterBubble(true);
            } else if (event.getBrand() != null && !store.getLabel().equals(event.getBrand())) {
                ivFilter.setFilterBubble(true);
            } else {
                this.filteredStores.add(store);
            }
        }
        if (this.adapter != null) {
            // Only the filtered list is shown; stores stays whole for the next filter.
            this.adapter.setStores(this.filteredStores);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final StoreSortingListResponseEvent event) {
        DebugLog.logError(this.logTag, "StoreSortingListResponseEvent");
        // Only successful replies are cached; "en" goes under the EN key and every other language,
        // such as "zt", under the TC key.
        if (event.isSuccess()) {
            if (event.getLanguage().equals("en")) {
                Hawk.put("STORE_SORTING_LIST_EN", event.getResponse());
            } else {
                Hawk.put("STORE_SORTING_LIST_TC", event.getResponse());
            }
        }
    }
}
