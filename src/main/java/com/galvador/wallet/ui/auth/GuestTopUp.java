package com.galvador.wallet.ui.auth;

import com.galvador.wallet.api.model.Configuration;

import config.ConfigurationManager;

/**
 * Where a guest tops up on the web, when the configuration offers it.
 */
public final class GuestTopUp {

    private GuestTopUp() {
    }

    /**
     * The page of the guest top-up, or null when it is not offered.
     */
    public static String url(ConfigurationManager configurationManager) {
        Configuration configuration = configurationManager.getConfiguration();
        if (configuration == null || configuration.getGuestTopUpConfig() == null
                || !configuration.getGuestTopUpConfig().isEnabled() || configuration.getLinks() == null) {
            return null;
        }
        String url = configuration.getLinks().getTopup();
        return url == null || url.isEmpty() ? null : url;
    }
}
