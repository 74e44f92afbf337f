/*
 * Connects PointConversionMainFragment to its inflated layout. It assigns seven view fields,
 * including the menu RecyclerView, and registers debounced click listeners for the Citibank, back,
 * Asia Miles and Smiles buttons. The Citibank view is the one view that is both a field and a
 * click target, so it is looked up once and used for both. unbind nulls every field, removes all
 * four listeners and throws if called again.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. It is the only state used to detect that bindings were already released.
   */
  public PointConversionMainFragment target;

  /**
   * The four view fields below exist only so that unbind can remove each button's listener.
   */
  public View viewBtnCitibank;

  public View viewBtnBack;

  public View viewBtnAsiamiles;

  public View viewBtnSmiles;

  @UiThread
  public PointConversionMainFragment_ViewBinding(PointConversionMainFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_pt_convension_title = Utils.findRequiredViewAsType(source, R.id.tv_pt_convension_title, "field 'tv_pt_convension_title'", TextView.class);
    target.tv_pt_convension_desc = Utils.findRequiredViewAsType(source, R.id.tv_pt_convension_desc, "field 'tv_pt_convension_desc'", TextView.class);
    target.img_coming_soon_tag_asiamiles = Utils.findRequiredViewAsType(source, R.id.img_coming_soon_tag_asiamiles, "field 'img_coming_soon_tag_asiamiles'", ImageView.class);
    target.img_coming_soon_tag_smiles = Utils.findRequiredViewAsType(source, R.id.img_coming_soon_tag_smiles, "field 'img_coming_soon_tag_smiles'", ImageView.class);
    // The description names both the field and the method, so a failure message covers both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.btn_citibank, "field 'btn_citibank' and method 'btn_citibank'");
    // castView checks the looked-up view is a RelativeLayout and throws if the layout uses another
    // type.
    target.btn_citibank = Utils.castView(view, R.id.btn_citibank, "field 'btn_citibank'", RelativeLayout.class);
    // The same view object backs both target.btn_citibank and this field, so nulling the fragment
    // field in unbind does not prevent removing the listener.
    viewBtnCitibank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_citibank();
      }
    });
    // cd_citi and rvMenu are required too: construction throws if the layout lacks either one.
    target.cd_citi = Utils.findRequiredViewAsType(source, R.id.cd_citi, "field 'cd_citi'", CardView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asiamiles, "method 'btn_asiamiles'");
    viewBtnAsiamiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_asiamiles();
      }
    });
    // The Smiles button gets only a listener and no fragment field, so the fragment can react to
    // its clicks but cannot reach the view through a field.
    view = Utils.findRequiredView(source, R.id.btn_smiles, "method 'btn_smiles'");
    viewBtnSmiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_smiles();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionMainFragment target = this.target;
    // A repeat call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pt_convension_title = null;
    target.tv_pt_convension_desc = null;
    target.img_coming_soon_tag_asiamiles = null;
    target.img_coming_soon_tag_smiles = null;
    // After unbind, any fragment code that still touches these fields, such as a late menu event
    // using rvMenu, sees null.
    target.btn_citibank = null;
    target.cd_citi = null;
    target.rvMenu = null;

    // Listeners are removed through the saved view fields, because the fragment's own fields were
    // nulled just above.
    viewBtnCitibank.setOnClickListener(null);
    viewBtnCitibank = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAsiamiles.setOnClickListener(null);
    viewBtnAsiamiles = null;
    viewBtnSmiles.setOnClickListener(null);
    viewBtnSmiles = null;
  }
}
