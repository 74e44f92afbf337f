/*
 * Shows a web page or inline HTML handed over in the launching intent, with a toolbar title, a
 * loading overlay and a share button. onCreate reads the TITLE, CONTENT, URL and TYPE extras,
 * configures the WebView and installs a client. That client's onPageStarted shows the overlay, and
 * its onPageFinished hides the overlay and calls readJsParams. readJsParams pulls "key=value"
 * pairs out of the loaded page and uses them to overwrite the title, toggle the share button and
 * set shareUrl, which btn_share later shares. The back key and the toolbar back button both walk
 * the WebView history before closing the activity.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

import app.util2.DeepLinkHandler;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseActivity;
import app.dialog.GeneralAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.wv_content)
    public WebView wv_content;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    /**
     * No-op handler; giving the loading overlay a click listener makes it clickable, so taps on it
     * while it is visible are consumed instead of reaching the views beneath.
     */
    @OnClick
    public void llLoading(){}
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.img_share)
    public ImageView btn_share;

    public String title;
    public String content;
    public String url;
    public String type;


    /**
     * Id of the page element that readJsParams reads; the three keys below are the names matched
     * against each parsed pair, and any other key is ignored.
     */
    public String receiveParaElementId = "app_receive_para";
    public String pageKey = "page";
    public String urlKey = "url";
    public String showShareKey = "showShare";
    /**
     * Set from the page's showShare parameter; shareUrl changes only when a page supplies a url
     * parameter.
     */
    public boolean shareEnabled = false;
    public String shareUrl ="";

    @Override
    public void showLoading() {
        DebugLog.logError("WebActivity","showLoading");
        llLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        DebugLog.logError("WebActivity","hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Steps back through the WebView history one page at a time and finishes the activity only
     * when there is nothing left to go back to; onKeyDown routes the hardware back key here too.
     */
    @OnClick
    public void btn_left() {
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        }else {
            this.finish();
        }
    }

    /**
     * Shares shareUrl, the value the page supplied under the url key, through the chooser; the
     * emptiness check is on the intent's url, so the button does nothing when the activity was
     * opened with inline content only.
     */
    @OnClick
    public void btn_share() {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            Utils.shareViaChooser(this, shareUrl, getString(R.string.general_share_subject));
        }



    }


    // Reads "key=value;key=value" pairs the loaded page exposes in a hidden element
    public void readJsParams(WebView view){
        String jsParams = "document.getElementById('"+receiveParaElementId+"').textContent";

        try {
            // evaluateJavascript hands back the expression's value JSON-encoded, so a string
            // arrives wrapped in quotes with escapes, and a missing element yields null; the
            // callback runs asynchronously.
            view.evaluateJavascript("(function() { return " +jsParams+"; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    try {
                        DebugLog.logError("Morgan","PR view:" + s);
                        String [] stArray = s.split(";");
                        List<WebActionParam> webActionParam = new ArrayList<>();

                        for (int i = 0; i < stArray.length; i++) {
                            // Strips the JSON quotes and escape backslashes from every piece, so
                            // "\"page=Help;showShare=true\"" splits into "page=Help" and
                            // "showShare=true".
                            stArray[i] = stArray[i].replace("\"", "");
                            stArray[i] = stArray[i].replace("\\", "");
                        }
                        // Pairs are applied only when the text split into at least two pieces, so
                        // a lone pair with no semicolon such as "page=Help", or the null from a
                        // missing element, changes nothing.
                        if (stArray.length >=2) {
                            for (String pair : stArray) {
                                if (pair.contains("=")) {
                                    logDebug("tringlist name =s " + pair);
                                    // The limit of 2 keeps any later '=' in the value, so
                                    // "url=a?b=c" gives key url and value a?b=c; pieces without
                                    // '=' were skipped above.
                                    String[] stringArray = pair.split("=", 2);
                                    WebActionParam param = new WebActionParam();
                                    param.key = stringArray[0];
                                    param.value = stringArray[1];
                                    webActionParam.add(param);
                                }
                            }
                            // Pairs are applied in page order, so a repeated key ends with its
                            // last value.
                            for (WebActionParam params : webActionParam) {
                                if (params.key.equals(pageKey)) {
                                    title = params.value;
                                    txtInToolBarTitle.setText(title);
                                } else if (params.key.equals(showShareKey)) {
                                    // parseBoolean accepts only "true", ignoring case; any other
                                    // value hides the share button.
                                    shareEnabled = Boolean.parseBoolean(params.value);
                                    if (shareEnabled){
                                        btn_share.setVisibility(View.VISIBLE);
                                    }else {
                                        btn_share.setVisibility(View.GONE);
                                    }
                                } else if (params.key.equals(urlKey)) {
                                    shareUrl = params.value;
                                }

                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mutable key/value holder for one parsed page parameter.
     */
    public class WebActionParam {
        public String key;
        public String value;

        @Override
        public String toString() {
            return "WebViewActionBarObject{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Builds a fresh header map on each call, marking the request as coming from the in-app web
     * view and carrying the app's current language; used for the first load and passed to
     * Utils.shouldOverrideUrl for later navigations.
     */
    public Map<String,String> buildHeaders(){
        Map<String,String> returnMap = new HashMap<>();
        returnMap.put("isWebview","true");
        returnMap.put("Accept-Language",AppState.languageCode);
        return returnMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        ButterKnife.bind(this);
        // Without extras the layout is shown, but the WebView is never configured or loaded.
        if (getIntent().getExtras()==null){
            return;
        }
        title = getIntent().getStringExtra("TITLE");
        content = getIntent().getStringExtra("CONTENT");
        url = getIntent().getStringExtra("URL");
        try {
            type = getIntent().getStringExtra("TYPE");
            // TYPE "URL_TICKET" hides the app bar; when TYPE is absent, equals throws and the
            // catch leaves the app bar shown.
            if (type.equals("URL_TICKET")) {
                appbar.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(title)) {
            txtInToolBarTitle.setText(title);
        }
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setSupportZoom(true);
        wv_content.getSettings().setDomStorageEnabled(true);


        // Remote inspection of web contents is turned on only for builds flagged debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wv_content.setWebChromeClient(new WebChromeClient());
        // Pages loaded over HTTPS may not load insecure HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv_content.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Only logs the failing URL; the base implementation then cancels the load.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                logDebug("onReceivedSslError : " + error.getUrl());
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);


            }

            // Runs for every page that finishes, so each newly loaded page can set its own title
            // and share state, while a page that supplies no pairs keeps the previous page's
            // values.
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                readJsParams(view);
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }




            // Delegates every link decision to Utils.shouldOverrideUrl with the same headers;
            // returning false lets the WebView load the URL itself, and returning true stops it
            // from doing so.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Utils.shouldOverrideUrl(wv_content, buildHeaders(), WebViewActivity.this,url);
            }
        });



        // When both URL and CONTENT are given, both loads are started, and the inline HTML,
        // requested second, replaces the URL page.
        if (!TextUtils.isEmpty(url)) {
            wv_content.loadUrl(url,buildHeaders());
        }
        if (!TextUtils.isEmpty(content)) {
            wv_content.loadDataWithBaseURL("",content,"text/html",Utils.encoding,"");
        }
    }

    /**
     * A pending deep link is handled and then cleared, so returning to this activity does not
     * handle it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DeepLinkHandler.hasDeepLink()) {
            DeepLinkHandler.handlePendingDeepLink(WebViewActivity.this);
            DeepLinkHandler.clearDeepLink();
        }

    }

    /**
     * Back is always consumed here, and btn_left decides between going back in history and
     * finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            btn_left();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Zero animation resources turn off the transition animation when leaving this activity.
     */
    @Override
    public void onPause(){
        super.onPause();
        overridePendingTransition(0, 0);
    }



}
