/*
 * Connects LinkCardFoundMatchedCardFragment to its inflated layout. The constructor looks up six
 * views by id and stores them in the fragment's fields, then attaches click listeners that call
 * btn_right and btnLinkOtherCard. The two button views are kept in fields so unbind can detach
 * their listeners and clear every view reference in the fragment. The constructor is marked for
 * the UI thread, and unbind may run only once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkCardFoundMatchedCardFragment_ViewBinding implements Unbinder {
    public LinkCardFoundMatchedCardFragment target;

    public View btnRightView;

    public View btnLinkOtherCardView;

    @UiThread
    public LinkCardFoundMatchedCardFragment_ViewBinding(final LinkCardFoundMatchedCardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, using the given text to name the
        // field, if the id is absent or the view has another type. A layout change therefore fails
        // at bind time rather than later.
        view = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.txtInToolBarTitle = (TextView)view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_no_matched_result, "field 'tv_no_matched_result'", TextView.class);
        target.tv_no_matched_result = (TextView)view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_no_matched_result_content, "field 'tv_no_matched_result_content'", TextView.class);
        target.tv_no_matched_result_content = (TextView)view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_no_matched_link, "field 'tv_no_matched_link'", TextView.class);
        target.tv_no_matched_link = (TextView)view;
        view = Utils.findRequiredViewAsType(source, R.id.txtFoundCardTitle, "field 'txtFoundCardTitle'", TextView.class);
        target.txtFoundCardTitle = (TextView)view;
        view = Utils.findRequiredViewAsType(source, R.id.rvCards, "field 'rvCards'", RecyclerView.class);
        target.rvCards = (RecyclerView)view;
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
        btnRightView = view;
        // DebouncingOnClickListener ignores taps that arrive before the current click has been
        // handled, so a quick double tap cannot pop the back stack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_right();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLinkOtherCard, "method 'btnLinkOtherCard'");
        btnLinkOtherCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLinkOtherCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkCardFoundMatchedCardFragment target = this.target;
        // target is set to null first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInToolBarTitle = null;
        target.tv_no_matched_result = null;
        target.tv_no_matched_result_content = null;
        target.tv_no_matched_link = null;
        target.txtFoundCardTitle = null;
        target.rvCards = null;

        // Clearing the listeners releases the anonymous classes that hold a reference to the
        // fragment.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnLinkOtherCardView.setOnClickListener(null);
        btnLinkOtherCardView = null;
    }
}
