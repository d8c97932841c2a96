/*
 * Holds a list of touch events as one session-data entry, serialized by kotlinx.serialization as a
 * polymorphic subtype of SessionDataTypeBase.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.TouchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized as the base type, "tB" is written as this subtype's type discriminator.
 */
@Serializable
@SerialName("tB")
data class SessionDataTypeTouchStart(
    @SerialName("d")
    val d: List<TouchEvent>,
    @SerialName("o")
    override val o: Long,
    @SerialName("t")
    override val t: String
): SessionDataTypeBase()
