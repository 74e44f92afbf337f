/*
 * Feeds a RecyclerView from a mixed list of state objects, one row per element, where the
 * element's class decides the row kind. getItemViewType maps the class to an ItemType number,
 * onCreateViewHolder turns that number into a layout and one of five holder classes, and
 * onBindViewHolder casts the element back and fills that holder, mostly by building a fresh inner
 * adapter for a nested pager or list. The list is the caller's own object, kept by reference, so
 * any change to it needs a notify call afterwards; clear() does both.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.adapter.QuickLinkAdapter;
import com.telvovex.moneyback.adapter.WhatsHotRecommendedProductAdapter2;
import com.telvovex.moneyback.view.MB_Ratio_Banner_ViewPager;
import com.telvovex.moneyback.view.MB_Ratio_static_Banner_ViewPager;

import app.core.BaseActivity;
import app.ui.adapter.BannerPagerAdapter2;
import app.ui.adapter.BrandListAdapter;
import app.ui.adapter.DiscoverTagAdapter2;
import app.ui.adapter.EarnAndRedeemOffersAdapter;
import app.banner.BrandSiteLauncher;
import app.store.state.BannerListState;
import app.store.state.BannerState;
import app.store.state.BrandListState;
import app.store.state.ItemRef;
import app.store.state.OfferDetailListState;
import app.store.state.OfferDetailState;
import app.store.state.ProductState;
import app.store.state.QuickLinkState;
import app.store.state.ResultHolder;
import app.store.state.TagListState;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {
    /**
     * These numbers are the RecyclerView view types: getItemViewType returns them and
     * onCreateViewHolder compares against them, so each value must stay distinct.
     */
    public enum ItemType {
        ITEM_TOP_BANNER(1),
        ITEM_QUICK_LINK(2),
        ITEM_MIDDLE_BANNER(3),
        ITEM_OFFER(4),
        ITEM_DISCOVER(5),
        ITEM_RECENT_VIEW(6),
        ITEM_BRAND(7),
        ITEM_RECOMMEND_PRODUCT(8),
        ITEM_SHOPPING(9),
        ITEM_VIEW_ALL(10)
        ;
        public final int value;
        public int getValue() { return value; }
        ItemType(int value) { this.value = value; }
    }
    public BaseActivity activity;
    public Context context;
    public List items;

    /**
     * context must be a BaseActivity or the cast throws ClassCastException; items is stored as
     * given, so this adapter and the caller share one list.
     */
    public MainAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        activity = (BaseActivity) context;
    }

    /**
     * Empties the shared list in place, so the caller sees it empty too, then redraws every row.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first match wins, so an object that is an instance
        // of two listed classes gets the earlier type. Any other object gets ITEM_BRAND and the
        // nested-list layout, though onBindViewHolder fills that holder only for the six classes
        // it tests.
        int type;
        Object object = items.get(position);
        if (object instanceof BannerListState) {
            type = ItemType.ITEM_TOP_BANNER.getValue();
        } else if (object instanceof QuickLinkState) {
            type = ItemType.ITEM_QUICK_LINK.getValue();
        } else if (object instanceof BannerState) {
            type = ItemType.ITEM_MIDDLE_BANNER.getValue();
        } else if (object instanceof ItemRef) {
            type = ItemType.ITEM_VIEW_ALL.getValue();
        } else if (object instanceof OfferDetailState) {
            type = ItemType.ITEM_OFFER.getValue();
        } else if (object instanceof TagListState) {
            type = ItemType.ITEM_DISCOVER.getValue();
        } else if (object instanceof OfferDetailListState) {
            type = ItemType.ITEM_RECENT_VIEW.getValue();
        } else if (object instanceof ResultHolder) {
            type = ItemType.ITEM_SHOPPING.getValue();
        } else if (object instanceof BrandListState) {
            type = ItemType.ITEM_BRAND.getValue();
        } else if (object instanceof ProductState) {
            type = ItemType.ITEM_RECOMMEND_PRODUCT.getValue();
        } else {
            type = ItemType.ITEM_BRAND.getValue();
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is on the holder's class, not the element's; each cast below holds because
        // onCreateViewHolder built the holder from the type that getItemViewType gave this same
        // element.
        Object object = items.get(position);
        if (viewHolder instanceof ViewHolder1) {
            final BannerListState state = ((BannerListState) object);
            ViewHolder1 holder = ((ViewHolder1) viewHolder);
            // A new pager adapter is made on every bind, so a recycled holder drops the banners of
            // its previous row.
            PagerAdapter adapter = new BannerPagerAdapter2(context, state.banners, state.parent);
            holder.vpTopbanner.setAdapter(adapter);
            holder.vpTopbanner.startAutoScroll(5000);
            holder.vpTopbanner.setInterval(5000L);
            // Links the tabs to the pager so there is one dot per page and the selected dot
            // follows the current page.
            holder.tabDots.setupWithViewPager(holder.vpTopbanner);
            adapter.notifyDataSetChanged();
            // With zero or one banner there is nothing to page through, so the dots are hidden.
            if (state.banners.size() <= 1) {
                holder.tabDots.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ViewHolder2) {
            ViewHolder2 holder = ((ViewHolder2) viewHolder);
            final ItemRef itemRef = ((ItemRef) object);
            holder.txtTitle.setText(itemRef.getKey());

            // View-all is hidden only for the section whose trimmed title equals the
            // earn_and_redeem_title_shopnow string; both branches set visibility because a
            // recycled holder may still carry the previous row's setting.
            if (itemRef.getKey().trim().equals(context.getString(R.string.earn_and_redeem_title_shopnow))){
                holder.llViewall.setVisibility(View.GONE);
            } else {
                holder.llViewall.setVisibility(View.VISIBLE);
            }

            // Tapping view-all passes this element's count to onIndexSelected on the element's
            // state; the listener is replaced on each bind, so it refers to the current element.
            holder.llViewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemRef.getState().onIndexSelected(itemRef.getCount());
                }
            });
        } else if (viewHolder instanceof ViewHolder3) {
            ViewHolder3 holder = ((ViewHolder3) viewHolder);
            // Six element kinds share this holder, so the element's class picks the nested adapter
            // and layout manager.
            if (object instanceof QuickLinkState) {
                QuickLinkState state = ((QuickLinkState) object);
                QuickLinkAdapter adapter = new QuickLinkAdapter(context, state.links, state.parent);
                holder.rv_Content.setAdapter(adapter);
                // Grid columns are 3 for up to six links and 4 beyond that; for example 6 links
                // give two rows of 3, and 8 links give two rows of 4.
                int spanCount = 3;
                if (state.links.size() > 6) {
                    spanCount = 4;
                }

                holder.rv_Content.setLayoutManager(new GridLayoutManager(context, spanCount));
            } else if (object instanceof OfferDetailState) {
                OfferDetailState state = ((OfferDetailState) object);
                // This branch gives the adapter state.source, while the recent-view branch below
                // gives it state.parent.
                EarnAndRedeemOffersAdapter adapter = new EarnAndRedeemOffersAdapter(context, state.source);
                holder.rv_Content.setAdapter(adapter);
                // Horizontal and not reversed, so the offers scroll sideways in a single row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.rv_Content.setLayoutManager(layoutManager);
                // Offers are handed over after the adapter is attached, and notifyDataSetChanged
                // then redraws the nested list with them.
                adapter.setOffers(state.offers);
                adapter.notifyDataSetChanged();
            } else if (object instanceof TagListState) {
                TagListState state = ((TagListState) object);
                DiscoverTagAdapter2 adapter = new DiscoverTagAdapter2(context);
                holder.rv_Content.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.rv_Content.setLayoutManager(layoutManager);
                // Tags reach the adapter only through setTags, since its constructor takes just
                // the context.
                adapter.setTags(state.tags);
                adapter.notifyDataSetChanged();
            } else if (object instanceof OfferDetailListState) {
                OfferDetailListState state = ((OfferDetailListState) object);
                EarnAndRedeemOffersAdapter adapter = new EarnAndRedeemOffersAdapter(context, state.parent);
                holder.rv_Content.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.rv_Content.setLayoutManager(layoutManager);
                adapter.setOffers(state.offers);
                adapter.notifyDataSetChanged();
            } else if (object instanceof BrandListState) {
                BrandListState state = ((BrandListState) object);
                BrandListAdapter adapter = new BrandListAdapter(context, true);
                holder.rv_Content.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.rv_Content.setLayoutManager(layoutManager);
                adapter.setBrandItems(state.brands);
                adapter.notifyDataSetChanged();
            } else if (object instanceof ProductState) {
                ProductState state = ((ProductState) object);
                // Products go both to the constructor and again through setProducts before the
                // refresh.
                WhatsHotRecommendedProductAdapter2 adapter = new WhatsHotRecommendedProductAdapter2(context, state.products, state.parent);
                holder.rv_Content.setAdapter(adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.rv_Content.setLayoutManager(layoutManager);
                adapter.setProducts(state.products);
                adapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof ViewHolder4) {
            // Built like the top banner row, but no auto-scroll calls are made for this pager.
            BannerState state = ((BannerState) object);
            ViewHolder4 holder = ((ViewHolder4) viewHolder);
            PagerAdapter adapter = new BannerPagerAdapter2(context, state.banners, state.parent);
            holder.vpStaticBanner.setAdapter(adapter);
            holder.tabDotsStatic.setupWithViewPager(holder.vpStaticBanner);
            adapter.notifyDataSetChanged();
            // Dots are hidden for zero or one banner, as in the top banner row.
            if (state.banners.size() <= 1) {
                holder.tabDotsStatic.setVisibility(View.GONE);
            }
        }else if(viewHolder instanceof ViewHolder5){
            ViewHolder5 holder = ((ViewHolder5) viewHolder);
            // Each of the three buttons calls onTextClick on the element's result with a different
            // BrandSiteLauncher brand constant; the listeners are set anew on each bind, so they
            // hold the current element.
            final ResultHolder resultHolder = (ResultHolder)object;
            holder.llExtraButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultHolder.result.onTextClick(BrandSiteLauncher.telvovexBrand);
                }
            });
            holder.llExtraButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultHolder.result.onTextClick(BrandSiteLauncher.watsonsBrand);
                }
            });
            holder.llExtraButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultHolder.result.onTextClick(BrandSiteLauncher.fortressBrand);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // inflate(..., parent, false) applies the parent's layout params without attaching the
        // view, since RecyclerView attaches rows itself.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layouts type_1, type_2, type_4 and type_5 each serve one kind, while type_3 with
        // ViewHolder3 serves quick link, offer, discover, recent view, brand and recommended
        // product.
        if (viewType == ItemType.ITEM_TOP_BANNER.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_1, parent, false);
            return new ViewHolder1(view);
        } else if (viewType == ItemType.ITEM_QUICK_LINK.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == ItemType.ITEM_MIDDLE_BANNER.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_4, parent, false);
            return new ViewHolder4(view);
        } else if (viewType == ItemType.ITEM_VIEW_ALL.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_2, parent, false);
            return new ViewHolder2(view);
        } else if (viewType == ItemType.ITEM_OFFER.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == ItemType.ITEM_DISCOVER.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == ItemType.ITEM_RECENT_VIEW.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == ItemType.ITEM_SHOPPING.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_5, parent, false);
            return new ViewHolder5(view);
        } else if (viewType == ItemType.ITEM_BRAND.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        } else if (viewType == ItemType.ITEM_RECOMMEND_PRODUCT.getValue()) {
            view = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            return new ViewHolder3(view);
        }
        // Reached only for a number outside ItemType, which getItemViewType never returns.
        return null;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_topbanner) public MB_Ratio_Banner_ViewPager vpTopbanner;
        @BindView(R.id.tabDots) public TabLayout tabDots;

        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Section header row: title text, the view-all link and the outer layout, which
     * onBindViewHolder does not touch.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_viewall) public LinearLayout llViewall;
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.rlWhole) public RelativeLayout rlWhole;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One nested RecyclerView whose adapter and layout manager are replaced on each bind to suit
     * the element kind.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_Content) public RecyclerView rv_Content;

        public ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Middle banner row: a static banner pager with its own dot tabs, bound from different ids
     * than ViewHolder1.
     */
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_static_banner) public MB_Ratio_static_Banner_ViewPager vpStaticBanner;
        @BindView(R.id.tabDots_static) public TabLayout tabDotsStatic;

        public ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row of three buttons whose click listeners are attached in onBindViewHolder.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_extra_button1) public LinearLayout llExtraButton1;
        @BindView(R.id.ll_extra_button2) public LinearLayout llExtraButton2;
        @BindView(R.id.ll_extra_button3) public LinearLayout llExtraButton3;

        public ViewHolder5(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
