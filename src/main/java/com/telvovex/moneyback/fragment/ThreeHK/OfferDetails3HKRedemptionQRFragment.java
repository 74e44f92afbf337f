/*
 * Shows a QR code and a text code for a redeemed offer, built from fields the caller sets before
 * the view is created. onCreateView binds the views, sets context and logs the screen. setupViews
 * then fills the texts and draws qrData as a bitmap. The close and done buttons both just pop the
 * back stack.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.BaseFragment;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.LocaleHelper;

public class OfferDetails3HKRedemptionQRFragment extends BaseFragment {
    public final String logTag = getClass().getSimpleName();

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDesc)
    public TextView tvDesc;
    @BindView(R.id.tvProductName)
    public TextView tvProductName;
    @BindView(R.id.ivQR)
    public ImageView ivQR;
    @BindView(R.id.tvCode)
    public TextView tvCode;
    @BindView(R.id.btnDone)
    public Button btnDone;

    public String promoId,offerId, productId, productName,code,qrData;

    /**
     * One handler serves both buttons, and each tap pops a single back-stack entry.
     */
    @OnClick({R.id.btnClose, R.id.btnDone})
    public void OnBtnCloseClicked() {
        getFragmentManager().popBackStack();
    }



    public void setupViews() {
        tvTitle.setText(getString(R.string.offerDetail_title_3HKRedemptionQR));
        tvDesc.setText(getString(R.string.offerDetail_label_3HKRedemptionQR));
        tvProductName.setText(productName);
        // Uses the context field, which onCreateView assigns before it calls setupViews.
        Bitmap bmp = Utils.createStyledQrCode(qrData, context, false, true);
        ivQR.setImageBitmap(bmp);
        // Needs getActivity() to be non-null, which holds while onCreateView runs on an attached
        // fragment.
        Utils.initBrightness(getContext(), getActivity().getContentResolver(), getActivity().getWindow(), getFragmentManager());
        tvCode.setText(code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(requireContext());
        View view = inflater.inflate(R.layout.fragment_offer_details_3hk_redemption_qr, container, false);
        ButterKnife.bind(this, view);
        // Assigned before setupViews, which reads context to build the QR bitmap.
        context = requireContext();
        // The path ends in /redeem/scan-qr-code, one level below the confirm screen's /redeem
        // path.
        AnalyticsEvents.logScreenView(getActivity(), "offers/" + promoId + "/promo/details/" + offerId + "|" + productId + "/redeem/scan-qr-code");
        setupViews();
        return view;
    }

}
