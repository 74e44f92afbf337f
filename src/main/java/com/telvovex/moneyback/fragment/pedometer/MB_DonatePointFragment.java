/*
 * Lists donation charities in a four-column grid and starts the pedometer for the chosen charity,
 * or changes the charity when the pedometer is already running. Each resume requests the donation
 * list and, where Google Play services exist, sets up step-count permissions. API results come
 * back as bus events: the list event fills the grid, the start event opens the loading page or
 * goes back, and the change event pops the screen. charityId and pedometerStarted decide which
 * request the donate button sends.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.adapter.MB_PointDonationRecyclerViewAdapter;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_PedometerChangeCharityEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerStartPedometerEvent;
import com.telvovex.moneyback.rest.event.PointDonationListResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.GoogleFitHelper;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MB_DonatePointFragment extends BaseFragment implements CustomOnBackPressedListener {

    /**
     * Rebuilt on every successful list event, so each resume replaces the adapter with a fresh
     * one.
     */
    public RecyclerView.Adapter donationAdapter;

    @BindView(R.id.rv_brand)
    public RecyclerView rv_brand;

    @BindView(R.id.btn_left)
    public Button btn_left;

    @BindView(R.id.tv_donate)
    public TextView tv_donate;

    @OnClick
    public void backClick() {
        onBackPressed();
    }

    /**
     * Starts empty and is only read in this class; the adapter is given this fragment. Starting
     * with it empty shows the charity prompt instead of sending a request.
     */
    public String charityId = "";
    @OnClick
    public void donateClick() {
        // With a running pedometer the charity change is sent even when charityId is empty; the
        // empty check applies only to starting.
        if (pedometerStarted) {
            ApiClient.getInstance(getContext()).changeCharity(charityId, "");
        } else {
            if (TextUtils.isEmpty(charityId)) {
                showErrorDialog(getString(R.string.pedometer_charity_popup));
            } else {
                // The first argument is passed empty, and the same empty value is logged as the
                // amount below.
                ApiClient.getInstance(getContext()).startPedometer("", charityId);

                // Analytics failures are caught so they cannot affect the request, which has
                // already been sent.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsEvents.amountKey, "");
                    bundle.putString(AnalyticsEvents.programmeKey, charityId);
                    bundle.putString(AnalyticsEvents.typeKey, "pedometer");
                    AnalyticsEvents.logEvent(getActivity(), "StartPedometerEvent", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Chooses between changeCharity and startPedometer, and skips pedometer setup in onResume when
     * true.
     */
    public boolean pedometerStarted = false;

    /**
     * Passed on to the loading page and used on back to switch MainActivity tabs.
     */
    public boolean fromWhatsHot;

    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_donatepointfragment, container, false);
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading indicator stays until the list event arrives, since that handler calls
        // hideLoading first.
        showLoading();

        ApiClient.getInstance(getActivity()).fetchDonationList();

        if (!pedometerStarted) {
            // pedometerManager is assigned only here, yet the start event handler calls
            // subscribeToStepCount on it. That handler checks the same availability condition,
            // which also decides whether setup runs here.
            if (Utils.isGooglePlayServicesAvailable(getContext())) {
                initPedometer();
            }
        }
    }

    public GoogleFitHelper pedometerManager;
    public void initPedometer() {
        pedometerManager = new GoogleFitHelper(getContext());
        // Asks for fitness permissions through this fragment only if they are not already granted.
        if (!pedometerManager.hasPermissions()) {
            pedometerManager.requestPermissions(this);
        }
    }

    @Override
    public void onBackPressed() {
        logClassName("isfrom whathot = " + fromWhatsHot);
        // Clears the shared open-page flag before leaving, on either branch.
        AppState.isPedometerPageOpen = false;
        if (fromWhatsHot){
            // When opened from What's Hot, it pops and then selects the My MoneyBack tab, followed
            // by the What's Hot tab.
            getFragmentManager().popBackStack();
            ((MainActivity) getActivity()).rlMyMoneyBackOnClick();
            ((MainActivity) getActivity()).rlWhatsHotOnClick();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final PointDonationListResponseEvent event) {
        // Hides loading for both outcomes; a failure shows the event message in an error dialog.
        hideLoading();

        if (event.isSuccess()) {


            showDonationList(event.getResponse().getData());

        } else {
            showErrorDialog(event.getMessage());
        }
    }
    public void showDonationList(ArrayList<PointDonationResponse.Data> response){
        // A grid of 4 columns; the adapter receives the response list and this fragment.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

        PointDonationResponse.Data data = new PointDonationResponse.Data();
        donationAdapter = new MB_PointDonationRecyclerViewAdapter(getActivity(), response,this);
        rv_brand.setNestedScrollingEnabled(false);
        rv_brand.setHasFixedSize(true);
        rv_brand.setLayoutManager(layoutManager);
        rv_brand.setAdapter(donationAdapter);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final MB_PedometerStartPedometerEvent event) {
        if (event.isSuccess()) {
            // A status code of 1000 counts as success; any other code shows the event message.
            if (event.getEvent().getStatus().getCode() == 1000) {

                TextUtils.isEmpty(event.getEvent().getData().getDeviceUuid());

                // Resets the stored "pedometer_tnc" flag after a successful start.
                Hawk.put("pedometer_tnc", false);

                if (pedometerStarted) {
                    // The click goes through the bound listener to backClick and onBackPressed, so
                    // the screen closes before the flag is reset.
                    btn_left.performClick();
                    pedometerStarted = false;
                } else {
                    if (Utils.isGooglePlayServicesAvailable(getContext())) {
                        pedometerManager.subscribeToStepCount();
                    }

                    // Replaces this fragment without a back-stack entry, so back from the loading
                    // page does not return here.
                    MB_Pedometer_Loading_Page_Fragment fragment = new MB_Pedometer_Loading_Page_Fragment();
                    fragment.fromWhatsHot = fromWhatsHot;
                    ((BaseActivity) getActivity()).replaceFragmentNoStack(fragment, getId());
                }
            } else {
                showErrorDialog(event.getMessage());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final MB_PedometerChangeCharityEvent event) {
        if (event.isSuccess()) {
            // Only code 1000 pops the screen and marks the charity as changed; other codes are
            // ignored without a dialog.
            if (event.getEvent().getStatus().getCode() == 1000) {
                getFragmentManager().popBackStack();
                AppState.isCharityChanged = true;
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }
}
