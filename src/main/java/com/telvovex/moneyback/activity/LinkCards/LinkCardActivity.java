/*
 * Hosts a LinkCardsFragment in flLinkCardParent and passes on the optional "actionType" string
 * from the launching intent's extras. onCreate reads the extra before showInitialFragment runs.
 * The fragment gets an arguments bundle only when that extra was present.
 */
package com.telvovex.moneyback.activity.LinkCards;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;

import app.core.BaseActivity;
import app.linkcard.LinkCardsFragment;

public class LinkCardActivity extends BaseActivity {
    public String actionType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null ){
            actionType = bundle.getString("actionType");
        }


        setContentView(R.layout.activity_link_card);
        showInitialFragment();

    }
    public final void showInitialFragment() {
        Fragment fragment =  new LinkCardsFragment();
        if(actionType != null ) {
            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionType);
            fragment.setArguments(bundle);
        }
        replaceFragment(fragment, R.id.flLinkCardParent);
    }

}
