/*
 * Gson-mapped catalogue of what a number can buy: one Product list per kind, plus the offered ids
 * as plain strings. The getters return the fields as parsed, so a key missing from the JSON reads
 * as null.
 */
package shared.mobile.core.api.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The products a number can buy, by list: top-ups, sticky bundles, auto-renewing bundles,
 * allowances, cap limits, and the ids on offer.
 */
public class ProductCatalog {

    @SerializedName("topUps")
    private List<Product> topUps;

    @SerializedName("stickyBundles")
    private List<Product> stickyBundles;

    @SerializedName("autoRenewals")
    private List<Product> autoRenewals;

    @SerializedName("allowances")
    private List<Product> allowances;

    /**
     * Cap limit entries are parsed as Product, like the other lists.
     */
    @SerializedName("capLimitTypes")
    private List<Product> capLimitTypes;

    @SerializedName("capLimitTrNos")
    private List<Product> capLimitTrNos;

    /**
     * Plain id strings, unlike the product lists.
     */
    @SerializedName("offerIds")
    private List<String> offerIds;

    /**
     * Returns the list as stored; ProductUtils turns a null list into an empty one for the
     * screens.
     */
    public List<Product> getTopUps() {
        return topUps;
    }

    public List<Product> getStickyBundles() {
        return stickyBundles;
    }

    public List<Product> getAutoRenewals() {
        return autoRenewals;
    }

    public List<Product> getAllowances() {
        return allowances;
    }

    public List<Product> getCapLimitTypes() {
        return capLimitTypes;
    }

    public List<Product> getCapLimitTrNos() {
        return capLimitTrNos;
    }

    public List<String> getOfferIds() {
        return offerIds;
    }
}
