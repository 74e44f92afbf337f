/*
 * Each field is a required, type-checked lookup, so a layout missing rvStamps, tvStampType or
 * tvStampCount fails at bind time instead of leaving a null field. unbind clears the reference and
 * all three fields.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

/**
 * Connects the three WatsbagDrateTecView fields to their views by id.
 */
public class WatsbagDrateTecView_ViewBinding implements Unbinder {
  public WatsbagDrateTecView target;

  @UiThread
  public WatsbagDrateTecView_ViewBinding(WatsbagDrateTecView target, View source) {
    this.target = target;

    // rvStamps must be a RecyclerView, because setupStampList gives it a layout manager and an
    // adapter.
    target.rvStamps = Utils.findRequiredViewAsType(source, R.id.rvStamps, "field 'rvStamps'", RecyclerView.class);
    target.tvStampType = Utils.findRequiredViewAsType(source, R.id.tvStampType, "field 'tvStampType'", TextView.class);
    target.tvStampCount = Utils.findRequiredViewAsType(source, R.id.tvStampCount, "field 'tvStampCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatsbagDrateTecView target = this.target;
    // Unbinding a second time throws, since the first call cleared the stored reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStamps = null;
    target.tvStampType = null;
    target.tvStampCount = null;
  }
}
