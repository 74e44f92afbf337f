/*
 * Connects RatingActivity to its layout. The constructor finds eleven views by id, assigns them to
 * the activity's fields, and gives the back and send views click listeners that both call
 * onViewClicked. unbind reverses this by nulling those fields and detaching both listeners, and it
 * can succeed only once.
 */
package com.telvovex.moneyback.activity.Rating;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

public class RatingActivity_ViewBinding implements Unbinder {
  public RatingActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields have been cleared.
   */
  public View btnLeftView;

  public View btnSendView;

  @UiThread
  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type. A layout
    // without btn_left, or with the wrong view type there, therefore fails when the screen binds
    // rather than later.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it just handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    target.tbTop = Utils.findRequiredViewAsType(source, R.id.tbTop, "field 'tbTop'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tietFeedback = Utils.findRequiredViewAsType(source, R.id.tietFeedback, "field 'tietFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btnSend' and method 'onViewClicked'");
    // The send view is cast to TextView, so a Button in the layout also passes, since Button
    // extends TextView.
    target.btnSend = Utils.castView(view, R.id.btn, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.rvImagePicker = Utils.findRequiredViewAsType(source, R.id.rvImagePicker, "field 'rvImagePicker'", RecyclerView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvToolBarTitle = null;
    target.tbTop = null;
    target.appbar = null;
    target.tietFeedback = null;
    target.btnSend = null;
    target.llLoading = null;
    target.ivLogo = null;
    target.rvImagePicker = null;
    target.tvFeedback = null;
    target.tvPhoto = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
