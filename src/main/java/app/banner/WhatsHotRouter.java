/*
 * Turns a What's Hot item type into event-bus posts that switch the main pager and tell the target
 * list what to show. routeWhatsHotItem compares its argument with the MainAdapter.ItemType values,
 * so it expects an item type value and not a list index; a value matching none of them posts
 * nothing. The offer and brand branches set flags in AppState before posting, so those flags are
 * already set when subscribers receive the events.
 */
package app.banner;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.whatshot.adapter.MainAdapter;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoViewAllOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.RecommendProductViewAllClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToBrandListUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToDiscoverListUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatshotRecentViewAllOnClickUpdateEvent;

import app.util2.AppState;

import java.util.ArrayList;

/**
 * WhatsHotRouter
 * -------------------------------------
 * Posts the page-switch and list events
 * for a "view all" click on a What's Hot item type.
 */
public class WhatsHotRouter {

    /**
     * The checks run in order and the first match wins, so only one branch runs per call.
     */
    public static void routeWhatsHotItem(int position) {

        if (position == MainAdapter.ItemType.ITEM_OFFER.getValue()) {

            // isCardLinked is reset to false for offers before any event is posted.
            AppState.isCardLinked = false;

            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            // Offer, discover and brand all select pager position 3, while recent view selects
            // position 1.
            event.setPosition(3);
            MyApplication.getInstance().eventBus.post(event);

            EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent hotDealEvent
                    = new EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent();
            // Both flags mark this as a hot-deal list opened from What's Hot.
            hotDealEvent.setFromWhatshot(true);
            hotDealEvent.setHotDeal(true);

            // The cached offer detail response supplies the list. When that response is null, an
            // empty list is sent instead, so the list is never left unset for that reason.
            if (AppState.getOfferDetailResponse() != null) {
                hotDealEvent.setListData(
                        AppState.getOfferDetailResponse().getData()
                );
            } else {
                hotDealEvent.setListData(new ArrayList<>());
            }

            // The page event always goes to eventBus.post before the list event in each branch.
            MyApplication.getInstance().eventBus.post(hotDealEvent);

        } else if (position == MainAdapter.ItemType.ITEM_DISCOVER.getValue()) {

            BaseAdapterEvent event
                    = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(3);

            WhatsHotGoToDiscoverListUpdateEvent discoverEvent
                    = new WhatsHotGoToDiscoverListUpdateEvent();
            // Only the fromWhatshot flag is set on the discover event; it carries no list data.
            discoverEvent.setFromWhatshot(true);

            MyApplication.getInstance().eventBus.post(event);
            MyApplication.getInstance().eventBus.post(discoverEvent);

        } else if (position == MainAdapter.ItemType.ITEM_RECENT_VIEW.getValue()) {

            BaseAdapterEvent event
                    = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);

            EarnAndRedeemVersionTwoViewAllOnClickEvent viewAllEvent
                    = new EarnAndRedeemVersionTwoViewAllOnClickEvent();

            WhatshotRecentViewAllOnClickUpdateEvent recentViewEvent
                    = new WhatshotRecentViewAllOnClickUpdateEvent();

            // Recent view posts three events in order: the page switch, the view-all click, then
            // the recent-view update.
            MyApplication.getInstance().eventBus.post(event);
            MyApplication.getInstance().eventBus.post(viewAllEvent);
            MyApplication.getInstance().eventBus.post(recentViewEvent);

        } else if (position == MainAdapter.ItemType.ITEM_BRAND.getValue()) {

            BaseAdapterEvent event
                    = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(3);

            // isMerchantView is set to true before either brand event is posted.
            AppState.isMerchantView = true;

            WhatsHotGoToBrandListUpdateEvent brandListEvent
                    = new WhatsHotGoToBrandListUpdateEvent();

            MyApplication.getInstance().eventBus.post(event);
            MyApplication.getInstance().eventBus.post(brandListEvent);

        } else if (position == MainAdapter.ItemType.ITEM_RECOMMEND_PRODUCT.getValue()) {

            // Only this branch posts no page-switch event; it sends one event and leaves AppState
            // unchanged.
            MyApplication.getInstance().eventBus.post(
                    new RecommendProductViewAllClickEvent()
            );
        }
    }
}
