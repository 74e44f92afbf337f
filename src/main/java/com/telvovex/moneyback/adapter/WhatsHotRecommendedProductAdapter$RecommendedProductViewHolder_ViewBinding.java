/*
 * Unbinder whose constructor looks up the required CardView with id cv_root_view in the source
 * view through Butter Knife's Utils, which fails with the quoted field description if the id is
 * absent. unbind first checks the target and throws IllegalStateException when none is held.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder_ViewBinding implements Unbinder {
  public WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder target;

  @UiThread
  public WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder_ViewBinding(
      WhatsHotRecommendedProductAdapter$RecommendedProductViewHolder target, View source) {
    CardView rootView = Utils.findRequiredViewAsType(source, R.id.cv_root_view, "field 'cv_root_view'", CardView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
