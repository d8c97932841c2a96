package com.galvador.wallet.api.model

import k9.c_2

/**
 * The property adyenResultCode is read from the JSON key "resultCode".
 */
class SepaPaymentResponse(
    @field:c_2(value = "resultCode") val adyenResultCode: String,
    @field:c_2(value = "message") val message: String
) {

    companion object {

        /**
         * Known values of the result code.
         */
        const val AUTHORISED = "Authorised"
        const val RECEIVED = "Received"
    }
}
