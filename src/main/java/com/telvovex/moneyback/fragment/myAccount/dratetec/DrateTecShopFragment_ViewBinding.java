/*
 * Binds a DrateTecShopFragment's views with ButterKnife: the constructor looks up each required
 * view in the source view, stores it in a field of the target, and attaches click listeners that
 * forward taps on three views to the target's matching methods. unbind reverses this by nulling
 * the target's fields and detaching the listeners, and it can run only once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class DrateTecShopFragment_ViewBinding<T extends DrateTecShopFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second unbind call
   * fails.
   */
  protected T target;

  /**
   * This and the next two fields hold the clickable views only so that unbind can later remove
   * their listeners.
   */
  private View btnBack;

  private View btnView;

  private View ivCloseDratetecCard;

  @UiThread
  public DrateTecShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view is not of the
    // given class, so a layout change shows up here at bind time.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_stamp_string = Utils.findRequiredViewAsType(source, R.id.tv_stamp_string, "field 'tv_stamp_string'", TextView.class);
    target.tv_stamp = Utils.findRequiredViewAsType(source, R.id.tv_stamp, "field 'tv_stamp'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_dratetec_card_root = Utils.findRequiredViewAsType(source, R.id.rl_dratetec_card_root, "field 'rl_dratetec_card_root'", RelativeLayout.class);
    target.rv_dratetec_grid = Utils.findRequiredViewAsType(source, R.id.rv_dratetec_grid, "field 'rv_dratetec_grid'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBack = view;
    // The debouncing listener drops a rapid repeat click, so btn_back is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view, "method 'btn_view'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_dratetec_card, "method 'iv_close_dratetec_card'");
    ivCloseDratetecCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_close_dratetec_card();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here with an exception, because the last step below clears the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.iv_shop = null;
    target.tv_shop = null;
    target.tv_date = null;
    target.tv_stamp_string = null;
    target.tv_stamp = null;
    target.tv_content = null;
    target.rl_dratetec_card_root = null;
    target.rv_dratetec_grid = null;

    // Detaching the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnView.setOnClickListener(null);
    btnView = null;
    ivCloseDratetecCard.setOnClickListener(null);
    ivCloseDratetecCard = null;

    this.target = null;
  }
}
