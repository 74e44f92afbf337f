/*
 * Fills the title, view-all and layout fields of HomeMainAdapter.ViewHolder2 from its row view by
 * id, and unbind later drops those references and the target so the holder no longer points at the
 * row's views.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder2_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder2 target;

  @UiThread
  public HomeMainAdapter$ViewHolder2_ViewBinding(HomeMainAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws at construction,
    // before any later field is set.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.llViewall = Utils.findRequiredViewAsType(source, R.id.ll_viewall, "field 'llViewall'", LinearLayout.class);
    target.rlWhole = Utils.findRequiredViewAsType(source, R.id.rlWhole, "field 'rlWhole'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a second unbind fails the check above.
    this.target = null;

    target.txtTitle = null;
    target.tvViewAll = null;
    target.ivLeft = null;
    target.llViewall = null;
    target.rlWhole = null;
  }
}
