/*
 * Gson maps a retention promotion tied to a contract id, with a canceled flag and start and end
 * kept as unparsed strings.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class RetentionPromo(
    @field:SerializedName(value = "retentionPromoId") val retentionPromoId: Long,
    @field:SerializedName(value = "contractId") val contractId: Long,
    @field:SerializedName(value = "canceled") val canceled: Boolean,
    @field:SerializedName(value = "startsOn") val startsOn: String,
    @field:SerializedName(value = "endsOn") val endsOn: String
)
