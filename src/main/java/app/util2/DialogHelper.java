package app.util2;
import app.util2.DebugLog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

/**
 * Builds and shows the app's {@link SimpleDialogFragment} dialogs.
 */
public class DialogHelper {

    /**
     * Holds the last dialog shown by the force-logout, invalid-membership and response dialogs. It
     * is not cleared on dismiss.
     */
    public SimpleDialogFragment currentDialog;
    /**
     * Only the QR update dialog is stored here, so dismissUpdateDialog closes no other dialog.
     */
    public SimpleDialogFragment updateDialog;
    public Context context;
    public FragmentManager fragmentManager;

    public DialogHelper(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Display dialog box for android update with buttons "Update Now" or "QR Code"
     * @param message message to display
     * @param url URL to use
     */
    public void showUpdateDialogWithQr(String message, String url) {
        // Any failure while building or showing is printed and swallowed, so the caller gets no
        // dialog and no error.
        try {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            updateDialog = dialog;
            Bundle extras = new Bundle();
            extras.putBoolean("isFocus", true);
            dialog.setArguments(extras);
            dialog.setCancelable(false);
            dialog.setDialogType(3);
            dialog.setTitle(context.getString(R.string.app_update_popup_title));
            dialog.setExtraButtonCaption(context.getString(R.string.app_update_popup_update_now_txt));
            dialog.setConfirmTextAlt(context.getString(R.string.app_update_popup_open_qr_txt));
            dialog.setMessage(message);
            // "Update Now" opens the store and then dismisses.
            dialog.setExtraListenerAlt((View view) -> dismissAfterOpeningStore(url, dialog, view));
            // The QR button sends the "focusUpdate" broadcast before dismissing.
            dialog.setConfirmListener((View view) -> dismissAfterFocusBroadcast(dialog, view));
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display device update dialog with a single "Update Now" button.
     * @param message message to display
     * @param url URL to use
     */
    public void showUpdateDialog(String message, String url) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.app_update_popup_update_now_txt));
        dialog.setTitle(context.getString(R.string.app_update_popup_title));
        dialog.setMessage(message);
        // The only button opens the store and then dismisses. This dialog is not kept in
        // updateDialog.
        dialog.setConfirmListener((View view) -> dismissAfterOpeningStoreUpdate(url, dialog, view));
        dialog.show(fragmentManager, "");
    }

    /**
     * Display an optional update dialog with "Update Now" and "Later" buttons
     * @param message message to display
     * @param url URL to use
     */
    public void showSoftUpdateDialog(String message, String url) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("isFocus", true);
        dialog.setArguments(extras);
        dialog.setCancelable(false);
        dialog.setDialogType(3);
        dialog.setTitle(context.getString(R.string.app_update_popup_title));
        dialog.setExtraButtonCaptionColor(ContextCompat.getColor(context, R.color.white));
        dialog.setExtraButtonCaption(context.getString(R.string.app_update_popup_update_now_txt));
        dialog.setConfirmTextAlt(context.getString(R.string.general_later_update));
        dialog.setMessage(message);
        // "Update Now" opens the store but leaves this dialog on screen. Only "Later" dismisses
        // it.
        dialog.setExtraListenerAlt((View view) -> openStoreFromCallback(url, view));
        // "Later" sends the "softUpdate" broadcast before dismissing.
        dialog.setConfirmListener((View view) -> dismissAfterSoftBroadcast(dialog, view));
        dialog.setArguments(extras);
        dialog.show(fragmentManager, "");
    }

    /**
     * Show the dialog to prompt user for force logout
     * @param listener the click listener used to handle logout
     */
    public void showForceLogoutDialog(View.OnClickListener listener) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(R.string.point_transfer_force_logout_dialog_msg));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.general_dismiss));
        // The caller's listener decides what happens on click. The dialog is not dismissed here.
        dialog.setExtraListener(listener);
        dialog.show(fragmentManager, "");
        // Assigned after show, so getCurrentDialog returns this dialog only once show has
        // returned.
        currentDialog = dialog;
    }

    /**
     * Displays the invalid membership dialog, with an option to send invitation to the user
     * @param tag the fragment tag
     */
    public void showInvalidMembershipDialog(String tag) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(4);
        dialog.setTitle(context.getString(R.string.point_transfer_invalid_membership_dialog_title));
        dialog.setMessage(context.getString(R.string.point_transfer_invalid_membership_dialog_msg));
        dialog.setExtraEnabled(false);
        dialog.setExtraButton2Text(context.getString(R.string.general_send_invitation));
        dialog.setCancelText(context.getString(R.string.general_dismiss_cap));
        dialog.setExtraButton2Listener((View view) -> shareApp(dialog, view));
        dialog.setCloseListener((View view) -> dialog.dismiss());
        // Unlike the other dialogs, this one is shown under the caller's tag and can be cancelled.
        dialog.show(fragmentManager, tag);
        currentDialog = dialog;
    }

    /**
     * Display a dialog that has only one button. Only one such dialog is shown at a time.
     * @param msg message to display. If is empty will use the network error message
     */
    public void showGeneralResponseDialog(String msg) {
        DebugLog.logError("showGeneralResponseDialog","showGeneralResponseDialog:"+AppState.isGeneralDialogShowing);
        // AppState.isGeneralDialogShowing keeps one response dialog on screen at a time across all four
        // response methods. A second call while one is showing is dropped, not queued.
        if (!AppState.isGeneralDialogShowing) {
            AppState.isGeneralDialogShowing = true;
        } else {
            return;
        }
        // Both null and "" fall back to the network error text.
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.error_network);
        }
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // Non-cancellable so the dialog can only close through the button, which is the only place
        // the flag is cleared. Without this, a back press would leave every later response dialog
        // suppressed.
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
        dialog.setMessage(msg);
        dialog.setExtraListener((View view) -> {
            dialog.dismiss();
            // Cleared after dismiss so the next response dialog may be shown.
            AppState.isGeneralDialogShowing = false;
        });
        dialog.show(fragmentManager, "");
        currentDialog = dialog;
    }

    /**
     * Display a dialog which has only one button that pops the back stack of the given fragment manager
     * @param msg message to display
     * @param popBackFragmentManager the fragment manager whose back stack is popped
     */
    public void showGeneralResponseDialogPopBack(String msg, FragmentManager popBackFragmentManager) {
        DebugLog.logError("showGeneralResponseDialog","showGeneralResponseDialog:"+AppState.isGeneralDialogShowing);
        if (!AppState.isGeneralDialogShowing) {
            AppState.isGeneralDialogShowing = true;
        } else {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.error_network);
        }
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
        dialog.setMessage(msg);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
                // The back stack is popped on the manager passed in, which may differ from the one
                // that shows the dialog.
                popBackFragmentManager.popBackStack();
            }
        });
        dialog.show(fragmentManager, "");
        currentDialog = dialog;
    }

    /**
     * Display a dialog which has only one button, with a custom title
     * @param title title for the dialog
     * @param msg message
     */
    public void showTitledResponseDialog(String title, String msg) {
        DebugLog.logError("showGeneralResponseDialog","showGeneralResponseDialog:"+AppState.isGeneralDialogShowing);
        if (!AppState.isGeneralDialogShowing) {
            AppState.isGeneralDialogShowing = true;
        } else {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.error_network);
        }
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
        // A null or empty title is passed through unchanged, unlike showConditionalResponseDialog.
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setExtraListener((View view) -> {
            dialog.dismiss();
            AppState.isGeneralDialogShowing = false;
        });
        dialog.show(fragmentManager, "");
        currentDialog = dialog;
    }

    /**
     * Similar to {@link DialogHelper#showTitledResponseDialog(String title, String msg)}, but with
     * ability to rename the button; the title is only set when not empty.
     * @param title title for the dialog
     * @param msg message
     * @param buttonTitle the name for the sole button
     */
    public void showConditionalResponseDialog(String title, String msg, String buttonTitle) {
        // Exceptions are printed and swallowed, and the flag is cleared so later response dialogs
        // can still be shown.
        try {
            DebugLog.logError("showGeneralResponseDialog","showGeneralResponseDialog:"+AppState.isGeneralDialogShowing);
            if (!AppState.isGeneralDialogShowing) {
                AppState.isGeneralDialogShowing = true;
            } else {
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = context.getString(R.string.error_network);
            }
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            // The button text is used as given, with no fallback to "OK".
            dialog.setExtraButtonLabel(buttonTitle);
            dialog.setMessage(msg);
            if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
            dialog.setExtraListener((View view) -> {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
            });
            dialog.show(fragmentManager, "");
            currentDialog = dialog;
        } catch (Exception e) {
            AppState.isGeneralDialogShowing = false;
            e.printStackTrace();
        }
    }

    /**
     * Returns null until a tracked dialog has been shown, and may return a dialog already
     * dismissed.
     */
    public SimpleDialogFragment getCurrentDialog() {
        return currentDialog;
    }

    private void dismissAfterSoftBroadcast(SimpleDialogFragment dialog, View view) {
        Intent broadcastIntent = new Intent("softUpdate");
        context.sendBroadcast(broadcastIntent);
        dialog.dismiss();
    }

    private void dismissAfterOpeningStoreUpdate(String url, SimpleDialogFragment dialog, View view) {
        openAppStore(url);
        dialog.dismiss();
    }

    private void openStoreFromCallback(String url, View view) {
        openAppStore(url);
    }

    private void dismissAfterFocusBroadcast(SimpleDialogFragment dialog, View view) {
        Intent broadcastIntent = new Intent("focusUpdate");
        context.sendBroadcast(broadcastIntent);
        dialog.dismiss();
    }

    private void shareApp(SimpleDialogFragment dialog, View view) {
        // Dismisses first, then offers the website URL through a share chooser.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String url =  Utils.getShareWebsiteUrl(context);
        String subject =  context.getString(R.string.general_share_subject);
        Utils.shareViaChooser(context, url, subject);
    }

    private void dismissAfterOpeningStore(String url, SimpleDialogFragment dialog, View view) {
        openAppStore(url);
        dialog.dismiss();
    }

    public void openAppStore(String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Does nothing before showUpdateDialogWithQr has run.
     */
    public void dismissUpdateDialog() {
        SimpleDialogFragment dialog = updateDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
