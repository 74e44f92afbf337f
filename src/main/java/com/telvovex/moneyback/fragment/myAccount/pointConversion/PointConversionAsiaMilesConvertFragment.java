/*
 * Lets the member pick how many points to convert to Asia Miles, in steps of the minimum point
 * amount, and passes the choice to a confirmation screen. The caller must set initResponse before
 * the view is created, because updateView reads it at once; webResponse and detailDesc are also
 * expected to be set. Each resume fetches the daily limit. A successful reply caps that limit by
 * the point balance and builds the list of selectable amounts, which is offered through an
 * AlertDialog list and a CustomSpinner. The chosen amount is held in selectedPoints and copied
 * into AppState.asiaMilesSelectedPoints, so a new instance of this screen can restore it. btn_next
 * checks it against the outstanding daily limit before moving on.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.DailyLimitResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.AsiaMilesWebResponse;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointConversionAsiaMilesConvertFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.txtDailyLimit)
    public TextView txtDailyLimit;
    @BindView(R.id.csSelectPts)
    public CustomSpinner csSelectPts;
    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;
    @BindView(R.id.test)
    public Button test;
    @BindView(R.id.tvDesc)
    public WebView tvDesc;

    /**
     * Built only when at least one amount is selectable, so it stays null when the capped limit is
     * below minPoint.
     */
    public AlertDialog.Builder dialogBuilder;

    public AsiaMilesWebResponse webResponse;
    public asiaMilesinitResponse initResponse;

    /**
     * -1 means nothing has been chosen yet, and btn_next refuses to continue in that state.
     */
    public long selectedPoints = -1L;
    public long defaultPoints = -1L;
    /**
     * Number of minPoint steps that fit in the capped daily limit; it bounds which spinner
     * positions map to an amount.
     */
    public int selectablePointCount = 0;
    /**
     * Remaining limit for today, taken from the daily-limit reply. It is 0 until that reply
     * arrives, which btn_next treats as no room left.
     */
    public int outstandingDailyLimit = 0;
    /**
     * Replaced in updateView by the minimum from the init response; every selectable amount is a
     * multiple of it.
     */
    public int minPoint = 400;
    public String detailDesc = "";
    /**
     * Loaded from the stored user profile and used to cap the selectable range in
     * onSuccessfulGetDailyLimit.
     */
    public long pointBalance;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Clearing the shared selection means the next visit starts with no amount chosen, instead
        // of updateView restoring this one.
        AppState.asiaMilesSelectedPoints = 0;
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_next)
    public void btn_next() {
        hideKeyboard();

        // Nothing has been picked from the list or the spinner yet.
        if (selectedPoints == -1) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_1_title));
            dialog.setMessage(getString(R.string.point_conversion_esso_convert_page_fail_3_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(getHostFragmentManager(), "");
            return;
        }

        // Example: selectedPoints 1200 with outstandingDailyLimit 800 fails. A zero outstanding
        // limit, including before the daily-limit reply arrives, fails for any amount.
        if (selectedPoints > outstandingDailyLimit || outstandingDailyLimit == 0) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_1_title));
            dialog.setMessage(getString(R.string.point_conversion_asia_miles_fail_1_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(getHostFragmentManager(), "");

            return;
        }

        // The confirm screen gets the amount as a string, plus the init and web responses and the
        // description, all taken from this fragment's state.
        PointConversionAsiaMilesConvertConfirmFragment f = new PointConversionAsiaMilesConvertConfirmFragment();
        f.cardNumber = AppState.getUserProfile().getAsiaMileCardNo();
        f.convertAmount = "" + selectedPoints;
        f.initResponse = initResponse;
        f.webResponse = webResponse;
        f.memo = detailDesc;

        showFragment(f);
    }

    @Override
    public void onBackPressed() {
        btn_back();
    }

    public PointConversionAsiaMilesConvertFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/asia-miles/select-amount");

        View v = inflater.inflate(R.layout.fragment_point_conversion_asia_miles_convert, container, false);
        ButterKnife.bind(this, v);

        // Needs initResponse to be set already. It also restores any amount kept in AppState from
        // an earlier visit.
        updateView();

        return v;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        // Only spinner events tagged MBPT, the tag passed to setupSpinner below, belong to this
        // list.
        if (event.getReqCode().equals("MBPT")) {
            // Maps spinner position i to the (i+1)th multiple of minPoint; for example, position 2
            // with minPoint 400 gives 1200. Positions outside 0 to selectablePointCount-1 leave
            // selectedPoints unchanged. Unlike the dialog list, this path does not update
            // AppState.asiaMilesSelectedPoints.
            for (int i = 0; i < selectablePointCount; i++) {
                if (event.getPosition() == i) {
                    selectedPoints = (i + 1) * minPoint;
                }
            }

            logClassName("selected point : " + selectedPoints);
        }
    }

    // Camera permission result: opens the card scanner when granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result for request code 1002 is handled here; other codes are ignored.
        if (requestCode == 1002) {
            Map<String, Integer> perms = new HashMap<>();
            // The camera entry starts at 0, the value of PERMISSION_GRANTED, so the check below
            // passes if the result has no camera entry.
            perms.put("android.permission.CAMERA", 0);
            // An empty result array, as when the request is interrupted, does nothing.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.CAMERA").intValue() == 0) {
                    // Opens the card scanner with request code 1001.
                    startActivityForResult(new Intent(getActivity(), MoneyBackCardScanActivity.class), 1001);
                } else {
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading indicator is hidden in the DailyLimitResponseEvent handler, on success or
        // failure. Fetching again on every resume keeps the list in line with the current limit.
        showLoading();
        ApiClient.getInstance(getContext()).fetchDailyLimit();
    }

    @OnClick(R.id.csSelectPts)
    public void txtStrClick() {
        dialogBuilder.show();
    }

    public void updateView() {
        // The minimum step is read first because the daily-limit handler divides by it.
        minPoint = initResponse.getData().getAmMinPoint();

        // The spinner stays hidden. The visible selector is the test button, which opens
        // dialogBuilder.
        csSelectPts.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_asia_miles_main_page_asia_miles_title);

        // The point balance comes from the profile cached in Hawk under ENTIRE_USER_PROFILE. If it
        // is absent, pointBalance stays 0, which caps a non-zero daily limit to zero selectable
        // amounts.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfile", "entireUserProfile:" + (null != entireUserProfile));
        if (null != entireUserProfile) {
            pointBalance = entireUserProfile.getMoneyBackBalance().getPointBalance();
            txtCurrentPts.setText(formatInteger("" + pointBalance) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
        }

        tvDesc.loadData(detailDesc, "text/html", Utils.encoding);

        // A non-zero AppState value is an amount chosen in an earlier instance of this screen; it
        // becomes the current selection and the button text.
        if (AppState.asiaMilesSelectedPoints != 0) {
            selectedPoints = AppState.asiaMilesSelectedPoints;
            test.setText(String.valueOf(AppState.asiaMilesSelectedPoints));
        }

        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogBuilder is null until the daily-limit reply has produced at least one
                // amount, so taps before that do nothing.
                if (null != dialogBuilder) {
                    dialogBuilder.show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DailyLimitResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {
            onSuccessfulGetDailyLimit(event);
        } else {
            // On failure the member can retry, which fetches again with the loading indicator, or
            // cancel. Cancel leaves through btn_back and so also clears the saved selection.
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(2);
            dialog.setConfirmTextAlt(getString(R.string.general_fail_popup_retry));
            dialog.setCancelText(getString(R.string.general_cancel));
            dialog.setMessage(getString(R.string.siebel_common_error));
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    ApiClient.getInstance(getContext()).fetchDailyLimit();
                }
            });

            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    btn_back();
                }
            });

            dialog.show(getHostFragmentManager(), "");
        }
    }

    void onSuccessfulGetDailyLimit(DailyLimitResponseEvent event) {
        // The label shows the init response's wording followed by outstanding / daily limit, e.g.
        // 2000 / 5000, then the points word.
        txtDailyLimit.setText(initResponse.getData().getDetailLimitWordings() + " " + event.getResponse().getData().getOutStandingDailyLimit() + " / " + event.getResponse().getData().getDailyLimit() + " " + getString(R.string.point_conversion_esso_confirm_page_point));

        int dailyLimit = event.getResponse().getData().getDailyLimit();
        outstandingDailyLimit = event.getResponse().getData().getOutStandingDailyLimit();

        // Caps the limit at the balance: with a limit of 5000 and a balance of 3000, dailyLimit
        // becomes 3000.
        if (pointBalance < dailyLimit) {
            dailyLimit = (int) pointBalance;
        }

        // Integer division drops the remainder, so 3000 / 400 gives 7 steps.
        selectablePointCount = dailyLimit / minPoint;

        int count = dailyLimit / minPoint;

        final String[] items = new String[count];
        int total = 0;

        // Builds running totals, e.g. 400, 800, ..., 2800 for 7 steps. A zero limit leaves an
        // empty array.
        if (dailyLimit != 0) {
            for (int i = 0; i < dailyLimit / minPoint; i++) {
                total += minPoint;
                items[i] = "" + total;
            }
        }

        if (count > 0) {
            dialogBuilder = new AlertDialog.Builder(getContext());

            // A pick from the dialog updates the button text, selectedPoints and the shared
            // AppState copy together.
            dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    test.setText(items[which]);
                    selectedPoints = Long.valueOf(items[which]);
                    AppState.asiaMilesSelectedPoints = selectedPoints;
                }
            });

            dialogBuilder.setNegativeButton(getContext().getString(R.string.general_cancel), null);

        }


        // When an amount is already chosen, the spinner is preselected at the entry whose text,
        // with commas removed, equals it. For example, 1200 matches index 2. If no entry matches,
        // no position is set.
        if (selectedPoints > -1) {
            csSelectPts.setupSpinner("MBPT", items);
            for (int i = 0; i < count; i++) {
                if (("" + selectedPoints).equals(items[i].replace(",", ""))) {
                    csSelectPts.setSelection(i);
                }
            }
        } else {
            // With nothing chosen, both selectors show the prompt hint instead.
            test.setHint(getString(R.string.point_conversion_asia_miles_convert_page_select_convert_pt));
            csSelectPts.setDefaultHint(getString(R.string.point_conversion_asia_miles_convert_page_select_convert_pt));
            csSelectPts.setupSpinner("MBPT", items);
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        // Status codes from 1000 to 1999 count as success; only then are the profile saved and the
        // balance label refreshed.
        if (event.isSuccess()) {
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);

                DebugLog.logError("robin", "processLoginLog 14,vip:" + AppState.isVip);

                // Reads the profile again from Hawk under the same key as updateView to refresh
                // pointBalance and its label. The selectable list is not rebuilt here.
                EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                if (entireUserProfile != null) {
                    pointBalance = entireUserProfile.getMoneyBackBalance().getPointBalance();
                    txtCurrentPts.setText(formatInteger("" + pointBalance) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
                }
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
