/*
 * Connects the filter fragment's layout to its fields. The close icon and reset button get
 * debounced listeners that call onViewClicked and reset, while btnApply and rvMain are only
 * stored. unbind clears the four fields and both listeners, and it throws if called a second time.
 */
package com.telvovex.moneyback.activity.WelveNia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WelveNiaFilterFragment_ViewBinding implements Unbinder {
    public WelveNiaFilterFragment target;
    public View viewIvClose;
    public View viewBtnReset;

    /**
     * A missing id or wrong view type throws during binding, naming the field in the message;
     * btnApply gets no listener here because the fragment attaches its own in initViews.
     */
    @UiThread
    public WelveNiaFilterFragment_ViewBinding(final WelveNiaFilterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'reset'");
        target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelveNiaFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.btnApply = null;
        target.btnReset = null;
        target.rvMain = null;

        // The stored views are used to detach listeners because the fragment's fields were set to
        // null above.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
