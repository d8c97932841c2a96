package vendor.assist.sdk.client.cobrowse.session;

/**
 * Stand-in for the co-browse SDK's session callback (vendor library, not served here).
 * onSessionReady is called once the started session can be controlled.
 */
public abstract class SessionCallback {
    public abstract void onSessionReady(SessionControl control);
}
