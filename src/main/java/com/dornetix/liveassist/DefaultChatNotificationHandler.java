/*
 * Posts a system notification for an incoming chat message when the app is in the background or
 * the message is marked important, and removes it when the chat ends. The handler watches the
 * process lifecycle from construction until unregister() is called, flipping inForeground on start
 * and stop, and gets messages and state changes as a listener. Every notification uses id 1000 and
 * channel LA365_CHANNEL, so a new message replaces the one showing and cancelNotification clears
 * it. The builder and pending intent come from protected methods that a subclass may override.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dornetix.liveassist.chat.ChatMessage;
import com.galvador.wallet.R;

public class DefaultChatNotificationHandler implements LifecycleObserver, ChatMessageListener, ChatStateListener {

    private final NotificationManager notificationManager;
    private final ActivityTracker activityTracker;
    private final Context context;

    /**
     * Starts true, so a message that arrives before the first ON_STOP counts as foreground and
     * posts a notification only if it is important.
     */
    private boolean inForeground = true;

    public DefaultChatNotificationHandler(ActivityTracker activityTracker, Context context) {
        this.activityTracker = activityTracker;
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1000 is the same id that onChatMessage passes to notify, so this removes the chat
        // notification; cancelling while none is showing does nothing.
        nm.cancel(1000);
    }

    @Override
    public void onChatMessage(ChatMessage message) {
        Log.d("DefaultNotifications", "Chat Message Received");
        // Example: an ordinary message while the app is visible (inForeground true, not important)
        // posts nothing, and the same message after ON_STOP posts one.
        if (message.isImportant() || !inForeground) {
            // The tap intent reopens the activity that is current when the message arrives, or the
            // app's launch activity when none is tracked.
            Activity activity = activityTracker.getCurrentActivity();
            Intent intent = activity != null
                    ? new Intent(activity, activity.getClass())
                    : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // SINGLE_TOP reuses the target activity when it is already on top, so it gets
            // onNewIntent instead of a second copy being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = createPendingIntent(intent);

            NotificationCompat.Builder builder = createNotificationBuilder();
            builder.setContentTitle(message.getTitle());
            builder.setContentText(message.getText());
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Channels exist only from API 26; creating a channel id that already exists does not
            // add a second channel, so this can run on each message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("LA365_CHANNEL","LA365_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(1000, notification);
        }
    }

    public void unregister() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    protected NotificationCompat.Builder createNotificationBuilder() {
        // The channel id here must match the one created in onChatMessage, or the notification
        // will not show on API 26 and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "LA365_CHANNEL");
        builder.setSmallIcon(R.drawable.launcher_icon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        Log.d("DefaultNotifications", "App moved to background");
        inForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("DefaultNotifications", "App moved to foreground");
        inForeground = true;
    }

    @Override
    public void onStateChanged(ChatState state) {
        switch(state) {
            case ENDED:
                cancelNotification();
                break;
            default:
                Log.d("DefaultNotifications", "State ["+state+"] ignored");
        }
    }

    protected PendingIntent createPendingIntent(Intent intent) {
        // Request code 1000 with FLAG_UPDATE_CURRENT makes every message update the same
        // PendingIntent with the newest target; FLAG_IMMUTABLE keeps whoever fires it from
        // changing it.
        return PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
