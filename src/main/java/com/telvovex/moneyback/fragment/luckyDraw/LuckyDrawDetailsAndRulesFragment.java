/*
 * Shows the lucky draw rules screen and decides whether a user may move on to the question screen.
 * A guest is sent to login. A logged-in user must first share a campaign link, and a server check
 * can mark the draw as already played. onResume asks the server for the draw status, and the
 * LuckyCheckResponseEvent handler sets the ok button's text and enabled state from the reply. The
 * ok button opens login, moves on to the question fragment once shared is true, or shares; if no
 * app config is cached it fetches one first and sets pendingShare so the AppConfigResponseEvent
 * handler can share afterwards.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.login.LoginFragment;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.LuckyCheckResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyDrawDetailsAndRulesFragment extends ToolbarStepperFragment {

    @BindView(R.id.txt_textunderbutton) public TextView txt_textunderbutton;
    @BindView(R.id.iv_btn_ok) public GeneralButton iv_btn_ok;
    @BindView(R.id.iv_btn_back) public ImageView iv_btn_back;
    @BindView(R.id.iv_luckydraw) public ImageView iv_luckydraw;

    /**
     * shared is set once a share chooser has been opened, pendingShare marks a share waiting on
     * the config fetch, and alreadyPlayed blocks the ok button after the server reports a status
     * other than READY; this class never sets any of them back to false.
     */
    public boolean shared = false,pendingShare=false,alreadyPlayed =false;

    /**
     * Hides the base class's toolbar, left button and stepper so only this layout shows;
     * onCreateView calls it right after binding.
     */
    public final void initViews() {
        hideToolbar();
        hideLeftButton();
        hideStepper();
    }

    /**
     * Looks up the campaign link for the current language in the cached app config, opens a share
     * chooser with it, then marks the fragment as shared. iv_btn_ok and the config event handler
     * call it only after APP_CONFIG is in Hawk.
     */
    public void shareByEmail() {
        // Any language code other than "en" uses the ZT key.
        String campaignKey = AppState.languageCode.equals("en") ? "CAMPAIGN_FIVB2017_URL_EN" : "CAMPAIGN_FIVB2017_URL_ZT";
        AppConfigResponse appConfig = (AppConfigResponse) Hawk.get("APP_CONFIG");
        String url = "";

        // Scans every entry and compares keys without regard to case; if several match, the last
        // one wins, and if none match the link stays an empty string.
        if (appConfig.getData() != null && appConfig.getData().size() != 0) {
            for (int x = 0; x < appConfig.getData().size(); x++) {
                if (appConfig.getData().get(x).getKey().equalsIgnoreCase(campaignKey)) {
                    url = appConfig.getData().get(x).getValue();
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        Utils.shareViaChooser(getActivity(),url,getString(R.string.luckydraw_title_email));
        // The flag is set as soon as the chooser opens, not when a share completes, so coming back
        // to this fragment counts as shared and onResume moves straight on.
        shared = true;
    }

    @OnClick(R.id.iv_btn_back) public void iv_btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_btn_ok) public void iv_btn_ok() {

        // Once the server has reported the draw as played, taps do nothing.
        if(!alreadyPlayed)
        {
            if (!AppState.isLoggedIn()) {
                // Login is added into the same container instead of replacing this fragment.
                addFragment(new LoginFragment(), R.id.lvFragmentContainer6);
            } else {
                if (shared) {
                    replaceFragmentWithBackStack(new LuckyDrawQuestionAndAnswerFragment(), R.id.lvFragmentContainer6);
                } else {
                    // With no cached config, the share waits for the fetch; pendingShare tells the
                    // AppConfigResponseEvent handler to call shareByEmail after it stores the
                    // reply.
                    if (Hawk.get("APP_CONFIG") == null) {
                        showLoading();
                        pendingShare = true;
                        ApiClient.getInstance(getContext()).getAppConfig();
                    } else {
                        shareByEmail();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_luckydraw_details_and_rules,container,false);
        ButterKnife.bind(this,v);
        initViews();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError("LUCK RESUME", "LUCK RESUME");

        // English keeps the layout's default image; every other language swaps in the
        // easter_start_chi drawable.
        if (!AppState.languageCode.equals("en")) {
            iv_luckydraw.setImageDrawable(getResources().getDrawable(R.drawable.easter_start_chi));
        }

        // A logged-in user who has already shared skips ahead. Otherwise the button shows a
        // loading label and stays disabled until the LuckyCheckResponseEvent handler sets it
        // again.
        if (AppState.isLoggedIn()) {
            if (shared) {
                replaceFragmentWithBackStack(new LuckyDrawQuestionAndAnswerFragment(), R.id.lvFragmentContainer6);
            } else {
                iv_btn_ok.setText(getString(R.string.luckydraw_loading));
                iv_btn_ok.setEnable(false);
                ApiClient.getInstance(getContext()).checkFivbLucky();
            }
        } else {
            iv_btn_ok.setText(getString(R.string.luckydraw_start_now));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on the posting thread. READY enables the button as a share prompt. Any other status
     * marks the draw as played, keeps the button disabled and hides the hint text. A failed check
     * still enables the share button and shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LuckyCheckResponseEvent event) {
        if (event.isSuccess()) {
            if (event.getResponse().getData().getStatus().equals("READY")) {
                iv_btn_ok.setText(getString(R.string.luckydraw_share_now));
                iv_btn_ok.setEnable(true);
            } else {
                alreadyPlayed = true;
                iv_btn_ok.setText(getString(R.string.luckydraw_already_played));
                iv_btn_ok.setEnable(false);
                txt_textunderbutton.setVisibility(View.GONE);
            }
        } else {
            iv_btn_ok.setText(getString(R.string.luckydraw_share_now));
            iv_btn_ok.setEnable(true);
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppConfigResponseEvent event) {
        // Hides the loading shown by iv_btn_ok before this fetch, on success and failure alike.
        hideLoading();
        if (event.isSuccess()) {
            Hawk.put("APP_CONFIG", event.getResponse());
            // pendingShare, set by iv_btn_ok, decides whether this reply leads straight into
            // sharing; it stays set after use.
            if (pendingShare) {
                shareByEmail();
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

}
