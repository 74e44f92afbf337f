/*
 * A form field that shows a dropdown's choice in a text field with a floating hint. The
 * constructor reads styled attributes, inflates one of two layouts, binds the child views and
 * applies styling. setupSpinner must then be called to attach the item adapter and the listeners.
 * Each user or restored selection posts a CustomSpinnerOnItemSelectedEvent on the application
 * event bus, carrying position, text, request code and a previous-info flag. Three flags link the
 * setters to the listeners: one marks the next event as restored data, one swallows one selection
 * callback, and one clears the hint on the next setText.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.CustomSpinnerAdapterOnTextClickEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;

import app.ui.adapter.SpinnerItemAdapter;
import app.util2.DebugLog;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomSpinner extends LinearLayout {

    @BindView(R.id.tiLayout) public TextInputLayout tiLayout;
    @BindView(R.id.txtStr) public AppCompatEditText txtStr;
    @BindView(R.id.spItem) public CustomizeSpinner spItem;
    @BindView(R.id.root) public RelativeLayout root;
    @BindView(R.id.vBottomLine) public View vBottomLine;

    public Context context;
    /**
     * This records the last chosen position. The listeners update it and setSelectedItemNumber
     * overwrites it; it starts at 0.
     */
    public int selectedItemNumber = 0;

    /**
     * Set by setDefaultHint, setDefaultText and setEditedSelection. The next posted event carries
     * previousInfo true, and then the flag is cleared.
     */
    public boolean previousInfoPending;
    /**
     * Set by the two default setters. The next onItemSelected call is dropped and this flag is
     * reset instead of posting an event.
     */
    public boolean defaultSelection;
    /**
     * Set only inside setDefaultHint's delayed task, so that the next setText call after it also
     * empties the hint.
     */
    public boolean hintPending;

    public CustomSpinner(Context context, AttributeSet attrs) {
        // This delegates with defStyleAttr 0, so all setup happens in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public void setupSpinner(String reqCode, String[] items) {

        // The Spinner is fully transparent but still receives touches; the chosen value is shown
        // through txtStr instead.
        spItem.setAlpha(0f);
        SpinnerItemAdapter spItemAdapter = new SpinnerItemAdapter(context, items, spItem);

        spItem.setAdapter(spItemAdapter);

        spItem.setSpinnerEventsListener(new CustomizeSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                DebugLog.logError("setSpinner", "setSpinner:onSpinnerOpened");
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                DebugLog.logError("setSpinner", "setSpinner:onSpinnerClosed:" + spinner.getSelectedItem() + ", getSelectedItemPosition:" + spinner.getSelectedItemPosition());

                // Only position 0 is handled on close. Re-picking an already selected item is not
                // reported by onItemSelected, so closing with item 0 selected posts an event here.
                if (spinner.getSelectedItemPosition() == 0) {
                    int position = spinner.getSelectedItemPosition();
                    selectedItemNumber = position;

                    CustomSpinnerOnItemSelectedEvent event = new CustomSpinnerOnItemSelectedEvent();

                    // A pending previous-info mark survives only if the field already shows item
                    // 0's text. Otherwise the event is treated as a fresh user choice.
                    if (!txtStr.getText().toString().equals(items[position])) {
                        previousInfoPending = false;
                    }

                    if (previousInfoPending) {
                        event.setPreviousInfo(true);
                        previousInfoPending = false;
                    }

                    event.setPosition(position);
                    event.setText(items[position]);
                    event.setReqCode(reqCode);
                    // Writing the chosen text goes through setText, so a pending hint is cleared
                    // here as well.
                    setText(items[position]);

                    MyApplication.getInstance().eventBus.post(event);
                }

            }
        });

        spItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                DebugLog.logError("setSpinner", "setSpinner:OnItemSelectedListener:" + items[position] + ", isPreviousInfo:" + previousInfoPending + ", isDefaultSelection:" + defaultSelection);

                // Skip the selection triggered by setting a default value
                if (defaultSelection) {
                    defaultSelection = false;
                    return;
                }

                selectedItemNumber = position;

                CustomSpinnerOnItemSelectedEvent event = new CustomSpinnerOnItemSelectedEvent();
                // The flag is copied into the event before it is cleared, so only the first event
                // after a default or edited selection is marked as previous info.
                event.setPreviousInfo(previousInfoPending);

                if (previousInfoPending) {
                    previousInfoPending = false;
                }

                event.setPosition(position);
                event.setText(items[position]);
                event.setReqCode(reqCode);
                setText(items[position]);

                MyApplication.getInstance().eventBus.post(event);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                DebugLog.logError("setSpinner", "setSpinner:onNothingSelected");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final CustomSpinnerAdapterOnTextClickEvent event) {

    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context is stored before any other step, because setupSpinner later builds the
        // adapter from it.
        this.context = context;

        // The indexes below are positions in R.styleable.TextViewWithHeader and must follow its
        // order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader);

        CharSequence hint = ta.getString(6);
        String inputType = ta.getString(9);
        CharSequence text = ta.getString(17);
        // The padding and bottom-margin defaults are 10 units through Utils.toPixelsByXdpi
        // when the attribute is absent.
        int padding = ta.getDimensionPixelSize(16, Utils.toPixelsByXdpi(10, context));
        int marginBottom = ta.getDimensionPixelSize(3, Utils.toPixelsByXdpi(10, context));
        // A value of 0 means the attribute is absent; it is checked before any background is
        // applied.
        int textBackground = ta.getResourceId(2, 0);
        int backgroundSet = ta.getResourceId(15, 0);
        Boolean hideLine = ta.getBoolean(5, false);
        String uiStyle = ta.getString(7);

        // Only the exact value "white" selects the white layout. An absent value or any other
        // value falls back to view_custom_spinner.
        if (!TextUtils.isEmpty(uiStyle) && uiStyle.equals("white")) {
            LayoutInflater.from(context).inflate(R.layout.view_custom_spinner_white, this);
        }
        else {
            LayoutInflater.from(context).inflate(R.layout.view_custom_spinner, this);
        }

        // Binding follows inflation, and both layouts must contain every bound id, otherwise
        // binding throws.
        ButterKnife.bind(this);

        if (hideLine) {
            vBottomLine.setVisibility(GONE);
        }
        else {
            vBottomLine.setVisibility(VISIBLE);
        }

        // "number" maps to the phone keyboard type. Any other value, or no value, gives plain text
        // input.
        if (inputType != null && inputType.equals("number")) {
            txtStr.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else {
            txtStr.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Index 18 is the text color, and it defaults to the black color resource.
        txtStr.setTextColor(ta.getColor(18, getResources().getColor(R.color.black)));

        if (backgroundSet != 0) {
            root.setBackgroundResource(backgroundSet);
        }

        if (textBackground != 0) {
            txtStr.setBackgroundResource(textBackground);
        }

        root.setPadding(padding, padding, padding, padding);
        // The text field gets 5 units of padding on the left, top and right, and marginBottom on
        // the bottom. For example, with the attribute absent, the bottom padding is
        // Utils.toPixelsByXdpi(10, context).
        txtStr.setPadding(Utils.toPixelsByXdpi(5, context), Utils.toPixelsByXdpi(5, context), Utils.toPixelsByXdpi(5, context), marginBottom);

        // An empty or missing hint or text becomes "", so the views never receive null from the
        // attributes.
        setHint(!TextUtils.isEmpty(hint) ? hint.toString() : "");
        setText(!TextUtils.isEmpty(text) ? text.toString() : "");
    }

    public String getHint() {
        return tiLayout.getHint().toString();
    }

    public int getSelectedItemNumber() {
        return selectedItemNumber;
    }

    public String getText() {
        return txtStr.getText().toString() != null ? txtStr.getText().toString() : "";
    }

    /**
     * The flags are set at once, but the text and hint change 100 ms later. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one, normally the UI
     * thread. In the task, setText("") runs before hintPending is set, so the new hint stays until
     * the following setText call clears it.
     */
    public void setDefaultHint(final String hint) {
        previousInfoPending = true;
        defaultSelection = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setText("");
                hintPending = true;
                setHint(hint);
            }
        }, 100);
    }

    /**
     * The same flags are set as in setDefaultHint. Here only the text is applied after 100 ms, and
     * the hint is left untouched.
     */
    public void setDefaultText(final String text) {
        previousInfoPending = true;
        defaultSelection = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setText(text);
            }
        }, 100);
    }

    /**
     * Only previousInfoPending is set, not defaultSelection. As a result, the resulting
     * onItemSelected posts an event marked as previous info instead of being skipped. The false
     * argument asks for the change without animation.
     */
    public void setEditedSelection(int position) {
        previousInfoPending = true;
        spItem.setSelection(position, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner spinner and text field are toggled. The layout's own enabled state is not
        // changed here.
        spItem.setEnabled(enabled);
        txtStr.setEnabled(enabled);
    }

    public void setHint(String str) {
        tiLayout.setHint(str);
    }

    /**
     * This changes only the recorded number; the spinner's visible selection is not moved.
     */
    public void setSelectedItemNumber(int selectedItemNumber) {
        this.selectedItemNumber = selectedItemNumber;
    }

    public void setSelection(int position) {
        // No flag is set here. Unless a default setter left one pending, the resulting selection
        // posts an ordinary event with previousInfo false.
        spItem.setSelection(position, false);
    }

    public void setText(String text) {
        DebugLog.logError("spDistrictKey", "spDistrictKeysetText:" + text + ", " + hintPending);
        txtStr.setText(text);

        // The hint is cleared once, on the first setText after setDefaultHint's task, and the flag
        // is reset so later calls keep the hint.
        if (hintPending) {
            hintPending = false;
            setHint("");
        }
    }

}
