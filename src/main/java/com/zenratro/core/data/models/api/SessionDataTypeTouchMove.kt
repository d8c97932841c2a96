/*
 * Same fields as the "tE" record, a TouchEvent list plus o and t, but told apart on decoding by
 * its own discriminator.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.TouchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization writes "tM" here.
 */
@Serializable
@SerialName("tM")
data class SessionDataTypeTouchMove(
    val d: List<TouchEvent>,
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
