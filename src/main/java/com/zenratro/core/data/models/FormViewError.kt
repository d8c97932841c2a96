/*
 * Serializable CollectionType record with a nullable h, and offset and er defaulting to zero.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FormViewError(
    var  h : String?= null,
    var  offset : Int = 0,
    var  er : Int = 0,
):CollectionType()
