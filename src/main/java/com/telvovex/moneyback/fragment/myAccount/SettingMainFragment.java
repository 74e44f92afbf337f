/*
 * Settings screen that shows language, version, biometric-login and simplified-version items, and
 * opens about, FAQ, tutorial, language and simplified-intro pages into a container chosen from
 * containerType when the view is created. Clicks reach the setting_view_* methods through the view
 * binding. Network work goes through ApiClient, and the results come back as event-bus events; the
 * @Subscribe methods handle them by finishing logout or by storing or clearing the biometric
 * login. onResume reapplies the toolbar, acts on pending and opened flags set on this instance to
 * open a page or close the screen, and syncs the Touch ID switch with the stored preference.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.Rating.RatingActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedIntroFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.firstTimeEnterApp.TutorialFragment;
import com.telvovex.moneyback.fragment.others.AboutUsMainFragment;
import com.telvovex.moneyback.fragment.others.FaqsMainFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.RemoveTouchTokenEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.SettingItemView;

import com.orhanobut.hawk.Hawk;

import app.core.ApiClient;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.Utils;
import app.core.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingMainFragment extends BaseFragment implements CustomOnBackPressedListener {


  /**
   * Selects in onCreateView where child pages go. Values 2 and 0 have their own cases, and every
   * other value, including this default of 5, uses lvFragmentContainer5. It is also passed to the
   * toolbar and margin helpers.
   */
  public int containerType = 5;
  /**
   * Holds only a placeholder until onCreateView overwrites it. The click handlers pass it to
   * replaceFragment, so they rely on onCreateView having run first.
   */
  public int containerID = 5;
  /**
   * Set when logout is confirmed; once it is true, tapping logout opens no further confirmation
   * dialog.
   */
  public boolean logoutInProgress = false;
  public boolean simplifiedOpened = false;
  /**
   * A *Pending flag makes onResume open its page and set the matching *Opened flag. On a later
   * resume, when the user returns from that page, the opened flag makes this screen close as well.
   */
  public boolean simplifiedPending = false;
  public boolean faqOpened = false;
  public boolean faqPending = false;
  public boolean aboutOpened = false;
  public boolean aboutPending = false;
  /**
   * Read in onBackPressed after the pop; if both are true, page 1 is chosen.
   */
  public boolean returnToPage1 = false;
  public boolean returnToPage0 = false;
  public View rootView;
  @BindView(R.id.setting_view_logout)
  public SettingItemView setting_view_logout;
  @BindView(R.id.setting_view_language)
  public SettingItemView setting_view_language;
  @BindView(R.id.setting_view_touchid)
  public SettingItemView setting_view_touchid;
  @BindView(R.id.tv_version)
  public TextView tv_version;
  @BindView(R.id.setting_view_rating)
  public SettingItemView setting_view_rating;
  @BindView(R.id.setting_view_simplified_version)
  public SettingItemView setting_view_simplified_version;

  /**
   * Returns the context field, which this class does not declare and so inherits from
   * BaseFragment. It is used from the anonymous confirm listener in setting_view_logout.
   */
  public static Context getContextOf(SettingMainFragment fragment) {
    return fragment.context;
  }

  @Override
  public void onBackPressed() {
    // popBackStack only schedules the pop, so the page event below is posted before the fragment
    // is actually removed.
    getFragmentManager().popBackStack();
    if (returnToPage1) {
      BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
      event.setPosition(1);
      MyApplication.getInstance().eventBus.post(event);
    } else if (returnToPage0) {
      BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
      event.setPosition(0);
      MyApplication.getInstance().eventBus.post(event);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AnalyticsEvents.logScreenView(getActivity(), "settings");

    rootView = inflater.inflate(R.layout.fragment_setting_main, container, false);

    ButterKnife.bind(this, rootView);

    hideMainBottomBar();

    // The logout item is hidden when no user is signed in.
    if (!AppState.isLoggedIn()) {
      setting_view_logout.setVisibility(View.GONE);
    }

    // Pick the container that child fragments are placed into
    if (containerType == 2) {
      containerID = R.id.lvFragmentContainer2;
    } else if (containerType == 0) {
      // With type 0, child pages replace this fragment inside the container that holds it, because
      // getId() returns that container's id.
      containerID = getId();
    } else {
      containerID = R.id.lvFragmentContainer5;
    }

    refreshSettingItems();
    return rootView;
  }



  public void refreshSettingItems() {
    // Any language code other than en shows the lang_tc label.
    if (AppState.languageCode.equals("en")) {
      setting_view_language.setMinorTitle(getString(R.string.lang_en));
    } else {
      setting_view_language.setMinorTitle(getString(R.string.lang_tc));
    }
    // Replaces the [v] placeholder in the string resource with the version name; for example, a
    // title "Version [v]" with version 3.4.1 becomes "Version 3.4.1".
    tv_version.setText(getString(R.string.app_verions_title).replace("[v]", AppState.getVersionName()));

    // This only ever shows the item; nothing here hides it when the feature is off.
    if (AppState.getSimplifiedVersionEnable()) {
      setting_view_simplified_version.setVisibility(View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(LogoutResponseEvent event) {
    // Dismisses the loading indicator from the logout confirm, whatever the outcome.
    hideLoading();

    // Status codes 1000 to 1999 count as success: code 1000 logs out, while 2000 or a null
    // response shows the message dialog instead.
    if (event.getLogoutResponse() != null && event.getLogoutResponse().getStatus().getCode() >= 1000 && event.getLogoutResponse().getStatus().getCode() <= 1999) {
      // Local user data and the analytics and crash-report user ids are cleared before any
      // navigation, so nothing later on this path sees the old user.
      Utils.clearUserData(getContext());
      FirebaseCrashlytics.getInstance().setUserId("");
      FirebaseAnalytics.getInstance(getActivity()).setUserId("");

      // Closes this screen, switches the main pager to page 0, asks subscribers to refresh their
      // layout, and then opens the login activity.
      getActivity().onBackPressed();
      BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
      pageEvent.setPosition(0);
      MyApplication.getInstance().eventBus.post(pageEvent);

      MyApplication.getInstance().eventBus.post(new RefreshLayoutEvent());
      startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
    } else {
      dialogHelper.showGeneralResponseDialog(event.getMessage());
    }
  }

  /**
   * biometrics
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onGetTokenResponseEvent(DeviceIdEvent event) {
    BaseStatus deviceIdResponse = event.getDeviceIdResponse();
    // On success, the returned data is stored through BiometricHelper as the biometric login. This
    // completes the switch-on flow started in onTouchIdSwitched.
    if (event.isSuccess()) {
      BiometricHelper.saveBiometricLogin(requireActivity(), event.getDeviceIdResponse().getData(), null);
    } else {
      if (deviceIdResponse == null) {
        event.getMessage();
      } else {
        deviceIdResponse.getStatus().getMessage();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onRemoveTokenResponseEvent(RemoveTouchTokenEvent event) {
    // A successful removal clears the stored biometric login, which completes the switch-off flow.
    if (event.isSuccess()) {
      BiometricHelper.clearStoredLogin();
    } else {
      String message = "remove token event is failed " + event.getMessage();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Resets the container margin for containerType whenever the screen pauses.
    resetContainerMargin(containerType);
  }

  @Override
  public void onResume() {
    super.onResume();

    // When the simplified page is about to open below, the settings toolbar is not set up.
    if (!simplifiedPending) {
      setToolbarTitle(containerType, getString(R.string.setting_title), false);

      setLeftButtonImage(containerType, R.drawable.arrow_left, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (getActivity() != null) {
            getActivity().onBackPressed();
          }
        }
      });
    }


    // A page opened on request is closed again when returning here
    if (faqOpened) {
      onBackPressed();
    }

    // Pending flags are handled after opened flags, so a page opened in this call is not closed in
    // the same call; it is closed on a later resume.
    if (faqPending) {
      faqPending = false;
      faqOpened = true;
      FaqsMainFragment.lockoutFaqPending = true;
      setting_view_faq();
    }
    if (aboutOpened) {
      onBackPressed();
    }
    if (aboutPending) {
      aboutPending = false;
      aboutOpened = true;
      setting_view_about();
    }

    if (simplifiedOpened) {
      onBackPressed();
      simplifiedOpened = false;
    }
    if (simplifiedPending) {
      simplifiedPending = false;
      simplifiedOpened = true;
      setting_view_simplified_version();
    }

    // The rating flag is consumed once: it is cleared, this screen is closed, and the pager returns
    // to page 0.
    if (AppState.isRatingSubmitted) {
      AppState.isRatingSubmitted = false;

      onBackPressed();
      BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
      pageEvent.setPosition(0);
      MyApplication.getInstance().eventBus.post(pageEvent);
    }


    // The switch is enabled only when BiometricHelper reports biometrics as available; otherwise
    // it is disabled and no listener is attached in this call.
    if (BiometricHelper.isBiometricAvailable(requireContext())) {
      setting_view_touchid.setEnabled(true);
      try {
        // The stored preference defaults to false when absent, and a NullPointerException while
        // reading it also leaves the switch unchecked.
        setting_view_touchid.setChecked(
            Hawk.get(AppState.enableTouchIdKey, Boolean.FALSE).booleanValue()
        );
      } catch (NullPointerException e) {
        e.printStackTrace();
        setting_view_touchid.setChecked(false);
      }
      // Attached again on every resume; toggling the switch runs onTouchIdSwitched.
      setting_view_touchid
          .setCheckedChangeListener((buttonView, isChecked) -> onTouchIdSwitched(buttonView, isChecked));
    } else {
      setting_view_touchid.setEnabled(false);
    }
  }

  /**
   * Saves the preference before sending the request, so the switch state is stored whatever the
   * call returns. The result comes back as DeviceIdEvent or RemoveTouchTokenEvent. Both calls send
   * the device id stored under "deviceid".
   */
  private void onTouchIdSwitched(CompoundButton buttonView, boolean isChecked) {
    Hawk.put(AppState.enableTouchIdKey, isChecked);
    if (isChecked) {
      ApiClient
          .getInstance(getActivity())
          .fetchTouchIdToken(Hawk.get("deviceid", ""));
    } else {
      ApiClient
          .getInstance(getActivity())
          .removeTouchIdToken(Hawk.get("deviceid", ""));
    }
  }

  /**
   * Like the other page openers, this places the page in containerID, which onCreateView derived
   * from containerType.
   */
  @OnClick
  public void setting_view_about() {
    AboutUsMainFragment fragment = new AboutUsMainFragment();
    replaceFragment(fragment, containerID);
  }

  @OnClick
  public void setting_view_faq() {
    FaqsMainFragment fragment = new FaqsMainFragment();
    replaceFragment(fragment, containerID);
  }

  @OnClick
  public void setting_view_tutorial() {
    TutorialFragment fragment = new TutorialFragment();
    replaceFragment(fragment, containerID);
  }

  @OnClick
  public void setting_view_logout() {

    if (!logoutInProgress) {
      SimpleDialogFragment dialog = new SimpleDialogFragment();
      dialog.setDialogType(2);
      dialog.setMessage(getString(R.string.setting_title_dialog_logout));
      dialog.setConfirmTextAlt(getString(R.string.general_confirm_cap));
      dialog.setCancelText(getString(R.string.general_cancel));
      dialog.setConfirmListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Set before the request, so further taps on logout do nothing while the call is
          // outstanding.
          logoutInProgress = true;
          dialog.dismiss();

          showLoading();

          // The stored profile supplies the MoneyBack id and login token for the logout call. The
          // reply arrives as LogoutResponseEvent and is handled in onMessageEvent.
          EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
          ApiClient.getInstance(getActivity()).logout(entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());

          getActivity().getWindow().setStatusBarColor(getContextOf(SettingMainFragment.this).getResources().getColor(R.color.colorPrimaryDark));
        }
      });
      dialog.show(getHostFragmentManager(), "");
    }
  }

  @OnClick
  public void setting_view_rating(){
    Intent intent = new Intent(getContext(), RatingActivity.class);
    getActivity().startActivity(intent);
  }

  @OnClick
  public void setting_view_simplified_version() {

    // Checked here as well because onResume calls this method directly, not only when the item is
    // clicked.
    if (AppState.getSimplifiedVersionEnable()) {
      Bundle bundle = new Bundle();
      bundle.putString("eventCategory", "Interaction");
      bundle.putString("eventAction", "SwitchSimplifiedVersionEvent");
      bundle.putString("eventLabel", "setting");
      bundle.putString("page", "setting");
      AnalyticsEvents.logEvent(getActivity(), "SwitchSimplifiedVersionEvent", bundle);

      SimplifiedIntroFragment fragment = new SimplifiedIntroFragment();
      replaceFragment(fragment, containerID);
    }
  }

  @OnClick
  public void setting_view_language() {
    AnalyticsEvents.logScreenView(getActivity(), "settings/language");
    LanguageFragment fragment = new LanguageFragment();
    replaceFragment(fragment, containerID);
  }
}
