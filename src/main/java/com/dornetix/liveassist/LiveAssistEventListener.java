/*
 * Acts as the hub for the whole process between the chat web view, the co-browse session and app
 * lifecycle: the single INSTANCE gets events from the JavaScript bridge, acts on some itself and
 * passes chat messages and state changes on to its registered listeners. init() must run before
 * most callbacks, because it supplies the view, web view, context and activity tracker they use,
 * and it installs a DefaultChatNotificationHandler as a chat and state listener. Accepting
 * co-browse either resumes the session at once or first runs the overlay-permission activity,
 * whose answer comes back as a local broadcast.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivotor.assist.sdk.core.f_2;
import com.dornetix.liveassist.chat.ChatMessage;
import com.dornetix.liveassist.transport.HttpTransport;

import vendor.assist.sdk.client.cobrowse.session.SessionCallback;
import vendor.assist.sdk.client.cobrowse.session.SessionConfigBuilder;
import vendor.assist.sdk.client.cobrowse.session.SessionControl;
import vendor.assist.sdk.client.cobrowse.session.SessionListener;

public class LiveAssistEventListener implements EventCallbacks, SessionListener, LifecycleObserver {
    /**
     * Implemented by LiveAssistView; show() is called on each return to the foreground while a
     * show is requested.
     */
    public interface Showable {
        public void show();
    }
    /**
     * Built eagerly when the class loads, so the lifecycle registration in the constructor happens
     * once per process.
     */
    private static final LiveAssistEventListener INSTANCE = new LiveAssistEventListener();
    /**
     * Static; set by requestShow, cleared by clearShowPending and read on every ON_START.
     */
    static boolean showRequested = false;
    Context context;
    private LiveAssistView view;
    private LiveAssistWebView webView;
    private ActivityTracker activityTracker;
    /**
     * Starts false, so messages received before the first ON_START mark an update as pending.
     */
    private boolean inForeground = false;
    /**
     * Set by a message that arrives in the background or is important; the next ON_START clears it
     * and opens the chat window.
     */
    private boolean hasPendingUpdate = false;
    private Showable showable;
    ChatClient chatClient;
    private DefaultChatNotificationHandler notificationHandler;
    /**
     * Holds the last token from an accept or decline; the co-browse calls pass it to
     * buildChatConfig as the session JSON.
     */
    private String coBrowseToken = "";
    PendingMessageQueue pendingMessages = PendingMessageQueue.getInstance();

    /**
     * Plain ArrayLists: a listener must not add or remove listeners from inside its own callback,
     * since the for-each loops would then throw ConcurrentModificationException.
     */
    private List<ChatMessageListener> chatListeners = new ArrayList<ChatMessageListener>();
    private List<ChatStateListener> stateListeners = new ArrayList<ChatStateListener>();

    private LiveAssistEventListener() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static LiveAssistEventListener getInstance() {
        return INSTANCE;
    }

    /**
     * Authorisation has been requested; it is passed on to the chat window
     * or cancelled when there is none.
     */
    @Override
    public void authorise() {
        ChatAuthCallback chatAuthCallback = new ChatAuthCallback() {
        };

        // With no config on the web view nothing happens: the request is neither passed on nor
        // cancelled.
        ChatSession chatSession = webView.getConfig();
        if (chatSession != null) {
            ChatWindow mChatWindow = chatSession.getChatWindow();
            if (mChatWindow != null) {
                mChatWindow.authorise(chatAuthCallback);
            } else {
                webView.cancelAuthCallback2();
            }
        }
    }


    /**
     * A CoBrowse session has been started on the chat channel.
     *
     * If we need to request the Overlay permission we do this
     * otherwise we take immediate control
     */
    @Override
    public void onCoBrowseAccepted(String token) {
        // Stored before branching so that resumeCoBrowse, now or after the permission broadcast,
        // reads this token.
        coBrowseToken = token;
        if (needsOverlayPermission()) {
            startPermissionFlow();
        } else {
            resumeCoBrowse();
        }
    }

    SessionConfigBuilder buildChatConfig(String sessionstr) throws JSONException {

        SessionConfigBuilder config = new SessionConfigBuilder(context);
        if (sessionstr != null && !sessionstr.isEmpty()) {
            JSONObject session = new JSONObject(sessionstr);
            String token = (String) session.get("token");
            String key = (String) session.get("cid");
            String controller = ((String) session.get("server")).replace("https://", "");
            config.setToken(token);
            config.setCid(key);
            config.setServer(controller);
        }
        config.setPort(443);
        config.setSecure(true);
        config.setConnectionPolicy(ConnectionPolicy.getDefault());
        return config;
    }

    /**
     * Stop the current CoBrowse Session
     */
    protected void stopSession() {
        f_2.a();
    }

    boolean needsOverlayPermission(){
        return LiveAssistPermission.isOverlayPermissionMissing(context);
    }

    /**
	 * Stops the current session and resets the chat message state
	 */
    private void resetSession() {
        stopSession();
        ChatMessage.reset();
    }

    /**
     * Detaches the default handler from both listener lists and from the process lifecycle; the
     * null check makes a second call do nothing, and a later init() installs a new handler.
     */
    public void removeNotificationHandler() {
        if (notificationHandler != null) {
            removeChatListener(notificationHandler);
            removeStateListener(notificationHandler);

            notificationHandler.unregister();

            notificationHandler = null;
        }
    }

    void startPermissionFlow() {
        try {
            // If launching the permission activity throws, control goes to the catch and the
            // receiver is not registered.
            LiveAssistPermission.requestOverlayPermission(activityTracker.getCurrentActivity());
            // Unregistering first keeps repeated flows from registering the receiver twice, which
            // would deliver each result twice.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(permissionReceiver);
            LocalBroadcastManager.getInstance(context).registerReceiver(permissionReceiver, new IntentFilter("OnPermissionRequest"));
        } catch (Exception e) {
            Log.d("LiveAssistEventListener", e.getMessage());
        }
    }

    // marks the live assist body as view only for co browsing
    void setViewOnlyPermission() {
        try {
            f_2.a("viewonly", "la365-body", activityTracker.getCurrentActivity().getApplication());
        }catch (Exception e) {
            Log.d("LiveAssistEventListener", "Cannot set view only permission on live assist");
        }
    }

	/**
	 * Starts cobrowsing without stopping the current session
	 */
	protected void resumeCoBrowse() {
		// The resume waits for onSessionReady, because the SessionControl it acts on is only
		// handed over in that callback.
		SessionCallback callback = new SessionCallback() {
            @Override
            public void onSessionReady(SessionControl cobrowse) {
                cobrowse.resume();
            }
        };
		startCoBrowse(getCoBrowseToken(), callback);
	}

	/**
	 * Gets the result broadcast by LiveAssistPermission: drawOverlays true resumes co-browsing,
	 * while false or a missing extra pauses and then stops it.
	 */
	private BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("drawOverlays", false)) {
                resumeCoBrowse();
            } else {
                pauseCoBrowse();
            }
        }
    };

    private String getCoBrowseToken() {
        // A null token becomes an empty string, which buildChatConfig treats as no session
        // details.
        return coBrowseToken != null ? coBrowseToken : "";
    }

    /**
     * Pause the CoBrowse session and end it after a short delay
     */
    protected void pauseCoBrowse() {
        SessionCallback callback = new SessionCallback() {

            @Override
            public void onSessionReady(SessionControl instance) {
                instance.pause();
                // The stop is posted to the view's queue and runs 1500 ms after the pause.
                stopAfterDelay(1500);
            }
        };

        startCoBrowse(getCoBrowseToken(), callback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        Log.d("LiveAssistEventListener", "App moved to background");
        inForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("LiveAssistEventListener", "App moved to foreground");
        inForeground = true;

		// A chat window update held back while the app was in the background is shown here on
		// return.
		if (hasPendingUpdate) {
			hasPendingUpdate = false;
			webView.openChatWindow2();
		}

        // Shows the continue or end dialog and repeats the view-only marking on every ON_START
        // until clearShowPending runs.
        if (showRequested) {
            showable.show();
            setViewOnlyPermission();
        }
    }

    public void init(LiveAssistView view, Context context, ActivityTracker activityTracker, Showable showable) {
        this.view = view;
        this.webView = view.getLiveAssistWebview();
        this.context = context;
        this.activityTracker = activityTracker;
        this.showable = showable;

        // Every init replaces chatClient, but a notification handler is made only when none is
        // installed, so repeated inits add no duplicate listeners.
        this.chatClient = new ChatClient(new HttpTransport());
        if (notificationHandler == null) {
            // Uses the ActivityTracker singleton, not the tracker argument.
            notificationHandler = new DefaultChatNotificationHandler(ActivityTracker.getInstance(), context);

            addChatListener(notificationHandler);
            addStateListener(notificationHandler);
        }
    }

    @Override
    public void clearShowPending() {
        showRequested = false;
    }

    @Override
    public void onFileTransfer(String token) {
        // While messages are queued the transfer goes to the queue; with an empty queue and no
        // current activity it is dropped.
        if (pendingMessages.size()> 0) {
            pendingMessages.handleFileTransfer(token);
            return;
        }
        Activity activity = activityTracker.getCurrentActivity();
        if(activity == null){
	        return;
        }
        chatClient.transferFile(token, activity);
    }

    /**
     * Remove the specified chat message listener object
     */
    public void removeChatListener(ChatMessageListener listener) {
        chatListeners.remove(listener);
    }

    public void removeStateListener(ChatStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * A CoBrowse session has been declined by the user.
     * <br>
     * If there is a CoBrowse session in progress we must stop this.
     */
    @Override
    public void onCoBrowseDeclined(String token) {
        coBrowseToken = token;
        pauseCoBrowse();
    }

    /**
     * @see LiveAssistEventListener#clearShowPending()
     */
    @Override
    public void requestShow() {
        showRequested = true;
    }

    private void stopAfterDelay(long delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                f_2.a();
            }
        }, delay);
    }

    /**
     * A chat message has been received
     */
    @Override
    public void onChatMessage(ChatMessage message) {
        if (ChatMessage.shouldIgnore(message)) {
            return;
        }
        // Example: an ordinary message in the background sets hasPendingUpdate, and a later
        // ordinary one in the foreground clears it again before ON_START.
        if (!inForeground || message.isImportant()) {
            hasPendingUpdate = true;
        } else {
            hasPendingUpdate = false;
        }

        // Unless removeNotificationHandler has run, the default notification handler is among
        // these and decides for itself whether to notify.
        for (ChatMessageListener listener: chatListeners) {
            listener.onChatMessage(message);
        }
    }

    /**
     * Receive notice that the state of the session has changed
     */
    @Override
    public void onStateChanged(ChatState state) {
        Log.d("LiveAssistEventListener", "State Change [" + state + "]");

        // This listener acts before the others are told, so on ENDED the session is reset before
        // the notification handler cancels its notification; only RESUME and ENDED cause action
        // here.
        switch (state) {
            case RESUME:
                webView.openChatWindow2();
                break;
            case ENDED:
                resetSession();
                break;
        }

        for (ChatStateListener listener: stateListeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * The Touch Tracking Map may have Changed
     */
    @Override
    public void onRectanglesChanged(LiveAssistTouchTracker map) {
        // A failed parse in the JavaScript bridge still delivers an empty tracker, which replaces
        // the old one.
        webView.touchTracker = map;
    }

    /**
     * initiate a CoBrowse
     */
    public void startCoBrowse(String sessionstr, SessionCallback callback){
        try {
            // The config is built on the calling thread so bad details are caught below; the
            // session start is posted to the view's thread.
            final SessionConfigBuilder config = buildChatConfig(sessionstr);
            config.setCallback(callback);
            config.setListener(this);

            setViewOnlyPermission();

            view.post(new Runnable() {
                @Override
                public void run() {
                    f_2.a();
                    // The activity is read when the runnable runs, not when startCoBrowse is
                    // called; with none, the session is not started.
                    Activity activity = activityTracker.getCurrentActivity();
                    if (activity == null) {
                        Log.d("LiveAssistEventListener", "No current activity to start co browse");
                        return;
                    }
                    f_2.a(config.build(), activity.getApplication(), new AssistSessionHandler(activity.getApplicationContext()));
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
            Log.d("LiveAssistEventListener", "Could not parse the co Browse Details");
        }
    }

    /*
        Public API for callbacks
     */
    public void addChatListener(ChatMessageListener listener) {
        chatListeners.add(listener);
    }

    public void addStateListener(ChatStateListener listener) {
        stateListeners.add(listener);
    }
}
