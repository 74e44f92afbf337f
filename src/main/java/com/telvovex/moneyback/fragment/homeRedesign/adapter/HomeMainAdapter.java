/*
 * Drives a RecyclerView home screen from one list of mixed state objects. getItemViewType maps
 * each object's class to an ItemType value, onCreateViewHolder inflates a layout and picks a
 * holder class for that value, and onBindViewHolder branches on the holder class, then often on
 * the state class, to fill views and attach clicks. Several view types share ViewHolder3 or
 * ViewHolder9, so for those rows the state class decides what is shown. Rows also read global
 * flags in AppState when created or bound, and clicks report back through callbacks held on the
 * states or through the application event bus.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.QuickLinkRedesignAdapter;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.PointReviewClicklListner;
import com.telvovex.moneyback.view.MB_Ratio_Banner_ViewPager;

import app.core.BaseActivity;
import app.ui.adapter.OfferListAdapter;
import app.ui.adapter.RedesignBannerPagerAdapter;
import app.ui.adapter.BrandListAdapter;
import app.store.state.BannerListState;
import app.store.state.BannerState;
import app.store.state.BrandListState;
import app.store.state.ItemRef;
import app.store.state.MutableItemRef;
import app.store.state.OfferDetailArrayState;
import app.store.state.OfferDetailListState;
import app.store.state.OfferDetailState;
import app.store.state.ProductState;
import app.store.state.QuickLinkState;
import app.store.state.ResultHolder;
import app.store.state.StoreMerchantState;
import app.store.state.StorePopularLocationState;
import app.store.state.TagListState;
import app.model.placeholder.EmptyItem;
import app.util2.AppState;
import app.util2.Utils;
import app.banner.BrandSiteLauncher;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as RecyclerView.ViewHolder and
 * each bind branch casts both the holder and the state itself.
 */
public class HomeMainAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied: clear() empties the caller's list as well. Elements are of
     * mixed classes and getItemViewType decides how each one shows.
     */
    public List items;
    public BaseActivity listener;
    public Context context;
    /**
     * One counter for the whole adapter, not per row: the event-banner branch raises it once for a
     * logged-in user and then draws on every later bind.
     */
    public int skipCount = 0;
    /**
     * Passed unchanged to the brand, location and merchant list adapters.
     */
    public int pageType;
    /**
     * Replaced on each bind of an OfferDetailState row, so it refers to the most recently bound
     * offer list; null until the first such bind, which notifyOfferChanged checks.
     */
    public OfferListAdapter offerAdapter;


    /**
     * The numbers are the RecyclerView view types: getItemViewType returns them and
     * onCreateViewHolder compares against them, so each must stay distinct.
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
        ITEM_VIEW_ALL(10),
        ITEM_CENTER_VIEW_ALL(11),
        ITEM_VIP_SECTION(12),
        ITEM_EVENT_BANNER(13),
        ITEM_LOCATION(14),
        ITEM_MERCHANTS(15),
        ITEM_BIRTHDAY_SECTION(16);

        public final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * context must be a BaseActivity, because it is cast without a check and any other Context
     * throws ClassCastException here.
     */
    public HomeMainAdapter(Context context, List items, int pageType) {
        this.items = items;
        this.context = context;
        this.listener = (BaseActivity) context;
        this.pageType = pageType;
    }

    /**
     * Empties the shared list and then redraws; with no items getItemCount returns 0 and nothing
     * is bound.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tests the object's class in a fixed order and the first match wins, so an object that
     * matches two listed classes gets the earlier type; moving a check changes which row such an
     * object becomes.
     */
    @Override
    public int getItemViewType(int position) {
        Object id = items.get(position);

        if (id instanceof BannerListState) {
            return ItemType.ITEM_TOP_BANNER.getValue();
        } else if (id instanceof QuickLinkState) {
            return ItemType.ITEM_QUICK_LINK.getValue();
        } else if (id instanceof ItemRef) {
            return ItemType.ITEM_VIEW_ALL.getValue();
        } else if (id instanceof OfferDetailState) {
            return ItemType.ITEM_OFFER.getValue();
        } else if (id instanceof TagListState) {
            return ItemType.ITEM_DISCOVER.getValue();
        } else if (id instanceof OfferDetailListState) {
            return ItemType.ITEM_RECENT_VIEW.getValue();
        } else if (id instanceof ResultHolder) {
            return ItemType.ITEM_SHOPPING.getValue();
        } else if (id instanceof BrandListState) {
            return ItemType.ITEM_BRAND.getValue();
        } else if (id instanceof ProductState) {
            return ItemType.ITEM_RECOMMEND_PRODUCT.getValue();
        } else if (id instanceof MutableItemRef) {
            return ItemType.ITEM_CENTER_VIEW_ALL.getValue();
        } else if (id instanceof EmptyItem) {
            return ItemType.ITEM_BIRTHDAY_SECTION.getValue();
        } else if (id instanceof BannerState) {
            return ItemType.ITEM_EVENT_BANNER.getValue();
        } else if (id instanceof StorePopularLocationState) {
            return ItemType.ITEM_LOCATION.getValue();
        } else if (id instanceof StoreMerchantState) {
            return ItemType.ITEM_MERCHANTS.getValue();
        } else {
            // Any class not tested above becomes ITEM_BRAND, which creates a ViewHolder3; that
            // bind branch checks the state class again before using it.
            return ItemType.ITEM_BRAND.getValue();
        }
    }

    /**
     * For each OfferDetailState in items, finds the changed item's position in that state's offers
     * with indexOf, which matches by equals and gives -1 when absent, and tells offerAdapter to
     * redraw that row. offerAdapter holds a copy of the offers made at bind time, so positions
     * agree while the state's list is unchanged.
     */
    public void notifyOfferChanged(OfferDetailItem offerDetailItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof OfferDetailState) {
                if (offerAdapter != null)
                    offerAdapter.notifyItemChanged(((OfferDetailState) items.get(i)).offers.indexOf(offerDetailItem));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches test the holder class first; since holder and state come from the same view
        // type, most branches cast state without checking it.
        Object state = items.get(position);

        if (holder instanceof ViewHolder1) {
            BannerListState bannerListState = (BannerListState) state;
            ViewHolder1 mHolder = (ViewHolder1) holder;
            // A new pager adapter is built on every bind, so a recycled row pages through the
            // banners of its current state.
            RedesignBannerPagerAdapter mAdapter = new RedesignBannerPagerAdapter(context, bannerListState.banners, bannerListState.parent);

            mHolder.vpTopbanner.setAdapter(mAdapter);
            // Auto-scroll starts with a 5000 ms step and the interval is set to the same 5000 ms.
            mHolder.vpTopbanner.startAutoScroll(5000);
            mHolder.vpTopbanner.setInterval(5000L);
            // setupWithViewPager makes one tab per pager page, so the dots follow the banner
            // count.
            mHolder.tabDots.setupWithViewPager(mHolder.vpTopbanner);
            mAdapter.notifyDataSetChanged();

            // One banner or none leaves nothing to page through, so the dots are hidden.
            if (bannerListState.banners.size() <= 1) {
                mHolder.tabDots.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolder2) {

            ViewHolder2 mHolder = (ViewHolder2) holder;
            ItemRef itemRef = (ItemRef) state;

            // The ref's key is both the shown title and the value the view-all logic compares
            // against string resources.
            String content = itemRef.getKey();
            mHolder.txtTitle.setText(content);
            mHolder.tvViewAll.setTextColor(Utils.getThemeColor(context));
            // The arrow image follows AppState.isVip at bind time: gold for VIP, plain otherwise.
            mHolder.ivLeft.setImageResource(AppState.isVip ? R.drawable.arrow_right_gold : R.drawable.arrow_right);

            // Trimmed before comparing, so surrounding spaces in the key do not matter; this
            // comparison is case-sensitive, unlike those in handleViewAllClick.
            if (itemRef.getKey().trim().equals(context.getString(R.string.earn_and_redeem_title_shopnow))) {
                mHolder.llViewall.setVisibility(View.GONE);
            } else {
                mHolder.llViewall.setVisibility(View.VISIBLE);
            }

            // The listener is reattached on every bind, so a recycled row reports the ref of its
            // current position.
            mHolder.llViewall.setOnClickListener(v -> handleViewAllClick(itemRef, v));

        } else if (holder instanceof ViewHolder3) {

            ViewHolder3 mHolder = (ViewHolder3) holder;
            // ViewHolder3 serves several view types; the state class picks which adapter and
            // orientation the nested list gets. States that match no branch leave the list as it
            // was.
            if (state instanceof QuickLinkState) {
                QuickLinkState itemRef = (QuickLinkState) state;
                QuickLinkRedesignAdapter adapter = new QuickLinkRedesignAdapter(context, itemRef.links, itemRef.parent);

                mHolder.rv_Content.setPadding(0, mHolder.rv_Content.getPaddingTop(), 0, mHolder.rv_Content.getPaddingBottom());
                mHolder.rv_Content.setAdapter(adapter);
                // Deferred with post because the list's width may still be 0 before it has been
                // laid out, and the item width is derived from that width.
                mHolder.rv_Content.post(() -> setQuickLinkWidth(adapter, mHolder));
                mHolder.rv_Content.setLayoutManager(new LinearLayoutManager
                        (context, LinearLayoutManager.HORIZONTAL, false));
                mHolder.rv_Content.setNestedScrollingEnabled(false);

            } else if (state instanceof OfferDetailState) {
                OfferDetailState offerDetailState = (OfferDetailState) state;
                mHolder.rv_Content.setLayoutManager(new LinearLayoutManager
                        (context, LinearLayoutManager.VERTICAL, false));
                // Change animations are turned off so that notifyItemChanged from
                // notifyOfferChanged redraws an offer in place without a cross-fade.
                RecyclerView.ItemAnimator itemAnimator = mHolder.rv_Content.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                // Kept in the field for notifyOfferChanged. The adapter gets a new ArrayList of
                // the offers, so later changes to the state's list are not seen by it.
                offerAdapter = new OfferListAdapter(context, new ArrayList<OfferDetailItem>(offerDetailState.offers), offerDetailState.source, offerDetailState.isExpanded(), false, offerDetailState.isVisible());
                mHolder.rv_Content.setAdapter(offerAdapter);

            } else if (state instanceof OfferDetailArrayState) {
                OfferDetailArrayState offerDetailArrayState = (OfferDetailArrayState) state;
                // A copy of the offers goes to the constructor, then updateOffers receives the
                // state's own list, followed by a full redraw.
                OfferListAdapter recentlyOffersAdapter = new OfferListAdapter(context, new ArrayList<OfferDetailItem>(offerDetailArrayState.offers), offerDetailArrayState.parent, false, true, false);

                mHolder.rv_Content.setAdapter(recentlyOffersAdapter);
                mHolder.rv_Content.setLayoutManager(new LinearLayoutManager
                        (context, LinearLayoutManager.HORIZONTAL, false));

                recentlyOffersAdapter.updateOffers(offerDetailArrayState.offers, context);
                recentlyOffersAdapter.notifyDataSetChanged();

            } else if (state instanceof BrandListState) {
                BrandListState brandListState = (BrandListState) state;
                // This adapter takes no brands in its constructor; they arrive through
                // setBrandItems after it is attached, followed by a full redraw.
                BrandListAdapter brandListAdapter = new BrandListAdapter(context, true, pageType);

                mHolder.rv_Content.setAdapter(brandListAdapter);
                mHolder.rv_Content.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                brandListAdapter.setBrandItems(brandListState.brands);
                brandListAdapter.notifyDataSetChanged();
            }

        } else if (holder instanceof ViewHolder5) {

            // Only ResultHolder objects map to ITEM_SHOPPING, the one type that creates
            // ViewHolder5, so state is a ResultHolder in this branch.
            ViewHolder5 checkHolder = (ViewHolder5) holder;
            ResultHolder extraResult = (ResultHolder) state;

            // All three buttons call the same onTextClick callback on the holder's result and
            // differ only in the BrandSiteLauncher constant they pass.
            checkHolder.llExtraButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extraResult.result.onTextClick(BrandSiteLauncher.telvovexBrand);
                }
            });

            checkHolder.llExtraButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extraResult.result.onTextClick(BrandSiteLauncher.watsonsBrand);
                }
            });

            checkHolder.llExtraButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    extraResult.result.onTextClick(BrandSiteLauncher.fortressBrand);
                }
            });

        } else if (holder instanceof ViewHolder6) {

            ViewHolder6 viewHolder6 = (ViewHolder6) holder;
            MutableItemRef itemRef = (MutableItemRef) state;

            // The text follows AppState.isViewMoreClicked, which a click below can set. The gold
            // or blue background follows AppState.isVip.
            viewHolder6.tvViewMore.setText(AppState.isViewMoreClicked ? R.string.home_redesign_view_all : R.string.home_redesign_view_more);
            viewHolder6.tvViewMore.setTextColor(Utils.getThemeColor(context));
            viewHolder6.tvViewMore.setBackground(AppState.isVip ? context.getResources().getDrawable(R.drawable.button_shape_gold) : context.getResources().getDrawable(R.drawable.button_shape_blue));

            viewHolder6.tvViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unflagged ref sends stateSuccess and sets isViewMoreClicked, so rows
                    // bound afterwards show the view-all text. A flagged ref only sends
                    // stateError.
                    if (!itemRef.isFlagged()) {
                        itemRef.getState().onIndexSelected(AppState.stateSuccess);
                        AppState.isViewMoreClicked = true;
                    } else {
                        itemRef.getState().onIndexSelected(AppState.stateError);
                    }
                }
            });

        } else if (holder instanceof ViewHolder7) {

            // Only ITEM_VIP_SECTION creates ViewHolder7; its image was already chosen in
            // onCreateViewHolder, so bind only attaches the click.
            ViewHolder7 holderVip = (ViewHolder7) holder;
            holderVip.ivVipSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported through the application event bus rather than a callback on the
                    // state; the birthday row posts the same event class with a different string.
                    MyApplication.getInstance().eventBus.post(new PointReviewClicklListner("Vip"));
                }
            });

        } else if (holder instanceof ViewHolder16) {

            // The birthday row shows only while AppState.showBirthdayZone. Otherwise, besides GONE,
            // it gets 0×0 layout params so it takes no space in the list. Each bind sets one state
            // or the other, so a recycled holder always gets the current one.
            if (AppState.showBirthdayZone) {
                holder.itemView.getRootView().setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                holder.itemView.getRootView().setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            // Like the VIP row, the click posts to the event bus, here with the string Birthday.
            ViewHolder16 holderVip = (ViewHolder16) holder;
            holderVip.ivVipSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().eventBus.post(new PointReviewClicklListner("Birthday"));
                }
            });

        } else if (holder instanceof ViewHolder8) {

            if (state instanceof BannerState) {
                BannerState item = (BannerState) state;

                // For a logged-in user the first bind of the event banner is skipped
                if (skipCount > 0 || !AppState.isLoggedIn()) {
                    // Worked case, logged in: the first bind sees skipCount 0, only raises it to 1
                    // and draws nothing; every later bind, of this row or any other event-banner
                    // row, sees 1 and draws. Logged out, skipCount is not consulted. An empty
                    // banner list also draws nothing.
                    if (item.banners.size() > 0) {

                        // Only the first banner is used. With no image the row is hidden and given
                        // 0×0 layout params, the same collapse the birthday row uses.
                        if (item.banners.get(0).getImage() == null) {
                            holder.itemView.getRootView().setVisibility(View.GONE);
                            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        } else {
                            // default_offer shows while loading and replaces a failed load.
                            RequestOptions options = new RequestOptions()
                                    .error(R.drawable.default_offer)
                                    .placeholder(R.drawable.default_offer);

                            Glide.with(context).load(item.banners.get(0).getImage()).apply(options).into(((ViewHolder8) holder).rivEventBanner);
                            ((ViewHolder8) holder).rivEventBanner.setOnClickListener(view -> item.parent.onBannerClick(item.banners.get(0)));
                        }
                    }
                } else {
                    skipCount++;
                }
            }
        } else if (holder instanceof ViewHolder9) {

            // ViewHolder9 serves both location and merchant rows, and the two branches set the
            // same views to opposite states: location hides ivNext and shows the GPS switch,
            // merchants show ivNext and hide the switch.
            if (state instanceof StorePopularLocationState) {

                StorePopularLocationState storePopularLocationState = (StorePopularLocationState) state;
                // An empty list binds nothing, so the row keeps whatever visibility and content
                // the layout or a previous bind left.
                if (storePopularLocationState.locations.size() > 0) {
                    ViewHolder9 mHolder = (ViewHolder9) holder;
                    LocationListAdapter mAdapter;

                    mHolder.rlPopularLocationRoot.setVisibility(View.VISIBLE);
                    mHolder.tvTitle.setText(context.getString(R.string.dratetecPromotion_title_exploreLocation));
                    // The null check on parent runs at click time, so a state without a parent
                    // gives a row whose clicks do nothing.
                    mHolder.llViewAll.setOnClickListener(view -> {
                        if (storePopularLocationState.parent != null)
                            storePopularLocationState.parent.onLocationViewAll();
                    });
                    mAdapter = new LocationListAdapter(context, storePopularLocationState.locations, storePopularLocationState.parent, 9, pageType);
                    mHolder.rvMainContent.setAdapter(mAdapter);
                    mHolder.rvMainContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    mHolder.tvLocation.setText(context.getString(R.string.dratetecPromotion_label_exploreLocation));
                    mHolder.ivNext.setVisibility(View.GONE);

                    mHolder.scLocationGps.setVisibility(View.VISIBLE);
                    mHolder.scLocationGps.setOnClickListener(view -> {
                        if (storePopularLocationState.parent != null)
                            storePopularLocationState.parent.onLocationRetry();
                    });
                }

            } else if (state instanceof StoreMerchantState) {
                // Same row layout as the location branch, with merchant text, a different view-all
                // callback and a retry on cvMoreLocation.
                StoreMerchantState storeMerchantState = (StoreMerchantState) state;
                // As above, an empty merchant list leaves the row untouched.
                if (storeMerchantState.merchants.size() > 0) {

                    ViewHolder9 mHolder = (ViewHolder9) holder;
                    MerchantsListAdapter mAdapter;

                    mHolder.rlPopularLocationRoot.setVisibility(View.VISIBLE);
                    mHolder.tvTitle.setText(context.getString(R.string.dratetecPromotion_title_merchantsNearYou));
                    mHolder.llViewAll.setOnClickListener(view -> {
                        if (storeMerchantState.parent != null)
                            storeMerchantState.parent.onViewAll();
                    });
                    mAdapter = new MerchantsListAdapter(context, storeMerchantState.merchants, storeMerchantState.parent, pageType);
                    mHolder.rvMainContent.setAdapter(mAdapter);
                    mHolder.rvMainContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    mHolder.tvLocation.setText(context.getString(R.string.dratetecPromotion_label_merchantsNearYou));
                    mHolder.ivNext.setVisibility(View.VISIBLE);

                    mHolder.scLocationGps.setVisibility(View.GONE);
                    mHolder.cvMoreLocation.setOnClickListener(view -> {
                        if (storeMerchantState.parent != null)
                            storeMerchantState.parent.onRetry();
                    });
                }
            }
        }
    }

    /**
     * Splits the list width, less a margin of 30 converted by Utils.toPixelsByXdpi, into four
     * equal item widths. Example: a 1080-pixel-wide list and a 40-pixel margin give (1080 − 40) /
     * 4 = 260 for each of four items.
     */
    private void setQuickLinkWidth(QuickLinkRedesignAdapter adapter, ViewHolder3 holder) {
        adapter.setItemWidth((holder.rv_Content.getWidth() - Utils.toPixelsByXdpi(30.0F, context)) / 4);

    }

    /**
     * Maps the ref's trimmed key, ignoring case, to one of three AppState constants and hands it
     * to the ref's state via onIndexSelected. The offers title sends stateLoading, the recently
     * viewed title sends stateIdle, and earn_and_redeem_title_1 sends stateEmpty; a key matching
     * none does nothing.
     */
    private void handleViewAllClick(ItemRef itemRef, View view) {

        if (itemRef.getKey().trim().equalsIgnoreCase(context.getString(R.string.home_redesign_offers_title))) {
            itemRef.getState().onIndexSelected(AppState.stateLoading);
        } else if (itemRef.getKey().trim().equalsIgnoreCase(context.getString(R.string.home_redesign_recent_viewed))) {
            itemRef.getState().onIndexSelected(AppState.stateIdle);
        } else if (itemRef.getKey().trim().equalsIgnoreCase(context.getString(R.string.earn_and_redeem_title_1))) {
            itemRef.getState().onIndexSelected(AppState.stateEmpty);
        }
    }

    /**
     * Each ItemType value picks a layout and holder class; several share both, so onBindViewHolder
     * tells them apart by the state. A viewType with no branch leaves holder null, and null is
     * returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The inflater comes from the parent's context, not the adapter's field.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == ItemType.ITEM_TOP_BANNER.getValue()) {
            // Every inflate passes parent with attachToRoot false, so the row gets the parent's
            // layout params but is not added; RecyclerView adds it itself.
            View headerView = inflater.inflate(R.layout.what_hot_item_type_1, parent, false);
            holder = new ViewHolder1(headerView);

        } else if (viewType == ItemType.ITEM_QUICK_LINK.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_3_redesign, parent, false);
            holder = new ViewHolder3(headerView);

        } else if (viewType == ItemType.ITEM_VIEW_ALL.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_2_redesign, parent, false);
            holder = new ViewHolder2(headerView);

        } else if (viewType == ItemType.ITEM_OFFER.getValue()) {
            // Offers use their own layout but the same ViewHolder3, which only needs a
            // RecyclerView with id rv_Content in it.
            View headerView = inflater.inflate(R.layout.mainlist_offer_item, parent, false);
            holder = new ViewHolder3(headerView);

        } else if (viewType == ItemType.ITEM_DISCOVER.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            holder = new ViewHolder3(headerView);
        } else if (viewType == ItemType.ITEM_RECENT_VIEW.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            holder = new ViewHolder3(headerView);

        } else if (viewType == ItemType.ITEM_SHOPPING.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_7, parent, false);
            holder = new ViewHolder5(headerView);

        } else if (viewType == ItemType.ITEM_BRAND.getValue()) {

            View headerView = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            holder = new ViewHolder3(headerView);

        } else if (viewType == ItemType.ITEM_RECOMMEND_PRODUCT.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_3, parent, false);
            holder = new ViewHolder3(headerView);

        } else if (viewType == ItemType.ITEM_CENTER_VIEW_ALL.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_6, parent, false);
            holder = new ViewHolder6(headerView);

        } else if (viewType == ItemType.ITEM_VIP_SECTION.getValue()) {
            // Only the exact code en gets vip_section; any other code gets vip_section_zh. Chosen
            // at creation, so a recycled holder keeps it.
            View headerView = inflater.inflate(R.layout.what_vip_section_type_8, parent, false);

            if (AppState.languageCode.equals("en"))
                ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.vip_section);
            else
                ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.vip_section_zh);

            holder = new ViewHolder7(headerView);

        } else if (viewType == ItemType.ITEM_BIRTHDAY_SECTION.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_item_type_16, parent, false);

            // The image is chosen once, at creation, from AppState.isVip and the
            // language. Only "en" gets the English art and every other code gets zh. A recycled
            // holder keeps this image even if either setting changes later.
            if (AppState.isVip) {
                if (AppState.languageCode.equals("en"))
                    ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.birthday_vip_en);
                else
                    ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.birthday_vip_zh);
            } else {
                if (AppState.languageCode.equals("en"))
                    ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.birthday_en);
                else
                    ((ImageView) headerView.findViewById(R.id.ivVipSection)).setImageResource(R.drawable.birthday_zh);
            }
            holder = new ViewHolder16(headerView);
        } else if (viewType == ItemType.ITEM_EVENT_BANNER.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_section_type_13, parent, false);
            holder = new ViewHolder8(headerView);
        } else if (viewType == ItemType.ITEM_LOCATION.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_section_type_14, parent, false);
            // Location and merchant rows share one layout and ViewHolder9; onBindViewHolder shows
            // or hides the parts each one needs.
            holder = new ViewHolder9(headerView);

        } else if (viewType == ItemType.ITEM_MERCHANTS.getValue()) {
            View headerView = inflater.inflate(R.layout.what_hot_section_type_14, parent, false);
            holder = new ViewHolder9(headerView);
        }

        return holder;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.vp_topbanner)
        public MB_Ratio_Banner_ViewPager vpTopbanner;
        @BindView(R.id.tabDots)
        public TabLayout tabDots;

        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.tvViewAll)
        public TextView tvViewAll;
        @BindView(R.id.ivLeft)
        public ImageView ivLeft;
        @BindView(R.id.ll_viewall)
        public LinearLayout llViewall;
        @BindView(R.id.rlWhole)
        public RelativeLayout rlWhole;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One RecyclerView field serves quick links, offers, recent offers and brands; every layout
     * given to this holder must contain rv_Content.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_Content)
        public RecyclerView rv_Content;

        public ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder5 extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_extra_button1)
        public LinearLayout llExtraButton1;
        @BindView(R.id.ll_extra_button2)
        public LinearLayout llExtraButton2;
        @BindView(R.id.ll_extra_button3)
        public LinearLayout llExtraButton3;

        public ViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder6 extends RecyclerView.ViewHolder {

        @BindView(R.id.tvViewMore)
        public TextView tvViewMore;

        public ViewHolder6(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder7 extends RecyclerView.ViewHolder {

        @BindView(R.id.ivVipSection)
        public ImageView ivVipSection;

        public ViewHolder7(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder8 extends RecyclerView.ViewHolder {

        @BindView(R.id.rivEventBanner)
        public RatioImageView rivEventBanner;

        public ViewHolder8(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both what_hot_section_type_14 rows use this holder, so all eight fields are looked up even
     * when a row hides some of them.
     */
    public class ViewHolder9 extends RecyclerView.ViewHolder {

        @BindView(R.id.rlPopularLocationRoot)
        public RelativeLayout rlPopularLocationRoot;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.llViewAll)
        public LinearLayout llViewAll;
        @BindView(R.id.rvMainContent)
        public RecyclerView rvMainContent;
        @BindView(R.id.tvLocation)
        public TextView tvLocation;
        @BindView(R.id.ivNext)
        public ImageView ivNext;
        @BindView(R.id.cvMoreLocation)
        public CardView cvMoreLocation;
        @BindView(R.id.scLocationGps)
        public SwitchCompat scLocationGps;

        public ViewHolder9(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder16 extends RecyclerView.ViewHolder {

        @BindView(R.id.ivVipSection)
        public ImageView ivVipSection;

        public ViewHolder16(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A freshly inflated row has no parent yet, so getRootView returns the row itself and
            // it starts hidden; onBindViewHolder then shows or collapses it from
            // AppState.showBirthdayZone.
            view.getRootView().setVisibility(View.GONE);
        }
    }
}
