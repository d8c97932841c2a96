/*
 * Bundles two Number fields, three strings and an OkHttp request body into one immutable value.
 */
package com.zenratro.common.internal.models

import okhttp3.RequestBody

data class SessionInfoData(
    val wid: Number,
    val sid: String,
    val lid: String,
    val passed: Number,
    val asset: String,
    val sessionData: RequestBody
)
