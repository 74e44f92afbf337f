/*
 * Shows the activity_normal layout and, when BaseActivity's showLoading hook is called, logs the
 * call and makes llLoading visible. loadingLayout is set in onCreate, so showLoading must not run
 * before onCreate.
 */
package com.telvovex.moneyback.activity.Frient3Party;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.asw.moneyback.R;

import app.core.BaseActivity;
import app.util2.DebugLog;

public class NormalActivity extends BaseActivity {
    public LinearLayout loadingLayout;

    @Override
    public void showLoading() {
        DebugLog.logError("NormalActivity", "showLoading");
        loadingLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal);
        loadingLayout = findViewById(R.id.llLoading);
    }
}
