/*
 * Session record subtype whose d carries a list of TouchEvent values; both o and t must be
 * supplied.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.TouchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the polymorphic discriminator "tE".
 */
@Serializable
@SerialName("tE")
data class SessionDataTypeTouchEnd(
    val d: List<TouchEvent>,
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
