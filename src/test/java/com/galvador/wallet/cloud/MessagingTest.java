/*
 * Exercises GalvadorMessagingService against a local WalletBackend. An incoming data message must
 * refresh the signed-in session and post a notification whose tap opens DeepLinkActivity with the
 * message's link and id. A new push token must be kept by the backend only once a user is signed
 * in. signIn creates a user with a random email under the backend state's lock, then logs in
 * through the app's own SessionManager, so the session the service sees is the app's. The email
 * field keeps that address for the token lookup.
 */
package com.galvador.wallet.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.deepLink.DeepLinkActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.UUID;

import backend.BackendState;
import backend.WalletBackend;
import hb.TokenRepository;

/**
 * Push messages and push tokens as FCM hands them to the app's messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private WalletApp app;
    private WalletBackend backend;
    private String email;

    @Before
    public void setUp() throws Exception {
        app = (WalletApp) RuntimeEnvironment.getApplication();
        // Runs in every setUp so the backend answers at the app's configured wallet_api_base_url
        // before any request is made.
        backend = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
    }

    /** A user of their own in the stand-in (its state is shared by every test), signed in. */
    private void signIn() throws Exception {
        email = "push-" + UUID.randomUUID() + "@example.com";
        BackendState state = backend.state();
        // The backend state is shared across tests, so the account and its SIM are added while
        // holding its monitor. The random part of the number keeps repeated sign-ins from reusing
        // one.
        synchronized (state) {
            state.addSim(state.addAccount(email, "Secret123", "Pu", "Sh"), 447300000000L + (long) (Math.random() * 99999999L), "Verified");
        }
        app.getAppComponent().sessionManager().logIn(email, "Secret123");
    }

    @Test
    public void pushMessageIsShownAndTheSessionRefreshed() throws Exception {
        signIn();
        // Read through a new TokenRepository so the comparison sees the persisted token rather
        // than anything the session holds in memory.
        String before = new TokenRepository(app).getToken().getAccessToken();
        String link = app.getString(R.string.app_scheme) + "://screen/main";
        GalvadorMessagingService service = Robolectric.setupService(GalvadorMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("wallet@fcm.example").setMessageId("m1")
                .addData("id", "7").addData("title", "Top-up done").addData("message", "Your credit is €22.50")
                .addData("link", link).build());

        // A changed access token after onMessageReceived is how this test detects the session
        // refresh.
        assertNotEquals(before, new TokenRepository(app).getToken().getAccessToken());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification id 7 is the message's "id" data field. The tap intent carries the same
        // value as "ex.notification.id".
        Notification shown = notifications.getNotification(7);
        assertEquals("Top-up done", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your credit is €22.50", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent, so its component, data
        // and extra can be checked without firing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(link, tap.getDataString());
        assertEquals(7, tap.getIntExtra("ex.notification.id", -1));

        // A message without text (data only) refreshes the session but shows nothing.
        service.onMessageReceived(new RemoteMessage.Builder("wallet@fcm.example").addData("sync", "balance").build());
        // A count still at one shows the first notification is still there and the data-only
        // message added none.
        assertEquals(1, notifications.size());
    }

    @Test
    public void newPushTokenIsSentToTheBackend() throws Exception {
        GalvadorMessagingService service = Robolectric.setupService(GalvadorMessagingService.class);
        // Without a session there is no one to keep it for.
        service.onNewToken("token-before-sign-in");
        // pushTokens maps email to token, so searching its values shows the token sent before
        // sign-in was kept under no user.
        assertFalse(backend.state().pushTokens.containsValue("token-before-sign-in"));

        signIn();
        service.onNewToken("token-" + email);
        // Building the token from the email ties it to this test's own user in the shared state.
        assertEquals("token-" + email, backend.state().pushTokens.get(email));
    }
}
