package com.zenratro.core.data.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * End screen event (serialized as "aE")
 */
@Serializable
@SerialName("aE")
internal data class SessionDataTypeEndScreen(
    val d: String = "",
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
