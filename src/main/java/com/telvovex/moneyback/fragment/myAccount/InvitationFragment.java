/*
 * Shows the invitation screen. Each onResume shows loading and requests the member-get-member
 * config through ApiClient, and onMessageEvent stores the result in config. On success it hides
 * the loading background and fills the banner, title, three detail lines and terms HTML from
 * config, plus the user's own invite code from AppState; on failure it shows a toast and goes
 * back. The next button shares a website URL taken from the app config stored in Hawk under
 * "APP_CONFIG", falling back to Utils.getShareWebsiteUrl.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InvitationFragment extends BaseFragment {

  @BindView(R.id.txt_current_code)
  public TextView txt_current_code;
  @BindView(R.id.ll_current_code)
  public LinearLayout ll_current_code;
  @BindView(R.id.btn_next)
  public GeneralButton btn_next;
  @BindView(R.id.img_top)
  public ImageView img_top;
  @BindView(R.id.rl_loading_bg)
  public RelativeLayout rl_loading_bg;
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

  public View rootView;
  /**
   * Replaced by every MGMConfigResponseEvent, whether it succeeded or not.
   */
  public MGMConfigResponseEvent config;
  public String inviteCode;

  public InvitationFragment() {
    // Overwritten by showInviteInfo with the profile's invite code.
    inviteCode = "demo000xx";
  }

  @OnClick(R.id.btn_back)
  public void btn_back() {
    getActivity().onBackPressed();
  }

  @OnClick(R.id.btn_next)
  public void btn_next() {
    AppConfigResponse appConfigResponse = Hawk.get("APP_CONFIG");
    String websiteUrl = "";
    if (appConfigResponse.getData() != null
        && appConfigResponse.getData().size() != 0) {
      // The loop does not stop at a match, so when several entries match shareWebsiteUrlKey
      // (ignoring case) the last one wins.
      for (int i = 0 ; i < appConfigResponse.getData().size() ; i++) {
        if (appConfigResponse.getData().get(i).getKey().equalsIgnoreCase(
            AppState.shareWebsiteUrlKey)) {
          websiteUrl = appConfigResponse.getData().get(i).getValue();
        }
      }
    }
    // An absent key or an empty value falls back to the URL from Utils.getShareWebsiteUrl.
    if (TextUtils.isEmpty(websiteUrl)) {
      websiteUrl = Utils.getShareWebsiteUrl(getContext());
    }
    Utils.shareViaChooser(getActivity(), websiteUrl, getString(R.string.general_share_subject));
  }

  public void showInviteInfo() {
    // The invite code comes from the stored user profile, not from config.
    inviteCode = AppState.getUserProfile().getInviteCode();
    txt_current_code.setText(inviteCode);
    ll_current_code.setVisibility(View.VISIBLE);
    // Reads the config that onMessageEvent, its only caller here, set just before.
    String topBanner = config.getResponse().getData().getImageBanner();

    Glide.with(getContext()).load(topBanner).into(img_top);
    txt_title.setText(config.getResponse().getData().getTitle());
    txt_detail_1.setText(config.getResponse().getData().getDetail1());
    txt_detail_2.setText(config.getResponse().getData().getDetail2());
    txt_detail_3.setText(config.getResponse().getData().getDetail3());
    txt_tandc.loadDataWithBaseURL("", config.getResponse().getData().getTandC(), "text/html",
        Utils.encoding, "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_invitation, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(final MGMConfigResponseEvent event) {
    // config is stored before the success check, so a failed response also replaces any earlier
    // one.
    config = event;
    hideLoading();

    if (event.isSuccess()) {
      rl_loading_bg.setVisibility(View.GONE);
      showInviteInfo();
    } else {
      Toast.makeText(getContext(), getString(R.string.general_fail_popup_retry), Toast.LENGTH_SHORT)
          .show();
      // On failure the screen closes through btn_back after the toast.
      btn_back();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because this fetch runs on every resume, returning to the screen always reloads the config.
    showLoading();
    ApiClient.getInstance(getContext()).fetchMgmConfig();
  }
}
