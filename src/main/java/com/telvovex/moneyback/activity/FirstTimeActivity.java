package com.telvovex.moneyback.activity;

import android.os.Bundle;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.firstTimeEnterApp.TandCFragment;

import app.core.BaseActivity;

/**
 * First launch: hosts the terms screen in rlFragmentContainer. TandCFragment pushes the terms
 * detail and TutorialFragment there, and the tutorial opens MainActivity.
 */
public class FirstTimeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttime_activity_layout);
        if (savedInstanceState == null) {
            replaceFragment(new TandCFragment(), R.id.rlFragmentContainer);
        }
    }
}
