/*
 * Binds the child views of a SettingItemView layout into that view's fields, and clears them again
 * on unbind. The constructor looks up each id in the source view and assigns it to the target.
 * unbind nulls the same fields and drops the target reference, so a second unbind call throws.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SettingItemView_ViewBinding implements Unbinder {
  public SettingItemView target;

  @UiThread
  public SettingItemView_ViewBinding(SettingItemView target, View source) {
    this.target = target;

    // Utils.findRequiredView and its typed form fail when the id is absent from source, and the
    // quoted field description names what was missing. The typed form also casts the view to the
    // given class.
    target.settingItemRoot = Utils.findRequiredView(source, R.id.setting_item_root, "field 'settingItemRoot'");
    target.settingItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'settingItemTitleTextView'", TextView.class);
    target.settingMinorTitleTextView = Utils.findRequiredViewAsType(source, R.id.setting_item_minor_title, "field 'settingMinorTitleTextView'", TextView.class);
    target.settingArrowImageView = Utils.findRequiredViewAsType(source, R.id.setting_item_arrow, "field 'settingArrowImageView'", ImageView.class);
    target.settingItemIconView = Utils.findRequiredViewAsType(source, R.id.setting_item_icon, "field 'settingItemIconView'", ImageView.class);
    target.setting_item_switch = Utils.findRequiredViewAsType(source, R.id.setting_item_switch, "field 'setting_item_switch'", Switch.class);
    target.setting_item_button = Utils.findRequiredViewAsType(source, R.id.setting_item_button, "field 'setting_item_button'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a repeated
    // unbind.
    this.target = null;

    target.settingItemRoot = null;
    target.settingItemTitleTextView = null;
    target.settingMinorTitleTextView = null;
    target.settingArrowImageView = null;
    target.settingItemIconView = null;
    target.setting_item_switch = null;
    target.setting_item_button = null;
    target.viewLine = null;
  }
}
