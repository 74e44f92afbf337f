/*
 * Assigns the four TextWithTickItemView children found by id in the source view, checking the
 * types of the title and both icons. unbind nulls them again.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TextWithTickItemView_ViewBinding implements Unbinder {
  public TextWithTickItemView target;

  @UiThread
  public TextWithTickItemView_ViewBinding(TextWithTickItemView target, View source) {
    this.target = target;

    // twt_item_root is bound as a plain View, so only its presence is checked.
    target.twt_item_root = Utils.findRequiredView(source, R.id.twt_item_root, "field 'twt_item_root'");
    target.twt_item_title = Utils.findRequiredViewAsType(source, R.id.twt_item_title, "field 'twt_item_title'", TextView.class);
    target.twt_icon_unselected = Utils.findRequiredViewAsType(source, R.id.twt_icon_unselected, "field 'twt_icon_unselected'", ImageView.class);
    target.twt_icon_selected = Utils.findRequiredViewAsType(source, R.id.twt_icon_selected, "field 'twt_icon_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextWithTickItemView target = this.target;
    // The reference is cleared before the fields, so a repeated unbind fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twt_item_root = null;
    target.twt_item_title = null;
    target.twt_icon_unselected = null;
    target.twt_icon_selected = null;
  }
}
