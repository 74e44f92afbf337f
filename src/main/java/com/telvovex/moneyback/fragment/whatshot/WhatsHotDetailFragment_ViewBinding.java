/*
 * Binds the detail fragment's top-left image to its field and to the fragment's click method, then
 * undoes both on unbind. A single lookup both supplies the field and holds the listener.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WhatsHotDetailFragment_ViewBinding implements Unbinder {
  public WhatsHotDetailFragment target;

  public View topLeftView;

  @UiThread
  public WhatsHotDetailFragment_ViewBinding(final WhatsHotDetailFragment target, View view) {
    this.target = target;

    // The view parameter is reassigned from the root to the found image, so the root is no longer
    // reachable after this line. Any new lookup must come before it.
    view = Utils.findRequiredView(view, R.id.img_whatshot_topleft, "field 'img_whatshot_topleft' and method 'img_whatshot_topleft'");
    target.img_whatshot_topleft = Utils.castView(view, R.id.img_whatshot_topleft, "field 'img_whatshot_topleft'", ImageView.class);
    // Kept so unbind can remove the listener after the target's field is nulled.
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img_whatshot_topleft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHotDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_whatshot_topleft = null;

    // The listener captures target, so it is removed to let the fragment be released.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
