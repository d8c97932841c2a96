/*
 * Pairs a dimension name with a free-text value for serialization.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomDimensionString(
    override val name: String,
    val value: String
) : CustomDimension()
