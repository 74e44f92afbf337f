/*
 * Connects the camera layout to AccountProfilePicCameraFragment. It stores the change-camera and
 * gallery image views in the fragment's fields and attaches debounced click listeners that call
 * btnRightOnClick, btnGalleryClick and btnBackOnClick. findRequiredView throws, quoting the
 * description string, when a view is missing. unbind clears all of this once.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class AccountProfilePicCameraFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind call then throws.
   */
  public AccountProfilePicCameraFragment target;

  /**
   * The views are kept so that unbind can remove their listeners.
   */
  public View viewBtnChangeCamera;

  public View viewBtnGallery;

  public View viewBtnBack;

  @UiThread
  public AccountProfilePicCameraFragment_ViewBinding(final AccountProfilePicCameraFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnChangeCamera, "field 'btnChangeCamera' and method 'btnRightOnClick'");
    target.btnChangeCamera = Utils.castView(view, R.id.btnChangeCamera, "field 'btnChangeCamera'", ImageView.class);
    viewBtnChangeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'btnGalleryClick'");
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", ImageView.class);
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGalleryClick();
      }
    });
    // The back button has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBackOnClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountProfilePicCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangeCamera = null;
    target.btnGallery = null;

    viewBtnChangeCamera.setOnClickListener(null);
    viewBtnChangeCamera = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
