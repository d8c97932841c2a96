package postpaidconfirmation;

/**
 * The confirmation of a German move to post-paid as its presenter drives it.
 */
public interface PostPaidConfirmationView {

    void close();

    /** The plan's monthly price, formatted. */
    void showPlanConfirmation(String planConfirmationDescription);

    /** The one-off activation fee, formatted. */
    void showActivationFee(String activationFeeFormatted);
}
