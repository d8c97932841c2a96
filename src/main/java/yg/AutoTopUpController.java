package yg;

import android.content.SharedPreferences;

import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.data.ProductStore;
import com.galvador.wallet.ui.payment.AutoTopUpOptions;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpRepository;

import javax.inject.Inject;

import bc.PaymentInfo;
import config.ConfigurationManager;
import paymentinfo.AutoPayConfig;
import shared.mobile.core.api.model.Product;
import shared.mobile.core.api.model.ProductCatalog;
import yb.ConfigStore;
import zh.PaymentScope;

/**
 * The auto-pay part of a payment: for a top-up, auto top-up (its row, the options chosen, and the
 * offer after a payment with a saved method unless the user asked not to be asked again); for a
 * bundle, auto-renew.
 */
@PaymentScope
public class AutoTopUpController {

    static final String KEY_DO_NOT_ASK = "payment.auto.top.up.do.not.ask";

    private final AutoTopUpView view;
    private final AutoTopUpRepository repository;
    private final ConfigStore configStore;
    private final ProductStore productStore;
    private final ConfigurationManager configurationManager;
    private final SharedPreferences preferences;

    private PaymentInfo info;
    private boolean recurringSetup;
    private AutoTopUpCombinedInfo autoTopUp;
    private AutoTopUpOptions options;
    private boolean autoPayEnabled;
    private boolean released;

    @Inject
    public AutoTopUpController(AutoTopUpView view, AutoTopUpRepository repository, ConfigStore configStore,
                               ProductStore productStore, ConfigurationManager configurationManager,
                               SharedPreferences preferences) {
        this.view = view;
        this.repository = repository;
        this.configStore = configStore;
        this.productStore = productStore;
        this.configurationManager = configurationManager;
        this.preferences = preferences;
    }

    public void setup(PaymentInfo info, boolean recurringSetup) {
        this.info = info;
        this.recurringSetup = recurringSetup || (info != null && info.isAutoRenew());
        this.autoPayEnabled = this.recurringSetup;
    }

    public void release() {
        released = true;
    }

    /**
     * Loads the number's auto top-up and the catalogue (blocking, off the main thread).
     */
    void load() throws Exception {
        if (productStore.getCatalog() == null) {
            productStore.refresh().await();
        }
        autoTopUp = repository.load();
    }

    /**
     * The product is a top-up (else a bundle, which can renew).
     */
    boolean isTopUp() {
        ProductCatalog catalog = productStore.getCatalog();
        if (catalog == null || catalog.getTopUps() == null || info == null || info.getProduct() == null) {
            return false;
        }
        for (Product product : catalog.getTopUps()) {
            if (product.getId().equals(info.getProduct().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The auto-pay row of the product: auto top-up for a top-up (on already, or offered with the
     * configured amounts), auto-renew for a bundle.
     */
    AutoPayConfig buildAutoPayConfig(String currency) {
        Configuration configuration = configurationManager.getConfiguration();
        if (isTopUp()) {
            boolean feature = autoTopUp != null && autoTopUp.isFeatureEnabled();
            boolean on = autoTopUp != null && autoTopUp.isSwitchedOn();
            if (options == null && autoTopUp != null) {
                options = new AutoTopUpOptions(autoTopUp.getThreshold(), autoTopUp.getDefaultAmount(), autoTopUp.getDefaultCap());
            }
            return new AutoPayConfig(true, feature, on || autoPayEnabled, on, feature && !on, options, currency);
        }
        boolean renew = Configuration.getAutoRenewConfig(configuration).isEnabled();
        PaymentProduct product = info.getProduct();
        return new AutoPayConfig(false, renew && product != null, autoPayEnabled, false, renew, null, currency);
    }

    public void setAutoTopUpOptions(AutoTopUpOptions options) {
        this.options = options;
    }

    AutoTopUpOptions getOptions() {
        return options;
    }

    /**
     * Another of the user's numbers can be chosen when there is one.
     */
    public boolean canSelectMsisdn() {
        return configStore.getMsisdns() != null && configStore.getMsisdns().size() > 1;
    }

    public void setAutoPayEnabled(boolean enabled) {
        this.autoPayEnabled = enabled;
    }

    boolean isAutoPayEnabled() {
        return autoPayEnabled;
    }

    /**
     * After a top-up paid with a saved method: offers auto top-up when it is off, was not chosen
     * with the payment and the user did not ask to be left alone. True when offered.
     */
    boolean offerAfterPayment(Contract contract) {
        if (released || contract == null || !isTopUp() || autoTopUp == null || !autoTopUp.isFeatureEnabled()
                || autoTopUp.isSwitchedOn() || autoPayEnabled || preferences.getBoolean(KEY_DO_NOT_ASK, false)) {
            return false;
        }
        view.showAutoTopUpDialog(contract);
        return true;
    }

    void setDoNotAsk(boolean doNotAsk) {
        if (doNotAsk) {
            preferences.edit().putBoolean(KEY_DO_NOT_ASK, true).apply();
        }
    }

    /**
     * Switches auto top-up on, paying with the contract (blocking).
     */
    void enable(Contract contract, int threshold, int amount, int cap) throws Exception {
        repository.save(true, contract.getContractId(), threshold, amount, cap);
    }
}
