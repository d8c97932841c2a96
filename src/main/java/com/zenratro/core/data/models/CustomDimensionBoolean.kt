/*
 * Pairs a dimension name with a true-or-false value for serialization.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomDimensionBoolean(
    override val name: String,
    val value: Boolean
) : CustomDimension()
