package util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Click feedback and text setting for the shared views of com.galvador.android.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    /**
     * Shows the view pressed for durationMs after a click, so clicks that come without a touch
     * (keyboard, accessibility) give feedback too. A duration of 0 or less shows nothing.
     */
    public static void trackClick(final View view, int durationMs) {
        if (durationMs <= 0) return;
        view.setPressed(true);
        view.postDelayed(() -> view.setPressed(false), durationMs);
    }

    /**
     * Sets the text, in the monospace typeface when asked; otherwise the typeface stays.
     */
    public static void applyText(TextView view, CharSequence text, boolean monospace) {
        if (monospace) {
            view.setTypeface(Typeface.MONOSPACE);
        }
        view.setText(text);
    }
}
