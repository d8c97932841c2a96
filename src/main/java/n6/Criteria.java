package n6;

/**
 * A test on one item, used by query.ListQuery.
 */
public interface Criteria<T> {
    boolean matches(T item);
}
