/*
 * Collects an email address or a phone number for a password reset, checks it and sends the reset
 * request through ApiClient. When ForgetPasswordResponseEvent reports success, it opens
 * ForgetPwdVerificationFragment. emailMode picks the input kind: the switch link flips it, and
 * onResume reapplies it to the views. In phone mode a spinner picks the dial code from a parallel
 * array. Submit sets verificationMethod and request, and the response handler reads them back, so
 * a response is expected only after a submit.
 */
package com.telvovex.moneyback.fragment.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.ForgetPasswordResponseEvent;
import com.telvovex.moneyback.rest.model.request.ForgetPasswordRequest;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdFragment extends ToolbarStepperFragment {

    @BindView(R.id.txt_forget_password_change_type) public TextView txt_forget_password_change_type;
    @BindView(R.id.tv_input)            public TextViewWithHeader   tv_input;
    @BindView(R.id.tv_instruction)      public TextView             tv_instruction;
    @BindView(R.id.cs_phone)            public CustomSpinner        cs_phone;

    /**
     * The screen starts in email mode. Validation, submit, the response handler and onResume all
     * read this flag.
     */
    public boolean emailMode = true;
    /**
     * Dial codes parallel to the spinner's display array. The selected spinner index picks the
     * code, so both arrays must keep the same length and order.
     */
    public String[] phonePrefixCodes;
    /**
     * "email" or "mobile", set on submit and logged as the reset type.
     */
    public String verificationMethod;
    /**
     * Kept from submit so the success handler can store it in AppState.
     */
    public ForgetPasswordRequest request;

    /**
     * Checks for an empty field before checking the format, so the empty message comes first. One
     * dialog is built, and at most one is shown because each failure returns. Email is checked
     * with matchesEmailPattern, and a phone number with isValidPhoneNumber and the selected dial
     * code.
     */
    public boolean validateInput(){
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        if(emailMode && TextUtils.isEmpty(tv_input.getText())){
            dialog.setTitle(getString(R.string.forget_pwd_email_empty_title));
            dialog.setMessage(getString(R.string.forget_pwd_email_empty));
            dialog.show(getHostFragmentManager(),"");
            return false;
        }

        if(!emailMode && TextUtils.isEmpty(tv_input.getText())){
            dialog.setTitle(getString(R.string.forget_pwd_phone_empty_title));
            dialog.setMessage(getString(R.string.forget_pwd_phone_empty));
            dialog.show(getHostFragmentManager(),"");
            return false;
        }

        // Runs the phone check even in email mode, and needs phonePrefixCodes already loaded by
        // initViews.
        DebugLog.logError("isValidPhone","isValidPhone:"+ emailMode +", "+Utils.isValidPhoneNumber(tv_input.getText().toString(), phonePrefixCodes[cs_phone.getSelectedItemNumber()]));

        if(emailMode && !Utils.matchesEmailPattern(tv_input.getText().toString())){
            dialog.setTitle(getString(R.string.forget_pwd_email_invalid_or_notfound_title));
            dialog.setMessage(getString(R.string.forget_pwd_email_invalid_or_notfound));
            dialog.show(getHostFragmentManager(),"");
            return false;
        }

        if(!emailMode && !Utils.isValidPhoneNumber(tv_input.getText().toString(), phonePrefixCodes[cs_phone.getSelectedItemNumber()])){
            dialog.setTitle(getString(R.string.forget_pwd_phone_invalid_or_notfound_title));
            dialog.setMessage(getString(R.string.forget_pwd_phone_invalid_or_notfound));
            dialog.show(getHostFragmentManager(),"");
            return false;
        }

        return true;
    }

    /**
     * Sets up the toolbar, loads the spinner and the dial codes, and hides the spinner to match
     * the starting email mode. updateInputMode in onResume then aligns the labels with emailMode.
     */
    public final void initViews() {

        setToolbarTitle(getString(R.string.forget_pwd_main_title));
        setLeftButtonBack();
        setRightButtonListener(null);

        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        cs_phone.setVisibility(View.GONE);

        hideStepper();

        phonePrefixCodes = getResources().getStringArray(R.array.phone_prefix_code_array);

        SpannableString content = new SpannableString(getString(R.string.forget_pwd_change_to_phone));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txt_forget_password_change_type.setText(content);

        if (!emailMode) {
            AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/forget-registered-phone");
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/forget-registered-email");
        }
    }

    /**
     * Leaves the title unset when it is null or empty, so only the message and a retry button
     * show.
     */
    public void showErrorDialog(String title, String msg) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        if(title != null && !title.equals("")) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Rebuilds the link, instruction, hint, input type and spinner visibility from emailMode. It
     * keeps the typed text, so returning to the screen keeps the chosen mode and the input.
     */
    public void updateInputMode(){
        if(!emailMode){
            SpannableString content = new SpannableString(getString(R.string.forget_pwd_change_to_email));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_forget_password_change_type.setText(content);

            tv_instruction.setText(R.string.forget_pwd_phone_text);
            tv_input.setHint(getString(R.string.forget_pwd_hint_phone));
            tv_input.setInputType(InputType.TYPE_CLASS_PHONE);

            cs_phone.setVisibility(View.VISIBLE);

        }else{
            SpannableString content = new SpannableString(getString(R.string.forget_pwd_change_to_phone));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_forget_password_change_type.setText(content);

            tv_instruction.setText(R.string.forget_pwd_email_text);
            tv_input.setHint(getString(R.string.forget_pwd_hint_email));
            tv_input.setInputType(InputType.TYPE_CLASS_TEXT);

            cs_phone.setVisibility(View.GONE);
        }

    }


    /**
     * Builds an "E" request with the address, or an "M" request with the number and the selected
     * dial code. The reply arrives as ForgetPasswordResponseEvent.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit(){

        if(validateInput()){
            showLoading();
            Utils.toggleKeyboard(tv_input, getContext());
            if(emailMode) {
                verificationMethod = "email";
                request = new ForgetPasswordRequest("E", tv_input.getText().toString());
            } else {
                verificationMethod = "mobile";
                request = new ForgetPasswordRequest("M", tv_input.getText().toString(), phonePrefixCodes[cs_phone.getSelectedItemNumber()]);
            }

            ApiClient.getInstance(getActivity()).requestPasswordReset(request);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    /**
     * On success it logs the analytics event, stores the request in AppState and replaces this
     * screen in the same container. Email mode passes type 2 with the address, and phone mode
     * passes type 1 with the code and number. On failure it shows the server's title and message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ForgetPasswordResponseEvent forgetPasswordResponseEvent){
        hideLoading();
        if(forgetPasswordResponseEvent.isSuccess()) {

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.resetTypeKey, verificationMethod);
            AnalyticsEvents.logEvent(getActivity(), "ForgotPasswordEvent", bundle);

            AppState.setForgetPasswordRequest(request);

            Utils.toggleKeyboard(tv_input, getContext());

            int type = 0;
            String target = "";

            if(emailMode){
                type = 2;
                target = tv_input.getText().toString();
            }else{
                type = 1;
                // Joins the code and the number with one space, so "12" and "3456789" give "12
                // 3456789".
                target = phonePrefixCodes[cs_phone.getSelectedItemNumber()] + " " + tv_input.getText().toString();
            }
            ForgetPwdVerificationFragment forgetPwdVerificationFragment = new ForgetPwdVerificationFragment();
            forgetPwdVerificationFragment = ForgetPwdVerificationFragment.newInstance(type, target);
            // These two fields are set on the instance returned by newInstance, so the next screen
            // has the reset reply and the method.
            forgetPwdVerificationFragment.response = forgetPasswordResponseEvent.getResponse();
            forgetPwdVerificationFragment.resetTarget = verificationMethod;
            replaceFragment(forgetPwdVerificationFragment, getContainerId());
        }else {
            showErrorDialog(forgetPasswordResponseEvent.getMessageTitle(), forgetPasswordResponseEvent.getMessage());
        }
    }


    /**
     * Hides the keyboard when the screen loses focus.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume(){
        super.onResume();
        updateInputMode();
    }

    /**
     * Switches to the other mode: flips emailMode and swaps the link, hint, instruction, input
     * type and spinner visibility. The field is cleared so an address is never checked as a phone
     * number, or the other way round.
     */
    @OnClick(R.id.txt_forget_password_change_type)
    public void txt_forget_password_change_type() {
        if(emailMode){
            AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/forget-registered-email");

            SpannableString content = new SpannableString(getString(R.string.forget_pwd_change_to_email));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_forget_password_change_type.setText(content);

            tv_input.setHint(getString(R.string.forget_pwd_hint_phone));
            tv_instruction.setText(R.string.forget_pwd_phone_text);

            tv_input.setText("");
            tv_input.setInputType(InputType.TYPE_CLASS_PHONE);

            cs_phone.setVisibility(View.VISIBLE);

            emailMode = false;
        }else{
            AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/forget-registered-phone");

            SpannableString content = new SpannableString(getString(R.string.forget_pwd_change_to_phone));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txt_forget_password_change_type.setText(content);

            tv_input.setHint(getString(R.string.forget_pwd_hint_email));
            tv_instruction.setText(R.string.forget_pwd_email_text);

            tv_input.setText("");
            tv_input.setInputType(InputType.TYPE_CLASS_TEXT);

            cs_phone.setVisibility(View.GONE);

            emailMode = true;
        }

    }

}
