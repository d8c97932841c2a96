package vendor.sharing.core.touch.filter;

import vendor.sharing.core.touch.event.TouchEvent;

/**
 * Stand-in for the co-browse SDK's remote touch filter (vendor library, not served here): a view
 * that implements it decides whether a touch sent by the remote agent reaches it.
 */
public interface TouchFilter {
    boolean acceptsTouch(TouchEvent event);
}
