/*
 * Base activity that the app's screens extend: it sends fragment transactions to one of five
 * per-tab child fragment managers or to the activity's own manager, drives back navigation with a
 * press-twice-to-exit rule, and shows loading, error, update, rating, session and no-network
 * dialogs. Requests go out through ApiClient, and their results come back as @Subscribe events
 * handled here. For example, an auto-login request is answered by AutoLoginResponseEvent and the
 * inbox count by InboxCountResponseEvent. It calls MyApplication's register in onResume and
 * unregister in onPause unless AppState.skipLifecycleTracking is set. State is shared through
 * static AppState fields and Hawk storage, and onCreate must run before anything that uses
 * activityHelper or dialogHelper.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.asw.moneyback.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.RegisterAuthenticationActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.CitiBankActivity;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;
import com.telvovex.moneyback.activity.FirstTimeActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.activity.OfflineModeActivity;
import com.telvovex.moneyback.activity.PointTransferActivity;
import com.telvovex.moneyback.activity.PostWebViewActivity;
import com.telvovex.moneyback.activity.Rating.RatingActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.SplashActivity;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyFavouriteMainFragment;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.AppIconEvent;
import com.telvovex.moneyback.rest.event.AppVersionResponseEvent;
import com.telvovex.moneyback.rest.event.AutoLoginResponseEvent;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.InboxCountResponseEvent;
import com.telvovex.moneyback.rest.event.MB_MaintenanceEvent;
import com.telvovex.moneyback.rest.event.RegisterPushResponseEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedModeTriggerEvent;
import com.telvovex.moneyback.rest.model.request.AutoLoginRequest;
import com.telvovex.moneyback.rest.model.response.AppVersionResponse;
import com.telvovex.moneyback.updateEvent.AccountProfileNotSaveEvent;
import com.telvovex.moneyback.updateEvent.AppVersionCalledSuccessFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.AutoLoginExpiredAndRestartEvent;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.FailAutoLoginEvent;
import com.telvovex.moneyback.updateEvent.InboxListCountUpdateEvent;
import com.telvovex.moneyback.updateEvent.LoginExpiredAndTryAutoLoginEvent;
import com.telvovex.moneyback.updateEvent.MaintenanceEvent;
import com.telvovex.moneyback.updateEvent.NoNetworkEvent;
import com.telvovex.moneyback.updateEvent.ShowFavourRatingEvent;
import com.telvovex.moneyback.updateEvent.ShowRatingEvent;
import com.telvovex.moneyback.updateEvent.StartAutoLoginEvent;

import com.orhanobut.hawk.Hawk;
import app.core.helper.ActivityHelper;

import app.util2.AnalyticsEvents;
import app.util2.AppIconManager;
import app.util2.AppState;
import app.util2.DialogHelper;
import app.util2.FavourRating;
import app.util2.DebugLog;
import app.util2.StatusCodeChecks;
import app.util2.Utils;
import app.banner.BannerClickHandler;
import app.banner.UserProfileUtils;
import app.dialog.FullscreenAdDialog;
import app.dialog.InAppNotificationView;
import app.dialog.MaintenanceDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    public static String TAG = "BaseActivity";

    /**
     * Set in onPause and cleared on the next onResume; nothing else in this class reads it.
     */
    public boolean paused = false;
    /**
     * Guards against stacking dialogs. noNetworkDialogShowing is set when the no-network dialog is
     * built and reset only from that dialog's extra listener. maintenanceShowing is set when a
     * MaintenanceDialog is created and reset when a later MaintenanceEvent asks to hide it.
     */
    public boolean noNetworkDialogShowing, maintenanceShowing;
    /**
     * Kept so that a later MaintenanceEvent with isHidePopup() can dismiss the same dialog
     * instance.
     */
    public MaintenanceDialog maintenancePopup;
    /**
     * True for 2000 ms after the first back press at a tab's root screen; a second press inside
     * that window exits in confirmExit.
     */
    public boolean exitPending = false;
    /**
     * Makes onResume request startup data only once per MainActivity instance instead of on every
     * resume.
     */
    public boolean initialDataRequested = false;

    /**
     * Set from AccountProfileNotSaveEvent; while true, onBackPressed asks for confirmation before
     * leaving.
     */
    public boolean profileUnsaved;

    public ActivityHelper activityHelper;
    /**
     * Child fragment managers for the five tab containers. setChildFragmentManager fills them, and
     * they stay null until then; getFragmentManagerForContainer, onBackPressed and
     * handleBackNavigation read them.
     */
    public FragmentManager fragmentManager1, fragmentManager2, fragmentManager3, fragmentManager4, fragmentManager5;
    /**
     * Used for container ids that map to no tab, and for the error and update dialogs.
     */
    public FragmentManager defaultFragmentManager = getSupportFragmentManager();
    public DialogHelper dialogHelper;

    /**
     * Selected tab, 0 to 4, updated from BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent.
     * onBackPressed, handleBackNavigation and popFragment use it to pick that tab's manager.
     */
    public int currentTabIndex = 0;
    /**
     * Once a splash banner has been shown from a HomeBannerResponseEvent, later banner responses
     * show no further one in this activity instance.
     */
    public boolean splashBannerShown = false;

    /**
     * Stops showInAppNotification from adding a second view while one is on screen;
     * removeInAppNotification clears it.
     */
    public boolean inAppNotificationShown;
    public InAppNotificationView inAppNotificationView;
    public FrameLayout decorView;
    public View placeholderView;
    public int counter = 0;
    /**
     * One dialog instance reused for every login-expired notice instead of a new one per event.
     */
    public SimpleDialogFragment sessionDialog = new SimpleDialogFragment();
    public boolean dialogShown = false;

    /**
     * Marks AppState.bannerClicked before handing the banner to BannerClickHandler; the view
     * argument is not used.
     */
    private void handleBannerClick(View view, Banner banner) {
        AppState.bannerClicked = true;
        BannerClickHandler.handleBannerClick(this, banner);
    }

    /**
     * Maps a container view id to the manager that owns it. The five tab containers return their
     * child managers, which are null until setChildFragmentManager has run for them, so callers
     * may get null. flEelderlyModeContainer uses the activity's own manager. Any other id falls
     * back to defaultFragmentManager, which is fetched again if it is null.
     */
    public FragmentManager getFragmentManagerForContainer(int viewId) {
        switch (viewId) {
            case R.id.lvFragmentContainer1:
                return fragmentManager1;
            case R.id.lvFragmentContainer2:
                return fragmentManager2;
            case R.id.lvFragmentContainer3:
                return fragmentManager3;
            case R.id.lvFragmentContainer4:
                return fragmentManager4;
            case R.id.lvFragmentContainer5:
                return fragmentManager5;
            case R.id.flEelderlyModeContainer:
                return getSupportFragmentManager();
            default:
                if (defaultFragmentManager == null) defaultFragmentManager = getSupportFragmentManager();
                return defaultFragmentManager;
        }

    }

    public int splashBannerIndex = 0;

    /**
     * Reads the stored splash banner index from preferences. When nothing is stored, it first
     * writes "0" so the preference exists, then returns 0. The banner handler still checks the
     * result against the list size before using it.
     */
    public final int getSplashBannerIndex() {
        int nextIndex;
        if (!TextUtils.isEmpty(activityHelper.getPreference(AppState.splashAdsIndexKey))) {
            nextIndex = Integer.valueOf(activityHelper.getPreference(AppState.splashAdsIndexKey));
        } else {
            saveSplashBannerIndex("0");
            nextIndex = 0;
        }
        return nextIndex;
    }

    /**
     * Asks ApiClient for a fresh profile using the id and login token from the profile saved in
     * Hawk under ENTIRE_USER_PROFILE. With no saved profile it does nothing; the answer arrives
     * later, outside this method.
     */
    public void syncEntireUserProfile() {
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("sam", "getEntireUserProfile 3");
        if (entireUserProfile == null) {

            return;
        }
        DebugLog.logError("sam", "getEntireUserProfile 4");
        ApiClient.getInstance(this).fetchUserProfile(AppState.pointsTransferType, entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());
    }

    /**
     * When AppState.isFilterEnabled is set, this requests the maintenance list, and the
     * MB_MaintenanceEvent handler then chooses between a maintenance notice and starting the next
     * activity. Otherwise it shows an error dialog straight away.
     */
    public void checkCitibankAccess() {
        if (AppState.isFilterEnabled) {
            ApiClient.getInstance(this).fetchMaintenanceList();
        } else {
            dialogHelper.showTitledResponseDialog(getString(R.string.citibank_error_title2), getString(R.string.citibank_error_content2));
        }
    }

    public void openDrateTec() {
        Intent i = new Intent(this, MB_drateTec_activity.class);
        startActivity(i);
    }

    /**
     * Stores the promotion flag and reference id in AppState before starting MB_drateTec_activity.
     * A non-empty id sets drateTecHasRefId; an empty or null id clears both flags. drateTecHasCode
     * is cleared in both cases.
     */
    public void openDrateTecWithPromotion(String drateTecRefID) {

        AppState.drateTecFromPromotion = true;
        AppState.drateTecRefId = drateTecRefID;

        if (!TextUtils.isEmpty(drateTecRefID)) {
            AppState.drateTecHasRefId = true;
            AppState.drateTecHasCode = false;
        } else {
            AppState.drateTecHasRefId = false;
            AppState.drateTecHasCode = false;
        }
        Intent i = new Intent(this, MB_drateTec_activity.class);
        startActivity(i);
    }

    /**
     * The code is stored in drateTecRefId. drateTecFromPromotion is not touched, so a value left by an
     * earlier promotion call stays set.
     */
    public void openDrateTecWithCode(String code) {

        // A non-empty code sets only drateTecHasCode, so after this call the ref-id and code flags
        // are never both true.
        AppState.drateTecRefId = code;

        if (!TextUtils.isEmpty(code)) {
            AppState.drateTecHasCode = true;
            AppState.drateTecHasRefId = false;
        } else {
            AppState.drateTecHasRefId = false;
            AppState.drateTecHasCode = false;
        }
        Intent i = new Intent(this, MB_drateTec_activity.class);
        startActivity(i);
    }

    public void openDranoTo() {
        Intent i = new Intent(this, MB_dranoTo_Activity.class);
        startActivity(i);
    }

    /**
     * Passes the section reference under the "sectionRefID" extra; openDranoTo starts the same
     * activity without it.
     */
    public void openDranoToSection(String sectionRefID) {
        Intent i = new Intent(this, MB_dranoTo_Activity.class);
        i.putExtra("sectionRefID", sectionRefID);
        startActivity(i);
    }

    /**
     * Starts PostWebViewActivity with the encryptMbid and url extras. openEncryptedUrl forwards
     * here, and openPostWebViewWithType adds a type extra on top.
     */
    public void openPostWebView(String encryptMbid, String url) {
        Intent i = new Intent(this, PostWebViewActivity.class);
        i.putExtra("encryptMbid", encryptMbid);
        i.putExtra("url", url);
        startActivity(i);
    }

    public void openPostWebViewWithType(String encryptMbid, String url, String type) {
        Intent i = new Intent(this, PostWebViewActivity.class);
        i.putExtra("encryptMbid", encryptMbid);
        i.putExtra("url", url);
        i.putExtra("type", type);
        startActivity(i);
    }


    /**
     * Clears AppState.isLoading, which lets onBackPressed act again, then hides the llLoading
     * view. When findViewById finds no such view, it matches this activity's simple class name
     * against known subclasses and hides that subclass's own llLoading field. For an activity
     * matching none of them, only the flag is cleared.
     */
    public void hideLoading() {

        DebugLog.logError("BaseActivity", "hideLoading " + this.getClass().getSimpleName());
        AppState.isLoading = false;


        View loading = findViewById(R.id.llLoading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        } else {
            if (this.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                ((MainActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(MemberBaseActivity.class.getSimpleName())) {
                ((MemberBaseActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(PointTransferActivity.class.getSimpleName())) {
                ((PointTransferActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(ContactUsActivity.class.getSimpleName())) {
                ((ContactUsActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(EcouponLandingActivity.class.getSimpleName())) {
                ((EcouponLandingActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(DratetecPromotionActivity.class.getSimpleName())) {
                ((DratetecPromotionActivity) this).llLoading.setVisibility(View.GONE);
            } else if (this.getClass().getSimpleName().equals(StoreLoatorActivity.class.getSimpleName())) {
                ((StoreLoatorActivity) this).llLoading.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true only when the manager exists, has at least one back-stack entry and holds
     * fragments. handleBackNavigation pops the tab's stack only in that case.
     */
    public boolean hasBackStackFragments(FragmentManager fm) {

        if (fm == null) {
            return false;
        }

        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }

        List<Fragment> fragments = fm.getFragments();
        Fragment fragment = fragments.get(0);

        if (fm.getFragments().size() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * A container whose manager is still null counts as not empty here, while isAtRootFragment
     * treats the same case as being at root.
     */
    public boolean isContainerEmpty(int containerId) {
        if (getFragmentManagerForContainer(containerId) == null) {
            return false;
        }
        return (getFragmentManagerForContainer(containerId).getBackStackEntryCount() <= 0);
    }

    /**
     * MainActivity and SimplifiedActivity use their own openSimplifiedLogin. Any other activity
     * switches AppState to simplified mode, clears the stored user data and starts
     * SimplifiedLoginActivity on top of itself.
     */
    public void openSimplifiedLogin() {
        if (this instanceof MainActivity) {
            ((MainActivity) this).openSimplifiedLogin();
        } else if (this instanceof SimplifiedActivity) {
            ((SimplifiedActivity) this).openSimplifiedLogin();
        } else {
            AppState.setSimplifiedMode(true);
            Utils.clearUserData(BaseActivity.this);
            Intent intent = new Intent(BaseActivity.this, SimplifiedLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Replaces whatever is in the container without a back-stack entry, so back will not return to
     * the old fragment. commitAllowingStateLoss lets this run after onSaveInstanceState without
     * throwing, but the change may be lost if the state is later restored.
     */
    public void replaceFragment(Fragment fragment, int viewId) {
        getFragmentManagerForContainer(viewId).beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
    }

    /**
     * Adds the fragment on top of the current one with a back-stack entry. A NullPointerException,
     * such as from a tab manager that is not set yet, is printed instead of crashing.
     */
    public void addFragment(Fragment fragment, int viewId) {
        try {
            getFragmentManagerForContainer(viewId).beginTransaction().add(viewId, fragment).addToBackStack(null).commitAllowingStateLoss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as replaceFragment, but records a back-stack entry so hasBackStackFragments sees it and
     * back pops it. showFragment and openFragment both come here.
     */
    public void replaceFragmentWithBackStack(Fragment fragment, int viewId) {
        try {
            getFragmentManagerForContainer(viewId).beginTransaction().replace(viewId, fragment).addToBackStack(null).commitAllowingStateLoss();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a back-stack entry and pairs source with transitionName for a shared-element
     * transition into the new fragment.
     */
    public void replaceFragmentWithSharedElement(Fragment fragment, int viewId, View source, String transitionName) {
        getFragmentManagerForContainer(viewId).beginTransaction().replace(viewId, fragment).addToBackStack(null).addSharedElement(source, transitionName).commitAllowingStateLoss();
    }

    public void replaceFragmentWithSlideAnimation(Fragment fragment, int viewId, boolean animated) {

        // Only an animated call gets the slide animations; false falls back to a plain back-stack
        // replace without animation.
        if (animated) {
            // The four animations are the enter and exit for the forward change, then the enter
            // and exit used when this entry is popped, so back slides the opposite way.
            getFragmentManagerForContainer(viewId).beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(viewId, fragment).setTransition(FragmentTransaction.TRANSIT_NONE).addToBackStack(null).commitAllowingStateLoss();
        } else {
            replaceFragmentWithBackStack(fragment, viewId);
        }

    }

    /**
     * Same back-stack replace as the slide variant, using enter_from_top1 and exit_to_bottom for
     * both the forward change and the pop.
     */
    public void replaceFragmentWithTopAnimation(Fragment fragment, int viewId) {
        getFragmentManagerForContainer(viewId).beginTransaction()
                .setCustomAnimations(R.anim.enter_from_top1, R.anim.exit_to_bottom, R.anim.enter_from_top1, R.anim.exit_to_bottom)
                .replace(viewId, fragment).setTransition(FragmentTransaction.TRANSIT_NONE).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Identical transaction to replaceFragment: a replace with no back-stack entry.
     */
    public void replaceFragmentNoStack(Fragment fragment, int viewId) {
        getFragmentManagerForContainer(viewId).beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
    }

    /**
     * Uses this activity's simple class name as the log tag, so lines from different subclasses
     * can be told apart.
     */
    public void logDebug(String message) {
        DebugLog.logError(this.getClass().getSimpleName(), message);
    }

    /**
     * Synchronized on the activity. If KEEP_LOGIN is stored as true and a profile exists in Hawk,
     * it posts StartAutoLoginEvent, then sends an auto-login request built from the saved id,
     * auto-login token and device uuid; the result arrives as AutoLoginResponseEvent. Otherwise it
     * posts an AutoLoginResponseEvent itself, so any subscriber to that event still receives one.
     */
    public synchronized void autoLogin() {
        if (Hawk.get("KEEP_LOGIN") != null && (Boolean) (Hawk.get("KEEP_LOGIN")) && Hawk.get("ENTIRE_USER_PROFILE") != null) {
            MyApplication.getInstance().eventBus.post(new StartAutoLoginEvent());
            EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            String moneyBackId = entireUserProfile.getUserProfile().getMoneyBackId();
            String autoLoginToken = entireUserProfile.getDevice().getAutoLoginToken();
            String deviceId = entireUserProfile.getDevice().getDeviceUuid();
            AutoLoginRequest autoLoginRequest = new AutoLoginRequest(moneyBackId, autoLoginToken, deviceId);
            ApiClient.getInstance(BaseActivity.this).autoLogin(autoLoginRequest, 0);
        } else {
            MyApplication.getInstance().eventBus.post(new AutoLoginResponseEvent());

        }
    }

    /**
     * Sends the current Firebase instance token to the server through ApiClient.updatePushToken
     * once Google Play services is available and the token task succeeds. A failed task sends
     * nothing. Without Play services nothing is sent, and checkGooglePlayServices may already have
     * shown its resolution dialog.
     */
    public void registerPush() {


        DebugLog.logError("registerPush", "registerPushregisterPush:" + checkGooglePlayServices());

        if (checkGooglePlayServices()) {
            if ((FirebaseInstanceId.getInstance()) != null) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String firebaseToken = task.getResult().getToken();
                        ApiClient.getInstance(BaseActivity.this).updatePushToken(firebaseToken);
                    }
                });
            } else {
                // With no FirebaseInstanceId instance, RegisterPushResponseEvent is posted
                // directly, so the flow still gets a response event.
                MyApplication.getInstance().eventBus.post(new RegisterPushResponseEvent());
            }
        }
    }

    /**
     * Undoes showInAppNotification by removing both views it added to the decor view. It depends
     * on showInAppNotification having set decorView first.
     */
    public void removeInAppNotification() {
        inAppNotificationShown = false;
        decorView.removeView(placeholderView);
        decorView.removeView(inAppNotificationView);
    }

    /**
     * Stored as a string under AppState.splashAdsIndexKey; getSplashBannerIndex parses it back
     * into an int.
     */
    public void saveSplashBannerIndex(String index) {
        activityHelper.setPreference(AppState.splashAdsIndexKey, index);
    }

    /**
     * Registers a tab fragment's child manager as the manager for its container, so later
     * transactions on that container id happen inside the tab fragment. Ids other than the five
     * tab containers are ignored.
     */
    public void setChildFragmentManager(Fragment fragment, int viewId) {
        switch (viewId) {
            case R.id.lvFragmentContainer1:
                fragmentManager1 = fragment.getChildFragmentManager();
                break;
            case R.id.lvFragmentContainer2:
                fragmentManager2 = fragment.getChildFragmentManager();
                break;
            case R.id.lvFragmentContainer3:
                fragmentManager3 = fragment.getChildFragmentManager();
                break;
            case R.id.lvFragmentContainer4:
                fragmentManager4 = fragment.getChildFragmentManager();
                break;
            case R.id.lvFragmentContainer5:
                fragmentManager5 = fragment.getChildFragmentManager();
                break;
        }
    }

    /**
     * Non-cancelable one-button dialog shown through defaultFragmentManager with an empty tag.
     */
    public void showErrorDialog(String title, String msg) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setConfirmText(getString(R.string.general_dismiss_cap));
        dialog.show(defaultFragmentManager, "");
    }

    /**
     * Shows msg in a view that slides in from the top over the window's decor view. A full-window
     * placeholder view is added beneath it, and both are removed after 3000 ms. A call made while
     * one is already shown is dropped, not queued.
     */
    public void showInAppNotification(String msg) {

        if (!inAppNotificationShown) {
            Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_from_top);
            inAppNotificationShown = true;
            inAppNotificationView = new InAppNotificationView(this);
            inAppNotificationView.setMsg(msg);
            placeholderView = new View(this);
            decorView = ((FrameLayout) getWindow().getDecorView());
            inAppNotificationView.getRl_in_app_notification_bg().setAnimation(slideAnimation);
            decorView.addView(placeholderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            decorView.addView(inAppNotificationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeInAppNotification();
                }
            }, 3000);
        }

    }

    /**
     * Sets AppState.isLoading, which makes onBackPressed ignore presses until hideLoading runs,
     * then shows llLoading. The fallback by class name covers MainActivity,
     * DratetecPromotionActivity and StoreLoatorActivity.
     */
    public void showLoading() {

        DebugLog.logError("BaseActivity", "showLoading " + this.getClass().getSimpleName());
        AppState.isLoading = true;
        View loading = findViewById(R.id.llLoading);
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            if (this.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                ((MainActivity) this).llLoading.setVisibility(View.VISIBLE);
            } else if (this.getClass().getSimpleName().equals(DratetecPromotionActivity.class.getSimpleName())) {
                ((DratetecPromotionActivity) this).llLoading.setVisibility(View.VISIBLE);
            } else if (this.getClass().getSimpleName().equals(StoreLoatorActivity.class.getSimpleName())) {
                ((StoreLoatorActivity) this).llLoading.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Two-step rating flow. The first dialog asks whether the user likes the app and logs the
     * answer as SubmitLikeAppEvent. No schedules the next ask and opens RatingActivity. Yes opens
     * a second dialog offering rate now, remind me later and a close action.
     */
    public void showRatingDialog() {

        logDebug("haha show rating");

        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(2);
        dialog.setCancelText(getString(R.string.rating_do_you_like_no));
        dialog.setConfirmTextAlt(getString(R.string.rating_do_you_like_yes));
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.rating_do_you_like_title));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    String event = "SubmitLikeAppEvent";
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", event);
                    bundle.putString("eventLabel", "No");
                    bundle.putString("answer", "No");
                    AnalyticsEvents.logEvent(BaseActivity.this, event, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Ask again after 180 days
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, 180);
                // FavourRating keeps this date; the ShowRatingEvent and ShowFavourRatingEvent
                // handlers compare against it before showing the dialog again.
                FavourRating.setFavourDate(cal.getTime());

                Intent intent = new Intent(BaseActivity.this, RatingActivity.class);
                startActivity(intent);

                dialog.dismiss();

            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    String event = "SubmitLikeAppEvent";
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", event);
                    bundle.putString("eventLabel", "Yes");
                    bundle.putString("answer", "Yes");
                    AnalyticsEvents.logEvent(BaseActivity.this, event, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();

                // Dialog type 4 with extra buttons enabled. The first extra button rates now, the
                // second extra button only dismisses, and the close listener schedules the next
                // ask.
                final SimpleDialogFragment rateDialog = new SimpleDialogFragment();
                rateDialog.setDialogType(4);
                rateDialog.setTitle(getString(R.string.rating_alert_string_title));
                rateDialog.setMessage(getString(R.string.rating_alert_string_content));
                rateDialog.setExtraEnabled(true);
                rateDialog.setExtraButton2Text(getString(R.string.rating_remain_me_later));
                rateDialog.setExtraButtonTextAlt(getString(R.string.rating_rate_now));
                rateDialog.setCancelText(getString(R.string.rating_no_thank));
                rateDialog.setExtraButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            String event = "ClickRateNowEvent";
                            Bundle bundle = new Bundle();
                            bundle.putString("eventCategory", "Interaction");
                            bundle.putString("eventAction", event);
                            AnalyticsEvents.logEvent(BaseActivity.this, event, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Marks the app as rated before leaving for the store.
                        FavourRating.setRated(true);
                        Uri uri = Uri.parse("market://details?id=" + Utils.getAppPackageName(BaseActivity.this));
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store activity out of the history stack, while
                        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // When no app handles the market: scheme, the same listing opens as a
                            // web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Utils.getAppPackageName(BaseActivity.this))));
                        }
                        rateDialog.dismiss();
                    }
                });
                rateDialog.setExtraButton2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remind me later only dismisses; FavourRating is not changed here.
                        rateDialog.dismiss();
                    }
                });
                rateDialog.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Ask again after 90 days
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, 90);
                        FavourRating.setFavourDate(cal.getTime());

                        rateDialog.dismiss();
                    }
                });

                rateDialog.show(BaseActivity.this.getSupportFragmentManager(), "");
            }
        });

        dialog.show(this.getSupportFragmentManager(), "");
    }

    /**
     * Hard update: a non-cancelable one-button dialog whose only listener opens the store listing.
     * Soft update: Later posts AppVersionCalledSuccessFromMainActivityEvent and dismisses, so the
     * startup flow can go on, and Update opens the store. Both variants use the message text from
     * the version response.
     */
    public void showUpdateDialog(final AppVersionResponse appVersionResponse, boolean isHardUpdate) {
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);

        if (isHardUpdate) {
            dialog.setDialogType(1);
            dialog.setConfirmText(getString(R.string.general_update));
            dialog.setMessage(appVersionResponse.getData().getHardMessage());
            final String appPackageName = getPackageName();
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // market: opens the store app; if nothing handles it, the https listing is
                        // opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        } else {
            dialog.setDialogType(2);
            dialog.setMessage(appVersionResponse.getData().getSoftMessage());
            dialog.setCancelText(getString(R.string.general_later_update));
            dialog.setConfirmTextAlt(getString(R.string.general_update));
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
                    dialog.dismiss();
                }
            });
            final String appPackageName = getPackageName();
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        }


        dialog.show(defaultFragmentManager, "");
    }

    /**
     * Back handling runs in priority order. Presses are ignored while AppState.isLoading is set.
     * Next, the first visible fragment of the current tab's manager (or of defaultFragmentManager)
     * that implements CustomOnBackPressedListener takes the press. Next, an unsaved profile gets a
     * confirm dialog. Last comes tab back navigation in MainActivity, or the platform default
     * elsewhere.
     */
    @Override
    public void onBackPressed() {
        // Only MainActivity keeps a stack per tab (setChildFragmentManager), so only it goes back tab by tab.
        AppState.useTabBackNavigation = this instanceof MainActivity;

        DebugLog.logError("onBackPressed", "onBackPressedonBackPressed:" + AppState.isLoading);

        if (AppState.isLoading) {
            return;
        }

        DebugLog.logError("TEST", "back 1");

        // Starts from the activity's own fragments and switches to the current tab's child manager
        // when that manager exists. For example, tab 2 with fragmentManager3 set uses
        // fragmentManager3's fragments.
        List<Fragment> fragments = defaultFragmentManager.getFragments();

        if (currentTabIndex == 0 && fragmentManager1 != null) {
            fragments = fragmentManager1.getFragments();
        } else if (currentTabIndex == 1 && fragmentManager2 != null) {
            fragments = fragmentManager2.getFragments();
        } else if (currentTabIndex == 2 && fragmentManager3 != null) {
            fragments = fragmentManager3.getFragments();
        } else if (currentTabIndex == 3 && fragmentManager4 != null) {
            fragments = fragmentManager4.getFragments();
        } else if (currentTabIndex == 4 && fragmentManager5 != null) {
            fragments = fragmentManager5.getFragments();
        }

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    DebugLog.logError("TEST", "back fragment:" + fragment.getClass().getSimpleName());
                    // The first visible fragment with its own back handler consumes the press, so
                    // later fragments and the steps below are skipped.
                    if (fragment instanceof CustomOnBackPressedListener) {
                        ((CustomOnBackPressedListener) fragment).onBackPressed();
                        return;
                    }
                }
            }
        }


        DebugLog.logError("AccountProfileNotSaveEvent", "AccountProfileNotSaveEvent123ddddd:" + profileUnsaved);

        if (profileUnsaved) {
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(2);
            dialog.setCancelText(getString(R.string.general_no));
            dialog.setConfirmTextAlt(getString(R.string.general_yes));
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.account_profile_page_not_saved_title));
            dialog.setMessage(getString(R.string.account_profile_page_not_saved_msg));
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag before calling onBackPressed again stops the repeated call
                    // from opening this dialog a second time and lets it reach the navigation
                    // step.
                    profileUnsaved = false;
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            dialog.show(BaseActivity.this.getSupportFragmentManager(), "");
            return;
        }

        DebugLog.logError("fragmentManager", "fragmentManager:" + AppState.useTabBackNavigation);

        // useTabBackNavigation was set at the top of this method, so this branch depends only on
        // whether this is a MainActivity.
        if (!AppState.useTabBackNavigation) {
            DebugLog.logError("TEST", "back 3");
            super.onBackPressed();
        } else {
            DebugLog.logError("TEST", "back 4");
            handleBackNavigation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // activityHelper and dialogHelper are created here, so any method using them needs onCreate
        // to have run.
        super.onCreate(savedInstanceState);
        activityHelper = new ActivityHelper(this);
        dialogHelper = new DialogHelper(this, getSupportFragmentManager());
    }

    /**
     * Hides any loading view, then shows at most one no-network dialog at a time. The dialog's
     * extra listener clears the guard and AppState.isLoading, then opens OfflineModeActivity.
     * Inside OfflineModeActivity the dialog is built but not shown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoNetworkEvent event) {
        hideLoading();

        DebugLog.logError("isShowingNoNetWorkDialog", "isShowingNoNetWorkDialog" + noNetworkDialogShowing);

        if (!noNetworkDialogShowing) {
            noNetworkDialogShowing = true;
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setConfirmText(getString(R.string.general_dismiss_cap));
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.g_e_connect));
            dialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noNetworkDialogShowing = false;
                    AppState.isLoading = false;
                    dialog.dismiss();
                    Intent intent = new Intent(BaseActivity.this, OfflineModeActivity.class);
                    startActivity(intent);
                }
            });
            if (!(this instanceof OfflineModeActivity)) {
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Empties the container's back stack, then replaces its fragment. The pop is queued before the
     * replace commit, and the fragment manager runs queued operations in order, so the new
     * fragment ends up at the root with an empty stack.
     */
    public void resetAndReplaceFragment(Fragment fragment, int viewId) {
        clearBackStack(fragment, viewId);
        replaceFragment(fragment, viewId);
    }

    /**
     * Same transaction as addFragment, but without the NullPointerException guard.
     */
    public void addFragmentToStack(Fragment fragment, int viewId) {
        getFragmentManagerForContainer(viewId).beginTransaction().add(viewId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Returns true only when Play services reports SUCCESS. For an error the user can resolve, it
     * also shows the library's resolution dialog before returning false.
     */
    public boolean checkGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Unless AppState.skipLifecycleTracking is set, this unregisters from MyApplication, calls
     * MyApplication.clearBackground and records the pause time in AppState.savedAdvTime for
     * onResume's banner check.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (!(AppState.skipLifecycleTracking)) {
            MyApplication.getInstance().unregister(this);
            MyApplication.clearBackground();
            AppState.savedAdvTime = Calendar.getInstance().getTime();
            DebugLog.logError("Sam", "savedADVTime(" + this.getClass().getSimpleName() + "): paused:" + AppState.savedAdvTime);
        }
    }

    /**
     * Records this as the current activity and colors the status bar by membership: premium
     * member, other VIP, or neither. Unless skipLifecycleTracking is set, it then registers with
     * MyApplication and runs the resume checks below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().setCurrentActivity(this);
        if (UserProfileUtils.isVipUser()) {
            if (AppState.isPremiumMember()) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.simplified_vip_member_number_bg));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.redesign_bar_gold));
            }
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        if (!AppState.skipLifecycleTracking) {
            DebugLog.logError("Sam", "savedADVTime(" + this.getClass().getSimpleName() + "): resume:" + AppState.savedAdvTime);
            MyApplication.getInstance().register(this);
            MyApplication.markResumed();
            // Only MainActivity and SimplifiedActivity keep the pause time, so only they can
            // reload the splash banner on resume.
            if (!this.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())
                    && !this.getClass().getSimpleName().equals(SimplifiedActivity.class.getSimpleName())) {
                AppState.savedAdvTime = null;
            }
            if (AppState.savedAdvTime != null) {
                Date now = Calendar.getInstance().getTime();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Both times are cut to whole seconds. For example, a pause at 100.9 s and a
                // resume at 130.2 s give 130 - 100 = 30, which meets the 30-second threshold.
                long savedSeconds = unit.toSeconds(AppState.savedAdvTime.getTime());
                long currentSeconds = unit.toSeconds(now.getTime());
                DebugLog.logError("Sam", "Main savedADVTime saveedd:" + savedSeconds);
                DebugLog.logError("Sam", "Main savedADVTime current:" + currentSeconds);
                // Reload the splash banner after at least 30 seconds in the background
                if (currentSeconds - savedSeconds >= 30L) {
                    DebugLog.logError(TAG, "call getBanner");
                    ApiClient.getInstance(this).fetchHomeBannerList("SPLASH");
                }
            }
            if (paused) {
                paused = false;
            }
            // initialDataRequested belongs to the instance, so a recreated MainActivity requests
            // startup data again.
            if (this instanceof MainActivity && !initialDataRequested) {
                initialDataRequested = true;
                ApiClient.getInstance(this).fetchStartupData();
            }
            // Each resume outside the splash, first-time and video screens posts ShowRatingEvent;
            // its handler decides from the stored favour date whether a dialog appears.
            if (!(this instanceof SplashActivity) && !(this instanceof FirstTimeActivity)
                    && !(this instanceof VideoPlayActivity)) {
                MyApplication.getInstance().eventBus.post(new ShowRatingEvent());
            } else {
                logDebug("no rating");
            }
        }
    }

    /**
     * Back navigation inside the current tab. If the tab's back stack has entries, it is popped.
     * Otherwise, at the tab's root fragment, the press goes to confirmExit, and anywhere else the
     * platform default runs. Tab 3 has no root check and always goes to confirmExit once its stack
     * is empty. Any exception, such as from a tab whose manager is still null, is printed and the
     * press has no effect.
     */
    public void handleBackNavigation() {
        try {
            DebugLog.logError("TEST", "back 0 : " + currentTabIndex);
            int tabIndex = currentTabIndex;
            if (tabIndex == 0) {
                if (hasBackStackFragments(fragmentManager1)) {
                    // popBackStackImmediate runs the pop right away instead of queueing it.
                    fragmentManager1.popBackStackImmediate();
                } else if (fragmentManager1.findFragmentById(R.id.lvFragmentContainer1) instanceof HomeFragment) {
                    confirmExit();
                } else {
                    super.onBackPressed();
                }
            } else if (tabIndex == 1) {
                if (hasBackStackFragments(fragmentManager2)) {
                    fragmentManager2.popBackStackImmediate();
                } else if (fragmentManager2.findFragmentById(R.id.lvFragmentContainer2) instanceof MyAccountMainFragment) {
                    confirmExit();
                } else {
                    super.onBackPressed();
                }
            } else if (tabIndex == 2) {
                if (hasBackStackFragments(fragmentManager3)) {
                    fragmentManager3.popBackStackImmediate();
                } else if (fragmentManager3.findFragmentById(R.id.lvFragmentContainer3) instanceof MyFavouriteMainFragment) {
                    confirmExit();
                } else {
                    super.onBackPressed();
                }
            } else if (tabIndex == 3) {
                if (hasBackStackFragments(fragmentManager4)) {
                    DebugLog.logError("TEST", "back 8");
                    fragmentManager4.popBackStackImmediate();
                } else {
                    DebugLog.logError("TEST", "back 7");
                    confirmExit();
                }
            } else if (tabIndex == 4) {
                if (hasBackStackFragments(fragmentManager5)) {
                    fragmentManager5.popBackStackImmediate();
                } else if (fragmentManager5.findFragmentById(R.id.lvFragmentContainer5) instanceof OthersMainFragment) {
                    confirmExit();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops back to before the first entry with POP_BACK_STACK_INCLUSIVE, which removes every entry
     * in one queued operation. The fragment parameter is not used. A null manager or an empty
     * stack leaves things as they are.
     */
    public final void clearBackStack(Fragment fragment, int viewId) {
        if (getFragmentManagerForContainer(viewId) == null) {
            return;
        }
        if (getFragmentManagerForContainer(viewId).getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = getFragmentManagerForContainer(viewId).getBackStackEntryAt(0);
            getFragmentManagerForContainer(viewId).popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Compares dot-separated numeric versions and returns -1, 0 or 1. Null, empty or equal strings
     * give 0. Segments compare as integers, so "3.8.0" against "3.10" stops at 8 < 10 and returns
     * -1. A missing segment counts as zero, so "3.8" against "3.8.0" gives 0 and "3.8.1" against
     * "3.8" gives 1. A segment that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int compareVersions(String version1, String version2) {

        if (version1 == null || version2 == null) return 0;

        if (version1.equals(version2)) return 0;

        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }

        String[] arr1 = version1.split("\\.");
        String[] arr2 = version2.split("\\.");

        for (int i = 0; i < arr1.length || i < arr2.length; i++) {

            if (i < arr1.length && i < arr2.length) {
                if (Integer.parseInt(arr1[i]) < Integer.parseInt(arr2[i])) {
                    return -1;
                } else if (Integer.parseInt(arr1[i]) > Integer.parseInt(arr2[i])) {
                    return 1;
                }
            } else if (i < arr1.length) {
                if (Integer.parseInt(arr1[i]) != 0) {
                    return 1;
                }
            } else if (i < arr2.length) {
                if (Integer.parseInt(arr2[i]) != 0) {
                    return -1;
                }
            }

        }

        return 0;
    }

    /**
     * On the first press, this sets exitPending, shows the exit toast and clears the flag after
     * 2000 ms. On a second press inside that window, it clears stored user data unless KEEP_LOGIN
     * is stored as true, applies a pending icon variant on Android 10 or later, then finishes and
     * ends the process with System.exit(0).
     */
    public void confirmExit() {
        if (exitPending) {
            // Clear the login unless "keep login" is set
            if (Hawk.get("KEEP_LOGIN") == null || Hawk.get("KEEP_LOGIN") != null && !((Boolean) (Hawk.get("KEEP_LOGIN")))) {
                Utils.clearUserData(BaseActivity.this);
            }

            // On Android 10 or later, the icon chosen from AppIconEvent is applied only here at
            // exit; older versions switch as soon as the event arrives.
            if (AppIconManager.isAndroid10OrLater() && AppIconManager.iconVariant != null) {
                DebugLog.logError(TAG, "isSDK29Above BaseActivity");
                AppIconManager.switchIcon(this, AppIconManager.iconVariant);
                AppIconManager.applyIcon(this, AppIconManager.iconVariant);
            }
            finish();
            System.exit(0);
        }
        exitPending = true;
        Toast.makeText(this, getString(R.string.exit_popup_msg), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * Does nothing unless AppState.inboxCountEnabled is set; the counts come back through the
     * InboxCountResponseEvent handler.
     */
    public void fetchInboxCount() {
        DebugLog.logError("getInboxCount", "InboxCountResponseEventInboxCountResponseEvent:");
        if (!AppState.inboxCountEnabled) {
            return;
        }
        ApiClient.getInstance(BaseActivity.this).fetchInboxCount();
    }

    /**
     * The first event creates a MaintenanceDialog and sets the guard. While the guard is set,
     * further events are ignored unless isHidePopup() is true, which dismisses that dialog and
     * clears the guard.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MaintenanceEvent event) {
        hideLoading();

        if (!maintenanceShowing) {
            maintenanceShowing = true;
            maintenancePopup = new MaintenanceDialog(this, event);
        } else {
            if (maintenancePopup != null && event.isHidePopup()) {
                maintenancePopup.dismiss();
                maintenanceShowing = false;
            }
        }

    }

    /**
     * Tracks whether the profile page reports unsaved edits; onBackPressed reads the flag.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AccountProfileNotSaveEvent event) {
        profileUnsaved = event.isEdited();
        DebugLog.logError("AccountProfileNotSaveEventeqwew", "AccountProfileNotSaveEvent123e33ewew:" + profileUnsaved);
    }

    /**
     * Stores the selected page as currentTabIndex, then re-posts it as
     * BaseActivityViewPagerAdapterOnPageSelectEvent so other subscribers learn the new tab.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent event) {

        String message = "BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent:" + event.getPosition();

        currentTabIndex = event.getPosition();

        BaseAdapterEvent updateFragmentEvent = new BaseActivityViewPagerAdapterOnPageSelectEvent();
        updateFragmentEvent.setPosition(currentTabIndex);
        MyApplication.getInstance().eventBus.post(updateFragmentEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {


        String message = "BaseActivityViewPagerAdapterOnPageSelectEvent:" + event.getPosition();

    }

    /**
     * Shows the shared sessionDialog unless the static SimpleDialogFragment.isShowing flag is set.
     * Its extra listener dismisses the dialog and opens the simplified login flow.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AutoLoginExpiredAndRestartEvent event) {

        DebugLog.logError("TESTING", "11response:" + SimpleDialogFragment.isShowing);

        if (!SimpleDialogFragment.isShowing) {

            sessionDialog.setCancelable(false);
            sessionDialog.setTitle(getString(R.string.login_expired_title));
            sessionDialog.setMessage(getString(R.string.login_expired_string));
            sessionDialog.setConfirmText(getString(R.string.general_dismiss_cap));
            sessionDialog.setDialogType(1);
            sessionDialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sessionDialog.dismiss();
                    openSimplifiedLogin();
                }
            });
            sessionDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * In MainActivity, this jumps to the first page, then after 200 ms shows the bottom bar and
     * lets MainActivity decide on auto-login. In any other activity, it shows loading and calls
     * autoLogin directly; hideLoading runs when AutoLoginResponseEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginExpiredAndTryAutoLoginEvent event) {

        if ((this instanceof MainActivity)) {

            final MainActivity mainActivity = (MainActivity) this;
            mainActivity.setCurrentPage(0);

            DebugLog.logError("Sam", "expire");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    DebugLog.logError("Sam", "setBottomBarVisible [1]");
                    mainActivity.setBottomBarVisible(true);

                    mainActivity.autoLoginIfNeeded();

                }
            }, 200);

        } else {

            showLoading();
            autoLogin();

        }

    }


    /**
     * Clears AppState.autoLoginInProgress and the loading view first. On success without
     * maintenance, it saves the returned profile and recreates this activity so it is rebuilt
     * after the login data is saved, except in MainActivity and RegisterAuthenticationActivity. On
     * failure, it posts FailAutoLoginEvent, clears stored user data, registers push again and
     * shows the event message in a retry-labelled dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AutoLoginResponseEvent event) {

        AppState.autoLoginInProgress = false;
        hideLoading();

        if (event.isSuccess()) {

            if (event.getResponse().isMaintenance()) {
                return;
            }

            Utils.saveLoginProfile(event.getResponse().getData(), true);

            if (!(this instanceof MainActivity) && !(this instanceof RegisterAuthenticationActivity)) {
                this.recreate();
            }

        } else {
            MyApplication.getInstance().eventBus.post(new FailAutoLoginEvent());
            DebugLog.logError("HideLoad", "hide [1]");
            hideLoading();
            Utils.clearUserData(BaseActivity.this);
            registerPush();

            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setConfirmText(getString(R.string.general_fail_popup_retry));
            dialog.setMessage(event.getMessage());
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Adds up the counts by status. read and broadcastRead go to the read total, unread and
     * broadcastUnread go to the unread total, and any other status is ignored. For example, read
     * 2, broadcastRead 1 and unread 4 give read 3 and unread 4. The unread total is kept in
     * AppState.unreadInboxCount, and both totals are posted as InboxListCountUpdateEvent; a failed
     * response shows an error dialog instead.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxCountResponseEvent event) {

        DebugLog.logError("InboxCountResponseEvent", "InboxCountResponseEventInboxCountResponseEvent:");

        if (event.isSuccess()) {


            if (event.getResponse().isMaintenance()) {
                return;
            }

            InboxListCountUpdateEvent countEvent = new InboxListCountUpdateEvent();

            int readCount = 0;
            int unreadCount = 0;

            for (int i = 0; i < event.getResponse().getData().size(); i++) {

                if (event.getResponse().getData().get(i).getStatus().equals("read") || event.getResponse().getData().get(i).getStatus().equals("broadcastRead")) {
                    readCount += event.getResponse().getData().get(i).getCount();
                } else if (event.getResponse().getData().get(i).getStatus().equals("unread") || event.getResponse().getData().get(i).getStatus().equals("broadcastUnread")) {
                    unreadCount += event.getResponse().getData().get(i).getCount();
                }
            }
            countEvent.setReadCount(readCount);
            countEvent.setUnreadCount(unreadCount);

            AppState.unreadInboxCount = unreadCount;
            MyApplication.getInstance().eventBus.post(countEvent);
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Maps the server's icon key to an AppIconVariant by comparing it with each variant's
     * toString(); an unmatched key keeps APP_ICON_DEFAULT. Below Android 10 the icon is switched
     * at once. In every case the variant is stored in AppIconManager.iconVariant, which
     * confirmExit applies on Android 10 or later.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppIconEvent event) {
        if (event.isSuccess()) {

            if (event.getResponse().isMaintenance()) {
                return;
            }

            AppIconManager.AppIconVariant appIconVariant = AppIconManager.AppIconVariant.APP_ICON_DEFAULT;

            if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_CN_NEW_YEAR.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_CN_NEW_YEAR;
            } else if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_NEW_YEAR.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_NEW_YEAR;
            } else if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_CNY_2022.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_CNY_2022;
            } else if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_XMAS.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_XMAS;
            } else if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_15000_STORE.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_15000_STORE;
            } else if (event.getResponse().getData().getIconKey().equals(AppIconManager.AppIconVariant.APP_ICON_XMAS_2021.toString())) {
                appIconVariant = AppIconManager.AppIconVariant.APP_ICON_XMAS_2021;
            }


            if (!AppIconManager.isAndroid10OrLater()) {
                AppIconManager.switchIcon(this, appIconVariant);
            }

            AppIconManager.iconVariant = appIconVariant;

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Acts only when the event enables simplified mode and the user is not a premium member. It
     * starts SimplifiedActivity in a cleared task, reports the setting to the server and finishes
     * this activity. An event that disables the mode is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedModeTriggerEvent event) {
        if (event.isEnabled() && !AppState.isPremiumMember()) {

            AppState.simplifiedModeFlag = false;

            Intent intent = new Intent(this, SimplifiedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            ApiClient.getInstance(BaseActivity.this).updateSimplifiedVersion(event.isEnabled());

            finish();
        }
    }

    /**
     * Marks the home banners as loaded, then picks a splash banner. With
     * AppState.openFirstBannerDirectly set, the first banner is opened at once and the flag is
     * cleared. Otherwise, a response that arrives while splashBannerReady is false only sets that
     * flag and shows nothing. A later response filters the banners and shows one in a
     * FullscreenAdDialog, at most once per activity instance.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeBannerResponseEvent event) {

        AppState.homeBannerLoaded = true;

        if (event.isSuccess()) {

            if (event.getResponse().isMaintenance()) {
                return;
            }

            List<Banner> listAll = event.getResponse().data;
            List<Banner> listSplash = new ArrayList<>();

            if (listAll != null && listAll.size() > 0) {

                if (!AppState.openFirstBannerDirectly) {

                    final FullscreenAdDialog fullscreenAdDialog = new FullscreenAdDialog(this, this);
                    fullscreenAdDialog.setBannerClickListener((View view, Banner selectedBanner) -> {
                        handleBannerClick(view, selectedBanner);
                    });

                    if (AppState.splashBannerReady) {

                        if (!splashBannerShown) {

                            // Premium members get both SPLASH_VIP and SPLASH banners, others only
                            // SPLASH; type matching ignores case.
                            for (int j = 0; j < listAll.size(); j++) {

                                if (AppState.isPremiumMember) {

                                    if (listAll.get(j).getType().equalsIgnoreCase("SPLASH_VIP")) {
                                        listSplash.add(listAll.get(j));
                                    } else if (listAll.get(j).getType().equalsIgnoreCase("SPLASH")) {
                                        listSplash.add(listAll.get(j));
                                    }
                                } else {
                                    if (listAll.get(j).getType().equalsIgnoreCase("SPLASH")) {
                                        listSplash.add(listAll.get(j));
                                    }
                                }
                            }

                            if (listSplash.size() > 0) {
                                splashBannerShown = true;
                                splashBannerIndex = getSplashBannerIndex();
                                // A stored index past the end of the list is reset and saved as 0.
                                // For example, a stored 3 with two splash banners shows the first
                                // one.
                                if (splashBannerIndex >= listSplash.size()) {
                                    splashBannerIndex = 0;
                                    saveSplashBannerIndex("0");
                                }

                                fullscreenAdDialog.show(listSplash.get(splashBannerIndex));
                            }
                        }
                    } else {
                        AppState.splashBannerReady = true;
                    }
                } else {
                    BannerClickHandler.handleBannerClick(this, listAll.get(0));
                    AppState.openFirstBannerDirectly = false;
                }

            }

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }

    }

    /**
     * Answer to the maintenance-list request. When the status check passes and the response has a
     * maintenance list, only the first window's start and end are parsed. If the current time lies
     * between them, a maintenance notice is shown; otherwise the target activity starts. With no
     * list, the activity starts directly. A parse failure shows the exception message, and a
     * failed status shows the event message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_MaintenanceEvent event) {

        hideLoading();

        if (event.getEvent() != null && StatusCodeChecks.isCode1000To1999(event.getEvent())) {

            if (event.getEvent().getData().maintenance.CITIBANK != null) {

                // No time zone is set on the format, so the window times are read in the device's
                // default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date startDate, endDate;
                try {
                    startDate = sdf.parse(event.getEvent().getData().maintenance.CITIBANK.get(0).startDate);
                    endDate = sdf.parse(event.getEvent().getData().maintenance.CITIBANK.get(0).endDate);
                    // The bounds are exclusive: a time exactly at startDate or endDate starts the
                    // target activity rather than showing the notice.
                    if (new Date().after(startDate) && new Date().before(endDate)) {
                        dialogHelper.showTitledResponseDialog(getString(R.string.point_conversion_server_maintenance_title), getString(R.string.point_conversion_server_maintenance_msg));
                    } else {
                        Intent citiBankIntent = new Intent(BaseActivity.this, CitiBankActivity.class);
                        startActivity(citiBankIntent);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    dialogHelper.showGeneralResponseDialog(e.getMessage());
                }
            } else {
                Intent citiBankIntent = new Intent(BaseActivity.this, CitiBankActivity.class);
                startActivity(citiBankIntent);
            }

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }

    }

    /**
     * Shows the rating dialog only when a favour date is stored and FavourRating reports it
     * reached, then clears the date. With no stored date, nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ShowRatingEvent event) {


        if (FavourRating.hasFavourDate()) {
            logDebug("ShowRatingEvent");
            if (FavourRating.isDateReached(FavourRating.getFavourDate())) {
                showRatingDialog();
                FavourRating.clearFavourDate();
            }
        }
    }

    /**
     * With isFavor set, a stored date must be reached, and it is then cleared; with no stored date
     * the dialog shows at once. Without isFavor, the dialog shows only when no date is stored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ShowFavourRatingEvent event) {

        if (event.isFavor) {
            if (FavourRating.hasFavourDate()) {
                if (FavourRating.isDateReached(FavourRating.getFavourDate())) {
                    showRatingDialog();
                    FavourRating.clearFavourDate();
                }
            } else {
                showRatingDialog();
            }
        } else {
            if (!FavourRating.hasFavourDate()) {
                showRatingDialog();
            }
        }
    }

    /**
     * Maintenance responses end here, and MainActivity returns without acting. The running version
     * "3.8.0" is compared with the hard version first: if it is below, the hard-update dialog
     * shows. Otherwise, if it is below the soft version, the soft dialog shows. Otherwise, and on
     * any failed response, AppVersionCalledSuccessFromMainActivityEvent is posted so the flow
     * continues. For example, a hard version of 3.8.1 gives -1 and the hard dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppVersionResponseEvent event) {

        if (event != null && event.getResponse() != null) {
            if (event.getResponse().isMaintenance()) {
                return;
            }
        }

        DebugLog.logError(TAG, "current activity: " + this);
        if (this instanceof MainActivity) {
            return;
        }

        if (event.isSuccess()) {
            String current = "3.8.0";
            String soft = event.getResponse().getData().getSoftVersion();
            String hard = event.getResponse().getData().getHardVersion();
            if (compareVersions(current, hard) == -1) {
                showUpdateDialog(event.getResponse(), true);
            } else if (compareVersions(current, soft) == -1) {
                showUpdateDialog(event.getResponse(), false);
            } else {
                MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
            }

        } else {
            MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
        }
    }

    /**
     * Adds the fragment without a back-stack entry, so back will not remove it.
     */
    public void attachFragment(Fragment fragment, int viewId) {
        getFragmentManagerForContainer(viewId).beginTransaction().add(viewId, fragment).commitAllowingStateLoss();
    }

    /**
     * showFragment and openFragment are both replaceFragmentWithBackStack under other names.
     */
    public void showFragment(Fragment fragment, int viewId) {
        replaceFragmentWithBackStack(fragment, viewId);
    }

    public void openFragment(Fragment fragment, int viewId) {
        replaceFragmentWithBackStack(fragment, viewId);
    }

    // Tab i (0 to 4) shows its screens in lvFragmentContainer(i + 1).
    public int getTabContainerId(int tabIndex) {
        int[] containers = {R.id.lvFragmentContainer1, R.id.lvFragmentContainer2, R.id.lvFragmentContainer3,
                R.id.lvFragmentContainer4, R.id.lvFragmentContainer5};
        // The index is clamped: -1 maps to the first container and 7 to the fifth.
        return containers[Math.max(0, Math.min(tabIndex, containers.length - 1))];
    }

    /**
     * Pops the current tab's stack through the tab's container id. popBackStack is queued, unlike
     * the immediate pop in handleBackNavigation. With no entries or no manager, it does nothing.
     */
    public void popFragment() {
        FragmentManager fm = getFragmentManagerForContainer(getTabContainerId(currentTabIndex));
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /**
     * A missing manager counts as being at root.
     */
    public boolean isAtRootFragment(int containerId) {
        FragmentManager fm = getFragmentManagerForContainer(containerId);
        return fm == null || fm.getBackStackEntryCount() == 0;
    }

    /**
     * Static, so it reads Hawk without an activity instance; putPreference writes to the same
     * store.
     */
    public static String getPreference(String key) {
        return Hawk.get(key);
    }

    public void putPreference(String key, String value) {
        Hawk.put(key, value);
    }

    /**
     * The same registration call that onResume makes when lifecycle tracking is on.
     */
    public void registerEventBus() {
        MyApplication.getInstance().register(this);
    }

    /**
     * Forwards to openPostWebView with the same arguments.
     */
    public void openEncryptedUrl(String encryptMbid, String url) {
        openPostWebView(encryptMbid, url);
    }
}
