/*
 * Binds the wine bar about fragment's title view to its field and wires the left toolbar button,
 * which the fragment does not keep as a field, to back_btn through a debounced click listener.
 * unbind clears the field and detaches the listener, and it throws if called a second time.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WatsonsWineBarAboutFragment_ViewBinding implements Unbinder {
  public WatsonsWineBarAboutFragment target;

  public View btnLeftView;

  @UiThread
  public WatsonsWineBarAboutFragment_ViewBinding(final WatsonsWineBarAboutFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    // Only the click handler uses this view, so the reference is kept here for unbind and not in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back_btn'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatsonsWineBarAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ToolBarTitle = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
