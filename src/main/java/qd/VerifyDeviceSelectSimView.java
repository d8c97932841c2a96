package qd;

import java.util.List;

/**
 * The verify-device screen that lists the account's numbers, as its presenter drives it.
 */
public interface VerifyDeviceSelectSimView {

    void showPhoneNumbers(List<String> phoneNumbers);
}
