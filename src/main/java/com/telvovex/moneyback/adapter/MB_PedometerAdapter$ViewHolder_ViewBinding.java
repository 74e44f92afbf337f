/*
 * Butter Knife binding class for MB_PedometerAdapter$ViewHolder. Its constructor looks up the
 * required TextView with id text in source, and unbind checks target for null before going on.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.asw.moneyback.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MB_PedometerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MB_PedometerAdapter$ViewHolder target;

  @UiThread
  public MB_PedometerAdapter$ViewHolder_ViewBinding(MB_PedometerAdapter$ViewHolder target,
      View source) {
    TextView text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
