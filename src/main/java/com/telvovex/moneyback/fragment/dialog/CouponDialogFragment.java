/*
 * Shows a coupon dialog as a borderless, untitled AlertDialog. Its description text depends on the
 * static B2B flag, and its two buttons run caller-supplied listeners or, when none were set, only
 * close the dialog. Callers set the flag and listeners before show(). onCreateDialog then inflates
 * the layout, binds the views through ButterKnife, fills the text and wires the buttons. A static
 * isShowing flag, shared by every instance, turns show() into a no-op while any coupon dialog is
 * up, and dismissal clears it again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import java.util.ArrayList;

public class CouponDialogFragment extends DialogFragment {
    /**
     * Shared by all instances: show() sets it, and dismissAllowingStateLoss() and onDismiss()
     * clear it, so a show() call while one coupon dialog is open is ignored.
     */
    public static boolean isShowing;
    /**
     * Static, so a value set through setB2b stays in effect for later instances until it is set
     * again; it is read once, in onCreateDialog.
     */
    public static boolean isB2b;
    @BindView(R.id.btn_1) public TextView btn_1;
    @BindView(R.id.btn_2) public LinearLayout btn_2;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    public View.OnClickListener btn1Listener;
    public View.OnClickListener btn2Listener;
    public ArrayList<View> views = new ArrayList<>();
    /**
     * Any non-zero value forces ll_main to a fixed 1000 by 700 pixel size in onCreateDialog; zero
     * keeps the layout's own size.
     */
    public int isLarge = 0;

    public void setB2b(boolean b2b) {
        isB2b = b2b;
    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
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
        getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.coupon_dialog_fragment_layout, null);
        if(isLarge != 0){
            LinearLayout ll_main = view.findViewById(R.id.ll_main);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1000, 700);
            ll_main.setLayoutParams(lp);
        }

        // Binding comes after the optional resize and before the text and button setup, which read
        // the bound fields tv_desc, btn_1 and btn_2.
        ButterKnife.bind(this, view);

        if (isB2b){
            tv_desc.setText(getString(R.string.coupon_dialog_b2b_desc));
        }else{
            tv_desc.setText(getString(R.string.coupon_dialog_desc));
        }

        // Listeners must be set before this point; setupButtons is only called here, so listeners
        // set after the dialog is built never reach the buttons.
        setupButtons();


        alertDialogBuilder.setView(view);
        Dialog dialog = alertDialogBuilder.create();
        // Removes the title bar and makes the window background transparent so only the inflated
        // layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

        return dialog;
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
        // Returns without adding if any instance is already showing, since the flag is static.
        if (isShowing) {
            return;
        }
        isShowing = true;

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Commits allowing state loss, so show() does not throw after the host's state is saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each of the two buttons gets its matching listener if one was set, otherwise a listener that
     * only dismisses the dialog.
     */
    public final void setupButtons(){
        if (this.btn1Listener != null) {
            btn_1.setOnClickListener(this.btn1Listener);
        }else{
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (this.btn2Listener != null) {
            btn_2.setOnClickListener(this.btn2Listener);
        }else{
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    public void setBtn1Listener(View.OnClickListener clickListener){
        this.btn1Listener = clickListener;
    }

    public void setBtn2Listener(View.OnClickListener clickListener){
        this.btn2Listener = clickListener;
    }


}
