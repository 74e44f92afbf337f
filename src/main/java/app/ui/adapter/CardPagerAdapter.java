/*
 * Pages through offer cards, building one CardFragment per card, and keeps each card's rating flag
 * in step with a detail list stored in Hawk. getItem builds each fragment from the cards list,
 * readOnly, listType and the current brand. Values changed later through setBrand or setCards
 * reach only fragments built after the change. toggleRating flips the flag on the matching card
 * and copies it into the stored list whose key listType selects. detailType starts empty, is
 * changed only by toggleRating, and is read by onPageSelected when it logs a screen view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.OfferDetailItem;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

	public List<CardDataObject> cards;
	public Context context;
	/**
	 * Picks the Hawk key that toggleRating reads and writes, is passed to every CardFragment, and
	 * decides whether onPageSelected logs anything.
	 */
	public int listType;
    public BrandListItem brand;
	public String brandKey;
	public Activity activity;
	public SparseArray<Fragment> fragments;
	/**
	 * Copied into each new fragment's isFromMyWallet in getItem.
	 */
	public boolean readOnly;
	/**
	 * Only toggleRating changes this: "promo" for list type 1, "redemption" for any other type
	 * except 3, which leaves it as it was.
	 */
	public String detailType;
	public CardPagerAdapter(FragmentManager fm, Context context, int listType, List<CardDataObject> cards, boolean readOnly, Activity activity) {
        super(fm);

		fragments = new SparseArray<Fragment>();
		this.readOnly=false;
		this.detailType="";
        DebugLog.logError("TEST","stpe111");
		this.context = context;
		this.listType = listType;
		this.cards = cards;
		this.readOnly = readOnly;
		this.activity = activity;
	}

    /**
     * Acts on the first card whose offer id equals id, then patches every stored entry with that
     * id. For example, with listType 1 and id "42", a rated card at index 2 becomes unrated, and
     * each "42" entry in OFFER_DETAIL_LIST gets that card's offer rating and the new unrated flag.
     */
    public void toggleRating(String id) {
        DebugLog.logError("TEST", "Input id:" + id);

        // If no card matches, found stays -1, no entry is patched, and the stored list is still
        // written back unchanged.
        int found = -1;
        for (int i =0; i < cards.size();  i++) {
            // Each card up to the match must have a non-null offer detail item and id, because
            // getId().equals is called on each one.
            DebugLog.logError("TEST","I["+i+"],id:"+cards.get(i).getmOfferDeatilItem().getId());
            if (cards.get(i).getmOfferDeatilItem().getId().equals(id)) {
                DebugLog.logError("TEST","before:"+cards.get(i).getmOfferDeatilItem().getUserRating().getIsRated());
                if (cards.get(i).getmOfferDeatilItem().getUserRating().getIsRated()==true) {
                    DebugLog.logError("TEST","getIsRated true");
                    cards.get(i).getmOfferDeatilItem().getUserRating().setRated(false);
                } else {
                    DebugLog.logError("TEST","getIsRated false");
                    cards.get(i).getmOfferDeatilItem().getUserRating().setRated(true);

                }
                DebugLog.logError("TEST","after:"+cards.get(i).getmOfferDeatilItem().getUserRating().getIsRated());
                found = i;
                break;
            }
        }

        // list type 3: wallet, 1: offers, anything else: redemption
        ArrayList<OfferDetailItem> detailList;
        if (listType==3) {
            detailList = (ArrayList<OfferDetailItem>) Hawk.get("WALLET_DETAIL_LIST");
        }  else if(listType==1) {
            detailList = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
            detailType="promo";
        }  else {
            detailList = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
            detailType="redemption";
        }
        // When nothing is stored under the key, the method does not write anything.
        if (detailList!=null)  {
            for (int j = 0; j<detailList.size();j++) {
                if (found >= 0 && detailList.get(j).getId().equals(id)) {
                    detailList.get(j).setOfferRating(cards.get(found).getmOfferDeatilItem().getOfferRating());
                    detailList.get(j).getUserRating().setRated(cards.get(found).getmOfferDeatilItem().getUserRating().getIsRated());
                }
            }
            // The list is saved under the same key it was read from, so other code that reads that
            // key sees the new flag.
            if (listType==3) {
                Hawk.put("WALLET_DETAIL_LIST",detailList);
            } else if(listType==1) {
                Hawk.put("OFFER_DETAIL_LIST",detailList);
            }  else {
                Hawk.put("REDEEM_DETAIL_LIST",detailList);

            }
        }

    }

    public void setBrand(BrandListItem item) {
        brand = item;
    }

    /**
     * The pager is not notified here, so the caller must call notifyDataSetChanged for getCount
     * and the pages to follow the new list.
     */
    public void setCards(List<CardDataObject> cards)
    {
        this.cards = cards;
    }

	public void setBrandKey(String key) {
		this.brandKey = key;
	}

	@Override
	public int getCount() {
		// cards must be non-null, or this throws.
		return cards.size();
	}

	@Override
	public Fragment getItem(int position) {
		CardFragment card = new CardFragment();
		card.isFromMyWallet=readOnly;
        card.selectedBrand = brand;
		card.setCardData(cards.get(position), listType);
		return card;
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
			
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int position) {
		if (listType==3) {
            AnalyticsEvents.logScreenView(activity, "my_wallet/" + detailType + "/details/" + cards.get(position).getmOfferDeatilItem().getId());
        } else if (brand != null) {
            if(brandKey!=null) {
                if (listType==3) {
                    AnalyticsEvents.logScreenView(activity, "offers/" + brand.getName() + "/" + detailType + "/details/"+cards.get(position).getmOfferDeatilItem().getId());
                }
            }
        }
	}
}
