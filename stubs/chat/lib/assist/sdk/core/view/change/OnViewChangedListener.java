package lib.assist.sdk.core.view.change;

/**
 * Stand-in for the co-browse SDK's view-change listener (vendor library, not served here).
 */
public interface OnViewChangedListener {
    void onViewChanged();
}
