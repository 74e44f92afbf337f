/*
 * Lists brands as a single-choice filter, with a check mark on each entry whose selected flag is
 * set. A tap posts a filter-change event on the application event bus carrying the tapped entry's
 * id as a string. It then walks the list so that only entries with that id stay selected. The
 * adapter keeps the list it was given, so these flag changes are visible to whoever passed it in.
 */
package app.dratetec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;
import com.telvovex.moneyback.updateEvent.MB_drateTecTransactionHistoryChangeFilterEvent;

import java.util.List;

public class StampFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<Dratetec_list_response.DataBean> items;

    public String brandId;

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public View lineView;
        public RelativeLayout rootLayout;
        public TextView titleView;
        public ImageView selectView;



        public FilterViewHolder(View view) {
            super(view);

            lineView = view.findViewById(R.id.v_line);
            rootLayout = view.findViewById(R.id.rlRoot);
            titleView = view.findViewById(R.id.tvTitle);
            selectView = view.findViewById(R.id.ivSelect);

        }

    }

    public StampFilterAdapter(Context context, List<Dratetec_list_response.DataBean> stamps, String id) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = stamps;
        this.brandId = id;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder mHolder = (FilterViewHolder) holder;
        // item is captured by the click listener below, and its id decides which entries end up
        // selected.
        final Dratetec_list_response.DataBean item = items.get(position);

       ((FilterViewHolder) holder).titleView.setText(items.get(position).getBrand());
       ((FilterViewHolder) holder).selectView.setVisibility(item.isSelected()?View.VISIBLE : View.GONE);

        mHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id becomes a string by concatenation with an empty string before it is
                // wrapped in the event.
                MyApplication.getInstance().eventBus.post(new MB_drateTecTransactionHistoryChangeFilterEvent(""+ ((Dratetec_list_response.DataBean) getItems(StampFilterAdapter.this).get(position)).getId()));

                String size = "list size() = " + getItems(StampFilterAdapter.this).size();

                // only the clicked entry stays selected
                for(Dratetec_list_response.DataBean b:(List<Dratetec_list_response.DataBean>) getItems(StampFilterAdapter.this)){
                    String log = "list select = " + b.isSelected() +" |  "+ b.getId();
                    // Entries sharing the tapped id are marked selected, and every other entry is
                    // cleared.
                    if (b.getId() != item.getId()){
                        b.setSelected(false);
                    }else{
                        b.setSelected(true);
                    }
                }

            }
        });

        // A list with a single entry has no neighbour to separate, so its divider line is hidden.
        if (items.size() == 1){
            ((FilterViewHolder) holder).lineView.setVisibility(View.GONE);
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.mb_e_voucher_history_filter_list_item, parent, false));
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes made through it reach the rows
     * shown.
     */
    public static List getItems(StampFilterAdapter adapter){
        return adapter.items;
    }


}
