/*
 * Connects EcouponDetailFragment's view fields and click handlers to its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * fragment, and gives four views click listeners that call the fragment's handler methods. unbind
 * undoes this by clearing the fragment's fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.telvovex.moneyback.fragment.eCouponLandingFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class EcouponDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as cleared and makes a second unbind throw.
     */
    public EcouponDetailFragment fragment;
    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    public View rl_read_moreView;
    public View ll_tncView;
    public View btnReddemView;
    public View btn_backView;

    @UiThread
    public EcouponDetailFragment_ViewBinding(final EcouponDetailFragment fragment, View view) {
        this.fragment = fragment;
        fragment.rl_card_banner_img = Utils.findRequiredViewAsType(view, R.id.rl_card_banner_img, "field 'rl_card_banner_img'", ImageView.class);
        fragment.tvCardTitle = Utils.findRequiredViewAsType(view, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        fragment.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        fragment.tvValid = Utils.findRequiredViewAsType(view, R.id.tvValid, "field 'tvValid'", TextView.class);

        fragment.iv_brand = Utils.findRequiredViewAsType(view, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
        fragment.rl_wv_desc = Utils.findRequiredViewAsType(view, R.id.rl_wv_desc, "field 'rl_wv_desc'", RelativeLayout.class);
        // rl_read_more is both a field and a click target, so it is looked up once as a plain View
        // and cast separately for the field.
        View rl_read_more = Utils.findRequiredView(view, R.id.rl_read_more, "field 'rl_read_more' and method 'rl_read_more_btn'");
        fragment.rl_read_more = Utils.castView(rl_read_more, R.id.rl_read_more, "field 'rl_read_more'", RelativeLayout.class);
        rl_read_moreView = rl_read_more;
        // The debouncing listener ignores further clicks until its re-enable step runs on the main
        // thread, so a quick double tap calls the handler once.
        rl_read_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.rl_read_more_btn();
            }
        });

        fragment.tv_card_desc = Utils.findRequiredViewAsType(view, R.id.tv_card_desc, "field 'tv_card_desc'", TextView.class);
        fragment.tv_rule = Utils.findRequiredViewAsType(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        fragment.wvDesc = Utils.findRequiredViewAsType(view, R.id.wvDesc, "field 'wvDesc'", WebView.class);
        // vWvDim is typed as a plain View, so it needs no cast.
        fragment.vWvDim = Utils.findRequiredView(view, R.id.vWvDim, "field 'vWvDim'");

        fragment.tvReadMore = Utils.findRequiredViewAsType(view, R.id.tv_read_more, "field 'tvReadMore'", TextView.class);
        fragment.iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        fragment.tvTnc = Utils.findRequiredViewAsType(view, R.id.tv_tnc, "field 'tvTnc'", TextView.class);
        fragment.tvDayLeft = Utils.findRequiredViewAsType(view, R.id.tvDayLeft, "field 'tvDayLeft'", TextView.class);
        View ll_tnc = Utils.findRequiredView(view, R.id.ll_tnc, "field 'llTnc' and method 'll_tnc_btn'");
        fragment.llTnc = Utils.castView(ll_tnc, R.id.ll_tnc, "field 'llTnc'", RelativeLayout.class);
        ll_tncView = ll_tnc;
        ll_tnc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.ll_tnc_btn();
            }
        });
        fragment.rlCardDescBox = Utils.findRequiredViewAsType(view, R.id.rl_card_desc_box, "field 'rlCardDescBox'", LinearLayout.class);
        fragment.svCardDesc = Utils.findRequiredViewAsType(view, R.id.sv_card_desc, "field 'svCardDesc'", NestedScrollView.class);
        View btnReddem = Utils.findRequiredView(view, R.id.btnReddem, "field 'btnReddem' and method 'btnReddem'");
        fragment.btnReddem = Utils.castView(btnReddem, R.id.btnReddem, "field 'btnReddem'", GeneralButton.class);
        btnReddemView = btnReddem;
        btnReddem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.btnReddem();
            }
        });

        // The back button has no field on the fragment, only a handler, so it is kept just for
        // unbind.
        View btn_back = Utils.findRequiredView(view, R.id.btn_back, "method 'onbackclick'");
        btn_backView = btn_back;
        btn_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onbackclick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after the binding's
        // own reference is nulled.
        EcouponDetailFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.rl_card_banner_img = null;
        fragment.tvCardTitle = null;
        fragment.tvName = null;
        fragment.tvValid = null;

        fragment.iv_brand = null;
        fragment.rl_wv_desc = null;
        fragment.rl_read_more = null;
        fragment.tv_card_desc = null;
        fragment.tv_rule = null;
        fragment.wvDesc = null;
        fragment.vWvDim = null;

        fragment.tvReadMore = null;
        fragment.iv_more = null;
        fragment.tvTnc = null;
        fragment.tvDayLeft = null;
        fragment.llTnc = null;
        fragment.rlCardDescBox = null;
        fragment.svCardDesc = null;
        fragment.btnReddem = null;
        // Detaching the listeners stops the views from holding the fragment through the anonymous
        // click listeners after the fragment's view is gone.
        rl_read_moreView.setOnClickListener(null);
        rl_read_moreView = null;
        ll_tncView.setOnClickListener(null);
        ll_tncView = null;
        btnReddemView.setOnClickListener(null);
        btnReddemView = null;
        btn_backView.setOnClickListener(null);
        btn_backView = null;

    }
}
