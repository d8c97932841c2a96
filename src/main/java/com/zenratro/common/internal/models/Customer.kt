package com.zenratro.common.internal.models

import java.util.UUID

/**
 * The tracked account and property; each Customer starts a new local session id.
 */
data class Customer(
    val accountId: Long,
    val propertyId: Long,
    val sessionId: String = UUID.randomUUID().toString().replace("-", ""),
)
