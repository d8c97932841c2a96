package com.galvador.wallet;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: ButterKnife's click guard turns taps off and re-enables them by a task queued
 * on the main looper; a test that ends before that task runs would leave taps off for every later
 * test of the run. Taps start on.
 */
public class ButterKnifeTaps implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (Class.forName("android.os.Looper", true, loader).getMethod("getMainLooper").invoke(null) == null) {
                return; // the first test of a run: nothing has tapped yet (the guard needs the main looper)
            }
            Class<?> guard = Class.forName("butterknife.internal.DebouncingOnClickListener", true, loader);
            java.lang.reflect.Field enabled = guard.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
