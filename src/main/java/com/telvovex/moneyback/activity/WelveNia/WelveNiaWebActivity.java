/*
 * Opens the "url" extra in a WebView after appending "&mbid=" and the value from Utils.getMbid.
 * Because the joiner is '&', the incoming url is expected to carry a query string already.
 */
package com.telvovex.moneyback.activity.WelveNia;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.util2.DebugLog;
import app.util2.Utils;
import app.core.BaseActivity;

public class WelveNiaWebActivity extends BaseActivity {

    @BindView(R.id.wvDesc)
    public WebView wvDesc;

    public final String tag = getClass().getSimpleName();
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_receipt_web);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            url = extras.getString("url");

        DebugLog.logError(tag, "url: " + url);

        wvDesc.loadUrl(url + "&mbid=" + Utils.getMbid());
    }

}
