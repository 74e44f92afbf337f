/*
 * Camera card scan screen that hosts MoneyBackCardScanFragment and, when a scanned-barcode event
 * is posted, hands the code back to its caller and closes.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanFragment;
import com.telvovex.moneyback.updateEvent.ScanQRCodeFragmentScannedBarcodeEvent;

import app.core.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The camera scanner without the album choice: like MoneyBackCardScanWithAlbumActivity it returns
 * the scanned code under result code 1001 in "BARCODE".
 */
public class MoneyBackCardScanActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttime_activity_layout);
        if (savedInstanceState == null) {
            replaceFragment(new MoneyBackCardScanFragment(), R.id.rlFragmentContainer);
        }
    }

    /**
     * POSTING runs this on the thread that posted the event, so the result is set and the activity
     * finishes right there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ScanQRCodeFragmentScannedBarcodeEvent event) {
        Intent intent = new Intent();
        intent.putExtra("BARCODE", event.getBarcode());
        // The result code is 1001 rather than RESULT_OK, so the caller has to compare against 1001
        // to read BARCODE.
        setResult(1001, intent);
        finish();
    }
}
