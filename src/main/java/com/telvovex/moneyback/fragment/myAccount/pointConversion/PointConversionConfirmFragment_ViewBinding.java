/*
 * Butter Knife binding for PointConversionConfirmFragment. It sets txtInToolBarTitle and webView
 * from the inflated layout and routes taps on btn_back, btn_right and btn_confirm to the
 * fragment's methods of the same names through debounced listeners. unbind nulls those fields and
 * detaches the three listeners, and it can succeed only once.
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

public class PointConversionConfirmFragment_ViewBinding implements Unbinder {
    public PointConversionConfirmFragment target;

    /**
     * The three button views are held only here, since the fragment declares no fields for them,
     * so unbind can reach them.
     */
    public View btnBackView;

    public View btnRightView;

    public View btnConfirmView;

    @UiThread
    public PointConversionConfirmFragment_ViewBinding(final PointConversionConfirmFragment target, View source) {
        this.target = target;

        View view;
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
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        btnConfirmView = view;
        // Debouncing matters most here, because each btn_confirm call builds a new popup, so an
        // undebounced double tap would open two security popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointConversionConfirmFragment target = this.target;
        // A repeated unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInToolBarTitle = null;
        target.webView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
