package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.graphics.Point;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import app.core.BaseActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemHeaderImageOnResourceReadyUpdateEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemRecyclerViewAdapterOnItemClickEvent;
import app.util2.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display the item of earn redeem Main Page
 */
public class EarnAndRedeemHomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Position 0 is always the header and items.get(i) is shown at position i + 1. A null list
     * shows only the header.
     */
    List<EarnAndRedeemGridViewItem> items;
    /**
     * Set in onCreateViewHolder when the header is created. Header binding and both event handlers
     * use this field, not the holder RecyclerView passes in.
     */
    HeaderViewHolder headerHolder;

    public EarnAndRedeemHomeRecyclerViewAdapter(Context context, List<EarnAndRedeemGridViewItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<EarnAndRedeemGridViewItem> getItems() {
        return items;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // only the header when there are no items
        if (items == null) {
            return 1; // 1 for header
        }
        return items.size() + 1; // items plus the header
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // made for. Type 0 is exactly the header.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (this.isHeaderPosition(position)) {

            final TopBannerPagerAdapter bannerAdapter = new TopBannerPagerAdapter(context);
            DotPagerAdapter dotAdapter = new DotPagerAdapter(context);
            headerHolder.earnAndRedeem_TopViewPager.setAdapter(bannerAdapter);
            headerHolder.vpDot.setAdapter(dotAdapter);
            // Once auto scroll is running, the banner advances every 5000 ms.
            headerHolder.earnAndRedeem_TopViewPager.setInterval(5000);

            // start auto scroll only when tab 3 is the current one
            if (((BaseActivity)context).currentTabIndex == 3) {
                headerHolder.earnAndRedeem_TopViewPager.startAutoScroll();
            }
            // Jumps to the adapter's start page without animation. vpDot follows the banner
            // through getDotPosition on every page change.
            headerHolder.earnAndRedeem_TopViewPager.setCurrentItem(bannerAdapter.getStartPosition(), false);
            headerHolder.tabDots.setupWithViewPager(headerHolder.vpDot, true);
            headerHolder.earnAndRedeem_TopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    headerHolder.vpDot.setCurrentItem(bannerAdapter.getDotPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {

            // Position 1 maps to items[0] because the header takes position 0.
            final int itemIndex = position - 1;
            Glide.with(context)
                    .load(items.get(itemIndex).getDrawableURL())
                    .placeholder(R.drawable.logo_doctors)
                    .into(((ViewHolder) holder).picture);
            ((ViewHolder) holder).text.setText(items.get(itemIndex).getName());
            ((ViewHolder) holder).text.setVisibility(View.GONE);
            ((ViewHolder) holder).rl_root_earnandredeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EarnAndRedeemRecyclerViewAdapterOnItemClickEvent event = new EarnAndRedeemRecyclerViewAdapterOnItemClickEvent();
                    // The event carries the index into items, not the adapter position.
                    event.setPosition(itemIndex);
                    MyApplication.getInstance().eventBus.post(event);
                }
            });

            DebugLog.log("unreadCount", "unredcount:" + items.get(itemIndex).unreadCount);
            // Compared as text, so any value other than exactly "0" (for example "3" or "00")
            // shows "New".
            if (items.get(itemIndex).unreadCount != null && !items.get(itemIndex).unreadCount.equals("0")) {
                ((ViewHolder) holder).tv_new.setText("New");
            } else {
                ((ViewHolder) holder).tv_new.setVisibility(View.GONE);
            }


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // getItemViewType returns the position, so type 0 is only ever the header row.
        if (viewType == 0) { // header

            View view = inflater.inflate(R.layout.earn_and_redeem_home_gridview_header, parent, false);
            headerHolder = new HeaderViewHolder(view);
            holder = headerHolder;

        } else {

            View view = inflater.inflate(R.layout.earn_and_redeem_home_gridview_item, parent, false);
            holder = new ViewHolder(view);

        }

        return holder;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        Log.i("event", "BaseActivityViewPagerAdapterOnPageSelectEvent:" + event.getPosition());

        // Auto scroll runs only while page 3 is selected. This matches the tab check made when the
        // header is bound.
        if (event.getPosition() == 3) {
            headerHolder.earnAndRedeem_TopViewPager.startAutoScroll();
        } else {
            headerHolder.earnAndRedeem_TopViewPager.stopAutoScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EarnAndRedeemHeaderImageOnResourceReadyUpdateEvent event) {

        // Events that arrive before the header exists are dropped.
        if (headerHolder != null) {

            Display display = ((BaseActivity)context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            double ratio =  Double.valueOf(width) / Double.valueOf(event.getWidth());
            // Scales the banner to full screen width and keeps the image's aspect ratio. For
            // example, a 1080 px screen and a 720x360 image give 1080 / 720 * 360 = 540 px high.
            double newHeight = Double.valueOf(width) / Double.valueOf(event.getWidth()) * Double.valueOf(event.getHeight());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int)newHeight);
            headerHolder.earnAndRedeem_TopViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Header row with the banner pager, the dot pager and the TabLayout that draws the dots.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.earnandredeem_topviewpager)
        AutoScrollViewPager earnAndRedeem_TopViewPager;

        @BindView(R.id.vpDot)
        AutoScrollViewPager vpDot;

        @BindView(R.id.tabDots)
        TabLayout tabDots;


        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The empty listener makes the row clickable, but a click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.picture)
        ImageView picture;

        @BindView(R.id.picture_bg)
        ImageView picture_bg;

        @BindView(R.id.rl_root_earnandredeem)
        RelativeLayout rl_root_earnandredeem;

        @BindView(R.id.tv_new)
        TextView tv_new;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

}
