package com.telvovex.moneyback.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.pointTransfer.PointTransferMainFragment;

import app.core.BaseActivity;

/**
 * Point transfer in a screen of its own (PointTransferMainFragment).
 */
public class PointTransferActivity extends BaseActivity {

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            PointTransferMainFragment fragment = new PointTransferMainFragment();
            // its later steps (confirm, T&C) open in the same container
            fragment.containerId = R.id.rlFragmentContainer;
            replaceFragment(fragment, R.id.rlFragmentContainer);
        }
    }

    /**
     * The loading overlay takes the taps, so nothing under it reacts while a request runs.
     */
    @OnClick(R.id.llLoading)
    public void llLoadingOnClick() {
    }
}
