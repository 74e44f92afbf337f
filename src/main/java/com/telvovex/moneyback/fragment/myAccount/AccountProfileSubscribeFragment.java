/*
 * Shows a subscribe prompt whose banner and text depend on showBebeClub. Accept opens
 * AccountProfileBeBeClubFragment in the same container only when that flag is true. A
 * SendBBSubscribeResponseEvent either logs an analytics event, shows a toast and refreshes the
 * activity, or hides loading and shows the error. Once AppState.isClubSubscribed is set, resuming
 * pops this screen.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.SendBBSubscribeResponseEvent;

import app.core.AccountTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountProfileSubscribeFragment extends AccountTabContainerFragment {
    @BindView(R.id.imgBanner)
    public ImageView imgBanner;
    @BindView(R.id.txtDetails)
    public TextView txtDetails;

    public View rootView;


    @OnClick
    public void btnAcceptOnClick() {
        // When the flag is false, the accept button does nothing.
        if (showBebeClub) {
            AccountProfileBeBeClubFragment fragment = new AccountProfileBeBeClubFragment();
            openFragment(fragment, getContainerId());
        }
    }

    @OnClick
    public void btnClose() {
        getActivity().onBackPressed();
    }

    /**
     * Must be set before onCreateView runs, because the layout content is chosen there.
     */
    public boolean showBebeClub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_member_profile_subscribe_layout, container, false);
        ButterKnife.bind(this, rootView);
        if (showBebeClub) {
            imgBanner.setImageResource(R.drawable.bebe_club_image);
            txtDetails.setText(getString(R.string.my_account_main_page_account_bebe_club_desc));
        } else {
            // Without the flag, the text is blanked and the banner keeps its layout default.
            txtDetails.setText("");
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SendBBSubscribeResponseEvent event) {
        // Runs on the posting thread, so the Toast and the view calls rely on a main-thread post.
        if (event.isSuccess()) {

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.groupNameKey, "bebe-club");
            AnalyticsEvents.logEvent(getActivity(), "JoinSubClubsEvent", bundle);
            Toast.makeText(getActivity(), getString(R.string.my_account_main_page_account_club_subscribe_success), Toast.LENGTH_LONG).show();
            DebugLog.logError("devlog" , "processLoginLog [special]: 14") ;
            // The success path does not hide loading itself; it refreshes the whole activity
            // instead.
            refreshActivity();
        } else {
            hideLoading();
            showGeneralDialog(getString(R.string.general_oops),
                    event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once AppState.isClubSubscribed is set, this screen removes itself from the back stack when
        // resumed.
        if (AppState.isClubSubscribed) {
            getFragmentManager().popBackStack();
        }
    }
}
