/*
 * Moshi reads a create-video reply's success flag, message and untyped, nullable data field.
 */
package com.zenratro.core.data.models.api

import com.squareup.moshi.Json

data class CreateVideoResponse(
    @Json(name = "success") val sucess: Boolean,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: Any?
)
