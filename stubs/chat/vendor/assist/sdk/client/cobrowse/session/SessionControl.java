package vendor.assist.sdk.client.cobrowse.session;

/**
 * Stand-in for the co-browse SDK's control of a running session (vendor library, not served here).
 */
public interface SessionControl {
    void resume();

    void pause();
}
