/*
 * Displays one e-stamp promotion. onCreate reads the promotion id from the arguments, and
 * onCreateView binds the views and calls initViews, which wires the listeners and requests the
 * detail with the loading indicator shown. Results arrive as event-bus messages. A detail event
 * fills the cards and dates through populateDetail and then requests the validation message, which
 * appears as a banner for three seconds; a list event caches the e-stamp list and hides loading.
 * populateDetail takes per-user counts from whatever list is cached when the detail arrives, so a
 * list that lands later only shows after the next detail load.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecGetValidationMessageEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;
import com.telvovex.moneyback.view.WatsbagDrateTecView;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dratetec.listing.DrateTecListingFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.GlobalDataStore;
import app.util2.DebugLog;
import app.util2.StatusCodeChecks;
import app.util2.Utils;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one e-stamp promotion with two stamp cards. The detail comes from DratetecDetailEvent, and
 * per-user counts come from the e-stamp list cached in GlobalDataStore.
 */
public class MB_drateTec_Watsbag_detail_fragment extends BaseFragment {

    public View rootView;

    @BindView(R.id.srl_refresh_wv)
    public SwipeRefreshLayout srl_refresh_wv;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.ivScanner)
    public Button ivScanner;
    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_title1)
    public TextView tv_title1;
    @BindView(R.id.tv_title2)
    public TextView tv_title2;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_total_count)
    public TextView tv_total_count;


    @BindView(R.id.aswDratetecView)
    public WatsbagDrateTecView aswDratetecView;
    @BindView(R.id.partnerDratetecView)
    public WatsbagDrateTecView partnerDratetecView;

    /**
     * Promotion id from the "id" argument; it is passed to every API call here and parsed as an
     * integer in populateDetail, so it must be numeric.
     */
    public String id;
    public RelativeLayout overlayView;
    public String transferAmount1;
    public String transferAmount2;
    public String transferAmount3;
    public String transferAmount4;
    /**
     * totalStampCount comes from updateStampCount. availableStamp and availableStamp2 are the
     * user's counts for the two cards, found in the cached list; they keep their previous values
     * when no entry matches.
     */
    public int totalStampCount, availableStamp, availableStamp2;
    public String minAmount;
    public String maxAmount;
    public String title;
    public String brand;
    public String iconImage;
    @BindView(R.id.llNotification)
    public LinearLayout llNotification;
    @BindView(R.id.tvNotification)
    public TextView tvNotification;
    @BindView(R.id.ll_click)
    public RelativeLayout ll_click;

    /**
     * Tag for debug logs, taken from the runtime class name.
     */
    public final String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null and carry "id"; a fragment created without arguments fails
        // here.
        id = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_stamp_watsbag_detail_fragment, container, false);
        context = getContext();
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data!=null) {
            data.getExtras().getString("BARCODE", "");
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getHostFragmentManager().popBackStack();
        }
    }

    /**
     * Opens the listing for the same id, placed into the container this fragment occupies, since
     * getId is its container view id.
     */
    public class OpenDetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DrateTecListingFragment listingFragment=new DrateTecListingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            listingFragment.setArguments(bundle);
            replaceFragment(listingFragment, getId());
        }
    }

    public class ScannerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Asks for camera access and starts scanning; the button carrying this listener is set
            // GONE in initViews.
            Utils.requestCameraAndScan(MB_drateTec_Watsbag_detail_fragment.this);
        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // When hosted by MB_drateTec_activity after it has loaded, its stored detail is cleared
            // before reloading.
            if (getActivity() instanceof MB_drateTec_activity) {
                if (((MB_drateTec_activity) getActivity()).loaded) {
                    ((MB_drateTec_activity) getActivity()).setDratetecDetail(null);
                }
            }
            // The stamp list request goes out before the detail reload, and AppState.errorCount is
            // reset to 0 between them.
            refreshWatsbag();
            AppState.errorCount = 0;
            refreshDetail(MB_drateTec_Watsbag_detail_fragment.this);
        }
    }

    /**
     * The response is delivered asynchronously as a DratetecDetailEvent, handled below.
     */
    public void loadDetail() {
        showLoading();
        ApiClient.getInstance(getContext()).fetchDrateTecDetail(id);
    }

    public final void initViews() {

        // Every call rebuilds all four listeners and re-requests the detail, which is how a
        // refresh reloads the screen.
        ivScanner.setVisibility(View.GONE);
        tv_ToolBarTitle.setText(getString(R.string.e_stamp_moneyback_qr_title));
        ivScanner.setOnClickListener(new ScannerClickListener());
        ll_click.setOnClickListener(new OpenDetailClickListener());
        srl_refresh_wv.setOnRefreshListener(new RefreshListener());
        btn_left.setOnClickListener(new BackClickListener());
        // Loading is hidden again by populateDetail or by an arriving DrateTecListEvent.
        loadDetail();
    }

    /**
     * Static entry point used by RefreshListener; it runs initViews on the given fragment.
     */
    public static void refreshDetail(MB_drateTec_Watsbag_detail_fragment fragment) {
        fragment.initViews();
    }

    public void refreshWatsbag() {
        ApiClient.getInstance(getContext()).fetchStampList();
    }

    /**
     * Example: availableStamp 7, availableStamp2 2 and card sizes 5 and 4 give a total text of 9
     * and cards showing 5 of 5 and 2 of 4. Each card is capped by Math.min, but the total is not.
     */
    public void populateDetail(DratetecDetailResponse.DataBean dratetecDetail) {
        updateStampCount();
        // The analytics path joins brand, id and title; any exception here is printed and ignored,
        // so the views still get filled.
        try {
            AnalyticsEvents.logScreenView(getActivity(),"my-account/dratetec/" + dratetecDetail.getBrand()+"/"+dratetecDetail.getId()+"|"+dratetecDetail.getTitle()+"/collection-detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
        transferAmount1 = String.valueOf(dratetecDetail.getTransferAmount1());
        transferAmount2 = String.valueOf(dratetecDetail.getTransferAmount2());
        transferAmount2 = String.valueOf(dratetecDetail.getTransferAmount2());
        transferAmount3 = String.valueOf(dratetecDetail.getTransferAmount3());
        transferAmount4 = String.valueOf(dratetecDetail.getTransferAmount4());
        minAmount = String.valueOf(dratetecDetail.getTransferMin());
        maxAmount = String.valueOf(dratetecDetail.getTransferMax());
        tv_title.setText(dratetecDetail.getTitle());
        title = dratetecDetail.getTitle();
        brand = dratetecDetail.getBrand();
        // With no cached list, the total and both cards keep whatever they showed before.
        if(GlobalDataStore.getDratetecList() != null) {
            int stampCnt1 = dratetecDetail.getWatsbagDratetecNum1();
            int stampCnt2 = dratetecDetail.getWatsbagDratetecNum2();
            // The whole list is scanned; if several entries share the id, the last one wins.
            for (DrateTecListResponse.DataBean dratetec: GlobalDataStore.getDratetecList().getData()) {
                if (Integer.valueOf(id) == dratetec.getId()) {
                    availableStamp = dratetec.getAvailableStampOfUser();
                    availableStamp2 = dratetec.getAvailableStamp2OfUser();
                }
            }
            tv_total_count.setText(String.valueOf(availableStamp2 + availableStamp));
            int collectedStamp1 = Math.min(availableStamp, stampCnt1);
            int collectedStamp2 = Math.min(availableStamp2, stampCnt2);
            aswDratetecView.updateStamps(collectedStamp1, stampCnt1, dratetecDetail.getIconImage());
            partnerDratetecView.updateStamps(collectedStamp2, stampCnt2, dratetecDetail.getIconImage2());
        }
        iconImage = dratetecDetail.getIconImage();
        // The label's %s placeholder is replaced by an empty string, because the end date is shown
        // separately in tv_title2.
        tv_title1.setText(getString(R.string.dratetecPromotion_label_journeyEndDate).replace("%s", ""));
        // The issue end date is treated as milliseconds since the epoch and shown as
        // day/month/year.
        tv_title2.setText(DateFormat.format("dd/MM/yyyy", new Date(dratetecDetail.getIssueEndDate())).toString());
        hideLoading();
        // The expired check runs after the remaining-days text, so an expired promotion shows the
        // expired label; if neither applies, tv_date keeps its previous text.
        if (dratetecDetail.getIssueEndDateRemain() > 0) {
            logClassName("is remain bigger 1");
            tv_date.setText(String.format(getString(R.string.e_stamp_listing_item_till_left), String.valueOf(dratetecDetail.getIssueEndDateRemain())));
        }
        if (dratetecDetail.isIsExpired()) {
            tv_date.setText(getResources().getString(R.string.dratetec_main_page_expired));
        }
    }

    /**
     * Each call slides the banner in and schedules its own hide after 3000 ms, so an earlier
     * call's timer can hide a later banner early.
     */
    public void showNotification(String notification) {
        tvNotification.setText(notification);
        Animation topIn =  AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_top);
        llNotification.setAnimation(topIn);
        llNotification.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llNotification.setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void updateStampCount() {
        // The value "-" marks an unknown stamp count; otherwise both stored strings must parse as
        // integers. Example: stamps "3" and redeemed "2" give totalStampCount 5.
        if (!GlobalDataStore.getDratetecStamps(id).equals("-")) {
            int redeemedCoins = Integer.valueOf(GlobalDataStore.getRedeemedCoins(id));
            int visibleStamps = Integer.valueOf(GlobalDataStore.getDratetecStamps(id));
            totalStampCount = visibleStamps + redeemedCoins;
        }
    }

    /**
     * POSTING mode runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final DratetecDetailEvent e) {
        DebugLog.logError(logTag, "DratetecDetailEvent");
        if (e.isSuccess()) {
            populateDetail(e.getEvent().getData());
        } else {
            // The three checked status codes show an expiry dialog whose button dismisses it and
            // pops this screen; any other failure shows the general response dialog.
            if (StatusCodeChecks.isCode4020(e.getEvent()) || StatusCodeChecks.isCode4405(e.getEvent()) || StatusCodeChecks.isCode4400(e.getEvent())) {
                final SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.general_oops));
                dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
                dialog.setMessage(getString(R.string.e_stamp_error_expire));
                dialog.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getFragmentManager().popBackStack();
                    }
                });
                dialog.show(getHostFragmentManager(), "");
            } else {
                dialogHelper.showGeneralResponseDialog(e.getMessage());
            }
        }
        // fetchDratetecValidationMessage is requested after every detail event, success or failure.
        ApiClient.getInstance(getContext()).fetchDratetecValidationMessage(id);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final DratetecGetValidationMessageEvent e) {
        DebugLog.logError(logTag, "DratetecGetValidationMessageEvent");
        // A successful response without data shows nothing; failures go to the general response
        // dialog.
        if (e.isSuccess()) {
            if (e.getEvent().getData() != null) {
                showNotification(e.getEvent().getData().getContent());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final UpdateDratetecCountEvent e) {
        DebugLog.logError(logTag, "UpdateDratetecCountEvent");
        // The refresh spinner stops on every count update, success or failure.
        srl_refresh_wv.setRefreshing(false);
        if (e.isSuccess()) {
            updateStampCount();
        } else if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlayView.setVisibility(View.GONE);
                    refreshWatsbag();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final DrateTecListEvent e) {
        // Loading is hidden even on failure. Only a successful list replaces the cache, and the
        // visible counts are not redrawn until populateDetail runs again.
        hideLoading();
        if (e.isSuccess()) {
            GlobalDataStore.setDratetecList(e.getEvent());
        }
    }

}
