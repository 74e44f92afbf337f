/*
 * Hosts the simplified-mode screens. On creation it sets the layout and logs a
 * SwitchSimplifiedVersionEvent labelled qr-code. On each resume it shows SimplifiedIntroFragment
 * in the container if the container is still empty.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

public class SimplifiedSplashQRActivity extends BaseActivity {

    public final String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplified);
        ButterKnife.bind(this);

        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "SwitchSimplifiedVersionEvent");
        bundle.putString("eventLabel", "qr-code");
        bundle.putString("page", "qr-code");
        AnalyticsEvents.logEvent(this, "SwitchSimplifiedVersionEvent", bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");


        // The empty-container check stops repeated resumes, and recreation that restores the
        // fragment, from stacking a second intro screen on top.
        if (getSupportFragmentManager().findFragmentById(R.id.flEelderlyModeContainer) == null) {
            showFragment(new SimplifiedIntroFragment(), R.id.flEelderlyModeContainer);
        }
    }
}
