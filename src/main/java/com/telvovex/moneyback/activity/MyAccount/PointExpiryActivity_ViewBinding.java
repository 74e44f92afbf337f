/*
 * Looks up the seven views of PointExpiryActivity's layout by id under the given root and stores
 * each one, cast to its field's type, on the activity. A missing id or a wrong view type makes the
 * lookup throw. No click listeners are set here, so unbind only has to clear the target reference
 * and null each field.
 */
package com.telvovex.moneyback.activity.MyAccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointExpiryActivity_ViewBinding implements Unbinder {
  public PointExpiryActivity target;

  @UiThread
  public PointExpiryActivity_ViewBinding(PointExpiryActivity target, View source) {
    this.target = target;

    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.tvLastUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_update_title, "field 'tvLastUpdateTitle'", TextView.class);
    target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
    target.tvPointExpiry = Utils.findRequiredViewAsType(source, R.id.tvPointExpiry, "field 'tvPointExpiry'", TextView.class);
    target.rvPointExpiry = Utils.findRequiredViewAsType(source, R.id.rvPointExpiry, "field 'rvPointExpiry'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointExpiryActivity target = this.target;
    // A second call throws instead of quietly nulling the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops holding the activity even while the
    // fields are still being nulled.
    this.target = null;

    target.tvToolBarTitle = null;
    target.tvLastUpdateTitle = null;
    target.tvLastUpdate = null;
    target.tvPointExpiry = null;
    target.rvPointExpiry = null;
    target.srRefresh = null;
    target.btnLeft = null;
  }
}
