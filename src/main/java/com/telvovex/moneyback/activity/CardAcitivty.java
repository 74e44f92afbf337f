package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;

import app.core.BaseActivity;

/**
 * One offer card opened from an offer list: the "brand" and "cardDataObject" JSON extras and the
 * "pageType" extra go to a CardFragment, as OfferDetailActivity does for offer details.
 */
public class CardAcitivty extends BaseActivity {

    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        llLoading = findViewById(R.id.llLoading);
        if (savedInstanceState == null) {
            Gson gson = new Gson();
            CardFragment cardFragment = new CardFragment();
            cardFragment.selectedBrand = gson.fromJson(getIntent().getStringExtra("brand"), BrandListItem.class);
            cardFragment.setCardData(gson.fromJson(getIntent().getStringExtra("cardDataObject"), CardDataObject.class),
                    getIntent().getIntExtra("pageType", 0));
            cardFragment.showToolbar = true;
            replaceFragment(cardFragment, R.id.rlFragmentContainer);
        }
    }
}
