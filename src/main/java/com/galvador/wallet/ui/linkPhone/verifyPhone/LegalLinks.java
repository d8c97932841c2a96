package com.galvador.wallet.ui.linkPhone.verifyPhone;

/**
 * The terms and privacy pages linked from the create-account disclaimer.
 */
public final class LegalLinks {

    private static final String BASE = "https://www.galvador.com/";

    private LegalLinks() {
    }

    public static String terms() {
        return BASE + "terms";
    }

    public static String privacy() {
        return BASE + "privacy";
    }
}
