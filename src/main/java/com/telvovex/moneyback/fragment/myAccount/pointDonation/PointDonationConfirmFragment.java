/*
 * Shows a summary of a pending point donation to a chosen charity, then submits it once the user
 * authenticates with a password or a biometric token. The caller sets charity and points before
 * the view is created, and populateViews reads the cached profile to show the current and
 * resulting balances. Confirm starts a trusted-device check and opens the security popup. Either
 * the password path or the biometric path calls the donate API, and the replies come back as
 * event-bus events handled by the onMessageEvent overloads. Status 2053 leads to an OTP
 * verification screen, 4019 leads to a limited number of retries and then logout, and success
 * refreshes the activity.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.login.ChangeVerificationFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.PointDonateResponseEvent;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.trustDResponseEvent;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointDonationConfirmFragment extends AccountTabContainerFragment {

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.tv_mb_no)
    public TextView tv_mb_no;
    @BindView(R.id.tv_charity)
    public TextView tv_charity;
    @BindView(R.id.tv_donation_pts)
    public TextView tv_donation_pts;
    @BindView(R.id.tv_current_balance)
    public TextView tv_current_balance;
    @BindView(R.id.tv_final_balance)
    public TextView tv_final_balance;

    /**
     * Donation amount shown on screen. It is sent to the API cast to an int, so 150.7 is sent as
     * "150".
     */
    public double points;
    /**
     * Selected charity. It must be set before onCreateView, which reads its name, and its id is
     * sent with each donation request.
     */
    public PointDonationResponse.Data charity;
    /**
     * Attempts left for the code 4019 retry popup. Once it reaches 0, the next 4019 calls logout
     * instead of showing the popup.
     */
    public int retryCount = 2;
    public boolean trustDeviceVerified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a result arrives under this key on the parent fragment manager, the security popup
        // opens again. This path skips the trusted-device check that btn_confirm makes. Passing
        // this as the lifecycle owner ties the listener to this fragment.
        getParentFragmentManager().setFragmentResultListener("onTrustDeviceSuccess", this, (requestKey, result) -> {
            showConfirmDialog();
        });
    }

    /**
     * Logs the screen view with charity.getName(), so charity must be non-null here. Views are
     * bound before populateViews so its fields are set. The bottom bar is hidden only when the
     * host is MainActivity, and any exception from that step is ignored.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // track screen view
        AnalyticsEvents.logScreenView(getActivity(),"my-account/point-donation/" + charity.getName() + "/confirm-point-donation");

        View rootView = inflater.inflate(R.layout.fragment_point_donation_confirm, container, false);
        ButterKnife.bind(this, rootView);
        populateViews();
        try {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBottomBarVisible(false);
            }
        } catch (Exception ex) {
        }
        return rootView;
    }

    /**
     * Fills the toolbar and the summary rows from the profile cached under "ENTIRE_USER_PROFILE".
     * With no cached profile, the summary rows keep their layout defaults. The final balance is
     * the current balance minus points: a balance of 1200 and 300 points give "-300", "1200" and
     * "900", before formatDecimal and the unit suffix are applied.
     */
    public void populateViews() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_donation_main_title_cap);

        EntireUserProfile u = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (u != null) {
            tv_mb_no.setText(Utils.getMbid());

            tv_charity.setText(charity.getName());
            tv_donation_pts.setText("-" + formatDecimal("" + points) + " " + getString(R.string.point_transfer_pts));
            tv_current_balance.setText(formatDecimal("" + u.getMoneyBackBalance().getPointBalance()) + " " + getString(R.string.point_transfer_pts));
            tv_final_balance.setText(formatDecimal("" + (u.getMoneyBackBalance().getPointBalance() - points)) + " " + getString(R.string.point_transfer_pts));
        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Sends the trusted-device check and opens the security popup together, without waiting for
     * the check's reply. The first listener passes the typed input to submitDialogInput and the
     * second starts biometric login. The check's reply arrives in
     * onMessageEvent(trustDResponseEvent).
     */
    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        ApiClient.getInstance(getContext()).checkTrustDevice();

        SimpleDialogFragment d = new SimpleDialogFragment();
        Utils.showSecurityPopupWithCheckbox(getContext(),
                getHostFragmentManager(),
                d,
                v -> {
                    submitDialogInput(d, v);
                }, v -> {
                    requestTouchIdDonation(d, v);
                }
        );
    }

    /**
     * Dismisses the dialog first, then reads the text from its input field. An empty entry sends
     * no request and shows the failure dialog, whose retry button reopens the popup through
     * showConfirmDialog.
     */
    private void submitDialogInput(SimpleDialogFragment d, View view) {
        d.dismiss();
        if (TextUtils.isEmpty(d.edtDialogInput.getText().toString())) {
            showFailureDialog();
            return;
        }
        donate(d.edtDialogInput.getText().toString());
    }

    /**
     * The callback receives the device id from biometric login, and its touch-id token takes the
     * place of the password in the donation request.
     */
    private void requestTouchIdDonation(SimpleDialogFragment d, View v) {
        BiometricHelper.loginWithBiometric(requireActivity(), id -> {
            donateWithTouchId(d, id);
        });
    }

    private void donateWithTouchId(SimpleDialogFragment d, DeviceIdResponse.DeviceId id) {
        d.dismiss();
        showLoading();
        hideKeyboard();
        // With a null id nothing is sent, and the loading indicator shown above is hidden again.
        if (null != id) {
            ApiClient.getInstance(getActivity()).donateWithTouchId(charity.getId() + "", (int) points + "", id.getTouchIdToken());
        } else {
            hideLoading();
        }
    }

    /**
     * The reply arrives as a PointDonateResponseEvent, whose handler hides the loading indicator
     * shown here.
     */
    public void donate(String password) {
        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getActivity()).donate(charity.getId() + "", (int) points + "", password);
    }

    /**
     * Opens the same popup as btn_confirm but without a new trusted-device check. It is used by
     * the fragment-result listener and by the failure dialog's retry button.
     */
    public void showConfirmDialog() {
        final SimpleDialogFragment securityCommonDialogFragment = new SimpleDialogFragment();
        Utils.showSecurityPopupWithCheckbox(getContext(),
                getHostFragmentManager(),
                securityCommonDialogFragment,
                (v) -> {
                    submitPasswordDialogInput(securityCommonDialogFragment, v);
                },
                (v) -> {
                    requestTouchIdDonationRetry(securityCommonDialogFragment, v);
                });
    }

    /**
     * Follows the same rule as submitDialogInput: empty input shows the failure dialog instead of
     * sending a request.
     */
    private void submitPasswordDialogInput(SimpleDialogFragment d, View view) {
        d.dismiss();
        if (TextUtils.isEmpty(d.edtDialogInput.getText().toString())) {
            showFailureDialog();
            return;
        }
        donate(d.edtDialogInput.getText().toString());
    }

    private void requestTouchIdDonationRetry(SimpleDialogFragment d, View view) {
        BiometricHelper.loginWithBiometric(requireActivity(), id -> {
            donateWithTouchIdRetry(d, id);
        });
    }

    /**
     * Behaves like donateWithTouchId: a null id sends nothing and hides the loading indicator
     * again.
     */
    private void donateWithTouchIdRetry(SimpleDialogFragment d, DeviceIdResponse.DeviceId id) {
        d.dismiss();
        showLoading();
        hideKeyboard();
        if (null != id) {
            ApiClient.getInstance(getActivity()).donateWithTouchId(charity.getId() + "", (int) points + "", id.getTouchIdToken());
        } else {
            hideLoading();
        }
    }

    /**
     * The dialog is non-cancelable. Its dismiss handler returns the container to
     * MyAccountMainFragment and clears stored user data. It then posts an event that selects pager
     * page 0, followed by ForceLogoutEvent.
     */
    public final void showForceLogoutDialog() {
        SimpleDialogFragment d = new SimpleDialogFragment();
        d.setCancelable(false);
        d.setMessage(getString(R.string.point_transfer_force_logout_dialog_msg));
        d.setDialogType(1);
        d.setExtraButtonLabel(getString(R.string.general_dismiss));
        d.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                replaceFragment(new MyAccountMainFragment(), getContainerId());
                Utils.clearUserData(getContext());
                BaseAdapterEvent e = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                e.setPosition(0);
                MyApplication.getInstance().eventBus.post(e);
                MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
            }
        });
        d.show(getHostFragmentManager(), "");
    }

    /**
     * The dialog is non-cancelable, and its retry button reopens the security popup, so a failed
     * entry loops back to authentication.
     */
    public final void showFailureDialog() {
        SimpleDialogFragment d = new SimpleDialogFragment();
        d.setCancelable(false);
        d.setTitle(getString(R.string.general_fail_popup_title));
        d.setMessage(getString(R.string.general_fail_popup_msg));
        d.setDialogType(1);
        d.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                showConfirmDialog();
            }
        });
        d.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        d.show(getHostFragmentManager(), "");
    }

    /**
     * Called on code 4019 with the attempts left, which the popup receives. At 0 or below it calls
     * logout with the cached MoneyBack id and login token, so a cached profile must exist at
     * that point.
     */
    public final void retryDonation(int retryCnt) {
        if (retryCnt <= 0) {
            showLoading();
            EntireUserProfile u = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            ApiClient.getInstance(getActivity()).logout(u.getUserProfile().getMoneyBackId().toString(), u.getLoginToken().getLoginToken().toString());
            return;
        }

        // An empty entry shows the failure dialog. Any other entry is sent again through donate,
        // so a further 4019 reply comes back here with one fewer attempt.
        SimpleDialogFragment xr = new SimpleDialogFragment();
        Utils.showRetryPopup(getContext(),
                getHostFragmentManager(),
                xr,
                retryCnt,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xr.dismiss();
                        if (TextUtils.isEmpty(xr.edtDialogInput.getText().toString())) {
                            notifyDonationFailed(PointDonationConfirmFragment.this);
                            return;
                        }
                        donate(xr.edtDialogInput.getText().toString());
                    }
                }
        );
        // Decremented after the popup is shown. Starting from 2, two 4019 replies show the popup
        // and the third calls logout.
        retryCount--;
    }

    /**
     * The dismiss button shows the loading indicator and calls refreshActivity.
     */
    public final void showSuccessDialog() {
        SimpleDialogFragment d = new SimpleDialogFragment();
        d.setSpecialText(getString(R.string.point_donation_success_popup_title));
        d.setDialogType(1);
        d.setExtraButtonLabel(getString(R.string.general_dismiss));
        d.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                showLoading();
                DebugLog.logError("jordan", "processLoginLog [special]: 8");
                refreshActivity();


            }
        });
        d.setSpecialImage("");
        d.show(getHostFragmentManager(), "");
    }

    /**
     * EventBus POSTING runs the handler on the thread that posted the event. Every handler here
     * touches views and dialogs, so these events need to be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(trustDResponseEvent event) {
        hideLoading();
        // Short-circuit evaluation means getResponse() is read only after isSuccess() is true, and
        // status 1000 is the only accepted code. On success, showSecurityPopup is given a single
        // listener, so this path submits only typed input, and empty input leads to the failure
        // dialog.
        if (event.isSuccess() && event.getResponse().getStatus().getCode() == 1000) {
            trustDeviceVerified = true;
            SimpleDialogFragment d = new SimpleDialogFragment();
            Utils.showSecurityPopup(getContext(),
                    getHostFragmentManager(),
                    d,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                            if (TextUtils.isEmpty(d.edtDialogInput.getText().toString())) {
                                notifyDonationFailed(PointDonationConfirmFragment.this);
                                return;
                            }
                            donate(d.edtDialogInput.getText().toString());
                        }
                    });
        } else {
            // Code 2053 shows a non-cancelable prompt. Its verify button shows loading and calls
            // sendTrustDeviceOtp.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {
                SimpleDialogFragment fragment = new SimpleDialogFragment();
                fragment.setCancelable(false);
                fragment.setDialogType(1);
                fragment.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
                fragment.setMessage(event.getMessage());
                fragment.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        ApiClient.getInstance(getFragmentContext(PointDonationConfirmFragment.this)).sendTrustDeviceOtp();
                        fragment.dismiss();
                    }
                });
                fragment.show(getHostFragmentManager(), "");
            } else {
                // Any other failure, including a null response, shows the event's message.
                showErrorDialog(event.getMessage());
            }
        }
    }

    /**
     * Handles the reply to donate and donateWithTouchId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointDonateResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // track screen view
            AnalyticsEvents.logScreenView(getActivity(),"my-account/point-donation/" + charity.getName() + "/success");

            // log donation event
            Bundle params = new Bundle();
            // points is concatenated as a double, so 300 is logged as "300.0" rather than the int
            // value sent to the API.
            params.putString(AnalyticsEvents.amountKey, points+"");
            params.putString(AnalyticsEvents.programmeKey, charity.getName());
            AnalyticsEvents.logEvent(getActivity(),"PointsDonationEvent", params);

            showSuccessDialog();
        } else {
            // Status 2053 opens the same OTP prompt as the trust-device handler, using
            // getFragmentContextAlt for the API client.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {
                SimpleDialogFragment fragment = new SimpleDialogFragment();
                fragment.setCancelable(false);
                fragment.setDialogType(1);
                fragment.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
                fragment.setMessage(event.getMessage());
                fragment.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        ApiClient.getInstance(getFragmentContextAlt(PointDonationConfirmFragment.this)).sendTrustDeviceOtp();
                        fragment.dismiss();
                    }
                });
                fragment.show(getHostFragmentManager(), "");
            } else {
                //retry
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4019) {
                    // Passes the field rather than a constant, so each 4019 reply uses the count
                    // left by the previous one. This class never resets the field, so attempts do
                    // not refill between confirms.
                    retryDonation(retryCount);
                } else {
                    showErrorDialog(event.getMessage());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        // Any status from 1000 to 1999 inclusive counts as success: 1000 and 1999 pass, 2000
        // fails. On success the profile is saved and MyAccountMainFragment replaces this fragment
        // in the container given by getId().
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("jordan", "processLoginLog 21,vip:" + AppState.isVip);

            replaceFragment(new MyAccountMainFragment(), getId());
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        hideLoading();
        // A failed logout only hides the loading indicator. The force-logout dialog appears only
        // when the logout succeeds.
        if (event.isSuccess()) {
            showForceLogoutDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TrustDeviceSendotpEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // The verification screen gets mode 1 and the phone as prefix, a space, then the
            // number. It is shown through addFragment, while the other navigation here uses
            // replaceFragment.
            ChangeVerificationFragment fragment = ChangeVerificationFragment.newInstance(1, event.getResponse().getData().getPhonePrefix() + " " + event.getResponse().getData().getPhone(), "");
            fragment.response = event.getResponse();
            fragment.fromProfile = true;
            addFragment(fragment, getContainerId());
        }
    }

    /**
     * Static accessors for the inherited context field, used from anonymous listeners. This one
     * and getFragmentContextAlt return the same field.
     */
    public static Context getFragmentContext(PointDonationConfirmFragment fragment) {
        return fragment.context;
    }

    public static Context getFragmentContextAlt(PointDonationConfirmFragment fragment) {
        return fragment.context;
    }

    /**
     * Static bridge that lets anonymous listeners open the failure dialog on the given fragment.
     */
    public static void notifyDonationFailed(PointDonationConfirmFragment fragment) {
        fragment.showFailureDialog();
    }
}
