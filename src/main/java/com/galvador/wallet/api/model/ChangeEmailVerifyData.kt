/*
 * Gson-mapped model whose four non-null strings serialize under keys that match their property
 * names; as a plain class, two instances compare by identity, not by content.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

class ChangeEmailVerifyData(
    @SerializedName(value = "msisdn")
    val msisdn: String,
    @SerializedName(value = "pin")
    val pin: String,
    @SerializedName(value = "email")
    val email: String,
    @SerializedName(value = "duplicatedEmail")
    val duplicatedEmail: String,
)
