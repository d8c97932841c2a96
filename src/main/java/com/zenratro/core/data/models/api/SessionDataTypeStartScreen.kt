/*
 * Session record subtype holding a text value d, with t defaulting to "screen" when not given.
 */
package com.zenratro.core.data.models.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization writes "sE" as this subtype's discriminator.
 */
@Serializable
@SerialName("sE")
data class SessionDataTypeStartScreen(
    val d: String = "",
    override val o: Long,
    override val t: String = "screen"
) : SessionDataTypeBase()
