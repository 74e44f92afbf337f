/*
 * Connects InboxDetailFragment's annotated view fields to the inflated layout and wires the submit
 * button to the fragment's btnSubmit method. The constructor looks up each view by id, casts it to
 * the field's type and installs a debouncing click listener. unbind reverses this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class InboxDetailFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; set to null by unbind and used as the already-unbound marker.
     */
    public InboxDetailFragment target;

    /**
     * Submit button view kept so that unbind can remove its listener.
     */
    public View btnSubmitView;

    @UiThread
    public InboxDetailFragment_ViewBinding(final InboxDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or has the wrong view type. The description
        // string names the field in that error.
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.txtDescLbl = Utils.findRequiredViewAsType(source, R.id.txtDescLbl, "field 'txtDescLbl'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txt_valid_until_date = Utils.findRequiredViewAsType(source, R.id.txt_valid_until_date, "field 'txt_valid_until_date'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
        target.wvHeader = Utils.findRequiredViewAsType(source, R.id.wvHeader, "field 'wvHeader'", WebView.class);
        target.viewHeaderLine = Utils.findRequiredView(source, R.id.viewHeaderLine, "field 'viewHeaderLine'");
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.inbox_right, "field 'btnRight'", TextView.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.inbox_title, "field 'txtInToolBarTitle'", TextView.class);
        target.btnLeftImg = Utils.findRequiredViewAsType(source, R.id.inbox_left, "field 'btnLeftImg'", ImageView.class);
        View view;
        // The button is fetched once as a plain View for the listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", GeneralButton.class);
        btnSubmitView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before they reach the
        // fragment's btnSubmit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so bindings are cleared only once.
        InboxDetailFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ll_header = null;
        target.txtHeader = null;
        target.txtDescLbl = null;
        target.txtTitle = null;
        target.txt_valid_until_date = null;
        target.txtDesc = null;
        target.wvDesc = null;
        target.wvHeader = null;
        target.viewHeaderLine = null;
        target.btnRight = null;
        target.txtInToolBarTitle = null;
        target.btnLeftImg = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
