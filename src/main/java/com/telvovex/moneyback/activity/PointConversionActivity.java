package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionMainFragment;

import app.core.BaseActivity;

/**
 * Point conversion menu. With the "goToCitiPointConversion" extra (a Citibank link or push) it
 * checks Citibank access at once; BaseActivity then opens CitiBankActivity or tells of the
 * maintenance window.
 */
public class PointConversionActivity extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            replaceFragment(new PointConversionMainFragment(), R.id.rlFragmentContainer);
            if (getIntent().getBooleanExtra("goToCitiPointConversion", false)) {
                showLoading();
                checkCitibankAccess();
            }
        }
    }
}
