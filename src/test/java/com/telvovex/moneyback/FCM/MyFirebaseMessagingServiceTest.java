package com.telvovex.moneyback.FCM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.DeepLinkActivity;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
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

    public final List<UpdatePointAfterRecievedPushEvent> pointRefreshes = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(UpdatePointAfterRecievedPushEvent event) {
        pointRefreshes.add(event);
    }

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

    /** A points transfer push carries its message and action too: MainActivity's points refresh still follows it. */
    @Test
    public void aPointTransferPushRefreshesThePoints() {
        Bundle data = new Bundle();
        data.putString("MSG", "Ben sent you 400 points");
        data.putString("actiontype", "POINT_TRANSFER");
        data.putString("action", "12");
        MyApplication.getInstance().eventBus.register(this);

        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        assertEquals(1, pointRefreshes.size());
    }
}
