/*
 * Contact-us enquiry form. onCreateView binds the views, sets up validation in setupViews and
 * prefills name, phone and email from the profile cached in Hawk under ENTIRE_USER_PROFILE. Each
 * onResume shows a loader and requests the TITLE, BRAND and REGION constant lists. The matching
 * event handler fills the title and enquiry spinners and keeps each reply, so btn_submit can later
 * map the chosen enquiry position back to its key. Text-change events and phone-prefix selections
 * rerun the email and phone checks that switch the submit button, and the send reply either shows
 * a dismiss dialog that finishes the activity or shows the server message.
 */
package com.telvovex.moneyback.fragment.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.event.SendEnquiryResponseEvent;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.TVHAfterTextChangedEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.ApiClient;
import app.core.BaseFragment;
import com.orhanobut.hawk.Hawk;
import app.util2.AnalyticsEvents;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUsEnquiryFragment extends BaseFragment {

    @BindView(R.id.btn_right)
    public Button btn_right;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.tv_first_name)
    public TextViewWithHeader tv_first_name;

    @BindView(R.id.tv_last_name)
    public TextViewWithHeader tv_last_name;

    @BindView(R.id.tv_phone)
    public TextViewWithHeader tv_phone;

    @BindView(R.id.tv_email)
    public TextViewWithHeader tv_email;

    @BindView(R.id.tv_msg)
    public TextViewWithHeader tv_msg;

    @BindView(R.id.btn_submit)
    public GeneralButton btn_submit;

    @BindView(R.id.cs_title)
    public CustomSpinner cs_title;

    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;

    @BindView(R.id.cs_enquiry)
    public CustomSpinner cs_enquiry;

    public final String className = getClass().getSimpleName();

    public MyAccountProfileConstantStringResponseEvent titleEvent;
    /**
     * Last successful BRAND reply. btn_submit indexes its data list by the enquiry spinner's
     * selected position to get the key it sends, so this must be set before a non-empty enquiry is
     * submitted.
     */
    public MyAccountProfileConstantStringResponseEvent brandEvent;
    public MyAccountProfileConstantStringResponseEvent regionEvent;
    /**
     * Filled in setupViews from R.array.phone_prefix_code_array and indexed by the phone spinner's
     * selected position in the phone focus listener's log line.
     */
    public String[] phonePrefixCodes;

    /**
     * Profile read from Hawk in fillUserProfile and possibly null; the TITLE handler reads it
     * later to preselect the user's title.
     */
    public EntireUserProfile entireUserProfile;

    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        // Checks GeneralButton's own enable flag, which setupViews clears and the text-change
        // handler sets, and does nothing while it is false.
        if (!btn_submit.getEnable()) {
            return;
        }
        hideKeyboard();
        // The loader stays up until onMessageEvent(SendEnquiryResponseEvent) hides it.
        showLoading();

        // Derives the dial prefix from the phone spinner's label by substring, tested in the order
        // 852, 853, 86. For example, a label containing 853 gives +853, and a label containing
        // none of the three gives an empty prefix.
        String prefixStr = cs_phone.getText().contains("852") ? "+852" : cs_phone.getText().contains("853") ? "+853" : cs_phone.getText().contains("86") ? "+86" : "";
        // With an enquiry chosen, the spinner position indexes brandEvent's data list; this works
        // because the BRAND handler fills the spinner in that list's order. An empty spinner text
        // sends an empty code.
        String enquiryCode = TextUtils.isEmpty(cs_enquiry.getText()) ? "" : "" + brandEvent.getMyAccountProfileConstantStringResponse().getData().get(cs_enquiry.getSelectedItemNumber()).getKey();
        // Empty title, names and message are replaced by bracketed placeholders. Phone and email
        // are sent as typed, because the button is only enabled once both pass the checks. The
        // last argument is null.
        ApiClient.getInstance(getActivity()).submitContactForm(TextUtils.isEmpty(cs_title.getText()) ? "[No title]" : cs_title.getText(),
                TextUtils.isEmpty(tv_first_name.getText().toString()) ? "[No firstname]" : tv_first_name.getText().toString(),
                TextUtils.isEmpty(tv_last_name.getText().toString()) ? "[No lastname]" : tv_last_name.getText().toString(),
                "[No mbid]",
                "[No address]",
                prefixStr,
                tv_phone.getText().toString(),
                tv_email.getText().toString(),
                TextUtils.isEmpty(tv_msg.getText().toString()) ? "[No message]" : tv_msg.getText().toString(),
                enquiryCode,
                null
        );
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Setup Functional View
     */
    public final void setupViews() {
        // Loaded first, because the phone focus listener indexes this array by spinner position.
        phonePrefixCodes = getResources().getStringArray(R.array.phone_prefix_code_array);
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.contact_us_enquiry_main_title);
        // Submit starts disabled, and only onMessageEvent(TVHAfterTextChangedEvent) enables it
        // once email and phone pass.
        btn_submit.setEnable(false);

        // Registers each field for text-change events under its own tag. The handler here ignores
        // the tag and rechecks email and phone together.
        tv_first_name.addTextChangedEvent("tv_first_name");
        tv_last_name.addTextChangedEvent("tv_last_name");
        tv_email.addTextChangedEvent("tv_email");
        tv_phone.addTextChangedEvent("tv_phone");
        tv_msg.addTextChangedEvent("tv_msg");

        // Three labels in HK, Macau, China order under the request code phonePrefix. btn_submit
        // reads the dial prefix from the selected label's text, and a change of selection arrives
        // as a phonePrefix spinner event.
        cs_phone.setupSpinner("phonePrefix", new String[]{getString(R.string.phone_prefix_string_hk),
                getString(R.string.phone_prefix_string_mo),
                getString(R.string.phone_prefix_string_cn)});
        cs_phone.setSelection(0);

        tv_phone.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the phone field loses focus, so the error dialog appears on
                // leaving the field and not on each keystroke.
                if (!hasFocus) {
                    logClassName("haha checking = " + Utils.isValidPhoneNumber(tv_phone.getText(), phonePrefixCodes[cs_phone.getSelectedItemNumber()]));
                    // The check that decides the dialog passes the spinner's label text as the
                    // prefix argument.
                    if (!Utils.isValidPhoneNumber(tv_phone.getText(), cs_phone.getText())) {
                        String msg = getString(R.string.register_error_invalid_phone_string);
                        showErrorDialog(msg);
                    }
                }
            }
        });

        tv_email.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // the user has focused out of the email textview
                if (!hasFocus) {
                    // The check on leaving the field uses isValidEmailFormat, while the
                    // submit-button check uses matchesEmailPattern.
                    if (!Utils.isValidEmailFormat(tv_email.getText())) {
                        String msg = getString(R.string.register_error_invalid_mail_string);
                        showErrorDialog(msg);
                    }
                }
            }
        });


    }

    public final void fillUserProfile() {
        // If nothing is cached, or the cache has no user profile, the fields stay empty for the
        // user to type.
        entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile != null && entireUserProfile.getUserProfile() != null) {
            tv_first_name.setText(entireUserProfile.getUserProfile().getFirstName());
            tv_last_name.setText(entireUserProfile.getUserProfile().getLastName());
            tv_phone.setText(entireUserProfile.getUserProfile().getMobile());
            tv_email.setText(entireUserProfile.getUserProfile().getEmail());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "about-us/contact-us/enquiry");
        View view = inflater.inflate(R.layout.fragment_contact_us_enquiry, container, false);

        ButterKnife.bind(this, view);

        setupViews();
        // This also sets entireUserProfile before onResume requests the lists, so the TITLE reply
        // can preselect the title.
        fillUserProfile();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        // Only a phone-prefix change has an effect. It reruns the text-change validation, because
        // the phone's validity depends on the chosen prefix. Title, area and enquiry selections do
        // nothing.
        if (event.getReqCode().equals("title") || event.getReqCode().equals("area")) {
        } else if (event.getReqCode().equals("phonePrefix")) {
            onMessageEvent(new TVHAfterTextChangedEvent());
        } else if (event.getReqCode().equals("enquiry")) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One loader covers three requests. Every reply handler calls hideLoading, so the first
        // reply to arrive hides it.
        showLoading();
        // These type strings come back in event.getType() and choose the branch in the
        // constant-string handler.
        ApiClient.getInstance(getActivity()).getProfileConstantStrings("TITLE");
        ApiClient.getInstance(getActivity()).getProfileConstantStrings("BRAND");
        ApiClient.getInstance(getActivity()).getProfileConstantStrings("REGION");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SendEnquiryResponseEvent event) {
        hideLoading();
        // On success it logs the submit screen and event, then shows a one-button dialog whose
        // dismiss finishes the whole activity. On failure the server message is shown and the form
        // stays open.
        if (event.isSuccess()) {
            AnalyticsEvents.logScreenView(getActivity(), "about-us/contact-us/enquiry/submit");
            Bundle params = new Bundle();
            AnalyticsEvents.logEvent(getActivity(), "ContactUsSubmissionEvent", params);

            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setSpecialText( getString(R.string.contact_us_enquiry_submit_popup_msg));
            dialog.setDialogType(1);
            dialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
            dialog.show(getHostFragmentManager(), "");
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event) {

        hideLoading();
        if (event.isSuccess()) {
            // The type strings match those passed to getProfileConstantStrings in onResume.
            if (event.getType().equals("TITLE")) {
                // The title spinner shows each item's text in reply order.
                this.titleEvent = event;
                MyAccountProfileConstantStringResponse r = event.getMyAccountProfileConstantStringResponse();
                List<String> strList = new ArrayList<>();
                for (int i = 0; i < r.getData().size(); i++) {
                    strList.add(r.getData().get(i).getText());
                }
                String[] strArray = strList.toArray(new String[strList.size()]);
                // Position and default text are set before setupSpinner fills the items. The
                // default text is the profile's title, or empty when no profile was loaded.
                cs_title.setEditedSelection(0);
                if (entireUserProfile != null && entireUserProfile.getUserProfile() != null) {
                    cs_title.setDefaultText(entireUserProfile.getUserProfile().getTitle());
                } else {
                    cs_title.setDefaultText("");
                }
                cs_title.setupSpinner("TITLE", strArray);
            } else if (event.getType().equals("BRAND")) {
                this.brandEvent = event;
                MyAccountProfileConstantStringResponse r = event.getMyAccountProfileConstantStringResponse();
                List<String> strList = new ArrayList<>();
                for (int i = 0; i < r.getData().size(); i++) {
                    strList.add(r.getData().get(i).getText());
                }
                String[] strArray = strList.toArray(new String[strList.size()]);
                // The enquiry spinner is filled in the same order as the reply's data list, which
                // keeps its positions valid as indexes into brandEvent on submit.
                cs_enquiry.setDefaultText("");
                cs_enquiry.setupSpinner("BRAND", strArray);
            } else if (event.getType().equals("REGION")) {
                this.regionEvent = event;
                MyAccountProfileConstantStringResponse r = event.getMyAccountProfileConstantStringResponse();
                List<String> strList = new ArrayList<>();
                for (int i = 0; i < r.getData().size(); i++) {
                    strList.add(r.getData().get(i).getText());
                }
                String[] strArray = strList.toArray(new String[strList.size()]);
            }

        } else {
            // A failed list shows its own message; the other lists' replies are handled
            // independently.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TVHAfterTextChangedEvent event) {
        // Email is tested first, then phone against the selected prefix label, and any failure
        // disables submit. Title, names and message are not required, because btn_submit fills
        // placeholders for them.
        if (!Utils.matchesEmailPattern(tv_email.getText())) {
            btn_submit.setEnable(false);
        } else if (!Utils.isValidPhoneNumber(tv_phone.getText(), cs_phone.getText())) {
            btn_submit.setEnable(false);
        } else {
            btn_submit.setEnable(true);
        }
    }
}
