package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.os.Bundle;

import com.asw.moneyback.R;

import app.core.BaseActivity;

/**
 * Opened from the member card while the simplified version is on: the way back to the normal
 * version (SimplifiedModeChangeFragment), as SimplifiedSplashQRActivity is the way into it.
 */
public class ExperienceSplashQRActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplified);
        if (savedInstanceState == null) {
            replaceFragment(new SimplifiedModeChangeFragment(), R.id.flEelderlyModeContainer);
        }
    }
}
