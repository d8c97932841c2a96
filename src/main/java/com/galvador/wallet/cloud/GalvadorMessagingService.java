/*
 * Receives Firebase Cloud Messaging callbacks and passes them on. A data message triggers a
 * session refresh when a user is logged in, then becomes a PushMessage for the notification
 * handler. A new registration token is handed to the registrar. The four injected fields are
 * filled in onCreate, so they stay null until it has run.
 */
package com.galvador.wallet.cloud;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvador.wallet.WalletApp;

import com.galvador.wallet.auth.SessionManager;
import hb.TokenRepository;

import javax.inject.Inject;

import lb.NotificationHandler;
import lb.PushMessage;
import lb.PushTokenRegistrar;

import ua.Logger2;

public class GalvadorMessagingService extends FirebaseMessagingService {
    private static final Logger2 log = Logger2.create(GalvadorMessagingService.class.getSimpleName(), false);

    @Inject
    NotificationHandler notificationHandler;
    @Inject
    SessionManager sessionManager;
    @Inject
    TokenRepository tokenRepository;
    @Inject
    PushTokenRegistrar pushTokenRegistrar;

    @Override
    public void onCreate() {
        super.onCreate();
        ((WalletApp) getApplication()).getAppComponent().messagingComponent().inject(this);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        log.debug("From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            log.debug("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // A message with only a notification part and an empty data map is logged and nothing
        // more; only a non-empty data payload reaches the refresh and the handler.
        if (remoteMessage.getData().size() > 0) {
            log.debug("Message data payload: " + remoteMessage.getData());
            if (tokenRepository.isLoggedIn()) {
                log.debug("Check that user is still logged in");
                // The refresh is started before the message is handled, and the handler is called
                // whether or not the user is logged in.
                sessionManager.refresh(null);
            } else {
                log.debug("Not logged in");
            }

            PushMessage pushMessage = PushMessage.fromData(remoteMessage.getData());
            notificationHandler.handle(pushMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        pushTokenRegistrar.register(s);
    }
}
