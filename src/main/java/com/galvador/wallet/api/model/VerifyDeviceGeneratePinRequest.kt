package com.galvador.wallet.api.model

import k9.c_2

/**
 * msisdn is sent as a String here, while Profile holds it as a Long.
 */
data class VerifyDeviceGeneratePinRequest(
    @field:c_2(value = "msisdn") val msisdn: String,
    @field:c_2(value = "guid") val guid: String
)
