package com.mivotor.assist.sdk.core;

import android.app.Service;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Started and bound service that, while running, sends a message to every registered Messenger
 * about once per second from a background thread.
 */
public class AssistService extends Service {
    private static final String TAG = AssistService.class.getSimpleName(); // NON-NLS
    private volatile boolean running = false;
    /**
     * Backed by ConcurrentHashMap so the send loop can iterate while messengers are added or
     * removed, and adding the same messenger twice keeps one entry.
     */
    private Set<Messenger> messengers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Set by forceRefreshScreenData2 and cleared only after a full round of sends succeeds.
     */
    private boolean refreshRequested = false;
    private boolean sending = false;
    
    private IBinder binder = new ServiceBinder(this);
    
    
    
    
    /**
     * Starts a thread that periodically sends a message to every registered messenger.
     */
    private void startThread2() {
        Log.v(TAG, "startThread()"); //$NON-NLS-1$
        // Each call starts a new thread running its own send loop.
        sending = true; // at once, so a start request meanwhile starts no second loop
        new Thread(new ScreenSendLoop()).start();
    }
    
    // METHODS FROM Service
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, " onDestroy() - Stopping Assist background Service..."); //$NON-NLS-1$
        // The send loop sees this after its current sleep, so it stops within about one second.
        running = false;
        messengers.clear();
        binder = null;
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand() - Starting Assist background Service..."); //$NON-NLS-1$
        running = true;

        // Registers the Messenger to receive updates from service.
        if (null != intent) {
            // Under START_STICKY the system restarts the service with a null intent, so the extra
            // is only read when an intent was passed.
            final Messenger messenger = intent.getParcelableExtra("messenger"); //$NON-NLS-1$
            if (null != messenger) {
                synchronized(this) {
                    // add the messenger to the list of messengers that will receive
                    // screen share messages
                    addMessengerToSet(messenger);
    
                }
            }
        }
        synchronized(this) {
            if (messengers.size() > 0 && !sending) {
                startThread2();
            }
        }

        // If we get killed, restart the service.
        return START_STICKY;
    }

    // END METHODS FROM Service


    private void addMessengerToSet(Messenger messenger) {
        try {
            this.messengers.add(messenger);
        }
        catch (Exception e) {
            Log.e(TAG, "Failed to add message to set", e);
        }
    }

    /**
     * Requests that the next messages sent to the registered messengers signal a
     * refresh of the screen data.
     */
    public void forceRefreshScreenData2() {
        Log.i(TAG, "forceRefreshScreenData() - ENTRY"); //$NON-NLS-1$
        synchronized(this) {
            this.refreshRequested = true;
        }
    }

    /**
     * A new Message is obtained for each recipient because a Message cannot be sent twice; what is
     * 102 while a refresh is pending, otherwise 0.
     */
    private Message buildScreenMessage() {
        Message msg;
        if (this.refreshRequested) {
            msg = Message.obtain(null, 102);
        }
        else {
            msg = Message.obtain();
        }
        return msg;
    }

    private void removeMessengerFromSet(Messenger messenger) {
        try {
            this.messengers.remove(messenger);
        }
        catch (Exception e) {
            Log.e(TAG, "Failed to remove message to set", e);
        }
    }

    /**
     * De-registers a listener from receiving data.
     * @param mMsg - Messenger that should no longer receive messages.
     */
    public void removeMessenger(Messenger mMsg) {
        synchronized(this) {
            removeMessengerFromSet(mMsg);
            // Removing the last messenger stops the send loop.
            if (this.messengers.size() == 0) {
                this.running = false;
            }
        }
    }

    /**
     * Registers a listener to receive data when screen is shared.
     * @param mMsg - Messenger that will be used to send messages to the listener.
     */
    public void addMessenger2(Messenger mMsg) {
        Log.v(TAG, "addMessenger()"); //$NON-NLS-1$
        synchronized(this) {
            addMessengerToSet(mMsg);
            
            // Only the first messenger turns the loop on; later ones are picked up by the loop
            // already running.
            if (this.messengers.size() == 1) {
                this.running = true;
                // A loop that has not yet cleared sending is still alive and will see running
                // again, so no second thread is started.
                if (!this.sending) {
                    startThread2();
                }
            }
        }
    }

    private class ScreenSendLoop implements Runnable {
        @Override
        public void run() {
            // Only one "send" thread
            synchronized(AssistService.this) {
                sending = true;
            }

            while(running) {
                synchronized(AssistService.this) {
                    if (messengers.size() > 0) {
                        boolean allSent = true;
                        for (Messenger mMsg : messengers) {
                            try {
                                mMsg.send(buildScreenMessage());
                            }
                            catch (DeadObjectException ex) {
                                // The client process is gone and will never unregister itself.
                                removeMessenger(mMsg);
                            }
                            catch (RemoteException ex) {
                                allSent = false;
                                Log.e(TAG, "Failed to send screen share event/message to Assist application", ex); //$NON-NLS-1$
                            }
                        }
                        // Cleared only if no send failed, so a failed round repeats the refresh
                        // message next time.
                        if (allSent) {
                            refreshRequested = false;
                        }
                    }
                }
                
                try {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    Log.w(TAG, "Unexpected interruption during wait before sending next event to Assist application to send next screen share to the agent.", e); //$NON-NLS-1$
                    // Restores the interrupt flag; the loop still continues while running is true.
                    Thread.currentThread().interrupt();
                }
            }

            synchronized(AssistService.this) {
                // Lets addMessenger2 start a new thread once this one has ended.
                sending = false;
                if (running && messengers.size() > 0) {
                    startThread2();
                }
            }
        }
    }
    
    
}
