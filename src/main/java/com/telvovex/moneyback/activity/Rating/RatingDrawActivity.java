package com.telvovex.moneyback.activity.Rating;

import android.os.Bundle;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.Rating.ImageEditFragment;

import app.core.BaseActivity;

/**
 * Draws on a picked rating photo (ImageEditFragment, which reads the photo from
 * AppState.ratingImageJson); RatingActivity waits for it under request code 9999.
 */
public class RatingDrawActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            replaceFragment(new ImageEditFragment(), R.id.rlFragmentContainer);
        }
    }
}
