/*
 * Shows an embedded video for the point donation section in a WebView. onCreateView only inflates
 * and binds the view. The iframe markup is built and loaded in onResume, so the video reloads each
 * time the fragment resumes.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.core.AccountTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.Utils;

public class PointDonationDescFragment extends AccountTabContainerFragment {

    @BindView(R.id.wv_video1)
    public WebView wv_video1;

    public View rootView;
    public String videoId = "aHKT7K_VkKM";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // track screen view
        AnalyticsEvents.logScreenView(getActivity(),"my-account/point-donation");

        rootView = inflater.inflate(R.layout.fragment_point_donation_desc, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadVideo();
    }

    public void loadVideo() {
        int width = Utils.getScreenWidth(getContext());
        // Integer division keeps a 4:3 box: a width of 1080 gives 270 * 3 = 810, and 1082 also
        // gives 810 because the remainder is dropped.
        int height = (width / 4) * 3;

        String video = "<iframe width=\"" + width + "\" height=\"" + height + "\" " +
                "src=\"https://www.youtube.com/embed/aHKT7K_VkKM\" " +
                "frameborder=\"0\" gesture=\"media\" allow=\"encrypted-media\" allowfullscreen></iframe>";

        // The embedded player needs JavaScript. Wide viewport with overview mode scales the page
        // to the WebView's width, and the settings are applied again on each load.
        wv_video1.getSettings().setJavaScriptEnabled(true);
        wv_video1.getSettings().setLoadWithOverviewMode(true);
        wv_video1.getSettings().setUseWideViewPort(true);
        wv_video1.getSettings().setBuiltInZoomControls(true);
        wv_video1.getSettings().setSupportZoom(true);


        // Loads the iframe markup as HTML text in the encoding given by Utils.encoding.
        wv_video1.loadDataWithBaseURL("", video, "text/html", Utils.encoding, "");
    }
}
