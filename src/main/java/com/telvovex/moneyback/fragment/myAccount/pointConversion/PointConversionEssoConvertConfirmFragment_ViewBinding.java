/*
 * Connects PointConversionEssoConvertConfirmFragment to its inflated layout. The constructor looks
 * up each required view by id and assigns it to the fragment's public fields. It also routes the
 * back and confirm buttons to btn_back and btn_confirm through debouncing click listeners. unbind
 * reverses all of this, and it can succeed only once per instance.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionEssoConvertConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind detects that null and throws.
     */
    public PointConversionEssoConvertConfirmFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    public View btnBackView;
    public View btnConfirmView;

    @UiThread
    public PointConversionEssoConvertConfirmFragment_ViewBinding(final PointConversionEssoConvertConfirmFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has a different type. The quoted text
        // names the field in that failure message.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
        target.tv_es_card_no = Utils.findRequiredViewAsType(source, R.id.tv_es_card_no, "field 'tv_es_card_no'", TextView.class);
        target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
        target.tv_convert_mb_pt = Utils.findRequiredViewAsType(source, R.id.tv_convert_mb_pt, "field 'tv_convert_mb_pt'", TextView.class);
        target.tv_sp_pts = Utils.findRequiredViewAsType(source, R.id.tv_sp_pts, "field 'tv_sp_pts'", TextView.class);
        target.tv_balance_after_convert = Utils.findRequiredViewAsType(source, R.id.tv_balance_after_convert, "field 'tv_balance_after_convert'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on confirm opens one
        // security popup, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        btnConfirmView = view;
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
        PointConversionEssoConvertConfirmFragment target = this.target;
        // Reading and clearing target first makes repeated unbind calls fail fast instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.tv_receiver = null;
        target.tv_es_card_no = null;
        target.tv_current_balance = null;
        target.tv_convert_mb_pt = null;
        target.tv_sp_pts = null;
        target.tv_balance_after_convert = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

    }
}
