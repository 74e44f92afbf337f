/*
 * Lets the user pick a country prefix from a spinner, enter a phone number and send both to the
 * server with an action token; a success status moves on to verification. Input is checked against
 * the prefix code at the spinner's selected index, and spinner selection events change the allowed
 * length between 8 and 11. The inflated view is cached in `rootView`: the first `onCreateView`
 * binds and sets up everything, and later calls only reload the prefix codes and spinner. Replies
 * arrive as EventBus events that hide the loading state and then show either the verification
 * fragment or a retry dialog.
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
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeMobileFragment extends ToolbarStepperFragment {


    @BindView(R.id.tv_phone)
    public TextViewWithHeader tv_phone;

    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;

    @BindView(R.id.btn_submit)
    public GeneralButton btn_submit;

    public int requestType = 0;

    public String actionToken = "";

    /**
     * Indexed by the spinner's selected position, so it must line up entry for entry with
     * `phone_prefix_string_array` shown in the spinner.
     */
    public String[] phonePrefixCodes;
    /**
     * Once set, it is reused by every later `onCreateView`, so the bound views and their listeners
     * survive view recreation.
     */
    public View rootView = null;

    public static ChangeMobileFragment newInstance(int requestType, String actionToken) {
        ChangeMobileFragment fragment = new ChangeMobileFragment();
        Bundle args = new Bundle();
        args.putInt("type", requestType);
        args.putString("actionToken", actionToken);
        fragment.setArguments(args);
        return fragment;
    }

    public void setupViews() {
        setToolbarTitle(getString(R.string.change_mobile_title));
        setToolbarTitleColor(getContext().getResources().getColor(R.color.white));
        setAppBarColor(getContext().getResources().getColor(R.color.redemption_grey));
        phonePrefixCodes = getResources().getStringArray(R.array.phone_prefix_code_array);
        // A starting limit of 8 matches the limit applied below for labels containing 852 or 853.
        tv_phone.setMaxLength(8);
        // The "phone" request code lets the spinner event handler pick out this spinner's
        // selections.
        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        tv_phone.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    btn_submit();
                    return true;
                }
                return false;
            }
        });
        tv_phone.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = tv_phone.getText().trim();
                // Each edit is checked against the prefix code of the current spinner selection,
                // so changing the prefix changes what counts as valid.
                if (!Utils.isValidPhoneNumber(phone,phonePrefixCodes[cs_phone.getSelectedItemNumber()])){
                    tv_phone.setHint(getString(R.string.register_main_phone_hint));
                    tv_phone.setErrorHintColor_back(getContext());
                }
            }
        });
        hideRightButton();
        hideStepper();
        setLeftButtonIcon(R.drawable.back_white_small);
    }

    @OnClick(R.id.im_clear)
    public void btn_clear(){
        tv_phone.setText("");
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit(){
        // Checked against the trimmed text and the selected prefix code, the same way as in the
        // watcher.
        if (Utils.isValidPhoneNumber(tv_phone.getText().trim(),phonePrefixCodes[cs_phone.getSelectedItemNumber()])){
            showLoading();
            // The prefix code and number go as separate arguments to this `updateUsername`
            // overload.
            ApiClient.getInstance(getContext()).updateUsername(phonePrefixCodes[cs_phone.getSelectedItemNumber()], tv_phone.getText().trim(),actionToken);
        }else{
            tv_phone.setHint(getString(R.string.change_mobile_invalid));
            tv_phone.setErrorHintColor(getContext());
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
        AnalyticsEvents.logScreenView(getActivity(), "log-in/forgot-password/reset-password");


        // the view is inflated once and reused afterwards
        if (rootView == null) {
            // Binding and `setupViews` run only on this first pass, because the cached views keep
            // their listeners and state afterwards.
            rootView = inflater.inflate(R.layout.fragment_change_mobile, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }else{
            // On reuse only the prefix codes and spinner entries are reloaded; toolbar setup and
            // field listeners are not reapplied here.
            phonePrefixCodes = getResources().getStringArray(R.array.phone_prefix_code_array);

            cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        }


        // The same view instance comes back on each call.
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUsernameResponseEvent event) {
        hideLoading();
        // status codes 1000-1999 are treated as success
        if(event.isSuccess() && event.getResponse() != null && event.getResponse().getStatus().getCode()>=1000 && event.getResponse().getStatus().getCode()<=1999) {
            // The display string joins prefix and number with a space, for example prefix "852"
            // and phone "91234567" give "852 91234567".
            ChangeVerificationFragment frag =
                    ChangeVerificationFragment.newInstance(requestType,event.getResponse().getData().getPhonePrefix()+" "+ event.getResponse().getData().getPhone(),actionToken);
            frag.response = event.getResponse();
            showFragment(frag, getContainerId());
        }
        else {
            // Any failure, including a null response or a code outside 1000-1999, shows the
            // event's message with a retry button rather than the server's status message.
            showGeneralDialogWithButton(getString(R.string.general_oops), event.getMessage(),getString(R.string.general_fail_retry_again));
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        // Selections from spinners with any other request code are ignored.
        if(event.getReqCode().equals("phone")) {
            // The check looks for 852 or 853 anywhere in the selected label; for example, with 10
            // digits typed, choosing such a label sets the limit to 8 and clears the field, while
            // any other label raises the limit to 11 and keeps the text.
            if(event.getText().contains("852") || event.getText().contains("853")) {
                tv_phone.setMaxLength(8);
                if(tv_phone.getText().length() > 8) {
                    tv_phone.setText("");
                }
            }
            else {
                tv_phone.setMaxLength(11);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The number is emptied whenever the fragment starts; the selected prefix is left as it
        // is.
        tv_phone.setText("");

    }
}
