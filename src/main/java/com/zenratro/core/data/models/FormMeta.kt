/*
 * Serializable record of scalar fields plus an optional FormElement list; only cs and i are
 * read-only, and ht defaults to 1 while the other numbers default to 0.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class FormMeta(
    var h: String? = null,
    val cs: Int = 0,
    var ht: Int = 1,
    val i: Int = 0,
    var n: String? = null,
    var s: String? = null,
    var e: List<FormElement>? = null
): CollectionType()
