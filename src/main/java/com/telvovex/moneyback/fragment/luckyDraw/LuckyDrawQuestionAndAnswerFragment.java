/*
 * Presents a four-option question with a message box and sends the chosen answer letter and the
 * message to the server. The checkbox listener makes the boxes act as a single choice by
 * unchecking the others. Both that listener and the text watcher call updateSubmitState to enable
 * or disable submit. btnSubmit checks the inputs again, shows loading and starts the request, and
 * the LuckySubmitResponseEvent handler hides loading and then opens the thank-you fragment or
 * shows a retry toast. btnClose asks for confirmation before finishing the whole activity.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.LuckySubmitResponseEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.stepper.ToolbarStepperFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyDrawQuestionAndAnswerFragment extends ToolbarStepperFragment {

    @BindView(R.id.cbxAnswer1) public AppCompatCheckBox cbxAnswer1;
    @BindView(R.id.cbxAnswer2) public AppCompatCheckBox cbxAnswer2;
    @BindView(R.id.cbxAnswer3) public AppCompatCheckBox cbxAnswer3;
    @BindView(R.id.cbxAnswer4) public AppCompatCheckBox cbxAnswer4;
    @BindView(R.id.edtMsg) public EditText edtMsg;
    @BindView(R.id.btnSubmit) public GeneralButton btnSubmit;

    /**
     * One listener serves all four boxes, told apart by view id. Checking a box unchecks the
     * others. Each setChecked(false) on a box that was checked runs this listener again with
     * isChecked false, which only recomputes the submit state.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cbxAnswer1:
                    if(isChecked)
                    {
                        cbxAnswer2.setChecked(false);
                        cbxAnswer3.setChecked(false);
                        cbxAnswer4.setChecked(false);
                    }
                    break;
                case R.id.cbxAnswer2:
                    if(isChecked) {
                        cbxAnswer1.setChecked(false);
                        cbxAnswer3.setChecked(false);
                        cbxAnswer4.setChecked(false);
                    }
                    break;
                case R.id.cbxAnswer3:
                    if(isChecked) {
                        cbxAnswer1.setChecked(false);
                        cbxAnswer2.setChecked(false);
                        cbxAnswer4.setChecked(false);
                    }
                    break;
                case R.id.cbxAnswer4:
                    if(isChecked) {
                        cbxAnswer1.setChecked(false);
                        cbxAnswer2.setChecked(false);
                        cbxAnswer3.setChecked(false);
                    }
                    break;
                default:
                    break;
            }
            // This also runs on unchecks, so clearing the only checked box disables submit.
            updateSubmitState();
        }
    };

    public void updateSubmitState(){
        // Submit is enabled only with one chosen answer plus a non-empty message
        int counter = 0;
        if(cbxAnswer1.isChecked())
            counter++;
        if(cbxAnswer2.isChecked())
            counter++;
        if(cbxAnswer3.isChecked())
            counter++;
        if(cbxAnswer4.isChecked())
            counter++;
        if(!TextUtils.isEmpty(edtMsg.getText().toString()))
            counter++;
        // Example: box B checked plus text "hi" gives 1 + 1 = 2 and enables submit; text alone
        // gives 1 and an empty form gives 0, and both disable it.
        if(counter==2)
            btnSubmit.setEnable(true);
        else
            btnSubmit.setEnable(false);
    }

    /**
     * Hides the toolbar, left button and stepper, then attaches the listeners. It uses the bound
     * views, so it must run after ButterKnife.bind in onCreateView.
     */
    public final void bindListeners(){
        hideToolbar();
        hideLeftButton();
        hideStepper();
        cbxAnswer1.setOnCheckedChangeListener(checkChangeListener);
        cbxAnswer2.setOnCheckedChangeListener(checkChangeListener);
        cbxAnswer3.setOnCheckedChangeListener(checkChangeListener);
        cbxAnswer4.setOnCheckedChangeListener(checkChangeListener);
        // All three callbacks recompute the state. beforeTextChanged still sees the old text, so
        // the later two calls set the final result.
        edtMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                updateSubmitState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                updateSubmitState();
            }
        });
    }

    @OnClick(R.id.btnClose) public void btnClose(){
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(2);
        dialog.setTitle(getString(R.string.luckydraw_quit_game_title));
        dialog.setMessage(getString(R.string.luckydraw_quit_game_msg));
        dialog.setCancelText(getString(R.string.general_no));
        dialog.setConfirmTextAlt(getString(R.string.general_yes));
        // Confirming dismisses the dialog and finishes the host activity rather than just popping
        // this fragment.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.show(getHostFragmentManager(), "");
    }

    @OnClick(R.id.btnSubmit) public void btnSubmit() {
        // The enable rule is checked again here, so a click while the inputs are incomplete sends
        // nothing.
        if((cbxAnswer1.isChecked() || cbxAnswer2.isChecked() || cbxAnswer3.isChecked() || cbxAnswer4.isChecked()) && !TextUtils.isEmpty(edtMsg.getText().toString())) {
            // Maps the first checked box to a letter from A to D; the empty fallback cannot be
            // reached because the guard above requires a checked box.
            String answer = cbxAnswer1.isChecked() ? "A" : cbxAnswer2.isChecked() ? "B" : cbxAnswer3.isChecked() ? "C" : cbxAnswer4.isChecked() ? "D" : "";
            showLoading();
            ApiClient.getInstance(getContext()).submitLuckyRegistration(answer,edtMsg.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_luckydraw_question_and_answer,container,false);
        ButterKnife.bind(this,v);
        bindListeners();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes on resume so the button matches the current inputs when the screen returns.
        updateSubmitState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * First hides the loading shown by btnSubmit. Success replaces this fragment with the
     * thank-you screen on the back stack; failure only shows a toast and leaves the inputs for
     * another try.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LuckySubmitResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            replaceFragmentWithBackStack(new LuckyDrawThankYouFragment(), R.id.lvFragmentContainer6);
        } else {
            Toast.makeText(getContext(),getString(R.string.general_fail_popup_retry),Toast.LENGTH_SHORT).show();
        }
    }
}
