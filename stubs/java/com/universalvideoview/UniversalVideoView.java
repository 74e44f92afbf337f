// Stand-in for UniversalVideoView: Android's VideoView that also reports start, pause and buffering to a callback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer player;
    private boolean autoRotation;
    private boolean fitXY;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only buffering end is reported, at preparation; onBufferingStart and onScaleChange are
        // never called here, unlike the library.
        setOnPreparedListener(mp -> {
            player = mp;
            if (callback != null) callback.onBufferingEnd(mp);
        });
    }

    /**
     * Empty here; the library attaches the controller panel and drives it from playback.
     */
    public void setMediaController(UniversalMediaController controller) {
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    public void setFitXY(boolean fitXY) {
        this.fitXY = fitXY;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitXY) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.onStart(player);
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.onPause(player);
    }
}
