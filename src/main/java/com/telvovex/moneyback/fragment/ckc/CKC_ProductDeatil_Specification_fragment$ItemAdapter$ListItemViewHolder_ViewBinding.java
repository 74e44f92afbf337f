/*
 * Binds the title and content text views of one specification row to its view holder and clears
 * them in unbind. ButterKnife.bind in the holder's constructor finds and runs this binding.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CKC_ProductDeatil_Specification_fragment$ItemAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind and is null afterwards.
   */
  public CKC_ProductDeatil_Specification_fragment.ItemAdapter.ListItemViewHolder target;

  @UiThread
  public CKC_ProductDeatil_Specification_fragment$ItemAdapter$ListItemViewHolder_ViewBinding(
      CKC_ProductDeatil_Specification_fragment.ItemAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CKC_ProductDeatil_Specification_fragment.ItemAdapter.ListItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.tv_title = null;
    target.tv_content = null;
  }
}
