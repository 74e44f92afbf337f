/*
 * Hosts the FAQ screen: onCreate inflates the layout, binds views, sets the toolbar title and a
 * left-arrow icon whose tap finishes the activity, then places a FaqsMainFragment2 into
 * faqContainer through replaceFragmentWithBackStack.
 */
package com.telvovex.moneyback.fragment.others;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.BaseActivity;

public class FaqActivity extends BaseActivity {

    @BindView(R.id.btnLeftImg)
    public ImageView btnLeftImg;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faqactivity);
        ButterKnife.bind(this);
        txtInToolBarTitle.setText(getString(R.string.faqs_main_title));
        btnLeftImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_left));
        // ButterKnife.bind has already attached a debounced listener that calls onViewClicked;
        // this call replaces it, so a tap goes straight to finish.
        btnLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        replaceFragmentWithBackStack(new FaqsMainFragment2(), R.id.faqContainer);
    }

    // Closing is handled by the listener set in onCreate.
    @OnClick(R.id.btnLeftImg)
    public void onViewClicked() {
    }
}
