/*
 * Assigns the banner fragment's image and root-container fields from the inflated view and clears
 * them again on unbind. No listeners are attached here; the fragment sets its own click handler.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WhatsHotBannerFragment_ViewBinding implements Unbinder {
  public WhatsHotBannerFragment target;

  @UiThread
  public WhatsHotBannerFragment_ViewBinding(WhatsHotBannerFragment target, View view) {
    this.target = target;

    target.img_whatshot_banner_bg = Utils.findRequiredViewAsType(view, R.id.img_whatshot_banner_bg, "field 'img_whatshot_banner_bg'", ImageView.class);
    target.rl_whats_hot_banner_root = Utils.findRequiredViewAsType(view, R.id.rl_whats_hot_banner_root, "field 'rl_whats_hot_banner_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHotBannerFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_whatshot_banner_bg = null;
    target.rl_whats_hot_banner_root = null;
  }
}
