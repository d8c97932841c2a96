package yg;

import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.ui.payment.ProductsFragment;

import shared.mobile.core.api.model.Product;

/**
 * What a screen hosting product lists hears from them. The lists speak of catalogue products;
 * these listeners take them as the products a payment is made for.
 */
public final class PaymentCallbacks {

    private PaymentCallbacks() {
    }

    /**
     * A catalogue product as a payment takes it.
     */
    public static PaymentProduct toPaymentProduct(Product product) {
        return new PaymentProduct(product.getId(), product.getHeadline(), product.getPrice(), product.getAmount(),
                product.getInfo());
    }

    /**
     * Buying a product, asking about it, and the tabs of the lists.
     */
    public interface ProductListener extends ProductsFragment.ProductActionListener {

        void onProductSelected(PaymentProduct product);

        boolean canSelectProduct(PaymentProduct product);

        /**
         * The product's details before it is paid for.
         */
        void showPaymentMethod(PaymentProduct product);

        void onTabChanged(int position);

        void updateAmount(int volume, boolean autoRenew);

        @Override
        default void onBuy(Product product) {
            onProductSelected(toPaymentProduct(product));
        }

        @Override
        default void onInfo(Product product) {
            showPaymentMethod(toPaymentProduct(product));
        }

        @Override
        default boolean isBuyable(Product product) {
            return canSelectProduct(toPaymentProduct(product));
        }
    }

    /**
     * Redeeming a voucher code instead of paying.
     */
    public interface VoucherListener extends ProductsFragment.VoucherActionListener {

        void applyVoucher(String code);

        void reloadProducts();

        @Override
        default void redeemVoucher(String voucherPin) {
            applyVoucher(voucherPin);
        }
    }
}
