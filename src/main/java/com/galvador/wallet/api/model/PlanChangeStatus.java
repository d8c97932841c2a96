/*
 * Gson model for one plan change request: its id, msisdn, the old and new offering ids, a numeric
 * status and an optional effective-date string. Fields are set only by the constructor or by Gson.
 */
package com.galvador.wallet.api.model;

import com.galvador.wallet.util.DateFormatter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class PlanChangeStatus {

    /**
     * statusId is meant to be compared against these codes.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SUCCESSFUL = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CANCELED = 3;

    /**
     * Retained only in source and declaring no elements, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlanChangeRequestStatus {

    }

    @SerializedName("id")
    private long id;

    @SerializedName("msisdn")
    private long msisdn;

    @SerializedName("oldOcsOfferingId")
    private long oldPlanId;

    @SerializedName("newOcsOfferingId")
    private long newPlanId;

    @SerializedName("statusId")
    private int statusId;

    @SerializedName("effectiveDate")
    private String effectiveDate;

    public PlanChangeStatus(long id, long msisdn, long oldPlanId, long newPlanId, int statusId, String effectiveDate) {
        this.id = id;
        this.msisdn = msisdn;
        this.oldPlanId = oldPlanId;
        this.newPlanId = newPlanId;
        this.statusId = statusId;
        this.effectiveDate = effectiveDate;
    }

    public String getEffectiveDate() {
        return this.effectiveDate;
    }

    public String getEffectiveDateOrNextMonth() {
        if (this.effectiveDate == null) {
            // Takes the current time in the default zone, moves to day 1 of this month while
            // keeping the time of day, then adds one month. From the 15th of a month this gives
            // the 1st of the next month, which is formatted as yyyy-MM-dd. A stored date is
            // returned unchecked.
            DateTime nextMonth = new DateTime()
                    .dayOfMonth().withMinimumValue()
                    .plusMonths(1);
            return DateFormatter.format(nextMonth, "yyyy-MM-dd");
        }

        return this.effectiveDate;
    }

    public long getId() {
        return id;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public long getNewPlanId() {
        return newPlanId;
    }

    public long getOldPlanId() {
        return oldPlanId;
    }

    public int getStatusId() {
        return statusId;
    }
}
