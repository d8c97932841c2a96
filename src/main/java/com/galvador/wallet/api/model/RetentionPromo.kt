package com.galvador.wallet.api.model

import k9.c_2

/**
 * The start and end dates stay unparsed strings.
 */
data class RetentionPromo(
    @field:c_2(value = "retentionPromoId") val retentionPromoId: Long,
    @field:c_2(value = "contractId") val contractId: Long,
    @field:c_2(value = "canceled") val canceled: Boolean,
    @field:c_2(value = "startsOn") val startsOn: String,
    @field:c_2(value = "endsOn") val endsOn: String
)
