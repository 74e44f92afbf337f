/*
 * Binds the views of a MainActivity layout to the activity's fields and connects click handlers to
 * activity methods, then undoes both on unbind. The constructor looks up each view by id in
 * source; Butter Knife's Utils throws when a required view is missing or has the wrong type. For
 * each clickable view the binding also keeps its own reference, so unbind can remove the listener
 * after the activity's fields are cleared. unbind can succeed only once, because it clears
 * this.target first and a second call then throws IllegalStateException.
 */
package com.telvovex.moneyback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings have
     * already been released.
     */
    public MainActivity target;

    /**
     * These references are kept apart from the activity's typed fields so that unbind can still
     * reach the clicked views and remove their listeners after it has set those fields to null.
     */
    public View llLoadingView;
    public View rl_whole_overlayView;

    /**
     * The four extra rows, each given its own click listener in the constructor.
     */
    public View ll_whatshot_extra_1View;
    public View ll_whatshot_extra_2View;
    public View ll_whatshot_extra_3View;
    public View ll_whatshot_extra_4View;

    /**
     * The five tab containers; each listener calls the matching ...OnClick method on the activity.
     */
    public View rlWhatsHotView;
    public View rlMyMoneyBackView;
    public View rlMyWalletView;
    public View rlEarnAndRedeemView;
    public View rlMenuView;

    /**
     * Marked for the UI thread because it reads views and sets listeners on them; it expects
     * source to be the root that contains every id looked up below.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // rootView and bnvBottom are stored as plain View with no cast, so a view of any type with
        // these ids is accepted.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.bnvBottom = Utils.findRequiredView(source, R.id.bnvBottom, "field 'bnvBottom'");
        // A clickable view is fetched untyped first, so the same reference can be cast into the
        // activity's field, kept for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
        // castView throws with the given field description if the view is not a LinearLayout, so a
        // type change in the layout fails here at bind time rather than at first use.
        target.llLoading = Utils.castView(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        llLoadingView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a rapid double tap calls llLoadingOnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the constructor parameter captured by the listener, not this.target,
                // so the callback would still reach the activity after unbind; unbind removes the
                // listener to stop that.
                target.llLoadingOnClick();
            }
        });

        // findRequiredViewAsType does the lookup and the cast in one call and is used for views
        // that need no listener.
        target.llLoading_with_count = Utils.findRequiredViewAsType(source, R.id.llLoading_with_count, "field 'llLoading_with_count'", LinearLayout.class);
        target.imgWhatsHot = Utils.findRequiredViewAsType(source, R.id.imgWhatsHot, "field 'imgWhatsHot'", ImageView.class);
        target.imgMyMoneyBack = Utils.findRequiredViewAsType(source, R.id.imgMyMoneyBack, "field 'imgMyMoneyBack'", ImageView.class);
        target.imgMyWallet = Utils.findRequiredViewAsType(source, R.id.imgMyWallet, "field 'imgMyWallet'", ImageView.class);
        target.imgEarnAndRedeem = Utils.findRequiredViewAsType(source, R.id.imgEarnAndRedeem, "field 'imgEarnAndRedeem'", ImageView.class);
        target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        target.txtWhatsHot = Utils.findRequiredViewAsType(source, R.id.txtWhatsHot, "field 'txtWhatsHot'", TextView.class);
        target.txtMyMoneyBack = Utils.findRequiredViewAsType(source, R.id.txtMyMoneyBack, "field 'txtMyMoneyBack'", TextView.class);
        target.txtMyWallet = Utils.findRequiredViewAsType(source, R.id.txtMyWallet, "field 'txtMyWallet'", TextView.class);
        target.txtEarnAndRedeem = Utils.findRequiredViewAsType(source, R.id.txtEarnAndRedeem, "field 'txtEarnAndRedeem'", TextView.class);
        target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", TextView.class);

        // Same lookup, cast, keep and listener steps as llLoading, with clicks routed to
        // rl_whole_overlayOnClick.
        View view2 = Utils.findRequiredView(source, R.id.rl_whole_overlay, "field 'rl_whole_overlay'");
        target.rl_whole_overlay = Utils.castView(view2, R.id.rl_whole_overlay, "field 'rl_whole_overlay'", RelativeLayout.class);
        rl_whole_overlayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_whole_overlayOnClick();
            }
        });

        target.img_whole_overlay_background = Utils.findRequiredViewAsType(source, R.id.img_whole_overlay_background, "field 'img_whole_overlay_background'", ImageView.class);

        target.ll_whatshot_extra_list = Utils.findRequiredViewAsType(source, R.id.ll_whatshot_extra_list, "field 'll_whatshot_extra_list'", LinearLayout.class);

        // Each extra row calls the activity method that has the same name as its field; for
        // example, a click on ll_whatshot_extra_3 calls target.ll_whatshot_extra_3().
        View view3 = Utils.findRequiredView(source, R.id.ll_whatshot_extra_1, "field 'll_whatshot_extra_1'");
        target.ll_whatshot_extra_1 = Utils.castView(view3, R.id.ll_whatshot_extra_1, "field 'll_whatshot_extra_1'", LinearLayout.class);
        ll_whatshot_extra_1View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_extra_1();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.ll_whatshot_extra_2, "field 'll_whatshot_extra_2'");
        target.ll_whatshot_extra_2 = Utils.castView(view4, R.id.ll_whatshot_extra_2, "field 'll_whatshot_extra_2'", LinearLayout.class);
        ll_whatshot_extra_2View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_extra_2();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.ll_whatshot_extra_3, "field 'll_whatshot_extra_3'");
        target.ll_whatshot_extra_3 = Utils.castView(view5, R.id.ll_whatshot_extra_3, "field 'll_whatshot_extra_3'", LinearLayout.class);
        ll_whatshot_extra_3View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_extra_3();
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.ll_whatshot_extra_4, "field 'll_whatshot_extra_4'");
        target.ll_whatshot_extra_4 = Utils.castView(view6, R.id.ll_whatshot_extra_4, "field 'll_whatshot_extra_4'", LinearLayout.class);
        ll_whatshot_extra_4View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_whatshot_extra_4();
            }
        });

        // The text views of the four extra rows are bound without listeners and have no kept
        // references.
        target.txt_whatshot_extra_1 = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_extra_1, "field 'txt_whatshot_extra_1'", TextView.class);
        target.txt_whatshot_extra_2 = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_extra_2, "field 'txt_whatshot_extra_2'", TextView.class);
        target.txt_whatshot_extra_3 = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_extra_3, "field 'txt_whatshot_extra_3'", TextView.class);
        target.txt_whatshot_extra_4 = Utils.findRequiredViewAsType(source, R.id.txt_whatshot_extra_4, "field 'txt_whatshot_extra_4'", TextView.class);

        // The tab ids use an rl prefix, but each one is cast to LinearLayout, so the layout must
        // declare these views as LinearLayout or a subclass, or binding throws.
        View view7 = Utils.findRequiredView(source, R.id.rlWhatsHot, "field 'rlWhatsHot'");
        target.rlWhatsHot = Utils.castView(view7, R.id.rlWhatsHot, "field 'rlWhatsHot'", LinearLayout.class);
        rlWhatsHotView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlWhatsHotOnClick();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rlMyMoneyBack, "field 'rlMyMoneyBack'");
        target.rlMyMoneyBack = Utils.castView(view8, R.id.rlMyMoneyBack, "field 'rlMyMoneyBack'", LinearLayout.class);
        rlMyMoneyBackView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyMoneyBackOnClick();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.rlMyWallet, "field 'rlMyWallet'");
        target.rlMyWallet = Utils.castView(view9, R.id.rlMyWallet, "field 'rlMyWallet'", LinearLayout.class);
        rlMyWalletView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMyWalletOnClick();
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.rlEarnAndRedeem, "field 'rlEarnAndRedeem'");
        target.rlEarnAndRedeem = Utils.castView(view10, R.id.rlEarnAndRedeem, "field 'rlEarnAndRedeem'", LinearLayout.class);
        rlEarnAndRedeemView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlEarnAndRedeemOnClick();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.rlMenu, "field 'rlMenu'");
        target.rlMenu = Utils.castView(view11, R.id.rlMenu, "field 'rlMenu'", LinearLayout.class);
        rlMenuView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlMenuOnClick();
            }
        });

        // Bound untyped and without a listener, like rootView.
        target.v_tap_area = Utils.findRequiredView(source, R.id.v_tap_area, "field 'v_tap_area'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The target is read into a local and this.target is cleared before anything else, so a
        // second call fails at once instead of going over fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to the view tree, so
        // those views are not kept alive through the activity after unbind.
        target.rootView = null;
        target.bnvBottom = null;
        target.llLoading = null;
        target.llLoading_with_count = null;
        target.imgWhatsHot = null;
        target.imgMyMoneyBack = null;
        target.imgMyWallet = null;
        target.imgEarnAndRedeem = null;
        target.imgMenu = null;
        target.txtWhatsHot = null;
        target.txtMyMoneyBack = null;
        target.txtMyWallet = null;
        target.txtEarnAndRedeem = null;
        target.txtMenu = null;
        target.rl_whole_overlay = null;
        target.img_whole_overlay_background = null;
        target.ll_whatshot_extra_list = null;
        target.ll_whatshot_extra_1 = null;
        target.ll_whatshot_extra_2 = null;
        target.ll_whatshot_extra_3 = null;
        target.ll_whatshot_extra_4 = null;
        target.txt_whatshot_extra_1 = null;
        target.txt_whatshot_extra_2 = null;
        target.txt_whatshot_extra_3 = null;
        target.txt_whatshot_extra_4 = null;
        target.rlWhatsHot = null;
        target.rlMyMoneyBack = null;
        target.rlMyWallet = null;
        target.rlEarnAndRedeem = null;
        target.rlMenu = null;
        target.v_tap_area = null;

        // Each kept view loses its listener before its reference is cleared, so later clicks no
        // longer reach the activity captured in the listener.
        llLoadingView.setOnClickListener(null);
        llLoadingView = null;
        rl_whole_overlayView.setOnClickListener(null);
        rl_whole_overlayView = null;
        ll_whatshot_extra_1View.setOnClickListener(null);
        ll_whatshot_extra_1View = null;
        ll_whatshot_extra_2View.setOnClickListener(null);
        ll_whatshot_extra_2View = null;
        ll_whatshot_extra_3View.setOnClickListener(null);
        ll_whatshot_extra_3View = null;
        ll_whatshot_extra_4View.setOnClickListener(null);
        ll_whatshot_extra_4View = null;
        rlWhatsHotView.setOnClickListener(null);
        rlWhatsHotView = null;
        rlMyMoneyBackView.setOnClickListener(null);
        rlMyMoneyBackView = null;
        rlMyWalletView.setOnClickListener(null);
        rlMyWalletView = null;
        rlEarnAndRedeemView.setOnClickListener(null);
        rlEarnAndRedeemView = null;
        rlMenuView.setOnClickListener(null);
        rlMenuView = null;
    }
}
