/*
 * Connects CameraPreviewsActivity to its layout. The constructor finds each required view and
 * assigns it to the activity's fields. It also attaches DebouncingOnClickListener instances that
 * call the activity's click methods. The clickable views are kept in this object so unbind can
 * remove their listeners later. unbind clears the activity's view fields and every listener. It
 * must run at most once, because a second call throws.
 */
package com.telvovex.moneyback.ocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.ScaleImageView;

public class CameraPreviewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  public CameraPreviewsActivity target;

  public View btnBackView;

  public View sendView;

  public View retakeView;

  public View cameraView;

  @UiThread
  public CameraPreviewsActivity_ViewBinding(final CameraPreviewsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a ScaleImageView; the quoted string names the
    // field in that error.
    target.im_perview = Utils.findRequiredViewAsType(source, R.id.im_perview, "field 'im_perview'", ScaleImageView.class);
    // Looked up untyped first because the same view both fills btnBack and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBackOnClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackOnClick();
      }
    });
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", ImageView.class);
    // tv_send fills no field; it only forwards clicks to btn_send.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'btn_send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retake, "method 'btn_retake'");
    retakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_retake();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'btn_camera_Click'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_camera_Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPreviewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below leaves this binding marked as used.
    this.target = null;

    target.im_perview = null;
    target.btnBack = null;
    target.rl_loading = null;
    target.im_logo = null;

    // Each anonymous listener holds the activity through the captured target, so detaching them
    // lets the views drop that reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    retakeView.setOnClickListener(null);
    retakeView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
