/*
 * Wraps the monthly cap as an int. Through the Gson adapter named in @JsonAdapter, the cap is read
 * and written as a bare JSON number rather than as an object with a "value" field. equals and
 * hashCode follow the int alone, so two caps of 500 are equal.
 */
package com.galvador.android.payments.api;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * The monthly cap of auto top-ups in minor units (a value, despite its name). In JSON it is the
 * plain number.
 */
@JsonAdapter(AutoTopUpPresenter.Adapter.class)
public class AutoTopUpPresenter {

    private final int value;

    public AutoTopUpPresenter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AutoTopUpPresenter && ((AutoTopUpPresenter) o).value == value);
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Gson uses this adapter wherever the type appears, such as the cap field of
     * AutoTopUpSettings.
     */
    public static class Adapter extends TypeAdapter<AutoTopUpPresenter> {
        @Override
        public void write(JsonWriter out, AutoTopUpPresenter cap) throws IOException {
            // A missing cap is written as JSON null instead of being skipped by this adapter.
            if (cap == null) {
                out.nullValue();
            } else {
                out.value(cap.value);
            }
        }

        @Override
        public AutoTopUpPresenter read(JsonReader in) throws IOException {
            // JSON null reads back as a null cap, not as a cap of 0.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextInt throws NumberFormatException for a fractional number such as 5.5.
            return new AutoTopUpPresenter(in.nextInt());
        }
    }
}
