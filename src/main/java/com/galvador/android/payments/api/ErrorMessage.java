package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The provider's message for a refused card or address: which field it concerns and why.
 */
@Data
public class ErrorMessage {
    @SerializedName("field")
    private String field;
    @SerializedName("message")
    private String message;
}
