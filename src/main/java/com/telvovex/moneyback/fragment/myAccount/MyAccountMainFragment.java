/*
 * Builds the My Account tab: a header with profile picture, name, point balance with its dollar
 * value and points due to expire, a linked-card list, a sub-club list, a VIP upgrade panel, a
 * quick-link grid and a dismissable slip banner. Cached state from Hawk and AppState feeds
 * bindUserProfile, bindCardList and bindClubList, while applyVipTheme starts the VIP-info and
 * quick-link requests whose callbacks fill the panel through bindVipInfo and bindQuickLinks.
 * onCreateView binds the views and sets appContext before the first list binds. onResume registers
 * the inbox receiver that onPause removes, rebinds the profile and reapplies the VIP theme only
 * when the host tab index is 1. EventBus subscribers route quick-link keys, slip-banner taps and
 * cross-tab events to shared navigation helpers, and the quickLinkTriggered and
 * quickLinkNavigating flags tell those helpers whether a request came through
 * WhatsHotGoToMyMoneyBackQuickLickEvent.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.WelveNia.WelveNiaActivity;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;
import com.telvovex.moneyback.activity.LinkCards.LinkCardActivity;
import com.telvovex.moneyback.activity.MyAccount.PointExpiryActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedIntroFragment;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.adapter.MyAccountRowRecyclerViewAdapter;
import com.telvovex.moneyback.adapter.QuickLickRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.ckc.CKC_AboutFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductReserveFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferMainFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Intro_Page_Fragment;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Loading_Page_Fragment;
import com.telvovex.moneyback.fragment.whatshot.OfferPointRequestFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.MyAccountRowRecyclerViewAdapterData;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;
import com.telvovex.moneyback.rest.event.MB_PedometerIsGoToTnCResponseEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.SlipBannerResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;
import com.telvovex.moneyback.rest.model.response.VipInfoResponse;
import com.telvovex.moneyback.updateEvent.AdGoToMyProfileQuickLickEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoViewAllOnClickEvent;
import com.telvovex.moneyback.updateEvent.EnableWelveNiaEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.MyAccountGoToAboutUsUpdateEvent;
import com.telvovex.moneyback.updateEvent.MyMBGoToSettingUpdateEvent;
import com.telvovex.moneyback.updateEvent.Page2SelectedEvent;
import com.telvovex.moneyback.updateEvent.QuickLickRecyclerViewAdapterOnItemClick;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToLocatorUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToMyMoneyBackQuickLickEvent;

import com.orhanobut.hawk.Hawk;
import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.dialog.AlertView;
import app.cynetra.StickerLauncher;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.banner.BannerClickHandler;
import app.banner.UserProfileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits showFragment, getContainerId, getHostTabIndex, showLoading, showMainBottomBar,
 * refreshActivity, dialogHelper and the general dialogs from AccountTabContainerFragment. Every
 * view field below is injected by ButterKnife.bind in onCreateView, so none of them may be touched
 * before that call.
 */
public class MyAccountMainFragment extends AccountTabContainerFragment {
    /**
     * Holds the runtime class name. The only place it is used is as the log tag in the
     * EnableWelveNiaEvent handler.
     */
    public final String logTag = getClass().getName();

    @BindView(R.id.im_vip_info)
    public ImageView im_vip_info;

    @BindView(R.id.im_vip_info_icon)
    public ImageView im_vip_info_icon;


    @BindView(R.id.iv_bg)
    public ImageView iv_bg;

    @BindView(R.id.iv_edit)
    public ImageView iv_edit;

    @BindView(R.id.iv_vip_logo)
    public ImageView iv_vip_logo;

    @BindView(R.id.iv_profile_image)
    public ImageView iv_profile_image;



    @BindView(R.id.iv_slip_left_img)
    public ImageView iv_slip_left_img;

    @BindView(R.id.iv_slip_right_img)
    public ImageView iv_slip_right_img;


    @BindView(R.id.ll_club_area)
    public LinearLayout ll_club_area;

    @BindView(R.id.ll_card_area)
    public LinearLayout ll_card_area;

    @BindView(R.id.ll_vip_topbar)
    public LinearLayout ll_vip_topbar;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.rl_profile)
    public RelativeLayout rl_profile;

    /**
     * The VIP panel container. applyVipTheme shows it first and then hides it again when the
     * ALLOW_UPGRADE_VIP config value is not "true" or the user is not logged in.
     */
    @BindView(R.id.rl_VipMain)
    public RelativeLayout rl_VipMain;

    /**
     * Visibility is driven only by the SlipBannerResponseEvent handler and by the close button
     * handler iv_slip_right_img.
     */
    @BindView(R.id.rl_slip_area)
    public RelativeLayout rl_slip_area;


    @BindView(R.id.rv_sub_club)
    public RecyclerView rv_sub_club;

    @BindView(R.id.rv_linked_card)
    public RecyclerView rv_linked_card;

    @BindView(R.id.rv_quicklink)
    public RecyclerView rv_quicklink;

    @BindView(R.id.rl_vip_info_icon)
    public RelativeLayout rl_vip_info_icon;

    /**
     * After bindVipInfo, exactly one of llVip and llVip_card is visible. llVip is the progress
     * card shown while the current amount is below the required amount, and llVip_card takes its
     * place once the requirement is met.
     */
    @BindView(R.id.llVip)
    public CardView llVip;

    @BindView(R.id.llVip_card)
    public CardView llVip_card;



    /**
     * Shown only when the expiry balance list has more than one entry. That is the same test
     * onViewClicked uses before opening the expiry detail screen, so the arrow appears only when
     * tapping the point area does something.
     */
    @BindView(R.id.ivArrow)
    public ImageView ivArrow;




    @BindView(R.id.rlPoint)
    public RelativeLayout rlPoint;

    @BindView(R.id.tv_benefit)
    public TextView tv_benefit;

    @BindView(R.id.tv_congratulations)
    public TextView tv_congratulations;

    @BindView(R.id.tv_expiresoon_date)
    public TextView tv_expiresoon_date;

    @BindView(R.id.tv_expiresoon_point)
    public TextView tv_expiresoon_point;

    @BindView(R.id.tv_expiresoon_point_label)
    public TextView tv_expiresoon_point_label;

    @BindView(R.id.tv_linkcard_label)
    public TextView tv_linkcard_label;

    /**
     * Shows the point balance as a whole-dollar amount in brackets, computed in bindUserProfile.
     */
    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_point)
    public TextView tv_point;

    @BindView(R.id.tv_point_label)
    public TextView tv_point_label;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_slip_text)
    public TextView tv_slip_text;

    @BindView(R.id.tv_subclub_label)
    public TextView tv_subclub_label;

    @BindView(R.id.tv_basic)
    public TextView tv_basic;

    @BindView(R.id.tvVipMax)
    public TextView tvVipMax;
    @BindView(R.id.tvVipValue)
    public TextView tvVipValue;
    @BindView(R.id.tvVipprice)
    public TextView tvVipprice;
    @BindView(R.id.tvVipptg)
    public TextView tvVipptg;
    @BindView(R.id.tvVipptg_text)
    public TextView tvVipptg_text;
    @BindView(R.id.tvVIP_expire_date)
    public TextView tvVIP_expire_date;
    @BindView(R.id.tvVIP)
    public TextView tvVIP;

    @BindView(R.id.tvVIP_updated)
    public TextView tvVIP_updated;
    /**
     * bindVipInfo sets its maximum to the required VIP amount and its secondary progress to the
     * current amount. applyVipTheme resets the secondary progress to 0 while no VIP info is
     * cached.
     */
    @BindView(R.id.pbVip)
    public RoundCornerProgressBar pbVip;

    @BindView(R.id.v_vip)
    public View v_vip;

    @BindView(R.id.v_vip_succes)
    public View v_vip_succes;

    @BindView(R.id.v_vip_succes2)
    public View v_vip_succes2;

    /**
     * Both adapters are rebuilt on every bindClubList or bindCardList call rather than updated in
     * place.
     */
    public MyAccountRowRecyclerViewAdapter clubAdapter;
    public MyAccountRowRecyclerViewAdapter cardAdapter;

    public View rootView;
    /**
     * Backing lists that are reused across binds. Each bind method clears its list first, so
     * calling it repeatedly never adds duplicate rows.
     */
    public ArrayList<MyAccountRowRecyclerViewAdapterData> clubItems =
            new ArrayList<>();
    public ArrayList<MyAccountRowRecyclerViewAdapterData> cardItems =
            new ArrayList<>();
    public QuickLickRecyclerViewAdapter quickLinkAdapter;
    /**
     * Read only by ensureQuickLinkAdapter. bindQuickLinks builds a separate local list with the
     * same name and passes that one to its new adapter.
     */
    public ArrayList<QuickLinkItem> quickLinkItems;
    /**
     * Assigned in onCreateView. bindCardList, bindClubList, openWelveNia, openEcoupon and the
     * quick-link handlers all dereference it, so they rely on onCreateView having run.
     */
    public Context appContext;
    /**
     * Reloaded from the Hawk key "ENTIRE_USER_PROFILE" on every bindUserProfile call, so it is
     * null whenever nothing has been stored under that key.
     */
    public EntireUserProfile userProfile;

    /**
     * Posts a page-select event for position 4 and then the about-us event on the application bus.
     * POSTING subscribers on the same thread get them in that order, so the page switch is handled
     * before the destination event.
     */
    public void goToAboutUs() {
        BaseAdapterEvent baseAdapterEvent =
                new MainActivityViewPagerAdapterSetSelectedPageEvent();
        baseAdapterEvent.setPosition(4);

        MyAccountGoToAboutUsUpdateEvent myAccountGoToAboutUsUpdateEvent =
                new MyAccountGoToAboutUsUpdateEvent();

        MyApplication.getInstance().eventBus.post(baseAdapterEvent);
        MyApplication.getInstance().eventBus.post(myAccountGoToAboutUsUpdateEvent);
    }

    /**
     * Starts ContactUsActivity directly. Passing 0, 0 to overridePendingTransition turns off the
     * activity open animation.
     */
    public void goToContactUs() {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Works like goToAboutUs: it selects page position 4 first and then posts the settings event
     * for that page to act on.
     */
    public void goToSettings() {
        BaseAdapterEvent baseAdapterEvent =
                new MainActivityViewPagerAdapterSetSelectedPageEvent();
        baseAdapterEvent.setPosition(4);

        MyMBGoToSettingUpdateEvent myMBGoToSettingUpdateEvent =
                new MyMBGoToSettingUpdateEvent();

        MyApplication.getInstance().eventBus.post(baseAdapterEvent);
        MyApplication.getInstance().eventBus.post(myMBGoToSettingUpdateEvent);
    }

    /**
     * Logs a ClickMyAccountFeaturesEvent with content type "point-transaction-history" and then
     * shows the history fragment in this tab's container.
     */
    public final void openTransactionHistory() {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "point-transaction-history");
        AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent",  bundle);

        showFragment(new TransactionHistoryMainFragment(), getContainerId());
    }

    /**
     * Creates the adapter only when none exists yet, so repeated calls from bindUserProfile keep
     * the same instance. bindQuickLinks always replaces it, whatever this method did.
     */
    public void ensureQuickLinkAdapter() {
        if (quickLinkAdapter == null) {
            quickLinkAdapter = new QuickLickRecyclerViewAdapter(getActivity(), quickLinkItems);
            quickLinkAdapter.whatsHot = false;
        }
    }

    /**
     * When the user is not logged in, ensureLoggedIn opens the login screen and nothing is
     * fetched. Otherwise the T&C-status request starts, and the MB_PedometerIsGoToTnCResponseEvent
     * handler later decides which pedometer page to show.
     */
    public void checkLoginThenOpen() {
        if (ensureLoggedIn()) {
            ApiClient.getInstance(getContext()).fetchIsGoToTnc();
        }
    }

    /**
     * Turns text in the pattern "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy". The time part is dropped
     * and the day and month move to the front. Any parse failure, including a null input, is
     * caught and returns an empty string, so the format calls that use it print an empty slot
     * instead of failing.
     */
    public String formatExpiryDate(String raw) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = inputFormat.parse(raw);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cuts a numeric string down to its whole part by casting to int. For example "1234.7" becomes
     * "1234" and "200.0" becomes "200". Text that is not a number, or null, is returned as it came
     * in.
     */
    public String formatIntegerAmount(String raw) {
        try {
            double d = Double.valueOf(raw);
            int i = (int) d;
            return i + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return raw;
    }

    /**
     * Logs the "digital-receipt" feature click and then starts WelveNiaActivity through
     * appContext.
     */
    public final void openWelveNia() {
        AnalyticsEvents.logClickMyAccountFeatures(getActivity(), "digital-receipt");
        appContext.startActivity(new Intent(appContext, WelveNiaActivity.class));
    }

    /**
     * Logs the "ecoupon" feature click and then starts EcouponLandingActivity through appContext.
     */
    public final void openEcoupon() {
        AnalyticsEvents.logClickMyAccountFeatures(getActivity(), "ecoupon");
        appContext.startActivity(new Intent(appContext, EcouponLandingActivity.class));
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException. The same
     * applies to navigateDranoTo.
     */
    public void navigateDrateTec() {
        ((BaseActivity) getActivity()).openDrateTec();
    }

    public void navigateDranoTo() {
        ((BaseActivity) getActivity()).openDranoTo();
    }

    /**
     * An empty title falls back to the VIP terms-and-conditions string, so both T&C links in
     * onVip_info_Clicked pass "". The title must not be null, because equals is called on it.
     * Unlike most navigation here, the page is shown in this fragment's own id rather than in
     * getContainerId().
     */
    public final void openWebView(String url, String title) {
        WebViewFragment webViewFragment = new WebViewFragment();

        if (!title.equals(""))
            webViewFragment.title = title;
        else
            webViewFragment.title = getString(R.string.vip_terms_and_conditions);

        webViewFragment.url = url;

        showFragment(webViewFragment, getId());
    }


    /**
     * Any broadcast with the "inboxDranoto" action, received while the fragment is resumed, opens
     * the e-voucher page.
     */
    public BroadcastReceiver inboxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            navigateDranoTo();
        }
    };

    /**
     * Asks MainActivity to hide its loading indicator once nothing else is pending. It does
     * nothing when the host is a different activity. Both VIP-info callbacks call it to close the
     * showLoading started in applyVipTheme.
     */
    public final void refreshParent() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoadingIfIdle();
        }
    }

    /**
     * The profile comes from the Hawk cache, but points and expiry come from AppState.
     * The two can therefore reflect different fetches.
     */
    public void bindUserProfile() {
        userProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if (userProfile != null) {
            // The gender is compared with the localized "female" string. Any other value, or a
            // missing one, loads the male outline as the placeholder.
            final String gender = getString(R.string.account_profile_page_child_gender_female);

            if (userProfile.getUserProfile() != null && !TextUtils.isEmpty(userProfile.getUserProfile().getGender())
                    && userProfile.getUserProfile().getGender().equals(gender)) {
                Utils.loadImage(userProfile.getUserProfileImage(), iv_profile_image, R.drawable.female_outline);
            } else {
                Utils.loadImage(userProfile.getUserProfileImage(), iv_profile_image, R.drawable.male_outline);
            }
        } else {
            // With no cached profile the male outline is loaded directly, so the header never
            // stays empty.
            Glide.with(getActivity()).load(R.drawable.male_outline).into(iv_profile_image);
        }

        if (userProfile != null && userProfile.getUserProfile() != null)
            tv_name.setText(userProfile.getUserProfile().getFirstName());

        // 50 points are worth one dollar
        int actual = AppState.getMoneyBackBalance().getPointBalance() / 50;

        // Division truncates toward zero, so only balances of -50 or lower give a negative
        // quotient. For example -120 / 50 = -2 is clamped to 0 here, while 125 / 50 = 2 shows as
        // "($2)".
        if (actual < 0)
            actual = 0;

        tv_point.setText(AppState.getMoneyBackBalance().getPointBalanceByString());
        tv_money.setText("($" + actual + ")");

        // The expiry row and the club list are refreshed only for a positive balance. A zero or
        // negative balance hides the row and leaves the club list as it was last bound.
        if (AppState.getMoneyBackBalance().getPointBalance() > 0) {
            tv_expiresoon_date.setVisibility(View.VISIBLE);
            tv_expiresoon_point.setVisibility(View.VISIBLE);
            tv_expiresoon_point_label.setVisibility(View.VISIBLE);

            // A zero-or-dash expiring amount is normalised to "0" so the label never shows a dash.
            if (Utils.isZeroOrDash(AppState.getMoneyBackBalance().getPointWillExpireByString()))
                tv_expiresoon_point.setText("0");
            else
                tv_expiresoon_point.setText(
                        AppState.getMoneyBackBalance().getPointWillExpireByString());

            tv_expiresoon_point_label.setText(getString(R.string.points));

            tv_expiresoon_date.setText(String.format(getString(R.string.myaccount_expire_format),
                    AppState.getMoneyBackBalance().getExpirationDateByFormat()));


            // These checks read the profile through UserProfileUtils, not through userProfile or
            // AppState. The expiry row is hidden when the expiry list, the expiration date or the
            // original expiration date is missing, even though its text was set just above.
            if (UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getExpireBalanceList() == null || UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getExpirationDate() == null ||
                    UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getOrginalExpirationDate() == null) {
                tv_expiresoon_date.setVisibility(View.INVISIBLE);
                tv_expiresoon_point.setVisibility(View.INVISIBLE);
                tv_expiresoon_point_label.setVisibility(View.INVISIBLE);
                ivArrow.setVisibility(View.INVISIBLE);
            }else {
                try {
                    // The arrow appears only for more than one expiry entry, matching the tap rule
                    // in onViewClicked. Any exception while reading the list leaves the arrow in
                    // its current state.
                    if (UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getExpireBalanceList().size() > 1)
                        ivArrow.setVisibility(View.VISIBLE);
                    else
                        ivArrow.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            tv_subclub_label.setText(getString(R.string.sub_club));
            tv_linkcard_label.setText(getString(R.string.linked_card));


            ensureQuickLinkAdapter();
            bindClubList();
        }  else {
            tv_expiresoon_date.setVisibility(View.INVISIBLE);
            tv_expiresoon_point.setVisibility(View.INVISIBLE);
            tv_expiresoon_point_label.setVisibility(View.INVISIBLE);
            ivArrow.setVisibility(View.INVISIBLE);
        }

        // The card list is rebound whatever the balance, unlike the club list above.
        bindCardList();
    }



    /**
     * Reads the AppState.isLoggedIn field. When it is false, the simplified login screen is
     * started and false is returned, so callers skip their request.
     */
    public boolean ensureLoggedIn() {
        if (!AppState.isLoggedIn) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * An ended game always opens the loading page, whatever the T&C flag says. The intro page
     * opens only when T&C is needed and the game has not ended, and every other case falls back to
     * the loading page. Errors while casting or replacing, such as a host that is not a
     * BaseActivity, are caught and only printed.
     */
    public final void openPedometerPage(boolean isGoToTAndC, boolean isEndedGame) {
        try {
            BaseFragment pageContainerFragment;

            if (isEndedGame) {
                pageContainerFragment = new MB_Pedometer_Loading_Page_Fragment();
            } else if (isGoToTAndC) {
                pageContainerFragment = new MB_Pedometer_Intro_Page_Fragment();
            } else {
                pageContainerFragment = new MB_Pedometer_Loading_Page_Fragment();
            }

            ((BaseActivity) getActivity()).replaceFragmentWithBackStack(pageContainerFragment, getContainerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the card area and clears the rows first. The area is shown again only when the profile
     * list, the UserProfileUtils profile and a non-empty card list are all present, so any missing
     * piece leaves it hidden.
     */
    public void bindCardList() {
        ll_card_area.setVisibility(View.GONE);
        cardItems.clear();

        MyAccountExtraObject entireUserProfileList = AppState.getEntireUserProfileList();

        if (entireUserProfileList != null && UserProfileUtils.getEntireUserProfile() != null &&
                entireUserProfileList.getCardListItems() != null &&
                entireUserProfileList.getCardListItems().size() != 0) {
            for (int i = 0; i < entireUserProfileList.getCardListItems().size(); i++) {
                MyAccountRowRecyclerViewAdapterData myAccountRowRecyclerViewAdapterData =
                        new MyAccountRowRecyclerViewAdapterData();

                String cardType;

                // "telvovex", "watsons" and "fortress" match exactly after lowercasing, with or
                // without a " 2.0" suffix. The two China families are matched case-insensitively
                // on their own pair of codes. Any other card type gets an empty label but still
                // gets a row.
                if (entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("telvovex") ||
                        entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("telvovex 2.0"))
                    cardType = appContext.getString(R.string.account_profile_page_telvovex);
                else if (entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("watsons") ||
                        entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("watsons 2.0"))
                    cardType = appContext.getString(R.string.account_profile_page_watsons);
                else if (entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("fortress") ||
                        entireUserProfileList.getCardListItems().get(i).getCardType().toLowerCase().equals("fortress 2.0"))
                    cardType = appContext.getString(R.string.account_profile_page_fortress);
                else if (entireUserProfileList.getCardListItems().get(i).getCardType().equalsIgnoreCase("PNSChina") ||
                        entireUserProfileList.getCardListItems().get(i).getCardType().equalsIgnoreCase("telvovexChina"))
                    cardType = appContext.getString(R.string.account_profile_page_pnschina);
                else if (entireUserProfileList.getCardListItems().get(i).getCardType().equalsIgnoreCase("WatsonsChina") ||
                        entireUserProfileList.getCardListItems().get(i).getCardType().equalsIgnoreCase("WTCChina"))
                    cardType = appContext.getString(R.string.account_profile_page_watsonschina);
                else
                    cardType = "";

                // Concatenating with "" turns the visible card number into text, so the row shows
                // whatever string form the number has.
                myAccountRowRecyclerViewAdapterData.setData(cardType,
                        entireUserProfileList.getCardListItems().get(i).getVisibleCardNumber() + "");
                cardItems.add(myAccountRowRecyclerViewAdapterData);
            }

            // A new adapter and layout manager are attached on each bind. Nested scrolling is
            // turned off so the list scrolls with the surrounding NestedScrollView instead of on
            // its own.
            cardAdapter = new MyAccountRowRecyclerViewAdapter(appContext, cardItems);
            cardAdapter.notifyDataSetChanged();
            LinearLayoutManager mLayout =
                    new LinearLayoutManager(getActivity());
            rv_linked_card.setLayoutManager(mLayout);
            rv_linked_card.setNestedScrollingEnabled(false);
            rv_linked_card.setAdapter(cardAdapter);

            ll_card_area.setVisibility(View.VISIBLE);
        } else {
            ll_card_area.setVisibility(View.GONE);
        }
    }

    /**
     * Builds at most one row, "i-club joined", when either i-club subscription flag is set. The
     * area starts hidden and stays hidden when the profile list is null or neither flag is set.
     */
    public void bindClubList() {
        MyAccountExtraObject entireUserProfileList = AppState.getEntireUserProfileList();
        ll_club_area.setVisibility(View.GONE);

        clubItems.clear();

        if (entireUserProfileList != null) {
            if (entireUserProfileList.isIclubSubcribeVIP() ||
                    entireUserProfileList.isIclubSubcribe()) {
                // This repeats the outer condition, so inside the outer branch the row is always
                // added.
                if (entireUserProfileList.isIclubSubcribe() ||
                        entireUserProfileList.isIclubSubcribeVIP()) {
                    MyAccountRowRecyclerViewAdapterData myAccountRowRecyclerViewAdapterData =
                            new MyAccountRowRecyclerViewAdapterData();

                    myAccountRowRecyclerViewAdapterData.setData(
                            getString(R.string.account_profile_page_sub_clubs_i_club),
                            getString(R.string.account_profile_page_sub_clubs_joined)
                    );
                    clubItems.add(myAccountRowRecyclerViewAdapterData);
                }

                clubAdapter = new MyAccountRowRecyclerViewAdapter(appContext, clubItems);
                clubAdapter.notifyDataSetChanged();
                LinearLayoutManager mLayout =
                       new LinearLayoutManager(getActivity());
                rv_sub_club.setLayoutManager(mLayout);
                rv_sub_club.setNestedScrollingEnabled(false);
                rv_sub_club.setAdapter(clubAdapter);

                ll_club_area.setVisibility(View.VISIBLE);
            } else {
                ll_club_area.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Chooses between the progress card and the reached card by comparing the current and required
     * amounts. Returns early, leaving the panel as it is, when the data or either amount is null.
     */
    public void bindVipInfo(VipInfoResponse vipInfoResponse) {

        VipInfoResponse.DataBean vipInfo = vipInfoResponse.getData();
        if(vipInfo == null || vipInfo.getVipCurrentAmount() ==null ||  vipInfo.getVipRequireAmount() == null) return;

        // Both amounts are compared as floats, so decimal strings such as "1000.0" are accepted,
        // as in the float handling below.
        if(Float.parseFloat(vipInfo.getVipCurrentAmount()) >= Float.parseFloat(vipInfo.getVipRequireAmount())) {
            llVip.setVisibility(View.GONE);
            llVip_card.setVisibility(View.VISIBLE);
            // Reached state: the expiry and upgrade dates go through formatExpiryDate, so a
            // missing or badly formatted date shows as an empty slot in the label.
            tvVIP_expire_date.setText(String.format(getString(R.string.label_upgrade_vip_expired), formatExpiryDate(vipInfo.getVipExpireDate())));
            tvVIP_updated.setText(String.format(getString(R.string.label_upgrade_vip_updated), formatExpiryDate(vipInfo.getVipUpgradeDate())));

        } else {
            llVip.setVisibility(View.VISIBLE);
            llVip_card.setVisibility(View.GONE);
            tvVipMax.setText(String.format(getString(R.string.label_upgrade_vip_pts),  formatIntegerAmount(vipInfo.getVipRequireAmount())));

            // Points still needed. For example, a required "1000" with a current "800" gives
            // 200.0f, and String.valueOf gives "200.0", which formatIntegerAmount shortens to
            // "200".
            float diff =  Float.valueOf(vipInfo.getVipRequireAmount()) - Float.valueOf(vipInfo.getVipCurrentAmount());

            tvVIP_expire_date.setText(String.format(getString(R.string.label_upgrade_vip_expired), formatExpiryDate(vipInfo.getVipExpireDate())));
            tvVipptg.setText(formatIntegerAmount(String.valueOf(diff)) + " ");
            tvVipValue.setText(formatIntegerAmount(vipInfo.getVipCurrentAmount()));

            // The bar's maximum is the requirement and its secondary progress is the current
            // amount. With 800 of 1000 the bar is 80% filled.
            pbVip.setMax(Float.valueOf(vipInfo.getVipRequireAmount()));
            pbVip.setSecondaryProgress(Float.valueOf(vipInfo.getVipCurrentAmount()));

            // The arrow tint needs a context, so it is skipped once the fragment has detached.
            if(getActivity() != null)
            ivArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.vip_code_text), PorterDuff.Mode.MULTIPLY);
        }

        // For a user who is already VIP, the "extended" text replaces the upgrade-date text set in
        // the reached branch.
        if(AppState.isVip) {
            tvVIP_updated.setText(getString(R.string.label_upgrade_vip_extended));
        }
        // The basic expiry date is read from AppState.vipInfo rather than from the parameter. Both
        // callers pass AppState.vipInfo, so the two refer to the same response.
        tv_basic.setText(String.format(getString(R.string.label_membership_expiry_date), formatExpiryDate(AppState.vipInfo.getData().getVipSiebelExpireDate())));
    }

    /**
     * A null or empty list hides the grid and returns before any adapter is created.
     */
    public void bindQuickLinks(ArrayList<QuickLinkAtMyAccountResponse.Data> items){

        if(items == null || items.size() ==0) {
            rv_quicklink.setVisibility(View.GONE);
            return;
        }

        quickLinkAdapter = new QuickLickRecyclerViewAdapter(appContext, new ArrayList<>());
        GridLayoutManager mLayout =
                new GridLayoutManager(getActivity(), 4);

        // Exactly six items use three columns, giving two full rows of three. Every other count
        // uses four columns, so five items lay out as a row of 4 and a row of 1.
        if(items.size() == 6) {
            mLayout = new GridLayoutManager(getActivity(), 3);
        } else if(items.size() > 6) {
            mLayout = new GridLayoutManager(getActivity(), 4);
        } else {
            mLayout = new GridLayoutManager(getActivity(), 4);
        }

        rv_quicklink.setLayoutManager(mLayout);
        rv_quicklink.setHasFixedSize(true);
        rv_quicklink.setAdapter(quickLinkAdapter);

        // Each server entry becomes a QuickLinkItem carrying only its key and title. The adapter
        // gets both this list and the raw entries through setMyAccountItems.
        ArrayList<QuickLinkItem> quickLinkItems = new ArrayList<>();

        for(int i=0; i < items.size(); i++){
            QuickLinkItem quickLinkItem = new QuickLinkItem();
            quickLinkItem.setKey(items.get(i).getKey());
            quickLinkItem.setName(items.get(i).getTitle());
            quickLinkItems.add(quickLinkItem);
        }

        quickLinkAdapter.whatsHot = false;
        quickLinkAdapter.setMyAccountItems(items);
        quickLinkAdapter.setItems(quickLinkItems);
        quickLinkAdapter.notifyDataSetChanged();

    }


    /**
     * Applies VIP or standard colours and images based on AppState.isVip, then fills the VIP
     * panel, fetches fresh VIP info and quick links, and scrolls back to the top. It runs from
     * onResume on tab index 1, from Page2SelectedEvent and from OnVIPChangeEvent, so each of those
     * starts both network requests again.
     */
    public void applyVipTheme(){

        if(AppState.isVip) {
            iv_bg.setImageDrawable(getResources().getDrawable(R.drawable.bg_account_vip));
            iv_edit.setImageDrawable(getResources().getDrawable(R.drawable.account_edit_vip));
            iv_slip_left_img.setImageDrawable(getResources().getDrawable(R.drawable.invite_gold));
            tv_slip_text.setTextColor(getResources().getColor(R.color.vip_title));
            iv_slip_right_img.setImageDrawable(getResources().getDrawable(R.drawable.close_gold));
            tv_subclub_label.setTextColor(getResources().getColor(R.color.vip_title));
            tv_linkcard_label.setTextColor(getResources().getColor(R.color.vip_title));
            tv_expiresoon_point.setTextColor(getResources().getColor(R.color.myaccount_expire_text_vip));
            tv_expiresoon_point_label.setTextColor(getResources().getColor(R.color.myaccount_expire_text_vip));
            tv_expiresoon_date.setTextColor(getResources().getColor(R.color.myaccount_expire_text_vip));

            tv_price.setTextColor(getResources().getColor(R.color.vip_title));
            tvVipptg.setTextColor(getResources().getColor(R.color.vip_title));
            tvVipptg_text.setTextColor(getResources().getColor(R.color.vip_title));
            tvVipptg_text.setText(getContext().getString(R.string.label_upgrade_vip_point_to_go));

            pbVip.setSecondaryProgressColors(getResources().getIntArray(R.array.arr_vip_progress));

            ll_vip_topbar.setVisibility(View.VISIBLE);
            v_vip.setVisibility(View.VISIBLE);
            v_vip_succes.setVisibility(View.VISIBLE);
            v_vip_succes2.setVisibility(View.VISIBLE);
        } else {
            iv_bg.setImageDrawable(getResources().getDrawable(R.drawable.bg_account));
            iv_edit.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile_edit));
            iv_slip_left_img.setImageDrawable(getResources().getDrawable(R.drawable.invite));
            tv_slip_text.setTextColor(getResources().getColor(R.color.colorPrimary));
            iv_slip_right_img.setImageDrawable(getResources().getDrawable(R.drawable.close_green));
            tv_subclub_label.setTextColor(getResources().getColor(R.color.brownishGrey));
            tv_linkcard_label.setTextColor(getResources().getColor(R.color.brownishGrey));
            tv_expiresoon_point.setTextColor(getResources().getColor(R.color.dusk_blue));
            tv_expiresoon_point_label.setTextColor(getResources().getColor(R.color.dusk_blue));
            tv_expiresoon_date.setTextColor(getResources().getColor(R.color.dusk_blue));


            tv_price.setTextColor(getResources().getColor(R.color.color_primary));
            tvVipptg.setTextColor(getResources().getColor(R.color.color_primary));
            tvVipptg_text.setTextColor(getResources().getColor(R.color.color_primary));
            tvVipptg_text.setText(getContext().getString(R.string.label_upgrade_point_to_go));


            pbVip.setSecondaryProgressColors(getResources().getIntArray(R.array.arr_progress));

            ll_vip_topbar.setVisibility(View.GONE);
            v_vip.setVisibility(View.GONE);
            v_vip_succes.setVisibility(View.GONE);
            v_vip_succes2.setVisibility(View.GONE);
        }

        tv_congratulations.setText(getContext().getString(R.string.label_upgrade_congratulations));
        tv_point_label.setText(getContext().getString(R.string.label_ac_total_point));


        tv_benefit.setText(getContext().getString(R.string.label_member_benefit));

        // These white tints and the white text colour run after both branches, so they override
        // the slip-banner colours set in either theme.
        iv_slip_left_img.setColorFilter(ContextCompat.getColor(appContext, R.color.white));
        iv_slip_right_img.setColorFilter(ContextCompat.getColor(appContext, R.color.white));
        tv_slip_text.setTextColor(ContextCompat.getColor(appContext, R.color.white));

        // The VIP logo and the basic membership expiry line are shown only to VIP users.
        iv_vip_logo.setVisibility(AppState.isVip?View.VISIBLE:View.GONE);
        tv_basic.setVisibility(AppState.isVip?View.VISIBLE:View.GONE);



        AppConfig appConfig = new AppConfig();

        rl_VipMain.setVisibility(View.VISIBLE);

        tvVIP.setText(getContext().getString(AppState.isVip? R.string.label_upgrade_vip_extend:R.string.label_upgrade_vip));

        // The VIP panel stays only when this config value is exactly "true" and the user is logged
        // in. Otherwise both VIP containers are hidden and no VIP request is sent.
        if (appConfig.getConfigValue("ALLOW_UPGRADE_VIP").equals("true")) {

            if (UserProfileUtils.isLoggedIn()) {
                // Show the cached VIP info, or placeholders until the request returns.
                if(AppState.vipInfo != null){

                    bindVipInfo(AppState.vipInfo);
                }else
                {
                    rl_VipMain.setVisibility(View.VISIBLE);
                    tvVipptg.setText("-");
                    tvVIP_expire_date.setText(String.format(getString(R.string.label_upgrade_vip_expired), "-"));
                    // The placeholder maximum comes from the UPGRADE_VIP_AMOUNT config value,
                    // shortened to whole points by formatIntegerAmount.
                    tvVipMax.setText(String.format(getString(R.string.label_upgrade_vip_pts), formatIntegerAmount(appConfig.getConfigValue("UPGRADE_VIP_AMOUNT"))));
                    pbVip.setSecondaryProgress(0);
                    tvVipValue.setText("-");
                }

                // Set while the VIP request is in flight. The onResponse path sets it back to
                // false.
                AppState.isLoginRequired = true;

                // Paired with refreshParent in both callbacks, which asks MainActivity to hide the
                // indicator again.
                showLoading();
                ApiClient.getInstance(getContext()).getMainApi().getVipInfo(AppState.getAppCode()).enqueue(new Callback<VipInfoResponse>() {
                    @Override
                    public void onResponse(Call<VipInfoResponse> call, Response<VipInfoResponse> response) {
                        if (response != null && response.isSuccessful()) {
                            // The response is cached in AppState before binding. That cache is
                            // what the info dialogs, the member-benefit link and the next
                            // applyVipTheme read.
                            AppState.vipInfo = response.body();
                            // The response can arrive after the fragment has detached. The null
                            // check and the caught IllegalStateException skip the view updates in
                            // that case, and the cached value is kept.
                            if (getActivity() != null) {
                                try {
                                    bindVipInfo(AppState.vipInfo);

                                    tv_congratulations.invalidate();

                                    rl_vip_info_icon.setVisibility(View.VISIBLE);
                                } catch (IllegalStateException e) {
                                    // ignored when the fragment is no longer attached
                                }
                            }
                        }
                        else {
                            // An unsuccessful HTTP response shows its status message in the
                            // general dialog, and AppState.vipInfo keeps its previous value.
                            dialogHelper.showGeneralResponseDialog(response.message());
                        }

                        AppState.isLoginRequired = false;

                        refreshParent();
                    }

                    @Override
                    public void onFailure(Call<VipInfoResponse> call, Throwable t) {
                        dialogHelper.showGeneralResponseDialog(call.toString());

                        refreshParent();
                    }
                });
            } else {
                rl_VipMain.setVisibility(View.GONE);

                llVip_card.setVisibility(View.GONE);

            }

        } else {
            rl_VipMain.setVisibility(View.GONE);

            llVip_card.setVisibility(View.GONE);

        }


        // Requested with the current language, version name and app code. A successful response
        // goes to bindQuickLinks, which also hides the grid for empty data, and a failed call
        // hides the grid directly.
        ApiClient.getInstance(appContext).getMainApi().getQuickLinksAtMyAccount(AppState.languageCode, AppState.getVersionName(), AppState.getAppCode()).enqueue(new Callback<QuickLinkAtMyAccountResponse>() {
            @Override
            public void onResponse(Call<QuickLinkAtMyAccountResponse> call, Response<QuickLinkAtMyAccountResponse> response) {
                if(response !=null && response.isSuccessful()){
                    bindQuickLinks(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<QuickLinkAtMyAccountResponse> call, Throwable t) {
                rv_quicklink.setVisibility(View.GONE );
            }
        });



        // Posting the scroll makes it run after the pending layout pass, so the scroll view starts
        // at the top even after the panel content changed size.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);//for scroll bar at the top of start of the layout
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The screen view is logged on every view creation, before inflation.
        AnalyticsEvents.logScreenView(getActivity(), "my-account");

            rootView = inflater.inflate(R.layout.fragment_my_account_main, container, false);
            ButterKnife.bind(this, rootView);
            // appContext must be set before the two list binds below, because both use it to build
            // adapters.
            appContext = getContext();

            bindCardList();
            bindClubList();

        return rootView;
    }

    /**
     * Only delegates to the superclass. The view fields are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * True only while the WhatsHotGoToMyMoneyBackQuickLickEvent handler is dispatching. The point,
     * profile and request-point helpers copy it into the target fragment's return or back-to-home
     * flag.
     */
    public boolean quickLinkTriggered;
    /**
     * Set by the WhatsHotGoToMyMoneyBackQuickLickEvent handler. Only btnPointConversionOnClick and
     * btnPointDonationOnClick clear it, and while it is set they skip their My Account analytics
     * event.
     */
    public boolean quickLinkNavigating = false;

    /**
     * Dispatches a quick-link grid tap by its key. Keys without a case do nothing, and a null key
     * makes the String switch throw NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            QuickLickRecyclerViewAdapterOnItemClick quickLickRecyclerViewAdapterOnItemClick) {




        String key = quickLickRecyclerViewAdapterOnItemClick.getKey();

        switch (key) {

            case "DRATETEC":
                navigateDrateTec();

                break;

            case "ECOUPON":

                openEcoupon();
                break;

            // The sticker launcher takes its URL and share URL from the account quick-link item,
            // so this key relies on getmQuickLinkItemAccount being present.
            case "WATSAPP_STICKER":
                new StickerLauncher.Builder(appContext)
                        .setTitle(appContext.getString(R.string.whatsapp_sticker_title))
                        .setUrl(quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItemAccount().getUrl())
                        .setShareUrl(quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItemAccount().getShareUrl())
                        .setBackgroundColor(R.color.color_primary)
                        .setButtonTitle(appContext.getString(R.string.add_to_whatsapp_btn))
                        .setLoadingText(appContext.getString(R.string.loading_string_whatsapp))
                        .build();



                break;

            case "DIGITAL_RECEIPT":

                openWelveNia();
                break;

            // These two keys only show a toast naming the key. No page opens.
            case "SCAN_N_GO":

                Toast.makeText(appContext, "[SCAN_N_GO] in My Account", Toast.LENGTH_SHORT).show();
                break;

            case "FOOD_ORDER":

                Toast.makeText(appContext, "[FOOD_ORDER] in My Account", Toast.LENGTH_SHORT).show();
                break;

            // Starts the locator activity directly, while the slip-banner STORE_LOCATOR case goes
            // through page-select events instead.
            case "STORE_LOCATOR":

                // The promotion flag is reset before the locator opens each time.
                AppState.isStoreLocatorFromPromo = false;

                Intent intent = new Intent(getContext(), StoreLoatorActivity.class);

                startActivity(intent);
                break;

            case "DRANOTO":

                navigateDranoTo();

                break;

            case "ABOUT_US":

                 goToAboutUs();

                break;

            // Shown only when the app code is "CKC". For any other app code the key does nothing.
            case "ABOUT_CKC":
                if (AppState.getAppCode().equals("CKC")) {
                    showFragment(new CKC_AboutFragment(), getContainerId());
                }
                break;

            case "CONTACT_US":

                goToContactUs();

                break;

            // The regular quick-link item is used when present, and otherwise the account item.
            // Any action type other than "URL" sets showAsQuickLink on the web view, and the title
            // is left empty.
            case "FOLLOW_US":

                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.title = "";


                if(quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItem() != null) {
                    webViewFragment.url = quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItem().getUrl();
                    if (!quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItem().getActionType().equals("URL")) {
                        webViewFragment.showAsQuickLink = true;
                    }
                }else{
                    webViewFragment.url = quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItemAccount().getUrl();
                    if (!quickLickRecyclerViewAdapterOnItemClick.getmQuickLinkItemAccount().getActionType().equals("URL")) {
                        webViewFragment.showAsQuickLink = true;
                    }
                }

                showFragment(webViewFragment, getContainerId());

                break;

            case "LINK_CARDS":

                btnLinkCardOnClick();

                break;

            // Assumes the host is MainActivity. The cast throws ClassCastException for any other
            // activity.
            case "REFER_FRIENDS":

                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.goToMgmActivity();

                break;

            case "PRODUCT_RESERVE":

                if (AppState.getAppCode().equals("CKC")) {
                    CKC_ProductReserveFragment productReserveFragment = new CKC_ProductReserveFragment();
                    showFragment(productReserveFragment, getContainerId());
                }
                break;

            case "SHARE_POINTS":

                btnPointTransferOnClick();
                break;

            case "REQUEST_POINTS":

                btneStampOnClick();
                break;

            case "CONVERT_POINTS":

                btnPointConversionOnClick();
                break;

            case "SHARE_AND_DO_GOOD":

                btnPointDonationOnClick();
                break;

            // Logs the switch event and opens the simplified intro only when AppState reports the
            // simplified version as enabled. Otherwise the tap does nothing.
            case "CHANGE_TO_SIMPLIFIED":

                if (AppState.getSimplifiedVersionEnable()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "SwitchSimplifiedVersionEvent");
                    bundle.putString("eventLabel", "my-account");
                    bundle.putString("page", "my-account");
                    AnalyticsEvents.logEvent(getActivity(), "SwitchSimplifiedVersionEvent", bundle);

                    showFragment(new SimplifiedIntroFragment(), getContainerId());
                }
                break;

            case "TRANSACTION_HISTORY":

                openTransactionHistory();
                break;

            case "SETTINGS":

                goToSettings();

                break;

        }
    }

    /**
     * Undoes the registration made in onResume. The pair must stay in these two callbacks, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(inboxReceiver);
    }

    @Override
    public void onResume() {
        // The receiver is active only while the fragment is resumed, so "inboxDranoto" broadcasts
        // sent while it is paused are not handled here.
        super.onResume();
        getContext().registerReceiver(inboxReceiver,new IntentFilter("inboxDranoto"));

        if(AppState.isLoggedIn())
            bindUserProfile();

        // splashShown is a one-shot flag. It is cleared before refreshActivity so later resumes do
        // not refresh again. The RefreshLayoutEvent handler uses it the same way.
        if(AppState.splashShown) {
            AppState.splashShown = false;
            refreshActivity();
        }

        // The profile is rebound on every resume, but the theme, the VIP and quick-link requests
        // and the bottom bar run only when this fragment is in host tab index 1.
        if(getHostTabIndex() != 1)
            return;

        applyVipTheme();

        showMainBottomBar(true);


    }


    /**
     * Logs a "link-card" feature click every time, but opens LinkCardActivity only when AppState
     * has a user profile. Passing 0, 0 to overridePendingTransition turns off the open animation.
     */
    public void btnLinkCardOnClick() {

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "link-card");
        AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent",  bundle);

        if (AppState.getUserProfile() != null) {
            Intent i = new Intent(appContext, LinkCardActivity.class);
            getActivity().startActivity(i);
            getActivity().overridePendingTransition(0, 0);
        }

    }


    /**
     * On the quick-link path it logs a homepage feature click instead of the My Account event and
     * clears quickLinkNavigating. backToHome copies quickLinkTriggered, which is true only during
     * the WhatsHotGoToMyMoneyBackQuickLickEvent dispatch.
     */
    public void btnPointConversionOnClick() {


        if (!quickLinkNavigating) {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.contentTypeKey, "point-conversion");
            AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent", bundle);
        } else {
            AnalyticsEvents.logClickHomepageFeatures(getActivity(), "point-conversion");
            quickLinkNavigating = false;
        }

        PointConversionMainFragment pointConversionMainFragment = new PointConversionMainFragment();
        pointConversionMainFragment.backToHome = quickLinkTriggered;

        showFragment(pointConversionMainFragment, getContainerId());
    }

    /**
     * On the quick-link path no analytics event is logged at all, and the flag is cleared. The
     * donation fragment always gets stepEnabled true and takes fromHome from quickLinkTriggered.
     */
    public void btnPointDonationOnClick() {

        if (!quickLinkNavigating) {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.contentTypeKey, "point-donation");
            AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent", bundle);
        } else {
            quickLinkNavigating = false;
        }

        PointDonationMainFragment pointDonationMainFragment = new PointDonationMainFragment();
        pointDonationMainFragment.fromHome = quickLinkTriggered;
        pointDonationMainFragment.stepEnabled = true;

        showFragment(pointDonationMainFragment, getContainerId());
    }

    /**
     * Always logs "share-point". The transfer fragment gets this tab's container id, so its own
     * navigation can target the same container, and it returns home only when opened through the
     * quick-link event.
     */
    public void btnPointTransferOnClick() {

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "share-point");
        AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent",bundle);


        PointTransferMainFragment pointTransferMainFragment = new PointTransferMainFragment();
        pointTransferMainFragment.returnToHome = quickLinkTriggered;
        pointTransferMainFragment.containerId = getContainerId();

        showFragment(pointTransferMainFragment, getContainerId());

    }



    /**
     * Logs the "dratetec" content type. The request fragment's requestCode is set to this tab's
     * container id before the fragment is shown.
     */
    public void btneStampOnClick() {

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "dratetec");
        AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent",bundle);


        OfferPointRequestFragment offerPointRequestFragment = new OfferPointRequestFragment();
        offerPointRequestFragment.requestCode = getContainerId();
        // shouldReturnToMain is a static field on OfferPointRequestFragment, so it is shared by every
        // instance rather than set per fragment.
        OfferPointRequestFragment.shouldReturnToMain = quickLinkTriggered;

        showFragment(offerPointRequestFragment, getContainerId());
    }


    /**
     * Sets both quick-link flags, dispatches the key to the same helpers used by the grid, and
     * resets quickLinkTriggered afterwards. Because POSTING delivery and the helpers run
     * synchronously, each helper sees true while it copies the flag. The "PEDOMETER" key goes to
     * navigateDrateTec. quickLinkNavigating is left set unless the conversion or donation helper
     * clears it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotGoToMyMoneyBackQuickLickEvent whatsHotGoToMyMoneyBackQuickLickEvent) {
        quickLinkTriggered = true;
        quickLinkNavigating = true;

        switch (whatsHotGoToMyMoneyBackQuickLickEvent.getKey()) {

            case "LINK_CARDS":

                btnLinkCardOnClick();

                break;

            case "SHARE_AND_DO_GOOD":

                btnPointDonationOnClick();
                break;


            case "PEDOMETER":

                navigateDrateTec();
                break;


            case "SHARE_POINTS":

                btnPointTransferOnClick();
                break;

            case "REQUEST_POINTS":

                btneStampOnClick();
                break;


            case "CONVERT_POINTS":

                btnPointConversionOnClick();
                break;

            case "DRANOTO":

                navigateDranoTo();
                break;

            case "DRATETEC":
                navigateDrateTec();

                break;


        }

        // Resetting the flag here stops later direct taps from being treated as quick-link
        // navigation. Keys without a case still pass through this reset.
        quickLinkTriggered = false;

    }

    /**
     * Selecting this tab rebinds the profile and theme, requests the slip banner and rebinds the
     * club list. bindClubList runs even when bindUserProfile skipped it because of a zero or
     * negative balance.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            Page2SelectedEvent page2SelectedEvent) {
        bindUserProfile();
        applyVipTheme();

        DebugLog.logError("morgan","getSlipBanner");
        ApiClient.getInstance(appContext).getSlipBanner();

        // Reapplies the localized labels, so a language change is picked up when the tab is
        // selected again.
        tv_subclub_label.setText(getString(R.string.sub_club));
        tv_linkcard_label.setText(getString(R.string.linked_card));
        tv_expiresoon_point_label.setText(getString(R.string.points));

        bindClubList();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            RefreshLayoutEvent refreshLayoutEvent) {

        // Does the same one-shot splash refresh as onResume, for when the refresh event comes in
        // while the fragment is already resumed.
        if(AppState.splashShown) {
            AppState.splashShown = false;
            DebugLog.logError("morgan", "processLoginLog [special]: 4");
            refreshActivity();
        }
    }


    /**
     * On success it updates the profile and balance in AppState, caches the full profile and a
     * card/club summary in Hawk, and then rebinds. On failure only the general oops dialog is
     * shown, and the cached data is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            UserProfileResponseEvent userProfileResponseEvent) {


        if(userProfileResponseEvent.isSuccess()) {
            AppState.setUserProfile(userProfileResponseEvent.getResponse().getEntireUserProfile().getUserProfile());

            AppState.setMoneyBackBalance(userProfileResponseEvent.getResponse().getEntireUserProfile().getMoneyBackBalance());

            // The profile must be stored before bindUserProfile runs, because bindUserProfile
            // reads "ENTIRE_USER_PROFILE" back from Hawk rather than from this event.
            Hawk.put("ENTIRE_USER_PROFILE", userProfileResponseEvent.getResponse().getEntireUserProfile());

            EntireUserProfile e = userProfileResponseEvent.getResponse().getEntireUserProfile();

            // The summary keeps the card list and both i-club flags from the profile. The last
            // argument is always false here.
            MyAccountExtraObject entireUserProfileList = new MyAccountExtraObject(
                    e.getCardList(),
                    e.getUserProfile().isIclubSubcribeVIP(),
                    e.getUserProfile().isIclubSubcribe(),
                    false
            );

            Hawk.put("ENTIRE_USER_PROFILE_LIST_OBJECT", entireUserProfileList);


            bindUserProfile();

            DebugLog.logError("morgan", "processLoginLog [special]: 10");
        } else {
            showGeneralDialog(getString(R.string.general_oops), userProfileResponseEvent.getMessage());
        }
    }

    /**
     * Only raises AppState.isNotificationShown. Nothing on this screen changes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            EarnAndRedeemVersionTwoViewAllOnClickEvent earnAndRedeemVersionTwoViewAllOnClickEvent) {

        AppState.isNotificationShown = true;
    }

    /**
     * Opens the inbox in this tab's container with hasMorePages set to true.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            WhatsHotGoToInboxUpdateEvent whatsHotGoToInboxUpdateEvent) {

        InboxMainFragment inboxMainFragment = new InboxMainFragment();
        inboxMainFragment.hasMorePages = true;

        showFragment(inboxMainFragment, getContainerId());
    }

    /**
     * A VIP status change reapplies the theme, which also refetches the VIP info and the quick
     * links.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            OnVIPChangeEvent onVIPChangeEvent) {

        applyVipTheme();
    }

    /**
     * Only the first banner in the response is used. A failed response, a null body, null data or
     * an empty list hides the banner area.
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMessageEvent(
            SlipBannerResponseEvent slipBanner) {


        if (!slipBanner.isSuccess() || slipBanner.getResponse() == null  || slipBanner.getResponse().getData() == null || slipBanner.getResponse().getData().size() == 0) {
            rl_slip_area.setVisibility(View.GONE);
        } else {

            boolean refreshBanner = false;

            // the banner is prompted again once its re-prompt duration has passed
            if(AppState.slipBannerShownDate != null && AppState.slipBannerRepromptDuration != 0 ) {
                Date now = Calendar.getInstance().getTime();

                long lastFetchSeconds = TimeUnit.MILLISECONDS.toSeconds(AppState.slipBannerShownDate.getTime());
                long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime());

                // Both times are in whole seconds, so slipBannerRepromptDuration is compared as seconds. For
                // example, a banner shown with a duration of 3600 is due again once 3600 or more
                // seconds have passed. A duration of 0 skips this check, so a closed banner with
                // an unchanged id is never re-prompted by time.
                if( ((nowSeconds - lastFetchSeconds) >= AppState.slipBannerRepromptDuration)) {
                    refreshBanner = true;
                }
            }



            // The banner stays hidden only when all three hold: the user closed it (isSlipBannerClosed,
            // set by the close button), its re-prompt time has not come, and its id equals the one
            // last shown. Because && short-circuits, slipBannerId is read only when
            // isSlipBannerClosed is true and refreshBanner is false.
            if (AppState.isSlipBannerClosed && !refreshBanner && AppState.slipBannerId.equals(slipBanner.getResponse().getData().get(0).getId())) {
                rl_slip_area.setVisibility(View.GONE);
            } else {

                // Showing a banner records when it was shown, its re-prompt duration and its id,
                // and clears the closed flag. Those values are what the check above compares
                // against on the next response.
                AppState.slipBannerShownDate = Calendar.getInstance().getTime();
                AppState.slipBannerRepromptDuration = slipBanner.getResponse().getData().get(0).getRePromptDuration();
            AppState.slipBannerId = slipBanner.getResponse().getData().get(0).getId();
                AppState.isSlipBannerClosed = false;
                rl_slip_area.setVisibility(View.VISIBLE);
                tv_slip_text.setText(slipBanner.getResponse().getData().get(0).getTitle());
                // The listener keeps this event and reads its first entry when tapped, so each new
                // banner response replaces both the text and the action.
                tv_slip_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // "QUICK_LINK" banners are dispatched on their key. Every other banner is
                        // dispatched on its action type in the second switch. Values without a
                        // case do nothing.
                        if (slipBanner.getResponse().getData().get(0).getActionType().equals("QUICK_LINK")) {

                            switch (slipBanner.getResponse().getData().get(0).getKey()) {

                                case "DRATETEC":


                                    navigateDrateTec();


                                    break;

                                case "DRATETEC_LANDING":

                                    navigateDrateTec();
                                    break;

                                // The banner's eStampId is passed to the host's promotion entry
                                // point. DRATETEC_TRANSFER passes the same id to the code entry
                                // point instead.
                                case "DRATETEC_PROGRAM":

                                    ((BaseActivity)getActivity()).openDrateTecWithPromotion(slipBanner.getResponse().getData().get(0).geteStampId());
                                    break;

                                case "FOLLOW_US":

                                    WebViewFragment webViewFragment = new WebViewFragment();
                                    webViewFragment.title = "";

                                    if (slipBanner.getResponse() != null) {
                                        webViewFragment.url = slipBanner.getResponse().getData().get(0).getUrl();
                                        if (!slipBanner.getResponse().getData().get(0).getUrl().equals("URL")) {
                                            webViewFragment.showAsQuickLink = true;
                                        }
                                    } else {
                                        webViewFragment.url = slipBanner.getResponse().getData().get(0).getUrl();
                                        if (!slipBanner.getResponse().getData().get(0).getActionType().equals("URL")) {
                                            webViewFragment.showAsQuickLink = true;
                                        }
                                    }


                                    showFragment(webViewFragment, getContainerId());
                                    break;


                                // Rather than starting the locator activity as the grid does, the
                                // banner selects page position 4 and then posts the locator event
                                // for that page to handle.
                                case "STORE_LOCATOR":
                                    BaseAdapterEvent baseAdapterEvent =
                                            new MainActivityViewPagerAdapterSetSelectedPageEvent();
                                    baseAdapterEvent.setPosition(4);

                                    WhatsHotGoToLocatorUpdateEvent whatsHotGoToLocatorUpdateEvent =
                                            new WhatsHotGoToLocatorUpdateEvent();

                                    MyApplication.getInstance().eventBus.post(baseAdapterEvent);
                                    MyApplication.getInstance().eventBus.post(whatsHotGoToLocatorUpdateEvent);
                                    break;

                                case "DRANOTO":

                                    navigateDranoTo();

                                    break;

                                // The whole banner entry is passed to BannerClickHandler, which
                                // handles the click itself.
                                case "URLENCRYPT":
                                    BannerClickHandler.handleBannerClick(getContext(), slipBanner.getResponse().getData().get(0));
                                    break;

                                case "DRATETEC_TRANSFER":
                                    ((BaseActivity)getActivity()).openDrateTecWithCode(slipBanner.getResponse().getData().get(0).geteStampId());

                                    break;

                                case "REFER_FRIENDS":

                                    // This cast assumes a MainActivity host, as the grid's
                                    // REFER_FRIENDS case does.
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    mainActivity.goToMgmActivity();
                                    break;

                            }
                        } else {

                            switch (slipBanner.getResponse().getData().get(0).getActionType()) {


                                // Requires login, then requests the pedometer T&C status. The
                                // response event handler opens the page.
                                case "PEDOMETER":

                                    checkLoginThenOpen();

                                    break;

                                case "SCAN_N_GO":

                                    Toast.makeText(appContext, "[SCAN_N_GO] in My Account", Toast.LENGTH_SHORT).show();
                                    break;

                                case "FOOD_ORDER":

                                    Toast.makeText(appContext, "[FOOD_ORDER] in My Account", Toast.LENGTH_SHORT).show();
                                    break;

                                case "DRANOTO":

                                    navigateDranoTo();
                                    break;

                                case "DRATETEC_LANDING":

                                    navigateDrateTec();
                                    break;


                                case "ABOUT_US":

                                    goToAboutUs();

                                    break;

                                case "ABOUT_CKC":
                                    if (AppState.getAppCode().equals("CKC")) {
                                        showFragment(new CKC_AboutFragment(), getContainerId());
                                    }
                                    break;


                                case "CONTACT_US":

                                    goToContactUs();

                                    break;

                                case "TRANSACTION_HISTORY":

                                    openTransactionHistory();

                                    break;

                                case "SHARE_AND_DO_GOOD":

                                    btnPointDonationOnClick();
                                    break;

                                case "PRODUCT_RESERVE":

                                    if (AppState.getAppCode().equals("CKC")) {
                                        CKC_ProductReserveFragment productReserveFragment = new CKC_ProductReserveFragment();
                                        showFragment(productReserveFragment, getContainerId());
                                    }
                                    break;

                                case "SHARE_POINTS":

                                    btnPointTransferOnClick();
                                    break;


                                case "CONVERT_POINTS":

                                    btnPointConversionOnClick();
                                    break;

                                // This case needs login first. It only requests the maintenance
                                // list and does not navigate from here.
                                case "CITIBANK_POINT_CONVERSION":

                                    if(ensureLoggedIn()) {
                                        ApiClient.getInstance(getContext()).fetchMaintenanceList();
                                    }
                                    break;

                                case "REQUEST_POINTS":

                                    btneStampOnClick();
                                    break;


                                case "LINK_CARDS":

                                    btnLinkCardOnClick();
                                    break;

                                case "SETTINGS":

                                    goToSettings();

                                    break;

                                case "URLENCRYPT":

                                    BannerClickHandler.handleBannerClick(getContext(), slipBanner.getResponse().getData().get(0));
                                    break;

                                case "DRATETEC_PROGRAM":

                                    ((BaseActivity)getActivity()).openDrateTecWithPromotion(slipBanner.getResponse().getData().get(0).geteStampId());

                                    break;


                                case "DRATETEC_TRANSFER":

                                    ((BaseActivity)getActivity()).openDrateTecWithCode(slipBanner.getResponse().getData().get(0).geteStampId());

                                    break;
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Caches both pedometer flags in Hawk before checking for success. The page opens only for a
     * successful event whose status code is 1000, and other codes are ignored without any message.
     * Any exception, such as missing event data, is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMessageEvent(
            MB_PedometerIsGoToTnCResponseEvent mB_PedometerGetTndCEvent) {
        try {
            Hawk.put("pedometer_tnc", mB_PedometerGetTndCEvent.getEvent().getData().isGoToTAndC());
            Hawk.put("pedometer_ended", mB_PedometerGetTndCEvent.getEvent().getData().isEndedGame());

            if (mB_PedometerGetTndCEvent.isSuccess()) {
                if (mB_PedometerGetTndCEvent.getEvent().getStatus().getCode() == 1000) {
                    openPedometerPage(mB_PedometerGetTndCEvent.getEvent().getData().isGoToTAndC(), mB_PedometerGetTndCEvent.getEvent().getData().isEndedGame());
                }
            } else {
                dialogHelper.showGeneralResponseDialog(mB_PedometerGetTndCEvent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner immediately and marks it closed. The slip banner handler keeps it hidden
     * while its id and re-prompt time are unchanged.
     */
    @OnClick(R.id.iv_slip_right_img)
    public void iv_slip_right_img() {
        // isSlipBannerClosed marks the current banner as closed. The slip banner handler keeps it
        // hidden while its id and re-prompt time are unchanged.
        AppState.isSlipBannerClosed = true;
        rl_slip_area.setVisibility(View.GONE);

    }

    /**
     * Logs the "my-profile" click and opens the profile page with the profile picture as the
     * shared element named "profilePic".
     */
    @OnClick(R.id.rl_profile)
    public void rl_profile() {

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.contentTypeKey, "my-profile");
        AnalyticsEvents.logEvent(getActivity(), "ClickMyAccountFeaturesEvent",  bundle);


        AccountProfileMainFragment accountProfileMainFragment = new AccountProfileMainFragment();

        // The transitions and the returnToHome flag are set only on Lollipop and newer, so older
        // devices open the profile without them and with returnToHome left at its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            accountProfileMainFragment.setSharedElementEnterTransition(
                    TransitionInflater.from(getActivity()).inflateTransition(
                            R.transition.change_image_trans));
            accountProfileMainFragment.setEnterTransition(
                    TransitionInflater.from(getActivity()).inflateTransition(
                            R.transition.change_image_trans));

            accountProfileMainFragment.returnToHome = quickLinkTriggered;
        }

        showFragmentWithTransition(accountProfileMainFragment, iv_profile_image, "profilePic");

    }



    /**
     * The dialog cannot be cancelled, and it gets a message only when VIP info is cached. Without
     * it, only the title and the OK button are shown. The raw VIP expire date is inserted
     * unformatted, unlike the dates formatted through formatExpiryDate elsewhere.
     */
    @OnClick(R.id.im_vip_info)
    public void im_vip_info(){
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setTitle(getString(R.string.label_membership_expiry));
        if(AppState.vipInfo != null){
            dialog.setMessage(String.format(getString(R.string.label_membership_expiry_date), AppState.vipInfo.getData().getVipExpireDate()));

        }

        dialog.setExtraButtonLabel(getString(R.string.general_ok));
        dialog.show(getFragmentManager(), "");
    }

    @OnClick(R.id.im_vip_info_icon)
    public void onVip_info_Clicked() {

        // Without cached VIP info the icon does nothing, because the alert's title and content
        // come from that response.
        if(AppState.vipInfo == null) return;

        AlertView alert = new AlertView(appContext);
        alert.setHeaderText(AppState.vipInfo.getData().getDescTitle());
        alert.setContentText(AppState.vipInfo.getData().getDescContent());

        alert.setPrimaryButtonText(getString(R.string.general_ok));
        alert.setSpecialMessage(getString(R.string.vip_terms_and_conditions), new AlertView.ClickListener() {
            @Override
            public void onClick(View v) {

                // A language code of exactly "en" opens the English terms page, and every other
                // language opens the other one. An empty title makes openWebView use the
                // terms-and-conditions title.
                if (AppState.languageCode.equals("en")) {
                    openWebView("https://www.rewards.example/upgradevip/tnc?lang=en", "");
                } else {
                    openWebView("https://www.rewards.example/upgradevip/tnc?lang=zt", "");
                }
            }
        });

        alert.show();
    }

    /**
     * Opens the expiry detail only when there is more than one expiry entry. That is the same rule
     * that shows ivArrow, so taps without the arrow do nothing.
     */
    @OnClick(R.id.rlPoint)
    public void onViewClicked() {

        if(UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getExpireBalanceList() != null && UserProfileUtils.getEntireUserProfile().getMoneyBackBalance().getExpireBalanceList().size() > 1)
            startActivity(new Intent(getContext(), PointExpiryActivity.class));
    }

    @OnClick(R.id.tv_benefit)
    public void on_member_benefit_Clicked() {
        // Each link in the chain is checked, so a missing response, missing data or an empty URL
        // leaves the tap doing nothing.
        if(AppState.vipInfo != null && AppState.vipInfo.getData() != null && AppState.vipInfo.getData().getMemberBenefitUrl() != null && !AppState.vipInfo.getData().getMemberBenefitUrl().isEmpty()) {
            openWebView(AppState.vipInfo.getData().getMemberBenefitUrl(), getString(R.string.label_member_benefit));
        }
    }

    /**
     * As a sticky subscriber, it also gets the last posted event when it registers. When the
     * receipt page was requested, the flag is cleared and the page opens. Otherwise every sticky
     * event on the default bus is removed and the profile page opens with welveNiaRequested set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            EnableWelveNiaEvent enableWelveNiaEvent) {

        DebugLog.logError(logTag, "EnableWelveNiaEvent: " + AppState.isWelveNiaRequested);

        if (AppState.isWelveNiaRequested) {
            AppState.isWelveNiaRequested = false;
            openWelveNia();
        } else {
            // Removing all sticky events, not only this type, stops this event from being
            // delivered again on the next registration.
            EventBus.getDefault().removeAllStickyEvents();

            AccountProfileMainFragment accountProfileMainFragment = new AccountProfileMainFragment();
            accountProfileMainFragment.welveNiaRequested = true;
            showFragment(accountProfileMainFragment, getId());
        }
    }

    /**
     * Opens the profile in this fragment's own id with returnToHome set, and records the event's
     * action type as the entry point.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(
            AdGoToMyProfileQuickLickEvent adGoToMyProfileQuickLickEvent) {

        AccountProfileMainFragment accountProfileMainFragment = new AccountProfileMainFragment();
        accountProfileMainFragment.returnToHome = true;
        accountProfileMainFragment.entryPoint =
                adGoToMyProfileQuickLickEvent.getActionType();
        showFragment(accountProfileMainFragment, getId());
    }
}
