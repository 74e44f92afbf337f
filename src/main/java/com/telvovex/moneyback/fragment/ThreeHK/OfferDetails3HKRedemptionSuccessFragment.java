/*
 * Shows the success page after a redemption: an image loaded from imageUrl and the description
 * rendered as HTML in a WebView. Link taps go either to an in-app browser screen or to another
 * app. Creating the view also calls refreshActivity, and a successful UserProfileResponseEvent
 * stores the returned profile. The done button leaves the flow and posts
 * OfferDetails3HKUpdateEvent. The public fields are set by the confirm screen before this fragment
 * is opened.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.rest.event.OfferDetails3HKUpdateEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;

import com.bumptech.glide.request.RequestOptions;
import app.core.BaseFragment;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;
import app.util2.LocaleHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferDetails3HKRedemptionSuccessFragment extends BaseFragment {
    public final String logTag = getClass().getSimpleName();
    @BindView(R.id.iv3HKRedemptionSuccess)
    public ImageView iv3HKRedemptionSuccess;
    @BindView(R.id.wv3HKRedemptionSuccess)
    public WebView wv3HKRedemptionSuccess;
    /**
     * description holds the offer description and imageUrl the success image, as assigned by the
     * confirm screen.
     */
    public String promoId, offerId, productId, description, imageUrl;

    /**
     * popBackStack is asynchronous, so both pops are only queued and the event is posted before
     * either has run. The two calls remove two back-stack entries.
     */
    @OnClick(R.id.btnDone)
    public void OnBtnDoneClicked() {
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
        MyApplication.getInstance().eventBus.post(new OfferDetails3HKUpdateEvent());
    }

    public void loadContent() {
        RequestOptions options = new RequestOptions().error(R.drawable.default_offer);
        // Glide.with(context) relies on onCreateView having set context before loadContent. A
        // failed load shows default_offer instead.
        Glide.with(context).load(imageUrl).apply(options).into(iv3HKRedemptionSuccess);
        String hyperLinkContent = "<html><head>"
                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "<style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} " +
                "a, div, span, p {font-family: Arial !important;}"
                + "</style></head>"
                + "<body style='margin:0; padding:0;'>" + description
                + "</body></html>";
        // Escaped brackets become real tags, so &lt;p&gt; in the description renders as a
        // paragraph.
        hyperLinkContent = hyperLinkContent.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
        wv3HKRedemptionSuccess.getSettings().setJavaScriptEnabled(true);
        wv3HKRedemptionSuccess.loadDataWithBaseURL(null, hyperLinkContent, "text/html", Utils.encoding, null);
        wv3HKRedemptionSuccess.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                logClassName("hotel on page star + " + s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                DebugLog.logError(logTag, "url: " + url);
                if (url.startsWith("inbrowser://")) {
                    WebViewFragment webViewFragment = new WebViewFragment();
                    webViewFragment.url = url.replace("inbrowser://", "https://");
                    openFragment(webViewFragment, getId());
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(requireContext());
        View view = inflater.inflate(R.layout.fragment_offer_details_3hk_redemption_success, container, false);
        ButterKnife.bind(this, view);
        // Set before loadContent, which passes it to Glide.
        context = getContext();
        // The analytics path is the QR screen's path with /success appended.
        AnalyticsEvents.logScreenView(getActivity(), "offers/" + promoId + "/promo/details/" + offerId + "|" + productId + "/redeem/scan-qr-code/success");
        loadContent();
        // The offer's points came off the balance: the profile is fetched again, as after the
        // other point-spending steps.
        refreshActivity();
        return view;
    }

    /**
     * Only successful replies are saved; a failed reply leaves the stored profile untouched by
     * this handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        if (event.isSuccess()) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
        }
    }
}
