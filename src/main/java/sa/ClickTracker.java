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

    /**
     * The field's text without surrounding spaces ("" when it has none).
     */
    public static String getText(android.widget.EditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }

    /**
     * Scrolls so that the view (inside the scroll view) shows.
     */
    public static void scrollTo(android.widget.ScrollView scrollView, View view) {
        if (scrollView != null && view != null) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
        }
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
