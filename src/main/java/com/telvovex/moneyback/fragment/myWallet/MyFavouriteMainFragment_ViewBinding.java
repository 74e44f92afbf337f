/*
 * Wires a MyFavouriteMainFragment to its layout. The constructor resolves each required id into
 * the fragment's fields, and two of those views, the wallet overlay and the clear text, also get
 * debounced click listeners that call rlMyWalletOverlay and txtClear. unbind nulls every field the
 * constructor set and detaches both listeners, throwing if the bindings are already cleared. The
 * constructor runs on the UI thread. A missing id or a type mismatch stops it with
 * IllegalStateException, leaving the later fields unassigned.
 */
package com.telvovex.moneyback.fragment.myWallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MyFavouriteMainFragment_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind; a null value marks the bindings as cleared.
   */
  public MyFavouriteMainFragment target;

  /**
   * Both views are held here as well as in the fragment's fields, so unbind can still reach them
   * to remove their listeners after it has nulled those fields.
   */
  public View rlMyWalletOverlayView;

  public View txtClearView;

  @UiThread
  public MyFavouriteMainFragment_ViewBinding(MyFavouriteMainFragment target, View source) {
    this.target = target;

    View view;
    // The field name and the id differ here: swipeRefreshLayout is filled from R.id.swipe. The
    // description quotes the field, so an error message names the field, not the id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv_MyWallet_filter_offer = Utils.findRequiredViewAsType(source, R.id.rv_MyWallet_filter_offer, "field 'rv_MyWallet_filter_offer'", RecyclerView.class);
    target.rv_MyWallet_filter_brand = Utils.findRequiredViewAsType(source, R.id.rv_MyWallet_filter_brand, "field 'rv_MyWallet_filter_brand'", RecyclerView.class);
    // Another field whose name differs from its id (my_wallet_gridview), so searching for the id
    // will not turn up the field name.
    target.mywallet_gridview = Utils.findRequiredViewAsType(source, R.id.my_wallet_gridview, "field 'mywallet_gridview'", RecyclerView.class);
    // The overlay is both a field and a click target. It is fetched once and used for both the
    // cast and the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rlMyWalletOverlay, "field 'rlMyWalletOverlay' and method 'rlMyWalletOverlay'");
    target.rlMyWalletOverlay = Utils.castView(view, R.id.rlMyWalletOverlay, "field 'rlMyWalletOverlay'", RelativeLayout.class);
    rlMyWalletOverlayView = view;
    // While the re-enable from an earlier debounced click is still pending on the main thread,
    // further clicks on any debounced view are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlMyWalletOverlay();
      }
    });
    // The remaining lookups are plain fields with no handlers. Each still throws if its id is
    // absent, so the layout must contain every one of them.
    target.rlMyWalletEmptyOverlay = Utils.findRequiredViewAsType(source, R.id.rlMyWalletEmptyOverlay, "field 'rlMyWalletEmptyOverlay'", RelativeLayout.class);
    target.txtOfferType = Utils.findRequiredViewAsType(source, R.id.txtOfferType, "field 'txtOfferType'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtClear, "field 'txtClear' and method 'txtClear'");
    target.txtClear = Utils.castView(view, R.id.txtClear, "field 'txtClear'", TextView.class);
    txtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.txtClear();
      }
    });
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_bg_pattern = Utils.findRequiredViewAsType(source, R.id.img_bg_pattern, "field 'img_bg_pattern'", ImageView.class);
    target.rl_topBar = Utils.findRequiredViewAsType(source, R.id.rl_topBar, "field 'rl_topBar'", RelativeLayout.class);
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.tv_topBar_left_1 = Utils.findRequiredViewAsType(source, R.id.tv_topBar_left_1, "field 'tv_topBar_left_1'", TextView.class);
    target.iv_topBar_right_1 = Utils.findRequiredViewAsType(source, R.id.iv_topBar_right_1, "field 'iv_topBar_right_1'", ImageView.class);
    target.iv_topBar_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_topBar_right_2, "field 'iv_topBar_right_2'", ImageView.class);
    target.tv_topBar_right_1 = Utils.findRequiredViewAsType(source, R.id.tv_topBar_right_1, "field 'tv_topBar_right_1'", TextView.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.tv_empty_string_1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_string_1, "field 'tv_empty_string_1'", TextView.class);
    target.tv_empty_string_2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_string_2, "field 'tv_empty_string_2'", TextView.class);
    target.tv_filter_number = Utils.findRequiredViewAsType(source, R.id.tv_filter_number, "field 'tv_filter_number'", TextView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.iv_empty_logo = Utils.findRequiredViewAsType(source, R.id.iv_empty_logo, "field 'iv_empty_logo'", ImageView.class);
    target.tv_offers_count = Utils.findRequiredViewAsType(source, R.id.tv_offers_count, "field 'tv_offers_count'", TextView.class);
    target.iv_changeViewBtn = Utils.findRequiredViewAsType(source, R.id.iv_changeViewBtn, "field 'iv_changeViewBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above rather than
    // clearing everything twice.
    this.target = null;

    // The field order mirrors the constructor. A field added to the constructor also needs nulling
    // here, or the fragment keeps a reference to the old view tree.
    target.swipeRefreshLayout = null;
    target.rv_MyWallet_filter_offer = null;
    target.rv_MyWallet_filter_brand = null;
    target.mywallet_gridview = null;
    target.rlMyWalletOverlay = null;
    target.rlMyWalletEmptyOverlay = null;
    target.txtOfferType = null;
    target.txtBrand = null;
    target.txtClear = null;
    target.img_bg = null;
    target.img_bg_pattern = null;
    target.rl_topBar = null;
    target.tv_topbar_title = null;
    target.tv_topBar_left_1 = null;
    target.iv_topBar_right_1 = null;
    target.iv_topBar_right_2 = null;
    target.tv_topBar_right_1 = null;
    target.tv_empty_title = null;
    target.tv_empty_string_1 = null;
    target.tv_empty_string_2 = null;
    target.tv_filter_number = null;
    target.rl_filter = null;
    target.iv_empty_logo = null;
    target.tv_offers_count = null;
    target.iv_changeViewBtn = null;

    // Both listeners capture the fragment, so removing them is what stops these views from holding
    // it after unbind.
    rlMyWalletOverlayView.setOnClickListener(null);
    rlMyWalletOverlayView = null;
    txtClearView.setOnClickListener(null);
    txtClearView = null;
  }
}
