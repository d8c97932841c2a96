package com.zenratro.common.internal.models

/**
 * Ids of the current session; leadId stays empty until the session-info request answered.
 */
data class Session(
    val accountId: Long = 0L,
    val propertyId: Long = 0L,
    val localSessionId: String = "",
    val leadId: String = "",
)
