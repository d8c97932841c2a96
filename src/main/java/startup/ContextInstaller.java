package startup;

import android.content.Context;

/**
 * Hook for what must be installed into the base context before the app starts. The app runs on
 * API 21+ with native multidex and ships no split APKs, so nothing is installed.
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static void install(Context context) {
    }
}
