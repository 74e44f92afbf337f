/*
 * Shows redemption tiers as selectable options. Any tier whose required count exceeds the user's
 * count is greyed out, and the user picks one affordable tier at a time. The user's count is kept
 * as a string and parsed on every bind and click, so it must hold a valid integer. The first time
 * an affordable first row is bound, the adapter marks it selected without telling the listener.
 * After that, a tap on an affordable tier notifies the listener, moves the selection flag to that
 * tier and redraws the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import app.util2.DebugLog;

import java.util.ArrayList;

public class DratetecTierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<DratetecItemListResponse.DataBean.TierListBean> tiers;
    public LayoutInflater inflater;
    public Context context;
    public String userDratetecCount;
    public OnTierSelectListener listener;
    /**
     * This flag is cleared after the first automatic selection and is not reset by updateTiers, so
     * a new tier list gets no automatic selection.
     */
    public boolean needsInitialSelect;


    public DratetecTierAdapter(Context context, ArrayList<DratetecItemListResponse.DataBean.TierListBean> items,
                             String userDratetecCount, OnTierSelectListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tiers = items;
        this.userDratetecCount = userDratetecCount;
        this.listener = listener;
        needsInitialSelect = true;
    }


    public void updateTiers(ArrayList<DratetecItemListResponse.DataBean.TierListBean> tiers){
        this.tiers = tiers;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if(tiers==null) return 0;
        return tiers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TierViewHolder(inflater.inflate(R.layout.simplified_dratetec_redemption_option_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TierViewHolder vh = (TierViewHolder) holder;
        final DratetecItemListResponse.DataBean.TierListBean bean;
        bean = tiers.get(position);
        // For example, with a count of "5", a tier needing 8 is drawn disabled, while tiers
        // needing 5 or 3 are drawn enabled.
        if(Integer.parseInt(userDratetecCount) < bean.getDratetecNum()){
            vh.root.setBackground(context.getDrawable(R.drawable.simplified_dratetec_redeem_disable_bg));
            vh.optionText.setTextColor(ContextCompat.getColor(context,R.color.brownishGrey_60));
        }else {
            vh.root.setBackground(context.getDrawable(R.drawable.simplified_dratetec_redeem_option_bg));
            vh.optionText.setTextColor(ContextCompat.getColor(context,R.color.coupon_text_orange));

            DebugLog.logError("SimplifiedDratetecPromotionDetailFragment","initialize adapter = " + needsInitialSelect);
            // Only position 0 is auto-selected. If the first tier is not affordable, the flag
            // stays set and this step selects nothing.
            if(needsInitialSelect && position == 0){
                bean.setSelected(true);
                needsInitialSelect = false;
            }
        }
        // The selected state is read from the tier bean itself, so it survives rebinding and
        // redraws.
        vh.root.setSelected(bean.isSelected());

        if(bean.isSelected()){
            vh.optionText.setTypeface(null,Typeface.BOLD);
        }else {
            vh.optionText.setTypeface(null,Typeface.NORMAL);
        }
        vh.optionText.setText(bean.getCombination());
        vh.root.setOnClickListener(v->onTierClicked(bean,v));
    }

    private void onTierClicked(DratetecItemListResponse.DataBean.TierListBean bean,View v){
        // Taps on a tier the user cannot afford are ignored. The listener is called before the
        // selection flags change.
        if(Integer.parseInt(userDratetecCount) >= bean.getDratetecNum()) {
            listener.onTierSelected(bean);
            // Selection is matched by tier code, so every tier sharing the tapped code is marked
            // selected and all the others are cleared.
            for (DratetecItemListResponse.DataBean.TierListBean tier : tiers) {
                DebugLog.logError("SimplifiedDratetecPromotionDetailFragment", "option select = " + tier.isSelected() + " |  " + tier.getTierCode());
                if (!tier.getTierCode().equals(bean.getTierCode())) tier.setSelected(false);
                else tier.setSelected(true);
            }
            this.notifyDataSetChanged();
        }
    }

    public interface OnTierSelectListener{
        void onTierSelected(DratetecItemListResponse.DataBean.TierListBean tier);
    }


    public class TierViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout root;
        public TextView optionText;
        public TierViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.llroot);
            optionText = itemView.findViewById(R.id.tvOption);
        }
    }
}
