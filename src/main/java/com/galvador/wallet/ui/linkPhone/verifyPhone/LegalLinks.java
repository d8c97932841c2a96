package com.galvador.wallet.ui.linkPhone.verifyPhone;

/**
 * The terms and privacy pages linked from the create-account disclaimer: the configuration's
 * default links for the phone's country and language.
 */
public final class LegalLinks {

    private LegalLinks() {
    }

    public static String terms() {
        return links().getTermsAndConditions();
    }

    public static String privacy() {
        return links().getPrivacyPolicy();
    }

    private static com.galvador.wallet.api.model.Configuration.LinksConfig links() {
        java.util.Locale locale = java.util.Locale.getDefault();
        return com.galvador.wallet.api.model.Configuration.getLinksConfig(null,
                locale.getCountry().toLowerCase(java.util.Locale.ROOT), locale.getLanguage());
    }
}
