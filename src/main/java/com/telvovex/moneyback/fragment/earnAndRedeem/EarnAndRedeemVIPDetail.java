/*
 * Runs the VIP earn-and-redeem screen: a collapsible description header sits above a list fragment
 * hosted in rl_container_vip, and the fragment reacts to EventBus events rather than direct calls.
 * Item clicks open a card detail or a brand detail screen, while animation events slide the header
 * in or out. Adding to the wallet is split across two events: the click records pageType and
 * clickedItemNumber, and the later API response uses those fields to update the matching cached
 * list in Hawk. Back handling pops this fragment and, depending on which flow flag is set, posts a
 * page-selection event to the main pager.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;
import app.dratetec.listing.ToastUtils;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.ClickToAddToWalletEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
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
import app.banner.UserProfileUtils;
import app.util2.DebugLog;
import app.core.BaseActivity;
import app.core.EarnRedeemTabContainerFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemVIPDetail extends EarnRedeemTabContainerFragment implements CustomOnBackPressedListener {

    public Context context;
    public View rootView;
    @BindView(R.id.back_btn)
    public ImageView back_btn;
    @BindView(R.id.rl_container_vip)
    public RelativeLayout rl_container_vip;
    @BindView(R.id.rl_vip_desc)
    public RelativeLayout rl_vip_desc;
    @BindView(R.id.txt_vip_desc)
    public TextView txt_vip_desc;
    @BindView(R.id.root_layout)
    public RelativeLayout root_layout;
    @BindView(R.id.appbar)
   public AppBarLayout appbar;
    public int appbarHeight = 0;
    public int clickedItemNumber;
    public int pageType;
    public boolean fromWhatshot;
    public boolean fromInbox;
    public Object detailData;
    public boolean isFromWallet;
    public boolean isOfferFlow;
    public boolean isRedeemFlow;
    public boolean isCardFlow;
    public boolean isWalletFlow;
    public ArrayList<BrandListItem> brandList;
    public int selectedIndex =0;
    public static Toolbar toolbar;



    @OnClick(R.id.back_btn)
    public void back_btn() {
        ((MainActivity) getActivity()).onBackPressed();

    }

    /**
     * isCardFlow is tested apart from the chain below, so with it set popFragment runs here and
     * again in whichever branch below follows.
     */
    @Override
    public void onBackPressed() {
        if (isCardFlow) {
            ((MainActivity) getActivity()).popFragment();
        }

        // isFromWallet is tested first, so it wins over the offer, redeem and wallet flags;
        // logged-in users go to pager page 1 with the bar off, others get the login prompt.
        if(isFromWallet){
            ((MainActivity) getActivity()).popFragment();
            if (UserProfileUtils.isLoggedIn()) {
                MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                event.setPosition(1);
                event.setBar_off(true);
                MyApplication.getInstance().eventBus.post(event);
            } else {
                UserProfileUtils.requireLogin(this.getContext());

            }
        }else if( isOfferFlow || isRedeemFlow){
            ((MainActivity) getActivity()).popFragment();
            MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);

        }else if(isWalletFlow){

            ((MainActivity) getActivity()).popFragment();
            MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);
            MyApplication.getInstance().eventBus.post(event);

        }else {
            ((MainActivity) getActivity()).popFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow inflation, because it fills the @BindView fields that
        // initViews and the animation methods read.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_vip_detail, container, false);
        context = getContext();
        ButterKnife.bind(this, rootView);
        hideTab();
      return rootView;
    }

    /**
     * Both onPause and onDestroy clear the refresh flag, so leaving this screen by either path
     * leaves it false.
     */
    @Override
    public void onDestroy() {
        AppState.setRefreshRequired(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemAnimationEvent event) {
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent: EarnAndRedeemAnimationEvent");
        // A shown calendar collapses the description, and any other state brings it back.
        if (event.isShowCalendar()) {
            hideVipDesc();
        } else {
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
        // This runs on every resume; a list fragment is added only while rl_container_vip is empty,
        // and the static toolbar is reassigned.
        initViews(rootView);
    }





    /**
     * Slides the description up by its own current height over 500 ms. With a 240 px tall header
     * the translation runs from y 0 to y -240.
     */
    public final void hideVipDesc() {
        appbarHeight = appbar.getMeasuredHeight();
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -rl_vip_desc.getHeight());
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is set GONE and the app bar collapses at the start as well as the end,
                // so layout shrinks before the slide finishes.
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





    public void initViews(View view) {
        // The VIP background and text are only applied while AppState.isVip is set.
        if (AppState.isVip) {
            root_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.vip_offer_list_bg));
            txt_vip_desc.setText(getString(R.string.vip_detail_string));
        }


        // Child count serves as the marker that the list was already added; setVipPageType is set
        // on the new list before it is attached.
        if (rl_container_vip.getChildCount() == 0) {
            EarnAndRedeemListBase earnAndRedeemListBase = new EarnAndRedeemListBase();
            earnAndRedeemListBase.setVipPageType();
            addFragment(earnAndRedeemListBase,R.id.rl_container_vip);
        }

        toolbar = view.findViewById(R.id.inside_toolbar);
    }


    // Stores the wallet flag on the clicked item of the cached detail list for the current page type
    public void updateWalletState(boolean flag) {
        // Page types map to cache keys as 3 wallet, 1 offer, 2 redeem, 6 VIP; any other value
        // changes nothing. Each branch reads the list, flags the entry at clickedItemNumber and
        // writes the whole list back, so the list must already be cached and the index must be in
        // range.
        if (pageType == 3) {
            ArrayList<OfferDetailItem> list = (ArrayList<OfferDetailItem>) Hawk.get("WALLET_DETAIL_LIST");
            list.get(clickedItemNumber).setInWallet(flag);
            Hawk.put("WALLET_DETAIL_LIST", list);
        } else if (pageType == 1) {
            ArrayList<OfferDetailItem> list = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
            list.get(clickedItemNumber).setInWallet(flag);
            Hawk.put("OFFER_DETAIL_LIST", list);
        } else if (pageType == 2) {
            ArrayList<OfferDetailItem> list = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
            list.get(clickedItemNumber).setInWallet(flag);
            Hawk.put("REDEEM_DETAIL_LIST", list);
        }else if(pageType == 6){
            ArrayList<OfferDetailItem> list = (ArrayList<OfferDetailItem>) Hawk.get("VIP_DETAIL_LIST");
            list.get(clickedItemNumber).setInWallet(flag);
            Hawk.put("VIP_DETAIL_LIST", list);
        }
    }




    /**
     * Mirror of hideVipDesc: slides from minus its height back to 0, making the view visible and
     * expanding and activating the app bar at the start.
     */
    public final void showVipDesc() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -rl_vip_desc.getHeight(), 0);
        animationSet.addAnimation(translateAnimation);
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
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
        // The card is built from the clicked item with the launcher icon, shown in
        // lvFragmentContainer4 on the back stack, and the container margin is then reset for slot
        // 4.
        CardFragment cardFragment = new CardFragment();
        cardFragment.showToolbar = true;
        cardFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, event.getmOfferDetailItem()), event.getPageType());
        AnalyticsEvents.logClickBanner(getActivity(), event.getmOfferDetailItem().getTitle(), event.getmOfferDetailItem().getHtmlPath(), Utils.join(event.getmOfferDetailItem().getBrand()), event.getOfferOrRedeem(), event.getmOfferDetailItem().getId());


            BaseActivity baseActivity = ((BaseActivity) getActivity());
            baseActivity.replaceFragmentWithBackStack(cardFragment, R.id.lvFragmentContainer4);
            resetContainerMargin(4);



        }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ClickToAddToWalletEvent event) {
        // These are stored before the favourite check, so the later add response updates the entry
        // for this click.
        pageType = event.getPageType();
        clickedItemNumber = event.getClickedItemNumber();

        // Items already in the favourites list are skipped entirely, so a repeat click sends no
        // second request and logs no analytics.
        if (!Utils.isInFavouriteList(event.getItem().getId())) {
            showLoading();
            // Integer.valueOf parses the string id, so a non-numeric id throws
            // NumberFormatException before the API call.
            AppState.walletOfferIds.add(Integer.valueOf(event.getItem().getId()));
            Utils.updateFavouriteCount(Integer.valueOf(event.getItem().getId()), true);

            ApiClient.getInstance(getContext()).addOffer(event.getItem().getId(), event.getItem().getTitle());
            final Bundle analyticsData = new Bundle();
            analyticsData.putString(AnalyticsEvents.contentTypeKey, event.getItem().getTitle());
            // The analytics brand comes from brandList at selectedIndex (default 0), so brandList
            // must be set and hold that index when an add happens.
            analyticsData.putString(AnalyticsEvents.creativeSlotKey, "offers/" + brandList.get(selectedIndex).getName()+"/redemption");
            analyticsData.putString(AnalyticsEvents.campaignIdKey, event.getItem().getId());
            analyticsData.putString(AnalyticsEvents.buKey, brandList.get(selectedIndex).getName());
            AnalyticsEvents.logEvent(getActivity(), "AddToWishlistEvent", analyticsData);
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        // hideLoading comes first so the spinner from the add flow closes on success and on
        // failure alike.
        hideLoading();
        // Success means a status code from 1000 to 1999 inclusive: 1200 marks the item as not in
        // the wallet, while 2000 or a null response shows the error dialog instead.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(false);
            AppState.setSessionActive(true);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();
        // Same 1000–1999 success range as removal; failures here give a toast rather than a
        // dialog.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            updateWalletState(true);
            AppState.setSessionActive(true);
        }else {
            ToastUtils.show(event.getMessage());
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecallAPIAfterChangeLanguageEvent event) {
        // Reloads the string for the new locale; unlike initViews this runs whether or not
        // AppState.isVip is set.
        txt_vip_desc.setText(getString(R.string.vip_detail_string));
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public  void onMessageEvent(FirebaseEarnAndRedeemCalendarEvent event){

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemRecyclerViewAdapterOnItemClickEvent event) {
        // The brand detail screen opens in this fragment's own container, with the loading
        // indicator shown first.
        showLoading();

        EarnAndRedeemDetailVersionTwo earnAndRedeemDetailVersionTwo = new EarnAndRedeemDetailVersionTwo();
        earnAndRedeemDetailVersionTwo.brand = event.getmBrandListItem();
        openFragment(earnAndRedeemDetailVersionTwo, getContainerId());

    }





}
