/*
 * Describes an overlay with an action, image URL, label and message, which Gson fills through the
 * serialized names.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

import util.isNotNullOrEmpty

data class Overlay(
        @field:SerializedName("action") val action: String? = null,
        @field:SerializedName("imageUrl") val imageUrl: String? = null,
        @field:SerializedName("label") val label: String? = null,
        @field:SerializedName("message") val message: String? = null
) {
    /**
     * True only if every one of the four fields passes isNotNullOrEmpty, so a single failing field
     * makes it false.
     */
    val isNotEmpty: Boolean
        get() = action.isNotNullOrEmpty && imageUrl.isNotNullOrEmpty && label.isNotNullOrEmpty && message.isNotNullOrEmpty
}
