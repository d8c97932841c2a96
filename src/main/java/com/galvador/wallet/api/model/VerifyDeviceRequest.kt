package com.galvador.wallet.api.model

import k9.c_2

/**
 * Both fields are non-null strings and must be supplied together.
 */
data class VerifyDeviceRequest(
    @c_2("msisdn") val msisdn: String,
    @c_2("pin") val pin: String
)
