/*
 * Binds the back button, video layout, media controller and video view of a VideoPlayActivity, and
 * sends back-button clicks to its btn_back method. unbind sets these four fields to null and
 * removes that listener. The activity calls ButterKnife.bind right after setContentView, so these
 * fields are set before it configures the player.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  public VideoPlayActivity target;

  /**
   * Saved so unbind can remove the click listener after target.btn_back has been nulled.
   */
  public View btnBackView;

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The field and the click method share the name btn_back, and this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", FrameLayout.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    // The layout's videoView must be a UniversalVideoView, or the cast throws at bind time.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.video_layout = null;
    target.mMediaController = null;
    target.mVideoView = null;

    // The listener is removed through the saved view, since the target's own field is already
    // null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
