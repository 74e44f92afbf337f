package com.telvovex.moneyback.FCM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.telvovex.moneyback.activity.DeepLinkActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message becomes a notification with its text, whose tap opens DeepLinkActivity with the
 * message's action type and action.
 * Its own sandbox (a configuration no other test class shares, as the login area test does):
 * screens that other test classes leave open get none of its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.push")
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensItsScreen() {
        Bundle data = new Bundle();
        data.putString("MSG", "Double points this weekend");
        data.putString("actiontype", "OFFER");
        data.putString("action", "12");

        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Double points this weekend",
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("OFFER", tap.getStringExtra("actionType"));
        assertEquals("12", tap.getStringExtra("action"));
    }
}
