package lib.assist.sdk.core.view.change;

/**
 * Stand-in for the co-browse SDK's view-change notifier (vendor library, not served here).
 */
public interface ViewChangeNotifier {
    void setOnViewChangedListener(OnViewChangedListener listener);

    void onViewChanged();
}
