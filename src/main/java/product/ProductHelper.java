package product;

import com.galvador.android.payments.api.Product;

/**
 * Rules about payment products.
 */
public final class ProductHelper {

    /** Months of the yearly SIM-only plan. */
    public static final int TWELVE_MONTHS = 12;

    private ProductHelper() {
    }

    /** True for the yearly SIM-only plan (a product valid for twelve months); false for null. */
    public static boolean isTwelveMonthsSimo(Product product) {
        return product != null && product.getValidity() == TWELVE_MONTHS;
    }
}
