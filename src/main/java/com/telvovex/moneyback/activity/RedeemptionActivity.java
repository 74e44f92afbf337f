/*
 * Rebuilds an offer from the JSON in the "dataObject" extra and either forwards it to
 * B2BRedemptionActivity or shows it in a RedemptionFragment. All the work happens in onCreate. The
 * B2B path serialises the offer again, starts the other activity and finishes this one. Otherwise
 * the fragment's fields are filled from the extras before replaceFragment places it in
 * fl_offer_detail.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.fragment.redemption.RedemptionFragment;
import com.telvovex.moneyback.model.CardDataObject;

import app.util2.AppState;
import app.core.BaseActivity;

public class RedeemptionActivity extends BaseActivity {
    public final String activityClassName = this.getClass().getName();
    public CardDataObject offerData;
    public String redeemType;
    public boolean isOneTimeRedemption;
    public boolean isRedeemed;
    public String displayValue;
    public String codeString;
    public String offerIdForRedemption;
    @BindView(R.id.fl_offer_detail)
    public FrameLayout flOfferDetail;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_detail_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();
        if (bundle != null) {
            // Gson turns the JSON string back into a CardDataObject, and the B2B check below reads
            // it.
            offerData = gson.fromJson(bundle.getString("dataObject"), CardDataObject.class);
            redeemType = bundle.getString("redeemType");
            // The key is spelled "isRedemed", so callers must use that exact spelling; when the
            // key is missing the value is false.
            isRedeemed = bundle.getBoolean("isRedemed");
            displayValue = bundle.getString("displayValue");

            isOneTimeRedemption = bundle.getBoolean("isOneTimeRedemption");
            // A one-time redemption reads "offerIDForRedemption", and any other reads
            // "codeString"; the field that is not read stays null.
            if (isOneTimeRedemption) {
                offerIdForRedemption = bundle.getString("offerIDForRedemption");
            } else {
                codeString = bundle.getString("codeString");
            }
        }
        if (offerData.getmOfferDeatilItem().isB2B()) {
            // Fills the shared card data only when it is empty, so a value that is already there
            // is kept.
            if (AppState.cardData == null) AppState.cardData = offerData;
            Intent b2bIntent = new Intent(RedeemptionActivity.this, B2BRedemptionActivity.class);
            b2bIntent.putExtra("dataObject", new Gson().toJson(offerData));
            startActivity(b2bIntent);
            // Finishing right after the start takes this activity off the back stack, so back from
            // the B2B screen does not return here.
            finish();
        } else {
            // only show redeemtion fragment
            RedemptionFragment redemptionFragment = new RedemptionFragment();
            redemptionFragment.cardData = offerData;
            redemptionFragment.displayType = redeemType;
            redemptionFragment.redemptionCode = displayValue;
            // activated follows the one-time flag, and the same flag picks which of redemptionId
            // or redemptionText gets set below.
            redemptionFragment.activated = isOneTimeRedemption;

            if (isOneTimeRedemption)
                redemptionFragment.redemptionId = offerIdForRedemption;
            else {
                redemptionFragment.redemptionText = codeString;
            }
            redemptionFragment.redeemed = isRedeemed;
            replaceFragment(redemptionFragment, R.id.fl_offer_detail);
        }
    }

}
