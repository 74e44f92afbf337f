/*
 * Binds add-voucher response entries to RecyclerView rows. Each row loads the entry's banner image
 * through Glide, shows its currency, face value and a formatted validity date, and takes its text
 * and background colours from the entry's colour strings. The view holder looks up its child views
 * once, when it is created, and onBindViewHolder reuses those references on every bind. The
 * recursive applyTextColor helper walks the value layout so that nested TextViews are tinted too.
 */
package app.dranoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoToAddVoucherResponse;

import java.util.ArrayList;

public class DranoToAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public Context context;
    public ArrayList<MB_dranoToAddVoucherResponse.Data> dataList;
    /**
     * getItemViewType returns this value for every position. It is a public field that defaults to
     * 0, and onCreateViewHolder inflates the same layout whatever it holds.
     */
    public int viewType;

    public DranoToAddAdapter(Context context, ArrayList<MB_dranoToAddVoucherResponse.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mb_e_voucher_add_item, parent, false);
        DranoToAddViewHolder viewHolder = new DranoToAddViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DranoToAddViewHolder) {


            // The position indexes straight into dataList, so the list must not change without a
            // matching notify call, or this get can go out of range.
            MB_dranoToAddVoucherResponse.Data data = dataList.get(position);

            Glide.with(context)
                    .load(data.banner)
                    .into(((DranoToAddViewHolder) holder).logoImage);

            applyTextColor(((DranoToAddViewHolder) holder).valueLayout, data.textColorCode);

            ((DranoToAddViewHolder) holder).dollarSignText.setText(data.currencyCode);
            ((DranoToAddViewHolder) holder).priceText.setText(String.valueOf(data.faceValue));

            ((DranoToAddViewHolder) holder).validText.setText(String.format(context.getString(R.string.e_voucher_share_item_valid), data.validUntilDateStr));

            // Color.parseColor throws for a string it cannot parse. The catch logs the error and
            // leaves the row's previous background, which a recycled holder may still carry.
            try {
                ((DranoToAddViewHolder) holder).backgroundLayout.setBackgroundColor(Color.parseColor(data.colorCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void applyTextColor(LinearLayout valueLayout, String textColorCode) {
// change color
        LinearLayout layout = valueLayout;
        // This is a depth-first walk: TextView children are recoloured, LinearLayout children are
        // recursed into, and any other view is skipped. The colour string is parsed again for each
        // TextView.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor(textColorCode));
            } else if (layout.getChildAt(i) instanceof LinearLayout) {
                applyTextColor(((LinearLayout) layout.getChildAt(i)), textColorCode);
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class DranoToAddViewHolder extends RecyclerView.ViewHolder {

        public ImageView arrowIcon;

        public TextView priceText;
        public TextView dollarSignText;
        public TextView validText;
        public RelativeLayout backgroundLayout;
        public LinearLayout valueLayout;
        public ImageView logoImage;

        public DranoToAddViewHolder(View view) {
            super(view);

            priceText = ((TextView) view.findViewById(R.id.tv_price));
            dollarSignText = ((TextView) view.findViewById(R.id.tv_dollar_sign));
            validText = ((TextView) view.findViewById(R.id.tv_valid));
            arrowIcon = ((ImageView) view.findViewById(R.id.iv_arrow));
            logoImage = view.findViewById(R.id.iv_logo);
            backgroundLayout = view.findViewById(R.id.rl_bg);
            valueLayout = view.findViewById(R.id.ll_value);


        }
    }
}
