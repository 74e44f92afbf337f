/*
 * Connects a SimplifiedLandingFragment to the views in its inflated layout, and later releases
 * them. The constructor finds each required view in source by id, casts it to the field's type and
 * stores it on the target fragment. It also attaches a debounced click listener to btnCopy that
 * calls the fragment's onBtnCopyClicked. unbind nulls each view field and detaches the copy
 * listener. The constructor runs on the UI thread before the fragment uses its view fields, and
 * unbind may run only once per binding.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class SimplifiedLandingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null and uses that null to tell that
   * the bindings were already cleared.
   */
  public SimplifiedLandingFragment target;

  /**
   * The copy button is kept here as a plain View so unbind can remove its click listener after the
   * fragment's btnCopy field has been nulled.
   */
  public View btnCopyView;

  @UiThread
  public SimplifiedLandingFragment_ViewBinding(final SimplifiedLandingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception quoting the given description if the id is missing from
    // source or the view is not of the requested class. A layout that drops or retypes a view
    // therefore fails here, not later with a null field.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.sv_root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rvMainContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.tvBgSpacing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBgSpacing, "field 'tvBgSpacing'", TextView.class);
    target.ivMemberInfoBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivMemberInfoBg, "field 'ivMemberInfoBg'", ImageView.class);
    target.imgVipLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgVipLogo, "field 'imgVipLogo'", ImageView.class);
    target.imgQRCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.rlMoneybackID = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlMoneybackID, "field 'rlMoneybackID'", RelativeLayout.class);
    target.txtMoneybackID = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    // The copy button is fetched and cast in two steps because the same view also gets the click
    // listener below.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onBtnCopyClicked'");
    target.btnCopy = butterknife.internal.Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onBtnCopyClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCopyClicked();
      }
    });
    target.tvTotalPoints = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalPoints, "field 'tvTotalPoints'", TextView.class);
    target.tvEquivalent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEquivalent, "field 'tvEquivalent'", TextView.class);
    target.llExpirePts = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llExpirePts, "field 'llExpirePts'", LinearLayout.class);
    target.txtExpirePts = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtExpirePts, "field 'txtExpirePts'", TextView.class);
    target.txtPtsExpireDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtPtsExpireDate, "field 'txtPtsExpireDate'", TextView.class);
    target.tvVipExpiry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVipExpiry, "field 'tvVipExpiry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedLandingFragment target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.rlRoot = null;
    target.sv_root = null;
    target.rvMainContent = null;
    target.tvBgSpacing = null;
    target.ivMemberInfoBg = null;
    target.imgVipLogo = null;
    target.imgQRCode = null;
    target.rlMoneybackID = null;
    target.txtMoneybackID = null;
    target.btnCopy = null;
    target.tvTotalPoints = null;
    target.tvEquivalent = null;
    target.llExpirePts = null;
    target.txtExpirePts = null;
    target.txtPtsExpireDate = null;
    target.tvVipExpiry = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
