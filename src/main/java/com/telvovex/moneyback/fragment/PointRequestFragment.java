/*
 * Lets the user choose a point amount, either from four preset buttons worth 500, 1000, 1500 and
 * 2000 or by typing a number into tv_point. The next button shows a confirmation dialog once an
 * amount can be resolved. A preset click marks one button as selected, unmarks the other three and
 * clears the typed text. Typing non-empty text unmarks all four buttons. getSelectedPoint checks
 * the buttons in order and falls back to parsing the text. Views are bound in onCreateView before
 * initViews runs, so every field below is null until then.
 */
package com.telvovex.moneyback.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import app.core.BaseFragment;
import app.util2.DebugLog;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class PointRequestFragment extends BaseFragment {
    @BindView(R.id.btn_right)
    public Button btn_right;

    @BindView(R.id.txtInToolBarTitle)
    TextView txtInToolBarTitle;

    @BindView(R.id.btn_point_1)
    Button btn_point_1;
    @BindView(R.id.btn_point_2)
    Button btn_point_2;
    @BindView(R.id.btn_point_3)
    Button btn_point_3;
    @BindView(R.id.btn_point_4)
    Button btn_point_4;

    @BindView(R.id.tv_receiver)
    TextViewWithHeader tv_receiver;
    @BindView(R.id.tv_point)
    TextViewWithHeader tv_point;

    /**
     * Non-empty input in tv_point clears only the selected flag of each preset button, so
     * getSelectedPoint falls through to the typed value. The backgrounds set by
     * setPointButtonSelected are left as they were.
     */
    private void initViews(View rootView) {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_request_main_title);

        tv_point.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the text from a preset click arrives here with length 0, so the button
                // that was just selected stays selected.
                if (charSequence.length() != 0) {
                    btn_point_1.setSelected(false);
                    btn_point_2.setSelected(false);
                    btn_point_3.setSelected(false);
                    btn_point_4.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Bound to R.id.btn_next by the binding class, not by an id in this annotation. It proceeds
     * for any resolved value other than -1.
     */
    @OnClick
    public void btn_next() {
        if (this.getSelectedPoint() != -1) {
            showSentDialog();
        }
    }

    private void showSentDialog() {
        SimpleDialogFragment dlg = new SimpleDialogFragment();
        dlg.setMessage(getString(R.string.point_request_sent_popup_msg));
        dlg.setTitle("");
        // Dialog type 1 has a single extra button labelled with general_ok. The title and the
        // fragment tag are both empty.
        dlg.setDialogType(1);
        dlg.setExtraButtonLabel(getString(R.string.general_ok));
        dlg.show(getHostFragmentManager(), "");
    }

    @OnClick
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Returns the first selected preset, or else the typed number, or else -1. For example, with
     * no button selected, "250" gives 250, while "abc" makes Integer.valueOf throw and the catch
     * leaves -1. "0" gives 0, which btn_next accepts.
     */
    public int getSelectedPoint() {
        int toReturn = -1;
        if (btn_point_1.isSelected()) {
            toReturn = 500;
        } else if (btn_point_2.isSelected()) {
            toReturn = 1000;
        } else if (btn_point_3.isSelected()) {
            toReturn = 1500;
        } else if (btn_point_4.isSelected()) {
            toReturn = 2000;
        } else {
            if (!tv_point.getText().equals("")) {
                try {
                    toReturn = Integer.valueOf(tv_point.getText());
                } catch (Exception e) {
                }
            }
        }
        return toReturn;
    }


    /**
     * Keeps the selected flag and the drawable in step: selected buttons get the light blue circle
     * and the others get the point-transfer circle.
     */
    public void setPointButtonSelected(Button btn, boolean isSelected) {
        btn.setSelected(isSelected);
        if (isSelected) {
            btn.setBackgroundResource(R.drawable.btn_circle_light_blue);
        } else {
            btn.setBackgroundResource(R.drawable.btn_point_transfer_circle);
        }
    }

    /**
     * Each preset handler selects its own button, then resets the other three. It clears the text
     * last, so the watcher sees empty text and leaves the selection alone.
     */
    @OnClick
    public void btn_point_1() {
        btn_point_1.setSelected(true);
        btn_point_2.setSelected(false);
        btn_point_3.setSelected(false);
        btn_point_4.setSelected(false);
        setPointButtonSelected(btn_point_1, true);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);
        tv_point.setText("");
    }

    @OnClick
    public void btn_point_2() {
        btn_point_1.setSelected(false);
        btn_point_2.setSelected(true);
        btn_point_3.setSelected(false);
        btn_point_4.setSelected(false);
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, true);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, false);
        tv_point.setText("");
    }

    @OnClick
    public void btn_point_3() {
        btn_point_1.setSelected(false);
        btn_point_2.setSelected(false);
        btn_point_3.setSelected(true);
        btn_point_4.setSelected(false);
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, true);
        setPointButtonSelected(btn_point_4, false);
        tv_point.setText("");
    }

    @OnClick
    public void btn_point_4() {
        // Only this preset handler writes a debug log line before updating the selection.
        DebugLog.log("isSelected", "isSelected123:");
        btn_point_1.setSelected(false);
        btn_point_2.setSelected(false);
        btn_point_3.setSelected(false);
        btn_point_4.setSelected(true);
        setPointButtonSelected(btn_point_1, false);
        setPointButtonSelected(btn_point_2, false);
        setPointButtonSelected(btn_point_3, false);
        setPointButtonSelected(btn_point_4, true);
        tv_point.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point_request, container, false);
        // Binding must come before initViews, because initViews dereferences btn_right,
        // txtInToolBarTitle and tv_point.
        ButterKnife.bind(this, rootView);
        initViews(rootView);

        return rootView;
    }
}
