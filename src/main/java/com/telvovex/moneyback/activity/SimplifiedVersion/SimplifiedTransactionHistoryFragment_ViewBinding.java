/*
 * Connects the transaction history fragment's eight view fields, including its back and info
 * buttons, to views in the inflated layout, and disconnects them again. The constructor looks up
 * each view by ID and fails if one is missing. For each of the two buttons it also keeps the view,
 * casts it into the field and sets a listener that forwards taps to the fragment. unbind clears
 * all the fields and both listeners and drops the fragment reference.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SimplifiedTransactionHistoryFragment_ViewBinding implements Unbinder {
  public SimplifiedTransactionHistoryFragment target;

  public View btnBackView;

  public View btnInfoView;

  @UiThread
  public SimplifiedTransactionHistoryFragment_ViewBinding(
      final SimplifiedTransactionHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The description names both the field and the method, so the error for a missing btnBack
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // field name otherwise.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Debouncing drops a tap that comes too soon after a handled one, so a double tap does not pop
    // the back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Same pattern as the back button: a single lookup serves both the btnInfo field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'onBtnInfoClicked'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", ImageView.class);
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnInfoClicked();
      }
    });
    target.llEmptyRecord = Utils.findRequiredViewAsType(source, R.id.llEmptyRecord, "field 'llEmptyRecord'", LinearLayout.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdate, "field 'tvLastUpdate'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedTransactionHistoryFragment target = this.target;
    // target is nulled right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnInfo = null;
    target.llEmptyRecord = null;
    target.sv_root = null;
    target.tvLastUpdate = null;
    target.rvMainContent = null;

    // The listeners are removed from the kept button views, so those views stop holding the
    // anonymous listeners that refer to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
  }
}
