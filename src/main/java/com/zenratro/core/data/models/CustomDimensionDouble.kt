/*
 * Pairs a dimension name with a floating-point value for serialization.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomDimensionDouble(
    override val name: String,
    val value: Double
) : CustomDimension()
