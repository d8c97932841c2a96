package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

/**
 * An error reported on one form field.
 */
@Serializable
data class FieldViewError(
    var fh: String? = null,
    var s: String? = null,
    var erStr: String? = null,
    var er: Int = 0,
    var offset: Int = 0,
) : CollectionType()
