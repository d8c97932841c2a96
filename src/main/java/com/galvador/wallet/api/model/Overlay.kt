package com.galvador.wallet.api.model

import k9.c_2

import util.isNotNullOrEmpty

data class Overlay(
        @field:c_2("action") val action: String? = null,
        @field:c_2("imageUrl") val imageUrl: String? = null,
        @field:c_2("label") val label: String? = null,
        @field:c_2("message") val message: String? = null
) {
    /**
     * All four fields must pass isNotNullOrEmpty; any single failure makes this false.
     */
    val isNotEmpty: Boolean
        get() = action.isNotNullOrEmpty && imageUrl.isNotNullOrEmpty && label.isNotNullOrEmpty && message.isNotNullOrEmpty
}
