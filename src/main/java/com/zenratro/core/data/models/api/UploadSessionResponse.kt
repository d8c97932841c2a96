/*
 * Moshi reads the JSON "status" field of the upload reply into status.
 */
package com.zenratro.core.data.models.api

import com.squareup.moshi.Json

data class UploadSessionResponse(
    @Json(name = "status")
    val status: String,
)
