/*
 * Shows a summary of a pending point transfer and runs the confirmation chain after the user taps
 * confirm. The caller fills the receiver, amount, balance and contact fields before the view is
 * built, because updateSummary reads them at once. Confirm first checks whether the device is
 * trusted: a trusted device gets a PIN or biometric prompt, and an untrusted one (code 2053) goes
 * through an OTP screen. The transfer reply leads to a success dialog, another trust check, a
 * limited retry popup for code 4019, or an error. Using up the retries logs the user out.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import com.telvovex.moneyback.rest.event.PointTransferVerifyResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.trustDResponseEvent;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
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

public class PointTransferConfirmFragment extends AccountTabContainerFragment {

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_receiver)
    public TextView tv_receiver;
    @BindView(R.id.tv_transfer_pts)
    public TextView tv_transfer_pts;
    @BindView(R.id.tv_current_balance)
    public TextView tv_current_balance;
    @BindView(R.id.tv_final_balance)
    public TextView tv_final_balance;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.btn_right)
    public Button btn_right;

    /**
     * Receiver, amount and current balance must be set before onCreateView, and amount and balance
     * must be decimal integers because updateSummary parses them. Email, or else a phone prefix
     * plus number, picks the transfer type in submitTransfer.
     */
    public String receiverName;
    public String transferAmount;
    public String currentBalance;
    public String phonePrefix;
    public String phoneNumber;
    public String email;
    public String transferNote;
    /**
     * Starts at 2 and drops by one each time the retry popup is shown. Once it reaches 0, the next
     * 4019 calls logout instead of showing a popup.
     */
    public int remainingAttempts = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the parent fragment manager with this fragment as the lifecycle owner.
        // When a result arrives under this key, its bundle is ignored and the PIN prompt opens.
        getParentFragmentManager().setFragmentResultListener("onTrustDeviceSuccess", this, (requestKey, result) -> {
            PointTransferConfirmFragment.this.onTrustDeviceResult(requestKey, result);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/share-point/point-transfer/confirm-point-transfer");
        View v = inflater.inflate(R.layout.fragment_point_transfer_confirm, container, false);
        ButterKnife.bind(this, v);
        this.updateSummary();
        // Hides the bottom bar only when the host is MainActivity. Any failure here is ignored, so
        // the view is still returned.
        try {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBottomBarVisible(false);
            }
        } catch (Exception e) {

        }
        return v;
    }

    /**
     * Worked case: balance "1500" and amount "200" show 1500, -200 and a final 1300, each with the
     * points suffix. Integer.parseInt throws NumberFormatException for a null or non-numeric
     * value. The email comes from the profile cached in Hawk, which must be present.
     */
    public void updateSummary() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_transfer_main_title);
        tv_current_balance.setText(formatInteger(currentBalance) + " " + getString(R.string.point_transfer_pts));
        tv_receiver.setText(receiverName);
        tv_transfer_pts.setText("-" + formatInteger(transferAmount) + " " + getString(R.string.point_transfer_pts));
        int balance = Integer.parseInt(currentBalance);
        int transferPoints = Integer.parseInt(transferAmount);
        String finalBalance = formatInteger("" + (balance - transferPoints)) + " " + getString(R.string.point_transfer_pts);
        tv_final_balance.setText(finalBalance);
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        tv_email.setText(entireUserProfile.getUserProfile().getEmail());
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        // Only starts the trust check; the trustDResponseEvent handler decides what happens next.
        ApiClient.getInstance(getContext()).checkTrustDevice();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(trustDResponseEvent event) {
        hideLoading();
        // Success with code 1000 opens the PIN prompt. Code 2053 offers device verification in a
        // dialog that cannot be canceled. Anything else shows the server message.
        if (event.isSuccess() && event.getResponse().getStatus().getCode() == 1000) {
            showPinDialog();
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
            dialog.setMessage(event.getMessage());
            // The verify button requests an OTP and closes this dialog; the OTP reply then opens
            // the verification screen.
            dialog.setExtraListener(view -> onTrustDeviceVerify(dialog, view));
            dialog.show(getHostFragmentManager(), "");
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferVerifyResponseEvent event) {
        this.hideLoading();
        if (event.isSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.amountKey, transferAmount);
            AnalyticsEvents.logEvent(getActivity(), "PointsTransferEvent", bundle);
            AnalyticsEvents.logScreenView(getActivity(), "my-account/share-point/point-transfer/success");
            showSuccessDialog();
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
            dialog.setMessage(event.getMessage());
            dialog.setExtraListener(view -> onTrustDeviceVerify(dialog, view));
            dialog.show(getHostFragmentManager(), "");
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4019) {
            showAttemptsDialog(remainingAttempts);
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TrustDeviceSendotpEvent event) {
        hideLoading();
        if (event.isSuccess()) {

            // Only a successful OTP reply opens the verification screen, with the phone shown as
            // prefix and number joined by a space. On failure, only the spinner is hidden.
            ChangeVerificationFragment fragment = ChangeVerificationFragment.newInstance(1,
                    event.getResponse().getData().getPhonePrefix() + " " + event.getResponse().getData().getPhone(), "");
            fragment.response = event.getResponse();
            fragment.fromProfile = true;
            openFragment(fragment, getContainerId());
        }
    }

    private void onTrustDeviceVerify(SimpleDialogFragment dialog, View view) {
        this.showLoading();
        ApiClient.getInstance(this.context).sendTrustDeviceOtp();
        dialog.dismiss();
    }

    private void onTrustDeviceResult(String requestKey, Bundle result) {
        this.showPinDialog();
    }

    /**
     * Email takes precedence. With an email set, the type is E and only the email is sent.
     * Otherwise a full phone prefix and number give M. With neither, the type is B and no contact
     * is sent.
     */
    public void submitTransfer(String password) {
        this.showLoading();
        hideKeyboard();
        if (!TextUtils.isEmpty(email)) {
            ApiClient.getInstance(getActivity()).verifyPointTransfer("E", transferAmount, null, null, email, receiverName, password);
        } else if (!TextUtils.isEmpty(phonePrefix) && !TextUtils.isEmpty(phoneNumber)) {
            ApiClient.getInstance(getActivity()).verifyPointTransfer("M", transferAmount, phonePrefix, phoneNumber, null, receiverName, password);
        } else {
            ApiClient.getInstance(getActivity()).verifyPointTransfer("B", transferAmount, null, null, null, receiverName, password);
        }
    }

    /**
     * Whether or not the profile refresh succeeds, the stack is afterwards reset to
     * MyAccountMainFragment. Only a success saves the new profile.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("morgan", "processLoginLog 16," + "vip:" + AppState.isPremiumMember);
        } else {
            this.showGeneralDialog(this.getString(R.string.general_oops), event.getMessage());
        }
        resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        hideLoading();
        // Only a successful logout opens the forced-logout dialog; a failure just hides the
        // spinner.
        if (event.isSuccess()) {
            showForceLogoutDialog();
        }
    }

    /**
     * The first listener handles a typed PIN and the second the biometric option. Both receive the
     * same dialog so they can read and dismiss it.
     */
    public void showPinDialog() {
        SimpleDialogFragment old_dialog = new SimpleDialogFragment();
        Utils.showSecurityPopupWithCheckbox(getContext(), getHostFragmentManager(), old_dialog,
                (view) -> {
                    onPinConfirm(old_dialog, view);
                }, (view) -> {
                    onTouchIdConfirm(old_dialog, view);
                });
    }

    private void onPinConfirm(SimpleDialogFragment dialog, View view) {
        // The dialog is dismissed before its input is read, but the text is still taken from its
        // field. Empty input shows the fail dialog, whose retry button reopens this prompt.
        dialog.dismiss();
        String input = dialog.edtDialogInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            this.showFailDialog();
        } else {
            this.submitTransfer(dialog.edtDialogInput.getText().toString());
        }
    }

    private void onTouchIdConfirm(SimpleDialogFragment dialog, View view) {
        BiometricHelper.loginWithBiometric(this.requireActivity(), (deviceId) -> {
            PointTransferConfirmFragment.this.onTouchIdVerified(dialog, deviceId);
        });
    }

    /**
     * A null device id means there is no biometric token, so the spinner is hidden and no request
     * is sent. This call sends type B with the receiver name and token, without an email or phone.
     */
    private void onTouchIdVerified(SimpleDialogFragment dialog, DeviceIdResponse.DeviceId deviceId) {
        dialog.dismiss();
        this.showLoading();
        hideKeyboard();
        if (deviceId != null) {
            ApiClient.getInstance(getActivity()).verifyPointTransferWithTouchId("B", transferAmount, receiverName, deviceId.getTouchIdToken());
        } else {
            this.hideLoading();
        }
    }

    /**
     * Order: reset the account stack, clear stored user data, then post page-0 selection, a layout
     * refresh and the forced-logout event on the app bus.
     */
    private void onForceLogoutConfirm(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
        Utils.clearUserData(getContext());
        MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
        mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(0);
        MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);

        RefreshLayoutEvent refreshLayoutEvent = new RefreshLayoutEvent();
        MyApplication.getInstance().eventBus.post(refreshLayoutEvent);

        ForceLogoutEvent forceLogoutEvent = new ForceLogoutEvent();
        MyApplication.getInstance().eventBus.post(forceLogoutEvent);
    }

    private void onRetryDialog(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        this.showPinDialog();
    }

    /**
     * Same empty-input check as onPinConfirm, used from the retry popup so a new PIN gets another
     * try.
     */
    private void onAttemptsPinConfirm(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        String input = dialog.edtDialogInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            this.showFailDialog();
        } else {
            this.submitTransfer(input);
        }
    }

    private void onSuccessDismiss(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        // The success dialog cannot be canceled, so this button is its only exit. It shows the
        // spinner and then runs refreshActivity.
        showLoading();
        DebugLog.logError("morgan", "processLoginLog [special]: 5");
        refreshActivity();
    }

    public final void showForceLogoutDialog() {
        SimpleDialogFragment old_dialog = new SimpleDialogFragment();
        old_dialog.setCancelable(false);
        old_dialog.setMessage(getString(R.string.point_transfer_force_logout_dialog_msg));
        old_dialog.setDialogType(1);
        old_dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
        old_dialog.setExtraListener((view) -> {
            onForceLogoutConfirm(old_dialog, view);
        });
        old_dialog.show(getHostFragmentManager(), "");
    }

    public final void showFailDialog() {
        SimpleDialogFragment old_dialog = new SimpleDialogFragment();
        old_dialog.setCancelable(false);
        old_dialog.setTitle(getString(R.string.general_fail_popup_title));
        old_dialog.setMessage(getString(R.string.general_fail_popup_msg));
        old_dialog.setDialogType(1);
        old_dialog.setExtraListener((view) -> {
            onRetryDialog(old_dialog, view);
        });
        old_dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        old_dialog.show(getHostFragmentManager(), "");
    }

    /**
     * With 2 attempts, the first 4019 shows 2 and the second shows 1. The third calls logout
     * with the MoneyBack id and the login token from the cached profile.
     */
    public final void showAttemptsDialog(int attempts) {
        // The logout reply goes to the LogoutResponseEvent handler, which opens the forced-logout
        // dialog. The cached profile must be in Hawk, or this throws.
        if (attempts <= 0) {
            this.showLoading();
            EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            ApiClient.getInstance(getActivity()).logout(entireUserProfile.getUserProfile().getMoneyBackId().toString(),
                    entireUserProfile.getLoginToken().getLoginToken().toString());
        } else {
            SimpleDialogFragment old_dialog = new SimpleDialogFragment();
            Utils.showRetryPopup(getContext(), getHostFragmentManager(), old_dialog,
                    attempts, (view) -> {
                        onAttemptsPinConfirm(old_dialog, view);
                    });
            // Decremented after the popup is shown, so the popup displays the value before the
            // decrement. A new fragment instance starts again at 2.
            remainingAttempts--;
        }
    }

    public final void showSuccessDialog() {
        SimpleDialogFragment old_dialog = new SimpleDialogFragment();
        old_dialog.setCancelable(false);
        old_dialog.setSpecialText(getString(R.string.point_transfer_success_popup_msg));
        old_dialog.setDialogType(1);
        old_dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        old_dialog.setExtraListener((view) -> {
            onSuccessDismiss(old_dialog, view);
        });
        old_dialog.setSpecialImage("");
        old_dialog.show(getHostFragmentManager(), "");
    }
}
