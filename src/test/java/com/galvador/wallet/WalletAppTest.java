/*
 * Checks what the running WalletApp sets up at start, under Robolectric: analytics tracking
 * modules that log tracked events and screens, a connectivity receiver that posts a
 * NetworkStateEvent on the default EventBus, and a WorkManager that is ready on first use. The
 * first test subscribes itself to the bus only around the broadcast and collects the posted events
 * in a list. The second test drives UploadTasksImpl and reads back the unique work it enqueued.
 * logged searches Robolectric's captured log by tag.
 */
package com.galvador.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.galvador.android.analytics.Analytics;
import com.galvador.wallet.analytics.WalletScreen;
import com.zenratro.common.enums.ScreenType;
import com.zenratro.common.internal.models.ScreenInfo;
import com.zenratro.core.workers.UploadTasksImpl;

import androidx.work.WorkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import events.TabSelectedEvent;

@RunWith(RobolectricTestRunner.class)
public class WalletAppTest {

    /**
     * Filled by onNetworkState while this instance is registered on the bus. JUnit makes a new
     * instance per test method, so the list starts empty each time.
     */
    private final List<NetworkStateEvent> received = new ArrayList<>();

    @Subscribe
    public void onNetworkState(NetworkStateEvent event) {
        received.add(event);
    }

    @Test
    public void startRegistersTrackingModulesAndPostsConnectivity() {
        WalletApp app = (WalletApp) RuntimeEnvironment.getApplication();

        // The log is read right after these calls without idling a looper, so tracking must reach
        // both modules synchronously.
        Analytics.trackEvent(new TabSelectedEvent("Mobile"));
        Analytics.trackScreen(WalletScreen.PROFILE);
        assertTrue(logged("EventTrackingModule", "tab_selected"));
        assertTrue(logged("ScreenTrackingModule", "screen profile"));

        // Registered only after the analytics checks and removed in finally, so a failed assert
        // never leaves this instance subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Runs the queued broadcast delivery on the main looper so the event arrives before
            // the size check. Exactly one event means one post per broadcast.
            ShadowLooper.idleMainLooper();
            assertEquals(1, received.size());
            // Robolectric's default network is connected.
            assertTrue(received.get(0).isConnected());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void workManagerStartsOnFirstUseForDecibelUploads() throws Exception {
        // No test set-up of WorkManager: the app gives it its configuration when first used.
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        new UploadTasksImpl(workManager).uploadScreen(new ScreenInfo(7L, "home", ScreenType.ACTIVITY, ""), 0L);
        // A single uploadScreen call must leave two work infos under the unique name
        // "uploadScreenInfo". get() blocks on the returned future.
        assertEquals(2, workManager.getWorkInfosForUniqueWork("uploadScreenInfo").get().size());
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // item.type is the Log priority, so >= Log.INFO also accepts WARN and ERROR and skips
            // VERBOSE and DEBUG. contains allows other text around the match.
            if (item.type >= Log.INFO && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
