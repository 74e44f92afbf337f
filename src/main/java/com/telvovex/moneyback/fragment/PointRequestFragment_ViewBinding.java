/*
 * Connects PointRequestFragment's fields to views in the inflated layout and routes clicks on the
 * four preset buttons and on the back and next views to the fragment's methods of the same names.
 * ButterKnife.bind in the fragment finds this class by its name and calls the constructor with the
 * fragment and its root view. Each lookup is required, so a layout without one of these ids makes
 * construction throw, and the quoted description ends up in the error message.
 */
package com.telvovex.moneyback.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class PointRequestFragment_ViewBinding<T extends PointRequestFragment> implements Unbinder {
    /**
     * Held only so unbind can drop it; the views and listeners stay attached after unbinding.
     */
    protected T target;

    private View btnPoint1View;
    private View btnPoint2View;
    private View btnPoint3View;
    private View btnPoint4View;
    private View btnBackView;
    private View btnNextView;

    @UiThread
    public PointRequestFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // tv_receiver is found and cast here, but no click handler is attached to it.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextViewWithHeader.class);
        View view;
        // Views that carry both a field and a click method are found once, cast into the field,
        // kept in a private reference and given a debouncing listener.
        view = Utils.findRequiredView(source, R.id.btn_point_1, "field 'btn_point_1' and method 'btn_point_1'");
        target.btn_point_1 = Utils.castView(view, R.id.btn_point_1, "field 'btn_point_1'", Button.class);
        btnPoint1View = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the preset
        // handler once.
        btnPoint1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_point_1();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_point_2, "field 'btn_point_2' and method 'btn_point_2'");
        target.btn_point_2 = Utils.castView(view, R.id.btn_point_2, "field 'btn_point_2'", Button.class);
        btnPoint2View = view;
        btnPoint2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_point_2();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_point_3, "field 'btn_point_3' and method 'btn_point_3'");
        target.btn_point_3 = Utils.castView(view, R.id.btn_point_3, "field 'btn_point_3'", Button.class);
        btnPoint3View = view;
        btnPoint3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_point_3();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_point_4, "field 'btn_point_4' and method 'btn_point_4'");
        target.btn_point_4 = Utils.castView(view, R.id.btn_point_4, "field 'btn_point_4'", Button.class);
        btnPoint4View = view;
        btnPoint4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_point_4();
            }
        });

        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextViewWithHeader.class);

        // btn_back and btn_next have no fragment fields. They are found only to attach listeners,
        // and the fragment's annotations carry no ids, so these lines decide which views trigger
        // those methods.
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_back();
            }
        });

        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_next();
            }
        });
    }

  @Override
  public void unbind() {
    // Clears only the target. The listeners stay on the views and the fragment's view fields are
    // not reset.
    this.target = null;
  }
}
