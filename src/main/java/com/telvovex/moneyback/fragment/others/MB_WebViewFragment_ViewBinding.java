/*
 * Connects an MB_WebViewFragment to its inflated layout by filling five view fields and sending
 * clicks on the btn_left view to the fragment's btn_left method, and undoes both in unbind. The
 * constructor must run on the UI thread after the fragment's view exists. Each view is looked up
 * by id in source, and a missing view or one of the wrong class makes construction throw. The
 * binding keeps the fragment and the clickable view only so unbind can clear the fragment's fields
 * and detach the listener, and a second unbind throws.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_WebViewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public MB_WebViewFragment target;
    public View viewBtnLeft;

    @UiThread
    public MB_WebViewFragment_ViewBinding(final MB_WebViewFragment fragment, View source) {
        this.target = fragment;
        fragment.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
        fragment.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        fragment.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        fragment.tv_plain_text_content = Utils.findRequiredViewAsType(source, R.id.tv_plain_text_content, "field 'tv_plain_text_content'", TextView.class);
        fragment.sv_plain_text_content = Utils.findRequiredViewAsType(source, R.id.sv_plain_text_content, "field 'sv_plain_text_content'", ScrollView.class);
        View viewBtnLeft = Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
        this.viewBtnLeft = viewBtnLeft;
        // The debouncing listener ignores any further debounced click, on this or another view,
        // until a reset posted to the main thread runs, so a quick double tap calls btn_left once.
        viewBtnLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.btn_left();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MB_WebViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first so any later unbind fails at the check above, and the local copy
        // is still used to drop the fragment's references to the old view tree.
        this.target = null;
        target.wv_content = null;
        target.txtInToolBarTitle = null;
        target.llLoading = null;
        target.tv_plain_text_content = null;
        target.sv_plain_text_content = null;
        // Removing the listener also drops the anonymous class's hold on the fragment.
        this.viewBtnLeft.setOnClickListener(null);
        this.viewBtnLeft = null;
    }
}
