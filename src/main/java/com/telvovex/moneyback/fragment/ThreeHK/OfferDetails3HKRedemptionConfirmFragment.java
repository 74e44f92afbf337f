/*
 * Confirms a points redemption for an offer and runs the chain of server calls behind it. A
 * confirm tap compares the stored point balance with pointCost, then requests the wallet list. The
 * wallet reply either redeems at once or first adds the offer to the wallet, and a successful add
 * reply then redeems. Replies arrive as events in the onMessageEvent handlers, not as return
 * values. The redeemCalled and swipeCalled flags are shared by those handlers and decide whether a
 * successful redeem reply sends the swipe call or opens the success screen.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;

import com.bumptech.glide.request.RequestOptions;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.Utils;
import app.util2.ThrottleGate;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.banner.UserProfileUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferDetails3HKRedemptionConfirmFragment extends BaseFragment {
    public final String logTag = getClass().getSimpleName();
    /**
     * Filled in by the caller before the view is created, since onCreateView logs the ids and
     * setupDetails renders imageUrl and description. offerId must be numeric when the offer is
     * added to the wallet. offerDescription and successImage are only passed on to the success
     * screen.
     */
    public String promoId, offerId, productId, description, offerTitle, offerDescription, imageUrl, successImage;
    /**
     * Compared with the stored balance on confirm and shown negated in the label, e.g. 500 reads
     * "- 500".
     */
    public Long pointCost;
    @BindView(R.id.iv3HKRedeem)
    public ImageView iv3HKRedeem;
    @BindView(R.id.tvRedeemPoint)
    public TextView tvRedeemPoint;
    @BindView(R.id.tvRedeemDesc)
    public TextView tvRedeemDesc;
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    /**
     * Set just before redeemWalletOffer is requested; together with swipeCalled it decides how a
     * successful RedeemOfferResponseEvent is handled.
     */
    public boolean redeemCalled = false;
    /**
     * Set when a successful redeem reply leads to swipeOffer, so that a later successful reply
     * opens the success screen instead.
     */
    public boolean swipeCalled = false;
    /**
     * Reached through the debounced listener from the binding class, and ThrottleGate guards once
     * more against repeated taps. The check reads the locally stored profile rather than asking
     * the server. With a balance of 300 and pointCost 500 the error dialog opens and no request is
     * sent. An equal balance is enough to proceed.
     */
    @OnClick(R.id.btnConfirm)
    public void OnBtnConfirmClicked() {
        if (ThrottleGate.isTooSoon()) return;
        if (UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getPointBalance() >= pointCost) {
            redeemOffer();
        } else {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setTitle(context.getString(R.string.offerDetail_title_3HKRedemptionError));
            dialog.setMessage(context.getString(R.string.offerDetail_label_3HKRedemptionError));
            dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
            // The dialog is not cancelable, so this button is the only way to close it.
            dialog.setExtraListener((v) -> {
                dialog.dismiss();
            });
            dialog.show(getFragmentManager(), "");
        }
    }

    @OnClick(R.id.btnClose)
    public void OnBtnCloseClicked() {
        if (ThrottleGate.isTooSoon()) return;
        getFragmentManager().popBackStack();
    }

    /**
     * Starts the chain. The loading indicator shown here stays up until one of the event handlers
     * hides it.
     */
    public void redeemOffer() {
        showLoading();
        ApiClient.getInstance(requireContext()).fetchWalletList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed before inflating so that the inflated text uses the refreshed locale.
        LocaleHelper.refreshLocale(requireContext());
        View view = inflater.inflate(R.layout.fragment_offer_details_3hk_redemption_confirm, container, false);
        ButterKnife.bind(this, view);
        // Screen path built from the ids, e.g. promoId P1, offerId 42 and productId 7 give
        // offers/P1/promo/details/42|7/redeem.
        AnalyticsEvents.logScreenView(getActivity(), "offers/" + promoId + "/promo/details/" + offerId + "|"
                + productId + "/redeem");
        // Runs after ButterKnife.bind because it writes to the bound views.
        setupDetails();
        return view;
    }

    /**
     * With ThreadMode.POSTING this runs on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletListResponseEvent e) {
        DebugLog.logError(logTag,"WalletListResponseEvent");
        // Loading is hidden first. On a failed reply or missing data nothing else happens and the
        // user stays on this screen.
        hideLoading();
        if (e.isSuccess() && e.getResponse() != null && e.getResponse().getData() != null) {
            ArrayList<OfferDetailItem> response = e.getResponse().getData();
            if (response.size() > 0) {
                DebugLog.logError(logTag,"offerID:"+offerId);
                boolean inWallet = false;
                // The loop does not stop at a match, so a duplicate id changes nothing; one match
                // is enough.
                for (OfferDetailItem item : response) {
                    if (offerId.equals(item.getId())) inWallet = true;
                }
                if (inWallet) {
                    //Redeem call
                    showLoading();
                    // The offer is already in the wallet, so it is redeemed directly, with the
                    // flag set for the redeem-reply handler.
                    redeemCalled = true;
                    ApiClient.getInstance(requireContext()).redeemWalletOffer(offerId);
                } else {
                    //Add to wallet
                    showLoading();
                    // The id is recorded locally and the favourite count raised before the server
                    // has confirmed the add. offerId must parse as an int here, or Integer.valueOf
                    // throws.
                    AppState.walletOfferIds.add(Integer.valueOf(offerId));
                    Utils.updateFavouriteCount(Integer.valueOf(offerId), true);
                    ApiClient.getInstance(requireContext()).addOfferFromCard(offerId, productId, true);
                }
            } else {
                //Add to wallet
                showLoading();
                // An empty wallet list takes the same add-to-wallet path as a list without this
                // offer.
                AppState.walletOfferIds.add(Integer.valueOf(offerId));
                Utils.updateFavouriteCount(Integer.valueOf(offerId), true);
                ApiClient.getInstance(requireContext()).addOfferFromCard(offerId, productId, true);
            }
        }
    }

    public void setupDetails() {
        RequestOptions options = new RequestOptions().error(R.drawable.default_offer);
        Glide.with(requireContext()).load(imageUrl).apply(options).into(iv3HKRedeem);
        tvRedeemPoint.setText("- " + pointCost);
        tvRedeemDesc.setText(getString(R.string.offerDetail_title_3HKRedemptionConfirmMBpoint));
        // Wraps description in a minimal HTML page that wraps long words, scales images to the
        // view's width and forces Arial on text elements.
        String hyperLinkContent = "<html><head>"
                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "<style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} " +
                "a, div, span, p {font-family: Arial !important;}"
                + "</style></head>"
                + "<body style='margin:0; padding:0;'>" + description
                + "</body></html>";
        // Turns escaped angle brackets back into tags so that escaped markup renders, e.g.
        // &lt;b&gt;Hi&lt;/b&gt; becomes <b>Hi</b>. The patterns hold no regex metacharacters, so
        // replaceAll acts as a plain replace.
        hyperLinkContent = hyperLinkContent.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
        wvDesc.getSettings().setJavaScriptEnabled(true);
        // A null base URL makes the WebView load the page under about:blank.
        wvDesc.loadDataWithBaseURL(null, hyperLinkContent, "text/html", Utils.encoding, null);
        wvDesc.setWebViewClient(new WebViewClient() {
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
                DebugLog.logError(logTag,"url: "+url);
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

    /**
     * Reply to addOfferFromCard. Loading is hidden in every case, but the reply is acted on only
     * when its product id is empty or equals offerId; a null product id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent e) {
        DebugLog.logError(logTag, "AddtoWalletFromListEvent");
        hideLoading();
        if (e.getProductid() != null && (TextUtils.isEmpty(e.getProductid()) || e.getProductid().equals(offerId))) {
            // Status codes from 1000 to 1999 inclusive count as success, e.g. 1005 leads to the
            // redeem call and 2001 to the error dialog with the server message.
            if (e.getResponse() != null && e.getResponse().getStatus().getCode() >= 1000 && e.getResponse().getStatus().getCode() <= 1999) {
                showLoading();
                redeemCalled = true;
                ApiClient.getInstance(requireContext()).redeemWalletOffer(offerId);
            } else {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.general_oops));
                dialog.setMessage(e.getMessage());
                dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                dialog.show(getFragmentManager(), "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemOfferResponseEvent e) {
        DebugLog.logError(logTag, "RedeemOfferResponseEvent");
        // Trace of a full run: the first success reply finds redeemCalled true and swipeCalled
        // false, so it sets swipeCalled and sends swipeOffer with loading still shown. A later
        // success reply finds both flags true and opens the success screen.
        if (e.getResponse() != null && e.getResponse().getStatus().getCode() >= 1000 && e.getResponse().getStatus().getCode() <= 1999) {
            DebugLog.logError(logTag,"isRedeemCalled:"+redeemCalled);
            DebugLog.logError(logTag,"isSwipeCalled"+swipeCalled);
            // Show the success page only once both the redeem and the swipe calls have succeeded
            if(redeemCalled&&swipeCalled){
                hideLoading();
                // The success screen gets offerDescription and successImage, not this screen's
                // description and imageUrl.
                OfferDetails3HKRedemptionSuccessFragment fragment = new OfferDetails3HKRedemptionSuccessFragment();
                fragment.promoId = promoId;
                fragment.offerId = offerId;
                fragment.productId = productId;
                fragment.description = offerDescription;
                fragment.imageUrl = successImage;
                openFragment(fragment, getId());
            } else {
                swipeCalled = true;
                ApiClient.getInstance(requireContext()).swipeOffer(offerId);
            }
        } else {
            // A reply with no response or a code outside 1000 to 1999 hides loading and shows the
            // event's message.
            hideLoading();
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setMessage(e.getMessage());
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialog.show(getFragmentManager(), "");
        }
    }
}
