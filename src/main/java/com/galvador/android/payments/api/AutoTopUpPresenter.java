package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

/**
 * The cap of an auto top-up: the most it may charge, in minor units.
 */
public class AutoTopUpPresenter {

    @SerializedName("value")
    private int value;

    public AutoTopUpPresenter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
