/*
 * Sets the window to full screen before inflating the layout, binds the views, then configures and
 * starts the UniversalVideoView in onCreate. Playback is paused in onPause and resumed in
 * onResume. The back button's visibility follows the player's full-screen scale changes, and the
 * other player callbacks only log.
 */
package com.telvovex.moneyback.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseActivity;

/**
 * Plays the video at the AppState.videoPathKey extra full screen, where "isHor" turns on auto
 * rotation. On completion it returns RESULT_OK and closes.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public Button btn_back;
    @BindView(R.id.videoView)
    public UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    public UniversalMediaController mMediaController;
    @BindView(R.id.video_layout)
    public FrameLayout video_layout;


    @OnClick(R.id.btn_back)
    public void btn_back() {
        finish();
    }

    /**
     * Read from the "isHor" extra and false when the extra is absent.
     */
    public boolean isHorizontal = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        String videoUrl = "";
        if (getIntent() != null) {
            // The empty default is replaced by whatever the extra holds.
            videoUrl = getIntent().getStringExtra(AppState.videoPathKey);
            isHorizontal = getIntent().getBooleanExtra("isHor", false);
        }
        DebugLog.logError("mVideoView", "is_hor:" + isHorizontal);

        // Horizontal videos get auto rotation and no fit-XY stretching; otherwise the view keeps
        // its own defaults.
        if (isHorizontal) {
            mVideoView.setAutoRotation(true);
            mVideoView.setFitXY(false);
        }

        // The controller is attached before the URI is set and playback starts, so it controls
        // this video from the start.
        mVideoView.setMediaController(mMediaController);
        String logMessage = "onCreate: .d  : " + videoUrl;
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoView.requestFocus();
        mVideoView.start();
        // When the video finishes, the controller is hidden, RESULT_OK is set for the caller, and
        // the activity closes.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mMediaController.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
            }
        });

        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // In full screen the back button is hidden, and it is shown again when the view
                // leaves full screen.
                if (isFullscreen) {
                    btn_back.setVisibility(View.GONE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // Video pause
                DebugLog.logError("onPause ", "onPause UniversalVideoView callback");
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
                DebugLog.logError("onStart ", "onStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) { // steam start loading
                DebugLog.logError("onBufferingStart ", "onBufferingStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) { // steam end loading
                DebugLog.logError("onBufferingEnd ", "onBufferingEnd UniversalVideoView callback");
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a video that is actually playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when playback is not already running.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.resume();
        }
    }

}
