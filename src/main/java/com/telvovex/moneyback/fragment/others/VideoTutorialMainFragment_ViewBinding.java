/*
 * Connects three play-button views of the video tutorial layout to the fragment's btn_playvideo,
 * btn_playvideo1 and btn_playvideo3 methods, and unbind disconnects them. No fragment fields are
 * assigned, so unbind clears only its own references. Each view must exist under its id in source
 * or construction throws, and each listener is debounced so a quick burst of taps triggers one
 * call.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class VideoTutorialMainFragment_ViewBinding implements Unbinder {
    /**
     * Not used for anything but the bound check, and unbind throws once it is null.
     */
    public VideoTutorialMainFragment target;
    public View viewPlayVideo;
    public View viewPlayVideo1;
    public View viewPlayVideo3;

    @UiThread
    public VideoTutorialMainFragment_ViewBinding(final VideoTutorialMainFragment fragment, View source) {
        this.target = fragment;
        View view = Utils.findRequiredView(source, R.id.btn_playvideo, "method 'btn_playvideo'");
        this.viewPlayVideo = view;
        // Debounced clicks are ignored until a reset posted to the main thread runs, and this is
        // shared with the other two buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.btn_playvideo();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_playvideo1, "method 'btn_playvideo1'");
        this.viewPlayVideo1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.btn_playvideo1();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_playvideo3, "method 'btn_playvideo3'");
        this.viewPlayVideo3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.btn_playvideo3();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking target makes a second unbind throw this clear error instead of failing on the
        // already-null view fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewPlayVideo.setOnClickListener(null);
        this.viewPlayVideo = null;
        this.viewPlayVideo1.setOnClickListener(null);
        this.viewPlayVideo1 = null;
        this.viewPlayVideo3.setOnClickListener(null);
        this.viewPlayVideo3 = null;
    }
}
