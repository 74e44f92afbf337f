/*
 * Shows the cards returned for the account and starts linking the one the user picks. onResume
 * either requests the card list through ApiClient or replays the cached response. The list handler
 * fills the RecyclerView and switches between the found-card title and the no-match texts. A card
 * tap arrives as an event, may pass through a confirmation dialog, and then calls linkCard. The
 * link response handler either opens LinkCardVerificationFragment or shows a dialog chosen by
 * status code. The tapped number waits in cardNo between the tap and the link response, and
 * lastResponseEvent keeps the list across resumes.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.adapter.LinkCardListMatchedCardRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.CardListItem;
import com.telvovex.moneyback.rest.event.LinkCardListResponseEvent;
import com.telvovex.moneyback.rest.event.LinkCardResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardListResponse;
import com.telvovex.moneyback.updateEvent.LinkCardListRecyclerViewLinkCardOnClickEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LinkCardFoundMatchedCardFragment extends BaseFragment {
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.tv_no_matched_result)
    public TextView tv_no_matched_result;

    @BindView(R.id.tv_no_matched_result_content)
    public TextView tv_no_matched_result_content;

    @BindView(R.id.tv_no_matched_link)
    public TextView tv_no_matched_link;

    @BindView(R.id.txtFoundCardTitle)
    public TextView txtFoundCardTitle;

    @BindView(R.id.rvCards)
    public RecyclerView rvCards;

    /**
     * Null until setupCardList runs; each successful list response replaces it with a new adapter
     * over the unfiltered data.
     */
    @Nullable
    public LinkCardListMatchedCardRecyclerViewAdapter matchedCardAdapter;
    /**
     * Last successful list response, which onResume replays instead of fetching again. Failed
     * responses never overwrite it, so after an error the next resume fetches once more.
     */
    public LinkCardListResponseEvent lastResponseEvent;
    /**
     * Number of the card most recently tapped. The link response handler hands it to the
     * verification screen, so it has to be set before linkCard is called.
     */
    public String cardNo;

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range and with the same flags, so a tap
     * opens WebViewFragment in this fragment's container. Start, end and flags are read before
     * removeSpan, because the builder no longer reports them once the span is removed.
     */
    @Override
    public void replaceUrlSpan(SpannableStringBuilder builder, URLSpan urlSpan) {
        int spanStart = builder.getSpanStart(urlSpan);
        int spanEnd = builder.getSpanEnd(urlSpan);
        int spanFlags = builder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.url = "http://" + builder.toString();
                showFragment(webViewFragment, getId());

            }
        };
        builder.setSpan(clickable, spanStart, spanEnd, spanFlags);
        builder.removeSpan(urlSpan);
    }

    /**
     * Both buttons leave this screen the same way. Inside SimplifiedActivity the top back-stack
     * entry is popped synchronously; in any other activity the activity's own back handling runs.
     * The ViewBinding class attaches the click listener by id.
     */
    @OnClick
    public void btnLinkOtherCard() {
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Same behaviour as btnLinkOtherCard; the binding attaches it to R.id.btn_right.
     */
    @OnClick
    public void btn_right() {
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Html.fromHtml turns each anchor into a URLSpan, and each one is replaced through
     * replaceUrlSpan. LinkMovementMethod is set because a TextView does not pass taps to
     * ClickableSpans without it.
     */
    @Override
    public void setHtmlText(TextView tv, String html) {
        CharSequence sequence = Html.fromHtml(html);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        for (URLSpan span : urls) {
            replaceUrlSpan(strBuilder, span);
        }

        tv.setText(strBuilder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Derives the card brand from the card number's prefix and length.
    public String getCardBrandCode(String cardNo) {
        // Each test pairs a prefix with an exact length, and && binds tighter than ||, so a branch
        // matches either its short form or its 15-character form. Example: "53123456789" (11
        // characters, prefix 53) gives WTCHK, "99153" followed by ten digits also gives WTCHK, and
        // a 13-character number starting with 259 gives PNS. Numbers shorter than three characters
        // throw at the first substring. Numbers of three or four characters that fail the earlier
        // tests throw StringIndexOutOfBoundsException at substring(0, 5).
        if (cardNo.substring(0, 3).equals("259") && cardNo.length() == 13) {
            return "PNS";
        } else if (cardNo.substring(0, 2).equals("70") && cardNo.length() == 13) {
            return "PNSCN";
        } else if (cardNo.substring(0, 2).equals("53") && cardNo.length() == 11 || cardNo.substring(0, 5).equals("99153") && cardNo.length() == 15) {
            return "WTCHK";
        } else if (cardNo.substring(0, 2).equals("11") && cardNo.length() == 11 || cardNo.substring(0, 5).equals("99111") && cardNo.length() == 15) {
            return "WTCCN";
        } else if (cardNo.substring(0, 2).equals("57") && cardNo.length() == 11 || cardNo.substring(0, 5).equals("99157") && cardNo.length() == 15) {
            return "FTR";
        }

        // No rule matched. The empty string sends a tap straight to linkCard without the
        // confirmation dialog.
        return "";
    }

    public void initToolbarTitle() {
        txtInToolBarTitle.setText(R.string.link_card_found_matched_title);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Logged on every onCreateView, so the screen view is logged again whenever the view is
        // recreated from the back stack.
        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/found-match-card");
        View rootView = inflater.inflate(R.layout.fragment_link_card_found_matched_card, container, false);

        // Binding fills the @BindView fields; initToolbarTitle has to run after it, or
        // txtInToolBarTitle is still null.
        ButterKnife.bind(this, rootView);

        initToolbarTitle();

        return rootView;
    }

    /**
     * POSTING runs this handler on whichever thread posted the event, so the view updates below
     * rely on that thread being the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardListResponseEvent event) {
        // The loading indicator is hidden on both outcomes, pairing with the showLoading in
        // onResume.
        hideLoading();
        if (event.isSuccess()) {
            lastResponseEvent = event;
            // The adapter receives every returned item, while the visibility choice below counts
            // only the items with isShowLinkCardList set.
            setupCardList(event.getResponse());

            List<CardListItem> arrPNSCardList = new ArrayList<CardListItem>();

            // The null check sits in the loop condition, so null data leaves the filtered list
            // empty instead of throwing.
            for (int i = 0; event.getResponse().getData() != null && i < event.getResponse().getData().size(); i++) {

                if (event.getResponse().getData().get(i).isShowLinkCardList()) {
                    arrPNSCardList.add(event.getResponse().getData().get(i));
                }
            }

            // Example: five items with none flagged keep the no-match texts visible even though
            // the adapter still shows five rows. The found-card title becomes INVISIBLE rather
            // than GONE, so it keeps its layout space.
            if (event.getResponse().getData() != null && event.getResponse().getData().size() > 0 && arrPNSCardList.size() > 0) {
                tv_no_matched_result.setVisibility(View.GONE);
                tv_no_matched_result_content.setVisibility(View.GONE);
                tv_no_matched_link.setVisibility(View.GONE);
                txtFoundCardTitle.setVisibility(View.VISIBLE);
            } else {
                tv_no_matched_result.setVisibility(View.VISIBLE);
                tv_no_matched_result_content.setVisibility(View.VISIBLE);
                tv_no_matched_link.setVisibility(View.VISIBLE);
                txtFoundCardTitle.setVisibility(View.INVISIBLE);
                setHtmlText(tv_no_matched_link, "<a href='http://www.rewards.example'><u>www.rewards.example</u></a>");
            }
        } else {
            // The error path leaves lastResponseEvent unchanged, so the next resume fetches again.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume fetches the list. Later resumes, such as returning from the
        // verification screen, rebuild the list from the cached event without a network call.
        if (lastResponseEvent == null) {
            showLoading();
            ApiClient.getInstance(getActivity()).fetchLinkCardList(0, 1000);
        } else {
            onMessageEvent(lastResponseEvent);
        }

    }

    public void setupCardList(LinkCardListResponse response) {
        // Each call creates a new layout manager and adapter. When the data is null, an empty list
        // is passed, so the adapter never receives null.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCards.setLayoutManager(linearLayoutManager);
        matchedCardAdapter = new LinkCardListMatchedCardRecyclerViewAdapter(getContext(), response.getData() != null ? response.getData() : new ArrayList<CardListItem>());
        rvCards.setAdapter(matchedCardAdapter);
    }

    /**
     * Confirmation shown before linking a PNS card. The parameter shadows the cardNo field; the
     * confirm listener captures the parameter, and the caller has already set the field.
     */
    public void showBlueCardDialog(String cardNo) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(2);
        dialog.setSpecialText(getString(R.string.link_card_blue_card_dialog_desc));
        dialog.setCancelText(getString(R.string.general_cancel));
        dialog.setBannerRes(R.drawable.blue_card);
        dialog.setConfirmTextAlt(getString(R.string.general_continue));
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the loading indicator is shown and the link
                // request is sent. Its answer arrives as a LinkCardResponseEvent.
                dialog.dismiss();

                LinkCardFoundMatchedCardFragment.this.showLoading();
                ApiClient.getInstance(LinkCardFoundMatchedCardFragment.this.getActivity()).linkCard(cardNo);
            }
        });

        dialog.show(getHostFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardListRecyclerViewLinkCardOnClickEvent event) {

        // An empty or null card number returns before cardNo is overwritten, so the previous value
        // stays.
        if (TextUtils.isEmpty(event.getCardNo())) return;
        cardNo = event.getCardNo();
        String brand = getCardBrandCode(cardNo);

        // Only PNS numbers get the confirmation dialog. Every other result, including the empty
        // string, links right away.
        if (brand.equals("PNS")) {
            showBlueCardDialog(cardNo);
        } else {
            showLoading();
            ApiClient.getInstance(getActivity()).linkCard(cardNo);
        }
    }

    /**
     * Routes the link result: success opens LinkCardVerificationFragment, and failure picks a
     * dialog by status code. The failure checks run in the order 4008, 4050, 4051/4052, 4057,
     * 4043. Any other code, and a failure with no response object, falls through to the final
     * contact-support dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // Status 1050 uses verification type 3 with a fixed +86 phone prefix. The other
            // success path takes its type from the OTP channel.
            if (event.getResponse().getStatus().getCode() == 1050) {
                LinkCardVerificationFragment verifyFragment = new LinkCardVerificationFragment();
                verifyFragment = LinkCardVerificationFragment.newInstance(3, cardNo);
                verifyFragment.linkCardResponse = event.getResponse();
                verifyFragment.phonePrefix = "+86";
                showFragment(verifyFragment, getId());
                return;
            } else {
                // Type 1 unless the channel string equals EMAIL exactly, which gives type 2. The
                // comparison is case-sensitive, so "email" stays type 1.
                int verificationType = 1;
                if (event.getResponse().getData().getOtpChannel().equals("EMAIL")) {
                    verificationType = 2;
                }

                LinkCardVerificationFragment verifyFragment = new LinkCardVerificationFragment();
                verifyFragment = LinkCardVerificationFragment.newInstance(verificationType, cardNo);
                verifyFragment.linkCardResponse = event.getResponse();
                showFragment(verifyFragment, getId());
                return;
            }
        } else {
            // Each failure branch checks getResponse() for null before reading the status, because
            // a failed event may carry no response.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4008) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.link_card_not_found_title));
                dialog.setMessage(event.getMessage());
                dialog.show(getHostFragmentManager(), "");

            } else {
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4050) {

                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setCancelable(false);
                    dialog.setDialogType(3);
                    dialog.setExtraButtonCaption(getString(R.string.link_card_found_contact_cs));
                    dialog.setConfirmText(getString(R.string.general_dismiss_cap));
                    dialog.setTitle(getString(R.string.link_card_found_not_personal_info_title));
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraListenerAlt(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // Opens ContactUsActivity with no transition animation.
                            // overridePendingTransition has to follow startActivity to take
                            // effect.
                            startActivity(new Intent(getActivity(), ContactUsActivity.class));
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });
                    dialog.show(getHostFragmentManager(), "");
                } else {
                    // Codes 4051 and 4052 share one dialog, whose extra button also leads to
                    // ContactUsActivity.
                    if (event.getResponse() != null && (event.getResponse().getStatus().getCode() == 4051 || event.getResponse().getStatus().getCode() == 4052)) {

                        SimpleDialogFragment dialog = new SimpleDialogFragment();
                        dialog.setCancelable(false);
                        dialog.setDialogType(3);
                        dialog.setExtraButtonCaption(getString(R.string.link_card_lost_btn));
                        dialog.setConfirmText(getString(R.string.general_dismiss));
                        dialog.setTitle(getString(R.string.link_card_lost_title));
                        dialog.setMessage(event.getMessage());
                        dialog.setExtraListenerAlt(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                                getActivity().overridePendingTransition(0, 0);
                            }
                        });
                        dialog.show(getHostFragmentManager(), "");
                    } else {
                        if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4057) {

                            SimpleDialogFragment dialog = new SimpleDialogFragment();
                            dialog.setCancelable(false);
                            dialog.setDialogType(1);
                            // Codes 4057 and 4043 show one-button dialogs that differ only in
                            // their title.
                            dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
                            dialog.setTitle(getString(R.string.link_card_same_title));
                            dialog.setMessage(event.getMessage());
                            dialog.show(getHostFragmentManager(), "");

                        } else {
                            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4043) {

                                SimpleDialogFragment dialog = new SimpleDialogFragment();
                                dialog.setCancelable(false);
                                dialog.setDialogType(1);
                                dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
                                dialog.setTitle(getString(R.string.link_card_already_title));
                                dialog.setMessage(event.getMessage());
                                dialog.show(getHostFragmentManager(), "");

                            } else {
                                // Fallback for any other code and for a null response. It uses the
                                // same title and ContactUsActivity button as the 4050 dialog, with
                                // different button captions.
                                SimpleDialogFragment dialog = new SimpleDialogFragment();
                                dialog.setCancelable(false);
                                dialog.setTitle(getString(R.string.link_card_found_not_personal_info_title));
                                dialog.setDialogType(3);
                                dialog.setMessage(event.getMessage());
                                dialog.setExtraButtonCaption(getString(R.string.general_popup_otp_sent_third_time_contact_cs));
                                dialog.setConfirmText(getString(R.string.general_dismiss));
                                dialog.setExtraListenerAlt(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        startActivity(new Intent(getActivity(), ContactUsActivity.class));
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                                });
                                dialog.setConfirmText(getString(R.string.general_dismiss));
                                dialog.show(getHostFragmentManager(), "");
                            }
                        }
                    }
                }
            }
        }
    }
}
