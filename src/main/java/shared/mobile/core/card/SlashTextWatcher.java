/*
 * TextWatcher that rewrites an expiry field to at most four digits, with the separator after the
 * month. Once all four digits are present, it reports validity through the listener. Its own
 * replace calls afterTextChanged again, and the editing flag turns that nested call into a no-op.
 */
package shared.mobile.core.card;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvador.wallet.util.ExpiryUtils;

/**
 * Writes an expiry as "MM/YY" while typed and tells whether a complete one is valid (a month 1 to 12
 * that has not passed).
 */
public class SlashTextWatcher implements TextWatcher {

    public interface Listener {
        void validateExpiration(Editable editable, boolean isValid);
    }

    private final char separator;
    private final Listener listener;
    /**
     * True only while this watcher rewrites the text itself.
     */
    private boolean editing;

    public SlashTextWatcher(char separator, Listener listener) {
        this.separator = separator;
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
        // Digits past four are dropped; for example, "12/256" becomes "12/25".
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // For example, "1225" gives "12/25", while "1" or "12" stay as typed with no separator
        // yet.
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + separator + digits.substring(2) : digits;
        // Comparing first avoids a replace that would fire the watchers again.
        if (!formatted.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
        // Validation runs only with exactly four digits, and on the text after formatting.
        if (digits.length() == 4 && listener != null) {
            listener.validateExpiration(s, ExpiryUtils.isValid(s.toString()));
        }
    }
}
