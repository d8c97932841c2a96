/*
 * Sealed serializable base for named, typed dimension values; each subclass adds one typed value.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
sealed class CustomDimension : CollectionType() {
    abstract val name: String
}
