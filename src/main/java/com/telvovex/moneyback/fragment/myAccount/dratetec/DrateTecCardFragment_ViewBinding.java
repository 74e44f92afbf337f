/*
 * Fills the back button, title and stamp grid fields of a DrateTecCardFragment from its layout and
 * routes taps on the right toolbar button to its btn_right method.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class DrateTecCardFragment_ViewBinding<T extends DrateTecCardFragment> implements Unbinder {

    protected T target;

    private View btnRightView;

    @UiThread
    public DrateTecCardFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // Each lookup throws when the id is missing or the view has another type.
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.gridview_stamp = Utils.findRequiredViewAsType(source, R.id.gridview_stamp, "field 'gridview_stamp'", GridView.class);

        btnRightView = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");

        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled, so a quick double tap calls btn_right once.
        btnRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_right();
            }
        });

    }


  @Override
  public void unbind() {
    // Clears only the fragment reference; the click listener stays on the button.
    this.target = null;
  }
}
