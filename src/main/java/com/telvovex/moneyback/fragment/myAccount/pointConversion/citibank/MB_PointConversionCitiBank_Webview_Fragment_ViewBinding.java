/*
 * Fills the web view screen's back button, toolbar title, web view and toolbar fields from an
 * inflated layout, and clears them again on unbind. The constructor has to run first, and unbind
 * may be called only once per instance, because a second call finds the target already null and
 * throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion.citibank;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_PointConversionCitiBank_Webview_Fragment_ViewBinding implements Unbinder {
    public MB_PointConversionCitiBank_Webview_Fragment target;

    @UiThread
    public MB_PointConversionCitiBank_Webview_Fragment_ViewBinding(MB_PointConversionCitiBank_Webview_Fragment target,
                                                                   View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view found has a
        // different type, so a layout mismatch fails here at bind time instead of leaving a null
        // field for later code to trip on.
        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
        target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
        target.wv_citibank = Utils.findRequiredViewAsType(source, R.id.wv_citibank, "field 'wv_citibank'", WebView.class);
        target.tbTop = Utils.findRequiredViewAsType(source, R.id.tbTop, "field 'tbTop'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MB_PointConversionCitiBank_Webview_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_left = null;
        target.tv_ToolBarTitle = null;
        target.wv_citibank = null;
        target.tbTop = null;
    }
}
