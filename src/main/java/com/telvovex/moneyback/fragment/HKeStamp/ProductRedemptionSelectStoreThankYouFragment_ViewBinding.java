/*
 * Connects the thank-you fragment's fourteen view fields to views in its layout by id and routes
 * the done button to onBtnDoneClicked; unbind clears those fields and the button's listener.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.RoundedImageView;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class ProductRedemptionSelectStoreThankYouFragment_ViewBinding implements Unbinder {
  public ProductRedemptionSelectStoreThankYouFragment target;

  public View viewBtnDone;

  @UiThread
  public ProductRedemptionSelectStoreThankYouFragment_ViewBinding(
      final ProductRedemptionSelectStoreThankYouFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so all fourteen ids,
    // including the store section that populateViews may hide, must stay in the layout.
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", RoundedImageView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvThankYou = Utils.findRequiredViewAsType(source, R.id.tvThankYou, "field 'tvThankYou'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvProductQty = Utils.findRequiredViewAsType(source, R.id.tvProductQty, "field 'tvProductQty'", TextView.class);
    target.tv_select_store = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tv_select_store'", TextView.class);
    target.rl_select_store = Utils.findRequiredViewAsType(source, R.id.rl_select_store, "field 'rl_select_store'", RelativeLayout.class);
    target.rcvSelectedStore = Utils.findRequiredViewAsType(source, R.id.rcvSelectedStore, "field 'rcvSelectedStore'", RatioCardView.class);
    // btnDone has no field in the fragment; its view is kept in viewBtnDone only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onBtnDoneClicked'");
    viewBtnDone = view;
    // Debouncing drops rapid repeat taps, so a double tap does not log the analytics event twice
    // or post two page events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRedemptionSelectStoreThankYouFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so the fragment must not touch its views past this
    // point.
    target.tvDistrict = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.rootView = null;
    target.ivPicture = null;
    target.ivIcon = null;
    target.ivProduct = null;
    target.tvThankYou = null;
    target.tvDesc = null;
    target.tvProduct = null;
    target.tvProductQty = null;
    target.tv_select_store = null;
    target.rl_select_store = null;
    target.rcvSelectedStore = null;

    // Removing the listener drops the button's reference to the fragment.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
