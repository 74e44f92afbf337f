/*
 * ButterKnife binder for SimplifiedDratetecPromotionLandingFragment. The constructor fills each
 * view field from the inflated layout and hangs click listeners on two ids, btnBack and
 * btnCustomBack, that both call onBtnBackClicked. Their views are kept in btnBackView and
 * btnCustomBackView so that unbind() can detach the listeners after nulling the fragment's fields.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.developer.progressx.ProgressWheel;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Binds the views of a SimplifiedDratetecPromotionLandingFragment and wires both back buttons;
 * unbind() undoes both, and an instance can be unbound only once.
 */
public class SimplifiedDratetecPromotionLandingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); the null check in unbind() relies on this.
   */
  public SimplifiedDratetecPromotionLandingFragment target;

  public View btnBackView;

  /**
   * Serves the second back button the same way btnBackView serves the first.
   */
  public View btnCustomBackView;

  @UiThread
  public SimplifiedDratetecPromotionLandingFragment_ViewBinding(
      final SimplifiedDratetecPromotionLandingFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view is of the wrong
    // class, so the layout must contain every view listed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBackClicked();
      }
    });
    // Bound to the same onBtnBackClicked as btnBack, so either button performs the same back
    // navigation.
    view = Utils.findRequiredView(source, R.id.btnCustomBack, "field 'btnCustomBack' and method 'onBtnBackClicked'");
    target.btnCustomBack = Utils.castView(view, R.id.btnCustomBack, "field 'btnCustomBack'", ImageView.class);
    btnCustomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    // rivDratetec and rcvTitle must be the ratiolayout classes in the layout, or the type check
    // fails.
    target.rivDratetec = Utils.findRequiredViewAsType(source, R.id.rivDratetec, "field 'rivDratetec'", RatioImageView.class);
    target.rcvTitle = Utils.findRequiredViewAsType(source, R.id.rcvTitle, "field 'rcvTitle'", RatioCardView.class);
    target.tvEarnedDrateTec = Utils.findRequiredViewAsType(source, R.id.tvEarnedDrateTec, "field 'tvEarnedDrateTec'", TextView.class);
    target.rl_wvDesc = Utils.findRequiredViewAsType(source, R.id.rl_wvDesc, "field 'rl_wvDesc'", FrameLayout.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    // Looked up with findRequiredView and no class check, so any View type is accepted for this
    // id.
    target.vWvDim = Utils.findRequiredView(source, R.id.vWvDim, "field 'vWvDim'");
    target.rlReadMore = Utils.findRequiredViewAsType(source, R.id.rlReadMore, "field 'rlReadMore'", RelativeLayout.class);
    target.rlTNC = Utils.findRequiredViewAsType(source, R.id.rlTNC, "field 'rlTNC'", RelativeLayout.class);
    target.tvRedemptionProducts = Utils.findRequiredViewAsType(source, R.id.tvRedemptionProducts, "field 'tvRedemptionProducts'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tvReadMore, "field 'tvReadMore'", TextView.class);
    target.tvTNC = Utils.findRequiredViewAsType(source, R.id.tvTNC, "field 'tvTNC'", TextView.class);
    target.view_icoin = Utils.findRequiredViewAsType(source, R.id.view_icoin, "field 'view_icoin'", LinearLayout.class);
    // Field names differ from the ids here: tvICoinIssueEndDate and tvICoinIssueEndDateRemain come
    // from tv_icoin_issue_end_date and tv_icoin_issue_end_date_remain, so renaming either id means
    // changing these lookups.
    target.tvICoinIssueEndDate = Utils.findRequiredViewAsType(source, R.id.tv_icoin_issue_end_date, "field 'tvICoinIssueEndDate'", TextView.class);
    target.tvICoinIssueEndDateRemain = Utils.findRequiredViewAsType(source, R.id.tv_icoin_issue_end_date_remain, "field 'tvICoinIssueEndDateRemain'", TextView.class);
    target.firstbox = Utils.findRequiredViewAsType(source, R.id.firstbox, "field 'firstbox'", LinearLayout.class);
    target.secondbox = Utils.findRequiredViewAsType(source, R.id.secondbox, "field 'secondbox'", LinearLayout.class);
    target.firstTargetTextView_num = Utils.findRequiredViewAsType(source, R.id.firstTargetTextView_num, "field 'firstTargetTextView_num'", TextView.class);
    target.firstTargetTextView_num_base = Utils.findRequiredViewAsType(source, R.id.firstTargetTextView_num_base, "field 'firstTargetTextView_num_base'", TextView.class);
    target.secondTargetTextView_num = Utils.findRequiredViewAsType(source, R.id.secondTargetTextView_num, "field 'secondTargetTextView_num'", TextView.class);
    target.secondTargetTextView_num_base = Utils.findRequiredViewAsType(source, R.id.secondTargetTextView_num_base, "field 'secondTargetTextView_num_base'", TextView.class);
    // Bound as a TextView, so the layout may use a TextView or any subclass, such as Button, under
    // this id.
    target.redeemButton = Utils.findRequiredViewAsType(source, R.id.redeemButton, "field 'redeemButton'", TextView.class);
    target.tv_icoin = Utils.findRequiredViewAsType(source, R.id.tv_icoin, "field 'tv_icoin'", TextView.class);
    // Both wheels are checked against the progressx ProgressWheel class; a plain view under either
    // id fails the lookup.
    target.firstTargetProgressWheel = Utils.findRequiredViewAsType(source, R.id.firstTargetProgressWheel, "field 'firstTargetProgressWheel'", ProgressWheel.class);
    target.secondTargetProgressWheel = Utils.findRequiredViewAsType(source, R.id.secondTargetProgressWheel, "field 'secondTargetProgressWheel'", ProgressWheel.class);
    target.firstCircleImageView = Utils.findRequiredViewAsType(source, R.id.firstCircleImageView, "field 'firstCircleImageView'", ImageView.class);
    target.secondCircleImageView = Utils.findRequiredViewAsType(source, R.id.secondCircleImageView, "field 'secondCircleImageView'", ImageView.class);
    target.thirdCircleImageView = Utils.findRequiredViewAsType(source, R.id.thirdCircleImageView, "field 'thirdCircleImageView'", ImageView.class);
    target.firstTargetIconImageView = Utils.findRequiredViewAsType(source, R.id.firstTargetIconImageView, "field 'firstTargetIconImageView'", ImageView.class);
    target.secondTargetIconImageView = Utils.findRequiredViewAsType(source, R.id.secondTargetIconImageView, "field 'secondTargetIconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which makes a second
    // call fail at the check below.
    SimplifiedDratetecPromotionLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so the fragment
    // holds no view references once this returns.
    target.toolbar = null;
    target.btnBack = null;
    target.btnCustomBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.rivDratetec = null;
    target.rcvTitle = null;
    target.tvEarnedDrateTec = null;
    target.rl_wvDesc = null;
    target.wvDesc = null;
    target.vWvDim = null;
    target.rlReadMore = null;
    target.rlTNC = null;
    target.tvRedemptionProducts = null;
    target.rvMainContent = null;
    target.tvReadMore = null;
    target.tvTNC = null;
    target.view_icoin = null;
    target.tvICoinIssueEndDate = null;
    target.tvICoinIssueEndDateRemain = null;
    target.firstbox = null;
    target.secondbox = null;
    target.firstTargetTextView_num = null;
    target.firstTargetTextView_num_base = null;
    target.secondTargetTextView_num = null;
    target.secondTargetTextView_num_base = null;
    target.redeemButton = null;
    target.tv_icoin = null;
    target.firstTargetProgressWheel = null;
    target.secondTargetProgressWheel = null;
    target.firstCircleImageView = null;
    target.secondCircleImageView = null;
    target.thirdCircleImageView = null;
    target.firstTargetIconImageView = null;
    target.secondTargetIconImageView = null;

    // Both listeners are removed because each anonymous listener holds the fragment through the
    // final target parameter.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCustomBackView.setOnClickListener(null);
    btnCustomBackView = null;
  }
}
