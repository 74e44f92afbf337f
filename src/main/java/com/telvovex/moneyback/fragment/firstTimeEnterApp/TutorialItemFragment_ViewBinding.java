/*
 * Looks up the tutorial page's title, text and image views into TutorialItemFragment's fields, and
 * clears them on unbind. No click handlers are attached.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TutorialItemFragment_ViewBinding implements Unbinder {
  public TutorialItemFragment target;

  @UiThread
  public TutorialItemFragment_ViewBinding(TutorialItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the page layout
    // must contain all three.
    target.tutorial_title = Utils.findRequiredViewAsType(source, R.id.tutorial_title, "field 'tutorial_title'", TextView.class);
    target.tutorial_text = Utils.findRequiredViewAsType(source, R.id.tutorial_text, "field 'tutorial_text'", TextView.class);
    target.tutorial_image = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'tutorial_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialItemFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorial_title = null;
    target.tutorial_text = null;
    target.tutorial_image = null;
  }
}
