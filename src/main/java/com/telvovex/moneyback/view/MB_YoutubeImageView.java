/*
 * Shows either an embedded video or an image in one frame. Both children fill the frame, and
 * setUpWv and setImage each hide one child and show the other, so the last of those calls decides
 * what is seen.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of the donation media pager: a YouTube video in a web view, or an image.
 */
public class MB_YoutubeImageView extends FrameLayout {

    public WebView wv_video;
    public ImageView iv_image;

    public MB_YoutubeImageView(Context context) {
        super(context);
        wv_video = new WebView(context);
        // The embed player page runs on scripts, so they are turned on before any page loads.
        wv_video.getSettings().setJavaScriptEnabled(true);
        iv_image = new ImageView(context);
        iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(wv_video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The image is added second, so it is drawn over the web view whenever both are visible.
        addView(iv_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWv_video() {
        return wv_video;
    }

    public void setUpWv(String youTubeId) {
        iv_image.setVisibility(View.GONE);
        wv_video.setVisibility(View.VISIBLE);
        wv_video.loadUrl("https://www.youtube.com/embed/" + youTubeId);
    }

    public void setImage(String url) {
        wv_video.setVisibility(View.GONE);
        iv_image.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(iv_image);
    }
}
