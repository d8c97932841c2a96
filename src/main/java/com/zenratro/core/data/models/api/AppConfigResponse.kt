/*
 * Moshi maps the videoQuality and cdnLocation JSON keys into this read-only config response.
 */
package com.zenratro.core.data.models.api

import com.squareup.moshi.Json

data class AppConfigResponse(
    @Json(name = "videoQuality") val videoQuality: String,
    @Json(name = "cdnLocation") val cdnLocation: String
)
