/*
 * Connects ReceiptSuccessFragment's fields to the views in its inflated layout and routes their
 * clicks to its handlers, then undoes both in unbind. The constructor looks up each id in source
 * and stores the view on the fragment. It also keeps each clickable view in its own field so that
 * unbind can detach the listener later. Clicks on btn_done, btnBack and btn_back all call
 * fragment.btn_done(). A required lookup throws if the id is missing or has the wrong type. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.ocr;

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
import com.telvovex.moneyback.view.GeneralButton;

public class ReceiptSuccessFragment_ViewBinding implements Unbinder {
    public ReceiptSuccessFragment fragment;

    public View btnYesView;
    public View btnNoView;
    public View btnDoneView;
    public View btnBackView;
    /**
     * Holds btn_back, which has no fragment field; it is kept only so that unbind can remove its
     * listener.
     */
    public View btnBackAltView;

    @UiThread
    public ReceiptSuccessFragment_ViewBinding(final ReceiptSuccessFragment fragment, View source)  {
        this.fragment = fragment;
        // The description string is used in the exception message if the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'btn_yes'");
        fragment.btn_yes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", GeneralButton.class);
        this.btnYesView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, and that
        // state is shared by all such listeners; the fragment's ThrottleGate check applies on top
        // of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_yes();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'btn_no'");
        fragment.btn_no = Utils.castView(view, R.id.btn_no, "field 'btn_no'", TextView.class);
        this.btnNoView = view;
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_no();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'btn_done'");
        fragment.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", GeneralButton.class);
        this.btnDoneView = view;
        btnDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_done();
            }
        });

        // Views without click handlers are looked up and cast in a single step.
        fragment.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        fragment.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        fragment.tv_learn_more = Utils.findRequiredViewAsType(source, R.id.tv_learn_more, "field 'tv_learn_more'", TextView.class);
        fragment.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        fragment.rl_resend = Utils.findRequiredViewAsType(source, R.id.rl_resend, "field 'rl_resend'", RelativeLayout.class);
        fragment.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btn_done'");
        fragment.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        this.btnBackView = view;
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_done();
            }
        });

        // btn_back has only a method binding, so it is not assigned to any fragment field.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_done'");
        this.btnBackAltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_done();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so that the fragment's fields can still be cleared after the
        // binding's own reference is dropped.
        ReceiptSuccessFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes a repeat unbind throw at the null check above.
        fragment = null;
        target.btn_yes = null;
        target.btn_no = null;
        target.btn_done = null;
        target.tv_msg = null;
        target.tv_title = null;
        target.tv_learn_more = null;
        target.ll_error = null;
        target.rl_resend = null;
        target.im_logo = null;
        target.btnBack = null;
        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding a reference to it.
        this.btnYesView.setOnClickListener(null);
        this.btnYesView = null;
        this.btnNoView.setOnClickListener(null);
        this.btnNoView = null;
        this.btnDoneView.setOnClickListener(null);
        this.btnDoneView = null;
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.btnBackAltView.setOnClickListener(null);
        this.btnBackAltView = null;
    }
}
