/*
 * Lets the user choose how many points to donate to a charity, either by typing an amount or by
 * ticking a box that takes the whole balance. The caller sets donationData before the view is
 * created. setupViews then reads the cached user profile from Hawk storage, and btn_next checks
 * the input against that profile before passing the points and charity to a confirmation fragment.
 * A profile-response event saves the new profile and redraws the balance text from storage.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.AccountTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PointDonationAmountFragment extends AccountTabContainerFragment {
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_point)
    public TextViewWithHeader tv_point;
    @BindView(R.id.cb_all_pts)
    public CheckBox cb_all_pts;
    @BindView(R.id.tv_current_pts)
    public TextView tv_current_pts;

    /**
     * Charity picked on the previous screen; it must be set before onCreateView, which reads its
     * name for the screen-view log.
     */
    public PointDonationResponse.Data donationData;
    /**
     * Loaded from Hawk in setupViews and null when nothing is stored; in that case the
     * over-balance check in btn_next is skipped and the all-points listener is never attached.
     */
    public EntireUserProfile userProfile;

    @OnClick
    public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick
    public void btn_next() {
        // Only the early-return paths leave this at 0; every path that reaches the confirmation
        // screen assigns it first.
        double pointsChosen = 0;
        hideKeyboard();
        if (!cb_all_pts.isChecked()) {
            // Typed-amount path: an empty balance label, an empty amount or a parsed value of zero
            // or less shows the first error. For example "0" or "-5" stop here, while "12.5" goes
            // on to the balance check.
            if (TextUtils.isEmpty(tv_current_pts.getText().toString()) || TextUtils.isEmpty(tv_point.getText().toString()) || Double.valueOf(tv_point.getText().toString()) <= 0) {
                SimpleDialogFragment d = new SimpleDialogFragment();
                d.setTitle(getString(R.string.my_account_main_page_point_donation_error1_title));
                d.setMessage(getString(R.string.my_account_main_page_point_donation_error1));
                d.setDialogType(1);
                d.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                d.setExtraButtonLabel(getString(R.string.general_try_again));
                d.show(getHostFragmentManager(), "");
                return;
            }
            // Reject amounts above the current point balance
            if (userProfile != null) {
                // The typed amount may not exceed the stored balance: with a balance of 300,
                // typing 350 shows the second error, while exactly 300 is accepted.
                if (Double.valueOf(tv_point.getText().toString()) > userProfile.getMoneyBackBalance().getPointBalance()) {
                    SimpleDialogFragment d = new SimpleDialogFragment();
                    d.setTitle(getString(R.string.my_account_main_page_point_donation_error2_title));
                    d.setMessage(getString(R.string.my_account_main_page_point_donation_error2));
                    d.setDialogType(1);
                    d.setExtraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    d.setExtraButtonLabel(getString(R.string.general_try_again));
                    d.show(getHostFragmentManager(), "");
                    return;
                }
            }
            // The amount is parsed again from the text rather than kept from the checks above.
            pointsChosen = Double.valueOf(tv_point.getText().toString());
        } else {
            // All-points path: the field already holds the balance that the checkbox listener
            // wrote, so a balance of 0 shows the first error, here with an OK button and no title.
            if (TextUtils.isEmpty(tv_current_pts.getText().toString()) || Double.valueOf(tv_point.getText().toString()) <= 0) {
                SimpleDialogFragment d = new SimpleDialogFragment();
                d.setMessage(getString(R.string.my_account_main_page_point_donation_error1));
                d.setDialogType(1);
                d.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                d.setExtraButtonLabel(getString(R.string.general_ok));
                d.show(getHostFragmentManager(), "");
                return;
            }
            // The value comes from the profile rather than from the field's text, so the exact
            // stored balance is passed on.
            pointsChosen = userProfile.getMoneyBackBalance().getPointBalance();
        }
        // Points and charity are handed over through public fields before the confirmation
        // fragment replaces this one in the container given by getId().
        PointDonationConfirmFragment fragment = new PointDonationConfirmFragment();
        fragment.points = pointsChosen;
        fragment.charity = donationData;
        showFragment(fragment, getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The logged path includes the charity name; a charity named Example logs
        // "my-account/point-donation/Example/input-donation-point".
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/" + donationData.getName() + "/input-donation-point");
        View rootView = inflater.inflate(R.layout.fragment_point_donation_amount, container, false);
        // Views must be bound before setupViews runs, because it writes to them at once.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }
    /**
     * EventBus delivers this on whichever thread posted the event, and the handler updates a
     * TextView, so the post has to come from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        // Status codes from 1000 to 1999 inclusive count as success. For example 1005 saves the
        // profile, while 2001 or a null response shows the generic dialog with the event's
        // message.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("taylor", "processLoginLog 4,vip:" + AppState.isVip);
            // The balance is read back from Hawk after saving, not from the response, so the label
            // shows whatever saveUserProfile stored.
            EntireUserProfile e = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            if (e != null) {
                tv_current_pts.setText(String.format(getString(R.string.point_donation_current_point), e.getMoneyBackBalance().getPointBalanceByString()));
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    public void setupViews() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_donation_main_title_cap);
        // Read from storage each time the views are built, so the label and the checks use the
        // last saved profile.
        userProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (userProfile != null) {
            tv_current_pts.setText(String.format(getString(R.string.point_donation_current_point), userProfile.getMoneyBackBalance().getPointBalanceByString()));
            // Checking "all points" fills in the whole balance and locks the input
            cb_all_pts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking writes the full balance as text and locks the field; unticking
                    // clears it and unlocks it, so an amount typed before ticking is lost.
                    if (isChecked) {
                        tv_point.setText(userProfile.getMoneyBackBalance().getPointBalance() + "");
                        tv_point.setEnabled(false);
                    } else {
                        tv_point.setText("");
                        tv_point.setEnabled(true);
                    }
                }
            });
        }
    }
}
