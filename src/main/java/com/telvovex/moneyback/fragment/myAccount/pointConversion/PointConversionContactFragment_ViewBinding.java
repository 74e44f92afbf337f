/*
 * Butter Knife binding for PointConversionContactFragment. The constructor assigns
 * txtInToolBarTitle and webView from the inflated layout and attaches debounced listeners that
 * forward taps on btn_back, btn_right and btn_next to the fragment's methods. unbind clears the
 * fields and listeners and can succeed only once.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionContactFragment_ViewBinding implements Unbinder {
    public PointConversionContactFragment target;

    /**
     * Held so unbind can detach listeners from buttons that the fragment has no fields for.
     */
    public View btnBackView;

    public View btnRightView;

    public View btnNextView;

    @UiThread
    public PointConversionContactFragment_ViewBinding(final PointConversionContactFragment target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the layout lacks the ID or the view has another type, so the
        // layout must contain a TextView and a WebView with these IDs.
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_right();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
        btnNextView = view;
        // Debouncing keeps a double tap on next from adding the amount fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointConversionContactFragment target = this.target;
        // target is nulled before cleanup, so a second unbind call throws here rather than
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInToolBarTitle = null;
        target.webView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
