/*
 * Binds drateTec cards to the mb_e_stamp_item layout, using one view type. Each card shows a
 * title, a stamp count, an end-date label and date, remaining days, a content image, an icon, an
 * expired mask and a brand-coloured count badge. The click area appears only for logged-in users
 * and never for banner cards. Binding casts the context to MB_drateTec_activity to format end
 * dates, and the tap listeners in the view holder read the entry from items at tap time.
 */
package app.dratetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import app.util2.AppState;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows full drateTec cards. Tapping a card opens a web view for "BANNER" and otherwise broadcasts
 * "test_detail". Tapping the click area broadcasts "test" with "id" and "stampType".
 */
public class DratetecListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public Context context;
    /**
     * May be null or empty, in which case no cards are shown.
     */
    public List<Dratetec_list_response.DataBean> items;


    public DratetecListAdapter(Context context, List<Dratetec_list_response.DataBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        int res = 0;
        if (items != null && items.size() >= 1) {
            res = items.size();
        }
        return res;
    }

    @Override
    public int getItemViewType(int position) {
        // All cards share one layout, so the default view type from the base class is returned.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DratetecViewHolder vh = (DratetecViewHolder) holder;

        final Dratetec_list_response.DataBean item = items.get(position);


        // Login state is checked on every bind because holders are recycled. The banner branch
        // below runs after this step and hides the area outright.
        if (!AppState.isLoggedIn()){
            vh.clickArea.setVisibility(View.INVISIBLE);
            vh.clickArea.setClickable(false);
        }else {
            vh.clickArea.setVisibility(View.VISIBLE);
            vh.clickArea.setClickable(true);
        }


        vh.titleText.setText(item.getTitle());
        vh.numberText.setText(item.getStampsOfUserString());

        if (item.getType().equalsIgnoreCase("banner")) {
            // Banner cards use the coin end-date text. Its %s placeholder is removed because the
            // date goes in its own view.
            vh.redeemTitle.setText(context.getString(R.string.dratetec_main_page_end_date_coin) .replace("%s", ""));
            // The context must be an MB_drateTec_activity for formatDate.
            vh.dateText.setText(((MB_drateTec_activity) context).formatDate(item.getIssueEndDate()));
            vh.clickArea.setVisibility(View.GONE);
        }

        else if (item.isICoin() && !item.getType().equalsIgnoreCase("banner")) {
            vh.redeemTitle.setText(context.getString(R.string.dratetec_main_page_end_date_coin) .replace("%s", ""));
            vh.dateText.setText(((MB_drateTec_activity) context).formatDate(item.getIssueEndDate()));
        }

        else {
            vh.redeemTitle.setText(context.getString(R.string.dratetec_main_page_end_date).replace("%s", ""));
            vh.dateText.setText(((MB_drateTec_activity) context).formatDate(item.getIssueEndDate()));
        }
            
        // Remaining days are shown only when positive: a remain of 3 fills the till-left template
        // with the text 3, while 0 or less hides it.
        if (item.getIssueEndDateRemain() > 0){
            vh.dateLeft.setVisibility(View.VISIBLE);
            vh.dateLeft.setText(String.format(context.getString(R.string.e_stamp_listing_item_till_left), String.valueOf(item.getIssueEndDateRemain())));
        }else {
            vh.dateLeft.setVisibility(View.GONE);
        }
        // One placeholder option set serves both the content load and the icon load.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_offer);
        Glide.with(vh.contentImage.getContext())
                .load(item.getImage())
                .apply(options)
                .into(vh.contentImage);
        if(item.isIsExpired()) {
            vh.maskLayout.setVisibility(View.VISIBLE);
        }
        else {
            vh.maskLayout.setVisibility(View.GONE);
        }
        Glide.with(vh.iconImage.getContext())
                // WATSBAG eStamps use the list icon image
                .load(item.getType().equalsIgnoreCase("WATSBAG_DRATETEC")?item.getIconImageList() : item.getIconImage())
                .apply(options)
                .into(vh.iconImage);

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and nothing
        // here catches it. A null colour falls back to transparent.
        if (item.getBrandColor() != null){
            vh.numberText.setBackgroundColor(Color.parseColor(item.getBrandColor()));
        }else {
            vh.numberText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DratetecViewHolder(inflater.inflate(R.layout.mb_e_stamp_item, parent, false));
    }

    /**
     * Click listeners are attached once per holder and look up the entry by getAdapterPosition on
     * each tap, so they follow the holder across rebinds. NO_POSITION, reported while the row is
     * being removed or not yet laid out, makes a tap do nothing.
     */
    public class DratetecViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout maskLayout;
        public RelativeLayout mainLayout;
        public FrameLayout clickArea;
        public ImageView contentImage;
        public ImageView iconImage;
        public TextView numberText;
        public TextView titleText;
        public TextView redeemTitle;
        public TextView dateText;
        public TextView  dateLeft;
        public RelativeLayout circleBg;
        public RelativeLayout circleView;

        public DratetecViewHolder(@NonNull View itemView) {
            super(itemView);
            maskLayout = itemView.findViewById(R.id.rl_mask);
            mainLayout = itemView.findViewById(R.id.rl_main);
            clickArea = itemView.findViewById(R.id.cv_click);
            contentImage = itemView.findViewById(R.id.iv_content);
            titleText = itemView.findViewById(R.id.tv_title);
            redeemTitle = itemView.findViewById(R.id.tv_redeem_title);
            dateText = itemView.findViewById(R.id.tv_date);
            dateLeft = itemView.findViewById(R.id.tv_date_left);
            numberText = itemView.findViewById(R.id.tvNo);
            circleBg = itemView.findViewById(R.id.rl_circle_bg);
            iconImage = itemView.findViewById(R.id.iv_icon);
            circleView = itemView.findViewById(R.id.v_circle);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Uses an exact, case-sensitive match. The web view receives the entry's title
                    // and URL.
                    if (items.get(getAdapterPosition()).getType().equals("BANNER")){
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("TITLE", items.get(getAdapterPosition()).getTitle());
                        intent.putExtra("URL", items.get(getAdapterPosition()).getUrl());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent("test_detail");
                        // The id is sent as text, converted with String.valueOf.
                        intent.putExtra("id", String.valueOf(items.get(getAdapterPosition()).getId()));
                        context.sendBroadcast(intent);
                    }
                }
            });
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent("test");
                    intent.putExtra("id", String.valueOf(items.get(getAdapterPosition()).getId()));
                    intent.putExtra("stampType", String.valueOf(items.get(getAdapterPosition()).getType()));
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
