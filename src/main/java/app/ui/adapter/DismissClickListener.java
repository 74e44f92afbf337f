/*
 * Cancel-button handler for the delete confirmation dialog: it only dismisses the dialog and
 * leaves the row and its swipe state unchanged.
 */
package app.ui.adapter;

import android.view.View;

import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

public class DismissClickListener implements View.OnClickListener {
    public final SimpleDialogFragment dialog;
    public final DeleteClickListener parent;

    public DismissClickListener(DeleteClickListener parent, SimpleDialogFragment dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
