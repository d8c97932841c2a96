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
}
