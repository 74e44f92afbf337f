/*
 * Runs the verification step of card linking: sending a code by SMS or e-mail, or entering a phone
 * number, depending on the type argument. onCreateView binds the views, lays them out for that
 * type, reads the resend interval and attempt count from AppConfig, and starts the first
 * countdown. Tapping resend calls ApiClient.requestOtp, and tapping submit calls
 * ApiClient.verifyLinkCard. Results come back as EventBus events, which hide the loading overlay,
 * restart the countdown or move on to the profile screen. The loading flag, otpCounterStarted and
 * otpTimesLeft are shared by the click handlers, the delayed countdown Runnable and the event
 * handlers.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.LinkCardVerifyResponseEvent;
import com.telvovex.moneyback.rest.event.ResendOTPResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.OTPTimesUpUpdateEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;

import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The event handlers are called on whichever thread posted the event (ThreadMode.POSTING).
 */
public class LinkCardVerificationFragment extends AccountTabContainerFragment
    implements CustomOnBackPressedListener {
  /**
   * Selects the layout in updateViewForType: 1 is SMS code, 2 is e-mail code, and 3 is
   * phone-number entry.
   */
  public int type;
  public String linkCardId;
  public String email;
  public String phonePrefix;
  public String phoneNumber;
  @Nullable
  @BindView(R.id.csPhone)
  public CustomSpinner csPhone;
  @BindView(R.id.btn_right)
  public Button btn_right;
  @BindView(R.id.llVerifyCodeLayout)
  public LinearLayout llVerifyCodeLayout;
  @BindView(R.id.rlSendAgain)
  public RelativeLayout rlSendAgain;
  @BindView(R.id.btnSendAgain)
  public TextView btnSendAgain;
  @BindView(R.id.llPhoneLayout)
  public LinearLayout llPhoneLayout;
  @BindView(R.id.txtInToolBarTitle)
  public TextView txtInToolBarTitle;
  @BindView(R.id.txtVerifyCodeSdTo)
  public TextView txtVerifyCodeSdTo;
  @BindView(R.id.tvhVerifyCode)
  public TextViewWithHeader tvhVerifyCode;
  @BindView(R.id.tvhPhone)
  public TextViewWithHeader tvhPhone;
  @BindView(R.id.tv_otpPrefix)
  public TextView tv_otpPrefix;
  /**
   * Source of the contact details read in onCreate and of the OTP channel, action, user id and
   * prefix used for a resend. Resend taps are ignored while this or its data is null.
   */
  public LinkCardResponse linkCardResponse;
  /**
   * Seconds between the start of a countdown and the point where resend is enabled again. It is
   * multiplied by 1000 when posted to the handler.
   */
  public int otpInterval;
  /**
   * True from startOtpCountdown until its delayed Runnable runs. While it is true and attempts
   * remain, a resend tap only shows the "already sent" message.
   */
  public boolean otpCounterStarted;
  public Handler handler = new Handler();
  /**
   * Resends still allowed. Example: OTP_TOTAL_TIME of 3 becomes 2 after onCreateView, because the
   * code sent on arrival counts as one attempt.
   */
  public int otpTimesLeft = 0;
  /**
   * Set and cleared only with the overlay visibility. While it is true, submit and resend taps
   * return at once.
   */
  public boolean loading = false;
  @BindView(R.id.llLoading)
  public LinearLayout llLoading;

  /**
   * Values are passed through arguments rather than fields, so they are read back from the Bundle
   * in onCreate.
   */
  public static LinkCardVerificationFragment newInstance(int type, String linkCardId) {
    LinkCardVerificationFragment fragment = new LinkCardVerificationFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putString("linkCardId", linkCardId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The prefix order fixes the spinner indices: China is 0, Hong Kong 1 and Macau 2. Matching uses
   * contains, so a stored prefix such as "+852" selects index 1. An empty prefix, or one that
   * matches none of them, leaves the spinner's default selection.
   */
  public final void setupPhonePrefix() {
    csPhone.setupSpinner("phone",
        new String[] {getString(R.string.phone_prefix_string_cn),
            getString(R.string.phone_prefix_string_hk), getString(R.string.phone_prefix_string_mo)});

            if (!TextUtils.isEmpty(phonePrefix)){
                if (phonePrefix.contains("+86")) {
                    csPhone.setSelection(0);
                } else if (phonePrefix.contains("+852")) {
                    csPhone.setSelection(1);
                } else if (phonePrefix.contains("+853")) {
                    csPhone.setSelection(2);
                }
            }
  }

  /**
   * btn_right is always hidden. The OTP prefix label is shown only when the response carries a
   * non-empty prefix. A type other than 1, 2 or 3 changes nothing beyond those two views.
   */
  public void updateViewForType() {
    btn_right.setVisibility(View.GONE);
        if (linkCardResponse != null &&
                linkCardResponse.getData() != null &&
                !TextUtils.isEmpty(linkCardResponse.getData().getOtpPrefix())) {
            tv_otpPrefix.setVisibility(View.VISIBLE);
            tv_otpPrefix.setText(linkCardResponse.getData().getOtpPrefix() + " - ");
        } else {
            tv_otpPrefix.setVisibility(View.GONE);
        }
    switch (type) {
      case 1:
        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/sms-verification");
        txtInToolBarTitle.setText(R.string.link_card_sms_verification);
        // The prefix and number are joined with one space because maskContact splits on a space to
        // find the number part.
        txtVerifyCodeSdTo.setText(maskContact(1, phonePrefix + " " + phoneNumber));
        llPhoneLayout.setVisibility(View.GONE);
        rlSendAgain.setVisibility(View.VISIBLE);
        llVerifyCodeLayout.setVisibility(View.VISIBLE);
        break;
      case 2:
        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/email-verification");
        txtInToolBarTitle.setText(R.string.link_card_email_verification);
        txtVerifyCodeSdTo.setText(maskContact(2, email));
        llPhoneLayout.setVisibility(View.GONE);
        rlSendAgain.setVisibility(View.VISIBLE);
        llVerifyCodeLayout.setVisibility(View.VISIBLE);
        break;
      case 3:
        AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/enter-phone-number");
        txtInToolBarTitle.setText(R.string.link_card_phone_verification);
        llPhoneLayout.setVisibility(View.VISIBLE);
        rlSendAgain.setVisibility(View.GONE);
        llVerifyCodeLayout.setVisibility(View.GONE);
        setupPhonePrefix();
        if (!TextUtils.isEmpty(phoneNumber)) tvhPhone.setText(phoneNumber);
        break;
    }
  }

  public void showLoadingLayout(){
    loading = true;
    llLoading.setVisibility(View.VISIBLE);
  }

  // Masks part of the phone number or e-mail address shown as the code's destination
  public final String maskContact (int type, String contactDetail) {
    if (contactDetail == null) contactDetail = "";

    String after = "";

    switch (type) {
      case 1:
        String[] phoneParts = contactDetail.split(" ");
        if (phoneParts.length >= 2) {
          // The first four digits are masked. Example: "+852 91234567" gives "+852 ****4567".
          // replace masks every occurrence of those four characters, not only the leading one.
          phoneParts[1] = phoneParts[1].replace(phoneParts[1].substring(0, 4), "****");
          after = phoneParts[0] + " " + phoneParts[1];
        }
        break;
      case 2:
        String[] emailParts = contactDetail.split("@");
        if (emailParts.length >= 2) {
          int maskStart = emailParts[0].length() < 3 ? 1 : 2;
          emailParts[0] = emailParts[0].replace(emailParts[0].substring(maskStart, emailParts[0].length()), "***");
          after = emailParts[0] + "@" + emailParts[1];
        }
        break;
      case 3:
        String[] middleMaskParts = contactDetail.split(" ");
        if (middleMaskParts.length >= 2) {
          // Characters 3 to 6 of the number are masked. Example: "+852 91234567" gives "+852
          // 912****7".
          middleMaskParts[1] = middleMaskParts[1].replace(middleMaskParts[1].substring(3, 7), "****");
          after = middleMaskParts[0] + " " + middleMaskParts[1];
        }
        break;
    }

    // When the input has no separator, after stays empty and only the template text, with an empty
    // slot, is returned.
    return String.format(getString(R.string.link_card_verify_send_to), after);
  }

  public void hideLoadingLayout(){
    loading = false;
    llLoading.setVisibility(View.GONE);
  }

  /**
   * The resend button is greyed at once. After otpInterval seconds, the posted Runnable clears
   * otpCounterStarted and posts OTPTimesUpUpdateEvent, whose handler restores the colour if
   * attempts remain. Each call posts a new Runnable, which is why callers check otpCounterStarted
   * first.
   */
  public void startOtpCountdown() {
    btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));


    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        MyApplication.getInstance().eventBus.post(new OTPTimesUpUpdateEvent());
        otpCounterStarted = false;

        DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:" + otpCounterStarted);
      }
    }, otpInterval * 1000);
  }

  @OnClick(R.id.btnSendAgain)
  public void btnSendAgainOnClick() {
    // Ignored while loading or when no card response is set. During a countdown with resends left,
    // this only shows the "already sent" message. Otherwise an attempt is consumed and a new code
    // is requested, or a limit dialog appears when none remain.
    if (loading || linkCardResponse == null || linkCardResponse.getData() == null) return;

    DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted123:" + otpCounterStarted + ", " + otpTimesLeft);
    // Example with the default count: the first resend tap after the countdown consumes an attempt
    // (2 becomes 1), and the next consumes the last (1 becomes 0). After that, every tap shows the
    // contact dialog.
    if (otpCounterStarted && otpTimesLeft > 0) {
      showGeneralDialogWithButton("", getString(R.string.general_popup_otp_sent_msg),
          getString(R.string.general_dismiss_cap));
    } else if (tryConsumeOtpAttempt()) {
      // The flag is cleared so that the ResendOTPResponseEvent handler starts a new countdown when
      // the request succeeds.
      otpCounterStarted = false;
      showLoadingLayout();
      if (linkCardResponse != null && linkCardResponse.getData() != null) {
        // An SMS resend sends the phone number and prefix with no e-mail. Any other type sends the
        // e-mail with no phone fields.
        if (type == 1) {
          ApiClient.getInstance(getActivity())
              .requestOtp(linkCardResponse.getData().getOtpChannel(), null, phoneNumber, phonePrefix,
                  linkCardResponse.getData().getAppUserId(), linkCardResponse.getData().getOtpAction(), linkCardResponse.getData().getOtpPrefix());
        } else {
          ApiClient.getInstance(getActivity())
              .requestOtp(linkCardResponse.getData().getOtpChannel(), email, null, null,
                  linkCardResponse.getData().getAppUserId(), linkCardResponse.getData().getOtpAction(), linkCardResponse.getData().getOtpPrefix());
        }
      }
    } else {
      btnSendAgain.setTextColor(getResources().getColor(R.color.txt_grey));

      // Zero left gives a non-cancellable dialog that offers to contact support. The other dialog
      // is reached only when otpTimesLeft is negative, for example when OTP_TOTAL_TIME is 0, which
      // leaves -1 after onCreateView.
      if (otpTimesLeft == 0) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(3);
        dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_msg));
        dialog.setExtraButtonCaption(getString(R.string.general_popup_otp_sent_third_time_contact_cs));
        dialog.setConfirmText(getString(R.string.general_dismiss));

        // The extra button closes the dialog and opens ContactUsActivity with no transition
        // animation.
        dialog.setExtraListenerAlt(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();

            startActivity(new Intent(getActivity(), ContactUsActivity.class));
            getActivity().overridePendingTransition(0, 0);
          }
        });
        dialog.setConfirmText(getString(R.string.general_dismiss));
        dialog.setConfirmListenerAlt(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.show(getHostFragmentManager(), "");

      } else {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        dialog.setTitle(getString(R.string.general_popup_otp_sent_third_time_after_title));
        dialog.setMessage(getString(R.string.general_popup_otp_sent_third_time_after_msg));
        dialog.show(getHostFragmentManager(), "");
      }

    }
  }

  @OnClick(R.id.btn_back)
  public void btn_back() {
    getActivity().onBackPressed();
  }

  /**
   * The checks run in order: empty phone, then a phone number invalid for the selected prefix,
   * then the code field. Only when none of them fires is the loading overlay shown and the request
   * sent.
   */
  @OnClick(R.id.btn_submit)
  public void btn_submit() {
    if (loading) return;
    hideKeyboard();

    if (llPhoneLayout.getVisibility() == View.VISIBLE && TextUtils
        .isEmpty(tvhPhone.getText().toString())) {
      showGeneralDialogWithButton(getString(R.string.link_card_leave_verification_empty_title),
          getString(R.string.link_card_leave_verification_phone_empty_msg),
          getString(R.string.general_fail_popup_retry));
    } else if (llPhoneLayout.getVisibility() == View.VISIBLE
        && !Utils.isValidPhoneNumber(tvhPhone.getText().toString(), csPhone.getText().toString())) {
      showGeneralDialog(getString(R.string.point_transfer_fail_5_title),
          getString(R.string.point_transfer_fail_5_msg));
    }
    else if (llPhoneLayout.getVisibility() == View.GONE && TextUtils
        .isEmpty(tvhVerifyCode.getText().toString()) &&
            tvhVerifyCode.getText().length() != 6) {
      showGeneralDialogWithButton(getString(R.string.register_verify_code_empty_title),
          getString(R.string.register_verify_code_empty),
          getString(R.string.general_fail_popup_retry));
    } else {
      showLoadingLayout();
      // The prefix is taken from the spinner's text by substring match and stays empty if none of
      // the three matches. Both the code and the phone fields are sent whatever the type.
      String prefix = "";
      if (csPhone.getText().toString().contains("+86")) {
        prefix = "+86";
      } else if (csPhone.getText().toString().contains("+852")) {
        prefix = "+852";
      } else if (csPhone.getText().toString().contains("+853")) {
        prefix = "+853";
      }
      // The outcome arrives later as LinkCardVerifyResponseEvent, which either replaces this
      // fragment or hides the overlay.
      ApiClient.getInstance(getActivity())
          .verifyLinkCard(linkCardId, tvhVerifyCode.getText().toString(),
              prefix, tvhPhone.getText().toString());
    }
  }

  @Override
  public void onBackPressed() {
    // Pops this fragment's manager's back stack instead of passing the press to the activity.
    getFragmentManager().popBackStack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getInt("type");
      linkCardId = getArguments().getString("linkCardId");
    }
        // linkCardResponse must already be assigned on the instance by the time onCreate runs, or
        // the contact fields stay null.
        if (linkCardResponse != null && linkCardResponse.getData() != null) {
            email = linkCardResponse.getData().getEmail();
            phonePrefix = linkCardResponse.getData().getPhonePrefix();
            phoneNumber = linkCardResponse.getData().getPhone();
        }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_link_card_verification, container, false);
    ButterKnife.bind(this, v);

    // The layout is set up before the OTP config is read, so nothing in updateViewForType may
    // depend on otpInterval or otpTimesLeft.
    updateViewForType();

    //set otp interval time & total interval time
    AppConfig appConfig = new AppConfig();
    // A missing or non-numeric OTP_INTERVAL falls back to 60 seconds.
    if (appConfig.getConfigValue("OTP_INTERVAL") != null) {
      try {
        otpInterval = Integer.parseInt(appConfig.getConfigValue("OTP_INTERVAL"));
      } catch (NumberFormatException e) {
        otpInterval = 60;
      }
    } else {
      otpInterval = 60;
    }

    if (appConfig.getConfigValue("OTP_TOTAL_TIME") != null) {
      // When OTP_TOTAL_TIME is absent, three attempts are assumed.
      otpTimesLeft = Integer.parseInt(appConfig.getConfigValue("OTP_TOTAL_TIME"));
    } else {
      otpTimesLeft = 3;
    }

    // One attempt is deducted for the code already sent before this screen opened.
    otpTimesLeft -= 1;

    // The countdown starts when the view is created, so resend stays greyed for the first
    // interval.
    otpCounterStarted = true;
    startOtpCountdown();

    return v;
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(ResendOTPResponseEvent event) {
    // On success the countdown restarts only if none is running. The OTP prefix from the new
    // response replaces the stored one and is shown or hidden to match. The overlay is hidden for
    // both outcomes.
    if (event.isSuccess()) {
      if (!otpCounterStarted){
        otpCounterStarted = true;
        startOtpCountdown();
      }

      if (type == 1) {
        showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg),
            getString(R.string.general_dismiss_cap));
      } else {
        showGeneralDialogWithButton(null, getString(R.string.general_popup_otp_resent_msg),
            getString(R.string.general_dismiss_cap));
      }

                // linkCardResponse and its data are non-null here, because the resend tap that led
                // to this response returns early when either is null.
                linkCardResponse.getData().setOtpPrefix(event.getResponse().getData().getOtpPrefix());
                if (!TextUtils.isEmpty(event.getResponse().getData().getOtpPrefix())) {
                    tv_otpPrefix.setVisibility(View.VISIBLE);
                    tv_otpPrefix.setText(event.getResponse().getData().getOtpPrefix() + " - ");
                } else {
                    tv_otpPrefix.setVisibility(View.GONE);
                }
    } else {
      showGeneralDialog(getString(R.string.general_oops), event.getMessage());
    }
    hideLoadingLayout();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
    event.getReqCode().equals("phone");
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(LinkCardVerifyResponseEvent event) {
    // On success the overlay is left visible because the fragment is replaced, with the returned
    // full profile and linkCardId handed to the profile fragment. On failure the server message is
    // shown and the overlay is hidden.
    if (event.isSuccess()) {
      AnalyticsEvents.logScreenView(getActivity(), "my-account/link-card/success");

      Bundle params = new Bundle();

      AnalyticsEvents.logEvent(getActivity(), "LinkCardEvent", params);


      LinkCardUpdateUserProfileFragment fragment = new LinkCardUpdateUserProfileFragment();
      fragment.entireUserProfile = event.getResponse().getEntireUserProfile();
      fragment.updateSource = linkCardId;
      replaceFragment(fragment, getId());
    } else {
      showGeneralDialog(getString(R.string.general_oops), event.getMessage());
      hideLoadingLayout();
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(OTPTimesUpUpdateEvent event) {
    // The button turns back to the primary colour only while resends remain. With none left it
    // stays grey, matching the limit dialog.
    if (otpTimesLeft > 0)
      btnSendAgain.setTextColor(getResources().getColor(R.color.color_primary));
  }

  /**
   * Uses up one resend when any remain and reports whether it did. A count of zero or less is left
   * unchanged.
   */
  public boolean tryConsumeOtpAttempt() {
    DebugLog.logError("isOTPCounterStarted", "isOTPCounterStarted:" + otpCounterStarted + ", " + otpTimesLeft);

    if (otpTimesLeft > 0) {
      otpTimesLeft--;
      return true;
    } else {
      return false;
    }
  }

}
