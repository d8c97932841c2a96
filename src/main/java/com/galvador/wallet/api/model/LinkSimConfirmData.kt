/*
 * Wraps one non-null token string, which Gson serializes under the "token" key.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class LinkSimConfirmData(
    @SerializedName(value = "token") val token: String
)
