package paymentinfo;

import com.galvador.wallet.ui.payment.AutoTopUpOptions;

/**
 * The auto-pay row of a payment summary: auto top-up (with its options and currency) or
 * auto-renew, whether it is shown, switched on, already on for the number, and whether the user
 * may change it.
 */
public class AutoPayConfig {

    private final boolean autoTopUp;
    private final boolean visible;
    private final boolean enabled;
    private final boolean alreadyEnabled;
    private final boolean editable;
    private final AutoTopUpOptions topUpOptions;
    private final String currency;

    public AutoPayConfig(boolean autoTopUp, boolean visible, boolean enabled, boolean alreadyEnabled, boolean editable,
                         AutoTopUpOptions topUpOptions, String currency) {
        this.autoTopUp = autoTopUp;
        this.visible = visible;
        this.enabled = enabled;
        this.alreadyEnabled = alreadyEnabled;
        this.editable = editable;
        this.topUpOptions = topUpOptions;
        this.currency = currency;
    }

    public boolean isAutoTopUp() {
        return autoTopUp;
    }

    public boolean isAutoRenew() {
        return !autoTopUp;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAlreadyEnabled() {
        return alreadyEnabled;
    }

    public boolean isEditable() {
        return editable;
    }

    public AutoTopUpOptions getTopUpOptions() {
        return topUpOptions;
    }

    public String getCurrency() {
        return currency;
    }
}
