/*
 * Shows one card per voucher group in a RecyclerView, with the store name, currency, total amount,
 * voucher count, banner and group colour of each group. Tapping a card stores the group's
 * transferLimitMax in AppState and then sends a "view_all" broadcast through the adapter's
 * context. The broadcast carries the card's title, its background colour, its price text colours
 * and the group's evbu and storeName. The adapter keeps the caller's list by reference, so
 * addGroup, clearGroups and getGroups all act on that same list. Binding a group whose total
 * changed animates the amount and writes the new total back into the group object.
 */
package app.voucher.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.util2.AppState;

import java.util.ArrayList;

public class MultipleVoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<MB_dranoTo_list_response.NormalList> groups;
    public final LayoutInflater inflater;
    /**
     * Returned by getItemViewType for every position. It starts at 0, and onCreateViewHolder
     * ignores the value anyway.
     */
    public int itemViewType;
    public boolean allExpanded = false;

    public MultipleVoucherListAdapter(Context context, ArrayList<MB_dranoTo_list_response.NormalList> groups){
        this.context = context;
        // The list is kept, not copied, so changes the caller makes to it show up here once the
        // adapter is notified.
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MultipleVoucherViewHolder(inflater.inflate(R.layout.mb_e_voucher_list_multiple_item, parent, false));
    }

    public class MultipleVoucherViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout mainView;
        public LinearLayout mainContainer;

        public TextView priceText;
        public TextView dollarSignText;
        public TextView merchantNameText;
        public TextView validText;
        public TextView countText;
        public TextView nameText;
        public TextView numberText;

        public ImageView logoImage;
        public ImageView arrowIcon;
        public CardView cardView;
        public RelativeLayout backgroundLayout;
        public LinearLayout priceContainer;

        public MultipleVoucherViewHolder(View itemView){
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            dollarSignText = itemView.findViewById(R.id.tv_dollar_sign);
            merchantNameText = itemView.findViewById(R.id.tv_merchants_name);
            validText = itemView.findViewById(R.id.tv_valid);
            countText = itemView.findViewById(R.id.tv_count);
            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_number1);
            mainContainer = itemView.findViewById(R.id.ll_main);
            mainView = itemView.findViewById(R.id.fl_main_view);
            cardView = itemView.findViewById(R.id.cv_main);
            arrowIcon  = itemView.findViewById(R.id.iv_arrow);
            logoImage = itemView.findViewById(R.id.iv_logo);
            backgroundLayout = itemView.findViewById(R.id.rl_bg);
            priceContainer = itemView.findViewById(R.id.ll_price_txt);

            // dranotoTransferLimitMax is set before the broadcast is sent, so receivers can read it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the item is being removed or a layout is
                    // pending; returning early avoids calling groups.get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent("view_all");
                    intent.putExtra("title", nameText.getText().toString());
                    // The cast holds once the row has been bound, because setBackgroundColor in
                    // onBindViewHolder gives backgroundLayout a ColorDrawable in the group's
                    // colorCode.
                    intent.putExtra("color",((ColorDrawable)backgroundLayout.getBackground()).getColor());
                    // Sends the whole ColorStateList, which reflects any textColorCode that
                    // applyTextColor set on the price container.
                    intent.putExtra("txtcolor", priceText.getTextColors());
                    intent.putExtra("evbu", getOuterAdapter().groups.get(position).evbu);
                    intent.putExtra("bu",getOuterAdapter().groups.get(position).storeName);
                    AppState.dranotoTransferLimitMax = getOuterAdapter().groups.get(position).transferLimitMax;
                    broadcast(intent);
                }
            });
        }

        /**
         * Lets the listener inside the holder reach the enclosing adapter's groups list.
         */
        private MultipleVoucherListAdapter getOuterAdapter(){
            return MultipleVoucherListAdapter.this;
        }
    }

    public void addGroup(MB_dranoTo_list_response.NormalList group){
        boolean isExist = false;
        for(MB_dranoTo_list_response.NormalList item:groups){
            // Compares by reference, so a distinct object with equal contents is still added. The
            // loop keeps going after a match, but that does not change the result.
            if(group == item){
                isExist = true;
            }
        }
        if(!isExist){
            groups.add(group);
            // The group was appended, so its index is size - 1; with 3 groups already present,
            // position 3 is reported as inserted.
            notifyItemInserted(groups.size() - 1);
        }
    }

    public void animateCount(final int startFrom, final int endAt , final TextView textView){
        // Counts from startFrom to endAt in whole numbers over 2000 ms and writes each frame's
        // value as text. For example, 200 to 250 shows the intermediate integers and ends on
        // "250".
        final ValueAnimator countAnimation = ValueAnimator.ofInt(startFrom, endAt);
        countAnimation.setDuration(2000);
        countAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(animation.getAnimatedValue().toString());
            }
        });
        countAnimation.start();
    }

    // Recursively applies the text colour to every TextView inside the layout
    public final void applyTextColor(LinearLayout viewGroup, String colorString){
        // The child count is read once. Only TextView children and nested LinearLayouts are
        // handled; any other container is not searched. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        for(int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
            if (viewGroup.getChildAt(i) instanceof TextView)
                ((TextView) viewGroup.getChildAt(i)).setTextColor(Color.parseColor(colorString));
            else if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                applyTextColor((LinearLayout) viewGroup.getChildAt(i), colorString);
            }
        }
    }

    // Returns the last position whose evbu matches, or 0 if none does
    public int findPositionByEvbu(String evbu){
        int result = 0;
        for(int i  = 0; i < groups.size(); i++){
            // The loop does not stop at a match, so a later match replaces an earlier one. A match
            // at index 0 and no match at all both return 0.
            if(groups.get(i).evbu.equals(evbu)){
                result = i;
            }
        }
        return result;
    }

    public void clearGroups(){
        // Empties the shared list that the caller also holds, then rebinds every visible row.
        groups.clear();
        notifyDataSetChanged();
    }

    public ArrayList<MB_dranoTo_list_response.NormalList> getGroups(){
        return this.groups;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    public void broadcast(Intent intent){
        // Sends an implicit broadcast; the action string set by the click listener decides which
        // receivers get it.
        context.sendBroadcast(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MultipleVoucherViewHolder){
            final MB_dranoTo_list_response.NormalList group = groups.get(position);
            final  MultipleVoucherViewHolder viewHolder = (MultipleVoucherViewHolder)holder;
            viewHolder.nameText.setText(group.storeName);
            // The currency label is set only when the group holds vouchers and has a non-empty
            // code; otherwise the TextView is left unchanged.
            if(groups.get(position).dranotoList.size() > 0 && !groups.get(position).currencyCode.isEmpty()){
                viewHolder.dollarSignText.setText(groups.get(position).currencyCode);
            }
            // When a new total is present, it animates from the old total and saves the new one as
            // the current total. For example, totalAmount 200 and newTotalAmount 250 animate from
            // 200 to 250 and leave totalAmount at 250; a later bind then animates from 250 to 250.
            if(group.newTotalAmount != 0){
                animateCount(group.totalAmount, group.newTotalAmount, viewHolder.priceText);
                group.totalAmount = group.newTotalAmount;
            }else{
                viewHolder.priceText.setText(String.valueOf(group.totalAmount));
            }

            if(group.textColorCode != null){
                applyTextColor(viewHolder.priceContainer, group.textColorCode);
            }
            // Shows how many vouchers the group holds.
            viewHolder.numberText.setText(String.valueOf(group.dranotoList.size()));
            // colorCode goes through Color.parseColor both here and for the background below, so
            // it must be a colour string that parseColor accepts.
            viewHolder.numberText.setBackgroundColor(Color.parseColor(group.colorCode));
            Glide.with(context).load(group.banner).into(viewHolder.logoImage);
            viewHolder.logoImage.requestLayout();
            // The click listener reads this colour back from the background drawable.
            viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(group.colorCode));
        }
    }

    @Override
    public int getItemCount() {
        String info = "get Count = " + groups.size();
        // The row count is the size of the shared groups list at the moment it is asked for.
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items move.
        return position;
    }
}
