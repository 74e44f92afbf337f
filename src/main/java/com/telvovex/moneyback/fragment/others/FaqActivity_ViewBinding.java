/*
 * Binds FaqActivity's views. The left image button is looked up once, cast to ImageView for the
 * btnLeftImg field and given a debounced listener that calls onViewClicked, and the toolbar title
 * is found as a TextView. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FaqActivity_ViewBinding implements Unbinder {
  public FaqActivity target;

  public View btnLeftImgView;

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btnLeftImg, "field 'btnLeftImg' and method 'onViewClicked'");
    target.btnLeftImg = Utils.castView(view, R.id.btnLeftImg, "field 'btnLeftImg'", ImageView.class);
    btnLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeftImg = null;
    target.txtInToolBarTitle = null;

    btnLeftImgView.setOnClickListener(null);
    btnLeftImgView = null;
  }
}
