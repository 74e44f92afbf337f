/*
 * Connects a WelveNiaActivity layout to that activity by storing twelve required views in its
 * fields and wiring debounced clicks. The filter icon calls onViewClicked, and the back button
 * calls btn_back. unbind clears every field and both listeners and throws if run twice, so the
 * activity must not use these views afterwards.
 */
package com.telvovex.moneyback.activity.WelveNia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.FilterImageView;

public class WelveNiaActivity_ViewBinding implements Unbinder {
    public WelveNiaActivity target;
    public View viewIvFilter;
    public View viewBtnBack;

    /**
     * Lookups run in order and fail fast: the first missing id or wrong type throws and leaves
     * later fields unassigned. llLoading is bound as a plain View with no type cast, and btn_back
     * has no field, only a stored view for its listener.
     */
    @UiThread
    public WelveNiaActivity_ViewBinding(final WelveNiaActivity target, View source) {
        this.target = target;

        target.rl_no_record = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'rl_no_record'", RelativeLayout.class);
        target.rv_receipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rv_receipt'", RecyclerView.class);
        target.tv_bottom_text = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
        View view;
        // The filter icon serves as both a field and a click target, so it is looked up once, cast
        // to FilterImageView, and that same view receives the listener.
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
        viewIvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvRecords = Utils.findRequiredViewAsType(source, R.id.tvRecords, "field 'tvRecords'", TextView.class);
        target.switchWelveNia = Utils.findRequiredViewAsType(source, R.id.switchWelveNia, "field 'switchWelveNia'", SwitchCompat.class);
        target.cvSwitch = Utils.findRequiredViewAsType(source, R.id.cvSwitch, "field 'cvSwitch'", CardView.class);
        target.tvSwitchLearnMore = Utils.findRequiredViewAsType(source, R.id.tvSwitchLearnMore, "field 'tvSwitchLearnMore'", TextView.class);
        target.noSubscriptionView = Utils.findRequiredViewAsType(source, R.id.noSubscriptionView, "field 'noSubscriptionView'", ViewGroup.class);
        target.tvIntroLearnMore = Utils.findRequiredViewAsType(source, R.id.tvIntroLearnMore, "field 'tvIntroLearnMore'", TextView.class);
        target.btnIntroStart = Utils.findRequiredViewAsType(source, R.id.btnIntroStart, "field 'btnIntroStart'", Button.class);
        target.llLoading = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference is cleared before its fields, so a repeat call finds null and
        // throws instead of clearing twice.
        WelveNiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_record = null;
        target.rv_receipt = null;
        target.tv_bottom_text = null;
        target.ivFilter = null;
        target.tvRecords = null;
        target.switchWelveNia = null;
        target.cvSwitch = null;
        target.tvSwitchLearnMore = null;
        target.noSubscriptionView = null;
        target.tvIntroLearnMore = null;
        target.btnIntroStart = null;
        target.llLoading = null;

        // Listeners are removed through the stored views rather than the activity's fields,
        // because those fields were just set to null.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
