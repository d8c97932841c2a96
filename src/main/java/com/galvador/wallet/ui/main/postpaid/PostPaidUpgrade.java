/*
 * Immutable value holding a pending plan change's target name, the months left before it applies
 * and whether it may be cancelled; every field is set once in the constructor.
 */
package com.galvador.wallet.ui.main.postpaid;

/**
 * A change to another post-paid plan that is waiting to take effect.
 */
public class PostPaidUpgrade {

    private final String title;
    /**
     * Counted in whole months, unlike the summary's renewal, which is counted in days.
     */
    private final int monthsUntilUpgrade;
    private final boolean cancelable;

    public PostPaidUpgrade(String title, int monthsUntilUpgrade, boolean cancelable) {
        this.title = title;
        this.monthsUntilUpgrade = monthsUntilUpgrade;
        this.cancelable = cancelable;
    }

    public String getTitle() {
        return title;
    }

    public int getMonthsUntilUpgrade() {
        return monthsUntilUpgrade;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
