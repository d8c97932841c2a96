package pricing;

import com.galvador.wallet.api.model.Configuration;

import javax.inject.Inject;

import config.ConfigurationManager;

/**
 * The configured pricing texts.
 */
public class PricingProvider {

    private final ConfigurationManager configurationManager;

    @Inject
    public PricingProvider(ConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
    }

    /**
     * The auto-renew configuration's pricing; without one, a pricing with no texts.
     */
    public AutoRenewPricing getAutoRenewPricing() {
        AutoRenewPricing pricing = Configuration.getAutoRenewConfig(configurationManager.getConfiguration()).getPricing();
        return pricing != null ? pricing : new AutoRenewPricing();
    }
}
