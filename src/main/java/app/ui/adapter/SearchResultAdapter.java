/*
 * Lists search results as one title line each in a RecyclerView and reports taps with the row's
 * position and title through a listener given by setListener. A row whose title equals the
 * localized no-result string is centred, so the same list can show that message.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<OfferDetailItem> items;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    public View inflatedView;

    /* Listener */
    public OnResultClickListener listener;

    public interface OnResultClickListener{
        void onResultClick(int position, String content);
    }

    /**
     * No listener is set here; setListener has to be called before any row is tapped, because
     * onClick calls it without a null check.
     */
    public SearchResultAdapter(Context context, ArrayList<OfferDetailItem> items){
        this.context = context;
        this.items = items;
    }

    public void setListener(OnResultClickListener listener){
        this.listener = listener;
    }

    public void updateItems(ArrayList<OfferDetailItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.search_result_layout, viewGroup, false);
        return new ResultViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Alignment is set in both branches because holders are reused, so a holder that showed
        // the no-result message is reset to start alignment.
        if(items.get(position).getTitle().equals(context.getString(R.string.search_NoResult))) {
            ((ResultViewHolder) viewHolder).title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        else{
            ((ResultViewHolder) viewHolder).title.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        ((ResultViewHolder) viewHolder).title.setText(items.get(position).getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the title again from items at the position captured when the row was
                // bound.
                listener.onResultClick(position, items.get(position).getTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        // items must be non-null here.
        return items.size();
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder{
        public TextView title;

        public ResultViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvResult);
        }
    }

}
