/*
 * ButterKnife binding for GeneralHeader, made by ButterKnife.bind(this) in its constructor with
 * the header as both target and source; it fills the four view fields by id, and unbind() clears
 * them once.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class GeneralHeader_ViewBinding implements Unbinder {
  public GeneralHeader target;

  @UiThread
  public GeneralHeader_ViewBinding(GeneralHeader target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing from source or the view has another type, so
    // general_header must hold all of them.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnExpand = Utils.findRequiredViewAsType(source, R.id.btnExpand, "field 'btnExpand'", ImageView.class);
    // Only presence is checked here; any View type is accepted.
    target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralHeader target = this.target;
    // target is nulled by the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.txtTitle = null;
    target.btnExpand = null;
    target.vBottomLine = null;
  }
}
