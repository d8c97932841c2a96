package issimin;

/**
 * Asks whether the SIM to link is in this phone.
 */
public interface IsSimInView {

    void showAutoFillDialog();
}
