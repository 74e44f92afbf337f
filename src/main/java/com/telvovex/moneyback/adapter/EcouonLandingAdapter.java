/*
 * RecyclerView adapter for coupon cards. It shares the list given to its constructor, and
 * setCoupons refills that same list in place. Each bind loads the coupon image and brand logo,
 * then sets the brand, title, valid-until and days-left text. A tap on the row passes the coupon
 * id to the registered OnCouponClickListener, and the redeem icon opens a QrCodeDialog.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.EcouponItem;

import com.bumptech.glide.request.RequestOptions;
import app.util2.Utils;
import app.dialog.QrCodeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EcouonLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The caller's own list, not a copy. setCoupons clears and refills it, so the caller sees
     * those changes. Constructing with null makes setCoupons throw NullPointerException.
     */
    public ArrayList<EcouponItem> coupons;
    /**
     * Null until setListener is called. A row tap with no listener set throws
     * NullPointerException.
     */
    public OnCouponClickListener listener;

    public EcouonLandingAdapter(Context context, ArrayList<EcouponItem> coupons) {
        this.context = context;
        this.coupons = coupons;
    }


    public interface OnCouponClickListener {
        void onCouponClick(String id);
    }

    public static OnCouponClickListener getListener(EcouonLandingAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before copying. If the argument is the same list object as coupons, clear empties it
     * and nothing is added back.
     */
    public void setCoupons(ArrayList<EcouponItem> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        return coupons!=null&&coupons.size()>0?coupons.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final int position = i;
        if(coupons != null){
            // Extra guard, so a position past the end of the list binds nothing.
            if(position < coupons.size()){
                EcouonLandingAdapter.MviewHolder  holder = ((EcouonLandingAdapter.MviewHolder) viewHolder);
                Glide.with(context)
                        .load(coupons.get(position).getImage())
                        .into(holder.ivIcon);
                // Only the brand logo has an error drawable, default_merchants, and it is scaled
                // with centerInside. The coupon image above loads with no options.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.default_merchants)
                        .centerInside();
                Glide.with(context).load(coupons.get(position).getBrand().getLogoImage())
                        .apply(
                                options
                        )
                        .into(holder.ivbrand);

                // Appending "" turns a null name or title into the text "null" rather than
                // throwing.
                holder.tvbrand.setText(coupons.get(position).getBrand().getName()+"");
                holder.tvTitle.setText(coupons.get(position).getTitle()+"");
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon is read when the row is tapped, using the position captured
                        // at bind time.
                        getListener(EcouonLandingAdapter.this).onCouponClick(coupons.get(position).getId());
                    }
                });
                holder.ivRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No data from this coupon is passed to the dialog.
                        QrCodeDialog qrCodeDialog = new QrCodeDialog(context,false);
                        qrCodeDialog.show(false);
                    }
                });

                String expiryDateStr = coupons.get(position).getExpiryDateStr();
                // Reformats the expiry timestamp from "yyyy-MM-dd HH:mm:ss" into the app's general
                // date pattern.
                String validUntilDate = Utils.convertDateFormat(expiryDateStr, "yyyy-MM-dd HH:mm:ss", context.getString(R.string.general_date_format));
                holder.tvVaild.setText(String.format(context.getString(R.string.ecoupon_landing_vaild), validUntilDate));
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateTime = new Date();

                try {
                    dateTime = dateFormat.parse(expiryDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // With a remaining count of 3, the text is the ecoupon_landing_days_left_chi
                // string, then 3, inbox_page_days and card_days_left_eng, separated by spaces. A
                // null count clears the text so that a recycled row does not keep its old value.
                if (coupons.get(position).getEndDateRemain() != null) {
                    String d_days_left = context.getString(R.string.ecoupon_landing_days_left_chi);
                    d_days_left += " " + coupons.get(position).getEndDateRemain() + " " + context.getString(R.string.inbox_page_days) + " " + context.getString(R.string.card_days_left_eng);
                    holder.tvDayLeft.setText(d_days_left);
                }else
                    holder.tvDayLeft.setText("");

            }
        }

    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter. ButterKnife
     * fills its fields from the ids below.
     */
    public class MviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDayLeft)
        public TextView tvDayLeft;
        @BindView(R.id.tvVaild)
        public TextView tvVaild;
        @BindView(R.id.ivRedeem)
        public ImageView ivRedeem;
        @BindView(R.id.ivIcon)
        public ImageView ivIcon;
        @BindView(R.id.ivbrand)
        public ImageView ivbrand;
        @BindView(R.id.tvbrand)
        public TextView tvbrand;
        @BindView(R.id.llItem)
        public LinearLayout llItem;


        public MviewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Every row uses coupon_list_item whatever the viewType. The view is inflated unattached for
     * RecyclerView to add.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        v = inflater.inflate(R.layout.coupon_list_item, viewGroup, false);
        return new MviewHolder(v);
    }


}
