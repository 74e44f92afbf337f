/*
 * Screen for entering a new password, working in one of two modes: a forgotten-password reset or a
 * change for a signed-in member. newInstance puts the mode in the arguments, onCreate reads it
 * into fragmentType, and onCreateView binds the views and sets up the toolbar, the fields and the
 * button label for that mode. btn_submit validates the input, shows a loading state and sends the
 * request through ApiClient; the result comes back as an EventBus event to one of the two
 * handlers, which hide the loading state and show a dialog. In normal mode the request comes from
 * AppState, where an earlier step stored it, and that shared value is cleared after a successful
 * reset.
 */
package com.telvovex.moneyback.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.ChangePasswordResponseEvent;
import com.telvovex.moneyback.rest.event.ForgetPasswordSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.request.ChangePasswordRequest;
import com.telvovex.moneyback.rest.model.request.ForgetPasswordRequest;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPwdFragment extends ToolbarStepperFragment {

    /**
     * The two mode values are stored under the FORGET_PWD_TYPE key in the arguments.
     */
    public static final int FORGET_PWD_NORMAL = 1;
    public static final int FORGET_PWD_CHANGE = 2;
    public static final String FORGET_PWD_TYPE = "type";
    @BindView(R.id.tv_current_pwd)
    public TextViewWithHeader tv_current_pwd; //shown when type is FORGET_PWD_CHANGE
    @BindView(R.id.tv_new_pwd)
    public TextViewWithHeader tv_new_pwd;
    @BindView(R.id.btn_submit)
    public GeneralButton btn_submit;
    /**
     * Stays FORGET_PWD_NORMAL when there are no arguments; a stored value other than 1 or 2
     * matches neither switch below, so setup and submit do nothing mode-specific.
     */
    public int fragmentType = FORGET_PWD_NORMAL;
    public ForgetPasswordRequest forgetPasswordRequest;

    public static ResetPwdFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The literal "type" has the same value as FORGET_PWD_TYPE, which is the key onCreate
        // reads.
        args.putInt("type", type);
        ResetPwdFragment fragment = new ResetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional toolbar title; a null or empty value falls back to the default reset title string.
     */
    public String title;
    public void setupViews() {
        if (TextUtils.isEmpty(title)) setToolbarTitle(getString(R.string.reset_pwd_main_title));
        else setToolbarTitle(title);
        hideRightButton();
        hideStepper();
        switch (fragmentType) {
            case FORGET_PWD_CHANGE:
                // In change mode the left toolbar button acts as back, while normal mode hides it
                // so the user cannot step back out of the reset flow from here.
                setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
                tv_current_pwd.setVisibility(View.VISIBLE);
                btn_submit.setText(getString(R.string.reset_pwd_update_new_pwd));
                break;
            case FORGET_PWD_NORMAL:
                hideLeftButton();
                tv_current_pwd.setVisibility(View.GONE);
                btn_submit.setText(getString(R.string.forget_pwd_submit));
                break;
        }
    }

    /**
     * Shows a dialog of type 1 with a single "try again" button label, used for every local
     * validation failure.
     */
    public final void showErrorDialog(String title, String message) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_try_again));
        dialog.show(getHostFragmentManager(), "");
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit(){
        hideKeyboard();

        String str_new_pwd = tv_new_pwd.getText();

        // The checks run in order, and the first failure shows its dialog and stops with nothing
        // sent. The current password is required only when its field is visible, which is the
        // change mode. Example: in change mode with an empty current password and a new password
        // "abc", only popup 0 appears, and the strength check never runs.
        if(tv_current_pwd.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_current_pwd.getText())){
            showErrorDialog(getString(R.string.reset_pwd_popup_0_title), getString(R.string.reset_pwd_popup_0_msg));
        }else if(TextUtils.isEmpty(str_new_pwd)){
            showErrorDialog(getString(R.string.reset_pwd_popup_1_title), getString(R.string.reset_pwd_popup_1_msg));
        }else if(!Utils.isStrongPassword(str_new_pwd)){
            showErrorDialog(getString(R.string.reset_pwd_popup_4_title), getString(R.string.reset_pwd_popup_4_msg));
        }else{
            // The loading state shown here is hidden only by the response handlers, so it stays on
            // until the matching event arrives.
            showLoading();
            switch (fragmentType) {
                case FORGET_PWD_CHANGE:
                    // Built from the stored member id and token plus both password fields.
                    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(
                            Utils.getMbid(),
                            Utils.getToken(),
                            tv_current_pwd.getText(),
                            tv_new_pwd.getText()
                    );
                    ApiClient.getInstance(getActivity()).changePassword(changePasswordRequest);
                    break;
                case FORGET_PWD_NORMAL:
                    // Normal mode depends on an earlier step having stored a request in AppState;
                    // here only the new password is filled in before it is submitted.
                    forgetPasswordRequest = AppState.getForgetPasswordRequest();
                    forgetPasswordRequest.setNewPassword(tv_new_pwd.getText());
                    ApiClient.getInstance(getActivity()).submitForgetPassword(forgetPasswordRequest);
                    break;
            }

        }
    }

    /**
     * Sent as the reset-type parameter of the success analytics event.
     */
    public String accountId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 if the key is missing, and 0 matches neither mode.
        if (getArguments() != null)
            fragmentType = getArguments().getInt(FORGET_PWD_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logged on every view creation, so returning to this fragment logs the screen again.
        AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/reset-password");

        View v = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Binding must happen before setupViews, which reads tv_current_pwd and btn_submit.
        ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    /**
     * With POSTING the handler runs on the thread that posted the event, right after the post.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final ForgetPasswordSubmitResponseEvent event) {
        hideLoading();

        // On success it logs an analytics event and shows a dialog that cannot be cancelled; on
        // failure it shows the event's message under a general error title.
        if (event.isSuccess()) {
            Bundle params = new Bundle();
            params.putString(AnalyticsEvents.resetTypeKey, accountId);
            AnalyticsEvents.logEvent(getActivity(), "ResetPasswordEvent", params);

            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.reset_pwd_popup_success_title));
            dialog.setMessage(getString(R.string.reset_pwd_popup_success_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_ok));
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clearing the stored request before restarting at login keeps a later reset
                    // from reusing this request and its new password.
                    AppState.setForgetPasswordRequest(null);
                    ((MemberBaseActivity) getActivity()).restartWithLogin();
                }
            });
            dialog.show(getHostFragmentManager(), "");
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final ChangePasswordResponseEvent event) {
        hideLoading();
        // Success requires a response whose status code lies from 1000 through 1999 inclusive; for
        // example, 1500 shows the success dialog, while 2000 or a null response goes to the
        // failure branch.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            Utils.toggleKeyboard(tv_new_pwd, getContext());
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_ok));
            dialog.setTitle(getString(R.string.reset_pwd_popup_success_title));
            dialog.setMessage(getString(R.string.reset_pwd_popup_success_msg));
            // Confirming finishes the hosting activity instead of going back to login, because in
            // this mode the member stays signed in.
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MemberBaseActivity) getActivity()).finishActivity();
                }
            });
            dialog.show(getHostFragmentManager(), "");
        } else {
            // Failures go through the shared dialogHelper with the message from the event.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }

    }
}
