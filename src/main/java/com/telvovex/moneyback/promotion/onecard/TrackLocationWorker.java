/*
 * Background work that reads the device's last known position, checks it against a cached list of
 * promotion regions and posts a notification on a new match. doWork gets the location and calls
 * checkLocation, which reads the region list and the last matched region from Hawk and then calls
 * findMatchingRegion. A match fills notificationTitle, notificationText, landingType and
 * landingValue on this instance, and showNotification reads those fields, so it follows a true
 * result. The worker's only Hawk write is the matched region, which suppresses repeat
 * notifications while the device stays inside it.
 */
package com.telvovex.moneyback.promotion.onecard;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.model.LocationWithRadiusModel;
import com.telvovex.moneyback.rest.model.response.OneCardLocationResponse;

import com.orhanobut.hawk.Hawk;
import app.notification.NotificationType;
import app.notification.NotificationChannels;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.List;

public class TrackLocationWorker extends Worker {

    public Context context;
    public WorkerParameters workerParams;
    /**
     * The empty defaults keep landingType.equals in showNotification from failing on null;
     * WorkManager creates a fresh worker for each run, so these values do not carry over.
     */
    public String notificationTitle = "";
    public String notificationText = "";
    public String landingValue = "";
    public String landingType = "";

    public TrackLocationWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.workerParams = params;
    }

    /**
     * Returns false when the cached list is missing or empty, or when the position still lies
     * inside the last matched region; otherwise it clears that saved region and searches afresh.
     * Example: after a hit in region A, a later run within A's radius returns false; once outside
     * A the entry is cleared, so coming back to A can notify again.
     */
    public final boolean checkLocation(double latitude, double longitude) {
        DebugLog.logError("KTLog", "log A 1");
        Location currentLocation = new Location("currentLocation");
        currentLocation.setLatitude(latitude);
        currentLocation.setLongitude(longitude);
        List<OneCardLocationResponse.DataBean> list = (List<OneCardLocationResponse.DataBean>) Hawk.get("ONE_CARD_LOCATION_LIST");
        if (list != null && list.size() != 0) {
            DebugLog.logError("KTLog", "log A 6");
            LocationWithRadiusModel locationWithRadiusModel = (LocationWithRadiusModel) Hawk.get("ONE_CARD_PREVIOUS_LOCATION");
            if (locationWithRadiusModel == null) {
                DebugLog.logError("KTLog", "log A 3");
                return findMatchingRegion(list, currentLocation);
            } else {
                // The saved region is tested with isWithinDistance on its stored center and
                // radius, whereas the search itself uses isWithinRange.
                boolean insideOldRegion = Utils.isWithinDistance(currentLocation, locationWithRadiusModel.getLocation(), locationWithRadiusModel.getRadius());
                if (insideOldRegion) {
                    DebugLog.logError("KTLog", "log A 4");
                    //Still inside the previously notified region, so do nothing.
                    return false;
                } else {
                    DebugLog.logError("KTLog", "log A 5");
                    Hawk.put("ONE_CARD_PREVIOUS_LOCATION", null);
                    boolean result =  findMatchingRegion(list, currentLocation);

                    return result;
                }
            }
        } else {
            DebugLog.logError("KTLog", "log A 2");
        }
        return false;
    }

    /**
     * Scans entries in list order and stops at the first hit. Entries without the sub-region flag
     * are tested on their own center and radius, and flagged entries only through their
     * sub-regions. A hit is saved as the previous location before its messages are read, so even a
     * hit that returns false for lack of text suppresses later runs inside it.
     */
    public final boolean findMatchingRegion(List<OneCardLocationResponse.DataBean> list, Location currentLocation) {

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSubRegionPush()) {
                DebugLog.logError("KTLog", "log B i[" + i + "]");
                boolean found = Utils.isWithinRange(currentLocation, list.get(i).getLatitude(), list.get(i).getLongitude(), list.get(i).getRadius());
                if (found) {
                    DebugLog.logError("KTLog", "log B i[" + i + "]-1");
                    Hawk.put("ONE_CARD_PREVIOUS_LOCATION", new LocationWithRadiusModel(list.get(i).getLatitude(), list.get(i).getLongitude(), list.get(i).getRadius()));
                    try {
                        notificationTitle = list.get(i).getName();
                        notificationText = "";
                        landingType = list.get(i).getLandingType();
                        for (int index = 0; index < list.get(i).getMessageX().size(); index ++) {
                            // The language comes from the PREVIOUS_LANGUAGE key with a fallback
                            // code and is compared case-insensitively; the loop never breaks, so
                            // the last non-empty message in that language wins along with its
                            // landing value.
                            if (list.get(i).getMessageX().get(index).getLangCode().equalsIgnoreCase(Hawk.get("PREVIOUS_LANGUAGE", "zt"))) {
                                if (!TextUtils.isEmpty(list.get(i).getMessageX().get(index).getMessageX())) {
                                    notificationText = list.get(i).getMessageX().get(index).getMessageX();
                                    landingValue = list.get(i).getMessageX().get(index).getLandingValue();
                                }
                            }
                        }
                        // No text in the current language means no notification for this hit,
                        // though the region stays saved.
                        if (TextUtils.isEmpty(notificationText)) {
                            return false;
                        }
                    } catch (Exception e) {
                        // An exception while reading names or messages is only logged; the hit
                        // still returns true with whatever fields were set by then.
                        DebugLog.logError("KTLog", "log B i[" + i + "]-2");
                    }
                    return true;
                }
            } else {
                // For flagged entries the parent's own coordinates are never tested; each
                // sub-region is checked against its own center and radius.
                for (int j = 0; j < list.get(i).getSubRegion().size(); j++) {
                    DebugLog.logError("KTLog", "log B i[" + i + "],j[" + j + "]");
                    DebugLog.logError("KTLog", "log D1 [" + list.get(i).getSubRegion().get(j).getLatitude() + " , " + list.get(i).getSubRegion().get(j).getLongitude() + "]");
                    DebugLog.logError("KTLog", "log D2 [" + currentLocation.getLatitude()  + " , " + currentLocation + "]");
                    boolean found = Utils.isWithinRange(currentLocation, list.get(i).getSubRegion().get(j).getLatitude(), list.get(i).getSubRegion().get(j).getLongitude(), list.get(i).getSubRegion().get(j).getRadius());
                    if (found) {
                        DebugLog.logError("KTLog", "log B i[" + i + "],j[" + j + "]-1");
                        Hawk.put("ONE_CARD_PREVIOUS_LOCATION", new LocationWithRadiusModel(list.get(i).getSubRegion().get(j).getLatitude(), list.get(i).getSubRegion().get(j).getLongitude(), list.get(i).getSubRegion().get(j).getRadius()));
                        try {
                            notificationTitle = list.get(i).getSubRegion().get(j).getName();
                            // Reading message 0 throws when the sub-region has no messages, which
                            // lands in the catch; the text is then cleared so only a message in
                            // the current language can fill it.
                            notificationText = list.get(i).getSubRegion().get(j).getMessageX().get(0).getMessageX();
                            landingType = list.get(i).getSubRegion().get(j).getLandingType();
                            notificationText = "";
                            for (int index = 0; index < list.get(i).getSubRegion().get(j).getMessageX().size(); index ++) {
                                if (list.get(i).getSubRegion().get(j).getMessageX().get(index).getLangCode().equalsIgnoreCase(Hawk.get("PREVIOUS_LANGUAGE", "zt"))) {
                                    if (!TextUtils.isEmpty(list.get(i).getSubRegion().get(j).getMessageX().get(index).getMessageX())) {
                                        notificationText = list.get(i).getSubRegion().get(j).getMessageX().get(index).getMessageX();
                                        landingValue = list.get(i).getSubRegion().get(j).getMessageX().get(index).getLandingValue();
                                    }
                                }
                            }

                            if (TextUtils.isEmpty(notificationText)) {
                                DebugLog.logError("KTLog", "log D false");
                                return false;
                            }
                        } catch (Exception e) {
                            DebugLog.logError("KTLog", "log B i[" + i + "],j[" + j + "]-2");
                        }
                        return true;
                    }
                }
            }
        }
        DebugLog.logError("KTLog", "log B false");
        return false;
    }

    /**
     * Picks the target screen from landingType: OFFER and BRAND open MainActivity with
     * landingValue as the id extra, and any other value opens WebViewActivity with the configured
     * URL when one is present. The notification's content title is the app name and its body is
     * text.
     */
    public final void showNotification(String title, String text, String type) {
        PendingIntent pendingIntent;
        int notificationId = (int) System.currentTimeMillis();
        Intent intent;
        DebugLog.logError("landingTypelandingType", "" + landingType);
        if(landingType.equals("OFFER")){


            intent = new Intent(context, MainActivity.class);
            intent.putExtra("actionType", "DEEPLINK_OFFER");
            intent.putExtra("deepLinkOfferId", landingValue);

        }else if (landingType.equals("BRAND")){


            intent = new Intent(context, MainActivity.class);
            intent.putExtra("actionType", "BRAND");
            intent.putExtra("deepLinkOfferId", landingValue);

        }else{
            intent = new Intent(context, WebViewActivity.class);
            if (AppState.oneCardFeatureConfig !=  null) {
                intent.putExtra("URL",
                        AppState.oneCardFeatureConfig.getData().getValue());

            }
            intent.putExtra("TYPE", "ONE_PASS");
            // A unique data URI makes each intent differ under Intent.filterEquals, so the system
            // does not hand back an existing PendingIntent carrying older extras.
            intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
            intent.putExtra("message", "message");
            intent.putExtra("contentType", "oneCardLanding");
            intent.putExtra("value", "value");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // In the foreground a one-shot PendingIntent with request code 0 is used; in the
        // background the request code is the current time cast to int, and extras of a matching
        // PendingIntent are updated.
        if (Utils.isAppInForeground(context)) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        int notifyColor = ContextCompat.getColor(context, R.color.colorPrimary);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder;
        // From Android 8.0 a notification needs a channel, so the builder comes from
        // NotificationChannels for the promotion type; older versions use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationChannels.createBuilder(getApplicationContext(), NotificationType.PROMOTION)
                    .setSmallIcon(R.drawable.mb_notification_icon)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent)
                    .setColor(notifyColor)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The id is fixed at 0, so each new promotion notification replaces the previous one
            // instead of stacking.
            int fixedNotificationId = 0;
            notificationManager.notify(fixedNotificationId, builder.build());

        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.mb_notification_icon)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent)
                    .setColor(notifyColor)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            int fixedNotificationId = 0;
            notificationManager.notify(fixedNotificationId, builder.build());
        }
    }

    /**
     * Walks every enabled provider's last known location and keeps the one with the smallest
     * accuracy radius. A provider that throws SecurityException or has no fix is skipped, and null
     * means no provider had one. Example: gps at 30 m and network at 500 m yields the gps fix.
     */
    public final Location findLastKnownLocation(LocationManager mlocManager) {
        LocationManager locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> matchingProviders = locationManager.getProviders(true);
        for (String provider : matchingProviders) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
            }
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }

        }
        return bestLocation;
    }


    @NonNull
    @Override
    public Result doWork() {
        try {
            DebugLog.logError("KTLog", "log 4");

            final LocationManager locationManager;
            Location bestLocation = null;
            // Fails only when both fine and coarse location are denied, so either one alone lets
            // the run continue; below Android 6.0 permissions are granted at install and the check
            // is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED
            ){
                DebugLog.logError("KTLog", "log 5"
                        +
                        (ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED) + " "
                        +  (ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED)
                );
                return Result.failure();
            }

            locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            try {
                // GPS is tried first, and its fix is used even if another provider holds a more
                // accurate one.
                bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                bestLocation = null;
            }

            DebugLog.logError("KTLog", "log 6");

            if(bestLocation == null){
                DebugLog.logError("KTLog", "log 7");
                bestLocation = findLastKnownLocation(locationManager);
            }

            // Finding no location at all still ends in success, just without a notification.
            if (bestLocation != null) {
                DebugLog.logError("KTLog", "log 8 "+bestLocation.getLatitude() +" "+ bestLocation.getLongitude());
                String text = String.valueOf(bestLocation.getLatitude() + "," + bestLocation.getLongitude());
                // compare location

                boolean found = checkLocation(bestLocation.getLatitude(), bestLocation.getLongitude());

                if (found) {
                    DebugLog.logError("KTLog", "log 9");
                    showNotification(notificationTitle,notificationText, "task");
                }
            }
            DebugLog.logError("KTLog", "log 10");
            DebugLog.logError("", "Work Manager Success");
            return Result.success();
        }catch (Exception e){
            DebugLog.logError("KTLog", "log 11"+e.toString());
            DebugLog.logError("", "Failure in doing work");
            // Any exception, including one from building or posting the notification, reports
            // failure to WorkManager.
            return Result.failure();
        }
    }

}
