/*
 * Shows one of the server's web pages (register, forgot password or update preference) in a
 * WebView, chosen by an integer held in the fragment arguments, and hands control back to native
 * screens when the page navigates to callback URLs. newInstance stores the page type, onCreate
 * reads it into pageType, onCreateView inflates and binds the WebView, and onViewCreated
 * configures it and loads the matching URL. Each navigation the page requests goes through
 * shouldOverrideUrlLoading into forwardUrlLoading, which matches substrings of the target URL to
 * pop the back stack, start another activity or swap fragments. A failed main-frame load shows a
 * non-cancelable error dialog whose button leaves the screen.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.RegisterAuthenticationActivity;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.LinkCards.LinkCardActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;

import app.core.ApiEndpoints;
import app.core.BaseFragment;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class RegisterWebViewFragment extends BaseFragment {
    @BindView(R.id.wvMain)
    public WebView wvMain;
    /**
     * Chooses the page in onViewCreated: 0 register, 1 forgot password, 2 update preference. It
     * stays -1 when the fragment has no arguments, and then the switch loads nothing.
     */
    public int pageType = -1;

    public static RegisterWebViewFragment newInstance(int pageType) {
        RegisterWebViewFragment registerWebViewFragment = new RegisterWebViewFragment();

        Bundle args = new Bundle();
        // The value goes into the arguments Bundle so it survives when the system recreates the
        // fragment; onCreate reads it back under the same key.
        args.putInt("pageType", pageType);
        registerWebViewFragment.setArguments(args);

        return registerWebViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "pageType" selects the
            // register page rather than leaving -1.
            pageType = bundle.getInt("pageType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_web_view, container, false);
        // Binding fills wvMain, which onViewCreated uses right after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebSettings webSettings = wvMain.getSettings();
        // Overview mode together with a wide viewport zooms the page out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        wvMain.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                if (view == null) {
                    view.stopLoading();
                }
                // onLoadResource fires for every resource the page fetches, so the event is logged
                // each time a matching resource loads, not once per page.
                if (url.contains("member/registerCheckMobile")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory",
                            "Interaction");
                    bundle.putString("eventAction",
                            "ResetPasswordEvent");
                    AnalyticsEvents.logEvent(
                            getActivity(),
                            "ResetPasswordEvent", bundle);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
                super.onReceivedError(view, request, error);

                // The dialog is shown only on API 23 and above, and only when the page itself fails.
                // On older versions this callback changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {

                    error.getErrorCode();

                    SimpleDialogFragment sdf = new SimpleDialogFragment();
                    sdf.setTitle(getContext().getString(R.string.error_default_header));
                    sdf.setCancelable(false);
                    sdf.setDialogType(1);
                    sdf.setExtraButtonLabel(RegisterWebViewFragment.this.context.
                            getString(R.string.general_ok));
                    sdf.setMessage(getContext().getString(R.string.error_default_msg));
                    // The extra button closes the dialog and then runs the activity's back
                    // handling, leaving the web screen.
                    sdf.setExtraListener(v -> {dismissAndGoBack(sdf, v);});
                    sdf.show(getHostFragmentManager(), "");

                    // Loading a blank page clears the WebView's own error page behind the dialog.
                    view.loadUrl("about:blank");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    // The page currently shown is passed as previousUrl and the requested one as
                    // nextUrl; any exception thrown while forwarding is caught here.
                    forwardUrlLoading(view, view.getUrl(), request.getUrl().toString());
                } catch (Exception e) {
                    e.toString();
                }
                // The base WebViewClient returns false, so the WebView is allowed to carry on with
                // the requested load.
                return super.shouldOverrideUrlLoading(view, request);
            }


            private void dismissAndGoBack(SimpleDialogFragment sdf, View v) {
                sdf.dismiss();
                RegisterWebViewFragment.this.getActivity().onBackPressed();
            }
        });

        switch (pageType) {
            case 0:
                // Device id is read from Hawk storage, with a default when none was stored, and is
                // sent as a query parameter.
                String deviceId = Hawk.get("deviceid", "");
                // The headers map is sent with the request; Accept-Language comes from AppState so
                // the page matches the app's language.
                wvMain.loadUrl(ApiEndpoints.baseUrl
                        + "member/web/register" + "?deviceId=" + deviceId, new HashMap<String, String>() {
                    {
                        put("Accept-Language", AppState.languageCode);
                    }
                });
                break;

            case 1:
                wvMain.loadUrl(ApiEndpoints.baseUrl
                        + "member/web/forgetPassword", new HashMap<String, String>() {
                    {
                        put("Accept-Language", AppState.languageCode);
                    }
                });
                break;
            case 2:
                wvMain.loadUrl(ApiEndpoints.baseUrl
                        + "member/web/updatePreference", new HashMap<String, String>() {
                    {
                        // Session headers are added only for a logged-in user; otherwise the map
                        // stays empty and even Accept-Language is left out.
                        if (AppState.isLoggedIn()) {
                            // The stored profile supplies the auto-login token through its device
                            // part.
                            EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                            put("token", Utils.getToken());
                            put("mbid", Utils.getMbid());
                            put("autoLoginToken",
                                    entireUserProfile.getDevice().getAutoLoginToken());
                            put("Accept-Language", AppState.languageCode);
                        }
                    }
                });
        }
    }

    // Handles the callback URLs the web page navigates to when it hands control back to the app.
    public final void forwardUrlLoading(
            WebView view, String previousUrl, @NonNull String nextUrl) {

        // Branches are checked in order by substring, so the first marker found anywhere in
        // nextUrl wins. For example, a URL containing both appLeaveRegister and appLogin only pops
        // the back stack.
        if (nextUrl.contains("appLeaveRegister") ||
                nextUrl.contains("appLeaveForgetPassword")) {

            // The reset-password event is logged only when leaving from the page-forgetpw-3 anchor
            // of the forgot-password page.
            if (previousUrl.contains("web/forgetPassword#page-forgetpw-3")) {
                Bundle bundle = new Bundle();
                bundle.putString("eventCategory",
                        "Interaction");
                bundle.putString("eventAction",
                        "ResetPasswordEvent");
                AnalyticsEvents.logEvent(
                        getActivity(),
                        "ResetPasswordEvent", bundle);
            }

            // Pops this fragment synchronously, returning to the screen beneath it in the same
            // activity.
            getActivity().getSupportFragmentManager().popBackStackImmediate();

        } else if (nextUrl.contains("appRegisterSuccess")) {

            Intent intent = new Intent(getContext(), RegisterAuthenticationActivity.class);

            // Tells the next screen whether biometrics are available on this device.
            if (BiometricHelper.isBiometricAvailable(requireContext())) {
                intent.putExtra("hasFacialRecognition", true);
            } else {
                intent.putExtra("hasFacialRecognition", false);
            }

            intent.putExtra("webViewUrl", nextUrl);
            // The success URL is forwarded as webViewUrl. NEW_TASK with CLEAR_TOP, followed by
            // finish, removes the current activity so Back does not return to registration.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();

        } else if (nextUrl.contains("appLinkCard")) {
            Intent intent = new Intent(getContext(), LinkCardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (nextUrl.contains("appUpdatePreferenceSuccess")) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
            // this one included, are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (nextUrl.contains("appContactUs")) {
            startActivity(new Intent(getContext(), ContactUsActivity.class));
        } else if (nextUrl.contains("appLogin")) {
            // Puts a SimplifiedLoginFragment in the container whose id this fragment reports.
            replaceFragment(new SimplifiedLoginFragment(), this.getId());
        }

        // Runs for every forwarded URL, matched or not, and halts whatever the WebView is loading
        // at this point.
        view.stopLoading();
    }
}
