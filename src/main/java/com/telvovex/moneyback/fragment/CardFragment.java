package com.telvovex.moneyback.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.hawk.Hawk;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.RedeemptionActivity;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.adapter.ThreeHKProgressBarAdapter;
import com.telvovex.moneyback.adapter.YouMayAlsoLikeRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.AllBrand.BrandMerchantDetailsFragment;
import com.telvovex.moneyback.fragment.ThreeHK.OfferDetails3HKRedemptionConfirmFragment;
import com.telvovex.moneyback.fragment.ThreeHK.OfferDetails3HKRedemptionQRFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_AboutFragment;
import com.telvovex.moneyback.fragment.dialog.CouponDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myWallet.MyWalletSharingFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment_offer;
import com.telvovex.moneyback.fragment.whatshot.OfferPointRequestFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.ocr.SendReceiptTutorialActivity;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.EmptyResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetailItemResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetails3HKUpdateEvent;
import com.telvovex.moneyback.rest.event.OfferRatingResponseEvent;
import com.telvovex.moneyback.rest.event.ProcessLikeEvent;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;
import com.telvovex.moneyback.rest.event.YouMayAlsoLikeResponseEvent;
import com.telvovex.moneyback.updateEvent.AddToWalletFromCardSetEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.CardFragmentPointRequestOnClickEvent;
import com.telvovex.moneyback.updateEvent.CardFragmentViewOfferNEarnRedeemUpdateEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.RedeemedLayoutUpdateEvent;
import com.telvovex.moneyback.updateEvent.YouMayAlsoLikeItemBtnLikeOnClickEvent;
import com.telvovex.moneyback.view.CustomScrollView;
import com.telvovex.moneyback.view.PureCircleImageView;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dialog.QrCodeDialog;
import app.dratetec.listing.DrateTecListingFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DialogHelper;
import app.util2.FacebookEvents;
import app.util2.FavourRating;
import app.util2.LocaleHelper;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.banner.UserProfileUtils;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardFragment extends BaseFragment {

    /**
     * Class simple name, used as the tag for the wallet list log line.
     */
    public final String logTag = this.getClass().getSimpleName();

    /**
     * When true, share analytics use the my_wallet creative slot path instead of the offers path.
     */
    public boolean isFromMyWallet = false;
    /**
     * Enables the in-app sharing fragment with page type and brand for TMP and PMP offers, and
     * gates the point request handler; when false the share falls back to a bare sharing fragment
     * and the point request does nothing.
     */
    public boolean shareEnabled = false;
    /**
     * Container id used for the sharing and point request fragments; it stays -1 until the share
     * click handler copies getId() into it.
     */
    public int fragmentContainerId = -1;
    /**
     * Due date text produced by bindOfferDetail, kept so the one-shot layout listener can rebuild
     * the label with the two-line format without converting the date again.
     */
    public String formattedDueDate = "";
    public boolean isProcessing = false;
    /**
     * Set together with pendingUrl when a description link needs the member id but the user is
     * logged out; onResume opens the stored link once a login is seen and then clears this flag.
     */
    public boolean pendingOpenUrl = false;
    public String pendingUrl = "";
    /**
     * Stops repeated link taps from launching several login screens; onResume resets it while the
     * user is still logged out so a later tap can prompt again.
     */
    public boolean loginPrompted = false;
    /**
     * Set by handleRedeemClick before fetching the wallet list; the WalletListResponseEvent
     * handler consumes it and only then continues the redemption.
     */
    public boolean pendingQrCodeRequest = false;
    /**
     * Raised when the redeem dialog's first button starts the flow; the wallet add reply clears it
     * and performs the redemption, unless isThreeHk is set.
     */
    public boolean isPendingRedeem = false;

    /**
     * Filled from the offer detail reply; when true the bottom-right button offers the receipt
     * scan flow for DrateTec brand offers instead of the plain redeem path.
     */
    public boolean isOcrEnabled = false;
    /**
     * Status string from the same reply; ll_right_bottom_btn compares it with NO_RECORD,
     * HAVE_RECORD and HAVE_RECORD_SAME_BRAND, and any other value leaves the click without effect.
     */
    public String watsbagOcrStatus = "";
    /**
     * Set by bindOfferDetail for offers redeemed with points; the redeem reply, wallet list and
     * wallet add handlers then skip their generic redemption steps.
     */
    public boolean isThreeHk = false;

    /**
     * The views below belong to the points-redemption section that bindOfferDetail shows only when
     * isMbPointRedeem() is true.
     */
    @BindView(R.id.v3HKBottomBar)
    public View v3HKBottomBar;
    @BindView(R.id.btn3HKBottomBar)
    public TextView btn3HKBottomBar;
    @BindView(R.id.tv3HKDesc)
    public TextView tv3HKDesc;
    @BindView(R.id.iv3hkLuckydraw)
    public RatioImageView iv3hkLuckydraw;
    @BindView(R.id.tvBannerTitle)
    public TextView tvBannerTitle;
    @BindView(R.id.tvMember)
    public TextView tvMember;
    @BindView(R.id.tvTotalMemberJoined)
    public TextView tvTotalMemberJoined;
    @BindView(R.id.ivMemberCountBg)
    public FrameLayout ivMemberCountBg;
    @BindView(R.id.tvMemberJoined)
    public TextView tvMemberJoined;
    @BindView(R.id.flProgressLine)
    public FrameLayout flProgressLine;
    @BindView(R.id.rv3HKProgressBar)
    public RecyclerView rv3HKProgressBar;
    @BindView(R.id.flMember)
    public FrameLayout flMember;
    @BindView(R.id.tvShowMore)
    public TextView tvShowMore;
    @BindView(R.id.cl3HKBottomBar)
    public ConstraintLayout cl3HKBottomBar;
    @BindView(R.id.cl3HKPromotionBanner)
    public ConstraintLayout cl3HKPromotionBanner;
    @BindView(R.id.tvCongratulationShowMore)
    public TextView tvCongratulationShowMore;
    @BindView(R.id.ivCongratulation)
    public ImageView ivCongratulation;

    /**
     * Checked first by btn_back: when true the fragment pops the back stack itself instead of
     * delegating to the activity.
     */
    public boolean isInBackStack;
    /**
     * When true, btn_back asks the main pager to select page 1 before the normal back press.
     */
    public boolean returnToHome;
    /**
     * Shows the top toolbar; its title comes from banner when one is set, otherwise from the offer
     * title.
     */
    public boolean showToolbar;
    /**
     * Page type given with setCardData; forwarded to the sharing fragment as offerType, and the
     * value 2 adds a redemption share screen view when a brand is selected.
     */
    public int pageType;
    /**
     * Set by btnViewAllOffer and sent as the fromViewMore flag of the posted event.
     */
    public boolean isViewAllOffer;

    /**
     * The offer being shown; its OfferDetailItem is replaced by detail and wallet list replies, so
     * later reads see the latest copy held.
     */
    public CardDataObject cardData;
    /**
     * Set by buildBadges when the offer type title is "redemption"; picks the redemption analytics
     * path and is sent with the view-all event. Nothing in this class sets it back to false.
     */
    public boolean isRedemption;
    /**
     * True when any brand id on the offer is 100004, 5 or 6; btnViewQRCode then picks a different
     * message string.
     */
    public boolean isSpecialBrand;

    /**
     * Last measured height of the description container, written by both layout listeners and read
     * by rl_read_more_btn to decide whether to collapse or expand.
     */
    public int wvDescHeight;

    /**
     * Optional home banner the page was opened from; it controls the toolbar title and whether the
     * view-all button appears.
     */
    public Banner banner;
    /**
     * Index into the cached HOME banner list whose rating the ProcessLikeEvent handler updates.
     */
    public int homeBannerPosition;
    public boolean isLiked;
    /**
     * Set by btn_like and cleared by the redeem dialog; when true the wallet add reply does not
     * refetch the wallet list.
     */
    public boolean fromLikeClick;
    /**
     * Offer id that the wallet list reply looks for when a redemption needs the refreshed wallet
     * copy.
     */
    public String currentQrCodeId;
    /**
     * Brand passed to the sharing fragment and used for the redemption share screen name.
     */
    public BrandListItem selectedBrand;
    /**
     * Valid-until date copied from the matching wallet entry by the wallet list handler.
     */
    public String validUntilDate;
    /**
     * Banner target size, captured on the first layout pass so later rebinds request the same
     * Glide size.
     */
    public int bannerWidth;
    public int bannerHeight;
    /**
     * Marks that a redeem request has been sent: isRedeemPromptShown sets it on the first call,
     * the redeem reply sets it too, and the detail reply clears it and resumes handleRedeemOffer
     * instead of rebinding.
     */
    public boolean redeemRequested = false;
    /**
     * Set when the bottom-right button sends a logged-out user to login; cleared by every offer
     * detail reply.
     */
    public boolean pendingLogin = false;

    /**
     * Context captured in onCreateView and used by bind and click code for strings, drawables and
     * Glide.
     */
    public Context fragmentContext;
    public View rootView;
    @BindView(R.id.ll_card_brandbox)
    public LinearLayout ll_card_brandbox;
    @BindView(R.id.ll_card_brandbox_long)
    public LinearLayout ll_card_brandbox_long;
    @BindView(R.id.ll_limited_offer)
    public LinearLayout ll_limited_offer;
    @BindView(R.id.tv_limited_offer)
    public TextView tv_limited_offer;

    @BindView(R.id.ll_right_bottom_btn)
    public LinearLayout ll_right_bottom_btn;
    @BindView(R.id.rl_read_more)
    public RelativeLayout rl_read_more;
    @BindView(R.id.tv_read_more)
    public TextView tv_read_more;

    @BindView(R.id.tbTop)
    public RelativeLayout tbTop;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_card_title)
    public TextView tv_card_title;
    @BindView(R.id.tv_card_due_date)
    public TextView tv_card_due_date;
    @BindView(R.id.tv_valid_until_date_left)
    public TextView tv_valid_until_date_left;
    @BindView(R.id.rl_card_banner_img)
    public ImageView rl_card_banner_img;
    @BindView(R.id.tv_card_t_and_c)
    public TextView tv_card_t_and_c;
    @BindView(R.id.tv_card_like)
    public TextView tv_card_like;
    @BindView(R.id.tv_card_desc)
    public TextView tv_card_desc;
    @BindView(R.id.tv_rule_text_only)
    public TextView tv_rule_text_only;
    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    @BindView(R.id.img_right_bottom_btn)
    public ImageView img_right_bottom_btn;

    @BindView(R.id.btn_view_qr_code)
    public TextView btnViewQRCode;
    @BindView(R.id.btn_point_request)
    public TextView btnPointRequest;
    @BindView(R.id.btn_remove_from_wallet)
    public TextView btnRemoveFromWallet;
    @BindView(R.id.btnViewAllOffer)
    public TextView btnViewAllOffer;
    @BindView(R.id.img_like)
    public ImageView btn_like;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.tv_rule)
    public TextView tv_rule;
    @BindView(R.id.tv_label)
    public TextView tv_label;
    @BindView(R.id.img_black_like)
    public ImageView img_black_like;
    @BindView(R.id.img_red_like)
    public ImageView img_red_like;
    @BindView(R.id.img_share)
    public ImageView img_share;

    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.vWvDim)
    public View vWvDim;
    @BindView(R.id.sv_card_desc)
    public CustomScrollView sv_card_desc;
    @BindView(R.id.rl_wv_desc)
    public RelativeLayout rl_wv_desc;
    @BindView(R.id.rl_card_desc_box)
    public LinearLayout rl_card_desc_box;
    @BindView(R.id.rv_you_may_like)
    public RecyclerView rv_you_may_like;
    @BindView(R.id.ll_you_may_like)
    public LinearLayout ll_you_may_like;

    /**
     * Static accessor for a fragment's dialogHelper, used from the anonymous WebViewClient to show
     * link errors.
     */
    public static DialogHelper getPresenter(CardFragment fragment) {
        return fragment.dialogHelper;
    }

    /**
     * Inflates the layout, binds the views and logs the screen view. The analytics path is built
     * inside try, so a null cardData or an empty brand list only prints a stack trace and the view
     * is still returned; the path gets a "ckc/" prefix when the app code is CKC.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_card_item_layout, container, false);
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        try {
            if (AppState.getAppCode().equals("CKC")) {
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle());
            } else
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cardData != null && cardData.getmOfferDeatilItem() != null)
            FacebookEvents.getInstance().logViewOfferDetails(cardData.getmOfferDeatilItem().getTitle(), cardData.getmOfferDeatilItem().getId());
        return rootView;
    }

    /**
     * Clears the shared AppState.cardData when the fragment leaves, so no later onResume adopts
     * this offer's data.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AppState.cardData = null;
    }

    /**
     * Rebuilds the badge row under the title: VIP, the category badge, redemption, DrateTec and
     * store locator, in that order. Only the DrateTec and store badges open another screen.
     * Expects the offer to carry a category, a type and at least one brand.
     */
    public void buildBadges() {
        // Old badges are cleared first because bind runs again on every successful detail reply.
        ll_card_brandbox_long.removeAllViews();

        ArrayList<View> brandBoxes = new ArrayList<>();

        if (cardData.getmOfferDeatilItem().isVipOffer()) {
            View vipView = createBadgeView(getResources().getDrawable(R.drawable.vip_tag_crown), getString(R.string.card_label_vip));
            vipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            brandBoxes.add(vipView);
        }

        // At most one of the MMP, PMP and TMP badges appears; the PMP and TMP icons are tinted
        // grey with PorterDuff MULTIPLY.
        if (cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("MMP")) {
            View memberView = createBadgeView(getResources().getDrawable(R.drawable.member_only_grey), getString(R.string.card_label_member));
            memberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            brandBoxes.add(memberView);
        } else if (cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("PMP")) {
            View personalView = createBadgeView(getResources().getDrawable(R.drawable.personalized), getString(R.string.card_label_personal));
            ImageView imageView = personalView.findViewById(R.id.img_brand_long);
            imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey), android.graphics.PorterDuff.Mode.MULTIPLY);
            personalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            brandBoxes.add(personalView);
        } else if (cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("TMP")) {
            View onlyYouView = createBadgeView(getResources().getDrawable(R.drawable.only_for_you), getString(R.string.card_label_onlyyou));
            ImageView imageView = onlyYouView.findViewById(R.id.img_brand_long);
            imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey), android.graphics.PorterDuff.Mode.MULTIPLY);
            onlyYouView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            brandBoxes.add(onlyYouView);
        }

        // Lower-casing makes the type check case-insensitive; this is also where isRedemption is
        // set.
        if (cardData.getmOfferDeatilItem().getOfferType().getTitle().toLowerCase().equals("redemption")) {
            isRedemption = true;
            View redemptionView = createBadgeView(getResources().getDrawable(R.drawable.redemption_grey), getString(R.string.card_label_redeem));
            redemptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            brandBoxes.add(redemptionView);
        }
        // The DrateTec badge opens the listing for this offer's DrateTec id, passed as the string
        // argument "id".
        if (cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand()) {
            View dratetecView = createBadgeView(getResources().getDrawable(R.drawable.dratetec_promotion_icon), getString(R.string.dratetecPromotion_label_hkDratetecPromotion));
            dratetecView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment listingFragment = new DrateTecListingFragment();
                    Bundle args = new Bundle();
                    args.putString("id", "" + cardData.getmOfferDeatilItem().getWatsbagDrateTecId());
                    listingFragment.setArguments(args);

                    // Inside MainActivity the listing goes into the container of the tab returned
                    // by getHostTabIndex, where 0 to 4 map to containers 1 to 5 and other values
                    // do nothing; elsewhere it replaces this fragment's own container.
                    if (getActivity() instanceof MainActivity) {
                        switch (getHostTabIndex()) {
                            case 0:
                                replaceFragment(listingFragment, R.id.lvFragmentContainer1);
                                break;
                            case 1:
                                replaceFragment(listingFragment, R.id.lvFragmentContainer2);
                                break;
                            case 2:
                                replaceFragment(listingFragment, R.id.lvFragmentContainer3);
                                break;
                            case 3:
                                replaceFragment(listingFragment, R.id.lvFragmentContainer4);
                                break;
                            case 4:
                                replaceFragment(listingFragment, R.id.lvFragmentContainer5);
                                break;
                        }
                    } else {
                        replaceFragment(listingFragment, getId());
                    }
                }
            });
            brandBoxes.add(dratetecView);
        }
        // The store badge appears when the first brand has a store, or when its store list name is
        // non-empty and is not "(no store)" in any letter case.
        if (cardData.getmOfferDeatilItem().getBrand().get(0).isHaveStore() || (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand()) && !cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand().equalsIgnoreCase("(no store)"))) {
            View storeView = createBadgeView(getResources().getDrawable(R.drawable.locator_grey_promotion), getString(R.string.brand_chart_detail_address));
            storeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppState.isStoreLocatorFromPromo = true;
                    Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
                    if (cardData.getmOfferDeatilItem().getBrand() != null && cardData.getmOfferDeatilItem().getBrand().get(0) != null) {
                        BrandListItem brandItem = cardData.getmOfferDeatilItem().getBrand().get(0);
                        // The first brand travels to the store locator as Gson JSON under the
                        // "Brand" extra.
                        intent.putExtra("Brand", new Gson().toJson(brandItem));
                    }

                    startActivity(intent);
                }
            });
            brandBoxes.add(storeView);
        }
        // Hides the separator line on the last badge only; with three badges the first two keep
        // their line.
        if (brandBoxes.size() > 0) {
            for (int i = 0; i < brandBoxes.size(); i++) {
                if (i == brandBoxes.size() - 1) {
                    brandBoxes.get(i).findViewById(R.id.vLine).setVisibility(View.GONE);
                } else {
                    brandBoxes.get(i).findViewById(R.id.vLine).setVisibility(View.VISIBLE);
                }
                ll_card_brandbox_long.addView(brandBoxes.get(i));
            }
        }
    }

    /**
     * Inflates one badge against ll_card_brandbox_long without attaching it, so it gets that
     * parent's layout params while buildBadges decides order and separators before adding it.
     */
    public final View createBadgeView(Drawable imageDrawableId, String txt) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.brand_with_long_text_view_v2, ll_card_brandbox_long, false);

        LinearLayout ll_brand_long = view.findViewById(R.id.ll_brand_long);

        ImageView img_brand_long = view.findViewById(R.id.img_brand_long);
        TextView tv_brand_long = view.findViewById(R.id.tv_brand_long);

        view.findViewById(R.id.vLine).setVisibility(View.VISIBLE);
        img_brand_long.setImageDrawable(imageDrawableId);
        tv_brand_long.setText(txt);

        return view;
    }

    /**
     * Fills the whole page from cardData and banner; called by each successful detail reply unless
     * a redemption is pending. It sets, in order, the toolbar and view-all button, rule, dates,
     * quota label, description, terms, like count and heart, banner image, brand logos, badges,
     * share action, bottom-right button and finally the points-redemption section.
     */
    public void bindOfferDetail() {
        LocaleHelper.refreshLocale(getContext());

        tv_tnc.setText(getString(R.string.whatshot_banner_detail_t_and_c));

        if (banner != null) {
            if (showToolbar) {
                tbTop.setVisibility(View.VISIBLE);
                txtInToolBarTitle.setText(banner.getTitle());
            } else {
                tbTop.setVisibility(View.GONE);
            }

            // View-all appears only for a banner offer that has at least one brand and is not a
            // points redemption offer.
            if (banner.getOffer() != null && banner.getOffer().getBrand() != null && banner.getOffer().getBrand().size() > 0 && !banner.getOffer().isMbPointRedeem()) {
                btnViewAllOffer.setVisibility(View.VISIBLE);
            } else {
                btnViewAllOffer.setVisibility(View.GONE);
            }
        } else if (showToolbar) {
            tbTop.setVisibility(View.VISIBLE);
            if (cardData != null && cardData.getmOfferDeatilItem() != null) {
                txtInToolBarTitle.setText(cardData.getmOfferDeatilItem().getTitle());
            }
        } else {
            tbTop.setVisibility(View.GONE);
        }

        if (cardData != null && cardData.getmOfferDeatilItem() != null) {
            // The rule goes into both rule views; loadDescription later hides one of them
            // depending on whether the description is HTML.
            if (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getRule())) {
                tv_rule.setVisibility(View.VISIBLE);
                tv_rule_text_only.setVisibility(View.VISIBLE);
                tv_rule.setText(cardData.getmOfferDeatilItem().getRule());
                tv_rule_text_only.setText(cardData.getmOfferDeatilItem().getRule());
            } else {
                tv_rule.setVisibility(View.GONE);
                tv_rule_text_only.setVisibility(View.GONE);
            }

            String rawDueDate = cardData.getmOfferDeatilItem().getValidUtilDate();
            String toDueDateFormat = getString(R.string.general_date_format);
            tv_card_title.setText(cardData.getmOfferDeatilItem().getTitle());
            // Converts the server date from "yyyy-MM-dd HH:mm:ss" to the localized
            // general_date_format for the due date label.
            this.formattedDueDate = Utils.convertDateFormat(rawDueDate, "yyyy-MM-dd HH:mm:ss", toDueDateFormat);
            tv_card_due_date.setText(String.format(fragmentContext.getString(R.string.earnandredeem_due_date), this.formattedDueDate));
            // validUDate uses a pattern without seconds; DateFormat.parse(String) stops after the
            // pattern and ignores trailing text, so the seconds are dropped. If the first parse
            // throws, the end date is not parsed either, and both keep the current time.
            SimpleDateFormat validUntilFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date validUDate = new Date();
            Date endDate = new Date();
            try {
                validUDate = validUntilFormat.parse(cardData.getmOfferDeatilItem().getValidUtilDate());
                if (cardData.getmOfferDeatilItem().getEndDate() != null)
                    endDate = endDateFormat.parse(cardData.getmOfferDeatilItem().getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end date is passed to Utils.getExpiryDaysLeftText as a millisecond string
            // alongside the valid-until Date.
            tv_valid_until_date_left.setText(Utils.getExpiryDaysLeftText(fragmentContext, endDate.getTime() + "", validUDate));

            // The quota label needs quota above zero, a redemption type and a MULTIPLE QR type.
            // quotaRemain is compared as a fraction: 0.8 or more, 0.2 up to 0.8, and above 0 below
            // 0.2 pick the three strings, so 0.5 picks redemption_count_20to80.
            if (cardData.getmOfferDeatilItem().getQuotaRemain() > 0 && cardData.getmOfferDeatilItem().getOfferType().getTitle().toLowerCase().equals("redemption") && cardData.getmOfferDeatilItem().getQrType().equals("MULTIPLE")) {
                tv_limited_offer.setVisibility(View.VISIBLE);
                ll_limited_offer.setVisibility(View.VISIBLE);
                if (cardData.getmOfferDeatilItem().getQuotaRemain() >= 0.8)
                    tv_limited_offer.setText(getString(R.string.redemption_count_80));
                else if (cardData.getmOfferDeatilItem().getQuotaRemain() >= 0.2 && cardData.getmOfferDeatilItem().getQuotaRemain() < 0.8)
                    tv_limited_offer.setText(getString(R.string.redemption_count_20to80));
                else if (cardData.getmOfferDeatilItem().getQuotaRemain() > 0)
                    tv_limited_offer.setText(getString(R.string.redemption_count_20));
                else {
                    tv_limited_offer.setVisibility(View.GONE);
                    ll_limited_offer.setVisibility(View.GONE);
                }

            } else {
                tv_limited_offer.setVisibility(View.GONE);
                ll_limited_offer.setVisibility(View.GONE);
            }
            // After layout, a due date that wraps past one line is rewritten with the two-line
            // format; the listener removes itself first so it runs once per bind.
            tv_card_due_date.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tv_card_due_date.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                            if (tv_card_due_date.getLineCount() > 1) {
                                tv_card_due_date.setText(String.format(fragmentContext.getString(R.string.earnandredeem_due_date_2line), formattedDueDate));
                            }
                        }
                    });

            // loadDescription runs here and again in onResume, and re-registers its layout
            // listener each time.
            loadDescription();
            if (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getTermAndCondition())) {
                // Server newlines become <br/> because Html.fromHtml would otherwise fold them
                // into spaces.
                String tncContent = cardData.getmOfferDeatilItem().getTermAndCondition().replaceAll("\\n", "<br/>");
                tv_card_t_and_c.setText(Html.fromHtml(tncContent));
                DebugLog.logError("TCTC", "TC:" + cardData.getmOfferDeatilItem().getTermAndCondition());
                DebugLog.logError("TCTC", "TC:" + tncContent);
            }
            // A local favourite count of -1 means none is stored, so the server walletCount is
            // shown; otherwise the local count, which the like and remove actions change at once.
            // The offer id must parse as an int.
            if (Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) == -1)
                tv_card_like.setText(cardData.getmOfferDeatilItem().getWalletCount() + " " + fragmentContext.getString(R.string.card_liked));
            else
                tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) + " " + getString(R.string.card_liked));

            isLiked = Utils.isInFavouriteList(cardData.getmOfferDeatilItem().getId());

            // The heart is red only when the offer is in the local favourite list and the user is
            // logged in.
            if (Utils.isInFavouriteList(cardData.getmOfferDeatilItem().getId()) && AppState.isLoggedIn) {
                btn_like.setImageResource(R.drawable.favorite_red_aos);
            } else {
                btn_like.setImageResource(R.drawable.favorite_blue);
            }

            // Offers that cannot go into the wallet hide the like button.
            if (cardData.getmOfferDeatilItem().isCanWallet()) {
                btn_like.setVisibility(View.VISIBLE);
            } else {
                btn_like.setVisibility(View.GONE);
            }
            // Sizes the banner after the first layout, when its width is known. The height uses
            // integer division: a width of 1080 gives 233280 / 375 = 622. The label is then placed
            // 10dp from the left and 36dp above the banner's bottom edge.
            rl_card_banner_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_card_banner_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Keep the banner at a 375:216 aspect ratio
                    rl_card_banner_img.getLayoutParams().height = rl_card_banner_img.getWidth() * 216 / 375;
                    // Captured only when still zero, so later rebinds keep the first size even if
                    // the view width changes.
                    if (bannerWidth == 0) {
                        bannerWidth = rl_card_banner_img.getWidth();
                        bannerHeight = rl_card_banner_img.getWidth() * 216 / 375;
                    }

                    // With a known size Glide loads at exactly the banner size; a zero width falls
                    // back to an unsized load.
                    if (bannerWidth > 0 && bannerHeight > 0) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions = requestOptions.override(bannerWidth, bannerHeight);
                        Glide.with(fragmentContext).load(cardData.getmOfferDeatilItem().getBigImage()).apply(requestOptions).into(rl_card_banner_img);
                    } else {
                        Glide.with(fragmentContext).load(cardData.getmOfferDeatilItem().getBigImage()).into(rl_card_banner_img);
                    }

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(Utils.dpToPx(10, fragmentContext), bannerHeight - Utils.dpToPx(36, fragmentContext), 0, 0);
                    tv_label.setLayoutParams(layoutParams);

                }
            });

            // Each brand gets a 20dp round logo with a 10dp gap to its right; each brand id is
            // also checked against the special set used by the QR dialog.
            if (cardData.getmOfferDeatilItem().getBrand() != null) {
                ll_card_brandbox.removeAllViews();
                for (int i = 0; i < cardData.getmOfferDeatilItem().getBrand().size(); i++) {

                    ImageView img = new PureCircleImageView(fragmentContext);
                    int width = (int) Utils.dpToPixels(20, fragmentContext);
                    int height = (int) Utils.dpToPixels(20, fragmentContext);
                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
                    parms.setMargins(0, 0, (int) Utils.dpToPixels(10, fragmentContext), 0);
                    Utils.loadImage(cardData.getmOfferDeatilItem().getBrand().get(i).getLogoImage(), img, R.drawable.earn_redeem_icn_member_only);
                    img.setLayoutParams(parms);

                    TextView tv = new TextView(getActivity());
                    LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    nameParams.setMargins(0, 0, (int) Utils.dpToPixels(5, fragmentContext), 0);
                    nameParams.gravity = Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(nameParams);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextAppearance(getActivity(), R.style.Widget_TextView_LargeBlack);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setText(cardData.getmOfferDeatilItem().getBrand().get(i).getName());

                    ll_card_brandbox.addView(img);

                    // The brand name is only shown when there is a single brand
                    if (cardData.getmOfferDeatilItem().getBrand().size() > 1) {
                    } else {
                        ll_card_brandbox.addView(tv);
                    }
                    // The id is turned into a string with "" so it can be compared with the string
                    // literals.
                    String brandid = cardData.getmOfferDeatilItem().getBrand().get(i).getId() + "";
                    if (brandid.equals("100004") || brandid.equals("5") || brandid.equals("6")) {
                        isSpecialBrand = true;
                    }
                }
            }

            // buildBadges runs after the brand loop and sets isRedemption, which the share
            // listener below reads when clicked.
            buildBadges();

            if (cardData.getmOfferDeatilItem().isCanShare()) {
                img_share.setVisibility(View.VISIBLE);
            } else {
                img_share.setVisibility(View.GONE);
            }

            // Share logs an analytics event, then either opens the in-app sharing fragment for TMP
            // and PMP offers or hands a filled template to the system chooser for all other
            // offers.
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle() + "|" + cardData.getmOfferDeatilItem().getHtmlPath());
                    bundle.putString(AnalyticsEvents.campaignIdKey, cardData.getmOfferDeatilItem().getId());
                    bundle.putString(AnalyticsEvents.buKey, Utils.join(cardData.getmOfferDeatilItem().getBrand()));
                    // The creative slot path is chosen by where the card was opened, checked in
                    // this order: my wallet, redemption, then promo; each ends with the id, the
                    // title and a closing bracket.
                    if (isFromMyWallet)
                        bundle.putString(AnalyticsEvents.creativeSlotKey, "my_wallet/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                    else if (isRedemption)
                        bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                    else
                        bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                    AnalyticsEvents.logEvent(getActivity(), "ContentShareEvent", bundle);
                    if (pageType == 2 && selectedBrand != null)
                        AnalyticsEvents.logScreenView(getActivity(), "offers/" + selectedBrand.getName() + "/redemption/share");

                    DebugLog.logError("TEST", "getTitlegetTitlegetTitle:" + cardData.getmOfferDeatilItem().getOfferCategory().getTitle());
                    // For TMP and PMP the container id is taken from this fragment; with sharing
                    // enabled the sharing fragment also receives the page type and selected brand,
                    // otherwise only the sharing id.
                    if (cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("TMP") || cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("PMP")) {
                        fragmentContainerId = getId();
                        if (shareEnabled && fragmentContainerId != -1) {
                            MyWalletSharingFragment myWalletSharingFragment = new MyWalletSharingFragment();
                            myWalletSharingFragment.sharingId = cardData.getmOfferDeatilItem().getId();
                            myWalletSharingFragment.offerType = pageType;
                            myWalletSharingFragment.brandItem = selectedBrand;


                            if (getActivity() instanceof MainActivity) {
                                replaceFragment(myWalletSharingFragment, fragmentContainerId);
                            } else {
                                replaceFragment(myWalletSharingFragment, getId());
                            }
                        } else {
                            DebugLog.logError("TEST", "getTitlegetTitlegetTitle2:" + cardData.getmOfferDeatilItem().getOfferCategory().getTitle());
                            MyWalletSharingFragment sharingFragment = new MyWalletSharingFragment();
                            sharingFragment.sharingId = cardData.getmOfferDeatilItem().getId();

                            replaceFragment(sharingFragment, getId());
                        }


                    } else {
                        // The placeholders [TITLE], [URL] and [BRAND] are replaced with the title,
                        // HTML path and first brand name; [BU] in the subject also gets the first
                        // brand name.
                        String msg = getString(R.string.card_share_msg).replace("[TITLE]", cardData.getmOfferDeatilItem().getTitle()).replace("[URL]", cardData.getmOfferDeatilItem().getHtmlPath()).replace("[BRAND]", cardData.getmOfferDeatilItem().getBrand().get(0).getName());
                        String subject = getString(R.string.card_share_subject).replace("[BU]", cardData.getmOfferDeatilItem().getBrand().get(0).getName());
                        Utils.shareViaChooser(fragmentContext, msg, subject);
                    }
                }
            });

            DebugLog.logError("cardDataObjectList", "cardDataObjectList:" + cardData.getmOfferDeatilItem().isInWallet());
            // For offers with a QR the button shows the used-coupon icon when a logged-in user has
            // redeemed it, per the server flag or the local record.
            if (cardData.getmOfferDeatilItem().isHasQr()) {
                ll_right_bottom_btn.setVisibility(View.VISIBLE);
                if (AppState.isLoggedIn && (cardData.getmOfferDeatilItem().isRedeemed() || Utils.isOfferRedeemed(cardData.getmOfferDeatilItem().getId())))
                    img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.coupon_used));
                else
                    img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.coupon_code));

                if (isFromMyWallet && cardData.getmOfferDeatilItem() != null && cardData.getmOfferDeatilItem().getOfferProductName() != null && cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName() != null) {
                    btnViewQRCode.setVisibility(View.VISIBLE);
                }
            } else {
                btnViewQRCode.setVisibility(View.GONE);
            }
            btnViewQRCode.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getLabel())) {
                tv_label.setText(cardData.getmOfferDeatilItem().getLabel());
                tv_label.setVisibility(View.VISIBLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }

            // The cases below are tried in order and the first match decides the bottom-right
            // button: offer-type items of three listed store-list brands hide it; with OCR on,
            // DrateTec offers show the scan icon; offer-type DrateTec items show the OCR redeem
            // icon; redemption offers show it with an icon chosen by brand; anything else hides
            // it.
            if (cardData.getmOfferDeatilItem().getOfferType().getTitle().equalsIgnoreCase("offer") && (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand()) && (cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand().equalsIgnoreCase("WATSONS") || cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand().equalsIgnoreCase("fortress") || cardData.getmOfferDeatilItem().getBrand().get(0).getStoreListBrand().equalsIgnoreCase("(TelvoVex")))) {
                ll_right_bottom_btn.setVisibility(View.GONE);
            } else if (isOcrEnabled && cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand()) {
                ll_right_bottom_btn.setVisibility(View.VISIBLE);
                img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.ocr_scan));
            } else if (cardData.getmOfferDeatilItem().getOfferType().getTitle().equalsIgnoreCase("offer") && cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand()) {
                ll_right_bottom_btn.setVisibility(View.VISIBLE);
                img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.ocr_redeem));
            } else {
                if (cardData.getmOfferDeatilItem().getOfferType().getTitle().equalsIgnoreCase("redemption")) {
                    ll_right_bottom_btn.setVisibility(View.VISIBLE);
                    if (cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand())
                        img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.ocr_redeem));
                    else
                        img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.coupon_code));
                } else {
                    ll_right_bottom_btn.setVisibility(View.GONE);
                }
            }


            // Points-redemption offers get their own section: the generic bottom-right button is
            // hidden, the lucky draw banner loads with default_offer as its error image, and
            // isThreeHk is set.
            if (cardData.getmOfferDeatilItem().isMbPointRedeem()) {
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle());
                isThreeHk = true;
                cl3HKPromotionBanner.setVisibility(View.VISIBLE);
                v3HKBottomBar.setVisibility(View.VISIBLE);
                cl3HKBottomBar.setVisibility(View.VISIBLE);

                ll_right_bottom_btn.setVisibility(View.GONE);

                RequestOptions RO = new RequestOptions()
                        .error(R.drawable.default_offer);
                Glide.with(fragmentContext).load(cardData.getmOfferDeatilItem().getLuckyDrawBannerImage()).apply(RO).into(iv3hkLuckydraw);
                iv3hkLuckydraw.setOnClickListener(view -> {
                    onLuckyDrawBannerClick(view);
                });
                tvBannerTitle.setText(cardData.getmOfferDeatilItem().getTitle());


                // A logged-in user who redeemed and is past the enrol period sees the
                // congratulation view; everyone else sees the member count and tier progress. The
                // & operator evaluates both operands.
                if (AppState.isLoggedIn() && !cardData.getmOfferDeatilItem().isEnrollPeriod() & cardData.getmOfferDeatilItem().isRedeemed()) {
                    ivMemberCountBg.setVisibility(View.GONE);
                    flMember.setVisibility(View.GONE);
                    tvMember.setVisibility(View.GONE);
                    tvMemberJoined.setVisibility(View.GONE);
                    flProgressLine.setVisibility(View.GONE);
                    rv3HKProgressBar.setVisibility(View.GONE);
                    tvShowMore.setVisibility(View.GONE);

                    ivCongratulation.setVisibility(View.VISIBLE);
                    tvTotalMemberJoined.setVisibility(View.VISIBLE);
                    tvCongratulationShowMore.setVisibility(View.VISIBLE);


                    // The congratulation image comes from the tier whose id equals the current
                    // tier id; Long.equals compares values, and if several tiers match the last
                    // load into the view wins.
                    Long currentTierId = cardData.getmOfferDeatilItem().getCurrentRedemptionTierId();
                    for (int i = 0; i < cardData.getmOfferDeatilItem().getRedemptionTierList().size(); i++) {
                        if (cardData.getmOfferDeatilItem().getRedemptionTierList().get(i).getId().equals(currentTierId)) {
                            Glide.with(fragmentContext).load(cardData.getmOfferDeatilItem().getRedemptionTierList().get(i).getImage()).apply(RO).into(ivCongratulation);
                        }
                    }
                    // "[num]" in the string resource is replaced by the redemption count.
                    tvTotalMemberJoined.setText(
                            fragmentContext.getString(R.string.offerDetail_label_participantsJoinedInTotal)
                                    .replace("[num]",
                                            String.valueOf(cardData.getmOfferDeatilItem().getRedeemCount())));

                } else {

                    ivMemberCountBg.setVisibility(View.VISIBLE);
                    flMember.setVisibility(View.VISIBLE);
                    tvMember.setVisibility(View.VISIBLE);
                    tvMemberJoined.setVisibility(View.VISIBLE);
                    flProgressLine.setVisibility(View.VISIBLE);
                    rv3HKProgressBar.setVisibility(View.VISIBLE);
                    tvShowMore.setVisibility(View.VISIBLE);

                    ivCongratulation.setVisibility(View.GONE);
                    tvTotalMemberJoined.setVisibility(View.GONE);
                    tvCongratulationShowMore.setVisibility(View.GONE);


                    tvMember.setText(String.valueOf(cardData.getmOfferDeatilItem().getRedeemCount()));
                    tvMemberJoined.setText(getString(R.string.offerDetail_label_3HKMemberJoined));

                    // The progress adapter gets the tier list and the current redemption count.
                    ThreeHKProgressBarAdapter adapter = new ThreeHKProgressBarAdapter(requireContext(), cardData.getmOfferDeatilItem().getRedemptionTierList(), cardData.getmOfferDeatilItem().getRedeemCount());
                    LinearLayoutManager llm = new LinearLayoutManager(fragmentContext);
                    llm.setOrientation(RecyclerView.VERTICAL);
                    rv3HKProgressBar.setLayoutManager(llm);
                    rv3HKProgressBar.setAdapter(adapter);

                }


                // The bottom bar text and button depend on login state and on the enrol and redeem
                // flags.
                updateThreeHkBottomBar();

            } else {
                cl3HKPromotionBanner.setVisibility(View.GONE);
                v3HKBottomBar.setVisibility(View.GONE);
                cl3HKBottomBar.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Chooses the bottom bar state. Logged out: a login prompt with the point cost in bold. Logged
     * in: past the enrol period and redeemed gives the show-QR button, dimmed until the QR is
     * released; past the period without redemption gives the expired text and a dimmed redeem
     * button; redeemed during enrolment shows the QR start date; otherwise the redeem-now prompt
     * with the point cost.
     */
    public void updateThreeHkBottomBar() {
        if (!AppState.isLoggedIn()) {
            // The point cost is rounded to a whole number, so 199.5 shows as 200 in place of
            // "[num]".
            String point = String.valueOf(Math.round(cardData.getmOfferDeatilItem().getMbPointRedeem().doubleValue()));
            String rawString = getString(R.string.offerDetail_label_login).replace("[num]", point);
            String boldString = getString(R.string.offerDetail_label_loginBold).replace("[num]", point);
            SpannableString str = new SpannableString(rawString);
            // The bold span covers the first place the bold phrase occurs in the full text; the
            // bold string must occur there, or indexOf returns -1 and setSpan throws.
            str.setSpan(new StyleSpan(Typeface.BOLD),
                    rawString.indexOf(boldString),
                    rawString.indexOf(boldString) + boldString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv3HKDesc.setText(str);

            btn3HKBottomBar.setText(getString(R.string.offerDetail_button_login));
            btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green));
        } else {
            btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green));
            if (!cardData.getmOfferDeatilItem().isEnrollPeriod() & cardData.getmOfferDeatilItem().isRedeemed()) {
                btn3HKBottomBar.setText(fragmentContext.getString(R.string.offerDetail_button_showQRDesc));
                if (cardData.getmOfferDeatilItem().isThreehkQrShow()) {
                    tv3HKDesc.setText(fragmentContext.getString(R.string.offerDetail_label_showQRDesc));
                    tv3HKDesc.setTypeface(Typeface.DEFAULT);
                    btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green));
                } else {
                    tv3HKDesc.setText(fragmentContext.getString(R.string.offerDetail_label_showQRSoonDesc));
                    tv3HKDesc.setTypeface(Typeface.DEFAULT);
                    btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green_dimmed));
                }

            } else if (!cardData.getmOfferDeatilItem().isEnrollPeriod()) {
                tv3HKDesc.setText(fragmentContext.getString(R.string.offerDetail_label_expiredDesc));
                tv3HKDesc.setTypeface(Typeface.DEFAULT);
                btn3HKBottomBar.setText(fragmentContext.getString(R.string.offerDetail_button_redeemNow));
                btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green_dimmed));
            } else {
                if (cardData.getmOfferDeatilItem().isRedeemed()) {
                    // The QR start date is reformatted to dd/MM/yyyy and placed where {R1} appears
                    // in the string.
                    tv3HKDesc.setText(fragmentContext.getString(R.string.offerDetail_label_redeemedDesc).replace("{R1}", Utils.convertDateFormat(cardData.getmOfferDeatilItem().getThreehkQrStartDate(), "yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy")));
                    tv3HKDesc.setTypeface(Typeface.DEFAULT);
                    btn3HKBottomBar.setText(fragmentContext.getString(R.string.offerDetail_button_redeemed));
                    btn3HKBottomBar.setBackground(fragmentContext.getDrawable(R.drawable.radius_button_green_dimmed));

                } else {
                    String point = String.valueOf(Math.round(cardData.getmOfferDeatilItem().getMbPointRedeem().doubleValue()));
                    String rawString = getString(R.string.offerDetail_label_login).replace("[num]", point);
                    String boldString = getString(R.string.offerDetail_label_loginBold).replace("[num]", point);
                    SpannableString str = new SpannableString(rawString);
                    str.setSpan(new StyleSpan(Typeface.BOLD),
                            rawString.indexOf(boldString),
                            rawString.indexOf(boldString) + boldString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv3HKDesc.setText(str);

                    btn3HKBottomBar.setText(fragmentContext.getString(R.string.offerDetail_button_redeemNow));
                }
            }


        }

    }

    /**
     * Acts on the bottom bar button in the states updateThreeHkBottomBar shows. Logged out opens
     * login. Past the enrol period with a redemption, it opens the QR screen only once the QR is
     * released and a product exists. During enrolment without a redemption it checks the point
     * balance. The expired and redeemed-during-enrolment states do nothing.
     */
    @OnClick
    public void OnBtn3HKBottomBarClicked() {
        // Taps are ignored while ThrottleGate.isTooSoon() returns true.
        if (!ThrottleGate.isTooSoon()) {
            if (AppState.isLoggedIn()) {
                if (!cardData.getmOfferDeatilItem().isEnrollPeriod() & cardData.getmOfferDeatilItem().isRedeemed()) {
                    if (!cardData.getmOfferDeatilItem().isThreehkQrShow()) {
                        return;
                    }
                    // The QR screen receives the brand name as promoId, the title as productId,
                    // and the product's QR string as both qrData and code.
                    if (cardData.getmOfferDeatilItem().getOfferProductName() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickShowRedeemCode");
                        AnalyticsEvents.logEvent(requireActivity(), "ClickShowRedeemCode", bundle);

                        OfferDetails3HKRedemptionQRFragment fragment3HKRedemptionQRFragment = new OfferDetails3HKRedemptionQRFragment();
                        fragment3HKRedemptionQRFragment.promoId = cardData.getmOfferDeatilItem().getBrand().get(0).getName();
                        fragment3HKRedemptionQRFragment.offerId = cardData.getmOfferDeatilItem().getId();
                        fragment3HKRedemptionQRFragment.productId = cardData.getmOfferDeatilItem().getTitle();
                        fragment3HKRedemptionQRFragment.productId = cardData.getmOfferDeatilItem().getTitle();
                        fragment3HKRedemptionQRFragment.productName = cardData.getmOfferDeatilItem().getOfferProductName().getDisplayStringProductionName();
                        fragment3HKRedemptionQRFragment.qrData = fragment3HKRedemptionQRFragment.code = cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName();

                        replaceFragment(fragment3HKRedemptionQRFragment, getId());

                    }
                } else if (cardData.getmOfferDeatilItem().isEnrollPeriod() & !cardData.getmOfferDeatilItem().isRedeemed()) {
                    // Compares the cached point balance with the rounded cost: a cost of 199.5
                    // rounds to 200, so a balance of 200 passes and 199 opens the error dialog.
                    long requiredPoint = Math.round(cardData.getmOfferDeatilItem().getMbPointRedeem().doubleValue());
                    if (UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getPointBalance() >= requiredPoint) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickJoinRedemptionEvent");
                        AnalyticsEvents.logEvent(requireActivity(), "ClickJoinRedemptionEvent", bundle);

                        OfferDetails3HKRedemptionConfirmFragment fragment3HKRedemptionConfirmFragment = new OfferDetails3HKRedemptionConfirmFragment();
                        fragment3HKRedemptionConfirmFragment.promoId = cardData.getmOfferDeatilItem().getBrand().get(0).getName();
                        fragment3HKRedemptionConfirmFragment.offerId = cardData.getmOfferDeatilItem().getId();
                        fragment3HKRedemptionConfirmFragment.productId = cardData.getmOfferDeatilItem().getTitle();
                        fragment3HKRedemptionConfirmFragment.description = cardData.getmOfferDeatilItem().getRedemptConfirmPopup();
                        fragment3HKRedemptionConfirmFragment.imageUrl = cardData.getmOfferDeatilItem().getRedemptConfirmPopupImage();
                        fragment3HKRedemptionConfirmFragment.offerDescription = cardData.getmOfferDeatilItem().getRedemptSuccess();
                        fragment3HKRedemptionConfirmFragment.successImage = cardData.getmOfferDeatilItem().getRedemptSuccessImage();
                        fragment3HKRedemptionConfirmFragment.pointCost = Math.round(cardData.getmOfferDeatilItem().getMbPointRedeem().doubleValue());

                        // The confirm screen goes into R.id.fl_detail rather than this fragment's
                        // container.
                        replaceFragment(fragment3HKRedemptionConfirmFragment, R.id.fl_detail);
                    } else {
                        AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/fail");
                        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                        dialogFragment.setCancelable(false);
                        dialogFragment.setDialogType(1);
                        dialogFragment.setTitle(fragmentContext.getString(R.string.offerDetail_title_3HKRedemptionError));
                        dialogFragment.setMessage(fragmentContext.getString(R.string.offerDetail_label_3HKRedemptionError));
                        dialogFragment.setExtraButtonLabel(fragmentContext.getString(R.string.general_ok));
                        dialogFragment.setExtraListener(view -> {
                            dialogFragment.dismiss();
                        });
                        // setCancelable(false) keeps the error dialog open until OK, whose
                        // listener dismisses it.
                        dialogFragment.show(getFragmentManager(), "");

                    }
                }
            } else {
                Intent i = new Intent(fragmentContext, SimplifiedLoginActivity.class);
                startActivity(i);
            }
        }
    }

    @OnClick
    public void btn3HKShowMoreClicked() {
        if (!ThrottleGate.isTooSoon()) {
            if (cardData.getmOfferDeatilItem().getThreehkKnowMore().startsWith("inbrowser://")) {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.url = cardData.getmOfferDeatilItem().getThreehkKnowMore().replace("inbrowser://", "https://");
                replaceFragment(webViewFragment, getId());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(cardData.getmOfferDeatilItem().getThreehkKnowMore()));
                fragmentContext.startActivity(intent);
            }
        }
    }

    /**
     * Each resume refetches the offer detail, marks it read for logged-in users and requests
     * related offers by the first brand; it also opens a link deferred for login, adopts
     * AppState.cardData when set and reloads the description.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Inside MainActivity the main bottom bar and the related list are hidden; the
        // related-offers reply shows the list again when it has items.
        if (getActivity() instanceof MainActivity) {
            hideMainBottomBar();
            ll_you_may_like.setVisibility(View.GONE);
        }

        // Requests are only sent with an offer, at least one brand and a non-empty id.
        if (cardData != null && cardData.getmOfferDeatilItem() != null && cardData.getmOfferDeatilItem().getBrand() != null && cardData.getmOfferDeatilItem().getBrand().size() > 0 && cardData.getmOfferDeatilItem() != null && !TextUtils.isEmpty(cardData.getmOfferDeatilItem().getId())) {
            AppState.isVipBannerShown = true;

            // The loading indicator is cleared by the detail and related-offer replies.
            showLoading();

            ApiClient.getInstance(getActivity()).fetchOfferDetail("CARDFRAGMENT", cardData.getmOfferDeatilItem().getId());
            if (AppState.isLoggedIn) {
                ApiClient.getInstance(getActivity()).markOfferRead(cardData.getmOfferDeatilItem().getId());
            }
            ApiClient.getInstance(getActivity()).fetchYouMayAlsoLikeOffers(cardData.getmOfferDeatilItem().getBrand().get(0).getId() + "", cardData.getmOfferDeatilItem().getId());
        }
        logClassName("card Fragment onResume");
        if (AppState.isLoggedIn) {
            // A description link saved before login is opened now: its placeholders are filled
            // from the cached ENTIRE_USER_PROFILE and the flag is cleared so it opens once.
            if (pendingOpenUrl) {
                EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
                String i = URLDecoder.decode(pendingUrl);
                if (i.contains("{MB_ID}")) {
                    i = i.replace("{MB_ID}", entireUserProfile.userProfile.getHotelencryptMbid());
                }

                if (i.contains("{og_MB_ID}")) {
                    i = i.replace("{og_MB_ID}", entireUserProfile.userProfile.getMoneyBackId());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                logClassName("xxx2 i = " + i);

                intent.setData(Uri.parse(i));

                startActivity(intent);
                pendingOpenUrl = false;
            }
        } else {
            loginPrompted = false;
        }

        // Adopts AppState.cardData, which showRedeemQrCode sets for B2B offers and
        // RedeemedLayoutUpdateEvent may mark redeemed.
        if (AppState.cardData != null) {
            cardData = AppState.cardData;
        }

        loadDescription();
    }

    /**
     * Stores the offer and page type; the EarnAndRedeem click handler calls it before showing a
     * new card.
     */
    public void setCardData(CardDataObject cardData, int pageType) {
        this.cardData = cardData;
        this.pageType = pageType;

    }

    /**
     * Same routing as the know-more link, applied to the lucky draw banner's landing value.
     */
    private void onLuckyDrawBannerClick(View view) {
        if (!ThrottleGate.isTooSoon()) {
            if (cardData.getmOfferDeatilItem().getLuckyDrawBannerLanding().startsWith("inbrowser://")) {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.url = cardData.getmOfferDeatilItem().getLuckyDrawBannerLanding().replace("inbrowser://", "https://");
                replaceFragment(webViewFragment, getId());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(cardData.getmOfferDeatilItem().getLuckyDrawBannerLanding()));
                fragmentContext.startActivity(intent);
            }
        }
    }

    /**
     * Opens the first brand's detail: in the CKC app a CKC_AboutFragment titled with the brand
     * name, otherwise BrandMerchantDetailsFragment, preferring the entry with the same id from the
     * cached BRAND_LIST; either goes into R.id.fl_detail.
     */
    @OnClick({R.id.btn_info})
    public void btn_info() {
        if (cardData.getmOfferDeatilItem() != null && cardData.getmOfferDeatilItem().getBrand() != null && cardData.getmOfferDeatilItem().getBrand().size() != 0 && cardData.getmOfferDeatilItem().getBrand().get(0) != null) {
            BaseFragment fragment;

            if (AppState.getAppCode().equals("CKC")) {
                fragment = new CKC_AboutFragment();
                ((CKC_AboutFragment) fragment).title = cardData.getmOfferDeatilItem().getBrand().get(0).getName();

            } else {

                fragment = new BrandMerchantDetailsFragment();
                ((BrandMerchantDetailsFragment) fragment).brandListItem = cardData.getmOfferDeatilItem().getBrand().get(0);


                // If the cache is missing, the brand from the offer is kept; otherwise the first
                // id match replaces it.
                ArrayList<BrandListItem> listOfBrand = Hawk.get("BRAND_LIST");

                if (listOfBrand != null) {
                    for (int counter = 0; counter < listOfBrand.size(); counter++) {
                        BrandListItem brand = listOfBrand.get(counter);
                        if (cardData.getmOfferDeatilItem().getBrand().get(0).getId() == (brand.getId())) {
                            ((BrandMerchantDetailsFragment) fragment).brandListItem = brand;
                            break;
                        }
                    }
                }

            }
            replaceFragment(fragment, R.id.fl_detail);

        }
    }


    /**
     * Updates the local wallet ids and favourite count before the server call, so the shown count
     * changes at once; the reply arrives as RemoveWalletFromListEvent, which hides the loading
     * indicator.
     */
    @OnClick({R.id.btn_remove_from_wallet})
    public void btnRemoveFromWallet() {
        showLoading();
        AppState.walletOfferIds.remove(Integer.valueOf(cardData.getmOfferDeatilItem().getId()));
        Utils.updateFavouriteCount(Integer.valueOf(cardData.getmOfferDeatilItem().getId()), false);
        ApiClient.getInstance(getContext()).removeWalletOffer(cardData.getmOfferDeatilItem().getId());
    }

    /**
     * For a banner offer, switches the main pager to page 3 and posts the first brand's id and
     * name with the redemption and view-more flags.
     */
    @OnClick({R.id.btnViewAllOffer})
    public void btnViewAllOffer() {
        isViewAllOffer = true;
        if (banner != null) {
            MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(3);
            MyApplication.getInstance().eventBus.post(event);

            CardFragmentViewOfferNEarnRedeemUpdateEvent viewOfferEvent = new CardFragmentViewOfferNEarnRedeemUpdateEvent();
            viewOfferEvent.setBrandId(banner.getOffer().getBrand().get(0).getId());
            viewOfferEvent.setBrand(banner.getOffer().getBrand().get(0).getName());
            viewOfferEvent.setRedeemtion(isRedemption);
            viewOfferEvent.setFromViewMore(isViewAllOffer);
            MyApplication.getInstance().eventBus.post(viewOfferEvent);
        }
    }

    /**
     * Posts the point request event; this fragment's own handler for that event opens the request
     * screen.
     */
    @OnClick(R.id.btn_point_request)
    public void btnPointRequest() {
        CardFragmentPointRequestOnClickEvent event = new CardFragmentPointRequestOnClickEvent();
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Encodes the product's QR string into a 512 by 512 matrix with no margin and paints it into
     * an RGB_565 bitmap, one black or white pixel per cell. The dialog shows the bitmap, the raw
     * string and a message followed by the due date text.
     */
    @OnClick
    public void btnViewQRCode() {
        showLoading();
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "offer-redemption");
        AnalyticsEvents.logEvent(getActivity(), "OpenQRCodeEvent", bundle);
        String qrContent = cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName();
        // Starts from the shared AppState.qrBitmap, which the dialog receives if encoding throws.
        Bitmap qrBitmap = AppState.qrBitmap;
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, Utils.encoding);
            hints.put(EncodeHintType.MARGIN, 0);
            // Utils.encoding is the character set hint, the same value used to load the
            // description page.
            BitMatrix bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 512, 512, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Draw the QR code matrix pixel by pixel
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    qrBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        DebugLog.logError("CardTrace", "qrcode 1:" + qrContent);
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setDialogType(1);
        dialogFragment.setSpecialBitmap(qrBitmap);
        dialogFragment.setSpecialText(qrContent);
        // isSpecialBrand picks which message string precedes the due date.
        if (!isSpecialBrand) {
            dialogFragment.setMessage(getString(R.string.my_wallet_view_qr_code_bu_string) + "\n\n" + tv_card_due_date.getText());
        } else {
            dialogFragment.setMessage(getString(R.string.my_wallet_view_qr_code_string) + "\n\n" + tv_card_due_date.getText());
        }
        dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        dialogFragment.show(getFragmentManager(), "");
        hideLoading();
    }

    /**
     * Back handling in three steps: pop this fragment if it was pushed to the back stack and stop,
     * else optionally switch the main pager to page 1, then let the activity handle back.
     */
    @OnClick
    public void btn_back() {
        if (isInBackStack) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            return;
        }
        if (returnToHome) {
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);
            MyApplication.getInstance().eventBus.post(event);
        }
        getActivity().onBackPressed();
    }

    /**
     * Acts only when sharing is enabled: logged-out users just get the post-login tab set to 0;
     * logged-in users get the point request screen, whose requestCode equals the container it is
     * placed in.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CardFragmentPointRequestOnClickEvent event) {
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent");
        if (shareEnabled) {
            if (!AppState.isLoggedIn()) {
                AppState.setPostLoginTab(0);
            } else {
                OfferPointRequestFragment offerPointRequestFragment = new OfferPointRequestFragment();

                if (getActivity() instanceof MainActivity) {
                    offerPointRequestFragment.requestCode = fragmentContainerId;
                    replaceFragment(offerPointRequestFragment, fragmentContainerId);
                } else {
                    offerPointRequestFragment.requestCode = getId();
                    replaceFragment(offerPointRequestFragment, getId());
                }

            }
        }
    }

    /**
     * Shows up to 12 related offers in a two-column grid, or hides the section when the reply is
     * empty; a failed reply shows a dialog with its message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(YouMayAlsoLikeResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() > 0) {
                ll_you_may_like.setVisibility(View.VISIBLE);
                DebugLog.logError("YouMayAlsoLikeResponseEvent", "YouMayAlsoLikeResponseEvent:" + event.getResponse().getData().size());
                ArrayList<OfferDetailItem> items = event.getResponse().getData();
                ArrayList<OfferDetailItem> shownItems = new ArrayList<>();

                // Takes the first 12 items: 20 items give 12, 5 items give 5.
                for (int i = 0; i < 12; i++) {
                    if (i < items.size())
                        shownItems.add(items.get(i));
                }


                GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);
                YouMayAlsoLikeRecyclerViewAdapter adapter = new YouMayAlsoLikeRecyclerViewAdapter(getActivity(), shownItems, new YouMayAlsoLikeRecyclerViewAdapter.AdapterListener() {
                });
                rv_you_may_like.setHasFixedSize(true);
                // Nested scrolling is off so the enclosing CustomScrollView scrolls the grid with
                // the page; the scroll view is then reset to the top.
                rv_you_may_like.setNestedScrollingEnabled(false);
                rv_you_may_like.setLayoutManager(llm);
                rv_you_may_like.setAdapter(adapter);
                sv_card_desc.scrollTo(0, 0);

            } else {
                ll_you_may_like.setVisibility(View.GONE);
            }

        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    /**
     * Sends the redeem request on the first call and returns false; later calls return true
     * without sending, because redeemRequested stays set, and the redeem reply sets it as well.
     * Callers show the QR only on true.
     */
    public final boolean isRedeemPromptShown() {
        boolean contains = false;

        if (!redeemRequested) {
            ApiClient.getInstance(getContext()).redeemWalletOffer(cardData.getmOfferDeatilItem().getId());
            redeemRequested = true;
        } else {
            contains = true;
        }

        return contains;
    }

    /**
     * Shows the coupon dialog with the B2B flag. The first button adds the offer to the wallet if
     * needed and redeems; the second only adds it through btn_like. Opening the dialog logs a
     * click event and a screen view.
     */
    public void showRedeemDialog() {
        CouponDialogFragment dialog = new CouponDialogFragment();
        if (cardData.getmOfferDeatilItem() != null) {
            dialog.setB2b(cardData.getmOfferDeatilItem().isB2B());
        }
        dialog.setBtn1Listener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // currentQrCodeId and isPendingRedeem mark what the wallet add reply must
                        // finish, and fromLikeClick is cleared so that reply also refetches the
                        // wallet list.
                        showLoading();
                        currentQrCodeId = cardData.getmOfferDeatilItem().getId();
                        isPendingRedeem = true;
                        fromLikeClick = false;

                        // When the offer is not in the wallet yet it is added locally and on the
                        // server, and the AddtoWalletFromListEvent reply then redeems. When it
                        // already is, the redemption runs here: a bare redeem request without a
                        // product name, otherwise handleRedeemOffer.
                        if (!Utils.isInFavouriteList(cardData.getmOfferDeatilItem().getId())) {
                            AppState.walletOfferIds.add(Integer.valueOf(cardData.getmOfferDeatilItem().getId()));
                            Utils.updateFavouriteCount(Integer.valueOf(cardData.getmOfferDeatilItem().getId()), true);

                            ApiClient.getInstance(getContext()).addOfferFromCard(cardData.getmOfferDeatilItem().getId(), cardData.getmOfferDeatilItem().getTitle(), true);
                        } else {
                            if (isPendingRedeem) {
                                isPendingRedeem = false;
                                if (cardData.getmOfferDeatilItem().getOfferProductName() == null) {
                                    ApiClient.getInstance(getActivity()).redeemWalletOffer(cardData.getmOfferDeatilItem().getId());
                                } else {
                                    handleRedeemOffer(cardData.getmOfferDeatilItem());
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle());
                        if (isRedemption)
                            bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                        else
                            bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                        bundle.putString(AnalyticsEvents.campaignIdKey, cardData.getmOfferDeatilItem().getId());
                        bundle.putString(AnalyticsEvents.buKey, Utils.join(cardData.getmOfferDeatilItem().getBrand()));
                        AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", bundle);
                        AnalyticsEvents.logEvent(getActivity(), "ClickRedeemNowEvent", bundle);

                        if (AppState.getAppCode().equals("CKC")) {
                            AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/activated");
                        } else
                            AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/activated");

                    }
                }

        );
        dialog.setBtn2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_like sets fromLikeClick, so its wallet add reply does not refetch the wallet
                // list.
                if (!Utils.isInFavouriteList(cardData.getmOfferDeatilItem().getId())) {
                    btn_like();
                }
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle());
                if (isRedemption)
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                else
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                bundle.putString(AnalyticsEvents.campaignIdKey, cardData.getmOfferDeatilItem().getId());
                bundle.putString(AnalyticsEvents.buKey, Utils.join(cardData.getmOfferDeatilItem().getBrand()));
                AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", bundle);

                dialog.dismiss();
                if (AppState.getAppCode().equals("CKC")) {
                    AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/activated");
                } else {
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/actived");
                }
            }
        });
        // Shown through the host's fragment manager.
        dialog.show(getHostFragmentManager(), "");
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle());
        if (isRedemption)
            bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
        else
            bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
        bundle.putString(AnalyticsEvents.campaignIdKey, cardData.getmOfferDeatilItem().getId());
        bundle.putString(AnalyticsEvents.buKey, Utils.join(cardData.getmOfferDeatilItem().getBrand()));
        AnalyticsEvents.logEvent(getActivity(), "ClickRedeemEvent", bundle);

        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem");
        } else
            AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem");
    }

    /**
     * Toggles the description between 120dp and its full height: when the measured height is above
     * 120dp it collapses and shows the dim overlay, otherwise it expands to WRAP_CONTENT (-2). The
     * layout listener is swapped to contentLayoutListener first so the measured height keeps
     * updating.
     */
    @OnClick({R.id.rl_read_more})
    public void rl_read_more_btn() {
        int height;
        wvDesc.removeOnLayoutChangeListener(descLayoutListener);
        wvDesc.removeOnLayoutChangeListener(contentLayoutListener);
        wvDesc.addOnLayoutChangeListener(contentLayoutListener);

        if (wvDescHeight > Utils.dpToPx(120, getActivity())) {
            height = (Utils.dpToPx(120, getActivity()));
            iv_more.setImageResource(R.drawable.arrow_down_blue);
            tv_read_more.setText(getString(R.string.card_read_more));
            vWvDim.setVisibility(View.VISIBLE);
        } else {
            height = -2;
            iv_more.setImageResource(R.drawable.arrow_up_blue);
            tv_read_more.setText(getString(R.string.card_read_less));
            vWvDim.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rl_wv_desc.setLayoutParams(layoutParams);


    }

    /**
     * Toggles the wallet state for logged-in users and sends logged-out users to login. The button
     * is disabled until the add or remove reply re-enables it, the local wallet ids and favourite
     * count change at once, and a screen view is logged in every case.
     */
    @OnClick({R.id.img_like})
    public void btn_like() {
        // Set before anything else so the wallet add reply knows this add came from the like
        // button.
        fromLikeClick = true;
        if (!AppState.isLoggedIn()) {
            Intent i = new Intent(fragmentContext, SimplifiedLoginActivity.class);
            startActivity(i);
        } else {
            btn_like.setClickable(false);
            if (!Utils.isInFavouriteList(cardData.getmOfferDeatilItem().getId())) {
                showLoading();
                AppState.walletOfferIds.add(Integer.valueOf(cardData.getmOfferDeatilItem().getId()));
                Utils.updateFavouriteCount(Integer.valueOf(cardData.getmOfferDeatilItem().getId()), true);
                ApiClient.getInstance(getContext()).addOffer(cardData.getmOfferDeatilItem().getId(), cardData.getmOfferDeatilItem().getTitle());
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle());
                if (isRedemption)
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/redemption/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                else
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + Utils.join(cardData.getmOfferDeatilItem().getBrand()) + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "]");
                bundle.putString(AnalyticsEvents.campaignIdKey, cardData.getmOfferDeatilItem().getId());
                bundle.putString(AnalyticsEvents.buKey, Utils.join(cardData.getmOfferDeatilItem().getBrand()));
                AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", bundle);
            } else {
                showLoading();
                AppState.walletOfferIds.remove(Integer.valueOf(cardData.getmOfferDeatilItem().getId()));
                Utils.updateFavouriteCount(Integer.valueOf(cardData.getmOfferDeatilItem().getId()), false);
                ApiClient.getInstance(getContext()).removeWalletOffer(cardData.getmOfferDeatilItem().getId());
            }
        }

        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/actived");
        } else
            AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/actived");
    }

    /**
     * Logged-out users go to login with pendingLogin set. With OCR off, offer-type DrateTec items
     * show the QrCodeDialog and everything else goes to handleRedeemClick. With OCR on, DrateTec
     * items start the receipt flow by status and other offers go to handleRedeemClick.
     */
    @OnClick({R.id.ll_right_bottom_btn})
    public void ll_right_bottom_btn() {
        if (!AppState.isLoggedIn()) {
            pendingLogin = true;
            Intent i = new Intent(fragmentContext, SimplifiedLoginActivity.class);
            startActivity(i);
        } else {
            if (!isOcrEnabled) {
                if (cardData.getmOfferDeatilItem().getOfferType().getTitle().equalsIgnoreCase("offer") && cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand()) {
                    QrCodeDialog qrCodeDialog = new QrCodeDialog(fragmentContext, false);
                    qrCodeDialog.show(false);
                } else {
                    handleRedeemClick();
                }
            } else {
                if (cardData.getmOfferDeatilItem().isWatsbagDrateTecBrand()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "ClickScannerEvent");
                    bundle.putString("eventLabel", "dratetec/hk_promo/collection-detail");
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "dratetec/hk_promo/collection-detail");
                    AnalyticsEvents.logEvent(getActivity(), "ClickScannerEvent", bundle);

                    // NO_RECORD and HAVE_RECORD open the receipt tutorial with the offer id and
                    // earn threshold; HAVE_RECORD_SAME_BRAND shows a reminder dialog; a null or
                    // other status does nothing.
                    if (watsbagOcrStatus != null) {
                        if (watsbagOcrStatus.equals("NO_RECORD") || watsbagOcrStatus.equals("HAVE_RECORD")) {
                            Intent startIntent = new Intent(getActivity(), SendReceiptTutorialActivity.class);
                            startIntent.putExtra("offerId", cardData.getmOfferDeatilItem().getId());
                            startIntent.putExtra("watsBagEarnThreshold", cardData.getmOfferDeatilItem().getWatsBagEarnThreshold());
                            startActivity(startIntent);
                        } else if (watsbagOcrStatus.equals("HAVE_RECORD_SAME_BRAND")) {
                            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                            dialogFragment.setTitle(getString(R.string.dratetecPromotion_label_reminder));
                            dialogFragment.setDialogType(1);
                            dialogFragment.setMessage(getString(R.string.dratetecPromotion_label_failed_popup_content));
                            dialogFragment.setExtraButtonLabel(getString(R.string.general_ok));
                            dialogFragment.show(getFragmentManager(), "");
                        }
                    }

                } else {
                    handleRedeemClick();
                }
            }
        }

    }

    /**
     * For an offer already redeemed and in the wallet, fetches the wallet list first so the
     * WalletListResponseEvent handler redeems with the wallet copy; all other cases go straight to
     * handleRedeemOffer.
     */
    public void handleRedeemClick() {
        OfferDetailItem offerDetailItem = cardData.getmOfferDeatilItem();
        if (Utils.isOfferRedeemed(offerDetailItem.getId())) {
            if (Utils.isInFavouriteList(offerDetailItem.getId())) {
                try {
                    showLoading();
                    currentQrCodeId = cardData.getmOfferDeatilItem().getId();
                    pendingQrCodeRequest = true;
                    ApiClient.getInstance(fragmentContext).fetchWalletList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                handleRedeemOffer(offerDetailItem);
            }
        } else {
            handleRedeemOffer(offerDetailItem);
        }
    }

    /**
     * Chooses the redeem outcome. B2B offers with a product name show the QR if in the wallet,
     * else the coupon dialog; B2B offers without one show the no-quota dialog for MULTIPLE with
     * quota 0 or less, else the coupon dialog. Other offers show the no-quota dialog in that same
     * case; otherwise, in the wallet, MULTIPLE needs a product name for the QR, and single codes
     * without one call isRedeemPromptShown first; out of the wallet, the coupon dialog.
     */
    public void handleRedeemOffer(OfferDetailItem offerDetailItem) {

        if (offerDetailItem != null && offerDetailItem.isB2B()) {
            if (offerDetailItem.getOfferProductName() != null) {
                if (Utils.isInFavouriteList(offerDetailItem.getId())) {
                    if (offerDetailItem.getQrType() != null && offerDetailItem.getQrType().equals("MULTIPLE")) {
                        try {
                            if (offerDetailItem.getOfferProductName() != null) {
                                // For MULTIPLE the offer id is passed with isOneTimeRedemption
                                // true, so it travels as offerIDForRedemption; the display value
                                // is the product's string name.
                                showRedeemQrCode(offerDetailItem.getId(), true, offerDetailItem.getQrDisplayFormat(), offerDetailItem.getOfferProductName().getDisplayStringProductionName());

                            } else {
                                if (isRedeemPromptShown() == true) {
                                    showRedeemQrCode(offerDetailItem.getId(), true, offerDetailItem.getQrDisplayFormat(), "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For other QR types the product's QR string is the code, passed as
                        // codeString.
                        String QRName = offerDetailItem.getOfferProductName().getDisplayQRProductionName();
                        if (offerDetailItem.getOfferProductName() != null) {
                            showRedeemQrCode(QRName, false, offerDetailItem.getQrDisplayFormat(), offerDetailItem.getOfferProductName().getDisplayStringProductionName());

                        } else {
                            if (isRedeemPromptShown() == true) {
                                showRedeemQrCode(QRName, false, offerDetailItem.getQrDisplayFormat(), "");
                            }
                        }
                    }
                } else {
                    showRedeemDialog();
                }
            } else {
                // Quota blocks MULTIPLE offers only at 0 or less: a quota of 0 shows
                // redemption_no_quota, while 0.3 goes on to the coupon dialog.
                if (offerDetailItem.getQrType() != null && offerDetailItem.getQrType().equals("MULTIPLE") && offerDetailItem.getQuotaRemain() <= 0) {
                    // quota reached 0, cannot redeem. show message
                    SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setTitle(getString(R.string.general_oops));
                    dialogFragment.setDialogType(1);
                    dialogFragment.setMessage(getString(R.string.redemption_no_quota));
                    dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                    dialogFragment.show(getFragmentManager(), "");
                    hideLoading();
                } else {
                    showRedeemDialog();
                }
            }
        } else {
            if (offerDetailItem.getOfferProductName() == null && offerDetailItem.getQrType() != null && offerDetailItem.getQrType().equals("MULTIPLE") && offerDetailItem.getQuotaRemain() <= 0) {
                // quota reached 0, cannot redeem. show message
                SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                dialogFragment.setTitle(getString(R.string.general_oops));
                dialogFragment.setDialogType(1);
                dialogFragment.setMessage(getString(R.string.redemption_no_quota));
                dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                dialogFragment.show(getFragmentManager(), "");
                hideLoading();
            } else {
                if (Utils.isInFavouriteList(offerDetailItem.getId())) {
                    if (offerDetailItem.getQrType() != null && offerDetailItem.getQrType().equals("MULTIPLE")) {
                        try {
                            if (offerDetailItem.getOfferProductName() != null) {
                                showRedeemQrCode(offerDetailItem.getId(), true, offerDetailItem.getQrDisplayFormat(), offerDetailItem.getOfferProductName().getDisplayStringProductionName());
                            } else {
                                showRedeemDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The QR name is null without a product name; then the QR is shown only
                        // from the second isRedeemPromptShown call onward, after the first has
                        // sent the redeem request.
                        String QRName = offerDetailItem.getOfferProductName() != null ? offerDetailItem.getOfferProductName().getDisplayQRProductionName() : null;
                        if (offerDetailItem.getOfferProductName() != null) {
                            showRedeemQrCode(QRName, false, offerDetailItem.getQrDisplayFormat(), offerDetailItem.getOfferProductName().getDisplayStringProductionName());

                        } else {
                            if (isRedeemPromptShown() == true) {
                                showRedeemQrCode(QRName, false, offerDetailItem.getQrDisplayFormat(), "");
                            }
                        }
                    }
                } else {
                    showRedeemDialog();
                }
            }
        }
    }

    /**
     * Starts RedeemptionActivity with the card as Gson JSON plus type, one-time flag and display
     * value. The code travels as offerIDForRedemption for one-time redemptions and as codeString
     * otherwise; isRedemed is added only for redeemed offers. B2B cards are also stored in
     * AppState.cardData for onResume and RedeemedLayoutUpdateEvent.
     */
    public void showRedeemQrCode(String qrcode, boolean isOneTimeRedemption, String qrCodeType, String displayValue) {
        showLoading();
        FacebookEvents.getInstance().logGetPromoCode(cardData.getmOfferDeatilItem().getTitle(), cardData.getmOfferDeatilItem().getId());

        if (cardData.getmOfferDeatilItem().isB2B())
            AppState.cardData = cardData;

        logClassName("showQrCode redeemption haha");
        Intent intent;


        intent = new Intent(getContext(), RedeemptionActivity.class);
        intent.putExtra("dataObject", new Gson().toJson(cardData));
        intent.putExtra("redeemType", qrCodeType);
        intent.putExtra("isOneTimeRedemption", isOneTimeRedemption);
        intent.putExtra("displayValue", displayValue);

        if (isOneTimeRedemption) {

            intent.putExtra("offerIDForRedemption", qrcode);
        } else {
            intent.putExtra("codeString", qrcode);
        }
        if (cardData.getmOfferDeatilItem().isRedeemed() || Utils.isOfferRedeemed(cardData.getmOfferDeatilItem().getId()))
            intent.putExtra("isRedemed", true);

        FavourRating.setFavourFlag(true);
        startActivity(intent);
    }

    /**
     * Wraps the terms HTML in a page with images capped at full width, Arial text and word
     * wrapping, and opens it in WebViewFragment_offer in the current tab's container, or this
     * fragment's container outside MainActivity. Null terms give an empty body.
     */
    @OnClick({R.id.ll_tnc_btn})
    public void ll_tnc_btn() {
        String tncContent = "";
        try {
            tncContent = cardData.getmOfferDeatilItem().getTermAndCondition().replaceAll("\\n", "<br/>");
        } catch (NullPointerException e) {

        }
        String content = "<html><head>\n<style>\nimg {max-width:100%;height: auto;}\na, div, span, p, body, h1, h2, h3, h4, h5, h6 {font-family: Arial !important;word-wrap:break-word;max-width:100%;height: auto;}\n</style>\n</head>\n<body style=\u2018margin:0; padding:0;\u2019>" + tncContent + " </body></html>";
        WebViewFragment_offer fragment = new WebViewFragment_offer();
        fragment.title = getString(R.string.point_conversion_esso_tnc);
        fragment.content = content;
        fragment.cardData = cardData;
        if (getActivity() instanceof MainActivity) {
            switch (getHostTabIndex()) {
                case 0:
                    replaceFragment(fragment, R.id.lvFragmentContainer1);
                    break;
                case 1:
                    replaceFragment(fragment, R.id.lvFragmentContainer2);
                    break;
                case 2:
                    replaceFragment(fragment, R.id.lvFragmentContainer3);
                    break;
                case 3:
                    replaceFragment(fragment, R.id.lvFragmentContainer4);
                    break;
                case 4:
                    replaceFragment(fragment, R.id.lvFragmentContainer5);
                    break;
            }
        } else {
            replaceFragment(fragment, getId());
        }
    }

    /**
     * Flips the like on the cached HOME banner at homeBannerPosition and adjusts its count string:
     * a rated offer showing "10" becomes "9", an unrated one becomes "11". The list is saved back
     * and the rating sent; OfferRatingResponseEvent hides the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ProcessLikeEvent event) {

        showLoading();
        ArrayList<Banner> banners = Hawk.get("HOME", null);
        // Needs a cached list, an offer at that index and a non-empty numeric rating, since the
        // count goes through Integer.parseInt.
        if (banners != null && banners.size() > 0 && banners.get(homeBannerPosition) != null && banners.get(homeBannerPosition).getOffer() != null && !TextUtils.isEmpty(banners.get(homeBannerPosition).getOffer().getOfferRating())) {
            int offerLikedCount = Integer.parseInt(banners.get(homeBannerPosition).getOffer().getOfferRating());
            if (banners.get(homeBannerPosition).getOffer().getUserRating().getIsRated()) {
                banners.get(homeBannerPosition).getOffer().getUserRating().setRated(event.isRate());
                banners.get(homeBannerPosition).getOffer().setOfferRating(--offerLikedCount + "");
            } else {
                banners.get(homeBannerPosition).getOffer().getUserRating().setRated(event.isRate());
                banners.get(homeBannerPosition).getOffer().setOfferRating(++offerLikedCount + "");
            }
        }

        Hawk.put("HOME", banners);

        ApiClient.getInstance(getContext()).submitOfferRating(event.getId(), event.isRate());

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferRatingResponseEvent event) {
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EmptyResponseEvent event) {
        hideLoading();
        boolean loggedIn = AppState.isLoggedIn;
    }

    /**
     * Applies a wallet removal reply. Only replies whose product id equals this offer's id, or is
     * empty, are handled; null ids are ignored. Codes 1000 to 1999 count as success: 1000 turns
     * the heart blue, marks the offer out of the wallet and refreshes the count, while 2001 or a
     * missing response shows the message. The like button is re-enabled either way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        hideLoading();
        if (event.getProductid() != null && (TextUtils.isEmpty(event.getProductid()) || event.getProductid().equals(cardData.getmOfferDeatilItem().getId()))) {
            if (event.getResponse() == null || event.getResponse().getStatus().getCode() < 1000 || event.getResponse().getStatus().getCode() > 1999) {
                dialogHelper.showGeneralResponseDialog(event.getMessage());
            } else {
                btn_like.setImageResource(R.drawable.favorite_blue);

                cardData.getmOfferDeatilItem().setInWallet(false);
                AppState.setSessionActive(true);
                if (Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) == -1)
                    tv_card_like.setText(cardData.getmOfferDeatilItem().getWalletCount() + " " + fragmentContext.getString(R.string.card_liked));
                else
                    tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) + " " + getString(R.string.card_liked));
            }
            btn_like.setClickable(true);
        }
    }

    /**
     * Applies a wallet add reply with the same id filter and 1000 to 1999 success range. On
     * success the heart turns red, AddToWalletFromCardSetEvent is posted and the count refreshed;
     * a redemption started from the coupon dialog then continues, and a pending redeem runs unless
     * isThreeHk.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();
        if (event.getProductid() != null && (TextUtils.isEmpty(event.getProductid()) || event.getProductid().equals(cardData.getmOfferDeatilItem().getId()))) {
            if (event.getResponse() == null || event.getResponse().getStatus().getCode() < 1000 || event.getResponse().getStatus().getCode() > 1999) {
                SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                dialogFragment.setDialogType(1);
                dialogFragment.setTitle(getString(R.string.general_oops));
                dialogFragment.setMessage(event.getMessage());
                dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                dialogFragment.show(getFragmentManager(), "");
            } else {
                btn_like.setImageResource(R.drawable.favorite_red_aos);

                AddToWalletFromCardSetEvent cardFragmentViewOfferNEarnRedeemUpdateEvent = new AddToWalletFromCardSetEvent();
                MyApplication.getInstance().eventBus.post(cardFragmentViewOfferNEarnRedeemUpdateEvent);
                // currentQrCodeId is set only by the redeem dialog and handleRedeemClick, and
                // like-button adds are excluded through fromLikeClick.
                if (currentQrCodeId != null && !fromLikeClick && AppState.isLoggedIn) {
                    showLoading();
                    ApiClient.getInstance(fragmentContext).fetchWalletList();
                }

                cardData.getmOfferDeatilItem().setInWallet(true);
                if (Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) == -1)
                    tv_card_like.setText(cardData.getmOfferDeatilItem().getWalletCount() + " " + fragmentContext.getString(R.string.card_liked));
                else
                    tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(cardData.getmOfferDeatilItem().getId())) + " " + getString(R.string.card_liked));


                if (!isThreeHk) {
                    if (isPendingRedeem) {
                        isPendingRedeem = false;
                        // Without a product name a bare redeem request is sent, and its reply
                        // continues through RedeemOfferResponseEvent.
                        if (cardData.getmOfferDeatilItem().getOfferProductName() == null) {
                            ApiClient.getInstance(getContext()).redeemWalletOffer(cardData.getmOfferDeatilItem().getId());
                        } else {
                            handleRedeemOffer(cardData.getmOfferDeatilItem());

                        }
                    }
                }
            }
            btn_like.setClickable(true);
        }
    }

    /**
     * Runs on every layout of the description WebView: stores the container's measured height, and
     * when it reaches 120dp shows the dim overlay and read-more row, then clamps the container to
     * 120dp after 100 ms.
     */
    private View.OnLayoutChangeListener descLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            wvDescHeight = rl_wv_desc.getMeasuredHeight();

            if (wvDescHeight >= Utils.dpToPx(120, getActivity())) {
                vWvDim.setVisibility(View.VISIBLE);
                rl_read_more.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked inside the delayed runnable because the fragment
                        // may be detached by the time it runs.
                        if (getActivity() != null && getActivity().getResources() != null) {
                            int height = Utils.dpToPx(120, getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                            rl_wv_desc.setLayoutParams(layoutParams);
                        }
                    }
                }, 100);
            } else {
                vWvDim.setVisibility(View.GONE);
                rl_read_more.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Used after the read-more toggle: on each layout it stores the measured height and sets the
     * container to 120dp when that height is at least 120dp, otherwise to MATCH_PARENT.
     */
    private View.OnLayoutChangeListener contentLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            String.format("%s: top=%d, bottom=%d, content height=%d", Thread.currentThread().getStackTrace()[2].getMethodName(), top, bottom, wvDesc.getContentHeight());
            wvDescHeight = rl_wv_desc.getMeasuredHeight();

            DebugLog.logError("height", "heightheight123:" + wvDescHeight + ", " + wvDesc.getHeight() + ", " + Utils.dpToPx(120, getActivity()));

            if (wvDescHeight >= Utils.dpToPx(120, getActivity())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(120, getActivity()));
                rl_wv_desc.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                rl_wv_desc.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Shows the description: HTML text goes into the WebView, plain text into the TextView. The
     * WebView link handler fills member id placeholders for logged-in users, defers such links
     * until login otherwise, and opens other links externally. Any exception, such as a null
     * cardData, is swallowed.
     */
    public void loadDescription() {
        // Removing before adding keeps a single registration across repeated calls from bind and
        // onResume.
        wvDesc.removeOnLayoutChangeListener(descLayoutListener);
        wvDesc.addOnLayoutChangeListener(descLayoutListener);
        tv_read_more.setText(getString(R.string.card_read_more));

        try {
            if (!TextUtils.isEmpty(cardData.getmOfferDeatilItem().getDescription())) {
                tv_card_desc.setText(Html.fromHtml(cardData.getmOfferDeatilItem().getDescription()));
                if (Utils.containsHtml(cardData.getmOfferDeatilItem().getDescription())) {
                    wvDesc.setVisibility(View.VISIBLE);
                    tv_card_desc.setVisibility(View.GONE);
                    tv_rule_text_only.setVisibility(View.GONE);
                    // The description is wrapped in a UTF-8 page with word wrapping, images capped
                    // at full width and Arial text; escaped &lt; and &gt; are turned back into
                    // angle brackets so escaped markup renders as tags.
                    String content = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style></head><body style='margin:0; padding:0;'>" + cardData.getmOfferDeatilItem().getDescription() + "</body></html>";
                    content = content.replaceAll("&lt;", "<");
                    content = content.replaceAll("&gt;", ">");
                    // JavaScript is enabled for the description page, which is loaded with a null
                    // base URL.
                    wvDesc.getSettings().setJavaScriptEnabled(true);
                    wvDesc.loadDataWithBaseURL(null, content, "text/html", Utils.encoding, null);
                    wvDesc.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            logClassName("hotel on page star + " + url);
                        }

                        @Nullable
                        @Override
                        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                            return super.shouldInterceptRequest(view, request);
                        }

                        // Every clicked link is handled here and true is returned, so the WebView
                        // does not load any clicked link itself.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            // rawStr keeps the undecoded URL, while the placeholders are checked
                            // on the decoded form.
                            String i = request.getUrl().toString();
                            final String rawStr = i;
                            i = URLDecoder.decode(i);
                            // Links carrying member id placeholders need the member id filled in
                            if (i.contains("{MB_ID}") || i.contains("{og_MB_ID}")) {
                                if (AppState.isLoggedIn()) {
                                    try {
                                        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
                                        String url = URLDecoder.decode(rawStr);
                                        logClassName("xxx ur = " + entireUserProfile.userProfile.getHotelencryptMbid());
                                        // {MB_ID} is filled with getHotelencryptMbid() and
                                        // {og_MB_ID} with getMoneyBackId(); any failure, such as a
                                        // missing cached profile, shows the exception message in a
                                        // dialog.
                                        if (i.contains("{MB_ID}")) {
                                            url = url.replace("{MB_ID}", entireUserProfile.userProfile.getHotelencryptMbid());
                                        }

                                        if (i.contains("{og_MB_ID}")) {
                                            url = url.replace("{og_MB_ID}", entireUserProfile.userProfile.getMoneyBackId());
                                        }
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        logClassName("xxxi = " + url);

                                        intent.setData(Uri.parse(url));

                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getPresenter(CardFragment.this).showGeneralResponseDialog(e.getMessage());
                                    }
                                } else {
                                    // Logged-out users are sent to login once; the undecoded URL
                                    // is kept in pendingUrl and AppState.isLoginForCardUrl is set
                                    // so onResume can open it after login.
                                    if (!loginPrompted) {
                                        loginPrompted = true;
                                        pendingOpenUrl = true;
                                        pendingUrl = request.getUrl().toString();
                                        AppState.isLoginForCardUrl = true;

                                        Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                try {
                                    // Other links open in an external viewer, except any URL
                                    // containing "hotel", which is dropped.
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
                } else {
                    wvDesc.setVisibility(View.GONE);
                    tv_rule.setVisibility(View.GONE);
                    tv_card_desc.setVisibility(View.VISIBLE);
                    tv_card_desc.setText(cardData.getmOfferDeatilItem().getDescription() == null ? "" : cardData.getmOfferDeatilItem().getDescription());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Continues a redemption waiting on the wallet list: when pendingQrCodeRequest is set, the
     * offer is not a points one and the reply succeeded, the wallet entry with currentQrCodeId
     * replaces the card's item, its valid-until date is kept and handleRedeemOffer runs. Without a
     * match nothing is redeemed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WalletListResponseEvent event) {
        DebugLog.logError(logTag, "WalletListResponseEvent");
        hideLoading();
        if (pendingQrCodeRequest && !isThreeHk && event.isSuccess()) {
            pendingQrCodeRequest = false;
            showLoading();
            ArrayList<OfferDetailItem> walletList = event.getResponse().getData();
            DebugLog.logError("CardTrace", "currentHasQrCodeId:" + currentQrCodeId);
            for (int i = 0; i < walletList.size(); i++) {
                DebugLog.logError("CardTrace", "walletListData:" + walletList.get(i).getId() + "/" + currentQrCodeId);
                if (walletList.get(i).getId().equals(currentQrCodeId)) {
                    validUntilDate = walletList.get(i).getValidUtilDate();
                    // The wallet copy replaces the card's item before handleRedeemOffer reads it.
                    cardData.setmOfferDeatilItem(walletList.get(i));
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsEvents.contentTypeKey, "offer-redemption");
                    AnalyticsEvents.logEvent(getActivity(), "OpenQRCodeEvent", bundle);
                    hideLoading();
                    handleRedeemOffer(cardData.getmOfferDeatilItem());
                    break;
                }
            }
            hideLoading();
        }
    }

    /**
     * A list item clicked elsewhere opens a new CardFragment with a toolbar for that item, placed
     * in the current tab's container for indexes 0 to 4, or in this fragment's container outside
     * MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
        DebugLog.logError("CardTrace", "EarnAndRedeemListBaseOnItemClickEvent inside Card");
        CardFragment fragment = new CardFragment();
        fragment.showToolbar = true;
        // The new card uses the launcher icon as its image resource and the page type from the
        // event.
        fragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, event.getmOfferDetailItem()), event.getPageType());
        AnalyticsEvents.logClickBanner(getActivity(), event.getmOfferDetailItem().getTitle(), event.getmOfferDetailItem().getHtmlPath(), Utils.join(event.getmOfferDetailItem().getBrand()), event.getOfferOrRedeem(), event.getmOfferDetailItem().getId());
        if (getActivity() instanceof MainActivity) {
            switch (getHostTabIndex()) {
                case 0:
                    replaceFragment(fragment, R.id.lvFragmentContainer1);
                    break;
                case 1:
                    replaceFragment(fragment, R.id.lvFragmentContainer2);
                    break;
                case 2:
                    replaceFragment(fragment, R.id.lvFragmentContainer3);
                    break;
                case 3:
                    replaceFragment(fragment, R.id.lvFragmentContainer4);
                    break;
                case 4:
                    replaceFragment(fragment, R.id.lvFragmentContainer5);
                    break;
            }
        } else {
            replaceFragment(fragment, getId());
        }
    }

    /**
     * Handles like taps in the related-offers grid: logged-in users have the id added to or
     * removed from the local wallet ids and the server; others go to login. The replies reach this
     * fragment's add and remove handlers, which ignore them unless the id matches this offer or is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(YouMayAlsoLikeItemBtnLikeOnClickEvent event) {
        showLoading();
        if (AppState.isLoggedIn()) {
            if (event.isAdd()) {
                AppState.walletOfferIds.add(Integer.valueOf(event.getOfferID()));
                ApiClient.getInstance(getContext()).addOffer(event.getOfferID(), event.getOfferName());
            } else {
                AppState.walletOfferIds.remove(Integer.valueOf(event.getOfferID()));
                ApiClient.getInstance(getContext()).removeWalletOffer(event.getOfferID());
            }
        } else {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
        }
    }

    /**
     * Marks the shared AppState.cardData as redeemed when the event id matches and its QR type is
     * MULTIPLE; onResume later adopts that object. AppState.cardData must be non-null here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemedLayoutUpdateEvent event) {
        if (event.id.equals(AppState.cardData.getmOfferDeatilItem().getId())
                && AppState.cardData.getmOfferDeatilItem().getQrType().equals("MULTIPLE")) {
            AppState.cardData.getmOfferDeatilItem().setRedeemed(true);
        }
    }

    /**
     * Ignored for points offers. redeemRequested is set so later isRedeemPromptShown calls return
     * true. On success, codes 1000 to 1999, an item without a product name is refetched and that
     * reply resumes handleRedeemOffer; otherwise handleRedeemOffer runs now. Failures show the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemOfferResponseEvent event) {
        if (isThreeHk) {
            return;
        }
        redeemRequested = true;
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            if (cardData.getmOfferDeatilItem().getOfferProductName() == null) {
                ApiClient.getInstance(getActivity()).fetchOfferDetail("CARDFRAGMENT", cardData.getmOfferDeatilItem().getId());
            } else {
                handleRedeemOffer(cardData.getmOfferDeatilItem());
            }
        } else {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setDialogType(1);
            dialogFragment.setTitle(getString(R.string.general_oops));
            dialogFragment.setMessage(event.getMessage());
            dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialogFragment.show(getFragmentManager(), "");
        }
    }

    /**
     * Stores the fresh item and its OCR fields; null data leaves the previous OCR values in place.
     * If a redeem request is outstanding the flag is cleared and the redemption resumes instead of
     * a rebind; otherwise bindOfferDetail redraws the page. Failures show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailItemResponseEvent event) {
        hideLoading();
        pendingLogin = false;
        if (event.isSuccess()) {
            cardData.setmOfferDeatilItem(event.getResponse().getData());
            try {
                isOcrEnabled = event.getResponse().getData().isWatsbagOcr();
                watsbagOcrStatus = event.getResponse().getData().getWatsbagOcrStatus();
            } catch (NullPointerException e) {
            }
            if (redeemRequested) {
                redeemRequested = false;
                handleRedeemOffer(cardData.getmOfferDeatilItem());
            } else {
                bindOfferDetail();
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Reruns onResume, which refetches the offer detail and related offers and reloads the
     * description.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetails3HKUpdateEvent event) {
        onResume();
    }

}
