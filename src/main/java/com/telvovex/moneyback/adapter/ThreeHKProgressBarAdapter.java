/*
 * Draws a vertical progress track for tiered redemption offers, one RecyclerView row per
 * ThreeHKRedemptionTier, from a tier list and a participant count given at construction.
 * onCreateViewHolder inflates item_3hk_progress_bar, and the holder binds its views through Butter
 * Knife. onBindViewHolder colours each row's line segments and point by comparing participantCount
 * with the tier's minimum. It also chooses which bonus panel to show by deciding whether the count
 * falls inside that tier. The current-tier test compares against the next tier's minimum, so it
 * marks at most one row when minimums ascend.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class ThreeHKProgressBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String TAG = ThreeHKProgressBarAdapter.class.getSimpleName();

    public Context context;
    public ArrayList<OfferDetailItem.ThreeHKRedemptionTier> redemptionTiers;
    public int participantCount;
    // True while binding the tier that the current participant count falls into
    public boolean inCurrentTier;

    public ThreeHKProgressBarAdapter(Context context, ArrayList<OfferDetailItem.ThreeHKRedemptionTier> redemptionTiers, int participantCount) {
        this.context = context;
        this.redemptionTiers = redemptionTiers;
        this.participantCount = participantCount;
    }

    @Override
    public int getItemCount() {
        // A null tier list yields an empty track instead of failing.
        if (this.redemptionTiers == null)
            return 0;
        else
            return this.redemptionTiers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ProgressBarViewHolder vh = (ProgressBarViewHolder) holder;

        if (redemptionTiers != null && redemptionTiers.size() > 0) {
            final OfferDetailItem.ThreeHKRedemptionTier redemptionTier = this.redemptionTiers.get(position);

            // Rows are recycled and the last row hides its bottom segment, so all three track
            // parts are reset to visible before each bind.
            vh.flTopLine.setVisibility(View.VISIBLE);
            vh.vProgressPoint.setVisibility(View.VISIBLE);
            vh.flBottomLine.setVisibility(View.VISIBLE);

            inCurrentTier = false;

            // Worked example with minimums 0, 10 and 20 and participantCount 15: row 0 fails 15 <
            // 10, row 1 passes 10 ≤ 15 < 20 and becomes current, and the last row is not current
            // because 15 < 20.
            if (position + 1 < this.redemptionTiers.size()) {
                OfferDetailItem.ThreeHKRedemptionTier nextRedemptionTier = this.redemptionTiers.get(position + 1);
                if (participantCount >= redemptionTier.getMinNumber() && participantCount < nextRedemptionTier.getMinNumber()) {
                    inCurrentTier = true;
                }
            } else if (this.redemptionTiers.size() == (position + 1)) {
                vh.flBottomLine.setVisibility(View.INVISIBLE);
                if (participantCount >= redemptionTier.getMinNumber())
                    inCurrentTier = true;
            }

            // Exactly one of these three comparisons matches: below the minimum greys the whole
            // row, equal fills only the top segment and the point, and above fills both segments.
            // With count 15 and minimums 0, 10 and 20, rows 0 and 1 are fully filled and row 2 is
            // grey.
            if (participantCount < redemptionTier.getMinNumber()) {
                vh.flTopLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_grey2));
                vh.flBottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_grey2));
                vh.vProgressPoint.setBackground(context.getDrawable(R.drawable.item_3hk_progress_point_grey_bg));
            }

            if (participantCount == redemptionTier.getMinNumber()) {
                vh.flTopLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_aqua));
                vh.flBottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_grey2));
                vh.vProgressPoint.setBackground(context.getDrawable(R.drawable.item_3hk_progress_point_bg));
            }

            if (participantCount > redemptionTier.getMinNumber()) {
                vh.flTopLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_aqua));
                vh.flBottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.three_hk_aqua));
                vh.vProgressPoint.setBackground(context.getDrawable(R.drawable.item_3hk_progress_point_bg));
            }

            // The first row shows the tier title in place of a number; later rows show the tier
            // minimum next to a participants label.
            if (position == 0) {
                vh.tvParticipantsNumber.setVisibility(View.GONE);
                vh.tvParticipants.setText(redemptionTier.getTitle());

            } else {
                vh.tvParticipantsNumber.setVisibility(View.VISIBLE);
                vh.tvParticipantsNumber.setText(String.valueOf(redemptionTier.getMinNumber()));
                vh.tvParticipants.setText(context.getString(R.string.offerDetail_label_participants));
            }

            // Descriptions carry escaped line breaks
            if (inCurrentTier) {
                vh.flProgressBonus.setVisibility(View.GONE);
                vh.tvBonusPercentage.setVisibility(View.GONE);
                vh.flProgressCurrentBonus.setVisibility(View.VISIBLE);
                vh.tvCurrentBonusPercentage.setVisibility(View.VISIBLE);
                vh.tvCurrentBonusPercentage.setText(redemptionTier.getDescription().replace("\\n", "\n"));
                vh.tvParticipantsNumber.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
                vh.tvParticipants.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));

            } else {
                vh.flProgressBonus.setVisibility(View.VISIBLE);
                vh.tvBonusPercentage.setVisibility(View.VISIBLE);
                vh.flProgressCurrentBonus.setVisibility(View.GONE);
                vh.tvCurrentBonusPercentage.setVisibility(View.GONE);
                vh.tvBonusPercentage.setText(redemptionTier.getDescription().replace("\\n", "\n"));
                vh.tvParticipantsNumber.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey_50));
                vh.tvParticipants.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey_50));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_3hk_progress_bar, parent, false);
        return new ProgressBarViewHolder(view);
    }

    /**
     * Fields are filled by the generated
     * ThreeHKProgressBarAdapter$ProgressBarViewHolder_ViewBinding when ButterKnife.bind runs in
     * the constructor.
     */
    public static class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flTopLine)
        public FrameLayout flTopLine;
        @BindView(R.id.flBottomLine)
        public FrameLayout flBottomLine;
        @BindView(R.id.vProgressPoint)
        public View vProgressPoint;
        @BindView(R.id.tvParticipantsNumber)
        public TextView tvParticipantsNumber;
        @BindView(R.id.tvParticipants)
        public TextView tvParticipants;
        @BindView(R.id.flProgressBonus)
        public FrameLayout flProgressBonus;
        @BindView(R.id.tvBonusPercentage)
        public TextView tvBonusPercentage;
        @BindView(R.id.flProgressCurrentBonus)
        public FrameLayout flProgressCurrentBonus;
        @BindView(R.id.tvCurrentBonusPercentage)
        public TextView tvCurrentBonusPercentage;

        public ProgressBarViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
