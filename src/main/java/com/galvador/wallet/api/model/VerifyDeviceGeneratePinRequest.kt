/*
 * Pairs an msisdn and a guid, which Gson writes under those JSON keys.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class VerifyDeviceGeneratePinRequest(
    @field:SerializedName(value = "msisdn") val msisdn: String,
    @field:SerializedName(value = "guid") val guid: String
)
