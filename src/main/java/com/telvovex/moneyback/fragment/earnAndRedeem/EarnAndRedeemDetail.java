/*
 * Builds a brand detail screen with a tabbed pager, reading the brand list from Hawk storage and
 * rebuilding the pager adapter on every resume. EventBus handlers react to child pages: animation
 * events slide the tab strip out or in, and item clicks open a CardSetFragment. Long presses show
 * or hide an arc menu. Add-to-wallet clicks record pageType and itemPosition, which the later
 * result event uses to update the stored list, so the click event has to come before its result.
 * onBackPressed uses the public flags to choose between popping, switching the main pager page and
 * forwarding the back press to the current page.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.ogaclejapan.arclayout.Arc;
import com.ogaclejapan.arclayout.ArcLayout;
import app.core.BaseActivity;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.BrandPagerAdapter;
import app.core.BaseFragment;
import com.telvovex.moneyback.OfferWalletManager;
import com.telvovex.moneyback.fragment.CardSetFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.CustomViewPager;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.ClickToAddToWalletEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemAnimationEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemDetailOnBackPressedEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemDetailRefreshEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListItemOnLongPressEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.utils.AppPreferences;
import com.telvovex.moneyback.utils.CommonUtils;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemDetail extends BaseFragment implements CustomOnBackPressedListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;

    @BindView(R.id.button_a)
    Button button_a;

    @BindView(R.id.button_b)
    Button button_b;

    @BindView(R.id.button_c)
    Button button_c;

    @BindView(R.id.button_d)
    Button button_d;

    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;

    @BindView(R.id.fab)
    View fab;

    @BindView(R.id.menu_layout)
    View menuLayout;

    @BindView(R.id.arc_menu_text)
    TextView arc_menu_text;

    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    Arc arcPosition;

    private AppBarLayout appBar;
    private int appBarHeight = 0;
    BrandPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private TextView titleView;
    private ImageView titleImage;
    private TabLayout tabLayout;
    private ArrayList<BrandListItem> brands;
    /**
     * Index into brands. A value past the end of the list makes setupBrand throw on brands.get.
     */
    private int brandIndex = 0;
    public boolean returnToHomeOnBack;
    public boolean fromDeepLink;
    public boolean backToMainActivity;
    public boolean showOfferOnBack;
    boolean loaded = false;

    private static Toolbar insideToolbar;

    View rootView;

    private int pageType;
    private int itemPosition;

    /**
     * Captured in onCreateView and used later by setupBrand and the arc menu handler.
     */
    Context hostContext;

    /**
     * Slides the tab strip up by its own height over 500 ms and collapses the app bar. At the end
     * it disables paging, so pages can't be swiped while the tabs are hidden.
     */
    private void hideTabsAnimated() {

        appBarHeight = appBar.getMeasuredHeight();
        AnimationSet anim = new AnimationSet(true);
        Animation slide = new TranslateAnimation(0, 0, 0, -tabLayout.getHeight());

        anim.addAnimation(slide);

        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tabLayout.setVisibility(View.GONE);
                appBar.setExpanded(false, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabLayout.setVisibility(View.GONE);
                appBar.setActivated(false);
                viewPager.setPagingEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tabLayout.startAnimation(anim);
    }

    /**
     * Reverses hideTabsAnimated, sliding the strip down from above its position. Tabs, app bar and
     * paging are restored at the start of the animation, not at its end.
     */
    private void showTabsAnimated() {
        AnimationSet anim = new AnimationSet(true);
        Animation slide = new TranslateAnimation(0, 0, -tabLayout.getHeight(), 0);
        anim.addAnimation(slide);

        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tabLayout.setVisibility(View.VISIBLE);
                appBar.setExpanded(true, true);
                appBar.setActivated(true);
                viewPager.setPagingEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tabLayout.startAnimation(anim);
    }

    public void setBrandIndex(int index) {
        brandIndex = index;
    }

    /**
     * Runs on every onResume. A nonzero refresh flag drops the cache and requests the list again,
     * but this call keeps using the list it read first. appBar, viewPager and tabLayout are looked
     * up first, so a null or empty list returns with them bound but with no adapter set.
     */
    public void setupBrand(View v) {

        brands = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        if (AppPreferences.getBrandRefreshFlag() != 0) {
            DebugLog.log("EarnAndRedeemDetailBug", "0");

            Hawk.delete("BRAND_LIST");
            OfferWalletManager.getInstance(hostContext).requestBrandList();

        }
        appBar = (AppBarLayout) v.findViewById(R.id.appbar);
        viewPager = (CustomViewPager) v.findViewById(R.id.earn_and_reedem_detail_viewpager);
        tabLayout = (TabLayout) v.findViewById(R.id.pager_header);
        if (brands == null || brands.size() == 0) {

            DebugLog.log("EarnAndRedeemDetailBug", "2");

            return;
        }
        DebugLog.log("EarnAndRedeemDetailBug", "1");


        insideToolbar = (Toolbar) v.findViewById(R.id.inside_toolbar);


        // The secondary color is the brand color adjusted by 0.5f. A color code that
        // Color.parseColor can't read throws IllegalArgumentException here.
        AppPreferences.setSecondaryColor(CommonUtils.adjustColor(Color.parseColor(brands.get(brandIndex).getColorCode()), 0.5f));
        AppPreferences.setPrimaryColor(Color.parseColor(brands.get(brandIndex).getColorCode()));

        appBar.setBackgroundColor(AppPreferences.getAppBarColor());

        // A new adapter is built on each resume, so the pages always show brands.get(brandIndex)
        // as it currently stands.
        pagerAdapter = new BrandPagerAdapter(getChildFragmentManager(), getContext());
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.brandItem = brands.get(brandIndex);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // The default page is 1, or page 2 when coming from a deep link or when showOfferOnBack is
        // set.
        if (showOfferOnBack || fromDeepLink) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(1);
        }
        // A page saved when a card was opened overrides the default once and is then reset to -1.
        // For example, opening a card from page 2 saves 2, and the next resume returns to page 2.
        if (AppPreferences.getSavedPage() != -1) {
            viewPager.setCurrentItem(AppPreferences.getSavedPage());
            AppPreferences.setSavedPage(-1);
        }

        // Keeps up to three pages on each side of the current one alive, so swiping doesn't
        // recreate them.
        viewPager.setOffscreenPageLimit(3);

        titleView = (TextView) v.findViewById(R.id.txt_earn_and_reedem_title);
        titleImage = (ImageView) v.findViewById(R.id.img_earn_and_reedem_title);
        titleView.setText(brands.get(brandIndex).getName().toUpperCase());
        // The brand name is checked case-insensitively in this order, and the first match picks a
        // bundled image. Any other brand's banner is loaded with Glide instead.
        if (brands.get(brandIndex).getName().toLowerCase().contains("fortress")) {
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.earn_redeem_fortress));
        } else if (brands.get(brandIndex).getName().toLowerCase().contains("telvovex")) {
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.earn_redeem_pns));
        } else if (brands.get(brandIndex).getName().toLowerCase().contains("watsons")) {
            titleImage.setImageDrawable(getResources().getDrawable(R.drawable.earn_redeem_watsons));
        } else {
            Glide.with(getContext()).load(brands.get(brandIndex).getBannerImage()).into(titleImage);
        }
    }

    @OnClick(R.id.back_btn)
    public void back_btn() {
        ((MainActivity) getActivity()).onBackPressed();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Only inflates and binds; the brand and pager are set up in onResume through
        // setupBrand(rootView).
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_earn_and_redeem_detail, container, false);
        hostContext = getContext();
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a CardSetFragment, which is how the
        // saved page gets reapplied.
        setupBrand(rootView);
    }

    @Override
    public void onBackPressed() {

        // Returns after the pop, so the checks below do not run.
        if (backToMainActivity) {
            ((MainActivity) getActivity()).popFragment();
            return;
        }

        // Asks the main pager to show page 0 and pops nothing.
        if (returnToHomeOnBack) {
            MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);
        } else {
            // On page 0 the fragment is popped. On any other page, the current page index is
            // posted so that page can handle the back press.
            if (viewPager.getCurrentItem() == 0) {
                ((MainActivity) getActivity()).popFragment();
            } else {
                EarnAndRedeemDetailOnBackPressedEvent event = new EarnAndRedeemDetailOnBackPressedEvent();
                event.setPageType(viewPager.getCurrentItem());
                MyApplication.getInstance().eventBus.post(event);

            }
            // Also selects main page 1, whether or not the fragment was popped just above.
            if (showOfferOnBack) {
                MainActivityViewPagerAdapterSetSelectedPageEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                event.setPosition(1);
                MyApplication.getInstance().eventBus.post(event);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemAnimationEvent event) {
        DebugLog.log("onMessageEvent", "EventBus - onMessageEvent: EarnAndRedeemAnimationEvent");
        ((MainActivity) getActivity()).pageType = event.getPageType();
        if (event.isShowCalendar()) {
            hideTabsAnimated();
        } else {
            showTabsAnimated();
        }
    }

    
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListBaseOnItemClickEvent event) {
        CardSetFragment fragment = new CardSetFragment();

        // If any setter throws, the setters after it are skipped and the exception is swallowed,
        // but the fragment is still added.
        try {
            fragment.setOfferId(event.getOfferId());
            fragment.setPosition(event.getPosition());
            fragment.containerIndex = super.getContainerIndex();
            fragment.setPageType(event.getPageType());
            fragment.setFromEarnAndRedeem(true);
        } catch (Exception e) {
        }
        DebugLog.log("TEST", "current:" + viewPager.getCurrentItem());
        // Saves the current page so that setupBrand restores it when this fragment resumes.
        AppPreferences.setSavedPage(viewPager.getCurrentItem());
        ((BaseActivity) getActivity()).addFragment(fragment, R.id.lvFragmentContainer4);
        switchContainer(4);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {

        // Ends the loading indicator started by the ClickToAddToWalletEvent handler.
        hideLoading();
        // status codes 1000-1999 mean success
        if (event.getResponse() == null ||
                event.getResponse().getStatus().getCode() < 1000 ||
                event.getResponse().getStatus().getCode() > 1999) {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
        } else {
            // Marks the item recorded by the last ClickToAddToWalletEvent as in the wallet. For
            // example, a code of 1005 leads here, while a null response or 2001 shows the failure
            // toast.
            updateWalletState(true);
            AppPreferences.setWalletChanged(true);
            MyApplication.getInstance().eventBus.post(new EarnAndRedeemDetailRefreshEvent());
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_success), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Picks the stored list by pageType: 3 is the wallet list, 1 is the offer list, and any other
     * value, such as 2, is the redeem list. It changes the item at itemPosition and writes the
     * list back so Hawk keeps the change. A missing list or an out-of-range position throws.
     */
    public void updateWalletState(boolean are_u_sure) {
        DebugLog.log("TEST", "detail_list["+Hawk.get("WALLET_DETAIL_LIST")+"]");
        DebugLog.log("TEST", "detail_list["+Hawk.get("OFFER_DETAIL_LIST")+"]");
        DebugLog.log("TEST", "detail_list["+Hawk.get("REDEEM_DETAIL_LIST")+"]");
        if (pageType == 3) {

            ArrayList<OfferDetailItem> itemList = (ArrayList) Hawk.get("WALLET_DETAIL_LIST");
            itemList.get(itemPosition).setInWallet(are_u_sure);
            Hawk.put("WALLET_DETAIL_LIST", itemList);

        } else if (pageType == 1) {
            ArrayList<OfferDetailItem> itemList = (ArrayList) Hawk.get("OFFER_DETAIL_LIST");
            itemList.get(itemPosition).setInWallet(are_u_sure);
            Hawk.put("OFFER_DETAIL_LIST", itemList);
        } else {
            ArrayList<OfferDetailItem> itemList = (ArrayList) Hawk.get("REDEEM_DETAIL_LIST");
            itemList.get(itemPosition).setInWallet(are_u_sure);
            Hawk.put("REDEEM_DETAIL_LIST", itemList);
        }

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ClickToAddToWalletEvent event) {
        // Both values are kept for updateWalletState, which runs only after the add-to-wallet
        // result arrives.
        pageType = event.getPageType();
        itemPosition = event.getClickedItemNumber();
        DebugLog.log("TEST", "detail_list A["+Hawk.get("WALLET_DETAIL_LIST")+"]");
        DebugLog.log("TEST", "detail_list A["+Hawk.get("OFFER_DETAIL_LIST")+"]");
        DebugLog.log("TEST", "detail_list A["+Hawk.get("REDEEM_DETAIL_LIST")+"]");
        // Items already in the wallet send no request and show no loading indicator.
        if (!event.getItem().inWallet) {
            showLoading();
            OfferWalletManager.getInstance(getContext()).addToWallet(event.getItem().offerId);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemListItemOnLongPressEvent event) {
        if (event.getIsClicked()) {
            // The arc is computed from the touch point inside root_layout with the fixed arguments
            // 21 and 168. The same MotionEvent is then passed to menuLayout.onTouchEvent.
            arcPosition = CommonUtils.computeArc((int) event.getMotionEvent().getX(),
                    (int) event.getMotionEvent().getY(),
                    root_layout,
                    fab,
                    arcLayout,
                    hostContext, 21, 168);
            arcLayout.setArc(arcPosition);
            fab.setVisibility(View.VISIBLE);
            CommonUtils.showArcMenu(menuLayout, arcLayout, fab);
            menuLayout.onTouchEvent(event.getMotionEvent());
        } else {
            CommonUtils.hideArcMenu(menuLayout, arcLayout, fab);
        }
    }

    @Override
    public void onDestroy() {
        // The detail-active flag is cleared on both pause and destroy, so it is already false
        // after the first pause.
        AppPreferences.setDetailActive(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AppPreferences.setDetailActive(false);
        super.onPause();
    }

}
