/*
 * Connects the settings fragment's view fields and its back button to views in the inflated
 * layout, and disconnects them later. The constructor finds each view by ID and fails if one is
 * missing, then sets a click listener that forwards taps to onBtnBackClicked. unbind clears the
 * fields and the listener, so the views no longer refer to the fragment.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SimplifiedSettingFragment_ViewBinding implements Unbinder {
  public SimplifiedSettingFragment target;

  public View btnBackView;

  @UiThread
  public SimplifiedSettingFragment_ViewBinding(final SimplifiedSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.ll_bottom_version = Utils.findRequiredViewAsType(source, R.id.ll_bottom_version, "field 'll_bottom_version'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    btnBackView = view;
    // The debouncing listener ignores a tap that comes too soon after one it has already handled,
    // so a double tap does not run the back pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedSettingFragment target = this.target;
    // target is cleared right after this check, so a second unbind call throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMainContent = null;
    target.ll_bottom_version = null;
    target.tv_version = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
