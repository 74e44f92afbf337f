/*
 * Shows one row per expiring point balance in a RecyclerView. onCreateViewHolder inflates the row
 * layout, and the holder binds its three text views. onBindViewHolder then fills them from the
 * balance at that position, reformatting the expiry date from month-first to day-first. It shows a
 * days-left line only when the expiry is under 31 days away. The list is stored as given, so later
 * changes to it appear only after the adapter is notified.
 */
package com.telvovex.moneyback.activity.MyAccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.MoneyBackBalance;

import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PointExpiryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<MoneyBackBalance.ExpireBalance> balances;


    public PointExpiryAdapter(Context context, ArrayList<MoneyBackBalance.ExpireBalance> balances) {
        this.context = context;
        this.balances = balances;
    }

    /**
     * Parses the text as MM/dd/yyyy and prints it as dd/MM/yyyy, swapping the first two fields, so
     * 03/15/yyyy becomes 15/03/yyyy. If parsing fails, the input string is returned unchanged.
     */
    public String formatDate(String camp){
        try {
            DebugLog.logError("tesst for", camp);
            SimpleDateFormat monthFirstFormat = new SimpleDateFormat("MM/dd/yyyy");
            DebugLog.logError("tesst for", monthFirstFormat.parse(camp).toString());
            SimpleDateFormat dayFirstFormat = new SimpleDateFormat("dd/MM/yyyy");
            return dayFirstFormat.format(monthFirstFormat.parse(camp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return camp;
    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MoneyBackBalance.ExpireBalance balance = balances.get(position);
        // For language code "zt" the date is put into the %s slot of the label string; for any
        // other code it is appended after the label with a space.
        if (AppState.languageCode.equals("zt")) {
            vh.tvExpireTxt.setText(context.getString(R.string.expirt_date).replace("%s", " " + formatDate(balance.expirationDate)));
        } else{
            vh.tvExpireTxt.setText(context.getString(R.string.expirt_date) + " " + formatDate(balance.expirationDate));
        }
        vh.tvPoint.setText(context.getString(R.string.expirt_point)
                .replace("%s", balance.pointWillExpire));
        // The number shown is computed from orginalExpirationDate, while whether the line is shown
        // at all is decided below from expirationDate.
        vh.tvDayLeft.setText(context.getString(R.string.expiry_days_left)
                .replace("%s", String.valueOf(Utils.getDaysBetween(balance.orginalExpirationDate, "MM/dd/yyyy"))));

        // Any result of 31 or more hides the line; any value under 31 shows it. Both branches set
        // visibility explicitly because holders are reused for other positions.
        if (Utils.getDaysBetween(balance.expirationDate, "MM/dd/yyyy") >= 31) {
            vh.tvDayLeft.setVisibility(View.GONE);
        } else {
            vh.tvDayLeft.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.point_expiry_activity_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static inner holder. ButterKnife.bind in its constructor fills the three fields from the
     * inflated row, so they are ready before onBindViewHolder uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvPoint)
        public TextView tvPoint;

        @BindView(R.id.tvExpireTxt)
        public TextView tvExpireTxt;

        @BindView(R.id.tvDayLeft)
        public TextView tvDayLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
