/*
 * Lets the user type or scan a card number, checks it against a fetched list of linkable cards,
 * and sends a link request through ApiClient. onResume either fetches the card list or replays the
 * stored listResponse. The list event handler stores that response and fills the RecyclerView.
 * btn_link then reads the stored list to choose an error dialog, a banner dialog, a household
 * dialog or a direct linkCard call. Results come back as EventBus events: a successful link
 * replaces this fragment with LinkCardVerificationFragment, and a failure shows a dialog. The scan
 * path asks for camera permission first and writes the scanned barcode into the input field.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CardListItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LinkCardListResponseEvent;
import com.telvovex.moneyback.rest.event.LinkCardResponseEvent;
import com.telvovex.moneyback.updateEvent.LinkCardListSearchCardBtnOnClickEvent;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.adapter.CardListAdapter;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;
import app.core.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkCardMainFragment extends BaseFragment {
    @BindView(R.id.tv_mb_no)
    public EditText tv_mb_no;
    /**
     * Holds the number being linked. btn_link sets it from the input and may rewrite it to the
     * matched entry's visible number, and the link response handler passes it on to the
     * verification fragment.
     */
    public String cardNumber;

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_no_linked_cards)
    public TextView tv_no_linked_cards;
    @BindView(R.id.rv_mb_profile)
    public RecyclerView rv_mb_profile;
    @BindView(R.id.tv_forget)
    public TextView tvForget;

    /**
     * Created in initViews, so it exists only once onCreateView has run; the list event handler
     * calls setCards on it.
     */
    public CardListAdapter adapter;

    /**
     * One-shot flag read in onCreateView. When true the view is replaced by
     * LinkCardFoundMatchedCardFragment, and the flag is cleared so a later view creation does not
     * repeat the swap.
     */
    public boolean showMatchedCardFragment;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Inside SimplifiedActivity the back stack is popped at once; any other host gets its
        // normal back handling.
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btn_link)
    public void btn_link() {
        hideKeyboard();
        cardNumber = tv_mb_no.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            showGeneralDialogWithButton(getString(R.string.link_card_empty_error_title), getString(R.string.link_card_empty_error_msg), getString(R.string.general_try_again));
            return;
        }
        // Nothing happens until a successful list has arrived, because every check below reads
        // listResponse.
        if (listResponse == null) {
            return;
        }
        // A null or empty card list also ends the click without any dialog, since the whole
        // decision sits inside this check.
        if (listResponse.getResponse().getData() != null && listResponse.getResponse().getData().size() != 0) {
            boolean cardFound = false;
            for (int i = 0; i < listResponse.getResponse().getData().size(); i++) {
                // An entry matches on either its full or its visible number. For example, typing
                // the full number of an entry whose isShowLinkCardList is true sets cardFound and
                // swaps cardNumber to that entry's visible number.
                if ((listResponse.getResponse().getData().get(i)).getFullCardNumber().equals(cardNumber) || (listResponse.getResponse().getData().get(i)).getVisibleCardNumber().equals(cardNumber)) {
                    // A match whose isShowLinkCardList is false shows the already-linked dialog
                    // and returns at once, even when later entries would also match.
                    if (!(listResponse.getResponse().getData().get(i)).isShowLinkCardList()) {
                        SimpleDialogFragment dialog = new SimpleDialogFragment();
                        dialog.setCancelable(false);
                        dialog.setDialogType(1);
                        dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
                        dialog.setTitle(getString(R.string.link_card_already_title));
                        dialog.setMessage(getString(R.string.link_card_already_content));
                        dialog.show(getHostFragmentManager(), "");
                        return;
                    } else {
                        cardFound = true;
                        // From here on cardNumber holds the visible form, which the brand lookup,
                        // findMatchingCards and linkCard all receive.
                        cardNumber = (listResponse.getResponse().getData().get(i)).getVisibleCardNumber();
                    }
                }
            }
            if (!cardFound) {
                showGeneralDialogWithButton(getString(R.string.link_card_not_found_title), getString(R.string.link_card_not_found_title_msg), getString(R.string.general_try_again));
                return;
            }
            // Cards whose brand code is "PNS" first get the banner dialog. Its continue button
            // repeats the household-or-link choice made in the else branch.
            if (Utils.getBrandCodeByCardNumber(cardNumber).equals("PNS")) {
                showBlueCardDialog(cardNumber, findMatchingCards(cardNumber));

            } else {
                // findMatchingCards recomputes its result from listResponse on each call; a
                // non-empty group means the household dialog is shown before any request.
                if (findMatchingCards(cardNumber).size() > 0) {
                    showHouseholdDialog(cardNumber, findMatchingCards(cardNumber));
                } else {
                    // The loading indicator shown here is hidden by the LinkCardResponseEvent
                    // handler.
                    showLoading();
                    ApiClient.getInstance(getActivity()).linkCard(cardNumber);
                }
            }
        }

    }

    @OnClick(R.id.iv_barcode)
    public void iv_barcode() {
        Intent intent = new Intent(getActivity(), MoneyBackCardScanActivity.class);
        // Runtime permission checks apply only from Android M upward; older versions open the
        // scanner straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // Request code 1002 is matched in onRequestPermissionsResult, which opens the
                // scanner once camera access is granted. Request code 1001 is matched in
                // onActivityResult to read the barcode.
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1002);
            } else {
                startActivityForResult(intent, 1001);
            }
        } else {
            startActivityForResult(intent, 1001);
        }
    }

    // Keeps the first two and last three characters and masks the rest with '*'.
    public final String maskCardNumber(String cardNumber) {
        // For "1234567890", maskLength is 5 and substring(2, 7) is "34567", which becomes "*****",
        // giving "12*****890". Inputs shorter than five characters make substring throw.
        int maskLength = cardNumber.length() - 5;
        String mask = "";
        for (int x = 0; x < maskLength; x++) {
            mask += "*";
        }
        return cardNumber.replace(cardNumber.substring(2, cardNumber.length() - 3), mask);
    }

    // Returns the linkable cards sharing a member id with the given card (primary cards first),
    // or an empty list when the card has no such group.
    public ArrayList<CardListItem> findMatchingCards(String cardNumber) {
        // For each entry i, the inner loop gathers linkable entries sharing i's member id that no
        // earlier group has claimed (tracked in indexSet), so each index lands in at most one
        // group.
        ArrayList<CardListItem> matchedList = new ArrayList<>();
        if (listResponse.getResponse().getData() != null && listResponse.getResponse().getData().size() != 0) {
            ArrayList<CardListItem> list = listResponse.getResponse().getData();
            ArrayList<Integer> indexSet = new ArrayList<>();
            ArrayList<Integer> duplicatedList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ArrayList<CardListItem> datas = new ArrayList<>();
                for (int x = 0; x < list.size(); x++) {
                    if (list.get(x).isShowLinkCardList() && list.get(i).getMemberId().equals(list.get(x).getMemberId())) {
                        boolean dup = false;
                        for (int m = 0; m < indexSet.size(); m++) {
                            if (indexSet.get(m) == x) {
                                duplicatedList.add(x);
                                dup = true;
                            }
                        }
                        if (!dup) {
                            datas.add(list.get(x));
                            indexSet.add(x);
                        }
                    }
                }
                DebugLog.logError("datas", "datas:" + datas.size());
                // Single-card groups are ignored. Larger groups are rebuilt with flag "Y" cards
                // first and "N" cards after; entries with any other flag value are left out of
                // newData.
                if (datas.size() > 1) {
                    ArrayList<CardListItem> newData = new ArrayList<>();
                    for (int y = 0; y < datas.size(); y++) {
                        if (datas.get(y).getPrimaryCardFlag().equals("Y")) {
                            newData.add(datas.get(y));
                        }
                    }
                    for (int y = 0; y < datas.size(); y++) {
                        if (datas.get(y).getPrimaryCardFlag().equals("N")) {
                            newData.add(datas.get(y));
                        }
                    }
                    // The rebuilt group becomes the result if it contains the given number. For
                    // example, with A (member 7, "Y") and B (member 7, "N"), both linkable, i=0
                    // builds [A, B] and i=1 finds both claimed, so B's number returns [A, B].
                    for (int p = 0; p < newData.size(); p++) {
                        if (newData.get(p).getFullCardNumber().equals(cardNumber) || newData.get(p).getVisibleCardNumber().equals(cardNumber)) {
                            matchedList = newData;
                        }
                    }
                    DebugLog.logError("matchedList", "matchedList123:" + matchedList.size());
                }
            }
            DebugLog.logError("matchedList", "matchedList:" + matchedList.size());
        }
        return matchedList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled, and a null intent leaves the input field
        // unchanged.
        if (requestCode == 1001) {
            if (data != null) {
                String barcode = data.getExtras().getString("BARCODE", "");
                tv_mb_no.setText(barcode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card");
        View fragmentView = inflater.inflate(R.layout.fragment_link_card_main, container, false);
        // Bind the view.
        ButterKnife.bind(this, fragmentView);

        // The flag is consumed before initViews, so the swap happens only on this view creation.
        if (showMatchedCardFragment) {
            replaceFragment(new LinkCardFoundMatchedCardFragment(), this.getId());
            showMatchedCardFragment = false;
        }
        // initViews creates the adapter, which must exist before onResume replays or receives the
        // card list.
        initViews();
        return fragmentView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1002:
                // Camera starts out marked granted and is then overwritten by the actual results.
                // An empty grantResults array skips both the scanner and the error dialog.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/scan-moneyback-card");
                        Intent intent = new Intent(getActivity(), MoneyBackCardScanActivity.class);
                        startActivityForResult(intent, 1001);
                    } else {
                        showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first visit, fetchLinkCardList is called with 0 and 1000. Later resumes push the
        // stored response back through the list handler, refilling the adapter without a new
        // request.
        if (listResponse == null) {
            showLoading();
            ApiClient.getInstance(getActivity()).fetchLinkCardList(0, 1000);
        } else {
            onMessageEvent(listResponse);
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // Status code 1050 opens verification with channel 3 and the phone prefix "+86". Any
            // other success uses channel 1, or 2 when the response's OTP channel is "EMAIL".
            if (event.getResponse().getStatus().getCode() == 1050) {
                LinkCardVerificationFragment fragment = new LinkCardVerificationFragment();
                fragment = fragment.newInstance(3, cardNumber);
                fragment.linkCardResponse = event.getResponse();
                fragment.phonePrefix = "+86";
                replaceFragment(fragment, getId());
            } else {
                int otpChannelEnum = 1;
                if (event.getResponse().getData().getOtpChannel().equals("EMAIL")) {
                    otpChannelEnum = 2;
                }
                LinkCardVerificationFragment fragment = new LinkCardVerificationFragment();
                fragment = fragment.newInstance(otpChannelEnum, cardNumber);
                fragment.linkCardResponse = event.getResponse();
                replaceFragment(fragment, getId());
            }
        } else {
            // A failure with status 4008 shows the not-found dialog carrying the event's message.
            // Any other failure, including one with no response, shows a dialog whose extra button
            // opens ContactUsActivity.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4008) {
                showGeneralDialogWithButton(getString(R.string.link_card_not_found_title), event.getMessage(), getString(R.string.general_try_again));
            } else {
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
                        startActivity(new Intent(getActivity(), ContactUsActivity.class));
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
                dialog.show(getHostFragmentManager(), "");
            }
        }
    }

    /**
     * Latest successful card list. It stays null until the first success, which is what onResume
     * and btn_link check for.
     */
    public LinkCardListResponseEvent listResponse;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardListResponseEvent event) {
        hideLoading();
        // The profile is read from Hawk storage. Without a user profile the handler returns after
        // hiding loading, leaving the list unset.
        EntireUserProfile profile = Hawk.get("ENTIRE_USER_PROFILE");
        String moneybackCard = "";
        if (profile.getUserProfile() == null) {
            return;
        }
        if (!TextUtils.isEmpty(profile.getUserProfile().getMoneyBackId())) {
            moneybackCard = profile.getUserProfile().getMoneyBackId();
        }
        if (event.isSuccess()) {
            listResponse = event;
            ArrayList<CardListItem> cards = new ArrayList<>();
            for (int i = 0; event.getResponse().getData() != null && i < event.getResponse().getData().size(); i++) {
                // The shown list leaves out the user's own card, whose visible number equals the
                // profile's id. It also leaves out entries with isShowLinkCardList true, which are
                // the ones btn_link treats as linkable.
                if (!event.getResponse().getData().get(i).getVisibleCardNumber().equals(moneybackCard) && !event.getResponse().getData().get(i).isShowLinkCardList()) {
                    cards.add(event.getResponse().getData().get(i));
                }
            }
            adapter.setCards(cards);
            rv_mb_profile.setAdapter(adapter);
        } else {
            // On failure the list falls back to the profile's stored cards, and listResponse keeps
            // its earlier value.
            adapter.setCards(profile.getCardList());
            rv_mb_profile.setAdapter(adapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LinkCardListSearchCardBtnOnClickEvent event) {
        // The search-button event always swaps in the matched-card fragment in this fragment's
        // container.
        replaceFragment(new LinkCardFoundMatchedCardFragment(), this.getId());
    }

    /**
     * Hides the toolbar's right button and the empty-state text, and sets up a vertical list with
     * dividers. The adapter is created here but attached only when the card list arrives.
     */
    public void initViews() {
        tvForget.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.link_card_main_title);
        tv_no_linked_cards.setVisibility(View.GONE);
        rv_mb_profile.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(rv_mb_profile.getContext(), DividerItemDecoration.VERTICAL);
        rv_mb_profile.addItemDecoration(itemDecoration);
        adapter = new CardListAdapter(getContext());

    }

    /**
     * The continue listener calls findMatchingCards again, so its choice is based on listResponse
     * at the time of the tap.
     */
    public void showBlueCardDialog(String cardNumber, ArrayList<CardListItem> matchedCardList) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(2);
        dialog.setSpecialText(getString(R.string.link_card_blue_card_dialog_desc));
        dialog.setCancelText(getString(R.string.general_cancel));
        dialog.setBannerRes(R.drawable.blue_card);
        dialog.setConfirmTextAlt(getString(R.string.general_continue));
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (findMatchingCards(cardNumber).size() > 0) {
                    showHouseholdDialog(cardNumber, findMatchingCards(cardNumber));
                } else {
                    showLoading();
                    ApiClient.getInstance(getActivity()).linkCard(cardNumber);
                }
            }
        });
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Adds one row per matched card, showing the masked visible number and an icon picked by card
     * type; unknown types keep the layout's default icon. Each row's own link button is hidden, so
     * the dialog's extra button is the only way to link, and it links cardNumber.
     */
    public void showHouseholdDialog(String cardNumber, ArrayList<CardListItem> matchedCardList) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        View cardLayout;
        ImageView imgCardIcon;
        TextView txtCardNo;
        GeneralButton btnLink;
        for (int i = 0; i < matchedCardList.size(); i++) {
            cardLayout = LayoutInflater.from(getContext()).inflate(R.layout.list_item_link_card_matched_found, null, false);
            imgCardIcon = (ImageView) cardLayout.findViewById(R.id.imgCardIcon);
            txtCardNo = (TextView) cardLayout.findViewById(R.id.txtCardNo);
            btnLink = (GeneralButton) cardLayout.findViewById(R.id.btnLink);
            btnLink.setVisibility(View.GONE);
            txtCardNo.setText(maskCardNumber(matchedCardList.get(i).getVisibleCardNumber()));
            if (matchedCardList.get(i).getCardType().equals("TelvoVex")) {
                imgCardIcon.setImageResource(R.drawable.icon_pns);

            } else if (matchedCardList.get(i).getCardType().equals("Fortress")) {
                imgCardIcon.setImageResource(R.drawable.icon_fortress);
            } else if (matchedCardList.get(i).getCardType().equals("Watsons")) {
                imgCardIcon.setImageResource(R.drawable.icon_watsons);
            } else if (matchedCardList.get(i).getCardType().equals("MBApp")) {
                imgCardIcon.setImageResource(R.drawable.icon_mb);
            } else if (matchedCardList.get(i).getCardType().equalsIgnoreCase("PNSChina")) {
                imgCardIcon.setImageResource(R.drawable.icon_pns);
            } else if (matchedCardList.get(i).getCardType().equalsIgnoreCase("WTCChina")) {
                imgCardIcon.setImageResource(R.drawable.icon_watsons);
            }
            dialog.addView(cardLayout);
        }
        dialog.setDialogType(3);
        dialog.setTitle(getString(R.string.link_card_household_popup_title));
        dialog.setMessage(getString(R.string.link_card_household_popup_desc));
        dialog.setExtraButtonCaption(getString(R.string.my_account_main_page_link_card));
        dialog.setConfirmText(getString(R.string.general_dismiss));
        dialog.setExtraListenerAlt(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading();
                ApiClient.getInstance(getActivity()).linkCard(cardNumber);
            }
        });
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Opens ContactUsActivity with no transition animation, the same way as the contact option in
     * the failure dialog.
     */
    @OnClick(R.id.tv_forget)
    public void tv_forget() {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
        getActivity().overridePendingTransition(0, 0);
    }
}
