/*
 * E-coupon landing screen: inflates its layout, binds the container and loading overlay with
 * ButterKnife, and places EcouponLandingFragment in the container on first creation.
 */
package com.telvovex.moneyback.activity.EcouponLanding;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.eCouponLandingFragment.EcouponLandingFragment;

import app.core.BaseActivity;

/**
 * The e-coupon landing page (EcouponLandingFragment in fragmentEcoupon).
 */
public class EcouponLandingActivity extends BaseActivity {

    @BindView(R.id.fragmentEcoupon)
    public FrameLayout fragmentEcoupon;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecoupon_landing);
        // Must follow setContentView, since binding looks up the annotated ids in the inflated
        // layout; before it both fields are still null.
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            replaceFragment(new EcouponLandingFragment(), R.id.fragmentEcoupon);
        }
    }
}
