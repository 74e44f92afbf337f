/*
 * Connects a ThreeHKProgressBarAdapter.ProgressBarViewHolder to the views of one inflated progress
 * row. ButterKnife.bind in the holder's constructor finds this class by its generated name. The
 * constructor then copies nine child views into the holder's public fields, and unbind clears them
 * again. The holder fields must stay non-private, because these are direct assignments. unbind may
 * run only once per instance, since it drops the target reference before nulling the fields.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ThreeHKProgressBarAdapter$ProgressBarViewHolder_ViewBinding implements Unbinder {
  public ThreeHKProgressBarAdapter.ProgressBarViewHolder target;

  @UiThread
  public ThreeHKProgressBarAdapter$ProgressBarViewHolder_ViewBinding(
      ThreeHKProgressBarAdapter.ProgressBarViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, Butter Knife throws, and the quoted
    // field text in its message names the missing binding.
    target.flTopLine = Utils.findRequiredViewAsType(source, R.id.flTopLine, "field 'flTopLine'", FrameLayout.class);
    target.flBottomLine = Utils.findRequiredViewAsType(source, R.id.flBottomLine, "field 'flBottomLine'", FrameLayout.class);
    target.vProgressPoint = Utils.findRequiredView(source, R.id.vProgressPoint, "field 'vProgressPoint'");
    target.tvParticipantsNumber = Utils.findRequiredViewAsType(source, R.id.tvParticipantsNumber, "field 'tvParticipantsNumber'", TextView.class);
    target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.tvParticipants, "field 'tvParticipants'", TextView.class);
    target.flProgressBonus = Utils.findRequiredViewAsType(source, R.id.flProgressBonus, "field 'flProgressBonus'", FrameLayout.class);
    target.tvBonusPercentage = Utils.findRequiredViewAsType(source, R.id.tvBonusPercentage, "field 'tvBonusPercentage'", TextView.class);
    target.flProgressCurrentBonus = Utils.findRequiredViewAsType(source, R.id.flProgressCurrentBonus, "field 'flProgressCurrentBonus'", FrameLayout.class);
    target.tvCurrentBonusPercentage = Utils.findRequiredViewAsType(source, R.id.tvCurrentBonusPercentage, "field 'tvCurrentBonusPercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeHKProgressBarAdapter.ProgressBarViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopLine = null;
    target.flBottomLine = null;
    target.vProgressPoint = null;
    target.tvParticipantsNumber = null;
    target.tvParticipants = null;
    target.flProgressBonus = null;
    target.tvBonusPercentage = null;
    target.flProgressCurrentBonus = null;
    target.tvCurrentBonusPercentage = null;
  }
}
