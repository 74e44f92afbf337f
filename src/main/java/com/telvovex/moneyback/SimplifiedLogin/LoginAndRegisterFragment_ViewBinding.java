/*
 * Connects `LoginAndRegisterFragment`'s annotated fields and click methods to the inflated layout.
 * The constructor looks up each id in the source view and casts it into the fragment's field. Four
 * views also get debouncing click listeners that call the matching fragment handler. Those four
 * views are kept so that `unbind` can remove their listeners. `unbind` nulls every bound field on
 * the fragment and detaches this object; a second call throws.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LoginAndRegisterFragment_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`, which is how a repeated unbind is detected.
     */
    public LoginAndRegisterFragment target;

    /**
     * Kept only so `unbind` can remove the listeners set in the constructor.
     */
    public View tvEnView;
    public View tvTcView;
    public View tvLoginBtnView;
    public View tvRegisterBtnView;

    @UiThread
    public LoginAndRegisterFragment_ViewBinding(final LoginAndRegisterFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes ButterKnife throw, naming the field in the message. `ivClose` gets no
        // listener here; the fragment sets one itself.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvEn, "field 'tvEn' and method 'onEnClicked'");
        target.tvEn = Utils.castView(view, R.id.tvEn, "field 'tvEn'", TextView.class);
        tvEnView = view;
        // ButterKnife's debouncing listener ignores a click that follows another before its
        // re-enable post runs, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTc, "field 'tvTc' and method 'onTcClicked'");
        target.tvTc = Utils.castView(view, R.id.tvTc, "field 'tvTc'", TextView.class);
        tvTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTcClicked();
            }
        });
        target.ivDescription = Utils.findRequiredViewAsType(source, R.id.ivDescription, "field 'ivDescription'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvLoginBtn, "field 'tvLoginBtn' and method 'onLoginClicked'");
        target.tvLoginBtn = Utils.castView(view, R.id.tvLoginBtn, "field 'tvLoginBtn'", TextView.class);
        tvLoginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegisterBtn, "field 'tvRegisterBtn' and method 'onRegisterClicked'");
        target.tvRegisterBtn = Utils.castView(view, R.id.tvRegisterBtn, "field 'tvRegisterBtn'", TextView.class);
        tvRegisterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClicked();
            }
        });
        target.ivMbIconGif = Utils.findRequiredViewAsType(source, R.id.ivMbIconGif, "field 'ivMbIconGif'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAndRegisterFragment target = this.target;
        // A second `unbind` throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvEn = null;
        target.tvTc = null;
        target.ivDescription = null;
        target.tvLoginBtn = null;
        target.tvRegisterBtn = null;
        target.ivMbIconGif = null;

        // Removing the listeners drops their references to the fragment, since each one calls a
        // method on the target.
        tvEnView.setOnClickListener(null);
        tvEnView = null;
        tvTcView.setOnClickListener(null);
        tvTcView = null;
        tvLoginBtnView.setOnClickListener(null);
        tvLoginBtnView = null;
        tvRegisterBtnView.setOnClickListener(null);
        tvRegisterBtnView = null;
    }
}
