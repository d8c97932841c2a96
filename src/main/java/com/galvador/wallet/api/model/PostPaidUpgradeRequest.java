package com.galvador.wallet.api.model;

import java.util.List;

import k9.c_2;

/**
 * Request for a postpaid upgrade, carrying one base product, the chosen bolton ids, promo ids, and
 * the customer's details.
 */
public class PostPaidUpgradeRequest {

    @c_2("baseProductId")
    private long baseProductId;
    @c_2("boltonIds")
    private List<Long> boltonIds;
    @c_2("customerDetails")
    private PersonalData userDetails;
    @c_2("companyDetails")
    private Company companyDetails;
    @c_2("promoIds")
    private List<String> promoIds;

    public PostPaidUpgradeRequest(long baseProductId, List<Long> boltonIds, PersonalData userDetails, List<String> promoIds) {
        this.baseProductId = baseProductId;
        this.boltonIds = boltonIds;
        this.userDetails = userDetails;
        // Company details are taken from the user details once, at construction. A null
        // userDetails leaves companyDetails null.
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
