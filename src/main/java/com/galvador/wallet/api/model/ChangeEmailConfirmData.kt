/*
 * Gson-mapped model holding a single non-null token string.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class ChangeEmailConfirmData(
    @SerializedName(value = "token")
    val token: String,
)
