package sdk;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up the libraries the app relies on at start: the default EventBus, which the graph
 * provides, is created before the first screen.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Application application) {
        EventBus.getDefault();
    }
}
