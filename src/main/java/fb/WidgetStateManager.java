package fb;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.appWidget.LargeWidgetProvider;
import com.galvador.wallet.appWidget.MediumWidgetProvider;
import com.galvador.wallet.appWidget.UpdateWidgetService;

import org.apache.commons.lang3.ArrayUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the home-screen widgets in step with the app.
 */
@Singleton
public class WidgetStateManager {

    public static final String ACTION_INTERNAL_APPWIDGET_UPDATE =
            "com.galvador.wallet.appWidget.WidgetManager.ACTION_INTERNAL_APPWIDGET_UPDATE";

    private final Context context;

    @Inject
    public WidgetStateManager(Context context) {
        this.context = context;
    }

    /**
     * Asks the widgets to redraw, e.g. after a configuration (theme, locale) change.
     */
    public void refresh() {
        context.sendBroadcast(new Intent(ACTION_INTERNAL_APPWIDGET_UPDATE).setPackage(context.getPackageName()));
    }

    /**
     * While a refresh runs, a large or medium widget flips its refresh button to a progress
     * indicator (other widgets have none); when it ends, every widget redraws with the new data.
     */
    public void setProgress(int appWidgetId, boolean progress) {
        if (!progress) {
            refresh();
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = ArrayUtils.addAll(manager.getAppWidgetIds(new ComponentName(context, LargeWidgetProvider.class)),
                manager.getAppWidgetIds(new ComponentName(context, MediumWidgetProvider.class)));
        if (ArrayUtils.contains(ids, appWidgetId)) {
            ContextCompat.startForegroundService(context, new Intent(context, UpdateWidgetService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId})
                    .putExtra("ex:progress", true));
        }
    }

    /**
     * Remembers whether the small widget is on the home screen.
     */
    public void setEnabled(boolean enabled) {
        context.getSharedPreferences("wallet.widgets", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }
}
