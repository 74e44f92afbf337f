/*
 * Shows a swipeable pager of offer cards for one list type, with a bottom button that either adds
 * the visible offer to the wallet or opens a point-conversion screen. The cards come from Hawk
 * storage under a key chosen by listType, from AppState, or from a network fetch; the fetch's
 * response subscriber stores the new list under that same key and calls loadCards again.
 * loadCards, updateBottomButton and the bottom-button click handler share offerItems,
 * currentIndex, isAsiaMiles and isEsso: updateBottomButton sets them for the visible page, and the
 * click handler reads them. When offerItems is empty, these methods fall back to
 * AppState.cachedOfferList, which loadCards refreshes whenever it holds a non-empty list.
 */
package com.telvovex.moneyback.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.ogaclejapan.arclayout.ArcLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyWalletSharingFragment;
import com.telvovex.moneyback.fragment.whatshot.OfferPointRequestFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomViewPager;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.OfferRatingResponseEvent;
import com.telvovex.moneyback.rest.event.ProcessLikeEvent;
import com.telvovex.moneyback.rest.event.RedeemDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.VIPDetailListResponseEvent;
import com.telvovex.moneyback.updateEvent.AddToWalletFromCardSetEvent;
import com.telvovex.moneyback.updateEvent.CardFragmentPointRequestOnClickEvent;
import com.telvovex.moneyback.updateEvent.CardFragmentShareOnClickEvent;

import app.util2.Utils;
import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.adapter.CardPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardSetFragment extends BaseFragment {

    /**
     * Rebuilt on every loadCards call. The rating subscriber calls toggleRating on it, so a rating
     * response can only be handled after cards have been loaded once.
     */
    public CardPagerAdapter adapter;
    public boolean initialized = false;
    /**
     * Selects the data source, the title and the Hawk key. 1 is offers, 2 is redemption, 3 is
     * wallet, 6 is VIP, 7 and 8 are AppState responses, and 9 is the category list. Any other
     * value leaves offerItems as it was.
     */
    public int listType = 0;
    /**
     * Used as the card type only in the wallet analytics path.
     */
    public String walletSuffix = "";
    /**
     * Its name goes into the analytics path for list types 1 and 2. It is also handed to the
     * adapter.
     */
    public BrandListItem brandItem;
    /**
     * The wallet button is shown only when this is true, the offer allows wallet use and readOnly
     * is false. Conversion cards ignore this flag.
     */
    public boolean walletEnabled;

    @BindView(R.id.txt_card_title)
    public TextView txt_card_title;
    @BindView(R.id.rl_card_set_root)
    public RelativeLayout rl_card_set_root;
    @BindView(R.id.ll_right_bottom_btn)
    public LinearLayout ll_right_bottom_btn;

    @BindView(R.id.txt_right_bottom_btn)
    public TextView txt_right_bottom_btn;

    @BindView(R.id.img_right_bottom_btn)
    public ImageView img_right_bottom_btn;

    @BindView(R.id.img_cardset_bg)
    public ImageView img_cardset_bg;

    @BindView(R.id.img_cardset_pattern)
    public ImageView img_cardset_pattern;

    public View rootView;
    public Context fragmentContext;
    public CustomViewPager viewPager;
    /**
     * Passed to the adapter as the brand key, and used as the brand id by the offer and redeem
     * fetches in onResume.
     */
    public String listId = "";
    /**
     * Applied only when the member is not verified. A negative value keeps the pager on its
     * current page.
     */
    public int initialPosition = 0;
    /**
     * Position in offerItems of the card that the add-to-wallet click and
     * AddToWalletFromCardSetEvent act on. Pager positions equal offerItems indexes, so this is
     * also a pager page.
     */
    public int currentIndex = 0;
    public ArrayList<OfferDetailItem> offerItems = new ArrayList<>();
    /**
     * Written by ProcessLikeEvent and read by the later OfferRatingResponseEvent, so the two
     * events must arrive in that order.
     */
    public String likedOfferId = "";
    public boolean rated;
    /**
     * Passed to the adapter, and forces the wallet button to be hidden for ordinary cards.
     */
    public boolean readOnly = false;
    /**
     * Container that the point-request and sharing fragments replace into. It is also passed on as
     * the point-request fragment's requestCode.
     */
    public int containerId;
    /**
     * Set only by updateBottomButton's conversion branch, and read by the bottom-button click to
     * pick the conversion screen.
     */
    public boolean isAsiaMiles = false;
    public boolean isEsso = false;
    /**
     * Holds the id of the shown card when that card is not in the wallet and has a QR code;
     * otherwise it is null.
     */
    public String qrOfferId;
    /**
     * Id of the last ordinary, non-conversion card shown. loadCards reopens the pager on this card
     * for verified members.
     */
    public String selectedOfferId = "";

    public View fab;
    public View menuLayout;
    public ArcLayout arcLayout;
    public RelativeLayout rootLayout;
    public Button buttonA;
    public Button buttonB;
    public Button buttonC;
    public Button buttonD;
    public TextView arcMenuText;
    /**
     * Attached to rootLayout at the end of loadCards, so it must be assigned before that call to
     * have any effect.
     */
    public View.OnTouchListener touchListener;

    public boolean enabled = true;
    public int pageIndex = 0;
    public boolean loaded = false;

    /**
     * Bound through the view-binding class. The host activity is cast to MainActivity, so this
     * fragment must live in that activity.
     */
    @OnClick(R.id.img_card_right_button)
    public void img_card_right_button(){
        ((MainActivity) getActivity()).onBackPressed();
    }

    /**
     * Acts on the card last given to updateBottomButton. Guests are sent to simplified login.
     * Conversion cards open the matching conversion fragment in lvFragmentContainer4. Any other
     * card not yet in the favourite list is recorded in AppState.walletOfferIds, its favourite
     * count is raised, and addOffer is sent with the loading indicator showing.
     */
    @OnClick(R.id.ll_right_bottom_btn)
    public void ll_right_bottom_btn(){
        if (offerItems == null || offerItems.size() == 0) {
            offerItems = AppState.cachedOfferList;
        }
        if (!AppState.isLoggedIn()) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
        } else {
            if (isAsiaMiles) {
                replaceFragment(new PointConversionAsiaMilesMainFragment(), R.id.lvFragmentContainer4);
            } else if (isEsso) {
                replaceFragment(new PointConversionEssoMainFragment(), R.id.lvFragmentContainer4);
            } else {
                if (!Utils.isInFavouriteList(offerItems.get(currentIndex).getId())) {
                    showLoading();
                    // The offer id string is parsed as an Integer here and on the next line, so
                    // this path needs numeric ids.
                    AppState.walletOfferIds.add(Integer.valueOf(offerItems.get(currentIndex).getId()));
                    Utils.updateFavouriteCount(Integer.valueOf(offerItems.get(currentIndex).getId()), true);
                    ApiClient.getInstance(getContext()).addOffer(offerItems.get(currentIndex).getId(), offerItems.get(currentIndex).getTitle());
                }
            }
        }
    }

    /**
     * Needs the views bound in onCreateView and fragmentContext set, so call it only after the view
     * exists. Steps: fill offerItems, cache it, set the background, build the pager, pick the
     * start card, then set the bottom button.
     */
    public void loadCards(View view)  {
        DebugLog.logError("taylor", "typeOfList:" + listType);
        String cardType = "";
        // For the wallet, a pending list handed over through AppState wins over storage. It is
        // cleared after use, so the next load reads the stored wallet list instead.
        if (listType == 3) {
            if (AppState.getPendingWalletList() != null) {
                offerItems = AppState.getPendingWalletList();
                AppState.setPendingWalletList(null);
                txt_card_title.setText(getString(R.string.my_wallet_title));
            } else {
                offerItems = Hawk.get("WALLET_DETAIL_LIST", new ArrayList<OfferDetailItem>());
                txt_card_title.setText(getString(R.string.my_wallet_title));
            }
            // cardType only feeds the analytics paths built below.
            cardType = walletSuffix;
        } else if (listType == 1) {
            offerItems = Hawk.get("OFFER_DETAIL_LIST", new ArrayList<OfferDetailItem>());
            txt_card_title.setText(getString(R.string.card_title_offer));
            cardType = "promo";
        } else if (listType == 2) {
            offerItems = Hawk.get("REDEEM_DETAIL_LIST", new ArrayList<OfferDetailItem>());
            txt_card_title.setText(getString(R.string.card_title_redeem));
            cardType = "redemption";
        } else if (listType == 6) {
            offerItems = Hawk.get("VIP_DETAIL_LIST", new ArrayList<OfferDetailItem>());
            txt_card_title.setText(getString(R.string.card_title_offer));
            cardType = "vip";
        } else if (listType == 7) {
            // Types 7 and 8 take the data of the last responses kept in AppState. They set no
            // cardType and have no Hawk key.
            offerItems = AppState.getOfferDetailResponse().getData();
            txt_card_title.setText(getString(R.string.card_title_offer));
        } else if (listType == 8) {
            offerItems = AppState.getWalletOfferResponse().getData();
            txt_card_title.setText(getString(R.string.card_title_offer));
        } else if (listType == 9) {
            offerItems = Hawk.get("CATEGORY_DETAIL_LIST", new ArrayList<OfferDetailItem>());
            txt_card_title.setText(getString(R.string.card_title_offer));
            // With no stored category cards, voucher info for the selected tag is requested
            // and the pager is not built in this call.
            if (offerItems.size() == 0 ) {
                ApiClient.getInstance(fragmentContext).fetchOffersByTag(AppState.selectedTagId);
                return;
            }
        }

        // Only a non-empty list replaces the cache, so an empty source keeps the last good list
        // available to the fallbacks.
        if (offerItems != null && offerItems.size() != 0) {
            AppState.cachedOfferList = offerItems;
        }

        // VIP users get the background image with the pattern hidden. Others get the pattern plus
        // a colour: a fixed rgb(153, 231, 217) for the wallet, or the AppState page colour
        // otherwise.
        if (AppState.isVip) {
            img_cardset_bg.setVisibility(View.VISIBLE);
            img_cardset_pattern.setVisibility(View.GONE);
        } else {
            img_cardset_pattern.setVisibility(View.VISIBLE);
            if (listType == 3) {
                rl_card_set_root.setBackgroundColor(Color.rgb(153, 231, 217));
            } else {
                rl_card_set_root.setBackgroundColor(AppState.getPageBackgroundColor());
            }
        }

        // Each offer is wrapped in order with the launcher icon, which keeps pager positions equal
        // to offerItems indexes.
        List<CardDataObject> cardItems = new ArrayList<>();
        for (int i = 0; i < offerItems.size(); i++)
            cardItems.add(new CardDataObject(R.mipmap.ic_launcher, offerItems.get(i)));

        // The screen name is built from the first card. For example, listType 1 with brand "Foo"
        // and a first offer of id "42" and title "Bar" gives "offers/Foo/promo/details/42|Bar".
        // Any exception here, such as from an empty list or a null brand, is swallowed so that
        // logging cannot stop the pager from being built.
        try {
            DebugLog.logError("cardViewpagerAdapter", "cardViewpagerAdapter:"+(adapter == null));
            if (listType == 1 || listType == 2) {
                AnalyticsEvents.logScreenView(getActivity(),"offers/" + brandItem.getName() +"/" + cardType + "/details/" + cardItems.get(0).getmOfferDeatilItem().getId() +"|" + cardItems.get(0).getmOfferDeatilItem().getTitle());
            } else if (listType == 3) {
                AnalyticsEvents.logScreenView(getActivity(),"my_wallet/" + cardType + "/details/" + cardItems.get(0).getmOfferDeatilItem().getId());
            }
        } catch (Exception e) {

        }

        // A new adapter is created with the child fragment manager on every call. It also gets the
        // brand, the brand key and the card list.
        adapter = new CardPagerAdapter(this.getChildFragmentManager(), getContext(), listType, cardItems, readOnly, getActivity());
        adapter.setBrand(brandItem);
        adapter.setBrandKey(listId);
        adapter.setCards(cardItems);
        adapter.notifyDataSetChanged();

        viewPager = view.findViewById(R.id.vp_card_main);
        viewPager.setAdapter(adapter);
        // The adapter is the primary page listener. The listener added below with
        // addOnPageChangeListener runs as well.
        viewPager.setOnPageChangeListener(adapter);

        // An 80 px horizontal padding with clipToPadding off lets the neighbouring cards show at
        // both edges, and the 20 px page margin separates them. Both values are raw pixels, not
        // dp.
        viewPager.setClipToPadding(false);
        int spacePx = 80;
        viewPager.setPadding(spacePx, 0, spacePx, 0);
        viewPager.setPageMargin(20);

        // Verified members return to the card whose id matches selectedOfferId. If no id matches,
        // setCurrentItem is not called from this loop.
        if (AppState.isMemberVerified()) {
            for (int i = 0; i < offerItems.size(); i++) {
                if (selectedOfferId.equals(offerItems.get(i).getId())) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        } else {
            // Unverified users open at initialPosition, and currentIndex is aligned with it
            // straight away.
            if (initialPosition >= 0) {
                viewPager.setCurrentItem(initialPosition);
                currentIndex = initialPosition;
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBottomButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page listener is added after setCurrentItem, so the starting card never fires
        // onPageSelected. This call styles the button for it instead.
        updateBottomButton(viewPager.getCurrentItem());

        // The arc menu views are looked up again on each load, because the pager rebuild can run
        // more than once per view.
        fab  = view.findViewById(R.id.fab);
        menuLayout  = view.findViewById(R.id.menu_layout);
        arcLayout  = view.findViewById(R.id.arc_layout);
        rootLayout  = view.findViewById(R.id.root_layout);
        buttonA  = view.findViewById(R.id.button_a);
        buttonB  = view.findViewById(R.id.button_b);
        buttonC  = view.findViewById(R.id.button_c);
        buttonD  = view.findViewById(R.id.button_d);
        arcMenuText  = view.findViewById(R.id.arc_menu_text);
        rootLayout.setOnTouchListener(touchListener);

    }

    /**
     * Restyles the bottom button for the card at index and updates the selection state. index must
     * be valid for offerItems after the cache fallback, or get throws. The ordinary branch sets
     * currentIndex, selectedOfferId and qrOfferId and clears both conversion flags. The conversion
     * branch changes only the flags and leaves currentIndex as it was.
     */
    public void updateBottomButton(int index) {
        if (offerItems == null || offerItems.size() == 0) {
            offerItems = AppState.cachedOfferList;
        }
        // Point-conversion cards (Asia Miles / Esso) show a convert button instead of the wallet button
        if (!(offerItems.get(index).getId() != null && (offerItems.get(index).getId().equals("100147") || offerItems.get(index).getId().equals("100145")))) {
            isAsiaMiles = false;
            isEsso = false;
            selectedOfferId = offerItems.get(index).getId();
            // A card already in the wallet gets a gold background if it is VIP and blue otherwise,
            // with remove text. Any other card gets gold or orange with add text, and a QR icon
            // replaces the add icon when the offer has a QR code.
            if (Utils.isInFavouriteList(offerItems.get(index).getId())) {
                if (offerItems.get(index).isVipOffer()) {
                    ll_right_bottom_btn.setBackground(fragmentContext.getDrawable(R.drawable.round_added_to_wallet_gold));
                } else {
                    ll_right_bottom_btn.setBackground(fragmentContext.getDrawable(R.drawable.round_add_to_wallet_blue));
                }

                txt_right_bottom_btn.setText(fragmentContext.getString(R.string.card_remove_from_wallet));
                img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.add_wallet_activated));
            } else {
                if (offerItems.get(index).isVipOffer()) {
                    ll_right_bottom_btn.setBackground(fragmentContext.getDrawable(R.drawable.round_add_to_wallet_gold));
                } else {
                    ll_right_bottom_btn.setBackground(fragmentContext.getDrawable(R.drawable.round_add_to_wallet_orange));
                }

                txt_right_bottom_btn.setText(fragmentContext.getString(R.string.card_add_to_wallet));
                img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.add_wallet));

                if (offerItems.get(index).isHasQr()) {
                    this.qrOfferId = offerItems.get(index).getId();
                    img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.qr_code_top));
                } else {
                    this.qrOfferId = null;
                }
            }

            // For a wallet-enabled, walletable, editable card: a "redemption" type, matched
            // case-insensitively, is always shown. Otherwise a category title of exactly "MMP" or
            // "TMP" hides the button. For example, type "Promo" with category "MMP" gives GONE.
            if (walletEnabled && offerItems.get(index).isCanWallet() && !readOnly) {
                if (offerItems.get(index).getOfferType().getTitle().toLowerCase().equals("redemption")) {
                    ll_right_bottom_btn.setVisibility(View.VISIBLE);
                } else {
                    boolean mmp = offerItems.get(index).getOfferCategory().getTitle().equals("MMP");
                    boolean tmp = offerItems.get(index).getOfferCategory().getTitle().equals("TMP");
                    if (mmp || tmp) {
                        ll_right_bottom_btn.setVisibility(View.GONE);
                    } else {
                        ll_right_bottom_btn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ll_right_bottom_btn.setVisibility(View.GONE);
            }
            currentIndex = index;

        } else {
            // A conversion card shows an orange "convert now" button that stays visible whatever
            // walletEnabled or readOnly hold.
            if (offerItems.get(index).getId().equals("100145")) {
                isAsiaMiles = true;
                isEsso = false;
            } else {
                if (offerItems.get(index).getId().equals("100147")) {
                    isAsiaMiles = false;
                    isEsso = true;
                }
            }
            ll_right_bottom_btn.setVisibility(View.VISIBLE);

            ll_right_bottom_btn.setBackground(fragmentContext.getDrawable(R.drawable.round_add_to_wallet_orange));
            txt_right_bottom_btn.setText(fragmentContext.getString(R.string.card_convert_now));
            img_right_bottom_btn.setImageDrawable(fragmentContext.getDrawable(R.drawable.convert_now));
        }
    }

    /**
     * Binds the annotated views and captures the context. loadCards and updateBottomButton need
     * both, so neither may run before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_main_layout, container, false);
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        return rootView;
    }

    /**
     * Guests are sent to login with post-login tab 3. Logged-in users get the point-request
     * fragment in containerId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CardFragmentPointRequestOnClickEvent event) {
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent");
        if (!AppState.isLoggedIn()) {
            AppState.setPostLoginTab(3);
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
        } else {
            OfferPointRequestFragment fragment = new OfferPointRequestFragment();
            fragment.requestCode = containerId;
            replaceFragment(fragment, containerId);
        }
    }

    /**
     * Verified members with list type 1, 2 or 6 see a loader, take the stored list for now, and
     * request fresh data. The matching response subscriber then stores the new list and calls
     * loadCards. Types 7 and 8 reread AppState. Unverified users rebuild the cards directly from
     * stored data.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.hideLoading();

        if (offerItems == null || offerItems.size() == 0) {
            offerItems = AppState.cachedOfferList;
        }

        showMainBottomBar(false);
        if (AppState.isMemberVerified()) {
            if (listType == 1) {
                showLoading();
                // Hawk.get without a default can return null, in which case the non-null check
                // below skips the cache update.
                offerItems = (ArrayList<OfferDetailItem>) Hawk.get("OFFER_DETAIL_LIST");
                ApiClient.getInstance(fragmentContext).fetchOfferListByBrand(listId, "1");
            } else if (listType == 2) {
                showLoading();
                offerItems = (ArrayList<OfferDetailItem>) Hawk.get("REDEEM_DETAIL_LIST");
                ApiClient.getInstance(fragmentContext).fetchOfferListByBrandForRedeem(listId, "2");
            } else if (listType == 6) {
                showLoading();
                offerItems = (ArrayList<OfferDetailItem>) Hawk.get("VIP_DETAIL_LIST");
                ApiClient.getInstance(fragmentContext).fetchVipOfferList();
            } else if (listType == 7) {
                offerItems = AppState.getOfferDetailResponse().getData();
            } else if (listType == 8) {
                offerItems = AppState.getWalletOfferResponse().getData();
            } else if (listType == 9) {
                if (offerItems != null) {
                    offerItems = (ArrayList<OfferDetailItem>) Hawk.get("CATEGORY_DETAIL_LIST");
                } else {
                    ApiClient.getInstance(fragmentContext).fetchOffersByTag(AppState.selectedTagId);
                }
            }
            // As in loadCards, only a non-empty list updates the shared cache.
            if (offerItems != null && offerItems.size() != 0) {
                AppState.cachedOfferList = offerItems;
            }
        } else {
            loadCards(rootView);
        }
        AppState.setRefreshRequired(true);
    }

    /**
     * Persists the list under the Hawk key that loadCards reads for the current type. Types 7 and
     * 8 have no key, so nothing is written for them.
     */
    public void saveList(ArrayList<OfferDetailItem> list) {

        if (listType == 3) {
            Hawk.put("WALLET_DETAIL_LIST", list);
        } else if (listType == 1) {
            Hawk.put("OFFER_DETAIL_LIST", list);
        } else if (listType == 2) {
            Hawk.put("REDEEM_DETAIL_LIST", list);
        } else if (listType == 6) {
            Hawk.put("VIP_DETAIL_LIST", list);
        } else if (listType == 9) {
            Hawk.put("CATEGORY_DETAIL_LIST", list);
        }
    }

    /**
     * Remembers the liked offer so that the rating response which follows toggles the right card.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ProcessLikeEvent event) {
        likedOfferId = event.getId();
        rated = event.isRate();
    }

    /**
     * Toggles the rating of the offer recorded by the last ProcessLikeEvent, then clears the
     * loader.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferRatingResponseEvent event) {
        adapter.toggleRating(likedOfferId);
        hideLoading();
    }

    /**
     * A status code from 1000 to 1999 counts as success. The fragment pops itself and leaves the
     * event in AppState for the screen beneath. Any other code shows a toast, and a failed call
     * shows the general response dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                getFragmentManager().popBackStack();
                AppState.setRemoveWalletEvent(event);
            } else {
                Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Depends on currentIndex still pointing at the added card. The card is marked in the wallet,
     * the whole list is saved under this type's key, and the button is redrawn so it switches to
     * remove.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddToWalletFromCardSetEvent event) {
        offerItems.get(currentIndex).setInWallet(true);
        saveList(offerItems);
        updateBottomButton(currentIndex);
        AppState.setSessionActive(true);
    }

    /**
     * Only listType 1 uses a successful response. A code of, say, 1500 stores the data and reloads
     * the cards, while 2001 opens a retry dialog. A failed call shows the general dialog whatever
     * the list type.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailListResponseEvent event) {
        if (event.isSuccess()) {
            if (listType == 1) {
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                    Hawk.put("OFFER_DETAIL_LIST", event.getResponse().getData());
                    loadCards(getView());
                    hideLoading();
                } else {
                    SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setDialogType(1);
                    dialogFragment.setExtraButtonLabel("RETRY");
                    dialogFragment.show(getHostFragmentManager(), "");
                }
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Same flow as the offer response, for listType 2 and the redeem key.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RedeemDetailListResponseEvent event) {
        if (event.isSuccess()) {
            if (listType == 2) {
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                    Hawk.put("REDEEM_DETAIL_LIST", event.getResponse().getData());
                    loadCards(getView());
                    hideLoading();
                } else {
                    SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setDialogType(1);
                    dialogFragment.setExtraButtonLabel("RETRY");
                    dialogFragment.show(getHostFragmentManager(), "");
                }
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Same flow as the offer response, for listType 6 and the VIP key.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(VIPDetailListResponseEvent event) {
        if (event.isSuccess()) {
            if (listType == 6) {
                if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                    Hawk.put("VIP_DETAIL_LIST", event.getResponse().getData());
                    loadCards(getView());
                    hideLoading();
                } else {
                    SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setDialogType(1);
                    dialogFragment.setExtraButtonLabel("RETRY");
                    dialogFragment.show(getHostFragmentManager(), "");
                }
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }


    /**
     * Opens the sharing screen for the event's id in containerId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CardFragmentShareOnClickEvent event) {
        MyWalletSharingFragment fragment = new MyWalletSharingFragment();
        fragment.sharingId = event.getId();
        replaceFragment(fragment, containerId);
    }
}
