/*
 * Offer search screen: hosts EarnAndRedeemOfferSearchFragment in the shared fragment host layout
 * and exposes its loading overlay.
 */
package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.offerRedesign.EarnAndRedeemOfferSearchFragment;

import app.core.BaseActivity;

/**
 * Offer search, opened from the home and offer tabs.
 */
public class EarnAndRedeemOfferSearch extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        llLoading = findViewById(R.id.llLoading);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(new EarnAndRedeemOfferSearchFragment(), R.id.rlFragmentContainer);
        }
    }
}
