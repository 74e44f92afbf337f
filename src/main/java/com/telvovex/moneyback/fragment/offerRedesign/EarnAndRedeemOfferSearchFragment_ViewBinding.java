/*
 * Binds the search fragment's views from an inflated layout into its fields and hooks three click
 * targets to fragment methods; unbind later undoes all of it. The constructor first lets the
 * parent binding fill the abstract fragment's fields, then looks up each id here, casts it, and
 * stores it on the fragment. For clickable views it also keeps the view itself, so unbind can
 * detach the listener. unbind must run at most once, after the constructor, and it ends by calling
 * the parent's unbind.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.FilterImageView;

public class EarnAndRedeemOfferSearchFragment_ViewBinding extends EarnAndRedeemOfferAbstractFragment_ViewBinding {
  /**
   * Held until unbind; a null here marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  public EarnAndRedeemOfferSearchFragment target;

  /**
   * This field, rlCloseView and ivDeleteView are kept only so unbind can remove their click
   * listeners.
   */
  public View ivBackView;

  public View rlCloseView;

  public View ivDeleteView;

  @UiThread
  public EarnAndRedeemOfferSearchFragment_ViewBinding(EarnAndRedeemOfferSearchFragment target,
      View source) {
    // Parent binding runs first, so the inherited fields are already set when this class fills its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the description string is only used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced, so rapid repeat taps are dropped. Both ivBack and rlClose call
    // the same onViewClicked, so the fragment must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flRecentLayout = Utils.findRequiredViewAsType(source, R.id.flRecentLayout, "field 'flRecentLayout'", FlexboxLayout.class);
    target.flHotLayout = Utils.findRequiredViewAsType(source, R.id.flHotLayout, "field 'flHotLayout'", FlexboxLayout.class);
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.rlHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlHotSearchLayout, "field 'rlHotSearchLayout'", RelativeLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.rlSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchResultLayout, "field 'rlSearchResultLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlClose, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rlClose, "field 'rlClose'", LinearLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.svSearch, "field 'searchView'", SearchView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
    target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tlLayout, "field 'tlLayout'", TabLayout.class);
    target.rl_main_search = Utils.findRequiredViewAsType(source, R.id.rl_main_search, "field 'rl_main_search'", RelativeLayout.class);
    target.rl_main_result = Utils.findRequiredViewAsType(source, R.id.rl_main_result, "field 'rl_main_result'", RelativeLayout.class);
    target.rlPopularLocationLayout = Utils.findRequiredViewAsType(source, R.id.rlPopularLocationLayout, "field 'rlPopularLocationLayout'", RelativeLayout.class);
    target.rvPopularLocation = Utils.findRequiredViewAsType(source, R.id.rvPopularLocation, "field 'rvPopularLocation'", RecyclerView.class);
    // ivDelete has a click handler but no field on the fragment, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'delete'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EarnAndRedeemOfferSearchFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, the bindings already count as
    // released.
    this.target = null;

    target.ivBack = null;
    target.flRecentLayout = null;
    target.flHotLayout = null;
    target.rlSearchLayout = null;
    target.rlHotSearchLayout = null;
    target.rvSearchResult = null;
    target.rlSearchResultLayout = null;
    target.rlClose = null;
    target.searchView = null;
    target.ivFilter = null;
    target.tlLayout = null;
    target.rl_main_search = null;
    target.rl_main_result = null;
    target.rlPopularLocationLayout = null;
    target.rvPopularLocation = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    // Parent fields are cleared last, after this class's own.
    super.unbind();
  }
}
