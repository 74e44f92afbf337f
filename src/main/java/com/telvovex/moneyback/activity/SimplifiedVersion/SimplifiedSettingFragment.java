/*
 * Builds the settings screen as a list of string keys shown by SettingAdapter, and acts on taps
 * through onSettingClick, which switches on those same strings. onCreateView binds the views, sets
 * the title, version line and background colours, and attaches an adapter over a still-empty list.
 * onResume then fills that list with loadMenuItems and passes it to the adapter. Choosing Logout
 * opens a confirm dialog whose confirm action sends the logout request. The reply arrives later as
 * a LogoutResponseEvent, and onMessageEvent either clears the session and restarts MainActivity or
 * shows the server message.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.Rating.RatingActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.LanguageFragment;
import com.telvovex.moneyback.fragment.others.AboutUsMainFragment;
import com.telvovex.moneyback.fragment.others.FaqsMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.SettingAdapter;
import app.client.core.fragment.setting.SettingClickHandler;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. Each menu entry is a plain string key, and that same string is what
 * onSettingClick switches on, so the two lists must match exactly.
 */
public class SimplifiedSettingFragment extends BaseFragment implements SettingClickHandler {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.ll_bottom_version)
    public LinearLayout ll_bottom_version;

    public final String logTag = getClass().getSimpleName();

    public View rootView;
    public Context context;
    public SettingAdapter menuAdapter;
    /**
     * Each loadMenuItems call replaces this with a new list, and the adapter only sees the new
     * list once updateItems is called with it.
     */
    public ArrayList<String> menuItems = new ArrayList<>();

    /**
     * When set, the next onResume clears it before popping this screen, so each setting causes
     * exactly one pop.
     */
    public boolean popBackOnResume = false;

    /**
     * The generated binding class wires this to the back button; it pops the top back-stack entry
     * at once rather than scheduling the pop.
     */
    @OnClick
    public void onBtnBackClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_setting, container, false);
        ButterKnife.bind(this, rootView);
        // Kept for the adapter and for colour lookups; it is the host context at the time the view
        // is created.
        context = getContext();

        AnalyticsEvents.logScreenView(getActivity(), "settings");

        // Both calls use the bound views, so they must come after ButterKnife.bind; the adapter is
        // created here over an empty menuItems, and the rows are filled in onResume.
        refreshTitleAndColors();
        setupRecyclerView();
        return rootView;
    }

    /**
     * Confirm action of the logout dialog: it closes the dialog, shows the loading state and sends
     * the logout call with the MoneyBack ID and login token from the profile stored in Hawk under
     * ENTIRE_USER_PROFILE. The loading state stays until onMessageEvent handles the reply.
     */
    private void onLogoutConfirmed(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();

        showLoading();

        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        ApiClient.getInstance(getActivity()).logout(entireUserProfile.getUserProfile().getMoneyBackId(), entireUserProfile.getLoginToken().getLoginToken());
    }

    @Override
    public void onSettingClick(String settingItem) {
        // The cases match the exact keys added in loadMenuItems; any other string, such as the
        // QR-code entry, falls through with no action.
        switch (settingItem) {
            case "Language": {
                AnalyticsEvents.logScreenView(getActivity(), "settings/language");
                // getId() is the container this fragment sits in, so the new screen takes its
                // place there.
                replaceFragment(new LanguageFragment(), getId());
                break;
            }
            case "About": {
                replaceFragment(new AboutUsMainFragment(), getId());
                break;
            }
            case "Faq": {
                replaceFragment(new FaqsMainFragment(), getId());
                break;
            }
            case "Logout": {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(2);
                dialog.setMessage(getString(R.string.setting_title_dialog_logout));
                dialog.setConfirmTextAlt(getString(R.string.general_yes));
                dialog.setCancelText(getString(R.string.general_no));

                // The lambda captures the dialog so that onLogoutConfirmed can dismiss it before
                // the request starts.
                dialog.setConfirmListener(view -> SimplifiedSettingFragment.this.onLogoutConfirmed(dialog, view));
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            }
            case "Your feedback":
                Intent intent = new Intent(requireContext(), RatingActivity.class);

                startActivity(intent);
                break;
            case "Switch Simplified Version": {
                Bundle bundle = new Bundle();
                bundle.putString("eventCategory", "Interaction");
                bundle.putString("eventAction", "SwitchSimplifiedVersionEvent");
                bundle.putString("eventLabel", "setting");
                bundle.putString("page", "setting");
                AnalyticsEvents.logEvent(getActivity(), "SwitchSimplifiedVersionEvent", bundle);

                // The switch is logged with page "setting" before the mode change screen opens;
                // SimplifiedSplashQRActivity logs the same event name with "qr-code".
                replaceFragment(new SimplifiedModeChangeFragment(), getId());
                break;
            }
        }
    }

    /**
     * Simplified mode lists five entries in a fixed order and normal mode lists six, and each adds
     * Logout last only when a user is logged in. For example, logged-in normal mode gives seven
     * rows and logged-out simplified mode gives five.
     */
    public void loadMenuItems() {
        // update items
        menuItems = new ArrayList<>();
        if (AppState.isSimplifiedMode()) {
            menuItems.add("Language");
            menuItems.add("Switch Simplified Version");
            menuItems.add("About");
            menuItems.add("Faq");
            menuItems.add("Your feedback");

            if (AppState.isLoggedIn()) {
                menuItems.add("Logout");
            } else {
                menuItems.remove("Logout");
            }
        } else {
            menuItems.add("Language");
            menuItems.add("Show QR Code When Launch App");
            menuItems.add("Switch Simplified Version");

            menuItems.add("Faq");
            menuItems.add("Your feedback");
            menuItems.add("About");
            if (AppState.isLoggedIn()) {
                menuItems.add("Logout");
            } else {
                menuItems.remove("Logout");
            }
        }
    }

    /**
     * The adapter gets this fragment as its click handler, so row taps come back to
     * onSettingClick.
     */
    public void setupRecyclerView() {
        menuAdapter = new SettingAdapter(context, menuItems, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvMainContent.setLayoutManager(mLayoutManager);
        rvMainContent.setAdapter(menuAdapter);
    }

    /**
     * Runs on the posting thread and touches views and starts an activity, so the event must be
     * posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {
        // Status codes from 1000 to 1999 mean the logout succeeded
        if (event.getLogoutResponse() != null && event.getLogoutResponse().getStatus().getCode() >= 1000
                && event.getLogoutResponse().getStatus().getCode() <= 1999) {

            // Local user data is wiped and the Crashlytics and Analytics user IDs are blanked
            // before the restart, so the next session starts without the old identity.
            Utils.clearUserData(getContext());

            FirebaseCrashlytics.getInstance().setUserId("");
            FirebaseAnalytics.getInstance(getActivity()).setUserId("");

            // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return to
            // signed-in screens. For example, code 1000 takes this path, while code 2000 or a null
            // response shows the event message instead.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            hideLoading();
        } else {
            hideLoading();
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        if (popBackOnResume) {
            popBackOnResume = false;
            onBtnBackClicked();
        }

        // menuAdapter is null only before onCreateView has run; once it exists, each resume
        // rebuilds the menu so that changes in login state or mode show up.
        if (menuAdapter != null) {
            loadMenuItems();
            menuAdapter.updateItems(menuItems);
        }
    }

    public void refreshTitleAndColors() {
        if (AppState.isSimplifiedMode()) {
            tvTitle.setText(getString(R.string.simplified_title_setting));
        } else {
            tvTitle.setText(getString(R.string.setting_title));
        }
        // Replaces the literal [v] in the template with the version name; for example, the
        // template "Version [v]" with version "2.1" gives "Version 2.1".
        tv_version.setText(getString(R.string.app_verions_title).replace("[v]", AppState.getVersionName()));
        // Simplified mode puts white behind both the list and the version bar, and normal mode
        // uses the setting_bg colour.
        if (AppState.isSimplifiedMode()) {
            rvMainContent.setBackgroundColor(context.getResources().getColor(R.color.white));
            ll_bottom_version.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            rvMainContent.setBackgroundColor(context.getResources().getColor(R.color.setting_bg));
            ll_bottom_version.setBackgroundColor(context.getResources().getColor(R.color.setting_bg));
        }
    }

}
