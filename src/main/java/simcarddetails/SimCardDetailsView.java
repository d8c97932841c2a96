package simcarddetails;

/**
 * One SIM: its number and state, the de-link row when de-linking is allowed.
 */
public interface SimCardDetailsView {

    void showSimInfo(CharSequence number, String status);

    void showDelinkButton();
}
