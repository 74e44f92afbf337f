/*
 * Lets a member ask another member for points, with the amount either picked from four preset
 * buttons or typed, and the receiver typed or scanned. On each resume the screen fetches the
 * "POINT_REQUEST" suggestions once and caches the response. Replaying that response fills the min,
 * max and unit limits and the four preset values. btn_next checks the amount and receiver in a
 * fixed order, and each failed check shows a dialog and stops. When every check passes, it calls
 * requestPointTransfer with type "M", "E" or "B". Which type is chosen depends on the text and on
 * whether ll_cs_phone_box is visible, and the receiver's TextWatcher keeps that visibility in step
 * with the text. Replies come back on the event bus to the onMessageEvent overloads, which hide
 * the loading indicator started before each call.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.PointRequestResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferSuggestionResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.Utils;
import app.util2.AppConfig;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This screen sends a point request through requestPointTransfer to a receiver given as a mobile
 * number, an email or a card barcode. Amount limits and preset amounts come from the suggestion
 * response.
 */
public class OfferPointRequestFragment extends BaseFragment implements CustomOnBackPressedListener {
    /**
     * Country-code spinner registered with the tag "phone"; btn_next reads its text for phone
     * validation and for phoneCode.
     */
    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    /**
     * Its visibility decides how a digit-only receiver is validated and sent: visible means a
     * mobile number with a country code, hidden means the length and prefix rules and usually a
     * barcode request.
     */
    @BindView(R.id.ll_cs_phone_box)
    public LinearLayout ll_cs_phone_box;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    /**
     * Typed custom amount; typing here clears the preset selection, and pressing a preset clears
     * this text, so at most one amount source is active.
     */
    @BindView(R.id.tv_point)
    public TextViewWithHeader tv_point;
    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    /**
     * Preset amount buttons; their View selected flag is the only record of which preset is
     * chosen, and getSelectedAmount reads it.
     */
    @BindView(R.id.btn_point_1)
    public Button btn_point_1;
    @BindView(R.id.btn_point_2)
    public Button btn_point_2;
    @BindView(R.id.btn_point_3)
    public Button btn_point_3;
    @BindView(R.id.btn_point_4)
    public Button btn_point_4;
    @BindView(R.id.tv_receiver)
    public EditText tv_receiver;

    /**
     * Loaded from Hawk in setupViews; btn_next compares the receiver against its email, mobile,
     * MoneyBack id and full card number.
     */
    public EntireUserProfile userProfile;
    /**
     * Non-null only after a successful suggestion reply; onResume then replays it instead of
     * fetching again, which refills the recreated buttons.
     */
    public PointTransferSuggestionResponseEvent suggestionEvent;

    /**
     * All zero until the suggestion reply sets them; a preset whose id never arrives keeps 0.
     * requestAmount holds the amount last sent, which is logged to analytics on success.
     */
    public long pointOption1, pointOption2, pointOption3, pointOption4, maxPoints, minPoints, pointUnit, pointBalance, requestAmount;

    public int requestCode;
    public String transferType;
    /**
     * Static, so the value is shared by every instance; when true, onBackPressed also selects
     * pager page 0 after popping.
     */
    public static boolean shouldReturnToMain = false;
    /**
     * Recomputed from the spinner text on every next press, but only the mobile request sends it.
     */
    public String phoneCode;

    public OfferPointRequestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/share-point/point-request");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_point_request_main, container, false);
        // Views must be bound before setupViews runs, because setupViews reads and configures
        // them.
        ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Routes the toolbar back button through the same path as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    public void btn_next() {
        // Each check below shows its own dialog and returns without calling the API; the order
        // decides which message a user sees when several rules fail.
        hideKeyboard();

        // -1 means no preset is selected and the typed amount is empty or unparsable.
        requestAmount = getSelectedAmount();

        if (requestAmount == -1 || TextUtils.isEmpty(tv_receiver.getText().toString())) {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setExtraButtonLabel(
                    getString(R.string.general_dismiss_cap));
            simpleDialogFragment.setTitle(getString(R.string.point_transfer_fail_1_title));
            simpleDialogFragment.setMessage(getString(R.string.point_transfer_fail_1_msg));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        // minPoints is 0 before the suggestions load, so this check passes any non-negative amount
        // until then. With min 100 and an amount of 50, the "###" placeholder becomes 100.
        if (requestAmount < minPoints) {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.point_request_input_amount_min_title));
            simpleDialogFragment.setMessage(getString(R.string.point_request_input_amount_min).replace("###", "" + minPoints));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(
                    getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        // Skipped while pointUnit is 0: it stays 0 until the suggestion response sets it, and a
        // long % 0 throws ArithmeticException.
        if (pointUnit != 0 && requestAmount % pointUnit != 0) {
            // With a unit of 50, an amount of 120 gives 120 % 50 = 20, so this dialog shows with
            // "###" replaced by 50.
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.point_request_input_amount_not_multiple_title));
            simpleDialogFragment.setMessage(getString(R.string.point_request_input_amount_not_multiple).replace("###", "" + pointUnit));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(
                    getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        // maxPoints is also 0 until the suggestions arrive, so any amount above 0 stops here
        // before they load.
        if(requestAmount> maxPoints) {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setTitle(getString(R.string.point_request_input_amount_max_title));
            simpleDialogFragment.setMessage(getString(R.string.point_request_input_amount_max).replace("###", "" + maxPoints));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setExtraButtonLabel(
                    getString(R.string.general_try_again));
            simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        // Exact string equality against the member's own four identifiers blocks a request to
        // oneself.
        if (tv_receiver.getText().toString().equals(userProfile.getUserProfile().getEmail()) || tv_receiver.getText().toString().equals(userProfile.getUserProfile().getMobile()) || tv_receiver.getText().toString().equals(userProfile.getUserProfile().getMoneyBackId()) || tv_receiver.getText().toString().equals(userProfile.getUserProfile().getFullCardNumber())) {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            // Not cancelable, so the dialog closes only through its button.
            simpleDialogFragment.setCancelable(false);
            simpleDialogFragment.setTitle(getString(R.string.point_transfer_invalid_membership_dialog_title));
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setMessage(getString(R.string.point_transfer_cannot_transfer_yourself_msg_2));
                    simpleDialogFragment.setExtraButtonLabel(getString(R.string.point_transfer_please_reenter));
                    simpleDialogFragment.show(getHostFragmentManager(), "");
            return;
        }

        DebugLog.logError("btn_next", "btn_next:" + cs_phone.getText().toString());

        // Only digit-only receivers are checked here; emails and mixed text skip to the dispatch
        // logic below.
        if (TextUtils.isDigitsOnly(tv_receiver.getText().toString())) {
            boolean isValid = false;
            // With the country-code box visible, the number is validated together with the
            // spinner's prefix and fails with dialog 5.
            if (ll_cs_phone_box.getVisibility() == View.VISIBLE) {
                isValid = Utils.isValidPhoneNumber(tv_receiver.getText().toString(), cs_phone.getText().toString());
                if (!isValid) {
                    showGeneralDialogWithButton(getString(R.string.point_transfer_fail_5_title), getString(R.string.point_transfer_fail_5_msg), getString(R.string.general_try_again));
                    return;
                }
            } else {

                // Lengths 10, 11, 13 and 15 pass this gate; 12, 14, under 10 and over 15 show
                // dialog 4. For example, a 12-digit entry is rejected here.
                if (tv_receiver.getText().toString().length() >= 10
                        && (tv_receiver.getText().toString().length() != 12 && tv_receiver.getText().toString().length() != 14 && tv_receiver.getText().toString().length() <= 15)) {

                    // An 11-digit entry must start with 5, 11, 12 or 7: "12345678901" passes, and
                    // "31234567890" shows dialog 4.
                    if (tv_receiver.getText().toString().length() == 11) {
                        if (tv_receiver.getText().toString().substring(0, 1).equals("5") || tv_receiver.getText().toString().substring(0, 2).equals("11") || tv_receiver.getText().toString().substring(0, 2).equals("12") || tv_receiver.getText().toString().substring(0, 1).equals("7")) {

                        } else {
                            showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                            return;
                        }
                    } else if (tv_receiver.getText().toString().length() == 13) {
                        // A 13-digit entry must start with "259" and a 15-digit one with "991"; a
                        // 10-digit entry passes with no prefix check.
                        if (tv_receiver.getText().toString().substring(0, 3).equals("259")) {

                        } else {
                            showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                            return;
                        }
                    } else if (tv_receiver.getText().toString().length() == 15) {
                        if (tv_receiver.getText().toString().substring(0, 3).equals("991")) {

                        } else {
                            showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                            return;
                        }
                    }
                } else {
                    showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                    return;
                }
            }
        }

        ApiClient apiClient;

        phoneCode = Utils.getPhoneCountryCode(cs_phone.getText().toString());

        // Reached only for text that has no "@", is not all digits, and has the box hidden.
        // Integer.parseInt rejects text such as "abc12", so the email-format dialog shows; a
        // signed number such as "-5" parses and falls through to the barcode branch.
        if (ll_cs_phone_box.getVisibility() != View.VISIBLE && !tv_receiver.getText().toString().contains("@") && !TextUtils.isDigitsOnly(tv_receiver.getText().toString())) {
            try {
                //noinspection ResultOfMethodCallIgnored
                Integer.parseInt(tv_receiver.getText().toString());
            } catch (NumberFormatException e) {
                SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                simpleDialogFragment.setDialogType(1);
                simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
                simpleDialogFragment.setTitle(getString(R.string.point_transfer_fail_8_email_title));
                simpleDialogFragment.setMessage(getString(R.string.point_transfer_fail_8_email));
                simpleDialogFragment.show(getHostFragmentManager(), "");
                return;
            }
        }
        // The mobile request fills the country-code and receiver arguments and leaves the last two
        // null. The loading indicator started here is hidden by the PointRequestResponseEvent
        // handler.
        if (ll_cs_phone_box.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(cs_phone.getText().toString())) { // contact no.
            transferType = "M";
            showLoading();
            apiClient = ApiClient.getInstance(getActivity());
            apiClient.requestPointTransfer(transferType, requestAmount, phoneCode, tv_receiver.getText().toString(), null, null);
        } else if (ll_cs_phone_box.getVisibility() == View.VISIBLE || tv_receiver.getText().toString().contains("@")) { // email
            if (!Utils.matchesEmailPattern(tv_receiver.getText().toString())) {
                SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                simpleDialogFragment.setDialogType(1);
                simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
                simpleDialogFragment.setTitle(getString(R.string.point_transfer_fail_8_email_title));
                simpleDialogFragment.setMessage(getString(R.string.point_transfer_fail_8_email));
                simpleDialogFragment.show(getHostFragmentManager(), "");
                return;
            }

            transferType = "E";
            showLoading();
            apiClient = ApiClient.getInstance(getActivity());
            apiClient.requestPointTransfer(transferType, requestAmount, null, null, tv_receiver.getText().toString(), null);
        } else { // barcode
            transferType = "B";
            showLoading();
            apiClient = ApiClient.getInstance(getActivity());
            apiClient.requestPointTransfer(transferType, requestAmount, null, null, null, tv_receiver.getText().toString());
        }
    }

    @OnClick(R.id.btn_point_1)
    public void btn_point_1() {
        hideKeyboard();
        // Selects this preset and clears the other three, so getSelectedAmount sees exactly one.
        setPointButtonSelected(btn_point_1, true);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);

        // Cleared after the selection is set; the tv_point watcher only deselects on non-empty
        // text, so this empty text keeps the choice.
        tv_point.setText("");
    }

    @OnClick(R.id.btn_point_2)
    public void btn_point_2() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, true);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);

        tv_point.setText("");
    }

    @OnClick(R.id.btn_point_3)
    public void btn_point_3() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, true);
        setPointButtonSelected(btn_point_4, false);

        tv_point.setText("");
    }

    @OnClick(R.id.btn_point_4)
    public void btn_point_4() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, true);

        tv_point.setText("");
    }


    /**
     * Scanner results come back under request code 1001 and permission answers under 1002. Below
     * API 23 the camera permission needs no runtime check, so the scanner opens directly.
     */
    @OnClick(R.id.iv_barcode)
    public void iv_barcode() {
        Intent intent = new Intent(getActivity(), MoneyBackCardScanActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<>();

            // Any result other than granted asks for the camera before scanning.
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1002);
            } else {
                startActivityForResult(intent, 1001);
            }
        } else {
            startActivityForResult(intent, 1001);
        }
    }

    @OnClick(R.id.iv_cs_phone_close)
    public void iv_cs_phone_close() {
        // Only hides the box; the next edit to the receiver reruns its watcher and may show the
        // box again.
        ll_cs_phone_box.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (1002 == requestCode) {
            // Requires permissions and grantResults to be parallel arrays of the same length,
            // since the loop indexes both with i.
            Map<String, Integer> perms = new HashMap<>();
            // Camera starts as granted in the map. If the result arrays do not mention camera,
            // the scanner still starts. An empty grantResults does nothing.
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getActivity(), MoneyBackCardScanActivity.class), 1001);
                } else {
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    /**
     * Any result code with non-null data fills the receiver from the "BARCODE" extra, which
     * defaults to "" when absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                if (data == null) {
                    return;
                }
                String barcode = data.getExtras().getString("BARCODE", "");

                // Setting the text triggers the receiver watcher, so a 6 to 11 digit code can make
                // the phone box appear.
                tv_receiver.setText(barcode);

                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent showLoadingEvent) {
        switch (showLoadingEvent.getReqCode()) {
            case "phone":

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the main bottom bar while this screen is shown.
        setMainBottomBarVisible(false);

        // The first resume fetches the suggestions; later resumes replay the cached reply, which
        // also calls hideLoading without a matching showLoading.
        if (suggestionEvent == null) {
            showLoading();
            ApiClient apiClient = ApiClient.getInstance(getActivity());
            apiClient.fetchPointTransferSuggestion("POINT_REQUEST");
        } else {
            onMessageEvent(suggestionEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops this screen first, then optionally posts the event that moves the main pager to its
        // first page.
        getFragmentManager().popBackStack();
        if (shouldReturnToMain) {
            MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
        }
    }

    public void setupViews() {
        btn_right.setVisibility(View.GONE);

        txtInToolBarTitle.setText(R.string.point_request_main_title);

        // Same Hawk key that the profile reply handler reads back; when it is absent the balance
        // line keeps its layout text and pointBalance stays 0.
        userProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfile", "entireUserProfile:" + (userProfile != null));

        if (userProfile != null) {
            pointBalance = userProfile.getMoneyBackBalance().getPointBalance();

            // Replaces the "xxx" placeholder with the formatted balance.
            txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points).replace("xxx", formatInteger("" + pointBalance)));
        }

        tv_point.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed amount deselects all presets; empty text, as set by the preset
                // handlers, leaves the selection alone.
                if (s.length() != 0) {
                    setPointButtonSelected(btn_point_1, false);
                    setPointButtonSelected(btn_point_2, false);
                    setPointButtonSelected(btn_point_3, false);
                    setPointButtonSelected(btn_point_4, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The "phone" tag matches the request code checked in the spinner event handler.
        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));
        // Hidden at start; only the receiver watcher below shows it.
        ll_cs_phone_box.setVisibility(View.GONE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else if (!Utils.isAllDigits(s)){
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else if (s.toString().startsWith("50") && s.length() == 11) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else if (s.length() >= 6 && s.length() <= 11) {
                    ll_cs_phone_box.setVisibility(View.VISIBLE);
                } else {
                    ll_cs_phone_box.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tv_receiver.addTextChangedListener(textWatcher);
    }

    /**
     * The selected flag drives getSelectedAmount; the drawable and text colour only reflect that
     * flag.
     */
    public void setPointButtonSelected(Button btn, boolean selected) {
        btn.setSelected(selected);
        if (selected) {
            btn.setBackgroundResource(R.drawable.btn_circle_light_blue);
            btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn.setBackgroundResource(R.drawable.btn_point_transfer_circle);
            btn.setTextColor(getResources().getColor(R.color.txt_grey));
        }
    }

    /**
     * Presets are checked in order 1 to 4 and the first selected wins; otherwise the typed text is
     * parsed, so "250" gives 250 and "12a" or empty text gives -1.
     */
    public long getSelectedAmount() {
        if (btn_point_1.isSelected()) {
            return pointOption1;
        } else if (btn_point_2.isSelected()) {
            return pointOption2;
        } else if (btn_point_3.isSelected()) {
            return pointOption3;
        } else if (btn_point_4.isSelected()) {
            return pointOption4;
        } else {
            if (!tv_point.getText().equals("")) {
                try {
                    return Long.valueOf(tv_point.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * On success, logs the amount and shows a non-cancelable dialog whose OK button closes it and
     * backs out of the activity. A null response or an unlisted code falls to the generic error
     * dialog with the event's message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointRequestResponseEvent event) {

        hideLoading();

        if (event.isSuccess()) {
            AnalyticsEvents.logScreenView(getActivity(), "my-account/share-point/point-request/sent");
            Bundle payload = new Bundle();
            payload.putString(AnalyticsEvents.amountKey, "" + requestAmount);
            AnalyticsEvents.logEvent(getActivity(), "PointsRequestEvent", payload);

            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.point_request_sent_popup_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_ok));
            dialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
            });
            dialog.show(getHostFragmentManager(), "");
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4025) {
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(4);
            dialog.setTitle(getString(R.string.point_transfer_invalid_membership_dialog_title));
            dialog.setMessage(getString(R.string.point_transfer_invalid_membership_dialog_msg));
            dialog.setExtraEnabled(false);
            dialog.setExtraButton2Text(getString(R.string.general_send_invitation));
            dialog.setCancelText(getString(R.string.general_dismiss_cap));
            dialog.setExtraButton2Listener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();

                    AppConfig appConfig = new AppConfig();
                    appConfig.getConfigValue(AppState.invitationConfigKey);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = Utils.getShareWebsiteUrl(getContext());
                    Utils.shareViaChooser(getActivity(), shareBody, getString(R.string.general_share_subject));
                }
            });

            dialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(getHostFragmentManager(), "");
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4030) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_request_same_user_title));
            dialog.setMessage(getString(R.string.point_request_same_user));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.point_request_same_user_btn));
            dialog.show(getHostFragmentManager(), "");
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    /**
     * Runs both for a live reply and for the cached replay from onResume.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferSuggestionResponseEvent showLoadingEvent) {

        hideLoading();

        if (showLoadingEvent.isSuccess()) {
            // Cached only on success, so a failed fetch is retried on the next resume.
            suggestionEvent = showLoadingEvent;

            ArrayList<PointTransferSuggestionResponse.Data> eventList = showLoadingEvent.getResponse().getData();
            DebugLog.logError("eventTEST", "eventLIST:" + new Gson().toJson(eventList));
            DebugLog.logError("eventTEST", "eventLISTsize:" + eventList.size());

            for (int i = 0; i < eventList.size(); i++) {
                DebugLog.logError("eventTEST", "eventLISTnTyp:" + eventList.get(i).getSuggestionType() + ", getPoint:" + eventList.get(i).getPoint());

                // Types other than the four handled here are ignored, and a type that is absent
                // keeps its earlier value.
                if (eventList.get(i).getSuggestionType().equals("POINT_REQUEST_MAX")) {
                    maxPoints = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType().equals("POINT_REQUEST_MIN")) {
                    minPoints = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType().equals("POINT_REQUEST_UNIT")) {
                    pointUnit = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType().equals("POINT_REQUEST")) {
                    // Ids 5 to 8 map to preset buttons 1 to 4; for example id 6 with point 500
                    // sets the second button's text to the formatted 500 and pointOption2 to 500.
                    // Other ids are ignored.
                    switch (eventList.get(i).getId()) {
                        case 5:
                            btn_point_1.setText(formatInteger("" + eventList.get(i).getPoint()));
                            pointOption1 = eventList.get(i).getPoint();
                            break;
                        case 6:
                            btn_point_2.setText(formatInteger("" + eventList.get(i).getPoint()));
                            pointOption2 = eventList.get(i).getPoint();
                            break;
                        case 7:
                            btn_point_3.setText(formatInteger("" + eventList.get(i).getPoint()));
                            pointOption3 = eventList.get(i).getPoint();
                            break;
                        case 8:
                            btn_point_4.setText(formatInteger("" + eventList.get(i).getPoint()));
                            pointOption4 = eventList.get(i).getPoint();
                            break;
                    }
                }
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), showLoadingEvent.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();

        // The null test comes first so getStatus is never called on a missing response; status
        // codes 1000 to 1999 count as success, so 1003 passes and 999 or 2000 shows the error.
        if (event.getResponse() == null || (event.getResponse().getStatus().getCode() < 1000 || event.getResponse().getStatus().getCode() > 1999)) {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        } else {
            /* Store User Profile data */
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("morgan", "processLoginLog 24,vip:" + AppState.isPremiumMember);

            // Reads the balance back from the same Hawk entry that setupViews uses and refreshes
            // the balance line with the "xxx" placeholder replaced.
            pointBalance = ((EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE")).getMoneyBackBalance().getPointBalance();
            txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points)
                    .replace("xxx", formatInteger("" + pointBalance)));
        }
    }
}
