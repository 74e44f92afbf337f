/*
 * Static helpers used across the app: screen-unit conversion, network and foreground checks,
 * ordering of offer and wallet lists, login data persisted through Hawk, QR and barcode rendering
 * with ZXing, relative-time and date text, share and URL routing, view animations,
 * screen-brightness handling and security dialogs. Most helpers stand alone, but many read or
 * write shared static state in AppState and Hawk keys such as "MBID", "TOKEN", "ENCRYPT_MBID" and
 * "IS_VIP". A session is set up by saveLoginProfile, which clears caches, stores credentials and
 * the VIP flag, then posts the VIP and simplified-mode events. clearUserData and logout undo that
 * state, together with clearCaches and clearAuthData. The QR builders and colour helpers read
 * AppState.isVip at call time, so their output follows whichever session is current.
 */
package app.util2;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.Service.MB_PedometerService;
import com.telvovex.moneyback.activity.DratetecScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.BrightnessObject;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedModeTriggerEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;
import com.telvovex.moneyback.updateEvent.AutoLoginExpiredAndRestartEvent;
import com.telvovex.moneyback.updateEvent.LoginExpiredAndTryAutoLoginEvent;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.ApiEndpoints;
import app.biometric.BiometricHelper;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.banner.AppModeSwitcher;
import app.banner.UserProfileUtils;
import app.dialog.GeneralAlert;
import app.dialog.QrCodeDialog;
import com.orhanobut.hawk.Hawk;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static. The only fields, encoding and random, are shared by the code-rendering
 * and random-string helpers.
 */
public class Utils {
	/**
	 * Truncates toward zero. At density 2.75, 10 dp is 27.5 px, so this returns 27. dpToPixels
	 * below returns the unrounded float instead.
	 */
	public static int dpToPx(float dp, Context context){
		    Resources resources = context.getResources();
		    DisplayMetrics metrics = resources.getDisplayMetrics();
		    int px = (int) (dp * metrics.density);
		    return px;
	}
	public static float dpToPixels(float dp, Context context) {
	    return dp * getScreenDensity(context);
	}

	/**
	 * Scales by the physical horizontal dpi over DENSITY_DEFAULT (160) rather than by the logical
	 * density, then rounds. At an xdpi of 320, 10 dips gives 20.
	 */
	public static int toPixelsByXdpi(float dips, Context context) {
	    return Math.round(dips * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The context must be an Activity because of the cast. The screenLayout size class must be 3
	 * or more (large or xlarge). After that, only the densityDpi values listed below count as a
	 * tablet. Any other value, such as 120, returns false even on a large screen.
	 */
	public static boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) >= 3); 
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;

		if (xlarge) {
			if(density==DisplayMetrics.DENSITY_MEDIUM)
			{	
				return true; 
			}
			else if (density==DisplayMetrics.DENSITY_MEDIUM) 
			{
				return true;
			}
			else if(density== DisplayMetrics.DENSITY_TV)
			{	
				return true;
			}
			else if(density==DisplayMetrics.DENSITY_HIGH)
			{
				return true;
			}
			else if(density==280)
			{
				return true;
			}
			else if(density==DisplayMetrics.DENSITY_XHIGH)
			{
				return true;
			}
			else if(density==400)
			{
				return true;
			}
			else if(density==DisplayMetrics.DENSITY_XXHIGH)
			{
				return true;
			}       
			else if(density==560){
				return true;
			}
			else if(density==DisplayMetrics.DENSITY_XXXHIGH)
			{
				return true;
			}
			else if(density==499){
				return true;
			}
		}
		else{

			return false;
		}
		// Reached when the size class passes but the density matches none of the listed values.
		return false;
	}


	/**
	 * Adds a span only to the first occurrence of str in the view's current text. Text that is
	 * already Spannable is edited in place. Otherwise the text is copied into a SpannableString
	 * and set back on the view.
	 */
	public static void setLinkText(TextView view, String str, LinkSpan.ClickAction action)
	{
		CharSequence spanned = view.getText();
		String text = spanned.toString();

		LinkSpan span = new LinkSpan(action);
		int start = text.indexOf(str);
		int end = start + str.length();
		// When str is absent, the method returns before any span or movement method is applied.
		if (start == -1) return;

		if (spanned instanceof Spannable)
		{
			((Spannable)spanned).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else
		{
			SpannableString spannableString = SpannableString.valueOf(spanned);
			spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(spannableString);
		}

		// Clickable spans receive taps only under LinkMovementMethod. An existing
		// LinkMovementMethod is kept; any other method is replaced.
		MovementMethod m = view.getMovementMethod();
		if ((m == null) || !(m instanceof LinkMovementMethod))
		{
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * A network that is still connecting counts as connected. When there is no active network, the
	 * result is false.
	 */
	public static boolean isNetworkConnected(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = manager.getActiveNetworkInfo();
		if (ni == null || !ni.isConnectedOrConnecting())
			return false;
		else
			return true;
	}
	/**
	 * Compares each element with value and returns false at the first mismatch. An empty list
	 * returns true.
	 */
	public static boolean allEqual(boolean value, ArrayList<Boolean> values)
	{
		for (int i = 0; i<values.size(); i++)
		{
			if (!values.get(i).equals(value))
			{
				return false;
			}
		}
		return true;
	}
	
	public static boolean isAppInForeground(final Context context) {
	    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

	    // Returns true when a foreground process or the top task belongs to this package.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
	    {
	        // From Lollipop on, a process counts only at IMPORTANCE_FOREGROUND, and only when this
	        // package appears in its pkgList. Background or visible-but-not-foreground processes
	        // are ignored.
	        for (final ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
	            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                for (String process : appProcess.pkgList) {
	                    if (process.equals(context.getPackageName())) {
	                        return true;
	                    }
	                }
	            }
	        }
	    } else
	    {
	        // On older releases, only the top activity of the most recent task is compared with
	        // this package.
	        return activityManager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(context.getPackageName());
	    }

	    // Reached when no foreground process lists this package.
	    return false;
	}

	/**
	 * Only the exact message "timeout" is replaced: by English text when AppState.languageCode is
	 * "en", and by Chinese text for any other code. Every other message is returned unchanged. A
	 * null msg or a null language code throws inside the try, so the empty string is returned.
	 */
	public static String localizeErrorMessage(String msg)
	{
		try {
			if (msg.equals("timeout") )
			{
				if (AppState.languageCode.equals("en"))
				{
					msg = "No network connection is found, please try again later.";
				}
				else
				{
					msg = "網絡連線中斷，請稍後再試。";
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			msg = "";
		}
		return msg;
	}

	/**
	 * Wraps the target coordinates in a Location so the platform distance in metres can be used.
	 * The provider string is only a label.
	 */
	public static boolean isWithinRange(Location currentLocation, double lat, double lon, double maxDistance) {
		Location targetLocation = new Location("Location");
		targetLocation.setLatitude(lat);
		targetLocation.setLongitude(lon);
		return isWithinDistance(currentLocation,targetLocation,maxDistance);
	}
	
	public static boolean isWithinDistance(Location currentLocation, Location targetLocation, double maxDistance){
		// The comparison is strict, so a distance exactly equal to maxDistance is out of range.
		// maxDistance must be in metres to match distanceTo.
		float distance = targetLocation.distanceTo(currentLocation);
		boolean isInRange = distance < maxDistance;
		DebugLog.logError("KTLog", "log D ["+distance+" "+maxDistance+"]");
		return isInRange;
	}
	
	/**
	 * Haversine great-circle distance. The central angle is computed from the two points,
	 * multiplied by an Earth radius in miles, then by 1609 metres per mile, so the result is in
	 * metres. Two points 0.01 degrees of latitude apart give about 0.691 miles, or roughly 1112 m.
	 */
	public static float calculateDistance(double lat1, double lng1, double lat2, double lng2) {
	    double earthRadius = 3958.75; // in miles
	    double dLat = Math.toRadians(lat2-lat1);
	    double dLng = Math.toRadians(lng2-lng1);
	    double sindLat = Math.sin(dLat / 2);
	    double sindLng = Math.sin(dLng / 2);
	    double haversine = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
	            * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
	    double centralAngle = 2 * Math.atan2(Math.sqrt(haversine), Math.sqrt(1-haversine));
	    double dist = earthRadius * centralAngle;

	    double meterConversion = 1609;

	    return new Float(dist * meterConversion).floatValue();
	}
	/**
	 * Returns the count of the first cached wallet entry for offerId. It returns -1 when the list
	 * is null or has no entry for the offer, so callers can tell "unknown" apart from a count of
	 * 0.
	 */
	public static int getFavouriteCount(int offerId){
		DebugLog.logError("getFavouriteCount", "FAVOURITE_COUNT_LIST:" + AppState.walletCountList);
		if(AppState.walletCountList != null){
			for(WalletCountListResponse.WalletCount walletOffer :AppState.walletCountList){
				if (walletOffer.getOfferId() == offerId){
					DebugLog.logError("getFavouriteCount", "offer count:" + walletOffer.getWalletCount());
					return walletOffer.getWalletCount();
				}
			}
		}
		return -1;
	}
	/**
	 * Adds or subtracts one on every entry that matches offerId, because the loop does not stop at
	 * the first match. A null list changes nothing. A decrement from 0 gives -1.
	 */
	public static void updateFavouriteCount(int offerId, boolean isSave){
		if(AppState.walletCountList != null){
			for(WalletCountListResponse.WalletCount walletOffer :AppState.walletCountList){
				if (walletOffer.getOfferId() == offerId){
					DebugLog.logError("updateFavouriteCountList", "offer in FAVOURITE_COUNT_LIST");
					int orignalCount = walletOffer.getWalletCount();
					if(isSave){
						walletOffer.setWalletCount(orignalCount + 1);
					}else{
						walletOffer.setWalletCount(orignalCount - 1);
					}
					DebugLog.logError("updateFavouriteCountList", "original:" + orignalCount + " new:" + walletOffer.getWalletCount());
				}
			}
		}
	}
	
	public static void restartApp(Activity context) {
		Intent launchIntent = context.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(context.getBaseContext().getPackageName());
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(launchIntent);
	}
	/**
	 * First merges the recommended offers of offerList into AppState.recommendedOfferCache,
	 * skipping ids already cached. A null offerList still returns the ids that are already cached.
	 */
	public static String getRecommendedOfferIds(ArrayList<OfferDetailItem> offerList){

		if(offerList != null){
			for (OfferDetailItem offerDetailItem : offerList){
				if(offerDetailItem.isRecommended()){
					addOfferIfAbsent(offerDetailItem);

				}
			}
		}
		String ids = "";
		for(OfferDetailItem item : AppState.recommendedOfferCache){
			ids += "," + item.getId();
		}

		// Every id is prefixed with a comma, so the first character is dropped: ",3,7" becomes
		// "3,7". No cached offers gives null. The result covers the whole recommended cache, not only
		// this list.
		if(ids.length() > 1){
			return ids.substring(1);
		}else{
			return null;
		}

	}
	/**
	 * Returns true when an offer with the same id was already cached, in which case nothing is
	 * added. Returns false when item was appended. Ids are compared with equals on the cached
	 * item, so cached items need non-null ids.
	 */
	public static boolean addOfferIfAbsent(OfferDetailItem item) {
		boolean result = false;
		for (OfferDetailItem o : AppState.recommendedOfferCache) {
			if (o.getId().equals(item.getId())) {
				result = true;
				break;
			}
		}
		if (!result) {
			AppState.recommendedOfferCache.add(item);
		}
		return result;
	}
	/**
	 * A stable three-way partition that keeps input order inside each group: non-expired VIP
	 * items, then non-expired normal items, then every expired item, VIP or not. [expired VIP,
	 * normal, VIP] becomes [VIP, normal, expired VIP]. The input list itself is not reordered.
	 */
	public static ArrayList<MyWalletMainGridViewItem> sortWalletItems(ArrayList<MyWalletMainGridViewItem> walletList)
	{
		ArrayList<MyWalletMainGridViewItem> combinedList = new ArrayList<>();
		ArrayList<MyWalletMainGridViewItem> vipOfferList = new ArrayList<>();
		ArrayList<MyWalletMainGridViewItem> normalList = new ArrayList<>();
		ArrayList<MyWalletMainGridViewItem> expiryList = new ArrayList<>();
		for (int i = 0; i < walletList.size(); i++) {
			if(walletList.get(i).getmWalletItem().isVipOffer()){
				if(walletList.get(i).getmWalletItem().isExpired()){
					expiryList.add(walletList.get(i));
				}else{
					vipOfferList.add(walletList.get(i));
				}
			}else{
				if(walletList.get(i).getmWalletItem().isExpired()){
					expiryList.add(walletList.get(i));
				}else{
					normalList.add(walletList.get(i));
				}
			}
		}
		combinedList.addAll(vipOfferList);
		combinedList.addAll(normalList);
		combinedList.addAll(expiryList);
		return combinedList;
	}
	/**
	 * Sorts offerList in place by the chosen key. It then builds a new list with VIP offers first
	 * and the others after, each group keeping the sorted order.
	 */
	public static ArrayList<OfferDetailItem> sortOffersByType(ArrayList<OfferDetailItem> offerList, String type){
		// "SORT_TYPE_EXPIRE" orders by valid-until date, soonest first. Every date must match
		// yyyy-MM-dd HH:mm:ss, or the comparator throws IllegalArgumentException out of
		// Collections.sort.
		if(type.equals("SORT_TYPE_EXPIRE")){
			Collections.sort(offerList,new Comparator<OfferDetailItem>(){
				public DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				@Override
				public int compare(OfferDetailItem o1, OfferDetailItem o2){
					try {
						return f.parse(o1.getValidUtilDate()).compareTo(f.parse(o2.getValidUtilDate()));
					} catch (ParseException e) {
						throw new IllegalArgumentException(e);
					}
				}
			});
		}else if(type.equals("SORT_TYPE_POPULARITY")){
			// Sorts ascending by wallet count, then reverses to put the most-saved offer first.
			// Because the sort is stable and is followed by a reverse, offers with equal counts
			// come out in reverse input order.
			Collections.sort(offerList,new Comparator<OfferDetailItem>(){
				@Override
				public int compare(OfferDetailItem o1, OfferDetailItem o2){
					if (o1.getWalletCount() > o2.getWalletCount())
						return 1;
					if (o1.getWalletCount() < o2.getWalletCount())
						return -1;
					return 0;
				}
			});
			Collections.reverse(offerList);
		}else{
			// Any other type, including an unknown one, orders by creation date and then reverses,
			// so the newest comes first. The same date-format rule applies.
			Collections.sort(offerList,new Comparator<OfferDetailItem>(){
				public DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				@Override
				public int compare(OfferDetailItem o1, OfferDetailItem o2){
					try {
						return f.parse(o1.getCreatedAt()).compareTo(f.parse(o2.getCreatedAt()));
					} catch (ParseException e) {
						throw new IllegalArgumentException(e);
					}
				}
			});
			Collections.reverse(offerList);
		}

		// VIP offers are moved to the front in two passes. A sorted [A, vipB, C] becomes [vipB, A,
		// C].
		ArrayList<OfferDetailItem> resultList = new ArrayList<>();
		for(OfferDetailItem item : offerList){
			if(item.isVipOffer()){
				resultList.add(item);
			}
		}
		for(OfferDetailItem item : offerList){
			if(!item.isVipOffer()){
				resultList.add(item);
			}
		}

		// Reassigning the parameter does not affect the caller's list, which was already sorted in
		// place above but is not VIP-grouped.
		offerList = resultList;

		return offerList;
	}

	/**
	 * Same grouping as sortWalletItems, applied to OfferDetailItem without sorting: non-expired
	 * VIP, non-expired others, then expired. A null list returns an empty list.
	 */
	public static ArrayList<OfferDetailItem> sortOffersByVip(ArrayList<OfferDetailItem> offerList){

		ArrayList<OfferDetailItem> orderList = new ArrayList<>();

		ArrayList<OfferDetailItem> vipOfferList = new ArrayList<>();
		ArrayList<OfferDetailItem> normalList = new ArrayList<>();
		ArrayList<OfferDetailItem> expiryList = new ArrayList<>();
		if(offerList != null){
			for (int i = 0; i < offerList.size(); i++) {
				if(offerList.get(i).isVipOffer() && (!offerList.get(i).isExpired())){
					vipOfferList.add(offerList.get(i));
				}else if(offerList.get(i).isExpired()){
					expiryList.add(offerList.get(i));
				}
				else{
					normalList.add(offerList.get(i));
				}
			}
		}

		orderList.addAll(vipOfferList);
		orderList.addAll(normalList);
		orderList.addAll(expiryList);

		return orderList;
	}

	/**
	 * Stores the values that getMbid, getToken and getEncryptMbid read back. When the encrypted id
	 * is null, any earlier "ENCRYPT_MBID" value is left as it is.
	 */
	public static void saveUserCredentials(EntireUserProfile userProfile){
		Hawk.put("MBID", userProfile.getUserProfile().getMoneyBackId().toString());
		Hawk.put("TOKEN", userProfile.getLoginToken().getLoginToken().toString());
		if(userProfile.getUserProfile().getEncryptMbid() != null){
			Hawk.put("ENCRYPT_MBID", userProfile.getUserProfile().getEncryptMbid().toString());
		}
	}

	/**
	 * Spaces are removed first, so "< p >" matches "<p>"; tabs and newlines are not removed. The
	 * open-tag prefixes such as "<p" and "<div" already cover the full tags listed before them.
	 * Because they are prefixes, text such as "<pre>" also matches "<p".
	 */
	public static boolean containsHtml(String str){
		String compareWithSpaceString = str.replaceAll(" ", "");
		if(compareWithSpaceString.contains("<p>")
				||compareWithSpaceString.contains("<span>")
				|| compareWithSpaceString.contains("<br/>")
				|| compareWithSpaceString.contains("<br />")
				|| compareWithSpaceString.contains("<h1>")
				|| compareWithSpaceString.contains("<h2>")
				|| compareWithSpaceString.contains("<h3>")
				|| compareWithSpaceString.contains("<h4>")
				|| compareWithSpaceString.contains("<h5>")
				|| compareWithSpaceString.contains("<h6>")
				||compareWithSpaceString.contains("<div>")
				|| compareWithSpaceString.contains("<p")
				|| compareWithSpaceString.contains("<span")
				|| compareWithSpaceString.contains("<br/")
				|| compareWithSpaceString.contains("<br /")
				|| compareWithSpaceString.contains("<h1")
				|| compareWithSpaceString.contains("<h2")
				|| compareWithSpaceString.contains("<h3")
				|| compareWithSpaceString.contains("<h4")
				|| compareWithSpaceString.contains("<h5")
				|| compareWithSpaceString.contains("<h6")
				||compareWithSpaceString.contains("<div")
				|| compareWithSpaceString.contains("</p>")
				|| compareWithSpaceString.contains("</span>")
				|| compareWithSpaceString.contains("</a>")
				|| compareWithSpaceString.contains("</h1>")
				|| compareWithSpaceString.contains("</h2>")
				|| compareWithSpaceString.contains("</h3>")
				|| compareWithSpaceString.contains("</h4>")
				|| compareWithSpaceString.contains("</h5>")
				|| compareWithSpaceString.contains("</h6>")
				|| compareWithSpaceString.contains("</div>")){
			return true;
		}else{
			return false;
		}

	}
	/**
	 * For each product, copies the rank of the first recommend-list entry whose product SKU equals
	 * the product code. Unmatched products keep their rank. The list is changed in place and also
	 * returned. Null or empty input is returned as is.
	 */
	public static ArrayList<MbProduct> applyProductRanks(ArrayList<MbProduct> list)
	{
		if(list != null && list.size() != 0){
			for(int i = 0; i < list.size(); i++){
				for(int j = 0; j < AppState.getRecommendList().size(); j++){
					if(list.get(i).getCode().equals(AppState.getRecommendList().get(j).getProductSku())){
						list.get(i).setRank(AppState.getRecommendList().get(j).getRank());
						break;
					}
				}
			}
		}
		return list;
	}
	/**
	 * Builds two models: sort options from R.array.sortList_1, then a category model whose entries
	 * are the cached tag titles. When no tags are cached, it returns an empty list rather than the
	 * sort model alone.
	 */
	public static ArrayList<SortModel> getTagSortModels(Context context)
	{
		TagListResponse tagListResponse = AppState.getTagList();
		if (tagListResponse != null && tagListResponse.getData() != null && tagListResponse.getData().size() > 0)
		{
			ArrayList<String> tagTitles = new ArrayList<>();
			for (TagList tag: tagListResponse.getData())
			{
				tagTitles.add(tag.getTitle());
			}
			String[] sortOptions = context.getResources().getStringArray(R.array.sortList_1);
			ArrayList<SortModel> sortModelList = new ArrayList<>(createSortModels(context, sortOptions, false,
					BrandFilter.toStringArray(tagTitles), true));
			return sortModelList;
		}else {
			return new ArrayList<SortModel>();
		}
	}

	/**
	 * Builds the same two models as getTagSortModels, then marks selections. In the first model,
	 * the item whose key equals type is selected. In the second, every tag whose id appears in
	 * tagIds is selected.
	 */
	public static ArrayList<SortModel> getTagSortModelsWithSelection(Context context, String type, ArrayList<Long> tagIds){
		TagListResponse tagListResponse = AppState.getTagList();
		if (tagListResponse != null && tagListResponse.getData() != null && tagListResponse.getData().size() > 0)
		{
			ArrayList<String> tagTitles = new ArrayList<>();
			for (TagList tag: tagListResponse.getData())
			{
				tagTitles.add(tag.getTitle());
			}
			String[] sortOptions = context.getResources().getStringArray(R.array.sortList_1);
			ArrayList<SortModel> sortModelList = new ArrayList<>(createSortModels(context, sortOptions, false,
					BrandFilter.toStringArray(tagTitles), true));
			// Every non-matching sort item is deselected. When no key equals type, the first item
			// is selected instead, so an unknown type falls back to the first option.
			if(sortModelList.size()>0) {
				boolean isNoSelect = true;
				for(int i = 0 ; i < sortModelList.get(0).getSortItems().size() ; i++ ) {
					if(sortModelList.get(0).getSortItems().get(i).getKey().equals(type)) {
						sortModelList.get(0).getSortItems().get(i).setSelect(true);
						isNoSelect = false;
					}else {
						sortModelList.get(0).getSortItems().get(i).setSelect(false);
					}
				}
				if(isNoSelect){
					sortModelList.get(0).getSortItems().get(0).setSelect(true);
				}
			}
			if(sortModelList.size()>1) {

				// In the second model, items whose tag id appears in tagIds are selected. Others keep
				// the state createSortModels gave them.
				for(int i = 0 ; i < sortModelList.get(1).getSortItems().size() ; i++ ) {
					for(int j = 0 ; j < tagIds.size() ;j++) {
						// Each item's key is a tag title and is mapped back to its id through
						// getTagIdByTitle. A title missing from the tag list maps to 0.
						if(Utils.getTagIdByTitle(sortModelList.get(1).getSortItems().get(i).getKey()) == tagIds.get(j).longValue()) {
							sortModelList.get(1).getSortItems().get(i).setSelect(true);
							break;
						}
					}
				}

			}
			return sortModelList;
		}else {
			return new ArrayList<SortModel>();
		}
	}

	/**
	 * The platform EMAIL_ADDRESS pattern must match the whole string. isValidEmailFormat further
	 * down runs the same check.
	 */
	public static boolean isValidEmail(String email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	/**
	 * Returns the parsed id of the first tag whose title is an exact match, or 0 when none
	 * matches. It needs the tag list cached in AppState, and ids must be numeric strings or
	 * Long.parseLong throws NumberFormatException.
	 */
	public static long getTagIdByTitle(String title){
		TagListResponse response = AppState.getTagList();
		for(TagList list : response.getData()){
			if(list.getTitle().equals(title)){
				return Long.parseLong(list.getId());
			}
		}
		return 0;
	}

	/**
	 * Chooses a brand code by length and prefix: 13 characters starting "259" give "PNS"; 11
	 * starting "53" or 15 starting "99153" give "WTCHK"; 11 starting "57" or 15 starting "99157"
	 * give "FTR". Anything else gives the empty string. Length is tested before substring, so
	 * short inputs never index out of range.
	 */
	public static String getBrandCodeByCardNumber(String barcode){
		String result = "";
		if(barcode.length() == 13 && barcode.substring(0, 3).equals("259")){
			result = "PNS";
		}else if((barcode.length() == 11 && barcode.substring(0, 2).equals("53")) || (barcode.length() == 15 && barcode.substring(0, 5).equals("99153"))){
			result = "WTCHK";
		}
		else if((barcode.length() == 11 && barcode.substring(0, 2).equals("57")) || (barcode.length() == 15 && barcode.substring(0, 5).equals("99157"))){
			result = "FTR";
		}
		return result;
	}
	/**
	 * When the messaging app's package is installed, opens a wa.me chat link for countryCode plus
	 * phoneNumber with message as text. Otherwise it opens that app's page in the store.
	 */
	public static void shareToWhatsapp(Context context, String countryCode, String phoneNumber, String message){
		if (Utils.isPackageInstalled(context, "com.whatsapp")) {
			Uri uri = Uri.parse("https://wa.me/" + countryCode + phoneNumber + "?text=" + message);
			Intent wa = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(wa);
		} else {
			Uri uri = Uri.parse("market://details?id=com.whatsapp");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(goToMarket);
		}
	}
	/**
	 * Any lookup that does not throw NameNotFoundException counts as installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		boolean installed = true;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	/**
	 * Starts a plain-text ACTION_SEND intent directly, without wrapping it in a chooser.
	 */
	public static void shareText(Context context, String message){
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, message);
		share.setType("text/plain");
		context.startActivity(share);
	}

	/**
	 * Creates one ACTION_SEND intent per activity that handles plain-text sharing, each pinned to
	 * that activity's package. Mail handlers get the [DLLINK] placeholder replaced by an HTML link
	 * to the configured share-website URL; every other target gets the placeholder removed. When
	 * no activity handles the intent, nothing is started.
	 */
	public static void shareViaChooser(Context context, String emailMessage, String subject){

		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");

		final PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

		if (!matches.isEmpty())
		{
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			for (final ResolveInfo info : matches)
			{
				final String packageName = info.activityInfo.packageName;

				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// A target counts as mail when its package is one of the two named ones, or when
				// its package or activity name contains "mail", ignoring case.
				if ("com.google.android.gm".equals(packageName) ||
						"com.android.email".equals(packageName) ||
						info.activityInfo.packageName.toLowerCase().contains("mail") ||
						info.activityInfo.name.toLowerCase().contains("mail")
						)
				{
					intent.setType("text/html");

					String stringOfWebLink = "<a href=\"" + Utils.getAppConfigValue("SHARE_WEBSITE_URL") + "\">" + context.getString(R.string.card_download_link_button) + "</a>";
					DebugLog.logError("Morgan", "share 1 before:"+"");
					String messageWithLink = emailMessage.replace("[DLLINK]", stringOfWebLink);
					DebugLog.logError("Morgan", "share 1 after:"+messageWithLink);

					// A message of exactly four lines is rejoined with a newline after each line
					// and passed through Html.fromHtml, which turns the anchor into a link span.
					// Any other line count sends the raw HTML string as text.
					String[] lines = messageWithLink.split("\n");
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					if(lines.length == 4){

						StringBuilder line1 = new StringBuilder();
						StringBuilder line2 = new StringBuilder();
						StringBuilder line3 = new StringBuilder();
						StringBuilder line4 = new StringBuilder();

						line1.append(lines[0] + "\n");
						line2.append(lines[1] + "\n");
						line3.append(lines[2] + "\n");
						line4.append(lines[3] + "\n");
						intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(line1+""+line2 + "" + line3 + "" +line4));

					}else{
						intent.putExtra(Intent.EXTRA_TEXT, messageWithLink);
					}

				}
				else
				{
					intent.putExtra(Intent.EXTRA_TEXT, emailMessage.replace("[DLLINK]",""));
				}

				intent.setPackage(packageName);

				targetedShareIntents.add(intent);
			}
			// remove(0) takes the first intent out to be the chooser's main target, so it is not
			// repeated among the initial intents.
			Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), context.getResources().getString(R.string.common_share));
			// The remaining targets are offered alongside the main one. The context must be a
			// BaseActivity for the cast that follows, and the result comes back with request code
			// 0.
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
			((BaseActivity)context).startActivityForResult(chooserIntent, 0);
		}
	}

	public static String getSecondLastPathSegment(String url) {
		String segment;
		try {
			String[] parts = Uri.parse(url).getPath().split("/");
			segment = parts[parts.length - 2];
		} catch (Exception e) {
			e.printStackTrace();
			segment = "";
		}
		return segment;
	}

	/**
	 * The view is set VISIBLE only when slide_up_2 ends, not when it starts.
	 */
	public static void slideUpAndShow(final View view){
		Animation animation = AnimationUtils.loadAnimation(MyApplication.getInstance().getApplicationContext(), R.anim.slide_up_2);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(animation);
	}

	/**
	 * The view stays laid out while slide_down_2 runs and is set GONE only when it ends.
	 */
	public static void slideDownAndHide(final View view){
		Animation animation = AnimationUtils.loadAnimation(MyApplication.getInstance().getApplicationContext(),R.anim.slide_down_2);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Shrinks the layout height in a straight line from the measured height toward 0. On the final
	 * frame it sets GONE instead, which releases the space.
	 */
	public static void collapse(final View view) {
		final int initialHeight = view.getMeasuredHeight();
		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				// The final frame leaves the height at its last value and hides the view through
				// visibility.
				if (interpolatedTime == 1.0f) {
					view.setVisibility(View.GONE);
				} else {
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// Duration is the height in dp, taken as milliseconds. A 300 px view at density 2
		// collapses in 150 ms.
		animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
	}

	/**
	 * Measures the view to find its full height, then grows it in a straight line from almost
	 * nothing. On the last frame the height is set to WRAP_CONTENT, so later content changes can
	 * resize it.
	 */
	public static void expand(final View view) {
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int targetHeight = view.getMeasuredHeight();
		// Starting at 1 px hides almost the whole view before it is made VISIBLE.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				view.getLayoutParams().height = interpolatedTime == 1.0f
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// Same timing rule as collapse: one millisecond per dp of target height.
		animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
	}

	/**
	 * Reads the value stored by saveUserCredentials. When the key is missing, the empty string is
	 * returned.
	 */
	public static String getEncryptMbid(){
		DebugLog.logError("CallAPI", "getEncryptMbid:" + String.valueOf((Object) Hawk.get("ENCRYPT_MBID")));
		return Hawk.get("ENCRYPT_MBID", "");
	}

	public static String getMbid(){
		DebugLog.logError("CallAPI", "getMbid:" + String.valueOf((Object) Hawk.get("MBID")));
		return Hawk.get("MBID", "");
	}

	/**
	 * Unlike the id getters, only the call is logged, not the token value.
	 */
	public static String getToken(){
		DebugLog.logError("CallAPI", "getToken");
		return Hawk.get("TOKEN", "");
	}

	public static void saveQrMbid(String qrMbid){
		Hawk.put("QR_MBID", qrMbid);
	}

	/**
	 * No default is passed here, unlike getMbid and getToken.
	 */
	public static String getQrMbid(){
		return (String)Hawk.get("QR_MBID");
	}

	/**
	 * A null context returns 0. Any other context must be an Activity for the cast. The result is
	 * the default display's width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		if(context == null){
			return 0;
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	/**
	 * Resets the unread count for brandId in each of the four cached brand responses and writes
	 * each back through its setter.
	 */
	public static void markBrandRead(int brandId){
		AppState.setStoreBrandResponseE(markBrandAsRead(AppState.getStoreBrandResponseE(),brandId));
		AppState.setStoreBrandResponseG(markBrandAsRead(AppState.getStoreBrandResponseG(),brandId));
		AppState.setStoreBrandResponseF(markBrandAsRead(AppState.getStoreBrandResponseF(),brandId));
		AppState.setPopularBrandResponse(markBrandAsRead(AppState.getPopularBrandResponse(),brandId));
	}
	/**
	 * Sets the unread count to "0" on the first brand with a matching id and returns the same
	 * response object, changed in place. A null, empty or non-matching response is returned
	 * unchanged.
	 */
	public static StoreBrandResponse markBrandAsRead(StoreBrandResponse brandResponse,int brandId){
		if(brandResponse != null && brandResponse.getData() != null && brandResponse.getData().size() != 0){
			for(int i = 0; i < brandResponse.getData().size(); i++){
				if(brandResponse.getData().get(i).getId() == brandId){

					ArrayList<BrandListItem> brandList = brandResponse.getData();
					BrandListItem brand = brandResponse.getData().get(i);
					brand.setUnreadCount("0");
					brandList.set(i,brand);
					brandResponse.setData(brandList);

					return brandResponse;
				}
			}
			return brandResponse;
		}
		return brandResponse;
	}

	/**
	 * The character-set hint passed to ZXing by all three code builders. It is public and not
	 * final, so changing it changes their output.
	 */
	public static String encoding  = "utf-8";
	/**
	 * Uses the default colour rules, with neither the transition override nor the search override.
	 */
	public static Bitmap createQrCode(String str, Context context) {
		return createStyledQrCode(str, context, false, false);
	}
	/**
	 * Encodes str as a QR code of width by height dp, converted to pixels, with margin 0. Set
	 * modules are painted in qrColourCode and all others white. qrColourCode must be a string that
	 * Color.parseColor accepts, or it throws, which is not caught here.
	 */
	public static Bitmap createColoredQrCode( String str, Context context, String qrColourCode, float width, float height) {
		// If encoding throws WriterException, whatever AppState.memberQrBitmap holds is returned,
		// possibly null.
		Bitmap bitmap = AppState.memberQrBitmap;
		QRCodeWriter writer = new QRCodeWriter();

		try {
			Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
			hintMap.put(EncodeHintType.MARGIN, 0);
			BitMatrix result = writer.encode(str, BarcodeFormat.QR_CODE, (int)Utils.dpToPixels(width,context), (int)Utils.dpToPixels(height,context), hintMap);

			// The bitmap takes its dimensions from the returned matrix, not from the requested
			// size.
			int w = result.getWidth();
			int h = result.getHeight();
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					bitmap.setPixel(x, y, result.get(x, y) ? Color.parseColor(qrColourCode) : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Fixed at 163 by 154 dp with margin 0. Set modules use qrSecondColourCode, and every other
	 * pixel is white.
	 */
	public static Bitmap createStyledQrCode( String str, Context context, boolean isRunTransition,boolean isSearchActive) {
		// Same failure rule as createColoredQrCode: AppState.memberQrBitmap is returned unchanged.
		Bitmap bitmap = AppState.memberQrBitmap;
		QRCodeWriter writer = new QRCodeWriter();

		try {
			Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
			hintMap.put(EncodeHintType.MARGIN, 0);
			BitMatrix result = writer.encode(str, BarcodeFormat.QR_CODE, (int)Utils.dpToPixels(163,context), (int)Utils.dpToPixels(154,context), hintMap);

			int w = result.getWidth();
			int h = result.getHeight();
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

			String qrColourCode;
			String qrSecondColourCode;

			// Colour precedence: the app code "CKC" draws black; otherwise the VIP
			// flag picks the brown, else blue. isRunTransition then forces blue.
			if (AppState.getAppCode().equals("CKC"))
			{
				qrColourCode = "#000000";
			}else {
				if(AppState.isVip){
					qrColourCode = "#603b07";
				}else{
					qrColourCode = "#004B98";
				}

			}
			if(isRunTransition){
				qrColourCode = "#004B98";
			}

			// The search flag overrides the colour that is actually drawn. For example, app code
			// "CKC" with isSearchActive still paints "#004B98".
			if(isSearchActive){
				qrSecondColourCode = "#004B98";
			}else{
				qrSecondColourCode = qrColourCode;
			}
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					bitmap.setPixel(x, y, result.get(x, y) ? Color.parseColor(qrSecondColourCode) : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Encodes the URI-encoded str as CODE_128 at a requested 280 by 66 dp with no margin. Bars are
	 * black and gaps are transparent on an ARGB_8888 bitmap.
	 */
	public static Bitmap createBarcode(String str, Context context) {
		int barcodeWidth = (int)dpToPixels(280, context);
		int barcodeHeight = (int)dpToPixels(66, context);

		MultiFormatWriter writer = new MultiFormatWriter();
		// Uri.encode percent-encodes reserved characters, so "a b" is stored in the barcode as
		// "a%20b".
		String encodedText = Uri.encode(str);
		BitMatrix matrix;

		try {
			Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
			hintMap.put(EncodeHintType.MARGIN,0);

			matrix = writer.encode(encodedText,
					BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight, hintMap);

		} catch (WriterException ex) {
			ex.printStackTrace();
			matrix = null;
		}

		Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);

		for (int i = 0; i < matrix.getWidth(); i++) {
			// A 1D code has the same value down every column, so only row 0 is sampled. Each
			// column is filled for barcodeHeight pixels.
			int[] column = new int[barcodeHeight];
			Arrays.fill(column,  matrix.get(i, 0) ? Color.BLACK:0x00000000);
			bitmap.setPixels(column, 0, 1, i, 0, 1, barcodeHeight);
		}

		return bitmap;
	}

	/**
	 * Describes the gap between now and time as hours, minutes, days, month buckets or one year.
	 * After 720 days it shows a date instead. An empty lastUpdatedAtTime returns "". Otherwise it
	 * must be numeric seconds, or Long.valueOf throws, and that exception is not caught.
	 */
	public static String getTimeAgoText(Context context, String lastUpdatedAtTime,Date time) {
		if (lastUpdatedAtTime.equalsIgnoreCase("")) {
			return "";
		}

		String messageDisplay = context.getString(R.string.inbox_page_now);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Both instants are formatted and parsed again at whole-second precision, so milliseconds
		// are dropped before subtracting.
		String startTime = dateFormat.format(new Date());

		Calendar calendar = Calendar.getInstance();

		long unixSeconds = Long.valueOf(lastUpdatedAtTime);
		calendar.setTimeInMillis(unixSeconds*1000l);

		String sendTime = dateFormat.format(time.getTime());

		Date startDate;
		try {
			startDate = dateFormat.parse(startTime);
			Date endDate = dateFormat.parse(sendTime);

			//milliseconds
			long difference = startDate.getTime() - endDate.getTime();
			// The sign is dropped, so future and past times give the same text.
			difference = Math.abs(difference);
			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;
			long hoursInMilli = minutesInMilli * 60;
			long daysInMilli = hoursInMilli * 24;

			// The gap is split by repeated division and remainder. For example, 93,784,000 ms
			// gives 1 day, 2 h, 3 min and 4 s.
			long elapsedDays = difference / daysInMilli;
			difference = difference % daysInMilli;

			long elapsedHours = difference / hoursInMilli;
			difference = difference % hoursInMilli;

			long elapsedMinutes = difference / minutesInMilli;
			difference = difference % minutesInMilli;

			long elapsedSeconds = difference / secondsInMilli;
			difference = difference % secondsInMilli;

			// Within the same day, a non-zero hour count wins over minutes. Under one minute,
			// neither of the last two branches can fire, so the preset "now" text is returned.
			if (elapsedDays == 0 ) {
				if(elapsedHours != 0){
					messageDisplay = elapsedHours + " "
							+ context.getString(R.string.inbox_page_hours_ago);
				}else if (elapsedMinutes != 0 ) {
					messageDisplay = elapsedMinutes + " "
							+ context.getString(R.string.inbox_page_mins_ago);
				}else if (elapsedSeconds < 0){
					messageDisplay = "0"
							+ context.getString(R.string.inbox_page_seconds_ago);

				}else if ((elapsedDays > 0 && elapsedSeconds < 59)){

					return context.getString(R.string.inbox_page_now);

				}

			} else {
				// From 1 to 29 days the text shows days. Each further 29-day bucket adds one
				// month, so 60 days falls in 59 to 87 and shows "2". Days 349 to 360 show 12
				// months, and 361 to 720 show one year.
				if (elapsedDays <= 29) {

					messageDisplay = elapsedDays + " "
							+ context.getString(R.string.inbox_page_days_ago);
				}else if( elapsedDays > 29 && elapsedDays <= 58){
					messageDisplay ="1"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 58 && elapsedDays <= 87){
					messageDisplay ="2"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 87 && elapsedDays <= 116){
					messageDisplay ="3"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 116 && elapsedDays <= 145){
					messageDisplay ="4"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 145 && elapsedDays <= 174){
					messageDisplay ="5"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 174 && elapsedDays <= 203){
					messageDisplay ="6"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 203 && elapsedDays <= 232){
					messageDisplay ="7"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 232 && elapsedDays <= 261){
					messageDisplay ="8"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 261 && elapsedDays <= 290){
					messageDisplay ="9"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 290 && elapsedDays <= 319){
					messageDisplay ="10"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 319 && elapsedDays <= 348){
					messageDisplay ="11"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 348 && elapsedDays <= 360){
					messageDisplay ="12"
							+ context.getString(R.string.inbox_page_months_ago);
				}else if( elapsedDays > 360 && elapsedDays <= 720){
					messageDisplay ="1 "
							+ context.getString(R.string.inbox_page_year_ago);
				}else if(elapsedDays > 720){
					// This date comes from lastUpdatedAtTime, not from time, and is formatted as
					// MM/dd/yyyy.
					SimpleDateFormat startDateFormat = new SimpleDateFormat("MM/dd/yyyy");
					Calendar updatedCalendar = Calendar.getInstance();
					updatedCalendar.setTimeInMillis(unixSeconds * 1000);
					String dateStr = startDateFormat.format(updatedCalendar.getTime());

					return "" + dateStr;
				}
			}
		} catch (ParseException e) {
			// A parse failure leaves the "now" text in place.
			e.printStackTrace();
		}

		return messageDisplay;
	}

	/**
	 * Reads AppState.isVip at call time, so the colour follows the session that saveLoginProfile
	 * sets or clearUserData resets.
	 */
	public static int getThemeColor(Context context) {
		return AppState.isVip ? context.getResources().getColor(R.color.vip_qr_color) :  context.getResources().getColor(R.color.dusk_blue);
	}

	/**
	 * Returns a colour resource id, not a resolved colour value as getThemeColor does.
	 */
	public static int getVipTitleColorRes() {
		return AppState.isVip ? R.color.simplified_vip_title :  R.color.dusk_blue;
	}

	/**
	 * Avoids repeating the maker when the model already starts with it, ignoring case. Maker "Foo"
	 * with model "FOO X1" gives "FOO X1"; model "X1" gives "Foo X1".
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return model;
		} else {
			return manufacturer + " " + model;
		}
	}

	/**
	 * Asks for the camera permission through the permissions library. Only when it is granted does
	 * it start the scan activity from the fragment with request code 1001, so the result goes to
	 * that fragment. No denial callback is overridden here.
	 */
	public static void requestCameraAndScan(final BaseFragment fragment) {
		com.nabinbhandari.android.permissions.Permissions.check(fragment.getContext(), Manifest.permission.CAMERA, null, new com.nabinbhandari.android.permissions.PermissionHandler() {
			@Override
			public void onGranted() {
				Intent intent = new Intent(fragment.getContext(), DratetecScanActivity.class);
				fragment.startActivityForResult(intent, 1001);
			}
		});
	}

	/**
	 * Appends count characters from randomChar. A count of zero or less gives the empty string.
	 */
	public static String randomString(int count) {
		StringBuilder sb = new StringBuilder();
		while (count > 0) {
			count--;
			sb.append(randomChar());
		}
		return sb.toString();
	}

	/**
	 * A SecureRandom behind the Random type, shared by every call to randomChar.
	 */
	public static final Random random = new SecureRandom();

	/**
	 * Picks uniformly from 36 characters, A to Z and 0 to 9, through nextInt(36).
	 */
	public static char randomChar() {
		String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		return characters.charAt(random.nextInt(characters.length()));
	}

	public static long parseDateToMillis(String date, String pattern) {
		// null returns 0. An unparsable date returns the current time, because parsedDate starts as new
		// Date().
		if (date == null) {
			return 0;
		}
		Date parsedDate = new Date();
		// The format uses the default locale and time zone, so the same string can yield different
		// millis on devices set to different zones.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsedDate.getTime();
	}

	/**
	 * Parses with fromPattern in the default locale and formats with toPattern in English, so
	 * month names come out in English. A null input or any failure returns the empty string.
	 */
	public static String convertDateFormat(String dateStr, String fromPattern, String toPattern) {
		if (dateStr != null) {
			try {
				SimpleDateFormat fromFormat = new SimpleDateFormat(fromPattern);
				return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(fromFormat.parse(dateStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * The pattern begins with a space, so the output has a leading space. Null returns the empty
	 * string.
	 */
	public static String formatTimestamp(Long timeMillis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy");
		if (timeMillis != null) {
			return dateFormat.format(new Date(timeMillis.longValue()));
		}
		return "";
	}

	/**
	 * Returns a one-element list holding only the sort-by model.
	 */
	public static ArrayList<SortModel> createSortModelList(Context context, String[] sortList, boolean isBrand)
	{
		ArrayList<SortModel> sortableModelList = new ArrayList<>();
		SortModel sortModel = OfferDisplayFormatter.createSortModel(context.getString(R.string.filtter_sort_by), sortList, isBrand);
		sortableModelList.add(sortModel);
		return sortableModelList;
	}

	/**
	 * Order matters: index 0 is the sort model and index 1 the category model.
	 * getTagSortModelsWithSelection relies on these positions.
	 */
	public static ArrayList<SortModel> createSortModels(Context context, String[] sortList, boolean isSortBrand,String[] categoryList,boolean isCategoryBrand)
	{
		ArrayList<SortModel> sortableModelList = new ArrayList<>();
		SortModel sortModel = OfferDisplayFormatter.createSortModel(context.getString(R.string.filtter_sort_by), sortList, isSortBrand);
		SortModel categoryModel = OfferDisplayFormatter.createSortModel(context.getString(R.string.filtter_by_category), categoryList, isCategoryBrand);
		sortableModelList.add(sortModel);
		sortableModelList.add(categoryModel);
		return sortableModelList;
	}
	/**
	 * Accepts 8 to 20 characters that include at least one character changed by toLowerCase and at
	 * least one character outside A-Z and a-z. "Password" fails for being letters only,
	 * "password1" fails for having no uppercase, and "Password1" passes.
	 */
	public static boolean isStrongPassword(String password){
		if(password.length() < 8 || password.length() > 20){
			return false;
		}else if(password.equals(password.toLowerCase())){
			return false;
		}else{
			return !password.matches("[A-Za-z]*");
		}
	}

	public static String getBuSiteUrl(int buType) {
		// Cases 0 and 1 depend on the app mode. Any buType other than 0 to 2 gives "".
		switch (buType) {
			case 0:
				if(AppModeSwitcher.isMbMode()){
					return ApiEndpoints.telvovexSite;
				}else{
					return ApiEndpoints.ckcPnsHostMirror;
				}
			case 1:
				if (AppModeSwitcher.isMbMode()) {
					return ApiEndpoints.watsonsSite;
				} else {
					return ApiEndpoints.ckcWtcHostMirror;
				}
			case 2:
				return ApiEndpoints.fortressSite;
		}
		return "";
	}

	/**
	 * Counts calendar days from today to date, plus one: today gives 1 and tomorrow gives 2. Only
	 * counts from 1 to 10 produce expiry_days_left, with every "%s" replaced by the number; past
	 * dates and later dates give "". days is only checked for emptiness. Any exception, such as a
	 * null date, returns the "now" inbox text.
	 */
	public static String getExpiryDaysLeftText(Context context, String days, Date date) {
		if (days.equalsIgnoreCase("")) {
			return "";
		}

		try {
			LocalDate now = LocalDate.now();
			LocalDate until = Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
			long differentialDays = ChronoUnit.DAYS.between(now, until) + 1;
			if (differentialDays > 0 && differentialDays <= 10) {
				String text = context.getString(R.string.expiry_days_left);
				text = text.replaceAll("%s", String.valueOf(differentialDays));
				return text;
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return context.getString(R.string.inbox_page_now);
		}
	}

	/**
	 * timestampInSeconds is used as the DateTimeFormatter pattern for endTime. The same plus-one
	 * day count applies, so an end date of today gives 1. Past dates, null and unparsable input
	 * give 0.
	 */
	public static int getDaysBetween(String endTime, String timestampInSeconds) {
		if (endTime != null) {
			try {
				LocalDate now = LocalDate.now();
				LocalDate endDate = LocalDate.parse(endTime, DateTimeFormatter.ofPattern(timestampInSeconds));
				int difference = (int) ChronoUnit.DAYS.between(now, endDate) + 1;
				if (difference > 0) {
					return difference;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Passes null, which skips the pedometer-service broadcast at the end of clearUserData.
	 */
	public static void logout() {
		clearUserData(null);
	}

	/**
	 * Resets session flags in AppState, clears caches and removes the persisted profile,
	 * keep-login, QR id and VIP keys. It then posts OnVIPChangeEvent and finally deletes
	 * credentials through clearAuthData.
	 */
	public static void clearUserData(Context context) {
		// SESSION INFORMATION
		AppState.setLoggedIn(false);
		AppState.setUserProfile(null);
		AppState.setMoneyBackBalance(null);
		AppState.isAppLocked = false;
		AppState.autoLoginInProgress = false;
		AppState.pageIndex = 0;
		clearCaches();
		Hawk.delete("HOME");
		Hawk.delete("USER_PROFILE");
		Hawk.delete("MONEYBACK_BALANCE");
		Hawk.delete("ENTIRE_USER_PROFILE");
		Hawk.delete("ENTIRE_USER_PROFILE_LIST_OBJECT");
		Hawk.delete("KEEP_LOGIN");
		Hawk.delete("QR_MBID");
		Hawk.delete("IS_VIP");
		AppState.memberQrBitmap = null;
		AppState.isVip = false;
		AppState.vipInfo = null;
		AppState.showBirthdayZone = false;
		GlobalDataStore.clearDratetecList();
		AppState.walletOfferIds = null;
		AppState.setSimplifiedMode(false);
		// Posted after isVip is reset, so subscribers read the non-VIP state.
		MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());

		clearAuthData();

		// The kill broadcast for the pedometer service is sent only when a context is given.
		if (context != null) {
			Intent intent = new Intent(MB_PedometerService.killServiceAction);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Drops the in-memory responses and the persisted quick-link and banner caches for both app
	 * modes. It runs on login as well as logout, so data cached under the previous session is not
	 * reused.
	 */
	public static void clearCaches() {
		AppState.setTagList(null);
		AppState.setOfferDetailResponse(null);
		AppState.setWalletOfferResponse(null);
		AppState.setStoreBrandResponseE(null);
		AppState.setStoreBrandResponseF(null);
		AppState.setStoreBrandResponseG(null);
		AppState.setPopularBrandResponse(null);
		AppState.setQuickLinkWhatsHot(null);
		AppState.setQuickLinkMyAccount(null);
		AppState.setOfferDetailPageResponse(null);
		Hawk.delete("CACHE_TAG_QUICKLINK_WHATSHOT_MB");
		Hawk.delete("CACHE_TAG_QUICKLINK_WHATSHOT_CKC");
		Hawk.delete("CACHE_TAG_BANNER_WHATSHOT_MB");
		Hawk.delete("CACHE_TAG_BANNER_WHATSHOT_CKC");
	}

	/**
	 * Removes the three keys that saveUserCredentials writes.
	 */
	public static void clearAuthData() {
		Hawk.delete("MBID");
		Hawk.delete("TOKEN");
		Hawk.delete("ENCRYPT_MBID");
	}
	/**
	 * Formats now as HH:mm:ss and parses it back. The result is the epoch-based millis of that
	 * clock time on the epoch's first day, in the default zone. At 01:00:00 in UTC+8, this gives
	 * -25,200,000.
	 */
	public static long getTimeOfDayMillis() {
		String timeString = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
		return parseDateToMillis(timeString, "HH:mm:ss");
	}


	/**
	 * Delegates unchanged to saveLoginProfile.
	 */
	public static void saveUserProfile(EntireUserProfile response, boolean isKeepLogin){
		saveLoginProfile(response, isKeepLogin);
	}

	/**
	 * Marks the session logged in and clears caches and "HOME" before storing the new profile,
	 * keep-login flag and credentials. This order keeps data cached for an earlier session out of
	 * the new one.
	 */
	public static void saveLoginProfile(EntireUserProfile response, boolean isKeepLogin){
		AppState.setLoggedIn(true);
		AppState.setUserProfile(response.getUserProfile());
		AppState.setMoneyBackBalance(response.getMoneyBackBalance());
		AppState.isAppLocked = false;
		AppState.isJustLoggedIn = true;
		clearCaches();
		Hawk.delete("HOME");
		Hawk.put("ENTIRE_USER_PROFILE", response);
		Hawk.put("KEEP_LOGIN", isKeepLogin);
		saveUserCredentials(response);
		// The member is VIP when either the profile flag or the separate VIP object says so, and a
		// null VIP object counts as non-VIP. The flag is written to both AppState and Hawk so the
		// two agree.
		if (!response.getUserProfile().isVIP() && (response.getVip() == null || !response.getVip().isVip())) {
			AppState.isVip = false;
			Hawk.put("IS_VIP", Boolean.FALSE);
		} else {
			AppState.isVip = true;
			Hawk.put("IS_VIP", Boolean.TRUE);
		}
		DebugLog.logError("Utils Log", "SIMPLIFIED_MODE: " + AppState.isSimplifiedMode());
		DebugLog.logError("Morgan", "gl:" + AppState.isVip + ",hw:" + String.valueOf((Object) Hawk.get("IS_VIP")));
		// Both events are posted after the VIP flag is set, so subscribers see the new value.
		MyApplication.getInstance().eventBus.post(new OnVIPChangeEvent());
		MyApplication.getInstance().eventBus.post(new SimplifiedModeTriggerEvent(response.getUserProfile().isEnableSimplify()));
	}

	/**
	 * Toggles the soft keyboard, then 100 ms later hides it from the view's window. A null view
	 * does nothing.
	 */
	public static void toggleKeyboard(final View editText, final Context context){
		if(editText != null){
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			editText.postDelayed(new Runnable(){
				@Override
				public void run() {
					InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 100);

		}
	}
	/**
	 * countryCode is matched with contains. "86" requires 11 characters. "852" requires 8
	 * characters starting with 4 to 9 but not "999". "853" requires 8 characters. Any other code
	 * passes. "86" is tested first, and because the length test comes before substring, short
	 * numbers fail without throwing.
	 */
	public static boolean isValidPhoneNumber(String number, String countryCode){
		if(countryCode.contains("86") && number.length() != 11){
			return false;
		}else if(countryCode.contains("852")){
			if(!(number.length() == 8 && (number.substring(0, 1).equals("5") || number.substring(0, 1).equals("6") || number.substring(0, 1).equals("9") || number.substring(0, 1).equals("4") ||
					number.substring(0, 1).equals("7") || number.substring(0, 1).equals("8")) && !number.substring(0, 3).equals("999"))){
				return false;
			}
		}else if(countryCode.contains("853") && number.length() != 8){
			return false;
		}
		return true;
	}
	/**
	 * Uses the same contains order: "86" wins, then "852". Anything else, including the empty
	 * string, becomes "+853".
	 */
	public static String getPhoneCountryCode(String number){
		String countryCode = "";
		if(number.contains("86")){
			countryCode = "+86";
		}else if(number.contains("852")){
			countryCode = "+852";
		}else{
			countryCode = "+853";
		}
		return countryCode;
	}
	/**
	 * Undoes initBrightness, but only when writing was allowed and a level was saved. It restores
	 * the saved mode and level to system settings and to the window, where level/255 gives the
	 * window fraction (128 gives about 0.50). It then clears canSetting and sets brightness to -1,
	 * so a second call does nothing.
	 */
	public static BrightnessObject restoreBrightness(BrightnessObject brightnessObject, ContentResolver contentResolver, Window window){
		if(brightnessObject != null && brightnessObject.isCanSetting() && brightnessObject.getBrightness() != -1){
			if(brightnessObject.getMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				DebugLog.logError("Morgan", "mode set A");
				Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			} else {
				DebugLog.logError("Morgan", "mode set B");
				Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
			Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessObject.getBrightness());
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.screenBrightness =  brightnessObject.getBrightness() / 255.0f;
			window.setAttributes(lp);
			brightnessObject.setCanSetting(false);
			brightnessObject.setBrightness(-1);
		}
		return brightnessObject;
	}

	/**
	 * The SDK check short-circuits, so Settings.System.canWrite, added in API 23, is called only
	 * on M or later.
	 */
	public static boolean canWriteSettings(Context context){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(context);
	}
	/**
	 * With write permission, it saves the current mode and level, switches the system to manual
	 * mode and sets the window to full brightness. Without permission, it shows the permission
	 * dialog and leaves canSetting false. The returned object is what restoreBrightness needs to
	 * undo the change.
	 */
	public static BrightnessObject initBrightness(Context context,ContentResolver contentResolver, Window window,FragmentManager fragmentManager ){
		BrightnessObject brightnessObject = new BrightnessObject(false, 0, -1);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(Settings.System.canWrite(context)) {
				DebugLog.logError("brightness", "1");
				brightnessObject.setCanSetting(true);
				try {
					// get the current system brightness
					brightnessObject.setMode(Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
					Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
					brightnessObject.setBrightness(Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS));
					Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessObject.getBrightness());
					// set the window to max brightness
					if(window != null){
						WindowManager.LayoutParams lp = window.getAttributes();
						lp.screenBrightness = 1.0f;
						window.setAttributes(lp);
					}

				}catch (Settings.SettingNotFoundException sne){
					sne.printStackTrace();
				}
			} else {
				DebugLog.logError("brightness", "2");
				Utils.showBrightnessSettingDialog(context, fragmentManager);
				brightnessObject.setCanSetting(false);
			}
		} else {
			DebugLog.logError("brightness", "3");
		}
		return brightnessObject;
	}


	/**
	 * A dialog that cannot be cancelled. Confirming opens the system screen that grants
	 * write-settings permission to this package, started with FLAG_ACTIVITY_NEW_TASK so a
	 * non-activity context can launch it.
	 */
	public static void showBrightnessSettingDialog(final Context context, FragmentManager fm){
		final SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
		final String packageName = context.getPackageName();

		simpleDialogFragment.setDialogType(2);

		simpleDialogFragment.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				simpleDialogFragment.dismiss();
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + packageName));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		simpleDialogFragment.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				simpleDialogFragment.dismiss();
			}
		});

		simpleDialogFragment.setTitle(context.getString(R.string.brightness_setting_title));
		simpleDialogFragment.setConfirmTextAlt(context.getString(R.string.brightness_setting_yes));
		simpleDialogFragment.setCancelText(context.getString(R.string.brightness_setting_no));
		simpleDialogFragment.setCancelable(false);
		simpleDialogFragment.show(fm, "");
	}

	/**
	 * Fades the background from transparent to the resolved colour over 300 ms and disables clicks
	 * on the view. color is a colour resource id.
	 */
	public static void animateBackgroundToColor(final Context context, final View targetView,
	                                            int color, final boolean isFillVIPColor) {
		targetView.setClickable(false);

		int colorFrom = context.getResources().getColor(R.color.transparent);
		// Gold is used only when the member is VIP and the caller asks for the VIP colour.
		int colorTo = AppState.isVip && isFillVIPColor ? context.getResources().getColor(R.color.redesign_bar_gold) : context.getResources().getColor(color);

		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.setDuration(300);
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				targetView.setBackgroundColor((int) animator.getAnimatedValue());
			}
		});
		colorAnimation.start();
	}

	/**
	 * Gold requires VIP, the caller's flag and simplified mode off; otherwise the target is white.
	 * Unlike the other two animations, this one makes the view clickable.
	 */
	public static void animateBackgroundIn(Context context, final View targetView, boolean isFillVIPColor) {
		targetView.setClickable(true);

		int colorFrom = context.getResources().getColor(R.color.transparent);
		int colorWhite = context.getResources().getColor(R.color.white);
		int colorTo = AppState.isVip && isFillVIPColor && !AppState.isSimplifiedMode() ? context.getResources().getColor(R.color.redesign_bar_gold) : colorWhite;

		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.setDuration(300);
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				targetView.setBackgroundColor((int) animator.getAnimatedValue());
			}
		});
		colorAnimation.start();
	}

	/**
	 * Runs from white to transparent, the reverse of animateBackgroundIn's default, and disables
	 * clicks.
	 */
	public static void animateBackgroundFade(Context context, final View targetView) {
		targetView.setClickable(false);

		int colorFrom = context.getResources().getColor(R.color.transparent);
		int colorTo = context.getResources().getColor(R.color.white);


		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
		colorAnimation.setDuration(300);
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				targetView.setBackgroundColor((int) animator.getAnimatedValue());
			}

		});
		colorAnimation.start();
	}

	/**
	 * Splits the query on "&" and each pair at its first "=", URL-decoding both sides as UTF-8.
	 * "a=1&b=x%20y" gives {a=1, b=x y}. A repeated key keeps its first position but takes the
	 * later value. The URL must have a query, and every pair must contain "=".
	 */
	public static Map<String,String> parseQueryParams(URL url) throws UnsupportedEncodingException {
		Map<String, String> query_pairs = new LinkedHashMap<String, String>();

		String query = url.getQuery();
		String[] pairs = query.split("&");
		for (String pair : pairs) {
			int idx = pair.indexOf("=");
			query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
		}
		return query_pairs;
	}

	/**
	 * With useErrorImage, a failed load shows btn_donation_white. Without it, no error drawable is
	 * set.
	 */
	public static void loadImageWithPlaceholder(boolean useErrorImage, String imageUrl, ImageView imageView) {
		if (useErrorImage) {
			int defaultImage = R.drawable.btn_donation_white;
			RequestOptions requestOptions = new RequestOptions().error(defaultImage);
			Glide.with(imageView.getContext()).load(imageUrl).apply(requestOptions).into(new DrawableImageViewTarget(imageView));
		} else {
			Glide.with(imageView.getContext()).load(imageUrl).into(new DrawableImageViewTarget(imageView));
		}
	}

	/**
	 * Same load, but the caller supplies the error drawable.
	 */
	public static void loadImage(String imageUrl, ImageView imageView, int defaultImage) {
		RequestOptions requestOptions = new RequestOptions().error(defaultImage);

		Glide.with(imageView.getContext()).load(imageUrl).apply(requestOptions).into(new DrawableImageViewTarget(imageView));
	}
	/**
	 * Sets up dialog type 5 with a password-masked input and binds the confirm button to
	 * onClickListener. The touch listener is attached only when biometrics are available and the
	 * flag stored under AppState.enableTouchIdKey is true.
	 */
	public static void showSecurityPopupWithCheckbox(Context context, FragmentManager fragmentManager, SimpleDialogFragment simpleDialogFragment, View.OnClickListener onClickListener, View.OnClickListener touchIdListener){
		simpleDialogFragment.setMessage(context.getString(R.string.general_security_popup_msg));
		simpleDialogFragment.setDialogType(5);
		simpleDialogFragment.setInputHint(context.getString(R.string.general_security_popup_hint));
		simpleDialogFragment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		simpleDialogFragment.setExtraListenerAlt(onClickListener);
		simpleDialogFragment.setExtraButtonCaption(context.getString(R.string.general_security_popup_comfirm));
		if(BiometricHelper.isBiometricAvailable(context) && Hawk.get(AppState.enableTouchIdKey, Boolean.FALSE).booleanValue()){
			simpleDialogFragment.setTouchListener(touchIdListener);
		}
		simpleDialogFragment.show(fragmentManager, "");

	}
	/**
	 * Same setup as showSecurityPopupWithCheckbox, without the biometric option.
	 */
	public static void showSecurityPopup(Context context, FragmentManager fragmentManager, SimpleDialogFragment simpleDialogFragment, View.OnClickListener onClickListener){
		simpleDialogFragment.setMessage(context.getString(R.string.general_security_popup_msg));
		simpleDialogFragment.setDialogType(5);
		simpleDialogFragment.setInputHint(context.getString(R.string.general_security_popup_hint));
		simpleDialogFragment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		simpleDialogFragment.setExtraListenerAlt(onClickListener);
		simpleDialogFragment.setExtraButtonCaption(context.getString(R.string.general_security_popup_comfirm));
		simpleDialogFragment.show(fragmentManager, "");

	}
	/**
	 * retryTimes 0 shows the plain security message. Any other value sets the retry title and
	 * formats the message with retryTimes itself.
	 */
	public static void showRetryPopup(Context context, FragmentManager fragmentManager, SimpleDialogFragment simpleDialogFragment, int retryTimes,View.OnClickListener pinCodeHelpListener){
		if(retryTimes == 0){
			simpleDialogFragment.setMessage(context.getString(R.string.general_security_popup_msg));
		}else{
			simpleDialogFragment.setTitle(context.getString(R.string.general_retry_popup_title));

			simpleDialogFragment.setMessage(String.format(context.getString(R.string.general_retry_popup_msg), retryTimes));
		}

		simpleDialogFragment.setDialogType(5);
		simpleDialogFragment.setInputHint(context.getString(R.string.general_security_popup_hint));
		simpleDialogFragment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		simpleDialogFragment.setExtraListenerAlt(pinCodeHelpListener);
		simpleDialogFragment.setExtraButtonCaption(context.getString(R.string.general_security_popup_comfirm));
		simpleDialogFragment.show(fragmentManager, "");
	}
	/**
	 * Unlike showRetryPopup, the message is formatted with 3 - retryTimes, so retryTimes 1 shows
	 * 2. popUpListener is bound as the close listener.
	 */
	public static void showRetryPopupWithListeners(Context context, FragmentManager fragmentManager, SimpleDialogFragment simpleDialogFragment, int retryTimes,View.OnClickListener pinCodeHelpListener, View.OnClickListener popUpListener){
		if(retryTimes == 0){
			simpleDialogFragment.setMessage(context.getString(R.string.general_security_popup_msg));
		}else{
			simpleDialogFragment.setTitle(context.getString(R.string.general_retry_popup_title));

			simpleDialogFragment.setMessage(String.format(context.getString(R.string.general_retry_popup_msg), 3 - retryTimes));

		}
		simpleDialogFragment.setDialogType(5);
		simpleDialogFragment.setInputHint(context.getString(R.string.general_security_popup_hint));
		simpleDialogFragment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		simpleDialogFragment.setExtraListenerAlt(pinCodeHelpListener);
		simpleDialogFragment.setCloseListener(popUpListener);
		simpleDialogFragment.setExtraButtonCaption(context.getString(R.string.general_security_popup_comfirm));

		simpleDialogFragment.show(fragmentManager, "");
	}
	/**
	 * 0 is ConnectionResult.SUCCESS, and any other result returns false.
	 */
	public static boolean isGooglePlayServicesAvailable(Context context) {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(context);
		if(result != 0) {
			googleAPI.isUserResolvableError(result);
			return false;
		}
		return true;
	}

	/**
	 * Returns false only for http and https URLs, leaving them to the caller. Every other URL is
	 * consumed and returns true.
	 */
	public static boolean handleUrlIntent (Context context, String uriStr){

        if(uriStr.startsWith("http://") || uriStr.startsWith("https://")){
            return false;
        }
		// URLs containing this keyword stay in the app. mailto opens an email chooser for the
		// address. evoucheractivation stores its code query parameter and the pending flags, then
		// opens the voucher screen. closeWebview finishes the activity. Any other keyword URL does
		// nothing but still returns true.
		if(uriStr.contains("moneyback")){
			if(uriStr.startsWith("mailto:")){
				AppState.isExternalAppLaunched = true;
				Intent email = new Intent();
				email.setAction(Intent.ACTION_SEND);
				email.setType("text/html");
				String emailAddress = uriStr.replace("mailto:","");
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
				context.startActivity(Intent.createChooser(email, "Choose a client"));
			}else if(uriStr.contains("evoucheractivation")){
				AppState.isVoucherActivationPending = true;
				AppState.isAddVoucherPending = true;
				Uri uri = Uri.parse(uriStr);
				String activationCode = uri.getQueryParameter("code");

				AppState.voucherActivationCode = activationCode;
				((BaseActivity)context).openDranoTo();
			}else if(uriStr.contains("closeWebview")){
				((BaseActivity)context).finish();
			}
		}else {

			// Any other scheme goes to the system as ACTION_VIEW. If starting it throws, for
			// example because no app can open it, a "not installed" alert is shown.
			try{

				Intent link = new Intent(Intent.ACTION_VIEW);
				link.setData(Uri.parse(uriStr));
				context.startActivity(link);

			} catch(Exception ex){
				final GeneralAlert alertMsg = new GeneralAlert(context);
				alertMsg.setContent("not installed");
				alertMsg.show();
			}
		}

		return true;
	}

	/**
	 * http and https URLs are loaded into webView with extraHeaders, and the method returns false.
	 * Keyword URLs return true only for showQRCode, evoucheractivation and closeWebview; any other
	 * keyword URL returns false. Other schemes are opened externally and return true.
	 */
	public static boolean shouldOverrideUrl(WebView webView, Map<String, String> extraHeaders,Context context, String uriStr){
		if(uriStr.startsWith("http://") || uriStr.startsWith("https://")){
			webView.loadUrl(uriStr, extraHeaders);
		}else{
			if(uriStr.contains("moneyback")){
				// Both showQRCode URLs must match exactly. Without a session, login is requested
				// and a "showQRcode" deep link is stored through DeepLinkHandler.
				if (uriStr.equals("moneyback://showQRCode") || uriStr.equals("moneybackuat://showQRCode")){
					if (UserProfileUtils.isLoggedIn())
					{
						QrCodeDialog dialog = new QrCodeDialog(context, false);
						dialog.show(false);
					} else
					{
						UserProfileUtils.requireLogin(context);
						Pair<String, Object> deepLink = new Pair<>("showQRcode", true);
						DeepLinkHandler.setDeepLink(deepLink);
					}
					return true;
				}else if(uriStr.contains("evoucheractivation")){
					AppState.isVoucherActivationPending = true;
					AppState.isAddVoucherPending = true;
					Uri uri = Uri.parse(uriStr);
					String activationCode = uri.getQueryParameter("code");

					AppState.voucherActivationCode = activationCode;
					((BaseActivity)context).openDranoTo();
					return true;
				}else if(uriStr.contains("closeWebview")){
					((BaseActivity)context).finish();
					return true;
				}
			}else {

				try{

					Intent link = new Intent(Intent.ACTION_VIEW);
					link.setData(Uri.parse(uriStr));
					context.startActivity(link);

				} catch(Exception ex){
					final GeneralAlert alertMsg = new GeneralAlert(context);
					alertMsg.setContent("not installed");
					alertMsg.show();
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * A linear search with equals. A null key list returns false.
	 */
	public static boolean isInKeyList(String key) {
		if (AppState.keyList == null) {
			return false;
		}
		for (int i = 0; i < AppState.keyList.size(); i++) {
			if (AppState.keyList.get(i).equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the shared id list on first use, then looks up the offer id as an Integer, so ids
	 * are compared by numeric value rather than as text.
	 */
	public static boolean isInFavouriteList(String offerId) {
		if (AppState.walletOfferIds == null) {
			AppState.walletOfferIds = new ArrayList<>();
		}
		DebugLog.logError("checkIsInFavouriteList", "walletIDListData:" + AppState.walletOfferIds.toString());
		// offerId must be numeric, or Integer.valueOf throws. walletOfferIds is never null after
		// this call.
		return AppState.walletOfferIds.contains(Integer.valueOf(offerId));
	}

	// True when the wallet's copy of the offer is marked redeemed.
	public static boolean isOfferRedeemed(String offerId) {
		if (AppState.walletOfferList != null) {
			for (OfferDetailItem item : AppState.walletOfferList) {
				// Null entries are skipped. offerId must not be null, since equals is called on
				// it.
				if (item != null && item.isRedeemed() && offerId.equals(item.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	// The sticker content provider's authority, under the app's package.
	public static String getStickerAuthority(Context context) {
		return context.getPackageName() + ".stickercontentprovider";
	}

	/**
	 * Null and empty text return false. TextUtils.isDigitsOnly alone would accept empty text.
	 */
	public static boolean isNumeric(CharSequence text) {
		return text != null && text.length() > 0 && android.text.TextUtils.isDigitsOnly(text);
	}

	public static boolean handleStatusCode(BaseStatus.Status status) {
		// The status is serialized with Gson only for the debug log.
		Gson gson = new Gson();
		String responseDebug = gson.toJson(status);
		DebugLog.logError("TESTING", "response:" + responseDebug);
		// 4006 posts the auto-login event once until the auto-login answers (autoLoginInProgress),
		// but always returns true. 4028 logs out and then posts the restart event. A null status
		// returns false.
		if(status != null && status.getCode() == 4006){
			if(!AppState.autoLoginInProgress){
				AppState.autoLoginInProgress = true;
				MyApplication.getInstance().eventBus.post(new LoginExpiredAndTryAutoLoginEvent(status.getCode()));
			}
			return true;
		}else if(status != null && status.getCode() == 4028){
			// logout runs before the restart event is posted, so the handler of that event sees a
			// cleared session.
			Utils.logout();
			MyApplication.getInstance().eventBus.post(new AutoLoginExpiredAndRestartEvent(status.getCode()));
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Unlike isNumeric, an empty sequence returns true. Character.isDigit accepts any Unicode
	 * decimal digit, not only 0 to 9.
	 */
	public static boolean isAllDigits(CharSequence str) {
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (!Character.isDigit(ch))
				return false;
		}
		return true;
	}

	/**
	 * Reads the app-config value stored under AppState.shareWebsiteUrlKey.
	 */
	public static String getShareWebsiteUrl(Context context) {
		return getAppConfigValue(AppState.shareWebsiteUrlKey);
	}

	/**
	 * Scans the config list saved under "APP_CONFIG" without stopping, so with duplicate keys the
	 * last entry wins. No config or no match gives the empty string.
	 */
	public static String getAppConfigValue(String key){
		AppConfigResponse data = Hawk.get("APP_CONFIG", null);
		String result = "";
		if(data != null){
			for(AppConfigResponse.Data entry:data.getData()){
				if(entry.getKey().equals(key)){
					result = entry.getValue();
				}
			}
		}
		return result;
	}

	public static boolean isValidEmailFormat(String email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * The whole string must match this regex rather than the platform pattern. It has to end in a
	 * letter or digit.
	 */
	public static boolean matchesEmailPattern(String email) {
		return email.matches("[a-zA-Z0-9-_.+]+@+[a-zA-Z0-9]+.+[a-zA-Z0-9]?+.+[a-zA-Z0-9]");
	}

	/**
	 * Moves each RGB channel toward 255 by factor and keeps alpha: channel × (1 − factor) + 255 ×
	 * factor, truncated. Red 100 at factor 0.5 becomes 177. Factor 0 keeps the colour, and factor
	 * 1 gives white.
	 */
	public static int lightenColor(int color, float factor) {
		float red = Color.red(color);
		float remaining = 1.0f - factor;
		int green = (int) ((Color.green(color) * remaining / 255.0f + factor) * 255.0f);
		int blue = (int) ((Color.blue(color) * remaining / 255.0f + factor) * 255.0f);
		return Color.argb(Color.alpha(color), (int) ((red * remaining / 255.0f + factor) * 255.0f), green, blue);
	}

	/**
	 * Joins brand names with commas and no spaces. An empty list gives the empty string.
	 */
	public static String join(ArrayList<BrandListItem> brandList) {
		String brandString = "";
		for (int i = 0; i < brandList.size(); i++) {
			if (i == 0) {
				brandString = brandString + brandList.get(i).getName();
			} else {
				brandString = brandString + "," + brandList.get(i).getName();
			}
		}
		return brandString;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of s's bytes in the platform default charset,
	 * padding each byte to two digits, so 0x0A becomes "0a". If MD5 is unavailable, it returns the
	 * empty string.
	 */
	public static String md5(final String s) {
		try {
			// Create MD5 Hash
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			final byte[] messageDigest = digest.digest();

			// Create Hex String
			final StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * True only for exactly "0" or "-". "0.0", "" and null all give false.
	 */
	public static boolean isZeroOrDash(String balance) {
		if (balance != null && (balance.equals("0")
				|| balance.equals("-"))) {
			return true;
		}
		return false;
	}
	/**
	 * Uses the default locale and time zone.
	 */
	public static String formatDateWithPattern(Date date, String calendarFormat) {
		return (new SimpleDateFormat(calendarFormat)).format(date);
	}

	/**
	 * Language code "zt" uses a pattern with the year, month and day resource strings after yyyy,
	 * MM and dd. Every other code uses English dd MMM yyyy.
	 */
	public static String formatLocalizedDate(Context context, Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		SimpleDateFormat dateFormat_zt = new SimpleDateFormat("yyyy" + context.getString(R.string.earnandredeem_calendar_year) + "MM"
				+ context.getString(R.string.earnandredeem_calendar_month) + "dd" + context.getString(R.string.earnandredeem_calendar_day));
		if (AppState.languageCode.equals("zt")) {
			return dateFormat_zt.format(date);
		} else {
			return dateFormat.format(date);
		}
	}
	/**
	 * Parses input in yyyy-MM-dd HH:mm:ss and applies the same two output formats as
	 * formatLocalizedDate. Any failure, including null or unparsable input, returns the empty
	 * string.
	 */
	public static String parseAndFormatDate(Context context, String dateStr)
	{
		String formattedDate = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
			SimpleDateFormat dateFormat_zt = new SimpleDateFormat("yyyy" + context.getString(R.string.earnandredeem_calendar_year) + "MM"
					+ context.getString(R.string.earnandredeem_calendar_month) + "dd" + context.getString(R.string.earnandredeem_calendar_day));
			Date date = df.parse(dateStr);
			if (AppState.languageCode.equals("zt")) {
				formattedDate = dateFormat_zt.format(date);
			} else {
				formattedDate = dateFormat.format(date);
			}
		}
		catch (Exception ex) {
		}

		return formattedDate;
	}

	/**
	 * Returns c.before(calendar), where c holds the current time, so the result is true when the
	 * parsed date is later than now. A parse failure returns false.
	 */
	public static boolean isBeforeNow(String date, SimpleDateFormat dateFormat) {
		try {

			Date e_date = dateFormat.parse(date);
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(e_date);
			String endLog = "end utils : " + calendar.getTime().toString();

			Calendar c = new GregorianCalendar();
			c.setTime(new Date());
			return c.before(calendar);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
