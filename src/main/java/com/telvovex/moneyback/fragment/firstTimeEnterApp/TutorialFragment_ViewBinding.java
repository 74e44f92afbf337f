/*
 * Connects TutorialFragment to its layout. The next button is looked up, cast to GeneralButton and
 * given a debounced click handler, and the four background image views are required. The skip
 * button is optional: it is wired only if the layout contains it. unbind clears all of this and
 * may run only once.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class TutorialFragment_ViewBinding implements Unbinder {
  public TutorialFragment target;

  public View txtTutorialNextView;

  public View btnTutorialSkipView;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_tutorial_next, "field 'txt_tutorial_next'");
    // castView throws if the view with this id is not a GeneralButton, giving a clear bind-time
    // error instead of a later ClassCastException.
    target.txt_tutorial_next = Utils.castView(view, R.id.txt_tutorial_next, "field 'txt_tutorial_next'", GeneralButton.class);
    // The view is kept separately so that unbind can detach the listener after the field is
    // nulled.
    txtTutorialNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.txt_tutorial_next();
      }
    });
    target.img_tutorial_bg_1 = Utils.findRequiredViewAsType(source, R.id.img_tutorial_bg_1, "field 'img_tutorial_bg_1'", ImageView.class);
    target.img_tutorial_bg_2 = Utils.findRequiredViewAsType(source, R.id.img_tutorial_bg_2, "field 'img_tutorial_bg_2'", ImageView.class);
    target.img_tutorial_bg_3 = Utils.findRequiredViewAsType(source, R.id.img_tutorial_bg_3, "field 'img_tutorial_bg_3'", ImageView.class);
    target.img_tutorial_bg_4 = Utils.findRequiredViewAsType(source, R.id.img_tutorial_bg_4, "field 'img_tutorial_bg_4'", ImageView.class);
    // This is a plain lookup, so a layout without btn_tutorial_skip binds without error and simply
    // has no skip handler. This matches @Optional on the handler.
    view = source.findViewById(R.id.btn_tutorial_skip);
    if (view != null) {
      btnTutorialSkipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btn_tutorial_skip();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // target is nulled just after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tutorial_next = null;
    target.img_tutorial_bg_1 = null;
    target.img_tutorial_bg_2 = null;
    target.img_tutorial_bg_3 = null;
    target.img_tutorial_bg_4 = null;

    txtTutorialNextView.setOnClickListener(null);
    txtTutorialNextView = null;
    // The skip view may never have been found, so it is detached only if it was bound.
    if (btnTutorialSkipView != null) {
      btnTutorialSkipView.setOnClickListener(null);
      btnTutorialSkipView = null;
    }
  }
}
