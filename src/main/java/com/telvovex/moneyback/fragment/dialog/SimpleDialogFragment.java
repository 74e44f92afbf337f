/*
 * Builds a configurable alert dialog from values the caller stores in fields before showing it:
 * text, images, extra views, button styles and click listeners. show adds the fragment through a
 * transaction. onCreateDialog then inflates one of two layouts, chosen by the "isFocus" argument
 * read in onCreate, and binds the views. It copies the stored values into them with populateViews
 * and wires the buttons for the chosen dialogType with setupButtons. Values set after
 * onCreateDialog has run reach no view, because both steps run only there. A static flag shared by
 * every instance blocks a second show until a dismiss path clears it.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiEndpoints;

import java.util.ArrayList;

public class SimpleDialogFragment extends DialogFragment {

    @BindView(R.id.rl_main)
    public RotateLayout mainLayout;
    /**
     * Text fields where null leaves the matching view as inflated. In populateViews, cancelAltText
     * and extraButtonTextAlt are applied after cancelText and extraButtonText on the same buttons,
     * so they win when both are set.
     */
    public String title, message, inputHint, confirmText, cancelAltText, cancelText, specialText,
            specialImage, specialImageDesc, extraButtonText, extraButtonTextAlt, extraButton2Text;
    /**
     * -1 means no banner; any other value is passed to setImageResource and shows ImgDialogBanner.
     */
    public int bannerRes = -1;
    public Bitmap specialBitmap;
    public View.OnClickListener confirmListener, extraListener, cancelListener, extraButtonListener,
            extraButton2Listener, closeListener;
    /**
     * -111 marks that no input type was chosen; even a real value is only applied when inputHint
     * is also set.
     */
    public int inputType = -111;
    /**
     * Views appended in list order into llDialogAddView; each must have no parent yet, since
     * ViewGroup.addView throws for a view that is already attached.
     */
    public ArrayList<View> addViews = new ArrayList<>();
    /**
     * Selects the button setup in setupButtons: 0 and 1 give a single button, 2 confirm and
     * cancel, 3 confirm plus extra, 4 two extras plus cancel, and 5 an extra with a close icon.
     * Any other value wires no buttons.
     */
    public int dialogType = 0;
    /**
     * When non-zero, rotates mainLayout and also forces ll_main to fixed 1000x700 pixel layout
     * params in onCreateDialog.
     */
    public int layoutAngle = 0;
    /**
     * Read only for dialogType 4, where false hides btnDialogExtra.
     */
    public boolean extraEnabled = true;
    /**
     * Background resources use 0 (or anything not above 0) to keep the inflated background. Each 2
     * variant is applied after its plain counterpart on the same button, so it overrides it.
     */
    public int extraButtonBgRes = 0;
    public int extraButtonBgRes2 = 0;
    public int confirmBgRes = 0;
    public int cancelBgRes = 0;
    public int confirmBgRes2 = 0;
    /**
     * Text colors where null keeps the button's current color; the 2 variants are applied later
     * and win over the plain ones.
     */
    public Integer extraTextColor = null;
    public Integer confirmTextColor = null;
    public Integer extraTextColor2 = null;
    public Integer cancelTextColor = null;
    public Integer confirmTextColor2 = null;
    /**
     * True selects simple_dialog_fragment_layout2 instead of the default layout. It is filled from
     * the arguments in onCreate, so the flag must be in the arguments before the fragment is
     * created.
     */
    public boolean isFocus;
    /**
     * Used only for dialogType 5, where a non-null value shows btntouch.
     */
    public View.OnClickListener touchListener;

    @BindView(R.id.txtDialogTitle)
    public TextView txtDialogTitle;

    @BindView(R.id.txtDialogText)
    public TextView txtDialogText;

    @BindView(R.id.ImgDialogSpecialOnTopOfText)
    public ImageView ImgDialogSpecialOnTopOfText;

    @BindView(R.id.ImgDialogSpecial)
    public ImageView ImgDialogSpecial;

    @BindView(R.id.ImgDialogBanner)
    public ImageView ImgDialogBanner;

    @BindView(R.id.txtDialogTextSpecial)
    public TextView txtDialogTextSpecial;

    @BindView(R.id.llDialogAddView)
    public LinearLayout llDialogAddView;

    @BindView(R.id.edtDialogInput)
    public EditText edtDialogInput;

    @BindView(R.id.btnDialogExtra)
    public GeneralButton btnDialogExtra;

    @BindView(R.id.btnDialogExtra2)
    public GeneralButton btnDialogExtra2;

    @BindView(R.id.llDialogYesNo)
    public LinearLayout llDialogYesNo;

    @BindView(R.id.btnDialogConfirm)
    public GeneralButton btnConfirm;

    @BindView(R.id.btnDialogCancel)
    public GeneralButton btnCancel;

    @BindView(R.id.txtSpecialImageDesc)
    public TextView txtSpecialImageDesc;

    @BindView(R.id.btntouch)
    public GeneralButton btntouch;
    @BindView(R.id.rl_btn_close)
    public RelativeLayout rl_btn_close;

    @BindView(R.id.btn_close)
    public ImageView btn_close;

    /**
     * Static, so one value is shared by all instances: while any dialog of this class is up, show
     * on another instance does nothing. dismissAllowingStateLoss and onDismiss clear it.
     */
    public static boolean isShowing;

    public SimpleDialogFragment() {
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setExtraButtonListener(View.OnClickListener extraButtonListener) {
        this.extraButtonListener = extraButtonListener;
    }

    public void setExtraEnabled(boolean extraEnabled) {
        this.extraEnabled = extraEnabled;
    }

    public void setExtraButton2Listener(View.OnClickListener extraButton2Listener) {
        this.extraButton2Listener = extraButton2Listener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setExtraListener(View.OnClickListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setBannerRes(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public void setConfirmBgRes(@DrawableRes int confirmBgRes) {
        this.confirmBgRes = confirmBgRes;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmTextColor(int color) {
        confirmTextColor = color;
    }

    public void setExtraButtonText(String extraButtonText) {
        this.extraButtonText = extraButtonText;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setExtraButtonTextAlt(String extraButtonTextAlt) {
        this.extraButtonTextAlt = extraButtonTextAlt;
    }

    public void setExtraButton2Text(String extraButton2Text) {
        this.extraButton2Text = extraButton2Text;
    }

    public void setCancelAltText(String cancelAltText) {
        this.cancelAltText = cancelAltText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Stores into extraButtonText, the same field as setExtraButtonText and setExtraButtonCaption,
     * so the last of these calls wins. A value from setExtraButtonTextAlt still replaces it on
     * screen.
     */
    public void setExtraButtonLabel(String extraButtonTextAlt) {
        this.extraButtonText = extraButtonTextAlt;
    }

    /**
     * Same field as setConfirmText, so whichever of the two runs last decides the label.
     */
    public void setConfirmTextAlt(String confirmTextAlt) {
        this.confirmText = confirmTextAlt;
    }

    public void setSpecialImageDesc(String specialImageDesc) {
        this.specialImageDesc = specialImageDesc;
    }

    public void setSpecialBitmap(Bitmap specialBitmap) {
        this.specialBitmap = specialBitmap;
    }

    public void setSpecialImage(String specialImage) {
        this.specialImage = specialImage;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }

    public void setMessage(String message) {
        // Null becomes an empty string, so populateViews still makes txtDialogText visible, only
        // with no text.
        if (message == null) {
            this.message = "";
            return;
        }
        // connection failures are shown with a generic error text
        if (message.toLowerCase().contains("failed to connect to")
                || message.toLowerCase().contains(ApiEndpoints.mapiBaseUrl)
                || message.toLowerCase().contains(ApiEndpoints.mapiAppApiUrl)) {
            // This branch also overwrites confirmText and title, so a setTitle or setConfirmText
            // made before setMessage is lost; call them afterwards to keep custom values. Only the
            // message is lowercased, e.g. "Failed to connect to host" matches the first check.
            this.message = MyApplication.getInstance().getString(R.string.g_e_connect);
            this.confirmText = MyApplication.getInstance().getString(R.string.general_dismiss_cap);
            this.title = MyApplication.getInstance().getString(R.string.general_oops);
        } else {
            this.message = message;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtraButtonBgRes2(@DrawableRes int res){
        extraButtonBgRes2 = res;
    }

    public void setExtraButtonCaption(String caption){
        this.extraButtonText = caption;
    }

    /**
     * "Back" here means btnCancel: the resource goes to cancelBgRes.
     */
    public void setBackButtonBackground(@DrawableRes int res) {
        this.cancelBgRes = res;
    }

    public void setBackButtonTextColor(int color) {
        this.cancelTextColor = color;
    }

    /**
     * Overridden on screen by setExtraTextColor2 when both are set.
     */
    public void setExtraButtonCaptionColor(int color) {
        this.extraTextColor = color;
    }

    public void setExtraTextColor2(int color){
        this.extraTextColor2 = color;
    }

    @Override
    public void dismiss() {
        // Routing through the state-loss variant resets the shared flag on every dismiss, and the
        // removal does not throw after the activity's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isShowing = false;
        super.dismissAllowingStateLoss();
    }

    /**
     * Needs the views bound first, or the first view it touches is null. It only ever makes views
     * VISIBLE and never hides one, so a null field leaves its view as the layout set it. Checks on
     * the same button run in order, and later ones override earlier ones. For example, with
     * extraButtonText "Later" and extraButtonTextAlt "Skip", the button reads "Skip".
     */
    public final void populateViews() {
        if (this.title != null) {
            txtDialogTitle.setText(this.title);
            txtDialogTitle.setVisibility(View.VISIBLE);
        }

        if (message != null) {
            txtDialogText.setText(message);
            txtDialogText.setVisibility(View.VISIBLE);
        }

        if (addViews != null && addViews.size() > 0) {
            for (View v : addViews) {
                llDialogAddView.addView(v);
            }
            llDialogAddView.setVisibility(View.VISIBLE);
        }

        if (specialText != null) {
            txtDialogTextSpecial.setText(specialText);
            txtDialogTextSpecial.setVisibility(View.VISIBLE);
        }

        // Only toggles visibility; the specialImage string is not loaded into the view here.
        if (specialImage != null) {
            ImgDialogSpecial.setVisibility(View.VISIBLE);
        }

        if (extraButtonText != null) {
            btnDialogExtra.setText(extraButtonText);
            btnDialogExtra.setVisibility(View.VISIBLE);
        }

        if (confirmText != null) {
            btnConfirm.setText(confirmText);
            btnConfirm.setVisibility(View.VISIBLE);
        }

        if (cancelText != null) {
            btnCancel.setText(cancelText);
            btnCancel.setVisibility(View.VISIBLE);
        }


        // The bitmap goes to the image placed above the text, not to ImgDialogSpecial.
        if (specialBitmap != null) {
            ImgDialogSpecialOnTopOfText.setVisibility(View.VISIBLE);
            ImgDialogSpecialOnTopOfText.setImageBitmap(specialBitmap);
        }

        // The hint also switches the input field on: without a hint the field stays as inflated
        // and inputType is ignored.
        if (inputHint != null) {
            edtDialogInput.setHint(inputHint);
            edtDialogInput.setVisibility(View.VISIBLE);
            if (inputType != -111) {
                edtDialogInput.setInputType(inputType);
            }
        }

        if (bannerRes != -1) {
            ImgDialogBanner.setVisibility(View.VISIBLE);
            ImgDialogBanner.setImageResource(bannerRes);
        }

        if (specialImageDesc != null) {
            txtSpecialImageDesc.setText(specialImageDesc);
            txtSpecialImageDesc.setVisibility(View.VISIBLE);
        }

        if (extraButtonTextAlt != null) {
            btnDialogExtra.setText(extraButtonTextAlt);
            btnDialogExtra.setVisibility(View.VISIBLE);
        }

        if(extraButton2Text != null){
            btnDialogExtra2.setText(extraButton2Text);
            btnDialogExtra2.setVisibility(View.VISIBLE);
        }

        if (cancelAltText != null) {
            btnCancel.setText(cancelAltText);
            btnCancel.setVisibility(View.VISIBLE);
        }

        if (layoutAngle != 0) {
            mainLayout.setAngle(layoutAngle);
        }

        if(extraButtonBgRes > 0){
            btnDialogExtra.setBackgroundResource(extraButtonBgRes);
        }

        if(confirmBgRes > 0){
            btnConfirm.setBackgroundResource(confirmBgRes);
        }

        // Runs after the extraButtonBgRes check, so this resource wins when both are set.
        if(extraButtonBgRes2 > 0){
            btnDialogExtra.setBackgroundResource(extraButtonBgRes2);
        }

        if(cancelBgRes > 0){
            btnCancel.setBackgroundResource(cancelBgRes);
        }

        if(confirmBgRes2 > 0){
            btnConfirm.setBackgroundResource(confirmBgRes2);
        }

        if(extraTextColor != null){
            btnDialogExtra.setTextColor(extraTextColor);
        }

        if(confirmTextColor != null){
            btnConfirm.setTextColor(confirmTextColor);
        }

        if(extraTextColor2 != null){
            btnDialogExtra.setTextColor(extraTextColor2);
        }

        if(cancelTextColor != null){
            btnCancel.setTextColor(cancelTextColor);
        }

        if(confirmTextColor2 != null){
            btnConfirm.setTextColor(confirmTextColor2);
        }
    }

    public void setExtraListenerAlt(View.OnClickListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setTouchListener(View.OnClickListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateDialog, so isFocus is settled when the layout is chosen; without
        // arguments it keeps its false default.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFocus = getArguments().getBoolean("isFocus", false);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v;
        if (!isFocus) {
            v = inflater.inflate(R.layout.simple_dialog_fragment_layout, null);
        } else {
            v = inflater.inflate(R.layout.simple_dialog_fragment_layout2, null);
        }

        // A rotated layout gets fixed 1000x700 pixel params on ll_main, replacing whatever size
        // the layout file gives it.
        if (layoutAngle != 0) {
            LinearLayout main = v.findViewById(R.id.ll_main);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1000, 700);
            main.setLayoutParams(layoutParams);
        }

        // Binding must come first because populateViews and setupButtons read the bound view
        // fields. setupButtons runs second, so its per-type visibility wins over populateViews;
        // for example, type 3 hides btnCancel even if cancelText was set.
        ButterKnife.bind(this, v);
        populateViews();
        setupButtons();

        builder.setView(v);


        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also clears the flag when the dialog closes without a dismiss call, such as a back press
        // or an outside touch.
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any instance already showing makes this return without adding anything, so the second
        // dialog is dropped, not queued.
        if (isShowing) {
            return;
        }
        isShowing = true;
        // The fragment is added under the given tag. commitAllowingStateLoss avoids throwing after
        // the state is saved.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void addView(View view) {
        // Recreates the list if the public field was set to null. The view only appears if added
        // before the dialog is created.
        if (this.addViews == null) {
            addViews = new ArrayList<>();
        }
        addViews.add(view);
    }

    public void setConfirmListenerAlt(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Sets button visibility and click handlers from dialogType. A supplied listener replaces the
     * default close action, so it must call dismiss itself if the dialog should close; only a
     * missing listener falls back to dismiss.
     */
    public final void setupButtons() {
        // types 0 and 1: a single button
        if (dialogType == 0 || dialogType == 1) {
            llDialogYesNo.setVisibility(View.GONE);
            btnDialogExtra.setVisibility(View.VISIBLE);
            // The nested checks come down to this: if exactly one of confirmListener,
            // cancelListener and extraListener is set, the button calls it; if none or several are
            // set, it only dismisses. For example, with confirm and extra both set, the outer and
            // middle checks pass and the innermost fails, so the button just dismisses.
            if (confirmListener == null || cancelListener != null || extraListener != null) {
                if (confirmListener != null || cancelListener == null || extraListener != null) {
                    if (confirmListener == null && cancelListener == null && extraListener != null) {
                        btnDialogExtra.setOnClickListener(extraListener);
                    } else {
                        btnDialogExtra.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }
                } else {
                    btnDialogExtra.setOnClickListener(cancelListener);
                }
            } else {
                btnDialogExtra.setOnClickListener(confirmListener);
            }
        } else if (dialogType == 2) {
            // Type 2 shows the two-button row, and each button falls back to dismiss when its
            // listener is null.
            btnDialogExtra.setVisibility(View.GONE);
            llDialogYesNo.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);

            if (confirmListener != null) {
                btnConfirm.setOnClickListener(confirmListener);
            } else {
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            if (cancelListener != null) {
                btnCancel.setOnClickListener(cancelListener);
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

        } else if (dialogType == 3) {
            // Type 3 pairs btnDialogExtra with btnConfirm in the row and hides btnCancel.
            llDialogYesNo.setVisibility(View.VISIBLE);
            btnDialogExtra.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);

            // setWhiteStyle runs after populateViews, so whatever it sets lands on top of
            // extraButtonBgRes and extraTextColor. Only the 2 variants keep it from running.
            if (extraButtonBgRes2 <= 0 && extraTextColor2 == null) {
                btnDialogExtra.setWhiteStyle();
            }

            if (confirmListener != null) {
                btnConfirm.setOnClickListener(confirmListener);
            } else {
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            if(extraListener != null){
                btnDialogExtra.setOnClickListener(extraListener);
            }else{
                btnDialogExtra.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }


        } else if (dialogType == 4) {
            // Type 4 uses extraButtonListener and extraButton2Listener rather than extraListener,
            // and puts closeListener on btnCancel.
            llDialogYesNo.setVisibility(View.VISIBLE);
            btnDialogExtra.setVisibility(View.VISIBLE);
            btnDialogExtra2.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);

            if(!extraEnabled){
                btnDialogExtra.setVisibility(View.GONE);
            }

            if(extraButtonListener != null){
                btnDialogExtra.setOnClickListener(extraButtonListener);
            }else{
                btnDialogExtra.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            if(extraButton2Listener != null){
                btnDialogExtra2.setOnClickListener(extraButton2Listener);
            }else{
                btnDialogExtra2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            if(closeListener != null){
                btnCancel.setOnClickListener(closeListener);
            }else{
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

        } else if (dialogType == 5) {
            // btnConfirm is hidden yet still gets a handler below; the close icon inside
            // rl_btn_close takes over the closing role.
            llDialogYesNo.setVisibility(View.VISIBLE);
            btnDialogExtra.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            rl_btn_close.setVisibility(View.VISIBLE);

            // btntouch appears only for type 5 and only when a listener was given.
            if (touchListener != null) {
                btntouch.setGreyStyle();
                btntouch.setVisibility(View.VISIBLE);
                btntouch.setOnClickListener(touchListener);
            }

            if (confirmListener != null) {
                btnConfirm.setOnClickListener(confirmListener);
            } else {
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            // There is no dismiss fallback here: without extraListener, this method gives
            // btnDialogExtra no handler.
            if (extraListener != null) {
                btnDialogExtra.setOnClickListener(extraListener);
            }

            if (null != closeListener) {
                btn_close.setOnClickListener(closeListener);
            } else {
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }


        }
    }


}
