/*
 * Looks up the home screen's views under a root view, stores them in the fragment's fields, and
 * gives seven of them debounced click listeners that call the fragment's handler methods. The
 * constructor has to run before the fragment touches any of these fields. unbind undoes the work:
 * it drops the target, nulls every field it filled and removes the listeners from the seven views
 * it kept. Because the first unbind sets the target to null, a second call throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.fragment.homeRedesign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.view.CustomRoundedImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  public HomeFragment target;

  /**
   * This and the other view fields below keep each clickable view, so unbind can still reach it to
   * remove its listener after the fragment's own field has been nulled.
   */
  public View viewTvJohnNow;

  public View viewIbFloatBtn;

  public View viewIvUserIcon;

  public View viewFab;

  public View viewIvSearch;

  public View viewIvInbox;

  public View viewIvStoreLoc;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts the result. The string names
    // the field in the exception thrown when the view is missing or has the wrong type.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.tvWelecomeTitle = Utils.findRequiredViewAsType(source, R.id.tvWelecomeTitle, "field 'tvWelecomeTitle'", TextView.class);
    // For a clickable view, lookup and cast are split so the plain View can be kept and given a
    // listener. The description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tvJohnNow, "field 'tvJohnNow' and method 'onJoinnowClicked'");
    target.tvJohnNow = Utils.castView(view, R.id.tvJohnNow, "field 'tvJohnNow'", TextView.class);
    viewTvJohnNow = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled on the main thread, so a quick double tap calls onJoinnowClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinnowClicked();
      }
    });
    target.llWithoutLogin = Utils.findRequiredViewAsType(source, R.id.llWithoutLogin, "field 'llWithoutLogin'", RelativeLayout.class);
    target.rlWhiteBar = Utils.findRequiredViewAsType(source, R.id.rlWhiteBar, "field 'rlWhiteBar'", RelativeLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'onUsericonClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'", CustomRoundedImageView.class);
    viewIvUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsericonClicked();
      }
    });
    target.tvWelecomeTitleLog = Utils.findRequiredViewAsType(source, R.id.tvWelecomeTitleLog, "field 'tvWelecomeTitleLog'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.home_redesign_enjoy_title = Utils.findRequiredViewAsType(source, R.id.home_redesign_enjoy_title, "field 'home_redesign_enjoy_title'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", RelativeLayout.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", NestedScrollView.class);
    // The id ibFloatBtn fills the field ib_Lite_Mode_Float_Btn. The two names differ, so renaming
    // either one means changing this line and the unbind line.
    view = Utils.findRequiredView(source, R.id.ibFloatBtn, "field 'ib_Lite_Mode_Float_Btn' and method 'onHomeFloatBtnClicked'");
    target.ib_Lite_Mode_Float_Btn = Utils.castView(view, R.id.ibFloatBtn, "field 'ib_Lite_Mode_Float_Btn'", ImageButton.class);
    viewIbFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeFloatBtnClicked();
      }
    });
    // Taps on the floating action button go to onCKCClicked.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onCKCClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCKCClicked();
      }
    });
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tvUserName1, "field 'tvUserName1'", TextView.class);
    target.ivVipLogo1 = Utils.findRequiredViewAsType(source, R.id.ivVipLogo1, "field 'ivVipLogo1'", ImageView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.ivVipLogo, "field 'ivVipLogo'", ImageView.class);
    target.llLogin1 = Utils.findRequiredViewAsType(source, R.id.llLogin1, "field 'llLogin1'", RelativeLayout.class);
    // Taps on the search icon go to the fragment's generic onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'onInboxClicked'");
    target.ivInbox = Utils.castView(view, R.id.ivInbox, "field 'ivInbox'", ImageView.class);
    viewIvInbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInboxClicked();
      }
    });
    // Taps on the store location icon go to onivstoreloc.
    view = Utils.findRequiredView(source, R.id.ivstoreloc, "field 'ivstoreloc' and method 'onivstoreloc'");
    target.ivstoreloc = Utils.castView(view, R.id.ivstoreloc, "field 'ivstoreloc'", ImageView.class);
    viewIvStoreLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivstoreloc();
      }
    });
    target.ivInboxUnred = Utils.findRequiredViewAsType(source, R.id.ivInboxUnred, "field 'ivInboxUnred'", ImageView.class);
    target.ivTopBackGround = Utils.findRequiredViewAsType(source, R.id.ivTopBackGround, "field 'ivTopBackGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind is allowed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so an exception further down still leaves this binding marked as
    // unbound.
    this.target = null;

    target.rvMain = null;
    target.tvWelecomeTitle = null;
    target.tvJohnNow = null;
    target.llWithoutLogin = null;
    target.rlWhiteBar = null;
    target.ivShadow = null;
    target.ivUserIcon = null;
    target.tvWelecomeTitleLog = null;
    target.tvUserName = null;
    target.home_redesign_enjoy_title = null;
    target.llLogin = null;
    target.svView = null;
    target.ib_Lite_Mode_Float_Btn = null;
    target.fab = null;
    target.tvUserName1 = null;
    target.ivVipLogo1 = null;
    target.ivVipLogo = null;
    target.llLogin1 = null;
    target.ivSearch = null;
    target.ivInbox = null;
    target.ivstoreloc = null;
    target.ivInboxUnred = null;
    target.ivTopBackGround = null;

    // Listeners are removed through the kept views, because the fragment's fields were already
    // nulled above.
    viewTvJohnNow.setOnClickListener(null);
    viewTvJohnNow = null;
    viewIvUserIcon.setOnClickListener(null);
    viewIvUserIcon = null;
    viewIbFloatBtn.setOnClickListener(null);
    viewIbFloatBtn = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvInbox.setOnClickListener(null);
    viewIvInbox = null;
    viewIvStoreLoc.setOnClickListener(null);
    viewIvStoreLoc = null;
  }
}
