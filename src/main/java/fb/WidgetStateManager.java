package fb;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the home-screen widgets in step with the app.
 */
@Singleton
public class WidgetStateManager {

    static final String ACTION_INTERNAL_APPWIDGET_UPDATE =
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
}
