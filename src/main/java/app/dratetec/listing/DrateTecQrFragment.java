/*
 * Displays the member's QR code, which is cached in AppState.memberQrBitmap and built from the
 * profile stored in Hawk when that cache is empty, and optionally a teal product QR for
 * drateTecCode. initViews binds the views, fills the member panel, applies VIP or non-VIP styling,
 * then fills the product panel. The redeem button flips qrSwitcher to the product panel and logs a
 * product screen view, while the close and done buttons pop the host back stack. Both QR paths
 * read or overwrite the QR id saved through Utils, and the member check runs before the product
 * code is saved. isEcouponLanding only swaps three text resources.
 */
package app.dratetec.listing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.AnalyticsEvents;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

/**
 * Shows the member QR code and, when drateTecCode is set, a product QR code on the second child of
 * qrSwitcher. The public fields are read in onCreate and onCreateView, so the caller sets them
 * before the fragment is added.
 */
public class DrateTecQrFragment extends BaseFragment {

    public View rootView;
    public ImageView qrCodeImage;
    public ImageView qrImage;
    public TextView txtMoneybackID;
    public TextView txtQRCode;
    public TextView redeemButton;
    public GeneralButton gbDone;
    public ImageView ivClose;
    public ImageView imgVipLogo;
    public TextView tvTitle;
    public ViewSwitcher qrSwitcher;
    public FrameLayout flBackgound;
    public TextView tvProductName;
    public LinearLayout llTxtBg;
    public TextView tvCode;
    public LinearLayout llQrBg;
    public TextView tvQrStrings;
    public TextView tvTitleDesc;
    public TextView tvDescUp;

    /**
     * Shown under the product QR, and only set when drateTecCode is non-empty.
     */
    public String qrString;
    public String drateTecCode;
    public String productName;
    public String moneyBackId;
    public boolean isEcouponLanding = false;
    /**
     * The two detail beans feed only the analytics screen names; when either is null, logging is
     * skipped by the caught exception.
     */
    public DratetecDetailResponse.DataBean dratetecDetail;
    public DratetecItemListResponse.DataBean dratetecItemDetail;

    public DrateTecQrFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen name needs dratetecDetail and dratetecItemDetail. If either is null, the
        // exception is caught and no screen view is logged. With brand B, id 5, title T, item id 9
        // and item title X, this logs "my-account/dratetec/B/5|T/listing/9|X/scan-qr-code/mb".
        try {
            String itemPath = "my-account/dratetec" + "/" + dratetecDetail.getBrand()+"/"+dratetecDetail.getId() + "|" + dratetecDetail.getTitle() + "/" +"listing/" +dratetecItemDetail.getId()+"|"+dratetecItemDetail.getTitle();
            String screenName = itemPath +"/" +"scan-qr-code/mb";

            AnalyticsEvents.logScreenView(getActivity(), screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_stamp_qr_fragment, container, false);
        initViews();
        return rootView;
    }

    public void initViews() {
        qrCodeImage = rootView.findViewById(R.id.imgQRCode);
        txtMoneybackID = rootView.findViewById(R.id.txtMoneybackID);
        redeemButton = rootView.findViewById(R.id.tv_redeem_btn);
        ivClose = rootView.findViewById(R.id.iv_close);
        qrSwitcher = rootView.findViewById(R.id.vs_qr);
        qrImage = rootView.findViewById(R.id.iv_qr);
        flBackgound = rootView.findViewById(R.id.fl_bg);
        gbDone = rootView.findViewById(R.id.gb_done);
        tvQrStrings = rootView.findViewById(R.id.tv_qr_string);
        imgVipLogo = rootView.findViewById(R.id.imgVipLogo);
        tvProductName = rootView.findViewById(R.id.tv_product_name);
        llTxtBg = rootView.findViewById(R.id.ll_txt_bg);
        llQrBg = rootView.findViewById(R.id.ll_qr_bg);
        tvCode = rootView.findViewById(R.id.tv_code);
        txtQRCode = rootView.findViewById(R.id.tv_desc);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitleDesc = rootView.findViewById(R.id.tv_title_desc);
        tvDescUp = rootView.findViewById(R.id.tv_desc_up);

        // Returns null when nothing is stored under the key, in which case the member QR is not
        // built here.
        EntireUserProfile userData = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        // An existing cached bitmap is reused as is, so a profile change is only picked up once
        // the cache is cleared elsewhere.
        if (AppState.memberQrBitmap == null && userData != null) {
            showProfileQrCode(userData.getUserProfile().getMoneyBackId(), userData.getUserProfile().getFullCardNumber());
        }
        // Covers the case where the cache was already filled and showProfileQrCode was skipped; a
        // null cache leaves the image empty.
        qrCodeImage.setImageBitmap(AppState.memberQrBitmap);
        // The ID text comes from Utils.getMbid, not from the profile, prefixed with "#".
        txtMoneybackID.setText("#" + Utils.getMbid());

        ivClose.setOnClickListener(new CloseClickListener());
        redeemButton.setOnClickListener(new ProductQrClickListener());

        // AppState.isVip selects the VIP styling. Only that branch tints the text and
        // QR panels; the other keeps the layout's colours.
        if (AppState.isVip) {
            flBackgound.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_vip));
            imgVipLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mb_logo_vip_head_gold_small));
            llTxtBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drateTec_vip_qr));
            llQrBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drateTec_vip_qr));
        } else {
            imgVipLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mb_logo_copy));
            flBackgound.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_non_vip));
        }
        gbDone.setOnClickListener(new BackClickListener());


        // With no code, the text panel is hidden and the product QR image is never filled,
        // although the redeem button still switches to it.
        if (drateTecCode == null || drateTecCode.equals("")) {
            llTxtBg.setVisibility(View.GONE);
        } else {
            tvQrStrings.setText(qrString);
            tvCode.setText(drateTecCode);
            tvProductName.setText(productName);
            tvDescUp.setVisibility(View.VISIBLE);
            // Runs after the member check above, so the saved QR id it overwrites has already been
            // used for this screen.
            showDrateTecQrCode(drateTecCode);
        }

        if (isEcouponLanding) {

            tvTitle.setText(getString(R.string.ecoupon_landing_title_code));
            txtQRCode.setText(getString(R.string.ecoupon_landing_qr_code));
            tvTitleDesc.setText(getString(R.string.ecoupon_landing_title_desc));
        }

    }

    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Pops the host manager's back stack rather than this fragment's child stack.
            getHostFragmentManager().popBackStack();
        }
    }

    public class ProductQrClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Child index 1 is the product panel; the background is forced to the non-VIP drawable
            // even for VIP members.
            qrSwitcher.setDisplayedChild(1);
            flBackgound.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dratetec_bg_non_vip));

            try {
                String itemPath = "my-account/dratetec" + "/" + dratetecDetail.getBrand()+"/"+dratetecDetail.getId() + "|" + dratetecDetail.getTitle() + "/" +"listing/" +dratetecItemDetail.getId()+"|"+dratetecItemDetail.getTitle();
                // Same path as in onCreate, ending in "product" instead of "mb".
                String screenName = itemPath +"/" +"scan-qr-code/product";
                AnalyticsEvents.logScreenView(getActivity(), screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getHostFragmentManager().popBackStack();
        }
    }

    /**
     * Rebuilds the member bitmap only when the member ID, userId and fullCardNumber are all
     * non-empty and one of three holds: no QR id is saved, no bitmap is cached, or the saved QR id
     * differs from the member ID. For example, member ID A with saved QR id B forces a rebuild.
     * The bitmap encodes fullCardNumber, and userId is saved as the new QR id. If any input is
     * empty, nothing happens, not even an image update.
     */
    public void showProfileQrCode(String userId, String fullCardNumber) {
        String qrMbindId = Utils.getQrMbid();
        String mbindId = Utils.getMbid();
        Bitmap bitmap = AppState.memberQrBitmap;
        if (!TextUtils.isEmpty(mbindId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(fullCardNumber)) {
            if (TextUtils.isEmpty(qrMbindId) || bitmap == null || !mbindId.equals(qrMbindId)) {
                Utils.saveQrMbid(userId);
                bitmap = Utils.createQrCode(fullCardNumber, getContext());
                AppState.memberQrBitmap = bitmap;
            }
            // Shows the cached bitmap when no rebuild was needed.
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Regenerates the 150 by 150 product QR whenever the member ID and dratetecCode are non-empty.
     * Saving dratetecCode through saveQrMbid replaces the value showProfileQrCode compares with, so
     * unless it equals the member ID, the next profile call rebuilds the member bitmap.
     */
    public void showDrateTecQrCode(String dratetecCode) {
        String qrMbId = Utils.getQrMbid();
        String mbId = Utils.getMbid();
        Bitmap bitmap;
        if (!TextUtils.isEmpty(mbId) && !TextUtils.isEmpty(dratetecCode)) {
            if (TextUtils.isEmpty(qrMbId) || !TextUtils.isEmpty(qrMbId)) {
                Utils.saveQrMbid(dratetecCode);
                // The product QR is drawn in colour #008189 at 150 by 150, and only this image
                // view receives it.
                bitmap = Utils.createColoredQrCode(dratetecCode, getContext(), "#008189", 150, 150);
                qrImage.setImageBitmap(bitmap);
            }

        }
    }
}
