package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * An extra that comes with an auto-renewed product.
 */
@Data
public class Goodie {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
}
