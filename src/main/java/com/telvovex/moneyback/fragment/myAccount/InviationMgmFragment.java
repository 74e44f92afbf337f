/*
 * Shows the member-get-member invitation screen built from an MGMConfigResponseEvent. onResume
 * shows the loading view and calls refreshUi, which either requests the config again through
 * ApiClient or renders the copy cached in AppState. The reply arrives in onMessageEvent, which
 * caches a successful, enabled config in AppState and in config before rendering it with
 * showConfig. The send button either asks for login and sets pendingShare, or builds the share
 * text from config and hands it to MgmPage2Fragment.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.screens.mgm.MgmPage2Fragment;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.banner.UserProfileUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InviationMgmFragment extends BaseFragment {

  @BindView(R.id.txtInToolBarTitle)
  public TextView txtInToolBarTitle;
  @BindView(R.id.tvVaild)
  public TextView tvVaild;
  @BindView(R.id.llCodeArea)
  public LinearLayout llCodeArea;
  @BindView(R.id.btn_next)
  public GeneralButton btn_next;
  @BindView(R.id.img_top)
  public ImageView img_top;
  @BindView(R.id.txt_current_code_title)
  public TextView txt_current_code_title;
  @BindView(R.id.txt_current_code)
  public TextView txt_current_code;
  @BindView(R.id.txt_title)
  public TextView txt_title;
  @BindView(R.id.txt_detail_1)
  public TextView txt_detail_1;
  @BindView(R.id.txt_detail_2)
  public TextView txt_detail_2;
  @BindView(R.id.txt_detail_3)
  public TextView txt_detail_3;
  @BindView(R.id.txt_tandc)
  public WebView txt_tandc;
  @BindView(R.id.txt_desc)
  public WebView txt_desc;

  @BindView(R.id.llLoading)
  public LinearLayout llLoading;
  /**
   * The last config kept by showConfig or onMessageEvent; onViewClicked does nothing while it is
   * null.
   */
  public MGMConfigResponseEvent config = null;
  /**
   * Set when the button is pressed while logged out; the next refreshUi clears it and fetches the
   * config again instead of reusing the cached one.
   */
  public boolean pendingShare = false;

  public final void refreshUi() {
    txtInToolBarTitle.setText(context.getString(R.string.mgm_title));
    // The button label depends on login state, so each refreshUi rereads AppState.isLoggedIn.
    btn_next.setText(
        AppState.isLoggedIn ? context.getString(R.string.mtm_send_button): context.getString(R.string.mtm_send_button_without_login));

    // a share was requested before login, so load the config again
    if (pendingShare) {
      pendingShare = false;
      showLoading();
      ApiClient.getInstance(getContext()).fetchMgmConfig();
    } else if (AppState.getMgmConfigEvent() != null) {
      showConfig(AppState.getMgmConfigEvent());
    }
    // Any language code other than "en" gets the _tc title string.
    if (AppState.languageCode.equals("en")) {
      txt_current_code_title.setText(R.string.mtm_current_code);
    } else {
      txt_current_code_title.setText(R.string.mtm_current_code_tc);
    }
  }

  public void showConfig(MGMConfigResponseEvent responseEvent) {
    llLoading.setVisibility(View.GONE);

    // A maintenance response hides the loading view and stops here, leaving config and the views
    // as they were.
    if (responseEvent.getResponse().isMaintenance()) {
      return;
    } else {
      config = responseEvent;
    }
    if (responseEvent.isSuccess()) {
      Glide.with(getContext()).load(config.getResponse().getData().getImage()).into(img_top);
      // The invitation code area is shown only to a logged-in user.
      llCodeArea.setVisibility(AppState.isLoggedIn ? View.VISIBLE : View.GONE);
      txt_current_code.setText(config.getResponse().getData().getInvitationCode());
      txt_title.setText(config.getResponse().getData().getTitle());
      txt_tandc.loadDataWithBaseURL("", config.getResponse().getData().getTandC(), "text/html", Utils.encoding, "");
      // The description and point-expiry HTML are joined into one page before loading.
      txt_desc.loadDataWithBaseURL("",
          config.getResponse().getData().getDescription() +
              config.getResponse().getData().getPointExpiry(), "text/html",
          Utils.encoding, "");
      // The localized string carries a %s that is replaced literally with the end date, not
      // through String.format.
      tvVaild.setText(context.getString(R.string.mtm_vaild_date)
          .replace("%s", config.getResponse().getData().getEndDateStr()));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_invitaion_mgm, container, false);
    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(MGMConfigResponseEvent event) {
    hideLoading();
    if (event.isSuccess()) {
      // A successful response whose isEnable is false is neither cached nor rendered.
      if (event.getResponse().getData().isEnable()) {
        AppState.setMgmConfigEvent(event);
        config = event;
        showConfig(event);
      }
    } else {
      // A failure shows the server's message in a dialog with an empty title.
      showGeneralDialog("", event.getMessage());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // showConfig hides this view again once a cached or freshly fetched config is rendered.
    llLoading.setVisibility(View.VISIBLE);

    refreshUi();
  }

  @OnClick(R.id.btn_next)
  public void onViewClicked() {
    // ThrottleGate rejects taps that follow the previous one too closely.
    if (ThrottleGate.isTooSoon()) {
      return;
    }
    if (AppState.isLoggedIn) {
      if (config != null) {
        AppConfig appConfig = new AppConfig();

        String shareTextValue;

        //replace the placeholder of {{point}} & {{inviteCode}} for shareMsg
        shareTextValue = config.getResponse().getData().getShareMsg();
        if (null != config.getResponse().getData().getPoint()) {
          shareTextValue = shareTextValue.replace("{{point}}",
              config.getResponse().getData().getPoint());
        }
        if (null != config.getResponse().getData().getInvitationCode()) {
          shareTextValue = shareTextValue.replace("{{inviteCode}}",
              config.getResponse().getData().getInvitationCode());
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        MgmPage2Fragment fragment = new MgmPage2Fragment();
        fragment.mgmConfig = config;
        fragment.shareText = shareTextValue;
        fragment.shareQuote = config.getResponse().getData().getFacebookShareMsg();
        // The share text and quote travel on MgmPage2Fragment's fields, and that fragment replaces
        // this one in this fragment's container id.
        replaceFragment(fragment, getId());
      }
    } else {
      UserProfileUtils.requireLogin(getContext());
      // Set after the login prompt so that the next onResume, through refreshUi, fetches the
      // config afresh.
      pendingShare = true;
    }
  }

  @OnClick(R.id.btn_back)
  public void onback() {
    getActivity().finish();
  }
}
