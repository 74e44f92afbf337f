package com.telvovex.moneyback.activity;

import android.os.Bundle;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.others.WebViewFragment_offer;

import app.core.BaseActivity;

/**
 * A banner's web page on a screen of its own (WebViewFragment_offer, whose back closes it), from
 * the "url" and "title" extras.
 */
public class BannerWebViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            WebViewFragment_offer fragment = new WebViewFragment_offer();
            fragment.url = getIntent().getStringExtra("url");
            fragment.title = getIntent().getStringExtra("title");
            replaceFragment(fragment, R.id.rlFragmentContainer);
        }
    }
}
