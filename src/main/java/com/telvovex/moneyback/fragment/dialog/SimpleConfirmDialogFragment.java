/*
 * Shows a borderless confirm dialog whose optional icon, title, message and button labels come
 * from public fields set before show(). onCreateDialog inflates and binds the layout and calls
 * applyContent, which fills the texts and sets cancelability. applyContent then calls
 * applyButtonMode, which reveals one button row by buttonMode and attaches its listeners: 0 for
 * left and right, 1 for top and bottom, 2 for top, middle and bottom, 3 for a single confirm
 * button. There is no static flag here; show() guards each instance with isAdded().
 */
package com.telvovex.moneyback.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class SimpleConfirmDialogFragment extends DialogFragment {

    //use for buttonMode == 0;
    @BindView(R.id.btnLeft) public GeneralButton btnLeft;
    @BindView(R.id.btnRight) public GeneralButton btnRight;

    //use for buttonMode == 1 or 2;
    @BindView(R.id.btnTop) public GeneralButton btnTop;
    @BindView(R.id.btnMiddle) public GeneralButton btnMiddle;
    @BindView(R.id.btnBottom) public GeneralButton btnBottom;

    //use for buttonMode == 3;
    @BindView(R.id.btnConfirm) public GeneralButton btnConfirm;

    //ll_btn
    @BindView(R.id.ll_btnTopAndMiddleAndBottom) public LinearLayout ll_btnTopAndMiddleAndBottom;
    @BindView(R.id.ll_btnLeftAndRight) public LinearLayout ll_btnLeftAndRight;
    @BindView(R.id.ll_btnOneButton) public LinearLayout ll_btnOneButton;

    //common
    @BindView(R.id.ivImage) public ImageView ivImage;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.tvMsg) public TextView tvMsg;

    public String title, message, middleText;
    /**
     * When non-empty it replaces message in tvMsg, since it is applied second.
     */
    public SpannableString messageSpan;
    public String leftText, rightText, topText, bottomText, confirmText;
    public View.OnClickListener leftListener, rightListener, topListener, middleListener, bottomListener, confirmListener;
    /**
     * Applied through setCancelable in applyContent; the default false keeps back press and
     * outside touches from closing the dialog.
     */
    public boolean cancelable = false;
    /**
     * Selects the button row, 0 to 3 as handled in applyButtonMode; any other value makes no row
     * visible through this code.
     */
    public int buttonMode = 0;
    public int iconId = 0;
    /**
     * A Gravity value for tvMsg; 0 keeps the layout's gravity.
     */
    public int gravity = 0;

    @Override
    public void dismiss() {
        // Goes through the state-loss variant so closing works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_simple_dialog, null);
        ButterKnife.bind(this, view);

        alertDialogBuilder.setView(view);
        // The content is written into the view already handed to the builder, so it appears in the
        // dialog created next.
        applyContent();

        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips a null manager and an instance that is already added, so calling show() twice
            // on one instance adds it once, while separate instances can still stack.
            if (manager == null || isAdded()) {
                return;
            }
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();

        } catch (IllegalStateException ex) {
            // An IllegalStateException from the transaction is printed rather than rethrown, so a
            // failed show returns quietly.
            ex.printStackTrace();
        }
    }

    public void applyContent() {
        // The image is only made visible for a non-zero icon; with 0 its visibility stays as the
        // layout declares.
        if (iconId != 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(iconId);
        }
        // The title is hidden when null or empty, so no blank header takes space.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        }
        // TextUtils.isEmpty takes any CharSequence, so the span is checked the same way as the
        // plain strings.
        if (!TextUtils.isEmpty(messageSpan)) {
            tvMsg.setText(messageSpan);
        }
        if (!TextUtils.isEmpty(leftText)) {
            btnLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            btnRight.setText(rightText);
        }
        if (!TextUtils.isEmpty(topText)) {
            btnTop.setText(topText);
        }
        if (!TextUtils.isEmpty(middleText)) {
            btnMiddle.setText(middleText);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            btnBottom.setText(bottomText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        if (gravity != 0) {
            tvMsg.setGravity(gravity);
        }
        applyCancelable(cancelable);
        applyButtonMode();
    }

    public void applyCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void applyButtonMode() {
        if (buttonMode == 0) {
            ll_btnLeftAndRight.setVisibility(View.VISIBLE);

            // Listeners are attached only when every listener for the chosen mode is set; if one
            // is missing, none of that row's buttons get a listener here.
            if (leftListener != null && rightListener != null) {
                btnLeft.setOnClickListener(leftListener);
                btnRight.setOnClickListener(rightListener);
            }
        } else if (buttonMode == 1) {
            ll_btnTopAndMiddleAndBottom.setVisibility(View.VISIBLE);
            // Mode 1 shares the three-button row with mode 2 but hides the middle button.
            btnMiddle.setVisibility(View.GONE);

            if (topListener != null && bottomListener != null) {
                btnTop.setOnClickListener(topListener);
                btnBottom.setOnClickListener(bottomListener);
            }

        } else if (buttonMode == 2) {
            ll_btnTopAndMiddleAndBottom.setVisibility(View.VISIBLE);
            btnMiddle.setVisibility(View.VISIBLE);

            if (topListener != null && middleListener != null && bottomListener != null) {
                btnTop.setOnClickListener(topListener);
                btnMiddle.setOnClickListener(middleListener);
                btnBottom.setOnClickListener(bottomListener);
            }

        } else if (buttonMode == 3) {
            ll_btnOneButton.setVisibility(View.VISIBLE);

            if (confirmListener != null) {
                btnConfirm.setOnClickListener(confirmListener);
            }
        }
    }

}
