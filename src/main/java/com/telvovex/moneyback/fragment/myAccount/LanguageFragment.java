/*
 * Lets the user pick the app language from three tick items. The English and traditional Chinese
 * handlers set the locale through LocaleHelper, re-register push, post
 * RecallAPIAfterChangeLanguageEvent on the app event bus and retitle the toolbar. The loading
 * shown at the start of each handler is hidden when RegisterPushResponseEvent arrives or when the
 * fragment is destroyed. onResume ticks English when AppState.languageCode is "en" and traditional
 * Chinese for any other code.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.rest.event.RegisterPushResponseEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;
import com.telvovex.moneyback.view.TextWithTickItemView;

import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.LocaleHelper;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LanguageFragment extends BaseFragment {
  @BindView(R.id.language_tc)
  public TextWithTickItemView language_tc;
  @BindView(R.id.language_en)
  public TextWithTickItemView language_en;
  @BindView(R.id.language_sc)
  public TextWithTickItemView language_sc;

  @BindView(R.id.tvTitle)
  public TextView tvTitle;

  public View rootView;

  @OnClick(R.id.language_en)
  public void language_en() {
    showLoading();
    // Only one item shows the tick: all are cleared before the chosen one is marked.
    clearSelection();
    language_en.showSelectedIcon();
    // The locale code is set before registerPush and the reload event, so both see the new
    // language.
    LocaleHelper.setLanguageQuietly(getContext(), "en");
    registerPush();

    MyApplication.getInstance().eventBus.post(new RecallAPIAfterChangeLanguageEvent());
    // Retitles from resources so the toolbar follows the new locale.
    setToolbarTitle();
  }

  @OnClick(R.id.language_tc)
  public void language_tc() {
    showLoading();
    clearSelection();
    language_tc.showSelectedIcon();

    LocaleHelper.setLanguageQuietly(getContext(), "zt");
    registerPush();

    MyApplication.getInstance().eventBus.post(new RecallAPIAfterChangeLanguageEvent());
    setToolbarTitle();
  }

  @OnClick(R.id.language_sc)
  public void language_sc() {
    showLoading();
    clearSelection();
    language_sc.showSelectedIcon();
    // The push response is what clears the loading shown at the start of this handler.
    registerPush();
  }

  public void clearSelection() {
    language_en.hideIcons();
    language_tc.hideIcons();
    language_sc.hideIcons();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_language, container, false);
    ButterKnife.bind(this, v);
    rootView = v;

    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Keeps the loading indicator from staying up if the push response has not arrived before the
    // fragment is destroyed.
    hideLoading();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(final RegisterPushResponseEvent event) {
    // Any RegisterPushResponseEvent ends the loading, whether it succeeded or not.
    hideLoading();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshTitles();

    if (AppState.languageCode.equals("en")) {
      clearSelection();
      language_en.showSelectedIcon();
    } else {
      clearSelection();
      language_tc.showSelectedIcon();
    }
  }

  public void refreshTitles() {
    setToolbarTitle();
    // Titles are read from resources on each resume, so they follow the current locale.
    language_en.setTitle(getString(R.string.lang_en));
    language_tc.setTitle(getString(R.string.lang_tc));
    language_sc.setTitle(getString(R.string.lang_sc));
  }

  public final void setToolbarTitle() {
    tvTitle.setText(getString(R.string.setting_title_language));
  }

  @OnClick(R.id.btnBack)
  public void onBtnBackClicked() {
    // Inside SimplifiedActivity the fragment leaves by popping the back stack at once rather than
    // through onBackPressed.
    if (getActivity() instanceof SimplifiedActivity) {
      getActivity().getSupportFragmentManager().popBackStackImmediate();
      return;
    }
    getActivity().onBackPressed();
  }
}
