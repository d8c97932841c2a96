package vendor.assist.sdk.client.cobrowse.session;

/**
 * Stand-in for the co-browse SDK's session listener (vendor library, not served here): the SDK asks
 * the app to show its "continue co-browse?" prompt, and clears that request again.
 */
public interface SessionListener {
    void requestShow();

    void clearShowPending();
}
