/*
 * Serializable CollectionType record with a nullable h and three Int fields defaulting to zero.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FormView(
    var  h: String? = null,
    val  offset: Int = 0,
    var  su: Int = 0,
    var  igEr: Int = 0,
):CollectionType()
