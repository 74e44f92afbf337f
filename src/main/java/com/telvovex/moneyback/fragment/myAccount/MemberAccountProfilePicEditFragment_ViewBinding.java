/*
 * Attaches the fragment's crop view and its three click handlers (Use Photo, Retake and Back) to
 * the inflated layout. It keeps a reference to each clickable view so that unbind can detach its
 * listener and release both the views and the fragment.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.lyft.android.scissors.CropView;

/**
 * Built with the fragment and its root view after inflation. It must be unbound at most once.
 */
public class MemberAccountProfilePicEditFragment_ViewBinding implements Unbinder {
  public MemberAccountProfilePicEditFragment target;

  public View viewTxtUsePhoto;

  public View viewTxtRetake;

  public View viewBtnBack;

  @UiThread
  public MemberAccountProfilePicEditFragment_ViewBinding(
      final MemberAccountProfilePicEditFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, using the quoted description, if the layout has no view with
    // this id.
    target.crop_view = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'crop_view'", CropView.class);
    view = Utils.findRequiredView(source, R.id.txtRetake, "method 'clickTxtRetake'");
    viewTxtRetake = view;
    // The debouncing listener drops a click that arrives before its reset is posted back to the
    // main thread, so a double tap runs clickTxtRetake once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTxtRetake();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUsePhoto, "method 'clickTxtUsePhoto'");
    viewTxtUsePhoto = view;
    // Use Photo is debounced the same way, which keeps a quick double tap from starting two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTxtUsePhoto();
      }
    });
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
    MemberAccountProfilePicEditFragment target = this.target;
    // A second unbind throws instead of silently clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crop_view = null;

    // Listeners are removed before the view references are dropped, so a retained view no longer
    // calls back into the fragment.
    viewTxtRetake.setOnClickListener(null);
    viewTxtRetake = null;
    viewTxtUsePhoto.setOnClickListener(null);
    viewTxtUsePhoto = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
