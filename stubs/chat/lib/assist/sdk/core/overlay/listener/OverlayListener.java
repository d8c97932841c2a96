package lib.assist.sdk.core.overlay.listener;

/**
 * Stand-in for the co-browse SDK's overlay listener (vendor library, not served here): told when an
 * overlay is ready to be shared.
 */
public interface OverlayListener {
    void onReady();
}
