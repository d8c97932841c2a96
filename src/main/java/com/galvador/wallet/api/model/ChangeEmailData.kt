/*
 * Gson-mapped model holding a single non-null msisdn string.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

class ChangeEmailData(
    @SerializedName(value = "msisdn")
    val msisdn: String,
)
