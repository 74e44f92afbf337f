/*
 * An Application subclass that sets up the app's libraries in onCreate and reacts to process-wide
 * pause and resume. onCreate registers the object with ProcessLifecycleOwner and sets the static
 * instance, the default EventBus and the pendingPairs list. It also starts Firebase, Crashlytics,
 * ThreeTen, Facebook, Fresco, Hawk and AppsFlyer. On a process pause the launcher icon may be
 * switched through AppIconManager. A resume after the first one that finds a non-splash current
 * activity logs the user out through ApiClient.
 */
package com.telvovex.moneyback;

import com.jakewharton.threetenabp.AndroidThreeTen;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvovex.moneyback.activity.SplashActivity;

import app.banner.ActionCallback;
import app.core.ApiClient;
import app.core.ApiEndpoints;
import app.notification.NotificationChannels;
import app.promotion.store.StoreCampaignNotifier;
import app.util2.AppIconManager;
import app.util2.DebugLog;
import app.util2.FacebookEvents;

import app.util.a;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication implements LifecycleObserver{
    /**
     * Assigned in onCreate; onMoveToForeground reads currentActivity through this field instead of
     * through this.
     */
    public static MyApplication instance;

    public static ActionCallback tracker;
    public static ArrayList<Pair> pendingPairs;

    /**
     * Starts true, so the first resume that has a current activity passes without a logout;
     * onMoveToForeground then clears it.
     */
    public static boolean firstForeground = true;

    /**
     * Set from outside through setCurrentActivity; onMoveToForeground uses its type to decide
     * whether to log out.
     */
    public Activity currentActivity;
    public EventBus eventBus;
    public static boolean isPaused() {
        return paused;
    }
    /**
     * These static flags change only when callers invoke markResumed/markPaused or
     * clearBackground/setBackground; nothing in this class sets them on its own.
     */
    public static boolean paused;
    public static boolean background;

    public static void markResumed() {
        MyApplication.paused = false;
    }

    public static void markPaused() {
        MyApplication.paused = true;
    }

    public static void clearBackground() {
        MyApplication.background = false;
    }

    public static void setBackground() {
        MyApplication.background = true;
    }

    public StoreCampaignNotifier appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // From API 28, processes cannot share a WebView data directory. A process whose name is
        // not the package name gets its own suffix, and this must happen before the first WebView
        // below is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!processName.equals(getPackageName())) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // A throwaway WebView is created and destroyed here. Any exception, for example when no
        // WebView provider is present, is only printed, so startup continues.
        try {
            WebView webView = new WebView(this);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        a.b(this, ApiEndpoints.MAPI_BASE_URL);
        com.google.firebase.FirebaseApp.initializeApp(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Registering here makes the annotated ON_PAUSE and ON_RESUME methods fire for the whole
        // process rather than for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        instance = this;
        eventBus = EventBus.getDefault();
        pendingPairs = new ArrayList<Pair>();

        AndroidThreeTen.init(this);

        FacebookSdk.sdkInitialize(this);

        FacebookEvents.getInstance().initLogger(this);

        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);

        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();

        com.appsflyer.AppsFlyerConversionListener analyticsListener = new com.appsflyer.AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> attributions) {

            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String deepLink) {

            }

            @Override
            public void onInstallConversionFailure(String error) {

            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", analyticsListener, this.getApplicationContext());

        AppsFlyerLib.getInstance().startTracking(this);

        NotificationChannels.createAllChannels(this);


        // Created last, after every SDK above has started; getAppComponent returns null until
        // onCreate reaches this line.
        this.appComponent = new StoreCampaignNotifier(this);
    }

    /**
     * Returns the object that onCreate stored. Only when called before that does it build one with
     * the constructor, under a class lock with the check repeated inside.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null)
                    instance = new MyApplication();
            }
        }
        return instance;
    }

    public StoreCampaignNotifier getAppComponent() {
        return this.appComponent;
    }


    /**
     * A null active network gives false; otherwise the result is true while that network is
     * connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm
                .getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * getRunningTasks(1) returns at most the top task. An empty list gives false; otherwise the
     * top activity's class name is compared with the system permission-grant screen.
     */
    public final boolean isPermissionDialogShowing() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo.size() == 0) {
            return false;
        } else {
            String className = taskInfo.get(0).topActivity.getClassName();
            return className.equals("com.android.packageinstaller.permission.ui.GrantPermissionsActivity");
        }
    }

    /**
     * Skips the call when eventBus is still null or the subscriber is already registered, since
     * EventBus throws when the same subscriber registers twice.
     */
    public void register(Object subscriber) {
        if (eventBus != null && !eventBus.isRegistered(subscriber))
            eventBus.register(subscriber);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }


    /**
     * Unlike register, this has no null or registration check and passes the subscriber straight
     * to EventBus.
     */
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onMoveToBackground(){
        // The icon changes only on Android 10 or later with a chosen variant, and never while the
        // system permission screen is the top activity.
        if (AppIconManager.isAndroid10OrLater() && AppIconManager.iconVariant != null) {
            if (getApplicationContext() != null && !isPermissionDialogShowing()) {
                AppIconManager.switchIcon(getApplicationContext(), AppIconManager.iconVariant);
                AppIconManager.applyIcon(getApplicationContext(), AppIconManager.iconVariant);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground(){
        DebugLog.logError("MyApplication", "onMoveToForeground");
        // With no current activity nothing happens, and firstForeground stays true for the next
        // resume.
        Activity activity = instance.currentActivity;
        if(activity != null){
            DebugLog.logError("MyApplication", activity.getLocalClassName());
            if(firstForeground){
                firstForeground = false;
            }else{
                // Any later resume logs out unless the current activity is a SplashActivity. For
                // example, returning from the home screen to any other activity calls
                // ApiClient.logout().
                if(!((instance.currentActivity) instanceof SplashActivity)){
                    ApiClient.getInstance(this).logout();
                }
            }
        }
    }

}
