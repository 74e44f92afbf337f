/*
 * Connects CardSetFragment's annotated fields and click handlers to views in its inflated layout,
 * and undoes the connection on unbind. The constructor looks up each required view by id, assigns
 * it to the matching fragment field, and wires the two clickable views to the fragment's handler
 * methods through debouncing listeners. unbind nulls those fields, detaches the listeners and
 * drops the target, so calling it a second time throws.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CardSetFragment_ViewBinding implements Unbinder {
  public CardSetFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  public View rightBottomButtonView;

  public View cardRightButtonView;

  @UiThread
  public CardSetFragment_ViewBinding(final CardSetFragment target, View source) {
    this.target = target;

    target.txt_card_title = Utils.findRequiredViewAsType(source, R.id.txt_card_title, "field 'txt_card_title'", TextView.class);
    target.rl_card_set_root = Utils.findRequiredViewAsType(source, R.id.rl_card_set_root, "field 'rl_card_set_root'", RelativeLayout.class);
    View view;
    // The same view fills a field and drives a click method, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_right_bottom_btn, "field 'll_right_bottom_btn' and method 'll_right_bottom_btn'");
    target.ll_right_bottom_btn = Utils.castView(view, R.id.ll_right_bottom_btn, "field 'll_right_bottom_btn'", LinearLayout.class);
    rightBottomButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right_bottom_btn();
      }
    });
    target.txt_right_bottom_btn = Utils.findRequiredViewAsType(source, R.id.txt_right_bottom_btn, "field 'txt_right_bottom_btn'", TextView.class);
    target.img_right_bottom_btn = Utils.findRequiredViewAsType(source, R.id.img_right_bottom_btn, "field 'img_right_bottom_btn'", ImageView.class);
    target.img_cardset_bg = Utils.findRequiredViewAsType(source, R.id.img_cardset_bg, "field 'img_cardset_bg'", ImageView.class);
    target.img_cardset_pattern = Utils.findRequiredViewAsType(source, R.id.img_cardset_pattern, "field 'img_cardset_pattern'", ImageView.class);
    // This view has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.img_card_right_button, "method 'img_card_right_button'");
    cardRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_card_right_button();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSetFragment target = this.target;
    // The target is cleared before the fields, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_card_title = null;
    target.rl_card_set_root = null;
    target.ll_right_bottom_btn = null;
    target.txt_right_bottom_btn = null;
    target.img_right_bottom_btn = null;
    target.img_cardset_bg = null;
    target.img_cardset_pattern = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through their
    // anonymous classes.
    rightBottomButtonView.setOnClickListener(null);
    rightBottomButtonView = null;
    cardRightButtonView.setOnClickListener(null);
    cardRightButtonView = null;
  }
}
