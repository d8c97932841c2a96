package config;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.model.Configuration;

import remoteconfig.RemoteConfigService;

/**
 * The current remote configuration for views and presenters.
 */
@Singleton
public class ConfigurationManager {

    private final RemoteConfigService remoteConfigService;

    @Inject
    public ConfigurationManager(RemoteConfigService remoteConfigService) {
        this.remoteConfigService = remoteConfigService;
    }

    /**
     * Null until the configuration was fetched once; Configuration's static helpers accept that.
     */
    public Configuration getConfiguration() {
        return remoteConfigService.getConfiguration();
    }

    /**
     * The terms and conditions page for the phone's country and language.
     */
    public String getTermsUrl() {
        return links().getTermsAndConditions();
    }

    public String getPrivacyUrl() {
        return links().getPrivacyPolicy();
    }

    private Configuration.LinksConfig links() {
        java.util.Locale locale = java.util.Locale.getDefault();
        return Configuration.getLinksConfig(getConfiguration(), locale.getCountry().toLowerCase(java.util.Locale.ROOT),
                locale.getLanguage());
    }
}
