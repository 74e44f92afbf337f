package com.telvovex.moneyback.videowebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view for embedded videos; its VideoChromeClient shows a playing video full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
