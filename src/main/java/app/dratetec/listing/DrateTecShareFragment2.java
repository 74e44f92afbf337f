/*
 * Collects a stamp transfer amount, either from one of four preset buttons or from the typed field
 * tvDratetec, and hands it on as text to DrateTecShareFragment. Typing deselects the presets and
 * tapping a preset clears the text, which keeps the two inputs exclusive for getSelectedAmount.
 * The share button starts disabled and is enabled by the text watcher. On tap,
 * validateSelectedAmount checks min, max and available stamps in that order, showing a dialog and
 * stopping at the first failure. Available stamps come from the GlobalDataStore list matched by
 * dratetecId, not from the activity, and both back and the left button finish the whole activity.
 */
package app.dratetec.listing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_Share_Activity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.GlobalDataStore;

import java.util.ArrayList;

/**
 * Lets the user pick one of four preset amounts or type one, checks it, then replaces itself with
 * DrateTecShareFragment carrying that amount. It must be hosted by MB_drateTec_Share_Activity, since
 * the activity is cast for min, max and the presets. dratetecId must hold a number before the view
 * is created.
 */
public class DrateTecShareFragment2 extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    public Button btnLeft;
    public GeneralButton btnShareDratetec;
    public TextViewWithHeader tvDratetec;
    public TextView txtCurrenteStps;
    public TextView tvTnc;
    public TextView tvValue;
    public TextView tvMin;
    public TextView tvMax;
    public Button btnPoint1;
    public Button btnPoint2;
    public Button btnPoint3;
    public Button btnPoint4;
    public ImageView ivInfo;

    // Data Variables
    public String dratetecId;

    /**
     * Preset values stay 0 until setPointButtons fills them; entries missing from the list leave
     * their button at 0.
     */
    public long point1Value;
    public long point2Value;
    public long point3Value;
    public long point4Value;
    public long stampAmount;
    /**
     * Written only by validateSelectedAmount and not read elsewhere in this class.
     */
    public long selectedAmount;

    public DrateTecShareFragment2() {
    }

    @Override
    public void onBackPressed() {
        // Finishing the activity ends the whole transfer flow instead of returning to a previous
        // fragment.
        this.getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_stamp_share_fragment, container, false);
        // initViews runs before the try, so its own casts to the activity are not covered by the
        // catch below.
        initViews();
        try {
            // With bu B, id 7 and title T, this logs
            // "my-account/dratetec/B/7|T/collection-detail/transfer".
            String screenName = "my-account/dratetec" + "/" + ((MB_drateTec_Share_Activity) getActivity()).bu+"/"+((MB_drateTec_Share_Activity) getActivity()).dratetecId + "|" + ((MB_drateTec_Share_Activity) getActivity()).title + "/" + "collection-detail"+"/"+"transfer";

            AnalyticsEvents.logScreenView(getActivity(), screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the typed amount and disables share, so after coming back the user
        // must type or edit again to enable it.
        tvDratetec.setText("");
        setShareEnabled(false);
    }

    /**
     * Stores the current amount in selectedAmount, then rejects it when it is below min, above
     * max, or more than getAvailableStamps, checked in that order. Each rejection shows a
     * one-button dialog and returns false; the min and max messages replace "{R1}" with the limit.
     * For min 10, max 500 and 40 available, 5 fails on min, 600 fails on max, and 50 passes the
     * range but fails on availability. An empty or unparsable entry reaches this as -1 and is
     * compared with min like any other amount.
     */
    public boolean validateSelectedAmount() {
        selectedAmount = getSelectedAmount();
        int amountAvailable = getAvailableStamps();

        // min from the activity is converted with Long.valueOf before comparing, here and in the
        // message.
        if (selectedAmount < Long.valueOf(((MB_drateTec_Share_Activity) getActivity()).min)) {
            // amount cannot smaller min
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setTitle(getString(R.string.general_oops));
            String error_msg = getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_2);
            error_msg = error_msg.replace("{R1}", String.valueOf(Long.valueOf(((MB_drateTec_Share_Activity) getActivity()).min)));
            dialogFragment.setMessage(error_msg);
            dialogFragment.setDialogType(1);
            dialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            dialogFragment.show(getHostFragmentManager(), "");

            return false;

        } else if (selectedAmount > Long.valueOf(((MB_drateTec_Share_Activity) getActivity()).max)) {
            // amount cannot larger max
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setTitle(getString(R.string.general_oops));
            String error_msg = getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_3);
            error_msg = error_msg.replace("{R1}", String.valueOf(Long.valueOf(((MB_drateTec_Share_Activity) getActivity()).max)));
            dialogFragment.setMessage(error_msg);
            dialogFragment.setDialogType(1);
            dialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
            dialogFragment.show(getHostFragmentManager(), "");

            return false;
        } else {
            // amount within the limit
            if (amountAvailable < selectedAmount) {
                // amount larger than uavailable
                SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                // Reached when available stamps are fewer than the amount, including when no list
                // entry matches and the count is 0.
                dialogFragment.setTitle(getString(R.string.general_oops));
                dialogFragment.setMessage(getString(R.string.e_stamp_share_invalid_drateTec_popup_msg_1));
                dialogFragment.setDialogType(1);
                dialogFragment.setExtraButtonLabel(getString(R.string.general_try_again));
                dialogFragment.show(getHostFragmentManager(), "");

                return false;
            }
        }

        return true;
    }

    /**
     * Removing the listener, not just calling setEnable(false), is what stops a disabled button
     * from running ShareClickListener.
     */
    public final void setShareEnabled(boolean enabled) {
        if (enabled) {
            btnShareDratetec.setEnable(true);
            btnShareDratetec.setOnClickListener(new ShareClickListener());
        } else {
            btnShareDratetec.setEnable(false);
            btnShareDratetec.setOnClickListener(null);
        }
    }

    /**
     * Maps list index 0 to 3 onto the four buttons in order; entries beyond the fourth are
     * ignored. Each entry goes through String.valueOf and Long.valueOf, so a non-numeric entry
     * throws NumberFormatException.
     */
    public void setPointButtons(ArrayList selectionArray) {
        for (int i = 0; i < selectionArray.size(); i++) {
            switch (i) {
                case 0:
                    btnPoint1.setText(formatInteger("" + selectionArray.get(i)));
                    point1Value = Long.valueOf(String.valueOf(selectionArray.get(i)));
                    break;
                case 1:
                    btnPoint2.setText(formatInteger("" + selectionArray.get(i)));
                    point2Value = Long.valueOf(String.valueOf(selectionArray.get(i)));
                    break;
                case 2:
                    btnPoint3.setText(formatInteger("" + selectionArray.get(i)));
                    point3Value = Long.valueOf(String.valueOf(selectionArray.get(i)));
                    break;
                case 3:
                    btnPoint4.setText(formatInteger("" + selectionArray.get(i)));
                    point4Value = Long.valueOf(String.valueOf(selectionArray.get(i)));
                    break;
            }
        }
    }

    /**
     * Formats with grouping and no decimals using the default locale, e.g. "12345" becomes
     * "12,345" in an English locale. On a parse failure the input is returned unchanged.
     */
    public String formatNumber(String numberString) {
        String newString = numberString;
        try {
            newString = String.format("%,.0f", Double.valueOf(numberString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newString;
    }

    /**
     * Presets are checked in order 1 to 4 and the first selected one wins. Otherwise the typed
     * text is parsed, and -1 is returned for empty or unparsable text such as "1,000".
     */
    public long getSelectedAmount() {
        if (btnPoint1.isSelected()) {
            return point1Value;
        } else if (btnPoint2.isSelected()) {
            return point2Value;
        } else if (btnPoint3.isSelected()) {
            return point3Value;
        } else if (btnPoint4.isSelected()) {
            return point4Value;
        } else {
            if (!tvDratetec.getText().equals("")) {
                try {
                    return Long.valueOf(tvDratetec.getText());
                } catch (Exception e) {
                    return (long) -1;
                }
            } else {
                return (long) -1;
            }
        }
    }

    /**
     * Returns 0 when there is no list or no entry matches dratetecId; if several match, the last one
     * wins. A non-numeric dratetecId throws NumberFormatException.
     */
    public int getAvailableStamps() {
        int amountAvailable = 0;
        if (GlobalDataStore.getDratetecList() != null) {

            for (DrateTecListResponse.DataBean dataBean : GlobalDataStore.getDratetecList().getData()) {
                // The parsed id is compared by value with each entry's id; the loop does not stop
                // at a match.
                if (Integer.valueOf(dratetecId) == dataBean.getId()) {
                    amountAvailable = dataBean.getAvailableStampOfUser();

                }
            }
        }
        return amountAvailable;
    }

    /**
     * Binds the views and fills the labels from the host activity, which is cast on every access.
     * Listener setup and the disabled state are applied before the presets and the text watcher.
     */
    public final void initViews() {
        btnLeft = rootView.findViewById(R.id.btn_left);
        btnShareDratetec = rootView.findViewById(R.id.btn_share_dratetec);
        tvDratetec = rootView.findViewById(R.id.tv_dratetec);
        txtCurrenteStps = rootView.findViewById(R.id.txtCurrenteStps);
        tvTnc = rootView.findViewById(R.id.tv_tnc);
        tvValue = rootView.findViewById(R.id.tv_value);
        tvMin = rootView.findViewById(R.id.tv_min);
        tvMax = rootView.findViewById(R.id.tv_max);

        btnPoint1 = rootView.findViewById(R.id.btn_point_1);
        btnPoint2 = rootView.findViewById(R.id.btn_point_2);
        btnPoint3 = rootView.findViewById(R.id.btn_point_3);
        btnPoint4 = rootView.findViewById(R.id.btn_point_4);

        ivInfo = rootView.findViewById(R.id.ivInfo);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * Onclick Show dialog
                 * drateTec_Share_info
                 * */
                dialogHelper.showGeneralResponseDialog(getString(R.string.e_stamp_share_info));
            }
        });

        tvDratetec.setHintColor(getResources().getColor(R.color.txt_grey));
        // Clears focus so the field does not start out focused when the screen opens.
        tvDratetec.getEditTextView().clearFocus();


        // Set Point Selections
        ArrayList selections = new ArrayList<>();
        // Order matters: the first amount labels btnPoint1, the fourth btnPoint4.
        selections.add(((MB_drateTec_Share_Activity) getActivity()).transferAmount1);
        selections.add(((MB_drateTec_Share_Activity) getActivity()).transferAmount2);
        selections.add(((MB_drateTec_Share_Activity) getActivity()).transferAmount3);
        selections.add(((MB_drateTec_Share_Activity) getActivity()).transferAmount4);

        // The activity's availableStampOfUser is only logged; the displayed balance comes from
        // getAvailableStamps.
        String tString = String.valueOf(((MB_drateTec_Share_Activity) getActivity()).availableStampOfUser);
        logClassName("share value = " + tString);
        logClassName("share value t = " + formatNumber(tString));

        txtCurrenteStps.setVisibility(View.GONE);

        // min and max fill the string's two format arguments in that order.
        tvTnc.setText(String.format(getString(R.string.e_stamp_share_tnc),
                String.valueOf(((MB_drateTec_Share_Activity) getActivity()).min),
                String.valueOf(((MB_drateTec_Share_Activity) getActivity()).max)));

        // Shows the stamps found for dratetecId in GlobalDataStore, or 0, with grouping
        // separators.
        tvValue.setText(formatNumber("" + getAvailableStamps()));

        tvMin.setText(String.format(getString(R.string.e_stamp_share_min_string), String.valueOf(((MB_drateTec_Share_Activity) getActivity()).min)));
        tvMax.setText(String.format(getString(R.string.e_stamp_share_max_string), String.valueOf(((MB_drateTec_Share_Activity) getActivity()).max)));

        // setClickListeners attaches ShareClickListener and the next call removes it again, so the
        // button starts disabled until the watcher fires.
        setClickListeners();
        setShareEnabled(false);
        setPointButtons(selections);

        tvDratetec.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Only non-empty text deselects the presets, so the empty text set by a preset
                // click keeps that preset selected.
                if (charSequence.length() != 0) {
                    setPointButtonSelected(btnPoint1, false);
                    setPointButtonSelected(btnPoint2, false);
                    setPointButtonSelected(btnPoint3, false);
                    setPointButtonSelected(btnPoint4, false);
                }
                // Any change enables share, including one that empties the field; validation then
                // handles an empty entry.
                setShareEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables again after the change is applied, matching onTextChanged.
                setShareEnabled(true);

            }
        });
    }

    /**
     * getSelectedAmount reads isSelected, so selection must be changed through this method to keep
     * the state and the look in step.
     */
    public void setPointButtonSelected(Button button, boolean selected) {
        button.setSelected(selected);

        if (selected) {
            button.setBackgroundResource(R.drawable.btn_circle_light_blue);
            button.setTextColor(getResources().getColor(R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.my_wallet_icn_unselected);
            button.setTextColor(getResources().getColor(R.color.txt_grey));
        }
    }

    public final void setClickListeners() {
        // Left button finishes the activity, the same as back.
        btnLeft.setOnClickListener(new FinishClickListener());
        btnShareDratetec.setOnClickListener(new ShareClickListener());
        btnPoint1.setOnClickListener(new PointOneClickListener());
        btnPoint2.setOnClickListener(new PointTwoClickListener());
        btnPoint3.setOnClickListener(new PointThreeClickListener());
        btnPoint4.setOnClickListener(new PointFourClickListener());
    }

    public class FinishClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    }

    public class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The amount is read again after validation and passed as text under "drateTec". The
            // next fragment replaces this one in the same container.
            if (validateSelectedAmount()) {
                Bundle bundle = new Bundle();
                bundle.putString("drateTec", String.valueOf(getSelectedAmount()));

                Fragment fragment = new DrateTecShareFragment();
                fragment.setArguments(bundle);
                // Replaces the fragment in the container this fragment occupies, identified by
                // getId.
                replaceFragment(fragment, getId());
            }
        }
    }

    public class PointOneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each preset listener selects its own button and deselects the other three, so at
            // most one preset is selected at a time.
            hideKeyboard();
            setPointButtonSelected(btnPoint1, true);
            setPointButtonSelected(btnPoint2, false);
            setPointButtonSelected(btnPoint3, false);
            setPointButtonSelected(btnPoint4, false);
            // Clearing the text makes the preset the value read by getSelectedAmount; the watcher
            // keeps the selection because the text is empty.
            tvDratetec.setText("");
        }
    }

    public class PointTwoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            hideKeyboard();
            setPointButtonSelected(btnPoint1, false);
            setPointButtonSelected(btnPoint2, true);
            setPointButtonSelected(btnPoint3, false);
            setPointButtonSelected(btnPoint4, false);
            // As for the first preset, clearing the text keeps this selection and drops any typed
            // amount.
            tvDratetec.setText("");
        }
    }

    public class PointThreeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            hideKeyboard();
            setPointButtonSelected(btnPoint1, false);
            setPointButtonSelected(btnPoint2, false);
            setPointButtonSelected(btnPoint3, true);
            setPointButtonSelected(btnPoint4, false);
            // As for the first preset, clearing the text keeps this selection and drops any typed
            // amount.
            tvDratetec.setText("");
        }
    }

    public class PointFourClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            hideKeyboard();
            setPointButtonSelected(btnPoint1, false);
            setPointButtonSelected(btnPoint2, false);
            setPointButtonSelected(btnPoint3, false);
            setPointButtonSelected(btnPoint4, true);
            // As for the first preset, clearing the text keeps this selection and drops any typed
            // amount.
            tvDratetec.setText("");
        }
    }
}
