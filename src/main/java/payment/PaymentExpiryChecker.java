package payment;

import com.galvador.android.payments.api.CardDetails;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentMethod;

import java.util.Calendar;

/**
 * Whether a saved card has expired (its expiry month is over) or expires this month or the next.
 * Methods without a card expiry never expire.
 */
public final class PaymentExpiryChecker {

    private PaymentExpiryChecker() {
    }

    public static boolean isExpired(PaymentMethod method) {
        int months = monthsLeft(method);
        return months != Integer.MAX_VALUE && months < 0;
    }

    public static boolean isExpiring(PaymentMethod method) {
        int months = monthsLeft(method);
        return months != Integer.MAX_VALUE && months >= 0 && months <= 1;
    }

    /**
     * Months from this month to the expiry month (0 = expires this month); MAX_VALUE without one.
     */
    private static int monthsLeft(PaymentMethod method) {
        CardDetails card = method instanceof Contract ? ((Contract) method).getCardDetails() : null;
        if (card == null || card.getExpiryYear() <= 0 || card.getExpiryMonth() <= 0) {
            return Integer.MAX_VALUE;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return card.getExpiryYear() * 12 + card.getExpiryMonth() - current;
    }
}
