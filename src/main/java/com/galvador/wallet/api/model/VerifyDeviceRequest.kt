/*
 * Gson request body that carries the msisdn and pin values under matching JSON keys.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class VerifyDeviceRequest(
    @SerializedName("msisdn") val msisdn: String,
    @SerializedName("pin") val pin: String
)
