/*
 * Connects the geofence, campaign and notification helpers, all four created in the constructor.
 * setStores loads store geofences into the registry and the tracker, and addCampaigns stores
 * messages. checkLocation drives one cycle from the best cached location. An empty geofence result
 * records that the user is at no store. A match goes through onRegionChanged, which maps the
 * region to its store, updates the store state, posts each deliverable campaign and records it as
 * delivered.
 */
package app.promotion.store;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.promotion.storecampaign.CampaignMessage;
import com.telvovex.moneyback.model.promotion.storecampaign.RegionStoreGeofence;
import com.telvovex.moneyback.model.promotion.storecampaign.SubRegionStoreGeofence;

import app.geofence.GeofenceRegion;
import app.geofence.GeofenceTracker;
import app.geofence.LastKnownLocationFinder;
import app.notification.DeepLinkPendingIntentBuilder;
import app.notification.NotificationChannels;
import app.notification.NotificationType;
import app.util2.AppState;

import java.util.List;

public final class StoreCampaignNotifier {

    public final Context context;

    public final GeofenceTracker geofenceTracker;
    public final LastKnownLocationFinder locationFinder;
    public final CampaignDeliveryTracker deliveryTracker;
    public final GeofenceStoreRegistry geofenceRegistry;

    public StoreCampaignNotifier(@NonNull Context context) {
        super();
        this.context = context;
        this.geofenceTracker = new GeofenceTracker();
        this.locationFinder = new LastKnownLocationFinder(context);
        this.deliveryTracker = new CampaignDeliveryTracker();
        this.geofenceRegistry = new GeofenceStoreRegistry();
    }

    /**
     * Also runs while the user stays in the same region. updateStore then sees the same store
     * twice, hasStoreChanged becomes false, and DAILY and EVERY_TIME messages are not repeated.
     */
    private void onRegionChanged(boolean isNewStore, @NonNull GeofenceRegion region) {
        // Unused log text
        String message = "current is within new ? " + isNewStore +
                " at " + region.getCenter().getLatitude() + region.getCenter().getLongitude();

        SubRegionStoreGeofence geofence = geofenceRegistry.findGeofence(region.getRegionId());
        // A region ID that matches no loaded geofence is ignored and leaves the store state
        // unchanged.
        if (geofence == null) {
            return;
        }

        String storeCode = geofence.getStoreCode();

        // Unused log text
        message = "store: " + storeCode;

        deliveryTracker.updateStore(CampaignDeliveryTracker.StoreState.ofStore(storeCode));
        // The frequency checks must see the records from before this visit, so markDelivered runs
        // only after the list is taken and the notifications are posted.
        List<CampaignMessage> messages = deliveryTracker.getDeliverableCampaigns();
        notifyCampaigns(messages);
        deliveryTracker.markDelivered(messages);
    }

    /**
     * The millisecond clock is truncated to an int and used as the first ID of a batch.
     */
    public final int nextNotificationId() {
        return (int) System.currentTimeMillis();
    }

    public void addCampaigns(@NonNull List<CampaignMessage> messages) {
        // Unused log text
        String message = "add campaigns, count: " + messages;

        deliveryTracker.addCampaigns(messages);
    }

    @RequiresPermission(anyOf = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void checkLocation() {
        // Nothing happens when no provider has a cached fix.
        Location l = locationFinder.findBestLastKnownLocation();
        if (l == null) {
            return;
        }
        GeofenceTracker.TransitionResult result = geofenceTracker.updateLocation(l);

        // Unused log text
        String message = "Current location: " + l.getLatitude() + " " + l.getLongitude();

        if (result.isEmpty()) {
            deliveryTracker.updateStore(CampaignDeliveryTracker.StoreState.noStore());
        } else {
            // For an Entered result, dispatchTo passes the is-new flag and the region on to
            // onRegionChanged.
            result.dispatchTo((isNewStore, region) -> onRegionChanged(isNewStore, region));
        }
    }

    public final void notifyCampaigns(@NonNull List<CampaignMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }

        // One builder is reused for every message and for the summary, so a value set for one
        // notification, such as the content intent, carries over to the next unless it is
        // overwritten.
        NotificationCompat.Builder builder = NotificationChannels.createBuilder(context, NotificationType.PROMOTION);
        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        int notificationId = nextNotificationId();
        for (CampaignMessage msg: messages) {
            Notification notification = builder
                .setContentText(getMessageText(msg))
                .setSmallIcon(R.drawable.mb_notification_icon)
                .setGroup("com.asw.moneyback.STORE_CAMPAIGN_MESSAGE_GROUP")
                .setContentIntent(new DeepLinkPendingIntentBuilder(context)
                    .setPush(true)
                    .setAction(msg.getLandingType(), msg.getLandingValue())
                    .build()
                )
                .build();
            // All posts share one tag, and the IDs count up from the start value, so a batch of
            // three uses n, n+1 and n+2.
            nm.notify("com.asw.moneyback.STORE_CAMPAIGN_MESSAGE_TAG", notificationId++, notification);
        }

        Notification summaryNotification = builder.setContentTitle("summary")
            .setContentText("new messages")
            .setSmallIcon(R.drawable.mb_notification_icon)
            .setGroup("com.asw.moneyback.STORE_CAMPAIGN_MESSAGE_GROUP")
            .setGroupSummary(true)
            .setStyle(new NotificationCompat.InboxStyle()
                .setBigContentTitle("summary")
                .setSummaryText("new messages"))
            .build();

        // The summary uses the fixed ID 1 under the same tag, so each batch replaces the previous
        // summary instead of adding another one.
        nm.notify(
            "com.asw.moneyback.STORE_CAMPAIGN_MESSAGE_TAG",
            1, summaryNotification);
    }

    /**
     * Returns the text of the first entry whose language code equals AppState.languageCode, or an
     * empty string when none matches.
     */
    public final String getMessageText(CampaignMessage msg) {
        for (CampaignMessage.Message m: msg.getMessage()) {
            if (!m.getLangCode().equals(AppState.languageCode)) {
                continue;
            }
            return m.getMessage();
        }
        return "";
    }

    public void setStores(List<RegionStoreGeofence> data) {
        // Unused log text
        String message = "set stores, count: " + data.size();

        geofenceRegistry.load(data);
        // The tracker's regions are replaced and its current region is cleared, so the next
        // checkLocation reports any match as new.
        geofenceTracker.setRegions(geofenceRegistry.getRegions());
    }
}
