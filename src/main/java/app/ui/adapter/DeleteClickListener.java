/*
 * Handles a tap on an inbox row's delete area by building and showing a confirmation dialog. The
 * dialog's cancel button gets a DismissClickListener and its confirm button a
 * ConfirmDeleteClickListener. The adapter, holder and position captured at bind time are kept here
 * so the confirm handler can reach them through its parent field.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

import app.core.BaseActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final InboxListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public DeleteClickListener(InboxListAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        SimpleDialogFragment dialogMessage = new SimpleDialogFragment();
        dialogMessage.setDialogType(2);
        dialogMessage.setMessage(adapter.context.getString(R.string.inbox_page_confirm_to_del_msg));
        dialogMessage.setCancelText(adapter.context.getString(R.string.general_cancel));
        dialogMessage.setConfirmTextAlt(adapter.context.getString(R.string.general_confirm_cap));
        dialogMessage.setCancelListener(new DismissClickListener(this, dialogMessage));
        dialogMessage.setConfirmListener(new ConfirmDeleteClickListener(this, dialogMessage));
        // The adapter's context is cast to BaseActivity to reach its fragment manager, so the
        // adapter must be built with such an activity as its context.
        dialogMessage.show(((BaseActivity) adapter.context).defaultFragmentManager, "");
    }
}
