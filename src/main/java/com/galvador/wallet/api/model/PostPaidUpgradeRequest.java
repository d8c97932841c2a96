/*
 * Carries the body of a post-paid upgrade call: the chosen base product, the bolton and promo ids,
 * and the customer's details, which Gson serializes under the annotated keys. All fields are set
 * once in the constructor and only read afterwards.
 */
package com.galvador.wallet.api.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostPaidUpgradeRequest {

    @SerializedName("baseProductId")
    private long baseProductId;
    @SerializedName("boltonIds")
    private List<Long> boltonIds;
    /**
     * Serialized as "customerDetails", not under the field's own name.
     */
    @SerializedName("customerDetails")
    private PersonalData userDetails;
    @SerializedName("companyDetails")
    private Company companyDetails;
    @SerializedName("promoIds")
    private List<String> promoIds;

    public PostPaidUpgradeRequest(long baseProductId, List<Long> boltonIds, PersonalData userDetails, List<String> promoIds) {
        this.baseProductId = baseProductId;
        this.boltonIds = boltonIds;
        this.userDetails = userDetails;
        // Company details are taken from userDetails once, at construction, so a null userDetails
        // gives a null company. Replacing the user's company afterwards is not reflected in this
        // request.
        this.companyDetails = userDetails != null ? userDetails.getCompany() : null;
        this.promoIds = promoIds;
    }

    public long getBaseProductId() {
        return baseProductId;
    }

    public List<Long> getBoltonIds() {
        return boltonIds;
    }

    public Company getCompanyDetails() {
        return companyDetails;
    }

    public List<String> getPromoIds() {
        return promoIds;
    }

    public PersonalData getUserDetails() {
        return userDetails;
    }
}
