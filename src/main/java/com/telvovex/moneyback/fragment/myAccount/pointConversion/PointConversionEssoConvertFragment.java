/*
 * Lets the user pick one of three fixed point amounts and enter a partner card number, then opens
 * PointConversionEssoConvertConfirmFragment with those values as strings. The balance and email
 * come from the profile stored in Hawk under "ENTIRE_USER_PROFILE", and a successful
 * UserProfileResponseEvent updates the balance again. Spinner choices arrive as
 * CustomSpinnerOnItemSelectedEvent with request code "MBPT" and set selectedPoints and
 * pointsToAdd. btn_next validates these against the card number and balance. The card number can
 * also be filled from a scan activity, which onRequestPermissionsResult starts once camera
 * permission is granted.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;

import com.orhanobut.hawk.Hawk;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointConversionEssoConvertFragment extends AccountTabContainerFragment {

    //+++++++ UI
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;
    @BindView(R.id.txtEmail)
    public TextView txtEmail;
    @BindView(R.id.tv_receiver)
    public EditText tv_receiver;
    @BindView(R.id.csSelectPts)
    public CustomSpinner csSelectPts;
    @BindView(R.id.txtPtToAdd)
    public TextView txtPtToAdd;
    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    //+++++++ data
    public long balance;
    /**
     * -1 means no amount has been chosen. btn_next rejects -1, and populateViews uses any value
     * above -1 to restore the spinner. balance stays 0 when no profile is stored, so any chosen
     * amount then fails the balance check.
     */
    public long selectedPoints = -1;
    /**
     * Partner points to credit. In every spinner case this is half of selectedPoints.
     */
    public long pointsToAdd = -1;

    public PointConversionEssoConvertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/esso-smiles/select-amount");
        View rootView = inflater.inflate(R.layout.fragment_point_conversion_esso_convert, container, false);
        ButterKnife.bind(this, rootView);
        populateViews();

        return rootView;
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();

    }


    /**
     * The checks run in a fixed order: empty card number, card length other than exactly 19
     * characters, no amount chosen, and amount above balance. The first failure shows a dialog and
     * returns without navigating.
     */
    @OnClick(R.id.btn_next)
    public void btn_next() {

        //+++++++ close keyboard
        hideKeyboard();

        //+++++++ check input receiver Card No.
        if (TextUtils.isEmpty(tv_receiver.getText().toString())) {

            // This dialog and the three below have no extra listener set, so their try-again
            // button only closes them.
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.my_account_main_page_point_donation_error1_title));
            simpleDialogFragment.setMessage(getString(R.string.point_conversion_esso_convert_page_fail_1_msg));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;

        } else if (tv_receiver.getText().toString().length() != 19) {

            // Length is counted on the raw text, so for example 18 or 20 characters are both
            // rejected.
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.my_account_main_page_point_donation_error1_title));
            simpleDialogFragment.setMessage(getString(R.string.point_conversion_esso_convert_page_fail_2_msg));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        //+++++++ check points selected
        if (selectedPoints == -1) {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.point_transfer_fail_1_title));
            simpleDialogFragment.setMessage(getString(R.string.point_conversion_esso_convert_page_fail_3_msg));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;

        } else if (selectedPoints > balance) {
            // An amount equal to the balance passes. For example, 7500 against a balance of 7500
            // proceeds, while 7500 against 5000 is rejected.
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.point_transfer_fail_1_title));
            simpleDialogFragment.setMessage(getString(R.string.point_conversion_esso_convert_page_fail_4_msg));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        //+++++++ go to the confirm amount page
        PointConversionEssoConvertConfirmFragment pointConversionEssoConvertConfirmFragment = new PointConversionEssoConvertConfirmFragment();
        // Values are handed over as decimal strings such as "5000" and "2500". The confirm screen
        // parses amountToConvert with Integer.parseInt.
        pointConversionEssoConvertConfirmFragment.cardNo = tv_receiver.getText().toString();
        pointConversionEssoConvertConfirmFragment.amountToConvert = "" + selectedPoints;
        pointConversionEssoConvertConfirmFragment.spPointsToAdd = "" + pointsToAdd;
        showFragment(pointConversionEssoConvertConfirmFragment);

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    public void populateViews() {

        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_esso_main_page_title);

        // Padding in left, top, right, bottom order is 5, 5, 5 and 10 units, converted to pixels
        // through toPixelsByXdpi.
        tv_receiver.setPadding(Utils.toPixelsByXdpi(5, getActivity()),
                Utils.toPixelsByXdpi(5, getActivity()),
                Utils.toPixelsByXdpi(5, getActivity()),
                Utils.toPixelsByXdpi(10, getActivity()));

        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfile", "entireUserProfile:" + (entireUserProfile != null));

        // Without a stored profile, balance stays 0 and the balance and email labels are left
        // unset.
        if (entireUserProfile != null) {
            balance = entireUserProfile.getMoneyBackBalance().getPointBalance();
            txtCurrentPts.setText(formatInteger("" + balance) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
            txtEmail.setText(entireUserProfile.getUserProfile().getEmail());
        }

        //+++++++ csSelectPts
        String[] spinnerArrayPts = {"2,500", "5,000", "7,500"};

        // When populateViews runs again after a choice was made, the spinner is set to the
        // matching entry instead of showing the hint.
        if (selectedPoints > -1) {
            csSelectPts.setupSpinner("MBPT", spinnerArrayPts);

            // Comma-stripped labels are compared with the stored number. For example, 5000 matches
            // "5,000" with the comma removed, which selects index 1.
            for (int i = 0; i < 3; i++) {
                if (("" + selectedPoints).equals(spinnerArrayPts[i].replace(",", ""))) {
                    csSelectPts.setSelection(i);
                }
            }

        } else {
            // The hint is set before setupSpinner and only when nothing has been chosen yet.
            csSelectPts.setDefaultHint(getString(R.string.point_conversion_esso_convert_page_pls_sel_pts));
            csSelectPts.setupSpinner("MBPT", spinnerArrayPts);
        }


        String termsAndConditionsString = getString(R.string.point_conversion_esso_convert_page_tnc);
        SpannableString ss = new SpannableString(termsAndConditionsString);
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.title = getString(R.string.point_conversion_esso_tnc);
                // A language code of "en" opens the English terms page, and any other code opens
                // the other language's page.
                if (AppState.languageCode.equals("en")) {
                    webViewFragment.url = "https://www.rewards.example/setting/essotnc?lang=en";
                } else {
                    webViewFragment.url = "https://www.rewards.example/setting/essotnc?lang=zt";
                }

                showFragment(webViewFragment);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // set termsAndConditions(terms) hyperlink
        int termsStart = ss.toString().indexOf(getString(R.string.point_transfer_desc_tnc));
        // The link covers the first occurrence of the point_transfer_desc_tnc text inside the
        // terms string.
        int termsEnd = termsStart + getString(R.string.point_transfer_desc_tnc).length();
        ss.setSpan(termsClickableSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_tnc.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        tv_tnc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // CAMERA is pre-filled as granted, so a result array that does not mention CAMERA still
        // starts the scanner.
        if (requestCode == 1002) {
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // An empty grantResults array leaves the method without action, which covers an
            // interrupted request.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 1001 here is the code that onActivityResult matches to read the
                    // scanned value.
                    startActivityForResult(new Intent(getActivity(), MoneyBackCardScanActivity.class), 1001);

                } else {
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any non-null data returned for request 1001 is read.
        if (requestCode == 1001) {
            if (data != null) {
                // A missing BARCODE extra falls back to an empty string, which clears the field.
                String barcode = data.getExtras().getString("BARCODE", "");
                tv_receiver.setText(barcode);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {

        // Events from spinners with other request codes are ignored.
        if (event.getReqCode().equals("MBPT")) {

            // Positions 0, 1 and 2 map to 2500/1250, 5000/2500 and 7500/3750. Any other position
            // leaves the previous values unchanged.
            if (event.getPosition() == 0) {
                selectedPoints = 2500;
                pointsToAdd = 1250;
                txtPtToAdd.setText("1,250 " + getString(R.string.point_conversion_esso_confirm_page_point));

            } else if (event.getPosition() == 1) {
                selectedPoints = 5000;
                pointsToAdd = 2500;
                txtPtToAdd.setText("2,500 " + getString(R.string.point_conversion_esso_confirm_page_point));

            } else if (event.getPosition() == 2) {
                selectedPoints = 7500;
                pointsToAdd = 3750;
                txtPtToAdd.setText("3,750 " + getString(R.string.point_conversion_esso_confirm_page_point));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // A success flag alone is not enough. The profile is saved only when the status code
            // is between 1000 and 1999 inclusive, and any other code does nothing.
            if (event.getResponse() != null &&
                    event.getResponse().getStatus().getCode() >= 1000 &&
                    event.getResponse().getStatus().getCode() <= 1999) {

                //+++ save profile
                Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
                DebugLog.logError("jordan","processLoginLog 13,vip:"+AppState.isPremiumMember);
                // The profile is read back from Hawk after saving to refresh the balance used by
                // btn_next's check.
                EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
                if (entireUserProfile != null) {
                    balance = entireUserProfile.getMoneyBackBalance().getPointBalance();
                    txtCurrentPts.setText(formatInteger("" + balance) + " " + getString(R.string.point_conversion_esso_confirm_page_point));
                }
            }

        } else {
            // On failure the stored balance and labels keep their previous values.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

}
