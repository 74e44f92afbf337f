/*
 * Shows redeemable items in cards, each with an image, a title, an expired mask and a "redeemable"
 * label. userDratetecCount is the user's stamp count, given at construction as a string. Binding
 * compares it with each tier's required count to decide whether the label shows. Taps pass the
 * item to OnRedeemClickListener. setEstamps replaces the items but keeps the stamp count passed to
 * the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class DratetecRedemptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<DratetecItemListResponse.DataBean> estamps;
    /**
     * Assigned only by the constructor; it is parsed as an int during every bind of an item that
     * is not expired.
     */
    public String userDratetecCount;
    public OnRedeemClickListener listener;

    public DratetecRedemptionAdapter(Context context,ArrayList<DratetecItemListResponse.DataBean> estamps,String userDratetecCount,OnRedeemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context               = context;
        this.estamps              = estamps;
        this.userDratetecCount = userDratetecCount;
        this.listener = listener;
    }

    public void setEstamps(ArrayList<DratetecItemListResponse.DataBean> estamps) {
        this.estamps = estamps;
        this.notifyDataSetChanged();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView gives a holder only
     * to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (estamps == null) ? 0 : estamps.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = inflater.inflate(R.layout.simplified_dratetec_redemption_item, parent, false);
        DratetecViewHolder vh = new DratetecViewHolder(itemLayoutView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {

        final DratetecViewHolder holder = (DratetecViewHolder) mHolder;

        final DratetecItemListResponse.DataBean item = estamps.get(position);
        // The check looks at getImageList, but the picture is loaded from the first entry of
        // getImageSimplifiedVersionList, which must then be non-null. When neither list has an
        // entry, the picture is left untouched.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_discover);
            if (item.getImageSimplifiedVersionList().size() > 0) {
                Glide.with(context)
                        .load(item.getImageSimplifiedVersionList().get(0).getImage())
                        .apply(options)
                        .into(holder.picture);
            }

        }

        holder.title.setText(item.getTitle());
        // Expired items show the mask, hide the label and skip the tier check, so getTierList is
        // read only for items that are not expired.
        if (item.isIsExpired()) {
            holder.maskLayout.setVisibility(View.VISIBLE);
            holder.redeemableLabel.setVisibility(View.GONE);
        } else {
            // Both views start hidden, and the loop turns the label back on only if a tier
            // qualifies and isAllowRedeem is true.
            holder.maskLayout.setVisibility(View.GONE);
            holder.redeemableLabel.setVisibility(View.GONE);
            // The label shows if any tier is reachable: with userDratetecCount "5" and tiers of 3
            // and 8 stamps, the first tier already qualifies.
            for (DratetecItemListResponse.DataBean.TierListBean tiers : item.getTierList()) {
                // userDratetecCount must hold a whole number, or parseInt throws
                // NumberFormatException while binding; it is parsed again for each tier.
                if (Integer.parseInt(userDratetecCount) >= tiers.getDratetecNum() && item.isAllowRedeem()) {
                    holder.redeemableLabel.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Tapping always forwards the item, whether it is expired or redeemable.
        holder.card.setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(DratetecItemListResponse.DataBean item, View v) {
        listener.onRedeem(item);
    }

    public class DratetecViewHolder extends RecyclerView.ViewHolder {

        public RatioCardView card;
        public ImageView picture;
        public TextView title;
        public TextView redeemableLabel;
        public RelativeLayout maskLayout;
        public DratetecViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.rcvRoot);
            picture = view.findViewById(R.id.ivPicture);
            title = view.findViewById(R.id.tvTitle);
            redeemableLabel = view.findViewById(R.id.tvRedeemable);
            maskLayout = view.findViewById(R.id.rl_mask);
        }
    }

    /**
     * Receives the tapped item.
     */
    public interface OnRedeemClickListener {
        public void onRedeem(DratetecItemListResponse.DataBean item);
    }
}
