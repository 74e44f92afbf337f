/*
 * Shows an offer page, either by opening its address in the external browser or inside an embedded
 * WebView, with a loading overlay and a plain-text fallback. The caller sets the public fields
 * (url, openInBrowser, cardData and the flags), and onCreate may replace title and content from
 * the arguments. onCreateView binds the views and calls loadContent at once, so these fields must
 * be set before the view is created. The WebViewClient and closeScreen share the mothercardCreated
 * and returnToMyMoneyBack flags. Back presses step back through the WebView history first and
 * close the screen only when no history is left.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.BannerWebViewActivity;
import com.telvovex.moneyback.model.BrandListItem;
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

public class WebViewFragment_offer extends BaseFragment implements CustomOnBackPressedListener {

    @BindView(R.id.wv_content)
    public WebView wv_content;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @BindView(R.id.tv_plain_text_content)
    public TextView tv_plain_text_content;

    @BindView(R.id.sv_plain_text_content)
    public ScrollView sv_plain_text_content;

    /**
     * Used only to build the analytics screen path in onCreateView; when it is null, no screen
     * view is logged.
     */
    public CardDataObject cardData;

    /**
     * Set by onPageFinished for a mothercard-creation page and cleared by the next onPageStarted,
     * so it covers exactly one page transition.
     */
    public boolean mothercardCreated;
    /**
     * Read once in loadContent; when true, the WebView is never configured and the page goes to an
     * external viewer instead.
     */
    public boolean openInBrowser;
    /**
     * When true, closing the screen also posts an event that selects page 1 of the main view
     * pager.
     */
    public boolean returnToMyMoneyBack;

    /**
     * Also reached through onBackPressed, so the hardware back key and the toolbar button behave
     * the same.
     */
    @OnClick
    public void btn_left() {
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        } else {
            closeScreen();
        }
    }

    /**
     * Closes the whole activity when hosted in BannerWebViewActivity, and otherwise pops this
     * fragment off the back stack.
     */
    private void closeScreen() {
        if(getActivity() instanceof BannerWebViewActivity){
            getActivity().finish();
        }else{
            getFragmentManager().popBackStack();
        }
        if (returnToMyMoneyBack) {
            // Cleared before posting, so a second close does not post the page-selection event
            // again.
            returnToMyMoneyBack = false;
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);
            MyApplication.getInstance().eventBus.post(event);
        }
    }

    public String title;
    public String content;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an arguments bundle exists, title and content are overwritten with its entries,
        // which are null for missing keys, even if the caller had assigned them directly. url is
        // never read from the arguments.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, rootView);

        // Runs before the analytics block, so in browser mode the screen is already being closed
        // when the screen view is logged.
        loadContent();
        try {
            // Logs a path such as "offers/<brand>/promo/details/<id>|<title>/terms-conditions",
            // with a "ckc/" prefix for the CKC app code. This happens only for the terms title
            // with card data. A null title or an empty brand list throws inside the try, which
            // just prints the stack trace, so the view is still returned.
            if (title.equals(getString(R.string.point_conversion_esso_tnc)) && cardData != null) {
                if (AppState.getAppCode().equals("CKC")) {
                    AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId()+ "|" + cardData.getmOfferDeatilItem().getTitle() + "/terms-conditions");
                } else {
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId()+ "|" + cardData.getmOfferDeatilItem().getTitle() + "/terms-conditions");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onBackPressed() {
        btn_left();
    }

    @Override
    public void showLoading() {
        DebugLog.logError("WebViewFragment_offer", "showLoading");
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DebugLog.logError("WebViewFragment_offer", "hideLoading");
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Reads url, title, content and openInBrowser as they are at call time. Browser mode needs a
     * non-null url, because startsWith is called on it.
     */
    public final void loadContent() {
        DebugLog.logError("Morgan", "webview url:" + url);

        if (openInBrowser) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Closes this screen first: with nothing loaded, the WebView has no history, so
            // btn_left falls through to closeScreen before the browser intent starts.
            onBackPressed();
            startActivity(intent);
        } else {

            if (!TextUtils.isEmpty(title)) {
                txtInToolBarTitle.setText(title);
            }

            // JavaScript is enabled only on the in-app path.
            wv_content.getSettings().setJavaScriptEnabled(true);
            wv_content.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // The overlay is shown for every page start; onPageFinished, the mothercard
                    // branch and the 5-second timer in onResume all hide it.
                    showLoading();

                    // The page loaded after the mothercard creation page is opened in the external browser
                    if (mothercardCreated) {
                        mothercardCreated = false;

                        hideLoading();

                        // Here url is the onPageStarted parameter, the page that follows the
                        // creation page, not the field.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        closeScreen();
                        startActivity(intent);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String urls) {
                    super.onPageFinished(view, urls);
                    // A substring match, so any URL containing this path, with any host or query,
                    // arms the redirect for the next page start.
                    if (urls.contains("/campaign/mothercard/create")) {
                        mothercardCreated = true;
                    }
                    hideLoading();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Defers to the default behaviour, so links keep navigating inside this
                    // WebView.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            if (!TextUtils.isEmpty(url)) {
                wv_content.loadUrl(url);
            }

            // Runs after the url load, so when both url and content are set the content call is
            // issued last.
            if (!TextUtils.isEmpty(content)) {
                // Content with neither '<' nor '>' is treated as plain text: "Valid until month
                // end" goes to the scrollable TextView and the WebView is hidden, while
                // "<p>Valid</p>" is rendered as HTML.
                if (!(content.contains("<") || content.contains(">"))) {
                    wv_content.setVisibility(View.GONE);
                    sv_plain_text_content.setVisibility(View.VISIBLE);
                    tv_plain_text_content.setText(content);
                } else {
                    // Uses an empty base URL and history URL, with the encoding taken from
                    // Utils.encoding.
                    wv_content.loadDataWithBaseURL("", content, "text/html", Utils.encoding, "");
                    sv_plain_text_content.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-applies the stored app language when the fragment is destroyed.
        LocaleHelper.saveAndSetLanguage(getContext(), AppState.languageCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide the loading indicator even if the page never reports that it finished
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5000L);
        // The main bottom bar is hidden only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            showMainBottomBar(false);
        }
    }

}
