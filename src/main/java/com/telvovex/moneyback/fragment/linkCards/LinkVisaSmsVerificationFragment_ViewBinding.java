/*
 * Binds the widgets of an SMS code entry screen to fields of LinkVisaSmsVerificationFragment and
 * later releases them. The constructor looks up each view by id inside the given source view and
 * assigns it to the matching fragment field. unbind clears every one of those fields again and
 * must run at most once per binding, since a second call throws.
 */
package com.telvovex.moneyback.fragment.linkCards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkVisaSmsVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until unbind runs and then becomes null, which is how a repeated
   * unbind is detected.
   */
  public LinkVisaSmsVerificationFragment fragment;

  @UiThread
  public LinkVisaSmsVerificationFragment_ViewBinding(LinkVisaSmsVerificationFragment fragment,
      View source) {
    this.fragment = fragment;
    // findRequiredViewAsType searches source for the id and casts the result, throwing if the view
    // is missing or of another type; the quoted text names the field in that error, so every id
    // here must exist in the layout passed as source.
    fragment.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tvPhoneNo, "field 'tvPhoneNo'", TextView.class);
    fragment.ivNoBg1 = Utils.findRequiredViewAsType(source, R.id.ivNoBg1, "field 'ivNoBg1'", ImageView.class);
    fragment.ivNoBg2 = Utils.findRequiredViewAsType(source, R.id.ivNoBg2, "field 'ivNoBg2'", ImageView.class);
    fragment.ivNoBg3 = Utils.findRequiredViewAsType(source, R.id.ivNoBg3, "field 'ivNoBg3'", ImageView.class);
    fragment.ivNoBg4 = Utils.findRequiredViewAsType(source, R.id.ivNoBg4, "field 'ivNoBg4'", ImageView.class);
    fragment.ivNoBg5 = Utils.findRequiredViewAsType(source, R.id.ivNoBg5, "field 'ivNoBg5'", ImageView.class);
    fragment.ivNoBg6 = Utils.findRequiredViewAsType(source, R.id.ivNoBg6, "field 'ivNoBg6'", ImageView.class);
    // The six EditText fields and the six ImageView fields above are looked up one by one, so
    // adding another box needs a new lookup here and a matching null assignment in unbind.
    fragment.etNo1 = Utils.findRequiredViewAsType(source, R.id.etNo1, "field 'etNo1'", EditText.class);
    fragment.etNo2 = Utils.findRequiredViewAsType(source, R.id.etNo2, "field 'etNo2'", EditText.class);
    fragment.etNo3 = Utils.findRequiredViewAsType(source, R.id.etNo3, "field 'etNo3'", EditText.class);
    fragment.etNo4 = Utils.findRequiredViewAsType(source, R.id.etNo4, "field 'etNo4'", EditText.class);
    fragment.etNo5 = Utils.findRequiredViewAsType(source, R.id.etNo5, "field 'etNo5'", EditText.class);
    fragment.etNo6 = Utils.findRequiredViewAsType(source, R.id.etNo6, "field 'etNo6'", EditText.class);
    fragment.tvCodeExpire = Utils.findRequiredViewAsType(source, R.id.tvCodeExpire, "field 'tvCodeExpire'", TextView.class);
    fragment.tvSendAgain = Utils.findRequiredViewAsType(source, R.id.tvSendAgain, "field 'tvSendAgain'", TextView.class);
    fragment.tvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tvSubmitBtn, "field 'tvSubmitBtn'", TextView.class);
    fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Three separate LinearLayout containers and a ConstraintLayout are bound here; this class
    // only stores them and sets no visibility.
    fragment.llProcessingFlow = Utils.findRequiredViewAsType(source, R.id.llProcessingFlow, "field 'llProcessingFlow'", LinearLayout.class);
    fragment.llErrorFlow = Utils.findRequiredViewAsType(source, R.id.llErrorFlow, "field 'llErrorFlow'", LinearLayout.class);
    fragment.llErrorFlowConstraint = Utils.findRequiredViewAsType(source, R.id.llErrorFlowConstraint, "field 'llErrorFlowConstraint'", ConstraintLayout.class);
    fragment.tvContentDescription = Utils.findRequiredViewAsType(source, R.id.tvContentDescription, "field 'tvContentDescription'", TextView.class);
    fragment.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    fragment.tvTryAgainBtn = Utils.findRequiredViewAsType(source, R.id.tvTryAgainBtn, "field 'tvTryAgainBtn'", TextView.class);
    fragment.llSmsFlow = Utils.findRequiredViewAsType(source, R.id.llSmsFlow, "field 'llSmsFlow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the instance field be cleared first while the fields are still
    // reachable through the local.
    LinkVisaSmsVerificationFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields means any later unbind hits the check above instead
    // of nulling fields twice.
    this.fragment = null;

    // Each bound field is set back to null so the fragment keeps no references to the released
    // views; every field assigned in the constructor needs its own line here.
    fragment.tvPhoneNo = null;
    fragment.ivNoBg1 = null;
    fragment.ivNoBg2 = null;
    fragment.ivNoBg3 = null;
    fragment.ivNoBg4 = null;
    fragment.ivNoBg5 = null;
    fragment.ivNoBg6 = null;
    fragment.etNo1 = null;
    fragment.etNo2 = null;
    fragment.etNo3 = null;
    fragment.etNo4 = null;
    fragment.etNo5 = null;
    fragment.etNo6 = null;
    fragment.tvCodeExpire = null;
    fragment.tvSendAgain = null;
    fragment.tvSubmitBtn = null;
    fragment.ivBack = null;
    fragment.tvTitle = null;
    fragment.llProcessingFlow = null;
    fragment.llErrorFlow = null;
    fragment.llErrorFlowConstraint = null;
    fragment.tvContentDescription = null;
    fragment.tvContentTitle = null;
    fragment.tvTryAgainBtn = null;
    fragment.llSmsFlow = null;
  }
}
