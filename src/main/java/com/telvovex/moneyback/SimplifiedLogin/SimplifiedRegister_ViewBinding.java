/*
 * Binds the three view fields of SimplifiedRegister from a root view and routes btnBack clicks,
 * through a debouncing listener, to its onClickbtnBack. unbind clears those fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class SimplifiedRegister_ViewBinding implements Unbinder {
  public SimplifiedRegister target;

  /**
   * The back button has no field on the fragment, so this is the only reference unbind can use to
   * remove its listener.
   */
  public View btnBackView;

  @UiThread
  public SimplifiedRegister_ViewBinding(final SimplifiedRegister target, View source) {
    this.target = target;

    target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    // The lookup is required, so a layout without btnBack makes this constructor throw.
    View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickbtnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call fail the check above.
    this.target = null;

    target.ll_cs_phone_box = null;
    target.cs_phone = null;
    target.ivGif = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
