/*
 * Drives the card-linking screen. On resume it either shows the linked card with a remove action,
 * or fetches an enrollment URL and loads it into a JavaScript-enabled WebView. The WebView client
 * watches navigations. A success redirect carrying CID and UID is parsed and, with the EUID and
 * MID values taken earlier from the URL's info parameter, passed to the SMS verification fragment.
 * Four panel methods (prompt, processing, error, linked) each hide the others before showing their
 * own views. EventBus handlers take terms, privacy and de-link responses, cache content in
 * AppState and reset the flags set before each request.
 */
package com.telvovex.moneyback.fragment.linkCards;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.GeneralContentFragment;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.HsbcVisaDelinkResponseEvent;
import com.telvovex.moneyback.rest.event.PrivacyContentResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.linkCard.VisaUrlResponse;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.linkcard.LinkCardsFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in public fields. The booleans guard against repeated taps while async calls
 * run, and the four string ids are filled from WebView URLs before the SMS step.
 */
public class LinkYourVisaFragment extends BaseFragment {

    // General
    public boolean isRemoveAllowed = true;
    /**
     * Set when the confirm button sends a de-link request and cleared by the de-link response
     * handler, so repeated confirm taps send only one request.
     */
    public boolean isDelinking = false;
    /**
     * Tracks whether llLoading is visible; only showLoadingLayout and hideLoadingLayout write it.
     */
    public boolean isLoading = false;
    /**
     * Set when the WebView reaches the success redirect; onPageFinished reads it but takes no
     * action on it.
     */
    public boolean isEnrollmentSuccess = false;
    public boolean isStartingFlow = false;
    /**
     * Comes from the "LinkedCard" argument. When true, the screen goes straight to the linked
     * state and shows the notification bar, even if AppState holds no card number.
     */
    public boolean isLinkedCard = false;

    /**
     * euId and merchantId come from parseInfo on the enrollment URL, and userId and cardId from
     * parseCallbackUri on the success redirect. All four are forwarded to the SMS verification
     * fragment, so each stays null until its URL has been parsed.
     */
    public String euId = null;
    public String merchantId = null;
    public String userId = null;
    public String cardId = null;

    // Animation
    public Animation slideUpAnimation;
    /**
     * slideDownAnimation reveals the notification bar; its end listener chains slideUpAnimation,
     * which hides the bar again.
     */
    public Animation slideDownAnimation;

    //Views
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivVisaCard)
    public ImageView ivVisaCard;
    @BindView(R.id.tvVisaCardNo)
    public TextView tvVisaCardNo;
    @BindView(R.id.tvRemoveCard)
    public TextView tvRemoveCard;
    @BindView(R.id.llLinkCard)
    public LinearLayout llLinkCard;
    @BindView(R.id.tvLinkVisaDescription)
    public TextView tvLinkVisaDescription;
    @BindView(R.id.wvEnterCardNumber)
    public WebView wvEnterCardNumber;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.llProcessingFlow)
    public LinearLayout llProcessingFlow;
    @BindView(R.id.ivProcessingPaymentIcon)
    public ImageView ivProcessingPaymentIcon;
    @BindView(R.id.tvProcessingMsg)
    public TextView tvProcessingMsg;
    @BindView(R.id.llErrorFlow)
    public LinearLayout llErrorFlow;
    @BindView(R.id.tvTryAgainBtn)
    public TextView tvTryAgainBtn;
    @BindView(R.id.tvContentTitle)
    public TextView tvContentTitle;
    @BindView(R.id.tvContentDescription)
    public TextView tvContentDescription;
    @BindView(R.id.llCardFlowTextContainer)
    public LinearLayout llCardFlowTextContainer;
    @BindView(R.id.tvAcceptTnC)
    public TextView tvAcceptTnC;
    @BindView(R.id.rlNotificationBar)
    public RelativeLayout rlNotificationBar;
    @BindView(R.id.tvNotificationText)
    public TextView tvNotificationText;
    @BindView(R.id.llCardFlow)
    public RelativeLayout llCardFlow;


    /**
     * ==========================================
     * Initialization
     * ==========================================
     */


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_link_your_visa, container, false);
        ButterKnife.bind(this, v);
        // Both animations must be loaded before bindListeners runs, because it attaches listeners
        // to them and would otherwise find null fields.
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // set up listeners
        bindListeners();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as false, so a fragment created without these arguments follows
            // the unlinked flow.
            isStartingFlow = bundle.getBoolean("StartingFlow");
            isLinkedCard = bundle.getBoolean("LinkedCard");
        }

        // The config popup appears only when no card is linked and runs once per view creation,
        // while the link prompt is rebuilt on every resume.
        if (TextUtils.isEmpty(AppState.linkedVisaCardNumber) && !isLinkedCard) {
            checkAppConfigPopup();

        }
        return v;
    }


    /**
     * ==========================================
     * Initial Views
     * ==========================================
     */

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty stored card number or the LinkedCard argument selects the linked branch.
        // Otherwise a fresh enrollment URL is requested on every resume, with the prompt shown and
        // the card number hidden.
        if (TextUtils.isEmpty(AppState.linkedVisaCardNumber) && !isLinkedCard) {
            // prompt the enter credit card number status
            // build the enter Visa webview
            fetchVisaUrl();
            showLinkPrompt(true);
            showVisaCardNumber(false);
        } else {
            if (isLinkedCard) {
                // Only the LinkedCard argument triggers the slide-down banner; a card known only
                // through AppState shows the linked state without it.
                showNotificationBar();
            }
            llCardFlowTextContainer.setVisibility(View.GONE);
            tvRemoveCard.setVisibility(View.VISIBLE);
            // prompt the confirmation of linked card
            showLinkedState(true);
            showVisaCardNumber(true);
        }
        // The terms text is rebuilt on every resume, whichever branch ran.
        setupTermsText();
    }

    public void checkAppConfigPopup() {
        // Relies on a config event of exactly this type having been cached in Hawk under this key
        // before the screen opens.
        ArrayList<AppConfigResponse.Data> appConfigDatas = ((AppConfigResponseEvent) Hawk.get("APP_CONFIG_EVENT")).getResponse().data;
        // Any language code other than "en" reads the ZT keys.
        boolean is_language_en = AppState.languageCode.equals("en");

        String message = "";
        boolean showPopup = false;
        // Example: if the enable key holds "false", the loop breaks there, showPopup stays false
        // and later keys, including OTP messages stored after it, are never read. If it holds
        // "true", scanning runs to the end and the last matching message key wins.
        for (int i = 0; i < appConfigDatas.size(); i++) {
            if (appConfigDatas.get(i).getKey().equals("VOP_CARD_INPUT_POPUP_ENABLE")) {
                if (appConfigDatas.get(i).getValue().equals("true")) {
                    AppState.vopCardInputPopupEnabled = true;
                    showPopup = true;
                } else {
                    AppState.vopCardInputPopupEnabled = false;
                    break;
                }
            }

            if (is_language_en) {
                if (appConfigDatas.get(i).getKey().equals("VOP_CARD_INPUT_POPUP_MESSAGE_EN")) {
                    message = appConfigDatas.get(i).getValue();
                }

                if (appConfigDatas.get(i).getKey().equals("VOP_OTP_INPUT_POPUP_MESSAGE_EN")) {
                    // The OTP messages are not shown here; they are only stored in AppState.
                    AppState.vopOtpPopupMessageEn = appConfigDatas.get(i).getValue();
                }

            } else {
                if (appConfigDatas.get(i).getKey().equals("VOP_CARD_INPUT_POPUP_MESSAGE_ZT")) {
                    message = appConfigDatas.get(i).getValue();
                }

                if (appConfigDatas.get(i).getKey().equals("VOP_OTP_INPUT_POPUP_MESSAGE_ZT")) {
                    AppState.vopOtpPopupMessageZt = appConfigDatas.get(i).getValue();
                }

            }
        }

        if (showPopup) {
            final SimpleDialogFragment sdf = new SimpleDialogFragment();
            // Not cancelable, so the popup closes only through its OK button.
            sdf.setCancelable(false);
            sdf.setDialogType(1);
            sdf.setExtraButtonLabel(getString(R.string.general_ok));
            sdf.setMessage(message);
            sdf.setExtraListener(view -> sdf.dismiss());
            sdf.show(((BaseActivity) context).defaultFragmentManager, "");
        }
    }

    /**
     * ==========================================
     * Listeners
     * ==========================================
     */

    public final void bindListeners() {
        ivBack.setOnClickListener(this::openCardList);
        // Try again pops the back stack, which leaves this screen when there is an entry; with
        // none, the tap does nothing.
        tvTryAgainBtn.setOnClickListener(this::popBackStackIfNeeded);
        tvRemoveCard.setOnClickListener(this::showRemoveCardDialog);

        // animation listener for notification bar to slide up and down
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {

            // Making the bar visible at start keeps it on screen while it slides in.
            @Override
            public void onAnimationStart(Animation animation) {
                rlNotificationBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide-up waits 3000 ms after the slide-down ends, so the banner stays in
                // view for about three seconds.
                slideUpAnimation.setStartOffset(3000);
                rlNotificationBar.startAnimation(slideUpAnimation);
            }
        });

        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the bar here leaves it gone once it has slid out.
                rlNotificationBar.setVisibility(View.GONE);
            }
        });

    }

    private void popBackStackIfNeeded(View v) {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    private void openCardList(View v) {
        LinkCardsFragment linkCardsFragment = new LinkCardsFragment();
        // An empty bundle means the card list gets no flag argument, unlike the path taken after a
        // successful removal.
        linkCardsFragment.setArguments(new Bundle());
        showFragment(linkCardsFragment, R.id.flLinkCardParent);
    }

    private void showRemoveCardDialog(View v) {
        // prevent user spam this function
        if (!isRemoveAllowed) {
            return;
        }

        final SimpleDialogFragment sdf = new SimpleDialogFragment();
        sdf.setDialogType(2);
        sdf.setTitle(getString(R.string.my_account_link_cards_visa_overview_dialog_title));
        sdf.setMessage(context.getString(R.string.my_account_link_cards_visa_overview_dialog_content));
        sdf.setExtraButtonText(context.getString(R.string.my_account_link_cards_visa_overview_dialog_content));
        sdf.setCancelText(context.getString(R.string.my_account_link_cards_visa_overview_dialog_cancel_btn));
        sdf.setConfirmTextAlt(context.getString(R.string.my_account_link_cards_visa_overview_dialog_remove_btn));
        sdf.setCancelListener(view -> sdf.dismiss());
        // The dialog is passed along so confirmCardRemoval can decide whether to dismiss it.
        sdf.setConfirmListener(view -> confirmCardRemoval(sdf, view));

        sdf.show(((BaseActivity) this.context).defaultFragmentManager, "");
    }

    private void confirmCardRemoval(SimpleDialogFragment sdf, View view) {
        // The steps run in order: loading overlay, in-flight flag, dismiss, remove guard, then the
        // request, whose answer arrives as the de-link event handled at the end of the class.
        // While a request is in flight, a tap is ignored and the dialog stays open.
        if (!isDelinking) {
            // show loading animation
            showLoadingLayout();
            isDelinking = true;
            // close dialog
            sdf.dismiss();
            isRemoveAllowed = false;

            // request api if card removal is clicked
            ApiClient.getInstance(getContext()).unenrollVisaOffer();
        }
    }


    /**
     * ==========================================
     * Contents
     * ==========================================
     */

    // set up term and condition text
    public final void setupTermsText() {
        // The link and bold phrases must appear word for word inside the full sentence resource,
        // because their positions are found with indexOf.
        String string = getString(R.string.my_account_link_cards_visa_accept_tnc);
        String tnc_hyperlink = getString(R.string.my_account_link_cards_visa_tnc_hyperlink);
        String private_hyperlink = getString(R.string.my_account_link_cards_visa_private_policy_hyperlink);
        String bold_text = getString(R.string.my_account_link_cards_visa_agree_text_bold);

        SpannableString ss = new SpannableString(string);

        ClickableSpan tncClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.brownishGrey));
            }

            @Override
            public void onClick(@NonNull View view) {

                AnalyticsEvents.logScreenView(getActivity(), "about-us/terms-conditions");
                // use local content if available
                if ((AppState.languageCode.equals("en") && AppState.tandcContentEn == null) || (AppState.languageCode.equals("zt") && AppState.tandcContentZt == null)) {
                    showLoading();
                    ApiClient.getInstance(requireContext()).getTandCContent(AppState.languageCode);
                } else {
                    // FIXME: change this line to inline if else solution
                    ArrayList<StaticContentModel> data = null;
                    if (AppState.languageCode.equals("en")) {
                        data = AppState.tandcContentEn.getData();

                    } else if (AppState.languageCode.equals("zt")) {
                        data = AppState.tandcContentZt.getData();
                    }
                    // Every entry keyed APPTNC opens its own content view; entries with other keys
                    // are ignored.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getKey().equals("APPTNC")) {
                            String tncContent = data.get(i).getContent();
                            String tncTitle = getString(R.string.about_us_tandc);
                            showContentDialog(tncTitle, tncContent, true);
                        }
                    }
                }
            }

        };

        ClickableSpan privateClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.brownishGrey));
            }

            @Override
            public void onClick(View view) {
                // use local content if available
                if ((AppState.languageCode.equals("en") && AppState.privacyContentEn == null) || (AppState.languageCode.equals("zt") && AppState.privacyContentZt == null)) {
                    showLoading();
                    ApiClient.getInstance(getActivity()).fetchPrivacyPolicy(AppState.languageCode);
                } else {
                    // FIXME: change this line to inline if else solution
                    ArrayList<StaticContentModel> data = null;
                    if (AppState.languageCode.equals("en")) {
                        data = AppState.privacyContentEn.getData();

                    } else if (AppState.languageCode.equals("zt")) {
                        data = AppState.privacyContentZt.getData();
                    }
                    String privacyPolicyTitle = getString(R.string.about_us_privacy_policy);
                    // Only the first privacy entry is shown, and its key is not checked.
                    String privacyPolicyContent = data.get(0).getContent();
                    showContentDialog(privacyPolicyTitle, privacyPolicyContent, true);
                }
            }
        };
        // find the character wanted to set span
        int tncIndex = string.indexOf(tnc_hyperlink);
        int privacyIndex = string.indexOf(private_hyperlink);
        int boldIndex = string.indexOf(bold_text);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        ss.setSpan(tncClick, tncIndex, tncIndex + tnc_hyperlink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privateClick, privacyIndex, privacyIndex + private_hyperlink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldIndex + bold_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAcceptTnC.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvAcceptTnC.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // links related to tnc
    public final void showContentDialog(String title, String content, boolean is_doubleBtn) {
        if (AppState.isSimplifiedMode()) {
            SimplifiedDialogFragment sdf = new SimplifiedDialogFragment();
            sdf.setTitle(title);
            sdf.setContent(content);
            sdf.setTncMode(is_doubleBtn);
            sdf.show(getFragmentManager(), "");
        } else {
            Fragment contentFragment = new GeneralContentFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            contentFragment.setArguments(args);
            // getId() returns the id of the container holding this fragment, so the content
            // fragment is placed in that same container.
            showFragment(contentFragment, this.getId());
        }
    }

    /**
     * ==========================================
     * Link Visa logic
     * ==========================================
     */

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupCardWebView(String url) {
        // setup webView
        WebSettings webSettings = wvEnterCardNumber.getSettings();
        // auto fit the screen
        webSettings.setLoadWithOverviewMode(true);
        // force mobile size scale
        webSettings.setUseWideViewPort(true);
        // enable JavaScript
        webSettings.setJavaScriptEnabled(true);
        // remove scroll bar
        wvEnterCardNumber.setVerticalScrollBarEnabled(false);
        wvEnterCardNumber.setHorizontalScrollBarEnabled(false);
        // consume move events so the page cannot be scrolled
        wvEnterCardNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        // The client turns page events into screen state. A success redirect starts SMS
        // verification, and a loaded URL containing "Enroll/Enroll" shows the processing panel. A
        // finished page hides the loading overlay, and a load error switches to the error panel.
        wvEnterCardNumber.setWebViewClient(new WebViewClient() {

            // block all pages and redirect look up separately
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // check if redirect to success page
                if (request.getUrl().toString().contains("enrollment/success") && request.getUrl().toString().contains("CID=") && request.getUrl().toString().contains("UID=")) {
                    // Example: ".../enrollment/success?CID=12&UID=34" sets cardId to "12" and
                    // userId to "34" before openSmsVerification reads them. All three substrings
                    // must be present, or the redirect is not treated as success.
                    parseCallbackUri(request.getUrl());
                    isEnrollmentSuccess = true;
                    openSmsVerification();
                }
                // stopLoading runs for every intercepted navigation, whether or not it matched.
                view.stopLoading();

                return super.shouldOverrideUrlLoading(view, request);
            }

            // handle redirect to acs
            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource also fires for subresources, so the processing panel appears as
                // soon as any loaded URL contains that path.
                if (view != null) {
                    // When WebView is redirected to ACS page
                    if (url.contains("Enroll/Enroll")) {
                        showProcessingFlow(true);
                    }
                } else {
                    view.stopLoading();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Any finished page, including the first enrollment page, removes the overlay
                // shown by fetchVisaUrl.
                hideLoadingLayout();
                if (isEnrollmentSuccess) {
                    // SMS verification is opened from shouldOverrideUrlLoading
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoadingLayout();
                // A null title and message leave the error panel's text views with whatever they
                // already hold.
                showErrorFlow(true, null, null);
            }
        });
    }

    /**
     * ==========================================
     * Show different Flows
     * ==========================================
     */

    public final void showLinkPrompt(boolean show) {
        // Passing true first resets the other panels by calling them with false.
        // showLinkedState(false) also makes llCardFlowTextContainer visible and hides the remove
        // button.
        if (show) {
            // reset other possible state
            showLinkedState(false);
            showProcessingFlow(false);
            showErrorFlow(false, null, null);

            tvTitle.setText(R.string.my_account_link_cards_visa_title_link_visa);
            llCardFlowTextContainer.setVisibility(View.VISIBLE);
            tvAcceptTnC.setVisibility(View.VISIBLE);
            tvLinkVisaDescription.setVisibility(View.VISIBLE);
            wvEnterCardNumber.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            llCardFlowTextContainer.setVisibility(View.GONE);
            tvAcceptTnC.setVisibility(View.GONE);
            tvLinkVisaDescription.setVisibility(View.GONE);
            wvEnterCardNumber.setVisibility(View.GONE);
        }
    }

    public final void showErrorFlow(boolean show, @Nullable String title, @Nullable String message) {
        if (show) {
            // reset other possible state
            showLinkPrompt(false);
            showLinkedState(false);

            if (title != null) {
                tvContentTitle.setText(title);
            }
            if (message != null) {
                tvContentDescription.setText(message);
            }

            llErrorFlow.setVisibility(View.VISIBLE);
            // With back hidden, the error panel is left through its try-again button.
            ivBack.setVisibility(View.GONE);
        } else {
            llErrorFlow.setVisibility(View.GONE);
        }
    }

    public final void showLinkedState(boolean show) {
        if (show) {
            // The title is set before the resets, and the text container is hidden after them, so
            // it stays gone in the linked state.
            tvTitle.setText(R.string.my_account_link_cards_visa_title_visa_linked);
            showLinkPrompt(false);
            showProcessingFlow(false);
            showErrorFlow(false, null, null);
            llCardFlowTextContainer.setVisibility(View.GONE);
            tvRemoveCard.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            llCardFlowTextContainer.setVisibility(View.VISIBLE);
            tvRemoveCard.setVisibility(View.GONE);
        }

    }

    public final void showProcessingFlow(boolean show) {
        if (show) {
            // reset other possible state
            showLinkPrompt(false);
            // As in showErrorFlow, the last reset shows llCardFlowTextContainer again.
            showLinkedState(false);
            showErrorFlow(false, null, null);

            llProcessingFlow.setVisibility(View.VISIBLE);
        } else {
            llProcessingFlow.setVisibility(View.GONE);
        }
    }

    /**
     * ==========================================
     * Helper
     * ==========================================
     */

    public final void openSmsVerification() {
        // Each id is null unless its URL was parsed; for example, euId and mId are null when the
        // enrollment URL lacked EUID or MID.
        LinkVisaSmsVerificationFragment linkVisaSmsVerificationFragment = new LinkVisaSmsVerificationFragment();
        Bundle args = new Bundle();
        args.putString("euId", euId);
        args.putString("mId", merchantId);
        args.putString("uId", userId);
        args.putString("cId", cardId);
        linkVisaSmsVerificationFragment.setArguments(args);
        // Shown in flLinkCardParent, the same container the card list uses.
        showFragment(linkVisaSmsVerificationFragment, R.id.flLinkCardParent);
    }

    public final void parseCallbackUri(Uri url) {
        // read the card id and user id from the callback query
        cardId = url.getQueryParameter("CID");
        userId = url.getQueryParameter("UID");
    }

    public void showLoadingLayout() {
        isLoading = true;
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        isLoading = false;
        llLoading.setVisibility(View.GONE);
    }

    public final void parseInfo(String url) {
        // the "info" query parameter holds "EUID:<value>,MID:<value>"
        Uri uri = Uri.parse(url);
        String info = uri.getQueryParameter("info");
        String[] infoArray = info.split(",");
        String[] euid = infoArray[0].split(":");
        String[] mId = infoArray[1].split(":");
        euId = euid[1];
        merchantId = mId[1];
    }

    public final void fetchVisaUrl() {
        // The overlay stays up until onPageFinished, onReceivedError or the failure callback hides
        // it.
        showLoadingLayout();
        ApiClient.getInstance(getContext()).getVisaUrl(new Callback<VisaUrlResponse>() {
            @Override
            public void onFailure(Call<VisaUrlResponse> call, Throwable t) {
                hideLoadingLayout();
                // A network failure closes the screen through a back press.
                getActivity().onBackPressed();
            }

            @Override
            public void onResponse(Call<VisaUrlResponse> call, Response<VisaUrlResponse> response) {
                // FIXME: need to handle error cases
                if (response != null) {
                    // Status code 1000 marks a usable URL.
                    if (response.body().getStatus().getCode() == 1000) {
                        String url = response.body().getUrl();

                        // parse euId, mId from Url
                        if (url.contains("EUID:") && url.contains("MID:")) {
                            parseInfo(url);
                        } else {
                            showErrorFlow(true, null, null);
                        }

                        setupCardWebView(url);
                        // load in the WebView with the auth headers
                        wvEnterCardNumber.loadUrl(url, new HashMap<String, String>() {{
                            if (AppState.isLoggedIn()) {
                                put("token", Utils.getToken());
                                put("mbid", Utils.getMbid());
                            }
                        }});

                    }
                }
            }
        });
    }

    public final void showVisaCardNumber(boolean show) {
        if (show) {
            // Both branches set the same card image; only the number text and its visibility
            // differ. Example: a stored "4321" shows as "**** **** **** 4321".
            ivVisaCard.setImageDrawable(getActivity().getDrawable(R.drawable.link_card_hsbc_card_3x));
            tvVisaCardNo.setText("**** **** **** " + AppState.linkedVisaCardNumber);
            tvVisaCardNo.setVisibility(View.VISIBLE);
        } else {
            ivVisaCard.setImageDrawable(getActivity().getDrawable(R.drawable.link_card_hsbc_card_3x));
            tvVisaCardNo.setText("");
            tvVisaCardNo.setVisibility(View.GONE);
        }
    }

    public final void showNotificationBar() {
        // The bar is made visible before the animation starts; the slide-down start listener sets
        // it visible again.
        rlNotificationBar.setVisibility(View.VISIBLE);
        rlNotificationBar.startAnimation(slideDownAnimation);

        tvNotificationText.setText(R.string.my_account_link_cards_visa_overview_notification);
    }

    /**
     * ==========================================
     * Event bus
     * ==========================================
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        hideLoading();

        ArrayList<StaticContentModel> data;
        // On success, the response is cached under the event's own language, and any language
        // other than "en" goes to the ZT slot. On failure, the handler falls back to the cache for
        // the current app language and returns silently if there is none.
        if (event.isSuccess()) {
            data = event.getResponse().getData();
            // save the response at local
            if (event.getLanguage().equals("en")) {
                AppState.tandcContentEn = event.getResponse();
            } else {
                AppState.tandcContentZt = event.getResponse();
            }
        } else {
            if ((AppState.languageCode.equals("en") ? AppState.tandcContentEn : AppState.tandcContentZt) == null) {
                return;
            }
            data = (AppState.languageCode.equals("en") ? AppState.tandcContentEn : AppState.tandcContentZt).getData();
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKey().equals("APPTNC")) {
                String tncContent = data.get(i).getContent();
                String tncTitle = getString(R.string.about_us_tandc);
                showContentDialog(tncTitle, tncContent, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PrivacyContentResponseEvent event) {
        // hideLoading pairs with the showLoading from the privacy link. Caching and fallback
        // follow the terms handler, and then the first entry is shown.
        hideLoading();

        ArrayList<StaticContentModel> data;
        if (event.isSuccess()) {
            data = event.getResponse().getData();
            // save the response at local
            if (event.getLanguage().equals("en")) {
                AppState.privacyContentEn = event.getResponse();
            } else {
                AppState.privacyContentZt = event.getResponse();
            }
        } else {
            if ((AppState.languageCode.equals("en") ? AppState.privacyContentEn : AppState.privacyContentZt) == null) {
                return;
            }
            data = (AppState.languageCode.equals("en") ? AppState.privacyContentEn : AppState.privacyContentZt).getData();
        }
        String privacyPolicyTitle = getString(R.string.about_us_privacy_policy);
        String privacyPolicyContent = data.get(0).getContent();
        showContentDialog(privacyPolicyTitle, privacyPolicyContent, true);
    }

    // need this annotation to receive the bus event
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HsbcVisaDelinkResponseEvent event) {
        // The flags and overlay are reset before any check, so the remove button works again
        // whatever the outcome, including maintenance.
        isDelinking = false;
        isRemoveAllowed = true;
        hideLoadingLayout();

        if (event.isSuccess()) {
            // A maintenance response returns without a dialog; the overlay is already hidden.
            if (event.getResponse().isMaintenance()) {
                return;
            }
            // On success, the stored card number is cleared so screens opened later treat the card
            // as unlinked. The card list is then shown with its flag argument set to "true".
            if (event.getResponse().getStatus().code == 1000) {
                // hide loading
                hideLoadingLayout();
                showVisaCardNumber(false);
                AppState.linkedVisaCardNumber = "";

                Fragment fragment = new LinkCardsFragment();
                Bundle b = new Bundle();
                b.putString("fromLinkHsbcVisa", "true");
                fragment.setArguments(b);
                showFragment(fragment, R.id.flLinkCardParent);
            } else {

                hideLoadingLayout();

                String defaultDialogTitle = getString(R.string.point_conversion_server_maintenance_title);
                String defaultDialogContent = getString(R.string.my_account_link_cards_visa_failed_default_message);
                // validate response
                String responseDialogTitle = event.getResponse().getStatus().getMessageTitle() != null ? event.getResponse().getStatus().getMessageTitle() : defaultDialogTitle;
                String responseDialogContent = event.getResponse().getStatus().getMessage() != null ? event.getResponse().getStatus().getMessage() : defaultDialogContent;
                // set up dialog
                final SimpleDialogFragment sdf = new SimpleDialogFragment();
                sdf.setMessage(responseDialogContent);
                sdf.setTitle(responseDialogTitle);
                sdf.setDialogType(1);
                sdf.setExtraButtonLabel(getString(R.string.my_account_link_cards_visa_failed_try_again));
                sdf.setCancelable(false);
                // The dialog only dismisses itself; trying again means tapping remove, which the
                // reset isRemoveAllowed now permits.
                sdf.setExtraListener(view -> sdf.dismiss());
                // show dialog
                sdf.show(getHostFragmentManager(), "");
            }
        }
    }
}
