/*
 * Session event carrying a CustomDimension payload, tagged "dimension" when serialized
 * polymorphically.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.CustomDimension
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the connection event, d holds a nested object rather than a String.
 */
@Serializable
@SerialName("dimension")
internal data class SessionDataTypeDimension(
    val d: CustomDimension,
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
