/*
 * Shows the details of one e-coupon. onCreateView binds the views, logs the screen, sets up
 * listeners and requests the coupon by ecouponId, and the EcouponDetailEvent reply fills ecoupon
 * and calls populateView. The description is shown as HTML in a WebView. A layout listener on that
 * WebView hides long text behind a "read more" bar, and its link handler opens tapped links in
 * other apps. A scroll listener switches the toolbar between a transparent look and a filled look
 * as the header image scrolls past. ecouponId and ecouponTitle must be set before the view is
 * created, because the screen path and the request both read them.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.EcouponDetailEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedQRBackEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import com.orhanobut.hawk.Hawk;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedECouponDetailFragment extends BaseFragment {

    public final String logTag = this.getClass().getSimpleName();
    @BindView(R.id.toolbar) public RelativeLayout toolbar;
    @BindView(R.id.btnBack) public ImageView btnBack;
    @BindView(R.id.btnCustomBack) public ImageView btnCustomBack;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    public Context context;
    @BindView(R.id.sv_root) public NestedScrollView sv_root;
    /**
     * Records which toolbar look is showing, so onScrollChanged animates only when the scroll
     * position crosses the image height, not on every scroll step.
     */
    public boolean isScrolled = false;

    @BindView(R.id.rivECoupon) public RatioImageView rivECoupon;

    @BindView(R.id.rl_wvDesc) public ViewGroup rl_wvDesc;
    @BindView(R.id.wvDesc) public WebView wvDesc;
    @BindView(R.id.vWvDim) public View vWvDim;

    @BindView(R.id.rlReadMore) public RelativeLayout rlReadMore;
    @BindView(R.id.tvReadMore) public TextView tvReadMore;
    @BindView(R.id.rlTNC) public RelativeLayout rlTNC;

    @BindView(R.id.tvECouponTitle) public TextView tvECouponTitle;
    @BindView(R.id.tvECouponValidUntilDate) public TextView tvECouponValidUntilDate;

    @BindView(R.id.ivLogo) public ImageView ivLogo;

    /**
     * Last measured height of the description WebView in pixels. layoutChangeListener writes it
     * and onReadMoreClicked reads it.
     */
    public int descHeight = 0;
    /**
     * Set in onCreateView. It is the height the description box is cut to when the text is long.
     */
    public int collapsedHeight = 0;

    @BindView(R.id.tvOpenQR) public TextView tvOpenQR;

    /**
     * Null until a successful EcouponDetailEvent arrives. populateView, openQrCode and
     * onTncClicked all read it.
     */
    public EcouponItem ecoupon;

    /**
     * Built in onCreateView and reused as the screen path of the click event logged in openQrCode.
     */
    public String screenPath;

    public View rootView;

    /**
     * The caller sets this before the fragment is shown. onCreateView reads it for the screen path
     * and the detail request.
     */
    public String ecouponId;
    public String ecouponTitle;

    @OnClick(R.id.btnCustomBack)
    public void onBtnBackClicked() {
        // Pops the back stack at once. The SimplifiedQRBackEvent handler also calls this method.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_ecoupon_detail, container, false);
        ButterKnife.bind(this, rootView);
        context = getContext();

        // For example, id 12 and title "Coffee" give "my-account/ecoupon/12|Coffee".
        screenPath = "my-account/ecoupon/"+ecouponId+"|"+ecouponTitle;
        AnalyticsEvents.logScreenView(getActivity(), screenPath);

        // Uses 80 for English and 90 for any other language code, passed through
        // Utils.toPixelsByXdpi. The result is compared with the WebView's measured height, so it
        // must use the same pixel units.
        collapsedHeight = Utils.toPixelsByXdpi(AppState.languageCode.equals("en") ? 80.0F : 90.0F, requireContext());

        // Listeners are attached before the request goes out, so the layout listener is already in
        // place when populateView loads any HTML.
        setupListeners();

        // The loading indicator stays until an event handler calls hideLoading.
        loadEcouponDetail();
        return rootView;
    }

    /**
     * ThreadMode.POSTING delivers this on the posting thread, so populateView's view updates run
     * on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EcouponDetailEvent response) {
        hideLoading();
        if (response.isSuccess()) {
            DebugLog.logError(logTag, "EcouponDetailEvent");
            // SUCCESS RESPONSE FROM API CALL

            ecoupon = response.getResponse().getData();

            // Everything that needs the coupon is set up here, including the QR button listener,
            // so those parts work only after a successful load.
            populateView();
        } else {
            // FAILED RESPONSE
            dialogHelper.showGeneralResponseDialog(response.getMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        // Posted so the scroll runs after the pending layout. Each resume, including a return from
        // the QR screen, shows the top of the page.
        sv_root.post(() -> scrollToTop());
    }

    public void loadEcouponDetail(){
        showLoading();
        ApiClient.getInstance(context).fetchEcouponDetail(ecouponId);
    }

    /**
     * Runs on every layout of wvDesc. If the content is at least collapsedHeight tall, it shows
     * the read-more bar and dim overlay, hides the T&C row and cuts the container down. Otherwise
     * the full text and the T&C row stay visible. For example, with collapsedHeight at 240 px, a
     * 600 px description is cut to 240 px and a 200 px one is left as is.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // measured height of the description WebView
            descHeight = wvDesc.getMeasuredHeight();
            if (descHeight >= collapsedHeight){
                rlReadMore.setVisibility(View.VISIBLE);
                // The container resize is posted to run after the current layout pass, rather than
                // changing layout params inside the layout callback.
                new Handler().post(() -> updateDescLayout());
                rlTNC.setVisibility(View.GONE);
                vWvDim.setVisibility(View.VISIBLE);
            }else{
                rlReadMore.setVisibility(View.GONE);
                rlTNC.setVisibility(View.VISIBLE);
                vWvDim.setVisibility(View.GONE);
            }
        }

        private void updateDescLayout(){
            // Skips the resize if the fragment is no longer attached to an activity, since the
            // posted task may run after the screen is left.
            if (getActivity() != null){
                LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedHeight);
                rl_wvDesc.setLayoutParams(lLayout);
            }
        }
    };

    public void setupListeners() {
        // Starts in the unscrolled look: a clear toolbar, no title, and the custom back button in
        // place of the standard one.
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        btnCustomBack.setVisibility(View.VISIBLE);
        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // This listener stays attached until onReadMoreClicked removes it.
        wvDesc.addOnLayoutChangeListener(layoutChangeListener);
        rlReadMore.setOnClickListener(this::onReadMoreClicked);
        rlTNC.setOnClickListener(this::onTncClicked);
    }

    private void scrollToTop(){
        sv_root.scrollTo(0, 0);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The threshold is the header image's measured height. With a 600 px image, scrollY 601
        // switches to the filled toolbar and scrollY 600 or less switches back. Each branch runs
        // only when isScrolled flips, so repeated scroll events do not restart the animations.
        if (scrollY <= rivECoupon.getMeasuredHeight()) {
            if (isScrolled) {
                isScrolled = false;
                // animate abBackground to transparent
                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                // In the unscrolled look the white arrow sits on its own background drawable. The
                // filled look removes that background and tints the arrow and title with the
                // colour from Utils.getVipTitleColorRes.
                btnCustomBack.setBackgroundResource(R.drawable.simplified_custom_back);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                btnCustomBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            if (!isScrolled) {
                isScrolled = true;
                // animate abBackground to colorPrimary
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnCustomBack.setBackgroundResource(R.color.transparent);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnCustomBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
    }

    public void populateView() {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_merchants);

        // Both images show default_merchants as a placeholder while Glide loads them.
        Glide.with(context)
                .load(ecoupon.getImageLargeSimplifiedVersion())
                .apply(options)
                .into(rivECoupon);

        Glide.with(context)
                .load(ecoupon.getBrand().getHorizontalLogoImage())
                .apply(options)
                .into(ivLogo);

        // The toolbar title also gets the coupon title, but it is shown only once the page is
        // scrolled.
        tvTitle.setText(ecoupon.getTitle());

        tvECouponTitle.setText(ecoupon.getTitle());
        // Converts the expiry from "yyyy-MM-dd HH:mm:ss" to day/month/year and drops the time.
        String expireDatetv = Utils.convertDateFormat(ecoupon.getExpiryDateStr(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
        tvECouponValidUntilDate.setText(expireDatetv);

        // Wraps the description in a small HTML page that sets UTF-8, caps images at the page
        // width, uses Arial and sets a 16pt size, so the text fits the WebView's width.
        String print = "" +
                "<html><head>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" +
                "<style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style>" +
                "</head>" +
                "<body style='margin:0; padding:0;'>" +
                "<div style='font-size:16pt;'>" +
                ecoupon.getDescription() +
                "</div>" +
                "</body></html>";
        // Turns escaped &lt; and &gt; back into angle brackets across the whole page, so markup
        // sent escaped in the description renders as tags instead of showing as text.
        print = print.replaceAll("&lt;", "<").replaceAll("&gt;", ">");

        wvDesc.getSettings().setJavaScriptEnabled(true);
        // Loads with a null base URL and the encoding from Utils.encoding.
        wvDesc.loadDataWithBaseURL(null, print, "text/html", Utils.encoding, null);
        wvDesc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns true for every link, so the WebView never navigates by itself. Each link
                // either opens in another app through ACTION_VIEW or is dropped.
                String url = request.getUrl().toString();
                String decodeUrl = URLDecoder.decode(url);
                // Links with the {MB_ID} or {og_MB_ID} placeholders, checked after URL-decoding,
                // are filled in from the stored user profile. They are followed only when the user
                // is logged in; otherwise the tap does nothing.
                if (decodeUrl.contains("{MB_ID}") || decodeUrl.contains("{og_MB_ID}")) {
                    if (AppState.isLoggedIn()) {
                        try {
                            // Reads the profile stored in Hawk under "ENTIRE_USER_PROFILE". If
                            // this or the launch throws, the exception message is shown in a
                            // dialog.
                            EntireUserProfile mEntireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                            String encodeUrl = URLDecoder.decode(url);
                            if (decodeUrl.contains("{MB_ID}")) {
                                // {MB_ID} is replaced with getHotelencryptMbid and {og_MB_ID} with
                                // getMoneyBackId. A URL that holds both gets both replaced.
                                encodeUrl = encodeUrl.replace("{MB_ID}", mEntireUserProfile.userProfile.getHotelencryptMbid());
                            }
                            if (decodeUrl.contains("{og_MB_ID}")) {
                                encodeUrl = encodeUrl.replace("{og_MB_ID}", mEntireUserProfile.userProfile.getMoneyBackId());
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(encodeUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialogHelper.showGeneralResponseDialog(e.getMessage());
                        }
                    }
                } else {
                    try {
                        // Other links open as they are, unless the URL text contains "hotel", in
                        // which case nothing happens. Launch failures are only printed.
                        if (!request.getUrl().toString().contains("hotel")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(request.getUrl());
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }
        });

        // Set here, not in setupListeners, because openQrCode needs the loaded coupon.
        tvOpenQR.setOnClickListener(this::openQrCode);
    }

    private void openQrCode(View v){
        // A coupon with a vcode logs a click event and opens SimplifiedQRFragment with the coupon.
        // Without a vcode, SimplifiedMBQRFragment opens with no coupon. Both go into this
        // fragment's container via getId().
        if (ecoupon.getVcode() != null){
            AnalyticsEvents.logClickECoupon(getActivity(), ecoupon.getBrand().getName().toLowerCase(), ecoupon.getId(), ecoupon.getTitle(), screenPath);
            SimplifiedQRFragment qRFragment = new SimplifiedQRFragment();
            qRFragment.ecoupon = ecoupon;
            showFragmentIfNotAdded(qRFragment, getId());
        } else {
            showFragmentIfNotAdded(new SimplifiedMBQRFragment(), getId());
        }
    }

    private void onReadMoreClicked(View v){
        // The listener is removed first. Otherwise the relayout caused by expanding would call it
        // again and cut the text back to collapsedHeight.
        wvDesc.removeOnLayoutChangeListener(layoutChangeListener);
        // The bar is visible only when descHeight >= collapsedHeight. So an equal height keeps the
        // collapsed size and any larger one wraps the content; for example, 600 px against 240 px
        // gives WRAP_CONTENT.
        int height = descHeight <= collapsedHeight ? collapsedHeight : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rl_wvDesc.setLayoutParams(lLayout);
        rlReadMore.setVisibility(View.GONE);
        vWvDim.setVisibility(View.GONE);
        rlTNC.setVisibility(View.VISIBLE);
    }

    private void onTncClicked(View v){
        // Shows the coupon's own terms in a SimplifiedDialogFragment in T&C mode.
        SimplifiedDialogFragment dialogFragment = new SimplifiedDialogFragment();
        dialogFragment.setTitle(getString(R.string.about_us_tandc));
        dialogFragment.setContent(ecoupon.getTnc());
        dialogFragment.setTncMode(true);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent response) {
        hideLoading();
        if (response.isSuccess()) {
            // SUCCESS RESPONSE FROM API CALL
            if(response.getLanguage().equals("en")){
                AppState.tandCContent = response.getResponse();
            }else{
                AppState.tandCContentBackup = response.getResponse();
            }
            ArrayList<StaticContentModel> contents = response.getResponse().getData();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getKey().equals("APPTNC")) {
                    SimplifiedDialogFragment dialogFragment = new SimplifiedDialogFragment();
                    dialogFragment.setTitle(getString(R.string.about_us_tandc));
                    dialogFragment.setContent(contents.get(i).getContent());
                    dialogFragment.setTncMode(true);
                    dialogFragment.show(getFragmentManager(), "");
                }
            }

        } else {
            // FAILED RESPONSE
            showGeneralDialog(getString(R.string.general_oops), response.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedQRBackEvent response){
        DebugLog.logError(logTag, "SimplifiedQRBackEvent");
        onBtnBackClicked();
    }
}
