/*
 * Compares two values where either may be null; two nulls count as equal.
 */
package ua;

/**
 * Null-safe comparison.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
