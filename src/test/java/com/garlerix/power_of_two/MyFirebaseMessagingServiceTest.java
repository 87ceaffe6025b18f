/*
 * Checks the push-message service under Robolectric: it must be declared for the messaging event
 * intent, and each delivered message with text posts a notification under one fixed id that opens
 * the board. Text comes from the data key "message" first, then from the notification body. A
 * message with neither leaves the current notification as it was.
 */
package com.garlerix.power_of_two;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagePostsNotificationThatOpensTheBoardAndReplacesTheLast() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // setPackage limits resolution to this app, so the lookup succeeds only if the manifest
        // registers this service for the messaging event action.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                service.getPackageManager().resolveService(event, 0).serviceInfo.name);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        // The data text wins over the notification body "ignored"; id 0 with no tag is where the
        // service posts it.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "New levels"), "ignored"));
        Notification shown = notifications.getNotification(0);
        assertEquals("Power of Two", shadowOf(shown).getContentTitle().toString());
        assertEquals("New levels", shadowOf(shown).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Come back"));
        // One notification after two messages means the second reused id 0 and replaced the first.
        assertEquals(1, notifications.size());
        assertEquals("Come back", shadowOf(notifications.getNotification(0)).getContentText().toString());

        // A data-only message with no text at all shows nothing and leaves the last notification.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "sync"), null));
        assertEquals("Come back", shadowOf(notifications.getNotification(0)).getContentText().toString());
    }
}
