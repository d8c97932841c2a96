/*
 * Holds one link entry, with its relation taken from the JSON "rel" key.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName(value = "rel") var relation: String? = null
)
