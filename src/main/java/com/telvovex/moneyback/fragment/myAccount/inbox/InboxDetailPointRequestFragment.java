/*
 * Displays a point-transfer request received in the inbox and lets the user accept it by sending
 * points, reject it, or delete the message, with every server answer arriving through EventBus
 * handlers on this fragment. onResume fetches the transfer detail; its handler stores the request,
 * prefills the amount and chains a suggestion fetch, whose handler fills the min, max and unit
 * limits and the four preset buttons. Accepting checks the chosen amount against those limits and
 * the cached balance, calls transferPoints, then asks for typed input or a biometric confirmation
 * that sends a verify call. A verified transfer marks the inbox item accepted and shows a success
 * dialog, while code-4019 verify failures count down retryCount and finally log the user out.
 * detailEvent, selectedPoints and the limit fields are state shared by these steps, and each step
 * reads what an earlier one wrote.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.login.ChangeVerificationFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferDetailResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferSuggestionResponseEvent;
import com.telvovex.moneyback.rest.event.PointTransferVerifyResponseEvent;
import com.telvovex.moneyback.rest.event.RefreshLayoutEvent;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.event.UpdateInboxStatusResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.trustDResponseEvent;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.biometric.BiometricHelper;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The caller must assign inboxItem before the view is created, because initViews reads its status
 * without a null check.
 */
public class InboxDetailPointRequestFragment extends BaseFragment {

    /**
     * Made visible for requests already rejected or accepted; its empty click handler gives it a
     * click listener, so taps that land on it do nothing.
     */
    @BindView(R.id.rlDisable)
    public RelativeLayout rlDisable;
    @BindView(R.id.svMain)
    public ScrollView svMain;
    @BindView(R.id.btnStatus)
    public GeneralButton btnStatus;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btnLeftImg)
    public ImageView btnLeftImg;
    @BindView(R.id.btnRight)
    public TextView btnRight;
    @BindView(R.id.txtSubject)
    public TextView txtSubject;
    @BindView(R.id.txtDesc)
    public TextView txtDesc;
    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;
    @BindView(R.id.btn_point_1)
    public Button btn_point_1;
    @BindView(R.id.btn_point_2)
    public Button btn_point_2;
    @BindView(R.id.btn_point_3)
    public Button btn_point_3;
    @BindView(R.id.btn_point_4)
    public Button btn_point_4;
    @BindView(R.id.btnAccept)
    public GeneralButton btnAccept;
    @BindView(R.id.btnReject)
    public GeneralButton btnReject;

    /**
     * Supplies the status, content, item id used for inbox status updates and sectionRefID used to
     * fetch the transfer detail.
     */
    public InboxListResponse.Data inboxItem;
    /**
     * Both response events are cached so onResume can replay them through the handlers instead of
     * starting the fetch chain again.
     */
    public PointTransferSuggestionResponseEvent suggestionEvent;
    /**
     * Also the only source of the recipient's toMoneybackId; every transfer and verify step
     * returns early while this is still null.
     */
    public PointTransferDetailResponseEvent detailEvent;

    /**
     * Values behind the four preset buttons, filled from suggestions with ids 1 to 4; a button
     * whose id never arrives keeps 0.
     */
    public long pointOption1;
    public long pointOption2;
    public long pointOption3;
    public long pointOption4;
    /**
     * Captured in btnAccept and reused unchanged by every later verify call and by the analytics
     * event, so the amount verified matches the one validated.
     */
    public long selectedPoints;
    /**
     * An int compared against the long selectedPoints, which Java widens before comparing.
     */
    public int pointBalance;
    @BindView(R.id.txtTransferDesc)
    public TextView txtTransferDesc;
    @BindView(R.id.tv_point)
    public TextViewWithHeader tv_point;

    // Suggestion
    public long maxPoints;
    /**
     * minPoints, like maxPoints and pointUnit, stays 0 until its suggestion type arrives; while
     * maxPoints is 0, every positive amount fails the max check in btnAccept.
     */
    public long minPoints;
    public long pointUnit;


    /**
     * Requested amount from the detail response; it prefills tv_point and makes the suggestion
     * handler preselect a preset button holding the same value.
     */
    public long transactionAmount;

    /**
     * Retry popups left after a code-4019 verify failure. Starting at 2: the first failure shows a
     * popup with 2 and leaves 1, the second shows 1 and leaves 0, and the third calls
     * handleTransferVerification(0), which logs out.
     */
    public int retryCount = 2;

    /**
     * The selected flag set here is not only visual: getSelectedPoints reads isSelected to decide
     * which preset amount is in use.
     */
    public void stylePointButton(Button b, boolean isSlected) {
        b.setSelected(isSlected);
        if (isSlected) {

            b.setBackgroundResource(R.drawable.btn_circle_light_blue);
            b.setTextColor(getResources().getColor(R.color.white));

        } else {
            b.setBackgroundResource(R.drawable.btn_point_transfer_circle);
            b.setTextColor(getResources().getColor(R.color.txt_grey));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_point_request, container, false);
        // Binding must happen before initViews, which touches the bound views.
        ButterKnife.bind(this, view);

        initViews();
        // Any exception from hiding the bottom bar is swallowed, so the screen still opens.
        try {

            // The bottom bar is hidden only when hosted by MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBottomBarVisible(false);
            }
        } catch (Exception ex) {

        }

        return view;
    }


    @OnClick(R.id.rlDisable)
    public void rlDisable(){

    }



    /**
     * Receives the suggestion response requested at the end of the detail handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferSuggestionResponseEvent event) {
        // Ends the loading indicator that onResume started, since the detail handler leaves it
        // showing on success.
        hideLoading();

        // The scroll view is revealed here whether or not the suggestions succeeded.
        svMain.setVisibility(View.VISIBLE);
        if (event.isSuccess()) {
            suggestionEvent = event;
            String desc = getString(R.string.point_transfer_desc_2);



            ArrayList<PointTransferSuggestionResponse.Data> dataList = event.getResponse().getData();
            DebugLog.logError("eventTEST", "eventLIST:" + new Gson().toJson(dataList));
            DebugLog.logError("eventTEST", "eventLISTsize:" + dataList.size());

            // Each entry's suggestion type routes its point value to a limit field or, for
            // POINT_TRANSFER, to a preset button; unknown types are ignored.
            for (int i = 0; i < dataList.size(); i++) {
                DebugLog.logError("eventTEST", "eventLISTnTyp:" + dataList.get(i).getSuggestionType() + ", getPoint:" + dataList.get(i).getPoint());

                if (dataList.get(i).getSuggestionType().equals("POINT_TRANSFER_MAX")) { //max
                    maxPoints = dataList.get(i).getPoint();
                } else if (dataList.get(i).getSuggestionType().equals("POINT_TRANSFER_MIN")) { //min
                    minPoints = dataList.get(i).getPoint();
                } else if (dataList.get(i).getSuggestionType().equals("POINT_TRANSFER_UNIT")) { //Unit
                    pointUnit = dataList.get(i).getPoint();
                } else if (dataList.get(i).getSuggestionType().equals("POINT_TRANSFER")) { //Points of options

                    // The entry id picks the button; ids other than 1 to 4 match no case and are
                    // skipped.
                    switch (dataList.get(i).getId()) {
                        case 1:
                            btn_point_1.setText(formatInteger("" + dataList.get(i).getPoint()));
                            pointOption1 = dataList.get(i).getPoint();
                            // Selecting through btn_point_1 also clears the prefilled tv_point, so
                            // the requested amount shows as the chosen button rather than as typed
                            // text. transactionAmount is already set because this response is only
                            // requested after the detail handler runs.
                            if (transactionAmount == pointOption1) {
                                btn_point_1();
                            }
                            break;
                        case 2:
                            btn_point_2.setText(formatInteger("" + dataList.get(i).getPoint()));
                            pointOption2 = dataList.get(i).getPoint();
                            if (transactionAmount == pointOption2) {
                                btn_point_2();
                            }
                            break;
                        case 3:
                            btn_point_3.setText(formatInteger("" + dataList.get(i).getPoint()));
                            pointOption3 = dataList.get(i).getPoint();
                            if (transactionAmount == pointOption3) {
                                btn_point_3();
                            }
                            break;
                        case 4:
                            btn_point_4.setText(formatInteger("" + dataList.get(i).getPoint()));
                            pointOption4 = dataList.get(i).getPoint();
                            if (transactionAmount == pointOption4) {
                                btn_point_4();
                            }
                            break;


                    }

                }

            }



            // Placeholders are replaced after the loop so all three limits are known; a limit that
            // never arrived shows as 0.
            desc = desc.replace("_max_", formatInteger("" + maxPoints))
                    .replace("_min_", formatInteger("" + minPoints))
                    .replace("_unit_", formatInteger("" + pointUnit));


            txtTransferDesc.setText(desc);


        } else {
            // On failure the limits keep their previous values, which are 0 on a first load.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

    }


    /**
     * On a return to this fragment both cached events are replayed, suggestions first and then
     * detail; replaying detail sends a new suggestion request, because the detail handler ends
     * with that call on success.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (suggestionEvent != null && detailEvent != null) {
            onMessageEvent(suggestionEvent);
            onMessageEvent(detailEvent);
        } else {

            // The loading indicator stays on across the detail and suggestion requests and is
            // hidden by the suggestion handler.
            showLoading();
            ApiClient.getInstance(getActivity()).fetchPointTransferDetail(inboxItem.getSectionRefID() + "");
        }

    }


    /**
     * Preset buttons are checked in order 1 to 4 and the first selected one wins; only with none
     * selected is the typed text parsed. Empty text gives -1, and so does text that fails to
     * parse: "1500" returns 1500, "abc" or "1,500" returns -1.
     */
    public long getSelectedPoints() {
        if (btn_point_1.isSelected()) {
            return pointOption1;
        }
        if (btn_point_2.isSelected()) {
            return pointOption2;
        }
        if (btn_point_3.isSelected()) {
            return pointOption3;
        }
        if (btn_point_4.isSelected()) {
            return pointOption4;
        }
        if (!tv_point.getText().equals("")) {
            try {
                return Long.valueOf(tv_point.getText());
            } catch (Exception ex) {
                return -1L;
            }

        }

        return -1;
    }

    /**
     * Sets up the toolbar, chooses accept and reject buttons or a status label from the item
     * status, shows the cached balance, and links typing to button deselection.
     */
    public void initViews() {


        txtInToolBarTitle.setText(getString(R.string.inbox_title_point_request));
        setImageButton(btnLeftImg, R.drawable.arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Remove asks for confirmation first; confirming sends a "delete" status update, and its
        // handler pops back.
        setTextButton(btnRight, getString(R.string.inbox_page_remove), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialogFragment f = new SimpleDialogFragment();
                f.setDialogType(2);
                f.setMessage(getString(R.string.inbox_page_confirm_to_del_msg));
                f.setCancelText(getString(R.string.general_cancel));
                f.setConfirmText(getString(R.string.inbox_remove_confirm));
                f.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        f.dismiss();
                    }
                });
                f.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        f.dismiss();

                        showLoading();
                        ApiClient.getInstance(getActivity()).updateInboxStatus(inboxItem.getId() + "", "delete");

                    }
                });
                f.show(getFragmentManager(), "");
            }
        });

        // Any status other than "rejected" or "accepted" leaves the request open with Accept and
        // Reject visible.
        if (inboxItem.getStatus().equals("rejected")) {
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
            btnStatus.setVisibility(View.VISIBLE);

            // Disable
            rlDisable.setVisibility(View.VISIBLE);

            btnStatus.setText(getString(R.string.point_request_status_rejected));
        } else if (inboxItem.getStatus().equals("accepted")) {
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
            btnStatus.setVisibility(View.VISIBLE);
            // Disable
            rlDisable.setVisibility(View.VISIBLE);
            btnStatus.setText(getString(R.string.point_request_status_accepted));
        } else {
            btnAccept.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            btnStatus.setVisibility(View.GONE);
            // Disable
            rlDisable.setVisibility(View.GONE);
        }
        // The balance comes from the profile cached in Hawk, not from the network.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfile", "entireUserProfile:" + (entireUserProfile != null) + ", " + (inboxItem != null));
        if (entireUserProfile != null) {
            pointBalance = entireUserProfile.getMoneyBackBalance().getPointBalance();
            // The "xxx" placeholder in the string resource receives the formatted balance.
            txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points).replace("xxx", formatInteger("" + pointBalance)));
        }


        if (inboxItem != null) {
            // Plain text shown at first; the detail handler later replaces it with a styled
            // description.
            txtDesc.setText(inboxItem.getContent());
        }
        // Typing any non-empty amount deselects every preset button so getSelectedPoints falls
        // back to the typed value. Empty text deselects nothing, which lets the button handlers
        // clear the field without undoing their own selection.
        tv_point.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0) {

                    stylePointButton(btn_point_1, false);
                    stylePointButton(btn_point_2, false);
                    stylePointButton(btn_point_3, false);
                    stylePointButton(btn_point_4, false);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Also called directly from the suggestion handler to preselect the option matching the
     * requested amount.
     */
    @OnClick(R.id.btn_point_1)
    public void btn_point_1() {
        hideKeyboard();
        stylePointButton(btn_point_1, true);
        stylePointButton(btn_point_2, false);
        stylePointButton(btn_point_3, false);
        stylePointButton(btn_point_4, false);
        // The text is cleared after styling; the watcher ignores empty text, so the selection
        // survives and the stale typed amount no longer competes with it.
        tv_point.setText("");

    }

    @OnClick(R.id.btn_point_2)
    public void btn_point_2() {
        hideKeyboard();
        stylePointButton(btn_point_1, false);
        stylePointButton(btn_point_2, true);
        stylePointButton(btn_point_3, false);
        stylePointButton(btn_point_4, false);
        tv_point.setText("");

    }

    @OnClick(R.id.btn_point_3)
    public void btn_point_3() {
        hideKeyboard();
        stylePointButton(btn_point_1, false);
        stylePointButton(btn_point_2, false);
        stylePointButton(btn_point_3, true);
        stylePointButton(btn_point_4, false);
        tv_point.setText("");

    }

    @OnClick(R.id.btn_point_4)
    public void btn_point_4() {
        hideKeyboard();
        stylePointButton(btn_point_1, false);
        stylePointButton(btn_point_2, false);
        stylePointButton(btn_point_3, false);
        stylePointButton(btn_point_4, true);
        tv_point.setText("");

    }

    /**
     * Confirming sends a "rejected" status update, and its handler pops back to the previous
     * screen. The dialog cannot be dismissed by tapping outside it.
     */
    @OnClick(R.id.btnReject)
    public void btnReject() {

        final SimpleDialogFragment f = new SimpleDialogFragment();
        f.setCancelable(false);
        f.setDialogType(2);
        f.setMessage(getString(R.string.point_request_reject_msg));
        f.setCancelText(getString(R.string.general_cancel_large));
        f.setConfirmText(getString(R.string.general_reject));
        f.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.dismiss();
            }
        });
        // This second setConfirmText call replaces the label set a few lines above.
        f.setConfirmText(getString(R.string.inbox_reject_confirm));
        f.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.dismiss();
                showLoading();
                ApiClient.getInstance(getActivity()).updateInboxStatus(inboxItem.getId() + "", "rejected");
            }
        });
        f.show(getHostFragmentManager(), "");
    }

    /**
     * Checks run in a fixed order: no amount, below min, off the unit step, above max, above
     * balance; the first failing check shows its dialog and stops.
     */
    @OnClick(R.id.btnAccept)
    public void btnAccept() {


        hideKeyboard();

        selectedPoints = getSelectedPoints();


        // -1 comes from getSelectedPoints when no button is selected and the typed text is empty
        // or not a number.
        if (selectedPoints == -1) {
            SimpleDialogFragment f = new SimpleDialogFragment();
            f.setTitle(getString(R.string.my_account_main_page_point_donation_error1_title));
            f.setMessage(getString(R.string.point_transfer_fail_1_msg));
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.general_try_again));
            f.show(getHostFragmentManager(), "");
            return;
        }
        // Example: with minPoints 100, choosing 50 shows this dialog with 100 in the message.
        if (selectedPoints < minPoints) {
            SimpleDialogFragment f = new SimpleDialogFragment();
            f.setTitle(getString(R.string.point_transfer_fail_2_title));
            f.setMessage(getString(R.string.point_transfer_fail_2_msg).replace("xxx", minPoints + ""));
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.general_try_again));
            f.show(getHostFragmentManager(), "");
            return;
        }
        // The unit check is skipped while pointUnit is 0, because a long remainder by zero throws
        // ArithmeticException. pointUnit stays 0 until a POINT_TRANSFER_UNIT suggestion arrives.
        // Example: with unit 100, 250 % 100 = 50, so 250 is refused and 300 passes.
        if (pointUnit != 0 && selectedPoints % pointUnit != 0) {
            SimpleDialogFragment f = new SimpleDialogFragment();
            f.setTitle(getString(R.string.point_transfer_fail_6_title));
            f.setMessage(getString(R.string.point_transfer_fail_6_msg).replace("xxx", pointUnit + ""));
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.general_try_again));
            f.show(getHostFragmentManager(), "");
            return;
        }


        // Example: with maxPoints 5000, choosing 6000 is refused here before the balance is
        // compared.
        if (selectedPoints > maxPoints) {
            SimpleDialogFragment f = new SimpleDialogFragment();
            f.setTitle(getString(R.string.point_transfer_fail_7_title));
            f.setMessage(getString(R.string.point_transfer_fail_7_msg).replace("xxx", maxPoints + ""));
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.general_try_again));
            f.show(getHostFragmentManager(), "");
            return;
        }

        // Example: a balance of 800 refuses 1000 even when 1000 meets every limit.
        if (selectedPoints > pointBalance) {
            SimpleDialogFragment f = new SimpleDialogFragment();
            f.setTitle(getString(R.string.point_transfer_fail_1_title));
            f.setMessage(getString(R.string.point_transfer_fail_3_msg));
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.general_try_again));
            f.show(getHostFragmentManager(), "");
            return;
        }
        showLoading();
        if (detailEvent == null) {
            return;
        }
        // The recipient id comes from the cached detail response, not from the inbox item.
        String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();
        // The result arrives in the PointTransferResponseEvent handler, which moves on to
        // confirmation.
        ApiClient.getInstance(getActivity()).transferPoints("B", selectedPoints + "", null, null, null, toMoneyBackId);

    }




    /**
     * Receives the detail requested in onResume and starts the suggestion request, so the two
     * always load in that order.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferDetailResponseEvent event) {
        if (event.isSuccess()) {
            detailEvent = event;
            transactionAmount = event.getResponse().getData().getTransactionAmount();
            // Example: first name Amy, last name Lee, id 12 gives "Amy Lee(#12)".
            String displayString = event.getResponse().getData().getToFirstName() + " " + event.getResponse().getData().getToLastName() + "(#" + event.getResponse().getData().getToMoneybackId() + ")";
            // "xxx" takes the formatted amount and "uuu" the recipient label; the amount is cast
            // to int before formatting.
            String desc = getString(R.string.inbox_point_request_desc).replace("xxx", formatInteger("" + (int) transactionAmount)).replace("uuu", displayString);

            // The text before the recipient's first name gives the offset where the label starts.
            // Example: for "Request from Amy Lee(#12)", splitStr[0] is "Request from " (13 chars),
            // so the spans cover 13 to 25. Pattern.quote makes the name split literally, even if
            // it holds regex characters.
            String[] splitStr = desc.split(Pattern.quote(event.getResponse().getData().getToFirstName()));
            SpannableString ss = new SpannableString(desc);
            DebugLog.logError("splitStr", "splitStr:" + splitStr[0]);

            ForegroundColorSpan fcspan = new ForegroundColorSpan(getResources().getColor(R.color.black));
            ss.setSpan(fcspan, splitStr[0].length(), splitStr[0].length() + displayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), splitStr[0].length(), splitStr[0].length() + displayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDesc.setText(ss);


            // A requested amount of 0 or less leaves the field empty.
            if (transactionAmount > 0) {
                tv_point.setText("" + (int) transactionAmount);
            }
            // Loading stays on until the suggestion handler hides it.
            ApiClient.getInstance(getActivity()).fetchPointTransferSuggestion("POINT_TRANSFER");

        } else {
            // Only the failure path hides loading here, since no suggestion request follows it.
            hideLoading();
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    //start point transfer
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferResponseEvent event) {
        // A successful transfer request is not the end: it still needs a trust-device check and a
        // confirmation before the verify call.
        hideLoading();
        if (event.isSuccess()) {

            // The answer arrives in the trustD handler, which may open a second confirmation popup
            // or an OTP prompt.
            ApiClient.getInstance(getContext()).checkTrustDevice();

            final SimpleDialogFragment f = new SimpleDialogFragment();
            // The popup's first callback verifies with the typed input, the second with a
            // biometric token; both end in the verify handler.
            Utils.showSecurityPopupWithCheckbox(getContext(), getHostFragmentManager(), f, v -> transferWithAmountInput(f, v), v -> requestTouchIdAuth(f, v));

        } else {
            showErrorDialog(event.getMessage());
        }
    }


    /**
     * Code 1000 on success opens a confirmation popup; code 2053 offers trust-device OTP
     * verification; anything else shows the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(trustDResponseEvent event) {
        hideLoading();

        if (event.isSuccess() && event.getResponse().getStatus().getCode() == 1000) {
            SimpleDialogFragment d = new SimpleDialogFragment();
            Utils.showSecurityPopup(getContext(), getHostFragmentManager(), d, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows the fail dialog and leaves this popup open.
                    if (TextUtils.isEmpty(d.edtDialogInput.getText().toString())) {

                        showGeneralFailDialog();
                        return;
                    }
                    d.dismiss();

                    if (detailEvent == null) {
                        return;
                    }
                    String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();

                    showLoading();
                    hideKeyboard();
                    // The typed input is sent as the last argument with the amount captured in
                    // btnAccept.
                    ApiClient.getInstance(getActivity()).verifyPointTransfer("B", selectedPoints + "", null, null, null, toMoneyBackId, d.edtDialogInput.getText().toString());
                }
            });
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {

            // Not cancellable, so the user must tap the verify button; it sends an OTP request
            // whose handler opens the verification screen.
            final SimpleDialogFragment f = new SimpleDialogFragment();
            f.setCancelable(false);
            f.setDialogType(1);
            f.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
            f.setMessage(event.getMessage());
            f.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showLoading();
                    ApiClient.getInstance(context).sendTrustDeviceOtp();
                    f.dismiss();
                }
            });
            f.show(getHostFragmentManager(), "");

        } else {
            showErrorDialog(event.getMessage());
        }
    }


    /**
     * Handles the verify result from any confirmation path: typed input, biometric, or a retry
     * popup.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferVerifyResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // hideLoading then showLoading keeps the indicator up through the "accepted" status
            // update.
            showLoading();
            ApiClient.getInstance(getActivity()).updateInboxStatus(inboxItem.getId() + "", "accepted");
        } else {
            // 2053 gets the same trust-device OTP prompt as in the trustD handler.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 2053) {

                final SimpleDialogFragment f = new SimpleDialogFragment();
                f.setCancelable(false);
                f.setDialogType(1);
                f.setExtraButtonLabel(getString(R.string.trust_device_button_verify));
                f.setMessage(event.getMessage());
                f.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showLoading();
                        ApiClient.getInstance(context).sendTrustDeviceOtp();
                        f.dismiss();
                    }
                });
                f.show(getHostFragmentManager(), "");

            } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4019) {
                // 4019 passes the current retryCount, so each failure shows one fewer remaining
                // try until logout.
                handleTransferVerification(retryCount);
            } else {
                showErrorDialog(event.getMessage());
            }
        }
    }


    /**
     * On success, this fragment is replaced in the same container by the verification screen,
     * given the phone as prefix and number joined by a space. A failed OTP request only hides
     * loading.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TrustDeviceSendotpEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            ChangeVerificationFragment frag = ChangeVerificationFragment.newInstance(1, event.getResponse().getData().getPhonePrefix() + " " + event.getResponse().getData().getPhone(), "");
            frag.response = event.getResponse();
            frag.fromProfile = true;
            replaceFragment(frag, getId());

        }
    }


    /**
     * Confirm callback of the retry popup. It dismisses the popup before checking the input, so
     * empty input closes it and shows the fail dialog, unlike transferWithAmountInput.
     */
    private void transferWithMessageInput(SimpleDialogFragment f, View v) {
        f.dismiss();

        if (TextUtils.isEmpty(f.edtDialogInput.getText().toString())) {
            showGeneralFailDialog();
            return;
        }

        // transfer with msg
        if (detailEvent == null) {
            return;
        }
        String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();


        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getActivity()).verifyPointTransfer("B", selectedPoints + "", null, null, null, toMoneyBackId, f.edtDialogInput.getText().toString());

    }


    /**
     * Biometric callback of the retry popup; the device id from the biometric login goes to
     * transferWithTouchIdConfirm.
     */
    private void requestTouchIdForTransfer(final SimpleDialogFragment f, View v) {
        BiometricHelper.loginWithBiometric(requireActivity(), (deviceId) -> transferWithTouchIdConfirm(f, deviceId));
    }

    /**
     * Called with the result of requestTouchIdAuth; a null deviceId dismisses the popup and sends
     * nothing, with no loading shown.
     */
    private void transferWithTouchId(SimpleDialogFragment f, DeviceIdResponse.DeviceId deviceId) {
        f.dismiss();

        if (detailEvent == null) {
            return;
        }

        String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();

        hideKeyboard();
        if (deviceId != null) {
            showLoading();
            // Sends the device's touch-id token instead of typed input, with the same amount and
            // recipient.
            ApiClient.getInstance(getActivity()).verifyPointTransferWithTouchId("B", selectedPoints + "", toMoneyBackId, deviceId.getTouchIdToken());
        }

    }


    /**
     * Same steps as transferWithTouchId, reached from the retry popup's biometric path.
     */
    private void transferWithTouchIdConfirm(SimpleDialogFragment f, DeviceIdResponse.DeviceId deviceId) {
        f.dismiss();

        if (detailEvent == null) {
            return;
        }

        String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();

        hideKeyboard();
        if (deviceId != null) {
            showLoading();
            ApiClient.getInstance(getActivity()).verifyPointTransferWithTouchId("B", selectedPoints + "", toMoneyBackId, deviceId.getTouchIdToken());
        }

    }


    /**
     * Confirm callback of the first security popup; empty input shows the fail dialog before
     * dismissing, so the popup stays open for another try.
     */
    private void transferWithAmountInput(SimpleDialogFragment f, View v) {
        // verify with msg
        if (TextUtils.isEmpty(f.edtDialogInput.getText().toString())) {
            showGeneralFailDialog();
            return;
        }

        f.dismiss();

        // transfer with msg
        if (detailEvent == null) {
            return;
        }
        String toMoneyBackId = detailEvent.getResponse().getData().getToMoneybackId();

        showLoading();
        hideKeyboard();
        ApiClient.getInstance(getActivity()).verifyPointTransfer("B", selectedPoints + "", null, null, null, toMoneyBackId, f.edtDialogInput.getText().toString());

    }


    /**
     * Biometric callback of the first security popup, handing the resulting device id to
     * transferWithTouchId.
     */
    private void requestTouchIdAuth(SimpleDialogFragment f, View v) {

        BiometricHelper.loginWithBiometric(requireActivity(), (deviceId) -> transferWithTouchId(f, deviceId));

    }

    /**
     * Not cancellable; its retry button only dismisses it, leaving any popup underneath for the
     * user.
     */
    public final void showGeneralFailDialog() {
        SimpleDialogFragment f = new SimpleDialogFragment();
        f.setCancelable(false);
        f.setTitle(getString(R.string.general_fail_popup_title));
        f.setMessage(getString(R.string.general_fail_popup_msg));
        f.setDialogType(1);
        f.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.dismiss();
            }
        });

        f.setExtraButtonLabel(getString(R.string.general_fail_popup_retry));
        f.show(getHostFragmentManager(), "");
    }


    /**
     * The status echoed in the event picks the outcome: "delete" and "rejected" pop back, and
     * "accepted" logs analytics and shows the success dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateInboxStatusResponseEvent event) {
        if (event.isSuccess()) {
            if (event.getStatus().equals("delete")) {
                hideLoading();
                getActivity().onBackPressed();
            } else if (event.getStatus().equals("accepted")) {

                Bundle bundle = new Bundle();
                // The analytics amount is selectedPoints as captured in btnAccept.
                bundle.putString(AnalyticsEvents.amountKey, selectedPoints + "");
                bundle.putString(AnalyticsEvents.contentTypeKey, "per-request");
                AnalyticsEvents.logEvent(getActivity(), "PointsTransferEvent", bundle);
                AnalyticsEvents.logScreenView(getActivity(), "inbox/details/point-request/success");
                hideLoading();
                showTransferSuccessDialog();
            } else if (event.getStatus().equals("rejected")) {
                hideLoading();
                getActivity().onBackPressed();
            }

        } else {
            showErrorDialog(event.getMessage());
        }
    }

    /**
     * With remaining above 0 a retry popup shows that count and retryCount drops by one; at 0 or
     * below, the cached profile's id and login token are used to log out, and the logout handler
     * shows the forced-logout dialog.
     */
    public final void handleTransferVerification(int remaining) {
        if (remaining <= 0) {

            showLoading();
            EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
            ApiClient.getInstance(getActivity()).logout(entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());
        } else {
            final SimpleDialogFragment f = new SimpleDialogFragment();
            Utils.showRetryPopupWithListeners(getContext(), getHostFragmentManager(), f, remaining, v -> transferWithMessageInput(f, v), v -> requestTouchIdForTransfer(f, v));
            retryCount--;
        }

    }


    /**
     * Not cancellable; dismissing it shows loading and refreshes the activity.
     */
    public final void showTransferSuccessDialog() {
        final SimpleDialogFragment f = new SimpleDialogFragment();
        f.setCancelable(false);

        f.setTitle(getString(R.string.point_transfer_success_popup_msg));
        f.setDialogType(1);
        f.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        f.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.dismiss();

                showLoading();
                DebugLog.logError("morgan", "processLoginLog [special]: 13");
                refreshActivity();
            }
        });
        f.setMessage("");
        f.show(getHostFragmentManager(), "");
    }


    /**
     * A profile response updates the balance and leaves this screen; on failure only a dialog is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {

            // Only codes 1000 to 1999 save the profile: code 1500 is saved and the balance is
            // redrawn, while 2000 skips the save but still navigates back.
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                EntireUserProfile entireUserProfile = event.getResponse().getEntireUserProfile();
                Utils.saveUserProfile(entireUserProfile, true);

                DebugLog.logError("morgan", "processLoginLog 19,vip:" + AppState.isVip);
                // The balance is read back from the cache after saving rather than from the
                // response object.
                entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                if (entireUserProfile != null) {
                    pointBalance = entireUserProfile.getMoneyBackBalance().getPointBalance();
                    txtCurrentPts.setText(getString(R.string.point_transfer_your_current_balance_points).replace("xxx", formatInteger("" + pointBalance)));
                }

            }
            getActivity().onBackPressed();
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


    /**
     * A failed logout only hides loading and shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LogoutResponseEvent event) {

        hideLoading();
        if (event.isSuccess()) {
            showForceLogoutDialog();
        }
    }


    /**
     * Not cancellable, so the user must acknowledge before the reset runs.
     */
    public final void showForceLogoutDialog() {

        final SimpleDialogFragment f = new SimpleDialogFragment();
        f.setCancelable(false);
        f.setMessage(getString(R.string.point_transfer_force_logout_dialog_msg));
        f.setDialogType(1);
        f.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
        f.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.dismiss();

                // The screen is replaced with the account main page before user data is cleared,
                // then events select page 0, refresh layout and announce the forced logout.
                resetAndReplaceFragment(new MyAccountMainFragment(), getId());
                Utils.clearUserData(getContext());

                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                event.setPosition(0);
                MyApplication.getInstance().eventBus.post(event);
                MyApplication.getInstance().eventBus.post(new RefreshLayoutEvent());
                MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
            }
        });
        f.show(getHostFragmentManager(), "");
    }

}
