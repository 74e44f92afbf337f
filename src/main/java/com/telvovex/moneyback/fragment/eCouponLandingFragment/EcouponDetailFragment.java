/*
 * Shows the details of one e-coupon. When the fragment starts with a non-empty pendingId, it shows
 * a loader and asks ApiClient for the detail, and the result comes back as an EcouponDetailEvent
 * to onMessageEvent. A successful response is stored in ecouponItem, vcode and title, and
 * bindDetails then fills the banner, brand logo, expiry and days-left texts, title and
 * description. An HTML description goes into a WebView whose container is capped at the pixel
 * height Utils.toPixelsByXdpi gives for 120, using two layout listeners and a read-more toggle.
 * The redeem button opens a QR fragment and the terms row opens a web view fragment, both in this
 * fragment's container. View fields exist only between onCreateView and onDestroyView.
 */
package com.telvovex.moneyback.fragment.eCouponLandingFragment;

import android.content.Context;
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
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.fragment.others.WebViewFragment_offer;
import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.EcouponDetailEvent;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.dratetec.listing.DrateTecQrFragment;
import app.util2.DialogHelper;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.banner.UserProfileUtils;
import app.util2.DebugLog;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcouponDetailFragment extends BaseFragment {

    @BindView(R.id.rl_card_banner_img)
    public ImageView rl_card_banner_img;
    @BindView(R.id.tv_card_title)
    public TextView tvCardTitle;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvValid)
    public TextView tvValid;
    @BindView(R.id.iv_brand)
    public ImageView iv_brand;
    @BindView(R.id.rl_wv_desc)
    public RelativeLayout rl_wv_desc;
    @BindView(R.id.rl_read_more)
    public RelativeLayout rl_read_more;
    @BindView(R.id.tv_card_desc)
    public TextView tv_card_desc;
    @BindView(R.id.tv_rule)
    public TextView tv_rule;
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.vWvDim)
    public View vWvDim;

    @BindView(R.id.tv_read_more)
    public TextView tvReadMore;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.tv_tnc)
    public TextView tvTnc;
    @BindView(R.id.tvDayLeft)
    public TextView tvDayLeft;
    @BindView(R.id.ll_tnc)
    public RelativeLayout llTnc;
    @BindView(R.id.rl_card_desc_box)
    public LinearLayout rlCardDescBox;
    @BindView(R.id.sv_card_desc)
    public NestedScrollView svCardDesc;

    @BindView(R.id.btnReddem)
    public GeneralButton btnReddem;

    public Unbinder unbinder;
    public View rootView;
    /**
     * Stays null until a successful event carries data; ll_tnc_btn checks for null, while
     * bindDetails and the WebView callbacks rely on it being set.
     */
    public EcouponItem ecouponItem = null;

    /**
     * Id of the coupon to fetch, read in onStart; nothing in this class assigns it, and an empty
     * string means no request is made.
     */
    public String pendingId="";
    /**
     * vcode and title are copied from the loaded item so btnReddem can pass them on; they stay
     * empty strings until a load succeeds.
     */
    public String vcode="";
    public String title="";

    public Context fragmentContext;

    /**
     * Banner size in pixels, recorded on the first global layout pass and reused by later
     * bindDetails calls so every image load uses the same override.
     */
    public int bannerHeight;
    public int bannerWidth;
    /**
     * Last measured height of rl_wv_desc, written by both layout listeners and compared by
     * rl_read_more_btn to decide whether to collapse or expand.
     */
    public int descHeight;
    /**
     * Makes sure the screen-view and click analytics go out once per fragment instance, even
     * though onStart fetches again each time the fragment starts.
     */
    public boolean analyticsSent = false;

    /**
     * Attached to wvDesc by bindDetails and fired on every layout change of the WebView. When the
     * container measures at least the 120 limit, it shows the dim overlay and read-more row and
     * collapses the container to the limit; otherwise it hides both.
     */
    public View.OnLayoutChangeListener initialLayoutListener = new View.OnLayoutChangeListener(){
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            descHeight = rl_wv_desc.getMeasuredHeight();
            if(descHeight >= Utils.toPixelsByXdpi(120, getActivity())){
                vWvDim.setVisibility(View.VISIBLE);
                rl_read_more.setVisibility(View.VISIBLE);
                // The resize waits 100 ms and runs only while the fragment still has an activity,
                // so the layout params are not changed inside the layout pass that fired the
                // listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity()!=null&& getActivity().getResources()!=null) {
                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.toPixelsByXdpi(120, getActivity()));
                            rl_wv_desc.setLayoutParams(param2);
                        }
                    }
                }, 100);
            }else{
                vWvDim.setVisibility(View.GONE);
                rl_read_more.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Replaces initialLayoutListener after the first read-more tap. It pins the container to the
     * limit when it measures at least that height, else lets it match its parent; it never changes
     * the dim overlay or the read-more row.
     */
    public View.OnLayoutChangeListener resizeLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            descHeight = rl_wv_desc.getMeasuredHeight();
            if(descHeight >= Utils.toPixelsByXdpi(120, getActivity())){
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.toPixelsByXdpi(120, getActivity()));
                rl_wv_desc.setLayoutParams(param2);
            }else{
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl_wv_desc.setLayoutParams(param2);
            }
        }
    };

    /**
     * Keeps the context for later use by Glide and ApiClient, and binds every annotated view field
     * to the inflated layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentContext = getContext();
        View view = inflater.inflate(R.layout.ecoupon_detail_fragment, container, false);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null.
        unbinder.unbind();
    }

    /**
     * Runs on whichever thread posted the event. A failure shows the event's message in a dialog;
     * a success with null data only hides the loader.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EcouponDetailEvent event) {
        hideLoading();
        if(event.isSuccess()) {
            DebugLog.logError("====4 : ", "call api success");
            ecouponItem= event.getResponse().getData();
            if(ecouponItem != null){
                vcode = ecouponItem.getVcode();
                title = ecouponItem.getTitle();
                if(!analyticsSent){
                    analyticsSent = true;
                    // For example, id 42 and title "Coffee" give the screen name
                    // "my-account/ecoupon/42|Coffee", which is used both as the screen view and as
                    // the click event's screen.
                    String screenName = "my-account/ecoupon/"+ecouponItem.getId()+"|"+ecouponItem.getTitle();
                    AnalyticsEvents.logScreenView(getActivity(),screenName);
                    AnalyticsEvents.logClickECoupon(getActivity(),ecouponItem.getBrand().getName().toLowerCase(),ecouponItem.getId(),ecouponItem.getTitle(),screenName);}
                bindDetails();
            }

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start, returning from the QR or terms fragment fetches the
        // coupon again and rebinds the views.
        if(!pendingId.equals("")){
            showLoading();
            ApiClient.getInstance(fragmentContext).fetchEcouponDetail(pendingId);
        }
    }

    /**
     * Needs a non-null ecouponItem. The banner is sized only after layout, because its width is
     * not known until then.
     */
    public final void bindDetails(){
        rl_card_banner_img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the banner is sized and loaded only once
                        // per bindDetails call.
                        rl_card_banner_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ViewGroup.LayoutParams lp = rl_card_banner_img.getLayoutParams();
                        // Keep the banner at a 375:216 aspect ratio
                        lp.height = rl_card_banner_img.getWidth()*216/375;
                        // Only the first pass records the size; for example, a width of 750 gives
                        // 750*216/375 = 432. A width of 0 leaves both values at zero, so the else
                        // branch loads the image without a size override.
                        if (bannerWidth == 0) {
                            bannerWidth = rl_card_banner_img.getWidth();
                            bannerHeight = rl_card_banner_img.getWidth()*216/375;
                        }

                        if (bannerWidth > 0 && bannerHeight > 0) {
                            RequestOptions requestOptions = new RequestOptions().override(bannerWidth, bannerHeight);
                            Glide.with(fragmentContext)
                                    .load(ecouponItem.getImageLarge())
                                    .apply(requestOptions)
                                    .into(rl_card_banner_img);
                        }else {
                            Glide.with(fragmentContext)
                                    .load(ecouponItem.getImageLarge())

                                    .into(rl_card_banner_img);
                        }
                    }
                });

        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_merchants)
                .centerInside();

        // The brand logo falls back to default_merchants when loading fails and is scaled to fit
        // inside the view.
        Glide.with(fragmentContext).load(ecouponItem.getBrand().getLogoImage()).apply(options).into(iv_brand);


        String validDate = ecouponItem.getExpiryDateStr();
        // The expiry string arrives as "yyyy-MM-dd HH:mm:ss" and is shown in the app's general
        // date format inside the "valid" template.
        String validDateFormtted = Utils.convertDateFormat(validDate, "yyyy-MM-dd HH:mm:ss", getString(R.string.general_date_format));
        tvValid.setText(String.format(fragmentContext.getString(R.string.ecoupon_landing_vaild), validDateFormtted));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateObj = new Date();
        try {
            dateObj = sdf.parse(validDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The days-left text joins four pieces with spaces; when the count is null the view keeps
        // whatever text it already had.
        if(ecouponItem.getEndDateRemain()!=null) {
            tvDayLeft.setText(fragmentContext.getString(R.string.ecoupon_landing_days_left_chi) + " " + ecouponItem.getEndDateRemain() + " " + fragmentContext.getString(R.string.inbox_page_days) + " " + fragmentContext.getString(R.string.card_days_left_eng));
        }

        tvCardTitle.setText(ecouponItem.getTitle());
        tvName.setText(ecouponItem.getBrand().getName());

        loadDescription();

        // The listener is attached after the content has been loaded, so the WebView's first
        // layout with the content triggers the measurement and the possible collapse.
        wvDesc.addOnLayoutChangeListener(initialLayoutListener);

    }

    /**
     * An empty description leaves all views as they are. Otherwise the text goes into
     * tv_card_desc; if it holds HTML, the WebView shows a wrapped page and the TextView is hidden,
     * and if not, the WebView and tv_rule are hidden. Any exception is swallowed.
     */
    public void loadDescription() {
        try {
            if (!TextUtils.isEmpty(ecouponItem.getDescription())) {
                tv_card_desc.setText(Html.fromHtml(ecouponItem.getDescription()));
                if (Utils.containsHtml(ecouponItem.getDescription())) {
                    wvDesc.setVisibility(View.VISIBLE);
                    tv_card_desc.setVisibility(View.GONE);
                    StringBuilder sbResult = new StringBuilder();
                    // The page header declares utf-8, lets spans wrap long words, shrinks images
                    // to the page width and forces the Arial font on text elements.
                    sbResult.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style>");
                    sbResult.append("</head>");
                    sbResult.append("<body style='margin:0; padding:0;'>");
                    sbResult.append(ecouponItem.getDescription());
                    sbResult.append("</body></html>");
                    // Escaped brackets in the whole page are turned back into tags, so a
                    // description sent as "&lt;b&gt;" renders as bold markup.
                    String description = sbResult.toString().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                    wvDesc.getSettings().setJavaScriptEnabled(true);
                    wvDesc.loadDataWithBaseURL(null, description, "text/html", Utils.encoding, null);
                    // Every link tap goes through shouldOverrideUrlLoading, which returns true, so
                    // the WebView itself never navigates away from the description.
                    wvDesc.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            logClassName("hotel on page star + " + url);
                        }

                        @Nullable
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                                          WebResourceRequest request) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                            String ur = request.getUrl().toString();
                            // Decoding lets percent-encoded placeholders such as "%7BMB_ID%7D"
                            // match the literal "{MB_ID}" check.
                            String decoded_ur = URLDecoder.decode(ur);
                            // Links with member id placeholders are filled in with the logged-in user's ids
                            if (decoded_ur.contains("{MB_ID}") || decoded_ur.contains("{og_MB_ID}")) {
                                // When the user is logged out, tapping a placeholder link does
                                // nothing.
                                if (AppState.isLoggedIn()) {
                                    try {
                                        // A missing cached profile throws inside this try, and the
                                        // exception message is shown in a dialog.
                                        EntireUserProfile entireProfile_temp = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                                        String filledUrl = URLDecoder.decode(ur);
                                        logClassName("xxx ur = " + entireProfile_temp.userProfile.getHotelencryptMbid());
                                        // Each placeholder is replaced on its own in the decoded
                                        // URL: {MB_ID} with getHotelencryptMbid() and {og_MB_ID}
                                        // with getMoneyBackId(). The filled URL then opens in an
                                        // external app.
                                        if (decoded_ur.contains("{MB_ID}")) {

                                            filledUrl = filledUrl.replace("{MB_ID}", entireProfile_temp.userProfile.getHotelencryptMbid());
                                        }
                                        if (decoded_ur.contains("{og_MB_ID}")) {
                                            filledUrl = filledUrl.replace("{og_MB_ID}", entireProfile_temp.userProfile.getMoneyBackId());
                                        }
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        logClassName("xxxi = " + filledUrl);
                                        browserIntent.setData(Uri.parse(filledUrl));
                                        startActivity(browserIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getMessenger(EcouponDetailFragment.this).showGeneralResponseDialog(e.getMessage());
                                    }
                                }
                            } else {
                                try //If the URL contains "hotel" then don't start a browser
                                {
                                    // This is a plain substring test on the whole URL, so any link
                                    // with "hotel" anywhere in it is dropped with no navigation at
                                    // all.
                                    if(!request.getUrl().toString().contains("hotel")) {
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
                } else {
                    wvDesc.setVisibility(View.GONE);
                    tv_rule.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives code inside the anonymous WebViewClient access to the dialogHelper that this fragment
     * inherits.
     */
    public static DialogHelper getMessenger(EcouponDetailFragment elandingFragment) {
        return elandingFragment.dialogHelper;
    }

    /**
     * Pops this fragment's back stack when it has entries; otherwise the activity handles back.
     */
    @OnClick(R.id.btn_back)
    public void onbackclick() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            getActivity().onBackPressed();
        } else {
            fm.popBackStack();
        }
    }

    /**
     * Removing both listeners and adding resizeLayoutListener again leaves exactly one listener on
     * wvDesc. With a limit of 360 px, a descHeight of 900 collapses the container to 360 and shows
     * "read more". A descHeight of 360 or less sets the height to -2 (WRAP_CONTENT) and shows
     * "read less", because the comparison here is strict.
     */
    @OnClick(R.id.rl_read_more)
    public void rl_read_more_btn() {

        wvDesc.removeOnLayoutChangeListener(initialLayoutListener);
        wvDesc.removeOnLayoutChangeListener(resizeLayoutListener);
        wvDesc.addOnLayoutChangeListener(resizeLayoutListener);
        int hh =  -2;
        if(descHeight > Utils.toPixelsByXdpi(120, getActivity())){
            hh = Utils.toPixelsByXdpi(120, getActivity());
            iv_more.setImageResource(R.drawable.arrow_down_blue);
            vWvDim.setVisibility(View.VISIBLE);
            tvReadMore.setText(R.string.ecoupon_landing_read_more);
        }else{
            iv_more.setImageResource(R.drawable.arrow_up_blue);
            vWvDim.setVisibility(View.GONE);
            tvReadMore.setText(R.string.ecoupon_landing_read_less);
        }
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hh);
        rl_wv_desc.setLayoutParams(param2);
    }

    @OnClick(R.id.btnReddem)
    public void btnReddem() {
        // Acts only when the user is logged in and a cached profile exists. Empty title or vcode
        // values are not passed, so the QR fragment keeps its own values for those fields.
        if(UserProfileUtils.isLoggedIn()){
            EntireUserProfile entireProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            if(entireProfile!=null){
                DrateTecQrFragment drateTecQrFragment = new DrateTecQrFragment();
                if(title != null && !title.equals("")) {
                    drateTecQrFragment.productName = title;
                }
                if(vcode != null && !vcode.equals("")) {
                    drateTecQrFragment.drateTecCode = vcode;
                }
                drateTecQrFragment.isEcouponLanding = true;

                drateTecQrFragment.moneyBackId = entireProfile.getUserProfile().getMoneyBackId();
                showFragment(drateTecQrFragment, this.getId());
            }
        }
    }

    @OnClick(R.id.ll_tnc)
    public void ll_tnc_btn() {

        if (ecouponItem == null) {
            return;
        }
        String tnc = ecouponItem.getTnc();
        // The regex replaces each newline with an HTML break, so "A\nB" becomes "A<br/>B" for the
        // web view fragment.
        String tcLanguage = tnc.replaceAll("\\n", "<br/>");

        WebViewFragment_offer offer = new WebViewFragment_offer();
        offer.title = getString(R.string.point_conversion_esso_tnc);
        offer.content = tcLanguage;
        offer.cardData = null;
        showFragment(offer, this.getId());
    }
}
