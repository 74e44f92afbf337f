/*
 * Fills the right button, title and list fields of a DrateTecMainFragment from its layout and
 * routes taps on the back button to its btn_back method.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class DrateTecMainFragment_ViewBinding<T extends DrateTecMainFragment> implements Unbinder {

    protected T target;

    private View backButtonView;

    @UiThread
    public DrateTecMainFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // Each lookup throws when the id is missing or the view has another type.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.rv_dratetec = Utils.findRequiredViewAsType(source, R.id.rv_dratetec, "field 'rv_dratetec'", RecyclerView.class);

        backButtonView = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");

        // Repeat taps that arrive before the previous one is handled are dropped, so a quick
        // double tap reaches btn_back once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });

    }


  @Override
  public void unbind() {
    // Clears only the fragment reference; the views and listener stay as set.
    this.target = null;
  }
}
