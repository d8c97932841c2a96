package payment;

/**
 * Payment method names as the backend sends them ("card", "paypal", "ideal", "sepa", "sofort", ...).
 */
public final class PaymentMethods {

    private PaymentMethods() {
    }

    /**
     * "sepa" and its variants such as "sepadirectdebit".
     */
    public static boolean isSepaMethod(String method) {
        return method != null && method.toLowerCase(java.util.Locale.ROOT).startsWith("sepa");
    }
}
