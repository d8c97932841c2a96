/*
 * Pairs a dimension name with a 32-bit integer value for serialization.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomDimensionInt(
    override val name: String,
    val value: Int
) : CustomDimension()
