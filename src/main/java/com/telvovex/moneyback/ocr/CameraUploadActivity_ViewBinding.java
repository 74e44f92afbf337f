/*
 * Binds CameraUploadActivity's flash and camera ImageViews and links the flash, camera, close and
 * gallery views to their click methods through DebouncingOnClickListener. The constructor looks
 * each view up in source, and unbind later clears the target's fields and every listener.
 */
package com.telvovex.moneyback.ocr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CameraUploadActivity_ViewBinding implements Unbinder {
  public CameraUploadActivity target;

  public View viewBtnFlash;

  public View viewBtnCamera;

  public View viewRlClose;

  public View viewBtnGallery;

  /**
   * Each findRequiredView call carries a description that appears in the error raised when the id
   * is missing from source. The flash and camera views are also cast and stored on the target. All
   * four views are kept here so unbind can detach their listeners.
   */
  @UiThread
  public CameraUploadActivity_ViewBinding(final CameraUploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'btn_flash_Click'");
    target.btn_flash = Utils.castView(view, R.id.btn_flash, "field 'btn_flash'", ImageView.class);
    viewBtnFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_flash_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'btn_camera_Click'");
    target.btn_camera = Utils.castView(view, R.id.btn_camera, "field 'btn_camera'", ImageView.class);
    viewBtnCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_camera_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'btnclose'");
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnclose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "method 'btnGalleryClick'");
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGalleryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraUploadActivity target = this.target;
    // Unbinding works only once. target is cleared first, so a second call throws, and then each
    // listener is removed so the views stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_flash = null;
    target.btn_camera = null;

    viewBtnFlash.setOnClickListener(null);
    viewBtnFlash = null;
    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
  }
}
