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

    /**
     * The trimmed text of an input, "" when it has none.
     */
    public static String textOf(android.widget.TextView input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * Lets the listener follow what is typed into the input.
     */
    public static void addListener(android.widget.EditText input, gk.SpanUtils.FieldListener listener) {
        listener.attach(input);
    }

    public static void hideKeyboard(View view) {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
