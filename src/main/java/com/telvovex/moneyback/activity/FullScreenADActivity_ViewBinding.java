/*
 * Assigns the activity's two ImageView fields by looking each id up in the inflated view.
 * findRequiredViewAsType throws if an id is missing or its view is not an ImageView. unbind clears
 * only the target reference and leaves the fields set.
 */
package com.telvovex.moneyback.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FullScreenADActivity_ViewBinding<T extends FullScreenADActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FullScreenADActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_fullscreen = Utils.findRequiredViewAsType(source, R.id.img_fullscreen, "field 'img_fullscreen'", ImageView.class);
    target.rl_fullscreen_close = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_close, "field 'rl_fullscreen_close'", ImageView.class);
  }


  @Override
  public void unbind() {
    this.target = null;
  }
}
