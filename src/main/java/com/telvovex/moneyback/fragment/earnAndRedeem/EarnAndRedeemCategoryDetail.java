/*
 * Shows one earn-and-redeem category as a themed page with a four-column grid of brands, and lets
 * the user add offers to the wallet from it. onResume calls applyCategoryTheme, which picks
 * colours and a banner from categoryId and then starts a loading chain. If AppState lacks the tag
 * list it is fetched first, then the popular brand list, and loadBrandGrid runs once both are
 * present; the TagListResponseEvent and StoreBrandPopularResponseEvent handlers carry the chain
 * forward. Adding to the wallet happens in two steps: the ClickToAddToWalletEvent handler stores
 * pageType and clickedItemNumber, and the AddtoWalletFromListEvent handler later uses them to mark
 * the matching entry in a cached Hawk list. The flags vipDescShown, calendarShown, inDetailView
 * and fromWallet decide how many fragments onBackPressed pops and which main pager page it
 * selects.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.EarnAndRedeemBrandRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.ClickToAddToWalletEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemAnimationEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.FirebaseEarnAndRedeemCalendarEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseActivity;
import app.core.EarnRedeemTabContainerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemCategoryDetail extends EarnRedeemTabContainerFragment implements CustomOnBackPressedListener {

    @BindView(R.id.back_btn)
    public ImageView back_btn;

    @BindView(R.id.rv_brand)
    public RecyclerView rv_brand;

    @BindView(R.id.rl_vip_desc)
    public RelativeLayout rl_vip_desc;

    @BindView(R.id.txt_vip_desc)
    public TextView txt_vip_desc;

    @BindView(R.id.top_banner)
    public ImageView top_banner;

    @BindView(R.id.root_layout)
    public RelativeLayout root_layout;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    /**
     * Captured in onCreateView and used by applyCategoryTheme and loadBrandsIfReady, so those must
     * not run before the view exists.
     */
    public Context context;
    public EarnAndRedeemBrandRecyclerViewAdapter adapter;
    public View rootView;
    /**
     * Brands kept in the grid, in the same order as the grid items built alongside them in
     * loadBrandGrid, and handed to the adapter.
     */
    public ArrayList<BrandListItem> filteredBrands;
    /**
     * Compared as text against tag ids and switched on in applyCategoryTheme, so it must be set
     * before onResume; a switch on a null String throws NullPointerException.
     */
    public String categoryId;
    /**
     * Set by the last ClickToAddToWalletEvent and read by updateInWalletState to pick the Hawk
     * list to change (9, 3, 1, 2 or 6).
     */
    public int pageType;
    public boolean fromWhatshot;
    public Object detailData;
    /**
     * Index of the tapped entry inside the Hawk list chosen by pageType.
     */
    public int clickedItemNumber;
    public ArrayList<BrandListItem> brandList;
    /**
     * Index into brandList, used for the card's selected brand and for the analytics labels when
     * adding to the wallet.
     */
    public int selectedIndex = 0;
    /**
     * These four flags are read only by onBackPressed in this class.
     */
    public boolean vipDescShown;
    public boolean calendarShown;
    public boolean fromWallet;
    public boolean inDetailView;
    /**
     * Filled by hideVipDesc with the app bar's measured height at the moment it starts hiding.
     */
    public int appbarHeight = 0;

    @OnClick(R.id.back_btn)
    public void back_btn() {
        ((MainActivity)getActivity()).onBackPressed();
    }

    /**
     * Pops the top fragment and, in the VIP/calendar and wallet cases, posts
     * MainActivityViewPagerAdapterSetSelectedPageEvent to move the main pager. With inDetailView
     * alone popFragment runs once; with inDetailView plus vipDescShown or calendarShown it runs
     * twice, once per if block.
     */
    @Override
    public void onBackPressed() {

        DebugLog.logError("TEST1234","back" + calendarShown + " " + vipDescShown + " " + inDetailView + " ");

        if(inDetailView){
            ((MainActivity)getActivity()).popFragment();
        }

        if(vipDescShown || calendarShown){

            ((MainActivity)getActivity()).popFragment();

            // The VIP or calendar case sends the main pager back to page 0.
            BaseAdapterEvent myEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            myEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(myEvent);

        }else if(!inDetailView){

            if(fromWallet){
                ((MainActivity)getActivity()).popFragment();

                // Arriving from the wallet sends the pager back to page 1 after the pop.
                BaseAdapterEvent myEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                myEvent.setPosition(1);
                MyApplication.getInstance().eventBus.post(myEvent);

            }else{
                ((MainActivity)getActivity()).popFragment();
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated unattached with the activity's inflater and kept in rootView so onResume can
        // pass it to applyCategoryTheme.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_category_detail, container, false);
        context = getContext();
        // Fills the @BindView fields. It must run before hideTab or any other view access.
        ButterKnife.bind(this, rootView);

        hideTab();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The shared refresh flag is cleared both here and in onPause.
        AppState.setRefreshRequired(false);
        super.onDestroy();
    }

    /**
     * A calendar event slides the VIP description up; any other value slides it back down. POSTING
     * runs on the poster's thread, so these view changes depend on the event being posted from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemAnimationEvent event) {

        DebugLog.logError("onMessageEvent", "EventBus - " + "onMessageEvent: " + "EarnAndRedeemAnimationEvent");

        if(event.isShowCalendar()){
            hideVipDesc();
        }else{
            showVipDesc();
        }

    }

    @Override
    public void onPause() {

        AppState.setRefreshRequired(false);
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        applyCategoryTheme(rootView);

    }

    /**
     * Linear search of the cached popular brand list by id. Without a cached response the list
     * stays empty and the result is false. For example, with popular ids [5, 8] and an item id of
     * 8, the search returns true at i = 1.
     */
    public boolean containsBrand(BrandListItem item) {

        DebugLog.logError("Kennett", "a:" + (AppState.getStoreBrandResponseE() != null) + "b:" + (AppState.getPopularBrandResponse() != null));

        ArrayList<BrandListItem> mData = new ArrayList<>();

        if(AppState.getPopularBrandResponse() != null){
            mData = AppState.getPopularBrandResponse().getData();
        }

        for (int i=0 ; i < mData.size() ; i++){
            if(mData.get(i).getId() == item.getId()){
                return true;
            }
        }

        return false;
    }

    public final void hideVipDesc(){

        // The height is recorded before the app bar collapses below.
        appbarHeight = appbar.getMeasuredHeight();

        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = null;
        // Moves the panel from its place up by its own height, from 0 to -height, over the 500 ms
        // set below.
        animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -rl_vip_desc.getHeight()); //Move up

        animationSet.addAnimation(animation);
        animationSet.setDuration(500);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The panel becomes GONE as soon as the animation starts, while the app bar
                // collapses with its own animation. onAnimationEnd sets GONE again and clears the
                // activated state.
                rl_vip_desc.setVisibility(View.GONE);
                appbar.setExpanded(false, true);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_vip_desc.setVisibility(View.GONE);
                appbar.setActivated(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rl_vip_desc.startAnimation(animationSet);
    }

    /**
     * Ids "1" to "4" select the fun, travel, shopping and dining colour and banner; any other id
     * falls back to the fun look. The English banner is used only when languageCode equals "en",
     * otherwise the Chinese one. The colour is also stored through
     * AppState.setPageBackgroundColor.
     */
    public void applyCategoryTheme(View view) {


        switch (categoryId) {
            case "1":

                root_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.category_background_fun));

                if (AppState.languageCode.equals("en")) {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_fun_eng));
                } else {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_fun_chi));
                }

                AppState.setPageBackgroundColor(ContextCompat.getColor(context, R.color.category_background_fun));

                break;
            case "2":
                root_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.category_background_travel));

                if (AppState.languageCode.equals("en")) {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_travel_eng));
                } else {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_travel_chi));
                }

                AppState.setPageBackgroundColor(ContextCompat.getColor(context, R.color.category_background_travel));

                break;
            case "3":
                root_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.category_background_shopping));

                if (AppState.languageCode.equals("en")) {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_shopping_eng));
                } else {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_shopping_chi));
                }

                AppState.setPageBackgroundColor(ContextCompat.getColor(context, R.color.category_background_shopping));

                break;
            case "4":
                root_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.category_background_dining));

                if (AppState.languageCode.equals("en")) {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_diining_eng));
                } else {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_diining_chi));
                }

                AppState.setPageBackgroundColor(ContextCompat.getColor(context, R.color.category_background_dining));

                break;
            default:
                root_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.category_background_fun));

                if (AppState.languageCode.equals("en")) {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_fun_eng));
                } else {
                    this.top_banner.setImageDrawable(context.getDrawable(R.drawable.discover_fun_chi));
                }

                AppState.setPageBackgroundColor(ContextCompat.getColor(context, R.color.category_background_fun));

                break;
        }


        // A missing, null-data or empty tag list shows loading and fetches categories, and the
        // TagListResponseEvent handler resumes from there. Otherwise it goes straight to the
        // popular-brand step.
        if ((AppState.getTagList() == null) || (AppState.getTagList().getData() == null) || (AppState.getTagList().getData().size() == 0)) {
            showLoading();
            ApiClient.getInstance(context).fetchOfferCategories();
        } else {
            loadBrandsIfReady();
        }
    }

    /**
     * Needs the tag list already stored in AppState and builds a new adapter on every call,
     * replacing the grid's contents.
     */
    public void loadBrandGrid() {

        List<EarnAndRedeemGridViewItem> myData = new ArrayList<>();

        filteredBrands = new ArrayList<BrandListItem>();

        ArrayList<TagList> list = AppState.getTagList().getData();
        ArrayList<BrandListItem> point = new ArrayList<>();

        DebugLog.logError("Kennett", "list:" + list.size() + ",categoryID:" + categoryId);

        for (int i = 0; i < list.size(); i++) {

            DebugLog.logError("Kennett", "id:" + list.get(i).getId());

            // Every tag is scanned, so if several match categoryId the last one wins. With no
            // match, point stays an empty list and the grid is empty.
            if (list.get(i).getId().equals(categoryId)) {

                point = list.get(i).getBrandList();

            }
        }


        // A matching tag whose brand list is null adds nothing.
        if (point != null) {

            for (int i = 0; i < point.size(); i++) {

                // Only brands also present in the popular response are kept. For example, tag
                // brands [3, 7, 9] and popular [7, 9, 12] give a grid of 7 then 9.
                if (containsBrand(point.get(i))) {
                    filteredBrands.add(point.get(i));

                    myData.add(new EarnAndRedeemGridViewItem(point.get(i).getName(), "" + point.get(i).getId(), point.get(i).getUnreadCount(), point.get(i).getBrandImage()));

                }
            }

        }

        // Four brands per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);

        adapter = new EarnAndRedeemBrandRecyclerViewAdapter(getActivity(), myData);
        adapter.setBrands(filteredBrands);
        this.rv_brand.setNestedScrollingEnabled(true);
        this.rv_brand.setHasFixedSize(true);
        this.rv_brand.setLayoutManager(mLayoutManager);
        this.rv_brand.setAdapter(adapter);

    }

    /**
     * Opens a CardFragment for the tapped offer in lvFragmentContainer4 on the back stack.
     * selectedBrand is set only when selectedIndex lies inside brandList. A banner click is logged
     * with the offer's title, html path, joined brands, offer-or-redeem value and id.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {

        int pageType = event.getPageType();

        CardFragment cardFragment = new CardFragment();
        if (brandList != null && selectedIndex < brandList.size()) {
            cardFragment.selectedBrand = brandList.get(selectedIndex);
        }
        cardFragment.showToolbar = true;
        cardFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, event.getmOfferDetailItem()), pageType);

        AnalyticsEvents.logClickBanner(getActivity(), event.getmOfferDetailItem().getTitle(), event.getmOfferDetailItem().getHtmlPath(), Utils.join(event.getmOfferDetailItem().getBrand()), event.getOfferOrRedeem(), event.getmOfferDetailItem().getId());

        ((BaseActivity)getActivity()).replaceFragmentWithBackStack(cardFragment, R.id.lvFragmentContainer4);
        resetContainerMargin(4);

    }

    /**
     * Maps the stored pageType to a Hawk key (9 category detail, 3 wallet, 1 offer, 2 redeem, 6
     * VIP); other values change nothing. It reads the whole list, flips one entry and writes the
     * list back, so the list must exist and clickedItemNumber must be in range. For example,
     * pageType 3 with clickedItemNumber 2 marks the third entry of WALLET_DETAIL_LIST.
     */
    public void updateInWalletState(boolean inWallet) {
        //update the stored offer list

        if(pageType == 9) {//category detail

            ArrayList<OfferDetailItem> cachedOffers = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");
            cachedOffers.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("CATEGORY_DETAIL_LIST", cachedOffers);

        } else if(pageType == 3) {//my wallet

            ArrayList<OfferDetailItem> items = (ArrayList<OfferDetailItem>) Hawk.get("WALLET_DETAIL_LIST");
            items.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("WALLET_DETAIL_LIST", items);

        } else if(pageType == 1) {//offer

            ArrayList<OfferDetailItem> mOfferItems = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
            mOfferItems.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("OFFER_DETAIL_LIST", mOfferItems);

        } else if(pageType == 2) {//redeem

            ArrayList<OfferDetailItem> mRedeemItems = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
            mRedeemItems.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("REDEEM_DETAIL_LIST", mRedeemItems);

        } else if(pageType == 6) {//vip

            ArrayList<OfferDetailItem> mVIPRewardItems = (ArrayList<OfferDetailItem>) Hawk.get("VIP_DETAIL_LIST");
            mVIPRewardItems.get(clickedItemNumber).setInWallet(inWallet);
            Hawk.put("VIP_DETAIL_LIST", mVIPRewardItems);

        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ClickToAddToWalletEvent event) {

        // Stored before the request so the result handler can update the right cached entry.
        pageType = event.getPageType();
        clickedItemNumber = event.getClickedItemNumber();

        // Offers already in the favourite list are skipped entirely.
        if (!Utils.isInFavouriteList(event.getItem().getId())) {
            showLoading();

            // The local wallet ids and favourite count change before the server answers. The id is
            // parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException.
            AppState.walletOfferIds.add(Integer.valueOf(event.getItem().getId()));
            Utils.updateFavouriteCount(Integer.valueOf(event.getItem().getId()), true);

            ApiClient.getInstance(getContext()).addOffer(event.getItem().getId(), event.getItem().getTitle());

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.contentTypeKey, event.getItem().getTitle());
            // The slot and business-unit labels come from the brand at selectedIndex, so brandList
            // must be set and the index valid here.
            bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/" + brandList.get(selectedIndex).getName() + "/redemption");
            bundle.putString(AnalyticsEvents.campaignIdKey, event.getItem().getId());
            bundle.putString(AnalyticsEvents.buKey, brandList.get(selectedIndex).getName());
            AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", bundle);

        }

    }

    /**
     * Without a cached popular-brand response it shows loading and fetches, and the
     * StoreBrandPopularResponseEvent handler builds the grid. Otherwise it builds the grid at
     * once.
     */
    public void loadBrandsIfReady() {
        if (AppState.getPopularBrandResponse() == null) {
            showLoading();
            ApiClient.getInstance(context).fetchPopularStoreBrands(3, false);
        } else {
            loadBrandGrid();
        }

    }

    public final void showVipDesc(){

        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = null;
        // Slides from its own height above back to 0 over 500 ms. The panel is made visible and
        // the app bar expanded and activated as the animation starts.
        animation = new TranslateAnimation(0.0f, 0.0f, -rl_vip_desc.getHeight(), 0.0f); //Move down

        animationSet.addAnimation(animation);
        animationSet.setDuration(500);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                rl_vip_desc.setVisibility(View.VISIBLE);
                appbar.setExpanded(true, true);
                appbar.setActivated(true);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rl_vip_desc.startAnimation(animationSet);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {

        hideLoading();

        // Status codes from 1000 to 1999 inclusive count as success: 1000 and 1999 succeed, while
        // 2000 falls to the toast. Code 4064 gets its own dialog, and a null response also ends in
        // the toast. Loading is hidden first in every case.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {

            // Marks the entry in the cached list chosen by the pageType and clickedItemNumber
            // stored when the add was clicked.
            updateInWalletState(true);

            AppState.setSessionActive(true);

        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {

            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setMessage(getString(R.string.card_error_4064));
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialog.show(getFragmentManager(), "");

        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecallAPIAfterChangeLanguageEvent event) {

        // Re-reads the string resource so the text follows the newly chosen language.
        txt_vip_desc.setText(getString(R.string.vip_detail_string));

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemRecyclerViewAdapterOnItemClickEvent event) {

        showLoading();

        EarnAndRedeemDetailVersionTwo fragment = new EarnAndRedeemDetailVersionTwo();

        // The tapped brand is passed to the detail fragment before it is shown.
        fragment.brand = event.getmBrandListItem();

        showFragment(fragment);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagListResponseEvent event) {

        // Stores the tags, then continues to the popular-brand step.
        AppState.setTagList(event.getResponse());

        loadBrandsIfReady();

        hideLoading();

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {

        hideLoading();
        // Stores the response, then builds the grid. This relies on the tag list already being in
        // AppState, which holds when the fetch came from loadBrandsIfReady.
        AppState.setPopularBrandResponse(event.getResponse());
        loadBrandGrid();

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FirebaseEarnAndRedeemCalendarEvent event) {
    }


}
