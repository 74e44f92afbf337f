/*
 * Hosts a step-challenge web page in a WebView and connects it to step data from a Google Fit
 * helper and to REST calls whose results come back as EventBus events. onCreateView binds the
 * views and calls setupSwipeRefresh, which configures the WebView and loads the home page; every
 * in-app load goes through loadPage, which adds auth headers and a permission flag. onPageFinished
 * reads key=value settings from a page element to set the toolbar, keeps urlHistory for the back
 * button, and reacts to URL flags such as needToLogin, changeCharity and endChallenge. Sharing is
 * a chain: shareClick fetches a link, its event stores shareUrl and fetches the activity list, and
 * that event builds and shares the message.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_PedometerEndChallengeEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerGetActivityListEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerShareUrlResponseEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerUpdateActivityListEvent;
import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerObject;
import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerRequest;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetActivityListResponse;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.GoogleFitHelper;
import app.util2.DebugLog;
import app.core.ApiEndpoints;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.helper.ActivityHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment registered as a back-press listener, so the host's back key runs the same leftClick
 * logic as the toolbar button.
 */
public class MB_Pedometer_Loading_Page_Fragment
        extends BaseFragment
        implements CustomOnBackPressedListener {

    @BindView(R.id.btn_left)
    public Button btn_left;

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;

    @BindView(R.id.wv_step_counter)
    public WebView wv_step_counter;

    /**
     * These keys are matched against the key=value pairs read from the element whose id is
     * appReceiveParaKey: pageKey sets the toolbar title and the two show keys toggle the setting
     * and share buttons.
     */
    public String pageKey = "page";
    public String showSettingKey = "show_setting";
    public String showSharingKey = "show_sharing";
    public String appReceiveParaKey = "app_receive_para";
    /**
     * Holds the value of the last page pair read from a finished page.
     */
    public String pageTitle;

    @BindView(R.id.srl_refresh_wv)
    public SwipeRefreshLayout srl_refresh_wv;

    @BindView(R.id.btn_setting)
    public Button btn_setting;

    @BindView(R.id.btn_share)
    public Button btn_share;

    @BindView(R.id.tbTop)
    public Toolbar tbTop;

    /**
     * Finished page URLs in visit order, created in onResume if null; onPageFinished appends, or
     * drops the last entry when isNavigatingBack is set, then removes duplicates.
     */
    public ArrayList<String> urlHistory;
    /**
     * Set by leftClick just before loading the previous URL, so the next onPageFinished removes an
     * entry instead of adding one; reset after every finished page.
     */
    public boolean isNavigatingBack;
    /**
     * When true, popToPreviousPage also calls two MainActivity click handlers after popping the
     * back stack.
     */
    public boolean fromWhatsHot;
    public boolean charityChanged = false;
    public boolean paused = false;
    public View rootView;

    public GoogleFitHelper googleFitHelper;

    /**
     * Stays "0" until a share-URL response with status code 1000 arrives; it fills the <SHARE_URL>
     * placeholder of the share message.
     */
    public  String shareUrl = "0";

    /**
     * Back logic: with two or more history entries, a URL containing "home" leaves the fragment,
     * one containing "setting" returns home, and any other URL reloads the second-last entry.
     * Example: history [home, setting, detail] while on detail loads setting; when it finishes,
     * the last entry is removed, leaving [home, setting]. With zero or one entry the fragment is
     * popped.
     */
    @OnClick(R.id.btn_left)
    public void leftClick () {


        if (urlHistory.size() > 1) {
            if (wv_step_counter.getUrl().contains("home")) {
                popToPreviousPage();
            } else if (wv_step_counter.getUrl().contains("setting")) {
                loadHomePage();
            } else {
                // Without this flag the reload of the previous URL would be appended, and the
                // history would grow on every back step.
                isNavigatingBack = true;
                getTag();
                String backUrlMessage = "back url - " + urlHistory.get(urlHistory.size() - 2);
                loadPage(urlHistory.get(urlHistory.size() - 2));
            }
        } else {
            popToPreviousPage();
        }
    }

    /**
     * Clears the page-open flag before popping; the host activity must be a MainActivity when
     * fromWhatsHot is true, because of the casts below.
     */
    public void popToPreviousPage() {
        logClassName("isfrom whathot = "+fromWhatsHot);
        AppState.isPedometerPageOpen = false;
        if (fromWhatsHot) {
            getFragmentManager().popBackStack();
            ((MainActivity) getActivity()).rlMyMoneyBackOnClick();
            ((MainActivity) getActivity()).rlWhatsHotOnClick();

        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Sends the step list only when it is non-null, the Hawk keys pedometer_ended and
     * pedometer_tnc are both stored and both false, and isPublish is false; any exception is
     * printed and swallowed.
     */
    public void uploadPedometerActivities (ArrayList<MB_UpdatePedometerObject> max100StepDataList, boolean isPublish) {

    try {

        if (max100StepDataList != null && Hawk.get("pedometer_ended") != null  && !Hawk.get("pedometer_ended", false) && Hawk.get("pedometer_tnc") != null  && !Hawk.get("pedometer_tnc", true)) {

            MB_UpdatePedometerRequest updatePedometerRequest = new MB_UpdatePedometerRequest();
            // The campaign key is fixed, so every upload goes to the pedometer campaign regardless
            // of the caller.
            updatePedometerRequest.campaignKey = "pedometer";
            updatePedometerRequest.pedometerActivityForm = max100StepDataList;

            getTag();
            String loadingMessage = "loading event ccc = " + updatePedometerRequest.toString();

            if (!isPublish) {
                getClass().getSimpleName();
                ApiClient.getInstance(getContext()).updateActivityList(updatePedometerRequest, "");
            }
        }


    } catch (Exception e) {
        e.printStackTrace();
    }


    }


    public void onBackPressed() {
        leftClick();
    }

    /**
     * Order matters: setupSwipeRefresh also sets up the WebView and loads the home page, so the
     * views must be bound first. The Fit helper is created only when Play Services is available.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.mb_pedometer_loading_page_fragment, container, false);

        ButterKnife.bind(this, rootView);

        // Reuses an activityHelper already set on the fragment; startStepCounter reads the
        // campaign start date through it.
        if (activityHelper == null) {
            activityHelper = new ActivityHelper(getContext());
        }

        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/pedometer/intro");
        setupSwipeRefresh();

        if (Utils.isGooglePlayServicesAvailable(getContext())) {
            googleFitHelper = new GoogleFitHelper(getContext());
            // With permission granted, the helper subscribes to step counts and reads steps at
            // once; otherwise the permission request is started from this fragment.
            if (googleFitHelper.hasPermissions()) {
                googleFitHelper.subscribeToStepCount();
                startStepCounter();

            } else {
                googleFitHelper.requestPermissions(this);
            }
        }

        return rootView;
    }

    /**
     * Second step of the share chain: hideLoading matches the showLoading in shareClick. On status
     * code 1000 the link is stored and the activity list is requested, and that response builds
     * the message. Other codes show the event message; a failed request shows the general dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerShareUrlResponseEvent event){
        hideLoading();
        if (event.isSuccess()) {
            if (event.getEvent().getStatus().getCode() == 1000) {

                shareUrl = event.getEvent().getData().getLink();

                ApiClient.getInstance(getContext()).fetchActivityList();




            } else {
                showErrorDialog(event.getMessage());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Creates urlHistory before page-finished callbacks add to it, hides the bottom bar, and
     * reloads the setting page once when AppState.isCharityChanged is set, clearing the flag so
     * later resumes skip it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppState.isPedometerPageOpen = true;
        if (urlHistory == null) {
            urlHistory = new ArrayList<>();
        }
        showMainBottomBar(false);

        if (AppState.isCharityChanged) {
            loadSettingPage();
            AppState.isCharityChanged = false;
        }

        // With permission granted, broadcasts an "UpdatePedometer" intent on each resume.
        if (googleFitHelper.hasPermissions()) {
            getContext().sendBroadcast(new Intent("UpdatePedometer"));
        }

    }

    /**
     * Formats with a two-digit day and month and a four-digit year, slash separated, in the
     * default time zone; the share-URL request sends this form of today's date.
     */
    public String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern("dd/MM/yyyy");
        return dateFormat.format(date);
    }

    /**
     * Returns an empty map when not logged in, so pages then load without mbid, token or language
     * headers; logged in, all four headers are sent with every loadPage call.
     */
    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (AppState.isLoggedIn()) {
            logClassName("mbid = "+Utils.getMbid());
            logClassName("ccept-Language = "+ AppState.languageCode);

            headers.put("mbid", Utils.getMbid());
            headers.put("token", Utils.getToken());
            headers.put("Accept-Language", AppState.languageCode);
            headers.put("deviceUuid","12345");

        } else {
            DebugLog.logError("Morgan", "web: no login 2");
        }


        return headers;
    }

    /**
     * setupWebView runs first and loads the home page. On refresh, a home URL without permission
     * stops the spinner, asks for permission and reloads home with the denied flag; with
     * permission it starts the step counter. Any other URL reloads the setting page, though
     * onPageStarted disables swipe on setting/pedometer pages.
     */
    public void setupSwipeRefresh() {
        setupWebView();

        srl_refresh_wv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (wv_step_counter.getUrl().contains("home")) {

                    if (!googleFitHelper.hasPermissions()) {
                        srl_refresh_wv.setRefreshing(false);
                        googleFitHelper.requestPermissions(MB_Pedometer_Loading_Page_Fragment.this);
                        loadHomePage();
                    } else {
                        startStepCounter();
                    }

                } else {
                    loadSettingPage();
                }
            }
        });

    }

    /**
     * Uses the campaign base URL plus "home" unless AppState.pedometerWebHomeUrl holds a non-empty
     * override.
     */
    public void loadHomePage() {
        String url = ApiEndpoints.mapiPedometerCampaignUrl + "home";

        if (!TextUtils.isEmpty(AppState.pedometerWebHomeUrl)) {
            url = AppState.pedometerWebHomeUrl;
        }

        loadPage(url);
    }

    @OnClick(R.id.btn_setting)
    public void setting_event() {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/pedometer/setting");
        loadSettingPage();
    }

    /**
     * First step of the share chain; the loading overlay stays until the share-URL event arrives.
     */
    @OnClick(R.id.btn_share)
    public void shareClick() {

        showLoading();

        Calendar gcal = new GregorianCalendar();
        gcal.setTime(new Date());

        String sDate = formatDate(gcal.getTime());


        ApiClient.getInstance(getContext()).fetchShareUrl("", sDate);

    }

    /**
     * Uses the campaign base URL plus "setting/pedometer" unless AppState.pedometerWebSettingUrl
     * holds a non-empty override.
     */
    public void loadSettingPage() {

        String url = ApiEndpoints.mapiPedometerCampaignUrl + "setting/pedometer";

        if (!TextUtils.isEmpty(AppState.pedometerWebSettingUrl)) {
            url = AppState.pedometerWebSettingUrl;
        }

        loadPage(url);
    }

    /**
     * Replaces googleFitHelper with a new instance on every call and checks permission. Example:
     * base + "home" becomes base + "home?healthKitDenied=true" when permission is missing.
     */
    public void loadPage(String url) {
        logClassName("loadwebview Content = "+ url);
        googleFitHelper = new GoogleFitHelper(getContext());
        if (!googleFitHelper.hasPermissions()) {
            url = url + "?healthKitDenied=true";
        }
        wv_step_counter.loadUrl(url, buildHeaders());
    }

    /**
     * JavaScript must stay enabled for the evaluateJavascript call in onPageFinished to return the
     * page settings. Remote debugging follows the FLAG_DEBUGGABLE bit of the app, and the method
     * ends by loading the home page, so each call also reloads.
     */
    public void setupWebView() {
        wv_step_counter.getSettings().setJavaScriptEnabled(true);
        wv_step_counter.getSettings().setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wv_step_counter.getSettings().setAppCacheEnabled(false);


        wv_step_counter.setWebChromeClient(new WebChromeClient());
        wv_step_counter.setWebViewClient(new WebViewClient() {


            // Ends the spinner and overlay started in onPageStarted. A needToLogin URL opens the
            // login screen when no user is logged in; otherwise pages whose URL contains
            // "pedometer/" are read for toolbar settings.
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);

                srl_refresh_wv.setRefreshing(false);

                hideLoading();

                if (url.contains("needToLogin=true") && !AppState.isLoggedIn) {
                    startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
                }else {

                    if (url.contains("pedometer/")) {

                        DebugLog.logError("amweb", "content:" + url);



                        // Reads the text of the element with id app_receive_para; the result
                        // reaches the callback JSON-encoded, which is why quotes and backslashes
                        // are stripped below.
                        String javaScript = "document.getElementById('" + appReceiveParaKey + "').textContent";

                        try {
                            view.evaluateJavascript("(function() { return " + javaScript + "; })();", new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String s) {
                                    try {

                                        DebugLog.logError("Morgan", "PR view:" + s);



                                        // Example: text
                                        // page=Home;show_setting=true;show_sharing=false splits
                                        // into three pairs, so the title becomes Home, the setting
                                        // button shows and the share button is hidden. Text with
                                        // fewer than two segments changes nothing.
                                        String[] trimlist = s.split(";");
                                        List<KeyValue> mList = new ArrayList<KeyValue>();

                                        for(int j=0; j<trimlist.length; j++){
                                            trimlist[j]=trimlist[j].replace("\"", "").replace("\\", "");
                                        }

                                        if (trimlist.length >= 2) {


                                            for (String m: trimlist) {
                                                 if(m.contains("=")) {

                                                     getClass().getSimpleName();
                                                     String entryMessage = "tringlist name =s " + m;

                                                     // Only the text between the first and second '='
                                                     // becomes the value; a pair with nothing after '='
                                                     // splits into one part, the index access throws, and
                                                     // the catch below ends the parse.
                                                     String[] keyValueParts = m.split("=");

                                                     KeyValue keyValue = new KeyValue();
                                                     keyValue.key = keyValueParts[0];
                                                     keyValue.value = keyValueParts[1];

                                                     mList.add(keyValue);
                                                 }
                                            }


                                            // Pairs apply in page order, so a repeated key takes
                                            // its last value; a button shows only for the exact
                                            // value "true".
                                            for (KeyValue myKeyValue: mList) {

                                                if (myKeyValue.key.equals(pageKey)) {
                                                    pageTitle = myKeyValue.value;
                                                    tv_ToolBarTitle.setText(pageTitle);
                                                }

                                                if (myKeyValue.key.equals(showSettingKey)) {
                                                    if (myKeyValue.value.equals("true")) {
                                                        btn_setting.setVisibility(View.VISIBLE);
                                                    } else {
                                                        btn_setting.setVisibility(View.GONE);
                                                    }
                                                }

                                                if (myKeyValue.key.equals(showSharingKey)) {
                                                    if (myKeyValue.value.equals("true")) {
                                                        btn_share.setVisibility(View.VISIBLE);

                                                    } else {
                                                        btn_share.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                // History update: after the list is built, the flag is reset so the next load
                // counts as forward navigation again.
                if (!isNavigatingBack) {
                    urlHistory.add(url);
                } else {
                    urlHistory.remove(urlHistory.size() - 1);
                }

                isNavigatingBack = false;
                DebugLog.logError("morgan", "meter size" + urlHistory.size());
                for (int i = 0; i < urlHistory.size(); i++) {
                    DebugLog.logError("morgan", "product meter[" + i + "]:" + urlHistory.get(i));

                }
                DebugLog.logError("morgan", "meter size -----------------------");

                for (int i = 0; i < urlHistory.size(); i++) {

                    String linkMessage = "xxx link - " + urlHistory.get(i);

                }

                // A changeCharity URL opens the donate fragment in this fragment's container with
                // a back-stack entry, and its history entries are removed so back navigation does
                // not reopen it.
                if (wv_step_counter.getUrl().contains("changeCharity=true")) {
                    MB_DonatePointFragment mb_donatePointFragment = new MB_DonatePointFragment();
                    mb_donatePointFragment.pedometerStarted = true;
                    mb_donatePointFragment.fromWhatsHot = false;
                    ((BaseActivity) getActivity()).replaceFragmentWithBackStack(mb_donatePointFragment, getId());
                    charityChanged = true;

                    for (int i = 0; i < urlHistory.size(); i++) {
                        if (urlHistory.get(i).contains("changeCharity=true")) {
                            urlHistory.remove(i);
                        }
                    }
                }


                // LinkedHashSet keeps the first occurrence of each URL in order. Example: [home,
                // setting, home] becomes [home, setting].
                HashSet<String> uniqueSet = new LinkedHashSet<>();
                for (int i = 0; i < urlHistory.size(); ++i) {
                    uniqueSet.add(urlHistory.get(i));
                }
                String[] uniqueArray = uniqueSet.toArray(new String[uniqueSet.size()]);


                urlHistory = new ArrayList<>(Arrays.asList(uniqueArray));

                // An endChallenge URL calls the end-challenge API; its result is handled by the
                // end-challenge event subscriber, and analytics failures are swallowed.
                if (wv_step_counter.getUrl().contains("endChallenge=true")) {
                    ApiClient.getInstance(getContext()).endChallenge("");
                    try {
                        AnalyticsEvents.logEvent(getActivity(), "EndPedometerChallengeEvent", null);
                        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/pedometer/setting/end-challenge/confirm");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }







            }

            // Toolbar turns green and swipe refresh is disabled on setting/pedometer pages, blue
            // with swipe enabled elsewhere; showLoading pairs with hideLoading in onPageFinished.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                try {
                    DebugLog.logError("Morgan", "onPageStarted** : " + url);

                    if (url.contains("setting/pedometer")) {
                        tbTop.setBackground(ContextCompat.getDrawable(getContext(), R.color.pedometer_green));
                        tbTop.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.pedometer_green));
                        srl_refresh_wv.setEnabled(false);
                    } else {
                        tbTop.setBackground(ContextCompat.getDrawable(getContext(), R.color.pedometer_blue));
                        tbTop.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.pedometer_blue));
                        srl_refresh_wv.setEnabled(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                showLoading();
            }


            // Request-based variant defers to the default WebViewClient behaviour.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view,
                        request);
            }

            // URLs on the campaign host go through loadPage to get headers and the permission
            // flag; others load directly without headers. Returning true stops the WebView from
            // also loading the URL itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logClassName("url shouldoverrideurlloading");
                if (isCampaignUrl(url)) {
                    loadPage(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        loadHomePage();

    }

    private boolean isCampaignUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApiEndpoints.mapiPedometerCampaignUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * One key=value pair parsed from the page text; it is an inner class, so each instance refers
     * to this fragment.
     */
    public class KeyValue {
        public String key;
        public String value;

        @Override
        public String toString() {
            return "WebViewActionBarObject{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Needs Play Services and a campaign_start_date preference in dd/MM/yyyy form; steps are read
     * from local midnight of that day up to now. Without the preference the spinner stops; without
     * Play Services an error dialog shows. A parse failure is printed and leaves the spinner
     * running.
     */
    public void startStepCounter() {

        try {

            if (Utils.isGooglePlayServicesAvailable(getContext())) {
                if (activityHelper.getPreference("campaign_start_date") != null) {
                    Date d = new SimpleDateFormat("dd/MM/yyyy").parse(activityHelper.getPreference("campaign_start_date"));


                    Date today = new Date();
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(d);
                    long startCampaignMillis = cal.getTimeInMillis();
                    long nowMillis = Calendar.getInstance().getTimeInMillis();

                    if (!googleFitHelper.hasPermissions()) {
                        srl_refresh_wv.setRefreshing(false);
                        googleFitHelper.requestPermissions(MB_Pedometer_Loading_Page_Fragment.this);
                    } else {
                        googleFitHelper.subscribeToStepCount();
                        googleFitHelper.readStepData(startCampaignMillis, nowMillis, false, this);
                    }
                }else {

                    srl_refresh_wv.setRefreshing(false);
                }

            } else {

                showErrorDialog(getString(R.string.no_step_counter_sensor));

                srl_refresh_wv.setRefreshing(false);


            }


        } catch (ParseException e) {
            e.printStackTrace();

        }

    }

    /**
     * A successful upload runs setupWebView again, which resets the clients and reloads the home
     * page; a failure shows the general dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerUpdateActivityListEvent event){
        if (event.isSuccess()) {
            setupWebView();

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());


        }
    }

    /**
     * Last step of the share chain: on status code 1000 it picks the subject and body for language
     * "zt" or English, finds today's step count and opens the share chooser. A success with any
     * other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerGetActivityListEvent event) {




        if (event.isSuccess()) {


            if (event.isSuccess() && event.getEvent().getStatus().getCode() == 1000) {


                String defaultName = AppState.languageCode.equals("zt") ? AppState.pedometerEmailSubjectZt : AppState.pedometerEmailSubjectEn;
                String defaultTextMessage = AppState.languageCode.equals("zt") ? AppState.pedometerEmailContentZt : AppState.pedometerEmailContentEn;

                String todaySteps = "0";

                if (event.getEvent().getData().performance != null && event.getEvent().getData().performance.size() > 0) {
                    for (final MB_PedometerGetActivityListResponse.Performance item : event.getEvent().getData().performance) {

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        try {

                            // Parsing and re-formatting normalises each entry's date, so a date
                            // written without zero padding still matches today's padded string; an
                            // entry that fails to parse is skipped.
                            String calculateDate = sdf.format(sdf.parse(item.date));
                            String todayDate = sdf.format(new Date());

                            if (calculateDate.equals(todayDate)) {
                             todaySteps = String.valueOf(item.steps);
                             break;
                            } else {
                                todaySteps = "0";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

                String message = defaultTextMessage.replace("<NUMBER_OF_STEP>",todaySteps).replace("<SHARE_URL>", shareUrl);

                Utils.shareViaChooser(getContext(), message, defaultName);




                if (event.getEvent().getData().performance != null) {
                    for (final MB_PedometerGetActivityListResponse.Performance item : event.getEvent().getData().performance) {
                    }
                }
            }

        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());

        }
    }

    /**
     * On status code 1000 the challenge state is reset: pedometer_tnc is removed, today's step
     * entries are zeroed, the home page reloads and the step subscription is cancelled when
     * permission exists. Code 4082 shows the event message; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerEndChallengeEvent event) {
        hideLoading();

        if (event.isSuccess()) {

            if (event.getEvent().getStatus().getCode() == 1000) {
                Hawk.delete("pedometer_tnc");

                Calendar now = Calendar.getInstance();

                // Key is day-month-year without zero padding, with Calendar.MONTH shifted from
                // zero-based. Example: DAY_OF_MONTH 7 and MONTH 0 give "7-1-" followed by the
                // year.
                String todayDate = String.valueOf(now.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf(now.get(Calendar.MONTH) + 1) + "-" + String.valueOf(now.get(Calendar.YEAR));

                activityHelper.setPreference(todayDate, "0");

                Hawk.put(todayDate, 0);

                loadHomePage();

                try {
                    if (Utils.isGooglePlayServicesAvailable(getContext())) {
                        if (googleFitHelper.hasPermissions()) {
                            new GoogleFitHelper(getContext()).unsubscribeFromStepCount();
                        }
                    }


                    AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/pedometer/setting/end-challenge/success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getEvent().getStatus().getCode() == 4082) {
                showErrorDialog(event.getMessage());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());

        }
    }

}
