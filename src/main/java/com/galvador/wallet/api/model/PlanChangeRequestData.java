package com.galvador.wallet.api.model;

import k9.c_2;

/**
 * Current and target plan ids as a pair; with no setters, both are fixed at construction.
 */
public class PlanChangeRequestData {

    @c_2("oldOcsOfferingId")
    private long oldPlanId;

    @c_2("newOcsOfferingId")
    private long newPlanId;

    public PlanChangeRequestData(long oldPlanId, long newPlanId) {
        this.oldPlanId = oldPlanId;
        this.newPlanId = newPlanId;
    }

    public long getNewPlanId() {
        return newPlanId;
    }

    public long getOldPlanId() {
        return oldPlanId;
    }
}
