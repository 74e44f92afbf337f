/*
 * Connects BrandFilterFragment's view fields and click handlers to the inflated layout, and undoes
 * that in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. For close and reset it also installs a debouncing click listener that calls the fragment's
 * handler. It keeps those two views so that unbind can detach their listeners.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import com.asw.moneyback.R;

public class BrandFilterFragment_ViewBinding implements Unbinder {
  public BrandFilterFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  public View ivCloseView;

  public View btnResetView;

  @UiThread
  public BrandFilterFragment_ViewBinding(final BrandFilterFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the description string names the field and
    // method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btnApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'reset'");
    target.btnReset = butterknife.internal.Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.rvMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFilterFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnApply = null;
    target.btnReset = null;
    target.rvMain = null;

    // Clearing the listeners stops these views from holding a reference to the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
