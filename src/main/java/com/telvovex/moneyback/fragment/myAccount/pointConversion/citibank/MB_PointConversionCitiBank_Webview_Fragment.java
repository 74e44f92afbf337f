/*
 * Hosts a WebView that runs a multi-page point-conversion web flow served from the app's API host,
 * and turns page URLs and query parameters into native navigation, dialogs and logout.
 * setupWebView installs a WebViewClient: onPageStarted disables the toolbar back button and flags
 * result pages, and onPageFinished records a deduplicated URL history, reads the toolbar title
 * from the page DOM and reacts to backHome, popupCode and convertSuccess parameters. All
 * navigation goes through loadUrl, which adds login headers only for URLs on the API host. A
 * one-second timer polls the page's localStorage to hide the back button while an overlay shows;
 * onPause cancels it and onResume restarts it. onBackPressed maps the current path to an earlier
 * recorded URL instead of relying only on WebView history.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion.citibank;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.DialogHelper;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.ApiEndpoints;
import app.core.BaseFragment;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also registered as the back-press listener, so the hardware back key and the toolbar button
 * (through BackClickListener) both run the same path-based back logic.
 */
public class MB_PointConversionCitiBank_Webview_Fragment extends BaseFragment implements CustomOnBackPressedListener {

    /**
     * Bound by ButterKnife in onCreateView; these views are null until bind runs, so setupWebView
     * must not be called earlier.
     */
    @BindView(R.id.wv_citibank)
    public WebView wv_citibank;
    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.tbTop)
    public Toolbar tbTop;

    public View rootView;
    /**
     * Non-null while polling; onResume checks for null so that setupWebView's timer and a resume
     * do not start two timers.
     */
    public Timer overlayTimer;
    /**
     * Matched with contains against the full URL, so each path also matches any URL that embeds
     * it, e.g. homeUrl contains HOME_PATH and SMS_FAIL_PATH contains SMS_PATH.
     */
    public final String HOME_PATH = "/citibank/home";
    public final String ENROLL_PATH = "/citibank/web/enroll";
    public final String SMS_PATH = "/citibank/sms";
    public final String REDEEM_PATH = "/citibank/web/redeem";
    public final String SUCCESS_PATH = "/citibank/success";
    public final String TNC_PATH = "/citibank/redeem/tnc";
    public final String FAQ_PATH = "/pointTransfer/citibank/faq";
    /**
     * Absolute URL on the API host, so loading it through loadUrl attaches the login headers.
     */
    public final String SMS_FAIL_PATH =  ApiEndpoints.mapiAppApiUrl + "/pointTransfer/citibank/sms/fail";
    /**
     * Set on every page finish; it stays empty until the first page finishes, and while empty
     * onBackPressed does nothing.
     */
    public String currentUrl ="";
    /**
     * Finished URLs in first-visit order with no duplicates; it is created in onResume and read by
     * findLastHistoryUrl to choose back and retry targets.
     */
    public ArrayList<String> urlHistory;
    /**
     * When true, the next onPageFinished removes the last history entry instead of adding one;
     * every page finish resets it to false.
     */
    public boolean isGoingBack = false;
    /**
     * True while the loading URL contains "success" or "fail"; checkOverlayState then keeps the
     * back button hidden even with no overlay.
     */
    public boolean isResultPage;
    public final String homeUrl = ApiEndpoints.mapiAppApiUrl + "/pointTransfer/citibank/home";
    public String pageTitle;
    /**
     * Key names looked up inside the text of the page element with id receiveParamName; only
     * pageParamName is read, to set the toolbar title.
     */
    public String pageParamName = "page";
    public String showSettingParam = "show_setting";
    public String showSharingParam = "show_sharing";
    public String receiveParamName = "app_receive_para";
    public String popupPrefix = "popup=";
    public final int pointCode4301 = 4301;

    public final int pointCode4302 = 4302;
    public final int pointCode4303 = 4303;
    public final int pointCode4304 = 4304;
    public final int pointCode4305 = 4305;
    public final int pointCode4306 = 4306;
    public final int pointCode4307 = 4307;
    public final int pointCode4308 = 4308;
    public final int pointCode4309 = 4309;
    public final int pointCode4310 = 4310;
    public int retryCount = 0;

    public MB_PointConversionCitiBank_Webview_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_point_citibank_fragment, container, false);
        // Must run before initViews, because setupWebView immediately uses the bound WebView and
        // button.
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    public void setupWebView() {
        wv_citibank.getSettings().setJavaScriptEnabled(true);
        wv_citibank.getSettings().setDomStorageEnabled(true);
        // Remote debugging of page content is on only when the app's manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wv_citibank.getSettings().setAppCacheEnabled(false);

        wv_citibank.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                logClassName("That's my local storage value =" + message);
                return false;
            }
        });
        wv_citibank.getSettings().setJavaScriptEnabled(true);
        wv_citibank.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                String s = message + " -- From line " + lineNumber + " of " + sourceID;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Blocks HTTP sub-resources on HTTPS pages, so every page of the flow has to load its
            // assets over HTTPS.
            wv_citibank.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv_citibank.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                logClassName("onpageFinish = "+wv_citibank.getProgress());

                // onPageStarted removed the back listener; it is attached again 3 seconds after
                // each finish, so taps during a load and just after it are ignored.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn_left.setOnClickListener(new BackClickListener());
                    }
                }, 3000);

                currentUrl = url;
                hideLoading();
                loadToolbarTitle(view);
                // URLs with error_count or popupCode are not recorded, so back and retry targets
                // picked by findLastHistoryUrl never reopen a popup state.
                if (!isGoingBack) {
                    if (!url.contains("error_count") && !url.contains("popupCode")) {
                        try {
                            urlHistory.add(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    urlHistory.remove(urlHistory.size() - 1);
                }
                isGoingBack = false;
                // LinkedHashSet keeps the first position of each URL: a history of [A, B, A, C]
                // becomes [A, B, C], so a revisited page keeps its original place in the list.
                Set<String> hs = new LinkedHashSet<>();
                for(int i =0;i<urlHistory.size(); i++){
                    hs.add(urlHistory.get(i));
                }
                String[] items= hs.toArray(new String[hs.size()]);
                urlHistory = new ArrayList<>(Arrays.asList(items));
                for(String temp :urlHistory){
                    logClassName("save url = "+temp);
                }
                // backHome=true means the page asks to leave the flow: code 4006 closes this
                // fragment and selects main page 0; other codes show a dialog that pops back.
                if (wv_citibank.getUrl().contains("backHome=true")) {
                    Uri uri = Uri.parse(wv_citibank.getUrl());
                    if (isProfileRefreshPopup()) {
                        getFragmentManager().popBackStack();
                        BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                        event.setPosition(0);
                        MyApplication.getInstance().eventBus.post(event);
                    } else {

                        String popupCode = uri.getQueryParameter("popupCode");
                        if (!TextUtils.isEmpty(popupCode)) {
                            // Only popupCode 8004 gets showHomeDialog, which reloads homeUrl on
                            // OK; any other code gets the general dialog that pops the back stack.
                            if (Integer.valueOf(popupCode).intValue() == 8004) {
                                String dialogTitle = "";
                                if (!TextUtils.isEmpty(uri.getQueryParameter("popupTitle"))) {
                                    dialogTitle = uri.getQueryParameter("popupTitle");
                                }
                                showHomeDialog(dialogTitle, uri.getQueryParameter("popupMessage"));
                            } else {
                                dialogHelper.showGeneralResponseDialogPopBack(uri.getQueryParameter("popupMessage"), getFragmentManager());
                            }
                        } else {
                            dialogHelper.showGeneralResponseDialogPopBack(uri.getQueryParameter("popupMessage"), getFragmentManager());
                        }
                    }
                } else {
                    // Without backHome, popups are handled in place; convertSuccess=true then
                    // leaves the flow to main page 0, and a null or empty WebView URL closes the
                    // fragment.
                    handlePopupCode();
                    if (!TextUtils.isEmpty(wv_citibank.getUrl())) {
                        if (wv_citibank.getUrl().contains("convertSuccess=true")) {
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                                event.setPosition(0);
                                MyApplication.getInstance().eventBus.post(event);
                            }
                        }
                    } else {
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
                super.onPageStarted(webview, url, bitmap);
                logClassName("onpagestart : " + url);
                if (Utils.isNetworkConnected(getContext())) {
                    btn_left.setOnClickListener(null);
                    if (url.contains(TNC_PATH)) {
                        showLoading();
                    }

                    if (url.contains("success") || url.contains("fail")) {
                        isResultPage = true;
                        btn_left.setVisibility(View.GONE);
                    } else {
                        isResultPage = false;
                    }

                } else {
                    // When offline, a retry dialog is shown instead, and the started load is left
                    // to run.
                    showRetryDialog("", url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The framework's default for this overload calls the String overload below, so
                // both routes reach loadUrl.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                logClassName("onpagestart : override ");
                if (Utils.isNetworkConnected(getContext())) {
                    loadUrl(url);
                } else {
                    showRetryDialog("", url);
                }
                return true;
            }
        });
        // The first page load comes before the first overlay poll, which the timer delays by one
        // second.
        loadUrl(homeUrl);
        scheduleOverlayTimer();
    }

    /**
     * Shows a non-cancelable network error and repeats itself on OK until the device is online;
     * then it reloads the newest history entry containing currentUrl, which is currentUrl itself
     * if recorded, otherwise an empty string.
     */
    public void showRetryDialog(String errorConent, String url) {
        DebugLog.logError("showGeneralResponseDialog", "showGeneralResponseDialog:" + AppState.isGeneralDialogShowing);
        // AppState.isGeneralDialogShowing is shared across the app, so while any general dialog is
        // open this returns without showing anything.
        if (AppState.isGeneralDialogShowing) {
            return;
        }
        AppState.isGeneralDialogShowing = true;
        String tempErrorMessage = "";
        if (!TextUtils.isEmpty(errorConent)) {
            tempErrorMessage = errorConent;
        } else {
            tempErrorMessage = this.getString(R.string.error_network);
        }

        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(this.getString(R.string.general_ok));
        dialog.setMessage(tempErrorMessage);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
                if(!Utils.isNetworkConnected(getContext())) {
                    showRetryDialog("", url);
                }
                else {
                    logClassName("on page start popup print link : " + url);
                    loadUrl(findLastHistoryUrl(currentUrl));
                }
            }
        });
        // Shown on getHostFragmentManager, while the other two dialogs use getFragmentManager.
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Same guarded, non-cancelable dialog, with an optional title; OK clears the shared flag and
     * restarts the flow at homeUrl.
     */
    public void showHomeDialog(String title, String errorConent) {
        DebugLog.logError("showGeneralResponseDialog", "showGeneralResponseDialog:" + AppState.isGeneralDialogShowing);
        if (AppState.isGeneralDialogShowing) {
            return;
        }
        AppState.isGeneralDialogShowing = true;
        String tempErrorMessage = "";
        if (!TextUtils.isEmpty(errorConent)) {
            tempErrorMessage = errorConent;
        } else {
            tempErrorMessage = this.getString(R.string.error_network);
        }

        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(this.getString(R.string.general_ok));
        dialog.setMessage(tempErrorMessage);

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
                loadUrl(homeUrl);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Used for popupCode 8014 with fewer than 3 errors; OK reloads the newest recorded enroll page
     * so the user can try again.
     */
    public void showEnrollRetryDialog(String title, String errorConent) {
        DebugLog.logError("showGeneralResponseDialog", "showGeneralResponseDialog:" + AppState.isGeneralDialogShowing);
        if (AppState.isGeneralDialogShowing) {
            return;
        }
        AppState.isGeneralDialogShowing = true;
        String tempErrorMessage = "";
        if (!TextUtils.isEmpty(errorConent)) {
            tempErrorMessage = errorConent;
        } else {
            tempErrorMessage = this.getString(R.string.error_network);
        }

        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(this.getString(R.string.general_ok));
        dialog.setMessage(tempErrorMessage);

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
                loadUrl(findLastHistoryUrl(ENROLL_PATH));
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Reads the hidden element's text through JavaScript and parses it as "key=value" pairs
     * separated by ";" to set the toolbar title; parse failures are caught and leave the previous
     * title.
     */
    public void loadToolbarTitle(WebView webview) {
        String commandToExecute = "document.getElementById('" + receiveParamName + "').textContent";
        try {
            webview.evaluateJavascript("(function() { return " +
                    commandToExecute +
                    "; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        DebugLog.logError("Kennett", "PR view:" + value);
                        // evaluateJavascript hands back a JSON literal, so quotes and backslashes
                        // are stripped first: "\"page=Enroll;show_setting=false\"" becomes
                        // ["page=Enroll", "show_setting=false"], giving title "Enroll".
                        String[] nameValueList = value.split(";");
                        List<KeyValuePair> listOfWebView = new ArrayList<>();
                        for (int i = 0; i < nameValueList.length; i++) {
                            nameValueList[i] = nameValueList[i].replace("\"", "").replace("\\", "");
                        }
                        // Fewer than two segments are ignored, so a lone "page=X" or the "null"
                        // returned for a missing element never changes the title.
                        if (nameValueList.length >= 2) {
                            for (String s : nameValueList) {
                                if (s.contains("=")) {
                                    logClassName("tringlist name =s " + s);
                                    // Only the text up to the second "=" is kept; "page=" yields
                                    // one element, the index read throws, and the catch drops the
                                    // whole update.
                                    String[] nameValue = s.split("=");
                                    KeyValuePair pair = new KeyValuePair();
                                    pair.key = nameValue[0];
                                    pair.value = nameValue[1];
                                    listOfWebView.add(pair);
                                }
                            }
                            for (KeyValuePair temp : listOfWebView) {
                                if (temp.key.equals(pageParamName)) {
                                    MB_PointConversionCitiBank_Webview_Fragment.this.pageTitle = temp.value;
                                    tv_ToolBarTitle.setText(MB_PointConversionCitiBank_Webview_Fragment.this.pageTitle);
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

    /**
     * Receives the result of the logout that handlePopupCode starts for code 4006; on failure only
     * the spinner is hidden.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            View.OnClickListener logoutClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogHelper.getCurrentDialog() != null) {
                        dialogHelper.getCurrentDialog().dismiss();
                    }
                    resetAndReplaceFragment(new MyAccountMainFragment(), getId());
                    Utils.clearUserData(getContext());
                    BaseAdapterEvent tempEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    tempEvent.setPosition(0);
                    MyApplication.getInstance().eventBus.post(tempEvent);
                    MyApplication.getInstance().eventBus.post(new RefreshLayoutEvent());
                    MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
                }
            };
            dialogHelper.showForceLogoutDialog(logoutClickListener);
        }
    }

    /**
     * Reads localStorage "isOverlayShow" from the page; the JSON result contains "true" only when
     * the page set that flag, which hides the back button, otherwise visibility follows
     * isResultPage.
     */
    public void checkOverlayState() {
        logClassName("getloadingvar");
        String key = "isOverlayShow";

        String commandToExecute = "localStorage.getItem(\"" + key + "\")";
        try {
            wv_citibank.evaluateJavascript("(function() { return " +
                    commandToExecute +
                    "; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    logClassName("hahah " + value);
                    if (value.contains("true")) {
                        btn_left.setVisibility(View.GONE);
                    } else {
                        if(isResultPage){
                            btn_left.setVisibility(View.GONE);
                        }
                        else {
                            btn_left.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the cancelled timer lets onResume create a new one, since a cancelled Timer
        // cannot be scheduled again.
        if(overlayTimer != null) {
            overlayTimer.cancel();
            overlayTimer = null;
        }
    }

    // Polls the page's overlay flag every second to toggle the back button
    private void scheduleOverlayTimer() {
        TimerTask overlayTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, but the WebView and button must be touched
                // on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        checkOverlayState();
                    }
                });
            }
        };
        // Daemon timer: the first check runs after one second and then every second until onPause
        // cancels it.
        overlayTimer = new Timer(true);
        overlayTimer.schedule(overlayTask, 1*1000, 1*1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created here rather than in the field declaration, and kept across pause and resume, so
        // history survives while the fragment stays alive.
        if(urlHistory==null){
            urlHistory = new ArrayList<>();
        }
        if(overlayTimer == null) {
            scheduleOverlayTimer();
        }
    }

    /**
     * Handles a popupCode on the current URL: above 8000 it goes to handleErrorCode, 4006 logs out
     * with the stored profile's id and token (answered by onMessageEvent), and any other code
     * shows a fixed error dialog.
     */
    public void handlePopupCode() {
        if (wv_citibank.getUrl().contains("popupCode=")) {
            Uri uri = Uri.parse(wv_citibank.getUrl());
            String popupCode = uri.getQueryParameter("popupCode");
            if (Integer.valueOf(popupCode).intValue() > 8000) {
                handleErrorCode(Integer.valueOf(popupCode));
            } else {
                if (Integer.valueOf(popupCode).intValue() == 4006) {
                    showLoading();
                    EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                    ApiClient.getInstance(getActivity())
                            .logout(entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());
                } else {
                    dialogHelper.showTitledResponseDialog(getString(R.string.citibank_error_title), getString(R.string.citibank_error_content));
                }
            }
        }
    }

    /**
     * Picks the dialog from the popup parameters of the current URL; exceptions are caught, so a
     * malformed error_count shows nothing.
     */
    public void handleErrorCode(final int code) {
        try {
            Uri uri = Uri.parse(wv_citibank.getUrl());
            String errorCountStr = uri.getQueryParameter("error_count");
            String dialogMessage = uri.getQueryParameter("popupMessage");
            String dialogTitle = "";
            String errorCountCheck = uri.getQueryParameter("error_count");
            if (errorCountCheck != null) {
                // Example: code 8014 with error_count=3 loads SMS_FAIL_PATH with the filter off;
                // with error_count=1 it shows showEnrollRetryDialog; other codes show popupTitle
                // and popupMessage.
                if (Integer.valueOf(errorCountStr).intValue() >= 3) {
                    if (code == 8014 || code == 8015) {
                        AppState.isFilterEnabled = false;
                        loadUrl(SMS_FAIL_PATH);
                    } else {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("popupTitle"))) {
                            dialogTitle = uri.getQueryParameter("popupTitle");
                        }
                        dialogHelper.showTitledResponseDialog(dialogTitle, dialogMessage);
                    }
                } else {
                    if (code == 8014) {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("popupTitle"))) {
                            dialogTitle = uri.getQueryParameter("popupTitle");
                        }
                        showEnrollRetryDialog(dialogTitle, dialogMessage);
                    } else {
                        if (!TextUtils.isEmpty(uri.getQueryParameter("popupTitle"))) {
                            dialogTitle = uri.getQueryParameter("popupTitle");
                        }
                        dialogHelper.showTitledResponseDialog(dialogTitle, dialogMessage);
                    }
                }
            } else {
                // Without error_count, the message is shown after an encode and decode round trip
                // with Utils.encoding.
                logClassName("haha** = " + dialogMessage);
                String decodedText = URLDecoder.decode(URLEncoder.encode(dialogMessage, Utils.encoding), Utils.encoding);
                if (decodedText.contains("852")) {
                    decodedText.replace("852", "+852");
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("popupTitle"))) {
                    dialogTitle = uri.getQueryParameter("popupTitle");
                }
                dialogHelper.showTitledResponseDialog(dialogTitle, decodedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the current URL has a popupCode equal to 4006; onPageFinished uses it only
     * for backHome URLs.
     */
    public boolean isProfileRefreshPopup() {
        if (wv_citibank.getUrl().contains("popupCode=")) {
            Uri uri = Uri.parse(wv_citibank.getUrl());
            String popupCode = uri.getQueryParameter("popupCode");
            if (Integer.valueOf(popupCode).intValue() == 4006) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the back button is visible and a page has finished, so overlays, result pages
     * and first loads ignore back; the first matching path wins, e.g. ".../citibank/sms/fail"
     * matches SMS_PATH and goes to the last enroll page.
     */
    @Override
    public void onBackPressed() {

        String tempUrl = "";
        if (btn_left.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(currentUrl)) {
            tempUrl = wv_citibank.getUrl();
            try {
                // homeUrl contains HOME_PATH, so back on the start page closes the activity and
                // clears the shared timer flag.
                if (tempUrl.contains(HOME_PATH)) {
                    getActivity().finish();
                    AppState.isTimerRunning = false;
                } else if(tempUrl.contains(ENROLL_PATH)) {
                    loadUrl(homeUrl);
                }
                else if(tempUrl.contains(SMS_PATH)) {
                    loadUrl(findLastHistoryUrl(ENROLL_PATH));
                } 
                else if(tempUrl.contains(REDEEM_PATH)) {
                    loadUrl(findLastHistoryUrl(ENROLL_PATH));
                }
                else if(tempUrl.contains(SUCCESS_PATH)) {
                    loadUrl(findLastHistoryUrl(REDEEM_PATH));
                }  
                else if(tempUrl.contains(FAQ_PATH) ) {
                    loadUrl(findLastHistoryUrl(ENROLL_PATH));
                } 
                else {
                    // Other pages fall back to WebView history; the spinner is hidden again by
                    // onPageFinished.
                    wv_citibank.goBack();
                    showLoading();
                }
            } catch (Exception e) {
                // Any exception here, such as a null URL, also closes the activity.
                getActivity().finish();
                AppState.isTimerRunning = false;
            }
        }
    }

    public void initViews() {
        setupWebView();
    }

    /**
     * One parsed "key=value" pair from the page's hidden element.
     */
    public class KeyValuePair {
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
     * Loads with the login header map for API-host URLs and plainly for others.
     */
    public void loadUrl(String url) {
        if (isApiUrl(url)) {
            wv_citibank.loadUrl(url, buildRequestHeaders());
        } else {
            wv_citibank.loadUrl(url);
        }
    }

    private boolean isApiUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApiEndpoints.mapiAppApiUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

    /**
     * Empty when not logged in, yet loadUrl still uses the header overload for API URLs, so those
     * pages then load without credentials.
     */
    public Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (AppState.isLoggedIn()) {
            logClassName("mbid = "+Utils.getMbid());
            // The token value is masked in the log while mbid and language are written in full.
            logClassName("token = ***");
            logClassName("accept-Language = "+AppState.languageCode);
            headers.put("mbid", Utils.getMbid());
            headers.put("token", Utils.getToken());
            headers.put("Accept-Language", AppState.languageCode);
        } else {
            DebugLog.logError("Kennett", "web: no login 2");
        }
        return headers;
    }

    /**
     * Returns the newest history entry containing path as a substring, or "" if none: for
     * [".../web/enroll?a", ".../sms", ".../web/enroll?b"] and ENROLL_PATH it returns
     * ".../web/enroll?b".
     */
    public String findLastHistoryUrl(String path){
        String lastPath = "";
        for(String temp:urlHistory){
            if(temp.contains(path)){
                lastPath = temp;
            }
        }
        return lastPath;
    }

    /**
     * Attached to the toolbar button 3 seconds after each page finish and removed when a page
     * starts, so taps act only on a settled page.
     */
    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MB_PointConversionCitiBank_Webview_Fragment.this.onBackPressed();
        }
    }
}
