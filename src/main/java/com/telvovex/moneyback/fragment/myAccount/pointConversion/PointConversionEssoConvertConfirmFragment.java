/*
 * Shows a confirmation screen for converting a chosen point amount to a partner card, and submits
 * the conversion once the user authenticates again. The caller must set cardNo, amountToConvert
 * and spPointsToAdd before the view is created, because populateViews reads them during
 * onCreateView. Confirming opens a security popup. Its password or biometric choice calls an
 * ApiClient transfer method, and the outcome comes back as an EssoTransferResponseEvent on the
 * event bus. Success shows a dialog and refreshes. Status 4019 shows retry popups, counted down by
 * retryCount, and then requests a logout. A successful LogoutResponseEvent opens a dialog that
 * clears user data and returns to the account main page.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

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
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.EssoTransferResponseEvent;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.biometric.BiometricHelper;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the loading, keyboard, dialog and navigation helpers of AccountTabContainerFragment, such
 * as showLoading, hideLoading, getHostFragmentManager and resetAndReplaceFragment, in every flow
 * below.
 */
public class PointConversionEssoConvertConfirmFragment extends AccountTabContainerFragment {

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_receiver)
    public TextView tv_receiver;
    @BindView(R.id.tv_es_card_no)
    public TextView tv_es_card_no;
    @BindView(R.id.tv_current_balance)
    public TextView tv_current_balance;
    @BindView(R.id.tv_convert_mb_pt)
    public TextView tv_convert_mb_pt;
    @BindView(R.id.tv_sp_pts)
    public TextView tv_sp_pts;
    @BindView(R.id.tv_balance_after_convert)
    public TextView tv_balance_after_convert;


    /**
     * Partner card number from the previous screen. It is shown in tv_es_card_no and sent
     * unchanged by both the password and the biometric transfer calls.
     */
    public String cardNo;
    /**
     * Decimal string of the points to deduct, for example "2500". populateViews runs
     * Integer.parseInt on it, so it must be numeric before onCreateView.
     */
    public String amountToConvert;
    /**
     * Partner points to be credited, used only for display. For a 2500 selection the previous
     * screen passes "1250".
     */
    public String spPointsToAdd;

    public PointConversionEssoConvertConfirmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/esso-smiles/confirm");
        View rootView = inflater.inflate(R.layout.fragment_point_conversion_esso_confirm, container, false);
        // Binding must come before populateViews, which writes straight into the bound TextViews.
        ButterKnife.bind(this, rootView);
        populateViews();

        return rootView;
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        showPasswordDialog();
    }


    public void showPasswordDialog() {
        SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();

        // Both listeners capture the same dialog instance. Each handler can then dismiss it, and
        // the password handler can read its edtDialogInput.
        Utils.showSecurityPopupWithCheckbox(getContext(), getHostFragmentManager(), simpleDialogFragment,
                (View.OnClickListener) v -> onPasswordDialogSubmit(simpleDialogFragment, v),
                (View.OnClickListener) v -> onTouchIdDialogClicked(simpleDialogFragment, v));


    }

    /**
     * Shows the fail dialog when no password was entered, otherwise converts the points with it.
     */
    private void onPasswordDialogSubmit(SimpleDialogFragment simpleDialogFragment, View v) {
        // The input is read after dismissing, from the same dialog object's EditText.
        simpleDialogFragment.dismiss();

        // An empty password never reaches the server. showFailDialog's retry button reopens this
        // password popup, so the user can loop until text is entered.
        if (TextUtils.isEmpty(simpleDialogFragment.edtDialogInput.getText().toString())) {
            showFailDialog();

        } else {
            transferWithPassword(simpleDialogFragment.edtDialogInput.getText().toString());
        }
    }

    public void transferWithPassword(String password) {

        // Loading stays visible until onMessageEvent(EssoTransferResponseEvent) calls hideLoading.
        showLoading();
        hideKeyboard();
        // The call returns nothing here; the outcome arrives later as an
        // EssoTransferResponseEvent.
        ApiClient.getInstance(getActivity()).transferEsso(cardNo, amountToConvert, password);
    }

    /**
     * Verifies the user biometrically, then converts the points with the device token.
     */
    private void onTouchIdDialogClicked(SimpleDialogFragment simpleDialogFragment,
                                        View v) {

        // The callback receives a DeviceId once biometric login finishes, and it may be null.
        BiometricHelper.loginWithBiometric(requireActivity(),
                deviceId -> transferWithTouchIdAfterSetup(simpleDialogFragment, deviceId));
    }

    private void transferWithTouchIdAfterSetup(SimpleDialogFragment simpleDialogFragment, DeviceIdResponse.DeviceId deviceId) {
        simpleDialogFragment.dismiss();

        showLoading();
        hideKeyboard();

        // With no DeviceId there is no token to send, so the loading indicator is removed and no
        // transfer is requested.
        if (deviceId != null) {
            ApiClient.getInstance(getActivity()).transferEssoWithTouchId(cardNo, amountToConvert, deviceId.getTouchIdToken());
        } else {
            hideLoading();
        }
    }

    /**
     * Password submit of the retry popup: shows the fail dialog when empty, otherwise converts the points.
     */
    private void onPasswordRetrySubmit(SimpleDialogFragment simpleDialogFragment, View v) {
        simpleDialogFragment.dismiss();

        if (TextUtils.isEmpty(simpleDialogFragment.edtDialogInput.getText().toString())) {
            showFailDialog();

        } else {
            transferWithPassword(simpleDialogFragment.edtDialogInput.getText().toString());
        }
    }

    /**
     * Biometric choice of the retry popup: verifies the user, then converts the points with the device token.
     */
    private void onTouchIdRetryClicked(SimpleDialogFragment simpleDialogFragment,
                                       View v) {
        BiometricHelper.loginWithBiometric(requireActivity(),
                deviceId -> transferWithTouchIdAfterVerify(simpleDialogFragment, deviceId));
    }

    private void transferWithTouchIdAfterVerify(SimpleDialogFragment simpleDialogFragment,
                                                DeviceIdResponse.DeviceId devieId) {
        // Same steps as transferWithTouchIdAfterSetup, reached from the retry popup instead of the
        // first security popup.
        simpleDialogFragment.dismiss();

        showLoading();
        hideKeyboard();

        // A null result clears loading without a request, and retryCount is left as the retry
        // popup already set it.
        if (devieId != null) {
            ApiClient.getInstance(getActivity()).transferEssoWithTouchId(cardNo, amountToConvert, devieId.getTouchIdToken());
        } else {
            hideLoading();
        }
    }


    public final void showForceLogoutDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // The dialog is not cancelable, so the dismiss button, which runs the logout cleanup, is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.point_transfer_force_logout_dialog_msg));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Replaces this screen with the account main page before clearing stored user
                // data. It then posts three bus events in order: select pager position 0, refresh
                // the layout, and signal the forced logout.
                resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
                Utils.clearUserData(getContext());

                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                event.setPosition(0);
                MyApplication.getInstance().eventBus.post(event);
                MyApplication.getInstance().eventBus.post(new RefreshLayoutEvent());
                MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
            }
        });
        dialog.show(getHostFragmentManager(), "");
    }

    public final void showFailDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.general_fail_popup_title));
        dialog.setMessage(getString(R.string.general_fail_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reopens the full security popup, not the retry popup, so retryCount is
                // unchanged.
                dialog.dismiss();
                showPasswordDialog();
            }
        });
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * retryCount is the field value passed in by onMessageEvent. Starting from 2, successive 4019
     * responses show the retry popup with 2 and then 1. The third such response calls logout
     * with the stored MoneyBack id and login token instead.
     */
    public final void showRetryDialog(int retryCount) {
        // Reached when retryCount has counted down to 0.
        if (retryCount <= 0) {
            showLoading();
            // Assumes a stored profile exists, because its id and login token are dereferenced
            // without null checks. The LogoutResponseEvent handler below continues this flow.
            EntireUserProfile profile = Hawk.get("ENTIRE_USER_PROFILE");
            ApiClient.getInstance(getActivity()).logout(profile.getUserProfile().getMoneyBackId().toString(), profile.getLoginToken().getLoginToken().toString());

        } else {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();

            Utils.showRetryPopupWithListeners(getContext(), getHostFragmentManager(), simpleDialogFragment, retryCount,
                    (View.OnClickListener) v -> onPasswordRetrySubmit(simpleDialogFragment, v),
                    (View.OnClickListener) v -> onTouchIdRetryClicked(simpleDialogFragment, v));

            // This decrements the field rather than the parameter, and the next 4019 response
            // passes the field in.
            this.retryCount--;
        }
    }

    /**
     * Number of retry popups allowed before the 4019 path switches to logout.
     */
    public int retryCount = 2;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EssoTransferResponseEvent event) {
        // Every path that leads here called showLoading first, so the indicator is cleared before
        // any branching.
        hideLoading();

        if (event.isSuccess()) {
            // A maintenance response ends the flow without analytics or a success dialog.
            if (event.getResponse().isMaintenance()) return;

            AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/esso-smiles/success");
            // The conversion event records the deducted amount string and the fixed programme
            // value alongside the screen view.
            Bundle logEventBundle = new Bundle();
            logEventBundle.putString(AnalyticsEvents.amountKey, amountToConvert);
            logEventBundle.putString(AnalyticsEvents.programmeKey, "esso-smiles");
            AnalyticsEvents.logEvent(getActivity(), "PointsConversionEvent", logEventBundle);
            showSuccessDialog();

        } else {
            // Only a failed response carrying status 4019 enters the retry or logout path. Any
            // other failure shows the common error dialog, including a null response.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4019) {
                showRetryDialog(retryCount);

            } else {
                showErrorDialog(getString(R.string.siebel_common_error));
            }
        }
    }

    public final void showSuccessDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setSpecialText(getString(R.string.point_conversion_esso_convert_page_success_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Loading is shown before refreshActivity. In this class only the event handlers
                // call hideLoading.
                showLoading();
                DebugLog.logError("jordan","processLoginLog [special]: 7");
                refreshActivity();
            }
        });
        dialog.setSpecialImage("");
        dialog.show(getHostFragmentManager(), "");
    }

    public void populateViews() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_esso_main_page_title);

        // Unlike the amount screen, this reads the stored profile without a null check.
        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
        tv_receiver.setText(entireUserProfile.getUserProfile().getMoneyBackId());

        tv_es_card_no.setText(cardNo);

        tv_current_balance.setText(formatInteger("" + entireUserProfile.getMoneyBackBalance().getPointBalance()) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
        // The deducted amount is prefixed with "-" and the credited partner points with "+", each
        // followed by the point label.
        tv_convert_mb_pt.setText("-" + formatInteger("" + amountToConvert) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
        tv_sp_pts.setText("+" + formatInteger("" + spPointsToAdd) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
        // The balance after conversion is the stored balance minus the parsed amount. For example,
        // 8000 - 2500 gives 5000 before formatInteger.
        tv_balance_after_convert.setText(formatInteger("" + (entireUserProfile.getMoneyBackBalance().getPointBalance() - Integer.parseInt(amountToConvert))) + " " + getString(R.string.point_conversion_esso_confirm_page_point));

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) return;
            // The second argument to saveUserProfile is true, the same as in the amount screen's
            // profile handler.
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(),true);
            DebugLog.logError("jordan","processLoginLog 9,vip:"+ AppState.isPremiumMember);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

        // Runs for both success and failure, so the user lands on the account main page either
        // way. Only a maintenance response returns before this line.
        resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        hideLoading();
        // A failed logout only hides loading and leaves the user on this screen.
        if (event.isSuccess()) {
            showForceLogoutDialog();
        }
    }
}
