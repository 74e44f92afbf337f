/*
 * Binds LinkCardMainFragment's views and clicks. The constructor finds each required view in
 * source, assigns it to the fragment's field, and routes tv_forget, btn_back, iv_barcode and
 * btn_link to the fragment methods of the same names through debouncing listeners. unbind clears
 * those fields and listeners and can run only once, because a second call throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkCardMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment so unbind can null its fields; it is set to null by unbind, which
   * makes a repeated unbind detectable.
   */
  public LinkCardMainFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  public View tvForgetView;

  public View btnBackView;

  public View ivBarcodeView;

  public View btnLinkView;

  @UiThread
  public LinkCardMainFragment_ViewBinding(final LinkCardMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tv_mb_no = Utils.findRequiredViewAsType(source, R.id.tv_mb_no, "field 'tv_mb_no'", EditText.class);
    target.tv_no_linked_cards = Utils.findRequiredViewAsType(source, R.id.tv_no_linked_cards, "field 'tv_no_linked_cards'", TextView.class);
    target.rv_mb_profile = Utils.findRequiredViewAsType(source, R.id.rv_mb_profile, "field 'rv_mb_profile'", RecyclerView.class);
    // tv_forget is both a bound field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'tv_forget'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barcode, "method 'iv_barcode'");
    ivBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_barcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "method 'btn_link'");
    btnLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_link();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkCardMainFragment target = this.target;
    // The null target marks bindings that were already cleared, so a second call fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tv_mb_no = null;
    target.tv_no_linked_cards = null;
    target.rv_mb_profile = null;
    target.tvForget = null;

    // Removing each listener stops clicks from reaching the fragment after its view fields have
    // been cleared.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivBarcodeView.setOnClickListener(null);
    ivBarcodeView = null;
    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
  }
}
