/*
 * Shows the page named by the "link" extra in a WebView. Each navigation to the same host as that
 * link is reloaded with session headers (mbid, token, language, point balance) when the user is
 * logged in. Navigations containing "tel:" or the marker parameters "gotoPointConversionHome" and
 * "gotoAppHome" are intercepted to dial or close the screen. After each page finishes, the toolbar
 * title is read from a DOM element through JavaScript. When the device is offline, a network-error
 * dialog is shown instead, guarded by a global flag so only one is open at a time.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.banner.UserProfileUtils;
import app.core.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericWebActivity extends BaseActivity implements CustomOnBackPressedListener {
    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.imgInToolBarLogo)
    public ImageView imgInToolBarLogo;
    @BindView(R.id.btn_right)
    public Button btnRight;
    @BindView(R.id.wvGeneric)
    public WebView wvGeneric;
    public String link;
    /**
     * Id of the DOM element whose text holds ';'-separated "key=value" pairs.
     */
    public String receiveParaKey = "app_receive_para";
    /**
     * Key whose value becomes the toolbar title.
     */
    public String pageKey = "page";
    public String placeholder = "";
    public String pageTitle;

    @Override
    public void onBackPressed() {
        // When history exists, back calls the page's own goBack() function rather than
        // WebView.goBack, so the page must define it.
        if (wvGeneric.canGoBack()) {
            wvGeneric.loadUrl("javascript:goBack()");
        } else {
            finish();
        }

    }

    /**
     * Three views are bound, but only btn_back acts; clicks on the title or the right button fall
     * through with no effect.
     */
    @OnClick({R.id.btn_back, R.id.txtInToolBarTitle, R.id.btn_right})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_web_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, link stays null.
        if (extras != null) {
            link = extras.getString("link", "");
        }
        logDebug("io = =  " + link);
        setupWebView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns an empty map when logged out, so the page loads with no session headers.
     */
    public Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (AppState.isLoggedIn()) {
            logDebug("mbid = " + Utils.getMbid());
            logDebug("token = " + (TextUtils.isEmpty(Utils.getToken()) ? "" : "<hidden>"));
            logDebug("accept-Language = " + AppState.languageCode);
            headers.put("mbid", Utils.getMbid());
            headers.put("token", Utils.getToken());
            headers.put("Accept-Language", AppState.languageCode);
            // Reading the balance can throw if the profile or balance is not available; the header
            // is then left out while the other headers stay.
            try {
                headers.put("balancePoint", String.valueOf(UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getPointBalance()));
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            DebugLog.logError("Taylor", "web: no login 2");
        }
        return headers;
    }

    public void loadUrlWithHeaders(String url) {
        wvGeneric.loadUrl(url, buildRequestHeaders());
    }

    public void setupWebView() {

        wvGeneric.getSettings().setJavaScriptEnabled(true);
        wvGeneric.getSettings().setDomStorageEnabled(true);
        // Remote WebView debugging is on only in builds flagged debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wvGeneric.getSettings().setAppCacheEnabled(false);
        wvGeneric.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, final String url, String message, final JsResult result) {
                logJsAlert(GenericWebActivity.this, "That's my local storage value =" + message);
                return false;
            }
        });


        wvGeneric.getSettings().setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Blocks http resources on https pages.
            wvGeneric.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wvGeneric.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                String msg = message + " -- From line "
                        + lineNumber + " of "
                        + sourceID;
            }
        });
        // Handles loading events for the WebView: it refreshes the title when a page finishes and
        // decides how each navigation is handled.
        wvGeneric.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                readPageTitle(view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request is neither proceeded nor cancelled
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                logPageStarted(GenericWebActivity.this, "gg onpagestart : " + url);

            }

            // Checks run in order, and each uses contains, so any URL with "tel:" anywhere in it
            // goes to an external app first. Returning true stops the WebView's own load.
            // Returning false for other hosts lets the WebView load them itself, without the
            // custom headers. Same-host URLs are reloaded here so that every navigation carries
            // the headers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logUrlOverride(GenericWebActivity.this, "onpagestart : override ");
                if (url.contains("tel:")) {
                    return openExternalUrl(url);
                } else if (url.contains("gotoPointConversionHome=true")) {
                    finish();
                    return true;
                } else if (url.contains("gotoAppHome=true")) {
                    // Sets the shared flag before closing, so the rest of the app sees it when
                    // this screen returns.
                    AppState.isSplashAdShown = true;
                    GenericWebActivity.this.finish();
                    return true;
                } else if (!isSameHost(url)) {
                    return false;
                } else {
                    if (Utils.isNetworkConnected(GenericWebActivity.this)) {
                        loadUrlWithHeaders(url);
                    } else {
                        showResponseDialog("", url);
                    }
                    return true;
                }
            }

        });
        loadUrlWithHeaders(link);
    }

    public static void logJsAlert(GenericWebActivity activity, String message) {
        activity.logDebug(message);
    }

    public static void logPageStarted(GenericWebActivity activity, String message) {
        activity.logDebug(message);
    }

    // The page title comes from "key=value" pairs separated by ';' in the element's text
    public void readPageTitle(WebView view) {
        try {
            String textContentExpression = "document.getElementById('" + receiveParaKey + "').textContent";


            // evaluateJavascript hands back the result as a JSON-encoded string on the UI thread,
            // so the value arrives wrapped in quotes and escapes, and setText can be called
            // directly.
            view.evaluateJavascript("(function() { return " + textContentExpression + "; })();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                DebugLog.logError("Taylor", "PR view:" + s);

                                String[] split = s.split(";");
                                List<WebViewActionBarObject> list = new ArrayList<>();
                                for (int i = 0; i < split.length; i++) {
                                    // Strips the JSON quotes and escapes. For example, text
                                    // page=Points;x=1 arrives as "page=Points;x=1" in quotes,
                                    // splits into a first part with a leading quote and "x=1" with
                                    // a trailing one, and after stripping gives page=Points and
                                    // x=1.
                                    split[i] = split[i].replace("\"", "");
                                    split[i] = split[i].replace("\\", "");

                                }
                                // Requires at least two segments, so a single pair with no ';'
                                // sets no title.
                                if ((split != null) && (split.length >= 2)) {
                                    for (String string : split) {
                                        if (string.contains("=")) {
                                            logTitleEntry(GenericWebActivity.this, "tringlist name =s " + string);
                                            // Only the text between the first and second '=' is
                                            // kept as the value. A pair like "k=" yields one
                                            // element, so keyValue[1] throws and the outer catch
                                            // drops the whole title update.
                                            String[] keyValue = string.split("=");
                                            WebViewActionBarObject webViewActionBarObject = new WebViewActionBarObject();
                                            webViewActionBarObject.key = keyValue[0];
                                            webViewActionBarObject.value = keyValue[1];

                                            list.add(webViewActionBarObject);
                                        }

                                    }

                                    for (WebViewActionBarObject webViewActionBarObject : list) {
                                        // If the title key appears more than once, the last pair
                                        // wins.
                                        if (webViewActionBarObject.key.equals(pageKey)) {

                                            pageTitle = webViewActionBarObject.value;
                                            txtInToolBarTitle.setText(pageTitle);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logUrlOverride(GenericWebActivity activity, String message) {
        activity.logDebug(message);
    }

    /**
     * Always reports the URL as handled. startActivity throws ActivityNotFoundException when no
     * app can view the URI.
     */
    public boolean openExternalUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
        return true;
    }

    /**
     * Hosts are compared case-insensitively. The result is false when either URL has no host or
     * link is null.
     */
    private boolean isSameHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && link != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    public static void logTitleEntry(GenericWebActivity activity, String message) {
        activity.logDebug(message);

    }

    /**
     * One parsed "key=value" pair from the title element.
     */
    public class WebViewActionBarObject {
        @Override
        public String toString() {
            return
                    "WebViewActionBarObject{" +
                            "key='" + key + '\'' +
                            ", value='" + value + '\'' +
                            '}';
        }

        public String key;
        public String value;
    }

    /**
     * The global AppState flag blocks a second dialog while one is open, including dialogs from
     * other screens that use the same flag.
     */
    public void showResponseDialog(String msg, String retryUrl) {
        DebugLog.logError("showGeneralResponseDialog", "showGeneralResponseDialog:" + AppState.isGeneralDialogShowing);
        if (AppState.isGeneralDialogShowing) return;
        AppState.isGeneralDialogShowing = true;
        String dialogMessage = msg;
        // An empty message falls back to the generic network-error text.
        if (TextUtils.isEmpty(dialogMessage)) {
            dialogMessage = getString(R.string.error_network);
        }
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_ok));
        dialog.setMessage(dialogMessage);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Clears the flag before any re-check so that the recursive call is not blocked.
                // If the device is still offline, the dialog simply opens again.
                AppState.isGeneralDialogShowing = false;
                if (!Utils.isNetworkConnected(GenericWebActivity.this)) {
                    showResponseDialog("", retryUrl);
                }

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
}
