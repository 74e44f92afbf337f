/*
 * Shows a web page in a GeneralWebView, using the URL, encryptMbid and type taken from the
 * launching intent's extras. onCreate only reads those extras and, for type "URLENCRYPT_TICKET",
 * hides the top bar and shows the loading overlay. The page is loaded later, from onResume through
 * loadWebPage. For the ticket type hasLoaded limits loading to once per activity instance, and any
 * other type reloads on every resume. Back navigation steps through the web history before it
 * closes the activity.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralWebView;

import app.util2.Utils;
import app.core.BaseActivity;

public class PostWebViewActivity extends BaseActivity {

    /**
     * Passed to the web view before each load, and defaults to the literal string "null" when the
     * extra is missing.
     */
    public String encryptMbid;
    public String url;
    public String type;

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.imgInToolBarLogo)
    public ImageView imgInToolBarLogo;
    @BindView(R.id.btn_right)
    public Button btnRight;
    @BindView(R.id.inside_toolbar)
    public Toolbar insideToolbar;
    @BindView(R.id.webView)
    public GeneralWebView webView;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    /**
     * Only read for the ticket type, where onResume sets it just before the first load.
     */
    public boolean hasLoaded = false;
    @BindView(R.id.ll_top_bar)
    public LinearLayout tbTop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_webview);
        ButterKnife.bind(this);
        // Without extras, all three fields stay null, and onResume then takes the non-ticket path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            encryptMbid = bundle.getString("encryptMbid", "null");
            url = bundle.getString("url");
            type = bundle.getString("type", "");
            // Calling equals on the literal keeps the check null-safe whatever type holds.
            if ("URLENCRYPT_TICKET".equals(type)) {
                tbTop.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadWebPage() {
        // The mbid and a fresh client are set on each call, before the URL is loaded.
        webView.setEncryptMbid(encryptMbid);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logDebug("shouldOverrideUrlLoading old = " + url);
                if (url.contains("https://www.rewards.example/concert201911/tnc") ||
                url.contains("http://test.rewards.example/concert201911/tnc")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    return Utils.handleUrlIntent(PostWebViewActivity.this, url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                logDebug("shouldOverrideUrlLoading = " + request.getUrl());
                // The framework's default for this overload forwards the URL string to the
                // overload above, so both paths reach the same check.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                logDebug("post webview  = "+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                logDebug("post webview Finished = " + url);
                // Hides the overlay after every finished page, whether or not onCreate had shown
                // it.
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                logDebug("post webview Resource = " + url);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's own history first, and only leaves the activity when
        // there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The toolbar back button behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, type "" reloads the page on every resume, while "URLENCRYPT_TICKET" loads
        // it only on the first resume.
        if (!"URLENCRYPT_TICKET".equals(type)) {
            loadWebPage();
        }else if(!hasLoaded){
            hasLoaded = true;
            loadWebPage();
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logDebug("PostWebViewActivity onNew intent");
    }
}
