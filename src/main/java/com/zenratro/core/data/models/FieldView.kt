package com.zenratro.core.data.models

import android.view.View
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Interaction with one form field: form, selector, start/end/total/first-change times, interactions, changed.
 */
@Serializable
data class FieldView(
    var fh: String? = null,
    var s: String? = null,
    @Transient var view: View? = null,
    var st: Long = 0,
    var et: Long = 0,
    var ti: Long = 0,
    var de: Long = 0,
    var `in`: Int = 0,
    var co: Int = 0,
) : CollectionType()
