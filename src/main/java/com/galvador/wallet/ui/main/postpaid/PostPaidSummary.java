package com.galvador.wallet.ui.main.postpaid;

/**
 * The post-paid plan as the mobile tab sums it up: its name and allowances, whether it can be
 * changed, a pending change and the days until it renews.
 */
public class PostPaidSummary {

    private final String title;
    private final String description;
    private final boolean canChangePlan;
    private final PostPaidUpgrade upgrade;
    private final int renewsInDays;

    public PostPaidSummary(String title, String description, boolean canChangePlan, PostPaidUpgrade upgrade,
                           int renewsInDays) {
        this.title = title;
        this.description = description;
        this.canChangePlan = canChangePlan;
        this.upgrade = upgrade;
        this.renewsInDays = renewsInDays;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean canChangePlan() {
        return canChangePlan;
    }

    /**
     * Null when no change is waiting.
     */
    public PostPaidUpgrade getUpgrade() {
        return upgrade;
    }

    public int getRenewsInDays() {
        return renewsInDays;
    }
}
