/*
 * Shows one card per item with its image and the count the user has earned, and reports card taps
 * through OnStampClickListener. Two lists feed the adapter: items gives the cards, and stampInfo
 * gives per-user counts, matched to cards by id at bind time. updateStamps swaps both lists and
 * redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class DratetecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Dratetec_list_response.DataBean> items;
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<DrateTecListResponse.DataBean> stampInfo;
    public OnStampClickListener listener;
    /**
     * The listener is called on every card tap, so it must be non-null.
     */
    public DratetecAdapter(Context context, ArrayList<Dratetec_list_response.DataBean> items,ArrayList<DrateTecListResponse.DataBean> list,
                         OnStampClickListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.stampInfo = list;
        this.listener = listener;
    }

    /**
     * Only updates drop WATSBAG_DRATETEC items; the constructor keeps every item. Each item needs a
     * non-null type.
     */
    public void updateStamps(ArrayList<Dratetec_list_response.DataBean> items,ArrayList<DrateTecListResponse.DataBean> list){
        // Filtering into a new list leaves the caller's list untouched, and an empty input gives
        // an empty adapter.
        ArrayList<Dratetec_list_response.DataBean> filterItems = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            Dratetec_list_response.DataBean bean = items.get(i);
            if(bean.getType().equalsIgnoreCase("WATSBAG_DRATETEC")) continue;
            filterItems.add(bean);
        }
        this.items = filterItems;
        this.stampInfo = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(items== null) return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StampViewHolder(inflater.inflate(R.layout.simplified_dratetec_landing_item,parent,false));
    }

    private void onStampClicked(int id,int earnedStamp,View v){
        listener.onStampClick(id,earnedStamp);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StampViewHolder vh = (StampViewHolder) holder;
        int id = items.get(position).getId();
        // The default offer drawable is shown while the image loads.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_offer);

        Glide.with(context)
                .load(items.get(position).getImageSimplifiedVersion())
                .apply(requestOptions)
                .into(vh.image);

        // The count defaults to 0 when no stampInfo entry shares the card's id. If several entries
        // match, the loop runs to the end and the last match wins: entries (id 4, 2 stamps) and
        // (id 4, 5 stamps) show 5 for card 4.
        int earnedStamp = 0;
        for(int i = 0;i< stampInfo.size();i++){
            if(stampInfo.get(i).getId() == id){
                earnedStamp = stampInfo.get(i).getStampsOfUser();
            }
        }
        vh.earnedText.setText(earnedStamp + "");
        // The lambda needs an effectively final copy because earnedStamp is reassigned in the
        // loop. A tap reports the count as it was at bind time.
        final int earned = earnedStamp;
        vh.cardRoot.setOnClickListener(view->onStampClicked(id,earned,view));
    }

    public interface OnStampClickListener{
        void onStampClick(int id,int earnedStamp);
    }

    public class StampViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public RatioCardView cardRoot;
        public ImageView image;
        public TextView earnedText;
        public StampViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            cardRoot = (RatioCardView) itemView.findViewById(R.id.rcvRoot);
            image = (ImageView) rootView.findViewById(R.id.ivImage);
            earnedText = (TextView) rootView.findViewById(R.id.tvEarnedDrateTec);
        }
    }
}
