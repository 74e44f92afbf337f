/*
 * Collects profile preferences as the last input step of registration, then sends the
 * registration. Each onResume shows loading and requests the "PROFILE_PREFERENCE" constants; the
 * reply arrives as an event, fills a three-column grid and reselects any keys chosen earlier.
 * btn_next writes the chosen keys into registerRequest as one comma-separated string. It sends
 * that request either as a new account or as a quick-register profile update, depending on
 * AppState.isRetrying and AppState.isPaymentLinked. A register reply opens the verification step
 * with the OTP channel's target, and a quick-register reply opens the success step with a ready
 * login request.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.adapter.PreferenceRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.event.QuickRegisterResponseEvent;
import com.telvovex.moneyback.rest.event.RegisterResponseEvent;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.request.RegisterRequest;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RegisterPreferenceFragment extends ToolbarStepperFragment {
    /**
     * btn_next reads the uid, login token and MoneyBack id from this on a retry or a
     * payment-linked run, so it must be set before next is pressed on those paths.
     */
    public LoginResponse loginResponse = null;

    /**
     * Never created here. The caller assigns it, btn_next fills in its preference (and its uid on
     * the payment-linked path), and the register handler passes the same object on to
     * verification.
     */
    public RegisterRequest registerRequest;
    /**
     * Read only as the login password handed to the success screen after a quick-register reply.
     */
    public String password = "";
    public String confirmPassword = "";
    public String invitationCode = "";
    public String tempToken = "";

    /**
     * Survives the view being rebuilt: showPreferences reselects these after each fetch, so
     * choices made before leaving the screen reappear.
     */
    public List<MyAccountProfileConstantStringResponse.Data> selectedPreferences;

    public PreferenceRecyclerViewAdapter preferenceAdapter;

    @BindView(R.id.rvPreference)
    public RecyclerView rvPreference;

    /**
     * The toolbar title depends on isPaymentLinked, and onResume later replaces it with a second
     * title on that path. The stepper gets step 2 either way.
     */
    public final void initView() {
        setToolbarTitle(AppState.isPaymentLinked ? getString(R.string.quick_reg_update_profile_title) : getString(R.string.register_main_title));
        setLeftButtonBack();
        hideRightButton();

        if (AppState.isRetrying) {
            updateStepper(2);
        } else {
            updateStepper(2);
        }
    }

    /**
     * Uses dialog type 1 with the try-again text as its extra button label; it is shown for failed
     * register and quick-register replies.
     */
    public void showErrorDialog(String title, String msg) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(1);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        String loginLater = getString(R.string.general_try_again);
        dialog.setExtraButtonLabel(loginLater);
        dialog.show(getHostFragmentManager(), "");
    }


    /**
     * A new adapter is built on every call, so selection starts empty and is restored by matching
     * keys. Example: selected keys A and C with data A, B, C gives selectItem(0) and
     * selectItem(2). A key missing from the data selects nothing, and a key listed twice in the
     * data selects both positions.
     */
    public void showPreferences(MyAccountProfileConstantStringResponse myAccountProfileConstantStringResponse) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        preferenceAdapter = new PreferenceRecyclerViewAdapter(getActivity(), myAccountProfileConstantStringResponse.getData());
        rvPreference.setNestedScrollingEnabled(false);
        rvPreference.setHasFixedSize(true);
        rvPreference.setLayoutManager(gridLayoutManager);
        rvPreference.setAdapter(preferenceAdapter);


        // Null until next is pressed while an adapter is present, so the first fetch selects
        // nothing.
        if (selectedPreferences != null) {
            for (int i = 0; i < selectedPreferences.size(); i++) {

                for (int j = 0; j < myAccountProfileConstantStringResponse.getData().size(); j++) {
                    if (selectedPreferences.get(i).getKey().equals(myAccountProfileConstantStringResponse.getData().get(j).getKey())) {
                        preferenceAdapter.selectItem(j);
                    }
                }

            }
        }


    }

    /**
     * If there is no adapter yet, because the list never arrived or its fetch failed, the
     * preference on registerRequest stays as it was and the request is still sent.
     */
    @OnClick
    public void btn_next() {

        List<String> browsernames = new ArrayList<>();
        if (preferenceAdapter != null) {
            selectedPreferences = preferenceAdapter.getSelectedItems();

            for (int i = 0; i < selectedPreferences.size(); i++) {
                browsernames.add(selectedPreferences.get(i).getKey());
            }

            // Comma-separated list of the selected preference keys
            String preferenceStr = "";
            if (browsernames.size() != 0) {
                // Example: keys A, B, C give "[A, B, C]" and then "A,B,C". A key that itself
                // contains a bracket or ", " is altered too. With no selection the string stays
                // empty.
                preferenceStr = browsernames.toString().replace("[", "").replace("]", "").replace(", ", ",");
            }
            registerRequest.setPreference(preferenceStr);
            DebugLog.logError("preferenceStr", "preferenceStr:" + preferenceStr);
        }

        // Each response handler calls hideLoading, so the spinner stays until one of those events
        // arrives.
        showLoading();

        // Retry always goes through updateQuickRegisterProfile. A first payment-linked run also copies
        // the uid from loginResponse; otherwise a plain registerAccount is sent.
        if (!AppState.isRetrying) {

            if (AppState.isPaymentLinked) {
                // Only this first payment-linked call copies the uid; the retry branch sends
                // registerRequest with whatever uid it already holds.
                registerRequest.uid = String.valueOf(loginResponse.data.uid);
                // Both calls are identical except for the last argument, which carries the
                // profile's isMb10Upgrade20 flag.
                if (loginResponse.getData().getUserProfile().isMb10Upgrade20() == false) {
                    ApiClient.getInstance(getActivity()).updateQuickRegisterProfile(registerRequest, loginResponse.getData().getLoginToken().loginToken, loginResponse.getData().getUserProfile().getMoneyBackId(), false);
                } else {
                    ApiClient.getInstance(getActivity()).updateQuickRegisterProfile(registerRequest, loginResponse.getData().getLoginToken().loginToken, loginResponse.getData().getUserProfile().getMoneyBackId(), true);
                }

            } else {
                ApiClient.getInstance(getActivity()).registerAccount(registerRequest);
            }

        } else {

            if (loginResponse.getData().getUserProfile().isMb10Upgrade20() == false) {
                ApiClient.getInstance(getActivity()).updateQuickRegisterProfile(registerRequest, loginResponse.getData().getLoginToken().loginToken, loginResponse.getData().getUserProfile().getMoneyBackId(), false);
            } else {
                ApiClient.getInstance(getActivity()).updateQuickRegisterProfile(registerRequest, loginResponse.getData().getLoginToken().loginToken, loginResponse.getData().getUserProfile().getMoneyBackId(), true);
            }


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Logged before inflation on every view creation, so returning to this screen logs the
        // view again.
        if (AppState.isPaymentLinked) {
            AnalyticsEvents.logScreenView(getActivity(), "quick-register/profile-preference");
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "join-now/register/profile-preference");
        }

        View view = inflater.inflate(R.layout.fragment_register_preference, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {
            showPreferences(event.getMyAccountProfileConstantStringResponse());
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading stays until the constants event arrives; on the payment-linked path the title
        // set here overrides the one from initView.
        showLoading();
        if (AppState.isPaymentLinked) {
            setToolbarTitle(getString(R.string.quick_reg_update_profile_title2));
        }
        ApiClient.getInstance(getActivity()).getProfileConstantStrings("PROFILE_PREFERENCE");

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RegisterResponseEvent event) {
        hideLoading();


        if (event.isSuccess()) {
            // The new account id from the reply becomes the uid before the request is stored in
            // AppState and handed to verification.
            registerRequest.setUid(event.getResponse().getData().getId());
            AppState.setRegisterRequest(registerRequest);
            String desc = "";
            int type;
            // The comparison is exact. Only "EMAIL" gives type 2 with the email as description;
            // any other channel gives type 1 with the prefix, a space and the phone number.
            if (event.getResponse().getData().getOtpChannel().equals("EMAIL")) {
                type = 2;
                desc = registerRequest.getEmail();
            } else {
                type = 1;
                desc = registerRequest.getPhonePrefix() + " " + registerRequest.getPhone();
            }

            DebugLog.logError("registerRequest", "registerRequest1:" + new Gson().toJson(registerRequest));

            RegisterVerificationFragment registerVerificationFragment = RegisterVerificationFragment.newInstance(type, desc);
            registerVerificationFragment.registerRequest = registerRequest;
            registerVerificationFragment.registerResponse = event.getResponse();

            addFragment(registerVerificationFragment, getContainerId(), true);

        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickRegisterResponseEvent event) {

        hideLoading();

        if (event.isSuccess()) {
            // The email comes from registerRequest and the password from the password field; the
            // success screen sends this login as soon as its quick-register view is shown.
            LoginRequest loginRequest = new LoginRequest("E", registerRequest.getEmail(), password);
            RegisterSuccessFragment registerSuccessFragment = new RegisterSuccessFragment();
            registerSuccessFragment.loginRequest = loginRequest;
            // Status code 1003 on a successful reply only sets isExisting on the success screen.
            if (event.getResponse().getStatus().getCode() == 1003) {
                registerSuccessFragment.isExisting = true;
            }
            addFragment(registerSuccessFragment, getContainerId(), true);

        } else {
            hideLoading();
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


}
