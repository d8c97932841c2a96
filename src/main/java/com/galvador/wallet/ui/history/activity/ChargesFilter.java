/*
 * Each constant pairs a label resource with the ChargeEvent types it lets through, and is
 * parcelled as its bare ordinal.
 */
package com.galvador.wallet.ui.history.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ChargeEvent;

/**
 * Which charges the list shows. The filter screen returns a filter by its ordinal, so the order
 * of the constants is part of the screens' contract.
 */
public enum ChargesFilter implements Parcelable {
    /**
     * No types are given, so ALL matches every event.
     */
    ALL(R.string.charges_filter_all),
    CALLS(R.string.charges_filter_calls, ChargeEvent.TYPE_CALL),
    MESSAGES(R.string.charges_filter_messages, ChargeEvent.TYPE_SMS, ChargeEvent.TYPE_MMS),
    DATA(R.string.charges_filter_data, ChargeEvent.TYPE_DATA),
    /**
     * One filter can cover several types; an event matches when its type equals any of them.
     */
    TOP_UPS(R.string.charges_filter_top_ups, ChargeEvent.TYPE_TOP_UP, ChargeEvent.TYPE_MONEY_TRANSFER,
            ChargeEvent.TYPE_CREDIT_TRANSFER),
    OTHER(R.string.charges_filter_other, ChargeEvent.TYPE_MOVIE, ChargeEvent.TYPE_SUBSCRIPTION);

    private final int label;
    private final int[] types;

    ChargesFilter(int label, int... types) {
        this.label = label;
        this.types = types;
    }

    public int getLabel() {
        return label;
    }

    public boolean matches(ChargeEvent event) {
        if (types.length == 0) {
            return true;
        }
        for (int type : types) {
            if (event.getType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering the constants changes what saved or passed
        // values mean.
        dest.writeInt(ordinal());
    }

    public static final Creator<ChargesFilter> CREATOR = new Creator<ChargesFilter>() {
        @Override
        public ChargesFilter createFromParcel(Parcel in) {
            // An index outside values() throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public ChargesFilter[] newArray(int size) {
            return new ChargesFilter[size];
        }
    };
}
