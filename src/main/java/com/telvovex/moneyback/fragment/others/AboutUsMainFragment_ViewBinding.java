/*
 * Connects an AboutUsMainFragment to its inflated layout. The constructor finds the toolbar, title
 * and list views by id and stores them in the fragment's fields, and wires the back button to
 * onBtnBackClicked. unbind reverses all of this and may run only once.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class AboutUsMainFragment_ViewBinding implements Unbinder {
    public AboutUsMainFragment target;

    public View btnBackView;

    /**
     * findRequiredView and findRequiredViewAsType throw when source has no view with that id,
     * naming the field or method in the message.
     */
    @UiThread
    public AboutUsMainFragment_ViewBinding(final AboutUsMainFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
        btnBackView = view;
        // The debouncing listener ignores repeat clicks that come before the previous click has
        // been handled, so a double tap runs the back action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBackClicked();
            }
        });
    }

    @Override
    @CallSuper

    public void unbind() {

        AboutUsMainFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.toolbar = null;
        target.tvTitle = null;
        target.rvMainContent = null;
        btnBackView.setOnClickListener((View.OnClickListener) null);
        btnBackView = null;
    }
}
