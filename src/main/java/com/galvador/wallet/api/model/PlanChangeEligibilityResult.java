package com.galvador.wallet.api.model;

import k9.c_2;

/**
 * Only whether a plan change is allowed; fixed at construction.
 */
public class PlanChangeEligibilityResult {

    @c_2("eligible")
    private boolean eligible;

    public PlanChangeEligibilityResult(boolean eligible) {
        this.eligible = eligible;
    }

    public boolean isEligible() {
        return eligible;
    }
}
