/*
 * Assigns SendReceiptInputAmountFragment's input, message, clear icon and done button from the
 * inflated layout, and routes four clicks to its handlers. im_clear calls btn_clear, btn_done
 * calls btn_done, btn_back calls btn_back and btn_camera calls btn_camera_Click. Each clickable
 * view is also kept here so that unbind can remove its listener. A missing or mistyped id makes
 * the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.telvovex.moneyback.ocr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class SendReceiptInputAmountFragment_ViewBinding implements Unbinder {
    public SendReceiptInputAmountFragment fragment;

    /**
     * Only these four views carry listeners, so only they need to be remembered for unbind.
     */
    public View imClearView;
    public View btnDoneView;
    public View btnBackView;
    public View btnCameraView;

    @UiThread
    public SendReceiptInputAmountFragment_ViewBinding(final SendReceiptInputAmountFragment fragment, View source) {
        this.fragment = fragment;
        // The input and message views have no click handlers, so they are looked up and cast
        // directly.
        fragment.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", EditText.class);
        fragment.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // im_clear is both a field on the fragment and the click target that empties the input.
        View view = Utils.findRequiredView(source, R.id.im_clear, "field 'im_clear' and method 'btn_clear'");
        fragment.im_clear = Utils.castView(view, R.id.im_clear, "field 'im_clear'", ImageView.class);
        this.imClearView = view;
        imClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_clear();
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

        // btn_back and btn_camera are bound only to methods, so the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        this.btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_back();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_camera, "method 'btn_camera_Click'");
        this.btnCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.btn_camera_Click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so that the fragment's fields can still be nulled after the
        // binding's own reference is cleared.
        SendReceiptInputAmountFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
        target.tv_input = null;
        target.tv_msg = null;
        target.im_clear = null;
        target.btn_done = null;
        // Removing the listeners drops the anonymous classes that capture the fragment.
        this.imClearView.setOnClickListener(null);
        this.imClearView = null;
        this.btnDoneView.setOnClickListener(null);
        this.btnDoneView = null;
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.btnCameraView.setOnClickListener(null);
        this.btnCameraView = null;
    }
}
