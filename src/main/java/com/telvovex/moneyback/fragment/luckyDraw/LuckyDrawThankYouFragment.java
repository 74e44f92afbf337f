/*
 * The lucky draw's thank-you page, whose close button ends the hosting activity.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.stepper.ToolbarStepperFragment;

/**
 * Last lucky-draw page after the answer was sent; closing it ends the lucky-draw screen.
 */
public class LuckyDrawThankYouFragment extends ToolbarStepperFragment {

    @BindView(R.id.img_bg)
    public ImageView img_bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the layout is inflated and bound here; nothing else is filled in.
        View v = inflater.inflate(R.layout.fragment_luckydraw_thank_you, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.btnTopClose)
    public void btClose() {
        // finish closes the whole activity, not just this step, so there is no step to go back to.
        getActivity().finish();
    }
}
