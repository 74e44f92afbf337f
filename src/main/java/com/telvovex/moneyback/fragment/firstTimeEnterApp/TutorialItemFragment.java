/*
 * Displays one tutorial page, showing the image, title and text from the TutorialDataObject passed
 * to setData.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.TutorialDataObject;

import app.core.BaseFragment;

public class TutorialItemFragment extends BaseFragment {

    public int position;
    public TutorialDataObject data;
    @BindView(R.id.tutorial_title)
    public TextView tutorial_title;
    @BindView(R.id.tutorial_text)
    public TextView tutorial_text;
    @BindView(R.id.tutorial_image)
    public ImageView tutorial_image;

    /**
     * This must be called before the view is created, because bindViews reads data without a null
     * check.
     */
    public void setData(TutorialDataObject data) {
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tutorial_viewpager_item, container, false);
        ButterKnife.bind(this, rootView);
        bindViews(rootView);
        return rootView;
    }

    public void bindViews(View rootView) {
        // Runs right after ButterKnife.bind in onCreateView, so the three view fields are already
        // assigned here.
        tutorial_image.setImageResource(data.getTutorialImage());
        tutorial_title.setText(data.getTutorialTitle());
        tutorial_text.setText(data.getTutorialText());
    }


}
