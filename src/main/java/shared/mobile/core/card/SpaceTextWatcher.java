/*
 * TextWatcher that regroups a card number field after each edit. It strips non-digits, lays the
 * rest out in the pattern's group sizes with the separator between groups, and writes the result
 * back only when it differs. The listener then gets the grouped digits without separators, so
 * digits cut off past the pattern are not in what it receives.
 */
package shared.mobile.core.card;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the digits of a card number as typed, e.g. pattern {4,4,4,4} gives "4111 1111 1111 1111";
 * anything but digits is dropped and digits past the pattern are cut.
 */
public class SpaceTextWatcher implements TextWatcher {

    /**
     * Told of the number once it is grouped.
     */
    public interface Listener {
        /**
         * Has an empty default body, so an implementation need not override it.
         */
        default void onNumberChanged(String digits) {
        }
    }

    private final char separator;
    private final int[] pattern;
    private final Listener listener;
    /**
     * Guards against the nested afterTextChanged that this watcher's own replace triggers.
     */
    private boolean editing;

    public SpaceTextWatcher(char separator, int[] pattern, Listener listener) {
        this.separator = separator;
        this.pattern = pattern;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        int index = 0;
        // For example, pattern {4,6,5} with digits 378282246310005 gives "3782 822463 10005"; a
        // sixteenth digit fits no group and is dropped.
        for (int group : pattern) {
            // Stops once the digits run out, so a partial group never ends with a separator.
            if (index >= digits.length()) {
                break;
            }
            if (grouped.length() > 0) {
                grouped.append(separator);
            }
            int end = Math.min(digits.length(), index + group);
            grouped.append(digits, index, end);
            index = end;
        }
        // Skips the replace when the text is already grouped, because a replace would notify the
        // watchers again.
        if (!grouped.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), grouped);
            editing = false;
        }
        if (listener != null) {
            // The listener hears every outer change, even when nothing was rewritten.
            listener.onNumberChanged(grouped.toString().replace(String.valueOf(separator), ""));
        }
    }
}
