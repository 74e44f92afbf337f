/*
 * Lets the user pick a month and year with two NumberPickers and reports the choice to a
 * DatePickerDialog.OnDateSetListener. The constructor records today and the starting date and
 * works out the highest selectable month and year. onCreateDialog sets the picker ranges from
 * those values and narrows the month range again whenever the year changes. On OK it passes the
 * year and 1-based month to the listener and then cancels the dialog. The listener must be set
 * before the dialog is created.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

import java.util.Calendar;

public class MonthYearPickerDialog extends DialogFragment {
    @BindView(R.id.btnCancel) public GeneralButton btnCancel;
    @BindView(R.id.btnOK) public GeneralButton btnOK;
    public Calendar today;
    public Calendar selected;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public int maxYear;
    /**
     * Upper bound of the 1-based month picker: 12, or today's month when future dates are barred
     * and the year is the current one.
     */
    public int maxMonth;
    public boolean allowFuture;

    public MonthYearPickerDialog(Calendar date, boolean allowFuture) {
        this.today = Calendar.getInstance();
        this.allowFuture = allowFuture;
        this.selected = date;
        int year = this.today.get(Calendar.YEAR);

        // With future dates allowed, years run up to 100 past the current one and all months are
        // open. Otherwise, today in May with a selected date in the same year gives maxMonth 5, a
        // selected earlier year gives 12, and maxYear is the current year.
        if (allowFuture) {
            this.maxMonth = 12;
            this.maxYear = year + 100;
        } else {
            if (this.today.get(Calendar.YEAR) == this.selected.get(Calendar.YEAR)) {
                this.maxMonth = this.today.get(Calendar.MONTH) + 1;
            } else {
                this.maxMonth = 12;
            }
            this.maxYear = year;
        }
    }

    /**
     * Used by the system to rebuild the dialog (rotation, restore). The listener of the field that
     * opened it is not rebuilt with it, so the rebuilt dialog closes in onCreate.
     */
    public MonthYearPickerDialog() {
        this(Calendar.getInstance(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dateSetListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.date_picker_dialog, null);
        ButterKnife.bind(this, dialog);

        final NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(this.maxMonth);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based picker.
        monthPicker.setValue(this.selected.get(Calendar.MONTH) + 1);
        int year = this.today.get(Calendar.YEAR);
        // Years span from 100 before the current year up to maxYear.
        yearPicker.setMinValue(year - 100);
        yearPicker.setMaxValue(this.maxYear);
        yearPicker.setValue(year);
        yearPicker.setValue(this.selected.get(Calendar.YEAR));
        // Recomputes the month ceiling on each year change. With future dates barred, reaching the
        // top year, which is the current year, caps months at today's month, and any earlier year
        // reopens all 12.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (allowFuture) {
                    maxMonth = 12;
                } else {
                    if (picker.getValue() == picker.getMaxValue()) {
                        maxMonth = today.get(Calendar.MONTH) + 1;
                    } else {
                        maxMonth = 12;
                    }
                }
                monthPicker.setMaxValue(maxMonth);
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a null view, the year, the 1-based month and 0 as the day; the
                // month is 1-based, unlike the 0-based month DatePickerDialog itself reports.
                MonthYearPickerDialog.getDateSetListener(MonthYearPickerDialog.this).onDateSet(
                        null,
                        yearPicker.getValue(),
                        monthPicker.getValue(),
                        0
                );
                // Closes the dialog by cancelling it once the choice has been reported.
                MonthYearPickerDialog.this.getDialog().cancel();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthYearPickerDialog.this.getDialog().cancel();
            }
        });
        builder.setView(dialog);
        return builder.create();
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.dateSetListener = listener;
    }

    /**
     * Static accessor the OK handler uses to read the listener from the enclosing instance.
     */
    public static DatePickerDialog.OnDateSetListener getDateSetListener(MonthYearPickerDialog dialog) {
        return dialog.dateSetListener;
    }
}
