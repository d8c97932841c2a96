package ac;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;

import yb.ConfigStore;

/**
 * The auto-renewals of the selected number as last loaded (the widget shows the first, the payment
 * and auto-renew screens read and reload them).
 */
@Singleton
public class SimStore {

    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private volatile List<AutoRenewInfo> autoRenewals = Collections.emptyList();

    @Inject
    public SimStore(ApiClient apiClient, ConfigStore configStore) {
        this.apiClient = apiClient;
        this.configStore = configStore;
    }

    /** Never null; empty until the first load. */
    public List<AutoRenewInfo> getAutoRenewals() {
        return autoRenewals;
    }

    /** Loads the selected number's auto-renewals in the background. */
    public Pending<List<AutoRenewInfo>> refresh() {
        return Pending.start(() -> {
            MSISDN msisdn = configStore.getSelectedMsisdn();
            if (msisdn == null) {
                throw new IllegalStateException("no phone number selected");
            }
            List<AutoRenewInfo> loaded = ApiClient.execute(apiClient.api().getAutoRenewals(String.valueOf(msisdn.getMsisdn())));
            autoRenewals = loaded != null ? Collections.unmodifiableList(new ArrayList<>(loaded)) : Collections.emptyList();
            return autoRenewals;
        });
    }
}
