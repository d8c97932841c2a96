package la;

import com.galvador.android.payments.api.Product;

/**
 * A product as a sentence names it: its name, and that it renews when it does.
 */
public final class ProductFormatter {

    private ProductFormatter() {
    }

    public static String describe(Product product, boolean recurring) {
        String name = product != null && product.getName() != null ? product.getName() : "";
        return recurring ? name + " (renews automatically)" : name;
    }
}
