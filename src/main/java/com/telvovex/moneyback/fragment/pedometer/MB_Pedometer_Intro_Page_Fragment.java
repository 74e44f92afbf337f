/*
 * Shows the pedometer introduction: a guide image, a description and terms text in English or
 * Traditional Chinese, loaded from the pedometer config requested on each resume. Accepting
 * replaces this page with the charity picker, marked as coming from What's Hot. The terms link
 * opens a web-view fragment with the stored terms. Back either pops the screen or also switches
 * MainActivity tabs, depending on fromWhatsHot.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.others.MB_WebViewFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_PedometerConfigEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerStartPedometerEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MB_Pedometer_Intro_Page_Fragment extends BaseFragment implements CustomOnBackPressedListener {

    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    @BindView(R.id.btn_accept)
    public GeneralButton btn_accept;

    @BindView(R.id.btn_back)
    public Button btn_back;

    @BindView(R.id.iv_guide)
    public ImageView iv_guide;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Holds the terms for the current language; it is null until a successful config event
     * arrives, and tnc_click passes it as is.
     */
    public String termsAndConditions;

    @OnClick
    public void btn_accept_Click() {
        MB_DonatePointFragment fragment = new MB_DonatePointFragment();
        // Set to true on every accept, whatever this page's own fromWhatsHot is. The replacement
        // adds no back-stack entry.
        fragment.fromWhatsHot = true;
        ((BaseActivity) getActivity()).replaceFragmentNoStack(fragment, getId());
    }

    @OnClick
    public void btn_backEvent(){
        onBackPressed();
    }

    @OnClick
    public void tnc_click() {
        MB_WebViewFragment fragment = new MB_WebViewFragment();
        fragment.title = getString(R.string.tandc_jump_to_detail_title);
        // Uses the replacement that adds a back-stack entry, so back returns to this intro page.
        fragment.content = termsAndConditions;
        ((BaseActivity) getActivity()).replaceFragmentWithBackStack(fragment, getId());
    }

    /**
     * When true, back also selects the My MoneyBack tab and then the What's Hot tab on
     * MainActivity.
     */
    public boolean fromWhatsHot;

    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_pedometer_intro_page_fragment, container, false);
        ButterKnife.bind(this, rootView);

        String en = "language = " + AppState.languageCode;

        // Logged once per view creation, not per resume.
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/pedometer/intro");

        return rootView;
    }

    @Override
    public void onBackPressed() {
        if (fromWhatsHot) {
            getFragmentManager().popBackStack();
            ((MainActivity) getActivity()).rlMyMoneyBackOnClick();
            ((MainActivity) getActivity()).rlWhatsHotOnClick();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        showMainBottomBar(false);

        // Requested on every resume, so returning from the terms page reloads the image and text.
        ApiClient.getInstance(getContext()).fetchPedometerConfig();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final MB_PedometerConfigEvent event) {
        if (event.isSuccess()) {

            logClassName("haha en:" + AppState.pedometerIntroImgEn);
            logClassName("haha zt:" + AppState.pedometerIntroImgZt);

            // Only the exact code "en" picks the English fields; any other code picks the Zt
            // fields. Image URLs come from AppState, while the texts come from the event.
            if (AppState.languageCode.equals("en")) {
                Utils.loadImage(AppState.pedometerIntroImgEn, iv_guide, R.color.white);
                termsAndConditions = event.getEvent().getData().getTermsAndConditionEn();
                tv_content.setText(event.getEvent().getData().getIntroDescriptionEn());
            } else {
                Utils.loadImage(AppState.pedometerIntroImgZt, iv_guide, R.color.white);
                termsAndConditions = event.getEvent().getData().getTermsAndConditionZt();
                tv_content.setText(event.getEvent().getData().getIntroDescriptionZt());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final MB_PedometerStartPedometerEvent event) {
        // A successful start event does nothing visible here; only a failure shows a dialog.
        if (event.isSuccess()) {
            this.getClass().getSimpleName();
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }
}
