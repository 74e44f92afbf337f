/*
 * Handles a scanned code. Each ScanQRCodeFragmentScannedBarcodeEvent is turned into a URL, and its
 * "P" query parameter is taken as the id. For a logged-in user the id is sent through ApiClient
 * while a progress dialog shows. The result arrives as a DratetecAddEvent, which closes the dialog
 * and then either finishes with result code 1001 and a "stampId" extra or shows an alert. A
 * logged-out user is sent to login and the id is kept as a pending deep link, which onResume
 * replays. Each resume also installs a fresh scanner fragment.
 */
package com.telvovex.moneyback.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanFragment;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecAddEvent;
import com.telvovex.moneyback.updateEvent.ScanQRCodeFragmentScannedBarcodeEvent;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.DeepLinkHandler;
import app.banner.UserProfileUtils;
import app.dialog.GeneralAlert;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DratetecScanActivity extends BaseActivity {
    public MoneyBackCardScanFragment scanFragment;
    public ProgressDialog progressDialog;
    /**
     * Alert button used after a failed add; it closes the screen without setting a result.
     */
    public GeneralAlert.ButtonListener finishClickListener = new GeneralAlert.ButtonListener() {

        @Override
        public void onClick2(View v) {
            finish();
        }
    };
    public GeneralAlert.ButtonListener retryClickListener = new GeneralAlert.ButtonListener() {

        @Override
        public void onClick2(View v) {
            // Re-attach the scanner fragment so scanning starts again
            getSupportFragmentManager().beginTransaction().detach(scanFragment).attach(scanFragment).commit();
        }
    };

    /**
     * Does nothing when logged out. Otherwise the progress dialog stored here is the one the
     * add-event handler dismisses later.
     */
    public void addDratetec(String addDratetecId) {
        if (UserProfileUtils.isLoggedIn()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading");
            progressDialog.show();
            ApiClient.getInstance(this).addDratetec(addDratetecId);
        }
    }

    public void showAlertDialog(String message, String btnName, GeneralAlert.ButtonListener listener) {
        GeneralAlert alert = new GeneralAlert(this);
        alert.setContent(message);
        alert.setFirstButton(btnName, listener);
        alert.show();
    }

    @Override public void onBackPressed() {
        // When only the scanner fragment is left, back closes the activity instead of popping it
        // and leaving an empty container.
        if (this.getSupportFragmentManager().getFragments().size() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttime_activity_layout);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ScanQRCodeFragmentScannedBarcodeEvent event) {
        logDebug("scan value : " + event.getBarcode());
        String url = event.getBarcode();
        if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "www." + url;
        }
        if (!url.startsWith("http://") || !url.startsWith("https://")) {
            url = "https://" + url;
        }

        Uri uri = Uri.parse(url);
        logDebug("scan value parse : " + event.getBarcode());
        // The id is the value of "P". It is null when the parameter is absent, and the empty check
        // below treats that as an invalid code.
        String addDratetecId = uri.getQueryParameter("P");
        logDebug("scan value parse addDratetecId : " + addDratetecId);
        if (UserProfileUtils.isLoggedIn()) {
            if (!TextUtils.isEmpty(addDratetecId)) {
                addDratetec(addDratetecId);
            } else {
                showAlertDialog(getString(R.string.dratetec_alert_invalid_dratetec_code), getString(R.string.general_fail_retry_again), retryClickListener);
            }
        } else {
            UserProfileUtils.requireLogin(this);
            // Stored so that onResume can replay the add through DeepLinkHandler after login. The
            // id may be null here.
            DeepLinkHandler.setDeepLink(new Pair<String, Object>("dratetec_add", addDratetecId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new fragment is created on every resume, so returning from login or another screen
        // restarts scanning with the e-stamp title and message.
        scanFragment = new MoneyBackCardScanFragment();
        scanFragment.scanTitle = getString(R.string.e_stamp_scanner_title);
        scanFragment.scanMessage = getString(R.string.e_stamp_scanner_content);
        replaceFragment(scanFragment, R.id.rlFragmentContainer);
        if (DeepLinkHandler.hasDeepLink()) {
            DeepLinkHandler.handlePendingDeepLink(this);
            DeepLinkHandler.clearDeepLink();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecAddEvent event) {
        // Null when addDratetec never ran, for example when the user was logged out.
        if (progressDialog != null) progressDialog.dismiss();
        if (event.isSuccess()) {
            Intent intent = new Intent();
            // Built by string concatenation, so the id is passed as text whatever its type.
            intent.putExtra("stampId", "" + event.getEvent().getData().getDratetecId());
            // Callers read result code 1001 together with the "stampId" extra.
            setResult(1001, intent);
            finish();
        } else {
            showAlertDialog(event.getMessage(), getString(R.string.general_dismiss),
                    finishClickListener);
        }

    }
}
