/*
 * Binds 14 views of the Watsbag detail fragment's layout to that fragment's fields. They include
 * text views, buttons, layouts, a SwipeRefreshLayout and two WatsbagDrateTecView panels. The
 * constructor looks each one up by id and casts it to the field's type. unbind clears every field
 * once and throws on a repeat call. No click listeners are attached here, so any tap handling must
 * be set up elsewhere.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.WatsbagDrateTecView;

public class MB_drateTec_Watsbag_detail_fragment_ViewBinding implements Unbinder {
  public MB_drateTec_Watsbag_detail_fragment target;

  /**
   * Runs on the UI thread. Each lookup throws IllegalStateException naming the field if its id is
   * missing from source or the view has the wrong type, so every one of these ids must exist in
   * the layout.
   */
  @UiThread
  public MB_drateTec_Watsbag_detail_fragment_ViewBinding(MB_drateTec_Watsbag_detail_fragment target,
      View source) {
    this.target = target;

    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // ivScanner is cast to Button, so the view with this id must be a Button or a subclass of it.
    target.ivScanner = Utils.findRequiredViewAsType(source, R.id.ivScanner, "field 'ivScanner'", Button.class);
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'll_click'", RelativeLayout.class);
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    target.srl_refresh_wv = Utils.findRequiredViewAsType(source, R.id.srl_refresh_wv, "field 'srl_refresh_wv'", SwipeRefreshLayout.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    // Both panels use the same custom view class and differ only by id, so the layout must declare
    // each id with that class.
    target.aswDratetecView = Utils.findRequiredViewAsType(source, R.id.aswDratetecView, "field 'aswDratetecView'", WatsbagDrateTecView.class);
    target.partnerDratetecView = Utils.findRequiredViewAsType(source, R.id.partnerDratetecView, "field 'partnerDratetecView'", WatsbagDrateTecView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_drateTec_Watsbag_detail_fragment target = this.target;
    // target is cleared before the fields, so a second unbind always fails here and never touches
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected while the fragment instance lives
    // on.
    target.tv_ToolBarTitle = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title = null;
    target.tvNotification = null;
    target.tv_total_count = null;
    target.tv_date = null;
    target.ivScanner = null;
    target.ll_click = null;
    target.llNotification = null;
    target.srl_refresh_wv = null;
    target.btn_left = null;
    target.aswDratetecView = null;
    target.partnerDratetecView = null;
  }
}
