/*
 * Binds a RecyclerView of vouchers in one of two modes chosen by selectionMode: grouped rows, one
 * per face-value group, showing count, earliest validity and days left, or selection rows, one per
 * voucher, each with a tick icon. In grouped mode a row tap broadcasts "view_all" with the group's
 * title, face value and size. In selection mode taps go through toggleSelection, which checks a
 * count limit and the remainingAmount budget before flipping the voucher's isSelected flag, then
 * broadcasts "update_title". The isSelected flags on the evouchers list are the only selection
 * state, and getSelectedEvouchers and getSelectedCount rebuild their results from them on each
 * call.
 */
package dranoto.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.dranoTo.Page2.MB_dranoTo_Page_2_Fragment;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.core.BaseActivity;
import app.util2.AppState;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * One item layout and one view holder type serve both modes; the bind step resets every view it
 * changes so recycled rows don't carry state across modes.
 */
public class DranoToListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Rows in grouped mode; position indexes this list when selectionMode is false.
     */
    public ArrayList<MB_dranoTo_Page_2_Fragment.FaceValueGroup> groups;
    public final LayoutInflater inflater;

    public ColorStateList tintColors;
    /**
     * Budget left for selection: each selected voucher's currAmount is subtracted and each
     * deselected one's is added back.
     */
    public int remainingAmount;
    public int initialAmount;
    /**
     * Holds the starting budget and only changes in the constructor, so a zero here blocks every
     * new selection.
     */
    public int totalAmount;
    public int bgColor;
    /**
     * Rows in selection mode; every selection check, count and broadcast reads the isSelected
     * flags on these objects.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> evouchers;
    /**
     * Switches both getItemCount and the bind branch between groups and evouchers.
     */
    public boolean selectionMode = false;

    public int viewType;

    /**
     * All three amounts begin equal to the given remainingAmount; only remainingAmount changes
     * afterwards.
     */
    public DranoToListAdapter(Context context,
                               ArrayList<MB_dranoTo_Page_2_Fragment.FaceValueGroup> groups,
                               ArrayList<MB_dranoTo_list_response.Dranoto> evouchers,
                               int bgColor,
                               ColorStateList tintColors,
                               int remainingAmount) {
        this.context = context;
        this.groups = groups;
        this.bgColor = bgColor;
        this.evouchers = evouchers;
        this.tintColors = tintColors;
        inflater = LayoutInflater.from(context);
        this.remainingAmount = remainingAmount;
        this.initialAmount = remainingAmount;
        this.totalAmount = this.remainingAmount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View bookLayoutView = inflater.inflate(R.layout.mb_e_voucher_list_single_item, parent, false);
        return new DranoToViewHolder(bookLayoutView);

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, taken from the viewType field, so all rows share
        // one holder kind.
        return viewType;
    }

    @Override
    public int getItemCount() {

        // The count must come from the same list the bind branch indexes, or positions would run
        // past the list.
        if(!selectionMode) {
            String txt = "get Count = " + groups.size();
            return groups.size();
        }else{
            return evouchers.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DranoToViewHolder) {
            if(!selectionMode){
                final MB_dranoTo_Page_2_Fragment.FaceValueGroup group = groups.get(position);
                final DranoToViewHolder holderCast = (DranoToViewHolder) holder;

                // A group with no vouchers hides the badge instead of showing 0.
                if(group.vouchers.size() >= 1){
                    holderCast.numberText.setVisibility(View.VISIBLE);
                    holderCast.numberText.setText(String.valueOf(group.vouchers.size()));
                }else{
                    holderCast.numberText.setVisibility(View.GONE);
                }
                holderCast.dollarSignText.setText(evouchers.get(position).currencyCode);
                holderCast.priceText.setText(String.valueOf(group.faceValue));
                // The price text colour comes from the group's first voucher; Color.parseColor
                // throws IllegalArgumentException on a string it can't parse.
                setTextColorRecursive(holderCast.priceLayout, group.firstVoucher.txtColorCode);
                holderCast.backgroundLayout.setBackgroundColor(bgColor);
                holderCast.numberText.setBackgroundColor(bgColor);

                // logo
                Glide.with(context).load(group.vouchers.get(0).banner).into(holderCast.logo);

                // Undoes the selection-mode look on a recycled row: tick hidden and the card slid
                // back to its resting position.
                holderCast.tickIcon.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                holderCast.wholeLayout.setLayoutParams(layoutParams);
                holderCast.mainCard.animate().setDuration(10).translationX(0);
                holderCast.nameText.setText(getValidText(group));
                // getDaysLeft is called up to three times here, and each call sorts group.vouchers
                // again.
                try {
                    // AppState.dranotoDaysLeftCounter is parsed as the day threshold for the days-left
                    // label. A non-numeric value throws NumberFormatException, which the catch
                    // below swallows.
                    if(getDaysLeft(group) >= 1 && getDaysLeft(group) <= Integer.valueOf(AppState.dranotoDaysLeftCounter)){
                        this.getClass().getSimpleName();
                        // The label gets the day count as a string, e.g. "3" when getDaysLeft
                        // returns 3.
                        String txt = String.format(context.getString(R.string.e_voucher_page_2_item_day_left), "" + getDaysLeft(group));
                        holderCast.daysLeftText.setText(txt);
                        holderCast.daysLeftText.setVisibility(View.VISIBLE);
                    }else{
                        holderCast.daysLeftText.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // selection mode

                final MB_dranoTo_list_response.Dranoto dranoto = evouchers.get(position);
                final DranoToViewHolder holderCast = (DranoToViewHolder) holder;
                // Reads the row background before it is set to bgColor below, so it stores
                // whatever colour the view had from inflation or an earlier bind; the cast needs a
                // ColorDrawable background.
                dranoto.bgColorCode = String.valueOf(((ColorDrawable)holderCast.backgroundLayout.getBackground()).getColor());
                holderCast.numberText.setVisibility(View.GONE);
                holderCast.dollarSignText.setText(evouchers.get(position).currencyCode);
                holderCast.priceText.setText(String.valueOf(dranoto.faceValue));
                setTextColorRecursive(holderCast.priceLayout, dranoto.txtColorCode);
                holderCast.backgroundLayout.setBackgroundColor(bgColor);
                holderCast.numberText.setBackgroundColor(bgColor);
                holderCast.tickIcon.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                holderCast.wholeLayout.setLayoutParams(layoutParams);
                // Slides the card right by 50 units, converted by Utils.toPixelsByXdpi, which
                // makes room for the tick icon.
                holderCast.mainCard.animate().setDuration(10).translationX(Utils.toPixelsByXdpi(50.0F, context));
                // logo
                Glide.with(context).load(dranoto.banner).into(holderCast.logo);

                // The icon follows the stored flag so a recycled row shows this voucher's state,
                // not the previous one's.
                if(dranoto.isSelected){
                    dranoto.isSelected = true;
                    holderCast.tickIcon.setImageResource(R.drawable.my_wallet_icn_selected);
                }else{
                    dranoto.isSelected = false;
                    holderCast.tickIcon.setImageResource(R.drawable.my_wallet_icn_unselected);
                }
                holderCast.nameText.setText(String.format(context.getString(R.string.e_voucher_page_2_item_valid), dranoto.validUntilDateStr));
                holderCast.daysLeftText.setVisibility(View.GONE);
            }

        }
    }
    // 发广播的函数
    public void sendBroadcast(Intent intent){
        context.sendBroadcast(intent);
    }
    // 打勾函数
    public void toggleSelection(ImageView tick, MB_dranoTo_list_response.Dranoto dranoto,int pos){
        if(!dranoto.isSelected){
            int count = 0;
            for(MB_dranoTo_list_response.Dranoto evc : evouchers){
                if(evc.isSelected){
                    count += 1;
                }
            }

            // The maximum is parsed from an AppState string on each tap, and this parse sits
            // outside any try.
            if(count >= Integer.valueOf(AppState.dranotoVoucherNumberMax)){
                showMessage(String.format(context.getString(R.string.e_voucher_limited_transfer_check2), "" + AppState.dranotoVoucherNumberMax));
            }else if(totalAmount == 0){
                // The store name in the message comes from groups.get(0), so groups must not be
                // empty when this branch runs.
                showDialog(String.format(context.getString(R.string.e_voucher_limited_transfer_check1), groups.get(0).firstVoucher.storeName, AppState.dranotoTransferLimitMax), context.getString(R.string.general_dismiss));
            }else if(this.remainingAmount - evouchers.get(pos).currAmount != 0
                    && this.remainingAmount - evouchers.get(pos).currAmount < 0){
                showDialog(String.format(context.getString(R.string.e_voucher_limited_transfer_check3), groups.get(0).firstVoucher.storeName, AppState.dranotoTransferLimitMax), context.getString(R.string.general_try_again));
            }else{
                // 减去目前选中消费券金额
                this.remainingAmount = this.remainingAmount - evouchers.get(pos).currAmount;

                dranoto.isSelected = true;
                tick.setImageResource(R.drawable.my_wallet_icn_selected);
            }

        }else{
            // 如果取消选中， 加回现有额度
            this.remainingAmount = this.remainingAmount + evouchers.get(pos).currAmount;

            dranoto.isSelected = false;
            tick.setImageResource(R.drawable.my_wallet_icn_unselected);
        }

        // 发广播
        Intent intent = new Intent("update_title");
        intent.putExtra("selectedItem", getSelectedCount());
        sendBroadcast(intent);
    }

    /**
     * Builds a new list in evouchers order on each call.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> getSelectedEvouchers(){
        ArrayList<MB_dranoTo_list_response.Dranoto> selected = new ArrayList<>();
        for(MB_dranoTo_list_response.Dranoto dranoto : evouchers){
            if(dranoto.isSelected){
                selected.add(dranoto);
            }
        }
        return selected;
    }

    public int getSelectedCount(){
        int count = 0;
        for(MB_dranoTo_list_response.Dranoto dranoto : evouchers){
            if(dranoto.isSelected){
                count += 1;
            }
        }
        return count;
    }

    /**
     * Entering selection mode clears every flag but leaves remainingAmount as it was, and nothing
     * here refreshes the rows, so the caller must notify the adapter.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if(selectionMode){
            for(MB_dranoTo_list_response.Dranoto dranoto : evouchers){
                dranoto.isSelected = false;
            }
            // 发广播
            Intent intent = new Intent("update_title");
            intent.putExtra("selectedItem", getSelectedCount());
            sendBroadcast(intent);
        }
    }

    /**
     * Only groups is emptied; evouchers and the amounts stay.
     */
    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the budget directly without checking it against the vouchers already selected.
     */
    public void setRemainingAmount(int remainingAmount){
        this.remainingAmount = remainingAmount;

        for(MB_dranoTo_list_response.Dranoto evc : evouchers){
            String selectLogText = evc.referenceNo + " item isselect = " + evc.isSelected;
        }

    }

    // 按离现在最近的到期时间排序
    public ArrayList<MB_dranoTo_list_response.Dranoto> sortByExpiry(ArrayList<MB_dranoTo_list_response.Dranoto> vouchers){
        long millis = System.currentTimeMillis();

        Collections.sort(vouchers, (lhs, rhs) -> Long.valueOf(Math.abs(lhs.validUntilDate - millis))
                .compareTo(Math.abs(rhs.validUntilDate - millis)));

        return vouchers;
    }

    /**
     * One voucher gives the "valid" label with its date; more than one gives the "earliest" label
     * with the date of the voucher closest to now among those still unexpired.
     */
    public final String getValidText(MB_dranoTo_Page_2_Fragment.FaceValueGroup group){
        String strongestText;
        if (group.vouchers.size() == 1) {
            strongestText = String.format(context.getString(R.string.e_voucher_page_2_item_valid), group.vouchers.get(0).validUntilDateStr);
            String a = "";
            a = "no compare = " + strongestText;
        } else {
            // Filters a copy so the group's own list keeps its expired vouchers.
            ArrayList<MB_dranoTo_list_response.Dranoto> unexpired = new ArrayList<MB_dranoTo_list_response.Dranoto>(group.vouchers);
            for(int i = 0; i<unexpired.size(); i++){
                if(!isNotExpired(unexpired.get(i).validUntilDate)){
                    unexpired.remove(unexpired.get(i));
                }
            }
            // get(0) requires at least one voucher to be left after filtering.
            strongestText = context.getString(R.string.e_voucher_page_2_item_earilest)+" "+sortByExpiry(unexpired).get(0).validUntilDateStr;

        }
        return strongestText;
    }

    /**
     * True only when the timestamp is strictly after the current time.
     */
    public boolean isNotExpired(long values) {
        return new Date(values).after(new Date());
    }

    /**
     * Picks the voucher closest to now by sorting group.vouchers in place, then divides the
     * remaining milliseconds by 86,400,000, which truncates toward zero, and adds one. E.g. 36
     * hours left gives 1 plus 1, which is 2; 10 hours past expiry gives 0 plus 1, which is 1.
     */
    public final int getDaysLeft(MB_dranoTo_Page_2_Fragment.FaceValueGroup group) {
        int days = 0;
        try {
            long now = new Date().getTime();
            if(group.vouchers.size() == 1){
                days = (int) ((group.vouchers.get(0).validUntilDate - now) / (1000 * 60 * 60 * 24));

            }else{
                // sort with expiry date
                Collections.sort(group.vouchers, new Comparator<MB_dranoTo_list_response.Dranoto>() {
                    @Override
                    public int compare(MB_dranoTo_list_response.Dranoto lhs,MB_dranoTo_list_response.Dranoto rhs) {
                        return Long.valueOf(Math.abs(lhs.validUntilDate - now))
                                .compareTo(Math.abs(rhs.validUntilDate - now));
                    }
                });
                days = (int) ((group.vouchers.get(0).validUntilDate - now) / (1000 * 60 * 60 * 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String a = "calculate days = " + days;
        days = days+1;
        return days;

    }
    /**
     * An empty status makes showDialog fall back to the OK label.
     */
    public void showMessage(String message){
        showDialog(message, "");
    }
    // 显示弹框
    public void showDialog(String message, String status){
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(TextUtils.isEmpty(status) ? context.getString(R.string.general_ok) : status);
        dialog.setMessage(message);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing any dialog from this adapter also clears AppState.isGeneralDialogShowing.
                AppState.isGeneralDialogShowing = false;
            }
        });
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }
    /**
     * An inner class so the click handlers can reach the adapter's lists, mode and
     * toggleSelection.
     */
    public class DranoToViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout priceLayout;
        public RelativeLayout backgroundLayout;
        public TextView priceText;
        public TextView dollarSignText;
        public ImageView logo;
        public TextView daysLeftText;
        public TextView nameText;

        public TextView numberText;
        public ImageView arrowIcon;
        public ImageView defaultIcon;

        public ImageView tickIcon;

        public FrameLayout wholeLayout;

        public CardView mainCard;


        public DranoToViewHolder(View itemView) {
            super(itemView);

            wholeLayout = itemView.findViewById(R.id.ll_whole);
            mainCard = itemView.findViewById(R.id.cv_main);
            backgroundLayout = itemView.findViewById(R.id.rl_bg);
            logo = itemView.findViewById(R.id.iv_logo);
            priceText = itemView.findViewById(R.id.tv_price);
            dollarSignText = itemView.findViewById(R.id.tv_dollar_sign);
            nameText = itemView.findViewById(R.id.tv_name);
            // The days-left label is the tv_name2 view.
            daysLeftText = itemView.findViewById(R.id.tv_name2);
            defaultIcon = itemView.findViewById(R.id.iv_default);
            numberText = itemView.findViewById(R.id.tv_number);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            priceLayout = itemView.findViewById(R.id.ll_price_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row that is being removed or rebound have no position and are
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(!getAdapter().selectionMode){
                        // 非选择模式
                        Intent intent = new Intent("view_all");
                        // The title is the validity text currently shown on the row.
                        intent.putExtra("title", nameText.getText().toString());
                        intent.putExtra("faceValue", getAdapter().groups.get(getAdapterPosition()).faceValue);
                        intent.putExtra("endNo", getAdapter().groups.get(getAdapterPosition()).vouchers.size());
                        sendBroadcast(intent);
                    }else{
                        onTickClick();
                    }
                }
            });

            // The tick icon is GONE in grouped mode, so this listener only fires in selection
            // mode.
            tickIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTickClick();
                }
            });
        }
        // 打勾事件
        public void onTickClick(){
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position indexes evouchers, which matches the list that selection-mode rows are
            // bound from.
            toggleSelection(tickIcon, evouchers.get(getAdapterPosition()), getAdapterPosition());
        }
        final DranoToListAdapter getAdapter() {
            return DranoToListAdapter.this;
        }
    }

    // 递归设置布局内所有TextView的文字颜色
    public final void setTextColorRecursive(LinearLayout group, String color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                ((TextView) group.getChildAt(i)).setTextColor(Color.parseColor(color));
            } else if(group.getChildAt(i) instanceof LinearLayout){
                setTextColorRecursive((LinearLayout) group.getChildAt(i), color);
            }
        }
    }
}
