package app.core.video;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's video full screen: the video's view goes into videoLayout, which is shown
 * while nonVideoLayout is hidden, and back when the video leaves full screen.
 */
public class VideoChromeClient extends WebChromeClient {

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public View videoView;
    public CustomViewCallback videoCallback;

    public VideoChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoCallback = callback;
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        nonVideoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        videoLayout.removeView(videoView);
        videoLayout.setVisibility(View.GONE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        videoCallback.onCustomViewHidden();
        videoView = null;
    }
}
