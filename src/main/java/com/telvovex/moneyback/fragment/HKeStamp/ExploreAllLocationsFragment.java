/*
 * Shows a screen with popular locations in a horizontal list and regions with their districts in a
 * vertical list, and sends a tapped location to an ExploreLocationFragment detail screen. Loading
 * starts once, in onCreateView, through loadData. Popular locations come from cachedLocationData
 * or from an API request. Regions and districts are read from Hawk storage under a key chosen by
 * language, and are fetched from the API only when that storage has nothing, with results arriving
 * as EventBus events. Regions are always resolved before districts, and buildRegionList builds the
 * menu only once both responses are held.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.HKeStamp.Adapter.ExploreAllLocationsAdapter;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.LocationListAdapter;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.rest.event.CloseExploreEvent;
import com.telvovex.moneyback.rest.event.DistrictResponseEvent;
import com.telvovex.moneyback.rest.event.RegionResponseEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.RegionResponse;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.screens.data.SelectableItem;
import app.ui.home.factory.HomeSectionFactory;
import app.ui.home.listener.PopularLocationListener;
import app.store.state.StorePopularLocationState;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreAllLocationsFragment extends BaseFragment {

    @BindView(R.id.rvRegions)
    public RecyclerView rvRegions;

    @BindView(R.id.rvPopularLocation)
    public RecyclerView rvPopularLocation;

    /**
     * Outer scroll container; scrollToPosition moves it to a region row after a tap.
     */
    @BindView(R.id.sv_main)
    public ScrollView sv_main;

    /**
     * Kept across onCreateView calls, so the layout is inflated, bound and loaded once per
     * fragment instance, and a later onCreateView returns the same view with its adapters intact.
     */
    public View contentView;
    public Context mContext;
    public final String TAG = "ExploreAllLocationsFragment";

    public ExploreAllLocationsAdapter regionAdapter;
    public LocationListAdapter popularLocationAdapter;
    /**
     * When non-null, loadCachedData shows this state directly instead of sending a
     * popular-location request.
     */
    public StorePopularLocationState cachedLocationData;
    /**
     * Locations currently shown; findLocationById searches this list and returns null while it is
     * unset.
     */
    public ArrayList<StorePopularLocation> popularLocations;
    public DistrictResponse districtResponse;
    public RegionResponse regionResponse;

    /**
     * Detail screen to reuse: when set, showLocationDetail updates and reloads it instead of
     * creating a new one, and showRegions passes its location to the region adapter as the current
     * selection.
     */
    public ExploreLocationFragment fragment;

    // Pending API responses; loading is hidden once this drops to zero or below.
    public int waitResponseCount = 0;

    /**
     * The binding class attaches this to btn_right_1; CloseExploreEvent is posted before the
     * activity's back handling runs.
     */
    @OnClick
    public void onClickClose(){
        MyApplication.getInstance().eventBus.post(new CloseExploreEvent());
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_explore_all_location, container, false);
            mContext = getContext();

            ButterKnife.bind(this, contentView);

            AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/all_location");
            setMainBottomBarVisible(false);
            // Runs only on first creation; returning to this fragment reuses contentView without
            // reloading data.
            loadData();
        }

        return contentView;
    }

    /**
     * Treats each region row as 50 dp high, converted to pixels by Utils.toPixelsByXdpi, so
     * position 3 scrolls down by 150 dp worth of pixels.
     */
    private void scrollToPosition(int position) {
        sv_main.smoothScrollTo(0, position * Utils.toPixelsByXdpi(50f, mContext));
    }

    /**
     * Keeps at most one region selected. Tapping a selected region deselects it; tapping another
     * clears every region and then selects it. With A selected, tapping C at position 2 leaves
     * only C selected.
     */
    private void toggleRegion(List<SelectableItem> regions, int position, String regionId) {
        SelectableItem tab = regions.get(position);
        if (tab.getSelected()) {
            tab.setSelected(false);
            regionAdapter.notifyDataSetChanged();
        } else {
            for (SelectableItem region : regions) {
                region.setSelected(false);
            }

            tab.setSelected(true);
            regionAdapter.notifyDataSetChanged();
        }

        // The scroll is delayed by 200 ms so it runs after the adapter has had time to lay out the
        // changed rows.
        rvRegions.postDelayed(() -> scrollToPosition(position), 200);
    }

    /**
     * Opens the loaded location whose id equals locationId. When none matches, it builds a
     * StorePopularLocation that carries only that id, with sourceType as its name, so a detail
     * screen still opens.
     */
    private void openLocation(int locationId, String sourceType) {
        // Find location in the loaded data
        StorePopularLocation location = findLocationById(locationId);
        if (location != null) {
            showLocationDetail(location);
        } else {
            StorePopularLocation fallbackLoc = new StorePopularLocation();
            fallbackLoc.setId(locationId);
            fallbackLoc.setName(sourceType);
            showLocationDetail(fallbackLoc);
        }
    }

    /**
     * The first call creates a horizontal adapter, passing 9 and this fragment's container id.
     * Later calls only hand the new list to setLocations. Both paths hide loading.
     */
    public void showPopularLocations(StorePopularLocationState popularLocationData) {
        popularLocations = popularLocationData.locations;

        if (popularLocationAdapter == null) {
            popularLocationAdapter = new LocationListAdapter(mContext, popularLocations, popularLocationData.parent, 9, getId());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPopularLocation.setLayoutManager(layoutManager);
            rvPopularLocation.setAdapter(popularLocationAdapter);
        } else {
            popularLocationAdapter.setLocations(popularLocations);
        }

        hideLoading();
    }

    /**
     * The first call copies the reused detail fragment's location into selectedLocation and builds
     * the vertical adapter. That adapter gets a region-tap callback that goes to toggleRegion and
     * a location-tap callback that goes to openLocation. Later calls only replace the regions, so
     * both callbacks stay bound to the list passed on the first call.
     */
    public void showRegions(List<SelectableItem> menuItems) {
        if (regionAdapter == null) {

            if (fragment != null) {
                selectedLocation = fragment.location;
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRegions.setLayoutManager(layoutManager);

            regionAdapter = new ExploreAllLocationsAdapter(mContext, menuItems, getId(),
                    (position, regionId) -> toggleRegion(menuItems, position, regionId),
                    (position, locationId) -> openLocation(position, locationId), selectedLocation);

            regionAdapter.resetRegionSelection();

            rvRegions.setAdapter(regionAdapter);
        } else {
            regionAdapter.replaceRegions(menuItems);
        }

        hideLoading();
    }

    /**
     * Hides loading once the count is at or below zero. For example, one region fetch raises the
     * count to 1, and its response lowers it to 0 and hides loading.
     */
    public final void decrementWaitCount() {
        waitResponseCount--;
        if(waitResponseCount  <=0){
            hideLoading();
        }
    }

    /**
     * Runs on the posting thread. loadDistricts runs whether or not the fetch succeeded. After a
     * failure, regionResponse stays null, so buildRegionList hides loading and stops once
     * districts are in hand.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RegionResponseEvent event) {
        if (event.isSuccess()) {
            decrementWaitCount();
            regionResponse = event.getRegionResponse();
        }

        loadDistricts();
    }

    /**
     * On success it stores the districts. buildRegionList then runs on both outcomes and builds
     * only when both responses are present.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DistrictResponseEvent event){
        DebugLog.logError("Jordan", "StartUpAPICount[7]");
        if (event.isSuccess()) {
            decrementWaitCount();
            districtResponse = event.getDistrictResponse();
        }

        buildRegionList();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StorePopularLocationResponseEvent event) {
        // Type 1 matches the request sent by loadCachedData, whose last argument is 1; events of
        // any other type are ignored.
        if (event.getType() == 1) {

            DebugLog.logError("ExploreAllLocationsFragment", "StorePopularLocationResponseEvent");

            decrementWaitCount();

            // HomeSectionFactory pairs the response data with this listener into the state that
            // showPopularLocations displays.
            showPopularLocations(HomeSectionFactory.createPopularLocationSection(event.getResponse().data, new PopularLocationListener() {
                @Override
                public void onLocationClick(StorePopularLocation storePopularLocation) {
                    Bundle params = new Bundle();
                    params.putString("eventCategory", "Interaction");
                    params.putString("eventAction", "ClickLocationIconEvent");
                    // Spaces in the name become underscores in both the label and the
                    // location_list values, so "Harbour View" is logged as "Harbour_View".
                    params.putString("eventLabel", storePopularLocation.getName().replace(" ", "_"));
                    params.putString("location_list", storePopularLocation.getName().replace(" ", "_"));
                    params.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo/all_location");
                    AnalyticsEvents.logEvent(getActivity(), "ClickLocationIconEvent", params);

                    openLocationDetail(ExploreAllLocationsFragment.this, storePopularLocation);
                }

                // View-all and retry do nothing on this screen.
                @Override
                public void onLocationViewAll() {
                }

                @Override
                public void onLocationRetry() {
                }
            }));
        }
    }

    /**
     * Loading is shown first. Popular locations and regions are then requested independently, and
     * districts follow once regions are resolved.
     */
    public final void loadData() {
        showLoading();

        loadCachedData();
        loadRegions();
    }

    /**
     * Uses the English key when languageCode is "en" and the other key for any other language. On
     * a miss it raises waitResponseCount and fetches, with the result arriving as
     * DistrictResponseEvent. On a hit it builds the region list at once.
     */
    public final void loadDistricts() {
        if (AppState.languageCode.equals("en")) {
            districtResponse = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_EN");
        } else {
            districtResponse = (DistrictResponse) Hawk.get("DISTRICT_LIST_NEW_TC");
        }

        if (districtResponse == null) {
            waitResponseCount++;
            ApiClient.getInstance(requireActivity()).fetchDistricts(AppState.languageCode);
        } else {
            buildRegionList();
        }
    }

    /**
     * Groups districts under the region whose id equals the district's regionId. A region with no
     * districts gets an empty map, and districts whose region is absent are dropped. For example,
     * regions R1 and R2 with districts D1(R1), D2(R1) and D3(R9) give R1 → {D1, D2} and R2 → {}.
     * The HashMap keeps one name per district id, the last one seen, and does not keep order.
     */
    public final void buildRegionList(){
        if (regionResponse == null || districtResponse == null) {
            hideLoading();
            return;
        }
        List<SelectableItem> menuItems = new ArrayList<>();

        for (RegionResponse.Data region : regionResponse.getData()) {

            Map<String, String> children = new HashMap<>();
            for (DistrictResponse.Data district : districtResponse.getData()) {
                if (region.getId().equals(district.getRegionId())) {
                    children.put(district.getId(), district.getName());
                }
            }

            menuItems.add(new SelectableItem(region.getId(), region.getName(), children));
        }

        showRegions(menuItems);
    }

    /**
     * Same cache-or-fetch pattern as loadDistricts. A fetched result arrives as
     * RegionResponseEvent, whose handler continues with loadDistricts, so districts always wait
     * for regions.
     */
    public final void loadRegions() {
        if (AppState.languageCode.equals("en")) {
            regionResponse = (RegionResponse) Hawk.get("REGION_LIST_EN");
        } else {
            regionResponse = (RegionResponse) Hawk.get("REGION_LIST_TC");
        }

        if (regionResponse == null) {
            waitResponseCount++;
            ApiClient.getInstance(requireActivity()).fetchRegions(AppState.languageCode);
        } else {
            loadDistricts();
        }
    }

    /**
     * Sends the request whose response is matched by the type-1 check in the popular-location
     * event handler.
     */
    public final void loadCachedData() {
        if (cachedLocationData == null) {
            ApiClient.getInstance(mContext).fetchPopularLocation("DEFAULT", false, 1);
        } else {
            showPopularLocations(cachedLocationData);
        }
    }

    /**
     * Find a location by ID in the popularLocations list
     */
    public final StorePopularLocation findLocationById(int locationId) {
        // Returns null while no popular locations have been shown yet.
        if (popularLocations == null) return null;

        for (StorePopularLocation loc : popularLocations) {
            String match = loc.getRegionId() + ":" + loc.getDistrictCode() + ":" + loc.getId() + ":" + locationId;
            // Linear search that returns the first location whose id equals locationId.
            if (loc.getId() == locationId) {
                return loc;
            }
        }
        return null;
    }

    /**
     * Set from the reused detail fragment in showRegions and handed to the region adapter.
     */
    public StorePopularLocation selectedLocation = null;

    /**
     * Show location detail fragment
     */
    public final void showLocationDetail(StorePopularLocation location) {

        // Without a detail screen to reuse, this screen is popped off the back stack before a new
        // ExploreLocationFragment is shown in the same container. With one, its location is
        // updated and reloaded, and the pop then reveals it.
        if (fragment == null) {
            getFragmentManager().popBackStack();

            ExploreLocationFragment locationFragment = new ExploreLocationFragment();
            locationFragment.location = location;
            locationFragment.cameFromAllLocations = true;
            showFragmentIfNotAdded(locationFragment, getId());
        } else {
            fragment.location = location;
            fragment.cameFromAllLocations = true;
            fragment.reload();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Lets the anonymous listener in the popular-location handler reach showLocationDetail through
     * an explicit fragment reference.
     */
    public static void openLocationDetail(ExploreAllLocationsFragment exploreAllLocationsFragment, StorePopularLocation location) {
        exploreAllLocationsFragment.showLocationDetail(location);
    }
}
