/*
 * Connects a SimplifiedModeChangeFragment to its layout's views and later releases them. The
 * constructor stores the title, image, description and apply views on the fragment and attaches
 * debounced click listeners: btnApply calls onBtnApplyClicked and btnBack calls onBtnBackClicked.
 * unbind nulls those fields, detaches both listeners, and throws if the bindings were already
 * cleared.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class SimplifiedModeChangeFragment_ViewBinding implements Unbinder {
  public SimplifiedModeChangeFragment target;

  public View btnApplyView;

  public View btnBackView;

  @UiThread
  public SimplifiedModeChangeFragment_ViewBinding(final SimplifiedModeChangeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RatioImageView.class);
    target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // btnApply is both a field and a click target, so it is looked up once and then cast.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onBtnApplyClicked'");
    target.btnApply = butterknife.internal.Utils.castView(view, R.id.btnApply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnApplyClicked();
      }
    });
    // btnBack has no field on the fragment. This saved reference exists only so unbind can remove
    // its listener.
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
    SimplifiedModeChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.tvDesc = null;
    target.btnApply = null;

    // The listeners are removed so the views stop referencing the fragment through the anonymous
    // listener classes.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
