/*
 * Shows an offer's redemption screen: brand, title, message, and the code as a QR image, a barcode
 * or both. The caller fills cardData, redemptionId, redemptionCode, displayType, redeemed and
 * activated before the view is created. onCreateView then renders either the used state or the
 * code, plus a swipe pager for activated offers. A swipe off the pager's middle page sends
 * swipeOffer and logs analytics. The returned RedeemOfferResponseEvent either updates
 * redemptionText and redemptionCode and redraws, or shows an error and resets the pager.
 */
package com.telvovex.moneyback.fragment.redemption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.TabPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.view.MB_Ratio_BarCode_View;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedemptionFragment extends BaseFragment implements CustomOnBackPressedListener {
    public View rootView;

    @BindView(R.id.rl_redemption_used)
    public RelativeLayout rl_redemption_used;
    @BindView(R.id.tv_used_title)
    public TextView tv_used_title;
    @BindView(R.id.tv_brand_name)
    public TextView tv_brand_name;
    @BindView(R.id.tv_offer_title)
    public TextView tv_offer_title;
    @BindView(R.id.iv_brand)
    public ImageView iv_brand;
    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @BindView(R.id.iv_barcode)
    public MB_Ratio_BarCode_View iv_barcode;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.rl_redemption_code)
    public RelativeLayout rl_redemption_code;
    @BindView(R.id.ll_redempetion_code)
    public LinearLayout llRedempetionCode;
    @BindView(R.id.rl_redemption_code_inner)
    public RelativeLayout rl_redemption_code_inner;
    @BindView(R.id.btn_copy)
    public Button btn_copy;
    @BindView(R.id.iv_used)
    public ImageView iv_used;
    @BindView(R.id.ll_copy)
    public LinearLayout ll_copy;

    @BindView(R.id.rl_barcode)
    public LinearLayout rl_barcode;

    @BindView(R.id.rl_qrcode)
    public RelativeLayout rl_qrcode;

    @BindView(R.id.btn_close)
    public ImageView btn_close;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;

    @BindView(R.id.rl_desc)
    public RelativeLayout rl_desc;

    @BindView(R.id.tv_message)
    public TextView tv_message;

    @BindView(R.id.vp_swipe)
    public ViewPager vp_swipe;
    public PagerAdapter pagerAdapter;
    /**
     * Must be non-null before updateViews runs, since it drives a string switch; values other than
     * QR, BAR and QRANDBAR leave both code views at their layout visibility.
     */
    public String displayType;

    /**
     * Set by the first updateViews call of an activated offer, so only that call encodes
     * redemptionId; each later call encodes redemptionText.
     */
    public boolean qrMessageShown = false;

    /**
     * The initial value doubles as a marker: onMessageEvent replaces it with the offer's QR
     * product name if it still equals this text after a response.
     */
    public String redemptionText = "Redemption";
    public String pendingText = "";

    /**
     * Captured in onCreateView; btn_copy and the pager listener read it, so neither works before
     * the view is created.
     */
    public Context context;

    /**
     * Shown in tv_code and copied by btn_copy; a success-range response overwrites it with the
     * display string.
     */
    public String redemptionCode;

    /**
     * Sent with the swipe request, encoded on the first activated render, and appended to
     * AppState.sectionTitles after each successful response.
     */
    public String redemptionId;

    /**
     * Every render and analytics path reads the first brand of its offer detail, so it needs a
     * non-null detail with at least one brand.
     */
    public CardDataObject cardData;

    /**
     * When true, onCreateView renders the used state through showRedeemedState instead of the
     * normal code and pager.
     */
    public boolean redeemed;

    /**
     * Only activated offers get the swipe pager; for others it is hidden.
     */
    public boolean activated;

    @OnClick
    public void btn_close() {
        onBackPressed();
    }

    @OnClick
    public void btn_copy() {
        // Copies what tv_code shows, which is redemptionCode as last set by updateViews, under the
        // clip label Barcode.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Barcode", tv_code.getText());
        clipboard.setPrimaryClip(clip);
    }

    public void setupViewPager() {

        // For a non-activated offer the pager is hidden, so no swipe can send a request.
        if (activated) {

            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            vp_swipe.setAdapter(pagerAdapter);


            // Starting on the middle page lets a swipe in either direction land on page 0 or 2,
            // which both listeners treat as the activation swipe.
            vp_swipe.setCurrentItem(1);
            // setOnPageChangeListener and addOnPageChangeListener use separate slots in ViewPager,
            // so both listeners receive each page selection.
            vp_swipe.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int pos) {

                    // Swiping away from the middle page activates the offer
                    if (pos != 1) {
                        showLoading();
                        // The result arrives as a RedeemOfferResponseEvent in onMessageEvent,
                        // which hides the loading view again.
                        ApiClient.getInstance(context).swipeOffer(redemptionId);
                    }


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            vp_swipe.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Logged once per swipe that activates the offer, the swipe to page 0 or 2
                    // that the listener above answers with the request.
                    if (position == 1) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    String page;
                    // The page path gets a ckc/ prefix for that app code; for brand B, offer id 42
                    // and title T the other branch gives
                    // offers/B/promo/details/42|T/redeem/scan-qr-code.
                    if (AppState.getAppCode().equals("CKC")) {
                        page = "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code";
                    } else {
                        page = "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code";
                    }
                    bundle.putString(AnalyticsEvents.contentTypeKey, cardData.getmOfferDeatilItem().getTitle());
                    bundle.putString(AnalyticsEvents.creativeSlotKey, page);
                    bundle.putString(AnalyticsEvents.campaignIdKey, String.valueOf(cardData.getmOfferDeatilItem().getBrand().get(0).getId()));
                    bundle.putString(AnalyticsEvents.buKey, cardData.getmOfferDeatilItem().getBrand().get(0).getName());
                    AnalyticsEvents.logEvent(getActivity(), "ClickRedeemSwipeToActivateEvent", bundle);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            vp_swipe.setVisibility(View.GONE);
        }

    }

    public void updateViews() {
        Bitmap bitmap = AppState.memberQrBitmap;
        QRCodeWriter writer = new QRCodeWriter();
        try {

            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, Utils.encoding);
            hintMap.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = writer.encode(redemptionText, BarcodeFormat.QR_CODE, 512, 512, hintMap);

            int w = matrix.getWidth();
            int h = matrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }


        } catch (WriterException e) {
            e.printStackTrace();
        }

        // QR and barcode get redemptionId only on the first render of an activated offer; every
        // other render, including the one after a redeem response, encodes redemptionText.
        if (activated && !qrMessageShown) {
            qrMessageShown = true;
            iv_qrcode.setImageBitmap(Utils.createStyledQrCode(redemptionId, context, false, true));
            iv_barcode.setImageBitmap(Utils.createBarcode(redemptionId, context));
        } else {
            iv_qrcode.setImageBitmap(Utils.createStyledQrCode(redemptionText, context, false, true));
            iv_barcode.setImageBitmap(Utils.createBarcode(redemptionText, context));
        }
        Utils.initBrightness(getContext(), getActivity().getContentResolver(), getActivity().getWindow(), getFragmentManager());


        // tv_code shows redemptionCode while the images may encode the id or redemptionText
        // instead; a null code leaves the text view empty.
        tv_code.setText(redemptionCode);


        Utils.loadImage(cardData.getmOfferDeatilItem().getBrand().get(0).getLogoImage(), iv_brand, R.drawable.earn_redeem_icn_member_only);
        tv_brand_name.setText(cardData.getmOfferDeatilItem().getBrand().get(0).getName());
        tv_offer_title.setText(cardData.getmOfferDeatilItem().getTitle());
        // Offers with their own QR text show getQrDescription; otherwise three fixed brand ids get
        // one default string and all other brands the bu variant.
        if (!cardData.getmOfferDeatilItem().isDefaultQrMsg()) {
            tv_message.setText(cardData.getmOfferDeatilItem().getQrDescription());
        } else {
            if (cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 100004 || cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 5 || cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 6)
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_string));
            else
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_bu_string));
        }

        // BAR alone also restyles the code row with a bordered background and centers its content
        // vertically.
        switch (displayType) {
            case "QR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.GONE);
                break;
            case "BAR":
                rl_qrcode.setVisibility(View.GONE);
                iv_barcode.setVisibility(View.VISIBLE);
                llRedempetionCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_corner_bottom_light_blue_with_border22));
                llRedempetionCode.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case "QRANDBAR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.VISIBLE);
                break;
        }

        // The copy row is made visible on every render here; showRedeemedState hides it again
        // right after its own call.
        ll_copy.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        if (getActivity() instanceof MainActivity) {
            DebugLog.logError("Alden", "onBackPressed:" + getFragmentManager().getBackStackEntryCount());

            // With more than two entries two are popped: a count of 3 pops twice, a count of 2
            // pops once.
            if (getFragmentManager().getBackStackEntryCount() > 2) {
                getFragmentManager().popBackStack();
            }
            getFragmentManager().popBackStack();


        } else {
            // Outside MainActivity the host activity is closed instead of popping.
            getActivity().finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_redemption_item_layout, container, false);
        ButterKnife.bind(this, rootView);


        context = getContext();

        // A redeemed offer skips setupViewPager, so vp_swipe keeps its layout visibility.
        if (redeemed) {
            showRedeemedState();
        } else {

            updateViews();

            setupViewPager();
        }

        hideLoading();
        // Screen-view paths follow the same ckc/ prefix rule as the swipe event; the /activated
        // suffix is added when activated is false and left off when it is true.
        if (AppState.getAppCode().equals("CKC")) {
            if (!activated) {
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/activated");
            } else {
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code");
            }

        } else {
            if (!activated) {
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/activated");
            } else {
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code");
            }

        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //Network Events

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemOfferResponseEvent event) {
        // POSTING runs this on the thread that posted the event, and the handler touches views, so
        // the event must arrive on the main thread. Loading is hidden first so it clears on every
        // outcome.
        hideLoading();
        if (event.isSuccess()) {
            // A maintenance response stops here after hiding loading, leaving the pager and code
            // untouched.
            if (event.getResponse().isMaintenance()) {
                return;
            }
            vp_swipe.setVisibility(View.GONE);

            // Status codes 1000 through 1999 count as success: 1500 takes the response display
            // string as both QR text and code and redraws, while 2001 shows the message and
            // returns the pager to its middle page for another swipe.
            if (event.getResponse() != null && (event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999)) {
                try {
                    redemptionText = event.getResponse().getData().getDisplayStringProductionName();
                    redemptionCode = event.getResponse().getData().getDisplayStringProductionName();
                } catch (Exception e) {
                    // If reading the display string throws, only redemptionText falls back to the
                    // offer's QR product name; redemptionCode is not updated from this fallback.
                    redemptionText = cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName();
                }
                updateViews();
            } else {
                dialogHelper.showGeneralResponseDialog(event.getMessage());
                vp_swipe.setVisibility(View.VISIBLE);
                vp_swipe.setCurrentItem(1);
            }

            // The id is recorded in the shared AppState.sectionTitles list on every successful
            // response, whatever the status code, and the list is created when still null.
            ArrayList<String> sectionTitleList = AppState.sectionTitles;
            if (sectionTitleList == null)
                sectionTitleList = new ArrayList<String>();
            sectionTitleList.add(redemptionId);
            AppState.sectionTitles = sectionTitleList;


            // This runs after updateViews, so a fallback applied here affects only later renders.
            if (redemptionText.equals("Redemption")) {
                redemptionText = cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName();

            }

        } else {
            // A failed request restores the pager at its middle page so the user can swipe again.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
            vp_swipe.setVisibility(View.VISIBLE);
            vp_swipe.setCurrentItem(1);
        }

    }


    public void showRedeemedState() {

        // Redeemed is encoded unless this is the first render of an activated offer, where
        // updateViews uses redemptionId instead.
        redemptionText = "Redeemed";
        updateViews();
        // The used overlay and the hidden copy row are applied after updateViews, which sets the
        // copy row visible.
        rl_redemption_used.setVisibility(View.VISIBLE);
        ll_copy.setVisibility(View.GONE);

        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/used");
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "offers/" + cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + cardData.getmOfferDeatilItem().getId() + "|" + cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/used");

        }

    }
}
