/*
 * Drives a six-digit SMS code screen for linking a card: after a short delay it asks the server to
 * send a code, then reacts to send and submit response events delivered on the event bus. A send
 * response either stores the OTP token and starts a 90-second expiry countdown, retries the send,
 * or shows an error panel. A submit response either records the linked card number and swaps in
 * LinkYourVisaFragment, or shows an error dialog or panel chosen by status code. Six
 * single-character fields move focus forward as they fill and back on delete, and the submit
 * button is made clickable only from their watchers once all six are non-empty. Three panels
 * (processing, SMS entry, error) share the screen and are switched by showProcessingFlow and
 * showErrorFlow.
 */
package com.telvovex.moneyback.fragment.linkCards;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.HsbcVerificationSendResponseEvent;
import com.telvovex.moneyback.rest.event.HsbcVerificationSubmitResponseEvent;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.linkcard.LinkCardsFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkVisaSmsVerificationFragment extends BaseFragment {
    @BindView(R.id.llErrorFlowConstraint)
    public ConstraintLayout llErrorFlowConstraint;
    @BindView(R.id.llErrorFlow)
    public LinearLayout llErrorFlow;
    @BindView(R.id.llSmsFlow)
    public LinearLayout llSmsFlow;
    @BindView(R.id.llProcessingFlow)
    public LinearLayout llProcessingFlow;
    @BindView(R.id.tvSubmitBtn)
    public TextView tvSubmitBtn;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvContentTitle)
    public TextView tvContentTitle;
    @BindView(R.id.tvContentDescription)
    public TextView tvContentDescription;
    @BindView(R.id.tvCodeExpire)
    public TextView tvCodeExpire;
    @BindView(R.id.tvSendAgain)
    public TextView tvSendAgain;
    @BindView(R.id.tvTryAgainBtn)
    public TextView tvTryAgainBtn;
    @BindView(R.id.etNo1)
    public EditText etNo1;
    @BindView(R.id.etNo2)
    public EditText etNo2;
    @BindView(R.id.etNo3)
    public EditText etNo3;
    @BindView(R.id.etNo4)
    public EditText etNo4;
    @BindView(R.id.etNo5)
    public EditText etNo5;
    @BindView(R.id.etNo6)
    public EditText etNo6;
    @BindView(R.id.ivNoBg1)
    public ImageView ivNoBg1;
    @BindView(R.id.ivNoBg2)
    public ImageView ivNoBg2;
    @BindView(R.id.ivNoBg3)
    public ImageView ivNoBg3;
    @BindView(R.id.ivNoBg4)
    public ImageView ivNoBg4;
    @BindView(R.id.ivNoBg5)
    public ImageView ivNoBg5;
    @BindView(R.id.ivNoBg6)
    public ImageView ivNoBg6;
    @BindView(R.id.tvPhoneNo)
    public TextView tvPhoneNo;
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    /**
     * Read once when the fragment object is built, so profile changes made afterwards are not
     * reflected in the masked phone number shown here.
     */
    public UserProfile userProfile = AppState.getUserProfile();
    /**
     * The four ids come from the fragment arguments in onCreateView and are sent with every send
     * request; otpToken stays null until a successful send response, and submit does nothing while
     * it is null.
     */
    public String euId = null, mId = null, uId = null, cId = null, otpToken = null;
    /**
     * Budget for automatic resends on status 4615: starting at 5, five such responses trigger a
     * resend each, and the sixth shows the error panel instead.
     */
    public Integer resendAttempts = 5;
    /**
     * Set when the expiry countdown is started and cleared in its onFinish, which is also where
     * the resend link is switched to a real resend action.
     */
    public boolean timerRunning = false;

    public LinkVisaSmsVerificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, shows the processing panel, fills in the masked phone number, wires the
     * input listeners, then reads the ids and schedules the first send request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_link_visa_sms_verification, container, false);
        // Must run before anything touches the @BindView fields, because every helper called below
        // dereferences them.
        ButterKnife.bind(this, view);
        showProcessingFlow(true);
        // Without a mobile number the phone label keeps its layout text, and maskMobile is never
        // called with an empty string.
        if(!TextUtils.isEmpty(userProfile.getMobile())) {
            tvPhoneNo.setText(userProfile.getMobilePrefix() + " " + maskMobile(userProfile.getMobile()));
        }
        // Runs before the arguments are read; it only depends on AppState, not on this fragment's
        // ids.
        showInitialNoticeIfNeeded();
        setupInputListeners();

        // getArguments() is expected to be non-null with these four string keys; a missing key
        // just leaves the field null and it is passed on as null.
        euId = getArguments().getString("euId");
        mId = getArguments().getString("mId");
        uId = getArguments().getString("uId");
        cId = getArguments().getString("cId");
        // The Handler is tied to the thread running onCreateView, so the send call runs on that
        // thread 3000 ms later; the processing panel stays up until the send response arrives.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance(getContext()).sendSmsVerification(uId, cId, euId);
            }
        }, 3000);

        return view;
    }

    /**
     * Handles the answer to a send request. With POSTING mode it runs on the posting thread and
     * updates views directly, so the event has to be posted where view access is allowed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HsbcVerificationSendResponseEvent event) {
        // Only status code 1000 together with isSuccess counts as a sent code; the returned OTP
        // token is kept for onSubmitClicked.
        if (event.isSuccess() && event.getResponse().getStatus().getCode() == 1000) {
            otpToken = event.getResponse().getData().getOtpToken();
            // start timer
            CountDownTimer codeExpireTimer = new CountDownTimer(90000, 1000) {

                // Counts down from 90000 ms in 1000 ms steps, so the label shows about 90 down to
                // 1; for example 45300 ms left gives (int) 45300 / 1000 = 45.
                public void onTick(long millisUntilFinished) {
                    // Ticks can arrive after the fragment has been detached; getString on a null
                    // activity would throw, so the tick is skipped.
                    if(getActivity() == null) return;

                    String timerMsg;
                    if (millisUntilFinished > 0) {
                        String time = String.valueOf((int) millisUntilFinished / 1000);
                        timerMsg = String.format(getActivity().getString(R.string.my_account_link_cards_visa_verification_code_expire), time);
                    } else {
                        timerMsg = String.format(getActivity().getString(R.string.my_account_link_cards_visa_verification_code_expire), '0');
                    }
                    // The expiry string resource is treated as HTML, so toSpanned renders any
                    // markup in it rather than showing tags.
                    tvCodeExpire.setText(toSpanned(timerMsg));
                }

                // Once the code has expired the resend link turns cyan and gets the real resend
                // handler; until then tapping it only shows the try-again notice.
                public void onFinish() {
                    timerRunning = false;
                    setResendListener(true);
                    tvSendAgain.setTextColor(ContextCompat.getColor(context, R.color.visa_link_card_btn_cyan));
                }
            };
            if (!timerRunning) {
                timerRunning = true;
                codeExpireTimer.start();
            } else {
                codeExpireTimer.cancel();
            }
            codeExpireTimer.start();
        } else if (event.getResponse() == null) {
            // A missing response body gets the fixed maintenance title and default failure message
            // rather than anything from the server.
            showErrorFlow(true, 2, getString(R.string.point_conversion_server_maintenance_title), getString(R.string.my_account_link_cards_visa_failed_default_message), null);
        } else {
            // Codes not in the list below fall through without changing the error panel; only the
            // final showProcessingFlow(false) runs for them.
            int statusCode = event.getResponse().getStatus().getCode();
            final int resendType1Errors[] = {
                    3101,
                    3102,
                    3103,
                    3104,
                    3105,
                    3106,
                    3107,
                    3121,
                    3122,
                    3123,
                    3124,
                    3114,
                    3190,
                    3199,
                    4615,
            };
            // For a matched code the branches are tested in ascending order: 3101–3107, 3114, 3121
            // and 3122 hit the first branch, 3123 and 3124 the homepage-button branch, 3190 and
            // 3199 the third, and 4615 the resend branch.
            for (int x = 0; x < resendType1Errors.length; x++) {
                if (statusCode == resendType1Errors[x]) {
                    if (statusCode <= 3122) {
                        showErrorFlow(true, 2, event.getResponse().getStatus().messageTitle, event.getResponse().getStatus().message, null);
                        showProcessingFlow(false);
                    } else if (statusCode <= 3124) {
                        // with home page btn
                        showErrorFlow(true, 1, event.getResponse().getStatus().messageTitle, event.getResponse().getStatus().message, getString(R.string.my_account_link_cards_visa_btn_homepage));
                        showProcessingFlow(false);
                    } else if (statusCode <= 3199) {
                        showErrorFlow(true, 2, event.getResponse().getStatus().messageTitle, event.getResponse().getStatus().message, null);
                        showProcessingFlow(false);
                    } else if (statusCode == 4615) {
                        // Example: with resendAttempts at 5, five consecutive 4615 responses each
                        // resend and count down to 0; the next 4615 shows the server's message in
                        // the error panel.
                        if(resendAttempts <= 0){
                            showErrorFlow(true, 2, event.getResponse().getStatus().messageTitle, event.getResponse().getStatus().message, null);
                            showProcessingFlow(false);
                        } else {
                            ApiClient.getInstance(getContext()).sendSmsVerification(uId, cId, euId); // makes resend call
                            resendAttempts--; // decrements resend attempts
                        }
                    } else if (statusCode == 4616) {
                        if(resendAttempts <= 0){
                            showErrorFlow(true, 2, event.getResponse().getStatus().messageTitle, event.getResponse().getStatus().message, null);
                            showProcessingFlow(false);
                        } else {
                            ApiClient.getInstance(getContext()).sendSmsVerification(uId, cId, euId); // makes resend call
                            resendAttempts--; // decrements resend attempts
                        }
                    }
                }
            }
        }
        // Runs on every path, including automatic resends, so the SMS entry panel replaces the
        // processing panel as soon as any send response arrives.
        showProcessingFlow(false);
    }

    /**
     * Replaces this screen with a fresh LinkCardsFragment in the link-card container, passing an
     * empty argument bundle.
     */
    private void onBackClicked(View v) {
        Fragment fragment = new LinkCardsFragment();
        fragment.setArguments(new Bundle());
        this.replaceFragment(fragment, R.id.flLinkCardParent);
    }

    /**
     * Each of the first five fields moves focus to the next once it holds text, each field
     * recolours its background slot on every change, and any field re-enables submit when all six
     * are filled. Delete keys go to the handleDeleteKey methods.
     */
    public final void setupInputListeners(){
        // Returning false lets the EditText still process the key itself, so the delete handler
        // runs in addition to normal editing.
        etNo1.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey1(view, i, keyEvent);
            return false;
        });
        etNo1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus jumps forward as soon as the field is non-empty; clearing a field also
                // fires this watcher but then only the slot background changes.
                if (etNo1.getText().toString().length() > 0){
                    etNo2.requestFocus();

                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                }
                // Called on every change, including programmatic clears from clearCodeFields and
                // the delete handlers, so slot colours always match the field contents.
                updateSlotBackground(etNo1, ivNoBg1);
            }
        });

        etNo2.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey2(view, i, keyEvent);
            return false;
        });
        etNo2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etNo2.getText().toString().length() > 0){
                    etNo3.requestFocus();

                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                }
                updateSlotBackground(etNo2, ivNoBg2);
            }
        });

        etNo3.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey3(view, i, keyEvent);
            return false;
        });
        etNo3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etNo3.getText().toString().length() > 0){
                    etNo4.requestFocus();

                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                }
                updateSlotBackground(etNo3, ivNoBg3);
            }
        });

        etNo4.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey4(view, i, keyEvent);
            return false;
        });
        etNo4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etNo4.getText().toString().length() > 0){
                    etNo5.requestFocus();

                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                }
                updateSlotBackground(etNo4, ivNoBg4);
            }
        });

        etNo5.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey5(view, i, keyEvent);
            return false;
        });
        etNo5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etNo5.getText().toString().length() > 0){
                    etNo6.requestFocus();

                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                }
                updateSlotBackground(etNo5, ivNoBg5);
            }
        });

        etNo6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field has no next field, so once filled it hides the keyboard instead
                // of moving focus.
                if (etNo6.getText().toString().length() > 0){
                    if (checkCodeComplete()){
                        tvSubmitBtn.setClickable(true);
                        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_cyan));
                    }
                    hideKeyboard();
                }
                updateSlotBackground(etNo6, ivNoBg6);
            }
        });
        etNo6.setOnKeyListener((view, i, keyEvent) -> {
            handleDeleteKey6(view, i, keyEvent);
            return false;
        });
        ivBack.setOnClickListener(view -> onBackClicked(view));
        tvSubmitBtn.setOnClickListener(view -> onSubmitClicked(view));
        // The resend link starts in notice mode and becomes a real resend only when the
        // countdown's onFinish runs.
        setResendListener(false);
    }

    /**
     * Greys out and disables the button first, so a double tap cannot send the same code twice; it
     * becomes clickable again only when a field watcher sees all six digits.
     */
    private void onSubmitClicked(View v){
        tvSubmitBtn.setClickable(false);
        tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
        // Before a send response has supplied an OTP token nothing is submitted, and the button
        // stays disabled until a field is edited.
        if(otpToken != null && euId != null) {
            // Joins the six trimmed fields in order; for example fields 1,2,3,4,5,6 produce
            // "123456".
            String code = "";
            code += etNo1.getText().toString().trim();
            code += etNo2.getText().toString().trim();
            code += etNo3.getText().toString().trim();
            code += etNo4.getText().toString().trim();
            code += etNo5.getText().toString().trim();
            code += etNo6.getText().toString().trim();

            ApiClient.getInstance(getContext()).submitSmsVerification(code, otpToken, euId);
        }
    }

    /**
     * Greys the link and drops back to notice mode right away, so a second tap cannot issue
     * another send before the next countdown ends.
     */
    private void onResendClicked(View v) {
        tvSendAgain.setTextColor(ContextCompat.getColor(context, R.color.three_hk_grey2));
        ApiClient.getInstance(getContext()).sendSmsVerification(uId, cId, euId);
        setResendListener(false);
    }

    /**
     * Handler used while the code has not yet expired: it only informs the user, no request is
     * made.
     */
    private void onTryAgainFailedClicked(View v) {
        showErrorDialog(null, getString(R.string.my_account_link_cards_visa_try_again_failed_description), getString(R.string.general_ok));
    }

    /**
     * The first field has no previous field, so delete here only disables the submit button and
     * leaves editing to the default handling.
     */
    private void handleDeleteKey1(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    break;
            }
        }
    }

    /**
     * Delete on an empty field moves focus back to the previous one; on a filled field it clears
     * the digit so focus stays put. Either way submit is disabled because the code is no longer
     * complete.
     */
    private void handleDeleteKey2(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    if (TextUtils.isEmpty(etNo2.getText().toString().trim())) {
                        etNo1.requestFocus();
                    } else {
                        etNo2.setText("");
                    }
                    break;
            }
        }
    }

    private void handleDeleteKey3(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    if (TextUtils.isEmpty(etNo3.getText().toString().trim())) {
                        etNo2.requestFocus();
                    } else {
                        etNo3.setText("");
                    }
                    break;
            }
        }
    }

    private void handleDeleteKey4(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    if (TextUtils.isEmpty(etNo4.getText().toString().trim())) {
                        etNo3.requestFocus();
                    } else {
                        etNo4.setText("");
                    }
                    break;
            }
        }
    }

    private void handleDeleteKey5(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    if (TextUtils.isEmpty(etNo5.getText().toString().trim())) {
                        etNo4.requestFocus();
                    } else {
                        etNo5.setText("");
                    }
                    break;
            }
        }
    }

    private void handleDeleteKey6(View view, int i, KeyEvent keyEvent){
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            switch(i) {
                case KeyEvent.KEYCODE_DEL:
                    tvSubmitBtn.setClickable(false);
                    tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.btn_grey));
                    if (TextUtils.isEmpty(etNo6.getText().toString().trim())) {
                        etNo5.requestFocus();
                    } else {
                        etNo6.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * True only when each of the six fields holds at least one non-whitespace character; the
     * content is not checked for digits.
     */
    public final boolean checkCodeComplete(){
        return (!TextUtils.isEmpty(etNo1.getText().toString().trim()) && !TextUtils.isEmpty(etNo2.getText().toString().trim()) && !TextUtils.isEmpty(etNo3.getText().toString().trim()) && !TextUtils.isEmpty(etNo4.getText().toString().trim()) && !TextUtils.isEmpty(etNo5.getText().toString().trim()) && !TextUtils.isEmpty(etNo6.getText().toString().trim()));
    }

    /**
     * Passing true installs the resend action, false installs the try-again notice; each call
     * replaces the previous listener.
     */
    public final void setResendListener(boolean enabled){
        if 	(enabled) {
            tvSendAgain.setOnClickListener(view -> onResendClicked(view));
        } else {
            tvSendAgain.setOnClickListener(view -> onTryAgainFailedClicked(view));
        }
    }

    /**
     * Builds a one-button, non-cancelable dialog whose only button dismisses it; a null title
     * leaves the dialog's default title.
     */
    public final void showErrorDialog(@Nullable String title, String msg, String btnStr) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        if (title != null)
            dialog.setTitle(title);
        dialog.setMessage(msg);

        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(btnStr);
        dialog.setCancelable(false);
        dialog.setExtraListener(view -> {
           dialog.dismiss();
        });

        // Shown through the host fragment manager rather than the child manager.
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Flow 1 sets the button to OK (restarts MainActivity) or homepage, matched by comparing
     * btnString to the resource strings, so flow 1 expects one of those two labels. Flow 2 moves
     * the button under the description and wires it to retry; its btnString is not used.
     */
    public final void showErrorFlow(boolean isError, @Nullable Integer flow, @Nullable String title, @Nullable String msg, @Nullable String btnString){
        if(isError){
            if(flow == 1) {
                if(btnString.equals(getString(R.string.general_ok))){
                    tvTryAgainBtn.setText(R.string.general_ok);
                    tvTryAgainBtn.setOnClickListener(view -> onSuccessOkClicked(view));
                } else if(btnString.equals(getString(R.string.my_account_link_cards_visa_btn_homepage))){
                    tvTryAgainBtn.setText(R.string.my_account_link_cards_visa_btn_homepage);
                    tvTryAgainBtn.setOnClickListener(view -> onHomepageClicked(view));
                }
            } else if(flow == 2){
                // The constraints are rewritten each time flow 2 is shown; flow 1 keeps whatever
                // layout the button already has.
                applyErrorConstraints();
                tvTryAgainBtn.setOnClickListener(view -> onRetryClicked(view));
            }
            if(title != null) {
                tvContentTitle.setText(title);
            }
            if(msg != null) {
                tvContentDescription.setText(msg);
            }
            // Hides the back arrow while the error panel is up, so leaving the panel goes through
            // its own button.
            llErrorFlow.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        } else {
            llErrorFlow.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the processing and SMS panels and the matching title; the error panel is
     * only hidden when entering the processing state.
     */
    public final void showProcessingFlow(boolean isProcessing){
        if(isProcessing) {
            // The flow argument is ignored when isError is false, so this simply hides the error
            // panel.
            showErrorFlow(false, 1, null, null, null);
            tvTitle.setText(getString(R.string.my_account_link_cards_visa_title_link_visa));
            llProcessingFlow.setVisibility(View.VISIBLE);
            llSmsFlow.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getString(R.string.my_account_link_cards_visa_title_sms_verification));
            llProcessingFlow.setVisibility(View.GONE);
            llSmsFlow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-anchors the error button: its old constraints are cleared, width follows its start and
     * end anchors, and it sits under the description. The margins are passed to
     * ConstraintSet.connect as given.
     */
    public final void applyErrorConstraints() {
        ConstraintSet contSet = new ConstraintSet();
        contSet.clone(llErrorFlowConstraint);
        contSet.clear(R.id.tvTryAgainBtn);
        contSet.constrainHeight(tvTryAgainBtn.getId(), ConstraintSet.WRAP_CONTENT);
        contSet.constrainWidth(tvTryAgainBtn.getId(), ConstraintSet.MATCH_CONSTRAINT);
        contSet.connect(R.id.tvTryAgainBtn, ConstraintSet.TOP, R.id.tvContentDescription, ConstraintSet.BOTTOM, (37 - 2));
        contSet.connect(R.id.tvTryAgainBtn, ConstraintSet.START, R.id.llErrorFlowConstraint, ConstraintSet.START, 35);
        contSet.connect(R.id.tvTryAgainBtn, ConstraintSet.END, R.id.llErrorFlowConstraint, ConstraintSet.END, 36);
        contSet.applyTo(llErrorFlowConstraint);
    }

    private void onSuccessOkClicked(View v) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK plus CLEAR_TASK starts MainActivity in a fresh task and removes the current
        // activity stack, so back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Same relaunch as onSuccessOkClicked, reached from the homepage button label.
     */
    private void onHomepageClicked(View v) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Reopens LinkYourVisaFragment in its starting state rather than resending the code on this
     * screen.
     */
    private void onRetryClicked(View v) {
        openLinkYourVisa(false);
    }

    /**
     * Cyan outline for a filled slot, light grey for an empty one; it uses the raw text length, so
     * a space counts as filled here but not in checkCodeComplete.
     */
    public final void updateSlotBackground(EditText etSlot, ImageView ivSlot){
        if(etSlot.getText().length() > 0){
            ivSlot.setBackground(getResources().getDrawable(R.drawable.sms_stadium_unfill_cyan_bg));
        } else {
            ivSlot.setBackground(getResources().getDrawable(R.drawable.sms_stadium_unfill_light_grey_bg));
        }
    }

    /**
     * Each setText fires that field's watcher, so slots turn grey; focus is not moved back to the
     * first field.
     */
    public final void clearCodeFields() {
        etNo1.setText("");
        etNo2.setText("");
        etNo3.setText("");
        etNo4.setText("");
        etNo5.setText("");
        etNo6.setText("");
    }

    /**
     * Replaces the first half of the number with asterisks; for example "91234567" has length 8,
     * hides 4 characters, and becomes "****4567". An odd length rounds the hidden part down, so
     * "1234567" becomes "***4567".
     */
    public final String maskMobile(String mobile) {
        final int length = mobile.length();
        int hideLength = length / 2;
        String prefix = "";
        for (int x = 0; x < hideLength; x++) {
            prefix = prefix + "*";
        }
        String mobileToMask = mobile.substring(0, length / 2);
        return mobile.replace(mobileToMask, prefix);
    }

    /**
     * Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
     * single-argument form.
     */
    public final Spanned toSpanned(String text){
        Spanned result;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }

    /**
     * A success opens the fragment with "LinkedCard" set; any other call sets "StartingFlow". The
     * transaction replaces the link-card container and is not added to the back stack.
     */
    public final void openLinkYourVisa(boolean isSuccess){
        Fragment linkYourVisaFragment = new LinkYourVisaFragment();
        Bundle bundle = new Bundle();
        if (isSuccess){
            bundle.putBoolean("LinkedCard", true);
        } else {
            bundle.putBoolean("StartingFlow", true);
        }

        linkYourVisaFragment.setArguments(bundle);
        // Needs an attached activity; getActivity() would be null after the fragment has been
        // detached.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flLinkCardParent, linkYourVisaFragment).commit();
    }

    /**
     * Records a link-card analytics event with fixed category, action and card type; failures are
     * only printed so they never block the success navigation that follows.
     */
    public final void logLinkCardEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "LinkCardEvent");
            bundle.putString("cardType", "MB|HSBC");
            AnalyticsEvents.logEvent(getActivity(), "LinkCardEvent", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When AppState.isUsingFingerprint is set, shows a one-button notice whose text depends on the
     * app language: the current card type for "en", otherwise the current card number.
     */
    public void showInitialNoticeIfNeeded() {
        if (AppState.isUsingFingerprint) {
            String message = AppState.languageCode.equals("en") ? AppState.currentCardType : AppState.currentCardNumber;
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_ok));
            dialog.setMessage(message);
            dialog.setExtraListener(view -> {
                dialog.dismiss();
            });
            // Requires the fragment's context to be a BaseActivity, because the dialog is shown
            // through that activity's defaultFragmentManager.
            dialog.show(((BaseActivity) context).defaultFragmentManager, "");
        }
    }

    /**
     * Handles the answer to a code submission, choosing between success navigation, an error panel
     * and an error dialog by status code.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HsbcVerificationSubmitResponseEvent event) {
        final int showSuccessOnDialog[] = {3108, 3228};
        final int showFailedOnDialog[] = {3224, 3225, 3226};
        final int showFailedOnPreviousPage[] = {3223, 3230};
        // Fallbacks for when the server sends no title or message, and the text used when the
        // request itself fails.
        final String fixFailedTitle = getString(R.string.point_conversion_server_maintenance_title);
        final String fixFailedMessage = getString(R.string.my_account_link_cards_visa_failed_default_message);
        if (event.isSuccess()) {
            // Any status from 1000 to 1999 counts as success; for example 1002 links the card just
            // like 1000.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                // A maintenance response ends handling here with no message, leaving the screen as
                // it is.
                if(event.getResponse().isMaintenance()){
                    return;
                }
                // Stored in AppState before navigation so the next screen can read the linked card
                // number.
                AppState.linkedVisaCardNumber = event.getResponse().getData().getCardNumber();
                logLinkCardEvent();
                openLinkYourVisa(true);
            } else {
                // For 3227, 3228 and 3108 the entered digits are cleared so the user can type a
                // new code; other failure codes keep them.
                if (event.getResponse().getStatus().getCode() == 3228 || event.getResponse().getStatus().getCode() == 3227 || event.getResponse().getStatus().getCode() == 3108) {
                    clearCodeFields();
                }
                String title = event.getResponse().getStatus().getMessageTitle() != null ? event.getResponse().getStatus().getMessageTitle() : fixFailedTitle;
                String message = event.getResponse().getStatus().getMessage() != null ? event.getResponse().getStatus().getMessage() : fixFailedMessage;
                // Routing: 3224–3226 show the error panel with retry, 3108 and 3228 an OK dialog,
                // 3223 and 3230 the panel with a homepage button, and any other code a dialog
                // labelled try again.
                if(containsCode(showFailedOnDialog, event.getResponse().getStatus().getCode())){
                    showErrorFlow(true, 2, title, message, getString(R.string.my_account_link_cards_visa_failed_try_again));
                } else if (containsCode(showSuccessOnDialog, event.getResponse().getStatus().getCode())) {
                    showErrorDialog(title, message, getString(R.string.general_ok));
                } else if (containsCode(showFailedOnPreviousPage, event.getResponse().getStatus().getCode())) {
                    showErrorFlow(true, 1, title, message, getString(R.string.my_account_link_cards_visa_btn_homepage));
                } else {
                    showErrorDialog(title, message, getString(R.string.my_account_link_cards_visa_failed_try_again));
                }
            }
        } else {
            // A failed request, as opposed to a failure status, always gets the fixed title and
            // message with a general try-again button.
            showErrorDialog(fixFailedTitle, fixFailedMessage, getString(R.string.general_try_again));
        }
    }

    /**
     * Linear scan that returns true on the first element equal to key; an empty array gives false.
     */
    public static boolean containsCode(final int[] array, final int key){
        for(int i : array){
            if(i == key)
                return true;
        }
        return false;
    }
}
