/*
 * Turns incoming Firebase data messages that carry an id and a type into a system notification
 * that opens DetailActivity. A type of "program" opens a programme item, and any other non-empty
 * type opens a news item. A message missing either value is handed to the base class instead.
 * Every notification uses one fixed id, so a new notification replaces the one already shown.
 */
package no.privotra.festival.bl.pushes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = "MessagingService";
    private static final int NOTIFICATION_ID = 348;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Intent actionIntent = getActionForNotificationType(remoteMessage.getData().get("id"), remoteMessage.getData().get("type"));

        if (actionIntent != null) {
            // The title is always the app name, and the body comes from the message field, which
            // may be null.
            showNotification(getString(R.string.app_name), remoteMessage.getData().get("message"), actionIntent);
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }

    private Intent getActionForNotificationType(String id, String type) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            // Any type other than "program", including an unexpected value, falls through to the
            // news screen.
            if (type.equals("program")) {
                return launchProgram(id, getApplicationContext());
            } else {
                return launchNews(id, getApplicationContext());
            }
        } else {
            return null;
        }
    }



    private void showNotification(String title, String message, Intent actionIntent) {
        // On Android 8 and later a notification needs its channel to exist, so the channel is
        // created first; repeating this for a channel that already exists does not add a second
        // one.
        createNotificationChannel();
        NotificationCompat.Builder notification = createNotificationBuilder(title, message, actionIntent);
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification.build());
    }

    private NotificationCompat.Builder createNotificationBuilder(String title, String message, Intent actionIntent) {
        // The channel id here is the app name string, matching the id createNotificationChannel
        // gives the channel.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSmallIcon(R.drawable.client_ic_logo)
                .setContentTitle(title)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentText(message);

        PendingIntent pendingIntent = createNotificationContentIntent(actionIntent);
        notification.setContentIntent(pendingIntent);
        return notification;
    }

    private PendingIntent createNotificationContentIntent(Intent actionIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that differ only in extras share
        // one PendingIntent, so the latest message's extras replace the earlier ones.
        return PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name) + " notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The app name serves as both the channel id and its visible name.
            NotificationChannel channel = new NotificationChannel(name.toString(),name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Intent launchNews(String newsId, Context context) {
        Intent intent = DetailActivity.intent(context, newsId, DetailActivity.NEWS_ITEM);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a service context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent launchProgram(String eventId, Context context) {
        Intent intent = DetailActivity.intent(context, eventId, DetailActivity.PROGRAM_ITEM);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
