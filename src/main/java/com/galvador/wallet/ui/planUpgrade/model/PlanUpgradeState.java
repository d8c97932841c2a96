/*
 * The plan and duration indices of the plan upgrade screen as an immutable Parcelable: the
 * presenter's getState makes one and start reads it back. writeToParcel writes the two ints, and
 * the Parcel constructor, which CREATOR calls, reads them in that same order.
 */
package com.galvador.wallet.ui.planUpgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The plan and duration picked on the plan upgrade screen, kept across re-creation (-1 = the
 * current plan's).
 */
public class PlanUpgradeState implements Parcelable {

    /**
     * Both indices are -1, so start leaves it to normalize to pick the current plan and its
     * duration.
     */
    public static final PlanUpgradeState EMPTY = new PlanUpgradeState(-1, -1);

    private final int planIndex;
    private final int durationIndex;

    public PlanUpgradeState(int planIndex, int durationIndex) {
        this.planIndex = planIndex;
        this.durationIndex = durationIndex;
    }

    protected PlanUpgradeState(Parcel in) {
        // The read order must match writeToParcel, or the two indices swap on restore.
        planIndex = in.readInt();
        durationIndex = in.readInt();
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public int getDurationIndex() {
        return durationIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planIndex);
        dest.writeInt(durationIndex);
    }

    public static final Creator<PlanUpgradeState> CREATOR = new Creator<PlanUpgradeState>() {
        @Override
        public PlanUpgradeState createFromParcel(Parcel in) {
            return new PlanUpgradeState(in);
        }

        @Override
        public PlanUpgradeState[] newArray(int size) {
            return new PlanUpgradeState[size];
        }
    };
}
