/*
 * Looks up the three child views of a donation grid cell by resource id and stores them on the
 * given ViewHolder, then clears those references in unbind. The constructor fills every field at
 * once, and unbind may run only once.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.asw.moneyback.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PointDonationRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PointDonationRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public PointDonationRecyclerViewAdapter$ViewHolder_ViewBinding(
      PointDonationRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // has a different type, so a layout without these ids cannot be bound.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.picture, "field 'picture'", ImageView.class);
    target.piv_pic = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.piv_pic, "field 'piv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDonationRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.text = null;
    target.picture = null;
    target.piv_pic = null;
  }
}
