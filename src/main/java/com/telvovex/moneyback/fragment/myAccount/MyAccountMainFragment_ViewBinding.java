/*
 * Finds the account screen's views under a root view and stores them in the fragment's fields,
 * then connects six of those views to click methods on the fragment. The constructor does all
 * lookups and wiring in one pass, so the layout holding every listed id must already be inflated.
 * A missing id or a view of the wrong class stops it with an exception that names the field.
 * unbind reverses the work: it clears the fragment's view fields, removes the six listeners and
 * drops its own references, and it succeeds only once per binding object.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.asw.moneyback.R;

public class MyAccountMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public MyAccountMainFragment target;

  /**
   * Keeps the clickable view apart from the fragment's typed field so unbind can still reach it to
   * detach the listener after the fragment's fields are nulled; the five fields below do the same
   * for their views.
   */
  public View profileView;

  public View vipInfoView;

  public View slipRightImageView;

  public View pointView;

  public View vipInfoIconAreaView;

  public View vipInfoIconView;

  /**
   * source is the root searched for every id. target is captured by each click listener below, so
   * the fragment stays reachable from those views until unbind removes the listeners.
   */
  @UiThread
  public MyAccountMainFragment_ViewBinding(final MyAccountMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is fetched untyped first so the same instance can
    // be cast into the fragment's field and also kept for listener removal.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent under source or the view is not a RecyclerView, so a layout mismatch shows up here
    // rather than as a later NullPointerException.
    target.rv_quicklink = Utils.findRequiredViewAsType(source, R.id.rv_quicklink, "field 'rv_quicklink'", RecyclerView.class);
    target.rv_sub_club = Utils.findRequiredViewAsType(source, R.id.rv_sub_club, "field 'rv_sub_club'", RecyclerView.class);
    target.rv_linked_card = Utils.findRequiredViewAsType(source, R.id.rv_linked_card, "field 'rv_linked_card'", RecyclerView.class);
    target.ll_club_area = Utils.findRequiredViewAsType(source, R.id.ll_club_area, "field 'll_club_area'", LinearLayout.class);
    target.ll_card_area = Utils.findRequiredViewAsType(source, R.id.ll_card_area, "field 'll_card_area'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", CardView.class);
    target.llVip_card = Utils.findRequiredViewAsType(source, R.id.llVip_card, "field 'llVip_card'", CardView.class);
    // These three are stored as plain View, so no class check is made and any view type in the
    // layout is accepted.
    target.v_vip = Utils.findRequiredView(source, R.id.v_vip, "field 'v_vip'");
    target.v_vip_succes = Utils.findRequiredView(source, R.id.v_vip_succes, "field 'v_vip_succes'");
    target.v_vip_succes2 = Utils.findRequiredView(source, R.id.v_vip_succes2, "field 'v_vip_succes2'");
    target.iv_profile_image = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'iv_profile_image'", ImageView.class);
    // The description names both the field and the click method because this one view serves both;
    // that text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rl_profile' and method 'rl_profile'");
    // castView does the class check that the untyped lookup above skipped, failing with the quoted
    // field name if the view is not a RelativeLayout.
    target.rl_profile = Utils.castView(view, R.id.rl_profile, "field 'rl_profile'", RelativeLayout.class);
    profileView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicking after this one, so a quick double tap calls rl_profile once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_profile();
      }
    });
    target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_vip_info, "field 'im_vip_info' and method 'im_vip_info'");
    target.im_vip_info = Utils.castView(view, R.id.im_vip_info, "field 'im_vip_info'", ImageView.class);
    vipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.im_vip_info();
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_point_label = Utils.findRequiredViewAsType(source, R.id.tv_point_label, "field 'tv_point_label'", TextView.class);
    target.tv_benefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tv_benefit'", TextView.class);
    target.tv_congratulations = Utils.findRequiredViewAsType(source, R.id.tv_congratulations, "field 'tv_congratulations'", TextView.class);
    target.tv_expiresoon_point = Utils.findRequiredViewAsType(source, R.id.tv_expiresoon_point, "field 'tv_expiresoon_point'", TextView.class);
    target.tv_expiresoon_point_label = Utils.findRequiredViewAsType(source, R.id.tv_expiresoon_point_label, "field 'tv_expiresoon_point_label'", TextView.class);
    target.tv_expiresoon_date = Utils.findRequiredViewAsType(source, R.id.tv_expiresoon_date, "field 'tv_expiresoon_date'", TextView.class);
    target.rl_slip_area = Utils.findRequiredViewAsType(source, R.id.rl_slip_area, "field 'rl_slip_area'", RelativeLayout.class);
    target.iv_slip_left_img = Utils.findRequiredViewAsType(source, R.id.iv_slip_left_img, "field 'iv_slip_left_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_slip_right_img, "field 'iv_slip_right_img' and method 'iv_slip_right_img'");
    target.iv_slip_right_img = Utils.castView(view, R.id.iv_slip_right_img, "field 'iv_slip_right_img'", ImageView.class);
    slipRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_slip_right_img();
      }
    });
    target.tv_slip_text = Utils.findRequiredViewAsType(source, R.id.tv_slip_text, "field 'tv_slip_text'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_subclub_label = Utils.findRequiredViewAsType(source, R.id.tv_subclub_label, "field 'tv_subclub_label'", TextView.class);
    target.tv_linkcard_label = Utils.findRequiredViewAsType(source, R.id.tv_linkcard_label, "field 'tv_linkcard_label'", TextView.class);
    // The point area's click goes to onViewClicked; only this listener ties that generally named
    // method to rlPoint.
    view = Utils.findRequiredView(source, R.id.rlPoint, "field 'rlPoint' and method 'onViewClicked'");
    target.rlPoint = Utils.castView(view, R.id.rlPoint, "field 'rlPoint'", RelativeLayout.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.pbVip = Utils.findRequiredViewAsType(source, R.id.pbVip, "field 'pbVip'", RoundCornerProgressBar.class);
    target.tvVIP_expire_date = Utils.findRequiredViewAsType(source, R.id.tvVIP_expire_date, "field 'tvVIP_expire_date'", TextView.class);
    target.tvVipMax = Utils.findRequiredViewAsType(source, R.id.tvVipMax, "field 'tvVipMax'", TextView.class);
    target.tvVipptg = Utils.findRequiredViewAsType(source, R.id.tvVipptg, "field 'tvVipptg'", TextView.class);
    target.tvVipptg_text = Utils.findRequiredViewAsType(source, R.id.tvVipptg_text, "field 'tvVipptg_text'", TextView.class);
    target.tvVipprice = Utils.findRequiredViewAsType(source, R.id.tvVipprice, "field 'tvVipprice'", TextView.class);
    target.tvVipValue = Utils.findRequiredViewAsType(source, R.id.tvVipValue, "field 'tvVipValue'", TextView.class);
    target.tvVIP_updated = Utils.findRequiredViewAsType(source, R.id.tvVIP_updated, "field 'tvVIP_updated'", TextView.class);
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tvVIP, "field 'tvVIP'", TextView.class);
    target.rl_VipMain = Utils.findRequiredViewAsType(source, R.id.rl_VipMain, "field 'rl_VipMain'", RelativeLayout.class);
    target.tv_basic = Utils.findRequiredViewAsType(source, R.id.tv_basic, "field 'tv_basic'", TextView.class);
    target.ll_vip_topbar = Utils.findRequiredViewAsType(source, R.id.ll_vip_topbar, "field 'll_vip_topbar'", LinearLayout.class);
    // This area and im_vip_info_icon below get different handlers; if the image sits inside the
    // area, a tap on the image runs onVip_info_Clicked and not on_member_benefit_Clicked.
    view = Utils.findRequiredView(source, R.id.rl_vip_info_icon, "field 'rl_vip_info_icon' and method 'on_member_benefit_Clicked'");
    target.rl_vip_info_icon = Utils.castView(view, R.id.rl_vip_info_icon, "field 'rl_vip_info_icon'", RelativeLayout.class);
    vipInfoIconAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_member_benefit_Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_vip_info_icon, "field 'im_vip_info_icon' and method 'onVip_info_Clicked'");
    target.im_vip_info_icon = Utils.castView(view, R.id.im_vip_info_icon, "field 'im_vip_info_icon'", ImageView.class);
    vipInfoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVip_info_Clicked();
      }
    });
    // Last lookup; the constructor returns only if every lookup above succeeded, so an unbind call
    // always finds all six listener views set.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires, or the
   * fields and listeners below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAccountMainFragment target = this.target;
    // The target is read into a local and this.target is nulled before anything else, so a second
    // call fails fast with this message instead of reaching profileView, which would by then be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field lets the view hierarchy be garbage-collected even if the fragment
    // object itself is kept; every field assigned in the constructor is nulled here in the same
    // order.
    target.rv_quicklink = null;
    target.rv_sub_club = null;
    target.rv_linked_card = null;
    target.ll_club_area = null;
    target.ll_card_area = null;
    target.llVip = null;
    target.llVip_card = null;
    target.v_vip = null;
    target.v_vip_succes = null;
    target.v_vip_succes2 = null;
    target.iv_profile_image = null;
    target.rl_profile = null;
    target.iv_vip_logo = null;
    target.im_vip_info = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_point = null;
    target.tv_money = null;
    target.tv_point_label = null;
    target.tv_benefit = null;
    target.tv_congratulations = null;
    target.tv_expiresoon_point = null;
    target.tv_expiresoon_point_label = null;
    target.tv_expiresoon_date = null;
    target.rl_slip_area = null;
    target.iv_slip_left_img = null;
    target.iv_slip_right_img = null;
    target.tv_slip_text = null;
    target.iv_bg = null;
    target.iv_edit = null;
    target.tv_subclub_label = null;
    target.tv_linkcard_label = null;
    target.rlPoint = null;
    target.ivArrow = null;
    target.pbVip = null;
    target.tvVIP_expire_date = null;
    target.tvVipMax = null;
    target.tvVipptg = null;
    target.tvVipptg_text = null;
    target.tvVipprice = null;
    target.tvVipValue = null;
    target.tvVIP_updated = null;
    target.tvVIP = null;
    target.rl_VipMain = null;
    target.tv_basic = null;
    target.ll_vip_topbar = null;
    target.rl_vip_info_icon = null;
    target.im_vip_info_icon = null;
    target.nestedScrollView = null;

    // Listeners are detached through the saved views rather than the fragment's fields, which are
    // already null. Each anonymous listener holds the fragment, so removing it is what breaks the
    // link from these views back to the fragment.
    profileView.setOnClickListener(null);
    profileView = null;
    vipInfoView.setOnClickListener(null);
    vipInfoView = null;
    slipRightImageView.setOnClickListener(null);
    slipRightImageView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    vipInfoIconAreaView.setOnClickListener(null);
    vipInfoIconAreaView = null;
    // Nulling the saved views last leaves this binding holding no views and no fragment, so it
    // keeps nothing alive once unbind returns.
    vipInfoIconView.setOnClickListener(null);
    vipInfoIconView = null;
  }
}
