/*
 * Shows one inbox message and routes its action button according to the message's section string.
 * An owner sets inboxData before the fragment resumes. onResume then calls refreshContent, which
 * picks the toolbar title, the button visibility and the header for that section, and renders the
 * body either as HTML in a WebView or as plain text. btnSubmit maps the section to a destination:
 * a child fragment, a WebViewActivity, a main-pager page change posted on the app event bus, or a
 * network request. Request results arrive later in the onMessageEvent subscribers, which open the
 * matching banner, re-post offer details for the main activity, or pop the fragment after a
 * delete.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetailItemResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateInboxStatusResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.PointReviewClicklListner;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerOnItemClickEvent;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InboxDetailFragment extends BaseFragment {

    /**
     * Log tag used by the banner-fetch debug message in btnSubmit.
     */
    public final String tag ="InboxDetailFragment";

    @BindView(R.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R.id.txtHeader)
    public TextView txtHeader;
    @BindView(R.id.txtDescLbl)
    public TextView txtDescLbl;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txt_valid_until_date)
    public TextView txt_valid_until_date;
    @BindView(R.id.txtDesc)
    public TextView txtDesc;
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.wvHeader)
    public WebView wvHeader;
    @BindView(R.id.viewHeaderLine)
    public View viewHeaderLine;

    @BindView(R.id.inbox_right)
    public TextView btnRight;
    @BindView(R.id.inbox_title)
    public TextView txtInToolBarTitle;
    @BindView(R.id.inbox_left)
    public ImageView btnLeftImg;
    @BindView(R.id.btnSubmit)
    public GeneralButton btnSubmit;

    /**
     * Message being displayed. onResume renders only when it is non-null, but btnSubmit and the
     * delete listener read it without a check, so it must be set before the user can click.
     */
    public InboxListResponse.Data inboxData;
    public String selectedUrl;
    /**
     * Banner id saved by btnSubmit so that the asynchronous HomeBannerResponseEvent handler can
     * still find which banner to open.
     */
    public String homeBannerId;
    /**
     * Banners searched by openMatchingBanner, taken either from AppState.bannerList or from a
     * fresh banner response.
     */
    public ArrayList<Banner> banners;


    /**
     * Formats the message's section reference with OfferDisplayFormatter and posts it as a
     * PointReviewClicklListner event; only the delayed OFFER_LIST_TAB branch calls this.
     */
    private void postPointReview(){
        MyApplication.getInstance().eventBus.post(new PointReviewClicklListner(OfferDisplayFormatter.format(getContext(), this.inboxData.getSectionRefID()).toString()));
    }
    /**
     * Bound to the submit button by the view binding. The branches are tested top to bottom and
     * the first match wins: explicit sections come first, then the fallbacks on offer id, home
     * banner id and section reference id, in that order.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmit() {
        // A null section is read as the empty string so the comparisons below can run; such a
        // message falls through to the id-based fallbacks.
        String section = inboxData.getSection() == null ? "" : inboxData.getSection();

        if (section.equals("OFFER")) {
            AnalyticsEvents.logScreenView(getActivity(), "inbox/details/promo/details");
        }
        // Both list sections open the same brand detail screen, chosen from the brand list cached
        // in Hawk under "BRAND_LIST".
        if (section.equals("REDEMPTION_LIST") || section.equals("OFFER_LIST")) {
            BrandItemDetailFragment brandFragment = new BrandItemDetailFragment( );

            ArrayList<BrandListItem> brandlist = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");

            // The brand id is brandId if non-empty, else sectionRefID, else "". The match compares
            // the decimal text of the int id, so id 42 matches "42" but not "042". With no match,
            // brandItem stays unset and the fragment is still opened.
            String brandId = "";

            if(!TextUtils.isEmpty(inboxData.getBrandId())) {
                brandId = inboxData.getBrandId();
            }
            else if(!TextUtils.isEmpty(inboxData.getSectionRefID())){
                brandId = inboxData.getSectionRefID();
            }

            for (int i = 0; i < brandlist.size(); i++) {
                if (Integer.toString(brandlist.get(i).getId()).equals(brandId)) {
                    brandFragment.brandItem = brandlist.get(i);
                    break;
                }
            }

            // Set whether or not a brand matched, just before the fragment is placed in fl_detail.
            brandFragment.fromFriendsFlow = true;
            openFragment(brandFragment, R.id.fl_detail);
        } else if ((section.equals("URL") || section.equals("URLEXT")) && !TextUtils.isEmpty(inboxData.getUrl())) {

            WebViewFragment frgWebview = new WebViewFragment();
            frgWebview.title = "";
            frgWebview.shareAdva = true;
            frgWebview.firstStartURL = inboxData.getUrl();

            // URLEXT differs from URL only by this flag on the web fragment.
            if (section.equals("URLEXT"))
                frgWebview.isUrlExt = true;

            // The main pager is switched to page 3 first, then the web fragment is opened into
            // lvFragmentContainer4.
            MainActivityViewPagerAdapterSetSelectedPageEvent setViewPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            setViewPageEvent.setPosition(3);

            MyApplication.getInstance().eventBus.post(setViewPageEvent);

            openFragment(frgWebview, R.id.lvFragmentContainer4);

        } else if (section.equals("HOME")) {

            // HOME only switches the main pager to page 0 and opens nothing else.
            MainActivityViewPagerAdapterSetSelectedPageEvent setViewPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            setViewPageEvent.setPosition(0);

            MyApplication.getInstance().eventBus.post(setViewPageEvent);

        } else if (section.equals("DRANOTO")) {
            // These branches cast the host activity to BaseActivity, so the fragment must be
            // hosted by one. The variants that take an argument pass sectionRefID through
            // unchanged.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.openDranoTo();
        } else if (section.equals("DRANOTO_SHARE_FRD")) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.openDranoToSection(inboxData.getSectionRefID());
        } else if (section.equals("DRATETEC_LANDING")) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.openDrateTec();
        } else if (section.equals("DRATETEC_PROGRAM")) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.openDrateTecWithPromotion(inboxData.getSectionRefID());
        } else if (section.equals("DRATETEC_TRANSFER")) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.openDrateTecWithCode(inboxData.getSectionRefID());
        } else if (section.equals("URL_TICKET")) {
            // URL_TICKET opens a separate WebViewActivity instead of a fragment. For example, a
            // stored URL of "base?a=1" with language "en" and a VIP user becomes
            // "base?a=1&lang=en&vip=1".
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("TITLE", "");

            try {
                // The parameters are joined with '&', so the stored URL is expected to already
                // carry a query. `vip` is 1 when `isVip` is true and 0 otherwise.
                intent.putExtra("URL", inboxData.getUrl()
                        + "&lang=" + URLEncoder.encode(AppState.languageCode, Utils.encoding)
                        + "&vip=" + Boolean.compare(AppState.isVip, false)
                );
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the URL extra is never added, but the activity still starts
                // with only TITLE and TYPE.
                e.printStackTrace();
            }
            intent.putExtra("TYPE", "URL_TICKET");
            getActivity().startActivity(intent);
        } else if (section.equals("ONE_PASS")) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("TITLE", "");

            // The ONE_PASS address comes from the cached feature config. When that config is null,
            // the activity starts with no URL extra.
            OneCardFeatureConfigResponse res = AppState.oneCardFeatureConfig;
            if (res != null)
                intent.putExtra("URL", res.getData().getValue());

            intent.putExtra("TYPE", "ONE_PASS");
            getActivity().startActivity(intent);
        } else if (section.equals("VIP_ZONE")) {
            // When `isVip` is false, this section does nothing.
            if (AppState.isVip) {
                MainActivityViewPagerAdapterSetSelectedPageEvent setViewPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                setViewPageEvent.setPosition(3);
                setViewPageEvent.setBar_off(true);
                MyApplication.getInstance().eventBus.post(setViewPageEvent);

                EarnAndRedeemVersionTwoTagListAdapterOnClickEvent tab = new EarnAndRedeemVersionTwoTagListAdapterOnClickEvent();
                tab.setId("vip");
                tab.setFromWhatshot(AppState.isNotificationShown);
                tab.setFromInbox(true);
                MyApplication.getInstance().eventBus.post(tab);
            }
        } else if(this.inboxData.getSection().equals("MGM")){
                ((MainActivity)getContext()).goToMgmActivity();
        } else if(this.inboxData.getSection().equals("OFFER_LIST_TAB")){
            // The review event is posted on a Handler at least 100 ms later, so the back-stack pop
            // below has already been requested when it goes out. With an empty reference, only the
            // pop happens.
            if(this.inboxData.getSectionRefID() != null && !this.inboxData.getSectionRefID().isEmpty()){
                new Handler().postDelayed(()->{
                    this.postPointReview();
                }, 100);
            }
            if(getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).popBackStackAndExit(getId());
            }

        }
        else if(!TextUtils.isEmpty(inboxData.getOfferId())){
            // Offer detail fetch tagged "INBOX_DETAIL".
            // onMessageEvent(OfferDetailItemResponseEvent) accepts only that tag and clears the
            // loading state.
            String offerId = inboxData.getOfferId();
            showLoading();
            ApiClient.getInstance(getActivity()).fetchOfferDetail("INBOX_DETAIL", offerId);
        }
        else if (!TextUtils.isEmpty(inboxData.getHomebannerId())) {
            // The id is kept in a field for the asynchronous case. A null or empty cached banner
            // list triggers a fetch, and the response handler opens the banner; otherwise it opens
            // at once.
            homeBannerId = inboxData.getHomebannerId();
            String targetID = "";
            DebugLog.logError("Morgan", "targetID:" + targetID);
            banners = AppState.bannerList;
            if (banners == null || banners.size() == 0) {
                showLoading();
                DebugLog.logError(tag, "call getBanner");
                ApiClient.getInstance(getActivity()).fetchHomeBannerList("HOME");
            } else {
                openMatchingBanner();
            }
        } else if (!TextUtils.isEmpty(inboxData.getSectionRefID())) {
            // Last fallback: the section reference is used as an offer id in the same
            // "INBOX_DETAIL" fetch. A message that matches nothing here makes the button do
            // nothing.
            String targetID = inboxData.getSectionRefID();
            showLoading();
            ApiClient.getInstance(getActivity()).fetchOfferDetail("INBOX_DETAIL",targetID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_inbox_detail, container, false);
        ButterKnife.bind(this, v);
        DebugLog.logError("Morgan", "Lang4:" + AppState.languageCode);

        return v;
    }

    /**
     * The saved language is applied again on every resume before any strings are loaded. The
     * bottom bar is hidden even when there is no message to render.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.saveAndSetLanguage(getContext(),AppState.languageCode);
        if (inboxData != null) {
            refreshContent();
        }
        setMainBottomBarVisible(false);
    }


    /**
     * Sets up the upper views per section, then fills the description area and the toolbar
     * buttons. It must run after the views are bound and while inboxData is non-null.
     */
    public final void refreshContent() {
        setMainBottomBarVisible(false);

        if (inboxData.getSection() != null) {
            // NONE, a null section and any unlisted section all get the same plain-message layout
            // with the action button hidden.
            if (inboxData.getSection().equals("NONE")) {
                txtInToolBarTitle.setText(getString(R.string.inbox_title_message));
                btnSubmit.setVisibility(View.GONE);
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
                txtTitle.setVisibility(View.GONE);
                txtDescLbl.setVisibility(View.GONE);
                txt_valid_until_date.setVisibility(View.GONE);
            } else if (inboxData.getSection().equals("OFFER_LIST") ||
                    inboxData.getSection().equals("REDEMPTION_LIST") ||
                    inboxData.getSection().equals("URL") ||
                    inboxData.getSection().equals("URLEXT") ||
                    inboxData.getSection().equals("HOME") ||
                    inboxData.getSection().equals("WHATSHOT") ||
                    inboxData.getSection().equals("DRANOTO") ||
                    inboxData.getSection().equals("DRANOTO_SHARE_FRD") ||
                    inboxData.getSection().equals("DRATETEC_LANDING") ||
                    inboxData.getSection().equals("DRATETEC_PROGRAM") ||
                    inboxData.getSection().equals("DRATETEC_TRANSFER") ||
                    inboxData.getSection().equals("OFFER_LIST_TAB")
                    ) {
                // Navigation-style sections show the message title and the action button. WHATSHOT
                // is shown here but has no branch of its own in btnSubmit, so it reaches the
                // id-based fallbacks.
                txtInToolBarTitle.setText(getString(R.string.inbox_title_message));
                btnSubmit.setVisibility(View.VISIBLE);
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
                txtTitle.setVisibility(View.GONE);
                txtDescLbl.setVisibility(View.GONE);
                txt_valid_until_date.setVisibility(View.GONE);
            } else if (inboxData.getSection().equals("OFFER") || inboxData.getSection().equals("REDEMPTION")) {
                // Offer sections show the offer title, the item title, the description label and
                // the validity row.
                txtInToolBarTitle.setText(getString(R.string.inbox_title_offer));
                btnSubmit.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.VISIBLE);
                txt_valid_until_date.setVisibility(View.VISIBLE);
                txtDescLbl.setVisibility(View.VISIBLE);

                // HTML content hides the plain header block and is rendered in wvHeader. Plain
                // content goes into txtHeader, and the offer title into txtTitle.
                if (Utils.containsHtml(inboxData.getContent())) {
                    ll_header.setVisibility(View.GONE);
                    viewHeaderLine.setVisibility(View.VISIBLE);

                    // The wrapper declares UTF-8, lets spans break long words and scales images
                    // down to the view width.
                    String urlHTML = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;}</style></head><body style='margin:0; padding:0;'>" + inboxData.getContent() + "</body></html>";

                    // Escaped angle brackets are turned back into tags so the markup renders
                    // rather than showing as text. A literal "&lt;" in the message is therefore
                    // lost.
                    urlHTML = urlHTML.replaceAll("&lt;", "<");
                    urlHTML = urlHTML.replaceAll("&gt;", ">");

                    // The document is loaded with JavaScript enabled and a null base URL.
                    wvHeader.getSettings().setJavaScriptEnabled(true);
                    wvHeader.loadDataWithBaseURL(null, urlHTML, "text/html", Utils.encoding, null);

                    wvHeader.setVisibility(View.VISIBLE);
                } else {
                    txtHeader.setText(inboxData.getContent());
                    txtTitle.setText((inboxData.getOfferTitle() != null ? inboxData.getOfferTitle() : ""));
                }

                // For "zt" the label and date are joined directly. Other languages get a space,
                // giving for example "label date" rather than "labeldate".
                if (AppState.languageCode.equalsIgnoreCase("zt"))
                    txt_valid_until_date.setText(getString(R.string.inbox_title_offer_valid_date) + Utils.parseAndFormatDate(getActivity(), inboxData.getOfferValidUntilDate()));
                else
                    txt_valid_until_date.setText(getString(R.string.inbox_title_offer_valid_date) + " " + Utils.parseAndFormatDate(getActivity(), inboxData.getOfferValidUntilDate()));
            } else if (inboxData.getSection().equals("URL_TICKET")) {
                // URL_TICKET and ONE_PASS only set the header text and leave the title, button and
                // other visibilities untouched.
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));

            } else if (inboxData.getSection().equals("ONE_PASS")) {
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
            } else if (inboxData.getSection().equals("VIP_ZONE")) {
                // VIP_ZONE and MGM blank the toolbar title and show the action button.
                txtInToolBarTitle.setText("");
                btnSubmit.setVisibility(View.VISIBLE);
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
            } else if(inboxData.getSection().equals("MGM")){
                txtInToolBarTitle.setText("");
                btnSubmit.setVisibility(View.VISIBLE);
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
            }
            else {
                txtInToolBarTitle.setText(getString(R.string.inbox_title_message));
                btnSubmit.setVisibility(View.GONE);
                txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
                txtTitle.setVisibility(View.GONE);
                txtDescLbl.setVisibility(View.GONE);
                txt_valid_until_date.setVisibility(View.GONE);
            }
        } else {
            txtInToolBarTitle.setText(getString(R.string.inbox_title_message));
            btnSubmit.setVisibility(View.GONE);
            txtHeader.setText((inboxData.getSubject() != null ? inboxData.getSubject() : ""));
            txtTitle.setVisibility(View.GONE);
            txtDescLbl.setVisibility(View.GONE);
            txt_valid_until_date.setVisibility(View.GONE);
        }

        // offerDesc overrides content when both are non-null. For example, content "Hi" with
        // offerDesc "<b>x</b>" shows the offer description in wvDesc. When both are null, neither
        // description view is changed.
        String content = null;

        if (inboxData.getContent() != null) {
            content = inboxData.getContent();
        }

        if (inboxData.getOfferDesc() != null) {
            content = inboxData.getOfferDesc();
        }

        // The same wrapper and unescaping as the header are used, but loaded into wvDesc with the
        // plain text view hidden.
        if (content != null && Utils.containsHtml(content)) {
            wvDesc.setVisibility(View.VISIBLE);
            txtDesc.setVisibility(View.GONE);

            String urlHTML = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;}</style></head><body style='margin:0; padding:0;'>" + content + "</body></html>";

            urlHTML = urlHTML.replaceAll("&lt;", "<");
            urlHTML = urlHTML.replaceAll("&gt;", ">");

            wvDesc.getSettings().setJavaScriptEnabled(true);
            wvDesc.loadDataWithBaseURL(null, urlHTML, "text/html", Utils.encoding, null);
        }
        else if (content != null) {
            wvDesc.setVisibility(View.GONE);
            txtDesc.setVisibility(View.VISIBLE);

            txtDesc.setText(content);
        }

        // The back arrow forwards to the activity's back handling.
        setImageButton(btnLeftImg, R.drawable.arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Remove asks for confirmation in a type-2 dialog. Confirm sends a "delete" status update
        // for this message id, and a successful reply pops the fragment in the
        // UpdateInboxStatusResponseEvent handler.
        setTextButton(btnRight, getString(R.string.inbox_page_remove), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(2);

                dialog.setMessage(getString(R.string.inbox_page_confirm_to_del_msg));
                dialog.setCancelText(getString(R.string.general_cancel));
                dialog.setConfirmTextAlt(getString(R.string.general_confirm_cap));

                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        // The numeric id is turned into a string by concatenating it with "".
                        ApiClient.getInstance(getActivity()).updateInboxStatus("" + inboxData.getId(), "delete");

                    }
                });
                dialog.show(getFragmentManager(), "");
            }
        });
    }

    /**
     * Finds the first banner whose id equals homeBannerId, switches the main pager to page 0 and
     * posts a click at that banner's list index. For example, ids ["3","7"] with homeBannerId "7"
     * give position 1. With no match nothing is posted, and banners must be non-null.
     */
    public void openMatchingBanner() {
        for (int i = 0; i < banners.size(); i ++)
        {
            if (banners.get(i).getId().equals(homeBannerId))
            {
                MainActivityViewPagerAdapterSetSelectedPageEvent setViewPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                setViewPageEvent.setPosition(0);
                MyApplication.getInstance().eventBus.post(setViewPageEvent);
                WhatsHotBannerOnItemClickEvent event = new WhatsHotBannerOnItemClickEvent();
                event.setPosition(i);
                event.setFromInbox(true);
                MyApplication.getInstance().eventBus.post(event);
                break;
            }
        }
    }

    /**
     * Runs on the posting thread. A successful list replaces the shared AppState.bannerList for
     * later clicks, and a banner is opened only when a banner id was requested.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeBannerResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            banners = event.getResponse().getData();
            AppState.bannerList = banners;
            if (!TextUtils.isEmpty(homeBannerId) && banners != null)
            {
                // open matching banner
                openMatchingBanner();
            }

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }

    }

    /**
     * The loading state is hidden before the tag check, so it is cleared even for replies this
     * fragment did not request.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailItemResponseEvent event) {
        hideLoading();
        DebugLog.logError("HideLoad", "ffff:" + event.getReqCode() + "," + "current:" + getHostTabIndex());

        if (!"INBOX_DETAIL".equals(event.getReqCode()))
            return;

        if (event.isSuccess()) {
            MainActivityViewPagerAdapterSetSelectedPageEvent setViewPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            setViewPageEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(setViewPageEvent);
            // The event is re-posted retagged "MAIN_ACTIVITY" and marked as coming from the inbox.
            // If this handler receives it again, the tag check above ignores it.
            event.setReqCode("MAIN_ACTIVITY");
            event.setFromInbox(true);
            MyApplication.getInstance().eventBus.post(event);
        } else {
            // The shared flag is raised before the error dialog is shown.
            AppState.isGeneralDialogShowing = true;
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateInboxStatusResponseEvent event) {
        // Only a successful "delete" pops the back stack; other successful statuses do nothing.
        if (event.isSuccess()) {
            if (event.getStatus().equals("delete"))
                getFragmentManager().popBackStack();
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
