/*
 * Filters a list in steps: of turns null into an empty list, filter and where (the same method)
 * copy the matching items into a new query, and first, firstOrNull, anyMatch and toList read the
 * current items.
 */
package query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import n6.Criteria;

/**
 * A small filter over a list: ListQuery.of(list).filter(c).firstOrNull().
 */
public final class ListQuery<T> {

    private final List<T> items;

    private ListQuery(List<T> items) {
        // Kept as given, not copied, so later changes to the caller's list show in this query's
        // reads.
        this.items = items;
    }

    public static <T> ListQuery<T> of(List<T> items) {
        return new ListQuery<>(items != null ? items : Collections.<T>emptyList());
    }

    public ListQuery<T> filter(Criteria<T> criteria) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (criteria.matches(item)) {
                result.add(item);
            }
        }
        return new ListQuery<>(result);
    }

    public ListQuery<T> where(Criteria<T> criteria) {
        return filter(criteria);
    }

    public boolean anyMatch(Criteria<T> criteria) {
        for (T item : items) {
            if (criteria.matches(item)) {
                return true;
            }
        }
        return false;
    }

    public T first() {
        if (items.isEmpty()) {
            throw new NoSuchElementException("no item matches");
        }
        return items.get(0);
    }

    public T firstOrNull() {
        return items.isEmpty() ? null : items.get(0);
    }

    public List<T> toList() {
        // A copy, so changing the returned list leaves the query untouched.
        return new ArrayList<>(items);
    }
}
