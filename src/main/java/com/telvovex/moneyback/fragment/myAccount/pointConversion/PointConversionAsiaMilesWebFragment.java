/*
 * Loads the Asia Miles linking flow into a WebView and closes itself once the flow reaches its
 * result page. loadWebContent runs from onCreateView right after binding. It builds a generateURL
 * request from the user's profile, configures the WebView and loads it with language, mbid and
 * token headers. Its WebViewClient toggles the loading bar on page start and finish, and on a page
 * whose URL contains asiaMiles/targetURL it reads the body text through JavaScript. The left
 * button and the back-press callback share one path: step back through the WebView history, else
 * pop the fragment.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.core.ApiEndpoints;
import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the Asia Miles linking page in a WebView. When a page reaches the result URL, its body
 * text is stored in AppState.currentAppVersion and this fragment pops itself off the back stack.
 */
public class PointConversionAsiaMilesWebFragment extends BaseFragment implements CustomOnBackPressedListener{
    /**
     * title and content come from the fragment arguments in onCreate; url is rebuilt on each
     * loadWebContent call.
     */
    public String title;
    public String content;
    public String url;

    @BindView(R.id.wv_content)
    public WebView wv_content;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;


    @Override
    public void showLoading() {
        // Called from onPageStarted for every page load, including each redirect, so the bar can
        // appear several times in one flow.
        DebugLog.logError("pointConversionAsiaMilesWebFragment", "showLoading");
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DebugLog.logError("pointConversionAsiaMilesWebFragment", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_left)
    public void btn_left() {
        // Back steps through the WebView's own history first, so a user several pages deep returns
        // page by page; the fragment is popped only when no history is left.
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        }else{
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.btn_right)
    public void btn_right() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them title and content stay null, and a null content
        // skips the HTML load in loadWebContent.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }
        showMainBottomBar(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point_conversion_asia_miles_web, container, false);
        // Binding must come before loadWebContent, which uses wv_content and txtInToolBarTitle.
        ButterKnife.bind(this, rootView);

        loadWebContent();
        return rootView;
    }

    public final void loadWebContent(){
        txtInToolBarTitle.setText(getString(R.string.point_conversion_asia_miles_main_page_asia_miles_title));

        // partnerMemberID falls back to the member ID from Utils.getMbid(). It is replaced by the
        // profile's Asia Miles link card only when that value is present and is not the
        // placeholder "-". For example, a profile whose link card is "-" still sends the mbid.
        String partnerMemberID = Utils.getMbid();
        if (AppState.getUserProfile() != null && AppState.getUserProfile().getAsiaMileLinkCard() != null && !AppState.getUserProfile().getAsiaMileLinkCard().equals("-")) {
            partnerMemberID = AppState.getUserProfile().getAsiaMileLinkCard();
        }
        // amMemberID stays empty when there is no usable card number, so the URL then ends in
        // "&amMemberID=" with no value.
        String amMemberID = "";
        if (AppState.getUserProfile() != null && AppState.getUserProfile().getAsiaMileCardNo() != null && !AppState.getUserProfile().getAsiaMileCardNo().equals("-")) {
            amMemberID = AppState.getUserProfile().getAsiaMileCardNo();
        }
        url = ApiEndpoints.baseUrl + "asiaMiles/generateURL?partnerMemberID=" + partnerMemberID + "&amMemberID=" + amMemberID;
        DebugLog.logError("amweb", "url:" + url);
        //js
        wv_content.getSettings().setJavaScriptEnabled(true);
        //support fullscreen scaling
        wv_content.getSettings().setLoadWithOverviewMode(true);
        //support zoom
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setSupportZoom(true);

        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // This is a substring match, so any URL containing asiaMiles/targetURL, whatever
                // its query string, triggers the read.
                if (url.contains("asiaMiles/targetURL")) {
                    DebugLog.logError("amweb", "content:" + url);
                    // read the result page's body text, keep it and close this page
                    view.evaluateJavascript("(function() { return " + "document.getElementsByTagName('body')[0]" +
                            ".textContent" + "; })();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String content) {
                            DebugLog.logError("amweb", content);
                            AppState.currentAppVersion = content;
                            // Pops this fragment once the value is saved, ending the web flow
                            // without user action.
                            btn_right();
                        }

                    });
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // url was just built by concatenation, so this check always passes and the request always
        // carries the three headers below.
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Accept-Language", AppState.languageCode);
            extraHeaders.put("mbid", Utils.getMbid());
            extraHeaders.put("token", Utils.getToken());
            wv_content.loadUrl(url, extraHeaders);
        }

        // When HTML content was passed in the arguments, it is loaded after the URL request has
        // been issued.
        if (!TextUtils.isEmpty(content)) {
            wv_content.loadDataWithBaseURL("", content, "text/html", Utils.encoding, "");
        }

    }

    @JavascriptInterface
    public void onData(String content) {
        DebugLog.logError("amweb", "onData:" + content);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reapplies the saved language when the fragment is destroyed, using the same
        // AppState.languageCode that was sent as Accept-Language.
        LocaleHelper.saveAndSetLanguage(getContext(), AppState.languageCode);
    }

    @Override
    public void onBackPressed() {
        btn_left();
    }
}
