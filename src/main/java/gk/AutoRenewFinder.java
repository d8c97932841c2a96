package gk;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public final class AutoRenewFinder {

    private AutoRenewFinder() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The element at the index, or the fallback when the list is null or too short.
     */
    public static <T> T getAt(List<T> list, int index, T fallback) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : fallback;
    }
}
