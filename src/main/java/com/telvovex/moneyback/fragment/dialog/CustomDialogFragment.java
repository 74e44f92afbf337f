/*
 * Shows a borderless dialog with a title, two description texts, an extra button and an HTML area,
 * all filled from public fields that the caller sets before show(). onCreateDialog inflates the
 * layout and, when angle is non-zero, resizes and rotates it. It then binds the views, copies the
 * set fields into them and loads htmlDesc into the WebView if it is non-empty. A static isShowing
 * flag, shared by every instance, keeps show() from adding a second dialog until dismissal clears
 * it. onCreate reads the optional isFocus argument into focus.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.view.GeneralButton;

import app.util2.Utils;

public class CustomDialogFragment extends DialogFragment {
    public static boolean isShowing;

    @BindView(R.id.txtDialogTitle) public TextView txtDialogTitle;
    @BindView(R.id.ivIcon1) public ImageView ivIcon1;
    @BindView(R.id.tvDesc1) public TextView tvDesc1;
    @BindView(R.id.ivIcon2) public ImageView ivIcon2;
    @BindView(R.id.tvDesc2) public TextView tvDesc2;
    @BindView(R.id.btnDialogExtra) public GeneralButton btnDialogExtra;
    @BindView(R.id.ll_main) public LinearLayout llMain;
    @BindView(R.id.txt_desc) public WebView txt_desc;
    @BindView(R.id.rl_main) public RotateLayout mainLayout;

    public String title;
    public int iconId = 0;
    public String desc1, desc2;
    public String extraText;
    public View.OnClickListener extraListener;
    /**
     * Non-zero both rotates the root RotateLayout by this angle and fixes ll_main at 1000 by 700
     * pixels; zero leaves both alone.
     */
    public int angle = 0;
    public boolean descVisible = true;

    public boolean focus;
    /**
     * Must not be null, because onCreateDialog calls equals on it; the empty default means no HTML
     * is loaded.
     */
    public String htmlDesc = "";

    /**
     * Null text fields leave the layout's own text in place, while the extra button's listener is
     * passed even when null.
     */
    public final void applyContent() {
        if (title != null) {
            txtDialogTitle.setText(title);
        }

        if (desc1 != null) {
            tvDesc1.setText(desc1);
        }

        if (desc2 != null) {
            tvDesc2.setText(desc2);
        }

        if (extraText != null) {
            btnDialogExtra.setText(extraText);
        }

        if(angle != 0){
            mainLayout.setAngle(angle);
        }

        btnDialogExtra.setOnClickListener(extraListener);
    }

    public void loadHtml(String htmlDesc){
        // Loads the markup with empty base and history URLs and the encoding held in
        // Utils.encoding.
        txt_desc.loadDataWithBaseURL("", htmlDesc, "text/html", Utils.encoding, "");
    }

    public void setHtmlDesc(String htmlDesc){
        this.htmlDesc = htmlDesc;
    }

    public void setExtraText(String msg){
        extraText = msg;
    }

    public void setExtraListener(View.OnClickListener listener){
        extraListener = listener;
    }

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isShowing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them focus stays false.
        if (getArguments() != null) {
            focus = getArguments().getBoolean("isFocus", false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.simple_dialog_fragment_layout3, null);
        if(angle != 0){
            LinearLayout ll_main = view.findViewById(R.id.ll_main);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1000, 700);
            ll_main.setLayoutParams(lp);
        }
        // Binding follows inflation and precedes applyContent, which writes to the bound fields.
        ButterKnife.bind(this, view);

        applyContent();

        alertDialogBuilder.setView(view);
        Dialog dialog = alertDialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

        if(!htmlDesc.equals("")){
            loadHtml(htmlDesc);
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also cleared here because closing by back press or outside touch reaches onDismiss
        // rather than dismiss().
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Static flag, so any open instance blocks this one from being added.
        if (isShowing) {
            return;
        }
        isShowing = true;

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
