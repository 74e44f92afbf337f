/*
 * Binds the main screen's top bar, floating button, list and profile views to the fragment,
 * following ButterKnife's generated-binding pattern. Eight views get a debounced listener, and
 * every one of them calls the same onViewClicked method with the tapped view. The toolbar, the
 * RecyclerView and the circular profile image are stored as fields only, with no listener. The
 * binding keeps its own reference to each clickable view so unbind can detach its listener. unbind
 * may run only once.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.view.PureCircleImageView;

public class WhatsHotMainVersionTwoFragment_ViewBinding implements Unbinder {
  public WhatsHotMainVersionTwoFragment target;

  /**
   * These eight fields mirror the clickable views one for one. They stay valid after unbind nulls
   * the fragment's fields, so each listener can still be removed.
   */
  public View imgTopbarLogoView;

  public View imgTopbarLocatorView;

  public View imgTopbarSettingView;

  public View imgTopbarInboxView;

  public View fabView;

  public View llProfileView;

  public View llAppmodeView;

  public View tvTopbarProfileView;

  /**
   * Each required lookup throws at once if the id is absent from the layout or the view cannot be
   * cast to the declared type. A layout change that drops or retypes one of these views therefore
   * fails at bind time.
   */
  @UiThread
  public WhatsHotMainVersionTwoFragment_ViewBinding(final WhatsHotMainVersionTwoFragment target,
      View view) {
    this.target = target;

    // The description names both the field and the handler, so a lookup failure reports every
    // binding that depends on this id.
    View logo = Utils.findRequiredView(view, R.id.img_topbar_logo, "field 'imgTopbarLogo' and method 'onViewClicked'");
    target.imgTopbarLogo = Utils.castView(logo, R.id.img_topbar_logo, "field 'imgTopbarLogo'", ImageView.class);
    imgTopbarLogoView = logo;
    logo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked must branch on its id. Tapping the
        // logo, locator, setting, inbox, fab, profile layout, app-mode layout or profile text all
        // arrive at this one method.
        target.onViewClicked(v);
      }
    });
    View locator = Utils.findRequiredView(view, R.id.img_topbar_locator, "field 'imgTopbarLocator' and method 'onViewClicked'");
    target.imgTopbarLocator = Utils.castView(locator, R.id.img_topbar_locator, "field 'imgTopbarLocator'", ImageView.class);
    imgTopbarLocatorView = locator;
    locator.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View setting = Utils.findRequiredView(view, R.id.img_topbar_setting, "field 'imgTopbarSetting' and method 'onViewClicked'");
    target.imgTopbarSetting = Utils.castView(setting, R.id.img_topbar_setting, "field 'imgTopbarSetting'", ImageView.class);
    imgTopbarSettingView = setting;
    setting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View inbox = Utils.findRequiredView(view, R.id.img_topbar_inbox, "field 'imgTopbarInbox' and method 'onViewClicked'");
    target.imgTopbarInbox = Utils.castView(inbox, R.id.img_topbar_inbox, "field 'imgTopbarInbox'", ImageView.class);
    imgTopbarInboxView = inbox;
    inbox.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, so taps on the toolbar itself reach no fragment method.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View fabButton = Utils.findRequiredView(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(fabButton, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = fabButton;
    fabButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the circular profile image get no listener here. A tap on the image only
    // reaches onViewClicked if it is passed up to the enclosing llProfile layout, if that is its
    // parent.
    target.rvMain = Utils.findRequiredViewAsType(view, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.civ_topbar_profile = Utils.findRequiredViewAsType(view, R.id.civ_topbar_profile, "field 'civ_topbar_profile'", PureCircleImageView.class);
    View profile = Utils.findRequiredView(view, R.id.llProfile, "field 'llProfile' and method 'onViewClicked'");
    target.llProfile = Utils.castView(profile, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    llProfileView = profile;
    profile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View appMode = Utils.findRequiredView(view, R.id.llAppmode, "field 'llAppmode' and method 'onViewClicked'");
    target.llAppmode = Utils.castView(appMode, R.id.llAppmode, "field 'llAppmode'", LinearLayout.class);
    llAppmodeView = appMode;
    appMode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view, also sent to onViewClicked; unbind clears it last as well.
    View topbarProfile = Utils.findRequiredView(view, R.id.tv_topbar_profile, "field 'tvTopbarProfile' and method 'onViewClicked'");
    target.tvTopbarProfile = Utils.castView(topbarProfile, R.id.tv_topbar_profile, "field 'tvTopbarProfile'", TextView.class);
    tvTopbarProfileView = topbarProfile;
    topbarProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHotMainVersionTwoFragment target = this.target;
    // Because target is cleared first, a second call throws here before touching the view
    // references, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fragment fields are nulled, including the three that have no listener, so the
    // fragment holds no stale views after its layout is discarded.
    target.imgTopbarLogo = null;
    target.imgTopbarLocator = null;
    target.imgTopbarSetting = null;
    target.imgTopbarInbox = null;
    target.toolbar = null;
    target.fab = null;
    target.rvMain = null;
    target.civ_topbar_profile = null;
    target.llProfile = null;
    target.llAppmode = null;
    target.tvTopbarProfile = null;

    // Each listener captures target, so it is removed before the reference is dropped to keep the
    // views from holding the fragment.
    imgTopbarLogoView.setOnClickListener(null);
    imgTopbarLogoView = null;
    imgTopbarLocatorView.setOnClickListener(null);
    imgTopbarLocatorView = null;
    imgTopbarSettingView.setOnClickListener(null);
    imgTopbarSettingView = null;
    imgTopbarInboxView.setOnClickListener(null);
    imgTopbarInboxView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llAppmodeView.setOnClickListener(null);
    llAppmodeView = null;
    tvTopbarProfileView.setOnClickListener(null);
    tvTopbarProfileView = null;
  }
}
