/*
 * Builds an AlertDialog from a custom layout with an optional title, an optional message and up to
 * three buttons. Callers set fields or use the chaining setters, then call create, which reads the
 * current values and hides any part left null. Each shown button's click passes the dialog to that
 * button's ButtonAction; the dialog is not dismissed automatically. create returns the dialog
 * without showing it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.asw.moneyback.R;

public class SimplifiedDialog {
    public final Context context;

    /**
     * A null value hides the matching view in create. The title and neutral button have no setter
     * and are set through these public fields.
     */
    public String title = null;
    public String message = null;
    public ButtonInfo positiveButton = null;
    public ButtonInfo negativeButton = null;
    public ButtonInfo neutralButton = null;

    public SimplifiedDialog(Context context) {
        this.context = context;
    }

    /**
     * These handlers are only attached to buttons whose ButtonInfo was non-null when create ran.
     */
    private void onPositiveClicked(AlertDialog dialog, View v) {
        ButtonAction action = ButtonInfo.getAction(positiveButton);
        action.onClick(dialog);
    }

    private void onNeutralClicked(AlertDialog dialog, View v) {
        ButtonAction action = ButtonInfo.getAction(neutralButton);
        action.onClick(dialog);
    }

    private void onNegativeClicked(AlertDialog dialog, View v) {
        ButtonAction action = ButtonInfo.getAction(negativeButton);
        action.onClick(dialog);
    }

    /**
     * Each call builds a new dialog from the field values at that moment, so changes made later do
     * not affect a dialog that was already created.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.simplified_mode_dialog, null);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // Clearing the decor view background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().getDecorView().setBackground(null);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
        Button btnPositive = (Button) layout.findViewById(R.id.btnPositive);
        Button btnNeutral = (Button) layout.findViewById(R.id.btnNeutral);
        Button btnNegative = (Button) layout.findViewById(R.id.btnNegative);

        // set text if string is not null
        if (title != null) {
            // Only null hides the title; an empty string still shows an empty TextView.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else tvTitle.setVisibility(View.GONE);
        if (message != null) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        } else tvMessage.setVisibility(View.GONE);

        // set text to buttons if button-info is not null
        if (positiveButton != null) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(ButtonInfo.getText(positiveButton));
            // The lambda captures this dialog, so the action receives it and can dismiss it.
            btnPositive.setOnClickListener(v -> onPositiveClicked(dialog, v));
        } else btnPositive.setVisibility(View.GONE);
        if (neutralButton != null) {
            btnNeutral.setVisibility(View.VISIBLE);
            btnNeutral.setText(ButtonInfo.getText(neutralButton));
            btnNeutral.setOnClickListener(v -> onNeutralClicked(dialog, v));
        } else btnNeutral.setVisibility(View.GONE);
        if (negativeButton != null) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(ButtonInfo.getText(negativeButton));
            btnNegative.setOnClickListener(v -> onNegativeClicked(dialog, v));
        } else btnNegative.setVisibility(View.GONE);

        return dialog;
    }

    public SimplifiedDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Returns this so calls can be chained, and replaces any earlier negative button.
     */
    public SimplifiedDialog setNegativeButton(String text, ButtonAction action) {
        negativeButton = new ButtonInfo(text, action);
        return this;
    }

    public SimplifiedDialog setPositiveButton(String text, ButtonAction action) {
        positiveButton = new ButtonInfo(text, action);
        return this;
    }

    public interface ButtonAction {
        void onClick(Dialog dialog);
    }

    /**
     * Holds the immutable pair of a button's label and its action.
     */
    public static class ButtonInfo {
        public final String text;
        public final ButtonAction action;

        /**
         * Static accessors that read the fields of the given instance.
         */
        public static String getText(ButtonInfo buttonInfo) {
            return buttonInfo.text;
        }

        public static ButtonAction getAction(ButtonInfo buttonInfo) {
            return buttonInfo.action;
        }

        public ButtonInfo(String text, ButtonAction action) {
            this.text = text;
            this.action = action;
        }
    }
}
