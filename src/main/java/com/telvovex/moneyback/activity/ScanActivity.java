package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.asw.moneyback.R;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.util2.AppState;

/**
 * Starts a ZXing scan as soon as it is created and stores any scanned value in
 * AppState.pendingScanResult.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result means the request was not a scan, and AppState.pendingScanResult is left
        // unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null){
            if(result.getContents() != null){
                AppState.pendingScanResult = result.getContents();
            }
        }

        // Finishes on every result, cancellation included.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        // instantiate ZXing integration class
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);

        // start scanning
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        scanIntegrator.setPrompt("Scan a barcode");
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setBarcodeImageEnabled(true);
        scanIntegrator.initiateScan();
    }
}
