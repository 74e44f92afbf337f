package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.citibank.MB_PointConversionCitiBank_Webview_Fragment;

import app.core.BaseActivity;

/**
 * The Citibank point conversion page, opened by BaseActivity once no Citibank maintenance window
 * is running; it closes when the page pops itself.
 */
public class CitiBankActivity extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            replaceFragmentWithBackStack(new MB_PointConversionCitiBank_Webview_Fragment(), R.id.rlFragmentContainer);
        }
        // The page leaves by popping itself (a finished conversion, a message that sends the member
        // back), and this screen closes with it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
    }
}
