/*
 * Binds a transaction-history fragment's layout to it: the constructor looks up each view by
 * resource ID in a given root, stores it in the fragment's fields and, for clickable views,
 * attaches listeners that call matching fragment methods. Clickable views are also kept in this
 * object's own fields so that unbind() can detach their listeners later. Each instance is
 * single-use: the constructor binds once, and one unbind() call undoes it, clearing both the
 * fragment's view fields and every listener registered here.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TransactionHistoryMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind(), and that null is how a second unbind()
   * call is detected.
   */
  public TransactionHistoryMainFragment target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind() can remove the
   * listener after the fragment's own fields have been nulled.
   */
  public View rlTransHistoryOverlayView;

  public View btnTransTypeView;

  public View btnTransBrandView;

  public View btnTransactionHistoryTypeClearView;

  public View btnTransactionHistoryBrandClearView;

  public View btnTransactionHistoryTypeApplyView;

  public View btnTransactionHistoryBrandApplyView;

  public View btnInfoView;

  /**
   * Must run on the UI thread with a source that contains every ID used below. A missing ID or a
   * view of the wrong class throws partway through, leaving the fragment only partly bound.
   */
  @UiThread
  public TransactionHistoryMainFragment_ViewBinding(final TransactionHistoryMainFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. It is stored
    // into the matching view field before being overwritten.
    View view;
    target.txtItems = Utils.findRequiredViewAsType(source, R.id.txtItems, "field 'txtItems'", TextView.class);
    target.lvTransHistoryMain = Utils.findRequiredViewAsType(source, R.id.lvTransHistoryMain, "field 'lvTransHistoryMain'", RecyclerView.class);
    target.rv_transaction_history_filter_type = Utils.findRequiredViewAsType(source, R.id.rv_transaction_history_filter_type, "field 'rv_transaction_history_filter_type'", RecyclerView.class);
    target.rv_transaction_history_filter_brand = Utils.findRequiredViewAsType(source, R.id.rv_transaction_history_filter_brand, "field 'rv_transaction_history_filter_brand'", RecyclerView.class);
    // The description names both the field and the click method. It appears in the exception text
    // if the ID is not found.
    view = Utils.findRequiredView(source, R.id.rlTransHistoryOverlay, "field 'rlTransHistoryOverlay' and method 'rlTransHistoryOverlay'");
    // The view is looked up once and cast separately, so the same instance is both stored in the
    // fragment and saved for later listener removal.
    target.rlTransHistoryOverlay = Utils.castView(view, R.id.rlTransHistoryOverlay, "field 'rlTransHistoryOverlay'", RelativeLayout.class);
    rlTransHistoryOverlayView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls the handler once. The anonymous class captures target, which keeps the
    // fragment reachable from the view until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlTransHistoryOverlay();
      }
    });
    // Display-only views get a field but no listener, so nothing is saved here for them.
    target.rlHistroyEmptyOverlay = Utils.findRequiredViewAsType(source, R.id.rlHistroyEmptyOverlay, "field 'rlHistroyEmptyOverlay'", RelativeLayout.class);
    target.rlHistroyEmptyFilterOverlay = Utils.findRequiredViewAsType(source, R.id.rlHistroyEmptyFilterOverlay, "field 'rlHistroyEmptyFilterOverlay'", RelativeLayout.class);
    target.rlButtonDivider = Utils.findRequiredViewAsType(source, R.id.rlButtonDivider, "field 'rlButtonDivider'", RelativeLayout.class);
    // The type and brand buttons are declared as RelativeLayout, so a different container in the
    // layout fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_trans_type, "field 'btn_trans_type' and method 'btn_trans_type'");
    target.btn_trans_type = Utils.castView(view, R.id.btn_trans_type, "field 'btn_trans_type'", RelativeLayout.class);
    btnTransTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_trans_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans_brand, "field 'btn_trans_brand' and method 'btn_trans_brand'");
    target.btn_trans_brand = Utils.castView(view, R.id.btn_trans_brand, "field 'btn_trans_brand'", RelativeLayout.class);
    btnTransBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_trans_brand();
      }
    });
    target.llTransHistoryOverlayMain_Type = Utils.findRequiredViewAsType(source, R.id.llTransHistoryOverlayMain_Type, "field 'llTransHistoryOverlayMain_Type'", LinearLayout.class);
    target.llTransHistoryOverlayMain_Brand = Utils.findRequiredViewAsType(source, R.id.llTransHistoryOverlayMain_Brand, "field 'llTransHistoryOverlayMain_Brand'", LinearLayout.class);
    target.tv_point_tran_upate = Utils.findRequiredViewAsType(source, R.id.tv_point_tran_upate, "field 'tv_point_tran_upate'", TextView.class);
    // The clear and apply controls are TextViews acting as buttons. Each gets its own listener and
    // saved view, in the same way as above.
    view = Utils.findRequiredView(source, R.id.btn_transaction_history_type_clear, "field 'btn_transaction_history_type_clear' and method 'btn_transaction_history_type_clear'");
    target.btn_transaction_history_type_clear = Utils.castView(view, R.id.btn_transaction_history_type_clear, "field 'btn_transaction_history_type_clear'", TextView.class);
    btnTransactionHistoryTypeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_transaction_history_type_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transaction_history_brand_clear, "field 'btn_transaction_history_brand_clear' and method 'btn_transaction_history_brand_clear'");
    target.btn_transaction_history_brand_clear = Utils.castView(view, R.id.btn_transaction_history_brand_clear, "field 'btn_transaction_history_brand_clear'", TextView.class);
    btnTransactionHistoryBrandClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_transaction_history_brand_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transaction_history_type_apply, "field 'btn_transaction_history_type_apply' and method 'btn_transaction_history_type_apply'");
    target.btn_transaction_history_type_apply = Utils.castView(view, R.id.btn_transaction_history_type_apply, "field 'btn_transaction_history_type_apply'", TextView.class);
    btnTransactionHistoryTypeApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_transaction_history_type_apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transaction_history_brand_apply, "field 'btn_transaction_history_brand_apply' and method 'btn_transaction_history_brand_apply'");
    target.btn_transaction_history_brand_apply = Utils.castView(view, R.id.btn_transaction_history_brand_apply, "field 'btn_transaction_history_brand_apply'", TextView.class);
    btnTransactionHistoryBrandApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_transaction_history_brand_apply();
      }
    });
    // The info icon is bound only for its click. The fragment gets no field for it, so unbind()
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'btn_info'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_info();
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners below are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryMainFragment target = this.target;
    // Calling unbind() a second time throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind() call fails the check above.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding a view tree it no longer displays.
    // Code that reads these fields afterwards gets null.
    target.txtItems = null;
    target.lvTransHistoryMain = null;
    target.rv_transaction_history_filter_type = null;
    target.rv_transaction_history_filter_brand = null;
    target.rlTransHistoryOverlay = null;
    target.rlHistroyEmptyOverlay = null;
    target.rlHistroyEmptyFilterOverlay = null;
    target.rlButtonDivider = null;
    target.btn_trans_type = null;
    target.btn_trans_brand = null;
    target.llTransHistoryOverlayMain_Type = null;
    target.llTransHistoryOverlayMain_Brand = null;
    target.tv_point_tran_upate = null;
    target.btn_transaction_history_type_clear = null;
    target.btn_transaction_history_brand_clear = null;
    target.btn_transaction_history_type_apply = null;
    target.btn_transaction_history_brand_apply = null;

    // Removing each listener drops the captured fragment reference from the view. The saved fields
    // are then nulled so this object holds no views either.
    rlTransHistoryOverlayView.setOnClickListener(null);
    rlTransHistoryOverlayView = null;
    btnTransTypeView.setOnClickListener(null);
    btnTransTypeView = null;
    btnTransBrandView.setOnClickListener(null);
    btnTransBrandView = null;
    btnTransactionHistoryTypeClearView.setOnClickListener(null);
    btnTransactionHistoryTypeClearView = null;
    btnTransactionHistoryBrandClearView.setOnClickListener(null);
    btnTransactionHistoryBrandClearView = null;
    btnTransactionHistoryTypeApplyView.setOnClickListener(null);
    btnTransactionHistoryTypeApplyView = null;
    btnTransactionHistoryBrandApplyView.setOnClickListener(null);
    btnTransactionHistoryBrandApplyView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
  }
}
