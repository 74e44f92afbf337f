package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.citibank.MB_PointConversionCitiBank_Webview_Fragment;

import app.core.BaseActivity;

/**
 * The Citibank point conversion page, opened by BaseActivity once no Citibank maintenance window
 * is running.
 */
public class CitiBankActivity extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            replaceFragment(new MB_PointConversionCitiBank_Webview_Fragment(), R.id.rlFragmentContainer);
        }
    }
}
