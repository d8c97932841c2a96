package com.dornetix.liveassist;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONException;

import com.dornetix.liveassist.chat.ChatMessage;

/**
 * Bridge called from the chat page's JavaScript. It keeps the last reported chat state and passes
 * events on only when eventListener is set.
 */
public class LiveAssistJavascriptInterface {
    private ChatState state = ChatState.UNKNOWN;
    public EventCallbacks eventListener;
    Context context;

    LiveAssistJavascriptInterface(Context context) {
        this.context = context;
    }

    private boolean hasEventListener() {
        if(eventListener == null) {
            logDebug("You eventListener has not been set");
            return false;
        }
        return true;
    }
    /**
     * Check that the State of the chat session is idle
     */
    public boolean isIdle() {
        // UNKNOWN, ENDED and OFFLINE count as idle. Every other state counts as active.
        switch (this.state) {
            case UNKNOWN:
            case ENDED:
            case OFFLINE:
                return true;
            default:
                return false;
        }
    }
    /**
     * Authorisation has been requested from the webview
     */
    @JavascriptInterface
    public void authorise() {
        if(!hasEventListener()) return;
        eventListener.authorise();
    }

    public void reset() {
        // After a reset, the next known state is always forwarded, even if it equals the state
        // held before the reset.
        this.state = ChatState.UNKNOWN;
    }
    /**
     * A chat message has been received from the webview
     */
    @JavascriptInterface
    public void chatMessageReceived(final String value) {
        if(!hasEventListener()) return;
        eventListener.onChatMessage(new ChatMessage(value));
    }
    /**
	 * A CoBrowse session has been accepted by the user.
	 */
    @JavascriptInterface
    public void coBrowseAccepted(String coBrowseToken) {
        if(!hasEventListener()) return;
        eventListener.onCoBrowseAccepted(coBrowseToken);
    }

    /**
	 * A CoBrowse session has been declined by the user
	 */
    @JavascriptInterface
    public void coBrowseDeclined(final String params) {
        if(!hasEventListener()) return;
        eventListener.onCoBrowseDeclined(params);
    }

    /**
     * Forward a file transfer from the webview to the event listener
     */
    @JavascriptInterface
    public void fileTransfer(String value) {
        if(!hasEventListener()) return;
        eventListener.onFileTransfer(value);
    }

    /**
     * Log a message received from the webview
     */
    @JavascriptInterface
    public void logMessage(String value) {
        logDebug(value);
    }

    /**
     * Receive the updated rectangle mapping from the webview
     */
    @JavascriptInterface
    public void setRectangles(String value) {
        if(!hasEventListener()) return;
        LiveAssistTouchTracker map = new LiveAssistTouchTracker();
        try {
            // If parsing fails, the empty tracker created above is still forwarded, which replaces
            // the previous map.
            map = new LiveAssistTouchTracker(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventListener.onRectanglesChanged(map);
    }

    /**
     * The State of the WebView Chat Session Has Changed
     */
    @JavascriptInterface
    public void setState(String stateStr) {
        ChatState newState = ChatState.fromValue(stateStr);
        // UNKNOWN never overwrites the stored state and is never forwarded.
        if (newState == ChatState.UNKNOWN) return;//skip unknown states
        if (this.state != newState) {
            // The state is stored even when there is no listener, so a listener set later is not
            // told about a state already seen.
            this.state = newState;
        } else {
            // Repeated reports of the same state are dropped.
            return;
        }
        if(!hasEventListener()) return;
        eventListener.onStateChanged(this.state);
    }

    @JavascriptInterface
    public void showToast(final String toast) {
        makeToast(toast);
    }

    protected void makeToast(final String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    protected void logDebug(String message) {
        Log.d("LiveAssistJs", message);
    }
}
