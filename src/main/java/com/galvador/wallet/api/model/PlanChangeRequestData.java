/*
 * Request body naming the current and target plan by offering id. Gson writes these under the keys
 * oldOcsOfferingId and newOcsOfferingId.
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class PlanChangeRequestData {

    @SerializedName("oldOcsOfferingId")
    private long oldPlanId;

    @SerializedName("newOcsOfferingId")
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
