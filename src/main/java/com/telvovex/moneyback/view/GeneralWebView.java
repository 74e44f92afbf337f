/*
 * WebView that enables JavaScript, DOM storage and wide-viewport layout when built, and turns each
 * loadUrl call into a form POST carrying a minute-stamped checksum, the stored encrypted id and
 * the app language. setEncryptMbid has to be called before loading. getExtraHeader separately
 * builds headers that depend on login state.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.util2.AppState;
import app.util2.Utils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GeneralWebView extends WebView {

    public String encryptMbid;

    public GeneralWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public final void initWebSettings(){
        // A static switch: it affects every WebView in the process and is on only when the app's
        // FLAG_DEBUGGABLE bit is set.
        setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDomStorageEnabled(true);

    }

    public String getEncryptMbid(){
        return this.encryptMbid;
    } 

    public Map<String, String> getExtraHeader(){
        Map<String, String> headers = new HashMap<>();
        // An empty map when not logged in; each call returns a new map.
        if(AppState.isLoggedIn()){
            headers.put("mbid", Utils.getMbid());
            headers.put("token", Utils.getToken());
            headers.put("Accept-Language", AppState.languageCode);
        }
        return headers;
    }

    @Override
    public void loadUrl(String url){
        try {
            // Minute precision, so checksum and datetime stay the same for every load within one
            // minute.
            String datetime = Utils.formatDateWithPattern(new Date(), "yyyyMMddHHmm");
            // Shape: CHECKSUM_SALT_<encryptMbid>_<lang><datetime>, with no separator between
            // language and datetime; the same datetime string is sent as its own parameter.
            String checksumInput = "CHECKSUM_SALT_" + encryptMbid + "_" + AppState.languageCode + datetime;
            String strChecksum = URLEncoder.encode(Utils.md5(checksumInput), "UTF-8");

            String parameters =
                    "checksum=" + strChecksum
                            + "&auth=" + URLEncoder.encode(encryptMbid, Utils.encoding)
                            + "&lang=" + URLEncoder.encode(AppState.languageCode, Utils.encoding)
                            + "&datetime=" + URLEncoder.encode(datetime, Utils.encoding);
            // The URL is requested with POST and these form parameters rather than a GET.
            postUrl(url, parameters.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setEncryptMbid(String encryptedId){
        this.encryptMbid = encryptedId;
    }
}
