package com.zenratro.core.data.models.api

import kk.e_2

/**
 * Models only the status string of the upload response.
 */
data class UploadSessionResponse(
    @e_2(name = "status")
    val status: String,
)
