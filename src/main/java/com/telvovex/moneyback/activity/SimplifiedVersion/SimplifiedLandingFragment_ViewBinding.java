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

/**
 * Binds the landing fragment's views and the copy button's click handler. unbind() has to undo
 * everything the constructor sets up.
 */
public class SimplifiedLandingFragment_ViewBinding implements Unbinder {
  public SimplifiedLandingFragment target;

  /**
   * Kept so unbind() can detach the click listener. The constructor always assigns it, so unbind()
   * relies on it being non-null.
   */
  public View btnCopyView;

  @UiThread
  public SimplifiedLandingFragment_ViewBinding(final SimplifiedLandingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = c.c.c_2.d(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnBack = c.c.c_2.d(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.tvTitle = c.c.c_2.d(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlRoot = c.c.c_2.d(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.sv_root = c.c.c_2.d(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rvMainContent = c.c.c_2.d(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.tvBgSpacing = c.c.c_2.d(source, R.id.tvBgSpacing, "field 'tvBgSpacing'", TextView.class);
    target.ivMemberInfoBg = c.c.c_2.d(source, R.id.ivMemberInfoBg, "field 'ivMemberInfoBg'", ImageView.class);
    target.imgVipLogo = c.c.c_2.d(source, R.id.imgVipLogo, "field 'imgVipLogo'", ImageView.class);
    target.imgQRCode = c.c.c_2.d(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.rlMoneybackID = c.c.c_2.d(source, R.id.rlMoneybackID, "field 'rlMoneybackID'", RelativeLayout.class);
    target.txtMoneybackID = c.c.c_2.d(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    // The copy button is looked up once as a plain View, so the same instance serves as both the
    // typed btnCopy field and the click source.
    view = c.c.c_2.c(source, R.id.btnCopy, "field 'btnCopy' and method 'onBtnCopyClicked'");
    target.btnCopy = c.c.c_2.a(view, R.id.btnCopy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    view.setOnClickListener(new c.c.b_2() {
      @Override
      public void a(View v) {
        target.onBtnCopyClicked();
      }
    });
    target.tvTotalPoints = c.c.c_2.d(source, R.id.tvTotalPoints, "field 'tvTotalPoints'", TextView.class);
    target.tvEquivalent = c.c.c_2.d(source, R.id.tvEquivalent, "field 'tvEquivalent'", TextView.class);
    target.llExpirePts = c.c.c_2.d(source, R.id.llExpirePts, "field 'llExpirePts'", LinearLayout.class);
    target.txtExpirePts = c.c.c_2.d(source, R.id.txtExpirePts, "field 'txtExpirePts'", TextView.class);
    target.txtPtsExpireDate = c.c.c_2.d(source, R.id.txtPtsExpireDate, "field 'txtPtsExpireDate'", TextView.class);
    target.tvVipExpiry = c.c.c_2.d(source, R.id.tvVipExpiry, "field 'tvVipExpiry'", TextView.class);
  }

  /**
   * Single use: this.target is cleared first, so a second call throws instead of nulling fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimplifiedLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous handler's hold on target, so the detached view no
    // longer keeps the fragment reachable.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
