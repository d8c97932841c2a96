/*
 * Robolectric tests of the live-assist chat bridge. setUp puts a LiveAssistView in a visible
 * activity, sets a chat session, and takes the JavaScript interface that the view registers as
 * LiveAssistWebView. The tests then call that interface as the chat page would. They check the
 * notifications raised for chat messages, the permission step and session state that co-browse
 * accept and decline lead to (read through f_2), and which links the chat web view keeps and which
 * it hands to URLSharedDocument.
 */
package com.dornetix.liveassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dornetix.liveassist.chat.ChatMessage;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.MainActivity;
import com.mivotor.assist.sdk.core.f_2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import vendor.assist.sdk.client.cobrowse.session.SessionConfig;

@RunWith(RobolectricTestRunner.class)
public class LiveAssistBridgeTest {
    /**
     * A co-browse token in the form the page passes it. The session is expected to carry its
     * token, its cid and the host of its server.
     */
    private static final String TOKEN = "{\"token\":\"t-1\",\"cid\":\"c-1\",\"server\":\"https://cobrowse.example\"}";

    private ActivityController<Activity> controller;
    private Activity activity;
    private LiveAssistView view;
    private LiveAssistJavascriptInterface page;

    @Before
    public void setUp() {
        // The listener singleton and ChatMessage keep state across tests, so they are reset before
        // each new activity is built.
        LiveAssistEventListener.getInstance().removeNotificationHandler();
        ChatMessage.reset();
        f_2.a();
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        view = new LiveAssistView(activity, null);
        activity.setContentView(view);
        // The activity is taken to visible, so each test starts with it in the foreground.
        controller.start().resume().visible();
        view.setChatSession(new ChatSession(1234, new String[]{"help", "billing"}, ChatStyle.FULL_SCREEN));
        // Runs the work that setup queued on the main looper before the JavaScript interface is
        // read from the web view.
        shadowOf(Looper.getMainLooper()).idle();
        page = (LiveAssistJavascriptInterface) shadowOf(view.getLiveAssistWebview()).getJavascriptInterface("LiveAssistWebView");
    }

    @Test
    public void chatMessageRaisesNotificationUntilChatEnds() {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);

        // An important message is expected to raise notification 1000, with the message's title
        // and text, that opens the current activity when tapped.
        page.chatMessageReceived("{\"id\":\"1\",\"title\":\"Agent\",\"text\":\"Your SIM is on its way\",\"important\":true}");

        Notification notification = shadowOf(notifications).getNotification(1000);
        assertEquals("Agent", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your SIM is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(activity.getClass().getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Ending the chat is expected to cancel that notification.
        page.setState("ended");
        assertNull(shadowOf(notifications).getNotification(1000));

        // in the foreground, a message that is not important raises none
        page.chatMessageReceived("{\"id\":\"2\",\"title\":\"Agent\",\"text\":\"Anything else?\",\"important\":false}");
        assertNull(shadowOf(notifications).getNotification(1000));
    }

    @Test
    public void chatMessageWithNoActivityOpensLauncherFromNotification() {
        // With the activity destroyed, the same message's notification is expected to open
        // MainActivity instead.
        controller.pause().stop().destroy();

        page.chatMessageReceived("{\"id\":\"1\",\"title\":\"Agent\",\"text\":\"Your SIM is on its way\",\"important\":true}");

        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void coBrowseAcceptResumesSessionAfterOverlayPermission() {
        // Without overlay permission, accepting first starts LiveAssistPermission with
        // permissionKey 2 and starts no session yet.
        ShadowSettings.setCanDrawOverlays(false);
        page.coBrowseAccepted(TOKEN);

        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveAssistPermission.class.getName(), permission.getComponent().getClassName());
        assertEquals(2, permission.getIntExtra("permissionKey", 0));
        assertNull(f_2.getSession());

        // Broadcasts OnPermissionRequest with drawOverlays granted, as the answer to the
        // permission screen. After the looper runs, the session is expected to start from the
        // token saved at accept.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("OnPermissionRequest").putExtra("drawOverlays", true));
        shadowOf(Looper.getMainLooper()).idle();

        SessionConfig session = f_2.getSession();
        assertEquals("cobrowse.example", session.getServer());
        assertEquals("t-1", session.getToken());
        assertEquals("c-1", session.getCid());
        // The server in the token names no port, so port 443 and a secure session are expected
        // from its https scheme.
        assertEquals(443, session.getPort());
        assertTrue(session.isSecure());
        assertFalse(f_2.isPaused());
        assertEquals("viewonly", f_2.getPermission("la365-body"));
    }

    @Test
    public void coBrowseDeclinePausesThenEndsSession() {
        // Declining still starts a session, but paused. Within 1500 ms of looper time it is
        // expected to be gone.
        page.coBrowseDeclined(TOKEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t-1", f_2.getSession().getToken());
        assertTrue(f_2.isPaused());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(f_2.getSession());
    }

    @Test
    public void sharedLinkOpensDocumentScreen() {
        WebView chat = view.getLiveAssistWebview();
        String host = activity.getString(R.string.live_assist_host);
        // The chat page is loaded over http from the live_assist_host resource, under path 1.3
        // with a context query.
        assertTrue(shadowOf(chat).getLastLoadedUrl().startsWith("http://" + host + "1.3/?context="));

        WebViewClient client = shadowOf(chat).getWebViewClient();
        // A link on the chat host stays in the web view (false). Any other link is taken over
        // (true) and opens URLSharedDocument.
        assertFalse(client.shouldOverrideUrlLoading(chat, "http://" + host + "1.3/help"));
        assertTrue(client.shouldOverrideUrlLoading(chat, "https://docs.example.com/terms.pdf"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(URLSharedDocument.class.getName(), opened.getComponent().getClassName());
        URLSharedDocument document = Robolectric.buildActivity(URLSharedDocument.class, opened).setup().get();
        WebView shown = document.findViewById(R.id.url_doc_share_view);
        // The document is shown through an embedded viewer URL, with the original link appended as
        // the url parameter exactly as it was given.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://docs.example.com/terms.pdf",
                shadowOf(shown).getLastLoadedUrl());

        // The close button is expected to finish the document screen.
        document.findViewById(R.id.url_doc_close_button).performClick();
        assertTrue(document.isFinishing());
    }
}
