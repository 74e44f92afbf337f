/*
 * Binds a CardFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under source, casts it to the type the fragment
 * field expects, and stores it on the fragment. Clickable views also get a debounced listener that
 * forwards to a no-argument method on the fragment, and they are kept in this object's own fields.
 * unbind reverses the work: it nulls the fragment fields it set and detaches every listener it
 * attached. It may be called only once after the constructor finishes, because a second call
 * throws.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomScrollView;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release all bindings
 * through a single unbind call.
 */
public class CardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. It is non-null from construction until unbind, which sets it to
   * null and uses that null to detect a repeated call.
   */
  public CardFragment target;

  /**
   * Each View field in this block holds a view that got a click listener, so unbind can detach it.
   * These are kept here rather than only on the fragment because three of the clicked views (back,
   * terms and info) have no fragment field at all.
   */
  public View btnLikeView;

  public View llRightBottomBtnView;

  public View btnViewAllOfferView;

  public View btnPointRequestView;

  public View btnRemoveFromWalletView;

  public View btnViewQRCodeView;

  public View rlReadMoreView;

  public View btn3HKBottomBarView;

  public View tvShowMoreView;

  public View tvCongratulationShowMoreView;

  public View btnBackView;

  public View llTncView;

  public View btnInfoView;

  /**
   * Runs on the main thread, as the annotation marks. If source lacks any id used here, or a view
   * has the wrong class, the Utils lookups throw with the quoted description in the message, so
   * the fragment's layout must contain every one of these ids.
   */
  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The third argument only
    // names the field in the error raised when the id is absent or the view has another type.
    target.tv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.tv_card_due_date = Utils.findRequiredViewAsType(source, R.id.tv_card_due_date, "field 'tv_card_due_date'", TextView.class);
    target.tv_valid_until_date_left = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_date_left, "field 'tv_valid_until_date_left'", TextView.class);
    target.tv_limited_offer = Utils.findRequiredViewAsType(source, R.id.tv_limited_offer, "field 'tv_limited_offer'", TextView.class);
    target.tv_card_desc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tv_card_desc'", TextView.class);
    target.tv_card_t_and_c = Utils.findRequiredViewAsType(source, R.id.tv_card_t_and_c, "field 'tv_card_t_and_c'", TextView.class);
    target.tv_card_like = Utils.findRequiredViewAsType(source, R.id.tv_card_like, "field 'tv_card_like'", TextView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.rl_card_banner_img = Utils.findRequiredViewAsType(source, R.id.rl_card_banner_img, "field 'rl_card_banner_img'", ImageView.class);
    target.img_red_like = Utils.findRequiredViewAsType(source, R.id.img_red_like, "field 'img_red_like'", ImageView.class);
    target.img_black_like = Utils.findRequiredViewAsType(source, R.id.img_black_like, "field 'img_black_like'", ImageView.class);
    target.ll_card_brandbox = Utils.findRequiredViewAsType(source, R.id.ll_card_brandbox, "field 'll_card_brandbox'", LinearLayout.class);
    target.ll_card_brandbox_long = Utils.findRequiredViewAsType(source, R.id.ll_card_brandbox_long, "field 'll_card_brandbox_long'", LinearLayout.class);
    // Scratch variable for clickable views. For these the lookup and the cast are split, so the
    // same uncast View can go into this object's field and receive the listener.
    View view;
    // The description names both the field and the handler method, because this one view serves as
    // both.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btn_like' and method 'btn_like'");
    target.btn_like = Utils.castView(view, R.id.btn_like, "field 'btn_like'", ImageView.class);
    btnLikeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous debounced click. A fast double tap therefore calls btn_like once.
    // The flag is shared by all such listeners, so a tap on another debounced view in the same
    // moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class calls the constructor parameter target, not this.target. The
        // listener therefore keeps the fragment reachable until unbind removes it, even after
        // this.target is cleared.
        target.btn_like();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_bottom_btn, "field 'll_right_bottom_btn' and method 'll_right_bottom_btn'");
    target.ll_right_bottom_btn = Utils.castView(view, R.id.ll_right_bottom_btn, "field 'll_right_bottom_btn'", LinearLayout.class);
    llRightBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right_bottom_btn();
      }
    });
    target.img_right_bottom_btn = Utils.findRequiredViewAsType(source, R.id.img_right_bottom_btn, "field 'img_right_bottom_btn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnViewAllOffer, "field 'btnViewAllOffer' and method 'btnViewAllOffer'");
    target.btnViewAllOffer = Utils.castView(view, R.id.btnViewAllOffer, "field 'btnViewAllOffer'", TextView.class);
    btnViewAllOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewAllOffer();
      }
    });
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tbTop = Utils.findRequiredViewAsType(source, R.id.tbTop, "field 'tbTop'", RelativeLayout.class);
    // The layout must use CustomScrollView under this id, or the cast throws. A plain ScrollView
    // would not pass.
    target.sv_card_desc = Utils.findRequiredViewAsType(source, R.id.sv_card_desc, "field 'sv_card_desc'", CustomScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnPointRequest, "field 'btnPointRequest' and method 'btnPointRequest'");
    target.btnPointRequest = Utils.castView(view, R.id.btnPointRequest, "field 'btnPointRequest'", TextView.class);
    btnPointRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPointRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveFromWallet, "field 'btnRemoveFromWallet' and method 'btnRemoveFromWallet'");
    target.btnRemoveFromWallet = Utils.castView(view, R.id.btnRemoveFromWallet, "field 'btnRemoveFromWallet'", TextView.class);
    btnRemoveFromWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveFromWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewQRCode, "field 'btnViewQRCode' and method 'btnViewQRCode'");
    target.btnViewQRCode = Utils.castView(view, R.id.btnViewQRCode, "field 'btnViewQRCode'", TextView.class);
    btnViewQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewQRCode();
      }
    });
    target.rl_card_desc_box = Utils.findRequiredViewAsType(source, R.id.rl_card_desc_box, "field 'rl_card_desc_box'", LinearLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.rl_wv_desc = Utils.findRequiredViewAsType(source, R.id.rl_wv_desc, "field 'rl_wv_desc'", RelativeLayout.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    // vWvDim is bound as a plain View with no cast, so any view class under this id is accepted.
    target.vWvDim = Utils.findRequiredView(source, R.id.vWvDim, "field 'vWvDim'");
    // The field and the handler have different names here: the view is stored as rl_read_more, but
    // clicks go to rl_read_more_btn.
    view = Utils.findRequiredView(source, R.id.rl_read_more, "field 'rl_read_more' and method 'rl_read_more_btn'");
    target.rl_read_more = Utils.castView(view, R.id.rl_read_more, "field 'rl_read_more'", RelativeLayout.class);
    rlReadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_read_more_btn();
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_read_more = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'tv_read_more'", TextView.class);
    target.tv_tnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    target.ll_you_may_like = Utils.findRequiredViewAsType(source, R.id.ll_you_may_like, "field 'll_you_may_like'", LinearLayout.class);
    target.rv_you_may_like = Utils.findRequiredViewAsType(source, R.id.rv_you_may_like, "field 'rv_you_may_like'", RecyclerView.class);
    target.ll_limited_offer = Utils.findRequiredViewAsType(source, R.id.ll_limited_offer, "field 'll_limited_offer'", LinearLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_rule_text_only = Utils.findRequiredViewAsType(source, R.id.tv_rule_text_only, "field 'tv_rule_text_only'", TextView.class);
    // Like vWvDim, this is an uncast View, while the neighbouring bottom-bar container and button
    // are checked against ConstraintLayout and TextView.
    target.v3HKBottomBar = Utils.findRequiredView(source, R.id.v3HKBottomBar, "field 'v3HKBottomBar'");
    target.cl3HKBottomBar = Utils.findRequiredViewAsType(source, R.id.cl3HKBottomBar, "field 'cl3HKBottomBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn3HKBottomBar, "field 'btn3HKBottomBar' and method 'OnBtn3HKBottomBarClicked'");
    target.btn3HKBottomBar = Utils.castView(view, R.id.btn3HKBottomBar, "field 'btn3HKBottomBar'", TextView.class);
    btn3HKBottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBtn3HKBottomBarClicked();
      }
    });
    target.tv3HKDesc = Utils.findRequiredViewAsType(source, R.id.tv3HKDesc, "field 'tv3HKDesc'", TextView.class);
    target.cl3HKPromotionBanner = Utils.findRequiredViewAsType(source, R.id.cl3HKPromotionBanner, "field 'cl3HKPromotionBanner'", ConstraintLayout.class);
    // RatioImageView comes from the ratiolayout library, so the layout must declare that class at
    // this id for the cast to succeed.
    target.iv3hkLuckydraw = Utils.findRequiredViewAsType(source, R.id.iv3hkLuckydraw, "field 'iv3hkLuckydraw'", RatioImageView.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tvBannerTitle, "field 'tvBannerTitle'", TextView.class);
    target.ivMemberCountBg = Utils.findRequiredViewAsType(source, R.id.ivMemberCountBg, "field 'ivMemberCountBg'", FrameLayout.class);
    target.flMember = Utils.findRequiredViewAsType(source, R.id.flMember, "field 'flMember'", FrameLayout.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvMemberJoined = Utils.findRequiredViewAsType(source, R.id.tvMemberJoined, "field 'tvMemberJoined'", TextView.class);
    target.flProgressLine = Utils.findRequiredViewAsType(source, R.id.flProgressLine, "field 'flProgressLine'", FrameLayout.class);
    target.rv3HKProgressBar = Utils.findRequiredViewAsType(source, R.id.rv3HKProgressBar, "field 'rv3HKProgressBar'", RecyclerView.class);
    // Clicks on this view go to btn3HKShowMoreClicked, the same handler used by the congratulation
    // view below.
    view = Utils.findRequiredView(source, R.id.tvShowMore, "field 'tvShowMore' and method 'btn3HKShowMoreClicked'");
    target.tvShowMore = Utils.castView(view, R.id.tvShowMore, "field 'tvShowMore'", TextView.class);
    tvShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3HKShowMoreClicked();
      }
    });
    // A second view bound to btn3HKShowMoreClicked. The handler takes no arguments, so it cannot
    // tell which of the two views was tapped.
    view = Utils.findRequiredView(source, R.id.tvCongratulationShowMore, "field 'tvCongratulationShowMore' and method 'btn3HKShowMoreClicked'");
    target.tvCongratulationShowMore = Utils.castView(view, R.id.tvCongratulationShowMore, "field 'tvCongratulationShowMore'", TextView.class);
    tvCongratulationShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn3HKShowMoreClicked();
      }
    });
    target.ivCongratulation = Utils.findRequiredViewAsType(source, R.id.ivCongratulation, "field 'ivCongratulation'", ImageView.class);
    target.tvTotalMemberJoined = Utils.findRequiredViewAsType(source, R.id.tvTotalMemberJoined, "field 'tvTotalMemberJoined'", TextView.class);
    // From here on, views are bound only for clicks. The description names just the method, no
    // fragment field is assigned, and the only reference is kept in this object's field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tnc, "method 'll_tnc_btn'");
    llTncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tnc_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'btn_info'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_info();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before any other work means a second call sees
    // null and throws at once, instead of repeating the clearing.
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views and their layout be collected while the
    // fragment object lives on. Fragment code that reads these fields after unbind gets null.
    target.tv_card_title = null;
    target.tv_card_due_date = null;
    target.tv_valid_until_date_left = null;
    target.tv_limited_offer = null;
    target.tv_card_desc = null;
    target.tv_card_t_and_c = null;
    target.tv_card_like = null;
    target.img_share = null;
    target.rl_card_banner_img = null;
    target.img_red_like = null;
    target.img_black_like = null;
    target.ll_card_brandbox = null;
    target.ll_card_brandbox_long = null;
    target.btn_like = null;
    target.ll_right_bottom_btn = null;
    target.img_right_bottom_btn = null;
    target.btnViewAllOffer = null;
    target.txtInToolBarTitle = null;
    target.tbTop = null;
    target.sv_card_desc = null;
    target.btnPointRequest = null;
    target.btnRemoveFromWallet = null;
    target.btnViewQRCode = null;
    target.rl_card_desc_box = null;
    target.tv_rule = null;
    target.rl_wv_desc = null;
    target.wvDesc = null;
    target.vWvDim = null;
    target.rl_read_more = null;
    target.iv_more = null;
    target.tv_read_more = null;
    target.tv_tnc = null;
    target.ll_you_may_like = null;
    target.rv_you_may_like = null;
    target.ll_limited_offer = null;
    target.tv_label = null;
    target.tv_rule_text_only = null;
    target.v3HKBottomBar = null;
    target.cl3HKBottomBar = null;
    target.btn3HKBottomBar = null;
    target.tv3HKDesc = null;
    target.cl3HKPromotionBanner = null;
    target.iv3hkLuckydraw = null;
    target.tvBannerTitle = null;
    target.ivMemberCountBg = null;
    target.flMember = null;
    target.tvMember = null;
    target.tvMemberJoined = null;
    target.flProgressLine = null;
    target.rv3HKProgressBar = null;
    target.tvShowMore = null;
    target.tvCongratulationShowMore = null;
    target.ivCongratulation = null;
    target.tvTotalMemberJoined = null;

    // Removing each listener drops the reference from the view to the anonymous class, and through
    // it to the fragment; then the field itself is cleared. These calls rely on every such field
    // having been set. That holds whenever unbind can be reached, because a constructor that threw
    // returns no object.
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    llRightBottomBtnView.setOnClickListener(null);
    llRightBottomBtnView = null;
    btnViewAllOfferView.setOnClickListener(null);
    btnViewAllOfferView = null;
    btnPointRequestView.setOnClickListener(null);
    btnPointRequestView = null;
    btnRemoveFromWalletView.setOnClickListener(null);
    btnRemoveFromWalletView = null;
    btnViewQRCodeView.setOnClickListener(null);
    btnViewQRCodeView = null;
    rlReadMoreView.setOnClickListener(null);
    rlReadMoreView = null;
    btn3HKBottomBarView.setOnClickListener(null);
    btn3HKBottomBarView = null;
    tvShowMoreView.setOnClickListener(null);
    tvShowMoreView = null;
    tvCongratulationShowMoreView.setOnClickListener(null);
    tvCongratulationShowMoreView = null;
    // The three click-only views are released the same way, even though the fragment never held
    // references to them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llTncView.setOnClickListener(null);
    llTncView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
  }
}
