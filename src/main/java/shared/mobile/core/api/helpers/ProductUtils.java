package shared.mobile.core.api.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shared.mobile.core.api.model.Product;
import shared.mobile.core.api.model.ProductCatalog;

/**
 * The product lists the add-credit screens show, picked from a catalogue. Each returns a list,
 * never null; a null catalogue gives an empty list.
 */
public final class ProductUtils {

    private ProductUtils() {
    }

    /**
     * What can be bought in the app at any time: the top-ups.
     */
    public static List<Product> getInAppProducts(ProductCatalog catalog) {
        return catalog != null ? nonNull(catalog.getTopUps()) : Collections.<Product>emptyList();
    }

    /**
     * Bundles that stay until used up.
     */
    public static List<Product> getStickyProducts(ProductCatalog catalog) {
        return catalog != null ? nonNull(catalog.getStickyBundles()) : Collections.<Product>emptyList();
    }

    /**
     * Extra data that can be added on top of the current bundle: the allowances.
     */
    public static List<Product> getOpenBundles(ProductCatalog catalog) {
        return catalog != null ? nonNull(catalog.getAllowances()) : Collections.<Product>emptyList();
    }

    /**
     * The products that can renew themselves each period.
     */
    public static List<Product> filterAutoRenew(List<Product> products) {
        List<Product> result = new ArrayList<>();
        for (Product product : products) {
            if (product != null && product.isAutoRenew()) {
                result.add(product);
            }
        }
        return result;
    }

    private static List<Product> nonNull(List<Product> products) {
        return products != null ? products : Collections.<Product>emptyList();
    }
}
