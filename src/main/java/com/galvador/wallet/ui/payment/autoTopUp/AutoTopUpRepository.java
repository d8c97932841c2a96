/*
 * Reads and writes the selected number's auto top-up at the backend. number() looks up the
 * selected number on every call and throws IllegalStateException when none is selected, so
 * getSettings, load and save all fail the same way without one. load makes its blocking steps in
 * order: settings, then the balance (refreshed when none is cached), then the configuration, and
 * finally the payment methods, fetched only when the settings name a payment reference. It joins
 * them into one combined object. save sends every value in a single update.
 */
package com.galvador.wallet.ui.payment.autoTopUp;

import com.galvador.android.payments.api.AutoTopUpSettings;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.AutoTopUpUpdateData;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;

import java.util.List;

import javax.inject.Inject;

import config.ConfigurationManager;
import ib.BalanceStore;
import yb.ConfigStore;

/**
 * The selected number's auto top-up: its settings joined with what the configuration offers
 * (amounts, threshold, allowed methods) and the currency of the balance. Blocking calls: run
 * them off the main thread.
 */
public class AutoTopUpRepository {

    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final ConfigurationManager configurationManager;
    private final BalanceStore balanceStore;

    @Inject
    public AutoTopUpRepository(ApiClient apiClient, ConfigStore configStore, ConfigurationManager configurationManager,
                               BalanceStore balanceStore) {
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.configurationManager = configurationManager;
        this.balanceStore = balanceStore;
    }

    /**
     * Called by getSettings and save, and by load through getSettings.
     */
    private String number() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        if (msisdn == null) {
            throw new IllegalStateException("no phone number selected");
        }
        return String.valueOf(msisdn.getMsisdn());
    }

    /**
     * The settings as the backend returns them, without the configuration defaults that load
     * applies.
     */
    public AutoTopUpSettings getSettings() throws Exception {
        return ApiClient.execute(apiClient.api().getAutoTopUp(number()));
    }

    /**
     * The settings, the offered amounts and threshold, the contract it pays with and the currency.
     */
    public AutoTopUpCombinedInfo load() throws Exception {
        AutoTopUpSettings settings = getSettings();
        // The cached balance is used when there is one. Otherwise refresh() is awaited, which
        // blocks this thread until a balance arrives. Only its decimals and symbol are used.
        Balance balance = balanceStore.getBalance() != null ? balanceStore.getBalance() : balanceStore.refresh().await();
        Configuration.AutoTopUpConfig config = Configuration.getAutoTopUp(configurationManager.getConfiguration());
        // Stays null when the settings carry no reference or when no saved method has a matching
        // contract id.
        Contract contract = null;
        if (settings.getPaymentReference() != null) {
            List<PaymentContract> methods = ApiClient.execute(apiClient.api().getPaymentMethods());
            // The loop does not stop at a match, so if several methods share the id, the last one
            // wins.
            for (PaymentContract method : methods) {
                if (settings.getPaymentReference().equals(method.getContractId())) {
                    contract = method;
                }
            }
        }
        // A threshold of zero or less in the settings falls back to the configured one. For
        // example, settings 0 with config 500 gives 500, while settings 300 gives 300.
        int threshold = settings.getThreshold() > 0 ? settings.getThreshold() : config.getThreshold();
        // Whether the feature is offered comes from the configuration, and whether it is switched
        // on comes from the number's settings, so the two can differ. Amount and cap pass through
        // from the settings unchanged.
        return new AutoTopUpCombinedInfo.Builder()
                .withFeatureEnabled(config.isEnabled())
                .withSwitchedOn(settings.isEnabled())
                .withContract(contract)
                .withTransactionAmount(settings.getAmount())
                .withThreshold(threshold)
                .withCap(settings.getCap())
                .withDecimals(balance.getDecimals())
                .withSymbol(balance.getSymbol())
                .withMethods(config.getMethods())
                .withAmounts(config.getTransactionAmounts())
                .create();
    }

    /**
     * The saved method marked primary, or null.
     */
    public PaymentContract primaryMethod() throws Exception {
        // Fetches the methods again on each call and returns the first primary one in list order.
        for (PaymentContract method : ApiClient.execute(apiClient.api().getPaymentMethods())) {
            if (method.isPrimary()) {
                return method;
            }
        }
        return null;
    }

    /**
     * Switches auto top-up on (paying with the contract, with these values) or off.
     */
    public void save(boolean enabled, String contractId, int threshold, int amount, int cap) throws Exception {
        // Every field is set whatever enabled is, so switching off still sends the reference,
        // threshold, amount and cap that were passed in.
        AutoTopUpUpdateData data = new AutoTopUpUpdateData();
        data.setEnabled(enabled);
        data.setPaymentReference(contractId);
        data.setThreshold(threshold);
        data.setAmount(amount);
        data.setCap(cap);
        ApiClient.execute(apiClient.api().setAutoTopUp(number(), data));
    }
}
