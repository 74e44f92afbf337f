package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.updateEvent.GoToSimplifiedPageEvent;

import app.core.BaseActivity;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home of the simplified mode: SimplifiedLandingFragment in flEelderlyModeContainer, whose quick
 * links open the simplified screens in the same container.
 */
public class SimplifiedActivity extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplified);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            replaceFragment(new SimplifiedLandingFragment(), R.id.flEelderlyModeContainer);
        }
    }

    /**
     * A banner or link for a simplified member opens the simplified screen that its target names,
     * as the home's quick link with that key does.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GoToSimplifiedPageEvent event) {
        Fragment page = SimplifiedLandingFragment.page(event.target);
        if (page != null) {
            replaceFragmentWithBackStack(page, R.id.flEelderlyModeContainer);
        }
    }

    /**
     * As in MainActivity: the stored login is cleared and the login screen opens.
     */
    public void openSimplifiedLogin() {
        Utils.clearUserData(this);
        startActivity(new Intent(this, SimplifiedLoginActivity.class));
    }
}
