package yg;

import com.galvador.wallet.api.model.Configuration;

import javax.inject.Inject;

import remoteconfig.RemoteConfigService;

/**
 * The remote configuration the payment screens follow (methods, card rules, hybrid credit, auto
 * top-up), fetched first when none was fetched yet. Blocking: call it off the main thread.
 */
public class ConfigLoader {

    private final RemoteConfigService remoteConfigService;

    @Inject
    public ConfigLoader(RemoteConfigService remoteConfigService) {
        this.remoteConfigService = remoteConfigService;
    }

    public Configuration load() throws Exception {
        if (remoteConfigService.getConfiguration() == null) {
            remoteConfigService.fetch();
        }
        return remoteConfigService.getConfiguration();
    }
}
