/*
 * An immutable value of the configurator's three section indices and its bolt-on ids that Android
 * can write to a Parcel and rebuild from one. writeToParcel writes plan, calls and duration as
 * ints and then the id list, and the Parcel constructor, which CREATOR calls, reads them back in
 * that same order. The list is copied on the way in and on the way out, so no caller can change a
 * state it has handed over or received.
 */
package com.galvador.wallet.ui.planConfigurator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user picked in the plan configurator, kept across re-creation: the tab of each section
 * (-1 = none yet, the first available one is taken) and the bolt-ons switched on.
 */
public class PlanConfiguratorState implements Parcelable {

    /**
     * All three indices are -1 and the bolt-on list is empty; one instance is shared, and because
     * the list is only ever handed out as a copy, no caller can fill it.
     */
    public static final PlanConfiguratorState DEFAULT_STATE = new PlanConfiguratorState(-1, -1, -1, new ArrayList<>());

    private final int planIndex;
    private final int callsIndex;
    private final int durationIndex;
    private final List<Long> boltonIds;

    public PlanConfiguratorState(int planIndex, int callsIndex, int durationIndex, List<Long> boltonIds) {
        this.planIndex = planIndex;
        this.callsIndex = callsIndex;
        this.durationIndex = durationIndex;
        // A null list becomes an empty one, and copying it means later changes to the caller's
        // list never reach this state.
        this.boltonIds = boltonIds != null ? new ArrayList<>(boltonIds) : new ArrayList<>();
    }

    protected PlanConfiguratorState(Parcel in) {
        planIndex = in.readInt();
        callsIndex = in.readInt();
        durationIndex = in.readInt();
        boltonIds = new ArrayList<>();
        // The ids are rebuilt as boxed Longs, so Long's class loader is passed to readList.
        in.readList(boltonIds, Long.class.getClassLoader());
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public int getCallsIndex() {
        return callsIndex;
    }

    public int getDurationIndex() {
        return durationIndex;
    }

    public List<Long> getBoltonIds() {
        return new ArrayList<>(boltonIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planIndex);
        dest.writeInt(callsIndex);
        dest.writeInt(durationIndex);
        // The list goes last, as the Parcel constructor reads it last; moving any write breaks
        // restoring.
        dest.writeList(boltonIds);
    }

    public static final Creator<PlanConfiguratorState> CREATOR = new Creator<PlanConfiguratorState>() {
        @Override
        public PlanConfiguratorState createFromParcel(Parcel in) {
            return new PlanConfiguratorState(in);
        }

        @Override
        public PlanConfiguratorState[] newArray(int size) {
            return new PlanConfiguratorState[size];
        }
    };
}
