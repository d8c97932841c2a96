/*
 * A callback that takes no arguments and returns a value of type T.
 */
package functional;

public interface ValueSupplier<T> {
    T get();
}
