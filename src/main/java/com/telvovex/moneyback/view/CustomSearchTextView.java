/*
 * A LinearLayout that inflates custom_search_text_layout into itself and exposes the text of its
 * single bound TextView through getText and setText.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

public class CustomSearchTextView extends LinearLayout {

    @BindView(R.id.tvText) public TextView tvText;

    public Context context;

    public CustomSearchTextView(Context context) {
        super(context);

        // The context has to be stored before initView runs, because the inflation uses it.
        this.context = context;

        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.custom_search_text_layout, this);
        // Binding has to follow inflation because tvText is looked up among the children just
        // added. Until then it is null.
        ButterKnife.bind(this);

    }


    public String getText() {
        return tvText.getText().toString();
    }

    public void setText(String text) {
        tvText.setText(text);
    }


}
