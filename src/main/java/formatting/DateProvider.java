package formatting;

import com.galvador.wallet.util.DateFormatter;

import javax.inject.Inject;

/**
 * Dates as the views show them.
 */
public class DateProvider {

    @Inject
    public DateProvider() {
    }

    /**
     * An ISO 8601 date as a short date (the text itself when it is none).
     */
    public String format(String value) {
        return DateFormatter.formatDate(value);
    }
}
