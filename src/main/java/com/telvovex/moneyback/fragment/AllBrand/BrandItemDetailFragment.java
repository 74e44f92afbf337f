/*
 * Shows one brand's offers in a vertical list under a collapsing app bar that carries the brand
 * artwork. On each resume it picks a brand source (a BrandListItem, a grid item or a bare id
 * string), loads the header images and asks ApiClient for that brand's offers. The EventBus
 * subscribers then fill the shared offerList and adapter from the response, and apply wallet add
 * or remove results to the matching row. Liking an offer updates AppState wallet ids and counts
 * and calls the API, or sends a logged-out user to login. The app bar offset listener swaps the
 * toolbar between an expanded style and a collapsed style.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.view.CustomRoundedImageView;

import com.orhanobut.hawk.Hawk;
import app.earn.offer.listener.OfferClickListener;
import app.ui.adapter.OfferListAdapter;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.core.ApiClient;
import app.core.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BrandItemDetailFragment extends BaseFragment {

    public Context context;
    /**
     * When true, back pops the support back stack directly, and opened card fragments are marked
     * as in the back stack.
     */
    public boolean fromFriendsFlow = false;

    @BindView(R.id.llBackGround)
    public CustomRoundedImageView llBackGround;

    @BindView(R.id.back_btn)
    public ImageView backBtn;

    @BindView(R.id.ivSmllIcon)
    public ImageView ivSmllIcon;

    @BindView(R.id.ivBigIcon)
    public ImageView ivBigIcon;

    @BindView(R.id.cv_top_icon)
    public CardView cvTopIcon;

    @BindView(R.id.ivSearch)
    public ImageView ivSearch;

    @BindView(R.id.ivMore)
    public ImageView ivMore;

    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appBar)
    public AppBarLayout appBar;

    @BindView(R.id.fl_detail)
    public FrameLayout fl_detail;

    public OfferListAdapter adapter;
    /**
     * Created empty in setupAppBar and replaced by each successful offer response; the adapter,
     * the click listener and both wallet handlers all read this same field.
     */
    public ArrayList<OfferDetailItem> offerList;

    @BindView(R.id.rvBrandNormal)
    public RecyclerView rvBrandNormal;

    @BindView(R.id.rlBack)
    public RelativeLayout rlBack;

    @BindView(R.id.rlShare)
    public RelativeLayout rlShare;

    @BindView(R.id.rlMore)
    public RelativeLayout rlMore;
    /**
     * Preferred brand source in onResume. When it and gridItem are null, it is filled from the
     * first offer's first brand. The share and more actions do nothing while it stays null.
     */
    public BrandListItem brandItem;

    public EarnAndRedeemGridViewItem gridItem;

    /**
     * Fallback brand id, used by onResume only when both brandItem and gridItem are null; when it
     * is empty, nothing is loaded.
     */
    public String brandIdText = "";

    public View rootView;

    /**
     * Tint for the toolbar icons in the collapsed style, resolved from btn_blue in onCreateView.
     */
    public int iconColor = 0;

    /**
     * Edge flag for onAppBarOffsetChanged, so each toolbar style is applied once per transition
     * instead of on every scroll offset.
     */
    public boolean collapsed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragmentl_brand_detail,container,false);
        context = getContext();
        // Binding must come before setupAppBar, which uses bound views such as appBar and
        // cvTopIcon.
        ButterKnife.bind(this, rootView);
        iconColor = getContext().getResources().getColor(R.color.btn_blue);
        setMainBottomBarVisible(false);
        setupAppBar();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final OfferDetailListResponseEvent event) {
        stopLoading();

        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            // The offer data is also stored in Hawk under OFFER_DETAIL_LIST before it is shown.
            Hawk.put("OFFER_DETAIL_LIST",event.getResponse().getData());
            offerList = event.getResponse().getData();
            adapter.updateOffers(offerList, context);

            // When the fragment was opened by id only, the header comes from the response. For
            // example, with brandIdText set and both items null, brand 0 of offer 0 becomes
            // brandItem, and its images fill the background and both logos.
            if (event.getResponse().getData().size() > 0 && brandItem == null && gridItem == null) {
                brandItem = event.getResponse().getData().get(0).getBrand().get(0);
                Utils.loadImage(event.getResponse().getData().get(0).getBrand().get(0).getMerchantImage(), llBackGround, R.drawable.background_2);
                Utils.loadImageWithPlaceholder(false, event.getResponse().getData().get(0).getBrand().get(0).getHorizontalLogoImage(), ivSmllIcon);
                Utils.loadImageWithPlaceholder(false, event.getResponse().getData().get(0).getBrand().get(0).getHorizontalLogoImage(), ivBigIcon);
            }
        } else if (event.getResponse() == null || event.getResponse().getStatus().getCode() != 4006) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setMessage(event.getMessage());
            dialog.setExtraButtonLabel("RETRY");
            dialog.show(getHostFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the adapter is rebuilt and the offers are fetched again
        // each time the fragment returns.
        super.onResume();

        setupRecyclerView();

        if (getActivity() instanceof FriendsOfViewAllActivity) {
            ((FriendsOfViewAllActivity) getActivity()).showLoading();
        }

        // Source order is brandItem, then gridItem, then brandIdText. For example, with both items
        // null and brandIdText "42", it calls loadBrand("42"). The grid path sets only the
        // background, and the response handler adds no logos for it because gridItem is set.
        if (brandItem != null) {
            Utils.loadImage(brandItem.getMerchantImage(), llBackGround, R.drawable.background_2);
            Utils.loadImageWithPlaceholder(false, brandItem.getHorizontalLogoImage(), ivSmllIcon);
            Utils.loadImageWithPlaceholder(false, brandItem.getHorizontalLogoImage(), ivBigIcon);

            loadBrand(brandItem.getId() + "");
        } else if (gridItem != null) {
            Utils.loadImage(gridItem.getDrawableURL(), llBackGround, R.drawable.background_2);

            loadGridBrand();
        } else if (!brandIdText.isEmpty()) {
            loadBrand(brandIdText);
        }

    }

    @OnClick({R.id.rlBack, R.id.rlMore, R.id.rlShare})
    public void onViewClicked(final View view) {
        // In the friends flow, back pops the support back stack immediately; otherwise it defers
        // to the activity's back handling. Share and more need brandItem.
        switch (view.getId()) {
            case R.id.rlBack:
                if (fromFriendsFlow) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.rlShare:
                if (brandItem != null)
                Utils.shareText(context,brandItem.getHtmlPath()+"");
                break;

            case R.id.rlMore:
                BrandMerchantDetailsFragment brandDetailFragment = new BrandMerchantDetailsFragment();
                if (brandItem != null) {
                    brandDetailFragment.brandListItem = brandItem;
                    // The merchant details fragment goes into the fl_detail container inside this
                    // layout.
                    addFragment(brandDetailFragment,R.id.fl_detail);
                }
                break;
        }
    }

    public final void setupRecyclerView() {
        // The adapter wraps the offerList field, so the indexes the wallet handlers pass to
        // notifyItemChanged refer to the list they search.
        adapter = new OfferListAdapter(context, offerList);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBrandNormal.setLayoutManager(layoutManager);
        rvBrandNormal.setAdapter(adapter);

        // Like toggles go to setOfferInWallet, and row taps open a CardFragment for the tapped
        // position.
        adapter.setLikeListener((isLiked, offerDetailItem) -> setOfferInWallet(isLiked, offerDetailItem));

        adapter.setClickListener(new OfferClickListener() {
            @Override
            public void onOfferClick(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event) {
                openCardFragment(event, offerList);

            }
        });

    }

    /**
     * The local wallet state (AppState.walletOfferIds and the favourite count) changes before the
     * API call, while the row's inWallet flag changes only when the matching wallet event reports
     * success. Offer ids are strings parsed with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException.
     */
    private void setOfferInWallet(boolean isLiked, OfferDetailItem offerDetailItem) {
        if (getActivity() instanceof FriendsOfViewAllActivity) {
            ((FriendsOfViewAllActivity) getActivity()).showLoading();
        }

        if (AppState.isLoggedIn) {
            if (isLiked) {
                AppState.walletOfferIds.add(Integer.valueOf(offerDetailItem.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(offerDetailItem.getId()), true);
                ApiClient.getInstance(getContext()).addOffer(offerDetailItem.getId(), offerDetailItem.getTitle());
            } else {
                AppState.walletOfferIds.remove(Integer.valueOf(offerDetailItem.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(offerDetailItem.getId()), false);

                ApiClient.getInstance(getContext()).removeWalletOffer(offerDetailItem.getId());
            }
        } else {
            // Logged-out users are sent to the login screen, and no wallet state changes.
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
        }


    }

    public final void setupAppBar() {
        cvTopIcon.setVisibility(View.GONE);

        // Created here, during onCreateView, so the list exists before onResume hands it to the
        // adapter.
        offerList = new ArrayList<>();

        appBar.setExpanded(true);

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onAppBarOffsetChanged(appBarLayout, offset));


    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The bar is fully collapsed when the offset's magnitude equals the scroll range. With a
        // range of 300, an offset of -300 takes the first branch and -120 the second. The flag
        // starts false, so the first partial offset applies the expanded style and sets the flag
        // true. Full collapse then applies the collapsed style and resets it.
        if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
            //  Collapsed
            if (collapsed) {
                collapsed = false;
                DebugLog.logError("====3 ","Collapsed");
                showCollapsedToolbar();
            }
        } else if (!collapsed) {
            //  Expanded
            collapsed = true;
            DebugLog.logError("====3 ","Expanded");
            showExpandedToolbar();
        }
    }


    public final void loadGridBrand() {
        // This only starts the request; offerList changes only when the response event arrives.
        ApiClient.getInstance(this.getContext()).fetchOfferListByBrand("" + gridItem.getBrandId());
    }

    public final void loadBrand(String id) {
        // The empty-string prefix keeps the argument a string; onResume passes brandItem's id
        // already converted.
        ApiClient.getInstance(this.getContext()).fetchOfferListByBrand("" + id);
    }

    public void showCollapsedToolbar() {
        // The collapsed style shows the top icon card, makes the button backgrounds transparent
        // and tints the icons with iconColor; showExpandedToolbar reverses each of these changes.
        cvTopIcon.setVisibility(View.VISIBLE);
        rlBack.setBackground(context.getDrawable(R.color.transparent));
        rlShare.setBackground(context.getDrawable(R.color.transparent));
        rlMore.setBackground(context.getDrawable(R.color.transparent));

        backBtn.setColorFilter(iconColor);
        ivSearch.setColorFilter(iconColor);
        ivMore.setColorFilter(iconColor);
    }

    public void showExpandedToolbar() {
        cvTopIcon.setVisibility(View.GONE);
        rlBack.setBackground(context.getDrawable(R.drawable.grey_background));
        rlShare.setBackground(context.getDrawable(R.drawable.grey_background));
        rlMore.setBackground(context.getDrawable(R.drawable.grey_background));

        backBtn.setColorFilter(Color.WHITE);
        ivSearch.setColorFilter(Color.WHITE);
        ivMore.setColorFilter(Color.WHITE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final AddtoWalletFromListEvent event) {
        stopLoading();
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            AppState.setSessionActive(true);
            // The loop breaks after the first match, so with a duplicated id only the first row is
            // updated.
            for (OfferDetailItem item : offerList) {
                if (item.getId().equals(event.getProductid())) {
                    item.setInWallet(true);
                    item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
                    adapter.notifyItemChanged(offerList.indexOf(item));
                    break;
                }
            }
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setMessage(getString(R.string.card_error_4064));
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialog.show(getFragmentManager(), "");
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
            // handle failed case
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final RemoveWalletFromListEvent event) {
        stopLoading();
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            AppState.setSessionActive(true);
            for (OfferDetailItem item : offerList) {
                if (item.getId().equals(event.getProductid())) {
                    item.setInWallet(false);
                    item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
                    adapter.notifyItemChanged(offerList.indexOf(item));
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
            // handle failed case
        }
    }

    public void openCardFragment(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event, ArrayList<OfferDetailItem> offerDetailItems) {
        // The event position indexes the list passed in, so it must match the adapter's order. The
        // selected brand is the tapped offer's first brand.
        CardFragment cardFragment = new CardFragment();
        if (fromFriendsFlow) {
            cardFragment.isInBackStack = true;
        }

        cardFragment.showToolbar = true;
        cardFragment.selectedBrand = event.getmOfferDetailItem().getBrand().get(0);
        cardFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, offerDetailItems.get(event.getPosition())), 7);
        // This fragment's own id is passed as the container id.
        addFragment(cardFragment,getId());

    }

    public void stopLoading() {
            // Hides the progress indicator when hosted by FriendsOfViewAllActivity, or calls
            // hideMainBottomBar when hosted by MainActivity; with any other host it does nothing.
            if (getActivity() instanceof FriendsOfViewAllActivity) {
            ((FriendsOfViewAllActivity) getActivity()).hideProgress();
        } else if (getActivity() instanceof MainActivity) {
            hideMainBottomBar();
        }
    }


}
