/*
 * Serializable holder of three nullable strings, each defaulting to null, so input that omits any
 * of them still decodes.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FormElement(
    var t: String? = null,
    var ti: String? = null,
    var s: String? = null
): CollectionType()
