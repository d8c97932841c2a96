/*
 * Gson model that maps productId to the key product, with an optional recurring flag that defaults
 * to null.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class CreditPaymentData(
    @SerializedName("product") val productId: String,
    @SerializedName("recurring")
    val recurring: Boolean? = null,
)
