/*
 * Binds the thank-you fragment's background image to img_bg and sends taps on the top close button
 * to btClose. unbind reverses both and throws if run twice.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class LuckyDrawThankYouFragment_ViewBinding implements Unbinder {
  public LuckyDrawThankYouFragment target;

  public View closeButtonView;

  @UiThread
  public LuckyDrawThankYouFragment_ViewBinding(final LuckyDrawThankYouFragment target,
      View source) {
    this.target = target;

    View view;
    target.img_bg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    // btnTopClose is looked up only for its click listener, which calls btClose; the fragment
    // keeps no field for this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnTopClose, "method 'btClose'");
    closeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawThankYouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
