package errors;

import androidx.core.util.Consumer;

/**
 * The app-wide handler of errors that no caller handles.
 */
public final class GlobalErrors {

    private static volatile Consumer<Throwable> handler;

    private GlobalErrors() {
    }

    public static void setHandler(Consumer<Throwable> h) {
        handler = h;
    }

    /**
     * Hands an unhandled error to the handler; before one is set the error is rethrown.
     */
    public static void handle(Throwable t) {
        Consumer<Throwable> h = handler;
        if (h == null) {
            throw new RuntimeException(t);
        }
        h.accept(t);
    }
}
