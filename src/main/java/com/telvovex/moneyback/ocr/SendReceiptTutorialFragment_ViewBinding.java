/*
 * Connects the tutorial fragment's view fields and click handlers to views in the inflated layout,
 * and undoes those links in unbind.
 */
package com.telvovex.moneyback.ocr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class SendReceiptTutorialFragment_ViewBinding implements Unbinder {
  public SendReceiptTutorialFragment target;

  public View nextButton;
  public View backButton;

  @UiThread
  public SendReceiptTutorialFragment_ViewBinding(SendReceiptTutorialFragment target,
      View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent from the layout or the view has the
    // wrong type, so a layout mismatch fails at bind time.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextButton = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendReceiptTutorialFragment target = this.target;
    // A second unbind throws because target was cleared by the first; the fields and listeners are
    // then nulled so the views stop referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dotsIndicator = null;
    target.tv_next = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
