/*
 * Hosts a web-based product reservation flow in a WebView and keeps a toolbar and a search bar in
 * step with the page on screen. Every load goes through headersFor, which builds login and search
 * headers via buildHeaders and strips mbid and token unless the URL's scheme, host and port match
 * the start page or the app API base. When a page finishes, the WebViewClient records it in
 * urlHistory, and for reservation pages it reads toolbar settings from a page element to drive
 * updateToolbar. Back presses walk urlHistory backwards using the goingBack flag, and a search
 * reloads the current page with a one-shot keyWord header set up through searchPending.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.core.AccountTabContainerFragment;
import app.core.ApiEndpoints;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKC_ProductReserveFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {

    public InputMethodManager inputMethodManager;
    /**
     * Stack of finished page URLs, newest last; entries are added and removed only in
     * onPageFinished, so back navigation and search both rely on its last entry being the current
     * page.
     */
    public ArrayList<String> urlHistory;
    public String toolbarTitleText;
    public boolean hasSearch;
    public boolean sendVisible;
    public boolean showAboutEnabled;
    // set while navigating back so the page that finishes loading is not pushed onto the history again
    public boolean goingBack;
    /**
     * One-shot flag set just before a search reload and cleared by the next buildHeaders call,
     * which is how the keyWord header goes with exactly one request.
     */
    public boolean searchPending = false;
    /**
     * Keys expected in the page's toolbar string; each parsed key is matched against them
     * case-sensitively.
     */
    public String pageKey="page";
    public String searchKey = "search";
    public String showAboutKey="showAbout";
    public String receiveParaKey = "app_receive_para";

    @BindView(R.id.btn_left)
    public Button btn_left;

    @BindView(R.id.btn_search)
    public Button btn_search;

    @BindView(R.id.btn_show_about)
    public Button btn_show_about;

    @BindView(R.id.btn_send)
    public Button btn_send;

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;

    @BindView(R.id.wv_product_reserve)
    public WebView wv_product_reserve;

    @BindView(R.id.rr_search_bar)
    public RelativeLayout rr_search_bar;

    @BindView(R.id.et_search_txt)
    public EditText et_search_txt;

    @BindView(R.id.ib_cancel_txt)
    public ImageButton ib_cancel_txt;


    public View rootView;
    public String startUrl;

    /**
     * Loads from this fragment go through headersFor, so the mbid and token headers are sent only
     * to recognised app origins.
     */
    public final void loadUrl(String url) {
        wv_product_reserve.loadUrl(url, headersFor(url));
    }

    private String startPage() {
        // Falls back to a fixed default list page when startUrl is unset; isAppPage also counts
        // this URL's origin as an app origin.
        return !TextUtils.isEmpty(startUrl)?startUrl:"http://devsvr.example/ckc/list.html";
    }

    /**
     * Starts from the full header set and drops mbid and token for other origins, while
     * Accept-Language and a pending keyWord still go along. Because buildHeaders consumes
     * searchPending, calling this also clears a pending search.
     */
    private Map<String, String> headersFor(String url) {
        Map<String, String> headers = buildHeaders();
        if (!isAppPage(url)) {
            headers.remove("mbid");
            headers.remove("token");
        }
        return headers;
    }

    /**
     * Compares scheme and host case-insensitively, plus port, but not path. Uri.getPort returns -1
     * when no port is written, so a URL with an explicit :443 does not match a known https URL
     * that omits the port. A URL without a host or scheme, such as a mailto link, is never an app
     * page.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String host = target.getHost();
        String scheme = target.getScheme();
        if (host == null || scheme == null) {
            return false;
        }
        for (String known : new String[]{startPage(), ApiEndpoints.mapiAppApiUrl}) {
            // An empty candidate has no host to compare, so it is skipped.
            if (TextUtils.isEmpty(known)) {
                continue;
            }
            Uri knownUri = Uri.parse(known);
            if (host.equalsIgnoreCase(knownUri.getHost())
                    && scheme.equalsIgnoreCase(knownUri.getScheme())
                    && target.getPort() == knownUri.getPort()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the values parsed from the page; the send button is hidden here whatever sendVisible
     * says.
     */
    public void updateToolbar() {
        tv_ToolBarTitle.setText(toolbarTitleText);
        btn_search.setVisibility(hasSearch ? View.VISIBLE : View.GONE);
        btn_send.setVisibility(View.GONE);
        btn_show_about.setVisibility(!showAboutEnabled ? View.GONE : View.VISIBLE);
    }



    public void initViews()
    {
        // hideSearchBar and showSearchBar need this manager, so initViews must run before either
        // of them.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        et_search_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text, so emptying the field elsewhere
                // also hides it.
                if (s.length() > 0) {
                    ib_cancel_txt.setVisibility(View.VISIBLE);
                } else {
                    ib_cancel_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search reloads the current page, the last history entry, and sends the typed
                // text as a keyWord header; this needs at least one finished page in urlHistory.
                // searchPending must be set before loadUrl, and hideSearchBar must come after it,
                // because hideSearchBar empties the field that buildHeaders reads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Bundle params=new Bundle();
                    params.putString(AnalyticsEvents.searchKeywordKey,et_search_txt.getText().toString());
                    AnalyticsEvents.logEvent(getActivity(), "TechLifeSearchProductEvent",params);
                    searchPending = true;
                    loadUrl(urlHistory.get(urlHistory.size() - 1));
                    hideSearchBar();

                    return true;
                }
                return false;
            }
        });

        // JavaScript and DOM storage are on for the pages; remote content debugging follows the
        // app's debuggable flag, so it is enabled only in debuggable builds.
        wv_product_reserve.getSettings().setJavaScriptEnabled(true);
        wv_product_reserve.getSettings().setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wv_product_reserve.getSettings().setAppCacheEnabled(true);

        wv_product_reserve.setWebChromeClient(new WebChromeClient());

        wv_product_reserve.setWebViewClient(new WebViewClient() {

            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // A URL carrying needToLogin=true while the user is not logged in opens the login
                // screen; the page is still recorded in history below.
                hideLoading();
                if(url.contains("needToLogin=true")&&!AppState.isLoggedIn){
                    Intent refresh = new Intent(requireContext(), SimplifiedLoginActivity.class);
                    startActivity(refresh);
                }else if(url.contains("productReserve/")){

                    String content = url;
                    DebugLog.logError("amweb","content:"+content);

                    // Reads the text of the element whose id is receiveParaKey; evaluateJavascript
                    // returns the result JSON-encoded, and returns the literal null when the
                    // element is missing.
                    String js = "document."+"getElementById('"+receiveParaKey+"')"+".textContent";


                    // the page hands over its toolbar settings as "key=value" pairs separated by ';'
                    view.evaluateJavascript("(function() { return "+js+"; })();", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {
                            DebugLog.logError("Rowan","PR view:"+s);
                            // Example: element text page=Reserve;search=1 arrives wrapped in
                            // double quotes, splits into two segments, and after stripping yields
                            // page mapped to Reserve and search mapped to 1.
                            String[] ret = s.split(";");
                            List<WebViewActionBarObject> retPairList = new ArrayList<>();
                            // strip quotes and backslashes
                            for(int i = 0 ; i < ret.length ; i++)
                            {
                                // Removes the JSON quoting and escape backslashes added by
                                // evaluateJavascript; any backslash inside a value is lost as
                                // well.
                                ret[i] = ret[i].replace("\"","").replace("\\","");
                            }
                            // hasSearch is reset for each page, but toolbarTitleText and
                            // showAboutEnabled keep their previous values when a page omits those
                            // keys.
                            hasSearch = false;
                            // Fewer than two segments, including the null result, clears the
                            // toolbar instead, so a lone key=value pair is ignored.
                            if(ret.length >= 2)
                            {
                                for(String keyValueString : ret)
                                {
                                    // Segments without '=' are dropped, and a value containing '='
                                    // keeps only the part before its first '='.
                                    String[] keyVal =keyValueString.split("=");
                                    if(keyVal.length>1) {
                                        WebViewActionBarObject pair = new WebViewActionBarObject();
                                        pair.key = keyVal[0];
                                        pair.value = keyVal[1];
                                        retPairList.add(pair);
                                    }
                                }

                                for(WebViewActionBarObject pair : retPairList)
                                {
                                    if(pair.key.equals(pageKey))
                                    {
                                        toolbarTitleText = pair.value;
                                    }

                                    if(pair.key.equals(searchKey))
                                    {
                                        // The search key only has to be present; its value is
                                        // ignored.
                                        hasSearch = true;
                                    }
                                    if(pair.key.equals(showAboutKey))
                                    {
                                        showAboutEnabled = pair.value.equals("true");
                                    }
                                }
                                updateToolbar();
                            }
                            else
                            {
                                clearToolbar();
                            }
                        }

                    });
                }

                // A normal load pushes the URL and a back load pops the page being left: after
                // loading A then B, going back loads A and leaves [A]. This runs for every
                // finished page, including the login case, and a search reload pushes the current
                // URL again.
                if (!goingBack)
                    urlHistory.add(url);
                else urlHistory.remove(urlHistory.size() - 1);
                // Cleared here, so only the first page to finish after a back press counts as a
                // back step.
                goingBack = false;
                DebugLog.logError("rowan", "product reserve size" + urlHistory.size());
                for (int i = 0; i < urlHistory.size(); i++)
                    DebugLog.logError("rowan", "product reserve[" + i + "]:" + urlHistory.get(i));
                DebugLog.logError("rowan", "product reserve size -----------------------");
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.logError("Rowan", "onPageStarted");
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone and mail links go to other apps through dial and send-to intents; every
                // other URL is reloaded in the WebView with headersFor, so in-page navigation gets
                // the same header rules. Returning true in all cases stops the WebView from
                // loading the URL on its own.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    startActivity(i);
                } else {
                    view.loadUrl(url, headersFor(url));
                }
                return true;
            }
        });

        // The first load starts in onCreateView, before onResume creates urlHistory; history is
        // only touched once a page finishes.
        loadUrl(startPage());
        updateToolbar();
    }

    public void clearToolbar() {
        tv_ToolBarTitle.setText("");
        btn_search.setVisibility(View.GONE);
        btn_send.setVisibility(View.GONE);
        btn_show_about.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh map on each call. A logged-in user gets mbid, token and Accept-Language; a
     * pending search adds keyWord and clears searchPending, so the keyword goes only with the next
     * set of headers built.
     */
    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();

        if (AppState.isLoggedIn()) {
            DebugLog.logError("Rowan", "web: logined 2");
            headers.put("mbid", Utils.getMbid());
            headers.put("token", Utils.getToken());
            headers.put("Accept-Language", AppState.languageCode);
        } else {
            DebugLog.logError("Rowan", "web: no login 2");
        }

        if (searchPending) {

            headers.put("keyWord", et_search_txt.getText().toString());
            searchPending = false;
        }

        return headers;
    }





    /**
     * One key=value pair parsed from the page's toolbar string.
     */
    public class WebViewActionBarObject
    {
        public String key;
        public String value;

        @Override
        public String toString()
        {
            return "WebViewActionBarObject{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }



    /**
     * Closes the search bar first if it is open. Otherwise it loads the previous history entry
     * with goingBack set, so onPageFinished pops instead of pushing; with one entry or none it
     * leaves through the fragment back stack.
     */
    @Override
    public void onBackPressed()
    {
        if (isSearchBarShown())
            hideSearchBar();
        else {
            if (urlHistory.size() > 1) {
                goingBack = true;
                loadUrl(urlHistory.get(urlHistory.size() - 2));
            } else
                getFragmentManager().popBackStack();
        }
    }

    @OnClick
    public void back_event() {
        onBackPressed();
    }

    @OnClick
    public void search_event() {
        if (!isSearchBarShown()) {
            showSearchBar();
        }
    }

    @OnClick
    public void show_about()
    {
        // Loads the about page under the app API base with the full set from buildHeaders;
        // onPageFinished records it in urlHistory like any other page.
        wv_product_reserve.loadUrl(ApiEndpoints.mapiAppApiUrl+"productReserve/productReserveInfo",buildHeaders());
    }

    public final boolean isSearchBarShown() {
        return rr_search_bar.getVisibility() == View.VISIBLE;
    }

    /**
     * Emptying the text also hides the clear button through the TextWatcher, and the buttons go
     * back to the state that hasSearch and sendVisible describe.
     */
    public final void hideSearchBar() {
        et_search_txt.clearFocus();
        rr_search_bar.setVisibility(View.GONE);
        btn_search.setVisibility(hasSearch ? View.VISIBLE : View.GONE);
        btn_send.setVisibility(sendVisible ? View.VISIBLE : View.GONE);
        et_search_txt.setText("");
        inputMethodManager.hideSoftInputFromWindow(et_search_txt.getWindowToken(), 0);
    }

    /**
     * Hides the toolbar buttons while the bar is open; hideSearchBar restores them.
     */
    public final void showSearchBar() {
        rr_search_bar.setVisibility(View.VISIBLE);
        btn_search.setVisibility(View.GONE);
        btn_send.setVisibility(View.GONE);
        et_search_txt.requestFocus();
        inputMethodManager.showSoftInput(et_search_txt, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick
    public void cancel_textEvent(){
        et_search_txt.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Views must be bound before initViews, which uses all of them and starts the first load.
        rootView = inflater.inflate(R.layout.ckc_product_reserve_fragment, container, false);
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created only when absent, so the history persists across later resumes of the same
        // fragment instance.
        if(urlHistory==null)
            urlHistory = new ArrayList<>();
    }




}
