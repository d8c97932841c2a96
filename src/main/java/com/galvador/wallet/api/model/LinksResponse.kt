/*
 * Holds a list of link relations and an optional msisdn. The secondary constructor builds a
 * response from the links alone, leaving msisdn null.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class LinksResponse(
    @SerializedName(value = "links") var links: List<Link>? = null,
    @SerializedName(value = "msisdn") var msisdn: String? = null,
) {
    constructor(links: List<Link>?) : this(links, null)

    companion object {
        const val LINK_CHALLENGE = "challenge"
        const val LINK_VERIFY_PIN = "verifyPin"
    }
}
