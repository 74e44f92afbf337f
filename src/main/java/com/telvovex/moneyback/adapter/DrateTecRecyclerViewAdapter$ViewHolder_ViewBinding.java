package com.telvovex.moneyback.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class DrateTecRecyclerViewAdapter$ViewHolder_ViewBinding<T extends DrateTecRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DrateTecRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails while binding if dratetec_gridview_item lacks the id or the view has a
    // different type. rl_dratetec_item_root must be a RelativeLayout because the adapter sets its
    // background and click listener.
    target.tv_dratetec_item_text = Utils.findRequiredViewAsType(source, R.id.tv_dratetec_item_text, "field 'tv_dratetec_item_text'", TextView.class);
    target.rl_dratetec_item_image = Utils.findRequiredViewAsType(source, R.id.rl_dratetec_item_image, "field 'rl_dratetec_item_image'", ImageView.class);
    target.rl_dratetec_item_root = Utils.findRequiredViewAsType(source, R.id.rl_dratetec_item_root, "field 'rl_dratetec_item_root'", RelativeLayout.class);
  }


  @Override
  public void unbind() {
    this.target = null;
  }
}
