/*
 * Drives the home banner carousel: a ViewPager of offer banners, a dot indicator, a bottom bar for
 * the visible offer (validity date, like count, share button) and a header whose look depends on
 * login state. Banners come from a Hawk cache under the key "HOME" when present; otherwise they
 * are requested from OfferWalletManager and arrive later as a HomeBannerResponseEvent. Most
 * actions read the offer at the pager's current item, update the shared banners list, write it
 * back to the cache and refresh the bottom bar. Auto-sliding is a self-rescheduling runnable that
 * starts or stops as the host tab changes and when the extra menu opens or closes. EventBus
 * handlers, all on ThreadMode.POSTING, connect this fragment to login, wallet, rating, profile and
 * language events.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.adapter.WhatsHotPagerAdapter;
import app.core.BaseFragment;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyWalletSharingFragment;
import com.telvovex.moneyback.OfferWalletManager;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomViewPager;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.ForceUpdateResponseEvent;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.OfferRatingResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.FailAutoLoginEvent;
import com.telvovex.moneyback.updateEvent.InboxListCountUpdateEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.OnWhatsHotExtraMenuFinishCloseEvent;
import com.telvovex.moneyback.updateEvent.RequestLoginAfterExpiredEvent;
import com.telvovex.moneyback.updateEvent.StartAutoLoginEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotExtraMenuClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMainRefreshEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMenuItemOnClickEvent;
import com.telvovex.moneyback.utils.TrackingHelper;
import com.telvovex.moneyback.utils.AppPreferences;
import app.util2.DebugLog;
import com.telvovex.moneyback.utils.CommonUtils;
import com.telvovex.moneyback.view.IconWithNumber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhatsHotMainFragment extends BaseFragment {

    final String TAG = "WhatsHotMainFragment";

    /**
     * Replaced with a new adapter by setupViewPager, by onResume when there is no cache and by
     * RefreshLayoutEvent; HomeBannerResponseEvent only creates one when this is null.
     */
    WhatsHotPagerAdapter pagerAdapter;

    @BindView(R.id.vp_whatshot_main)
    CustomViewPager vp_whatshot_main;
    @BindView(R.id.img_whatshot_extra_menu)
    RelativeLayout img_whatshot_extra_menu;
    @BindView(R.id.tabDots)
    TabLayout tabDots;
    @BindView(R.id.iwn_whatshot_mail)
    IconWithNumber iwn_whatshot_mail;
    @BindView(R.id.txtLoginEnjoy)
    TextView txtLoginEnjoy;
    @BindView(R.id.tv_whatshot_point_desc)
    TextView tv_whatshot_point_desc;
    @BindView(R.id.tv_whatshot_point_date)
    TextView tv_whatshot_point_date;
    @BindView(R.id.rl_whatshot_top_without_login)
    RelativeLayout rl_whatshot_top_without_login;
    @BindView(R.id.ll_whatshot_top_with_login)
    LinearLayout ll_whatshot_top_with_login;
    @BindView(R.id.rl_whatshot_bottom_offer_bar)
    RelativeLayout rl_whatshot_bottom_offer_bar;
    @BindView(R.id.txt_whatshot_valid_date)
    TextView txt_whatshot_valid_date;
    @BindView(R.id.txt_whatshot_like_count)
    TextView txt_whatshot_like_count;
    @BindView(R.id.img_whatshot_like)
    ImageView img_whatshot_like;
    @BindView(R.id.img_whatshot_share)
    ImageView img_whatshot_share;

    View rootView;

    Context context;

    /**
     * Indexed by vp_whatshot_main.getCurrentItem() almost everywhere, so list order must match the
     * pager's pages; it is written back to the "HOME" cache after each local change.
     */
    ArrayList<Banner> banners;

    private boolean autoSlideEnabledOld = false;
    private int initialOffset = 0;
    private boolean showLoginPrompt = true;
    private boolean pendingRefresh = false;
    /**
     * Set by onPageSelected and resynced when tab 0 is selected; the auto-slide runnable compares
     * it to the last index to decide when to wrap.
     */
    private int currentPage = 0;
    private boolean pageFlagUnused = false;
    int savedPagePosition;

    boolean autoSlideActive = true;

    Handler uiHandler = new Handler();

    /**
     * Only ever posts autoSlideRunnable; each code path that starts sliding removes pending
     * callbacks first, except the extra-menu close handler.
     */
    Handler autoSlideHandler = new Handler();

    // Moves the banner pager one page forward every 5 seconds, wrapping to the first page
    Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (pagerAdapter != null) {
                // With 3 banners the last index is 2, so when currentPage is 2 the pager jumps
                // back to 0; otherwise it moves to the current item plus one.
                if (currentPage == pagerAdapter.getCount() - 1) {
                    vp_whatshot_main.setCurrentItem(0, true);
                } else {
                    vp_whatshot_main.setCurrentItem(vp_whatshot_main.getCurrentItem() + 1, true);
                }
            }
            // Reposts itself even when pagerAdapter is null, so the loop keeps running until
            // removeCallbacks is called.
            autoSlideHandler.postDelayed(this, 5000);
        }
    };

    public WhatsHotMainFragment() {
    }

    public void reloadData() {
        updateLoginViews();
        updateBottomOfferBar();
    }

    /**
     * Builds a fresh adapter over the current banners list, so banners must be set before calling;
     * it also restarts auto-slide only while the host tab index is 0.
     */
    public void setupViewPager() {
        pagerAdapter = new WhatsHotPagerAdapter(getChildFragmentManager(), context, banners);
        vp_whatshot_main.setAdapter(pagerAdapter);
        vp_whatshot_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes and with auto-slide moves, so the
                // runnable's wrap check and the bottom bar both follow the page on screen.
                currentPage = position;
                DebugLog.log("autoSlideRunnable", "autoSlideRunnable123:"+currentPage);
                updateBottomOfferBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }



        });
        // Removing first stops a second copy of the runnable from being queued, which would make
        // the pager advance twice per interval.
        autoSlideHandler.removeCallbacks(autoSlideRunnable);
        if (getHostTabIndex() == 0) {
            autoSlideHandler.postDelayed(autoSlideRunnable, 5000);
        }
        // Binding after setAdapter lets the dot indicator create one tab per banner page.
        tabDots.setupWithViewPager(vp_whatshot_main, true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whats_hot_main, container, false);
        // All @BindView fields stay null until this bind runs, so every handler touching views
        // depends on onCreateView having run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-rescheduling slide loop so it does not keep running on a destroyed
        // fragment.
        autoSlideHandler.removeCallbacks(autoSlideRunnable);
    }

    @OnClick(R.id.rl_whatshot_titlebar)
    public void rl_whatshot_titlebar() {

    }

    @OnClick(R.id.img_whatshot_extra_menu)
    public void img_whatshot_extra_menu() {

        // Does nothing with no banners; otherwise auto-slide pauses until an
        // OnWhatsHotExtraMenuFinishCloseEvent restarts it.
        if (banners != null && banners.size() > 0) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
            // The first event flag is true only when the user is logged in and the visible offer
            // is not yet in the wallet but allows it; the second flag mirrors whether the offer
            // can be shared.
            if (AppPreferences.isLoggedIn() && !banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isInWallet() && banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isCanWallet()) {
                MyApplication.getInstance().eventBus.post(new WhatsHotExtraMenuClickEvent(true, banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isCanShare(), true, true));
            } else {
                MyApplication.getInstance().eventBus.post(new WhatsHotExtraMenuClickEvent(false, banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isCanShare(), true, true));
            }
        }
    }

    @OnClick(R.id.iwn_whatshot_mail)
    public void iwn_whatshot_mail() {
        // With the inbox enabled, the main pager is told to select position 1 and the inbox event
        // follows, in that order; otherwise the login screen opens.
        if (AppPreferences.inboxEnabled) {
            MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(1);
            WhatsHotGoToInboxUpdateEvent whatsHotGoToInboxUpdateEvent = new WhatsHotGoToInboxUpdateEvent();
            MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
            MyApplication.getInstance().eventBus.post(whatsHotGoToInboxUpdateEvent);
        } else {
            Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
            intent.putExtra("fragment", "Login");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_whatshot_top_with_login)
    public void ll_whatshot_top_with_login() {
    }

    @OnClick(R.id.ll_whatshot_top_without_login)
    public void ll_whatshot_top_without_login() {
        Intent intent = new Intent(getActivity(), MemberBaseActivity.class);
        intent.putExtra("fragment", "Login");
        startActivity(intent);
    }

    @OnClick(R.id.img_whatshot_like)
    public void img_whatshot_like() {
        // Updates the like state locally before the server call: a rated offer loses one like and
        // becomes unrated, an unrated one gains one and becomes rated.
        if (AppPreferences.isLoggedIn()) {
            // The rating is stored as a string, so it is parsed here and rebuilt with "" + n; "12"
            // on an unrated offer becomes "13", and a non-numeric value makes parseInt throw
            // NumberFormatException.
            int likeCount = Integer.parseInt(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getOfferRating());
            boolean addOnClick;
            if (banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getUserRating().getIsRated()) {
                addOnClick = false;
                banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getUserRating().setRated(false);
                banners.get(vp_whatshot_main.getCurrentItem()).getOffer().setOfferRating("" + (likeCount-1));
            } else {
                addOnClick = true;
                banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getUserRating().setRated(true);
                banners.get(vp_whatshot_main.getCurrentItem()).getOffer().setOfferRating("" + (likeCount+1));
            }
            txt_whatshot_like_count.setText(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getOfferRating());
            // The adapter and bottom bar are refreshed from the already-changed list, so the new
            // count and icon show before the server answers.
            pagerAdapter.setBanners(banners);
            pagerAdapter.notifyDataSetChanged();
            updateBottomOfferBar();
            // Writes the changed list to the cache so a later onResume restores the new like
            // state.
            com.orhanobut.hawk.Hawk.put("HOME", banners);
            showLoading();
            // The loading indicator shown just above is hidden by the OfferRatingResponseEvent
            // handler.
            OfferWalletManager.getInstance(getContext()).rateOffer(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getId(), addOnClick);
        } else {
            Intent intent = new Intent(context, MemberBaseActivity.class);
            intent.putExtra("fragment", "Login");
            context.startActivity(intent);

        }
    }

    /**
     * TMP and PMP offers open the in-app sharing screen with the offer id. Other offers are
     * shared as text.
     */
    @OnClick(R.id.img_whatshot_share)
    public void img_whatshot_share() {
        CardDataObject cardData = new CardDataObject(R.mipmap.ic_launcher, banners.get(vp_whatshot_main.getCurrentItem()).getOffer());
        if (cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("TMP") || cardData.getmOfferDeatilItem().getOfferCategory().getTitle().equals("PMP")) {
            MyWalletSharingFragment fragment = new MyWalletSharingFragment();
            // The sharing screen gets the banner's own offer id, not the offer object's getId().
            fragment.offerId = banners.get(vp_whatshot_main.getCurrentItem()).getOfferId();
            addFragment(fragment, getContainerId());
        } else {
            // Fills the [BU] placeholder with the first brand's name and [URL] with the offer's
            // HTML path; the offer must have at least one brand.
            String msg = getString(R.string.card_share_msg).replace("[BU]", ((BrandListItem) banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getBrand().get(0)).getName()).replace("[URL]", banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getHtmlPath());
            String subject = getString(R.string.card_share_subject).replace("[BU]", ((BrandListItem) banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getBrand().get(0)).getName());
            CommonUtils.shareText(context, msg, subject);
        }
    }

    public void updateBottomOfferBar() {
        // Hides the bar when there are no banners or the visible banner or its offer is missing;
        // otherwise fills it from the offer at the pager's current item.
        if (banners != null && banners.size() > 0 && banners.get(vp_whatshot_main.getCurrentItem()) != null && banners.get(vp_whatshot_main.getCurrentItem()).getOffer() != null) {
            DebugLog.log("LOADING", "VISIBLE 2");
            // The bar is only made visible while the pager itself is visible, so it stays hidden
            // during auto-login, when the pager is GONE.
            if (vp_whatshot_main.getVisibility() == View.VISIBLE) {
                rl_whatshot_bottom_offer_bar.setVisibility(View.VISIBLE);
            }
            // Reformats the validity date from the "yyyy-MM-dd HH:mm:ss" form to the app's general
            // date format; when the fragment is not added, expectedFormat stays empty.
            String datetimeFormat = "yyyy-MM-dd HH:mm:ss";
            String expectedFormat = "";
            if (isAdded()) {
                expectedFormat = getResources().getString(R.string.general_date_format);
            }
            String dateString = banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getValidUtilDate();
            String day_month_year = CommonUtils.formatDate(dateString, datetimeFormat, expectedFormat);
            txt_whatshot_valid_date.setText(String.format(context.getString(R.string.earnandredeem_due_date), day_month_year));

            // The like icon reflects the user's own rating, while the count shows the offer's
            // total rating string.
            if (banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getUserRating().getIsRated()) {
                img_whatshot_like.setBackground(context.getDrawable(R.drawable.icn_like_active));
            } else {
                img_whatshot_like.setBackground(context.getDrawable(R.drawable.icn_like_black));
            }
            txt_whatshot_like_count.setText(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getOfferRating());

            if (banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isCanShare()) {
                img_whatshot_share.setVisibility(View.VISIBLE);
            } else {
                img_whatshot_share.setVisibility(View.GONE);
            }
        } else {
            rl_whatshot_bottom_offer_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPreferences.setResumeFlag(false);

        resumeBase();

        setActive(true);

        TrackingHelper.init(context);
        TrackingHelper.trackScreen("whatshot");

        // A pending banner saved in Hawk opens its detail CardFragment at once, and the flag is
        // cleared so it opens only once.
        if (AppPreferences.hasPendingBanner()) {
            Banner banner = (Banner) com.orhanobut.hawk.Hawk.get(AppPreferences.PENDING_BANNER_KEY);
            CardFragment fragment = new CardFragment();
            // Passes the same 4 that the banner click handler passes.
            fragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, banner.getOffer()), 4);
            fragment.banner = banner;
            fragment.fromBanner = true;
            addFragment(fragment, getContainerId());
            AppPreferences.setPendingBanner(false);
        } else {
            // Feeds the host tab index through the page-select handler so auto-slide starts on tab
            // 0 and stops elsewhere, just as a real tab change would.
            BaseActivityViewPagerAdapterOnPageSelectEvent baseActivityViewPagerAdapterOnPageSelectEvent = new BaseActivityViewPagerAdapterOnPageSelectEvent();
            baseActivityViewPagerAdapterOnPageSelectEvent.setPosition(getHostTabIndex());
            onMessageEvent(baseActivityViewPagerAdapterOnPageSelectEvent);

            // The context is set here, before updateLoginViews and updateBottomOfferBar read it.
            context = getContext();
            updateLoginViews();
            // A cached banner list is shown at once; without one an empty adapter is installed,
            // the bar hidden, and a banner request sent after 1000 ms, whose result arrives as a
            // HomeBannerResponseEvent.
            if (com.orhanobut.hawk.Hawk.get("HOME") != null) {
                DebugLog.log("BANNERHOME", "BANNERHOME 1");
                banners = (ArrayList<Banner>) com.orhanobut.hawk.Hawk.get("HOME");
                setupViewPager();
                updateBottomOfferBar();
            } else {
                DebugLog.log("BANNERHOME", "BANNERHOME 2");
                showLoading();
                banners = new ArrayList<>();
                pagerAdapter = new WhatsHotPagerAdapter(getChildFragmentManager(), context, banners);
                vp_whatshot_main.setAdapter(pagerAdapter);
                rl_whatshot_bottom_offer_bar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OfferWalletManager.getInstance(getActivity()).requestHomeBanners();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // When AppPreferences.isKeepActive() is set, the fragment stays marked active across a
        // pause.
        if (!AppPreferences.isKeepActive()) {
            setActive(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @Override
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        Log.i("event", "BaseActivityViewPagerAdapterOnPageSelectEvent:" + event.getPosition());
        // Pending slides are always cleared first; only position 0 starts a new 5-second loop.
        autoSlideHandler.removeCallbacks(autoSlideRunnable);
        if (event.getPosition() == 0) {
            autoSlideActive = true;
            // Syncing with the pager's current item keeps the runnable's wrap check correct after
            // pages changed while sliding was stopped.
            currentPage = vp_whatshot_main.getCurrentItem();
            autoSlideHandler.postDelayed(autoSlideRunnable, 5000);
        } else {
            autoSlideActive = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxListCountUpdateEvent event) {
        // A count of 3 shows "3" on a red badge; zero or less clears the text and makes the badge
        // transparent.
        if (event.getUnreadCount() > 0) {
            iwn_whatshot_mail.setCount("" + event.getUnreadCount());
            iwn_whatshot_mail.setCountBgColor(Color.RED);
        } else {
            iwn_whatshot_mail.setCount("");
            iwn_whatshot_mail.setCountBgColor(Color.TRANSPARENT);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        // Rebuilds the header and bottom bar so their strings are read again in the new language.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OnWhatsHotExtraMenuFinishCloseEvent event) {
        // Resumes sliding after the extra menu closes, but only on host tab 0; pending callbacks
        // are not removed first.
        if (getHostTabIndex() == 0) {
            autoSlideHandler.postDelayed(autoSlideRunnable, 5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeBannerResponseEvent event) {
        DebugLog.log("LOADING", "HomeBannerResponseEvent");
        DebugLog.log("HideLoad", "hide [6]");
        // Runs on failure too, so loading always ends and the pager and dots become visible.
        hideLoading();
        vp_whatshot_main.setVisibility(View.VISIBLE);
        DebugLog.log("LOADING", "VISIBLE 1");
        // This call uses the banners held before the response; the call after the success branch
        // uses the new list.
        updateBottomOfferBar();
        tabDots.setVisibility(View.VISIBLE);
        if (event.isSuccess()) {
            // The response data is cached under "HOME" and then read back from the cache as the
            // working list.
            com.orhanobut.hawk.Hawk.put("HOME", event.getResponse().getData());
            banners = (ArrayList<Banner>) com.orhanobut.hawk.Hawk.get("HOME");
            // Reuses the adapter when one exists, handing it the new list and notifying it,
            // instead of resetting the pager.
            if (pagerAdapter == null) {
                pagerAdapter = new WhatsHotPagerAdapter(getChildFragmentManager(), context, banners);
                vp_whatshot_main.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setBanners(banners);
                pagerAdapter.notifyDataSetChanged();
            }
            updateBottomOfferBar();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        DebugLog.log("HideLoad", "hide [8]");
        hideLoading();
        // A status code from 1000 to 1999 inclusive counts as success; a null response or any
        // other code shows the failure toast.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            // Marks the offer at the current page as in the wallet, assuming the page has not
            // changed since the request.
            banners.get(vp_whatshot_main.getCurrentItem()).getOffer().setInWallet(true);
            com.orhanobut.hawk.Hawk.put("HOME", banners);
            banners = (ArrayList<Banner>) com.orhanobut.hawk.Hawk.get("HOME");
            updateBottomOfferBar();
            // Sets a flag in AppPreferences recording that the wallet changed.
            AppPreferences.setWalletUpdated(true);
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferRatingResponseEvent event) {
        DebugLog.log("HideLoad", "hide [7]");
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ForceUpdateResponseEvent event) {
        DebugLog.log("HideLoad", "hide [5]");
        hideLoading();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        DebugLog.log("HideLoad", "hide [9]");
        hideLoading();
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            CommonUtils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);

            // Uses a plain replace of "%s" with the balance string rather than String.format.
            tv_whatshot_point_desc.setText(context.getString(R.string.whatshot_point_desc_before).replace("%s", AppPreferences.getUserProfile().getPointBalanceByString()));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FailAutoLoginEvent event) {
        DebugLog.log("LOADING", "FailAutoLoginEvent");
        DebugLog.log("LOADING", "VISIBLE 3");
        // Reverses the hiding done by StartAutoLoginEvent once auto-login fails.
        tabDots.setVisibility(View.VISIBLE);
        vp_whatshot_main.setVisibility(View.VISIBLE);
        updateBottomOfferBar();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StartAutoLoginEvent event) {
        DebugLog.log("LOADING", "StartAutoLoginEvent");
        // Hides the bar, dots and pager 200 ms after auto-login starts; FailAutoLoginEvent or
        // HomeBannerResponseEvent shows them again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_whatshot_bottom_offer_bar.setVisibility(View.GONE);
                tabDots.setVisibility(View.GONE);
                vp_whatshot_main.setVisibility(View.GONE);
            }
        }, 200);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RefreshLayoutEvent event) {
        DebugLog.log("LOADING", "RefreshLayoutEvent");
        updateLoginViews();
        showLoading();
        // Unlike onResume this ignores the cache: it clears the list, installs an empty adapter
        // and always requests banners again after 1000 ms.
        banners = new ArrayList<>();
        pagerAdapter = new WhatsHotPagerAdapter(getChildFragmentManager(), context, banners);
        vp_whatshot_main.setAdapter(pagerAdapter);
        rl_whatshot_bottom_offer_bar.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OfferWalletManager.getInstance(getActivity()).requestHomeBanners();
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotBannerOnItemClickEvent event) {
        // Opens the detail screen for the banner at the pager's current item, also passing its
        // position and the container id.
        CardFragment fragment = new CardFragment();
        fragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, banners.get(vp_whatshot_main.getCurrentItem()).getOffer()), 4);
        fragment.banner = banners.get(vp_whatshot_main.getCurrentItem());
        fragment.bannerPosition = vp_whatshot_main.getCurrentItem();
        fragment.fromBanner = true;
        fragment.fromWhatsHot = true;
        fragment.containerId = getContainerId();
        addFragment(fragment, getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotMainRefreshEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotMenuItemOnClickEvent event) {
        // Items 1 to 4 act only when logged in; logged-out users get request-login flag 1 and the
        // login screen, and the extra menu closes afterwards either way, except when case 2
        // returns early.
        if (AppPreferences.isLoggedIn()) {
            switch (event.getItemClicked()) {
                case 1:
                    //Wallet
                    toggleOfferInWallet();
                    break;

                case 2:
                    //Share
                    if (banners == null || banners.size() <= 0) {
                        return;
                    }

                    // Unlike the share button, the category title is upper-cased before
                    // comparison, so a lower-case title also opens the sharing screen.
                    if (banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getOfferCategory().getTitle().toUpperCase().equals("TMP") || banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getOfferCategory().getTitle().toUpperCase().equals("PMP")) {
                        MyWalletSharingFragment fragment = new MyWalletSharingFragment();
                        // This branch passes the banner's offer id, as the share button does.
                        fragment.offerId = banners.get(vp_whatshot_main.getCurrentItem()).getOfferId();
                        addFragment(fragment, getContainerId());
                    } else {
                        String msg = getString(R.string.card_share_msg).replace("[BU]", ((BrandListItem) banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getBrand().get(0)).getName()).replace("[URL]", banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getHtmlPath());
                        String subject = getString(R.string.card_share_subject).replace("[BU]", ((BrandListItem) banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getBrand().get(0)).getName());
                        CommonUtils.shareText(context, msg, subject);
                    }
                    break;

                case 3:
                    //Request a Point
                    OfferPointRequestFragment offerPointRequestFragment = new OfferPointRequestFragment();
                    offerPointRequestFragment.containerId = getContainerId();
                    addFragment(offerPointRequestFragment, getContainerId());
                    break;

                case 4:
                    //Point Transfer
                    PointTransferMainFragment pointTransferFragment = new PointTransferMainFragment();
                    pointTransferFragment.containerId = getContainerId();
                    addFragment(pointTransferFragment, getContainerId());
                    break;
            }
        } else {
            AppPreferences.setRequestLoginFlag(1);
            Intent loginIntent = new Intent(context, MemberBaseActivity.class);
            loginIntent.putExtra("fragment", "Login");
            startActivity(loginIntent);
        }
        ((MainActivity) getActivity()).closeExtraMenu();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RequestLoginAfterExpiredEvent event) {
        DebugLog.log("TESTINGEXPIRED", "EXPIRED_2");
        // After 500 ms shows loading, requests banners again and clears the login-expired flag;
        // the banners arrive as a HomeBannerResponseEvent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                OfferWalletManager.getInstance(getActivity()).requestHomeBanners();
                AppPreferences.setLoginExpired(false);
            }
        }, 500);

    }

    public void toggleOfferInWallet() {
        // The menu path already checks login, but direct callers get the login screen here when
        // logged out.
        if ((AppPreferences.isLoggedIn())) {
            DebugLog.log("TEST", "T1:" + banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isInWallet());
            // Adds when the visible offer is not in the wallet and removes when it is; the add
            // result comes back as an AddtoWalletFromListEvent.
            if (!banners.get(vp_whatshot_main.getCurrentItem()).getOffer().isInWallet()) {
                showLoading();
                OfferWalletManager.getInstance(getContext()).addToWallet(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getId());
            } else {
                showLoading();
                OfferWalletManager.getInstance(getContext()).removeFromWallet(banners.get(vp_whatshot_main.getCurrentItem()).getOffer().getId());
            }
        } else {
            Intent intent = new Intent(context, MemberBaseActivity.class);
            intent.putExtra("fragment", "Login");
            context.startActivity(intent);
        }
    }

    public void updateLoginViews() {
        // The inbox icon shows only with the inbox enabled, and its badge is reset until the next
        // InboxListCountUpdateEvent sets a count.
        if (AppPreferences.inboxEnabled) {
            iwn_whatshot_mail.setVisibility(View.VISIBLE);
        } else {
            iwn_whatshot_mail.setVisibility(View.GONE);
        }
        iwn_whatshot_mail.setCount("");
        iwn_whatshot_mail.setCountBgColor(Color.TRANSPARENT);
        txtLoginEnjoy.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        txtLoginEnjoy.setText(getString(R.string.whatshot_point_login));

        // Logged-in users see their point balance and today's date; logged-out users see the login
        // prompt header.
        if (AppPreferences.isLoggedIn()) {
            ll_whatshot_top_with_login.setVisibility(View.VISIBLE);
            rl_whatshot_top_without_login.setVisibility(View.GONE);
            tv_whatshot_point_desc.setText(context.getString(R.string.whatshot_point_desc_before).replace("%s", AppPreferences.getUserProfile().getPointBalanceByString()));
            // Locale.ENGLISH keeps the "as of" date in English whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.general_date_format), Locale.ENGLISH);
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            tv_whatshot_point_date.setText(context.getString(R.string.my_account_main_page_as_of_date_before).replace("%s", currentDateandTime));
            refreshHeader();
        } else {
            // The header refresh runs 6000 ms later through uiHandler; nothing removes this post
            // if the fragment goes away first.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHeader();
                }
            }, 6000);
            ll_whatshot_top_with_login.setVisibility(View.GONE);
            rl_whatshot_top_without_login.setVisibility(View.VISIBLE);
        }
    }

}
