/*
 * Connects LinkCardIntroductionFragment to its layout. One view serves both as the
 * tvBtnPlayHowToVideo field and as a click target, while btn_back and btn_next only get click
 * handlers. The three clickable views are kept so unbind can remove their listeners after clearing
 * the fragment's field.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkCardIntroductionFragment_ViewBinding implements Unbinder {
    public LinkCardIntroductionFragment target;

    public View btnPlayHowToVideoView;

    public View btnBackView;

    public View btnNextView;

    @UiThread
    public LinkCardIntroductionFragment_ViewBinding(final LinkCardIntroductionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView only checks that the view exists. castView then checks that it is a
        // TextView and throws IllegalStateException if it is not.
        view = Utils.findRequiredView(source, R.id.btnPlayHowToVideo, "field 'tvBtnPlayHowToVideo' and method 'btnPlayHowToVideo'");
        target.tvBtnPlayHowToVideo = Utils.castView(view, R.id.btnPlayHowToVideo, "field 'tvBtnPlayHowToVideo'", TextView.class);
        btnPlayHowToVideoView = view;
        // Each debounced listener forwards the tap to the matching fragment method, and taps that
        // arrive before the current click is handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPlayHowToVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkCardIntroductionFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBtnPlayHowToVideo = null;

        // Removing the listeners releases the anonymous classes that reference the fragment.
        btnPlayHowToVideoView.setOnClickListener(null);
        btnPlayHowToVideoView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
