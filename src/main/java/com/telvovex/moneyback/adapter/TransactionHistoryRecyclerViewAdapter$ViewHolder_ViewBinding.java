/*
 * Connects each view field of the adapter's row holder to the view with the same id inside the row
 * layout, and clears those fields again on unbind. The constructor does all the lookups at once;
 * unbind() then nulls the same fields and the stored target. ButterKnife.bind in the holder's
 * constructor finds this binding by the holder's class name plus "_ViewBinding". The two methods
 * must run in that order, and unbind works only once.
 */
package com.telvovex.moneyback.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TransactionHistoryRecyclerViewAdapter$ViewHolder_ViewBinding<T extends TransactionHistoryRecyclerViewAdapter.ViewHolder> implements Unbinder {
   /**
    * Kept so unbind() can null the same fields; once unbind() sets it to null, any later unbind()
    * call is refused.
    */
   protected T target;

   @UiThread
   public TransactionHistoryRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup fails at once if the layout has no view with this id, or if the view is not of
      // the given class; the quoted field text is what the failure message names.
      target.rl_transaction_history_item_main = Utils.findRequiredViewAsType(source, R.id.rl_transaction_history_item_main, "field 'rl_transaction_history_item_main'",RelativeLayout.class);
      target.llChildView = Utils.findRequiredViewAsType(source, R.id.llChildView, "field 'llChildView'",LinearLayout.class);
      target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'",TextView.class);
      target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'",TextView.class);
      target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'",TextView.class);
      target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'",ImageView.class);
      target.txtBuTitle = Utils.findRequiredViewAsType(source, R.id.txtBuTitle, "field 'txtBuTitle'",TextView.class);
      target.txtTxTypeTitle = Utils.findRequiredViewAsType(source, R.id.txtTxTypeTitle, "field 'txtTxTypeTitle'",TextView.class);
      target.txtChannelTitle = Utils.findRequiredViewAsType(source, R.id.txtChannelTitle, "field 'txtChannelTitle'",TextView.class);
      target.txtTxAmountTitle = Utils.findRequiredViewAsType(source, R.id.txtTxAmountTitle, "field 'txtTxAmountTitle'",TextView.class);
      target.txtMerchantTitle = Utils.findRequiredViewAsType(source, R.id.txtMerchantTitle, "field 'txtMerchantTitle'",TextView.class);
      target.txtTransFromToTitle = Utils.findRequiredViewAsType(source, R.id.txtTransFromToTitle, "field 'txtTransFromToTitle'",TextView.class);
      target.txtPtTitle = Utils.findRequiredViewAsType(source, R.id.txtPtTitle, "field 'txtPtTitle'",TextView.class);
      target.txtBu = Utils.findRequiredViewAsType(source, R.id.txtBu, "field 'txtBu'",TextView.class);
      target.txtTxType = Utils.findRequiredViewAsType(source, R.id.txtTxType, "field 'txtTxType'",TextView.class);
      target.txtChannel = Utils.findRequiredViewAsType(source, R.id.txtChannel, "field 'txtChannel'",TextView.class);
      target.txtTxAmount = Utils.findRequiredViewAsType(source, R.id.txtTxAmount, "field 'txtTxAmount'",TextView.class);
      target.txtMerchant = Utils.findRequiredViewAsType(source, R.id.txtMerchant, "field 'txtMerchant'",TextView.class);
      target.txtTransFromTo = Utils.findRequiredViewAsType(source, R.id.txtTransFromTo, "field 'txtTransFromTo'",TextView.class);
      target.txtPt = Utils.findRequiredViewAsType(source, R.id.txtPt, "field 'txtPt'",TextView.class);
   }

   /**
    * Drops every view reference so the holder no longer keeps the row's views alive after it is
    * discarded.
    */
   public void unbind() {
      T target = this.target;
      // A second unbind() finds target already null and throws, so bindings are cleared exactly
      // once.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target field is cleared before the holder fields, so the object counts as unbound even
      // while the fields below are still being nulled.
      this.target = null;
      target.rl_transaction_history_item_main = null;
      target.llChildView = null;
      target.txtDate = null;
      target.txtTitle = null;
      target.txtPoint = null;
      target.imgArrow = null;
      target.txtBuTitle = null;
      target.txtTxTypeTitle = null;
      target.txtChannelTitle = null;
      target.txtTxAmountTitle = null;
      target.txtMerchantTitle = null;
      target.txtTransFromToTitle = null;
      target.txtPtTitle = null;
      target.txtBu = null;
      target.txtTxType = null;
      target.txtChannel = null;
      target.txtTxAmount = null;
      target.txtMerchant = null;
      target.txtTransFromTo = null;
      target.txtPt = null;
   }
}
