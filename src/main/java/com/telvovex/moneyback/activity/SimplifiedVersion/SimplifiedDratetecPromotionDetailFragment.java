/*
 * Shows one stamp promotion item in a detail screen. On creation it binds the views, sets up the
 * toolbar and image listeners, builds an empty tier list and sends two API requests, one for the
 * promotion detail and one for its item list. Each response arrives as an event bus message, and
 * both handlers decrement the shared pendingRequest counter. Only the handler that brings the
 * counter to zero binds the screen, using the detail and item stored by both. Binding fills the
 * image, dates and HTML description, then shows either an iCoin panel or a redeem button whose
 * state depends on owned stamps. Tapping a tier or the redeem button then opens a store
 * confirmation, store selection or QR screen.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreConfirmationFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedQRBackEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import app.core.ApiClient;
import app.ui.adapter.DratetecTierAdapter;
import app.screens.data.PromoInfo;
import app.util2.StatusCodeChecks;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedDratetecPromotionDetailFragment extends BaseFragment implements DratetecTierAdapter.OnTierSelectListener {

    public final String logTag = getClass().getSimpleName();
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnCustomBack)
    public ImageView btnCustomBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Tracks whether the toolbar is in its solid, titled state, so that onScrollChanged restyles
     * it only when the scroll crosses the image height and not on every scroll event.
     */
    public boolean isToolbarCollapseMode = false;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    @BindView(R.id.ivRedeemProduct)
    public ImageView ivRedeemProduct;
    @BindView(R.id.tvRedeemProductTitle)
    public TextView tvRedeemProductTitle;
    @BindView(R.id.tvDrateTecIssuanceDate)
    public TextView tvDrateTecIssuanceDate;
    @BindView(R.id.tvDrateTecRedemptionDate)
    public TextView tvDrateTecRedemptionDate;
    @BindView(R.id.rvRedeemOptions)
    public RecyclerView rvRedeemOptions;
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.tvRedeem)
    public TextView tvRedeem;
    @BindView(R.id.rlRedeemButton)
    public RelativeLayout rlRedeemButton;
    @BindView(R.id.ll_icoin)
    public LinearLayout ll_icoin;
    @BindView(R.id.tv_icoin_value)
    public TextView tv_icoin_value;
    @BindView(R.id.tv_icoin)
    public TextView tv_icoin;

    public Context context;
    public View rootView;
    /**
     * Count of API responses still awaited. loadData adds two, each response handler subtracts
     * one, and binding happens when the count reaches zero or below.
     */
    public int pendingRequest = 0;
    /**
     * Not assigned in this class, so it must hold the wanted id before the item list response
     * arrives. It selects the list entry whose getId() matches.
     */
    public int itemId;
    /**
     * Held as text and parsed with Integer.parseInt at every comparison, so it must be a numeric
     * string. Null or non-numeric text throws NumberFormatException.
     */
    public String ownedStamps;
    public String dratetecId;
    public DratetecDetailResponse.DataBean dratetecDetail;
    public DratetecItemListResponse.DataBean dratetecItem;
    /**
     * Tier handed to the QR screen. It is set by onTierSelected, or to the first tier when binding
     * finds enough stamps.
     */
    public DratetecItemListResponse.DataBean.TierListBean selectedTier;
    public DratetecTierAdapter adapter;

    /**
     * The toolbar changes style when the scroll offset passes the product image height. While
     * scrollY is at most that height, the toolbar fades to clear with a white arrow on the custom
     * back background. Below it, the toolbar fills in and shows the title in the VIP title colour.
     * For example, with a 600px image, scrolling to 601 enters collapse mode once, and going back
     * to 600 leaves it.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldscrollX, int oldScrollY) {
        if (scrollY <= ivRedeemProduct.getMeasuredHeight()) {
            if (isToolbarCollapseMode) {
                isToolbarCollapseMode = false;
                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                btnCustomBack.setBackgroundResource(R.drawable.simplified_custom_back);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                btnCustomBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            if (!isToolbarCollapseMode) {
                isToolbarCollapseMode = true;
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnCustomBack.setBackgroundResource(R.color.transparent);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnCustomBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
    }

    /**
     * Opens the first simplified image full screen on the back stack, and does nothing when that
     * list is empty. It reads dratetecItem, which stays null until the item list response has been
     * handled.
     */
    private void onRedeemImageClicked(View v) {
        if(dratetecItem.getImageSimplifiedVersionList().size()>0) {
            SimplifiedFullScreenImageFragment fragment = new SimplifiedFullScreenImageFragment();
            fragment.imageUrl = dratetecItem.getImageSimplifiedVersionList().get(0).getImage();
            replaceFragmentWithBackStack(fragment, this.getId());
        }
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    public void loadData() {
        // one response each for the detail and the item list is awaited
        pendingRequest++;
        pendingRequest++;

        // Both requests go out together and their responses can come back in either order. For
        // this reason each handler checks the counter instead of assuming the other response has
        // arrived.
        ApiClient.getInstance(getContext()).fetchDratetecDetail(dratetecId);

        ApiClient.getInstance(getContext()).fetchDrateTecItemList(dratetecId, true, false);
    }

    public void setupRecyclerView() {
        // The tier list starts empty and is filled by adapter.updateTiers once both responses are
        // in. The fragment is the select listener, so tapping a tier calls onTierSelected.
        adapter = new DratetecTierAdapter(context, new ArrayList<>(), ownedStamps, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvRedeemOptions.setLayoutManager(layoutManager);
        rvRedeemOptions.setAdapter(adapter);
    }

    @OnClick(R.id.btnCustomBack)
    public void onBtnBackClicked() {
        // Pops the top back stack entry at once. The back button, the expiry dialog and the QR
        // back event all use it.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_dratetec_promotion_detail, container, false);
        // Binding must come before setupListeners and setupRecyclerView, which use the bound
        // views. loadData runs last so the adapter exists when a response handler calls
        // updateTiers.
        ButterKnife.bind(this, rootView);
        context = getContext();
        setupListeners();
        setupRecyclerView();
        loadData();

        return rootView;
    }


    /**
     * Stores the detail and binds the screen when no other response is pending. The counter is
     * decremented before the success check, so a failed response still counts as done.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecDetailEvent event) {
        DebugLog.logError(logTag, "DratetecDetailEvent");
        pendingRequest--;
        if (event.isSuccess()) {
            dratetecDetail = event.getEvent().getData();
            // When the item list response was handled first, this response completes the pair and
            // does the binding.
            if (pendingRequest <= 0) {
                hideLoading();
                bindDratetecDetails(dratetecDetail, dratetecItem);
                adapter.updateTiers(dratetecItem.getTierList());
            }
        } else {
            // For the three status codes checked here, a one-button expiry dialog is shown, and
            // its button leaves the screen. Any other failure shows the general response message.
            if (StatusCodeChecks.isCode4020(event.getEvent()) || StatusCodeChecks.isCode4405(event.getEvent()) || StatusCodeChecks.isCode4400(event.getEvent())) {
                SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                simpleDialogFragment.setDialogType(1);
                simpleDialogFragment.setTitle(getString(R.string.general_oops));
                simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss));
                simpleDialogFragment.setMessage(getString(R.string.e_stamp_error_expire));
                simpleDialogFragment.setExtraListener(view -> {
                    onDialogConfirmClicked(simpleDialogFragment, view);
                });
                simpleDialogFragment.show(
                        getHostFragmentManager(), "");
            } else {
                dialogHelper.showGeneralResponseDialog(event.getMessage());
            }
        }
    }

    /**
     * Closes the expiry dialog first, then leaves the detail screen through onBtnBackClicked.
     */
    private void onDialogConfirmClicked(SimpleDialogFragment simpleDialogFragment, View v) {
        simpleDialogFragment.dismiss();
        onBtnBackClicked();
    }

    /**
     * Routes the redeem tap for non-iCoin items. iCoin items take no action here, and binding
     * hides the redeem row for them. Enrollable offers go to store confirmation. Otherwise, a null
     * or REDEEMED bag status opens the QR screen with the selected tier, and an allowed, unexpired
     * item that passes the start-date check, with status CAN_REDEEM or REDEEMED, opens store
     * selection. Any other case does nothing.
     */
    @OnClick(R.id.tvRedeem)
    public void onRedeemBtnClicked() {
        DebugLog.logError(logTag, "onRedeemBtnClicked");
        if (!dratetecDetail.isICoin()) {

            if (dratetecItem.isOfferEnrollEnable()) {
                ProductRedemptionSelectStoreConfirmationFragment fragment = new ProductRedemptionSelectStoreConfirmationFragment();
                PromoInfo promoInfo = new PromoInfo();
                // PromoInfo fields are reused here: the description carries the redemption image,
                // the subtitle and imageUrl carry the two name lines, and the title carries the
                // offer id as text.
                if(dratetecItem.getRedemptionImage()!=null && !TextUtils.isEmpty(dratetecItem.getRedemptionImage())){
                    promoInfo.setDescription(dratetecItem.getRedemptionImage());
                }else{
                    promoInfo.setDescription("");
                }

                promoInfo.setSubtitle(dratetecItem.getRedemptionNameLine1());

                promoInfo.setImageUrl(dratetecItem.getRedemptionNameLine2());

                promoInfo.setId(dratetecItem.getId());
                String offerId = String.valueOf(dratetecItem.getDratetecId());
                promoInfo.setTitle(offerId != null && !TextUtils.isEmpty(offerId) ? offerId : "");

                fragment.product = promoInfo;
                fragment.isFromCollection = true;
                replaceFragment(fragment, this.getId());
            }else {

                // A null status takes this branch before the next condition is tested, and that
                // condition calls equalsIgnoreCase on the status.
                if(dratetecItem.getWatsbagRedeemStatus()==null || dratetecItem.getWatsbagRedeemStatus().equalsIgnoreCase("REDEEMED")){
                    SimplifiedQRFragment simplifiedQRFragment = new SimplifiedQRFragment();
                    simplifiedQRFragment.dratetecDetail = dratetecDetail;
                    simplifiedQRFragment.dratetecItem = dratetecItem;
                    simplifiedQRFragment.tierItem = selectedTier;

                    replaceFragmentWithBackStack(simplifiedQRFragment, this.getId());
                } else if (dratetecItem.isAllowRedeem() && !Utils.isBeforeNow(dratetecItem.getRedemptStartDateStr(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) && !dratetecItem.isIsExpired() && (dratetecItem.getWatsbagRedeemStatus().equalsIgnoreCase("CAN_REDEEM") || dratetecItem.getWatsbagRedeemStatus().equalsIgnoreCase("REDEEMED"))) {
                    String id = String.valueOf(dratetecItem.getId());
                    ProductRedemptionSelectStoreFragment fragment = new ProductRedemptionSelectStoreFragment();
                    PromoInfo promoInfo = new PromoInfo();
                    // Uses the first entry of getImageList, not the simplified list used for
                    // display. That list must be non-empty here, or get(0) throws.
                    String image = String.valueOf(dratetecItem.getImageList().get(0).getImage());
                    String subTitle = String.valueOf(dratetecItem.getRedemptionNameLine2());
                    String title = String.valueOf(dratetecItem.getRedemptionNameLine2());
                    // Id stays 0 when the id text is empty. parseInt throws if the text is not a
                    // whole number.
                    int Id = 0;

                    if (id != null && !TextUtils.isEmpty(id)) {
                        Id = Integer.parseInt(id);
                    }

                    String offerId = String.valueOf(dratetecItem.getDratetecId());

                    // Each PromoInfo string falls back to empty text when its source string is
                    // empty.
                    if (image != null && !TextUtils.isEmpty(image)) {
                        promoInfo.setDescription(image);
                    } else {
                        promoInfo.setDescription("");
                    }

                    if (subTitle != null && !TextUtils.isEmpty(subTitle)) {
                        promoInfo.setSubtitle(subTitle);
                    } else {
                        promoInfo.setSubtitle("");
                    }

                    if (title != null && !TextUtils.isEmpty(title)) {
                        promoInfo.setImageUrl(title);
                    } else {
                        promoInfo.setImageUrl("");
                    }

                    promoInfo.setId(Id);

                    if (offerId != null && !TextUtils.isEmpty(offerId)) {
                        promoInfo.setTitle(offerId);
                    } else {
                        promoInfo.setTitle("");
                    }

                    fragment.product = promoInfo;
                    replaceFragmentWithBackStack(fragment, this.getId());
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");
        // The scroll reset is posted to the view's queue, so it runs after the current resume work
        // each time the screen returns, for example when coming back from the QR screen.
        sv_root.post(() -> scrollToTop());
    }


    /**
     * Puts the toolbar into its expanded state: clear, no title, custom back button only. This
     * matches the initial false of isToolbarCollapseMode, so the first scroll past the image
     * triggers the switch.
     */
    public void setupListeners() {
        //toolbar
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);

        btnCustomBack.setVisibility(View.VISIBLE);

        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldscrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldscrollX, oldScrollY));
        ivRedeemProduct.setOnClickListener(v -> onRedeemImageClicked(v));
    }

    /**
     * Records the tapped tier and enables redeem only when owned stamps reach that tier's
     * requirement. For example, 5 stamps against a tier needing 6 greys the button out and makes
     * it unclickable, while 6 enables it. This overrides the state bindDratetecDetails set from
     * the first tier.
     */
    @Override
    public void onTierSelected(DratetecItemListResponse.DataBean.TierListBean tierItem) {
        selectedTier = tierItem;
        DebugLog.logError(logTag, "selectedOptionCode: " + tierItem.getTierCode());
        if (Integer.parseInt(ownedStamps) >= tierItem.getDratetecNum()) { //enough stamps
            tvRedeem.setBackground(getResources().getDrawable(R.drawable.button_ripple_orange));
            tvRedeem.setText(R.string.simplified_button_redeemNow);
            tvRedeem.setClickable(true);
        } else {
            tvRedeem.setBackground(getResources().getDrawable(R.drawable.button_ripple_grey));
            tvRedeem.setText(R.string.simplified_button_redeemUnavaiable);
            tvRedeem.setClickable(false);
        }
    }

    /**
     * Fills the screen from both responses, which are read directly, so both arguments must be
     * non-null. The redeem button starts disabled and is enabled only when the stamp check passes,
     * in which case the first tier becomes selectedTier.
     */
    public void bindDratetecDetails(DratetecDetailResponse.DataBean dratetecDetail, DratetecItemListResponse.DataBean dratetecItem) {

        // The screen name joins brand, ids and titles with slashes and pipes. For example, brand
        // X, detail 7 "A" and item 3 "B" give my-account/dratetec/X/7|A/listing/3|B.
        AnalyticsEvents.logScreenView(getActivity(),
                "my-account/dratetec/" + dratetecDetail.getBrand() + "/" + dratetecDetail.getId() + "|" + dratetecDetail.getTitle() + "/listing/" + dratetecItem.getId() + "|" + dratetecItem.getTitle());

        //image

        if(dratetecItem.getImageList()!=null && dratetecItem.getImageList().size()>0) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_offer);
            // The image loads only when both the main and simplified lists are non-empty, and the
            // simplified image is the one shown.
            if(dratetecItem.getImageSimplifiedVersionList().size()>0) {
                Glide.with(context).load(dratetecItem.getImageSimplifiedVersionList().get(0).getImage()).apply(options).into(ivRedeemProduct);
            }
        }

        tvTitle.setText(dratetecItem.getTitle());

        //title
        tvRedeemProductTitle.setText(dratetecItem.getTitle());

        //issuance date
        tvDrateTecIssuanceDate.setText(DateFormat.format("dd/MM/yyyy", new Date(dratetecDetail.getIssueEndDate())).toString());
        //redeem by date
        tvDrateTecRedemptionDate.setText(DateFormat.format("dd/MM/yyyy", new Date(dratetecItem.getRedemptEndDate())).toString());

        // The description is wrapped in CSS that caps images and text at the screen width and sets
        // Arial at 16pt. Escaped angle brackets are then turned back into tags, so an escaped
        // description still renders as markup.
        String htmlString = "<html><head><style>img {max-width:100%;height: auto;}a, div, span, p, body, h1, h2, h3, h4, h5, h6 {font-family: Arial !important;max-width:100%;height: auto;word-wrap:break-word;}</style></head><body style='margin:0; padding:0;'><div style='font-size:16pt;'>"+
                dratetecItem.getDescription()
                +"</div></body></html>";
        htmlString = htmlString.replaceAll("&lt;","<");
        htmlString = htmlString.replaceAll("&gt;",">");

        wvDesc.getSettings().setJavaScriptEnabled(true);
        wvDesc.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);

        // Default disabled state, kept unless a stamp check below enables the button.
        tvRedeem.setBackground(getResources().getDrawable(R.drawable.button_ripple_grey));
        tvRedeem.setText(R.string.simplified_button_redeemUnavaiable);
        tvRedeem.setClickable(false);

        rlRedeemButton.setVisibility(View.VISIBLE);

        // iCoin items show their coin count and display text instead of the redeem row. English
        // text gets three lines, and other languages get two.
        if(dratetecDetail.isICoin()){
            tv_icoin_value.setText(dratetecItem.getIcoinNo()+" "+getString(R.string.icoin_value));


            ll_icoin.setVisibility(View.VISIBLE);
            rlRedeemButton.setVisibility(View.GONE);

            if(AppState.languageCode.equals("en")){
                tv_icoin.setLines(3);
            }else{
                tv_icoin.setLines(2);
            }

            setHtmlText(tv_icoin,dratetecDetail.getDisplayText());
        }else {

            if (dratetecItem.isOfferEnrollEnable()) {
                // Enrollable offers compare stamps with getOfferEnrollStampNum and also need
                // isAllowRedeem. They still take the first tier, so the tier list must be
                // non-empty when this check passes.
                if (Integer.parseInt(ownedStamps) >= dratetecItem.getOfferEnrollStampNum() && dratetecItem.isAllowRedeem()) { //enough stamps
                    tvRedeem.setBackground(getResources().getDrawable(R.drawable.button_ripple_orange));
                    tvRedeem.setText(R.string.simplified_button_redeemNow);
                    tvRedeem.setClickable(true);
                    selectedTier = dratetecItem.getTierList().get(0);
                }
            } else {
                // The list must have at least one tier, with enough stamps for the first one. For
                // example, 4 owned against a first tier of 3 enables redeem.
                if (dratetecItem.getTierList().size() > 0 && Integer.parseInt(ownedStamps) >= dratetecItem.getTierList().get(0).getDratetecNum()) { //enough stamps
                    tvRedeem.setBackground(getResources().getDrawable(R.drawable.button_ripple_orange));
                    tvRedeem.setText(R.string.simplified_button_redeemNow);
                    tvRedeem.setClickable(true);
                    selectedTier = dratetecItem.getTierList().get(0);
                }
            }
        }
    }

    /**
     * Keeps the first returned entry whose id equals itemId. If none matches, dratetecItem keeps
     * its previous value. When the detail response is already in, it binds the screen and loads
     * the item's tiers into the adapter. A failure only shows the general message, although the
     * counter has still been decremented.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecItemListEvent event) {
        DebugLog.logError(logTag, "DratetecItemListEvent");
        pendingRequest--;
        if (event.isSuccess()) {
            for(int i=0;i<event.getEvent().getData().size();i++){
                if(event.getEvent().getData().get(i).getId()==itemId){
                    dratetecItem = event.getEvent().getData().get(i);
                    break;
                }
            }

            if (pendingRequest <= 0) {
                hideLoading();
                bindDratetecDetails(dratetecDetail, dratetecItem);
                adapter.updateTiers(dratetecItem.getTierList());
            }
        } else {
            dialogHelper.showGeneralResponseDialog((event.getMessage()));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedQRBackEvent event) {
        DebugLog.logError(logTag, "SimplifiedQRBackEvent");
        onBtnBackClicked();
    }
}
