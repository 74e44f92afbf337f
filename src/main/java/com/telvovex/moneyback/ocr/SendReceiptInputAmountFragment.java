/*
 * Asks for the receipt's transaction amount and, if it reaches threshold, opens
 * CameraUploadActivity with offerId and the amount once camera and storage permission is granted.
 * The creator sets offerId and threshold before the fragment is shown. onViewCreated focuses the
 * input and opens the keyboard. onResume then wires a TextWatcher, which enables btn_done and
 * shows the clear icon only while text is present, and a focus listener that manages the hint. An
 * amount below threshold keeps the user here and shows a red error in tv_msg.
 */
package com.telvovex.moneyback.ocr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import app.util2.ThrottleGate;
import app.util2.AnalyticsEvents;
import app.core.BaseFragment;

public class SendReceiptInputAmountFragment extends BaseFragment {
    @BindView(R.id.tv_input)
    public EditText tv_input;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    @BindView(R.id.btn_done)
    public GeneralButton btn_done;
    @BindView(R.id.im_clear)
    public ImageView im_clear;
    public String offerId;
    /**
     * Defaults to 0.0 when not set, so any parsed amount, including the 0.0 fallback, passes the
     * check in btn_done.
     */
    public double threshold;

    /**
     * Kept as a field because the permission callback reads it after btn_done has returned.
     */
    public double amount = 0.0;

    @OnClick
    public void btn_back() {
        // Closes the host activity, which ends the amount input flow.
        getActivity().finish();
    }

    @OnClick
    public void btn_camera_Click() {
        if (!ThrottleGate.isTooSoon()) {
            SendReceiptTutorialFragment f = new SendReceiptTutorialFragment();
            f.entryMode = 1;
            showFragment(f, android.R.id.content);
        }
    }

    @OnClick
    public void btn_clear() {
        tv_input.setText("");
    }

    @OnClick
    public void btn_done() {
        // Empty input returns silently, which matches the button being disabled while the field is
        // empty.
        if (TextUtils.isEmpty(tv_input.getText().toString())) {
            return;
        }
        amount = 0.0;
        try {
            // "12.5" parses to 12.5 and "1e3" to 1000.0; text that does not parse, such as "abc",
            // falls back to 0.0, which fails any positive threshold.
            amount = Double.parseDouble(tv_input.getText().toString());
        } catch (NumberFormatException ignored) {
            amount = 0.0;
        }
        // The comparison is inclusive: with a threshold of 100, an amount of 100 opens the camera.
        if (amount >= threshold) {
            Permissions.check(getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getActivity(), CameraUploadActivity.class);
                            intent.putExtra("offerId", offerId);
                            // A double concatenates in Java's double format, so an input of "50"
                            // is sent as "50.0".
                            intent.putExtra("price", "" + amount);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
        } else {
            tv_msg.setText(getString(R.string.dratetecPromotion_label_input_amount_error));
            tv_msg.setTextColor(ContextCompat.getColor(context, R.color.hkestamp_promo_red));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_send_receipt_input_amount, container, false);
        // The screen view is logged each time the view is created, including when the user returns
        // from the tutorial.
        AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/amount_input");
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field gets focus first, so that the forced soft keyboard types into it.
        tv_input.requestFocus();
        ((InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button starts disabled on each resume; the TextWatcher below enables it once any
        // text is present.
        btn_done.disableAllCaps();
        btn_done.setEnable2(false);
        tv_input.setOnFocusChangeListener((view, b) -> updateHint(view, b));
        tv_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is cleared while text exists and restored when the field is emptied,
                // together with the button's enabled state.
                if (tv_input.getText().toString().length() > 0) {
                    tv_input.setHint("");
                    btn_done.setEnable2(true);
                } else {
                    tv_input.setHint(getString(R.string.dratetecPromotion_label_transaction_amount));
                    btn_done.setEnable2(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tv_input.getText().toString().length() > 0) {
                    im_clear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the clear icon but keeps its space, so the layout does not
                    // shift as text comes and goes.
                    im_clear.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * With focus and some text, there is no hint. Otherwise the transaction amount hint is set;
     * for example, losing focus while the field holds "20" sets the hint, but it shows only once
     * the field is empty.
     */
    private void updateHint(View view, boolean f) {
        if (f && tv_input.getText().toString().length() > 0) {
            tv_input.setHint("");

        } else {
            tv_input.setHint(getString(R.string.dratetecPromotion_label_transaction_amount));
        }
    }
}
