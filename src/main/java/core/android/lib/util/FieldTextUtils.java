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

    /**
     * Disables the view for a while (against double taps), then enables it again.
     */
    public static void disableFor(View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void hideKeyboard(View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A field lost the focus: its keyboard goes away.
     */
    public static void handleFocusLost(android.widget.EditText field) {
        hideKeyboard(field);
    }

    /**
     * Watches the field with the given watcher (it clears the field's error as the user types).
     */
    public static void addWatcher(android.widget.EditText field, gk.SpanUtils.FieldListener watcher) {
        watcher.attach(field);
    }

    /**
     * The field's text without surrounding blanks.
     */
    public static String getText(android.widget.TextView field) {
        return field.getText().toString().trim();
    }

    /**
     * Limits the field to that many characters (nothing for 0 or less).
     */
    public static void setMaxLength(android.widget.TextView field, int maxLength) {
        if (maxLength > 0) {
            field.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Puts the focus in the field.
     */
    public static void focus(View field) {
        field.requestFocus();
    }

    /**
     * Where to scroll so that the view sits at the top of the scroll view, moved by the padding.
     */
    public static int computeScrollOffset(ScrollView scrollView, View view, int padding) {
        int top = 0;
        for (View v = view; v != null && v != scrollView; v = (View) v.getParent()) {
            top += v.getTop();
            if (!(v.getParent() instanceof View)) {
                break;
            }
        }
        return Math.max(0, top + padding);
    }

    /**
     * Shows the error (a string resource; 0 clears it) on the field, focusing it when asked.
     */
    public static void setError(android.widget.TextView field, int error, boolean focus) {
        field.setError(error != 0 ? field.getContext().getString(error) : null);
        if (error != 0 && focus) {
            field.requestFocus();
        }
    }

    /**
     * The field's hint from a string resource (0 leaves it as it is).
     */
    public static void setHintRes(android.widget.TextView field, int hint) {
        if (hint != 0) {
            field.setHint(hint);
        }
    }
}
