/*
 * Shows the detail of a points transfer received in the inbox. onCreateView binds the views and
 * sets up the toolbar. onResume then requests the transfer detail for inboxData's section
 * reference, and the PointTransferDetailResponseEvent handler fills in the amount, a styled sender
 * line and before/after balances before revealing rlRoot. The toolbar's remove action asks for
 * confirmation and sends a delete status update for the inbox item; the
 * UpdateInboxStatusResponseEvent handler then navigates back. inboxData must be set before
 * onResume runs.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.TransactionHistoryMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.PointTransferDetailResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateInboxStatusResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;

import app.core.ApiClient;
import app.core.BaseFragment;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InboxDetailPointTransferFragment extends BaseFragment {

    /**
     * Last successful detail response. It stays null until one arrives, which makes onResume fetch
     * the detail instead of redrawing it.
     */
    public PointTransferDetailResponseEvent pointTransferEvent;

    @BindView(R.id.rlRoot)
    public RelativeLayout rlRoot;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.txtDesc)
    public TextView txtDesc;

    @BindView(R.id.txtPtsBefore)
    public TextView txtPtsBefore;

    @BindView(R.id.txtPts)
    public TextView txtPts;

    @BindView(R.id.txtPtsAfter)
    public TextView txtPtsAfter;

    /**
     * Inbox item this screen shows. Its id is used for deletion and its section reference id for
     * the detail request, so it must be assigned before the fragment resumes.
     */
    public InboxListResponse.Data inboxData;

    @BindView(R.id.inbox_right)
    public TextView btnRight;

    @BindView(R.id.inbox_title)
    public TextView txtInToolBarTitle;

    @BindView(R.id.inbox_left)
    public ImageView btnLeftImg;

    /**
     * Called from onCreateView after binding, because it writes to the bound toolbar views.
     */
    public void setupToolbar() {
        txtInToolBarTitle.setText(getString(R.string.inbox_title_point_transaction));
        setImageButton(btnLeftImg, R.drawable.arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setTextButton(btnRight, getString(R.string.inbox_page_remove), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the confirm button; cancel just dismisses
                // the dialog.
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(2);
                dialog.setMessage(getString(R.string.inbox_page_confirm_to_del_msg));
                dialog.setCancelText(getString(R.string.general_cancel));
                dialog.setConfirmTextAlt(getString(R.string.general_confirm_cap));
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        // The id is turned into a string by concatenating it with an empty string.
                        // The result comes back as an UpdateInboxStatusResponseEvent with status
                        // delete.
                        ApiClient.getInstance(getActivity()).updateInboxStatus(""+inboxData.getId(), "delete");
                    }
                });
                dialog.show(getFragmentManager(),"");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_point_transaction, container, false);
        // Binding must happen before setupToolbar, which uses btnLeftImg, btnRight and
        // txtInToolBarTitle.
        ButterKnife.bind(this, view);

        setupToolbar();

        // The bottom bar is hidden only when the host is MainActivity; any exception here is
        // ignored so the view is still returned.
        try {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBottomBarVisible(false);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * POSTING runs this handler on the thread that posted the event, and the handler updates
     * views, so the event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointTransferDetailResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // Stored so onResume can replay it later without sending another request.
            pointTransferEvent = event;
            txtPts.setText("+" + formatInteger("" + event.getResponse().getData().getTransactionAmount()) + " " + getString(R.string.point_transfer_pts));

            String fromName = event.getResponse().getData().getFromFirstName() + " " + event.getResponse().getData().getFromLastName() + "(#" + event.getResponse().getData().getFromMoneybackId() + ")";
            // The template's xxx placeholder takes the formatted amount, and uuu takes the sender
            // as first name, last name and moneyback id, so a sender with id 123 becomes "First
            // Last(#123)".
            String desc = getString(R.string.inbox_point_transfer_from_desc).replace("xxx", formatInteger("" + event.getResponse().getData().getTransactionAmount())).replace("uuu", fromName);
            SpannableString span = new SpannableString(desc);
            // Colour and bold cover the first fromName.length() characters of desc, which are the
            // sender name when uuu begins the template.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTitle.setText(span);

            // The stored profile acts only as a gate. Both balance lines are filled only when it
            // exists, and their values come from the response.
            EntireUserProfile profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

            if (profile != null) {
                txtPtsBefore.setText(formatInteger(""+event.getResponse().getData().getToMbBalance()) + " " + getString(R.string.point_transfer_pts));
                // The after-balance is toMbBalance plus transactionAmount; for example, 1200 and
                // 500 give formatInteger("1700") followed by the pts label.
                txtPtsAfter.setText(formatInteger(""+(event.getResponse().getData().getToMbBalance() + event.getResponse().getData().getTransactionAmount())) + " " + getString(R.string.point_transfer_pts));
            }

            // Content is revealed only on success; a failure shows a dialog and leaves rlRoot's
            // visibility unchanged.
            rlRoot.setVisibility(View.VISIBLE);


        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Only request the detail once; afterwards the cached event is shown again
        if(pointTransferEvent == null) {
            showLoading();
            // inboxData must be non-null here; the response arrives through
            // onMessageEvent(PointTransferDetailResponseEvent).
            ApiClient.getInstance(getActivity()).fetchPointTransferDetail(""+inboxData.getSectionRefID());
        } else {
            onMessageEvent(pointTransferEvent);
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateInboxStatusResponseEvent event) {
        if (event.isSuccess()) {
            // Only the delete status leads back and hides the loading indicator; a successful
            // update with any other status does nothing here.
            if(event.getStatus().equals("delete")){
                hideLoading();
                getActivity().onBackPressed();
            }
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @OnClick(R.id.btnViewHistory)
    public void btnViewHistory(){
        // Replaces the content of the container identified by this fragment's getId() with the
        // transaction history screen.
        replaceFragment(new TransactionHistoryMainFragment(), this.getId());
    }
}
