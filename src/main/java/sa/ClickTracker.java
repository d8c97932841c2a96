package sa;

import android.content.res.Resources;
import android.view.View;

import com.galvador.android.analytics.Analytics;

/**
 * Reports taps on the app's views to analytics as breadcrumbs, named by the view's id.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void track(View view) {
        String name;
        try {
            name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "view";
        } catch (Resources.NotFoundException e) {
            name = "view";
        }
        Analytics.getTracker().sendBreadcrumb(name, "click");
    }
}
