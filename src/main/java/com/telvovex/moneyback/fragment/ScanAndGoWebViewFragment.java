/*
 * Hosts a web page in a WebView that can ask the app to scan a code and then receive the result.
 * The page calls scanCode through the JavaScript bridge ScanAndGoWebView, which clears
 * AppState.pendingScanResult and opens ScanActivity. On each onResume, a waiting result in that
 * shared field is sent to the page's onScanCode. With no waiting result, onResume sets up the
 * WebView and loads the entry page. Back press and the left toolbar button both pop this fragment.
 */
package com.telvovex.moneyback.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.ScanActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.core.AccountTabContainerFragment;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.util2.Utils;

import org.json.JSONObject;

import java.net.URLEncoder;

public class ScanAndGoWebViewFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {

    @BindView(R.id.wv_content)
    public WebView wv_content;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.tv_plain_text_content)
    public TextView tv_plain_text_content;

    public String url;
    public String toolbarTitleText;

    @Override
    public void hideLoading() {
        DebugLog.logError("ScanAndGoWebViewFragment", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_left)
    public void btn_left() {
        getFragmentManager().popBackStack();
    }

    /**
     * Back press behaves exactly like the toolbar's left button.
     */
    @Override
    public void onBackPressed() {
        btn_left();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates and binds here; the page is loaded in onResume.
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // On destroy, the language from AppState.languageCode is saved and applied again.
        LocaleHelper.saveAndSetLanguage(getContext(), AppState.languageCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty AppState.pendingScanResult means a scan result is waiting. It is sent to the page
        // and then cleared, so the next resume reloads the page instead of sending the same code
        // again.
        if (!TextUtils.isEmpty(AppState.pendingScanResult)) {
            DebugLog.logError("Morgan","Scan result321312udiwuiod:" + AppState.pendingScanResult);
            // Pass the scanned code to the page as an escaped JS string literal
            wv_content.evaluateJavascript("onScanCode(" + JSONObject.quote(AppState.pendingScanResult) + ")", null);
            AppState.pendingScanResult = "";
        }else {
            DebugLog.logError("Morgan", "web 2");
            loadWebView();
        }
        DebugLog.logError("Morgan", "web 4:" + wv_content.getUrl());
    }

    /**
     * Page scripts call this on a WebView background thread, not the UI thread. Clearing the slot
     * first means an old result cannot be delivered after the new scan.
     */
    @JavascriptInterface
    public void scanCode() {
        // go to scan code activity
        AppState.pendingScanResult = "";
        startActivity(new Intent(getActivity(), ScanActivity.class));
    }

    /**
     * Runs on every resume that has no pending result, so the page reloads from its entry route
     * each time.
     */
    public final void loadWebView() {
        DebugLog.logError("Morgan", "webview url:" + url);
        if (!TextUtils.isEmpty(toolbarTitleText)) {
            txtInToolBarTitle.setText(toolbarTitleText);
        }

        wv_content.setWebChromeClient(new WebChromeClient() {
        });

        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String urlsfsdf = "urlurlurl:" + url;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        WebSettings s = wv_content.getSettings();
        s.setDomStorageEnabled(true);
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the name
        // ScanAndGoWebView.
        wv_content.addJavascriptInterface(this, "ScanAndGoWebView");

        String storeId = "228";
        // The language parameter takes one value for "en" and the other for every other language
        // code.
        String langId = AppState.languageCode.equals("en") ? "0" : "7";
        // Logged-in users get an extra memberid parameter holding the URL-encoded value from
        // Utils.getEncryptMbid; others get the same URL without it.
        if(AppState.isLoggedIn){
            DebugLog.logError("Morgan", "getEncryptMbid: " + Utils.getEncryptMbid());
            String memberId = URLEncoder.encode(Utils.getEncryptMbid());
            DebugLog.logError("Morgan",  "getEncryptMbid encode: "+ URLEncoder.encode(Utils.getEncryptMbid()));
            wv_content.loadUrl("https://www.store.example/sng/dist/index.html#/entrance?webh5=false&android=true&storeno="+storeId + "&langid="+langId+ "&memberid="+memberId);
        }else {
            wv_content.loadUrl("https://www.store.example/sng/dist/index.html#/entrance?webh5=false&android=true&storeno="+storeId + "&langid="+langId);
        }
    }
}
