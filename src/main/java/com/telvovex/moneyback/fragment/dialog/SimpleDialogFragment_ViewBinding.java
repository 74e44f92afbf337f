/*
 * Connects SimpleDialogFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in the given root view, checks its type and
 * stores it in the matching public field of the fragment. ButterKnife.bind(this, v) in the
 * fragment finds this class by its name and runs that constructor. unbind reverses the binding by
 * nulling each of those fields, and it can succeed only once per binding.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.view.GeneralButton;

public class SimpleDialogFragment_ViewBinding implements Unbinder {
  public SimpleDialogFragment target;

  @UiThread
  public SimpleDialogFragment_ViewBinding(SimpleDialogFragment target, View source) {
    // Each lookup throws if the id is missing from source or the view is not the stated class; the
    // quoted field text only names the field in that error. Either layout the fragment inflates
    // must therefore contain every id below.
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RotateLayout.class);
    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txtDialogTitle, "field 'txtDialogTitle'", TextView.class);
    target.txtDialogText = Utils.findRequiredViewAsType(source, R.id.txtDialogText, "field 'txtDialogText'", TextView.class);
    target.ImgDialogSpecialOnTopOfText = Utils.findRequiredViewAsType(source, R.id.ImgDialogSpecialOnTopOfText, "field 'ImgDialogSpecialOnTopOfText'", ImageView.class);
    target.ImgDialogSpecial = Utils.findRequiredViewAsType(source, R.id.ImgDialogSpecial, "field 'ImgDialogSpecial'", ImageView.class);
    target.ImgDialogBanner = Utils.findRequiredViewAsType(source, R.id.ImgDialogBanner, "field 'ImgDialogBanner'", ImageView.class);
    target.txtDialogTextSpecial = Utils.findRequiredViewAsType(source, R.id.txtDialogTextSpecial, "field 'txtDialogTextSpecial'", TextView.class);
    target.llDialogAddView = Utils.findRequiredViewAsType(source, R.id.llDialogAddView, "field 'llDialogAddView'", LinearLayout.class);
    target.edtDialogInput = Utils.findRequiredViewAsType(source, R.id.edtDialogInput, "field 'edtDialogInput'", EditText.class);
    target.btnDialogExtra = Utils.findRequiredViewAsType(source, R.id.btnDialogExtra, "field 'btnDialogExtra'", GeneralButton.class);
    target.btnDialogExtra2 = Utils.findRequiredViewAsType(source, R.id.btnDialogExtra2, "field 'btnDialogExtra2'", GeneralButton.class);
    target.llDialogYesNo = Utils.findRequiredViewAsType(source, R.id.llDialogYesNo, "field 'llDialogYesNo'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnDialogConfirm, "field 'btnConfirm'", GeneralButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnDialogCancel, "field 'btnCancel'", GeneralButton.class);
    target.txtSpecialImageDesc = Utils.findRequiredViewAsType(source, R.id.txtSpecialImageDesc, "field 'txtSpecialImageDesc'", TextView.class);
    target.btntouch = Utils.findRequiredViewAsType(source, R.id.btntouch, "field 'btntouch'", GeneralButton.class);
    target.rl_btn_close = Utils.findRequiredViewAsType(source, R.id.rl_btn_close, "field 'rl_btn_close'", RelativeLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are nulled; values such as title or the listeners stay on the
    // fragment.
    target.mainLayout = null;
    target.txtDialogTitle = null;
    target.txtDialogText = null;
    target.ImgDialogSpecialOnTopOfText = null;
    target.ImgDialogSpecial = null;
    target.ImgDialogBanner = null;
    target.txtDialogTextSpecial = null;
    target.llDialogAddView = null;
    target.edtDialogInput = null;
    target.btnDialogExtra = null;
    target.btnDialogExtra2 = null;
    target.llDialogYesNo = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.txtSpecialImageDesc = null;
    target.btntouch = null;
    target.rl_btn_close = null;
    target.btn_close = null;
  }
}
