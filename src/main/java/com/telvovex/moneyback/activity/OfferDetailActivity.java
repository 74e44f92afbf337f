/*
 * Shows one offer in a CardFragment built from JSON in the launching intent. The JSON is either a
 * Banner, when "fromBanner" is true, whose offer is displayed, or an OfferDetailItem. An
 * OfferDetailItemResponseEvent with request code "MAIN_ACTIVITY" replaces the card with one built
 * from the response data, while a failed response shows an error dialog. Each resume shows a
 * rating dialog when FavourRating asks for one.
 */
package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.OfferDetailItemResponseEvent;

import app.util2.FavourRating;
import app.core.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OfferDetailActivity extends BaseActivity {

  @BindView(R.id.fl_offer_detail)
  public FrameLayout flOfferDetail;

  @BindView(R.id.llLoading)
  public LinearLayout llLoading;

  public Banner banner;
  public boolean fromBanner;
  public OfferDetailItem offerDetail;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without extras both objects stay null and fromBanner stays false, so the card is built from
    // a null OfferDetailItem.
    Bundle extras = getIntent().getExtras();
    if (extras != null){
      fromBanner = extras.getBoolean("fromBanner", false);
      Gson gson = new Gson();
      if (fromBanner){
        banner = gson.fromJson(extras.getString("banner"), Banner.class);
      }else{
        offerDetail = gson.fromJson(extras.getString("offerDetail"), OfferDetailItem.class);
      }

    }

    setContentView(R.layout.offer_detail_activity);
    ButterKnife.bind(this);

    llLoading = findViewById(R.id.llLoading);

    CardFragment cardFragment = new CardFragment();

    if (!fromBanner) {
      // The offer path passes icon 0 and card type 5, the banner path the launcher icon and card
      // type 4.
      CardDataObject cardDataObject = new CardDataObject(0, offerDetail);
      cardFragment.setCardData(cardDataObject, 5);
      cardFragment.showToolbar = true;
      cardFragment.shareEnabled = true;
    }else{
      CardDataObject cardDataObject = new CardDataObject(R.mipmap.ic_launcher, banner.getOffer());
      cardFragment.setCardData(cardDataObject, 4);
      cardFragment.banner = this.banner;
      cardFragment.showToolbar = true;
      cardFragment.shareEnabled = true;
      // returnToHome is set false only on the banner path; the offer path leaves the fragment's
      // own default.
      cardFragment.returnToHome = false;
    }

    showFragment(cardFragment, R.id.fl_offer_detail);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(OfferDetailItemResponseEvent event) {
    // The loading view is hidden whatever the outcome; a success with any other request code
    // changes nothing on screen.
    hideLoading();
    if (event.isSuccess()){
      if (event.getReqCode().equals("MAIN_ACTIVITY")) {
        CardFragment cardFragment = new CardFragment();
        CardDataObject cardDataObject = new CardDataObject(0, event.getResponse().getData());
        cardFragment.setCardData(cardDataObject, 5);
        cardFragment.showToolbar = true;
        cardFragment.shareEnabled = true;
        // The replacement card returns home only when the request came from the inbox.
        cardFragment.returnToHome = event.isFromInbox();
        showFragment(cardFragment, R.id.fl_offer_detail);
      }
    }else{
      showErrorDialog(getString(R.string.general_oops), event.getMessage());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (FavourRating.shouldShowFavour()) {
      logDebug("card Fragment isUsed");
      showRatingDialog();
      // The flag is cleared right after the dialog is shown so later resumes do not show it again.
      FavourRating.setFavourFlag(false);
    }
  }
}
