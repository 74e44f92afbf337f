/*
 * Wires PointConversionAsiaMilesMainFragment to its inflated layout using Butter Knife. The
 * constructor looks up each view by ID, stores it in the fragment's public fields, and attaches
 * debounced click listeners that call the fragment's handler methods. unbind reverses this by
 * nulling the fragment fields and detaching the listeners, and it can succeed only once per
 * binding. The constructor must run on the UI thread after a layout holding every referenced ID
 * has been inflated.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionAsiaMilesMainFragment_ViewBinding implements Unbinder {
    public PointConversionAsiaMilesMainFragment target;

    /**
     * Views with click listeners are kept here, apart from the fragment's fields, so unbind can
     * remove their listeners; btn_back, btnConvert and btnConvertAMtoMB have no fragment field at
     * all.
     */
    public View txtDelinkView;

    public View btnBackView;

    public View btnConvertView;

    public View btnConvertAMtoMBView;

    @UiThread
    public PointConversionAsiaMilesMainFragment_ViewBinding(final PointConversionAsiaMilesMainFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an IllegalStateException naming the field if the ID
        // is absent from source or the view has another type, so a layout that drops one of these
        // IDs fails at bind time.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.txtAsiaMilesNo = Utils.findRequiredViewAsType(source, R.id.txtAsiaMilesNo, "field 'txtAsiaMilesNo'", TextView.class);
        target.txtMBNo = Utils.findRequiredViewAsType(source, R.id.txtMBNo, "field 'txtMBNo'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", WebView.class);
        // txtDelink is both a bound field and a click target, so it is found once as a plain View,
        // cast for the field, then given the listener.
        view = Utils.findRequiredView(source, R.id.txtDelink, "field 'txtDelink' and method 'txtDelink'");
        target.txtDelink = Utils.castView(view, R.id.txtDelink, "field 'txtDelink'", TextView.class);
        txtDelinkView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until the
        // main thread re-enables it, so a double tap calls txtDelink() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.txtDelink();
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConvert, "method 'btnConvert'");
        btnConvertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConvert();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConvertAMtoMB, "method 'btnConvertAMtoMB'");
        btnConvertAMtoMBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConvertAMtoMB();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointConversionAsiaMilesMainFragment target = this.target;
        // Clearing target first means a second unbind call hits this check and throws instead of
        // touching already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.txtAsiaMilesNo = null;
        target.txtMBNo = null;
        target.tvDesc = null;
        target.txtDelink = null;
        target.ivIcon = null;
        target.rlEmpty = null;

        // Detaching the listeners drops the anonymous classes that hold the fragment, so these
        // views no longer reference it after unbinding.
        txtDelinkView.setOnClickListener(null);
        txtDelinkView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnConvertView.setOnClickListener(null);
        btnConvertView = null;
        btnConvertAMtoMBView.setOnClickListener(null);
        btnConvertAMtoMBView = null;
    }
}
