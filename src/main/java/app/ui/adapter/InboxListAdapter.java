/*
 * Shows inbox messages in a RecyclerView, with swipe-to-delete rows, a selection mode that shows
 * tick images, and a progress row while more items load. A null entry in items becomes a progress
 * row and every other entry becomes a message row. The constructor attaches a scroll listener that
 * calls loadMoreListener once the last visible row is within visibleThreshold of the end. That
 * listener then sets loading, and nothing here sets it back to false. selectedStates matches items
 * position by position and must be rebuilt with resetSelection whenever the length of items
 * changes. Row taps and deletes post events on the application event bus.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.daimajia.swipe.SwipeLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.InboxListAdapterOnItemClickEvent;
import com.telvovex.moneyback.view.PureCircleImageView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class InboxListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Message rows use type 1 and progress rows use type 0; getItemViewType picks the type by
     * whether the item is null.
     */
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 0;
    /**
     * Both are refreshed from the layout manager on every scroll and are used only for the
     * load-more check.
     */
    public int totalItemCount;
    public int lastVisibleItemPosition;
    /**
     * Set to true when a load-more request fires and never cleared in this class, so no further
     * request fires until it is set back to false.
     */
    public boolean loading;
    /**
     * When true, bound message rows show a tick, and swiping and content taps are turned off.
     */
    public boolean selectMode;
    /**
     * Distance from the end that triggers a load: with 20 rows and row 15 the last visible one, 20
     * <= 15 + 5 holds and the listener fires.
     */
    public int visibleThreshold = 5;
    /**
     * One flag per position in items; a true flag at index i means row i is selected.
     */
    public ArrayList<Boolean> selectedStates = new ArrayList<>();
    public LoadMoreListener loadMoreListener;
    public Context context;
    /**
     * May contain null entries, and each null entry is shown as a progress row.
     */
    public ArrayList<InboxListResponse.Data> items;
    /**
     * Gives access to the fragment's remove label, which is shown while any row is selected.
     */
    public InboxMainFragment fragment;

    public InboxListAdapter(Context context, InboxMainFragment fragment, RecyclerView recyclerView, ArrayList<InboxListResponse.Data> data) {
        super();

        this.context = context;
        this.fragment = fragment;
        this.items = data;
        // Sizes selectedStates to the initial items, all unselected, so data must not be null.
        resetSelection();

        // The RecyclerView must already have a LinearLayoutManager, since both the cast and the
        // scroll check depend on it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // The total comes from the layout manager, so progress rows count toward it.
                if (!loading && totalItemCount <= (lastVisibleItemPosition + visibleThreshold)) {
                    // End has been reached
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // loading is set even when no listener is registered, so a listener added
                    // later is not called until loading is cleared.
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item marks the progress row at that position.
        return items.get(position) != null ? TYPE_ITEM : TYPE_FOOTER;
    }

    public static class InboxItemViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public RelativeLayout deleteLayout;
        public LinearLayout contentLayout;
        public ImageView tickImage, logoImage;
        public PureCircleImageView unreadImage;
        public TextView dateText, timeAgoText, titleText, descriptionText;

        public InboxItemViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            deleteLayout = (RelativeLayout) view.findViewById(R.id.rlDelete);
            contentLayout = (LinearLayout) view.findViewById(R.id.inbox_main_bg);
            tickImage = (ImageView) view.findViewById(R.id.inbox_tick);
            unreadImage = (PureCircleImageView) view.findViewById(R.id.imgUnread);
            logoImage = (ImageView) view.findViewById(R.id.imgLogo);
            dateText = (TextView) view.findViewById(R.id.txtDate);
            timeAgoText = (TextView) view.findViewById(R.id.txtTimeAgo);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            descriptionText = (TextView) view.findViewById(R.id.txtDesc);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DebugLog.logError("getItemViewType", "getItemViewType:" + getItemViewType(position));

        if (getItemViewType(position) == TYPE_ITEM) {
            // Select mode turns off swiping and content taps and shows a tick that follows
            // selectedStates; normal mode turns both back on and hides the tick. Both branches set
            // every view they touch because holders are reused for other positions.
            if (selectMode) {
                ((InboxItemViewHolder) holder).swipeLayout.setSwipeEnabled(false);
                ((InboxItemViewHolder) holder).contentLayout.setEnabled(false);
                if (selectedStates.get(position)) {
                    ((InboxItemViewHolder) holder).tickImage.setImageResource(R.drawable.my_wallet_icn_selected);
                } else {
                    ((InboxItemViewHolder) holder).tickImage.setImageResource(R.drawable.my_wallet_icn_unselected);
                }
                ((InboxItemViewHolder) holder).tickImage.setVisibility(View.VISIBLE);
            } else {
                ((InboxItemViewHolder) holder).contentLayout.setEnabled(true);
                ((InboxItemViewHolder) holder).swipeLayout.setSwipeEnabled(true);
                ((InboxItemViewHolder) holder).tickImage.setVisibility(View.GONE);
            }
            ((InboxItemViewHolder) holder).tickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag for the position captured at bind time, then shows the
                    // fragment's remove label only while at least one row is selected.
                    if (selectedStates.get(position)) {
                        selectedStates.set(position, Boolean.FALSE);
                    } else {
                        selectedStates.set(position, Boolean.TRUE);
                    }

                    if(getSelectedPositions().size()>0){
                        fragment.tvRemove.setVisibility(View.VISIBLE);
                    }else{
                        fragment.tvRemove.setVisibility(View.GONE);
                    }

                    // Binds only this row again, so its tick image switches.
                    notifyItemChanged(position);

                }
            });

            // Only the exact status string unread shows the dot; INVISIBLE keeps the dot's space
            // so the row layout does not shift.
            if (items.get(position).getStatus().equals("unread")) {
                ((InboxItemViewHolder) holder).unreadImage.setVisibility(View.VISIBLE);
            } else {
                ((InboxItemViewHolder) holder).unreadImage.setVisibility(View.INVISIBLE);
            }

            // SimpleDateFormat.parse reads from the start of the string and ignores trailing text,
            // so a value with seconds is read here to the minute; if parsing fails, apiDate stays
            // null and is passed on as null.
            SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date apiDate = null;
            try {
                apiDate = minuteFormat.parse(items.get(position).getPostDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The current time is passed as a string of epoch milliseconds, together with the
            // parsed post date.
            String timeago = Utils.getTimeAgoText(context, "" + new Date().getTime(), apiDate);
            ((InboxItemViewHolder) holder).timeAgoText.setText(timeago);


            SimpleDateFormat sdf;
            // Language code zt builds a pattern with the localized year, month and day strings
            // placed between the fields; any other language uses day/month/year in the English
            // locale.
            if (AppState.languageCode.equals("zt")) {
                sdf = new SimpleDateFormat("yyyy" + context.getString(R.string.earnandredeem_calendar_year) + "MM" + context.getString(R.string.earnandredeem_calendar_month) + "dd" + context.getString(R.string.earnandredeem_calendar_day) + " HH:mm");
            } else {
                sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
            }

            try {
                // The displayed date is parsed with seconds; if that fails, the exception is
                // ignored and dateText is not set during this bind.
                SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date postDate = secondFormat.parse(items.get(position).getPostDate());
                ((InboxItemViewHolder) holder).dateText.setText(sdf.format(postDate));
            } catch (Exception e) {

            }

            // A non-empty subject is used first; otherwise the section chooses a localized title,
            // and an unknown section falls back to the empty or null subject.
            if (!TextUtils.isEmpty(items.get(position).getSubject())) {
                ((InboxItemViewHolder) holder).titleText.setText(items.get(position).getSubject());
            } else {
                if (items.get(position).getSection().equals("OFFER")) {
                    ((InboxItemViewHolder) holder).titleText.setText(context.getString(R.string.inbox_page_personalized_offer));

                } else if (items.get(position).getSection().equals("POINT_REQUEST")) {
                    ((InboxItemViewHolder) holder).titleText.setText(context.getString(R.string.inbox_page_point_request));
                } else if (items.get(position).getSection().equals("POINT_TRANSFER")) {
                    ((InboxItemViewHolder) holder).titleText.setText(context.getString(R.string.inbox_page_share_points));
                } else {

                    ((InboxItemViewHolder) holder).titleText.setText(items.get(position).getSubject());
                }
            }

            // The preview is used whenever it is non-null, even when empty, and the full content
            // is used only when the preview is null.
            if (items.get(position).getContentPreview() != null) {
                ((InboxItemViewHolder) holder).descriptionText.setText(items.get(position).getContentPreview());
            } else {
                ((InboxItemViewHolder) holder).descriptionText.setText(items.get(position).getContent());
            }

            ((InboxItemViewHolder) holder).swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            ((InboxItemViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the bind-time position, so the receiver looks up the item itself.
                    BaseAdapterEvent event = new InboxListAdapterOnItemClickEvent();
                    event.setPosition(position);
                    MyApplication.getInstance().eventBus.post(event);
                }
            });


            ((InboxItemViewHolder) holder).deleteLayout.setOnClickListener(new DeleteClickListener(this, holder, position));
            // Registers this row's view and position with the swipe item manager;
            // ConfirmDeleteClickListener later uses the same manager to remove the row's layout
            // and close all rows.
            mItemManger.bindView(holder.itemView, position);

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the progress-bar layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.swipe_list_item_inbox_main, parent, false);

            return new InboxItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_bottom_progress_bar, parent, false);

            return new ProgressViewHolder(view);
        }
    }

    // Id of the swipe layout inside each item
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, the one that InboxItemViewHolder looks up.
        return R.id.swipe;
    }


    /**
     * Called from the scroll listener when more items should be fetched.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Returns the list the adapter itself uses, so any change to it needs a notify call and, if
     * its length changes, resetSelection.
     */
    public ArrayList<InboxListResponse.Data> getItems() {
        return items;
    }

    /**
     * Walks selectedStates in order, so positions come out ascending: for the flags false, true,
     * true it returns 1 and 2.
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Clears all flags and adds one false per item, so every selection is lost.
     */
    public void resetSelection() {
        selectedStates.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedStates.add(false);
        }
    }
}
