/*
 * Binds MB_DonatePointFragment's recycler, back button and donate label to its layout, routing
 * button clicks to backClick and donate clicks to donateClick. unbind clears the fields and
 * detaches both listeners.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_DonatePointFragment_ViewBinding implements Unbinder {
  public MB_DonatePointFragment target;

  public View btnLeftView;

  public View donateView;

  @UiThread
  public MB_DonatePointFragment_ViewBinding(final MB_DonatePointFragment target, View source) {
    this.target = target;

    View view;
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    // The view is both a field and a click source, so it is looked up once and then cast to
    // Button. The label names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'backClick'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    // Debounced, so a quick double tap produces one backClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Looked up as a plain View and cast to TextView, so a different view type fails here.
    view = Utils.findRequiredView(source, R.id.tv_donate, "field 'tv_donate' and method 'donateClick'");
    target.tv_donate = Utils.castView(view, R.id.tv_donate, "field 'tv_donate'", TextView.class);
    donateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.donateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_DonatePointFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_brand = null;
    target.btn_left = null;
    target.tv_donate = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // discarded fragment.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    donateView.setOnClickListener(null);
    donateView = null;
  }
}
