/*
 * Single-button dialog for the simplified mode. Callers set the title, text, button label, terms
 * mode and confirm listener through the setters before it is shown; onCreateView reads them once
 * to fill the layout, hiding the other two buttons and, when empty, the title.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.asw.moneyback.R;

/**
 * The simplified screens' message box: a title, a text and one button. In terms mode the text is
 * HTML (terms and conditions) and is shown formatted. The button runs the confirm listener, or
 * closes the box when none is set.
 */
public class SimplifiedDialogFragment extends DialogFragment {

    /**
     * Empty by default, which hides the title row; content likewise shows as blank text.
     */
    public String title = "";
    public String content = "";
    /**
     * Null keeps the default label from general_ok.
     */
    public String buttonText;
    public boolean tncMode;
    public View.OnClickListener confirmListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraButtonLabel(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTncMode(boolean tncMode) {
        this.tncMode = tncMode;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simplified_mode_dialog, container, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        Button btnPositive = view.findViewById(R.id.btnPositive);
        view.findViewById(R.id.btnNeutral).setVisibility(View.GONE);
        view.findViewById(R.id.btnNegative).setVisibility(View.GONE);

        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // In terms mode the text is parsed as HTML, so its tags format it; otherwise it is shown
        // as typed, tags included.
        tvMessage.setText(tncMode ? Html.fromHtml(content) : content);
        btnPositive.setText(buttonText != null ? buttonText : getString(R.string.general_ok));
        btnPositive.setOnClickListener(v -> {
            // A set listener replaces the default close: it must dismiss the dialog itself if the
            // box should go away.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
