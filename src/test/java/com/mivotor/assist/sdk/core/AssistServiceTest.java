/*
 * Checks that AssistService sends its bound Messenger message 102 followed by message 0. The
 * service is created by Robolectric, and the instance used is the one returned through onBind's
 * ServiceBinder. The client's Handler runs on its own HandlerThread; it records each what value
 * and counts down a latch of two.
 */
package com.mivotor.assist.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistServiceTest {

    @Test
    public void sendsRefreshThenTicksToBoundMessenger() throws Exception {
        AssistService started = Robolectric.buildService(AssistService.class).create().get();
        AssistService service = ((ServiceBinder) started.onBind(new Intent())).getService();

        // Written by the handler thread while the test thread reads it, so a concurrent list is
        // used.
        final List<Integer> received = new CopyOnWriteArrayList<Integer>();
        final CountDownLatch twoTicks = new CountDownLatch(2);
        HandlerThread thread = new HandlerThread("assist-client");
        thread.start();
        Messenger messenger = new Messenger(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
                twoTicks.countDown();
            }
        });

        // The refresh is asked for before any messenger is added, yet the test expects 102 to be
        // the first message the later messenger receives.
        service.forceRefreshScreenData2();
        service.addMessenger2(messenger);
        // Waits at most five seconds for two messages. The messenger is removed and the thread
        // stopped before the order is checked.
        assertTrue(twoTicks.await(5, TimeUnit.SECONDS));
        service.removeMessenger(messenger);
        thread.quitSafely();

        assertEquals(102, (int) received.get(0));
        assertEquals(0, (int) received.get(1));
    }
}
