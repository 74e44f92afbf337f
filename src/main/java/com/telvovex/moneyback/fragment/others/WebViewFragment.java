package com.telvovex.moneyback.fragment.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The web page screen that most callers open. It is MB_WebViewFragment under the names those
 * callers set: the address as webViewUrl or firstStartURL, the title as titleText or toolBarTitle,
 * and opening outside the app as isExternal, isExt, external or isUrlExt.
 */
public class WebViewFragment extends MB_WebViewFragment {

    public String webViewUrl;
    public String firstStartURL;
    public String titleText;
    public String toolBarTitle;
    public boolean isExternal;
    public boolean isExt;
    public boolean external;
    public boolean isUrlExt;
    public boolean showAsQuickLink;
    public boolean nonUrlAction;
    public boolean shareAdva;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (url == null) {
            url = webViewUrl != null ? webViewUrl : firstStartURL;
        }
        if (title == null) {
            title = titleText != null ? titleText : toolBarTitle;
        }
        openExternally = openExternally || isExternal || isExt || external || isUrlExt;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
