/*
 * Shows the redemption code for the offer held in AppState.cardData as a styled QR image, a
 * barcode view and copyable text, and reacts to redeem results that arrive as events. setupView
 * takes one of three paths from that shared offer. An already redeemed offer shows the used state.
 * An offer with no product data hides vp_swipe and calls ApiClient.swipeOffer with its id. Any
 * other offer is rendered straight away. A successful RedeemOfferResponseEvent stores the returned
 * product data back into the shared offer and redraws through showRedeemResponse, and a matching
 * RedeemedLayoutUpdateEvent can mark the offer redeemed. Almost every method dereferences
 * AppState.cardData.getmOfferDeatilItem(), so that offer must be set before the activity starts.
 */
package com.telvovex.moneyback.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.rest.model.response.RedeemOfferResponse;
import com.telvovex.moneyback.updateEvent.RedeemedLayoutUpdateEvent;
import com.telvovex.moneyback.view.MB_Ratio_BarCode_View;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;

import java.util.EnumMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class B2BRedemptionActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView btn_close;
    @BindView(R.id.cl_barcode)
    public ConstraintLayout cl_barcode;
    @BindView(R.id.btn_copy)
    public Button btn_copy;
    @BindView(R.id.barcodeImageView)
    public MB_Ratio_BarCode_View iv_barcode;
    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.rl_redemption_code)
    public RelativeLayout rl_redemption_code;
    @BindView(R.id.rl_redemption_code_inner)
    public RelativeLayout rl_redemption_code_inner;
    @BindView(R.id.rl_barcode)
    public LinearLayout rl_barcode;
    @BindView(R.id.rl_qrcode)
    public RelativeLayout rl_qrcode;
    @BindView(R.id.rl_desc)
    public RelativeLayout rl_desc;
    @BindView(R.id.tv_brand_name)
    public TextView tv_brand_name;
    @BindView(R.id.tv_offer_title)
    public TextView tv_offer_title;
    @BindView(R.id.tv_message)
    public TextView tv_message;
    @BindView(R.id.rl_redemption_used)
    public RelativeLayout rl_redemption_used;
    @BindView(R.id.iv_used)
    public ImageView iv_used;
    @BindView(R.id.tv_used_title)
    public TextView tv_used_title;
    @BindView(R.id.ll_copy)
    public LinearLayout ll_copy;
    @BindView(R.id.vp_swipe)
    public ViewPager vp_swipe;
    @BindView(R.id.iv_brand)
    public ImageView iv_brand;
    @BindView(R.id.ll_redempetion_code)
    public LinearLayout ll_redempetion_code;

    /**
     * Set to the display string of a successful redeem response, or to the literal "Redeemed" by
     * showRedeemedState.
     */
    public String redemptionCode;

    @OnClick(R.id.btn_copy)
    public void btn_copy() {
        // Copies whatever tv_code shows at the time of the click, which is an empty string when no
        // display string was known. "Barcode" is only the clip's label.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Barcode", tv_code.getText());
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_redemption_item_layout);
        ButterKnife.bind(this);
        setupView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setupView() {

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The redeemed check runs first, so a redeemed offer goes to the used state whether or not
        // it has product data.
        if (AppState.cardData.getmOfferDeatilItem().isRedeemed()) {
            showRedeemedState();
        } else {
            // With no product name there is nothing to encode yet, so the pager is hidden and the
            // request is sent. The code fields are filled when a RedeemOfferResponseEvent reaches
            // onMessageEvent.
            if (AppState.cardData.getmOfferDeatilItem().getOfferProductName() == null) {
                vp_swipe.setVisibility(View.GONE);
                ApiClient.getInstance(this).swipeOffer(AppState.cardData.getmOfferDeatilItem().getId());
            } else {
                updateOfferDetails();
                generateQrCode();
            }
        }

    }

    /*
    keep in mind that - generate qr code method is using getmOfferDeatilItem() to get qr code data
     */
    public void generateQrCode() {
        // The styled image and initBrightness share one try block, so a failure while building the
        // image also skips the brightness setup.
        try {
            iv_qrcode.setImageBitmap(Utils.createStyledQrCode(
                            AppState.cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName(), B2BRedemptionActivity.this,
                            false, true
                    )
            );

            Utils.initBrightness(B2BRedemptionActivity.this, getContentResolver(), getWindow(), getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap bitmap = AppState.memberQrBitmap;


        // The plain ZXing pass encodes the same text as a 512 by 512 matrix with no quiet zone. It
        // then paints each pixel black where a module is set and white where it isn't, so RGB_565
        // is enough for two colours.
        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        try {
            /// set encoding
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, Utils.encoding);
            hintMap.put(EncodeHintType.MARGIN, 0); /* default = 4 */

            BitMatrix bitMatrix = multiFormatWriter.encode(
                    AppState.cardData.getmOfferDeatilItem().getOfferProductName().getDisplayQRProductionName(), BarcodeFormat.QR_CODE, 512, 512, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap qr_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    qr_bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showRedeemResponse(RedeemOfferResponse response) {
        //immediately show bar + qrcode
        OfferDetailItem.OfferProductName offerProductName = new OfferDetailItem().new OfferProductName();
        offerProductName.setDisplayQRProductionName(response.getData().getDisplayQRProductionName());
        offerProductName.setDisplayStringProductionName(response.getData().getDisplayStringProductionName());
        offerProductName.setId(response.getData().getId());
        offerProductName.setId(response.getData().getOfferId());
        // The shared offer is updated only when it exists, so that later reads of
        // getOfferProductName in generateQrCode and updateOfferDetails see the response data.
        if (AppState.cardData.getmOfferDeatilItem() != null) {
            AppState.cardData.getmOfferDeatilItem().setOfferProductName(offerProductName);
        }

        try {
            iv_qrcode.setImageBitmap(Utils.createStyledQrCode(
                            response.getData().getDisplayQRProductionName(), B2BRedemptionActivity.this,
                            false, true
                    )
            );

            Utils.initBrightness(B2BRedemptionActivity.this, getContentResolver(), getWindow(), getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty display string blanks tv_code. Otherwise the string is shown and also
        // written into the shared offer, and any exception from that write is swallowed.
        if (!TextUtils.isEmpty(response.getData().getDisplayStringProductionName())) {
            tv_code.setText(response.getData().getDisplayStringProductionName());
            try {
                AppState.cardData.getmOfferDeatilItem().getOfferProductName().setDisplayStringProductionName(response.getData().getDisplayStringProductionName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_code.setText("");
        }
        // Brand logo and name come from the first entry of getBrand(), so that list must hold at
        // least one entry.
        Utils.loadImage(AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getLogoImage(), iv_brand, R.drawable.earn_redeem_icn_member_only);
        tv_brand_name.setText(AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getName());
        tv_offer_title.setText(AppState.cardData.getmOfferDeatilItem().getTitle());
        // Example: if isDefaultQrMsg is false, the offer's own getQrDescription is shown. If it is
        // true, brand ids 100004, 5 and 6 get my_wallet_view_qr_code_string, and any other id gets
        // my_wallet_view_qr_code_bu_string.
        if (!AppState.cardData.getmOfferDeatilItem().isDefaultQrMsg()) {
            tv_message.setText(AppState.cardData.getmOfferDeatilItem().getQrDescription());
        } else {
            if (AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 100004 ||
                    AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 5 ||
                    AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 6) {
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_string));
            } else {
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_bu_string));
            }
        }
        // getQrDisplayFormat must not be null, because a switch on a null String throws
        // NullPointerException. "BAR" hides the QR block, shows the barcode and restyles
        // ll_redempetion_code. A value outside the three cases leaves visibility as the layout set
        // it.
        switch (AppState.cardData.getmOfferDeatilItem().getQrDisplayFormat()) {
            case "QR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.GONE);
                break;
            case "BAR":
                rl_qrcode.setVisibility(View.GONE);
                iv_barcode.setVisibility(View.VISIBLE);
                ll_redempetion_code.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_bottom_light_blue_with_border22));
                ll_redempetion_code.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case "QRANDBAR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.VISIBLE);
                break;

        }

        // The copy row is shown once response data has been rendered, whatever the display format.
        ll_copy.setVisibility(View.VISIBLE);

        Bitmap bitmap = AppState.memberQrBitmap;

        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        try {
            /// set encoding
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, Utils.encoding);
            hintMap.put(EncodeHintType.MARGIN, 0); /* default = 4 */

            // This pass encodes the response's own QR string rather than reading it back from the
            // shared offer.
            BitMatrix bitMatrix = multiFormatWriter.encode(response.getData().getDisplayQRProductionName(), BarcodeFormat.QR_CODE, 512, 512, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap qr_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    qr_bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }


    }

    /**
     * Renders the text, brand, message and format visibility from the shared offer alone, the same
     * steps showRedeemResponse takes after storing the response, except for the QR image.
     */
    public void updateOfferDetails() {
        // Missing product data and an empty display string both leave tv_code blank.
        if (AppState.cardData.getmOfferDeatilItem().getOfferProductName() != null) {
            if (!TextUtils.isEmpty(AppState.cardData.getmOfferDeatilItem().getOfferProductName().getDisplayStringProductionName())) {
                tv_code.setText(AppState.cardData.getmOfferDeatilItem().getOfferProductName().getDisplayStringProductionName());
            } else {
                tv_code.setText("");
            }
        } else {
            tv_code.setText("");
        }

        Utils.loadImage(AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getLogoImage(), iv_brand, R.drawable.earn_redeem_icn_member_only);
        tv_brand_name.setText(AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getName());
        tv_offer_title.setText(AppState.cardData.getmOfferDeatilItem().getTitle());
        if (!AppState.cardData.getmOfferDeatilItem().isDefaultQrMsg()) {
            tv_message.setText(AppState.cardData.getmOfferDeatilItem().getQrDescription());
        } else {
            if (AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 100004 ||
                    AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 5 ||
                    AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getId() == 6) {
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_string));
            } else {
                tv_message.setText(getString(R.string.my_wallet_view_qr_code_bu_string));
            }
        }
        switch (AppState.cardData.getmOfferDeatilItem().getQrDisplayFormat()) {
            case "QR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.GONE);
                break;
            case "BAR":
                rl_qrcode.setVisibility(View.GONE);
                iv_barcode.setVisibility(View.VISIBLE);
                ll_redempetion_code.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_bottom_light_blue_with_border22));
                ll_redempetion_code.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case "QRANDBAR":
                rl_qrcode.setVisibility(View.VISIBLE);
                iv_barcode.setVisibility(View.VISIBLE);
                break;

        }

        ll_copy.setVisibility(View.VISIBLE);
    }

    /**
     * POSTING runs this handler on whichever thread posted the event, with no switch to the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemOfferResponseEvent event) {
        if (event.isSuccess()) {

            // updateOfferDetails runs before the status check, so even a rejected response redraws
            // from the stored offer. On success, showRedeemResponse then overwrites that with the
            // response data.
            updateOfferDetails();

            // Only status codes from 1000 to 1999 count as success. For example, 1500 renders the
            // code, while 999 or 2000 show the event's message in a dialog.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                try {
                    // The code is saved before rendering, and a failure to read it leaves the
                    // previous value in place.
                    redemptionCode = event.getResponse().getData().getDisplayStringProductionName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showRedeemResponse(event.getResponse());
            } else {
                dialogHelper.showGeneralResponseDialog(event.getMessage());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    public void showRedeemedState() {
        // The literal "Redeemed" replaces any earlier code. The used overlay is then shown and the
        // copy row hidden, so nothing can be copied in this state.
        redemptionCode = "Redeemed";

        updateOfferDetails();
        generateQrCode();
        rl_redemption_used.setVisibility(View.VISIBLE);
        ll_copy.setVisibility(View.GONE);

        // The logged path is offers/<brand>/promo/details/<id>|<title>/redeem/scan-qr-code/used,
        // with a "ckc/" prefix added when the app code equals "CKC".
        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(B2BRedemptionActivity.this, "ckc/offers/" + AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + AppState.cardData.getmOfferDeatilItem().getId() + "|" + AppState.cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/used");

        } else {
            AnalyticsEvents.logScreenView(B2BRedemptionActivity.this, "offers/" + AppState.cardData.getmOfferDeatilItem().getBrand().get(0).getName() + "/promo/details/" + AppState.cardData.getmOfferDeatilItem().getId() + "|" + AppState.cardData.getmOfferDeatilItem().getTitle() + "/redeem/scan-qr-code/used");
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemedLayoutUpdateEvent event) {
        // event.id must be non-null, since equals is called on it in the next step.
        logDebug("event received id : " + event.id);
        if (event.id.equals(AppState.cardData.getmOfferDeatilItem().getId())) {
            // Only offers whose QR type is "MULTIPLE" are marked. The flag changes but nothing is
            // redrawn here; setupView reads it the next time the screen is set up.
            if (AppState.cardData.getmOfferDeatilItem().getQrType().equals("MULTIPLE")) {
                // The flag write is posted to the UI thread because POSTING may deliver this event
                // on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppState.cardData.getmOfferDeatilItem().setRedeemed(true);
                    }
                });
            }
        }
    }
}
