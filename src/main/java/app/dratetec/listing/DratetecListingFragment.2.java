package app.dratetec.listing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreConfirmationFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.dranoTo.Common.MB_dranoTo_TnC_Fragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.MB_DonationCommChest_ViewPager;
import com.telvovex.moneyback.view.RoundedLayout;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.screens.data.PromoInfo;
import app.ui.viewpager.ViewListPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;
import app.util2.GlobalDataStore;
import app.util2.StatusCodeChecks;
import app.util2.Utils;
import app.banner.UserProfileUtils;
import app.dratetec.DratetecListAdapter2;
import app.dratetec.VoucherPointAdapter;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DratetecListingFragment extends BaseFragment implements CustomOnBackPressedListener
{

	public final String tag20 = this.getClass().getSimpleName();
	public View                rootView;
	public ImageView           topIcon;
	public ImageView           moreIcon;
	public Button              leftButton;
	public Button              shareButton;
	public GeneralButton       loginButton;
	public RecyclerView        productList;
	public CardView            memberCard;
	public LinearLayout        tncLayout;
	public View                dividerLine;
	public TextView            redemptionDayLeftText;
	public RelativeLayout      descLayout;
	public boolean             loaded    = false;
	public LinearLayout        preLoginLayout;
	public GeneralButton       preLoginButton;
	public NestedScrollView    scrollView;
	public SwipeRefreshLayout  refreshLayout;
	public WebView             descWebView;
	public View                webDimView;
	public RelativeLayout      readMoreLayout;
	public TextView            readMoreText;
	public ImageView           readMoreArrow;
	public RelativeLayout      tncButtonLayout;
	public TextView            redemptionText;
	public LinearLayout        redemptionLayout;
	public ImageView           stampImage;
	public TextView            tncText;
	public RelativeLayout      maskLayout;
	public TextView            issuanceText;
	public TextView            statusText;
	public View                tncLine;
	public RelativeLayout      viewPagerContainer;
	public TabLayout           tabDots;
	public MB_DonationCommChest_ViewPager videoPager;
	public ImageView                            giftImage;
	public TextView                             titleText;
	public TextView                             issuance2Text;
	public TextView                             recyclerTitleText;
	public RoundedLayout                        clickCard;
	public RelativeLayout                       stampBgLayout;
	public ImageView                            iconImage;
	public TextView                             stampNoText;
	public LinearLayout                         notificationLayout;
	public TextView                             issuanceDayLeftText;
	public LinearLayout                         redemption2Layout;
	public TextView                             redemption2Text;
	public String                       dratetecId;
	public String                       productId;
	public String                       drateTecKey;
	public String                       htmlPath;
	public String                       tncContent;
	public String                       description;
	public String                       dratetecType;
	public int                          descHeight;
	public int                          userStamps;
	public boolean                      isExpired;
	public boolean                      isListExpired;
	public boolean                      isDetailExpired;
	public int                          userStampCount;
	public int                          userStamps2Count;
	public int                          stampCount;
	public boolean                      isIcoin               = false;
	public boolean                      isWatsBag             = false;
	public boolean                      icoinClear            = false;
	public ArrayList<RedeemItem>        items;
	public RecyclerView                 redeemList;
	public RecyclerView.Adapter         listAdapter;
	public RecyclerView.LayoutManager   listLayoutManager;
	public DratetecDetailResponse.DataBean      detailData;
	public DratetecItemListResponse.DataBean    itemData;
	public TextView       icoinBottomText;
	public DratetecDetailResponse.DataBean   dratetecDetail;
	public DratetecItemListResponse.DataBean itemDetail;

	/**
	 * Static accessors let inner listeners read fields of a given fragment.
	 */
	public static TextView getTitleText(DratetecListingFragment dratetecListingFragment)
	{
		return dratetecListingFragment.titleText;
	}

	public static boolean getIsIcoin(DratetecListingFragment dratetecListingFragment)
	{
		return dratetecListingFragment.isIcoin;
	}

	public static boolean getIsWatsBag(DratetecListingFragment dratetecListingFragment)
	{
		return dratetecListingFragment.isWatsBag;
	}

	public static boolean getIcoinClear(DratetecListingFragment dratetecListingFragment)
	{
		return dratetecListingFragment.icoinClear;
	}

	public static void rebindViews(DratetecListingFragment dratetecListingFragment)
	{
		dratetecListingFragment.bindViews();
	}

	public static RelativeLayout getReadMoreLayout(DratetecListingFragment dratetecListingFragment)
	{
		return dratetecListingFragment.readMoreLayout;
	}

	public void showAlsoLikeList(ArrayList<DratetecItemListResponse.DataBean> list)
	{
		listLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
		// dratetecDetail must already be set. In this flow the item list is requested only after the
		// detail or stamp-list event.
		listAdapter = new DratetecListAdapter2(getActivity(), list, dratetecDetail.getIconImage(), userStampCount, isIcoin, icoinClear, false);
		// Nested scrolling is off so the grid scrolls with the outer NestedScrollView instead of
		// on its own.
		productList.setNestedScrollingEnabled(false);
		productList.setLayoutManager(listLayoutManager);
		productList.setAdapter(listAdapter);
	}

	public void showRedeemList(ArrayList<RedeemItem> list)
	{
		// The list view is looked up again on each call, since views are re-found on every bind.
		redeemList = rootView.findViewById(R.id.rv_redeem);
		RecyclerView.Adapter adapter;
		this.logClassName("isExpired = " + (isExpired && isListExpired));
		if (isExpired)
		{
			// Has no effect
			boolean listExpired = isListExpired;
		}
		// Redeem rows are actionable only when neither the detail nor the item list is expired.
		adapter = new VoucherPointAdapter(getContext(), list, !isExpired && !isListExpired, isIcoin, isWatsBag);
		this.listAdapter = adapter;
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		this.listLayoutManager = layoutManager;
		redeemList.setLayoutManager(layoutManager);
		redeemList.setAdapter(this.listAdapter);
	}

	public final void bindViews()
	{
		icoinBottomText = rootView.findViewById(R.id.tv_icoin_bottom);
		dividerLine = rootView.findViewById(R.id.v_line);
		tncLayout = rootView.findViewById(R.id.ll_tnc);
		readMoreLayout = rootView.findViewById(R.id.rl_read_more);
		tncLine = rootView.findViewById(R.id.v_tnc_line);
		tncButtonLayout = rootView.findViewById(R.id.rl_t_and_c);
		preLoginLayout = rootView.findViewById(R.id.ll_pre_login);
		shareButton = rootView.findViewById(R.id.btn_share);
		viewPagerContainer = rootView.findViewById(R.id.rl_vp_content);
		videoPager = rootView.findViewById(R.id.vp_video);
		giftImage = rootView.findViewById(R.id.iv_gift);
		titleText = rootView.findViewById(R.id.tv_title);
		issuanceText = rootView.findViewById(R.id.tv_issuance);
		issuance2Text = rootView.findViewById(R.id.tv_issuance2);
		issuanceDayLeftText = rootView.findViewById(R.id.tv_issuance_day_left);
		recyclerTitleText = rootView.findViewById(R.id.tv_recy_title);
		clickCard = rootView.findViewById(R.id.cv_click);
		stampNoText = rootView.findViewById(R.id.tvStampNo);
		stampBgLayout = rootView.findViewById(R.id.rl_circle_bg);
		iconImage = rootView.findViewById(R.id.iv_icon);
		notificationLayout = rootView.findViewById(R.id.rl_in_app_notification_bg);
		tabDots = rootView.findViewById(R.id.tabDots);
		topIcon = rootView.findViewById(R.id.iv_top_icon);
		moreIcon = rootView.findViewById(R.id.iv_more);
		leftButton = rootView.findViewById(R.id.btn_left);
		shareButton = rootView.findViewById(R.id.btn_share);
		loginButton = rootView.findViewById(R.id.btn_login);
		productList = rootView.findViewById(R.id.rv_produce);
		memberCard = rootView.findViewById(R.id.card_member);
		preLoginLayout = rootView.findViewById(R.id.ll_pre_login);
		// Same view as loginButton (both R.id.btn_login), and both get a LoginClickListener.
		preLoginButton = rootView.findViewById(R.id.btn_login);
		scrollView = rootView.findViewById(R.id.nsv_scroll_view);
		refreshLayout = rootView.findViewById(R.id.srl_refresh);
		descWebView = rootView.findViewById(R.id.wvDesc);
		descLayout = rootView.findViewById(R.id.rl_wv_desc);
		webDimView = rootView.findViewById(R.id.vWvDim);
		readMoreText = rootView.findViewById(R.id.tv_read_more);
		// Same view as moreIcon (both R.id.iv_more).
		readMoreArrow = rootView.findViewById(R.id.iv_more);
		redemptionLayout = rootView.findViewById(R.id.ll_redemption);
		redemptionText = rootView.findViewById(R.id.tv_redemation);
		redemption2Layout = rootView.findViewById(R.id.ll_redemption2);
		redemption2Text = rootView.findViewById(R.id.tv_redemation2);
		redemptionDayLeftText = rootView.findViewById(R.id.tv_redemation_dayleft);
		stampImage = rootView.findViewById(R.id.ivStamp);
		tncText = rootView.findViewById(R.id.tv_t_and_c);
		// These stay hidden until bindDratetecDetail shows them with real data.
		stampImage.setVisibility(View.INVISIBLE);
		tncText.setVisibility(View.INVISIBLE);
		maskLayout = rootView.findViewById(R.id.rl_mask);
		statusText = rootView.findViewById(R.id.tv_status);
		if (isIcoin)
		{
			icoinBottomText.setVisibility(View.VISIBLE);
		}
		preLoginButton.setOnClickListener(new LoginClickListener());
		// The scroll listener is attached only while logged out, and ScrollListener checks the
		// login state again on each scroll.
		if (!AppState.isLoggedIn())
		{
			scrollView.setOnScrollChangeListener(new ScrollListener());
		}
		if (!AppState.isLoggedIn())
		{
			preLoginLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			preLoginLayout.setVisibility(View.GONE);
		}
		// Logged out, the card's click listener is cleared.
		clickCard.setOnClickListener((View.OnClickListener) (AppState.isLoggedIn() ? new OpenDetailClickListener() : null));
		loginButton.setOnClickListener(new LoginClickListener());
		leftButton.setOnClickListener(new BackClickListener());
		refreshLayout.setOnRefreshListener(new RefreshListener());
		dividerLine.setVisibility(View.GONE);
		tncLine.setVisibility(View.GONE);
		tncButtonLayout.setVisibility(View.GONE);
		tncButtonLayout.setOnClickListener(new TncClickListener());
		redemptionLayout.setVisibility(View.VISIBLE);
		redemption2Layout.setVisibility(View.VISIBLE);
		topIcon.setVisibility(View.GONE);
		// Every bind, including pull-to-refresh, starts a fresh detail request.
		requestDratetecDetail();
	}

	public void loadDescription(String htmlText)
	{
		descWebView.setVisibility(View.VISIBLE);
		// Removing before adding keeps exactly one instance attached, since every item-list event
		// reloads the description.
		descWebView.removeOnLayoutChangeListener(descLayoutListener);
		descWebView.addOnLayoutChangeListener(descLayoutListener);
		// The markup is wrapped with image and font rules first. Escaped brackets are then turned
		// into real ones, so server text such as "&lt;b&gt;" renders as a <b> tag.
		String text = ("<html><head><style>img {max-width:100%;height: auto;}" + "a, div, span, p, body, h1, h2, h3, h4, h5, h6 {font-family: Arial !important;max-width:100%;height: auto;word-wrap:break-word;}</style>" + "</head><body style='margin:0; padding:0;'>" + htmlText + "</body></html>").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.loadDataWithBaseURL(null, text, "text/html", Utils.encoding, null);
		readMoreLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// After the first toggle the initial listener is swapped for descHeightListener,
				// removed first so repeated taps never stack it.
				descWebView.removeOnLayoutChangeListener(descLayoutListener);
				descWebView.removeOnLayoutChangeListener(descHeightListener);
				descWebView.addOnLayoutChangeListener(descHeightListener);
				int descMinHeight;
				// Toggles between the collapsed and the full description
				if (descHeight > Utils.toPixelsByXdpi(120.0F, getActivity()))
				{
					descMinHeight = Utils.toPixelsByXdpi(120.0F, getActivity());
					readMoreArrow.setImageResource(R.drawable.arrow_down_blue);
					readMoreText.setText(R.string.card_read_more);
					webDimView.setVisibility(View.VISIBLE);
				}
				else
				{
					descMinHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
					readMoreArrow.setImageResource(R.drawable.arrow_up_blue);
					readMoreText.setText(R.string.card_read_less);
					webDimView.setVisibility(View.GONE);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, descMinHeight);
				descLayout.setLayoutParams(params);
			}
		});
	}

	public void bindDratetecDetail(DratetecDetailResponse.DataBean data)
	{
		detailData = data;
		dratetecDetail = data;
		RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.default_offer);
		Glide.with(getContext()).load(data.getImage()).apply(placeholder).into(topIcon);
		this.description = data.getDescription();
		if (data.isICoin())
		{
			String endDate = getString(R.string.dratetec_main_page_end_date_coin);
			// The "%s" slot is dropped because the date goes into its own view on the next line.
			issuanceText.setText(endDate.replace("%s", ""));
			issuance2Text.setText(DateFormat.format("dd/MM/yy", new Date(data.getIssueEndDate())).toString());
			this.setHtmlText(icoinBottomText, data.getDisplayText());
			// The (float) cast turns each ratio into float division, for example 45 points against
			// a target of "60" gives 0.75. parseInt throws on a non-numeric target. A target of
			// "0" gives Infinity, which counts as reached, or NaN when the points are also 0,
			// which does not.
			float digitalPer = (float) GlobalDataStore.getDigitalPoints(dratetecId) / Integer.parseInt(data.getIcoinVO().getDigitalTarget());
			float homePer = (float) GlobalDataStore.getHomePoints(dratetecId) / Integer.parseInt(data.getIcoinVO().getHomeTarget());
			// iCoin counts as cleared only when both the digital and the home ratio reach 1.0. For
			// example 30/30 and 12/10 clear it, but 30/30 and 9/10 do not.
			if ((double) digitalPer >= 1.0 && (double) homePer >= 1.0)
			{
				icoinClear = true;
				try
				{
					((DratetecListAdapter2) listAdapter).setRedeemableFlag(true);
				}
				catch (Exception e1)
				{

				}
			}
		}
		else
		{
			String endDate = getString(R.string.dratetec_main_page_end_date);
			issuanceText.setText(endDate.replace("%s", ""));
			issuance2Text.setText(DateFormat.format("dd/MM/yy", new Date(data.getIssueEndDate())).toString());
		}
		// This WatsBag label replaces whichever label the iCoin or plain branch set above, so it
		// has to stay after them.
		if (isWatsBag)
		{
			String endDate = getString(R.string.dratetecPromotion_label_journeyEndDate);
			issuanceText.setText(endDate.replace("%s", ""));
			issuance2Text.setText(DateFormat.format("dd/MM/yy", new Date(data.getIssueEndDate())).toString());
		}
		// A value of 1 uses the singular text and anything above 1 the plural, with the number
		// formatted in. A value of 0 or less hides the line.
		if (data.getIssueEndDateRemain() > 0)
		{
			String dayLeftString = getString(R.string.e_stamp_listing_item_till_left_day);
			if (data.getIssueEndDateRemain() > 1)
			{
				dayLeftString = getString(R.string.e_stamp_listing_item_till_left);
			}
			issuanceDayLeftText.setVisibility(View.VISIBLE);
			issuanceDayLeftText.setText(String.format(dayLeftString, String.valueOf(data.getIssueEndDateRemain())));
		}
		else
		{
			issuanceDayLeftText.setVisibility(View.GONE);
		}
		// findDratetecData returns a fresh empty bean when the cached list is missing or has no
		// matching id. These counts are then whatever that bean holds.
		userStampCount = findDratetecData().getStampsOfUser();
		userStamps2Count = findDratetecData().getStamps2OfUser();
		if (!TextUtils.isEmpty(data.getBrandColor()))
		{
			// Color.parseColor throws IllegalArgumentException for a string not in "#RRGGBB" or
			// "#AARRGGBB" form.
			stampBgLayout.setBackgroundColor(Color.parseColor(data.getBrandColor()));
			stampNoText.setBackgroundColor(Color.parseColor(data.getBrandColor()));
		}
		this.dratetecType = data.getType();
		stampNoText.setVisibility(isWatsBag ? View.GONE : View.VISIBLE);
		stampNoText.setText("" + GlobalDataStore.getDratetecStamps(this.dratetecId));
		stampNoText.invalidate();
		stampNoText.requestLayout();
		userStamps = data.getStampsOfUser();
		RequestOptions placeholder1 = new RequestOptions().placeholder(R.drawable.default_discover);
		if (isWatsBag)
		{
			Glide.with(getContext()).load(data.getIconImageList()).apply(placeholder1).into(iconImage);
		}
		else
		{
			Glide.with(getContext()).load(data.getIconImage()).apply(placeholder1).into(iconImage);
		}
		if (isWatsBag)
		{
			clickCard.setVisibility(View.INVISIBLE);
		}
		else if (!AppState.isLoggedIn())
		{
			clickCard.setVisibility(View.INVISIBLE);
		}
		else
		{
			clickCard.setVisibility(View.VISIBLE);
		}
		// isExpired and isDetailExpired both come from the detail, and isListExpired from the item
		// list. The redeem list needs both clear before rows can be used.
		isExpired = data.isIsExpired();
		isDetailExpired = data.isIsExpired();
		statusText.setText(getString(R.string.dratetec_main_page_expired));
		statusText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greyishbrowntwo));
		stampCount = findDratetecData().getStampsOfUser();
		tncContent = data.getTnc();
		stampImage.setVisibility(View.VISIBLE);
		tncText.setVisibility(View.VISIBLE);
		clickCard.invalidate();
	}

	public void showExpiredDialog()
	{
		SimpleDialogFragment dialog = new SimpleDialogFragment();
		dialog.setDialogType(1);
		dialog.setTitle(this.getString(R.string.general_oops));
		dialog.setExtraButtonLabel(this.getString(R.string.general_dismiss));
		dialog.setMessage(this.getString(R.string.e_stamp_error_expire));
		dialog.setExtraListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				DratetecListingFragment.this.onBackPressed();
			}
		});
		dialog.show(this.getHostFragmentManager(), "");
	}

	@Override
	public void onBackPressed()
	{
		// The notification path finishes the whole activity and clears the flag; otherwise only
		// this fragment is popped.
		if (AppState.isNotificationEnabled)
		{
			getActivity().finish();
			AppState.isNotificationEnabled = false;
		}
		else
		{
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the ids stay null and the flags keep their defaults.
		Bundle bundle = getArguments();
		if (null != bundle)
		{
			dratetecId = bundle.getString("id");
			productId = bundle.getString("pid");
			drateTecKey = bundle.getString("drateTecID");
			icoinClear = bundle.getBoolean("icoin_clear", false);
			isWatsBag = bundle.getBoolean("isWatsBag", false);
			isIcoin = bundle.getBoolean("isicoin", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_mb_dranoto_dratetec_listing, container, false);
		return rootView;
	}

	/**
	 * POSTING delivers on the posting thread. Views are touched here, so the event has to be
	 * posted from the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(DratetecDetailEvent event)
	{
		DebugLog.logError(tag20, "DratetecDetailEvent");
		hideLoading();
		if (event.isSuccess())
		{
			this.dratetecDetail = event.getEvent().getData();
			bindDratetecDetail(event.getEvent().getData());
		}
		else if (StatusCodeChecks.isCode4020(event.getEvent()) || StatusCodeChecks.isCode4405(event.getEvent()) || StatusCodeChecks.isCode4400(event.getEvent()))
		{
			SimpleDialogFragment dialog = new SimpleDialogFragment();
			dialog.setDialogType(1);
			dialog.setTitle(this.getString(R.string.general_oops));
			dialog.setExtraButtonLabel(this.getString(R.string.general_dismiss));
			dialog.setMessage(this.getString(R.string.e_stamp_error_expire));
			dialog.setExtraListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dialog.dismiss();
					onBackPressed();
				}
			});
			dialog.show(getHostFragmentManager(), "");
		}
		else
		{
			ToastUtils.show(event.getMessage());
		}
		// The follow-up request runs whether or not the detail call succeeded.
		if (AppState.isLoggedIn())
		{
			requestStampCount();
		}
		else
		{
			requestDratetecList();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		getContext().unregisterReceiver(redeemReceiver);
		getContext().unregisterReceiver(youMayAlsoLikeReceiver);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isWatsBag)
		{
			AnalyticsEvents.logScreenView(getActivity(), "dratetec/hk_promo/collection-detail/enough_points");
		}
		// Views are re-found on every resume, and bindViews ends by requesting the detail again,
		// so each resume refetches.
		bindViews();
		// Registered on resume and unregistered on pause, so the two must stay paired.
		// Unregistering a receiver that is not registered throws IllegalArgumentException.
		// NOT_EXPORTED limits delivery to the app's own broadcasts.
		ContextCompat.registerReceiver(getContext(), redeemReceiver, new IntentFilter("redeem"), ContextCompat.RECEIVER_NOT_EXPORTED);
		ContextCompat.registerReceiver(getContext(), youMayAlsoLikeReceiver, new IntentFilter("youMayAlsoLike"), ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	public void requestDratetecDetail()
	{
		showLoading();
		ApiClient.getInstance(getContext()).fetchDrateTecDetail(this.dratetecId);
	}

	public void requestDratetecList()
	{
		showLoading();
		ApiClient.getInstance(getContext()).uploadReceiptImage(this.dratetecId, true, false);
	}

	public void requestStampCount()
	{
		if (AppState.isLoggedIn())
		{
			ApiClient.getInstance(getContext()).deleteUploadedFile();
		}
	}

	public void addTierItems(ArrayList<DratetecItemListResponse.DataBean.TierListBean> tierList, boolean isExpired, boolean allowRedeem)
	{
		for (DratetecItemListResponse.DataBean.TierListBean listTier : tierList)
		{
			RedeemItem item = new RedeemItem();
			item.combination = listTier.getCombination();
			item.tierCode = listTier.getTierCode();
			item.tierCopy = listTier.getTierCode();
			// A tier is enabled only when the user holds at least its stamp count and redemption
			// is allowed. For example 8 stamps against a 10-stamp tier stays disabled. Expiry and
			// an uncleared iCoin override this below.
			item.enabled = stampCount >= listTier.getDratetecNum() && allowRedeem;
			if (isExpired)
			{
				item.enabled = false;
			}
			if (isIcoin && !icoinClear)
			{
				item.enabled = false;
			}
			item.isSelected = false;
			items.add(item);
		}
	}

	public void addOfferEnrollItem(DratetecItemListResponse.DataBean itemDetail)
	{
		RedeemItem item = new RedeemItem();
		item.combination = itemDetail.getOfferEnrollCombination();
		item.isOfferEnroll = true;
		// Same stamp rule as the tiers, but only the item's own expiry flag can switch it off.
		item.enabled = stampCount >= itemDetail.getOfferEnrollStampNum() && itemDetail.isAllowRedeem();
		if (itemDetail.isIsExpired())
		{
			item.enabled = false;
		}
		item.isSelected = false;
		items.add(item);
	}

	/**
	 * Looks up this listing's entry in the cached stamp list by numeric id.
	 */
	public DrateTecListResponse.DataBean findDratetecData()
	{
		DrateTecListResponse.DataBean dataBean = new DrateTecListResponse.DataBean();
		if (GlobalDataStore.getDratetecList() != null)
		{
			for (DrateTecListResponse.DataBean data : GlobalDataStore.getDratetecList().getData())
			{
				// Integer.valueOf throws when dratetecId is null or not numeric. When several
				// entries match, the last one wins.
				if (Integer.valueOf(dratetecId).intValue() == data.getId())
				{
					dataBean = data;
				}
			}
		}
		return dataBean;
	}

	public int countStamps()
	{
		int data = 0;
		DrateTecListResponse drateTecData = GlobalDataStore.getDratetecList();
		if (drateTecData != null)
		{
			for (DrateTecListResponse.DataBean drateTec : GlobalDataStore.getDratetecList().getData())
			{
				if (Integer.valueOf(dratetecId).intValue() == drateTec.getId())
				{
					// Both stamp kinds are summed, for example 4 + 3 gives 7. The result is 0 when
					// the list is not cached or no id matches.
					data = drateTec.getStampsOfUser() + drateTec.getStamps2OfUser();
				}
			}
		}
		return data;
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(DratetecItemListEvent event)
	{
		hideLoading();
		if (event.isHKDratetec())
		{
			return;
		}
		if (event.isSuccess())
		{
			items = new ArrayList<RedeemItem>();
			this.logClassName("item called + " + event.getEvent().toString());
			// An empty or missing list, or no entry matching productId, ends in the expired
			// dialog.
			if (event.getEvent().getData() != null && event.getEvent().getData().size() > 0)
			{
				boolean canFound = false;
				for (DratetecItemListResponse.DataBean itemData : event.getEvent().getData())
				{
					// productId is compared as a string, and a missing "pid" argument throws here.
					if (productId.equals(String.valueOf(itemData.getId())))
					{
						this.itemData = itemData;
						canFound = true;
						titleText.setText(itemData.getTitle());
						itemDetail = itemData;
						// iCoin adds a synthetic tier to the server's tier list. Its stamp
						// threshold is the coin count and its tier code is empty, so icoinNo 5
						// shows as "5 " plus the iCoin title.
						if (isIcoin)
						{
							DratetecItemListResponse.DataBean.TierListBean tierListIcoin = new DratetecItemListResponse.DataBean.TierListBean();
							tierListIcoin.setDratetecNum(itemData.getIcoinNo());
							tierListIcoin.setCombination(itemData.getIcoinNo() + " " + getString(R.string.icoin_title));
							tierListIcoin.setTierCode("");
							itemData.getTierList().add(tierListIcoin);
						}
						if (isWatsBag)
						{
							RedeemItem item = new RedeemItem();
							item.combination = itemData.getWatsbagStampCombination();
							item.tierCode = "";
							item.tierCopy = "";
							// WatsBag compares the sum of both user stamp counts with the first
							// WatsBag threshold, so 3 + 2 stamps meet a threshold of 5.
							item.enabled = countStamps() >= itemData.getWatsbagStampNum1() && itemData.isAllowRedeem();
							if (isDetailExpired)
							{
								item.enabled = false;
							}
							item.redeemStatus = itemData.getWatsbagRedeemStatus();
							items.add(item);
						}
						else
						{
							// An item with offer enrolment shows only the enrol row and none of
							// its tiers.
							if (itemData.isOfferEnrollEnable())
							{
								addOfferEnrollItem(itemData);
							}
							else
							{
								addTierItems(itemData.getTierList(), itemData.isIsExpired(), itemData.isAllowRedeem());
							}
						}
						// htmlPath is set before the share listener is attached, so sharing never
						// starts before an item is found.
						htmlPath = itemData.getHtmlPath();
						isListExpired = itemData.isIsExpired();
						shareButton.setOnClickListener(new ShareClickListener());
						loadDescription(itemData.getDescription());
						ArrayList<View> viewList = new ArrayList<>();
						for (DratetecItemListResponse.DataBean.ImageListBean imageListBean : itemData.getImageList())
						{
							ImageView imageView = new ImageView(getContext());
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.default_offer).centerCrop();
							Glide.with(getContext()).load(imageListBean.getImage()).apply(placeholder).into(imageView);
							viewList.add(imageView);
						}
						videoPager.setAdapter(new ViewListPagerAdapter(viewList));
						tabDots.setupWithViewPager(videoPager);
						// Only a single image hides the dots. With none or several they stay
						// visible.
						if (viewList.size() == 1)
						{
							tabDots.setVisibility(View.GONE);
						}
						redemptionLayout.setVisibility(View.VISIBLE);
						redemption2Layout.setVisibility(View.VISIBLE);
						String redeemEndDateString = getString(R.string.dratetec_main_redeem_page_end_date);
						if (isWatsBag)
						{
							redeemEndDateString = getString(R.string.dratetecPromotion_label_maskEndDate);
						}
						redemptionText.setText(String.format(redeemEndDateString, ""));
						redemption2Text.setText(DateFormat.format("dd/MM/yy", new Date(itemData.getRedemptEndDate())).toString());
						// The redemption countdown shows for any non-zero value, negative
						// included, while the issuance countdown at 370 needs a value above 0.
						if (itemData.getRedemptEndDateRemain() != 0)
						{
							String dayLeftString = ResourceUtils.getString(R.string.e_stamp_listing_item_till_left_day);
							if (itemData.getRedemptEndDateRemain() > 1)
							{
								dayLeftString = ResourceUtils.getString(R.string.e_stamp_listing_item_till_left);
							}
							redemptionDayLeftText.setVisibility(View.VISIBLE);
							redemptionDayLeftText.setText(String.format(dayLeftString, String.valueOf(itemData.getRedemptEndDateRemain())));
						}
						else
						{
							redemptionDayLeftText.setVisibility(View.GONE);
						}
						// The mask covers the page only for an expired item.
						maskLayout.setVisibility(itemData.isIsExpired() ? View.VISIBLE : View.GONE);
						try
						{
							// Any null part of the path throws and is caught, so analytics never
							// blocks the screen. Example path:
							// "my-account/dratetec/<brand>/<id>|<title>/listing/<itemId>|<itemTitle>".
							AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + dratetecDetail.getBrand() + "/" + dratetecDetail.getId() + "|" + dratetecDetail.getTitle() + "/listing/" + itemData.getId() + "|" + itemData.getTitle());
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				if (!canFound)
				{
					showExpiredDialog();
				}
			}
			else
			{
				showExpiredDialog();
			}
			// The shown item is left out of the also-like list
			for (int i = 0; i < event.getEvent().getData().size(); i++)
			{
				if (String.valueOf(event.getEvent().getData().get(i).getId()).equals(productId))
				{
					event.getEvent().getData().remove(i);
				}
			}
			// The redeem list is built even after the expired dialog and may be empty.
			showRedeemList(items);
			if (!isWatsBag)
			{
				dividerLine.setVisibility(View.VISIBLE);
				recyclerTitleText.setVisibility(View.VISIBLE);
				recyclerTitleText.setText(R.string.e_stamp_listing_total_also_like);
				showAlsoLikeList(event.getEvent().getData());
			}
			else
			{
				dividerLine.setVisibility(View.GONE);
				recyclerTitleText.setVisibility(View.GONE);
			}
		}
		else
		{
			ToastUtils.show(event.getMessage());
		}
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(UpdateDratetecCountEvent event)
	{
		// The spinner stops on success and on failure alike.
		refreshLayout.setRefreshing(false);
		if (event.isSuccess())
		{
			// Rebinding the cached detail picks up the new counts held in GlobalDataStore.
			bindDratetecDetail(dratetecDetail);
			if (listAdapter != null)
			{
				try
				{
					((DratetecListAdapter2) listAdapter).setStampCount(Integer.parseInt(GlobalDataStore.getDratetecStamps(dratetecId)));
				}
				catch (Exception e1)
				{

				}
			}
		}
		else
		{
			// On failure the tappable banner hides itself and retries the count.
			notificationLayout.setVisibility(View.VISIBLE);
			notificationLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					notificationLayout.setVisibility(View.GONE);
					requestStampCount();
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(DrateTecListEvent event)
	{
		if (event.isSuccess())
		{
			// Caches the list that findDratetecData and countStamps read. The id is matched as a
			// string, case-insensitively.
			GlobalDataStore.setDratetecList(event.getEvent());
			for (DrateTecListResponse.DataBean data : event.getEvent().getData())
			{
				if (String.valueOf(data.getId()).equalsIgnoreCase(dratetecId))
				{
					userStampCount = data.getStampsOfUser();
				}
			}
		}
		// The item list is requested even when this call failed.
		requestDratetecList();
	}

	// Opens the redemption step picked in the redeem list
	public BroadcastReceiver redeemReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Broadcasts are ignored while logged out. The extras pick one of three paths:
			// WatsBag, offer enrolment, or the QR code.
			if (UserProfileUtils.isLoggedIn())
			{
				if (intent.getBooleanExtra("isWatsBag", false))
				{
					Bundle analyticsBundle = new Bundle();
					analyticsBundle.putString("eventCategory", "Interaction");
					analyticsBundle.putString("eventAction", "ClickReserveEvent");
					analyticsBundle.putString("eventLabel", itemDetail.getId() + "");
					analyticsBundle.putString("product_id", itemDetail.getId() + "");
					analyticsBundle.putString("product_name", itemDetail.getRedemptionNameLine1() + " " + itemDetail.getRedemptionNameLine2());
					AnalyticsEvents.logEvent(getActivity(), "ClickReserveEvent", analyticsBundle);
					// The WatsBag reserve event is logged even when the row is not clickable. When
					// "showSMS" is set, a redeemed popup appears instead of store selection.
					if (intent.getBooleanExtra("clickable", false))
					{
						if (intent.getBooleanExtra("showSMS", false))
						{
							final SimpleDialogFragment dialog = new SimpleDialogFragment();
							dialog.setCancelable(false);
							dialog.setDialogType(1);
							dialog.setTitle(context.getString(R.string.dratetecPromotion_title_redeemedPopup));
							dialog.setMessage(context.getString(R.string.dratetecPromotion_label_redeemedPopup));
							dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
							dialog.setExtraListener(view -> dialog.dismiss());
							dialog.show(getFragmentManager(), "");
						}
						else
						{
							ProductRedemptionSelectStoreFragment selectStoreFragment = new ProductRedemptionSelectStoreFragment();
							PromoInfo promoInfo = new PromoInfo();
							// Null and empty both end as an empty image string.
							if (itemDetail.getRedemptionImage() != null && !TextUtils.isEmpty(itemDetail.getRedemptionImage()))
							{
								promoInfo.setDescription(itemDetail.getRedemptionImage());
							}
							else
							{
								promoInfo.setDescription("");
							}
							promoInfo.setSubtitle(itemDetail.getRedemptionNameLine1());
							promoInfo.setImageUrl(itemDetail.getRedemptionNameLine2());
							promoInfo.setId(itemDetail.getId());
							promoInfo.setTitle(drateTecKey);
							selectStoreFragment.product = promoInfo;
							navigateToFragment(selectStoreFragment, getId());
						}
					}
				}
				else if (intent.getBooleanExtra("isofferEnroll", false))
				{
					ProductRedemptionSelectStoreConfirmationFragment confirmationFragment = new ProductRedemptionSelectStoreConfirmationFragment();
					PromoInfo promoInfo = new PromoInfo();
					if (itemDetail.getRedemptionImage() != null && !TextUtils.isEmpty(itemDetail.getRedemptionImage()))
					{
						promoInfo.setDescription(itemDetail.getRedemptionImage());
					}
					else
					{
						promoInfo.setDescription("");
					}
					promoInfo.setSubtitle(itemDetail.getRedemptionNameLine1());
					promoInfo.setImageUrl(itemDetail.getRedemptionNameLine2());
					promoInfo.setId(itemDetail.getId());
					promoInfo.setTitle(drateTecKey);
					confirmationFragment.product = promoInfo;
					confirmationFragment.isFromCollection = true;
					replaceFragment(confirmationFragment, getId());
				}
				else
				{
					AppState.errorCount = 1;
					DrateTecQrFragment fragment = new DrateTecQrFragment();
					fragment.qrString = intent.getStringExtra("qrString");
					// The product name is read from the title set by the item-list event.
					fragment.productName = getTitleText(DratetecListingFragment.this).getText().toString();
					fragment.drateTecCode = intent.getStringExtra("qrCode");
					fragment.generatedQrString = intent.getStringExtra("qrStringGen");
					fragment.dratetecDetail = detailData;
					fragment.dratetecItemDetail = itemData;
					navigateToFragment(fragment, getId());
				}
			}
		}
	};
	// Opens another listing picked in the also-like list
	public BroadcastReceiver youMayAlsoLikeReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The new listing carries this one's iCoin, WatsBag and icoinClear flags. No
			// "drateTecID" is passed, so its drateTecKey stays null.
			Fragment fragment = new DratetecListingFragment();
			Bundle bundle = new Bundle();
			bundle.putString("id", intent.getStringExtra("id"));
			bundle.putString("pid", intent.getStringExtra("pid"));
			bundle.putBoolean("isicoin", getIsIcoin(DratetecListingFragment.this));
			bundle.putBoolean("isWatsBag", getIsWatsBag(DratetecListingFragment.this));
			bundle.putBoolean("icoin_clear", getIcoinClear((DratetecListingFragment.this)));
			fragment.setArguments(bundle);
			navigateToFragment(fragment, getId());
		}
	};
	// Shows the read-more bar and collapses the description once it is 120 dp or taller
	public View.OnLayoutChangeListener descLayoutListener = new View.OnLayoutChangeListener()
	{
		@Override
		public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
		{
			descHeight = descLayout.getMeasuredHeight();
			if (descHeight >= Utils.toPixelsByXdpi(120.0F, getActivity()))
			{
				webDimView.setVisibility(View.VISIBLE);
				readMoreLayout.setVisibility(View.VISIBLE);
				// The 120 dp height is applied 100 ms later instead of inside the layout callback.
				// The fragment may have left its activity by then, hence the guard below.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (getActivity() == null || getActivity().getResources() == null)
							return;
						int setHeight12 = Utils.toPixelsByXdpi(120.0F, getActivity());
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight12);
						descLayout.setLayoutParams(p);
					}
				}, 100);
			}
			else
			{
				webDimView.setVisibility(View.GONE);
				readMoreLayout.setVisibility(View.GONE);
			}
		}
	};
	public View.OnLayoutChangeListener descHeightListener = new View.OnLayoutChangeListener()
	{
		@Override
		public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
		{
			descHeight = descLayout.getMeasuredHeight();
			DebugLog.logError("height", "heightheight123:" + descHeight + ", " + descWebView.getHeight() + ", " + Utils.toPixelsByXdpi(120.0F, getActivity()));
			int setHeight = LinearLayout.LayoutParams.MATCH_PARENT;
			// Reaching the 120 dp limit pins the height to it, and anything shorter fills the
			// parent width and height.
			if (descHeight >= Utils.toPixelsByXdpi(120.0F, getActivity()))
			{
				setHeight = Utils.toPixelsByXdpi(120.0F, getActivity());
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight);
				descLayout.setLayoutParams(p);
			}
			else
			{
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight);
				descLayout.setLayoutParams(p);
			}
		}
	};

	public class OpenDetailClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			Fragment fragment = new DratetecDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("id", dratetecId);
			fragment.setArguments(bundle);
			navigateToFragment(fragment, getId());
		}
	}

	public class BackClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			getFragmentManager().popBackStack();
		}
	}

	public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
	{
		@Override
		public void onRefresh()
		{
			// Refresh resets the error counter and reruns bindViews, which re-requests the detail.
			AppState.errorCount = 0;
			rebindViews(DratetecListingFragment.this);
		}
	}

	public class ScrollListener implements NestedScrollView.OnScrollChangeListener
	{
		@Override
		public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
		{
			// Scrolling down hides the login bar and scrolling up shows it. An unchanged offset
			// does nothing.
			if (scrollY > oldScrollY)
			{
				if (!AppState.isLoggedIn()) Utils.slideDownAndHide(preLoginLayout);
			}
			if (scrollY < oldScrollY)
			{
				if (!AppState.isLoggedIn()) Utils.slideUpAndShow(preLoginLayout);
			}
		}
	}

	public class LoginClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// startActivity only queues the launch, so the state stored after it is already in
			// place when login begins.
			startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
			AppState.pendingShareUrl = drateTecKey;
			AppState.pendingNotificationId = dratetecId;
			AppState.hasLocationPermission = true;
			AppState.isAnalyticsEnabled = true;
			DeepLinkHandler.setDeepLink(new Pair<>("dratetec_login", this));
		}
	}

	public class TncClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			MB_dranoTo_TnC_Fragment tncFragment = new MB_dranoTo_TnC_Fragment();
			tncFragment.title = getString(R.string.e_voucher_add_tnc_click);
			tncFragment.html = tncContent;
			navigateToFragment(tncFragment, getId());
		}
	}

	/**
	 * One row of the redeem list. tierCopy holds the same tier code as tierCode.
	 */
	public class RedeemItem
	{

		public String combination;
		public String tierCode;
		public String tierCopy;
		public String redeemStatus;
		public boolean enabled;
		public boolean isSelected;
		public boolean isOfferEnroll = false;
	}

	public class ShareClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getTitleText(DratetecListingFragment.this).getText().toString());
			sharingIntent.putExtra(Intent.EXTRA_TEXT, htmlPath);
			startActivity(Intent.createChooser(sharingIntent, "Share URL"));
		}
	}
}
