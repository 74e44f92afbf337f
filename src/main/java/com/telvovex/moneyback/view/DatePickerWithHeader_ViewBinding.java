/*
 * Connects a DatePickerWithHeader to the views inside its inflated layout and later disconnects
 * it. The constructor looks up each required view by id, assigns it to the target's public fields
 * and routes clicks on the text field to txtStrOnClick. unbind reverses all of this, and only
 * once.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;

public class DatePickerWithHeader_ViewBinding implements Unbinder {
    public DatePickerWithHeader target;

    public View txtStrView;

    @UiThread
    public DatePickerWithHeader_ViewBinding(final DatePickerWithHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tiLayout = Utils.findRequiredViewAsType(source, R.id.tiLayout, "field 'tiLayout'", TextInputLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txtStr, "field 'txtStr' and method 'txtStrOnClick'");
        target.txtStr = Utils.castView(view, R.id.txtStr, "field 'txtStr'", AppCompatEditText.class);
        txtStrView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls
        // txtStrOnClick a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.txtStrOnClick();
            }
        });
        target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerWithHeader target = this.target;
        // A second call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tiLayout = null;
        target.txtStr = null;
        target.vBottomLine = null;

        // Removing the listener stops the view from calling back into the released target.
        txtStrView.setOnClickListener(null);
        txtStrView = null;

    }
}
