/*
 * Fills the What's Hot fragment's view fields from the inflated layout and routes taps on seven
 * views to methods on the target. Every lookup is required, so a layout lacking any of these ids
 * fails in the constructor with an exception naming the field or method. Views that carry both a
 * field and a handler are found once, cast for the field, then given a debounced click listener;
 * the titlebar gets a listener only. The constructor must run on the UI thread with the inflated
 * view, and unbind clears only the target.
 */
package com.telvovex.moneyback.fragment.whatshot;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomViewPager;
import com.telvovex.moneyback.view.IconWithNumber;

public class WhatsHotMainFragment_ViewBinding<T extends WhatsHotMainFragment> implements Unbinder {
    protected T target;
    /**
     * Each holds one view that was given a click listener and is retained for the binding's
     * lifetime.
     */
    private View iwnWhatshotMailView;
    private View rlWhatshotTopWithoutLoginView;
    private View llWhatshotTopWithLoginView;
    private View imgWhatshotLikeView;
    private View imgWhatshotShareView;
    private View imgWhatshotExtraMenuView;
    private View rlWhatshotTitlebarView;

    @UiThread
    public WhatsHotMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Plain fields are looked up and cast in one step, so a view whose class does not match
        // the declared type fails here rather than later.
        target.tv_whatshot_point_desc = Utils.findRequiredViewAsType(source, R.id.tv_whatshot_point_desc, "field 'tv_whatshot_point_desc'", TextView.class);
        target.tv_whatshot_point_date = Utils.findRequiredViewAsType(source, R.id.tv_whatshot_point_date, "field 'tv_whatshot_point_date'", TextView.class);
        // CustomViewPager and IconWithNumber are app view classes, so the layout must declare
        // those exact types for these casts to pass.
        target.vp_whatshot_main = Utils.findRequiredViewAsType(source, R.id.vp_whatshot_main, "field 'vp_whatshot_main'", CustomViewPager.class);
        // The mail icon is found once, cast for the field and reused as the click source, so field
        // and handler refer to the same view.
        View view = Utils.findRequiredView(source, R.id.iwn_whatshot_mail, "field 'iwn_whatshot_mail' and method 'iwn_whatshot_mail'");
        target.iwn_whatshot_mail = Utils.castView(view, R.id.iwn_whatshot_mail, "field 'iwn_whatshot_mail'", IconWithNumber.class);
        iwnWhatshotMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iwn_whatshot_mail();
            }
        });
        // Field and handler differ here: the RelativeLayout field is
        // rl_whatshot_top_without_login, while taps call ll_whatshot_top_without_login on the
        // target.
        view = Utils.findRequiredView(source, R.id.rl_whatshot_top_without_login, "field 'rl_whatshot_top_without_login' and method 'll_whatshot_top_without_login'");
        target.rl_whatshot_top_without_login = Utils.castView(view, R.id.rl_whatshot_top_without_login, "field 'rl_whatshot_top_without_login'", RelativeLayout.class);
        rlWhatshotTopWithoutLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_top_without_login();
            }
        });
        // The logged-in header counterpart is cast to LinearLayout, so the layout must use that
        // class for this id.
        view = Utils.findRequiredView(source, R.id.ll_whatshot_top_with_login, "field 'll_whatshot_top_with_login' and method 'll_whatshot_top_with_login'");
        target.ll_whatshot_top_with_login = Utils.castView(view, R.id.ll_whatshot_top_with_login, "field 'll_whatshot_top_with_login'", LinearLayout.class);
        llWhatshotTopWithLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_top_with_login();
            }
        });
        target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
        target.rl_whatshot_bottom_offer_bar = Utils.findRequiredViewAsType(source, R.id.rl_whatshot_bottom_offer_bar, "field 'rl_whatshot_bottom_offer_bar'", RelativeLayout.class);
        target.txt_whatshot_valid_date = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_valid_date, "field 'txt_whatshot_valid_date'", TextView.class);
        target.txt_whatshot_like_count = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_like_count, "field 'txt_whatshot_like_count'", TextView.class);
        // Like and share icons each follow the same find, cast and listen sequence; the like count
        // text above is a separate plain field.
        view = Utils.findRequiredView(source, R.id.img_whatshot_like, "field 'img_whatshot_like' and method 'img_whatshot_like'");
        target.img_whatshot_like = Utils.castView(view, R.id.img_whatshot_like, "field 'img_whatshot_like'", ImageView.class);
        imgWhatshotLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img_whatshot_like();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_whatshot_share, "field 'img_whatshot_share' and method 'img_whatshot_share'");
        target.img_whatshot_share = Utils.castView(view, R.id.img_whatshot_share, "field 'img_whatshot_share'", ImageView.class);
        imgWhatshotShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img_whatshot_share();
            }
        });
        target.txtLoginEnjoy = Utils.findRequiredViewAsType(source, R.id.txtLoginEnjoy, "field 'txtLoginEnjoy'", TextView.class);
        // img_whatshot_extra_menu is cast to RelativeLayout, so the layout must declare that class
        // for its id.
        view = Utils.findRequiredView(source, R.id.img_whatshot_extra_menu, "field 'img_whatshot_extra_menu' and method 'img_whatshot_extra_menu'");
        target.img_whatshot_extra_menu = Utils.castView(view, R.id.img_whatshot_extra_menu, "field 'img_whatshot_extra_menu'", RelativeLayout.class);
        imgWhatshotExtraMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img_whatshot_extra_menu();
            }
        });
        // The titlebar has no field on the target; the lookup exists only to attach its listener.
        view = Utils.findRequiredView(source, R.id.rl_whatshot_titlebar, "method 'rl_whatshot_titlebar'");
        rlWhatshotTitlebarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_whatshot_titlebar();
            }
        });
    }

  @Override
  public void unbind() {
    this.target = null;
  }
}
