/*
 * Binds the intro fragment's views from its layout and wires its apply and back buttons. The
 * constructor fills the fragment's fields and sets the click listeners, and unbind reverses all of
 * it.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * The intro's bindings, as its mirror SimplifiedModeChangeFragment has them (same layout).
 */
public class SimplifiedIntroFragment_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, which is how a second unbind is detected.
   */
  public SimplifiedIntroFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View btnApplyView;

  public View btnBackView;

  @UiThread
  public SimplifiedIntroFragment_ViewBinding(final SimplifiedIntroFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the inflated layout.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RatioImageView.class);
    target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onBtnApplyClicked'");
    target.btnApply = butterknife.internal.Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap applies only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnApplyClicked();
      }
    });
    // btnBack has no field in the fragment, only a click method.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedIntroFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.tvDesc = null;
    target.btnApply = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click classes.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
