/*
 * Gson model for a plan-change eligibility answer, holding one boolean read from the JSON key
 * "eligible".
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class PlanChangeEligibilityResult {

    @SerializedName("eligible")
    private boolean eligible;

    public PlanChangeEligibilityResult(boolean eligible) {
        this.eligible = eligible;
    }

    public boolean isEligible() {
        return eligible;
    }
}
