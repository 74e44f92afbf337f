/*
 * Butter Knife binding for MB_PointDonationRecyclerViewAdapter.ViewHolder. The constructor finds
 * the required TextView text and ImageView siv_picture in source and assigns them to the holder.
 * unbind nulls both fields and throws IllegalStateException on a second call.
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

public class MB_PointDonationRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MB_PointDonationRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MB_PointDonationRecyclerViewAdapter$ViewHolder_ViewBinding(
      MB_PointDonationRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The id comes from com.asw.moneyback.R, which is the same R that is imported above.
    target.siv_picture = Utils.findRequiredViewAsType(source, com.asw.moneyback.R.id.siv_picture, "field 'siv_picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_PointDonationRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above rejects a repeated unbind.
    this.target = null;

    target.text = null;
    target.siv_picture = null;
  }
}
