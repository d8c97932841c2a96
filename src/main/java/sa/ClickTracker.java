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

    /**
     * Adds the filter to those the input already has.
     */
    public static void addFilter(android.widget.EditText input, android.text.InputFilter filter) {
        android.text.InputFilter[] filters = java.util.Arrays.copyOf(input.getFilters(), input.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        input.setFilters(filters);
    }

    public static String getViewText(android.widget.TextView input) {
        return textOf(input);
    }

    public static void hideKeyboard(View view) {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static final java.util.Map<View, Long> STARTED = new java.util.WeakHashMap<>();
    private static final java.util.Map<View, Long> MINIMUM = new java.util.WeakHashMap<>();

    /**
     * Starts timing how long the user looks at the view before choosing; stop() reports it when it
     * took at least minMillis.
     */
    public static void start(View view, long minMillis) {
        STARTED.put(view, System.currentTimeMillis());
        MINIMUM.put(view, minMillis);
    }

    public static void stop(View view) {
        Long started = STARTED.remove(view);
        Long minimum = MINIMUM.remove(view);
        if (started != null) {
            long seconds = (System.currentTimeMillis() - started) / 1000;
            if (minimum == null || System.currentTimeMillis() - started >= minimum) {
                Analytics.getTracker().sendBreadcrumb("choice_time", seconds + "s");
            }
        }
    }
}
