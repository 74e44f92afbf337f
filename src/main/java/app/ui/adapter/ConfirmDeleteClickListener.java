/*
 * Confirm-button handler for the delete dialog opened by DeleteClickListener. It dismisses the
 * dialog, removes the tapped row's swipe layout from the adapter's item manager and closes all
 * open swipe rows. It then posts a delete event with the row position on the application event
 * bus. Removing the item from the list is left to the receiver of that event.
 */
package app.ui.adapter;

import android.view.View;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.InboxRecyclerViewAdapterOnClickDeleteEvent;

import app.util2.DebugLog;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final SimpleDialogFragment dialog;
    public final DeleteClickListener parent;

    public ConfirmDeleteClickListener(DeleteClickListener parent, SimpleDialogFragment dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // The parent's holder is cast to InboxItemViewHolder, so this listener can only serve
        // inbox message rows.
        parent.adapter.mItemManger.removeShownLayouts(((InboxListAdapter.InboxItemViewHolder) parent.holder).swipeLayout);
        parent.adapter.mItemManger.closeAllItems();
        DebugLog.logError("mInboxListResponseEvent", "mInboxListResponseEventdddd:" + parent.position);

        BaseAdapterEvent event = new InboxRecyclerViewAdapterOnClickDeleteEvent();
        event.setPosition(parent.position);
        MyApplication.getInstance().eventBus.post(event);

    }
}
