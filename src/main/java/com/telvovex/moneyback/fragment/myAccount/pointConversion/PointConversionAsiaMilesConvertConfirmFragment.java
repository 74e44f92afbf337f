/*
 * Confirms and submits a conversion of points to an airline-miles account. On creation it fills a
 * summary from the stored user profile, the card number and the requested amount. Confirming opens
 * a security popup, where a PIN or biometric login leads to an ApiClient transfer call. Results
 * arrive as event-bus events: code 4019 re-prompts a limited number of times and then logs out,
 * success shows a dialog that refreshes the profile and returns to the account main screen, and
 * other failures show an error. Loading is shown before each request and hidden in the matching
 * handler.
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
import com.telvovex.moneyback.rest.event.AMTransferResponseEvent;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.AsiaMilesWebResponse;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.core.AccountTabContainerFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PointConversionAsiaMilesConvertConfirmFragment extends AccountTabContainerFragment {

    @BindView(R.id.btn_right) public Button btn_right;
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
    @BindView(R.id.tv_receiver) public TextView tv_receiver;
    @BindView(R.id.tv_es_card_no) public TextView tv_es_card_no;
    @BindView(R.id.tv_current_balance) public TextView tv_current_balance;
    @BindView(R.id.tv_convert_mb_pt) public TextView tv_convert_mb_pt;
    @BindView(R.id.tv_sp_pts) public TextView tv_sp_pts;
    @BindView(R.id.tv_balance_after_convert) public TextView tv_balance_after_convert;

    /**
     * Both come from the caller and are read when the view is built. convertAmount must hold an
     * integer string, because populateViews parses it outside any try block, and it is sent as-is
     * in every transfer request.
     */
    public String cardNumber, convertAmount;
    /**
     * initResponse supplies the ratio for the miles preview. webResponse supplies the member id
     * and auth token for every transfer call, so it must be set before the user confirms.
     */
    public asiaMilesinitResponse initResponse;
    public AsiaMilesWebResponse webResponse;
    /**
     * Number of retry popups allowed after a 4019 response before handleAuthResult switches to the
     * logout call.
     */
    public int authRetryCount = 2;
    /**
     * Set when the success dialog is dismissed, and cleared only after a successful profile
     * refresh. While it is false, this screen ignores profile events.
     */
    public boolean awaitingProfileRefresh = false;
    public String memo = "";
    @OnClick public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick public void btn_confirm() {
        showAuthDialog();
    }

    /**
     * The dialog is dismissed before the input is read. An empty PIN skips the request and opens
     * the fail popup, whose retry leads back to the security popup.
     */
    private void onPinDialogConfirm(SimpleDialogFragment dialog, View v) {
        dialog.dismiss();
        if (TextUtils.isEmpty(dialog.edtDialogInput.getText().toString())) {
            showFailDialog();
        } else {
            transferWithPin(dialog.edtDialogInput.getText().toString());
        }
    }

    private void startTouchIdFallbackTransfer(SimpleDialogFragment dialog, View v) {
        // The lambda runs once biometric login yields a device id, and that id may be null.
        BiometricHelper.loginWithBiometric(requireActivity(), deviceId -> transferAfterTouchId(dialog,deviceId));
    }

    /**
     * Same steps as onPinDialogConfirm, but used by the retry popup that handleAuthResult shows.
     */
    private void onPinRetryConfirm(SimpleDialogFragment dialog, View v) {
        dialog.dismiss();
        if (TextUtils.isEmpty(dialog.edtDialogInput.getText().toString())) {
            showFailDialog();
        } else {
            transferWithPin(dialog.edtDialogInput.getText().toString());
        }
    }

    private void startTouchIdTransfer(SimpleDialogFragment dialog, View v) {
        BiometricHelper.loginWithBiometric(requireActivity(), deviceId -> transferWithTouchIdCallback(dialog, deviceId));
    }

    /**
     * A null device id only closes the dialog and keyboard: no loading is shown and no request is
     * sent. Otherwise the touch-id token is sent in place of a PIN.
     */
    private void transferWithTouchIdCallback(SimpleDialogFragment dialog, DeviceIdResponse.DeviceId deviceId) {
        dialog.dismiss();

        hideKeyboard();
        if (deviceId != null) {
            showLoading();
            ApiClient.getInstance(getActivity()).transferAsiaMilesWithTouchId(webResponse.getData().getAmMemberID(),webResponse.getData().getAuthToken(), deviceId.getTouchIdToken(), convertAmount);
        }
    }

    /**
     * Sends the same request as transferWithTouchIdCallback. This one serves the first security
     * popup, the other serves the retry popup.
     */
    private void transferAfterTouchId(SimpleDialogFragment dialog, DeviceIdResponse.DeviceId deviceId) {
        dialog.dismiss();

        hideKeyboard();
        if (deviceId != null) {
            showLoading();
            ApiClient.getInstance(getActivity()).transferAsiaMilesWithTouchId(webResponse.getData().getAmMemberID(), webResponse.getData().getAuthToken(), deviceId.getTouchIdToken(), convertAmount);
        }
    }

    /**
     * The loading indicator stays up until an AMTransferResponseEvent reaches onMessageEvent,
     * which hides it first.
     */
    public void transferWithPin(String transferPass) {
        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getActivity()).transferAsiaMiles(webResponse.getData().getAmMemberID(), webResponse.getData().getAuthToken(), transferPass, convertAmount);
    }

    public void showAuthDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // The first listener handles the PIN button and the second handles the biometric option.
        Utils.showSecurityPopupWithCheckbox(getContext(), getHostFragmentManager(), dialog,
                v -> onPinDialogConfirm(dialog, v),
                v -> startTouchIdFallbackTransfer(dialog, v));
    }

    public final void showForceLogoutDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // The dialog is not cancelable, so the user must take the dismiss path. That path resets
        // the tab to the account main screen and clears user data. It then posts events, in this
        // order, that select pager page 0, refresh the layout and announce the forced logout.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.point_transfer_force_logout_dialog_msg));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
        dialog.setExtraListener(v -> {
            dialog.dismiss();
            resetAndReplaceFragment(new MyAccountMainFragment(),getContainerId());
            Utils.clearUserData(getContext());
            BaseAdapterEvent adapterAccountEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            adapterAccountEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(adapterAccountEvent);
            MyApplication.getInstance().eventBus.post(new RefreshLayoutEvent());
            MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
        });
        dialog.show(getHostFragmentManager(), "");
    }

    public final void showFailDialog() {
        // Retry reopens the security popup, so the empty-PIN and fail-popup steps can repeat any
        // number of times. This path does not touch authRetryCount.
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.general_fail_popup_title));
        dialog.setMessage(getString(R.string.general_fail_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraListener(v -> {
            dialog.dismiss();
            showAuthDialog();
        });
        dialog.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * With the field starting at 2, the first two 4019 responses show the retry popup with 2, then
     * 1. The third, at 0, calls logout with the stored profile instead. The popup gets the
     * parameter value, while the field is what gets decremented.
     */
    public final void handleAuthResult(int authRetryCount) {
        if (authRetryCount <= 0) {
            showLoading();
            // Needs the full profile saved under this Hawk key. Its MoneyBack id and login token
            // identify the session to log out, and the reply arrives as a LogoutResponseEvent.
            EntireUserProfile userProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            ApiClient.getInstance(getActivity()).logout(userProfile.getUserProfile().getMoneyBackId().toString(), userProfile.getLoginToken().getLoginToken().toString());
        } else {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            Utils.showRetryPopupWithListeners(getContext(), getHostFragmentManager(), dialog, authRetryCount,
                    v -> onPinRetryConfirm(dialog, v),
                    v -> startTouchIdTransfer(dialog, v));
            --this.authRetryCount;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(),"my-account/point-conversion/asia-miles/confirm");
        View view = inflater.inflate(R.layout.fragment_point_conversion_asia_miles_confirm, container, false);
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }
    /**
     * Runs on whichever thread posts the event. Status codes are checked before isSuccess, so a
     * response with code 4019 or 4058 takes those branches whatever its success flag. A null
     * response skips both code checks.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AMTransferResponseEvent event) {
        hideLoading();
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4019) {
            DebugLog.logError("AMTransferResponseEvent", "1");
            handleAuthResult(authRetryCount);

        }else if(event.getResponse() != null && event.getResponse().getStatus().getCode() == 4058) {
            showErrorDialog(event.getMessage());
        } else if (event.isSuccess()) {
            DebugLog.logError("AMTransferResponseEvent", "4");
            AnalyticsEvents.logScreenView(getActivity(),"my-account/point-conversion/asia-miles/success");
            // The raw convertAmount string is logged, so the amount recorded is the requested
            // points, not the resulting miles. The programme is fixed.
            Bundle params = new Bundle();
            params.putString(AnalyticsEvents.amountKey, convertAmount);
            params.putString(AnalyticsEvents.programmeKey, "asia-miles");
            AnalyticsEvents.logEvent(getActivity(),"PointsConversionEvent",params);

            showConvertSuccessDialog();


        } else {
            DebugLog.logError("AMTransferResponseEvent", "5");
            showErrorDialog(event.getMessage());
        }
    }
    /**
     * Worked example: a point balance of 12000, convertAmount "5000" and ratio "25" give current
     * balance 12000, deduction -5000, miles +200 and balance after 7000. Each number goes through
     * formatInteger before the unit label is appended. Division is integer, so "5010" with ratio
     * 25 still yields 200.
     */
    public void populateViews() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_asia_miles_main_page_asia_miles_title);
        EntireUserProfile eup = ((EntireUserProfile)Hawk.get("ENTIRE_USER_PROFILE"));

        tv_receiver.setText(eup.getUserProfile().getMoneyBackId());
        tv_es_card_no.setText(cardNumber);
        tv_current_balance.setText(formatInteger(eup.getMoneyBackBalance().getPointBalance()+"") + " " +getString(R.string.point_conversion_esso_confirm_page_point));
        tv_convert_mb_pt.setText("-"+formatInteger(convertAmount+"") + " " +getString(R.string.point_conversion_esso_confirm_page_point));;

        // If initResponse or its ratio is missing, non-numeric or zero, the miles line keeps its
        // layout text and the rest of the summary still fills in.
        try {
            tv_sp_pts.setText("+"+formatInteger(Integer.parseInt(convertAmount)/Integer.parseInt(initResponse.getData().getAmRatio())+"") + " " +getString(R.string.point_conversion_esso_confirm_page_point));

        }catch (Exception e) {

        }
        // This line is outside the try, so a non-integer convertAmount throws here and the view is
        // not returned.
        tv_balance_after_convert.setText(formatInteger(eup.getMoneyBackBalance().getPointBalance()-Integer.parseInt(convertAmount)+"") + " " +getString(R.string.point_conversion_esso_confirm_page_point));

    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        // The flag filters out profile responses that the success dialog did not start. On failure
        // the flag stays set, so a later successful profile event here still completes the return
        // to the main screen.
        if (awaitingProfileRefresh) {
            hideLoading();
            if (event.isSuccess()) {
                Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
                DebugLog.logError("morgan", "processLoginLog 12,vip:"+AppState.isPremiumMember);
                resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
                awaitingProfileRefresh = false;
            } else {
                showGeneralDialog(getString(R.string.general_oops), event.getMessage());
            }
        }
    }
    /**
     * Not gated by any flag: every logout response that reaches this screen hides loading, and a
     * successful one opens the force-logout dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            showForceLogoutDialog();
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }
    public final void showConvertSuccessDialog() {

        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setSpecialText(getString(R.string.point_conversion_esso_convert_page_success_popup_msg));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        // The flag is set before refreshActivity, so a profile response arriving afterwards is
        // handled by the UserProfileResponseEvent subscriber above instead of being ignored.
        dialog.setExtraListener(v -> {
            dialog.dismiss();
            showLoading();
            awaitingProfileRefresh = true;
            DebugLog.logError("morgan","processLoginLog [special]: 6");
            refreshActivity();
        });
        dialog.setSpecialImage("");
        dialog.show(getHostFragmentManager(), "");
    }
}
