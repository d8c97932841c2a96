/*
 * Checks that the live chat screen loads the help link of the app configuration. Each test writes
 * links.help into the backend's configuration and has the app fetch it, then opens the screen and
 * reads the WebView's last loaded URL. A real URL is loaded as given; an empty one leaves the
 * WebView with nothing loaded.
 */
package com.galvador.wallet.ui.liveChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.history.HistSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @Test
    public void liveChatLoadsTheHelpPageOfTheConfiguration() throws Exception {
        HistSession session = HistSession.start();
        setHelpLink(session, session.url("help/chat"));
        WebView webView = open().findViewById(R.id.webView);
        assertEquals(session.url("help/chat"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anEmptyHelpLinkLoadsNothing() throws Exception {
        HistSession session = HistSession.start();
        setHelpLink(session, "");
        WebView webView = open().findViewById(R.id.webView);
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * The configuration must be fetched after the change and before the activity is built, so the
     * screen reads the new link while it starts.
     */
    private static void setHelpLink(HistSession session, String url) throws Exception {
        JsonObject links = new JsonObject();
        links.addProperty("help", url);
        session.state().configuration.add("links", links);
        session.fetchAppConfiguration();
    }

    private static LiveChatActivity open() {
        return Robolectric.buildActivity(LiveChatActivity.class).setup().get();
    }
}
