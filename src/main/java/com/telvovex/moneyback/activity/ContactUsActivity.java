package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.others.ContactUsMainFragment;

import app.core.BaseActivity;

/**
 * Contact us: the business units' numbers (ContactUsMainFragment), whose enquiry form opens in the
 * same container.
 */
public class ContactUsActivity extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            replaceFragment(new ContactUsMainFragment(), R.id.rlFragmentContainer);
        }
    }
}
