/*
 * Fills each view field of a LinkYourVisaFragment with the view carrying the matching id in an
 * inflated layout, and later clears those fields again. The constructor looks up each view under
 * `source`, checks its type and stores it on the target. `unbind` then drops the target reference
 * and nulls the same fields. The constructor must run on the UI thread with the already inflated
 * root view, and `unbind` may run once per binding.
 */
package com.telvovex.moneyback.fragment.linkCards;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkYourVisaFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until `unbind`; a null value is how `unbind` detects that the
   * bindings were already cleared.
   */
  public LinkYourVisaFragment target;

  @UiThread
  public LinkYourVisaFragment_ViewBinding(LinkYourVisaFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails at once when the id is absent from `source` or the view is
    // not of the given class; the quoted field name is only used in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlNotificationBar = Utils.findRequiredViewAsType(source, R.id.rlNotificationBar, "field 'rlNotificationBar'", RelativeLayout.class);
    target.tvNotificationText = Utils.findRequiredViewAsType(source, R.id.tvNotificationText, "field 'tvNotificationText'", TextView.class);
    target.llLinkCard = Utils.findRequiredViewAsType(source, R.id.llLinkCard, "field 'llLinkCard'", LinearLayout.class);
    target.llCardFlowTextContainer = Utils.findRequiredViewAsType(source, R.id.llCardFlowTextContainer, "field 'llCardFlowTextContainer'", LinearLayout.class);
    target.ivVisaCard = Utils.findRequiredViewAsType(source, R.id.ivVisaCard, "field 'ivVisaCard'", ImageView.class);
    target.tvVisaCardNo = Utils.findRequiredViewAsType(source, R.id.tvVisaCardNo, "field 'tvVisaCardNo'", TextView.class);
    target.tvRemoveCard = Utils.findRequiredViewAsType(source, R.id.tvRemoveCard, "field 'tvRemoveCard'", TextView.class);
    target.tvLinkVisaDescription = Utils.findRequiredViewAsType(source, R.id.tvLinkVisaDescription, "field 'tvLinkVisaDescription'", TextView.class);
    target.tvAcceptTnC = Utils.findRequiredViewAsType(source, R.id.tvAcceptTnC, "field 'tvAcceptTnC'", TextView.class);
    // The field is declared here as a RelativeLayout, so the view with this id in the layout must
    // be a RelativeLayout or the lookup fails.
    target.llCardFlow = Utils.findRequiredViewAsType(source, R.id.llCardFlow, "field 'llCardFlow'", RelativeLayout.class);
    target.llProcessingFlow = Utils.findRequiredViewAsType(source, R.id.llProcessingFlow, "field 'llProcessingFlow'", LinearLayout.class);
    target.ivProcessingPaymentIcon = Utils.findRequiredViewAsType(source, R.id.ivProcessingPaymentIcon, "field 'ivProcessingPaymentIcon'", ImageView.class);
    target.tvProcessingMsg = Utils.findRequiredViewAsType(source, R.id.tvProcessingMsg, "field 'tvProcessingMsg'", TextView.class);
    target.llErrorFlow = Utils.findRequiredViewAsType(source, R.id.llErrorFlow, "field 'llErrorFlow'", LinearLayout.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.tvContentDescription = Utils.findRequiredViewAsType(source, R.id.tvContentDescription, "field 'tvContentDescription'", TextView.class);
    target.tvTryAgainBtn = Utils.findRequiredViewAsType(source, R.id.tvTryAgainBtn, "field 'tvTryAgainBtn'", TextView.class);
    // The WebView is bound like the other views; nothing here configures or loads it.
    target.wvEnterCardNumber = Utils.findRequiredViewAsType(source, R.id.wvEnterCardNumber, "field 'wvEnterCardNumber'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkYourVisaFragment target = this.target;
    // A second `unbind` on the same binding fails here instead of silently nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips on any later
    // call, even if a step below throws.
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references into this view hierarchy
    // once it is unbound.
    target.tvTitle = null;
    target.ivBack = null;
    target.rlNotificationBar = null;
    target.tvNotificationText = null;
    target.llLinkCard = null;
    target.llCardFlowTextContainer = null;
    target.ivVisaCard = null;
    target.tvVisaCardNo = null;
    target.tvRemoveCard = null;
    target.tvLinkVisaDescription = null;
    target.tvAcceptTnC = null;
    target.llCardFlow = null;
    target.llProcessingFlow = null;
    target.ivProcessingPaymentIcon = null;
    target.tvProcessingMsg = null;
    target.llErrorFlow = null;
    target.tvContentTitle = null;
    target.tvContentDescription = null;
    target.tvTryAgainBtn = null;
    target.wvEnterCardNumber = null;
    target.llLoading = null;
  }
}
