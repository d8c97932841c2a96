/*
 * Carries the result code and message Gson reads from a SEPA payment reply, plus two result-code
 * string constants.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

class SepaPaymentResponse(
    @field:SerializedName(value = "resultCode") val adyenResultCode: String,
    @field:SerializedName(value = "message") val message: String
) {

    companion object {

        const val AUTHORISED = "Authorised"
        const val RECEIVED = "Received"
    }
}
