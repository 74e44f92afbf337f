/*
 * Hosts a StoreLocatorMapFragment and caches the store sorting list. onCreate registers on the
 * event bus and requests the list for the current language. A successful response arrives in
 * onMessageEvent and is stored with Hawk under a key for its language. onStart picks the fragment
 * variant from the intent extras, and onDestroy clears AppState's store search state when a
 * location name was passed.
 */
package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorMapFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.event.StoreSortingListResponseEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.core.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class StoreLoatorActivity extends BaseActivity {

    @BindView(R.id.rlwhite)
    public RelativeLayout rlwhite;

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelocation_layout);
        ButterKnife.bind(this);

        registerEventBus();
        // Any language code other than "en" requests "zt"; for example, "zh" sends "zt".
        ApiClient.getInstance(this).fetchStoreSorting(AppState.languageCode.equals("en") ? "en" : "zt");
    }

    @Override
    public void onDestroy() {
        // Only instances started with a location name reset the shared search filters, so the
        // other entry points keep them.
        if (getIntent().getStringExtra("locationName") != null) {
            AppState.setStoreListEvent(null);
            AppState.setStoreSearchRegion(null);
            AppState.setStoreSearchDistrict(null);
            AppState.setStoreSearchBrand(null);
            AppState.setStoreSearchKeyword(null);
        }
        super.onDestroy();
    }

    /**
     * POSTING delivers the event on the same thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreSortingListResponseEvent event) {
        if(event.isSuccess()){
            // A failed response is ignored, and any language other than "en" is stored under the
            // TC key.
            if(event.getLanguage().equals("en"))
                Hawk.put("STORE_SORTING_LIST_EN", event.getResponse());
            else
                Hawk.put("STORE_SORTING_LIST_TC", event.getResponse());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String locationName = getIntent().getStringExtra("locationName");
        // The "Brand" extra is JSON, and when it is absent Gson gives null here.
        BrandListItem brand = new Gson().fromJson(getIntent().getStringExtra("Brand"),BrandListItem.class);
        // The choice goes in this order: a non-empty location name, then a brand, then the default
        // list. An empty name falls through to the brand check.
        if (locationName != null && !locationName.isEmpty()) {
            AnalyticsEvents.logScreenView(this, "hk_dratetec_promo/" + locationName + "/store-locator");
            // This runs on every onStart, so the fragment is replaced each time the activity comes
            // back to the foreground.
            replaceFragment(StoreLocatorMapFragment.newInstanceForLocation(locationName), R.id.rlFragmentContainer);
        } else if (brand != null) {
            AnalyticsEvents.logScreenView(this, "hk_dratetec_promo/" + brand.getName() + "/store-locator/list");
            replaceFragment(StoreLocatorMapFragment.newInstanceForBrand(brand), R.id.rlFragmentContainer);
        } else {
            replaceFragment(StoreLocatorMapFragment.newInstance(), R.id.rlFragmentContainer);
        }
    }
}
