/*
 * Lets the user enter a new email address, checks its format and sends it to the server together
 * with an action token; a success status moves on to a verification screen. `newInstance` stores
 * the request type and token in the arguments, and `onCreate` reads them back. `onCreateView`
 * inflates and binds the layout before `setupViews` wires the field listeners. Submitting shows a
 * loading state and calls `ApiClient.updateUsername`; the reply arrives later as an
 * `UpdateUsernameResponseEvent`. The event handler hides the loading state and opens
 * `ChangeVerificationFragment` or an error dialog.
 */
package com.telvovex.moneyback.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameResponseEvent;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeEmailFragment extends ToolbarStepperFragment {

    @BindView(R.id.tv_email)
    public TextViewWithHeader tv_email;
    @BindView(R.id.btn_submit)
    public GeneralButton btn_submit;

    /**
     * Stays 0 when the fragment has no arguments; it is only carried forward to the verification
     * fragment.
     */
    public int requestType = 0;

    /**
     * If arguments exist but lack this key, `Bundle.getString` returns null and replaces this
     * empty default.
     */
    public String actionToken = "";

    /**
     * The keys "type" and "actionToken" must match the ones read back in `onCreate`.
     */
    public static ChangeEmailFragment newInstance(int requestType, String actionToken) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        Bundle args = new Bundle();
        args.putInt("type", requestType);
        args.putString("actionToken", actionToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the bound views and an attached context, so it only runs after `ButterKnife.bind` in
     * `onCreateView`.
     */
    public void setupViews() {
        setToolbarTitle(getString(R.string.change_email_title));
        setToolbarTitleColor(getContext().getResources().getColor(R.color.white));
        setAppBarColor(getContext().getResources().getColor(R.color.redemption_grey));
        hideRightButton();
        hideStepper();
        tv_email.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's "next" action submits the form, and returning true consumes the
                // action so focus does not move on.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    btn_submit();
                    return true;
                }
                return false;
            }
        });
        tv_email.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the trimmed text is not a valid address, each edit shows the registration
                // email hint with `setErrorHintColor_back` styling; valid text leaves the hint as
                // it is.
                if (!Utils.isValidEmailFormat(tv_email.getText().trim())){
                    tv_email.setHint(getString(R.string.register_main_email_hint));
                    tv_email.setErrorHintColor_back(getContext());
                }
            }
        });
        setLeftButtonIcon(R.drawable.back_white_small);

    }

    @OnClick(R.id.im_clear)
    public void btn_clear(){
        tv_email.setText("");
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit(){
        // The keyboard is hidden before validation, so it closes whether or not the request is
        // sent.
        hideKeyboard();

        // Validation runs on the trimmed text, and that trimmed text is also what gets sent.
        if (Utils.isValidEmailFormat(tv_email.getText().trim()) && !tv_email.getText().equals("")){
            // Within this class, the loading state shown here is hidden only in `onMessageEvent`.
            showLoading();
            ApiClient.getInstance(getContext()).updateUsername(tv_email.getText().trim(), actionToken);
        }else{
            tv_email.setHint(getString(R.string.change_email_invalid));
            tv_email.setErrorHintColor(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestType = getArguments().getInt("type");
            actionToken = getArguments().getString("actionToken");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, so each return to this screen logs another screen view.
        AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/reset-password");

        View v = inflater.inflate(R.layout.fragment_change_email, container, false);

        // Binding must come before `setupViews`, which dereferences `tv_email`.
        ButterKnife.bind(this,v);
        setupViews();
        return v;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUsernameResponseEvent event) {
        hideLoading();
        if(event.isSuccess()) {
            // status codes 1000-1999 are treated as success
            if(event.getResponse() != null && event.getResponse().getStatus().getCode()>=1000 && event.getResponse().getStatus().getCode()<=1999) {
                // The status code decides the path: for example, code 1500 opens verification for
                // the email the server returns, while 999 or 2000 falls through to the dialog with
                // the server's status message.
                ChangeVerificationFragment frag =
                        ChangeVerificationFragment.newInstance(requestType,event.getResponse().getData().getEmail(),actionToken);
                // The whole response object is handed to the next fragment along with the
                // constructor values.
                frag.response = event.getResponse();
                showFragment(frag, getContainerId());
            }
            else {
                // A null response falls back to the event's own message.
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), event.getResponse() != null ? event.getResponse().getStatus().getMessage() : event.getMessage());
            }
        }
        else {
            dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), event.getMessage());

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the toolbar goes through the activity's normal back handling; the null
                // check covers a detached fragment.
                if(getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The field is emptied whenever the fragment starts, so an earlier entry is not shown
        // again.
        tv_email.setText("");
    }
}
