/*
 * Read-only text field with a floating hint that opens a month/year picker dialog when tapped. The
 * constructor inflates the layout, binds the views, applies styled attributes and fills the field
 * with today's date. attachFragment must supply a fragment before any tap, because the dialog is
 * shown through that fragment's manager. Picking a value writes MM/yyyy text, stores day, month
 * and year strings, and posts an event tagged with reqCode on the app's event bus.
 */
package com.telvovex.moneyback.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.MonthYearPickerDialog;
import com.telvovex.moneyback.updateEvent.MonthYearPickerDialogOnSelectedDateEvent;

import app.util2.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerWithHeader extends LinearLayout {

    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.tiLayout)
    public TextInputLayout tiLayout;

    @BindView(R.id.txtStr)
    public AppCompatEditText txtStr;

    @BindView(R.id.vBottomLine)
    public View vBottomLine;

    public Context context;

    /**
     * These stay null until a date is picked in the dialog; setDate and setText change the field's
     * text without updating them.
     */
    public String dayStr,monthStr,yearStr;

    public Calendar calendar;

    /**
     * Null until attachFragment runs; while it is null, a tap builds the dialog but returns
     * without showing it.
     */
    public Fragment fragment;
    public String reqCode = "";

    public DatePickerWithHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DatePickerWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_text_view_with_header, this);
        // Binding must come before the attribute code below, which uses root, txtStr and
        // vBottomLine.
        ButterKnife.bind(this);

        this.context = context;

        // Indices refer to R.styleable.TextViewWithHeader; pad and innerPad fall back to 10 in
        // Utils.toPixelsByXdpi units.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader);
        final CharSequence hint = array.getString(6);
        final String ime = array.getString(9);
        final CharSequence text = array.getString(17);
        final int pad = array.getDimensionPixelSize(16, Utils.toPixelsByXdpi(10, context));
        final int innerPad = array.getDimensionPixelSize(3, Utils.toPixelsByXdpi(10, this.context));
        final int background = array.getResourceId(2, 0);
        final Boolean hideLine = array.getBoolean(5, false);
        monthOnly = array.getBoolean(10, false);

        if (hideLine)
            vBottomLine.setVisibility(GONE);
        else
            vBottomLine.setVisibility(VISIBLE);

        root.setPadding(pad, pad, pad, pad);

        txtStr.setPadding(Utils.toPixelsByXdpi(5, context),
                Utils.toPixelsByXdpi(5, context),
                Utils.toPixelsByXdpi(5, context),
                innerPad);

        if(background != 0)
            txtStr.setBackgroundResource(background);

        // Only the exact value "number" selects the phone keypad; any other value, or none, gives
        // plain text input.
        if(ime != null && ime.equals("number"))
            txtStr.setInputType(InputType.TYPE_CLASS_PHONE);
        else
            txtStr.setInputType(InputType.TYPE_CLASS_TEXT);

        setHint(!TextUtils.isEmpty(hint) ? hint.toString() : "");
        setText(!TextUtils.isEmpty(text) ? text.toString() : "");


        calendar = Calendar.getInstance();
        txtStr.setFocusable(false);
        txtStr.setFocusableInTouchMode(false);
        // This replaces any text attribute applied just above. The month is Calendar's zero-based
        // value plus one and nothing is zero-padded, so this text does not match the MM/yyyy
        // pattern used when the field is tapped.
        txtStr.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DATE));
        makeReadOnly(txtStr);

    }

    /**
     * Turns off focus, cursor and key input, so the text changes only through the dialog or the
     * setters; clicks still reach txtStrOnClick.
     */
    public final void makeReadOnly(EditText editText) {
        editText.setFocusable(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }

    public void attachFragment(Fragment fragment, String reqCode){
        this.fragment = fragment;
        this.reqCode = reqCode;
    }

    public String getDateTxt(){
        return txtStr.getText().toString();
    }

    @OnClick(R.id.txtStr)
    public void txtStrOnClick(){
        // The "00" pattern pads to two digits, so month 3 is written as "03" and 11 stays "11".
        DecimalFormat mFormat = new DecimalFormat("00");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        try {
            // If the text does not match MM/yyyy, as with the constructor's year-month-day text,
            // the exception is logged and date keeps the current time, so the dialog opens at
            // today.
            date = sdf.parse(txtStr.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        MonthYearPickerDialog _MonthYearPickerDialog = new MonthYearPickerDialog(cal,monthOnly);

        _MonthYearPickerDialog.setDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day_of_month) {
                // Written through setText so the field now holds MM/yyyy, which a later tap can
                // parse back to preselect this month.
                setText(mFormat.format(month) + "/" + year);
                dayStr = day_of_month+"";
                monthStr = mFormat.format(month);
                yearStr = year+"";
                MonthYearPickerDialogOnSelectedDateEvent _Event = new MonthYearPickerDialogOnSelectedDateEvent();
                _Event.reqCode = DatePickerWithHeader.this.reqCode;
                // Posted after the fields are set, so a subscriber reading getMonthStr or
                // getYearStr sees the new values.
                MyApplication.getInstance().eventBus.post(_Event);
            }
        });

        // Without an attached fragment there is no fragment manager, so the tap shows nothing.
        if(fragment == null)
            return;

        _MonthYearPickerDialog.show(fragment.getFragmentManager(), "MonthYearPickerDialog");
    }

    public boolean monthOnly;

    public String getDayStr(){ return dayStr; }
    public String getMonthStr(){
        return monthStr;
    }
    public String getYearStr(){
        return yearStr;
    }

    public void setDate(String date){
        txtStr.setText(date);
    }

    /**
     * Only the text field is enabled or disabled; the layout's own enabled state is not passed to
     * super.
     */
    @Override
    public void setEnabled(boolean isEnabled){
        txtStr.setEnabled(isEnabled);
    }

    public void setHint(String str){
        tiLayout.setHint(str);
    }
    public void setText(String str){
        txtStr.setText(str);
    }
}
