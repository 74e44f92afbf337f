/*
 * Builds a labelled text field by inflating one of two layouts, binding its root, TextInputLayout,
 * EditText, bottom line and icon, and then configuring them from XML attributes. The constructor
 * reads most attributes into locals before inflating, because the bound fields stay null until
 * ButterKnife.bind runs. After construction, callers change the field through setters that act
 * directly on txtStr, tiLayout or ivIcon. The two error-colour methods switch between a red look
 * and the accent look, and keyboardType, set once in the constructor, decides whether the bottom
 * line is recoloured as well. addTextChangedEvent reports edits by posting events to the
 * application's event bus.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.TVHAfterTextChangedEvent;

import app.util2.Utils;

public class TextViewWithHeader extends LinearLayout {

    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.tiLayout)
    public TextInputLayout tiLayout;

    @BindView(R.id.txtStr)
    public EditText txtStr;

    @BindView(R.id.vBottomLine)
    public View vBottomLine;

    @BindView(R.id.ivIcon)
    public ImageView ivIcon;

    /**
     * This holds the raw string of attribute index 9. Only the value "number" has any effect: it
     * selects the phone keypad in the constructor and makes both error-colour methods recolour
     * vBottomLine.
     */
    public CharSequence keyboardType;
    public boolean hasPendingFocus = false;

    /**
     * Watchers accumulate, since each call adds one more listener and this class never removes
     * any.
     */
    public void addTextWatcher (TextWatcher textWatcher) {
        txtStr.addTextChangedListener(textWatcher);
    }

    public TextViewWithHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each edit posts a new TVHAfterTextChangedEvent carrying the text argument captured here, not
     * the field's content, so subscribers tell fields apart by that string. Calling this twice on
     * one view posts two events per edit.
     */
    public void addTextChangedEvent (final String text){
        txtStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TVHAfterTextChangedEvent tvhAfterTextChangedEvent = new TVHAfterTextChangedEvent();
                tvhAfterTextChangedEvent.setReqStr(text);
                MyApplication.getInstance().eventBus.post(tvhAfterTextChangedEvent);
            }
        });
    }

    public EditText getEditTextView () {
        return txtStr;
    }

    public String getText () {
        return txtStr.getText().toString()!=null?txtStr.getText().toString():"";
    }

    @Override
    public void setEnabled (boolean status) {
        txtStr.setEnabled(status);
        txtStr.setFocusable(status);
        txtStr.setFocusableInTouchMode(status);
    }

    public void setErrorHintColor(Context context) {
        try {
            // A single empty state set matches every view state, so the one colour applies whether
            // the field is focused, pressed or disabled.
            int[][] states = new int[][]{new int[]{}};
            int[] colors = new int[]{
                    context.getResources().getColor(R.color.app_red)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            txtStr.setBackgroundTintList(colorStateList);
            txtStr.setHintTextColor(colorStateList);

            // The bottom line is recoloured only for "number" fields, so a null or other
            // keyboardType leaves it as it was.
            if (keyboardType!=null) {
                if (keyboardType.equals("number")) {
                    vBottomLine.setBackgroundColor(context.getResources().getColor(R.color.app_red));
                }
            }

            tiLayout.setHintTextAppearance(R.style.Widget_TextLabel_Error);
        } catch (Exception e) {e.printStackTrace();}
        // This runs outside the try block, so the field takes focus even when a resource lookup
        // above threw and was only printed.
        txtStr.requestFocus();
    }

    /**
     * This mirrors setErrorHintColor with colorAccent and the green label style, restoring the
     * normal look, and it also requests focus.
     */
    public void setErrorHintColor_back (Context context) {
        try {
            int[][] states = new int[][]{new int[]{}};
            int[] colors = new int[]{
                    context.getResources().getColor(R.color.colorAccent)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            txtStr.setBackgroundTintList(colorStateList);
            txtStr.setHintTextColor(colorStateList);

            if (keyboardType!=null) {
                if (keyboardType.equals("number")) {
                    vBottomLine.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                }
            }

            tiLayout.setHintTextAppearance(R.style.Widget_TextLabel_Green);
        } catch (Exception e) {e.printStackTrace();}
        txtStr.requestFocus();
    }

    public void setHint(String hint) {
        tiLayout.setHint(hint);
    }
    public void setHintColor(int styleid) {
        tiLayout.setHintTextAppearance(styleid);
    }

    public void setIconImage (int imageId) {
        ivIcon.setImageResource(imageId);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIconListener (View.OnClickListener onClickListener) {
        ivIcon.setOnClickListener(onClickListener);
    }

    public void setInputType (int inputType) {
        txtStr.setInputType(inputType);
    }

    public void setText (String text) {
        txtStr.setText(text);
    }

    /**
     * This replaces the whole filter array, so after the call the constructor's character filter
     * no longer applies and only the length limit does.
     */
    public void setMaxLength (int maxLength) {
        txtStr.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
    }

    public TextViewWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices are positions in R.styleable.TextViewWithHeader and must follow its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader);
        String hint = typedArray.getString(6);
        keyboardType = typedArray.getString(9);
        String text = typedArray.getString(17);
        Boolean isPassword = typedArray.getBoolean(12, false);
        Boolean hidebottomline = typedArray.getBoolean(5, false);
        Boolean showicon = typedArray.getBoolean(11, false);
        int innerpadding = typedArray.getDimensionPixelSize(16, Utils.dpToPx(10f,context));
        int bottompadding = typedArray.getDimensionPixelSize(3, Utils.dpToPx(10f,context));
        int rootbackgroundid = typedArray.getResourceId(15, 0);
        int fieldbackgroundid = typedArray.getResourceId(2, 0);
        // The default of -2 marks an absent attribute. A negative value skips the LengthFilter
        // below, while 0 would allow no characters at all.
        int maxLength = typedArray.getInt(13, -2);
        int maxLines = typedArray.getInt(14, 1);
        String style = typedArray.getString(7);

        // Only the exact value "white" picks the white layout; null, empty or any other string
        // inflates the normal one.
        if (TextUtils.isEmpty(style) || !style.equals("white")) {
            // normal
            LayoutInflater.from(context).inflate(R.layout.view_text_view_with_header, this);
        } else {
            // white theme
            LayoutInflater.from(context).inflate(R.layout.view_text_view_with_header_white, this);
        }

        // Binding must follow inflation, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);

        int imeoptions = typedArray.getInt(8, 0);
        CharSequence inputfilter = typedArray.getString(1);
        // The text colour comes from attribute index 18 and falls back to black when the attribute
        // is absent.
        txtStr.setTextColor(typedArray.getColor(18, getResources().getColor(R.color.black)));

        if (showicon)
            ivIcon.setVisibility(VISIBLE);
        else
            ivIcon.setVisibility(GONE);

        txtStr.setImeOptions(imeoptions);

        // Rejects input consisting of '<', '>' or '/'
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                // The incoming chunk is checked as a substring of "<>/". Typing "<" or pasting
                // ">/" returns "" and inserts nothing, while a chunk such as "a<" is not a
                // substring and returns null, which keeps it as typed.
                if (cs != null && "<>/".contains("" + cs))
                    return "";
                else
                    return null;
            }
        };

        // With maxLength 10 the length cap runs first and then the character filter. With the
        // default -2, only the character filter is installed.
        if (maxLength>=0) {
            txtStr.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength), filter
            });
        } else {
            txtStr.setFilters(new InputFilter[]{
                    filter
            });
        }

        // A resource id of 0 means the attribute was absent, so the layout's own background stays.
        if (rootbackgroundid != 0) {
            root.setBackgroundResource(rootbackgroundid);
        }

        if (fieldbackgroundid != 0) {
            txtStr.setBackgroundResource(fieldbackgroundid);
        }
        // Root padding is the same on all four sides, and the field gets 5dp on three sides plus
        // bottompadding at the bottom. Both inner and bottom padding default to 10dp.
        root.setPadding(innerpadding,innerpadding, innerpadding, innerpadding);
        txtStr.setPadding(Utils.dpToPx(5f, context),
                Utils.dpToPx(5f, context),
                Utils.dpToPx(5f, context),
                bottompadding);

        // "number" maps to TYPE_CLASS_PHONE, so the field shows a phone keypad. Every other value,
        // and null, gives plain text.
        if (keyboardType!=null) {
            if (keyboardType.equals("number")) {
                txtStr.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                txtStr.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else {
            txtStr.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // This runs after the keyboard choice, so a password field is plain-text password even
        // when keyboardType is "number".
        if (isPassword!=null && isPassword) {
            txtStr.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The accepted characters come from attribute index 1, so a value like "0123456789."
        // allows only digits and a dot. This key listener is applied after the input type settings
        // above.
        if (!TextUtils.isEmpty(inputfilter)) {
            txtStr.setKeyListener(DigitsKeyListener.getInstance(inputfilter.toString()));
        }

        if (hidebottomline) {
            vBottomLine.setVisibility(GONE);
        } else {
            vBottomLine.setVisibility(VISIBLE);
        }

        // A missing hint or text attribute becomes "", so the field starts empty.
        setHint(!TextUtils.isEmpty(hint)?hint.toString():"");
        setText(!TextUtils.isEmpty(text)?text.toString():"");

        txtStr.setMaxLines(maxLines);
        // maxLines defaults to 1. Only values above 1 turn single-line mode off; otherwise the
        // layout's single-line setting stays.
        if (maxLines >1)
            txtStr.setSingleLine(false);

        String maxMultiline = "max line customer = "+txtStr.getMaxLines();
    }
}
