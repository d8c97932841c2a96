/*
 * Turns a PushMessage into a system notification. Messages with empty text are logged and dropped.
 * Otherwise it makes sure the channel exists on Android 8 and later. It then builds an intent to
 * DeepLinkActivity carrying the message's link (or the navigator's main-screen URI) and the
 * message id, and posts the notification under that id. The id is both the notification id and the
 * PendingIntent request code, so a message repeating an id replaces the earlier notification and
 * its tap target.
 */
package lb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.galvador.wallet.R;
import com.galvador.wallet.deepLink.DeepLinkActivity;

import javax.inject.Inject;

import ua.Logger2;
import zb.Navigator;

/**
 * Shows a push message as a notification; tapping it opens the message's link (else the main
 * screen) through the deep-link screen. A message without text (a data-only message) shows
 * nothing.
 */
public class NotificationHandler {

    static final String CHANNEL_ID = "GalvadorMessagesChannel";

    private static final Logger2 log = Logger2.create(NotificationHandler.class.getSimpleName(), false);

    private final Context context;
    private final Navigator navigator;

    @Inject
    public NotificationHandler(Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public void handle(PushMessage message) {
        if (TextUtils.isEmpty(message.getMessage())) {
            log.debug("nothing to show: " + message);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not duplicate it, so this runs on every
        // message; API levels below 26 have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // An empty or missing link falls back to the main screen, so a tap always opens something.
        Uri link = !TextUtils.isEmpty(message.getLink()) ? Uri.parse(message.getLink()) : navigator.screenUri(Navigator.MAIN);
        Intent open = new Intent(context, DeepLinkActivity.class)
                .setData(link)
                .putExtra("ex.notification.id", message.getId());
        // FLAG_UPDATE_CURRENT makes a reused request code carry this message's link and extras
        // instead of the earlier ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, message.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.launcher_icon)
                .setContentTitle(!TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : context.getString(R.string.app_name))
                .setContentText(message.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getMessage()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(message.getId(), notification);
    }
}
