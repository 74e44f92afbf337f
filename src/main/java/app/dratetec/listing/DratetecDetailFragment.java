/*
 * Shows the detail screen for one stamp card. onCreate reads dratetecId from the arguments.
 * onResume calls bindViews, which looks up the views, wires the buttons and the swipe refresh, and
 * ends with refreshData; that shows loading and asks ApiClient for the detail. The
 * DratetecDetailEvent handler hides loading and either binds the data through bindDetail or shows
 * an error, then requests the validation message, which appears as a banner for three seconds.
 * Stamp counts come from GlobalDataStore and not from the detail, and setupStampList rebuilds the
 * grid each time they change. The share listener later reads the fields that bindDetail stores.
 */
package app.dratetec.listing;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.developer.progressx.ProgressWheel;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_Share_Activity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecGetValidationMessageEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dratetec.StampGridAdapter;
import app.toggle.FlagHolder;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.GlobalDataStore;
import app.util2.StatusCodeChecks;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are filled by bindViews, which onResume calls, so any method that touches a view
 * depends on that call having run first.
 */
public class DratetecDetailFragment extends BaseFragment {

    /**
     * Simple class name, used as the log tag in the detail event handler.
     */
    public final String tag = getClass().getSimpleName();
    public View rootView;
    /**
     * Read from the "id" argument in onCreate. It keys the detail request, the validation request
     * and the GlobalDataStore lookups, and bindDetail parses it as an integer to match entries in
     * the cached list.
     */
    public String dratetecId;
    /**
     * Set in bindDetail from the detail's own id as text, only when an i-coin object is present,
     * and used as the key for both point lookups.
     */
    public String dratetecIdText;
    public ImageView defaultImage;
    public RecyclerView stampCountList;
    public StampGridAdapter stampAdapter;
    public Button r1Btn;
    public Button r2Btn;
    public Button lBtn;
    public RecyclerView.LayoutManager layoutManager;
    public TextView dateText;
    public TextView titleDateText1;
    public TextView totalCount;
    public TextView titleText1;
    public TextView titleText;
    public LinearLayout clickLayout;
    public TextView toolBarTitle;
    public LinearLayout backgroundLayout;
    public TextView defaultText;
    /**
     * The transfer and min/max values are turned into strings in bindDetail and passed unchanged
     * as extras by ShareClickListener.
     */
    public String transferAmount1;
    public String transferAmount2;
    public String transferAmount3;
    public String transferAmount4;
    public String title;
    public String transferMin;
    public String transferMax;
    /**
     * Stamps plus redeemed coins, set by bindDetail and refreshStampCount. ShareClickListener
     * opens the share screen only when this is above zero; it starts at 0.
     */
    public int stampsOfUser;
    /**
     * Taken from the detail's available-stamp count and passed on as an extra when sharing.
     */
    public int availableStamps;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout inAppNotificationBg;
    public String iconImage;
    public String brand;
    public LinearLayout notificationLayout;
    public TextView notificationText;
    public ImageView notificationIcon;
    public RelativeLayout icoinTextLayout;
    public ImageView firstCircleImage;
    public ImageView secondCircleImage;
    public ProgressWheel firstTargetProgress;
    public ProgressWheel secondTargetProgress;
    public TextView firstTargetNum;
    public TextView firstTargetNumBase;
    public TextView secondTargetNum;
    public TextView secondTargetNumBase;
    public TextView icoinTitle;
    public View icoinView;
    public ImageView firstTargetIcon;
    public ImageView secondTargetIcon;
    public TextView redeemButton;
    public ImageView thirdCircleImage;
    public ScrollView scrollView;
    public LinearLayout firstBox, secondBox;

    /**
     * Set to true in bindDetail only on a first open with an i-coin detail, and never reset in
     * this class. It hides both top buttons and is passed to each new StampGridAdapter.
     */
    public boolean isICoin = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is matched, and a null data intent is skipped. Any other code
        // does nothing beyond the super call.
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    data.getExtras().getString("BARCODE", "");
                }
                break;
        }
    }

    /**
     * showLoading here pairs with the hideLoading at the start of the DratetecDetailEvent handler.
     */
    public void refreshData() {
        showLoading();
        ApiClient.getInstance(getContext()).getDratetecDetail(dratetecId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle. If getArguments returned null, the next line would throw a
        // NullPointerException.
        Bundle bundle = this.getArguments();
        dratetecId = bundle.getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the fragment framework attaches it. It
        // is kept in rootView so bindViews can find children later.
        rootView = inflater.inflate(R.layout.mb_e_stamp_detail_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the shared AppState.errorCount to 1 each time the fragment is detached.
        AppState.errorCount = 1;
    }

    /**
     * There are three outcomes. Success binds the data. A failure whose code is none of 4020, 4405
     * or 4400 shows the message as a toast. Those three codes show a dialog with the expiry
     * message, and its button dismisses the dialog and pops the back stack.
     */
    @Subscribe(threadMode = ThreadMode.POSTING) //Eventbus is running on same thread as the publisher of the event
    public void onMessageEvent(final DratetecDetailEvent event) {
        DebugLog.logError(tag, "DratetecDetailEvent");
        hideLoading();
        if (event.isSuccess()) {
            bindDetail(event.getEvent().getData());
        } else if (!(StatusCodeChecks.isCode4020(event.getEvent()) || StatusCodeChecks.isCode4405(event.getEvent()) || StatusCodeChecks.isCode4400(event.getEvent()))) {
            ToastUtils.show(event.getMessage());
        } else {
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
        }
        // This sits outside the if chain, so the validation message is requested after success and
        // after both failure paths.
        ApiClient.getInstance(getContext()).fetchDratetecValidationMessage(dratetecId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are rebound and the detail reloaded on every resume, with new listener objects
        // each time.
        bindViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only issues a stamp-list request through ApiClient. No field of this fragment is changed
     * here.
     */
    public void clearStampData() {
        ApiClient.getInstance(getContext()).fetchStampList();
    }

    /**
     * The argument is treated as epoch milliseconds, as java.util.Date does, and formatted in the
     * device's default time zone. For example, 0 gives 01/01/1970 in UTC.
     */
    public String formatDate(long date) {
        return DateFormat.format("dd/MM/yyyy", new Date(date)).toString();
    }

    /**
     * Replaces the content of this fragment's container, whose id getId returns, with a web view
     * titled with the redemption-link string.
     */
    public final void launchWebView(String url) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.titleText = getString(R.string.icoin_redemption_link);
        fragment.url = url;
        replaceFragment(fragment, getId());
    }

    /**
     * Builds a new four-column layout manager and adapter on each call. There are dratetecCount
     * cells, and the first iCoinCount of them are enabled; the total shows the difference. For
     * example, 10 cells with 3 coins gives 3 enabled cells and a total of 7.
     */
    public void setupStampList(int dratetecCount, String iconImage, int iCoinCount) {

        int redeemedCount = 0;

        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        ArrayList<FlagHolder> flagList = new ArrayList<>();
        // flagList is given to the adapter while still empty. The loop below fills it after the
        // adapter is already attached.
        stampAdapter = new StampGridAdapter(getContext(), flagList, iconImage, isICoin);

        stampCountList.setLayoutManager(layoutManager);
        stampCountList.setAdapter(stampAdapter);

        for (int i = 0; i < dratetecCount; i++) {
            FlagHolder holder = new FlagHolder();
            // If iCoinCount is greater than or equal to dratetecCount, every cell is enabled.
            if (i < (iCoinCount)) holder.setEnabled(true);
            flagList.add(holder);
        }
        // Asks the grid to scroll to its last cell, as counted by the adapter.
        stampCountList.scrollToPosition(stampAdapter.getItemCount() - 1);
        redeemedCount = iCoinCount;
        totalCount.setText(String.valueOf(dratetecCount - redeemedCount));
        // Posting defers fullScroll until queued layout work has run, so the scroll to the bottom
        // uses the new content height.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Every call looks up the views again, attaches new listeners and ends with refreshData, so
     * each call also sends a detail request.
     */
    public void bindViews() {

        icoinView = rootView.findViewById(R.id.view_icoin);
        scrollView = rootView.findViewById(R.id.nestedScrollView);
        // The i-coin children are searched inside icoinView, so R.id.view_icoin must exist in the
        // inflated layout before these lookups run.
        icoinTitle = icoinView.findViewById(R.id.tv_icoin_title);
        redeemButton = icoinView.findViewById(R.id.redeemButton);
        firstTargetProgress = icoinView.findViewById(R.id.firstTargetProgressWheel);
        secondTargetProgress = icoinView.findViewById(R.id.secondTargetProgressWheel);
        firstCircleImage = icoinView.findViewById(R.id.firstCircleImageView);
        secondCircleImage = icoinView.findViewById(R.id.secondCircleImageView);
        firstTargetIcon = icoinView.findViewById(R.id.firstTargetIconImageView);
        secondTargetIcon = icoinView.findViewById(R.id.secondTargetIconImageView);
        thirdCircleImage = icoinView.findViewById(R.id.thirdCircleImageView);
        firstTargetNum = icoinView.findViewById(R.id.firstTargetTextView_num);
        firstTargetNumBase = icoinView.findViewById(R.id.firstTargetTextView_num_base);
        secondTargetNum = icoinView.findViewById(R.id.secondTargetTextView_num);
        secondTargetNumBase = icoinView.findViewById(R.id.secondTargetTextView_num_base);
        firstBox = icoinView.findViewById(R.id.firstbox);
        secondBox = icoinView.findViewById(R.id.secondbox);
        icoinTextLayout = rootView.findViewById(R.id.rl_icoin_text);
        stampCountList = rootView.findViewById(R.id.rv_stamp_count);
        toolBarTitle = rootView.findViewById(R.id.tv_ToolBarTitle);
        dateText = rootView.findViewById(R.id.tv_date);
        r1Btn = rootView.findViewById(R.id.btn_right_1);
        r2Btn = rootView.findViewById(R.id.btn_right_2);
        lBtn = rootView.findViewById(R.id.btn_left);
        clickLayout = rootView.findViewById(R.id.ll_click);
        totalCount = rootView.findViewById(R.id.tv_total_count);
        titleText1 = rootView.findViewById(R.id.tv_title1);
        defaultImage = rootView.findViewById(R.id.iv_default);
        defaultText = rootView.findViewById(R.id.tv_defaultStamp);
        titleText = rootView.findViewById(R.id.tv_title);
        refreshLayout = rootView.findViewById(R.id.srl_refresh_wv);
        backgroundLayout = rootView.findViewById(R.id.llBg);
        notificationLayout = rootView.findViewById(R.id.llNotification);
        notificationText = rootView.findViewById(R.id.tvNotification);
        notificationIcon = rootView.findViewById(R.id.ivNotification);

        stampCountList = rootView.findViewById(R.id.rv_stamp_count);
        toolBarTitle = rootView.findViewById(R.id.tv_ToolBarTitle);
        titleDateText1 = rootView.findViewById(R.id.tv_title_date1);
        dateText = rootView.findViewById(R.id.tv_date);

        r1Btn = rootView.findViewById(R.id.btn_right_1);
        lBtn = rootView.findViewById(R.id.btn_left);
        clickLayout = rootView.findViewById(R.id.ll_click);
        totalCount = rootView.findViewById(R.id.tv_total_count);
        titleText1 = rootView.findViewById(R.id.tv_title1);
        defaultImage = rootView.findViewById(R.id.iv_default);
        defaultText = rootView.findViewById(R.id.tv_defaultStamp);
        titleText = rootView.findViewById(R.id.tv_title);
        refreshLayout = rootView.findViewById(R.id.srl_refresh_wv);

        inAppNotificationBg = rootView.findViewById(R.id.rl_in_app_notification_bg);

        // r1Btn shares, r2Btn starts the camera scan, lBtn goes back and clickLayout opens the
        // collection list.
        refreshLayout.setOnRefreshListener(new RefreshListener());
        r1Btn.setOnClickListener(new ShareClickListener());
        r2Btn.setOnClickListener(new RedeemListener());
        lBtn.setOnClickListener(new BackListener());
        clickLayout.setOnClickListener(new OpenCollectionListener());

        toolBarTitle.setText(getString(R.string.e_stamp_moneyback_qr_title));
        // The default image and text stay invisible until bindDetail shows them after a detail
        // arrives.
        defaultImage.setVisibility(View.INVISIBLE);
        defaultText.setVisibility(View.INVISIBLE);

        refreshData();
    }

    /**
     * Order matters here. The i-coin block runs first and sets isICoin, which the final button
     * check reads. refreshStampCount runs while iconImage still holds its earlier value, and the
     * later setupStampList call rebuilds the grid with this detail's icon and the counts from the
     * cached list.
     */
    public void bindDetail(final DratetecDetailResponse.DataBean detail) {

        // The whole i-coin block runs only while AppState.isFirstOpen is true. Otherwise isICoin
        // and the i-coin views keep their current state.
        if(AppState.isFirstOpen) {
            if (detail.isICoin()) {
                isICoin = true;

                toolBarTitle.setText(getString(R.string.icoin_detail_title));
                icoinTitle.setVisibility(View.GONE);
                icoinView.setVisibility(View.VISIBLE);
                icoinTextLayout.setVisibility(View.VISIBLE);
                r1Btn.setVisibility(View.INVISIBLE);
                r2Btn.setVisibility(View.INVISIBLE);
                defaultText.setText(getString(R.string.icoin_useable));
            }

            // This points block depends only on the i-coin object being present, not on isICoin.
            if (detail.getIcoinVO() != null) {


                // Both listeners read getIcoinVO from the captured detail when clicked, so they
                // open the URL of the detail that was bound when they were created.
                View.OnClickListener digitalPromoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickiCoinDigitalPromoEvent");
                        AnalyticsEvents.logEvent(getActivity(), "ClickiCoinDigitalPromoEvent", bundle);
                        launchWebView(detail.getIcoinVO().getDigitalUrl());
                    }
                };

                firstCircleImage.setOnClickListener(digitalPromoListener);
                firstBox.setOnClickListener(digitalPromoListener);

                View.OnClickListener homePromoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickiCoinHomePromoEvent");
                        AnalyticsEvents.logEvent(getActivity(), "ClickiCoinHomePromoEvent", bundle);
                        launchWebView(detail.getIcoinVO().getHomeUrl());
                    }
                };

                secondCircleImage.setOnClickListener(homePromoListener);
                secondBox.setOnClickListener(homePromoListener);

                dratetecIdText = detail.getId() + "";

                // The targets are shown as " / target", after the collected amounts below.
                firstTargetNumBase.setText(" / " + detail.getIcoinVO().getDigitalTarget());
                secondTargetNumBase.setText(" / " + detail.getIcoinVO().getHomeTarget());

                firstTargetNum.setText("$" + GlobalDataStore.getDigitalPoints(dratetecIdText));
                secondTargetNum.setText("$" + GlobalDataStore.getHomePoints(dratetecIdText));

                // Progress is points over target as a float. For example, 30 digital points
                // against a target of "50" gives 0.6. A target string that isn't an integer throws
                // NumberFormatException out of bindDetail.
                float firstProgress = ((float) GlobalDataStore.getDigitalPoints(dratetecIdText)) / Integer.parseInt(detail.getIcoinVO().getDigitalTarget());
                float secondProgress = ((float) GlobalDataStore.getHomePoints(dratetecIdText)) / Integer.parseInt(detail.getIcoinVO().getHomeTarget());

                // At 1 or more, the wheel is filled, its bar turns white and the icon and circle
                // switch to the reached images. Below 1, the fraction is set directly, and any
                // exception from setProgress is ignored.
                if(firstProgress >= 1){
                    firstTargetProgress.setProgress(1);
                    firstTargetProgress.setBarColor(getResources().getColor(R.color.white));
                    firstTargetIcon.setImageResource(R.drawable.ic_dollar_sign);
                    firstCircleImage.setImageResource(R.drawable.circle_blue_66dp);
                }else {
                    try {
                        firstTargetProgress.setProgress(firstProgress);
                    } catch (Exception e) {
                    }
                }
                if(secondProgress >= 1){
                    secondTargetProgress.setProgress(1);
                    secondTargetProgress.setBarColor(getResources().getColor(R.color.white));
                    secondTargetIcon.setImageResource(R.drawable.ic_dollar_sign);
                    secondCircleImage.setImageResource(R.drawable.circle_red_66dp);
                } else {
                    try {
                        secondTargetProgress.setProgress(secondProgress);
                    } catch (Exception e) {
                    }
                }

                // When both targets are reached, the third circle shows the redeem icon and the
                // redeem text changes to the ready string.
                if(firstProgress >= 1 && secondProgress >= 1) {
                    thirdCircleImage.setImageResource(R.drawable.icon_redeem);
                    redeemButton.setText(getString(R.string.icoin_redemption_ready));
                }

            }
        }

        refreshStampCount();
        try {
            // Example path: brand "B", id 5 and title "T" give
            // "my-account/dratetec/B/5|T/collection-detail". An exception here only gets printed, so
            // binding continues.
            AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + detail.getBrand() + "/" + detail.getId() + "|" + detail.getTitle() + "/collection-detail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        transferAmount1 = String.valueOf(detail.getTransferAmount1());
        transferAmount2 = String.valueOf(detail.getTransferAmount2());
        transferAmount2 = String.valueOf(detail.getTransferAmount2());
        transferAmount3 = String.valueOf(detail.getTransferAmount3());
        transferAmount4 = String.valueOf(detail.getTransferAmount4());
        transferMin = String.valueOf(detail.getTransferMin());
        transferMax = String.valueOf(detail.getTransferMax());
        availableStamps = detail.getAvailableStampOfUser();
        titleText.setText(detail.getTitle());
        title = detail.getTitle();
        brand = detail.getBrand();

        // Counts come from the cached list, not from the detail. The entry whose id equals
        // dratetecId gives stamps plus redeemed coins; for example, 7 stamps and 3 coins make 10
        // cells with 3 enabled and a total of 7. If the list is null or nothing matches, both
        // counts stay 0 and the grid is empty. If several entries match, the last one wins.
        int miCoinCollected = 0;
        int dratetecCount = 0;

        if (GlobalDataStore.getDratetecList() != null) {
            for (DrateTecListResponse.DataBean data : GlobalDataStore.getDratetecList().getData()) {
                // Integer.valueOf throws NumberFormatException if dratetecId isn't numeric, but
                // only when the cached list is not null.
                if (Integer.valueOf(dratetecId) == data.getId()) {
                    dratetecCount = data.getStampsOfUser() + data.getRedeemediCoin();
                    miCoinCollected = data.getRedeemediCoin();
                }
            }
        }
        stampsOfUser = dratetecCount;

        setupStampList(dratetecCount, detail.getIconImage(), miCoinCollected);
        iconImage = detail.getIconImage();

        // Both branches format the same issue end date; only the label string differs, and any
        // "%s" in it is removed.
        if (detail.isICoin()) {
            titleText1.setText(getString(R.string.dratetec_main_page_end_date_coin).replace("%s", ""));
            titleDateText1.setText(formatDate(detail.getIssueEndDate()));
        } else {
            titleText1.setText(getString(R.string.dratetec_main_page_end_date).replace("%s", ""));
            titleDateText1.setText(formatDate(detail.getIssueEndDate()));
        }

        // A positive remaining count shows the countdown text, and zero or less hides the date
        // text.
        if (detail.getIssueEndDateRemain() > 0) {
            logClassName("is remain bigger 1");
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(String.format(getString(R.string.e_stamp_listing_item_till_left), String.valueOf(detail.getIssueEndDateRemain())));
        } else{
            dateText.setVisibility(View.GONE);
        }

        // Brand names are compared in upper case. A null brand or brand name throws and lands in
        // the catch, which uses the TELVOVEX background. An i-coin card that doesn't match the
        // first two brands gets the fortress background.
        try {
            if (detail.getBrandVO().getStoreListBrand().toUpperCase().equals("TELVOVEX")) {
                backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_telvovex));
            } else if (detail.getBrandVO().getStoreListBrand().toUpperCase().equals("WATSONS")) {
                backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_watson));
            } else if (detail.getBrandVO().getStoreListBrand().toUpperCase().equals("FORTRESS") || detail.isICoin()) {
                backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_fortress));
            } else {
                backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_telvovex));
            }
        } catch (Exception e) {
            e.printStackTrace();
            backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_telvovex));
        }

        // On expired cards the date text becomes the expired string but keeps the visibility
        // chosen above, so it stays hidden when no days remain.
        if (detail.isIsExpired()) {
            r1Btn.setVisibility(View.GONE);
            dateText.setText(getResources().getString(R.string.dratetec_main_page_expired));
        }

        // The default image and text are revealed here, after the detail has been bound.
        defaultImage.setVisibility(View.VISIBLE);
        defaultText.setVisibility(View.VISIBLE);

        // Runs last, so it decides the final visibility of both buttons. WATSBAG_DRATETEC and i-coin
        // cards never show them.
        if (detail.getType().equalsIgnoreCase("WATSBAG_DRATETEC") || isICoin) {
            r1Btn.setVisibility(View.INVISIBLE);
            r2Btn.setVisibility(View.INVISIBLE);
        } else {
            r1Btn.setVisibility(View.VISIBLE);
            r2Btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the share activity with the values that bindDetail stored. With zero stamps it shows a
     * dialog that can't be cancelled and whose button only dismisses it.
     */
    public class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (stampsOfUser > 0) {
                Intent intent = new Intent(getContext(), MB_drateTec_Share_Activity.class);
                intent.putExtra("transferAmount1", transferAmount1);
                intent.putExtra("transferAmount2", transferAmount2);
                intent.putExtra("transferAmount3", transferAmount3);
                intent.putExtra("transferAmount4", transferAmount4);
                intent.putExtra("min", transferMin);
                intent.putExtra("max", transferMax);
                // The card id travels under the key "estampid", while the stamp count and the
                // available count travel as ints.
                intent.putExtra("estampid", dratetecId);
                intent.putExtra("stampOfUser", stampsOfUser);
                intent.putExtra("title", title);
                intent.putExtra("availableStampOfUser", availableStamps);
                getActivity().startActivity(intent);
            } else {
                final SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setCancelable(false);
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.general_oops));
                dialog.setExtraButtonLabel(getContext().getString(R.string.general_fail_popup_retry));
                dialog.setMessage(getContext().getString(R.string.e_stamp_error));
                dialog.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismissing this dialog also clears AppState.isGeneralDialogShowing.
                        AppState.isGeneralDialogShowing = false;
                    }
                });
                // Shown through getFragmentManager, whereas the detail error dialog uses
                // getHostFragmentManager.
                dialog.show(getFragmentManager(), "");
            }
        }
    }

    public class RedeemListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Passes this fragment itself to the scan helper.
            Utils.requestCameraAndScan(DratetecDetailFragment.this);
        }
    }

    public class OpenCollectionListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens DrateTecListingFragment in this fragment's container with the same "id" key
            // that onCreate reads.
            Fragment fragment = new DrateTecListingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", dratetecId);
            fragment.setArguments(bundle);
            replaceFragment(fragment, getId());
        }
    }

    public class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getHostFragmentManager().popBackStack();
        }
    }

    /**
     * Slides the banner in from the top and hides it three seconds later. Each call posts its own
     * hide, so if it is shown twice within three seconds, the first timer hides it.
     */
    public void showValidationMessage(String message) {
        notificationText.setText(message);
        Animation slide_down = AnimationUtils.loadAnimation(getContext(),
                R.anim.enter_from_top);
        notificationLayout.setAnimation(slide_down);
        notificationLayout.setVisibility(View.VISIBLE);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notificationLayout.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Reads the counts from GlobalDataStore strings. "-" means no data: both counts stay 0,
     * stampsOfUser is unchanged and the grid is rebuilt empty. Otherwise, stamps "4" and coins "2"
     * give 6 cells, 2 enabled and a total of 4. Strings that aren't integers throw
     * NumberFormatException.
     */
    public void refreshStampCount() {
        int dratetecCount = 0;
        int miCoinCount = 0;
        if (!GlobalDataStore.getDratetecStamps(dratetecId).equals("-")) {
            miCoinCount = Integer.valueOf(GlobalDataStore.getRedeemedCoins(dratetecId));
            dratetecCount = Integer.valueOf(GlobalDataStore.getDratetecStamps(dratetecId)) + miCoinCount;
            stampsOfUser = dratetecCount;
        }
        setupStampList(dratetecCount, iconImage, miCoinCount);
    }

    /**
     * On success with a null data payload nothing is shown. A failure shows the event message as a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.POSTING) //Eventbus is running on same thread as the publisher of the event
    public void onMessageEvent(final DratetecGetValidationMessageEvent event) {
        if (event.isSuccess()) {
            if(event.getEvent().getData() != null) {
                showValidationMessage(event.getEvent().getData().getContent());
            }
        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    /**
     * Stops the swipe spinner in both cases. On failure, the in-app notification background
     * appears; a tap hides it and requests the stamp list again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING) //Eventbus is running on same thread as the publisher of the event
    public void onMessageEvent(UpdateDratetecCountEvent event) {
        refreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            refreshStampCount();
        } else {
            inAppNotificationBg.setVisibility(View.VISIBLE);
            inAppNotificationBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inAppNotificationBg.setVisibility(View.GONE);
                    clearStampData();
                }
            });
        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Casts the host to MB_drateTec_activity. Its cached detail is cleared only after it has
            // loaded; then the stamp data is cleared and the views are rebound, which reloads the
            // detail.
            if (((MB_drateTec_activity) getActivity()).loaded) {
                ((MB_drateTec_activity) getActivity()).setDratetecDetail(null);
            }
            clearStampData();
            bindViews();
        }
    }

}
