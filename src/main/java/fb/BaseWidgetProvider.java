/*
 * Routes widget updates to UpdateWidgetService. The system's update broadcasts reach onUpdate
 * through the superclass. The app's internal update action looks up this provider's own widget ids
 * and calls onUpdate with them. onUpdate starts the service as a foreground service carrying those
 * ids.
 */
package fb;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.appWidget.UpdateWidgetService;

/**
 * A widget drawn by UpdateWidgetService: each update (the system's, or the app's internal one for
 * this provider's ids) starts the service for the ids.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WidgetStateManager.ACTION_INTERNAL_APPWIDGET_UPDATE.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Only the concrete subclass's widgets are looked up, so each provider refreshes its
            // own; if none are placed, nothing starts.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, getClass()));
            if (ids != null && ids.length > 0) {
                onUpdate(context, manager, ids);
            }
        } else {
            // Every other action, including the system's own update, keeps AppWidgetProvider's
            // usual dispatch.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ContextCompat.startForegroundService(context, new Intent(context, UpdateWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds));
    }
}
