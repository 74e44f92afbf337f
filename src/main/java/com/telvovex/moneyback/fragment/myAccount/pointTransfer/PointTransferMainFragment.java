/*
 * Runs a point-transfer screen: it shows the member's balance from the profile stored in Hawk,
 * loads transfer limits and four preset amounts from the server, checks the chosen amount and
 * receiver, then sends the transfer through ApiClient. The server answers arrive as EventBus
 * events, and the @Subscribe handlers here process them. On success the handler swaps in a
 * confirmation screen inside containerId. The suggestion handler fills minPoints, maxPoints,
 * unitPoints and the preset amounts, which btn_next reads later. btn_next sets transferType and
 * phonePrefix, which the transfer-response handler reads, so a response is expected only after
 * btn_next has sent a request.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.PointTransferResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferSuggestionResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.core.AccountTabContainerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointTransferMainFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {

    @BindView(R.id.btn_right)
    public Button btn_right;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;

    /**
     * Input for a custom amount. Typing into it clears the preset buttons, so
     * getSelectedPointAmount reads the typed value.
     */
    @BindView(R.id.tv_point)
    public TextViewWithHeader tv_point;
    /**
     * Receiver field, which may hold a card number, a phone number or an email. Its text and the
     * phone box visibility together decide the transfer type in btn_next.
     */
    @BindView(R.id.tv_receiver)
    public EditText tv_receiver;
    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    /**
     * The visibility of this box works as the flag that the receiver is a phone number. btn_next
     * and the receiver watcher both rely on it.
     */
    @BindView(R.id.ll_cs_phone_box)
    public LinearLayout ll_cs_phone_box;

    @BindView(R.id.btn_point_1)
    public Button btn_point_1;

    @BindView(R.id.btn_point_2)
    public Button btn_point_2;

    @BindView(R.id.btn_point_3)
    public Button btn_point_3;

    @BindView(R.id.btn_point_4)
    public Button btn_point_4;

    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    /**
     * Amounts behind the four preset buttons, taken from POINT_TRANSFER suggestions with ids 1 to
     * 4. Each stays 0 until its suggestion arrives.
     */
    public long point1Amount, point2Amount, point3Amount, point4Amount;
    /**
     * Container view id passed to replaceFragment when moving to the confirmation or terms screen.
     */
    public int containerId;

    /**
     * When true, going back also posts an event that selects page 0 of the main pager.
     */
    public boolean returnToHome = false;

    /**
     * Returns the fragment's context field. The terms link uses it as the ApiClient context when
     * the language is English.
     */
    public static Context getEnglishContext(PointTransferMainFragment pointTransferMainFragment) {
        return pointTransferMainFragment.context;
    }

    /**
     * Returns the same context field as getEnglishContext. The terms link uses it for the
     * non-English request.
     */
    public static Context getFallbackContext(PointTransferMainFragment pointTransferMainFragment) {
        return pointTransferMainFragment.context;
    }

    /**
     * Called from onCreateView after ButterKnife.bind, so every bound view is available here. If
     * no profile is stored, currentBalance keeps its current value (0 on a new fragment), and
     * btn_next then rejects any positive amount by the balance check.
     */
    public void setupViews() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_transfer_main_title);

        EntireUserProfile currentProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfile", "entireUserProfile:" + (currentProfile != null));
        if (currentProfile != null) {
            currentBalance = currentProfile.getMoneyBackBalance().getPointBalance();
            // The "xxx" placeholder in the label is replaced with the formatted balance.
            txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points).replace("xxx", formatInteger("" + currentBalance)));
        }


        tv_point.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text deselects the presets. Each preset handler calls
                // tv_point.setText(""), which fires this watcher, and without the length check the
                // button it has just selected would be cleared again.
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


        // The request code "phone" is the one matched in the CustomSpinnerOnItemSelectedEvent
        // handler.
        cs_phone.setupSpinner("phone", getResources().getStringArray(R.array.phone_prefix_string_array));

        // Hidden at start; the receiver watcher shows it when the text looks like a local phone
        // number.
        ll_cs_phone_box.setVisibility(View.GONE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the prefix box only for all-digit text of 6 to 11 characters that is not
                // an 11-digit number starting with "50". For example, "91234567" shows it, "12345"
                // hides it (too short), "50123456789" hides it (the "50" rule), and "abc@x" hides
                // it (not all digits).
                if (s.length() == 0) {
                    ll_cs_phone_box.setVisibility(View.GONE);
                } else {
                    if (Utils.isAllDigits(s.toString().trim()) == false) {
                        ll_cs_phone_box.setVisibility(View.GONE);
                    } else {
                        if (s.toString().trim().startsWith("50") && s.toString().trim().length() == 11) {
                            ll_cs_phone_box.setVisibility(View.GONE);
                        } else {
                            if (s.toString().trim().length() < 6 || s.toString().trim().length() > 11) {
                                ll_cs_phone_box.setVisibility(View.GONE);
                            } else {
                                ll_cs_phone_box.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        tv_receiver.addTextChangedListener(textWatcher);
    }


    /**
     * The selected flag is what getSelectedPointAmount reads; the background and text colour only
     * show that state.
     */
    public void setPointButtonSelected(Button pointButton, boolean isSelected) {
        pointButton.setSelected(isSelected);

        if (isSelected) {
            pointButton.setBackgroundResource(R.drawable.btn_circle_light_blue);
            pointButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            pointButton.setBackgroundResource(R.drawable.btn_point_transfer_circle);
            pointButton.setTextColor(getResources().getColor(R.color.txt_grey));
        }
    }


    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Amount being sent, kept after a successful check so later code reads the same value.
     */
    public long transferPoints;
    /**
     * Country code from the spinner, set on every attempt but sent only for type "M".
     */
    public String phonePrefix;
    /**
     * One of "M" (phone), "B" (card or barcode) or "E" (email). The response handler reads it to
     * choose which receiver details to pass on.
     */
    public String transferType;

    /**
     * Checks run in a fixed order: missing input, minimum, unit, maximum, balance, then receiver
     * format. The first failure shows a dialog and returns, so no request goes out. maxPoints is 0
     * until suggestions arrive, so the max check rejects every positive amount before that.
     */
    @OnClick(R.id.btn_next)
    public void btn_next() {
        hideKeyboard();
        transferPoints = getSelectedPointAmount();

        // A value of -1 means no preset is selected and the custom field is empty or not a number.
        if (TextUtils.isEmpty(tv_receiver.getText().toString().trim()) || transferPoints == -1) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.my_account_main_page_point_donation_error1_title));
            dialog.setMessage(getString(R.string.point_transfer_fail_1_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(this.getHostFragmentManager(), "");
            return;
        }

        // With minPoints 100, an amount of 50 is rejected here and the minimum is shown in the
        // message.
        if (transferPoints < this.minPoints) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_2_title));
            dialog.setMessage(getString(R.string.point_transfer_fail_2_msg).replace("xxx", minPoints + ""));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(this.getHostFragmentManager(), "");
            return;
        }

        // Skipped while unitPoints is 0: it stays 0 until a POINT_TRANSFER_UNIT suggestion
        // arrives. With unit 100, 250 gives 50 and is rejected, while 300 passes.
        if (this.unitPoints != 0 && transferPoints % this.unitPoints != 0) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_6_title));
            dialog.setMessage(getString(R.string.point_transfer_fail_6_msg).replace("xxx", unitPoints + ""));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(this.getHostFragmentManager(), "");
            return;
        }

        // With maxPoints 5000, an amount of 6000 stops here.
        if (transferPoints > this.maxPoints) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_7_title));
            dialog.setMessage(getString(R.string.point_transfer_fail_7_msg).replace("xxx", maxPoints + ""));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(this.getHostFragmentManager(), "");
            return;
        }

        // Compares against the balance last read from the profile, not a fresh server value.
        if (transferPoints > this.currentBalance) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setTitle(getString(R.string.point_transfer_fail_1_title));
            dialog.setMessage(getString(R.string.point_transfer_fail_3_msg));
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_try_again));
            dialog.show(this.getHostFragmentManager(), "");
            return;
        }

        DebugLog.logError("btn_next", "btn_next:" + cs_phone.getText().toString());

        // All-digit receivers get the phone or card format checks. Other text goes straight on to
        // the email and dispatch logic.
        if (TextUtils.isDigitsOnly(tv_receiver.getText().toString().trim())) {
            String receiverNumber = tv_receiver.getText().toString().trim();
            // When the prefix box is showing, the number is checked together with the chosen
            // prefix.
            if (ll_cs_phone_box.getVisibility() == View.VISIBLE) {
                if (!Utils.isValidPhoneNumber(receiverNumber, cs_phone.getText().toString())) {
                    showGeneralDialogWithButton(getString(R.string.point_transfer_fail_5_title), getString(R.string.point_transfer_fail_5_msg), getString(R.string.general_try_again));
                    return;
                }
            } else {
                // Without the phone box the digits are treated as a card number. Only lengths 10,
                // 11, 13 and 15 get past this line, and a 10-digit number needs no prefix check.
                if (receiverNumber.length() < 10 || receiverNumber.length() == 12 || receiverNumber.length() == 14 || receiverNumber.length() > 15) {
                    showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                    return;
                }

                // An 11-digit number must start with 5, 7, 11 or 12. For example, "71234567890"
                // passes and "31234567890" shows the format error.
                if (receiverNumber.length() == 11) {
                    if (receiverNumber.substring(0, 1).equals("5") || receiverNumber.substring(0, 2).equals("11") || receiverNumber.substring(0, 2).equals("12") || receiverNumber.substring(0, 1).equals("7")) {

                    } else {
                        showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                        return;
                    }
                } else {
                    // A 13-digit number must start with "259".
                    if (receiverNumber.length() == 13) {
                        if (receiverNumber.substring(0, 3).equals("259")) {

                        } else {
                            showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                            return;
                        }

                    } else {
                        // A 15-digit number must start with "991".
                        if (receiverNumber.length() == 15) {
                            if (receiverNumber.substring(0, 3).equals("991")) {

                            } else {
                                showGeneralDialogWithButton(getString(R.string.point_transfer_fail_4_title), getString(R.string.point_transfer_fail_4_msg), getString(R.string.general_try_again));
                                return;
                            }

                        }
                    }
                }
            }
        }

        phonePrefix = Utils.getPhoneCountryCode(cs_phone.getText().toString());

        // Handles text that has no card brand, no "@", and is not all digits while the phone box
        // is hidden. Such text goes to the email error dialog whenever Integer.parseInt rejects
        // it.
        if (TextUtils.isEmpty(Utils.getBrandCodeByCardNumber(tv_receiver.getText().toString().trim()))
                && ll_cs_phone_box.getVisibility() != View.VISIBLE
                && !tv_receiver.getText().toString().trim().contains("@")
                && !TextUtils.isDigitsOnly(tv_receiver.getText().toString().trim())) {

            String receiverEmail = tv_receiver.getText().toString().trim();
            boolean isNumber = true;

            try {
                Integer.parseInt(receiverEmail);
            } catch (NumberFormatException e) {
                isNumber = false;
            }
            if (!isNumber) {
                showGeneralDialogWithButton(getString(R.string.point_transfer_fail_2_email_title), getString(R.string.point_transfer_fail_2_email), getString(R.string.general_try_again));
                return;
            }
        }
        // Sends a phone transfer only when the box is showing and a prefix is chosen. Otherwise,
        // text without "@" and a hidden box is sent as a barcode in the last argument, and any
        // other text must pass isValidEmail before it is sent as an email.
        if (ll_cs_phone_box.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(cs_phone.getText().toString())) {
            //tranfer by cellular no
            transferType = "M";
            // The transfer-response handler hides this loading indicator again.
            showLoading();
            ApiClient.getInstance(this.getActivity()).transferPoints(transferType, transferPoints + "", phonePrefix, tv_receiver.getText().toString().trim(), null, null);
        } else {
            if (ll_cs_phone_box.getVisibility() != View.VISIBLE && !tv_receiver.getText().toString().trim().contains("@")) {
                //transfer by barcode
                transferType = "B";
                showLoading();
                ApiClient.getInstance(this.getActivity()).transferPoints(transferType, transferPoints + "", null, null, null, tv_receiver.getText().toString().trim());
            } else {
                if (!Utils.isValidEmail(tv_receiver.getText().toString().trim())) {
                    showGeneralDialogWithButton(getString(R.string.point_transfer_fail_2_email_title), getString(R.string.point_transfer_fail_2_email), getString(R.string.general_try_again));
                    return;
                }
                //email
                transferType = "E";
                showLoading();
                ApiClient.getInstance(this.getActivity()).transferPoints(transferType, transferPoints + "", null, null, tv_receiver.getText().toString().trim(), null);
            }
        }
    }


    /**
     * Each preset handler selects its own button, clears the other three, and empties the custom
     * field, so getSelectedPointAmount returns this preset's amount.
     */
    @OnClick(R.id.btn_point_1)
    public void btn_point_1() {
        hideKeyboard();
        setPointButtonSelected(btn_point_1, true);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);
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
     * On API 23 and above the scanner starts only when camera permission is already granted.
     * Otherwise permission is requested with code 1002, and onRequestPermissionsResult starts the
     * scan. Scan results come back with code 1001.
     */
    @OnClick(R.id.iv_barcode)
    public void iv_barcode() {
        Intent intent = new Intent(getActivity(), MoneyBackCardScanActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCC = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<String>();
            if (hasCC != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * With the box hidden, an all-digit receiver is checked as a card number and sent as type "B".
     */
    @OnClick(R.id.iv_cs_phone_close)
    public void iv_cs_phone_close() {
        ll_cs_phone_box.setVisibility(View.GONE);
    }

    /**
     * Puts the scanned "BARCODE" extra into the receiver field. This fires the receiver watcher,
     * which then decides whether to show the phone box.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (null != data) {
                String barcode = data.getExtras().getString("BARCODE", "");
                tv_receiver.setText(barcode);
            }
        }
    }

    /**
     * Pops this screen first. If returnToHome is set, it then posts a pager event on the app's
     * event bus to select position 0.
     */
    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
        if (returnToHome == true) {
            BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            pageEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(pageEvent);
        }
    }

    /**
     * Logs the screen view. It binds the views before setupViews runs, because setupViews uses the
     * bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "my-account/share-point/point-transfer");

        View rootView = inflater.inflate(R.layout.fragment_point_transfer_main, container, false);
        ButterKnife.bind(this, rootView);

        DebugLog.logError("onCreateView", "onCreateViewonCreateViewonCreateView");

        setupViews();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
        if (event.getReqCode().equals("phone")) {

        }
    }

    /**
     * The map starts with CAMERA marked granted and is then overwritten with the real results.
     * When grantResults is empty nothing happens. If the result is granted the scanner opens;
     * otherwise a permission error dialog is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1002) {
            Map<String, Integer> perms = new HashMap<String, Integer>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // Fill with results
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this.getActivity(), MoneyBackCardScanActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    /**
     * Fetches suggestions only while none are cached. After that, the cached event is replayed
     * through its handler so the preset labels and description are rebuilt on every resume without
     * another request.
     */
    @Override
    public void onResume() {
        super.onResume();
        setMainBottomBarVisible(false);

        if (suggestionEvent == null) {
            showLoading();
            ApiClient.getInstance(this.getActivity()).fetchPointTransferSuggestion("POINT_TRANSFER");
        } else {
            onMessageEvent(suggestionEvent);
        }
    }


    /**
     * Presets are checked in order 1 to 4 and the first selected one wins. Otherwise the custom
     * text is parsed, so "300" gives 300 and "abc" or an empty field gives -1. A preset whose
     * suggestion never arrived returns 0, which fails the min check whenever minPoints is above 0.
     */
    public long getSelectedPointAmount() {
        if (btn_point_1.isSelected()) {
            return point1Amount;
        } else if (btn_point_2.isSelected()) {
            return point2Amount;
        } else if (btn_point_3.isSelected()) {
            return point3Amount;
        } else if (btn_point_4.isSelected()) {
            return point4Amount;
        } else {
            if (tv_point.getText().equals("")) {
                return -1;
            } else {
                try {
                    return Long.valueOf(tv_point.getText());
                } catch (Exception e) {
                    return -1;
                }
            }
        }
    }


    /**
     * On success, the confirmation screen gets receiver details that depend on transferType: "E"
     * passes the email and the returned member id, "B" passes the typed card number as the name,
     * and "M" passes the prefix, number and member id. The amount and new balance come from the
     * response.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            PointTransferConfirmFragment fragment = new PointTransferConfirmFragment();

            if (transferType.equals("E")) {
                fragment.email = tv_receiver.getText().toString().trim();
                fragment.receiverName = event.getResponse().getData().getToMbid();
            } else {
                if (transferType.equals("B")) {
                    fragment.receiverName = tv_receiver.getText().toString().trim();
                } else {
                    fragment.phonePrefix = phonePrefix;
                    fragment.phoneNumber = tv_receiver.getText().toString().trim();
                    fragment.receiverName = event.getResponse().getData().getToMbid();
                }
            }


            fragment.transferAmount = "" + event.getResponse().getData().getPoint();
            fragment.currentBalance = event.getResponse().getData().getPointBalance();
            fragment.transferNote = tv_receiver.getText().toString().trim();

            replaceFragment(fragment, containerId);
        } else {
            // Code 4025 shows a dialog with an invite button. The invite shares the website URL
            // through the system chooser.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4025) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(4);
                dialog.setTitle(getString(R.string.point_transfer_invalid_membership_dialog_title));
                dialog.setMessage(event.getMessage());
                dialog.setExtraEnabled(false);
                dialog.setExtraButton2Text(getString(R.string.general_send_invitation));
                dialog.setCancelText(getString(R.string.general_dismiss_cap));
                dialog.setExtraButton2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        new AppConfig().getConfigValue(AppState.shareWebsiteUrlKey);

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        String promoCode = Utils.getShareWebsiteUrl(getContext());
                        Utils.shareViaChooser(getActivity(), promoCode, getString(R.string.general_share_subject));
                    }
                });
                dialog.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show(this.getHostFragmentManager(), "");
            } else {

                // Code 4029 shows a dialog that cannot be cancelled and asks the user to re-enter.
                // Any other failure gets the generic error dialog.
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4029) {

                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setCancelable(false);

                    dialog.setTitle(getString(R.string.point_transfer_invalid_membership_dialog_title));
                    dialog.setDialogType(1);
                    dialog.setMessage(event.getMessage());
                    dialog.setExtraButtonLabel(getString(R.string.point_transfer_please_reenter));
                    dialog.show(this.getHostFragmentManager(), "");
                    return;
                }

                showErrorDialog(event.getMessage());
            }

        }
    }


    /**
     * Set from the stored profile in setupViews and in the profile-response handler; btn_next
     * checks the amount against it.
     */
    public long currentBalance;
    /**
     * The last successful suggestion response. While it is non-null, onResume replays it instead
     * of fetching again.
     */
    public PointTransferSuggestionResponseEvent suggestionEvent;

    /**
     * Each of these is 0 until its suggestion arrives. A unitPoints of 0 turns off the
     * multiple-of-unit check in btn_next.
     */
    public long maxPoints, minPoints, unitPoints;

    /**
     * Each entry is matched by its type string. MAX, MIN and UNIT set the limits; POINT_TRANSFER
     * entries with ids 1 to 4 set the preset labels and amounts, and other ids are ignored. A
     * later entry of the same kind overwrites an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferSuggestionResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            suggestionEvent = event;

            ArrayList<PointTransferSuggestionResponse.Data> eventList = event
                .getResponse().getData();
            for (int i = 0; i < eventList.size(); i++) {
                DebugLog.logError("eventTEST",
                    "eventLISTnTyp:"
                        + eventList.get(i).getSuggestionType()
                        + ", getPoint:"
                        + eventList.get(i).getPoint());
                if (eventList.get(i).getSuggestionType()
                    .equals("POINT_TRANSFER_MAX")) {
                    maxPoints = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType()
                    .equals("POINT_TRANSFER_MIN")) {
                    minPoints = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType()
                    .equals("POINT_TRANSFER_UNIT")) {
                    unitPoints = eventList.get(i).getPoint();
                } else if (eventList.get(i).getSuggestionType()
                    .equals("POINT_TRANSFER")) {
                    switch (eventList.get(i).getId()) {
                        case 1:
                            btn_point_1.setText(formatInteger("" + eventList.get(i).getPoint()));
                            point1Amount = eventList.get(i).getPoint();
                            break;
                        case 2:
                            btn_point_2.setText(formatInteger("" + eventList.get(i).getPoint()));
                            point2Amount = eventList.get(i).getPoint();
                            break;
                        case 3:
                            btn_point_3.setText(formatInteger("" + eventList.get(i).getPoint()));
                            point3Amount = eventList.get(i).getPoint();
                            break;
                        case 4:
                            btn_point_4.setText(formatInteger("" + eventList.get(i).getPoint()));
                            point4Amount = eventList.get(i).getPoint();
                            break;
                    }
                }

            }

            // The _max_, _min_ and _unit_ placeholders are filled with the formatted limits, so
            // with max 5000, min 100 and unit 100 each placeholder shows its formatted number.
            String desc = getString(R.string.point_transfer_desc_2)
                .replace("_max_", formatInteger("" + maxPoints))
                .replace("_min_", formatInteger("" + minPoints))
                .replace("_unit_", formatInteger("" + unitPoints));
            desc += getString(R.string.point_transfer_desc_tnc2);

            SpannableString ss = new SpannableString(desc);

            // Picks the English or backup terms cache by language code. If that cache is empty, it
            // requests the content, and the terms-response handler opens the screen once it
            // arrives. Otherwise it scans for the POINTTRANSFERTNC key, and every matching item
            // calls replaceFragment.
            ClickableSpan showTnCClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (AppState.languageCode.equals("en")) {
                        if (AppState.tandCContent == null) {
                            showLoading();
                            hideKeyboard();
                            ApiClient.getInstance(PointTransferMainFragment.getEnglishContext(PointTransferMainFragment.this)).getTandCContent(AppState.languageCode);
                        } else {
                            ArrayList<StaticContentModel> data = AppState.tandCContent.getData();
                            for (int ii = 0; ii < data.size(); ii++) {
                                if (data.get(ii).getKey().equals("POINTTRANSFERTNC")) {
                                    AnalyticsEvents.logScreenView(PointTransferMainFragment.this.getActivity(), "my-account/share-point/point-transfer/terms-condition");
                                    PointTransferTandCFragment fragment = new PointTransferTandCFragment();
                                    fragment.title = getString(R.string.point_transfer_desc_tnc);
                                    fragment.content = data.get(ii).getContent();
                                    replaceFragment(fragment, containerId);
                                }
                            }
                        }
                    } else if (AppState.tandCContentBackup == null) {
                        showLoading();
                        hideKeyboard();
                        ApiClient.getInstance(PointTransferMainFragment.getFallbackContext(PointTransferMainFragment.this)).getTandCContent(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.tandCContentBackup.getData();
                        for (int ii = 0; ii < data.size(); ii++) {
                            if (data.get(ii).getKey().equals("POINTTRANSFERTNC")) {
                                AnalyticsEvents.logScreenView(PointTransferMainFragment.this.getActivity(), "my-account/share-point/point-transfer/terms-condition");
                                PointTransferTandCFragment fragment = new PointTransferTandCFragment();
                                fragment.title = getString(R.string.point_transfer_desc_tnc);
                                fragment.content = data.get(ii).getContent();
                                replaceFragment(fragment, containerId);
                            }
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };

            // The plain text is set first so the description still shows if the span setup below
            // throws.
            tv_tnc.setText(desc);

            try {
                // the clickable part runs from the T&C label to the end of the text
                String clickStr = getString(R.string.point_transfer_desc_tnc);
                // start position of the T&C label
                int start = ss.toString().indexOf(clickStr);
                int end = ss.length();
                ss.setSpan(showTnCClickableSpan, start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_tnc.setText(ss);

                // Without LinkMovementMethod, taps on the span would not reach its onClick.
                tv_tnc.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showGeneralDialog(getString(R.string.general_oops),
                event.getMessage());
        }
    }


    /**
     * Status codes from 1000 to 1999 count as success, so 1500 refreshes the balance and 2000
     * shows the error dialog. After saving, the profile is read back from the same Hawk key
     * setupViews uses.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        if (event.getResponse() != null
            && event.getResponse().getStatus().getCode() >= 1000
            && event.getResponse().getStatus().getCode() <= 1999) {

            Utils.saveUserProfile(event.getResponse()
                .getEntireUserProfile(), true);
            DebugLog.logError("kennett", "processLoginLog 15,vip:" + AppState.isVip);

            EntireUserProfile currentProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            if (currentProfile != null) {
                currentBalance = currentProfile.getMoneyBackBalance().getPointBalance();
                txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points).replace("xxx", formatInteger("" + currentBalance)));
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops),
                event.getMessage());
        }
    }


    /**
     * Stores the content in the cache that matches the event's language, the same cache the terms
     * link checks. A later tap therefore opens the terms screen without another request.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {

            ArrayList<StaticContentModel> data = event.getResponse()
                .getData();

            if (event.getLanguage().equals("en"))
                AppState.tandCContent = event.getResponse();
            else
                AppState.tandCContentBackup = event.getResponse();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals("POINTTRANSFERTNC")) {
                    AnalyticsEvents.logScreenView(this.getActivity(), "my-account/share-point/point-transfer/terms-condition");
                    PointTransferTandCFragment fragment = new PointTransferTandCFragment();
                    fragment.title = getString(R.string.point_transfer_desc_tnc);
                    fragment.content = data.get(i).getContent();
                    replaceFragment(fragment, containerId);
                }
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops),
                event.getMessage());
        }
    }

}
