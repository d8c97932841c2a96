package vendor.assist.sdk.client.cobrowse.session;

/**
 * Stand-in for the co-browse SDK's support listener (vendor library, not served here), the third
 * argument of the facade's start call: told when the session ends or fails.
 */
public interface SupportListener {
    void onSupportEnded();

    void onSupportError(String message);
}
