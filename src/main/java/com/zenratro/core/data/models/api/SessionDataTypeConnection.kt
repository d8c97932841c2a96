package com.zenratro.core.data.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Connection event (serialized as "cT")
 */
@Serializable
@SerialName("cT")
internal data class SessionDataTypeConnection(
    val d: String,
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
