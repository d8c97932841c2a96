package com.galvador.wallet.ui.linkPhone.simRegister;

/**
 * A spinner entry: the code sent to the backend and the label shown.
 */
public class SpinnerOption {

    private final String code;
    private final String label;

    public SpinnerOption(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return label;
    }
}
