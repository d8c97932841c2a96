package lib.monitoring.agent.callback;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the APM monitoring agent's hooks (a vendor agent that is not part of this build).
 * The one no-op class for every monitoring-agent hook the code calls: activity lifecycle, clicks,
 * list item clicks, spinner selections and refreshes. Each call does nothing.
 */
public final class MonitoringCallback {

    private MonitoringCallback() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onPostCreate(Activity activity) {
    }

    public static void onPostResume(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onClickEnter(View view) {
    }

    public static void onClickExit() {
    }

    public static void onItemClickEnter(View view, int position) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(View view, int position) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onRefreshEnter() {
    }

    public static void onRefreshExit() {
    }
}
