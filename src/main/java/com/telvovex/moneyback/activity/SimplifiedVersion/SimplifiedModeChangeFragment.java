/*
 * Explains the normal version and lets the user switch back to it from the simplified version.
 * onCreateView shows a cancelable loading dialog and requests the feature configuration. The
 * answer arrives in onMessageEvent as a SimplifiedVersionFeatureConfigResponseEvent, which copies
 * keyed image URLs and descriptions into fields and calls bindContent to fill the views and close
 * the dialog. Pressing Apply, unless ThrottleGate reports it too soon, logs an analytics event,
 * asks the server to turn the simplified version off, clears the local flag and restarts
 * MainActivity in a fresh task.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dialog.ProgressDialogBuilder;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.ThrottleGate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFeatureConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class SimplifiedModeChangeFragment extends BaseFragment {

    public final String logTag = getClass().getSimpleName();
    public Context fragmentContext;
    public View rootView;
    public Dialog loadingDialog;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.tvDesc) public TextView tvDesc;
    @BindView(R.id.ivImage) public RatioImageView ivImage;
    @BindView(R.id.btnApply) public TextView btnApply;
    /**
     * These config fields start empty and keep that value when the response has no entry with the
     * matching key.
     */
    public String normalImageUrl="";
    public String normalDesc="";
    public String simplifiedImageUrl="";
    public String simplifiedDesc="";

    public SimplifiedModeChangeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_mode_change, container, false);
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        AnalyticsEvents.logScreenView(getActivity(), "normal-mode-intro");

        // The dialog is shown before the request starts. The code dismisses it only in
        // bindContent, though being cancelable it can also be dismissed by the user.
        loadingDialog = new ProgressDialogBuilder(getContext()).setCancelable(true).build();
        loadingDialog.show();
        ApiClient.getInstance(fragmentContext).fetchSimplifiedFeatureConfig();
        return rootView;
    }

    public final void switchToNormalMode() {
        // The flag is cleared before MainActivity starts, so the new task begins with simplified
        // mode off.
        AppState.setSimplifiedMode(false);
        Intent intent = new Intent(fragmentContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so Back from
        // MainActivity cannot return to the simplified screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void bindContent() {
        tvTitle.setText(getString(R.string.normal_version_title));
        Glide.with(fragmentContext).load(normalImageUrl).into(ivImage);
        tvDesc.setText(normalDesc);
        // The float overload of setTextSize uses scaled pixels, so this sets 22sp.
        tvDesc.setTextSize(22);
        btnApply.setVisibility(View.VISIBLE);
        btnApply.setText(getString(R.string.normal_version_label_back_to_normal_version));
        btnApply.setBackground(getResources().getDrawable(R.drawable.button_ripple_orange));
        loadingDialog.dismiss();
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // Inside SimplifiedActivity this screen is a back-stack entry and is popped. Any other
        // host handles the tap as an ordinary back press.
        if(getActivity() instanceof SimplifiedActivity){
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }else{
            getActivity().onBackPressed();
        }

    }

    @OnClick(R.id.btnApply)
    public void onBtnApplyClicked() {
        if (!ThrottleGate.isTooSoon()) {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory","Interaction");
            bundle.putString("eventAction","SwitchVersionEvent");
            bundle.putString("eventLabel","normal");
            bundle.putString("mode","normal");
            AnalyticsEvents.logEvent(getActivity(), "SwitchVersionEvent", bundle);
            // The server update is sent and the local switch happens at once, without waiting for
            // a reply.
            ApiClient.getInstance(fragmentContext).updateSimplifiedVersion(false);
            switchToNormalMode();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

    }

    /**
     * POSTING runs the handler on the thread that posted the event. The handler ends in
     * bindContent, which touches views, so the event must be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedVersionFeatureConfigResponseEvent event) {

        if (event.isSuccess()) {
            // During maintenance the handler returns before bindContent, so no content is bound.
            if (event.getResponse().isMaintenance()) {
                return;
            }
            List<SimplifiedVersionFeatureConfigResponse.FeatureConfig> data = event.getResponse().getData();
            String key;
            for (int i = 0; i < data.size(); i++) {
                key= data.get(i).getKey();
                // Keys not listed are ignored, and a repeated key overwrites the earlier value.
                // With two NORMAL_DESC entries, for example, the later one is shown.
                switch (key) {
                    case "NORMAL_IMAGE":
                        normalImageUrl= data.get(i).getDetail();
                        break;
                    case "SIMPLIFIED_IMAGE":
                        simplifiedImageUrl=data.get(i).getDetail();
                        break;
                    case "NORMAL_DESC":
                        normalDesc=data.get(i).getDetail();
                        break;
                    case "SIMPLIFIED_DESC":
                        simplifiedDesc=data.get(i).getDetail();
                        break;
                    default:
                        break;
                }
            }
            bindContent();
        } else {
            // On failure the event's message is shown in a general dialog, and the views stay
            // unfilled.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }
}
