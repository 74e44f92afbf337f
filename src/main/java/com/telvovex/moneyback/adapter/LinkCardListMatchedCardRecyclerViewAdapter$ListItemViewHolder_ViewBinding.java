/*
 * Butter Knife binding for LinkCardListMatchedCardRecyclerViewAdapter.ListItemViewHolder. The
 * constructor looks up the icon, card number text, link button and divider in source and assigns
 * them to the holder's public fields. unbind nulls those fields and may run only once.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class LinkCardListMatchedCardRecyclerViewAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public LinkCardListMatchedCardRecyclerViewAdapter.ListItemViewHolder target;

  @UiThread
  public LinkCardListMatchedCardRecyclerViewAdapter$ListItemViewHolder_ViewBinding(
      LinkCardListMatchedCardRecyclerViewAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    target.imgCardIcon = Utils.findRequiredViewAsType(source, R.id.imgCardIcon, "field 'imgCardIcon'", ImageView.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.txtCardNo, "field 'txtCardNo'", TextView.class);
    // btnLink must be a GeneralButton, or the typed lookup throws.
    target.btnLink = Utils.findRequiredViewAsType(source, R.id.btnLink, "field 'btnLink'", GeneralButton.class);
    // vLine uses the untyped lookup, so any View with this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkCardListMatchedCardRecyclerViewAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.imgCardIcon = null;
    target.txtCardNo = null;
    target.btnLink = null;
    target.vLine = null;
  }
}
