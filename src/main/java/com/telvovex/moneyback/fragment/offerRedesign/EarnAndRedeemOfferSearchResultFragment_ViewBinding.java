/*
 * Binds the search-result fragment's views into its fields and routes four click targets to
 * fragment methods; unbind reverses this. The back icon calls back. The search icon, the
 * SearchView and the search row all call returnPreviousPage. The parent binding is built first and
 * released last.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class EarnAndRedeemOfferSearchResultFragment_ViewBinding extends EarnAndRedeemOfferAbstractFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses null as its already-cleared marker.
   */
  public EarnAndRedeemOfferSearchResultFragment target;

  public View ivBackView;

  public View ivSearchView;

  public View svSearchView;

  /**
   * rlSearch has a click handler but no fragment field, so this is its only held reference.
   */
  public View rlSearchView;

  @UiThread
  public EarnAndRedeemOfferSearchResultFragment_ViewBinding(EarnAndRedeemOfferSearchResultFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks ivBack; the string names the field and method only for that error
    // message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'returnPreviousPage'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPreviousPage();
      }
    });
    // This catches clicks on the SearchView widget itself. Focus in its inner text field is
    // handled separately by the fragment's focus listener.
    view = Utils.findRequiredView(source, R.id.svSearch, "field 'svSearch' and method 'returnPreviousPage'");
    target.svSearch = Utils.castView(view, R.id.svSearch, "field 'svSearch'", SearchView.class);
    svSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPreviousPage();
      }
    });
    target.userToolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'userToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Bound for its click alone, with no cast, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'returnPreviousPage'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPreviousPage();
      }
    });
  }

  @Override
  public void unbind() {
    EarnAndRedeemOfferSearchResultFragment target = this.target;
    // A second call throws rather than touching views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.svSearch = null;
    target.userToolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    svSearchView.setOnClickListener(null);
    svSearchView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    // Called last, so the parent clears its fields after this class.
    super.unbind();
  }
}
