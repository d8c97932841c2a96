package lh;

import com.galvador.android.payments.api.Product;
import com.galvador.wallet.api.model.AutoRenewInfo;

/**
 * A bundle that can renew by itself, with the number's renewal of it (null while it does not
 * renew).
 */
public class AutoRenewItem {

    private final Product product;
    private final AutoRenewInfo info;

    public AutoRenewItem(Product product, AutoRenewInfo info) {
        this.product = product;
        this.info = info;
    }

    public Product getProduct() {
        return product;
    }

    public AutoRenewInfo getInfo() {
        return info;
    }

    public boolean isEnabled() {
        return info != null && info.isEnabled();
    }
}
