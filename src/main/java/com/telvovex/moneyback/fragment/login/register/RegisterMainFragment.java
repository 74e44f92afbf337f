/*
 * Drives the first step of member sign-up, where the user enters email, password, phone, name,
 * birth month and year, preferred language and the opt-in switches. It then sends that step down
 * one of three paths. In a retry it requests a quick-register SMS. When a payment account is
 * linked it goes straight to the preference step. Otherwise it submits a registration request.
 * Server replies arrive as EventBus events that move on to the verification or preference
 * fragment, open the terms or privacy text, or set up the invitation-code info. The form is saved
 * into registerRequest in onPause and restored from it in onResume.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.MemberBaseFullScreenTextFragment;
import com.telvovex.moneyback.fragment.dialog.CustomDialogFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.event.PrivacyContentResponseEvent;
import com.telvovex.moneyback.rest.event.QuickRegister.QuickRegisterSendResponseEvent;
import com.telvovex.moneyback.rest.event.RegisterResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.request.RegisterRequest;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.rest.model.response.MGMConfigResponse;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.LinkSpan;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Stepper fragment for the account-details form; its EventBus handlers run on the posting thread
 * because they use ThreadMode.POSTING.
 */
public class RegisterMainFragment extends ToolbarStepperFragment {

    /* Injected Fields */
    public final String logTag = getClass().getName();

    @BindView(R.id.tv_email)
    public TextViewWithHeader tv_email;

    @BindView(R.id.tv_phone)
    public TextViewWithHeader tv_phone;

    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;

    @BindView(R.id.tv_new_pwd)
    public TextViewWithHeader tv_new_pwd;

    @BindView(R.id.tv_confirm_pwd)
    public TextViewWithHeader tv_confirm_pwd;

    @BindView(R.id.tv_first_name)
    public TextViewWithHeader tv_first_name;

    @BindView(R.id.tv_last_name)
    public TextViewWithHeader tv_last_name;

    /**
     * Master promotion switch; the listener in setupViews copies its checked state to the four sub
     * switches, and a checked state is sent as "no promotion" because the request stores its
     * negation.
     */
    @BindView(R.id.sc_promotion)
    public SwitchCompat sc_promotion;

    @BindView(R.id.tv_invitation_code)
    public TextViewWithHeader tv_invitation_code;

    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    @BindView(R.id.tv_invitation_header)
    public TextView tv_invitation_header;

    @BindView(R.id.tv_one_time)
    public TextView tv_one_time;

    @BindView(R.id.csGender)
    public CustomSpinner csGender;

    @BindView(R.id.csLangPreferred)
    public CustomSpinner csLangPreferred;

    @BindView(R.id.llLangPreferred)
    public LinearLayout llLangPreferred;

    @BindView(R.id.tvLangPreferred)
    public TextView tvLangPreferred;

    @BindView(R.id.tvhDateOfBirth)
    public DatePickerWithHeader tvhDateOfBirth;

    @BindView(R.id.ll_sub_promotion)
    public LinearLayout ll_sub_promotion;

    @BindView(R.id.v_line)
    public View v_line;

    @BindView(R.id.rl_opt)
    public RelativeLayout rl_opt;

    /**
     * Sub opt-in switches driven by sc_promotion; like it, each is stored negated in
     * RegisterRequest.
     */
    @BindView(R.id.scWatsons)
    public SwitchCompat scWatsons;

    @BindView(R.id.scPNS)
    public SwitchCompat scPNS;

    @BindView(R.id.scFortress)
    public SwitchCompat scFortress;

    @BindView(R.id.scExternal)
    public SwitchCompat scExternal;

    /**
     * Row holding scWelveNia, shown only when the DISPLAY_DIGITAL_RECEIPT_STATEMENT_APP config
     * value is "true"; unlike the other switches, its checked state is sent without negation.
     */
    @BindView(R.id.rlWelveNia)
    public RelativeLayout rlWelveNia;

    @BindView(R.id.scWelveNia)
    public SwitchCompat scWelveNia;

    /* Instance Fields */

    public String errorMessage = "";

    /**
     * Snapshot of the form, rebuilt in onPause and btn_next and read back in fillFormFromRequest;
     * the next fragments receive this same object.
     */
    public RegisterRequest registerRequest;
    /**
     * Profile of an already logged-in member, set from outside before display; when non-null,
     * onResume pre-fills and locks email and phone from it, and the retry path reads its uid and
     * login token.
     */
    public LoginResponse loginResponse = null;
    /**
     * One-shot invitation code that fillFormFromRequest writes into the field, overriding any
     * restored code, and then clears.
     */
    public String pendingInviteCode;
    public String pendingText;
    /**
     * Created lazily on the first icon tap and reused after that, so its title and button are set
     * only once.
     */
    public CustomDialogFragment invitationCodeDialog = null;

    /**
     * Empty until the language spinner fires an event; validateInputs rejects the form while it is
     * empty.
     */
    public String preferredLanguage = "";

    /**
     * Indexed by spinner position, so its order must match the English then Chinese label order
     * built in setupViews; position 1 yields "zt".
     */
    public String[] languageCodes = {"en", "zt"};

    /**
     * Parallel to phone_prefix_string_array: the phone spinner's selected index picks the code
     * from here, so both arrays must have the same length and order.
     */
    public String[] phonePrefixCodes;

    /**
     * Filled by the MGM config event; while null, tapping the invitation icon shows nothing.
     */
    @Nullable
    public MGMConfigResponse mgmConfigResponse = null;


    /* Lifecycle Functions */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen name logged depends on whether a payment account is linked, keeping
        // quick-register and join-now analytics separate.
        if (AppState.isPaymentLinked) {
            AnalyticsEvents.logScreenView(getActivity(), "quick-register/account-details");
        }else{
            AnalyticsEvents.logScreenView(getActivity(), "join-now/register/account-details");
        }

        Bundle bundle = new Bundle();
        AnalyticsEvents.logEvent(getActivity(),"CustomerRegistrationEvent", bundle);

        // Views must be bound before setupViews runs, because setupViews touches the injected
        // fields right away.
        View root = inflater.inflate(R.layout.fragment_register_main, container, false);
        ButterKnife.bind(this, root);
        setupViews();
        // Config is fetched only once per fragment instance; the answer arrives in the
        // MGMConfigResponseEvent handler.
        if (mgmConfigResponse == null) {
            ApiClient.getInstance(context).fetchMgmConfig();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Tapping the invitation field's icon opens the info dialog, which appears only once the MGM
     * config has been received.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_invitation_code.setIconListener(v -> {
            showInvitationCodeDialog(v);
        });
    }


    /* Eventbus Subscribed Events */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RegisterResponseEvent event){
        // Reply to registerAccount from btn_next; on success the same request moves on to the
        // preference step, and on failure the server message is shown under the invite-code error
        // title.
        hideLoading();
        if (event.isSuccess()) {
            // Clears the check-only flag before handing the request on.
            registerRequest.setCheckOnly(false);
            RegisterPreferenceFragment preferenceFragment = new RegisterPreferenceFragment();
            preferenceFragment.registerRequest = registerRequest;
            DebugLog.logError("registerRequest", "registerRequest prepared");
            replaceFragment(preferenceFragment, getContainerId(), true);
        }else{
            showErrorDialog(getString(R.string.register_error_invite_code_title), event.getMessage());
        }
    }

    /**
     * Saves the form into a new RegisterRequest so that onResume can put the values back after the
     * fragment returns from a later step or the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Keep the entered values so that onResume can restore them
        String birthday;
        // Birthday is kept only when both month and year are picked, with day 01 fixed: month "07"
        // and year "1990" become "07/01/1990".
        if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
            birthday = tvhDateOfBirth.getMonthStr() + "/01/" + tvhDateOfBirth.getYearStr();
        } else {
            birthday = "";
        }
        registerRequest = new RegisterRequest(tv_email.getText().trim(),
                tv_new_pwd.getText().toString(),
                phonePrefixCodes[cs_phone.getSelectedItemNumber()],
                tv_phone.getText().trim(),
                !sc_promotion.isChecked(),
                tv_first_name.getText().toString(),
                tv_last_name.getText().toString(),
                preferredLanguage,
                birthday,
                true,
                tv_invitation_code.getText().toUpperCase(),
                 !scFortress.isChecked(),
                !scPNS.isChecked(),
                !scWatsons.isChecked(),
                !scExternal.isChecked(),
                scWelveNia.isChecked());
    }

    /**
     * Rebuilds the visible state on each resume. It first restores typed values, then lets
     * loginResponse overwrite them, then applies the receipt-switch config.
     */
    @Override
    public void onResume() {
        super.onResume();
                // Runs first, so the loginResponse values set below take precedence over restored
                // ones.
                fillFormFromRequest();

                // Sub-promotion switches stay hidden, so the user only sees the master switch that
                // drives them.
                ll_sub_promotion.setVisibility(View.GONE);

                llLangPreferred.setVisibility(View.VISIBLE);
                csLangPreferred.setVisibility(View.VISIBLE);
                tvLangPreferred.setVisibility(View.VISIBLE);

                // Outside a retry, a logged-in profile (loginResponse set) gets a quick-register
                // layout; with no profile the plain sign-up layout is shown.
                if (!AppState.isRetrying) {

                    // Email and phone come from the profile and are disabled, so btn_next sends
                    // the stored values rather than user edits.
                    if (loginResponse != null) {
                        tv_email.setText(loginResponse.getData().userProfile.getEmail());
                        tv_email.setEnabled(false);
                        DebugLog.d("RegisterMainFragment", "first name + last name = " + loginResponse.getData().userProfile.getFirstName() +
                                "  |  " + loginResponse.getData().getUserProfile().getLastName());

                        tv_first_name.setText(loginResponse.getData().userProfile.getFirstName());
                        tv_last_name.setText(loginResponse.getData().userProfile.getLastName());
                        tv_new_pwd.setHint(getString(R.string.quick_pwd_hint));
                        tvhDateOfBirth.setHint(getString(R.string.quick_reg_birthday));
                        tv_phone.setText(loginResponse.getData().userProfile.getMobile());
                        tvhDateOfBirth.setText(loginResponse.getData().userProfile.getBirthday());
                        // Profiles without the isMb10Upgrade20 flag get the invitation code and
                        // gender fields and no opt-in block; flagged profiles get the opposite.
                        if(!loginResponse.getData().userProfile.isMb10Upgrade20()) {
                            tv_invitation_code.setVisibility(View.VISIBLE);
                            csGender.setVisibility(View.VISIBLE);
                            rl_opt.setVisibility(View.GONE);
                        }else{
                            tv_invitation_code.setVisibility(View.GONE);
                            csGender.setVisibility(View.GONE);
                            rl_opt.setVisibility(View.VISIBLE);
                        }
                        // Negated for the same reason as in the request: a checked switch means no
                        // promotion.
                        sc_promotion.setChecked(!loginResponse.getData().getUserProfile().isReceivePromotion());
                        String[] strArrArea = getResources().getStringArray(R.array.phone_prefix_string_array);

                        cs_phone.setEnabled(false);
                        tv_phone.setEnabled(false);
                        tv_one_time.setVisibility(View.GONE);
                        // Substring match with no break, so when several entries contain the
                        // profile prefix the last one wins; with no match the spinner keeps its
                        // previous selection.
                        for (int i = 0; i < strArrArea.length; ++i) {
                            if (strArrArea[i].contains(loginResponse.getData().userProfile.getMobilePrefix())) {
                                cs_phone.setDefaultText(strArrArea[i]);
                                cs_phone.setSelection(i);
                                cs_phone.setEditedSelection(i);
                                cs_phone.setSelectedItemNumber(i);
                            }
                        }
                        tv_tnc.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.GONE);

                        // Gender spinner items are female, male and unspecified in that order;
                        // navigateToVerification and navigateToPreference map positions 0 and 1 to
                        // "F" and "M".
                        String[] languageArray = new String[]{getString(R.string.account_profile_page_child_gender_female), getString(R.string.account_profile_page_child_gender_male),
                                getString(R.string.account_profile_page_child_gender_unspecified)};
                        csGender.setupSpinner("GENDER", languageArray);
                        csGender.setDefaultText("");
                        setToolbarTitle(getString(R.string.quick_reg_update_profile_title2));
                        tv_phone.setHint(getString(R.string.quick_reg_main_phone_hint));
                    } else {

                        csGender.setVisibility(View.GONE);
                        rl_opt.setVisibility(View.VISIBLE);

                        tv_tnc.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Retry path: shows the one-time notice with a tappable phrase that opens an
                    // explanation dialog with a single OK button.
                    tv_one_time.setVisibility(View.VISIBLE);

                    tv_one_time.setText(getContext().getResources().getString(R.string.reg_what_can_you_do_txt) );
                    Utils.setLinkText(tv_one_time ,getResources().getString(R.string.reg_what_can_you_do_txt_click),new LinkSpan.ClickAction() {
                        @Override
                        public void perform() {
                            final SimpleDialogFragment dialog = new SimpleDialogFragment();
                            dialog.setCancelable(true);
                            dialog.setDialogType(1);
                            dialog.setMessage(getString(R.string.reg_what_can_you_do_txt_popup));
                            dialog.setExtraButtonLabel(getString(R.string.general_ok));
                            dialog.setExtraListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(getHostFragmentManager(), "");
                        }
                    });

                    // Same pre-fill as the non-retry branch, except that the profile's invite code
                    // is written into the field and the hints, title and visibility of the
                    // one-time notice stay unchanged.
                    if (loginResponse != null) {
                        tv_email.setText(loginResponse.getData().userProfile.getEmail());
                        tv_email.setEnabled(false);
                        DebugLog.d("RegisterMainFragment", "first name + last name = " + loginResponse.getData().userProfile.getFirstName() +
                                "  |  " + loginResponse.getData().getUserProfile().getLastName());

                        tv_first_name.setText(loginResponse.getData().userProfile.getFirstName());
                        tv_last_name.setText(loginResponse.getData().userProfile.getLastName());
                        tv_phone.setText(loginResponse.getData().userProfile.getMobile());
                        tvhDateOfBirth.setText(loginResponse.getData().userProfile.getBirthday());

                        if(!loginResponse.getData().userProfile.isMb10Upgrade20()) {
                            tv_invitation_code.setText(loginResponse.getData().userProfile.getInviteCode());
                            csGender.setVisibility(View.VISIBLE);
                            rl_opt.setVisibility(View.GONE);
                        }else{
                            tv_invitation_code.setVisibility(View.GONE);
                            csGender.setVisibility(View.GONE);
                            rl_opt.setVisibility(View.VISIBLE);
                        }
                        sc_promotion.setChecked(!loginResponse.getData().getUserProfile().isReceivePromotion());
                        String[] strArrArea = getResources().getStringArray(R.array.phone_prefix_string_array);

                        cs_phone.setEnabled(false);
                        tv_phone.setEnabled(false);
                        for (int i = 0; i < strArrArea.length; ++i) {
                            if (strArrArea[i].contains(loginResponse.getData().userProfile.getMobilePrefix())) {
                                cs_phone.setDefaultText(strArrArea[i]);
                                cs_phone.setSelection(i);
                                cs_phone.setEditedSelection(i);
                                cs_phone.setSelectedItemNumber(i);
                            }
                        }
                    } else {
                        csGender.setVisibility(View.GONE);
                        rl_opt.setVisibility(View.VISIBLE);

                        tv_tnc.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                    }

                }

                // Re-checked on each resume, so a config change takes effect the next time the
                // screen shows.
                if (Utils.getAppConfigValue("DISPLAY_DIGITAL_RECEIPT_STATEMENT_APP").equalsIgnoreCase("true")) {
                    rlWelveNia.setVisibility(View.VISIBLE);
                    scWelveNia.setVisibility(View.VISIBLE);
                } else {
                    rlWelveNia.setVisibility(View.GONE);
                    scWelveNia.setVisibility(View.GONE);
                }
    }

    /**
     * Reply to sendQuickRegisterSms in the retry path; success moves on to verification with the
     * server response.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickRegisterSendResponseEvent event){
        if (event.isSuccess()) {
            navigateToVerification(event.getResponse());
        }else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Opens the privacy text fetched by the second link in the terms line; the content is taken
     * from the entry keyed REGISTERPRIVACY.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PrivacyContentResponseEvent event) {
        if (event.isSuccess()) {
            MemberBaseFullScreenTextFragment lalaFragment = new MemberBaseFullScreenTextFragment();
            lalaFragment.setTitle(getString(R.string.register_privacy_title));
            // The last matching key wins; if none matches, the fragment opens with only its title
            // set.
            for (int i = 0; i < event.getResponse().getData().size(); ++i)
            {
                if (event.getResponse().getData().get(i).getKey().equals("REGISTERPRIVACY")) {
                    lalaFragment.setContent(event.getResponse().getData().get(i).getContent());
                }
            }
            replaceFragment(lalaFragment, getContainerId(), false);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Same as the privacy handler but for the terms text keyed REGISTRATIONTNC, fetched by the
     * first link.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        if (event.isSuccess()) {
            MemberBaseFullScreenTextFragment lalaFragment = new MemberBaseFullScreenTextFragment();
            lalaFragment.setTitle(getString(R.string.register_tnc_title));
            for (int i = 0; i < event.getResponse().getData().size(); ++i)
            {
                if (event.getResponse().getData().get(i).getKey().equals("REGISTRATIONTNC")) {
                    lalaFragment.setContent(event.getResponse().getData().get(i).getContent());
                }
            }
            replaceFragment(lalaFragment, getContainerId(), false);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

    }

    /**
     * Stores the config for the invitation dialog and shows the info icon only when the server
     * enables the feature; on failure a dialog with an empty title shows the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MGMConfigResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            mgmConfigResponse = event.getResponse();
            if (event.getResponse().getData().isEnable()) {
                tv_invitation_code.setIconImage(R.drawable.info_blue);
            }

        } else {
            showGeneralDialog("", event.getMessage());
        }
    }

    /**
     * Only the PREFERRED_LANGUAGE spinner updates state here; events from the phone and gender
     * spinners are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event){
        DebugLog.logError(logTag, "CustomSpinnerOnItemSelectedEvent:" + event.getPosition());
        if (event.getReqCode().equals("PREFERRED_LANGUAGE")) {
            // Maps spinner position to a code, for example position 0 to "en"; a position outside
            // the two entries would throw.
            preferredLanguage = languageCodes[event.getPosition()];
        }
    }

    /* UI Event Handlers */
    @OnClick(R.id.btn_next)
    public void btn_next(){
        // Nothing is built or sent unless every field passes; validateInputs shows its own error
        // dialog.
        if (this.validateInputs()) {
            String birthday;
            // Same month/year rule as onPause: day is fixed to 01.
            if (!TextUtils.isEmpty(tvhDateOfBirth.getMonthStr()) && !TextUtils.isEmpty(tvhDateOfBirth.getYearStr())) {
                birthday = tvhDateOfBirth.getMonthStr() + "/01/" + tvhDateOfBirth.getYearStr();
            } else {
                birthday = "";
            }

            // The retry request needs loginResponse, because its uid and an empty string take the
            // place of the birthday and true values used by the other branch.
            if (AppState.isRetrying) {
                registerRequest = new RegisterRequest(tv_email.getText().trim(), tv_new_pwd.getText().toString(), phonePrefixCodes[cs_phone.getSelectedItemNumber()], tv_phone.getText().trim(), !sc_promotion.isChecked(), tv_first_name.getText().toString(), tv_last_name.getText().toString(),preferredLanguage, String.valueOf(loginResponse.getData().getUid()), "", tv_invitation_code.getText().toUpperCase(), !scFortress.isChecked(), !scPNS.isChecked(), !scWatsons.isChecked(), !scExternal.isChecked(), scWelveNia.isChecked());
            } else {
                registerRequest = new RegisterRequest(tv_email.getText().trim(), tv_new_pwd.getText().toString(), phonePrefixCodes[cs_phone.getSelectedItemNumber()], tv_phone.getText().trim(), !sc_promotion.isChecked(), tv_first_name.getText().toString(), tv_last_name.getText().toString(),preferredLanguage, birthday, true, tv_invitation_code.getText().toUpperCase(), !scFortress.isChecked(), !scPNS.isChecked(), !scWatsons.isChecked(), !scExternal.isChecked(), scWelveNia.isChecked());
            }

            // Each path either waits for an event that hides loading or calls
            // navigateToPreference, which hides it at once.
            this.showLoading();
            // Three routes: retry sends an SMS (continues in QuickRegisterSendResponseEvent), a
            // linked payment account skips the server and goes to preferences, and anything else
            // registers (continues in RegisterResponseEvent).
            if (AppState.isRetrying) {
                ApiClient.getInstance(this.getActivity()).sendQuickRegisterSms(loginResponse.getData().getUserProfile().getMoneyBackId(), loginResponse.getData().getLoginToken().getLoginToken());
            } else if (AppState.isPaymentLinked) {
                this.navigateToPreference();
            } else {
                ApiClient.getInstance(this.getActivity()).registerAccount(this.registerRequest);
            }
        }
    }

    /* Helper Functions */
    public final void setupViews(){

        // One-time setup called from onCreateView: toolbar, switch listeners, input filters,
        // spinners and the clickable terms line.
        setToolbarTitle(getString(AppState.isPaymentLinked ? R.string.quick_reg_update_profile_title : R.string.register_main_title));
        setLeftButtonBack();
        hideRightButton();
        updateStepper(1);

        // The receipt listener is attached only when the config flag is "true", the same flag
        // onResume uses to show the switch.
        if (Utils.getAppConfigValue("DISPLAY_DIGITAL_RECEIPT_STATEMENT_APP").equalsIgnoreCase("true")) {
            CompoundButton.OnCheckedChangeListener RECEIPTListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        scWelveNia.setChecked(true);
                    } else {
                        scWelveNia.setChecked(false);
                    }
                }
            };
            scWelveNia.setOnCheckedChangeListener(RECEIPTListener);
        }

        // Turning the master switch on or off forces all four sub switches to the same state, so
        // they cannot differ from it through this screen.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    scWatsons.setChecked(true);
                    scPNS.setChecked(true);
                    scFortress.setChecked(true);
                    scExternal.setChecked(true);
                }else{
                    scWatsons.setChecked(false);
                    scPNS.setChecked(false);
                    scFortress.setChecked(false);
                    scExternal.setChecked(false);
                }
            }
        };
        sc_promotion.setOnCheckedChangeListener(onCheckedChangeListener);

        // Forces the typed invitation code to upper case; btn_next and onPause also upper-case it
        // when building the request.
        this.tv_invitation_code.getEditTextView().setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Label order must match languageCodes, because the spinner position indexes that array.
        String[] languageArray = new String[]{getString(R.string.app_language_en), getString(R.string.app_language_zt)};
        csLangPreferred.setupSpinner("PREFERRED_LANGUAGE", languageArray);


        csLangPreferred.setDefaultText("");

        // By default display nothing
        this.tvhDateOfBirth.attachFragment(this, null);
        this.tvhDateOfBirth.setText("");

        // Loaded before any request is built; onPause, btn_next and validateInputs index this
        // array.
        this.phonePrefixCodes = getResources().getStringArray(R.array.phone_prefix_code_array);

        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));

        SpannableString tncSpan = new SpannableString(getString(R.string.register_main_tnc));
        String spanText1 = getString(R.string.register_main_tnc_span);
        String spanText2 = getString(R.string.register_main_privacy_n_policy_span);

        // Both link phrases must occur in the terms string: indexOf returns -1 when absent, and
        // setSpan rejects a negative start.
        int indexOfSpan1 = tncSpan.toString().indexOf(spanText1);
        int indexOfSpan2 = tncSpan.toString().indexOf(spanText2);

        // Span ends are start plus phrase length, for example a phrase of 5 characters at index 10
        // covers 10 to 15.
        int start1 = indexOfSpan1;
        int start2 = indexOfSpan2;
        int end1 = start1 + spanText1.length();
        int end2 = start2 + spanText2.length();

        {
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ApiClient.getInstance(getContext()).fetchTermsAndConditions();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ApiClient.getInstance(getContext()).fetchPrivacyContent();

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // Each link only fires a fetch; the fragment opens later in the matching content event
            // handler.
            tncSpan.setSpan(clickableSpan1, start1, end1, 0);

            tncSpan.setSpan(clickableSpan2, start2, end2, 0);

            tv_tnc.setText(tncSpan);
            // Without LinkMovementMethod the TextView would draw the spans but not deliver taps to
            // them.
            tv_tnc.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Gathers every failure into errorMessage, one "*message" line per rule, shows them together,
     * and resets the buffer so the next attempt starts empty.
     */
    public boolean validateInputs(){
        boolean validUser = true;

        // Empty and badly formed email are mutually exclusive, so only one email line is ever
        // added.
        if(TextUtils.isEmpty(tv_email.getText())) {
            errorMessage = errorMessage + "*" + getString(R.string.register_error_miss_mail_string) + "\n";
            validUser = false;
        } else if(!Utils.isValidEmailFormat(tv_email.getText().trim())) {
            errorMessage = errorMessage + "*" + getString(R.string.register_error_invalid_mail_string) + "\n";
            validUser = false;
        }


        if(TextUtils.isEmpty(tv_first_name.getText()) || TextUtils.isEmpty(tv_last_name.getText()) ) {
            errorMessage = errorMessage + "*" + getString(R.string.register_error_miss_name_string) + "\n";
            validUser = false;
        }

        // Strength is checked on the new password only, and the confirm match is checked only once
        // the password is strong enough, so at most one password line appears.
        if(TextUtils.isEmpty(tv_new_pwd.getText()) || TextUtils.isEmpty(tv_confirm_pwd.getText()) ){
            errorMessage = errorMessage + "*" + getString(R.string.register_error_miss_pwd_string) + "\n";
            validUser = false;
        }else{
            if(!Utils.isStrongPassword(tv_new_pwd.getText())) {
                errorMessage = errorMessage + "*" + getString(R.string.register_error_invalid_pwd_string) + "\n";
                validUser = false;
            }else{
                if(!tv_new_pwd.getText().equals(tv_confirm_pwd.getText())) {
                    errorMessage = errorMessage + "*" + getString(R.string.register_error_pwd_notmatch_string) + "\n";
                    validUser = false;
                }
            }
        }

        // The phone number is validated against the code of the selected prefix, so changing the
        // prefix can change the result.
        if(TextUtils.isEmpty(tv_phone.getText())){
            errorMessage = errorMessage + "*" + getString(R.string.register_error_miss_phone_string) + "\n";
            validUser = false;
        } else if (!Utils.isValidPhoneNumber(tv_phone.getText().trim(), phonePrefixCodes[cs_phone.getSelectedItemNumber()])) {
            errorMessage = errorMessage + "*" + getString(R.string.register_error_invalid_phone_string) + "\n";
            validUser = false;
        }

        // Fails until the user actually picks a language in the spinner, since only that event
        // sets preferredLanguage.
        if (TextUtils.isEmpty(preferredLanguage)) {
            errorMessage = errorMessage + "*" + getString(R.string.register_alertMsg_preferredLanguage) + "\n";
            validUser = false;
        }

        // The buffer is cleared after display so failed attempts do not pile up messages.
        if(!validUser){
            showGeneralDialogWithButton(getString(R.string.register_error_invalid_pwd_title), errorMessage, getString(R.string.general_try_again));
            errorMessage = "";
        }

        return validUser;
    }

    /**
     * Error dialog with one try-again button and no listener.
     */
    public void showErrorDialog(String errTitle, String errMsg) {
        SimpleDialogFragment sdf = new SimpleDialogFragment();
        sdf.setDialogType(1);
        sdf.setTitle(errTitle);
        sdf.setMessage(errMsg);
        sdf.setExtraButtonLabel(getString(R.string.general_try_again));
        sdf.show(getHostFragmentManager(), "");
    }

    /**
     * Puts back the values saved by onPause; the password goes into both password fields, so the
     * confirm check passes on return.
     */
    public void fillFormFromRequest() {
        if (registerRequest != null) {
            tv_email.setText(registerRequest.getEmail());
            tv_new_pwd.setText(registerRequest.getPassword());
            tv_confirm_pwd.setText(registerRequest.getPassword());
            tv_phone.setText(registerRequest.getPhone());
            tv_first_name.setText(registerRequest.getFirstName());
            tv_last_name.setText(registerRequest.getLastName());
            // Reverses the day-01 format: "07/01/1990" becomes "07/1990".
            tvhDateOfBirth.setText(registerRequest.getBirthday().replace("/01/", "/"));
            // Negated back, since the request stores the opposite of the switch.
            sc_promotion.setChecked(!registerRequest.getReceivePromotion());
            tv_invitation_code.setText(registerRequest.getInviteCode());

            String[] languageArray = new String[]{getString(R.string.app_language_en), getString(R.string.app_language_zt)};

            boolean isExist = false;
            int selected = 0;

            // Looks for the saved language among the spinner labels; without a match the spinner
            // is reset to an empty default.
            for (int i = 0; i < languageArray.length; i++) {
                DebugLog.logError("tempMb", "tempMb:csLangPreferred123:" + registerRequest.getUserLanguage() + ", " + languageArray[i] + ", " + registerRequest.getUserLanguage().equals(languageArray[i]));

                if (registerRequest.getUserLanguage() != null && registerRequest.getUserLanguage().equals(languageArray[i])) {
                    isExist = true;
                    selected = i;
                }
            }
            if (isExist) {
                csLangPreferred.setupSpinner("PREFERRED_LANGUAGE", languageArray);
                csLangPreferred.setEditedSelection(selected);
            } else {
                csLangPreferred.setDefaultText("");
                csLangPreferred.setupSpinner("PREFERRED_LANGUAGE", languageArray);
            }
        }

        // Runs even when no request was saved, so a pending code is applied on the first resume
        // too.
        if (pendingInviteCode != null) {
            tv_invitation_code.setText(pendingInviteCode);
            pendingInviteCode = null;
        }
    }

    /**
     * Called after the SMS is sent. It sets the gender, then hands the request, SMS response and
     * profile to the verification step.
     */
    public void navigateToVerification(QuickRegisterSendResponse response){
        hideLoading();
        registerRequest.setCheckOnly(false);
        RegisterVerificationFragment rv = new RegisterVerificationFragment();
        // Position 0 counts as female only when the spinner shows text, since an untouched spinner
        // also reports 0; the unspecified item at position 2 maps to an empty gender.
        if(csGender.getSelectedItemNumber() == 0 && !TextUtils.isEmpty(csGender.getText())) {
            registerRequest.gender = "F";
        } else if (csGender.getSelectedItemNumber() == 1) {
            registerRequest.gender = "M";
        } else {
            registerRequest.gender = "";
        }
        rv.registerRequest = registerRequest;
        rv.quickRegisterSendResponse = response;
        rv.loginResponse = loginResponse;
        rv.sourcePath = tv_confirm_pwd.getText().toString();
        DebugLog.logError("registerRequest", "registerRequest prepared");
        replaceFragment(rv, getContainerId(), true);
    }

    /**
     * Skips the server and moves straight to the preference step, with the same gender mapping as
     * navigateToVerification.
     */
    public void navigateToPreference(){
        hideLoading();
        registerRequest.setCheckOnly(false);
        RegisterPreferenceFragment preferenceFragment = new RegisterPreferenceFragment();
        if(csGender.getSelectedItemNumber() == 0 && !TextUtils.isEmpty(csGender.getText())) {
            registerRequest.gender = "F";
        } else if (csGender.getSelectedItemNumber() == 1) {
            registerRequest.gender = "M";
        } else {
            registerRequest.gender = "";
        }
        preferenceFragment.registerRequest = registerRequest;
        preferenceFragment.loginResponse = loginResponse;
        preferenceFragment.password = tv_confirm_pwd.getText();
        preferenceFragment.confirmPassword = phonePrefixCodes[cs_phone.getSelectedItemNumber()];
        preferenceFragment.invitationCode = tv_phone.getText().trim();
        preferenceFragment.tempToken = csGender.getText();
        DebugLog.logError("registerRequest", "registerRequest prepared");
        replaceFragment(preferenceFragment, getContainerId(), true);
    }

    /* Invitation Code Dialog */
    private void showInvitationCodeDialog(View v) {
        DebugLog.logError("===4 ", " click icon");
        // Built only on the first tap; later taps update only the HTML description.
        if (invitationCodeDialog == null) {
            invitationCodeDialog = new CustomDialogFragment();
            invitationCodeDialog.setTitle(getString(R.string.register_main_invitation_code));
            invitationCodeDialog.setExtraText("OK");
            invitationCodeDialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInvitationCodeDialog(RegisterMainFragment.this).dismiss();
                }
            });
        }

        // Without the config there is nothing to show, so the tap does nothing.
        if (mgmConfigResponse != null) {
            invitationCodeDialog.setHtmlDesc(mgmConfigResponse.getData().getInviteCodeInfo());
            invitationCodeDialog.show(getHostFragmentManager(), "");
        }
    }

    /**
     * Static accessor used by the dialog's OK listener to reach the same dialog instance so it can
     * dismiss it.
     */
    public static CustomDialogFragment getInvitationCodeDialog(RegisterMainFragment fragment) {
        return fragment.invitationCodeDialog;
    }
}
