/*
 * Drives the add-extra-data screen. start shows a spinner and refreshes the product catalogue
 * through PaymentCalls. Unless detach was called meanwhile, it then shows the form, or hands the
 * HTTP status and body to the view. Selecting a product only remembers it. Confirming one opens
 * the payment screen for that product and the selected number, and does nothing when either is
 * missing.
 */
package jh;

import android.app.Activity;

import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.android.payments.api.Product;
import com.galvador.wallet.data.ProductStore;

import javax.inject.Inject;

import bc.PaymentInfo;
import yb.ConfigStore;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * Extra data on top of the current bundle: loads the number's catalogue, then a chosen product
 * is paid for.
 */
public class AddExtraDataPresenter {

    private final AddExtraDataView view;
    private final ProductStore productStore;
    private final ConfigStore configStore;
    private final Navigator navigator;
    private final Activity activity;
    private Product selected;
    /**
     * Set by detach so a catalogue result arriving after the screen is gone touches no view;
     * nothing resets it.
     */
    private boolean detached;

    @Inject
    public AddExtraDataPresenter(AddExtraDataView view, ProductStore productStore, ConfigStore configStore,
                                 Navigator navigator, Activity activity) {
        this.view = view;
        this.productStore = productStore;
        this.configStore = configStore;
        this.navigator = navigator;
        this.activity = activity;
    }

    public void start() {
        view.showLoading();
        // The loaded catalogue is not read here; the form is shown once the refresh completes.
        PaymentCalls.run(() -> productStore.refresh().await(), catalog -> {
            if (!detached) {
                view.hideLoading();
                view.showExtraDataForm();
            }
        }, (status, body) -> {
            if (!detached) {
                view.hideLoading();
                view.onHttpError(status, body);
            }
        });
    }

    public void detach() {
        detached = true;
    }

    /**
     * The product looked at last (null before any).
     */
    public Product getSelectedProduct() {
        return selected;
    }

    public void selectProduct(Product product) {
        selected = product;
    }

    /**
     * Opens the payment of the product for the selected number.
     */
    public void confirmProduct(Product product) {
        if (product == null || configStore.getSelectedMsisdn() == null) {
            return;
        }
        selected = product;
        // The product's id, name, price and amount are copied into a PaymentProduct, and the
        // number is read from the store again after the null check above.
        navigator.openPayment(activity, new PaymentInfo(new PaymentProduct(product.getId(), product.getName(),
                product.getPrice(), product.getAmount()), configStore.getSelectedMsisdn(), false));
    }
}
