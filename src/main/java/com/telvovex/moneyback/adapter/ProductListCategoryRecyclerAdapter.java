/*
 * Shows a fixed row of product categories as circle icons with titles and highlights one chosen
 * index. The constructor fills two parallel arrays, icons and titles, and the app code decides
 * which brand set they hold. A click stores the position as selectedIndex, redraws the whole list
 * and posts a ProductListCategoryOnClickEvent with that index on the application event bus. Entry
 * 0 is the "all" category.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.ProductListCategoryOnClickEvent;

import app.util2.AppState;


public class ProductListCategoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Parallel to icons: entry i of both describes category i. Both sets hold four entries.
     */
    public String[] titles;
    public int[] icons;

    /**
     * Starts at 0, so the "all" entry is highlighted until a click or setSelectedIndex changes it.
     */
    public int selectedIndex = 0;

    public ProductListCategoryRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // App code "CKC" selects its own logos and category strings; any other code uses the
        // account profile strings and the other logos.
        if (AppState.getAppCode().equals("CKC")) {
            icons = new int[] {R.drawable.default_circle, R.drawable.logo_foodlaparc, R.drawable.logo_watsons2, R.drawable.logo_techlife};
            titles = new String[] {   context.getString(R.string.product_list_category_all), context.getString(R.string.product_list_category_telvovex),context.getString(R.string.product_list_category_watsons) , context.getString(R.string.product_list_category_fortress)};
        } else {
            icons = new int[] {R.drawable.default_circle, R.drawable.earn_redeem_btn_pns, R.drawable.logo_watsons2 , R.drawable.icon_fortress_mb};
            titles = new String[] {   context.getString(R.string.product_list_category_all), context.getString(R.string.account_profile_page_telvovex),context.getString(R.string.account_profile_page_watsons) , context.getString(R.string.account_profile_page_fortress)};

        }
    }

    /**
     * Redraws every row, because both the old and the new selected row must change their circle
     * and text colours.
     */
    public void setSelectedIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    public static class ProductListCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_view)
        public LinearLayout ll_root_view;

        @BindView(R.id.rl_circle_border)
        public RelativeLayout rl_circle_border;

        @BindView(R.id.rl_circle_bg)
        public RelativeLayout rl_circle_bg;

        @BindView(R.id.iv_icon)
        public ImageView iv_icon;

        @BindView(R.id.tv_all)
        public TextView tv_all;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        public ProductListCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from titles, so icons must be at least as long or binding would index
        // past its end.
        return titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductListCategoryViewHolder) holder).ll_root_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The highlight is updated before the event is posted, so listeners see the same
                // index that is now highlighted.
                setSelectedIndex(position);
                MyApplication.getInstance().eventBus.post(new ProductListCategoryOnClickEvent(position));
            }
        });

        // Selected entry: black circle and white label. The icon is loaded for every entry.
        if (position == selectedIndex) {
            ((ProductListCategoryViewHolder)holder).rl_circle_border.setBackground(context.getResources().getDrawable(R.drawable.btn_circle_black_border));
            ((ProductListCategoryViewHolder)holder).rl_circle_bg.setBackground(context.getResources().getDrawable(R.drawable.btn_circle_black));
            ((ProductListCategoryViewHolder)holder).tv_all.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ((ProductListCategoryViewHolder)holder).rl_circle_border.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            ((ProductListCategoryViewHolder)holder).rl_circle_bg.setBackground(context.getResources().getDrawable(R.drawable.btn_circle_white));
            ((ProductListCategoryViewHolder)holder).tv_all.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Crops the icon to a circle so it fits inside the circular background.
        RequestOptions options = new RequestOptions()
                .apply(RequestOptions.circleCropTransform())
                ;
          Glide.with(context)
                  .load(icons[position])
                  .apply(options)
                  .into(((ProductListCategoryViewHolder)holder).iv_icon);
        // The first entry ("all") shows text instead of an icon
        if (position == 0) {
            ((ProductListCategoryViewHolder)holder).iv_icon.setVisibility(View.GONE);
            ((ProductListCategoryViewHolder)holder).tv_all.setVisibility(View.VISIBLE);
        }
        else {
            ((ProductListCategoryViewHolder)holder).iv_icon.setVisibility(View.VISIBLE);
            ((ProductListCategoryViewHolder)holder).tv_all.setVisibility(View.GONE);
        }


        ((ProductListCategoryViewHolder)holder).tv_title.setText(titles[position]);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, since the category list is fixed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all entries; onBindViewHolder chooses icon or "all" text per position.
        return new ProductListCategoryViewHolder(inflater.inflate(R.layout.view_product_list_category_recycler_item, parent, false));
    }
}
