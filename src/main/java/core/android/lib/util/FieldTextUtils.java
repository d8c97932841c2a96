package core.android.lib.util;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

/**
 * Small helpers for screens with form fields.
 */
public final class FieldTextUtils {

    private FieldTextUtils() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Scrolls so that the view's top is at the top of the scroll view.
     */
    public static void scrollToView(ScrollView scrollView, View view) {
        if (scrollView == null || view == null) {
            return;
        }
        int top = 0;
        for (View v = view; v != null && v != scrollView; v = (View) v.getParent()) {
            top += v.getTop();
            if (!(v.getParent() instanceof View)) {
                break;
            }
        }
        scrollView.smoothScrollTo(0, top);
    }
}
