package com.telvovex.moneyback.activity.MGM;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.asw.moneyback.R;

import app.core.BaseActivity;
import com.telvovex.moneyback.fragment.myAccount.InviationMgmFragment;

public class MB_MGM_activity extends BaseActivity {
    public LinearLayout loadingLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MB_MGM_activity.this.getClass().getSimpleName();
        // The layout must be set before llLoading is looked up and before the first page is placed
        // into fl_mgm_container.
        setContentView(R.layout.mb_mgm_activity);
        loadingLayout = findViewById(R.id.llLoading);
        // The invitation page (the member's code, the campaign, then the share page) is the fullest
        // of the two first pages that lead to the share page; MgmPage1Fragment shows only a button.
        replaceFragment(new InviationMgmFragment(), R.id.fl_mgm_container);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
