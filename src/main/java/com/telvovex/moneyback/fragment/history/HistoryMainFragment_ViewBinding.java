/*
 * Connects HistoryMainFragment to its inflated layout by looking up each required view by id and
 * storing it in the fragment's public fields. The constructor also wires the btn_left button to
 * the fragment's btn_left() method through a debouncing click listener. unbind() undoes this by
 * clearing the fragment's view fields and removing the click listener, and it can succeed only
 * once per binding.
 */
package com.telvovex.moneyback.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HistoryMainFragment_ViewBinding implements Unbinder {
  public HistoryMainFragment target;

  /**
   * Kept so unbind can detach the click listener that the constructor attached.
   */
  public View btnLeft;

  @UiThread
  public HistoryMainFragment_ViewBinding(final HistoryMainFragment target, View source) {
    this.target = target;

    View view;
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_bg_pattern = Utils.findRequiredViewAsType(source, R.id.img_bg_pattern, "field 'img_bg_pattern'", ImageView.class);
    target.rl_topBar = Utils.findRequiredViewAsType(source, R.id.rl_topBar, "field 'rl_topBar'", RelativeLayout.class);
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.history_gridview = Utils.findRequiredViewAsType(source, R.id.history_gridview, "field 'history_gridview'", RecyclerView.class);
    target.rlMyWalletEmptyOverlay = Utils.findRequiredViewAsType(source, R.id.rlMyWalletEmptyOverlay, "field 'rlMyWalletEmptyOverlay'", RelativeLayout.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.tv_empty_string_1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_string_1, "field 'tv_empty_string_1'", TextView.class);
    target.tv_empty_string_2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_string_2, "field 'tv_empty_string_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
    btnLeft = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on the button
    // runs btn_left() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMainFragment target = this.target;
    // A second unbind call throws, because target is cleared before any of the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bg = null;
    target.img_bg_pattern = null;
    target.rl_topBar = null;
    target.tv_topbar_title = null;
    target.swipeRefreshLayout = null;
    target.history_gridview = null;
    target.rlMyWalletEmptyOverlay = null;
    target.tv_empty_title = null;
    target.tv_empty_string_1 = null;
    target.tv_empty_string_2 = null;

    btnLeft.setOnClickListener(null);
    btnLeft = null;
  }
}
