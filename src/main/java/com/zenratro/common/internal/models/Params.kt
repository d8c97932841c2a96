package com.zenratro.common.internal.models

import com.zenratro.common.internal.logic.DecibelDispatchers
import com.zenratro.common.internal.logic.Logger
import okhttp3.OkHttpClient

/**
 * What a graph hands the SDK builder: server addresses, HTTP client, dispatchers and logger.
 */
data class Params(
    val collectionApiBaseUrl: String,
    val videoApiBaseUrl: String,
    val okHttpBuilder: OkHttpClient.Builder,
    val dispatchers: DecibelDispatchers,
    val logger: Logger,
)
