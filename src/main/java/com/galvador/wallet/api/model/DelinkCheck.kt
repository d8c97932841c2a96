/*
 * Gson model of a delink check: an allowed flag plus an optional errorCode and reason.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class DelinkCheck(
    @SerializedName("allowed") val allowed: Boolean,
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("reason") val reason: String?,
)
