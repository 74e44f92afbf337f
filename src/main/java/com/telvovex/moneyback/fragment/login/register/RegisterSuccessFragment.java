/*
 * Shows the end of registration and, on the quick-register path, logs the user in. A plain first
 * registration gets stepper step 4 and keeps the yes/no question. A retrying or payment-linked run
 * goes through showSuccess, which hides the question, swaps in quick-register texts and sends
 * loginRequest. The reply arrives as LoginResponseEvent: on success for a quick run it resets both
 * AppState flags, saves the profile and uploads the Firebase push token. On failure it shows a
 * dialog, or for code 2100 marks the run as payment-linked again.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RegisterSuccessFragment extends ToolbarStepperFragment
        implements CustomOnBackPressedListener {
    public boolean isExisting = false;
    @BindView(R.id.tv_thanks2)
    public TextView tv_thanks2;

    @BindView(R.id.tv_thanks)
    public TextView tv_thanks;

    @BindView(R.id.btnquickregemail)
    public GeneralButton btnquickregemail;

    /**
     * Set by the preference step before this fragment is added. On the quick path showSuccess
     * sends it during view creation, so it must be non-null by then.
     */
    public LoginRequest loginRequest;

    private void openMainActivity(View view) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back cannot
        // lead into the registration screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void setupView(View view) {
        
        if (AppState.isPaymentLinked) {
            AnalyticsEvents.logScreenView(getActivity(), "quick-register/success");
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "join-now/register/success");
        }


        setToolbarTitle(getString(R.string.register_success_main_title));
        setRightButtonListener(null);
        // Only a first, non-payment-linked run keeps the yes/no layout; the other three flag
        // combinations all call showSuccess with step 3.
        if (!AppState.isRetrying) {
            if (!AppState.isPaymentLinked) {
                updateStepper(4);
                hideLeftButton();
            } else {
                showSuccess(3, view);
            }

        } else {
            showSuccess(3, view);
        }

        // A card-url login keeps only the no button, relabelled as continue. On the quick path
        // showSuccess has already hidden that button, so only the label changes.
        if (AppState.isLoginForCardUrl) {
            GeneralButton btn =  view.findViewById(R.id.btn_yes);
            btn.setVisibility(View.GONE);
            TextView textview = view.findViewById(R.id.tv_question);
            textview.setVisibility(View.GONE);
            GeneralButton btn_no = (GeneralButton) view.findViewById(R.id.btn_no);
            btn_no.setText(getString(R.string.general_continue));
        }

        if (AppState.isRetrying || AppState.isPaymentLinked) {
            btnquickregemail.setVisibility(View.VISIBLE);
            btnquickregemail.setOnClickListener(this::openMainActivity);
        }

    }

    /**
     * Needs the ButterKnife fields bound, since it writes tv_thanks and tv_thanks2. The login is
     * sent on every view creation along this path, so recreating this fragment's view sends it
     * again.
     */
    public void showSuccess(int step, View view) {
        updateStepper(step);
        setToolbarTitle(getString(R.string.quick_reg_update_profile_title2));

        GeneralButton btn =  view.findViewById(R.id.btn_yes);
        btn.setVisibility(View.GONE);
        TextView textview = view.findViewById(R.id.tv_question);
        textview.setVisibility(View.GONE);
        GeneralButton btn_no2 = (GeneralButton) view.findViewById(R.id.btn_no);
        btn_no2.setVisibility(View.GONE);
        tv_thanks.setText(R.string.quick_reg_success_title);
        tv_thanks2.setText(R.string.quick_reg_success_content);
        setLeftButtonClose();


        ApiClient.getInstance(getActivity()).login(loginRequest);

    }

    @OnClick
    public void btn_no() {
        // The host must be a MemberBaseActivity. A PIN requirement takes priority over the card url
        // flag.
        if (!AppState.isPinRequired()) {
            if (AppState.isLoginForCardUrl) {
                // Reset first so the card-url exit applies only to this pass; the host is then
                // finished instead of showing the account.
                AppState.isLoginForCardUrl = false;
                ((MemberBaseActivity) getActivity()).finish();
            } else {
                ((MemberBaseActivity) getActivity()).showMyAccount();
            }
        } else {
            openFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);
        }
    }

    /**
     * Same cast as btn_no: a host that is not a MemberBaseActivity throws ClassCastException.
     */
    @OnClick
    public void btn_yes() {
        ((MemberBaseActivity) getActivity()).showLinkCardIntro();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_success, container, false);
        ButterKnife.bind(this, view);
        setupView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LoginResponseEvent event) {
        if (event.isSuccess()) {
            // A successful login on a plain registration does nothing here; only quick runs save
            // the profile.
            if (AppState.isPaymentLinked || AppState.isRetrying ){
                // Both flags are reset before saving, so later screens and onResume no longer take
                // the quick-register branches.
                AppState.isPaymentLinked = false;
                AppState.isRetrying= false;
                Utils.saveUserProfile(event.getLoginResponse().getData(), true);

                DebugLog.logError("devlog", "processLoginLog 5,vip:" + AppState.isVip);

                // upload push token
                if (FirebaseInstanceId.getInstance() != null) {
                    // A failed token task returns without retrying; on success the token is sent
                    // through updatePushToken.
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            task.getException();
                            return;
                        } else {
                            String token = task.getResult().getToken();
                            ApiClient.getInstance(getContext()).updatePushToken(token);
                        }
                    });
                }

            }
        } else {
            hideLoading();
            // Code 2100 sets isPaymentLinked without a dialog and leaves IS_LOGIN alone; every
            // other failure first stores IS_LOGIN as false in Hawk. Both status checks guard
            // against a missing response or status.
            if (event.getLoginResponse() != null && event.getLoginResponse().getStatus() != null
                    && event.getLoginResponse().getStatus().getCode() == 2100) {
                AppState.isPaymentLinked = true;
            } else {
                Hawk.put("IS_LOGIN", false);
                if (event.getLoginResponse() != null && event.getLoginResponse().getStatus() != null
                        && event.getLoginResponse().getStatus().getCode() == 4005) {
                    SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                    simpleDialogFragment.setTitle(getString(R.string.login_page_incorrect_info_title));
                    simpleDialogFragment.setDialogType(1);
                    simpleDialogFragment.setMessage(getString(R.string.login_page_incorrect_info));
                    simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    simpleDialogFragment.show(getHostFragmentManager(), "");
                } else {
                    SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                    simpleDialogFragment.setDialogType(1);
                    simpleDialogFragment.setMessage(getString(R.string.siebel_common_error));
                    simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
                    simpleDialogFragment.show(getHostFragmentManager(), "");
                }
            }
        }
    }

    /**
     * Empty body: a back press delivered here does nothing, so the user cannot step back from the
     * success screen through this listener.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the quick-register texts while isPaymentLinked is still set, that is, before a
        // successful login clears it or after code 2100 sets it again.
        if (AppState.isPaymentLinked) {
            tv_thanks.setText(R.string.quick_reg_success_title);
            tv_thanks2.setText(R.string.quick_reg_success_content);
        }
    }
}
