/*
 * Shows a grid of brand tiles. Every tile loads its picture from the item's URL and keeps its name
 * label and "new" badge hidden. The versionTwo flag picks one of two tap behaviours. In the
 * default mode, a tap either calls the BrandActionListener directly, when the adapter's context is
 * FriendsOfViewAllActivity or DratetecPromotionActivity, or posts an item-click event carrying the
 * position and the matching entry of the separate brands list. In versionTwo mode, a tap posts two
 * events in order: one selecting page 3 of the main pager, then one carrying the tile's brandId.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.earn.offer.listener.BrandActionListener;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

public class EarnAndRedeemBrandRecyclerViewAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<EarnAndRedeemGridViewItem> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Defaults to false, so the first branch of onBindViewHolder runs unless a caller sets this
     * public field.
     */
    public boolean versionTwo;
    public BrandActionListener listener;
    /**
     * Must line up index for index with items, because a tap at row position reads
     * brands.get(position).
     */
    public ArrayList<BrandListItem> brands;

    public EarnAndRedeemBrandRecyclerViewAdapter(Context context, List<EarnAndRedeemGridViewItem> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBrands(ArrayList<BrandListItem> items) {
        this.brands = items;
    }

    public void setListener(BrandActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null item list shows an empty grid instead of failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!versionTwo) {
            String pictureUrl = items.get(position).getDrawableURL();
            Utils.loadImageWithPlaceholder(true,
            								pictureUrl,
            								((ViewHolder) holder).picture);

            ((ViewHolder) holder).text.setText(items.get(position).getName());

            ((ViewHolder) holder).text.setVisibility(View.GONE);


            ((ViewHolder) holder).rl_root_earnandredeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the simple class name of the adapter's context, which decides the
                    // branch below.
                    DebugLog.logError("====3 ",getContext(EarnAndRedeemBrandRecyclerViewAdapter.this).getClass().getSimpleName());
                    // Inside FriendsOfViewAllActivity or DratetecPromotionActivity, a click goes
                    // straight to the listener, if one is set, and no event is built.
                    if (getContext(EarnAndRedeemBrandRecyclerViewAdapter.this) instanceof FriendsOfViewAllActivity || getContext(EarnAndRedeemBrandRecyclerViewAdapter.this) instanceof DratetecPromotionActivity) {
                        if (getListener(EarnAndRedeemBrandRecyclerViewAdapter.this) != null) {
                            getListener(EarnAndRedeemBrandRecyclerViewAdapter.this).onBrandClick(items.get(position));
                        }
                    } else {
                        // If brands is null or shorter than items, the failure is caught and
                        // printed, and no event is posted for that tap.
                        try {
                            EarnAndRedeemRecyclerViewAdapterOnItemClickEvent mAdapterEvent;
                            mAdapterEvent = new EarnAndRedeemRecyclerViewAdapterOnItemClickEvent();
                            mAdapterEvent.setPosition(position);
                            mAdapterEvent.setmBrandListItem(brands.get(position));
                            MyApplication.getInstance().eventBus.post(mAdapterEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            ((ViewHolder) holder).tv_new.setVisibility(View.GONE);



        } else{
            // This path shows btn_donation_white when the image fails to load, and sets no
            // placeholder while loading.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.error(R.drawable.btn_donation_white);

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(items.get(position).getDrawableURL()).apply(requestOptions);


            requestBuilder.into(((ViewHolder)holder).picture);


            ((ViewHolder) holder).text.setVisibility(View.GONE);

            ((ViewHolder) holder).tv_new.setVisibility(View.GONE);


            ((ViewHolder) holder).rl_root_earnandredeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseAdapterEvent mAdapterEvent;
                    // The page-select event is posted before the brand event, so the target page
                    // is already chosen when the brandId arrives.
                    mAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    mAdapterEvent.setPosition(3);
                    MyApplication.getInstance().eventBus.post(mAdapterEvent);


                    EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent mAdapterEvent_onclickCKC;
                    mAdapterEvent_onclickCKC = new EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent();
                    mAdapterEvent_onclickCKC.setFromWhatshot(true);
                    // brandId is read from the same items entry that supplied the picture.
                    mAdapterEvent_onclickCKC.setCkc_brandId(items.get(position).brandId);
                    MyApplication.getInstance().eventBus.post(mAdapterEvent_onclickCKC);
                }
            });


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is the one built once from the constructor's context, not from the parent
        // view.
        View v = inflater.inflate(R.layout.earn_and_redeem_home_gridview_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between rows.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        public TextView text;
        @BindView(R.id.picture)
        public ImageView picture;
        @BindView(R.id.rl_root_earnandredeem)
        public RelativeLayout rl_root_earnandredeem;
        @BindView(R.id.tv_new)
        public TextView tv_new;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The empty listener makes the item view consume taps itself; real handling is on
            // rl_root_earnandredeem.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // swallows clicks on the item view itself
                }
            });
        }
    }

    /**
     * The listeners call these accessors at tap time, so they see the current context and listener
     * even if they changed after binding.
     */
    public static Context getContext(EarnAndRedeemBrandRecyclerViewAdapter bind) {
        return bind.context;
    }

    public static BrandActionListener getListener(EarnAndRedeemBrandRecyclerViewAdapter b) {
        return b.listener;
    }


}
