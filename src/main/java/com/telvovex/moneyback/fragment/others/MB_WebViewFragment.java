/*
 * Shows a web page or supplied text under a toolbar with a loading overlay, or hands the URL to an
 * outside app. Callers set url, openExternally, cardData and returnToHome directly, while title
 * and content come from the arguments; setupWebView reads all of them during onCreateView. Back
 * presses walk the WebView history first, then close through closeScreen. The WebViewClient
 * callbacks drive the overlay and a one-shot outside hand-off.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.util2.Utils;

public class MB_WebViewFragment extends BaseFragment implements CustomOnBackPressedListener {
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.wv_content)
    public WebView wv_content;
    @BindView(R.id.sv_plain_text_content)
    public ScrollView sv_plain_text_content;
    @BindView(R.id.tv_plain_text_content)
    public TextView tv_plain_text_content;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    public String title;
    public String content;
    public String url;
    public boolean openExternally;
    /**
     * Set by onPageFinished for a URL containing /campaign/mothercard/create, and consumed by the
     * next onPageStarted.
     */
    public boolean motherCardCreated;

    public CardDataObject cardData;

    /**
     * When true, closeScreen selects page 1 of the main view pager after popping, then clears the
     * flag.
     */
    public boolean returnToHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);

        setupWebView();

        // Logged only for the Esso terms title with card data present. The path joins the first
        // brand's name, the offer id and the title with '|', and gets a ckc/ prefix for app code
        // CKC.
        if (getString(R.string.point_conversion_esso_tnc).equals(title) && cardData != null) {
            if (AppState.getAppCode().equals("CKC"))
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/terms-conditions");
            else
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/terms-conditions");
        }

        return view;
    }

    public final void setupWebView() {
        DebugLog.logError("Robin", "webview url:" + url);

        if (openExternally) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            onBackPressed();
            startActivity(i);
        } else {
            if (!TextUtils.isEmpty(title)) {
                txtInToolBarTitle.setText(title);
            }

            wv_content.getSettings().setJavaScriptEnabled(true);
            wv_content.getSettings().setLoadWithOverviewMode(true);
            wv_content.getSettings().setUseWideViewPort(true);
            wv_content.getSettings().setBuiltInZoomControls(true);
            wv_content.getSettings().setSupportZoom(true);
            wv_content.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showLoading();
                    if (motherCardCreated) {
                        motherCardCreated = false;
                        hideLoading();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        closeScreen();
                        startActivity(i);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(url.contains("/campaign/mothercard/create")){
                        motherCardCreated = true;
                    }
                    hideLoading();
                }
            });

            // Both the url block and the content block can run; when content does not start with
            // http, the WebView is hidden and the text is shown in the scroll view instead.
            if (!TextUtils.isEmpty(url)) {
                wv_content.loadUrl(url);
            }
            if (!TextUtils.isEmpty(content)) {
                // Content starting with http is loaded as HTML with normalized line breaks and an
                // empty base URL; any other content is rendered in the plain text view.
                if (content.startsWith("http")) {
                    content = normalizeLineBreaks(content);
                    wv_content.loadDataWithBaseURL("", content, "text/html", Utils.encoding, "");
                    sv_plain_text_content.setVisibility(View.GONE);
                } else {
                    wv_content.setVisibility(View.GONE);
                    sv_plain_text_content.setVisibility(View.VISIBLE);
                    tv_plain_text_content.setText(Html.fromHtml(content));
                }
            }
        }
    }

    /**
     * Replaces six spellings of the br tag, which differ only in the spaces around the slash, with
     * newlines. For example, a<br />b becomes a, newline, b, while a plain <br> stays unchanged.
     */
    public String normalizeLineBreaks(String s) {
        return s.replaceAll("<br/>", "\n")
                .replaceAll("< br/>", "\n")
                .replaceAll("<br />", "\n")
                .replaceAll("< br />", "\n")
                .replaceAll("<br/ >", "\n")
                .replaceAll("< br / >", "\n");
    }

    @OnClick(R.id.llLeft)
    public void btn_left() {
        // Walks the WebView history first, so the screen closes only once there is no earlier page
        // to go back to.
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        } else {
            closeScreen();
        }
    }

    /**
     * popBackStack is asynchronous. returnToHome is cleared before posting, so one close posts at
     * most one event.
     */
    private void closeScreen() {
        getFragmentManager().popBackStack();

        if (returnToHome) {
            returnToHome = false;
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);
            MyApplication.getInstance().eventBus.post(event);
        }
    }

    @Override
    public void onBackPressed() {
        btn_left();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the overlay 5000 ms after each resume whatever the page state, which caps how long
        // it stays up if no finish callback arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                hideLoading();
            }
        }, 5000);

        showMainBottomBar(false);
    }

    @Override
    public void showLoading() {
        DebugLog.logError("MB_WebViewFragment", "showLoading");
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DebugLog.logError("MB_WebViewFragment", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reapplies the stored AppState.languageCode through LocaleHelper when the fragment is
        // destroyed.
        LocaleHelper.saveAndSetLanguage(getContext(), AppState.languageCode);
    }
}
