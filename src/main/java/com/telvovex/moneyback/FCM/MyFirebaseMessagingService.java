/*
 * Handles incoming push messages and push-token refreshes. A silent message with an "adobePush"
 * key is parsed into a store campaign, and processing stops there. For any other message, the
 * action type and action id are pulled from the data map. These values drive event-bus posts that
 * refresh points, the inbox or the redeemed layout. The message then becomes a system notification
 * whose tap opens DeepLinkActivity with the same values. A refreshed token is read back from
 * FirebaseInstanceId and sent to the server through ApiClient.
 */
package com.telvovex.moneyback.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.asw.moneyback.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.DeepLinkActivity;
import com.telvovex.moneyback.model.promotion.storecampaign.CampaignMessage;
import com.telvovex.moneyback.updateEvent.RedeemedLayoutUpdateEvent;
import com.telvovex.moneyback.updateEvent.UpdateInboxListEvent;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;

import app.core.ApiClient;
import app.notification.NotificationType;
import app.notification.NotificationChannels;
import app.util2.NotifyIdGenerator;
import app.util2.AppIconManager;
import app.util2.DebugLog;

import java.util.Collections;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLog.logError("FirebaseMessaging","remote message = " + remoteMessage.getData().toString());

        // All later steps read from this one key/value map, so the two paths below depend only on
        // which keys it holds.
        Map<String, String> data = remoteMessage.getData();

        DebugLog.logError("jordan","a1");

        //handle adobe push silent message 
        if (data.containsKey("adobePush")){
            // The early return means a silent campaign push posts no events and shows no
            // notification.
            sendCampaignFromPush(data.get("adobePush"));
            return;
        }

        String msg;
        String originalActionActionType = "";
        String originalActionId = "";
        msg = data.get("MSG");
        String pushType = "";

        // Keys are matched case-insensitively, so "ActionType" and "actiontype" both count; if
        // several such keys are present, the last one iterated wins. For example, {MSG=Hi,
        // actionType=redeem_success, action=42} yields type "redeem_success" and id "42".
        for (Map.Entry<String, String> entry : data.entrySet()) {
            final String key = entry.getKey();
            pushType = entry.getValue();

            DebugLog.logError("FirebaseMessaging", "MSGKey : " + key + " Value : " + pushType);

            if (key.equalsIgnoreCase("actiontype")) {
                originalActionActionType = pushType;
                DebugLog.logError("jordan","a2:"+originalActionActionType);
            }else if (key.equalsIgnoreCase("action")) {
                originalActionId = pushType;
                DebugLog.logError("jordan","a3:"+originalActionId);
            }
        }

        // pushType held each entry's value only as a temporary; here it is reset to the action
        // type, or "" when no actiontype key was found.
        pushType = originalActionActionType;

        // Upper-casing first makes the match case-insensitive, so "point_transfer" also triggers
        // the point refresh.
        if (pushType.toUpperCase().equals("POINT_TRANSFER")){
            //trigger listener for update point
            getMyApplication().eventBus.post(new UpdatePointAfterRecievedPushEvent());
        }

        // The inbox refresh is posted for every type except DRATETEC_REDEEM, independent of the
        // other checks.
        if(!pushType.equalsIgnoreCase("DRATETEC_REDEEM")){
            // With no actiontype key, pushType is "", so the inbox refresh still fires while the
            // POINT_TRANSFER and REDEEM_SUCCESS checks do not.
            getMyApplication().eventBus.post(new UpdateInboxListEvent());
        }

        if(pushType.toUpperCase().equals("REDEEM_SUCCESS")){
            DebugLog.logError("FirebaseMessaging","is redeem push");
            RedeemedLayoutUpdateEvent event = new RedeemedLayoutUpdateEvent();
            // The redeemed-layout event carries the action id from the push, or "" when the data
            // had no action key.
            event.id = originalActionId;
            getMyApplication().eventBus.post(event);
        }

        // Every non-silent message reaches this call, whatever its type. msg is null when the data
        // has no MSG key.
        showNotification(msg, originalActionActionType, originalActionId);
    }

    @Override
    public void onNewToken(String token) {
        DebugLog.logError("FirebaseMessaging", "Refreshed token: " + token);
        // The token sent to the server is the one read back from FirebaseInstanceId; the token
        // parameter is only logged.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        DebugLog.logError("FirebaseMessaging", "Refreshed_token: " + refreshedToken);
        sendTokenToServer(refreshedToken);
    }

    public final MyApplication getMyApplication(){
        // The cast requires the app's Application class to be MyApplication; any other class would
        // make every event post fail.
        return (MyApplication) getApplication();
    }

    public final void sendCampaignFromPush(String campaignMessageString){
        try {
            Gson gson = new Gson();
            // Gson maps the JSON string onto CampaignMessage. Malformed JSON throws, and the catch
            // below drops the campaign after printing the stack trace.
            CampaignMessage message = gson.fromJson(campaignMessageString, CampaignMessage.class);
            // addCampaigns takes a list, so the single parsed message is wrapped in a one-element
            // list.
            getMyApplication().appComponent.addCampaigns(Collections.singletonList(message));
        } catch (Exception ex){
            ex.printStackTrace();

            String log = "cannot add campaign from silent push: " + ex.getLocalizedMessage();
        }
    }



    public final void showNotification(String data, String actionType, String action) {

        Intent intent = new Intent(this, DeepLinkActivity.class);
        intent.putExtra("isPush", true);
        intent.putExtra("action", action);
        intent.putExtra("actionType", actionType);
        DebugLog.logError("FirebaseMessaging", "a4:" + action);
        DebugLog.logError("FirebaseMessaging", "a5:"+ actionType);

        // A data URI based on the current time makes each intent unequal under
        // Intent.filterEquals. Without it, request code 0 and FLAG_UPDATE_CURRENT would make every
        // notification share one PendingIntent and overwrite the extras of earlier ones.
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK makes
        // DeepLinkActivity the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final int color = getResources().getColor(R.color.color_primary);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), AppIconManager.getIconResId());
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Every push kind goes on the PROMOTION channel. BigTextStyle repeats the message so long
        // text shows in full when the notification is expanded.
        NotificationCompat.Builder notificationBuilder =
                NotificationChannels.createBuilder(getApplicationContext(), NotificationType.PROMOTION)
                        .setSmallIcon(R.drawable.mb_notification_icon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(data)
                        .setSound(sound)
                        .setContentIntent(pendingIntent)
                        .setColor(color)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(data));

        // Android replaces a posted notification that has the same id, so whether pushes stack
        // depends on the ids NotifyIdGenerator returns.
        notificationManager.notify(new NotifyIdGenerator().nextNotifyId(), notificationBuilder.build());
    }

    public final void sendTokenToServer(String refreshedToken) {
        // onNewToken is the only caller here; it passes the token read from FirebaseInstanceId.
        ApiClient.getInstance(getApplicationContext()).updatePushToken(refreshedToken);
    }

}
