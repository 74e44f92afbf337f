/*
 * Hosts the e-stamp share screen. onCreate copies the launching intent's extras into public
 * fields, inflates the layout and puts a DrateTecShareFragment2 into fl_share_container with the
 * user's stamp count and dratetec id. Back presses are gated by AppState.isShareRequestInProgress
 * and by the llLoading view, and either close the activity or pop one fragment.
 * openSimplifiedLogin clears stored user data, opens SimplifiedLoginActivity and posts an event
 * asking the main pager to select page 0.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.BaseActivity;
import app.dratetec.listing.DrateTecShareFragment2;
import app.util2.AppState;
import app.util2.Utils;

/**
 * Hosts the e-stamp share flow. Extras read in onCreate fill the public fields, and
 * DrateTecShareFragment2 is always the first fragment.
 */
public class MB_drateTec_Share_Activity extends BaseActivity {

    /**
     * The four transfer amounts, min and max are kept as strings exactly as passed in the extras;
     * each is null when its extra is absent or the intent has no extras.
     */
    public String transferAmount1;
    public String transferAmount2;
    public String transferAmount3;
    public String transferAmount4;
    /**
     * Both are read with Bundle.getInt, so a missing extra leaves 0; only stampOfUser is handed on
     * to the share fragment.
     */
    public int stampOfUser, availableStampOfUser;
    public String min;
    public String max;
    /**
     * Filled from the extra keyed "estampid", not from a key named after the field.
     */
    public String dratetecId;
    public String title;
    public String bu;
    public String id;

    /**
     * Bound in onCreate; while it is visible, back presses on fragments above the share fragment
     * are ignored.
     */
    public LinearLayout llLoading;

    @Override
    public void openSimplifiedLogin() {
        // The premium flag is set before user data is cleared and the login screen is opened; this
        // activity itself is not finished here.
        AppState.setPremiumMember(true);
        Utils.clearUserData(this);
        Intent intent = new Intent(this, SimplifiedLoginActivity.class);
        startActivity(intent);
        // Position 0 tells subscribers on the application event bus to move the main pager back to
        // its first page.
        MainActivityViewPagerAdapterSetSelectedPageEvent e=new MainActivityViewPagerAdapterSetSelectedPageEvent();
        e.setPosition(0);
        MyApplication.getInstance().eventBus.post(e);

    }
    @Override
    public void onBackPressed() {
        // While a share request is in progress, back is ignored entirely.
        if(AppState.isShareRequestInProgress){
            return;
        }
        // The last entry of getFragments is taken as the fragment currently shown; with no
        // fragments, back does nothing.
        if(getSupportFragmentManager().getFragments()!=null
                &&getSupportFragmentManager().getFragments().size()>0){
            Fragment currentFrag = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            if (currentFrag instanceof DrateTecShareFragment2) {
                // Back from the share fragment closes the whole activity rather than popping the
                // fragment off the stack.
                finish();
            } else if(llLoading.getVisibility() !=View.VISIBLE){
                getSupportFragmentManager().popBackStack();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras every field keeps its default (null strings, zero counts) and the share
        // fragment is still created.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            transferAmount1 = bundle.getString("transferAmount1");
            transferAmount2 = bundle.getString("transferAmount2");
            transferAmount3 = bundle.getString("transferAmount3");
            transferAmount4 = bundle.getString("transferAmount4");
            min = bundle.getString("min");
            max = bundle.getString("max");
            dratetecId = bundle.getString("estampid");
            stampOfUser = bundle.getInt("stampOfUser");
            availableStampOfUser = bundle.getInt("availableStampOfUser");
            title = bundle.getString("title");
            bu = bundle.getString("bu");
            id = bundle.getString("id");
        }

        // The layout must be set before llLoading is looked up and before the fragment is placed
        // in fl_share_container.
        setContentView(R.layout.mb_e_stamp_share_activity);
        llLoading =  findViewById(R.id.llLoading);
        DrateTecShareFragment2 drateTecShareFragment2 = new DrateTecShareFragment2();
        // Only the stamp count and dratetec id reach the fragment. The other extras stay on the
        // activity.
        drateTecShareFragment2.stampAmount = stampOfUser;
        drateTecShareFragment2.dratetecId = dratetecId;
        replaceFragment(drateTecShareFragment2,R.id.fl_share_container);
    }
}
