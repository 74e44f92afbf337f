/*
 * Sets up notification channels on Android 8.0 and later, where channels exist; on earlier
 * versions each channel call returns at once. createAllChannels creates the high-importance
 * promotion channel and removes a separate location channel, while getChannelId and createBuilder
 * map a NotificationType to the channel ID a builder posts to.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.asw.moneyback.R;

public final class NotificationChannels {
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // The channel name comes from the app name resource; calling this again with the same ID
        // does not create a second channel.
        NotificationChannel channel = new NotificationChannel(
            "mb_0001", context.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        );
        NotificationManager manager = (NotificationManager)
            context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public static void deleteLocationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager)
            context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.deleteNotificationChannel("CHANNEL_ID_LOCATION_1");
    }

    public static String getChannelId(NotificationType type) {
        if (type == NotificationType.PROMOTION) {
            return "mb_0001";
        }
        // Any type other than PROMOTION, including null, falls through to an empty ID.
        return "";
    }

    public static NotificationCompat.Builder createBuilder(Context context, NotificationType type) {
        return new NotificationCompat.Builder(context, getChannelId(type));
    }

    public static void createAllChannels(Context context) {
        createChannels(context);
        deleteLocationChannel(context);
    }

}
