/*
 * Shows a product description page in a WebView, with a back button that pops the fragment back
 * stack. onCreateView binds the views, starts loading a fixed address, and logs a screen view
 * built from buName, productName and productId. The caller sets those fields before the view is
 * created. The WebViewClient shows the loading indicator when a page starts and hides it when the
 * page finishes.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.core.BaseFragment;

public class CKC_ProductDetail_Description_fragment extends BaseFragment implements CustomOnBackPressedListener{
    public View rootView;

    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.wv_content)
    public WebView wv_content;

    /**
     * Set by the caller before the view is created; a null value appears as the text "null" in the
     * analytics path.
     */
    public String buName;
    public String productName;
    public String productId;

    @OnClick(R.id.btn_left)
    public void back_event(){
        onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ckc_product_detail_desc_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Loading starts before the screen view is logged, and the WebView must already be bound.
        loadWebContent();
        if (AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(this.getActivity(), "ckc/recommended/product-" + buName + "/" + productName+"/p/"+productId +"/description");
        } else {
            AnalyticsEvents.logScreenView(this.getActivity(), "recommended/product-" + buName + "/" + productName+"/p/"+productId +"/description");
        }
        return rootView;
    }

    public void loadWebContent(){
        wv_content.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Setting a WebViewClient keeps link navigation inside this WebView, because the default
        // override check returns false.
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with the showLoading call in onPageStarted, so the indicator clears when
                // each page finishes.
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        wv_content.loadUrl("https://www.google.com.hk");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Unlike the detail fragment, this catches no exception and posts no page-selection event.
        getFragmentManager().popBackStack();
    }
}
