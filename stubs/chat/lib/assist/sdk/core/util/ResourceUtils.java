package lib.assist.sdk.core.util;

import android.content.Context;

/**
 * Stand-in for the co-browse SDK's resource helper (vendor library, not served here): looks up the
 * app's resources by name.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
