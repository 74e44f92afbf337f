/*
 * The simplified version's intro screen uses the mode-change layout. The title and the button both
 * get the "switch to simplified" text. Building the view requests the feature config, and the
 * answer event fills in the image and the description. Tapping apply either reports through the
 * fragment result that a login is needed, or stores simplified mode and posts the switch event.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedModeTriggerEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFeatureConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AppState;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The way into the simplified version, the mirror of SimplifiedModeChangeFragment: it shows the
 * simplified image and description from the feature config. Applying needs a login; the host
 * MainActivity gets "need_login" under "simplified_intro" and opens it. Logged in, the mode is
 * stored and SimplifiedModeTriggerEvent switches the app to SimplifiedActivity.
 */
public class SimplifiedIntroFragment extends BaseFragment {

    /**
     * These views come from fragment_simplified_mode_change and are bound in onCreateView.
     */
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.tvDesc) public TextView tvDesc;
    @BindView(R.id.ivImage) public RatioImageView ivImage;
    @BindView(R.id.btnApply) public TextView btnApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // It reuses the mode-change layout, so the binding class must find the same view ids in
        // it.
        View view = inflater.inflate(R.layout.fragment_simplified_mode_change, container, false);
        ButterKnife.bind(this, view);
        // The title and the apply button share one string.
        tvTitle.setText(getString(R.string.setting_title_switch_simplified_version));
        btnApply.setText(getString(R.string.setting_title_switch_simplified_version));
        ApiClient.getInstance(getContext()).fetchSimplifiedFeatureConfig();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedVersionFeatureConfigResponseEvent event) {
        // A failed or maintenance answer returns early, leaving the layout's default image and
        // text in place.
        if (!event.isSuccess() || event.getResponse().isMaintenance()) {
            return;
        }
        // Only the SIMPLIFIED_IMAGE and SIMPLIFIED_DESC keys are used, and other keys are skipped.
        // If a key repeats, its last entry wins.
        for (SimplifiedVersionFeatureConfigResponse.FeatureConfig config : event.getResponse().getData()) {
            if ("SIMPLIFIED_IMAGE".equals(config.getKey())) {
                Glide.with(this).load(config.getDetail()).into(ivImage);
            } else if ("SIMPLIFIED_DESC".equals(config.getKey())) {
                tvDesc.setText(config.getDetail());
            }
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btnApply)
    public void onBtnApplyClicked() {
        // A guest gets no mode change here; the host opens the login on receiving the result.
        if (!AppState.isLoggedIn()) {
            Bundle result = new Bundle();
            result.putBoolean("need_login", true);
            // The result key "simplified_intro" and its "need_login" flag must match what the host
            // listens for.
            requireActivity().getSupportFragmentManager().setFragmentResult("simplified_intro", result);
            return;
        }
        // The mode is stored before the event is posted, so a subscriber that reads AppState
        // already sees simplified mode.
        AppState.setSimplifiedMode(true);
        MyApplication.getInstance().eventBus.post(new SimplifiedModeTriggerEvent(true));
    }
}
