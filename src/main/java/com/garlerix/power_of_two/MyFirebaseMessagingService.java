/*
 * Turns an incoming Firebase push message into a system notification that opens MainActivity when
 * tapped. onMessageReceived takes the text from the "message" data key, or else from the
 * notification body, and uses the app name as the title in both cases. It then passes both to
 * showNotification, which builds and posts the notification. Msg and title are instance fields
 * that every handled message overwrites.
 */
package com.garlerix.power_of_two;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds only the latest message text; it is read within the same onMessageReceived call that
     * sets it.
     */
    private String Msg;
    private String title;


    public MyFirebaseMessagingService() {
    }

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // A payload without a "message" data key falls back to the notification body. One with
        // neither shows nothing.
        if (message.getData().get("message")==null) {
            if (message.getNotification()==null) {
                return;
            }
            Msg = message.getNotification().getBody();
            title = getResources().getString(R.string.app_name);
            Log.i("App", "App in back ground!");
        }
           else {
                Msg = message.getData().get("message");
                title = getResources().getString(R.string.app_name);
                Log.i("App", "App in back ground!");
            }
        showNotification(title, Msg);

    }

    private void showNotification(String title, String message) {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // intent on each notification.
        PendingIntent intent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(getNotificationIcon(builder));


            // The message is parsed as HTML, so tags in the payload show as formatting. The
            // vibrate pattern starts with a 1000 ms delay, then alternates 1000 ms on and off. The
            // red light blinks 3000 ms on and 3000 ms off.
            builder
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(Html.fromHtml(message))
                    .setContentIntent(intent)
                    .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                    .setLights(Color.RED, 3000, 3000);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the one already shown instead of
        // stacking.
        manager.notify(0, builder.build());
    }

    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        // Both branches return the same icon. On Lollipop and later, this method also sets the
        // blue color on the builder as a side effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.blue));
            return R.drawable.power2notiicon;
        } else {
            return R.drawable.power2notiicon;
        }
    }
}
