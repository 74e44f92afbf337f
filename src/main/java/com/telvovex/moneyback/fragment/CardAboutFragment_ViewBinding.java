/*
 * Connects CardAboutFragment's view fields and back button click to the views in its inflated
 * layout, and disconnects them again. The constructor looks up each required view by id; a missing
 * view or one of the wrong type fails, with the quoted field or method name in the error. The back
 * button is kept in a field so unbind can detach its listener. unbind works once per binding; a
 * second call throws.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SettingItemView;

public class CardAboutFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. Set to null in unbind, which is how a repeat unbind is detected.
     */
    public CardAboutFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    public View backButtonView;

    @UiThread
    public CardAboutFragment_ViewBinding(final CardAboutFragment target, View source) {
        this.target = target;

        View view;
        target.iv_top_banner_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_banner_bg, "field 'iv_top_banner_bg'", ImageView.class);
        target.iv_top_banner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'iv_top_banner'", ImageView.class);
        target.tv_about_bottom_text = Utils.findRequiredViewAsType(source, R.id.tv_about_bottom_text, "field 'tv_about_bottom_text'", TextView.class);
        target.siv_Locator = Utils.findRequiredViewAsType(source, R.id.siv_Locator, "field 'siv_Locator'", SettingItemView.class);
        target.siv_App = Utils.findRequiredViewAsType(source, R.id.siv_App, "field 'siv_App'", SettingItemView.class);
        target.siv_eShop = Utils.findRequiredViewAsType(source, R.id.siv_eShop, "field 'siv_eShop'", SettingItemView.class);
        target.siv_Offers = Utils.findRequiredViewAsType(source, R.id.siv_Offers, "field 'siv_Offers'", SettingItemView.class);
        target.siv_Mail = Utils.findRequiredViewAsType(source, R.id.siv_Mail, "field 'siv_Mail'", SettingItemView.class);
        target.siv_Phone = Utils.findRequiredViewAsType(source, R.id.siv_Phone, "field 'siv_Phone'", SettingItemView.class);
        target.siv_Phone2 = Utils.findRequiredViewAsType(source, R.id.siv_Phone2, "field 'siv_Phone2'", SettingItemView.class);
        target.siv_Fax = Utils.findRequiredViewAsType(source, R.id.siv_Fax, "field 'siv_Fax'", SettingItemView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back_btn'");
        backButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach back_btn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back_btn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardAboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later unbind call hits the exception above.
        this.target = null;

        // Releases every view reference so the fragment does not hold views after its layout is
        // gone.
        target.iv_top_banner_bg = null;
        target.iv_top_banner = null;
        target.tv_about_bottom_text = null;
        target.siv_Locator = null;
        target.siv_App = null;
        target.siv_eShop = null;
        target.siv_Offers = null;
        target.siv_Mail = null;
        target.siv_Phone = null;
        target.siv_Phone2 = null;
        target.siv_Fax = null;

        // Detaches the listener, which captures the target, then drops the view reference.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
