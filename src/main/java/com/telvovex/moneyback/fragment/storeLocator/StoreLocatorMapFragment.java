/*
 * Shows stores as pins on a map, with a bottom panel for the selected store's distance, address,
 * opening hours and phone numbers. onResume sets up the views and starts the map asynchronously,
 * then either replays a cached store-list result from AppState or asks ApiClient for a fresh one.
 * The StoreListResponseEvent subscriber hands the stores to showStores. showStores parks them in
 * pendingStores until the map is ready, then places one marker per store with coordinates, sorts
 * by distance and selects the nearest. Search state (region, district, brand, keyword, cached
 * event, cached brand) is kept in AppState across visits, so clearing it in btn_back and onResume
 * decides whether the next visit refetches.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.event.StoreLocatorSearchByFilterEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse.Data;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.ApiClient;
import app.core.OthersTabContainerFragment;
import app.ui.adapter.StorePhoneAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LocationPermissions;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreLocatorMapFragment extends OthersTabContainerFragment implements CustomOnBackPressedListener {
    public final String TAG = StoreLocatorMapFragment.class.getSimpleName();
    @BindView(R.id.map_view)
    public MapView mapView;
    public GoogleMap googleMap;
    /**
     * Holds stores that arrived before onMapReady; the map callback replays them through
     * showStores once and sets this back to null.
     */
    private ArrayList<Data> pendingStores;
    /**
     * Maps each Marker to the index of its store in the list last passed to showStores, not in
     * visibleStores; because stores without coordinates are skipped, the two indices differ once
     * any store is dropped. Keys are typed Object, so resetMarkerIcons checks instanceof before
     * casting.
     */
    public HashMap<Object, Integer> markerToIndex = new HashMap<>();

    //views
    @BindView(R.id.txt_in_toolbar_title)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btn_search)
    public Button btn_search;
    @BindView(R.id.btn_list)
    public Button btn_list;
    @BindView(R.id.tv_distance)
    public TextView tv_distance;
    @BindView(R.id.tv_shop_area)
    public TextView tv_shop_area;
    @BindView(R.id.tv_shop_addr)
    public TextView tv_shop_addr;
    @BindView(R.id.tv_week)
    public TextView tv_week;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_time_p)
    public TextView tv_time_p;
    @BindView(R.id.ll_box_p)
    public LinearLayout ll_box_p;
    @BindView(R.id.tv_time_c)
    public TextView tv_time_c;
    @BindView(R.id.ll_box_c)
    public LinearLayout ll_box_c;
    @BindView(R.id.tv_time_n)
    public TextView tv_time_n;
    @BindView(R.id.ll_box_n)
    public LinearLayout ll_box_n;
    @BindView(R.id.iv_shop)
    public ImageView iv_shop;
    @BindView(R.id.ll_bottom_info)
    public RelativeLayout llBottomInfo;
    @BindView(R.id.ll_expand_data_info)
    public LinearLayout llExpandDataInfo;
    @BindView(R.id.iv_arrow)
    public ImageView iv_arrow;
    @BindView(R.id.line_p)
    public View line_p;
    @BindView(R.id.line_c)
    public View line_c;
    @BindView(R.id.line_n)
    public View line_n;
    @BindView(R.id.ll_button)
    public LinearLayout ll_button;
    @BindView(R.id.btn_copy)
    public ImageView btn_copy;
    @BindView(R.id.rl_arrow)
    public RelativeLayout rl_arrow;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.rv_phone)
    public RecyclerView rv_phone;
    @BindView(R.id.view_opening_hr_line)
    public View view_opening_hr_line;
    @BindView(R.id.rl_opening)
    public RelativeLayout rl_opening;

    public StorePhoneAdapter phoneAdapter;
    /**
     * When set, the final branch of btn_back posts a page-selection event for page 3 after
     * popping; backToHomeTab does the same for page 0, and this flag wins if both are set.
     */
    public boolean backToDiscoverTab;
    public boolean backToHomeTab;

    //data
    public ArrayList<Data> visibleStores = new ArrayList<>();
    /**
     * The full last fetched list, kept so btn_current and the permission result can rerun
     * showStores once a location is available.
     */
    public ArrayList<Data> allStores = new ArrayList<>();
    /**
     * "all" means no brand filter; otherwise it holds a store-list brand name, or a brand id as
     * text when brandFilterIsId is set. Any value other than "all" hides the search and list
     * buttons in setupViews, and onResume compares it with AppState's cached brand.
     */
    public String filterBrand = "all";
    /**
     * The store shown in the bottom panel; showStores sets it to the nearest visible store, a
     * marker tap replaces it, and the copy, map and shop buttons read it.
     */
    public Data selectedStore;
    /**
     * Non-null only after a result has been received or restored; btn_list does nothing until
     * then.
     */
    public StoreListResponseEvent storeListEvent;
    /**
     * One-shot flag: onResume clears it before calling fetchStoreListByBrand, so later resumes
     * that miss the cache fall through to fetchStoresFiltered with the same id string.
     */
    public boolean brandFilterIsId = false;
    /**
     * When showingSavedList is true, onResume hides the search and list buttons, shows savedStores
     * after 500 ms and returns before any cache check or fetch.
     */
    public ArrayList<Data> savedStores;
    public boolean showingSavedList;

    //view status
    public boolean bottomInfoExpanded = false;
    /**
     * Starts as a non-null Location, so distances are computed against it until showStores
     * replaces it, or sets it to null when the permission or GPS check fails.
     */
    public Location currentLocation = new Location("");
    /**
     * Refreshed from the platform permission state on each onResume and set true by
     * onRequestPermissionsResult; showStores only tries to read a location when this is true.
     */
    public boolean hasLocationPermission;

    /**
     * Logs the screen view, binds the views with ButterKnife and starts a store-list fetch in the
     * app language, using "zt" for every language other than "en".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "store-locator/map");
        View rootView = inflater.inflate(R.layout.fragment_store_locator_map, container, false);
        ButterKnife.bind(this, rootView);

        if (AppState.languageCode.equals("en")) {
            ApiClient.getInstance(getActivity()).fetchStoreList("en");
        }
        else {
            ApiClient.getInstance(getActivity()).fetchStoreList("zt");
        }

        return rootView;
    }

    /**
     * Each factory sets openStoresList, which makes the first successful result open the list
     * screen through removeArgument and btn_list.
     */
    public static StoreLocatorMapFragment newInstance() {
        StoreLocatorMapFragment f = new StoreLocatorMapFragment();
        Bundle args = new Bundle();
        args.putBoolean("openStoresList", true);
        f.setArguments(args);
        return f;
    }

    /**
     * Builds the fragment for one brand: the brand name goes into the arguments as "Brand", and
     * isFromBrand makes the list list-only and makes btn_back drop the cached event.
     */
    public static StoreLocatorMapFragment newInstanceForBrand(BrandListItem item) {
        StoreLocatorMapFragment f = new StoreLocatorMapFragment();

        Bundle args = new Bundle();
        String brandName = item.getStoreListBrand();
        args.putBoolean("openStoresList", true);
        args.putString("Brand", brandName);
        args.putBoolean("isFromBrand", true);
        // A brand without a store-list name (null or "(No Store)") is filtered by id instead.
        // onResume then uses fetchStoreListByBrand once.
        if (item.getStoreListBrand() == null || item.getStoreListBrand().equalsIgnoreCase("(No Store)")) {
            f.brandFilterIsId = true; //search by id as 'filterBrand'
            f.filterBrand = "" + item.getId();
        } else {
            f.filterBrand = brandName;
        }
        f.setArguments(args);
        return f;
    }

    /**
     * Writes the district into AppState before the fragment is shown. The first onResume therefore
     * sees a non-null district, skips the cache, fetches by locationName and then clears the four
     * search fields.
     */
    public static StoreLocatorMapFragment newInstanceForLocation(String locationName) {
        StoreLocatorMapFragment f = new StoreLocatorMapFragment();
        Bundle args = new Bundle();
        args.putBoolean("openStoresList", true);
        args.putString("locationName", locationName);
        AppState.setStoreSearchDistrict(locationName);
        f.setArguments(args);
        return f;
    }

    /**
     * Removes the key and, only when it was present, opens the list via btn_list; a second call
     * for the same key does nothing, which keeps openStoresList one-shot.
     */
    public final void removeArgument(String key) {
        if (getArguments() != null) {
            if (getArguments().containsKey(key)) {
                getArguments().remove(key);
                btn_list();
            }
        }
    }

    /**
     * Strips at most one leading and one trailing caret; null and empty input come back unchanged.
     * For example "^9-18^" becomes "9-18", while the inner caret in "a^b" is left for the caller
     * to turn into a line break.
     */
    public String trimCaret(String tempTimeString) {
        if (tempTimeString == null || tempTimeString.length() == 0) {
            return tempTimeString;
        }else{
            DebugLog.logError("StoreBug", "tempTimeString ----------");
            if (tempTimeString.substring(0, 1).equals("^")) {
                DebugLog.logError("StoreBug", "tempTimeString !!!!!!!!!");
                tempTimeString = tempTimeString.substring(1, tempTimeString.length());
            }
            if (tempTimeString.substring(tempTimeString.length() - 1, tempTimeString.length()).equals("^")) {
                DebugLog.logError("StoreBug", "tempTimeString ?????????");
                tempTimeString = tempTimeString.substring(0, tempTimeString.length() - 1);
            }
        }
        return tempTimeString;
    }

    /**
     * Must run after googleMap is set; earlier calls only store the list in pendingStores and
     * return, and onMapReady calls back in with it.
     */
    public void showStores(final ArrayList<Data> stores) {

        if (googleMap == null) {
            pendingStores = stores;
            return;
        }

        DebugLog.logError("stores", "stores:" + stores.size());

        // With permission and GPS on, a cached background location is used at once. Otherwise a
        // single network-provider update is requested, and since it arrives later, this pass still
        // uses the previous currentLocation. If the flag is set but the permission or GPS check
        // fails, the location becomes null and every distance below is stored as 0.
        if (hasLocationPermission) {
            enableMyLocation();
            if (LocationPermissions.hasLocationPermission(context) && LocationPermissions.isGpsEnabled(context)) {

                if (AppState.backgroundLocation != null) {
                    currentLocation = AppState.backgroundLocation;
                } else {
                    final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // The listener unregisters itself after the first fix and caches it in
                    // AppState.backgroundLocation, so later passes take the branch above.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            AppState.backgroundLocation = location;
                            currentLocation = location;
                            locationManager.removeUpdates(this);
                        }

                        @Override
                        public void onStatusChanged(String s, int i, Bundle bundle) {

                        }

                        @Override
                        public void onProviderEnabled(String s) {

                        }

                        @Override
                        public void onProviderDisabled(String s) {

                        }
                    });
                }
            } else {
                currentLocation = null;
            }

        }

        if (currentLocation != null) {
            AppState.setLastLocation(currentLocation);
        }
        // Clearing the map, the marker index and the visible list first keeps markerToIndex in
        // step with the markers on the map; a repeated call fully replaces the previous pins.
        googleMap.clear();
        markerToIndex.clear();
        visibleStores.clear();
        for (int i=0; i<stores.size(); i++) {

            //show pin

            if (TextUtils.isEmpty(stores.get(i).getLatitude()) ||
                    TextUtils.isEmpty(stores.get(i).getLongitude())) {
                // Stores with a blank latitude or longitude get no pin and no distance and are
                // left out of visibleStores, but they keep their index i, so markerToIndex still
                // points into stores.
                continue;
            }

            //calculate distance
            if (currentLocation != null) {
                // The distance is truncated to int and later shown as metres. It is 0 when no
                // location is known, and btn_current reads 0 as a sign that distances still need
                // computing.
                stores.get(i).setCalculatedDistance((int)
                        Utils.calculateDistance(
                                currentLocation.getLatitude(),
                                currentLocation.getLongitude(),
                                Double.parseDouble(stores.get(i).getLatitude()),
                                Double.parseDouble(stores.get(i).getLongitude())));
            } else {
                stores.get(i).setCalculatedDistance(0);
            }

            visibleStores.add(stores.get(i));

            final int index = i;
            // The listener is set inside the loop, so each pass replaces it; every instance reads
            // the same stores and markerToIndex, so whichever is kept behaves the same. A tap
            // resets all pins to their normal icons, highlights the tapped one by its tag and
            // refills the panel; returning false lets the map also run its default marker
            // behaviour.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
            {
                @Override
                public boolean onMarkerClick(Marker rmarker) {
                    int index = markerToIndex.get(rmarker);
                    selectedStore = stores.get(index);
                    resetMarkerIcons();
                    rmarker.setIcon(BitmapDescriptorFactory.fromBitmap(getPinBitmap("" + rmarker.getTag(), true)));

                    showStoreDetail(stores.get(index));
                    return false;
                }
            });

            // index equals i here, so the pin is chosen from the store's bu value, the same value
            // set as the marker tag below, so resetMarkerIcons and the click handler pick matching
            // icons.
            Bitmap pinBitmap = getPinBitmap(stores.get(index).getBu(), false);

            LatLng LATLNG = new LatLng(Double.parseDouble(stores.get(i).getLatitude()), Double.parseDouble(stores.get(i).getLongitude()));
            Marker marker = googleMap.addMarker(new MarkerOptions().position(LATLNG)
                    .icon(BitmapDescriptorFactory.fromBitmap(pinBitmap))
                    .title(
                            stores.get(i).getBrand()));
            marker.setTag(stores.get(i).getBu());
            // Example: if stores[1] lacks coordinates, stores[2]'s marker maps to 2 even though
            // that store is visibleStores[1].
            markerToIndex.put(marker, i);



        }

        DebugLog.logError("StoreBug", "finallist Size:" + visibleStores.size());


        if (currentLocation != null) {
            // Sorted ascending by distance, so the nearest store comes first; without a location
            // the input order is kept.
            Collections.sort(visibleStores, new Comparator<Data>() {
                @Override
                public int compare(Data store, Data otherStore) {
                    return Integer.valueOf(store.getCalculatedDistance()).compareTo(otherStore.getCalculatedDistance());
                }
            });
        }

        // The first visible store becomes the selection and the camera jumps to it at zoom 14; an
        // empty result hides the bottom panel and its arrow instead of leaving the previous store
        // shown.
        if (visibleStores.size() > 0) {
            selectedStore = visibleStores.get(0);
            LatLng LATLNG = new LatLng(Double.parseDouble(selectedStore.getLatitude()), Double.parseDouble(selectedStore.getLongitude()));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LATLNG, 14));
            llBottomInfo.setVisibility(View.VISIBLE);
            rl_arrow.setVisibility(View.VISIBLE);
            showStoreDetail(selectedStore);
        } else {
            llBottomInfo.setVisibility(View.GONE);
            rl_arrow.setVisibility(View.GONE);
        }

        hideLoading();
    }

    /**
     * Drives the MapView lifecycle by hand, with an empty Bundle and an immediate onResume, then
     * waits for getMapAsync; it runs on every onResume through setupViews.
     */
    public void initMap() {

        mapView.onCreate(new Bundle());
        mapView.onResume();

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                enableMyLocation();
                MapsInitializer.initialize(getActivity());
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Fixed default centre at zoom 12, kept until showStores moves the camera to the
                // nearest store.
                LatLng dtLatLng = new LatLng(22.3964, 114.1095);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dtLatLng, 12));
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Replays stores that arrived before the map existed; the field is cleared first,
                // so showStores, now seeing a non-null map, does not park them again.
                if (pendingStores != null) {
                    ArrayList<Data> stores = pendingStores;
                    pendingStores = null;
                    showStores(stores);
                }
            }
        });
    }

    /**
     * Turns on the map's location layer only when fine location is granted on Android M and later;
     * older versions skip the check.
     */
    public final void enableMyLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
            {

                return;
            }
        }
        googleMap.setMyLocationEnabled(true);
    }

    /**
     * Called from onPause; it returns early without permission and leaves a map that is not ready
     * yet alone.
     */
    public void disableMyLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (googleMap != null) {
            if (googleMap.isMyLocationEnabled()) {
                googleMap.setMyLocationEnabled(false);
            }
        }
    }


    /**
     * Fills the bottom panel from one store: the logo via Glide (the app icon on error), the
     * distance text, the title, the address, the opening hours and the phone list. The
     * opening-hours text is caret-separated, and how it is parsed depends on the store's brand.
     */
    public void showStoreDetail(Data m) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.app_icon)
                .centerInside();

        Glide.with(context)
                .load(m.getBrandLogo())
                .apply(options)
                .into(iv_shop);

        // 0 means unknown and shows "- m". Values above 1000 show kilometres with one decimal, so
        // 1500 gives "1.5 km", while exactly 1000 still shows "1000 m".
        if (m.getCalculatedDistance() == 0) {
            tv_distance.setText("- " + getString(R.string.store_locator_distance_m));
        } else if (m.getCalculatedDistance() > 1000) {
            tv_distance.setText(String.format("%.1f", (double) m.getCalculatedDistance() / 1000) + " " + getString(R.string.store_locator_distance_km));
        } else {
            tv_distance.setText(m.getCalculatedDistance() + " " + getString(R.string.store_locator_distance_m));
        }
        // Same title rule as btn_copy: with a bu value, the branch name is appended after the
        // brand name.
        if (m.getBu() != null) {
            tv_shop_area.setText(m.getBrandName() + " - " + m.getName());
        } else {
            tv_shop_area.setText(m.getBrandName());
        }
        tv_shop_addr.setText(m.getAddress());
        String openingHours = m.getOpenScheduleHour();
        // All three extra boxes start hidden, so a store without those sections does not keep the
        // previous store's text on screen.
        ll_box_p.setVisibility(View.GONE);
        line_p.setVisibility(View.GONE);
        ll_box_c.setVisibility(View.GONE);
        line_c.setVisibility(View.GONE);
        ll_box_n.setVisibility(View.GONE);
        line_n.setVisibility(View.GONE);
        // For this brand, the markers ^P^, ^C^ and ^N^ start three extra time sections, and
        // language markers are dropped. Example: "9-18^P^10-17" becomes "9-18%P%10-17" and splits
        // on % into ["9-18","P","10-17"], so the main text is "9-18" and the P box gets "10-17".
        if (m.getBrand().toLowerCase().equals("watsons")) {
            DebugLog.logError("StoreBug", "Format Text:[" + openingHours + "]");
            openingHours = openingHours.replaceAll("\\^P\\^", "%P%");
            openingHours = openingHours.replaceAll("\\^C\\^", "%C%");
            openingHours = openingHours.replaceAll("\\^N\\^", "%N%");
            openingHours = openingHours.replaceAll("\\^zt\\^", "");
            openingHours = openingHours.replaceAll("\\^zh\\^", "");
            openingHours = openingHours.replaceAll("\\^en\\^", "");
            // A literal % in the source text also splits here, since % serves as the section
            // separator.
            String[] ssList = openingHours.split("%");
            openingHours = ssList[0];
            String tempTimeString = "";
            String tempTimeStringP = "";
            String tempTimeStringC = "";
            String tempTimeStringN = "";
            // Each section name takes the piece that follows it. A name at the very end leaves its
            // section empty, and a repeated name keeps the last piece.
            for (int xs = 0; xs < ssList.length; xs++) {
                if (ssList[xs].equals("P")) {
                    if (xs+1 < ssList.length) {
                        tempTimeStringP = ssList[xs + 1];
                    }
                } else if (ssList[xs].equals("C")) {
                    if (xs+1 < ssList.length) {
                        tempTimeStringC = ssList[xs + 1];
                    }
                } else if (ssList[xs].equals("N")) {
                    if (xs+1 < ssList.length) {
                        tempTimeStringN = ssList[xs + 1];
                    }
                }
            }
            tempTimeString = trimCaret(openingHours);
            tempTimeStringP = trimCaret(tempTimeStringP);
            tempTimeStringC = trimCaret(tempTimeStringC);
            tempTimeStringN = trimCaret(tempTimeStringN);

            // Remaining inner carets become line breaks; trimCaret has already removed the outer
            // ones, so no blank first or last line appears.
            openingHours = tempTimeString.replaceAll("\\^", "\n");
            tempTimeStringP = tempTimeStringP.replaceAll("\\^", "\n");
            tempTimeStringC = tempTimeStringC.replaceAll("\\^", "\n");
            tempTimeStringN = tempTimeStringN.replaceAll("\\^", "\n");

            // A box is shown only when its section has text.
            if (!TextUtils.isEmpty(tempTimeStringP)) {
                ll_box_p.setVisibility(View.VISIBLE);
                tv_time_p.setText(tempTimeStringP);
            }
            if (!TextUtils.isEmpty(tempTimeStringC)) {
                ll_box_c.setVisibility(View.VISIBLE);
                tv_time_c.setText(tempTimeStringC);
            }
            if (!TextUtils.isEmpty(tempTimeStringN)) {
                ll_box_n.setVisibility(View.VISIBLE);
                tv_time_n.setText(tempTimeStringN);
            }
        } else if (m.getBrand().toLowerCase().equals("fortress")) {
            // For this brand the whole text is one section, and every inner caret becomes a line
            // break.
            openingHours = trimCaret(openingHours);
            if (openingHours != null) {
                openingHours = openingHours.replaceAll("\\^", "\n");
            }
        } else {
            // Other brands carry language-tagged text: after trimming and turning <br> into line
            // breaks, the text is split on carets and the piece after the matching tag is kept.
            // The en branch looks for "en"; the other branch looks for "zt" or "zh". Example:
            // "^en^Open 9-6^zt^X" trims to "en^Open 9-6^zt^X" and splits into ["en","Open
            // 9-6","zt","X"], giving "Open 9-6". Without a matching tag the whole text stays.
            openingHours = trimCaret(openingHours);
            if (openingHours != null ) {
                openingHours = openingHours.replaceAll("<br>", "\n");
                String[] ssList = openingHours.split("\\^");
                if (AppState.languageCode == "en") {
                    for (int xs = 0; xs < ssList.length; xs++) {
                        if (ssList[xs].equals("en")) {
                            if (xs+1 < ssList.length) {
                                openingHours = ssList[xs + 1];
                            }
                        }
                    }
                } else {
                    for (int xs = 0; xs < ssList.length; xs++) {
                        if (ssList[xs].equals("zt") || ssList[xs].equals("zh")) {
                            if (xs+1 < ssList.length) {
                                openingHours = ssList[xs + 1];
                            }
                        }
                    }
                }
            }

        }
        view_opening_hr_line.setVisibility(View.VISIBLE);
        rl_opening.setVisibility(View.VISIBLE);

        // Null text, or text of two characters or fewer, hides the opening-hours row and its
        // divider; longer text keeps them visible.
        if (openingHours != null && openingHours.length() > 2) {
            if (openingHours.substring(openingHours.length() - 2, openingHours.length() - 1).equals("\\n")) {
                openingHours = openingHours.substring(0, openingHours.length() - 1);
            }
        } else {
            view_opening_hr_line.setVisibility(View.GONE);
            rl_opening.setVisibility(View.GONE);
            openingHours = "";
        }
        tv_week.setText(openingHours);

        List<String> tList = new ArrayList<>();
        // Each phone entry is split on spaces and slashes, and only tokens of exactly 8 characters
        // are kept. Example: "23456789 / 98765432" becomes "23456789///98765432", giving
        // "23456789", "", "" and "98765432", so two numbers are listed.
        if (m.getTelList() != null && m.getTelList().size() > 0) {
            for (int x = 0; x < m.getTelList().size(); x++) {
                String telText = m.getTelList().get(x);
                telText = telText.replaceAll(" ", "/");
                String[] ssList = telText.split("/");
                for (int xND = 0; xND < ssList.length; xND++) {
                    if (ssList[xND].length() == 8) {
                        tList.add(ssList[xND]);
                    }
                }
            }
        }
        if (tList.size() > 0) {
            llPhone.setVisibility(View.VISIBLE);
        } else {
            llPhone.setVisibility(View.GONE);
        }
        // phoneAdapter is created in setupViews, so this method relies on onResume having run
        // first.
        phoneAdapter.setPhoneNumbers(tList);
        phoneAdapter.notifyDataSetChanged();
    }


    /**
     * Toggles the expanded section: it only opens when the section is hidden and not flagged open,
     * and only closes when flagged open, swapping the arrow icon each time.
     */
    @OnClick(R.id.btn_arrow)
    public void btn_arrow() {
        if (llExpandDataInfo.getVisibility() == View.GONE && bottomInfoExpanded==false) {
            bottomInfoExpanded = true;
            iv_arrow.setImageResource(R.drawable.icn_collapse);
            llExpandDataInfo.setVisibility(View.VISIBLE);
        } else if (bottomInfoExpanded) {
            bottomInfoExpanded = false;
            iv_arrow.setImageResource(R.drawable.text_field_drop_down);
            llExpandDataInfo.setVisibility(View.GONE);
        }
    }

    /**
     * With more than two fragments in the manager, it just pops one. Otherwise a brand-launched
     * screen drops the cached store event so the next visit refetches. Inside StoreLoatorActivity
     * the activity finishes; elsewhere all store search state in AppState is cleared, the fragment
     * is popped, and an event may switch the main pager page.
     */
    @OnClick(R.id.btn_back)
    public void btn_back() {
        if (getFragmentManager().getFragments().size() > 2) {
            getFragmentManager().popBackStack();
        }
        else {
            if (getArguments() != null) {
                if (getArguments().containsKey("isFromBrand")) {
                    AppState.setStoreListEvent(null);
                }
            }

            if (getActivity() instanceof StoreLoatorActivity) {getActivity().finish();}
            else{
                AppState.setStoreSearchRegion(null);
                AppState.setStoreSearchDistrict(null);
                AppState.setStoreSearchBrand(null);
                AppState.setStoreSearchKeyword(null);
                AppState.setStoreListEvent(null);
                AppState.setStoreListBrand(null);
                getFragmentManager().popBackStack();
                if (backToDiscoverTab) {
                    BaseAdapterEvent a = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    a.setPosition(3);
                    MyApplication.getInstance().eventBus.post(a);

                } else if (backToHomeTab) {
                    BaseAdapterEvent a = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    a.setPosition(0);
                    MyApplication.getInstance().eventBus.post(a);

                }
            }
        }

    }

    /**
     * Copies the same title format as the panel, plus the address on a new line, then shows a
     * centred toast with a custom layout; does nothing when no store is selected.
     */
    @OnClick(R.id.btn_copy)
    public void btn_copy() {
        if (selectedStore != null) {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if(selectedStore.getBu() != null){
                ClipData clip = ClipData.newPlainText("", selectedStore.getBrandName() +" - "+selectedStore.getName() +"\n" + selectedStore.getAddress());
                clipboard.setPrimaryClip(clip);

            }else{
                ClipData clip = ClipData.newPlainText("", selectedStore.getBrandName() +"\n" + selectedStore.getAddress());
                clipboard.setPrimaryClip(clip);
            }

            Toast toast = Toast.makeText(requireContext(), getString(R.string.redemption_copy), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(requireContext()).inflate(R.layout.item_store_locator_copy, null);
            layout.setBackgroundResource(R.drawable.bg_store_locator_copy);

            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Request code 1001 ties this request to onRequestPermissionsResult. Before Android M a dialog
     * is shown instead of a request. When permission is already granted but the map has no fix
     * yet, the same dialog is shown.
     */
    @OnClick(R.id.btn_current)
    public void btn_current() {
        DebugLog.logError("btn_current","btn_current 1");
        int hasFineLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        DebugLog.logError("btn_current","btn_current 2");
        List<String> permissions = new ArrayList<>();
        DebugLog.logError("btn_current","btn_current 3");
        if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            DebugLog.logError("btn_current","btn_current 4");
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        DebugLog.logError("btn_current","btn_current 5");
        if (!permissions.isEmpty()) {
            DebugLog.logError("btn_current","btn_current 6");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 可直接調用系統對話框
                DebugLog.logError("btn_current","btn_current 7");
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1001);
            } else {
                // 須自行提示用戶
                DebugLog.logError("btn_current","btn_current 8");
                showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
            }
        } else {
            DebugLog.logError("btn_current","btn_current 9");
            googleMap.setMyLocationEnabled(true);
            Location me = googleMap.getMyLocation();

            if (me != null) {
                DebugLog.logError("btn_current","btn_current 10");
                AppState.setLastLocation(me);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(me.getLatitude(), me.getLongitude()), 14));
                // Stores are redrawn only when the first one has distance 0, meaning the last pass
                // had no location; the redraw recomputes distances and re-sorts the list.
                if (allStores.size() != 0) {
                    if (allStores.get(0).getCalculatedDistance() == 0) {
                        showStores(allStores);
                    }
                }
            } else {
                // 須自行提示用戶
                DebugLog.logError("btn_current","btn_current 11");
                showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
            }
        }
    }

    /**
     * Opens the list screen with visibleStores, passing the same list object. A brand filter hides
     * the list's search button, and a location launch passes the district as the search keyword. A
     * brand launch uses showFragmentIfNotAdded and returns; every other case uses addFragment.
     */
    @OnClick(R.id.btn_list)
    public void btn_list() {
        if (storeListEvent == null) {
            return;
        }

        StoreLocatorListFragment f = new StoreLocatorListFragment();
        f.shopList = visibleStores;
        if (!filterBrand.equals("all")) {
            f.hideSearchButton = true;
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("locationName")) {
                f.launchedFromActivity = true;
                f.searchKeyword = getArguments().getString("locationName");
            }
            if (getArguments().containsKey("isFromBrand")) {
                f.showListOnly = getArguments().getBoolean("isFromBrand");
                f.launchedFromActivity = true;
                showFragmentIfNotAdded(f, getId());
                return;
            }
        }
        addFragment(f, getId());
    }

    /**
     * Builds a URI of the form "geo:LAT,LNG?q=LAT,LNG" from the selected store and restricts the
     * intent to one maps app package; nothing happens without a selection.
     */
    @OnClick(R.id.ll_map)
    public void btn_map() {
        if (selectedStore == null) {
            return;
        }

        String uri = "geo:"+selectedStore.getLatitude()+","+selectedStore.getLongitude()+"?q="+selectedStore.getLatitude()+","+selectedStore.getLongitude();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    /**
     * Opens the search screen, pre-selecting the district when the fragment was launched for a
     * location.
     */
    @OnClick(R.id.btn_search)
    public void btn_search() {
        StoreLocatorSearchParentFragment f = new StoreLocatorSearchParentFragment();
        if (getArguments() != null) {
            if (getArguments().containsKey("locationName")){
                f.selectedDistrict = getArguments().getString("locationName");
            }
        }
        showFragmentIfNotAdded(f, getId());

    }

    /**
     * Opens the brand detail screen for the selected store's brand id; it reads selectedStore
     * directly, so a selection must already exist.
     */
    @OnClick(R.id.ll_shop)
    public void btn_shop() {
        BrandItemDetailFragment f = new BrandItemDetailFragment();
        f.brandIdText = selectedStore.getBrandId();
        addFragment(f, getId());
    }

    @Override
    public void onBackPressed() {
        btn_back();
    }

    /**
     * Handles a store-list result; onResume also calls it directly with the cached event. Failure
     * shows the server message. Empty data either opens the list once via removeArgument or shows
     * an empty search-result list. Non-empty data is cached in AppState and drawn after a delay.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event){
        hideLoading();
        if(event.isSuccess()) {

            if (event.getResponse().getData() == null || event.getResponse().getData().size() == 0) {
                // no record
                this.storeListEvent = event;
                if (getArguments() != null) {
                    if (getArguments().getString("Brand") != null) {
                        btn_list.setVisibility(View.VISIBLE);
                    }
                }

                // In the empty case with openStoresList present, the method returns before the 700
                // ms activity clean-up below is scheduled.
                if (getArguments() != null && getArguments().getBoolean("openStoresList")) {
                    removeArgument("openStoresList");
                    return;
                } else {
                    StoreLocatorListFragment f = new StoreLocatorListFragment();
                    f.isSearchResult = true;
                    if (getArguments() != null) {
                        if (getArguments().containsKey("isFromBrand")) {
                            f.showListOnly = getArguments().getBoolean("isFromBrand");
                            f.launchedFromActivity = true;
                        }
                        if (getArguments().containsKey("locationName")) {
                            f.launchedFromActivity = true;
                        }
                    }
                    showFragmentIfNotAdded(f, getId());
                }

            } else {
                DebugLog.logError("StoreBug", "3");
                this.storeListEvent = event;
                // Caching the event here is what lets onResume skip the fetch later when the brand
                // and the search fields match.
                AppState.setStoreListEvent(event);
                showLoading();
                allStores = event.getResponse().getData();
                Handler handler = new Handler();
                // The draw runs 300 ms later; if the map is still not ready by then, showStores
                // parks the list in pendingStores. removeArgument then opens the list once when
                // the fragment was created with openStoresList.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showStores(event.getResponse().getData());
                        removeArgument("openStoresList");
                    }
                }, 300);
            }
        }else{
            DebugLog.logError("StoreBug", "4");
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

        // When the fragment is hosted in StoreLoatorActivity, that activity's loading indicator
        // and white overlay are hidden 700 ms after the result.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof StoreLoatorActivity) {
                    ((StoreLoatorActivity) getActivity()).hideLoading();
                    (((StoreLoatorActivity) getActivity())).rlwhite.setVisibility(View.GONE);
                }
            }
        }, 700);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreLocatorSearchByFilterEvent event){
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns the location layer off while paused; showStores and onMapReady turn it back on
        // through enableMyLocation.
        disableMyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001 from btn_current is handled. An empty results array changes
        // nothing. The map is seeded with fine location as granted and then overwritten by the
        // results. On a grant, the flag is set, the camera centres on the current fix if there is
        // one, and the stores are redrawn so distances are computed.
        switch (requestCode) {
            case 1001:
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for ACCESS_FINE_LOCATION
                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // All Granted
                        hasLocationPermission = true;
                        enableMyLocation();
                        Location me = googleMap.getMyLocation();
                        if (me != null) {
                            AppState.setLastLocation(me);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(me.getLatitude(), me.getLongitude()), 14));
                        }
                        if (allStores.size() != 0) {
                            showStores(allStores);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume: the views and the map are rebuilt, the main bottom bar is hidden
        // and the permission flag is refreshed before deciding where the store list comes from.
        super.onResume();
        setupViews();
        setMainBottomBarVisible(false);
        checkLocationPermission();

        if (showingSavedList) {
            btn_search.setVisibility(View.GONE);
            btn_list.setVisibility(View.GONE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStores(savedStores);
                }
            }, 500);
            return;
        }

        // The cached list is reused only if it was fetched for this same filterBrand (kept through
        // setStoreListBrand below) and the four other AppState fields are all null. Anything else
        // forces a fetch.
        if (AppState.getStoreListEvent() != null && filterBrand.equals(AppState.getStoreListBrand())
                && AppState.getStoreSearchRegion() == null
                     && AppState.getStoreSearchDistrict() == null
                                && AppState.getStoreSearchBrand() == null
                                && AppState.getStoreSearchKeyword() == null)  {
            DebugLog.logError("StoreBug", "2");
            this.storeListEvent = AppState.getStoreListEvent();
            onMessageEvent(storeListEvent);
        }else {
            showLoading();
            DebugLog.logError("StoreBug", "1");
            // With no search field set, a brand filter fetches by id once (brandFilterIsId) or
            // else by brand name. With no brand filter, a location launch fetches by locationName
            // as the district, and any other launch fetches the unfiltered list with
            // fetchStoreList.
            if(AppState.getStoreSearchRegion() == null
                && AppState.getStoreSearchDistrict() == null
                && AppState.getStoreSearchBrand() == null
                && AppState.getStoreSearchKeyword() == null) {
                DebugLog.logError("StoreBug", "1111111filterBrandString:" + filterBrand);

                if (!TextUtils.isEmpty(filterBrand) && !filterBrand.equals("all")) {
                    DebugLog.logError("StoreBug", "A");
                    if (brandFilterIsId) {
                        brandFilterIsId = false;
                        ApiClient.getInstance(getActivity()).fetchStoreListByBrand(filterBrand);
                    } else {
                        ApiClient.getInstance(getActivity()).fetchStoresFiltered("", "", filterBrand, "", "");
                    }
                } else {
                    DebugLog.logError("StoreBug", "B");
                    if (getArguments() != null) {
                        if (getArguments().containsKey("locationName")) {
                            ApiClient.getInstance(getActivity()).fetchStoresFiltered("", getArguments().getString("locationName"), "", "", "");
                        } else {
                            ApiClient.getInstance(getActivity()).fetchStoreList(0, 100000);
                        }
                    } else {
                        ApiClient.getInstance(getActivity()).fetchStoreList(0, 100000);
                    }
                }
            }else{
                // When any search field is set, only the location argument decides the fetch, and
                // the four fields are cleared afterwards so a later resume can reuse the cache.
                if (getArguments() != null) {
                    if (getArguments().containsKey("locationName")) {
                        ApiClient.getInstance(getActivity()).fetchStoresFiltered("", getArguments().getString("locationName"), "", "", "");
                    } else {
                        ApiClient.getInstance(getActivity()).fetchStoreList(0, 100000);
                    }
                } else {
                    ApiClient.getInstance(getActivity()).fetchStoreList(0, 100000);
                }
                AppState.setStoreSearchRegion(null);
                AppState.setStoreSearchDistrict(null);
                AppState.setStoreSearchBrand(null);
                AppState.setStoreSearchKeyword(null);
            }

        }
        // Records the brand this visit used, which the cache check above compares against on the
        // next resume.
        AppState.setStoreListBrand(filterBrand);
    }

    /**
     * Only updates hasLocationPermission from the current grant state; it never requests the
     * permission.
     */
    public void checkLocationPermission() {
        int hasFineLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> permissions = new ArrayList<>();
        if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!permissions.isEmpty()) {
            hasLocationPermission = false;
        } else {
            hasLocationPermission = true;
        }
    }

    /**
     * Resets every pin to its normal icon, chosen from the marker's tag; "" + tag turns a null tag
     * into the text "null", which gets the fallback pin.
     */
    public void resetMarkerIcons() {
        for (Map.Entry<Object,Integer> entry : markerToIndex.entrySet()) {
            if (entry.getKey() instanceof Marker) {
                Marker m = (Marker) entry.getKey();
                m.setIcon(BitmapDescriptorFactory.fromBitmap(getPinBitmap("" + m.getTag(), false)));
            }
        }
    }

    /**
     * Picks a pin drawable by brand in a selected or normal variant, matching three fixed names
     * case-insensitively with a shared fallback; a null brand is treated as empty and gets the
     * fallback. The drawable's own bitmap is returned.
     */
    public Bitmap getPinBitmap(String brand, Boolean isSelectedPin) {
        if (brand == null) {
            brand = "";
        }
        BitmapDrawable bitmapdraw;
        if (isSelectedPin) {
            if (brand.toLowerCase().equals("watsons")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_watsons_selected);
            else if (brand.toLowerCase().equals("fortress")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_fortress_selected);
            else if (brand.toLowerCase().equals("telvovex")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_pns_selected);
            else bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_other_selected);
        }
        else {
            if (brand.toLowerCase().equals("watsons")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_watsons);
            else if (brand.toLowerCase().equals("fortress")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_fortress);
            else if (brand.toLowerCase().equals("telvovex")) bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_pns);
            else bitmapdraw = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_other);
        }

        float pinW = bitmapdraw.getBitmap().getWidth();
        float pinH = bitmapdraw.getBitmap().getHeight();
        Bitmap b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, (int) (pinW*0.7F), (int) (pinH*0.7F), false);
        return bitmapdraw.getBitmap();
    }

    /**
     * Sets the title and hides the search and list buttons for a brand filter; a brand launch
     * shows the list button again. It then builds a fresh phone adapter and starts the map, and it
     * runs on every onResume.
     */
    public final void setupViews() {
        txtInToolBarTitle.setText(getString(R.string.others_store_locator));
        DebugLog.logError("StoreBug","filterBrandString:"+filterBrand);
        if (!TextUtils.isEmpty(filterBrand) && !filterBrand.equals("all")) {
            btn_search.setVisibility(View.GONE);
            btn_list.setVisibility(View.GONE);
        }
        if (getArguments()!= null) {
            if (getArguments().containsKey("isFromBrand")) {
                btn_list.setVisibility(View.VISIBLE);
            }
        }
        rv_phone.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_phone.setNestedScrollingEnabled(false);
        phoneAdapter = new StorePhoneAdapter(getContext());
        rv_phone.setAdapter(phoneAdapter);

        initMap();
    }
}
